// Plain stand-in for Minecraft's KeyframeAnimation.
package net.minecraft.client.animation;

import net.minecraft.world.entity.AnimationState;

public class KeyframeAnimation {
	// Keyframes move the parts of a drawn model; the stand-in draws nothing, so there is nothing to move.
	public void apply(AnimationState state, float ageInTicks) {
	}
}
