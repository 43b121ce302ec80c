// Plain stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.resources.Identifier;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
	public ServerLevel() {
		super(false);
	}

	public int sendParticles(Identifier type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		particles.add(new Happening(type.toString(), new Vec3(x, y, z)));
		return count;
	}

	/**
	 * Hurts each living entity within twice the radius, by twice the radius less its distance, but the source and
	 * those the calculator spares. Blocks and fire are not modelled.
	 */
	public void explode(Entity source, DamageSource damageSource, ExplosionDamageCalculator calculator, double x, double y, double z, float radius, boolean fire,
			Level.ExplosionInteraction interaction) {
		Vec3 center = new Vec3(x, y, z);
		explosions.add(new Happening("explosion of " + radius, center));
		AABB reach = new AABB(x - 2 * radius, y - 2 * radius, z - 2 * radius, x + 2 * radius, y + 2 * radius, z + 2 * radius);
		for (LivingEntity entity : getEntitiesOfClass(LivingEntity.class, reach, entity -> entity != source && calculator.shouldDamageEntity(null, entity))) {
			double distance = entity.position().distanceTo(center);
			if (distance < 2 * radius)
				entity.hurt(damageSource != null ? damageSource : new DamageSource(source), (float) (2 * radius - distance));
		}
	}
}
