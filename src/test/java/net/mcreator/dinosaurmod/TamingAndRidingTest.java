/*
 * Covers feeding, taming and riding for each kind in Host.TAMABLE. Feeding results are read from
 * the held stack's count and from the particles and sounds recorded on the level, tallied by
 * count(). A run of 300 single tries checks the one-in-three taming chance. The riding test checks
 * that a tamed dinosaur follows its rider's yaw and movement keys, and that a wild one does not
 * keep a rider.
 */
package net.mcreator.dinosaurmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.dinosaurmod.init.DinosaurmodModItems;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class TamingAndRidingTest {
	@BeforeAll
	static void boot() throws Exception {
		Host.boot();
	}

	/**
	 * Counts the recorded happenings whose id string equals what; an empty list or no match gives
	 * 0.
	 */
	private static long count(List<Level.Happening> happenings, String what) {
		return happenings.stream().filter(happening -> happening.what().equals(what)).count();
	}

	@Test
	void feedingMeatCostsAPieceATryAndTamingMakesThePlayerTheOwner() {
		for (Host.Tamable kind : Host.TAMABLE) {
			ServerLevel level = new ServerLevel();
			Player player = Host.player(level, 0, 0, 8);
			ItemStack meat = new ItemStack(Items.BEEF, 64);
			player.setItemInHand(InteractionHand.MAIN_HAND, meat);
			Mob dinosaur = Host.spawn(level, kind.type().get(), 0, 0, 0);
			int tries = 0;
			// The cap of 60 keeps the loop finite if taming never works. At one in three per try,
			// 60 misses in a row has odds of (2/3)^60, under 1 in 10^10.
			while (kind.owner().apply(dinosaur) == null && tries < 60) {
				assertEquals(InteractionResult.SUCCESS, dinosaur.interact(player, InteractionHand.MAIN_HAND));
				tries++;
			}
			assertSame(player, kind.owner().apply(dinosaur));
			// Every try uses one piece of meat, the taming try included, so taming on the fourth
			// try leaves 60.
			assertEquals(64 - tries, meat.getCount());
			// Each failed try adds one smoke entry and the taming try adds one heart, so with
			// tries = 4 there are 3 smoke entries and 1 heart.
			assertEquals(tries - 1, count(level.particles, ParticleTypes.SMOKE.toString()));
			assertEquals(1, count(level.particles, ParticleTypes.HEART.toString()));
			// The eating sound comes once for the whole loop, not once per try.
			assertEquals(1, count(level.sounds, "minecraft:entity.horse.eat"));
			// A tamed dinosaur is not fed.
			assertEquals(InteractionResult.PASS, dinosaur.interact(player, InteractionHand.MAIN_HAND));
			assertEquals(64 - tries, meat.getCount());
		}
	}

	@Test
	void aTryTamesOneTimeInThree() {
		ServerLevel level = new ServerLevel();
		Player player = Host.player(level, 0, 0, 8);
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BEEF, 1000));
		// Each try goes to a fresh wild dinosaur, and i % 3 cycles through the three kinds, so
		// each kind gets 100 tries.
		for (int i = 0; i < 300; i++)
			Host.spawn(level, Host.TAMABLE.get(i % 3).type().get(), 0, 0, 0).interact(player, InteractionHand.MAIN_HAND);
		// One heart is recorded per tamed dinosaur. The bounds lie 40 from the mean of 100, about
		// 4.9 standard deviations, so a true one-in-three chance very rarely fails here.
		long tamed = count(level.particles, ParticleTypes.HEART.toString());
		// Binomial with n = 300 and p = 1/3: 100 on average, with a standard deviation of about 8.
		assertTrue(tamed > 60 && tamed < 140, tamed + " of 300 tamed");
	}

	@Test
	void onlyRawOrCookedMeatIsFedAndCreativePlayersKeepIt() {
		List<Item> meats = List.of(Items.BEEF, Items.COOKED_BEEF, Items.PORKCHOP, Items.COOKED_PORKCHOP, Items.CHICKEN, Items.COOKED_CHICKEN, Items.MUTTON, Items.COOKED_MUTTON);
		for (Host.Tamable kind : Host.TAMABLE) {
			ServerLevel level = new ServerLevel();
			Player player = Host.player(level, 0, 0, 8);
			player.getAbilities().instabuild = true;
			for (Item meat : meats) {
				ItemStack stack = new ItemStack(meat, 1);
				player.setItemInHand(InteractionHand.MAIN_HAND, stack);
				// A new dinosaur is spawned for each meat, so an earlier taming cannot leave the
				// next try facing a tamed dinosaur that refuses food.
				assertEquals(InteractionResult.SUCCESS, Host.spawn(level, kind.type().get(), 0, 0, 0).interact(player, InteractionHand.MAIN_HAND), meat.toString());
				assertEquals(1, stack.getCount());
			}
			ItemStack egg = new ItemStack(DinosaurmodModItems.RED_DINOSAUR_SPAWN_EGG.get(), 1);
			player.setItemInHand(InteractionHand.MAIN_HAND, egg);
			// The count is taken before the egg try, so any particle that try caused, smoke
			// included, would change the size.
			int particles = level.particles.size();
			assertEquals(InteractionResult.PASS, Host.spawn(level, kind.type().get(), 0, 0, 0).interact(player, InteractionHand.MAIN_HAND));
			assertEquals(particles, level.particles.size());
		}
	}

	@Test
	void aTamedDinosaurCarriesAPlayerWhoSteersItAndAWildOneThrowsHimOff() {
		for (Host.Tamable kind : Host.TAMABLE) {
			ServerLevel level = new ServerLevel();
			Player rider = Host.player(level, 0, 0, 3);
			Mob dinosaur = Host.spawn(level, kind.type().get(), 0, 0, 0);
			Host.tame(dinosaur, rider);
			// Only with an empty hand.
			assertEquals(InteractionResult.PASS, dinosaur.interact(rider, InteractionHand.MAIN_HAND));
			rider.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
			assertEquals(InteractionResult.SUCCESS, dinosaur.interact(rider, InteractionHand.MAIN_HAND));
			assertSame(rider, dinosaur.getFirstPassenger());
			// Looking along -X, forward moves at 1.5 times the speed, back at a quarter of that, sideways at half.
			double speed = kind.speed() * 1.5;
			rider.setYRot(90);
			rider.zza = 1;
			Host.tick(level, 1);
			assertEquals(90, dinosaur.getYRot());
			assertEquals(-speed, dinosaur.getX(), 1.0E-6);
			rider.zza = -1;
			Host.tick(level, 1);
			assertEquals(-speed * 0.75, dinosaur.getX(), 1.0E-6);
			rider.zza = 0;
			rider.xxa = 1;
			Host.tick(level, 1);
			assertEquals(speed * 0.5, dinosaur.getZ(), 1.0E-6);
			// This assertEquals on doubles has no delta, so the rider's 6-block seat offset must
			// match exactly.
			assertEquals(dinosaur.getY() + 6, rider.getY());

			Mob wild = Host.spawn(level, kind.type().get(), 40, 0, 0);
			Player thrown = Host.player(level, 40, 0, 3);
			// The player is put on with startRiding, skipping interact, so it must be the wild
			// dinosaur's own tick that removes him.
			thrown.startRiding(wild);
			Host.tick(level, 1);
			assertFalse(wild.isVehicle());
		}
	}
}
