// Plain stand-in for Minecraft's Explosion.
package net.minecraft.world.level;

public interface Explosion {
}
