/*
 * Defines a large ground mob that spawns wild and hostile. Feeding it meat can tame it to the
 * feeding player, who can then ride it and fire snowballs with the jump key. The tamed flag is
 * synced entity data, and the owner is kept as a UUID. Both are saved and loaded with the mob, and
 * every goal, targeting check and tick step reads them to spare the owner and other blue
 * dinosaurs. A snowball shot spawns a straight-flying snowball and applies instant ray damage
 * along the same line. Four static collections, shared by all instances, hold projectiles that the
 * base tick sweeps for hits.
 */
package net.mcreator.dinosaurmod.entity;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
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
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;

/**
 * Riding comes from PathfinderMob's ridden hooks, and jumping is taken over through
 * PlayerRideableJumping.
 */
public class BlueDinosaurEntity extends PathfinderMob implements PlayerRideableJumping {
   /**
    * Synced keys are created once in the static block, and each is given a default in
    * defineSynchedData. The tamed flag is the one every behaviour check reads.
    */
   public static final EntityDataAccessor<Integer> DATA_kill_count;
   public static final EntityDataAccessor<Boolean> DATA_is_attacking;
   public static final EntityDataAccessor<Boolean> DATA_is_tamed;
   /**
    * Client-side only: tick starts or stops these animation states each frame.
    */
   public final AnimationState animationState0 = new AnimationState();
   public final AnimationState animationState2 = new AnimationState();
   public final AnimationState animationState3 = new AnimationState();
   /**
    * Null means no owner. It is saved under "TamedOwner" as a string, with an empty string meaning
    * none.
    */
   private UUID ownerUUID;
   /**
    * Ticks until the rider may fire again. It is set to 25 per shot and decremented only in
    * tickRidden, so it counts down only while someone rides.
    */
   private int snowballCooldown = 0;
   /**
    * Static, so one list and its three maps are shared by every blue dinosaur in every level. Each
    * tracked projectile needs a matching entry in the damage and owner maps, and all four are
    * cleared together.
    */
   private static final List<Entity> trackedProjectiles;
   private static final Map<Entity, Float> projectileDamage;
   private static final Map<Entity, Entity> projectileOwner;
   private static final Map<Entity, Vec3> projectilePrevPos;

   private void trackProjectile(Entity projectile, float damage) {
      trackedProjectiles.add(projectile);
      projectileDamage.put(projectile, damage);
      projectileOwner.put(projectile, this);
   }

   /**
    * Runs from each instance's baseTick on the server only. It walks the shared list with an
    * explicit iterator so entries can be removed mid-loop. Each projectile ends in one of three
    * ways: it hits a living entity, it collides with a block, or it is found dead or removed and
    * is dropped.
    */
   private static void tickTrackedProjectiles(Level level) {
      if (level instanceof ServerLevel serverLevel) {
         Iterator<Entity> it = trackedProjectiles.iterator();

         while(it.hasNext()) {
            Entity proj = it.next();
            if (proj.isAlive() && !proj.isRemoved()) {
               Entity owner = projectileOwner.get(proj);
               // If no damage was recorded, it falls back to 6.
               float damage = projectileDamage.getOrDefault(proj, 6.0F);
               Vec3 currentPos = proj.position();
               // On the first sweep there is no previous position, so the box is just a 1.2-block
               // cube around the projectile.
               Vec3 prevPos = projectilePrevPos.getOrDefault(proj, currentPos);
               // box covering the path travelled since the last tick, so fast projectiles don't skip targets
               double minX = Math.min(prevPos.x, currentPos.x) - 0.6;
               double minY = Math.min(prevPos.y, currentPos.y) - 0.6;
               double minZ = Math.min(prevPos.z, currentPos.z) - 0.6;
               double maxX = Math.max(prevPos.x, currentPos.x) + 0.6;
               double maxY = Math.max(prevPos.y, currentPos.y) + 0.6;
               double maxZ = Math.max(prevPos.z, currentPos.z) + 0.6;
               AABB sweptBox = new AABB(minX, minY, minZ, maxX, maxY, maxZ);
               // The owner is excluded so a projectile never damages whoever it was recorded for.
               List<LivingEntity> hits = serverLevel.getEntitiesOfClass(LivingEntity.class, sweptBox, (e) -> e != owner && e.isAlive());
               if (!hits.isEmpty()) {
                  // The first entity returned is hit, which is not necessarily the nearest one to
                  // the projectile.
                  LivingEntity target = hits.get(0);
                  // A living owner gives a mob projectile damage source. Otherwise it is a thrown
                  // source with no owner.
                  if (owner instanceof LivingEntity livingOwner) {
                     target.hurt(target.damageSources().mobProjectile(proj, livingOwner), damage);
                  } else {
                     target.hurt(target.damageSources().thrown(proj, null), damage);
                  }

                  // Knockback is 60% of the projectile's velocity. For example, a velocity of (0,
                  // 0, 2.2) adds 1.32 along z. Setting hurtMarked makes the velocity change reach
                  // clients.
                  target.setDeltaMovement(target.getDeltaMovement().add(proj.getDeltaMovement().scale(0.6)));
                  target.hurtMarked = true;
                  proj.discard();
                  it.remove();
                  projectileDamage.remove(proj);
                  projectileOwner.remove(proj);
                  projectilePrevPos.remove(proj);
               } else if (!proj.horizontalCollision && !proj.verticalCollision) {
                  projectilePrevPos.put(proj, currentPos);
               } else {
                  proj.discard();
                  it.remove();
                  projectileDamage.remove(proj);
                  projectileOwner.remove(proj);
                  projectilePrevPos.remove(proj);
               }
            } else {
               it.remove();
               projectileDamage.remove(proj);
               projectileOwner.remove(proj);
               projectilePrevPos.remove(proj);
            }
         }
      }

   }

   /**
    * Each new instance is given the visible name "Blue Dinosaur" and an XP reward of 90.
    */
   public BlueDinosaurEntity(EntityType<BlueDinosaurEntity> type, Level world) {
      super(type, world);
      this.xpReward = 90;
      this.setNoAi(false);
      this.setCustomName(Component.literal("Blue Dinosaur"));
      this.setCustomNameVisible(true);
   }

   public boolean isTamedByPlayer() {
      return this.entityData.get(DATA_is_tamed);
   }

   public void setTamedByPlayer(boolean tamed) {
      this.entityData.set(DATA_is_tamed, tamed);
   }

   /**
    * Returns null when there is no owner, or when the owner is not a player in this level, for
    * example when offline. Callers treat null as "no owner to protect".
    */
   public Player getOwner() {
      if (this.ownerUUID != null && this.level() != null) {
         return this.level().getPlayerByUUID(this.ownerUUID);
      } else {
         return null;
      }
   }

   /**
    * Raw and cooked beef, pork, chicken and mutton all count as taming food.
    */
   private boolean isTamingFood(ItemStack stack) {
      return stack.is(Items.BEEF) || stack.is(Items.COOKED_BEEF) || stack.is(Items.PORKCHOP) || stack.is(Items.COOKED_PORKCHOP) || stack.is(Items.CHICKEN) || stack.is(Items.COOKED_CHICKEN) || stack.is(Items.MUTTON) || stack.is(Items.COOKED_MUTTON);
   }

   /**
    * Defaults: kill count 0, not attacking, not tamed.
    */
   protected void defineSynchedData(SynchedEntityData.Builder builder) {
      super.defineSynchedData(builder);
      builder.define(DATA_kill_count, 0);
      builder.define(DATA_is_attacking, false);
      builder.define(DATA_is_tamed, false);
   }

   protected void registerGoals() {
      super.registerGoals();
      // Priority 3, so the snowball goal at 2 preempts it at range. Speed is 1.2, and false means
      // it drops the chase when the target is out of sight.
      this.goalSelector.addGoal(3, new MeleeAttackGoal(this, 1.2, false) {
         protected boolean canPerformAttack(LivingEntity entity) {
            if (BlueDinosaurEntity.this.isTamedByPlayer() && entity.equals(BlueDinosaurEntity.this.getOwner())) {
               return false;
            } else {
               // Reach compares squared distance with width squared plus the target's width. With
               // example widths 2 and 0.6, an attack lands when distance squared is below 4.6,
               // about 2.14 blocks. It also needs the attack cooldown to be ready and line of
               // sight.
               return this.isTimeToAttack() && this.mob.distanceToSqr(entity) < (this.mob.getBbWidth() * this.mob.getBbWidth() + entity.getBbWidth()) && this.mob.getSensing().hasLineOfSight(entity);
            }
         }
      });
      // This outranks melee, which it stops while the target is 4 to 30 blocks away. Both claim MOVE and LOOK, so
      // only one runs at a time.
      this.goalSelector.addGoal(2, new SnowballRangedAttackGoal(this));
      // Follows the owner at priority 4, so attacks outrank following and following outranks
      // wandering.
      this.goalSelector.addGoal(4, new FollowTamerGoal(this));
      this.goalSelector.addGoal(5, new RandomStrollGoal(this, 1.0));
      // Target order: the owner's victim first, then the owner's attacker, then any player while
      // wild, then whoever last hurt this mob. All of them claim TARGET, so only one runs at a
      // time.
      this.targetSelector.addGoal(1, new AssistOwnerTargetGoal(this));
      this.targetSelector.addGoal(2, new DefendOwnerTargetGoal(this));
      // Once tamed, this stops hunting players, owner included. While wild, it uses the 128-block
      // follow range.
      this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<Player>(this, Player.class, true) {
         public boolean canUse() {
            return !BlueDinosaurEntity.this.isTamedByPlayer() && super.canUse();
         }
      });
      // Retaliation reads the last-hurt-by mob, which setLastHurtByMob refuses to set to the owner
      // or to other blue dinosaurs when tamed.
      this.targetSelector.addGoal(5, new HurtByTargetGoal(this));
      this.goalSelector.addGoal(6, new RandomLookAroundGoal(this));
      this.goalSelector.addGoal(7, new FloatGoal(this));
   }

   public SoundEvent getHurtSound(DamageSource ds) {
      return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.hurt"));
   }

   public SoundEvent getDeathSound() {
      return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("entity.generic.death"));
   }

   protected void playStepSound(BlockPos pos, BlockState state) {
      this.playSound(DinosaurmodModSounds.STOMP.get(), 1.0F, 1.0F);
   }

   /**
    * Synced values are copied into the save under their own keys so they survive a reload.
    */
   public void addAdditionalSaveData(ValueOutput valueOutput) {
      super.addAdditionalSaveData(valueOutput);
      valueOutput.putInt("Datakill_count", this.entityData.get(DATA_kill_count));
      valueOutput.putBoolean("Datais_attacking", this.entityData.get(DATA_is_attacking));
      valueOutput.putBoolean("Datais_tamed", this.entityData.get(DATA_is_tamed));
      valueOutput.putString("TamedOwner", this.ownerUUID != null ? this.ownerUUID.toString() : "");
   }

   public void readAdditionalSaveData(ValueInput valueInput) {
      super.readAdditionalSaveData(valueInput);
      this.entityData.set(DATA_kill_count, valueInput.getIntOr("Datakill_count", 0));
      this.entityData.set(DATA_is_attacking, valueInput.getBooleanOr("Datais_attacking", false));
      this.entityData.set(DATA_is_tamed, valueInput.getBooleanOr("Datais_tamed", false));
      String ownerString = valueInput.getStringOr("TamedOwner", "");
      // A malformed non-empty string would make UUID.fromString throw an IllegalArgumentException.
      this.ownerUUID = ownerString.isEmpty() ? null : UUID.fromString(ownerString);
   }

   /**
    * Three cases. A wild mob given meat tries to tame. A tamed mob clicked with an empty hand is
    * mounted. Anything else passes, including feeding meat to an already tamed one.
    */
   public InteractionResult mobInteract(Player sourceentity, InteractionHand hand) {
      ItemStack itemstack = sourceentity.getItemInHand(hand);
      // The parent's result is ignored, and the outcome comes only from the branches below.
      super.mobInteract(sourceentity, hand);
      if (!this.isTamedByPlayer() && this.isTamingFood(itemstack)) {
         if (!this.level().isClientSide()) {
            // Creative players keep their food. Everyone else loses one item per attempt, whether
            // or not taming succeeds.
            if (!sourceentity.getAbilities().instabuild) {
               itemstack.shrink(1);
            }

            ServerLevel serverLevel = (ServerLevel)this.level();
            // one in three chance to tame per piece of meat
            if (this.random.nextInt(3) == 0) {
               this.setTamedByPlayer(true);
               // The feeding player becomes the owner, and followers, target goals and the save
               // all use this UUID.
               this.ownerUUID = sourceentity.getUUID();
               serverLevel.sendParticles(ParticleTypes.HEART, this.getX(), this.getY() + 1.0, this.getZ(), 7, 0.3, 0.3, 0.3, 0.0);
               this.level().playSound(null, this.blockPosition(), SoundEvents.HORSE_EAT, this.getSoundSource(), 1.0F, 1.0F);
            } else {
               serverLevel.sendParticles(ParticleTypes.SMOKE, this.getX(), this.getY() + 1.0, this.getZ(), 5, 0.3, 0.3, 0.3, 0.0);
            }
         }

         // SUCCESS is returned on both client and server, while the roll and item use happen only
         // on the server.
         return InteractionResult.SUCCESS;
      } else if (this.isTamedByPlayer() && itemstack.isEmpty()) {
         sourceentity.startRiding(this);
         return InteractionResult.SUCCESS;
      } else {
         return InteractionResult.PASS;
      }
   }

   /**
    * While tamed, damage from the owner or another blue dinosaur is not recorded as the attacker,
    * so retaliation never turns on them. Wild mobs record everyone.
    */
   public void setLastHurtByMob(LivingEntity livingEntity) {
      if (this.isTamedByPlayer()) {
         if (livingEntity instanceof Player player) {
            if (player.equals(this.getOwner())) {
               return;
            }
         }

         if (livingEntity instanceof BlueDinosaurEntity) {
            return;
         }
      }

      super.setLastHurtByMob(livingEntity);
   }

   /**
    * Only a player in the first passenger slot steers. Any other first passenger leaves it
    * uncontrolled.
    */
   public LivingEntity getControllingPassenger() {
      return this.getFirstPassenger() instanceof Player player ? player : null;
   }

   /**
    * Strafing runs at half rate, and backing up at a quarter. For example, xxa 1 and zza -1 give
    * (0.5, 0, -0.25). Vertical input is always 0.
    */
   protected Vec3 getRiddenInput(Player player, Vec3 deltaIn) {
      float sideways = player.xxa * 0.5F;
      float forward = player.zza;
      if (forward <= 0.0F) {
         forward *= 0.25F;
      }

      return new Vec3(sideways, 0.0, forward);
   }

   /**
    * With the base speed attribute of 0.7, ridden speed is 1.05.
    */
   protected float getRiddenSpeed(Player player) {
      return (float)this.getAttributeValue(Attributes.MOVEMENT_SPEED) * 1.5F;
   }

   /**
    * Yaw follows the rider, and pitch follows at half the rider's value. Setting yRotO, head and
    * body to the same yaw keeps the whole model facing the rider's direction, with no turn from
    * the previous yaw.
    */
   protected void tickRidden(Player player, Vec3 travelVector) {
      super.tickRidden(player, travelVector);
      float yaw = player.getYRot();
      float pitch = player.getXRot() * 0.5F;
      this.setYRot(yaw);
      this.setXRot(pitch);
      this.yRotO = this.getYRot();
      this.setYHeadRot(this.getYRot());
      this.setYBodyRot(this.getYRot());
      if (this.snowballCooldown > 0) {
         --this.snowballCooldown;
      }

   }

   /**
    * Jump input is only accepted while tamed and carrying a passenger, and that input leads to
    * handleStartJump.
    */
   public boolean canJump() {
      return this.isTamedByPlayer() && this.isVehicle();
   }

   // the rider's jump key fires a snowball in the looking direction
   public void handleStartJump(int jumpPower) {
      // Server side only, and once per 25 ticks of riding. The jump power is ignored.
      if (!this.level().isClientSide() && this.snowballCooldown <= 0) {
         // Unit look vector from yaw and pitch. For example, yaw 0 and pitch 0 give (0, 0, 1), and
         // yaw 90 gives (-1, 0, 0).
         double lookX = -Math.sin(this.getYRot() * (float)Math.PI / 180.0F) * Math.cos(this.getXRot() * (float)Math.PI / 180.0F);
         double lookY = -Math.sin(this.getXRot() * (float)Math.PI / 180.0F);
         double lookZ = Math.cos(this.getYRot() * (float)Math.PI / 180.0F) * Math.cos(this.getXRot() * (float)Math.PI / 180.0F);
         // The shot starts (width + 1) / 2 blocks ahead along the yaw, just past the front of the
         // body, and 0.3 below eye height.
         double x = this.getX() - (this.getBbWidth() + 1.0F) * 0.5F * Math.sin(this.getYRot() * (float)Math.PI / 180.0F);
         double y = this.getEyeY() - 0.3;
         double z = this.getZ() + (this.getBbWidth() + 1.0F) * 0.5F * Math.cos(this.getYRot() * (float)Math.PI / 180.0F);
         this.shootPowerSnowball(x, y, z, lookX, lookY, lookZ);
         this.snowballCooldown = 25;
      }

   }

   public void handleStopJump() {
   }

   public void onPlayerJump(int jumpPower) {
   }

   // damages the nearest living entity lying close to the ray from the origin along the direction; while tamed, the
   // ray passes the owner and other blue dinosaurs
   private void hitscanDamage(double x, double y, double z, double dirX, double dirY, double dirZ, double maxRange, float damage) {
      if (!(this.level() instanceof ServerLevel serverLevel)) {
      } else {
         Vec3 origin = new Vec3(x, y, z);
         // The direction is normalized, so the projection below measures distance along the ray in
         // blocks.
         Vec3 dir = (new Vec3(dirX, dirY, dirZ)).normalize();
         LivingEntity closestHit = null;
         double closestDist = maxRange;
         // Candidates come from a cube of half-side maxRange. Only a tamed mob skips its owner and
         // fellow blue dinosaurs; a wild one excludes only itself.
         List<LivingEntity> nearby = serverLevel.getEntitiesOfClass(LivingEntity.class, new AABB(x - maxRange, y - maxRange, z - maxRange, x + maxRange, y + maxRange, z + maxRange), (e) -> e != this && e.isAlive() && !(this.isTamedByPlayer() && (e.equals(this.getOwner()) || e instanceof BlueDinosaurEntity)));

         for(LivingEntity candidate : nearby) {
            // Each target is aimed at its mid-height point.
            Vec3 toTarget = candidate.position().add(0.0, candidate.getBbHeight() * 0.5, 0.0).subtract(origin);
            double distAlongRay = toTarget.dot(dir);
            // Targets behind the origin, or beyond maxRange along the ray, are skipped.
            if (!(distAlongRay < 0.0) && !(distAlongRay > maxRange)) {
               Vec3 closestPointOnRay = origin.add(dir.scale(distAlongRay));
               double perpendicularDist = candidate.position().add(0.0, candidate.getBbHeight() * 0.5, 0.0).distanceTo(closestPointOnRay);
               // A target is hit if the ray passes within half its width plus 0.6. For example, a
               // 0.6-wide target 0.5 off the ray counts, since 0.5 is at most 0.9. The smallest
               // distance along the ray wins.
               if (perpendicularDist <= candidate.getBbWidth() * 0.5 + 0.6 && distAlongRay < closestDist) {
                  closestHit = candidate;
                  closestDist = distAlongRay;
               }
            }
         }

         if (closestHit != null) {
            // This mob is both the direct and the indirect source, and knockback of 0.6 is applied
            // along the ray.
            closestHit.hurt(closestHit.damageSources().mobProjectile(this, this), damage);
            closestHit.setDeltaMovement(closestHit.getDeltaMovement().add(dir.scale(0.6)));
            closestHit.hurtMarked = true;
         }

      }
   }

   /**
    * All snowball fire, ridden or from the goal, passes through here. If the snowball type is
    * missing or cannot be created, nothing happens at all, including the ray damage.
    */
   private void shootPowerSnowball(double x, double y, double z, double dirX, double dirY, double dirZ) {
      if (!(this.level() instanceof ServerLevel serverLevel)) {
      } else {
         Optional<EntityType<?>> snowballType = EntityType.byString("snowball");
         if (snowballType.isEmpty()) {
         } else {
            Entity snowball = snowballType.get().create(serverLevel, EntitySpawnReason.TRIGGERED);
            if (snowball == null) {
            } else {
               snowball.setPos(x, y, z);
               // A unit direction gives 2.2 blocks per tick, and with no gravity the snowball
               // flies straight along the same line the ray checks.
               snowball.setDeltaMovement(dirX * 2.2, dirY * 2.2, dirZ * 2.2);
               snowball.setNoGravity(true);
               ((Projectile)snowball).setOwner(this);
               serverLevel.addFreshEntity(snowball);
               // Damage is applied instantly along a 40-block ray for 7 points, instead of waiting
               // for the snowball to arrive.
               this.hitscanDamage(x, y, z, dirX, dirY, dirZ, 40.0, 7.0F);
               this.level().playSound(null, this.blockPosition(), SoundEvents.SNOW_GOLEM_SHOOT, this.getSoundSource(), 1.5F, 0.7F);
            }
         }
      }
   }

   public void awardKillScore(Entity entity, DamageSource damageSource) {
      super.awardKillScore(entity, damageSource);
      // The kill procedure runs after the parent's scoring on every kill this mob is credited
      // with.
      GreenDinosaurThisEntityKillsAnotherOneProcedure.execute(this);
   }

   public void tick() {
      super.tick();
      if (this.level().isClientSide()) {
         // State 0 plays all the time. States 2 and 3 share one condition, so they always start
         // and stop together.
         this.animationState0.animateWhen(true, this.tickCount);
         this.animationState2.animateWhen(GreenDinosaurPlaybackConditionProcedure.execute(this), this.tickCount);
         this.animationState3.animateWhen(GreenDinosaurPlaybackConditionProcedure.execute(this), this.tickCount);
      }

   }

   /**
    * Order each tick: parent logic, the shared projectile sweep, ejecting riders from an untamed
    * mob, clearing forbidden targets, then the tick-update procedure.
    */
   public void baseTick() {
      super.baseTick();
      tickTrackedProjectiles(this.level());
      // A wild or no-longer-tamed mob throws off anyone riding it.
      if (!this.isTamedByPlayer() && this.isVehicle()) {
         this.ejectPassengers();
      }

      if (this.isTamedByPlayer()) {
         Player owner = this.getOwner();
         LivingEntity currentTarget = this.getTarget();
         // This catches any target that slips past the goal filters, such as one set by the tick
         // procedure, and drops the owner or a fellow blue dinosaur as a target.
         if (currentTarget != null && (currentTarget.equals(owner) || currentTarget instanceof BlueDinosaurEntity)) {
            this.setTarget(null);
         }
      }

      GreenDinosaurOnEntityTickUpdateProcedure.execute(this.level(), this.getX(), this.getY(), this.getZ(), this);
   }

   public static void init(RegisterSpawnPlacementsEvent event) {
      // Spawns only on the ground outside Peaceful difficulty, where light is low enough for
      // monsters, and where the generic mob rules pass. REPLACE overrides any placement already
      // registered for this type.
      event.register(DinosaurmodModEntities.BLUE_DINOSAUR.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, world, reason, pos, random) -> world.getDifficulty() != Difficulty.PEACEFUL && Monster.isDarkEnoughToSpawn(world, pos, random) && Mob.checkMobSpawnRules(entityType, world, reason, pos, random), RegisterSpawnPlacementsEvent.Operation.REPLACE);
   }

   /**
    * Combines the standard mob attributes with this mob's values. For example, 180 health and 9
    * melee damage, with a 128-block follow range that bounds how far targeting searches.
    */
   public static AttributeSupplier.Builder createAttributes() {
      AttributeSupplier.Builder builder = Mob.createMobAttributes();
      builder = builder.add(Attributes.MOVEMENT_SPEED, 0.7);
      builder = builder.add(Attributes.MAX_HEALTH, 180.0);
      builder = builder.add(Attributes.ARMOR, 2.0);
      builder = builder.add(Attributes.ATTACK_DAMAGE, 9.0);
      builder = builder.add(Attributes.FOLLOW_RANGE, 128.0);
      builder = builder.add(Attributes.STEP_HEIGHT, 0.6);
      builder = builder.add(Attributes.KNOCKBACK_RESISTANCE, 3.0);
      builder = builder.add(Attributes.ATTACK_KNOCKBACK, 4.0);
      return builder;
   }

   static {
      // Each key is made once at class load, in this order, and defineSynchedData then gives each
      // one its default.
      DATA_kill_count = SynchedEntityData.defineId(BlueDinosaurEntity.class, EntityDataSerializers.INT);
      DATA_is_attacking = SynchedEntityData.defineId(BlueDinosaurEntity.class, EntityDataSerializers.BOOLEAN);
      DATA_is_tamed = SynchedEntityData.defineId(BlueDinosaurEntity.class, EntityDataSerializers.BOOLEAN);
      trackedProjectiles = new ArrayList<>();
      projectileDamage = new HashMap<>();
      projectileOwner = new HashMap<>();
      projectilePrevPos = new HashMap<>();
   }

   /**
    * Ranged attack used while not ridden and the target is 4 to 30 blocks away. Without a
    * canContinueToUse override, Goal's default re-checks canUse each tick, so it stops once the
    * target leaves that band or dies.
    */
   private static class SnowballRangedAttackGoal extends Goal {
      private final BlueDinosaurEntity dinosaur;
      private int attackCooldown = 0;

      public SnowballRangedAttackGoal(BlueDinosaurEntity dinosaur) {
         this.dinosaur = dinosaur;
         this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
      }

      public boolean canUse() {
         LivingEntity target = this.dinosaur.getTarget();
         if (this.dinosaur.isTamedByPlayer() && target != null && target.equals(this.dinosaur.getOwner())) {
            return false;
         } else {
            // A ridden mob never uses this goal, so the rider alone fires.
            return !this.dinosaur.isVehicle() && target != null && target.isAlive() && this.dinosaur.distanceToSqr(target) > 16.0 && this.dinosaur.distanceToSqr(target) < 900.0;
         }
      }

      public void tick() {
         LivingEntity target = this.dinosaur.getTarget();
         if (target == null) {
         } else {
            this.dinosaur.getLookControl().setLookAt(target, 30.0F, 30.0F);
            // The cooldown only ticks down while this goal runs. If there is no line of sight, it
            // stays at 0 and the check repeats every tick.
            if (this.attackCooldown > 0) {
               --this.attackCooldown;
            } else {
               if (this.dinosaur.getSensing().hasLineOfSight(target)) {
                  double dx = target.getX() - this.dinosaur.getX();
                  double dy = target.getY(0.5) - this.dinosaur.getEyeY();
                  double dz = target.getZ() - this.dinosaur.getZ();
                  double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
                  // Guards the division when the target is almost on top of the eye point, since
                  // dividing by near-zero would blow up the direction.
                  if (dist < 0.1) {
                     dist = 1.0;
                  }

                  this.dinosaur.shootPowerSnowball(this.dinosaur.getX(), this.dinosaur.getEyeY() - 0.3, this.dinosaur.getZ(), dx / dist, dy / dist, dz / dist);
                  // The goal waits 60 ticks between shots, and stop resets this to 0 so the next
                  // activation fires on its first clear-sight tick.
                  this.attackCooldown = 60;
               }

            }
         }
      }

      public void stop() {
         this.attackCooldown = 0;
      }
   }

   /**
    * Walks a tamed, unridden mob back to its owner. It starts beyond 10 blocks (distance squared
    * 100) and keeps going until within 4 blocks (distance squared 16), so it does not flicker at a
    * single threshold.
    */
   private static class FollowTamerGoal extends Goal {
      private final BlueDinosaurEntity dinosaur;
      private Player owner;
      private int timeToRecalcPath;

      public FollowTamerGoal(BlueDinosaurEntity dinosaur) {
         this.dinosaur = dinosaur;
         this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
      }

      public boolean canUse() {
         if (this.dinosaur.isTamedByPlayer() && !this.dinosaur.isVehicle()) {
            Player player = this.dinosaur.getOwner();
            // No owner in this level, or an owner in spectator mode, means nothing to follow.
            if (player != null && !player.isSpectator()) {
               this.owner = player;
               return this.dinosaur.distanceToSqr(player) > 100.0;
            } else {
               return false;
            }
         } else {
            return false;
         }
      }

      public boolean canContinueToUse() {
         return this.owner != null && this.dinosaur.isTamedByPlayer() && !this.dinosaur.isVehicle() && this.dinosaur.distanceToSqr(this.owner) > 16.0;
      }

      public void start() {
         // Zero makes the first tick path to the owner at once, and after that the path is
         // recomputed every 10 ticks at speed 1.2.
         this.timeToRecalcPath = 0;
      }

      public void stop() {
         this.owner = null;
         this.dinosaur.getNavigation().stop();
      }

      public void tick() {
         if (this.owner == null) {
         } else {
            this.dinosaur.getLookControl().setLookAt(this.owner, 10.0F, 30.0F);
            if (--this.timeToRecalcPath <= 0) {
               this.timeToRecalcPath = 10;
               this.dinosaur.getNavigation().moveTo(this.owner, 1.2);
            }

         }
      }
   }

   /**
    * Targets whatever the owner last hit. Remembering the hit's timestamp means one hit triggers
    * only one retarget. Once that timestamp is stored, canUse (which is also Goal's default
    * continue check) turns false, so the goal ends but the target it set stays.
    */
   private static class AssistOwnerTargetGoal extends Goal {
      private final BlueDinosaurEntity dinosaur;
      private int lastTimestamp;

      public AssistOwnerTargetGoal(BlueDinosaurEntity dinosaur) {
         this.dinosaur = dinosaur;
         this.setFlags(EnumSet.of(Goal.Flag.TARGET));
      }

      public boolean canUse() {
         if (!this.dinosaur.isTamedByPlayer()) {
            return false;
         } else {
            Player owner = this.dinosaur.getOwner();
            if (owner == null) {
               return false;
            } else {
               LivingEntity target = owner.getLastHurtMob();
               int timestamp = owner.getLastHurtMobTimestamp();
               // Fires only for a new, living victim that is not a blue dinosaur. A timestamp
               // matching lastTimestamp means that hit was already handled.
               return target != null && target.isAlive() && !(target instanceof BlueDinosaurEntity) && timestamp != this.lastTimestamp;
            }
         }
      }

      public void start() {
         Player owner = this.dinosaur.getOwner();
         if (owner != null) {
            this.dinosaur.setTarget(owner.getLastHurtMob());
            this.lastTimestamp = owner.getLastHurtMobTimestamp();
         }

      }
   }

   /**
    * Works like the assist goal, but on the owner's last attacker: each new attack sets that mob
    * as this dinosaur's target once.
    */
   private static class DefendOwnerTargetGoal extends Goal {
      private final BlueDinosaurEntity dinosaur;
      private int lastTimestamp;

      public DefendOwnerTargetGoal(BlueDinosaurEntity dinosaur) {
         this.dinosaur = dinosaur;
         this.setFlags(EnumSet.of(Goal.Flag.TARGET));
      }

      public boolean canUse() {
         if (!this.dinosaur.isTamedByPlayer()) {
            return false;
         } else {
            Player owner = this.dinosaur.getOwner();
            if (owner == null) {
               return false;
            } else {
               LivingEntity attacker = owner.getLastHurtByMob();
               int timestamp = owner.getLastHurtByMobTimestamp();
               // Blue dinosaurs that hurt the owner are never targeted, and the timestamp check
               // keeps the same attack from being reused.
               return attacker != null && attacker.isAlive() && !(attacker instanceof BlueDinosaurEntity) && timestamp != this.lastTimestamp;
            }
         }
      }

      public void start() {
         Player owner = this.dinosaur.getOwner();
         if (owner != null) {
            this.dinosaur.setTarget(owner.getLastHurtByMob());
            this.lastTimestamp = owner.getLastHurtByMobTimestamp();
         }

      }
   }
}
