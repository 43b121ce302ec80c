// Plain stand-in for Minecraft's PlayerRideableJumping.
package net.minecraft.world.entity;

public interface PlayerRideableJumping {
	boolean canJump();

	void handleStartJump(int jumpPower);

	void handleStopJump();

	void onPlayerJump(int jumpPower);
}
