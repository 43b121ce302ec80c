/*
 * Defines a large hostile mob that becomes tame when fed meat, then follows, defends and assists
 * the player who tamed it and can be ridden. Its AI goals pick targets and choose between melee
 * and a volley of three fireballs, and a rider fires the same volley with the jump key. Each
 * fireball is recorded in static collections shared by every instance, and each dinosaur's
 * baseTick walks them to apply hits by hand. The tame flag, kill count and attacking flag live in
 * synced entity data and are written to save data together with the owner UUID.
 */
package net.mcreator.dinosaurmod.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

public class RedDinosaurEntity extends PathfinderMob implements PlayerRideableJumping {
	/**
	 * Synced entity data, registered with defaults in defineSynchedData and copied to and from
	 * save data under "Datakill_count", "Datais_attacking" and "Datais_tamed".
	 */
	public static final EntityDataAccessor<Integer> DATA_kill_count = SynchedEntityData.defineId(RedDinosaurEntity.class,
			EntityDataSerializers.INT);
	public static final EntityDataAccessor<Boolean> DATA_is_attacking = SynchedEntityData.defineId(RedDinosaurEntity.class,
			EntityDataSerializers.BOOLEAN);
	public static final EntityDataAccessor<Boolean> DATA_is_tamed = SynchedEntityData.defineId(RedDinosaurEntity.class,
			EntityDataSerializers.BOOLEAN);
	/**
	 * Client-side animation states driven from tick(): the first plays constantly, the other two
	 * while the playback-condition procedure returns true.
	 */
	public final AnimationState animationState0 = new AnimationState();
	public final AnimationState animationState2 = new AnimationState();
	public final AnimationState animationState3 = new AnimationState();
	/**
	 * Player who tamed this dinosaur; it is set only when taming succeeds on the server or when
	 * loaded from save data, and null means no owner.
	 */
	private UUID ownerUUID;
	/**
	 * Ticks left before a ridden volley can fire again; it is counted down only in tickRidden, so
	 * it pauses while nobody rides.
	 */
	private int fireballCooldown = 0;

	// Lista de proyectiles rastreados para verificación manual de colisiones
	private static final List<Entity> trackedProjectiles = new ArrayList<>();
	private static final Map<Entity, Float> projectileDamage = new HashMap<>();
	private static final Map<Entity, Entity> projectileOwner = new HashMap<>(); // Dueño del proyectil

	/**
	 * Records the damage and the firing dinosaur for a fireball so tickTrackedProjectiles can
	 * apply the hit; all three collections must be updated together.
	 */
	private void trackProjectile(Entity projectile, float damage) {
		trackedProjectiles.add(projectile);
		projectileDamage.put(projectile, damage);
		projectileOwner.put(projectile, this);
	}

	/**
	 * Verifica manualmente cada proyectil rastreado cada tick.
	 * Usa un AABB pequeño alrededor de la posición del proyectil para detectar entidades cercanas.
	 * Si encuentra una entidad viva que no es el dueño, le aplica daño directamente y destruye el proyectil.
	 * Si el proyectil choca con un bloque, también se destruye.
	 */
	private static void tickTrackedProjectiles(Level level) {
		// The list is only processed on the server, where damage and discards take effect; on the
		// client it returns at once.
		if (!(level instanceof ServerLevel))
			return;
		Iterator<Entity> iterator = trackedProjectiles.iterator();
		while (iterator.hasNext()) {
			Entity proj = iterator.next();
			// Entries for fireballs that already died are dropped from all three collections so
			// they don't linger.
			if (!proj.isAlive() || proj.isRemoved()) {
				iterator.remove();
				projectileDamage.remove(proj);
				projectileOwner.remove(proj);
				continue;
			}
			Entity owner = projectileOwner.get(proj);
			// Falls back to 6 damage when no entry exists; fireTripleFireball always records 8.
			float damage = projectileDamage.getOrDefault(proj, 6f);
			// Buscar entidades cercanas al proyectil (radio de 0.5 bloques)
			// Searched in the projectile's own level. A tamed dinosaur's fireballs pass its player
			// and other red dinosaurs.
			List<LivingEntity> hits = proj.level().getEntitiesOfClass(
					LivingEntity.class,
					proj.getBoundingBox().inflate(0.5),
					e -> e != owner && e.isAlive() && !(owner instanceof RedDinosaurEntity red && red.isTamedByPlayer() && (e.equals(red.getOwner()) || e instanceof RedDinosaurEntity)));
			// Only the first entity found is hit, and each fireball is consumed by its first hit.
			if (!hits.isEmpty()) {
				LivingEntity target = hits.get(0);
				// Aplicar daño con el dueño como fuente
				if (owner instanceof LivingEntity livingOwner) {
					// A living owner is credited as the attacker, so the target's hurt-by tracking
					// points at the dinosaur; otherwise the damage has no owner.
					target.hurt(target.damageSources().mobProjectile(proj, livingOwner), damage);
				} else {
					target.hurt(target.damageSources().thrown(proj, null), damage);
				}
				// Empujar al objetivo en la dirección del proyectil
				target.setDeltaMovement(target.getDeltaMovement().add(proj.getDeltaMovement().scale(0.6)));
				// Marks the velocity as changed so the added push is sent to clients; with the
				// volley speed of 1.2 on one axis the push adds 0.72 along it.
				target.hurtMarked = true;
				// Destruir el proyectil después de impacto
				proj.discard();
				iterator.remove();
				projectileDamage.remove(proj);
				projectileOwner.remove(proj);
				continue;
			}
			// Si ha impactado un bloque, también destruir el proyectil
			if (proj.horizontalCollision || proj.verticalCollision) {
				proj.discard();
				iterator.remove();
				projectileDamage.remove(proj);
				projectileOwner.remove(proj);
			}
		}
	}

	public RedDinosaurEntity(EntityType<RedDinosaurEntity> type, Level world) {
		super(type, world);
		// Experience dropped on death.
		xpReward = 90;
		setNoAi(false);
		// Every instance gets a visible custom name in the constructor.
		this.setCustomName(Component.literal("Red Dinosaur"));
		this.setCustomNameVisible(true);

	}

	public boolean isTamedByPlayer() {
		return entityData.get(DATA_is_tamed);
	}

	public void setTamedByPlayer(boolean tamed) {
		entityData.set(DATA_is_tamed, tamed);
	}

	/**
	 * Looks the owner up among the players in this dinosaur's level, so it returns null when the
	 * owner is absent from it; every caller treats null as having no owner.
	 */
	public Player getOwner() {
		if (ownerUUID != null && level() != null) {
			return level().getPlayerByUUID(ownerUUID);
		}
		return null;
	}

	/**
	 * Raw or cooked beef, pork, chicken and mutton count as taming food.
	 */
	private boolean isTamingFood(ItemStack stack) {
		return stack.is(net.minecraft.world.item.Items.BEEF)
				|| stack.is(net.minecraft.world.item.Items.COOKED_BEEF)
				|| stack.is(net.minecraft.world.item.Items.PORKCHOP)
				|| stack.is(net.minecraft.world.item.Items.COOKED_PORKCHOP)
				|| stack.is(net.minecraft.world.item.Items.CHICKEN)
				|| stack.is(net.minecraft.world.item.Items.COOKED_CHICKEN)
				|| stack.is(net.minecraft.world.item.Items.MUTTON)
				|| stack.is(net.minecraft.world.item.Items.COOKED_MUTTON);
	}

	@Override
	protected void defineSynchedData(SynchedEntityData.Builder builder) {
		super.defineSynchedData(builder);
		builder.define(DATA_kill_count, 0);
		builder.define(DATA_is_attacking, false);
		builder.define(DATA_is_tamed, false);
	}

	@Override
	protected void registerGoals() {
		// Goal priorities are lower-is-higher: fireballs at 2 outrank melee at 3, then following,
		// strolling, looking around and floating.
		super.registerGoals();
		// Both attack goals claim the MOVE/LOOK flags. The fireball goal outranks melee, which it
		// stops while the target is 4 to 30 blocks away.
		this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.2, false) {
			@Override
			protected boolean canPerformAttack(LivingEntity entity) {
				// No atacar si está domado y el objetivo es el dueño
				if (isTamedByPlayer() && entity.equals(getOwner())) {
					return false;
				}
				// The reach bound uses the dinosaur's width squared plus the target's width; for a
				// width of 2 and a target width of 0.6 the squared bound is 4.6, about 2.1 blocks.
				return this.isTimeToAttack() &&
						this.mob.distanceToSqr(entity) < (this.mob.getBbWidth() * this.mob.getBbWidth() + entity.getBbWidth())
						&& this.mob.getSensing().hasLineOfSight(entity);
			}
		});
		this.goalSelector.addGoal(2, new FireballRangedAttackGoal(this));
		this.goalSelector.addGoal(4, new FollowTamerGoal(this));
		this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1));
		// Target goals run in order: copy the owner's target, defend the owner, hunt players only
		// while untamed, then retaliate against whoever hurt it.
		this.targetSelector.addGoal(1, new AssistOwnerTargetGoal(this));
		this.targetSelector.addGoal(2, new DefendOwnerTargetGoal(this));
		this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Player>(this, Player.class, true) {
			@Override
			public boolean canUse() {
				// No apuntar a jugadores si está domado
				return !isTamedByPlayer() && super.canUse();
			}
		});
		this.targetSelector.addGoal(5, new HurtByTargetGoal(this));
		this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
		this.goalSelector.addGoal(7, new FloatGoal(this));
	}

	@Override
	public SoundEvent getHurtSound(DamageSource ds) {
		// Hurt and death sounds are looked up by identifier in the sound registry on every call.
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.hurt"));
	}

	@Override
	public SoundEvent getDeathSound() {
		return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.death"));
	}

	@Override
	protected void playStepSound(BlockPos pos, BlockState state) {
		playSound(DinosaurmodModSounds.STOMP.get(), 1f, 1f);

	}

	@Override
	public void addAdditionalSaveData(ValueOutput valueOutput) {
		super.addAdditionalSaveData(valueOutput);
		valueOutput.putInt("Datakill_count", this.entityData.get(DATA_kill_count));
		valueOutput.putBoolean("Datais_attacking", this.entityData.get(DATA_is_attacking));
		valueOutput.putBoolean("Datais_tamed", this.entityData.get(DATA_is_tamed));
		// Writes an empty string when there is no owner; readAdditionalSaveData maps the empty
		// string back to null.
		valueOutput.putString("TamedOwner", ownerUUID != null ? ownerUUID.toString() : "");
	}

	@Override
	public void readAdditionalSaveData(ValueInput valueInput) {
		super.readAdditionalSaveData(valueInput);
		// Missing keys fall back to the same defaults registered in defineSynchedData.
		this.entityData.set(DATA_kill_count, valueInput.getIntOr("Datakill_count", 0));
		this.entityData.set(DATA_is_attacking, valueInput.getBooleanOr("Datais_attacking", false));
		this.entityData.set(DATA_is_tamed, valueInput.getBooleanOr("Datais_tamed", false));
		String ownerString = valueInput.getStringOr("TamedOwner", "");
		this.ownerUUID = ownerString.isEmpty() ? null : UUID.fromString(ownerString);
	}

	@Override
	public InteractionResult mobInteract(Player sourceentity, InteractionHand hand) {
		ItemStack itemstack = sourceentity.getItemInHand(hand);
		// The result of the superclass interaction is discarded; this method's own branches decide
		// what is returned.
		super.mobInteract(sourceentity, hand);

		// Feeding an untamed dinosaur uses one item except in creative mode, and succeeds with a
		// one-in-three chance from random.nextInt(3); hearts show success, smoke a failed attempt.
		if (!isTamedByPlayer() && isTamingFood(itemstack)) {
			if (!level().isClientSide()) {
				if (!sourceentity.getAbilities().instabuild) {
					itemstack.shrink(1);
				}
				ServerLevel serverLevel = (ServerLevel) level();
				if (random.nextInt(3) == 0) {
					setTamedByPlayer(true);
					ownerUUID = sourceentity.getUUID();
					serverLevel.sendParticles(ParticleTypes.HEART, getX(), getY() + 1, getZ(), 7, 0.3, 0.3, 0.3, 0);
					level().playSound(null, blockPosition(), net.minecraft.sounds.SoundEvents.HORSE_EAT, getSoundSource(), 1f, 1f);
				} else {
					serverLevel.sendParticles(ParticleTypes.SMOKE, getX(), getY() + 1, getZ(), 5, 0.3, 0.3, 0.3, 0);
				}
			}
			// SUCCESS is returned on both client and server, while the food use and the taming
			// roll happen only on the server.
			return InteractionResult.SUCCESS;
		}

		// Only the tame flag and an empty hand are checked here, so the interacting player mounts
		// whether or not they are the owner.
		if (isTamedByPlayer() && itemstack.isEmpty()) {
			sourceentity.startRiding(this);
			return InteractionResult.SUCCESS;
		}

		return InteractionResult.PASS;
	}

	@Override
	public void setLastHurtByMob(LivingEntity livingEntity) {
		// Si está domado, no registrar al dueño ni a otros dinosaurios rojos como atacante,
		// pero sí a otros mobs
		if (isTamedByPlayer()) {
			if (livingEntity instanceof Player player && player.equals(getOwner()))
				return;
			if (livingEntity instanceof RedDinosaurEntity)
				return;
		}
		super.setLastHurtByMob(livingEntity);
	}

	@Override
	public LivingEntity getControllingPassenger() {
		// Only a player in the first passenger slot steers; any other passenger leaves the
		// dinosaur uncontrolled.
		return getFirstPassenger() instanceof Player player ? player : null;
	}

	@Override
	protected Vec3 getRiddenInput(Player player, Vec3 deltaIn) {
		// xxa = strafe, zza = forward/backward — dividir strafe para que izquierda/derecha sea más lento
		float sideways = player.xxa * 0.5f;
		float forward = player.zza;
		if (forward <= 0) {
			forward *= 0.25f; // retroceder más lento
		}
		return new Vec3(sideways, 0, forward);
	}

	@Override
	protected float getRiddenSpeed(Player player) {
		// 50% más rápido usando velocidad de movimiento base
		return (float) getAttributeValue(Attributes.MOVEMENT_SPEED) * 1.5f;
	}

	@Override
	protected void tickRidden(Player player, Vec3 travelVector) {
		super.tickRidden(player, travelVector);
		float yaw = player.getYRot();
		float pitch = player.getXRot();
		// The dinosaur takes the rider's yaw and pitch, and the old yaw, head and body rotations
		// are set to match so the turn is not smoothed over several frames.
		setYRot(yaw);
		setXRot(pitch);
		this.yRotO = this.getYRot();
		this.setYHeadRot(this.getYRot());
		this.setYBodyRot(this.getYRot());
		if (fireballCooldown > 0) {
			fireballCooldown--;
		}
	}

	@Override
	public boolean canJump() {
		// Jumping, and with it the ridden fireball volley, is available only to a tamed dinosaur
		// that carries a passenger.
		return isTamedByPlayer() && isVehicle();
	}

	/**
	 * The jump key fires a volley instead of jumping; the strength value is not used, and the
	 * 30-tick cooldown counts down only while ridden.
	 */
	public void handleStartJump(int strength) {
		if (!level().isClientSide() && fireballCooldown <= 0) {
			// Look direction from yaw and pitch in degrees; with yaw 0 and pitch 0 it is (0, 0,
			// 1), and pitch 90 gives (0, -1, 0).
			double lookX = -Math.sin(getYRot() * (float) Math.PI / 180.0f) * Math.cos(getXRot() * (float) Math.PI / 180.0f);
			double lookY = -Math.sin(getXRot() * (float) Math.PI / 180.0f);
			double lookZ = Math.cos(getYRot() * (float) Math.PI / 180.0f) * Math.cos(getXRot() * (float) Math.PI / 180.0f);
			// Lanza desde la boca del dinosaurio (rotación del cuerpo + altura de los ojos)
			double forwardOffset = getBbWidth() * 0.6;
			double x = getX() + lookX * forwardOffset;
			double y = getEyeY();
			double z = getZ() + lookZ * forwardOffset;
			fireTripleFireball(x, y, z, lookX, lookY, lookZ);
			fireballCooldown = 30;
		}
	}

	@Override
	public void handleStopJump() {
	}

	@Override
	public void onPlayerJump(int strength) {
	}

	private void fireTripleFireball(double x, double y, double z, double dirX, double dirY, double dirZ) {
		if (!(level() instanceof ServerLevel serverLevel))
			return;
		// The fireball entity type is resolved by its name, and the volley is skipped when the
		// lookup finds nothing.
		java.util.Optional<EntityType<?>> fireballType = EntityType.byString("fireball");
		if (fireballType.isEmpty())
			return;
		// Lanzar 3 bolas con pequeña dispersión horizontal
		double[] spreadAngles = {-8.0, 0.0, 8.0};
		// Each direction is rotated about the vertical axis; for a straight-ahead (0, 0, 1) at 8
		// degrees this gives about (-0.139, 0, 0.990), and the vertical part stays unchanged.
		for (double angleDeg : spreadAngles) {
			double angleRad = Math.toRadians(angleDeg);
			double cos = Math.cos(angleRad);
			double sin = Math.sin(angleRad);
			double spreadX = dirX * cos - dirZ * sin;
			double spreadZ = dirX * sin + dirZ * cos;
			Entity fireball = fireballType.get().create(serverLevel, net.minecraft.world.entity.EntitySpawnReason.TRIGGERED);
			if (fireball != null) {
				fireball.setPos(x, y, z);
				// Speed is 1.2 times the unit direction, and gravity is disabled so the fireball
				// flies straight.
				fireball.setDeltaMovement(spreadX * 1.2, dirY * 1.2, spreadZ * 1.2);
				fireball.setNoGravity(true);
				((Projectile) fireball).setOwner(this);
				serverLevel.addFreshEntity(fireball);
				// Registering the fireball lets the dinosaur's baseTick apply the 8 damage on
				// contact.
				trackProjectile(fireball, 8f);
			}
		}
		level().playSound(null, blockPosition(), net.minecraft.sounds.SoundEvents.GHAST_SHOOT, getSoundSource(), 1f, 1f);
	}

	// Ataque a distancia: dispara bolas de fuego a objetivos entre 4 y 30 bloques
	// Se lanza desde la altura de los ojos del dinosaurio apuntando hacia el objetivo
	private static class FireballRangedAttackGoal extends Goal {
		private final RedDinosaurEntity dinosaur;
		private int attackCooldown = 0;

		public FireballRangedAttackGoal(RedDinosaurEntity dinosaur) {
			this.dinosaur = dinosaur;
			// Claims MOVE and LOOK, so while it runs the lower-priority melee goal cannot run.
			this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
		}

		@Override
		public boolean canUse() {
			LivingEntity target = dinosaur.getTarget();
			// No disparar si el objetivo es el dueño
			if (dinosaur.isTamedByPlayer() && target != null && target.equals(dinosaur.getOwner()))
				return false;
			// Squared distances 16 and 900 limit use to 4 to 30 blocks, and the goal never runs
			// while the dinosaur carries a rider.
			return !dinosaur.isVehicle() && target != null && target.isAlive()
					&& dinosaur.distanceToSqr(target) > 16.0 && dinosaur.distanceToSqr(target) < 900.0; // entre 4 y 30 bloques
		}

		@Override
		public void tick() {
			LivingEntity target = dinosaur.getTarget();
			if (target == null)
				return;
			dinosaur.getLookControl().setLookAt(target, 30f, 30f);
			// One volley per 60 ticks; while cooling down the dinosaur keeps looking at the
			// target.
			if (attackCooldown > 0) {
				attackCooldown--;
				return;
			}
			// Disparar solo si hay línea de visión sin obstáculos
			if (dinosaur.getSensing().hasLineOfSight(target)) {
				double dx = target.getX() - dinosaur.getX();
				// Aims from 0.3 below eye height toward the middle of the target's height.
				double dy = target.getY(0.5) - dinosaur.getEyeY();
				double dz = target.getZ() - dinosaur.getZ();
				double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
				// Guards the normalisation against dividing by a near-zero distance.
				if (dist < 0.1)
					dist = 1.0;
				dinosaur.fireTripleFireball(dinosaur.getX(), dinosaur.getEyeY() - 0.3, dinosaur.getZ(), dx / dist, dy / dist, dz / dist);
				attackCooldown = 60;
			}
		}

		@Override
		public void stop() {
			// Resetting the cooldown lets the next activation fire on its first tick when the
			// target is in sight.
			attackCooldown = 0;
		}
	}

	@Override
	public void awardKillScore(Entity entity, DamageSource damageSource) {
		super.awardKillScore(entity, damageSource);
		// After the superclass kill handling, the kill procedure is run with this dinosaur.
		GreenDinosaurThisEntityKillsAnotherOneProcedure.execute(this);
	}

	@Override
	public void tick() {
		super.tick();
		if (level().isClientSide()) {
			this.animationState0.animateWhen(true, this.tickCount);
			// The playback-condition procedure is evaluated twice per client tick, once for each
			// animation.
			this.animationState2.animateWhen((GreenDinosaurPlaybackConditionProcedure.execute(this)), this.tickCount);
			this.animationState3.animateWhen((GreenDinosaurPlaybackConditionProcedure.execute(this)), this.tickCount);
		}
	}

	@Override
	public void baseTick() {
		super.baseTick();
		// Projectile checks run from baseTick, so fireballs only take effect while a dinosaur is
		// being ticked on the server.
		tickTrackedProjectiles(this.level());
		// Desmontar si no está domado
		if (!isTamedByPlayer() && isVehicle())
			this.ejectPassengers();
		// Limpiar objetivo si es el dueño o un compañero dinosaurio
		if (isTamedByPlayer()) {
			Player owner = getOwner();
			LivingEntity currentTarget = getTarget();
			// The target is checked against the owner and fellow dinosaurs every tick, so targets
			// set by any goal are cleared here.
			if (currentTarget != null && (currentTarget.equals(owner) || currentTarget instanceof RedDinosaurEntity)) {
				this.setTarget(null);
			}
		}
		GreenDinosaurOnEntityTickUpdateProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
	}

	public static void init(RegisterSpawnPlacementsEvent event) {
		// Replaces the spawn placement so natural spawns need a non-peaceful difficulty,
		// monster-level darkness and the standard mob rules.
		event.register(DinosaurmodModEntities.RED_DINOSAUR.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
				(entityType, world, reason, pos, random) -> (world.getDifficulty() != Difficulty.PEACEFUL
						&& Monster.isDarkEnoughToSpawn(world, pos, random)
						&& Mob.checkMobSpawnRules(entityType, world, reason, pos, random)),
				RegisterSpawnPlacementsEvent.Operation.REPLACE);
	}

	public static AttributeSupplier.Builder createAttributes() {
		AttributeSupplier.Builder builder = Mob.createMobAttributes();
		builder = builder.add(Attributes.MOVEMENT_SPEED, 0.7);
		builder = builder.add(Attributes.MAX_HEALTH, 180);
		builder = builder.add(Attributes.ARMOR, 2);
		builder = builder.add(Attributes.ATTACK_DAMAGE, 9);
		// Follow range of 128 sets how far away targets can be tracked.
		builder = builder.add(Attributes.FOLLOW_RANGE, 128);
		builder = builder.add(Attributes.STEP_HEIGHT, 0.6);
		builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 3);
		builder = builder.add(Attributes.ATTACK_KNOCKBACK, 4);
		return builder;
	}

	private static class FollowTamerGoal extends Goal {
		private final RedDinosaurEntity dinosaur;
		private Player owner;
		private int timeToRecalcPath;

		public FollowTamerGoal(RedDinosaurEntity dinosaur) {
			this.dinosaur = dinosaur;
			this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
		}

		@Override
		public boolean canUse() {
			// Following stops while the dinosaur is untamed or carries a rider, and when the owner
			// is absent or a spectator.
			if (!dinosaur.isTamedByPlayer() || dinosaur.isVehicle()) {
				return false;
			}
			Player player = dinosaur.getOwner();
			if (player == null || player.isSpectator()) {
				return false;
			}
			owner = player;
			// Umbral de 10 bloques para empezar a seguir
			return dinosaur.distanceToSqr(player) > 100;
		}

		@Override
		public boolean canContinueToUse() {
			// Dejar de seguir si está cerca, no está domado, o está montado
			return owner != null && dinosaur.isTamedByPlayer() && !dinosaur.isVehicle()
					&& dinosaur.distanceToSqr(owner) > 16;
		}

		@Override
		public void start() {
			timeToRecalcPath = 0;
		}

		@Override
		public void stop() {
			owner = null;
			// Clears the path so the dinosaur does not keep walking toward the owner after the
			// goal ends.
			dinosaur.getNavigation().stop();
		}

		@Override
		public void tick() {
			if (owner == null)
				return;
			dinosaur.getLookControl().setLookAt(owner, 10f, 30f);
			// The counter starts at 0, so the first tick builds a path at once; after that the
			// path to the owner is rebuilt every 10 ticks.
			if (--timeToRecalcPath <= 0) {
				timeToRecalcPath = 10;
				dinosaur.getNavigation().moveTo(owner, 1.2);
			}
		}
	}

	// Ayuda al dueño atacando a lo que él golpea
	// Copia el último objetivo que atacó el dueño
	private static class AssistOwnerTargetGoal extends Goal {
		private final RedDinosaurEntity dinosaur;
		private int lastTimestamp;

		public AssistOwnerTargetGoal(RedDinosaurEntity dinosaur) {
			this.dinosaur = dinosaur;
			// Holds the TARGET flag; it only sets the target, and melee or fireball goals act on
			// it.
			this.setFlags(EnumSet.of(Flag.TARGET));
		}

		@Override
		public boolean canUse() {
			if (!dinosaur.isTamedByPlayer())
				return false;
			Player owner = dinosaur.getOwner();
			if (owner == null)
				return false;
			LivingEntity target = owner.getLastHurtMob();
			int timestamp = owner.getLastHurtMobTimestamp();
			// The timestamp check makes each new hit by the owner trigger once; after start stores
			// it, canUse turns false and the goal ends while the copied target stays set.
			return target != null && target.isAlive()
					&& !(target instanceof RedDinosaurEntity) // No atacar a los hermanos dinosaurios
					&& timestamp != lastTimestamp;
		}

		@Override
		public void start() {
			Player owner = dinosaur.getOwner();
			if (owner != null) {
				// Uses the owner's last hurt mob as it is now, which may differ from the one
				// checked in canUse.
				dinosaur.setTarget(owner.getLastHurtMob());
				lastTimestamp = owner.getLastHurtMobTimestamp();
			}
		}
	}

	// Defiende al dueño cuando alguien lo ataca
	// Apunta al atacante del dueño para protegerlo
	private static class DefendOwnerTargetGoal extends Goal {
		private final RedDinosaurEntity dinosaur;
		private int lastTimestamp;

		public DefendOwnerTargetGoal(RedDinosaurEntity dinosaur) {
			this.dinosaur = dinosaur;
			this.setFlags(EnumSet.of(Flag.TARGET));
		}

		@Override
		public boolean canUse() {
			if (!dinosaur.isTamedByPlayer())
				return false;
			Player owner = dinosaur.getOwner();
			if (owner == null)
				return false;
			// Takes the mob that last hurt the owner, skipping red dinosaurs.
			LivingEntity attacker = owner.getLastHurtByMob();
			int timestamp = owner.getLastHurtByMobTimestamp();
			return attacker != null && attacker.isAlive()
					&& !(attacker instanceof RedDinosaurEntity) // No defender de los hermanos
					&& timestamp != lastTimestamp;
		}

		@Override
		public void start() {
			Player owner = dinosaur.getOwner();
			if (owner != null) {
				dinosaur.setTarget(owner.getLastHurtByMob());
				lastTimestamp = owner.getLastHurtByMobTimestamp();
			}
		}
	}
}
