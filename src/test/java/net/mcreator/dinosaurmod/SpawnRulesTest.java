/*
 * Checks each of the four dinosaur types against SpawnPlacements.checkSpawnRules at one ground
 * block. A fresh ServerLevel must allow a natural spawn, light 15 must block it, and Peaceful
 * difficulty must block it even in the dark.
 */
package net.mcreator.dinosaurmod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.dinosaurmod.init.DinosaurmodModEntities;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacements;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SpawnRulesTest {
	@BeforeAll
	static void boot() throws Exception {
		Host.boot();
	}

	@Test
	void eachDinosaurSpawnsOnTheGroundInTheDarkButNotInTheLightNorOnPeaceful() {
		BlockPos ground = new BlockPos(0, 0, 0);
		for (EntityType<?> type : List.of(DinosaurmodModEntities.GREEN_DINOSAUR.get(), DinosaurmodModEntities.RED_DINOSAUR.get(), DinosaurmodModEntities.BLUE_DINOSAUR.get(),
				DinosaurmodModEntities.RARE_DINOSAUR.get())) {
			// A new level for each type keeps the light and difficulty changes from leaking into
			// the next type's checks.
			ServerLevel level = new ServerLevel();
			assertTrue(SpawnPlacements.checkSpawnRules(type, level, EntitySpawnReason.NATURAL, ground, level.random), type + " in the dark");
			level.light = 15;
			assertFalse(SpawnPlacements.checkSpawnRules(type, level, EntitySpawnReason.NATURAL, ground, level.random), type + " in the light");
			// The light goes back to 0 first, so the Peaceful check can fail only because of the
			// difficulty.
			level.light = 0;
			level.difficulty = Difficulty.PEACEFUL;
			assertFalse(SpawnPlacements.checkSpawnRules(type, level, EntitySpawnReason.NATURAL, ground, level.random), type + " on peaceful");
		}
	}
}
