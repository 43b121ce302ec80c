// Plain stand-in for Minecraft's Entity, on the stand-in's flat ground at y = 0.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private final EntityType<?> type;
	private final Level level;
	private final UUID uuid = UUID.randomUUID();
	private final List<Entity> passengers = new ArrayList<>();
	protected final Random random = new Random();
	protected final SynchedEntityData entityData;
	public int tickCount;
	public float yRotO;
	public boolean horizontalCollision;
	public boolean verticalCollision;
	public boolean hurtMarked;
	private Entity vehicle;
	private double x, y, z;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float yRot, xRot;
	private boolean noGravity, removed;
	boolean onGround;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public UUID getUUID() {
		return uuid;
	}

	public SynchedEntityData getEntityData() {
		return entityData;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public double getZ() {
		return z;
	}

	public double getY(double heightScale) {
		return y + getBbHeight() * heightScale;
	}

	public double getEyeY() {
		return getY(0.85);
	}

	public Vec3 position() {
		return new Vec3(x, y, z);
	}

	public BlockPos blockPosition() {
		return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
	}

	public void setPos(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public void setDeltaMovement(double x, double y, double z) {
		setDeltaMovement(new Vec3(x, y, z));
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	public float getBbWidth() {
		return type.getWidth();
	}

	public float getBbHeight() {
		return type.getHeight();
	}

	public AABB getBoundingBox() {
		double halfWidth = getBbWidth() / 2.0;
		return new AABB(x - halfWidth, y, z - halfWidth, x + halfWidth, y + getBbHeight(), z + halfWidth);
	}

	public double distanceToSqr(Entity other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	public float getYRot() {
		return yRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	// Names are drawn by the renderer, which the stand-in does not draw.
	public void setCustomName(Component name) {
	}

	public void setCustomNameVisible(boolean visible) {
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	public Entity getFirstPassenger() {
		return passengers.isEmpty() ? null : passengers.get(0);
	}

	public boolean isVehicle() {
		return !passengers.isEmpty();
	}

	public LivingEntity getControllingPassenger() {
		return null;
	}

	/**
	 * Attaches with none of Minecraft's checks, such as whether the vehicle accepts this
	 * passenger, and always returns true.
	 */
	public boolean startRiding(Entity vehicle) {
		stopRiding();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		return true;
	}

	public void stopRiding() {
		if (vehicle != null)
			vehicle.passengers.remove(this);
		vehicle = null;
	}

	public void ejectPassengers() {
		List.copyOf(passengers).forEach(Entity::stopRiding);
	}

	public SoundSource getSoundSource() {
		return SoundSource.NEUTRAL;
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		level.playSound(null, blockPosition(), sound, getSoundSource(), volume, pitch);
	}

	public DamageSources damageSources() {
		return new DamageSources();
	}

	public void awardKillScore(Entity killed, DamageSource source) {
	}

	/**
	 * Writes only the subclass data, unlike Minecraft, which also saves position, motion, rotation
	 * and the UUID; load likewise reads only the subclass data.
	 */
	public void saveWithoutId(ValueOutput output) {
		addAdditionalSaveData(output);
	}

	public void load(ValueInput input) {
		readAdditionalSaveData(input);
	}

	protected void addAdditionalSaveData(ValueOutput output) {
	}

	protected void readAdditionalSaveData(ValueInput input) {
	}

	public void baseTick() {
	}

	/**
	 * Every entity moves here, falling unless gravity is off, unlike Minecraft, whose base tick
	 * only runs baseTick. Passengers are set on the vehicle's top rather than at its attachment
	 * points.
	 */
	public void tick() {
		baseTick();
		if (vehicle == null)
			move();
		for (Entity passenger : passengers)
			passenger.setPos(x, y + getBbHeight(), z);
	}

	// Moves by the motion, falling unless gravity is off. Touching the ground at y = 0 stops it there.
	void move() {
		if (!noGravity)
			deltaMovement = deltaMovement.add(0, -0.08, 0);
		setPos(x + deltaMovement.x, y + deltaMovement.y, z + deltaMovement.z);
		verticalCollision = onGround = y <= 0 && deltaMovement.y < 0;
		if (onGround) {
			y = 0;
			deltaMovement = Vec3.ZERO;
		}
	}
}
