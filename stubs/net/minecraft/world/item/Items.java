// Plain stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Only eight of Minecraft's items exist in this stub, raw and cooked meats.
 */
public class Items {
	public static final Item BEEF = register("beef");
	public static final Item COOKED_BEEF = register("cooked_beef");
	public static final Item PORKCHOP = register("porkchop");
	public static final Item COOKED_PORKCHOP = register("cooked_porkchop");
	public static final Item CHICKEN = register("chicken");
	public static final Item COOKED_CHICKEN = register("cooked_chicken");
	public static final Item MUTTON = register("mutton");
	public static final Item COOKED_MUTTON = register("cooked_mutton");

	private static Item register(String name) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.parse(name));
		Item item = new Item(new Item.Properties().setId(key));
		BuiltInRegistries.ITEM.register(key.location(), item);
		return item;
	}
}
