package net.mcreator.dinosaurmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.mcreator.dinosaurmod.init.DinosaurmodModEntities;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WeaponsTest {
	private static final List<String> SHOT_SOUNDS = List.of("minecraft:entity.ghast.shoot", "minecraft:entity.snow_golem.shoot", "minecraft:entity.wither.shoot");
	private static final int[] COOLDOWNS = { 30, 25, 30 };

	@BeforeAll
	static void boot() throws Exception {
		Host.boot();
	}

	/**
	 * A tamed dinosaur at the origin, facing +Z with its owner riding it.
	 */
	private static Mob ridden(ServerLevel level, Host.Tamable kind) {
		Mob dinosaur = Host.spawn(level, kind.type().get(), 0, 0, 0);
		Player rider = Host.player(level, 0, 0, 0);
		Host.tame(dinosaur, rider);
		rider.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		dinosaur.interact(rider, InteractionHand.MAIN_HAND);
		return dinosaur;
	}

	/**
	 * As the game calls it when the rider presses the jump key.
	 */
	private static void jump(Mob dinosaur) {
		PlayerRideableJumping jumping = (PlayerRideableJumping) dinosaur;
		assertTrue(jumping.canJump());
		jumping.handleStartJump(100);
	}

	private static Mob target(ServerLevel level, double z) {
		Mob target = Host.spawn(level, DinosaurmodModEntities.GREEN_DINOSAUR.get(), 0, 0, z);
		target.setNoAi(true);
		return target;
	}

	private static long shots(Level level, int kind) {
		return level.sounds.stream().filter(sound -> sound.what().equals(SHOT_SOUNDS.get(kind))).count();
	}

	@Test
	void theRidersJumpKeyFiresEachDinosaursWeapon() {
		// Red: three fireballs, each of whose tracked hits deals 8 to the first living entity it meets.
		ServerLevel level = new ServerLevel();
		Mob red = ridden(level, Host.TAMABLE.get(0));
		Mob wide = target(level, 15);
		jump(red);
		assertEquals(3, level.getEntities().stream().filter(entity -> entity.getType() == EntityType.FIREBALL).count());
		Host.tick(level, 12);
		assertEquals(180 - 3 * 8, wide.getHealth());
		assertEquals(0, level.getEntities().stream().filter(entity -> entity.getType() == EntityType.FIREBALL).count());

		// Blue: a snowball shot whose ray deals 7 to the nearest living entity along it.
		level = new ServerLevel();
		Mob blue = ridden(level, Host.TAMABLE.get(1));
		Mob near = target(level, 15);
		Mob far = target(level, 25);
		jump(blue);
		assertEquals(1, level.getEntities().stream().filter(entity -> entity.getType() == EntityType.SNOWBALL).count());
		assertEquals(180 - 7, near.getHealth());
		assertEquals(180, far.getHealth());

		// Rare: a wither skull whose ray deals 25 and explodes at the hit point, 4.6 blocks above the target's feet; the
		// blast spares the rider, its owner.
		level = new ServerLevel();
		Mob rare = ridden(level, Host.TAMABLE.get(2));
		Mob hit = target(level, 15);
		jump(rare);
		assertEquals(1, level.getEntities().stream().filter(entity -> entity.getType() == EntityType.WITHER_SKULL).count());
		assertEquals(180 - 25 - (16 - 4.6f), hit.getHealth(), 1.0E-4);
		assertEquals(20, ((Player) rare.getFirstPassenger()).getHealth());
		assertEquals(1, level.explosions.size());
		assertEquals(15, level.explosions.get(0).pos().z, 1.0E-6);
	}

	@Test
	void theRaysReachFortyBlocksAndTheRareOneExplodesThereOnAMiss() {
		ServerLevel level = new ServerLevel();
		Mob blue = ridden(level, Host.TAMABLE.get(1));
		Mob beyond = target(level, 50);
		jump(blue);
		assertEquals(180, beyond.getHealth());

		level = new ServerLevel();
		Mob rare = ridden(level, Host.TAMABLE.get(2));
		// Beyond the blast's 16 blocks too.
		beyond = target(level, 60);
		jump(rare);
		assertEquals(180, beyond.getHealth());
		// The skull starts 3 blocks ahead and its ray ends 40 blocks on.
		assertEquals(43, level.explosions.get(0).pos().z, 1.0E-6);
	}

	@Test
	void eachWeaponWaitsItsCooldownInRiddenTicks() {
		for (int kind = 0; kind < 3; kind++) {
			ServerLevel level = new ServerLevel();
			Mob dinosaur = ridden(level, Host.TAMABLE.get(kind));
			jump(dinosaur);
			jump(dinosaur);
			assertEquals(1, shots(level, kind));
			Host.tick(level, COOLDOWNS[kind] - 1);
			jump(dinosaur);
			assertEquals(1, shots(level, kind));
			Host.tick(level, 1);
			jump(dinosaur);
			assertEquals(2, shots(level, kind));
			Host.clear(level);
		}
	}

	@Test
	void aWildDinosaurFiresItsRangedAttackEverySixtyTicksAtPlayersMeleeCannotReach() {
		for (int kind = 0; kind < 3; kind++) {
			ServerLevel level = new ServerLevel();
			Host.spawn(level, Host.TAMABLE.get(kind).type().get(), 0, 0, 0);
			// Two players on pillars, out of melee's reach: the rare dinosaur's first shot kills the first.
			for (Player onPillar : List.of(Host.player(level, 0, 5, 10), Host.player(level, 12, 5, 0)))
				onPillar.setNoGravity(true);
			Host.tick(level, 1);
			assertEquals(1, shots(level, kind));
			Host.tick(level, 60);
			assertEquals(1, shots(level, kind));
			Host.tick(level, 1);
			assertEquals(2, shots(level, kind), SHOT_SOUNDS.get(kind) + " " + level.sounds);
			Host.clear(level);
		}
	}

	@Test
	void aTamedDinosaursShotsAndBlastPassItsOwnerAndItsKindInTheLineOfFire() {
		for (int kind = 0; kind < 3; kind++) {
			ServerLevel level = new ServerLevel();
			Mob dinosaur = Host.spawn(level, Host.TAMABLE.get(kind).type().get(), 0, 0, 0);
			// The owner and his attacker stand on pillars, out of melee's reach, the owner between the two.
			Player owner = Host.player(level, 0, 5, 10);
			Player attacker = Host.player(level, 0, 5, 20);
			owner.setNoGravity(true);
			attacker.setNoGravity(true);
			Mob sibling = Host.spawn(level, Host.TAMABLE.get(kind).type().get(), 0, 0, 15);
			sibling.setNoAi(true);
			Host.tame(dinosaur, owner);
			Host.tick(level, 1);
			attacker.attack(owner);
			Host.tickUntil(level, () -> attacker.getHealth() < 20, 40);
			assertEquals(19, owner.getHealth(), SHOT_SOUNDS.get(kind));
			assertEquals(sibling.getMaxHealth(), sibling.getHealth(), SHOT_SOUNDS.get(kind));
			Host.clear(level);
		}
	}
}
