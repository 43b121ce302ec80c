// Plain stand-in for Minecraft's Sensing.
package net.minecraft.world.entity.ai.sensing;

import net.minecraft.world.entity.Entity;

public class Sensing {
	// The stand-in level has no blocks, so every line of sight is clear.
	public boolean hasLineOfSight(Entity entity) {
		return true;
	}
}
