package net.mcreator.dinosaurmod;

import static org.junit.jupiter.api.Assertions.fail;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import net.mcreator.dinosaurmod.entity.BlueDinosaurEntity;
import net.mcreator.dinosaurmod.entity.RareDinosaurEntity;
import net.mcreator.dinosaurmod.entity.RedDinosaurEntity;
import net.mcreator.dinosaurmod.init.DinosaurmodModEntities;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLauncher;

/**
 * Shared by the tests: boots the mod through the stand-in host, once per JVM, and puts entities into stand-in levels.
 */
final class Host {
	/**
	 * The three dinosaurs that can be tamed and ridden, with what the tests read of each.
	 */
	record Tamable(Supplier<? extends EntityType<? extends Mob>> type, EntityDataAccessor<Integer> killCount, EntityDataAccessor<Boolean> isAttacking,
			EntityDataAccessor<Boolean> isTamed, Function<Entity, Player> owner, double speed, float attackDamage) {
	}

	static final List<Tamable> TAMABLE = List.of(
			new Tamable(DinosaurmodModEntities.RED_DINOSAUR, RedDinosaurEntity.DATA_kill_count, RedDinosaurEntity.DATA_is_attacking, RedDinosaurEntity.DATA_is_tamed,
					dinosaur -> ((RedDinosaurEntity) dinosaur).getOwner(), 0.7, 9),
			new Tamable(DinosaurmodModEntities.BLUE_DINOSAUR, BlueDinosaurEntity.DATA_kill_count, BlueDinosaurEntity.DATA_is_attacking, BlueDinosaurEntity.DATA_is_tamed,
					dinosaur -> ((BlueDinosaurEntity) dinosaur).getOwner(), 0.7, 9),
			new Tamable(DinosaurmodModEntities.RARE_DINOSAUR, RareDinosaurEntity.DATA_kill_count, RareDinosaurEntity.DATA_is_attacking, RareDinosaurEntity.DATA_is_tamed,
					dinosaur -> ((RareDinosaurEntity) dinosaur).getOwner(), 0.85, 15));

	private Host() {
	}

	static void boot() throws Exception {
		StandInLauncher.load(Dist.CLIENT);
	}

	static <T extends Entity> T spawn(Level level, EntityType<T> type, double x, double y, double z) {
		T entity = type.create(level, EntitySpawnReason.NATURAL);
		entity.setPos(x, y, z);
		level.addFreshEntity(entity);
		return entity;
	}

	static Player player(Level level, double x, double y, double z) {
		return spawn(level, EntityType.PLAYER, x, y, z);
	}

	static void tick(Level level, int ticks) {
		for (int tick = 0; tick < ticks; tick++)
			level.tick();
	}

	static int tickUntil(Level level, BooleanSupplier done, int maxTicks) {
		for (int tick = 1; tick <= maxTicks; tick++) {
			level.tick();
			if (done.getAsBoolean())
				return tick;
		}
		return fail("not done within " + maxTicks + " ticks");
	}

	/**
	 * Feeds beef until the dinosaur is tamed: fed meat, a tamed one passes.
	 */
	static void tame(Mob dinosaur, Player player) {
		player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BEEF, 64));
		for (int tries = 0; tries < 60; tries++)
			if (dinosaur.interact(player, InteractionHand.MAIN_HAND) == InteractionResult.PASS)
				return;
		fail("not tamed after 60 pieces of meat");
	}

	/**
	 * The red dinosaurs track their projectiles in one list for every level, so a test that leaves projectiles
	 * flying clears its level before it ends.
	 */
	static void clear(Level level) {
		level.getEntities().forEach(Entity::discard);
	}
}
