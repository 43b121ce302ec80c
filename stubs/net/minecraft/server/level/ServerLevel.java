// Plain stand-in for Minecraft's ServerLevel.
package net.minecraft.server.level;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ServerLevel extends Level {
	public ServerLevel() {
		super(false);
	}

	public int sendParticles(Identifier type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		particles.add(new Happening(type.toString(), new Vec3(x, y, z)));
		return count;
	}

	public void explode(Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
		explosions.add(new Happening("explosion of " + radius, new Vec3(x, y, z)));
	}
}
