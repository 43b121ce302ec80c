/*
 * Checks what loading the mod registers and what the launcher reports: the stomp sound, the four
 * dinosaur entity types and their eggs, the spawn-egg tab's contents, each kind's attributes, and
 * the launcher's printed run.
 */
package net.mcreator.dinosaurmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.mcreator.dinosaurmod.init.DinosaurmodModEntities;
import net.mcreator.dinosaurmod.init.DinosaurmodModItems;
import net.mcreator.dinosaurmod.init.DinosaurmodModSounds;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModLoadingTest {
	@BeforeAll
	static void boot() throws Exception {
		Host.boot();
	}

	@Test
	void registersTheStompTheFourDinosaursAndEggsThatSpawnThem() {
		// assertSame requires the very same SoundEvent instance from the holder and from the
		// registry.
		assertSame(DinosaurmodModSounds.STOMP.get(), BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("dinosaurmod:stomp")));
		ServerLevel level = new ServerLevel();
		for (String name : List.of("green_dinosaur", "red_dinosaur", "blue_dinosaur", "rare_dinosaur")) {
			EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("dinosaurmod", name));
			// All four kinds share the monster category and a 5-block-wide, 6-block-high box.
			assertEquals(MobCategory.MONSTER, type.getCategory());
			assertEquals(5f, type.getWidth());
			assertEquals(6f, type.getHeight());
			SpawnEggItem egg = (SpawnEggItem) BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("dinosaurmod", name + "_spawn_egg"));
			// An egg used on block (3, 0, 7) spawns the mob at the block's centre on x and z,
			// hence 3.5 and 7.5 below.
			egg.useOn(level, new BlockPos(3, 0, 7));
			// The newest entity is the last one in the level's list.
			Entity spawned = level.getEntities().get(level.getEntities().size() - 1);
			assertSame(type, spawned.getType());
			assertEquals(3.5, spawned.getX());
			assertEquals(7.5, spawned.getZ());
		}
	}

	@Test
	void theSpawnEggsTabListsTheFourEggsInOrderAndNoOtherTabGetsThem() {
		// The order counts: green, red, blue, then rare.
		assertEquals(List.of(DinosaurmodModItems.GREEN_DINOSAUR_SPAWN_EGG.get(), DinosaurmodModItems.RED_DINOSAUR_SPAWN_EGG.get(), DinosaurmodModItems.BLUE_DINOSAUR_SPAWN_EGG.get(),
				DinosaurmodModItems.RARE_DINOSAUR_SPAWN_EGG.get()), StandInLauncher.TAB_CONTENTS.get(CreativeModeTabs.SPAWN_EGGS));
		// An empty list, not a missing one, shows the combat tab was built without any of the
		// eggs.
		assertEquals(List.of(), StandInLauncher.TAB_CONTENTS.get(CreativeModeTabs.COMBAT));
	}

	@Test
	void eachDinosaurHasItsOwnAttributesAndStartsAtFullHealth() {
		ServerLevel level = new ServerLevel();
		// Green, red and blue share 180 health and 9 damage, while rare has 260 and 15.
		Map<EntityType<? extends LivingEntity>, double[]> healthAndDamage = Map.of(DinosaurmodModEntities.GREEN_DINOSAUR.get(), new double[] { 180, 9 },
				DinosaurmodModEntities.RED_DINOSAUR.get(), new double[] { 180, 9 }, DinosaurmodModEntities.BLUE_DINOSAUR.get(), new double[] { 180, 9 },
				DinosaurmodModEntities.RARE_DINOSAUR.get(), new double[] { 260, 15 });
		healthAndDamage.forEach((type, expected) -> {
			LivingEntity dinosaur = Host.spawn(level, type, 0, 0, 0);
			assertEquals(expected[0], dinosaur.getAttributeValue(Attributes.MAX_HEALTH));
			assertEquals(expected[1], dinosaur.getAttributeValue(Attributes.ATTACK_DAMAGE));
			// Health equal to the maximum shows each kind spawns at full health.
			assertEquals(expected[0], dinosaur.getHealth());
		});
	}

	@Test
	void theLauncherPrintsWhatTheModRegisteredAndWhatHappenedInTheNight() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The second argument, true, flushes on each println, so everything printed is in the
		// buffer once main returns.
		System.setOut(new PrintStream(printed, true));
		try {
			StandInLauncher.main(new String[0]);
		} finally {
			// Restored in finally, even if main throws, so later tests print to the real console.
			System.setOut(console);
		}
		String output = printed.toString();
		// The whole printout is the failure message, so a failing check shows what was printed.
		assertTrue(output.contains("Sounds: [dinosaurmod:stomp]"), output);
		assertTrue(output.contains("Renderer for dinosaurmod:rare_dinosaur: RareDinosaurRenderer"), output);
		for (String name : List.of("green_dinosaur", "red_dinosaur", "blue_dinosaur", "rare_dinosaur"))
			assertTrue(output.contains("dinosaurmod:" + name + " spawned at"), output);
		assertTrue(output.contains("After 200 ticks the player"), output);
		assertTrue(output.contains("dinosaurmod:stomp="), output);
	}
}
