// Plain stand-in for Minecraft's LivingEntity.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public abstract class LivingEntity extends Entity {
	private final AttributeSupplier attributes;
	public float xxa;
	public float zza;
	private float health;
	private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	private LivingEntity lastHurtMob;
	private int lastHurtMobTimestamp;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = DefaultAttributes.SUPPLIERS.get(type);
		this.health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH, 20).add(Attributes.MOVEMENT_SPEED, 0.7).add(Attributes.ARMOR, 0)
				.add(Attributes.STEP_HEIGHT, 0.6).add(Attributes.KNOCKBACK_RESISTANCE, 0);
	}

	public double getAttributeValue(Attributes attribute) {
		return attributes.getValue(attribute);
	}

	public float getMaxHealth() {
		return (float) getAttributeValue(Attributes.MAX_HEALTH);
	}

	public float getHealth() {
		return health;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0;
	}

	/**
	 * Takes the full amount at once, unlike Minecraft, which applies armor and a short
	 * invulnerability after a hit and keeps health from going below zero. At zero health this stub
	 * discards the entity at once, while Minecraft plays out the death and removes it about a
	 * second later.
	 */
	public boolean hurt(DamageSource source, float amount) {
		if (!isAlive())
			return false;
		health -= amount;
		if (source.getEntity() instanceof LivingEntity attacker) {
			setLastHurtByMob(attacker);
			attacker.setLastHurtMob(this);
		}
		if (health > 0) {
			playSound(getHurtSound(source), 1f, 1f);
		} else {
			playSound(getDeathSound(), 1f, 1f);
			if (source.getEntity() != null)
				source.getEntity().awardKillScore(this, source);
			discard();
		}
		return true;
	}

	protected SoundEvent getHurtSound(DamageSource source) {
		return SoundEvents.GENERIC_HURT;
	}

	protected SoundEvent getDeathSound() {
		return SoundEvents.GENERIC_DEATH;
	}

	protected void playStepSound(BlockPos pos, BlockState state) {
	}

	public void setLastHurtByMob(LivingEntity mob) {
		lastHurtByMob = mob;
		lastHurtByMobTimestamp = tickCount;
	}

	public LivingEntity getLastHurtByMob() {
		return lastHurtByMob;
	}

	public int getLastHurtByMobTimestamp() {
		return lastHurtByMobTimestamp;
	}

	public void setLastHurtMob(LivingEntity mob) {
		lastHurtMob = mob;
		lastHurtMobTimestamp = tickCount;
	}

	public LivingEntity getLastHurtMob() {
		return lastHurtMob;
	}

	public int getLastHurtMobTimestamp() {
		return lastHurtMobTimestamp;
	}

	// Head and body turn apart only when drawn, which the stand-in does not do.
	public void setYHeadRot(float yHeadRot) {
	}

	public void setYBodyRot(float yBodyRot) {
	}

	/**
	 * Returns zero, unlike Minecraft, which passes the travel vector through.
	 */
	protected Vec3 getRiddenInput(Player player, Vec3 travelVector) {
		return Vec3.ZERO;
	}

	protected float getRiddenSpeed(Player player) {
		return (float) getAttributeValue(Attributes.MOVEMENT_SPEED);
	}

	protected void tickRidden(Player player, Vec3 travelVector) {
	}

	protected void serverAiStep() {
	}

	/**
	 * The AI runs first on the server. A player in control then steers: his input, turned by the yaw, scaled by the
	 * ridden speed.
	 */
	@Override
	void move() {
		if (!level().isClientSide())
			serverAiStep();
		if (getControllingPassenger() instanceof Player player) {
			Vec3 input = getRiddenInput(player, Vec3.ZERO);
			tickRidden(player, input);
			double speed = getRiddenSpeed(player), sin = Math.sin(Math.toRadians(getYRot())), cos = Math.cos(Math.toRadians(getYRot()));
			setDeltaMovement((input.x * cos - input.z * sin) * speed, getDeltaMovement().y, (input.z * cos + input.x * sin) * speed);
		}
		double oldX = getX(), oldZ = getZ();
		super.move();
		// Air drag slows a living entity's motion, such as the push from a hit.
		setDeltaMovement(getDeltaMovement().x * 0.91, getDeltaMovement().y * 0.98, getDeltaMovement().z * 0.91);
		// The stand-in level has no blocks, so there is no block state to step on.
		if (onGround && (getX() != oldX || getZ() != oldZ))
			playStepSound(blockPosition(), null);
	}
}
