// Plain stand-in for Minecraft's EntityType, with the vanilla types the mod names.
package net.minecraft.world.entity;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
	public static final EntityType<Player> PLAYER = register("player", Builder.<Player>of((type, level) -> new Player(level), MobCategory.MISC).sized(0.6f, 1.8f));
	/**
	 * These three share one plain Projectile class, unlike Minecraft, which gives each type its
	 * own class.
	 */
	public static final EntityType<Projectile> FIREBALL = register("fireball", Builder.of(Projectile::new, MobCategory.MISC).sized(1f, 1f));
	public static final EntityType<Projectile> SNOWBALL = register("snowball", Builder.of(Projectile::new, MobCategory.MISC).sized(0.25f, 0.25f));
	public static final EntityType<Projectile> WITHER_SKULL = register("wither_skull", Builder.of(Projectile::new, MobCategory.MISC).sized(0.3125f, 0.3125f));
	private final ResourceKey<EntityType<?>> key;
	private final Builder<T> builder;

	private EntityType(ResourceKey<EntityType<?>> key, Builder<T> builder) {
		this.key = key;
		this.builder = builder;
	}

	public static Optional<EntityType<?>> byString(String id) {
		return Optional.ofNullable(BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.parse(id)));
	}

	private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
		EntityType<T> type = builder.build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.parse(name)));
		BuiltInRegistries.ENTITY_TYPE.register(type.key.location(), type);
		return type;
	}

	/**
	 * Never returns null here; Minecraft returns null for a type that is not enabled in the
	 * level's features.
	 */
	public T create(Level level, EntitySpawnReason reason) {
		return builder.factory.create(this, level);
	}

	public MobCategory getCategory() {
		return builder.category;
	}

	public float getWidth() {
		return builder.width;
	}

	public float getHeight() {
		return builder.height;
	}

	@Override
	public String toString() {
		return key.location().toString();
	}

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private float width = 0.6f, height = 1.8f;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		public Builder<T> sized(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}

		// Tracking and updates are network matters, which the stand-in has none of.
		public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
			return this;
		}

		public Builder<T> setTrackingRange(int range) {
			return this;
		}

		public Builder<T> setUpdateInterval(int interval) {
			return this;
		}

		public EntityType<T> build(ResourceKey<EntityType<?>> key) {
			return new EntityType<>(key, this);
		}
	}
}
