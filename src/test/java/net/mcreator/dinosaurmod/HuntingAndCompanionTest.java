/*
 * Checks the AI that the three tamable dinosaurs in Host.TAMABLE share. A wild one hunts the
 * nearest player and turns on whatever hurt it. A tamed one follows its owner and targets whatever
 * the owner hits or whatever hits the owner, but never the owner or its own kind.
 */
package net.mcreator.dinosaurmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.mcreator.dinosaurmod.init.DinosaurmodModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HuntingAndCompanionTest {
	@BeforeAll
	static void boot() throws Exception {
		Host.boot();
	}

	/**
	 * A green dinosaur with AI off never moves or picks a target, so it serves as a far-off
	 * attacker or victim that stays put.
	 */
	private static Mob still(ServerLevel level, double x, double z) {
		Mob green = Host.spawn(level, DinosaurmodModEntities.GREEN_DINOSAUR.get(), x, 0, z);
		green.setNoAi(true);
		return green;
	}

	@Test
	void aWildDinosaurHuntsTheNearestPlayerAndTurnsOnWhateverHurtIt() {
		for (Host.Tamable kind : Host.TAMABLE) {
			ServerLevel level = new ServerLevel();
			Mob dinosaur = Host.spawn(level, kind.type().get(), 0, 0, 0);
			// Within 4 blocks, where the ranged goals leave it to melee.
			Player near = Host.player(level, 0, 0, 3);
			// Farther than the near player, so the nearest-player choice must pick near.
			Player far = Host.player(level, 0, 0, -40);
			Host.tickUntil(level, () -> near.getHealth() < 20, 40);
			assertSame(near, dinosaur.getTarget());
			// The first hit takes exactly the attack damage from a player's 20 health: 20 - 9 = 11
			// for red and blue, and 20 - 15 = 5 for rare.
			assertEquals(20 - kind.attackDamage(), near.getHealth());
			assertEquals(20, far.getHealth());

			level = new ServerLevel();
			dinosaur = Host.spawn(level, kind.type().get(), 0, 0, 0);
			// 40 blocks off with AI off, so only the hurt-by goal can make it the target.
			Mob attacker = still(level, 0, 40);
			Host.tick(level, 1);
			dinosaur.hurt(dinosaur.damageSources().mobAttack(attacker), 1);
			Host.tick(level, 1);
			assertSame(attacker, dinosaur.getTarget());
		}
	}

	@Test
	void aTamedDinosaurFollowsItsOwnerFromOverTenBlocksUntilWithinFour() {
		for (Host.Tamable kind : Host.TAMABLE) {
			ServerLevel level = new ServerLevel();
			Player owner = Host.player(level, 0, 0, 0);
			Mob dinosaur = Host.spawn(level, kind.type().get(), 20, 0, 0);
			Host.tame(dinosaur, owner);
			// It starts 20 blocks away, more than ten, so it must follow and be within 4 blocks
			// before 40 ticks pass.
			Host.tickUntil(level, () -> dinosaur.getX() <= 4, 40);
			double stopped = dinosaur.getX();
			Host.tick(level, 10);
			assertEquals(stopped, dinosaur.getX());
			// Ten more ticks without a change show that it stopped. stopped > 3 shows it halts
			// near 4 blocks instead of walking into the owner.
			assertTrue(stopped > 3, "stopped at " + stopped);

			// At 10 blocks it stays where it is.
			Mob near = Host.spawn(level, kind.type().get(), -10, 0, 0);
			Host.tame(near, owner);
			Host.tick(level, 10);
			// Exactly -10, so it took no step toward the owner.
			assertEquals(-10, near.getX());
		}
	}

	@Test
	void aTamedDinosaurTargetsWhatItsOwnerHitsAndWhatHitsHimButNeverHimNorItsKind() {
		for (Host.Tamable kind : Host.TAMABLE) {
			ServerLevel level = new ServerLevel();
			Player owner = Host.player(level, 0, 0, 0);
			Mob dinosaur = Host.spawn(level, kind.type().get(), 0, 0, 6);
			Host.tame(dinosaur, owner);
			Host.tick(level, 1);

			// 60 blocks off with AI off, so only the owner's hit can make it the target.
			Mob hitByOwner = still(level, 0, 60);
			owner.attack(hitByOwner);
			Host.tick(level, 1);
			assertSame(hitByOwner, dinosaur.getTarget());

			Player stranger = Host.player(level, 0, 0, -60);
			// An attack on the owner replaces the target that was already set.
			stranger.attack(owner);
			Host.tick(level, 1);
			assertSame(stranger, dinosaur.getTarget());

			// The owner's hits and its kind's are not recorded, and the owner hitting its kind is not followed.
			Mob sibling = Host.spawn(level, kind.type().get(), 60, 0, 0);
			sibling.setNoAi(true);
			// Three hits in one tick: the owner on the dinosaur, the sibling on the dinosaur, and
			// the owner on the sibling. None of them may change the target.
			owner.attack(dinosaur);
			dinosaur.hurt(dinosaur.damageSources().mobAttack(sibling), 1);
			owner.attack(sibling);
			Host.tick(level, 1);
			assertNull(dinosaur.getLastHurtByMob());
			assertSame(stranger, dinosaur.getTarget());

			// A target that is its owner or its kind is dropped.
			dinosaur.setTarget(owner);
			// One tick gives the target checks a chance to drop it.
			Host.tick(level, 1);
			assertNull(dinosaur.getTarget());
			dinosaur.setTarget(sibling);
			Host.tick(level, 1);
			assertNull(dinosaur.getTarget());
		}
	}
}
