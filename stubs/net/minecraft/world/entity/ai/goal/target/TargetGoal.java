// Plain stand-in for Minecraft's TargetGoal.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
	protected final Mob mob;

	protected TargetGoal(Mob mob) {
		this.mob = mob;
		setFlags(EnumSet.of(Flag.TARGET));
	}

	// Keeps the target while it lives and stays within FOLLOW_RANGE.
	@Override
	public boolean canContinueToUse() {
		// Minecraft's TargetGoal also drops a target on other grounds, such as an allied team;
		// this stub checks only life and range.
		LivingEntity target = mob.getTarget();
		double range = mob.getAttributeValue(Attributes.FOLLOW_RANGE);
		return target != null && target.isAlive() && mob.distanceToSqr(target) <= range * range;
	}

	@Override
	public void stop() {
		mob.setTarget(null);
	}
}
