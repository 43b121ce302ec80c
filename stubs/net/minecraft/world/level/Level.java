// Plain stand-in for Minecraft's Level: flat ground at y = 0, one light value, and a record of sounds, particles and explosions.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Level implements LevelAccessor {
	public final Random random = new Random();
	public final List<Happening> sounds = new ArrayList<>();
	public final List<Happening> particles = new ArrayList<>();
	public final List<Happening> explosions = new ArrayList<>();
	public Difficulty difficulty = Difficulty.NORMAL;
	public int light;
	private final boolean clientSide;
	private final List<Entity> entities = new ArrayList<>();

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	@Override
	public boolean isClientSide() {
		return clientSide;
	}

	public Difficulty getDifficulty() {
		return difficulty;
	}

	public List<Entity> getEntities() {
		return List.copyOf(entities);
	}

	public boolean addFreshEntity(Entity entity) {
		return entities.add(entity);
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
		return entities.stream().filter(type::isInstance).map(type::cast).filter(entity -> !entity.isRemoved() && entity.getBoundingBox().intersects(box) && filter.test(entity)).toList();
	}

	public Player getPlayerByUUID(UUID uuid) {
		return entities.stream().filter(entity -> entity instanceof Player && !entity.isRemoved() && entity.getUUID().equals(uuid)).map(Player.class::cast).findFirst().orElse(null);
	}

	/**
	 * Only the sound's name and block position are recorded; the player, source, volume and pitch
	 * are ignored, unlike Minecraft, which plays the sound to listeners.
	 */
	public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.add(new Happening(sound.location().toString(), new Vec3(pos.getX(), pos.getY(), pos.getZ())));
	}

	// Ticks each entity once; the ones removed meanwhile leave the level.
	public void tick() {
		for (Entity entity : getEntities()) {
			if (!entity.isRemoved()) {
				entity.tickCount++;
				entity.tick();
			}
		}
		entities.removeIf(Entity::isRemoved);
	}

	public record Happening(String what, Vec3 pos) {
	}

	public enum ExplosionInteraction {
		MOB
	}
}
