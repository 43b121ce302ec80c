// Plain stand-in for Minecraft's GoalSelector.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
	private final List<WrappedGoal> goals = new ArrayList<>();
	private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

	public void addGoal(int priority, Goal goal) {
		goals.add(new WrappedGoal(priority, goal));
		// A stable sort: goals of equal priority keep the order they were added in.
		goals.sort(Comparator.comparingInt(wrapped -> wrapped.priority));
	}

	/**
	 * Stops the goals that can't continue, then starts in priority order each goal that can use and whose flags are
	 * free or held only by running goals with a larger priority number, which it stops. Then it ticks the running ones.
	 */
	public void tick() {
		for (WrappedGoal wrapped : goals)
			if (wrapped.running && !wrapped.goal.canContinueToUse())
				stop(wrapped);
		for (WrappedGoal wrapped : goals) {
			if (wrapped.running || !wrapped.goal.getFlags().stream().allMatch(flag -> !lockedFlags.containsKey(flag) || lockedFlags.get(flag).priority > wrapped.priority)
					|| !wrapped.goal.canUse())
				continue;
			for (Goal.Flag flag : wrapped.goal.getFlags()) {
				if (lockedFlags.containsKey(flag))
					stop(lockedFlags.get(flag));
				lockedFlags.put(flag, wrapped);
			}
			wrapped.running = true;
			wrapped.goal.start();
		}
		for (WrappedGoal wrapped : goals)
			if (wrapped.running)
				wrapped.goal.tick();
	}

	private void stop(WrappedGoal wrapped) {
		wrapped.running = false;
		wrapped.goal.stop();
		lockedFlags.values().removeIf(holder -> holder == wrapped);
	}

	private static class WrappedGoal {
		private final int priority;
		private final Goal goal;
		private boolean running;

		private WrappedGoal(int priority, Goal goal) {
			this.priority = priority;
			this.goal = goal;
		}
	}
}
