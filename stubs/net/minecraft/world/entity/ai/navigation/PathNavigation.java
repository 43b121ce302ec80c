// Plain stand-in for Minecraft's PathNavigation: a straight line on the ground.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class PathNavigation {
	private final Mob mob;
	private Entity target;
	private double speedModifier;

	public PathNavigation(Mob mob) {
		this.mob = mob;
	}

	// The ground is at y = 0: a target standing higher than the mob can step has no path to it.
	public boolean canReach(Entity entity) {
		return entity.getY() <= mob.getAttributeValue(Attributes.STEP_HEIGHT);
	}

	public boolean moveTo(Entity entity, double speedModifier) {
		this.target = canReach(entity) ? entity : null;
		this.speedModifier = speedModifier;
		return target != null;
	}

	public void stop() {
		target = null;
	}

	public boolean isDone() {
		return target == null;
	}

	// Walks straight at the target, and keeps following it, stopping where the two would touch.
	public void tick() {
		if (target == null)
			return;
		double dx = target.getX() - mob.getX(), dz = target.getZ() - mob.getZ(), distance = Math.sqrt(dx * dx + dz * dz);
		double step = Math.min(mob.getAttributeValue(Attributes.MOVEMENT_SPEED) * speedModifier, distance - (mob.getBbWidth() + target.getBbWidth()) / 2);
		if (step > 0)
			mob.setDeltaMovement(dx / distance * step, mob.getDeltaMovement().y, dz / distance * step);
	}
}
