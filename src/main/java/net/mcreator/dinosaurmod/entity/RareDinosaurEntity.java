/*
 * A tameable, rideable ground mob that hunts players until someone feeds it meat, then fights for
 * and follows that player. The tamed flag, an attacking flag and a kill count live in synced
 * entity data; the owner is a UUID saved with the entity and resolved to a live player on each
 * getOwner call. Combat pairs a melee goal with a ranged goal that fires a wither skull and, in
 * the same step, applies instant ray-cast damage plus an explosion at the hit point; a rider fires
 * the same volley with the jump key. Target goals copy the owner's latest victim or attacker.
 * Damage hooks, explosion filters and a per-tick target check keep a tamed dinosaur from turning
 * on its owner or on other rare dinosaurs.
 */
package net.mcreator.dinosaurmod.entity;

import java.util.EnumSet;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.mcreator.dinosaurmod.init.DinosaurmodModEntities;
import net.mcreator.dinosaurmod.init.DinosaurmodModSounds;
import net.mcreator.dinosaurmod.procedures.GreenDinosaurOnEntityTickUpdateProcedure;
import net.mcreator.dinosaurmod.procedures.GreenDinosaurPlaybackConditionProcedure;
import net.mcreator.dinosaurmod.procedures.GreenDinosaurThisEntityKillsAnotherOneProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public class RareDinosaurEntity extends PathfinderMob implements PlayerRideableJumping {
	/**
	 * Synced integer that starts at 0 and is saved as "Datakill_count"; inside this class it
	 * changes only when loaded from a save.
	 */
	public static final EntityDataAccessor<Integer> DATA_kill_count = SynchedEntityData.defineId(RareDinosaurEntity.class,
			EntityDataSerializers.INT);
	/**
	 * Synced flag that starts false and is saved and loaded with the entity.
	 */
	public static final EntityDataAccessor<Boolean> DATA_is_attacking = SynchedEntityData.defineId(RareDinosaurEntity.class,
			EntityDataSerializers.BOOLEAN);
	/**
	 * Master switch for tamed behaviour. It is synced so that client-side checks such as canJump
	 * agree with the server.
	 */
	public static final EntityDataAccessor<Boolean> DATA_is_tamed = SynchedEntityData.defineId(RareDinosaurEntity.class,
			EntityDataSerializers.BOOLEAN);
	/**
	 * Client-side animation states, advanced in tick from tickCount.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	/**
	 * Set only on the server, by a successful taming or by loading a save. It is not synced data,
	 * so on the client it stays null and getOwner returns null there.
	 */
	private UUID ownerUUID;
	/**
	 * Ticks until a rider may fire again. It is set to 30 after each ridden shot and counts down
	 * only in tickRidden, so it drains only while the dinosaur is ridden.
	 */
	private int witherSkullCooldown = 0;

	public RareDinosaurEntity(EntityType<RareDinosaurEntity> type, Level world) {
		super(type, world);
		xpReward = 90;
		setNoAi(false);
		setCustomName(Component.literal("Rare Dinosaur"));
		setCustomNameVisible(true);
	}

	public boolean isTamedByPlayer() {
		return this.entityData.get(DATA_is_tamed);
	}

	public void setTamedByPlayer(boolean tamed) {
		this.entityData.set(DATA_is_tamed, tamed);
	}

	/**
	 * Returns null if there is no owner or if the owner is not a player in this entity's level,
	 * for example while offline. Callers must treat null as "no owner to protect".
	 */
	public Player getOwner() {
		if (ownerUUID != null && level() != null) {
			return level().getPlayerByUUID(ownerUUID);
		}
		return null;
	}

	/**
	 * Accepts exactly eight items: beef, porkchop, chicken and mutton, each raw or cooked.
	 */
	private boolean isTamingFood(ItemStack stack) {
		return stack.is(Items.BEEF) || stack.is(Items.COOKED_BEEF) || stack.is(Items.PORKCHOP)
				|| stack.is(Items.COOKED_PORKCHOP) || stack.is(Items.CHICKEN) || stack.is(Items.COOKED_CHICKEN)
				|| stack.is(Items.MUTTON) || stack.is(Items.COOKED_MUTTON);
	}

	/**
	 * Each accessor must get a default here before it is read or written: no kills, not attacking,
	 * untamed.
	 */
	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_kill_count, 0);
		builder.define(DATA_is_attacking, false);
		builder.define(DATA_is_tamed, false);
	}

	@Override
	protected void registerGoals() {
		super.registerGoals();

		// Melee at priority 3 with speed 1.2. The reach test compares squared distance against own
		// width squared plus the enemy's width. For example, a width of 2 and an enemy width of
		// 0.6 give 4.6, about 2.14 blocks. The owner is never struck, even if targeted.
		this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected boolean canPerformAttack(LivingEntity pEnemy) {
				if (RareDinosaurEntity.this.isTamedByPlayer() && pEnemy.equals(RareDinosaurEntity.this.getOwner()))
					return false;
				return isTimeToAttack() && this.mob.distanceToSqr(pEnemy) < (this.mob.getBbWidth() * this.mob.getBbWidth() + pEnemy.getBbWidth())
						&& mob.getSensing().hasLineOfSight(pEnemy);
			}
		});

		// Стрельба черепами по текущей цели
		this.goalSelector.addGoal(2, new WitherSkullRangedAttackGoal(this));

		// Following runs at priority 4 with the MOVE flag, so either attack goal wins over it
		// while a target is being fought.
		this.goalSelector.addGoal(4, new FollowTamerGoal(this));
		this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0));

		// Target priority order: first the owner's latest victim, then whoever last hurt the
		// owner, then the nearest player (only while untamed), then retaliation.
		this.targetSelector.addGoal(1, new AssistOwnerTargetGoal(this));
		this.targetSelector.addGoal(2, new DefendOwnerTargetGoal(this));

		// The true argument makes this goal require line of sight. The override switches it off
		// permanently once the dinosaur is tamed.
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Player>(this, Player.class, true) {
			@Override
			public boolean canUse() {
				return !RareDinosaurEntity.this.isTamedByPlayer() && super.canUse();
			}
		});

		// Retaliation depends on setLastHurtByMob below, which stops the owner and other rare
		// dinosaurs from being recorded as attackers while tamed.
		this.targetSelector.addGoal(5, new HurtByTargetGoal(this));
		this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
		this.goalSelector.addGoal(7, new FloatGoal(this));
	}

	@Override
	public SoundEvent getHurtSound(DamageSource ds) {
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.hurt"));
	}

	@Override
	public SoundEvent getDeathSound() {
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.death"));
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState block) {
		this.playSound(DinosaurmodModSounds.STOMP.get(), 1, 1);
	}

	/**
	 * An absent owner is written as an empty string, which readAdditionalSaveData turns back into
	 * null.
	 */
	@Override
	public void addAdditionalSaveData(ValueOutput valueOutput) {
		super.addAdditionalSaveData(valueOutput);
		valueOutput.putInt("Datakill_count", this.entityData.get(DATA_kill_count));
		valueOutput.putBoolean("Datais_attacking", this.entityData.get(DATA_is_attacking));
		valueOutput.putBoolean("Datais_tamed", this.entityData.get(DATA_is_tamed));
		valueOutput.putString("TamedOwner", ownerUUID != null ? ownerUUID.toString() : "");
	}

	@Override
	public void readAdditionalSaveData(ValueInput valueInput) {
		super.readAdditionalSaveData(valueInput);
		this.entityData.set(DATA_kill_count, valueInput.getIntOr("Datakill_count", 0));
		this.entityData.set(DATA_is_attacking, valueInput.getBooleanOr("Datais_attacking", false));
		this.entityData.set(DATA_is_tamed, valueInput.getBooleanOr("Datais_tamed", false));
		String ownerString = valueInput.getStringOr("TamedOwner", "");
		// UUID.fromString throws IllegalArgumentException for a non-empty string that is not a
		// valid UUID.
		this.ownerUUID = ownerString.isEmpty() ? null : UUID.fromString(ownerString);
	}

	@Override
	public InteractionResult mobInteract(Player sourceentity, InteractionHand hand) {
		ItemStack itemstack = sourceentity.getItemInHand(hand);
		// The parent's result is discarded; the outcome is decided entirely by the branches below.
		super.mobInteract(sourceentity, hand);

		// The food is consumed on every attempt, successful or not. SUCCESS is returned on both
		// sides so the client also treats the click as used.
		if (!isTamedByPlayer() && isTamingFood(itemstack)) {
			if (!this.level().isClientSide()) {
				// instabuild is true in creative mode, where the food is not consumed.
				if (!sourceentity.getAbilities().instabuild)
					itemstack.shrink(1);

				ServerLevel serverLevel = (ServerLevel) this.level();
				// nextInt(3) yields 0, 1 or 2, so each feeding tames with a one-in-three chance.
				// Heart particles mark success; smoke marks failure.
				if (random.nextInt(3) == 0) {
					setTamedByPlayer(true);
					this.ownerUUID = sourceentity.getUUID();
					serverLevel.sendParticles(ParticleTypes.HEART, getX(), getY() + 1.0D, getZ(), 7, 0.3D, 0.3D, 0.3D, 0.0D);
					this.level().playSound(null, this.blockPosition(), SoundEvents.HORSE_EAT, this.getSoundSource(), 1, 1);
				} else
					serverLevel.sendParticles(ParticleTypes.SMOKE, getX(), getY() + 1.0D, getZ(), 5, 0.3D, 0.3D, 0.3D, 0.0D);
			}
			return InteractionResult.SUCCESS;
		} else if (isTamedByPlayer() && itemstack.isEmpty()) {
			// Any player with an empty hand can mount a tamed dinosaur; ownership is not checked
			// here.
			sourceentity.startRiding(this);
			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}

	@Override
	public void setLastHurtByMob(LivingEntity livingEntity) {
		// When tamed, hits from the owner or from another rare dinosaur are not recorded, so
		// HurtByTargetGoal never picks them as targets.
		if (isTamedByPlayer()) {
			if (livingEntity instanceof Player player && player.equals(getOwner()))
				return;
			if (livingEntity instanceof RareDinosaurEntity)
				return;
		}
		super.setLastHurtByMob(livingEntity);
	}

	// ------------------ MOUNTABLE BEHAVIOR ---------------------

	@Override
	public LivingEntity getControllingPassenger() {
		// Only a player in the first passenger slot can steer; any other passenger leaves the
		// dinosaur uncontrolled.
		return getFirstPassenger() instanceof Player player ? player : null;
	}

	@Override
	protected Vec3 getRiddenInput(Player player, Vec3 deltaIn) {
		// Strafing is halved, and backward input (zza below zero) is quartered. For example, zza
		// of -1 becomes -0.25, while forward input of 1 passes unchanged.
		float sideways = player.xxa * 0.5F;
		float forward = player.zza;
		if (forward <= 0.0F)
			forward *= 0.25F;
		return new Vec3(sideways, 0.0D, forward);
	}

	@Override
	protected float getRiddenSpeed(Player player) {
		// With the movement speed attribute set to 0.85 below, ridden speed is 0.85 × 1.5 = 1.275.
		return (float) this.getAttributeValue(Attributes.MOVEMENT_SPEED) * 1.5F;
	}

	@Override
	protected void tickRidden(Player player, Vec3 travelVector) {
		// The body, head and previous yaw all snap to the rider's view so the mount turns without
		// interpolation lag. Pitch follows at half the rider's angle.
		super.tickRidden(player, travelVector);
		float yaw = player.getYRot();
		float pitch = player.getXRot() * 0.5F;
		this.setYRot(yaw);
		this.setXRot(pitch);
		this.yRotO = this.getYRot();
		this.setYHeadRot(this.getYRot());
		this.setYBodyRot(this.getYRot());

		if (witherSkullCooldown > 0)
			witherSkullCooldown--;
	}

	@Override
	public boolean canJump() {
		// Gates the rider's jump key. handleStartJump fires only when this returns true, that is,
		// tamed and carrying a passenger.
		return isTamedByPlayer() && isVehicle();
	}

	@Override
	public void handleStartJump(int jumpPower) {
		// jumpPower is ignored: any jump press fires one volley on the server once the cooldown
		// has reached zero.
		if (!level().isClientSide() && witherSkullCooldown <= 0) {
			// This is the unit look vector from yaw and pitch in degrees. Yaw 0 and pitch 0 give
			// (0, 0, 1); yaw 90 gives (-1, 0, 0).
			double lookX = -Math.sin(getYRot() * (float) Math.PI / 180.0F) * Math.cos(getXRot() * (float) Math.PI / 180.0F);
			double lookY = -Math.sin(getXRot() * (float) Math.PI / 180.0F);
			double lookZ = Math.cos(getYRot() * (float) Math.PI / 180.0F) * Math.cos(getXRot() * (float) Math.PI / 180.0F);
			// The muzzle sits (width + 1) / 2 blocks ahead along the yaw, ignoring pitch, and half
			// a block below the eyes. For example, a width of 2 puts it 1.5 blocks forward.
			double x = getX() - (getBbWidth() + 1.0F) * 0.5D * Math.sin(getYRot() * (float) Math.PI / 180.0F);
			double y = getEyeY() - 0.5D;
			double z = getZ() + (getBbWidth() + 1.0F) * 0.5D * Math.cos(getYRot() * (float) Math.PI / 180.0F);
			spawnWitherSkull(x, y, z, lookX * 1.5D, lookY * 1.5D, lookZ * 1.5D);
			// Uses the same range (40), damage (25) and explosion power (8) as the AI ranged goal,
			// so ridden and autonomous shots hit equally hard.
			hitscanExplosiveDamage(x, y, z, lookX, lookY, lookZ, 40.0D, 25.0F, 8.0F);
			witherSkullCooldown = 30;
		}
	}

	@Override
	public void handleStopJump() {
	}

	@Override
	public void onPlayerJump(int jumpPower) {
	}

	/**
	 * Instant-hit ray. The skull spawned beside it is visual and travels separately; the damage
	 * comes from here.
	 */
	private void hitscanExplosiveDamage(double x, double y, double z, double dirX, double dirY, double dirZ, double maxRange, float damage, float explosionPower) {
		if (!(level() instanceof ServerLevel serverLevel))
			return;

		Vec3 origin = new Vec3(x, y, z);
		Vec3 dir = new Vec3(dirX, dirY, dirZ).normalize();

		LivingEntity closestHit = null;
		double closestDist = maxRange;
		// If no entity is hit, hitPoint stays at the ray's end, maxRange blocks out, and the
		// explosion still happens there.
		Vec3 hitPoint = origin.add(dir.scale(maxRange));

		// Проверяем все живые сущности в зоне поиска
		List<LivingEntity> nearby = serverLevel.getEntitiesOfClass(LivingEntity.class, new AABB(x - maxRange, y - maxRange, z - maxRange, x + maxRange, y + maxRange, z + maxRange),
				e -> e != this && e.isAlive() && !isSparedWhileTamed(e));

		// Candidates come from a cube of side 2 × maxRange around the origin. Each is tested
		// against a capsule around the ray.
		for (LivingEntity candidate : nearby) {
			// Aims at the middle of the candidate's bounding box height, not its feet.
			Vec3 toTarget = candidate.position().add(0, candidate.getBbHeight() * 0.5, 0).subtract(origin);
			// Because dir is normalized, the dot product is the distance along the ray to the
			// point nearest the target.
			double distAlongRay = toTarget.dot(dir);

			// Если цель за спиной или дальше максимальной дистанции - пропускаем
			if (distAlongRay < 0.0D || distAlongRay > maxRange)
				continue;

			Vec3 closestPointOnRay = origin.add(dir.scale(distAlongRay));
			// This is a hit when within half the target's width plus 0.8. For example, a 0.6-wide
			// target counts if its centre is within 1.1 blocks of the ray.
			double perpendicularDist = candidate.position().add(0, candidate.getBbHeight() * 0.5, 0).distanceTo(closestPointOnRay);

			// Проверка "попадания" (коллайдер цели)
			if (perpendicularDist <= candidate.getBbWidth() * 0.5 + 0.8 && distAlongRay < closestDist) {
				// Only the nearest qualifying entity along the ray is damaged; anything farther on
				// the ray is shielded.
				closestDist = distAlongRay;
				closestHit = candidate;
				hitPoint = closestPointOnRay;
			}
		}

		// Применяем урон к найденной цели
		if (closestHit != null) {
			// The dinosaur is both the direct and indirect source, so kill credit and
			// awardKillScore go to it.
			closestHit.hurt(closestHit.damageSources().mobProjectile(this, this), damage);
			// Отбрасываем жертву
			closestHit.setDeltaMovement(closestHit.getDeltaMovement().add(dir.scale(0.8)));
			// hurtMarked makes the server send the added knockback velocity to clients.
			closestHit.hurtMarked = true;
		}

		// Создаем взрыв в точке попадания
		serverLevel.explode(this, null, new ExplosionDamageCalculator() {
			// The filter covers only entity damage from the explosion. Fire is off, and MOB
			// interaction ties block breaking to the mob-griefing game rule.
			@Override
			public boolean shouldDamageEntity(Explosion explosion, Entity entity) {
				return !isSparedWhileTamed(entity);
			}
		}, hitPoint.x, hitPoint.y, hitPoint.z, explosionPower, false, Level.ExplosionInteraction.MOB);
	}

	// A tamed dinosaur's ray and blast pass its owner and other rare dinosaurs.
	private boolean isSparedWhileTamed(Entity entity) {
		// With the owner offline, getOwner is null, so only other rare dinosaurs are spared.
		return isTamedByPlayer() && (entity.equals(getOwner()) || entity instanceof RareDinosaurEntity);
	}

	@SuppressWarnings("unchecked")
	private void spawnWitherSkull(double x, double y, double z, double vx, double vy, double vz) {
		if (!(level() instanceof ServerLevel serverLevel))
			return;

		// The type is looked up by registry name. If it is missing, or creation returns null,
		// nothing is spawned and no sound plays.
		Optional<EntityType<?>> skullType = EntityType.byString("wither_skull");
		if (skullType.isEmpty())
			return;

		Entity skull = skullType.get().create(serverLevel, EntitySpawnReason.TRIGGERED);
		if (skull == null)
			return;

		skull.setPos(x, y, z);
		skull.setDeltaMovement(vx, vy, vz);
		((Projectile) skull).setOwner(this);
		// The skull inherits no damage settings from here; its hits come from the skull entity's
		// own behaviour.
		serverLevel.addFreshEntity(skull);
		this.level().playSound(null, this.blockPosition(), SoundEvents.WITHER_SHOOT, this.getSoundSource(), 1, 1);
	}

	// ------------------------------------------------------------------
	// ЦЕЛЬ (GOAL) ДЛЯ ДАЛЬНЕЙ АТАКИ
	// ------------------------------------------------------------------
	private static class WitherSkullRangedAttackGoal extends Goal {
		private final RareDinosaurEntity dinosaur;
		private int attackCooldown = 0; // Кулдаун между выстрелами

		public WitherSkullRangedAttackGoal(RareDinosaurEntity dinosaur) {
			this.dinosaur = dinosaur;
			// At priority 2 with MOVE and LOOK, this goal blocks the melee goal (priority 3) while
			// it runs. Melee therefore takes over only once the target is within 4 blocks.
			this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean canUse() {
			// There is no canContinueToUse override, so the default re-checks canUse every tick.
			// The goal stops as soon as the target leaves the range band or a rider mounts.
			LivingEntity target = this.dinosaur.getTarget();

			if (dinosaur.isTamedByPlayer() && target != null && target.equals(dinosaur.getOwner())) {
				return false;
			}

			if (!this.dinosaur.isVehicle() && target != null && target.isAlive()) {
				double dist = this.dinosaur.distanceToSqr(target);
				// Squared distances: 16 and 900 give a band from 4 to 30 blocks.
				return dist > 16.0D && dist < 900.0D; // Включаем, если цель не очень близко (> 4 м) и не далеко (< 30 м)
			}
			return false;
		}

		@Override
		public void tick() {
			LivingEntity target = this.dinosaur.getTarget();
			if (target == null)
				return;

			this.dinosaur.getLookControl().setLookAt(target, 30.0F, 30.0F);

			// The cooldown counts down only while this goal runs. Without line of sight, no
			// cooldown is set, so the check repeats every tick until the target is visible.
			if (attackCooldown > 0) {
				attackCooldown--;
				return;
			}

			// Выстреливаем черепом, если есть прямая видимость
			if (this.dinosaur.getSensing().hasLineOfSight(target)) {
				double dx = target.getX() - this.dinosaur.getX();
				double dy = target.getY(0.5D) - this.dinosaur.getEyeY();
				double dz = target.getZ() - this.dinosaur.getZ();
				double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);

				// Prevents dividing by a near-zero length; with dist set to 1, the raw offset is
				// used as the direction.
				if (dist < 0.1D)
					dist = 1.0D;

				// Единый снаряд-череп
				this.dinosaur.spawnWitherSkull(this.dinosaur.getX(), this.dinosaur.getEyeY() - 0.5D, this.dinosaur.getZ(), (dx / dist) * 1.5D, (dy / dist) * 1.5D, (dz / dist) * 1.5D);

				// Мгновенный урон по цели (как по приказу владельца)
				this.dinosaur.hitscanExplosiveDamage(this.dinosaur.getX(), this.dinosaur.getEyeY() - 0.5D, this.dinosaur.getZ(), dx / dist, dy / dist, dz / dist, 40.0D, 25.0F, 8.0F);

				attackCooldown = 60; // 3 секунды перезарядки для 1 снаряда
			}
		}

		@Override
		public void stop() {
			// Resetting on stop means a target that re-enters the range band is fired on at once.
			this.attackCooldown = 0;
		}
	}

	@Override
	public void awardKillScore(Entity entity, DamageSource damageSource) {
		super.awardKillScore(entity, damageSource);
		// Runs after vanilla kill scoring, with this dinosaur as its only argument.
		GreenDinosaurThisEntityKillsAnotherOneProcedure.execute(this);
	}

	@Override
	public void tick() {
		super.tick();
		if (this.level().isClientSide()) {
			// The first state always plays. The other two share a single playback condition and so
			// start and stop together.
			this.animationState0.animateWhen(true, this.tickCount);
			this.animationState2.animateWhen(GreenDinosaurPlaybackConditionProcedure.execute(this), this.tickCount);
			this.animationState3.animateWhen(GreenDinosaurPlaybackConditionProcedure.execute(this), this.tickCount);
		}
	}

	@Override
	public void baseTick() {
		super.baseTick();

		// Keeps riders off an untamed dinosaur, whatever mounted them.
		if (!isTamedByPlayer() && this.isVehicle()) {
			this.ejectPassengers();
		}

		// This runs every tick as a backstop to the goal filters. It also clears a target chosen
		// before taming, such as the player who fed it.
		if (isTamedByPlayer()) {
			Player owner = getOwner();
			LivingEntity currentTarget = this.getTarget();
			if (currentTarget != null) {
				if (currentTarget.equals(owner) || currentTarget instanceof RareDinosaurEntity) {
					this.setTarget(null);
				}
			}
		}

		// baseTick has no side check, so this procedure runs on both client and server.
		GreenDinosaurOnEntityTickUpdateProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// REPLACE overrides any placement already registered for this type. Spawning needs a
		// non-peaceful difficulty, monster-level darkness and the usual mob spawn rules.
		event.register(DinosaurmodModEntities.RARE_DINOSAUR.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> (world.getDifficulty() != Difficulty.PEACEFUL && Monster.isDarkEnoughToSpawn(world, pos, random) && Mob.checkMobSpawnRules(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.85);
		builder = builder.add(Attributes.MAX_HEALTH, 260);
		builder = builder.add(Attributes.ARMOR, 4);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 15);
		// Follow range bounds how far the nearest-player target goal searches.
		builder = builder.add(Attributes.FOLLOW_RANGE, 128);
		builder = builder.add(Attributes.STEP_HEIGHT, 0.6);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 3);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 4);
		return builder;
	}

	// ------------------------------------------------------------------
	// HELPER TARGET GOALS (ПОМОЩЬ ПРИРУЧИВШЕМУ)
	// ------------------------------------------------------------------

	private static class FollowTamerGoal extends Goal {
		private final RareDinosaurEntity dinosaur;
		private Player owner;
		private int timeToRecalcPath;

		public FollowTamerGoal(RareDinosaurEntity dinosaur) {
			this.dinosaur = dinosaur;
			this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
		}

		@Override
		public boolean canUse() {
			if (!dinosaur.isTamedByPlayer() || dinosaur.isVehicle())
				return false;
			Player player = dinosaur.getOwner();
			if (player == null || player.isSpectator())
				return false;
			this.owner = player;
			// Following starts beyond 10 blocks (100 squared) but continues until within 4 blocks
			// (16 squared). The gap keeps the goal from toggling on and off at a single distance.
			return dinosaur.distanceToSqr(player) > 100.0D;
		}

		@Override
		public boolean canContinueToUse() {
			if (owner == null)
				return false;
			return dinosaur.isTamedByPlayer() && !dinosaur.isVehicle() && dinosaur.distanceToSqr(owner) > 16.0D;
		}

		@Override
		public void start() {
			// Starting at 0 lets the first tick path at once, since --0 is -1; after that, paths
			// are recalculated every 10 ticks.
			this.timeToRecalcPath = 0;
		}

		@Override
		public void stop() {
			this.owner = null;
			// Clearing the owner and stopping navigation leaves no stale path after the goal ends.
			dinosaur.getNavigation().stop();
		}

		@Override
		public void tick() {
			if (owner == null)
				return;
			dinosaur.getLookControl().setLookAt(owner, 10.0F, 30.0F);
			if (--timeToRecalcPath <= 0) {
				timeToRecalcPath = 10;
				dinosaur.getNavigation().moveTo(owner, 1.2D);
			}
		}
	}

	private static class AssistOwnerTargetGoal extends Goal {
		private final RareDinosaurEntity dinosaur;
		private int lastTimestamp;

		public AssistOwnerTargetGoal(RareDinosaurEntity dinosaur) {
			this.dinosaur = dinosaur;
			this.setFlags(EnumSet.of(Goal.Flag.TARGET));
		}

		@Override
		public boolean canUse() {
			if (!dinosaur.isTamedByPlayer())
				return false;
			Player owner = dinosaur.getOwner();
			if (owner == null)
				return false;
			LivingEntity target = owner.getLastHurtMob();
			// Comparing timestamps makes each new hit by the owner trigger this goal only once.
			// lastTimestamp starts at 0.
			int timestamp = owner.getLastHurtMobTimestamp();

			return target != null && target.isAlive() && !(target instanceof RareDinosaurEntity) && timestamp != lastTimestamp;
		}

		@Override
		public void start() {
			// After start stores the timestamp, the default canContinueToUse (which calls canUse)
			// returns false. The goal ends the next tick, but the target it set stays in place.
			Player owner = dinosaur.getOwner();
			if (owner != null) {
				dinosaur.setTarget(owner.getLastHurtMob());
				lastTimestamp = owner.getLastHurtMobTimestamp();
			}
		}
	}

	private static class DefendOwnerTargetGoal extends Goal {
		private final RareDinosaurEntity dinosaur;
		private int lastTimestamp;

		public DefendOwnerTargetGoal(RareDinosaurEntity dinosaur) {
			this.dinosaur = dinosaur;
			this.setFlags(EnumSet.of(Goal.Flag.TARGET));
		}

		@Override
		public boolean canUse() {
			if (!dinosaur.isTamedByPlayer())
				return false;
			Player owner = dinosaur.getOwner();
			if (owner == null)
				return false;
			LivingEntity attacker = owner.getLastHurtByMob();
			int timestamp = owner.getLastHurtByMobTimestamp();

			// The same one-shot timestamp check as the assist goal, applied to whoever last hurt
			// the owner.
			return attacker != null && attacker.isAlive() && !(attacker instanceof RareDinosaurEntity) && timestamp != lastTimestamp;
		}

		@Override
		public void start() {
			Player owner = dinosaur.getOwner();
			if (owner != null) {
				// The target is held after this goal ends at once, the same way as in the assist
				// goal.
				dinosaur.setTarget(owner.getLastHurtByMob());
				lastTimestamp = owner.getLastHurtByMobTimestamp();
			}
		}
	}
}
