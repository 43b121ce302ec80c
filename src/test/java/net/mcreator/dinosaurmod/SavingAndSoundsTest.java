/*
 * Runs two checks for every kind in Host.TAMABLE. A saved and reloaded dinosaur must keep its kill
 * count, its attacking and tamed flags and its owner, and loading an untamed save must clear the
 * tamed flag and the owner again. Walking, being hit and dying must each leave the expected sound
 * as the newest entry in level.sounds.
 */
package net.mcreator.dinosaurmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SavingAndSoundsTest {
	@BeforeAll
	static void boot() throws Exception {
		Host.boot();
	}

	@Test
	void killCountIsAttackingTamedAndOwnerSurviveSaveAndLoadAndAnEmptyOwnerReadsAsNone() {
		for (Host.Tamable kind : Host.TAMABLE) {
			ServerLevel level = new ServerLevel();
			Player owner = Host.player(level, 0, 0, 8);
			Mob dinosaur = Host.spawn(level, kind.type().get(), 0, 0, 0);
			Host.tame(dinosaur, owner);
			dinosaur.getEntityData().set(kind.killCount(), 3);
			dinosaur.getEntityData().set(kind.isAttacking(), true);
			ValueOutput saved = new ValueOutput();
			dinosaur.saveWithoutId(saved);
			// A fresh entity is filled only from the saved values, so anything saveWithoutId does
			// not write comes back at its default.
			Mob loaded = kind.type().get().create(level, null);
			loaded.load(new ValueInput(saved.values));
			assertEquals(3, loaded.getEntityData().get(kind.killCount()));
			assertTrue(loaded.getEntityData().get(kind.isAttacking()));
			assertTrue(loaded.getEntityData().get(kind.isTamed()));
			// assertSame needs the owner resolved to the very Player in the level, not an equal
			// copy.
			assertSame(owner, kind.owner().apply(loaded));

			ValueOutput wild = new ValueOutput();
			kind.type().get().create(level, null).saveWithoutId(wild);
			assertEquals("", wild.values.get("TamedOwner"));
			// This loads into the already tamed entity, so load must overwrite the tamed state
			// rather than keep it.
			loaded.load(new ValueInput(wild.values));
			assertFalse(loaded.getEntityData().get(kind.isTamed()));
			assertNull(kind.owner().apply(loaded));
		}
	}

	@Test
	void walkingStompsAndBeingHurtAndDyingPlayTheGenericSounds() {
		for (Host.Tamable kind : Host.TAMABLE) {
			ServerLevel level = new ServerLevel();
			Mob dinosaur = Host.spawn(level, kind.type().get(), 0, 0, 0);
			// Beyond the ranged goals' 30 blocks, so it walks up.
			Player player = Host.player(level, 0, 0, 40);
			Host.tick(level, 3);
			assertEquals("dinosaurmod:stomp", level.sounds.get(level.sounds.size() - 1).what());
			player.attack(dinosaur);
			assertEquals("minecraft:entity.generic.hurt", level.sounds.get(level.sounds.size() - 1).what());
			// 1000 damage is meant to kill in one hit, which the isAlive check below confirms.
			dinosaur.hurt(dinosaur.damageSources().playerAttack(player), 1000);
			assertEquals("minecraft:entity.generic.death", level.sounds.get(level.sounds.size() - 1).what());
			assertFalse(dinosaur.isAlive());
		}
	}
}
