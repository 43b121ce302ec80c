// Plain stand-in for Minecraft's Monster: the darkness rule of natural spawns.
package net.minecraft.world.entity.monster;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class Monster {
	// The stand-in level has one light value: light 0 is always dark enough, 8 and above never.
	public static boolean isDarkEnoughToSpawn(ServerLevel level, BlockPos pos, Random random) {
		return level.light <= random.nextInt(8);
	}
}
