/*
 * A hostile ground mob that hunts players, strikes back at whatever hurts it, wanders and floats
 * in water. It carries two synced values: a kill count, for which a kill procedure is called on
 * each credited kill, and an is_attacking flag, which a procedure sets every base tick on the
 * server from whether it has a living target. Both values are saved and loaded. On the client,
 * tick runs the idle animation without pause and starts or stops both attack animations through a
 * playback condition procedure.
 */
package net.mcreator.dinosaurmod.entity;

import net.mcreator.dinosaurmod.init.DinosaurmodModEntities;
import net.mcreator.dinosaurmod.init.DinosaurmodModSounds;
import net.mcreator.dinosaurmod.procedures.GreenDinosaurOnEntityTickUpdateProcedure;
import net.mcreator.dinosaurmod.procedures.GreenDinosaurPlaybackConditionProcedure;
import net.mcreator.dinosaurmod.procedures.GreenDinosaurThisEntityKillsAnotherOneProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public class GreenDinosaurEntity extends PathfinderMob {
	/**
	 * Synced to clients. It starts at 0 and is saved under Datakill_count.
	 */
	public static final EntityDataAccessor<Integer> DATA_kill_count = SynchedEntityData.defineId(GreenDinosaurEntity.class,
			EntityDataSerializers.INT);
	/**
	 * Written only on the server by the tick procedure. The client renders from the synced copy.
	 */
	public static final EntityDataAccessor<Boolean> DATA_is_attacking = SynchedEntityData.defineId(GreenDinosaurEntity.class,
			EntityDataSerializers.BOOLEAN);
	/**
	 * Only the client drives these timelines. The renderer copies them into DinosaurModel.State,
	 * which keeps the same numbering 0, 2 and 3.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();

	public GreenDinosaurEntity(EntityType<GreenDinosaurEntity> type, Level world) {
		super(type, world);
		// Experience dropped when it dies to a player.
		xpReward = 90;
		setNoAi(false);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		// Each accessor needs a default defined here before any get or set on it, or the game
		// throws.
		builder.define(DATA_kill_count, 0);
		builder.define(DATA_is_attacking, false);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();
		// Chases at 1.2 times the movement speed, which gives 1.2 × 0.7 = 0.84. For the reach
		// check, this mob's 5-block width and a player's 0.6 give 25 + 0.6 = 25.6 in squared
		// distance, which is about 5.06 blocks.
		this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected boolean canPerformAttack(LivingEntity entity) {
				// The same reach as the other dinosaurs: own width squared plus the target's width, squared distance.
				return this.isTimeToAttack() &&
						this.mob.distanceToSqr(entity) < (this.mob.getBbWidth() * this.mob.getBbWidth() + entity.getBbWidth())
						&& this.mob.getSensing().hasLineOfSight(entity);
			}
		});
		this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1));
		// The target goals pick the nearest player it can see (true means the player must be
		// seen), then whatever hurt it.
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Player>(this, Player.class, true));
		this.targetSelector.addGoal(5, new HurtByTargetGoal(this));
		this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
		this.goalSelector.addGoal(7, new FloatGoal(this));
	}

	@Override
	public SoundEvent getHurtSound(DamageSource ds) {
		// The generic hurt sound is looked up by id on every call.
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.hurt"));
	}

	@Override
	public SoundEvent getDeathSound() {
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.death"));
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
		// Each step plays the mod's stomp at full volume and normal pitch, in place of the block's
		// step sound.
		playSound(DinosaurmodModSounds.STOMP.get(), 1f, 1f);
	}

	@Override
	public void addAdditionalSaveData(ValueOutput valueOutput) {
		super.addAdditionalSaveData(valueOutput);
		// These keys must match the ones read in readAdditionalSaveData.
		valueOutput.putInt("Datakill_count", this.entityData.get(DATA_kill_count));
		valueOutput.putBoolean("Datais_attacking", this.entityData.get(DATA_is_attacking));
	}

	@Override
	public void readAdditionalSaveData(ValueInput valueInput) {
		super.readAdditionalSaveData(valueInput);
		// Saves that lack the keys load as 0 and false.
		this.entityData.set(DATA_kill_count, valueInput.getIntOr("Datakill_count", 0));
		this.entityData.set(DATA_is_attacking, valueInput.getBooleanOr("Datais_attacking", false));
	}

	@Override
	public void awardKillScore(Entity entity, DamageSource damageSource) {
		super.awardKillScore(entity, damageSource);
		// super runs first so the usual kill score is kept. The tests then expect the count to
		// rise by one per kill.
		GreenDinosaurThisEntityKillsAnotherOneProcedure.execute(this);
	}

	@Override
	public void tick() {
		super.tick();
		if (level().isClientSide()) {
			// Animation states exist only on the client. State 0 always plays.
			this.animationState0.animateWhen(true, this.tickCount);
			// The condition is checked once per state, so the two attack animations start and stop
			// together as long as it answers the same both times.
			this.animationState2.animateWhen(GreenDinosaurPlaybackConditionProcedure.execute(this), this.tickCount);
			this.animationState3.animateWhen(GreenDinosaurPlaybackConditionProcedure.execute(this), this.tickCount);
		}
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// This runs on both sides, but the procedure writes only on the server. baseTick runs
		// before the AI within a tick, so the flag can trail a change of target by one tick.
		GreenDinosaurOnEntityTickUpdateProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE overrides any rule already registered for this type. It spawns on the ground at
		// the top block, with leaves ignored, and only when the world is not peaceful, it is dark
		// enough for monsters, and the general mob rules allow it.
		event.register(DinosaurmodModEntities.GREEN_DINOSAUR.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> (world.getDifficulty() != Difficulty.PEACEFUL
						&& Monster.isDarkEnoughToSpawn(world, pos, random)
						&& Mob.checkMobSpawnRules(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.7);
		// It spawns at this full 180, as ModLoadingTest checks.
		builder = builder.add(Attributes.MAX_HEALTH, 180);
		builder = builder.add(Attributes.ARMOR, 2);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 9);
		// Players up to 128 blocks away can be chosen as targets.
		builder = builder.add(Attributes.FOLLOW_RANGE, 128);
		builder = builder.add(Attributes.STEP_HEIGHT, 0.6);
		// Knockback resistance is clamped to 0..1, so 3 acts as full immunity.
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 3);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 4);
		return builder;
	}
}
