/*
 * Registers one spawn egg item per dinosaur entity type in the "dinosaurmod" item register and
 * ties each egg to its entity through the item properties. The shared helper creates the
 * properties and lets each factory build the finished item from them.
 */
package net.mcreator.dinosaurmod.init;

import java.util.function.Function;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class DinosaurmodModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("dinosaurmod");
	/**
	 * The entity holder is read inside the lambda, so it is resolved only when the item is built,
	 * not when this class loads.
	 */
	public static final DeferredItem<Item> GREEN_DINOSAUR_SPAWN_EGG = register("green_dinosaur_spawn_egg", properties -> new SpawnEggItem(properties.spawnEgg(DinosaurmodModEntities.GREEN_DINOSAUR.get())));
	public static final DeferredItem<Item> RED_DINOSAUR_SPAWN_EGG = register("red_dinosaur_spawn_egg", properties -> new SpawnEggItem(properties.spawnEgg(DinosaurmodModEntities.RED_DINOSAUR.get())));
	public static final DeferredItem<Item> BLUE_DINOSAUR_SPAWN_EGG = register("blue_dinosaur_spawn_egg", properties -> new SpawnEggItem(properties.spawnEgg(DinosaurmodModEntities.BLUE_DINOSAUR.get())));
	public static final DeferredItem<Item> RARE_DINOSAUR_SPAWN_EGG = register("rare_dinosaur_spawn_egg", properties -> new SpawnEggItem(properties.spawnEgg(DinosaurmodModEntities.RARE_DINOSAUR.get())));

	/**
	 * registerItem gets fresh properties from Item.Properties::new and hands them to the function,
	 * which must return the finished item.
	 */
	private static <I extends Item> DeferredItem<I> register(String name, Function<Item.Properties, ? extends I> supplier) {
		return REGISTRY.registerItem(name, supplier, Item.Properties::new);
	}
}
