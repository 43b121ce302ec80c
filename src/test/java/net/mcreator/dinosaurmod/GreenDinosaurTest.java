/*
 * Tests the green dinosaur's two synced values. The is_attacking flag follows a live target on a
 * server level and drives the attack animations on a client level, and the kill count grows with
 * each kill and survives save and load together with the flag.
 */
package net.mcreator.dinosaurmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.dinosaurmod.entity.GreenDinosaurEntity;
import net.mcreator.dinosaurmod.init.DinosaurmodModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GreenDinosaurTest {
	@BeforeAll
	static void boot() throws Exception {
		Host.boot();
	}

	@Test
	void isAttackingFollowsItsTargetOnTheServerAndStartsTheAttackAnimationsOnTheClient() {
		ServerLevel level = new ServerLevel();
		GreenDinosaurEntity green = Host.spawn(level, DinosaurmodModEntities.GREEN_DINOSAUR.get(), 0, 0, 0);
		// 30 blocks away, well inside the 128-block follow range.
		Player player = Host.player(level, 0, 0, 30);
		// Two ticks let the target goal pick the player and the next base tick see it, since the
		// flag can trail the target by one tick.
		Host.tick(level, 2);
		assertSame(player, green.getTarget());
		assertTrue(green.getEntityData().get(GreenDinosaurEntity.DATA_is_attacking));
		// A removed player is no longer alive, so the target is dropped and the flag clears.
		player.discard();
		Host.tick(level, 2);
		assertNull(green.getTarget());
		assertFalse(green.getEntityData().get(GreenDinosaurEntity.DATA_is_attacking));

		// A client-side level, where only tick's animation branch runs and the flag is never
		// computed.
		Level client = new Level(true);
		GreenDinosaurEntity shown = Host.spawn(client, DinosaurmodModEntities.GREEN_DINOSAUR.get(), 0, 0, 0);
		Host.tick(client, 1);
		assertTrue(shown.animationState0.isStarted());
		// The flag is still false here, so neither attack animation has started.
		assertFalse(shown.animationState2.isStarted());
		// As synced from the server: the client keeps the value, though it sees no target.
		shown.getEntityData().set(GreenDinosaurEntity.DATA_is_attacking, true);
		Host.tick(client, 1);
		assertTrue(shown.getEntityData().get(GreenDinosaurEntity.DATA_is_attacking));
		assertTrue(shown.animationState2.isStarted());
		assertTrue(shown.animationState3.isStarted());
	}

	@Test
	void eachMeleeKillCountsAndTheCountSurvivesSaveAndLoad() {
		ServerLevel level = new ServerLevel();
		GreenDinosaurEntity green = Host.spawn(level, DinosaurmodModEntities.GREEN_DINOSAUR.get(), 0, 0, 0);
		// Each victim spawns 4 blocks away and must die within 100 ticks. The count is checked
		// after each kill, first 1 and then 2.
		for (int kills = 1; kills <= 2; kills++) {
			Player victim = Host.player(level, 0, 0, 4);
			Host.tickUntil(level, () -> !victim.isAlive(), 100);
			assertEquals(kills, green.getEntityData().get(GreenDinosaurEntity.DATA_kill_count));
		}
		// Set to true so that loading shows the flag, and not only its default false, survives the
		// round trip.
		green.getEntityData().set(GreenDinosaurEntity.DATA_is_attacking, true);
		ValueOutput saved = new ValueOutput();
		green.saveWithoutId(saved);
		// A fresh dinosaur starts at 0 and false, so the asserts can pass only through load.
		GreenDinosaurEntity loaded = Host.spawn(level, DinosaurmodModEntities.GREEN_DINOSAUR.get(), 50, 0, 50);
		loaded.load(new ValueInput(saved.values));
		assertEquals(2, loaded.getEntityData().get(GreenDinosaurEntity.DATA_kill_count));
		assertTrue(loaded.getEntityData().get(GreenDinosaurEntity.DATA_is_attacking));
	}
}
