// Plain stand-in for Minecraft's ParticleTypes: a particle type is its id here.
package net.minecraft.core.particles;

import net.minecraft.resources.Identifier;

public class ParticleTypes {
	public static final Identifier HEART = Identifier.parse("heart");
	public static final Identifier SMOKE = Identifier.parse("smoke");
}
