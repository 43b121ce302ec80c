/*
 * Registers four dinosaur entity types under the "dinosaurmod" namespace through a deferred
 * register. It also supplies each type's spawn placement rules and attribute set when the matching
 * NeoForge events fire. The holders declared here stay empty until the register's entries are
 * created, so their get() calls belong in event handlers and factories, not in static
 * initialisers. All four types share the same builder settings and differ only in their entity
 * class and registry name.
 */
package net.mcreator.dinosaurmod.init;

import net.mcreator.dinosaurmod.entity.BlueDinosaurEntity;
import net.mcreator.dinosaurmod.entity.GreenDinosaurEntity;
import net.mcreator.dinosaurmod.entity.RareDinosaurEntity;
import net.mcreator.dinosaurmod.entity.RedDinosaurEntity;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class DinosaurmodModEntities {
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, "dinosaurmod");
	/**
	 * All four builders use the same settings: sized(5f, 6f) gives a hitbox 5 blocks wide and 6
	 * tall, tracking range 256 and update interval 3.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<GreenDinosaurEntity>> GREEN_DINOSAUR = register("green_dinosaur",
			EntityType.Builder.of(GreenDinosaurEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256).setUpdateInterval(3)
					.sized(5f, 6f));
	public static final DeferredHolder<EntityType<?>, EntityType<RedDinosaurEntity>> RED_DINOSAUR = register("red_dinosaur",
			EntityType.Builder.of(RedDinosaurEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256).setUpdateInterval(3)
					.sized(5f, 6f));
	public static final DeferredHolder<EntityType<?>, EntityType<BlueDinosaurEntity>> BLUE_DINOSAUR = register("blue_dinosaur",
			EntityType.Builder.of(BlueDinosaurEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256).setUpdateInterval(3)
					.sized(5f, 6f));
	public static final DeferredHolder<EntityType<?>, EntityType<RareDinosaurEntity>> RARE_DINOSAUR = register("rare_dinosaur",
			EntityType.Builder.of(RareDinosaurEntity::new, MobCategory.MONSTER).setShouldReceiveVelocityUpdates(true).setTrackingRange(256).setUpdateInterval(3)
					.sized(5f, 6f));

	/**
	 * The builder is wrapped in a supplier so build() runs at registration time. The key passed to
	 * build must match the registry name; for example, "green_dinosaur" gives
	 * dinosaurmod:green_dinosaur.
	 */
	private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.build(ResourceKey.create(Registries.ENTITY_TYPE, Identifier.fromNamespaceAndPath("dinosaurmod", registryname))));
	}

	/**
	 * Delegates the spawn placement rules to each entity class's static init, passing the same
	 * event to all four.
	 */
	@SubscribeEvent
	public static void init(RegisterSpawnPlacementsEvent event) {
		GreenDinosaurEntity.init(event);
		RedDinosaurEntity.init(event);
		BlueDinosaurEntity.init(event);
		RareDinosaurEntity.init(event);
	}

	/**
	 * Each mob type needs an attribute map before it can be created; get() resolves here because
	 * this event fires after registration.
	 */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		event.put(GREEN_DINOSAUR.get(), GreenDinosaurEntity.createAttributes().build());
		event.put(RED_DINOSAUR.get(), RedDinosaurEntity.createAttributes().build());
		event.put(BLUE_DINOSAUR.get(), BlueDinosaurEntity.createAttributes().build());
		event.put(RARE_DINOSAUR.get(), RareDinosaurEntity.createAttributes().build());
	}
}
