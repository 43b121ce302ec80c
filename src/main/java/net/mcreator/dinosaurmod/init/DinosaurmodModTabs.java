/*
 * Adds the four dinosaur spawn eggs to the vanilla spawn egg creative tab while tab contents are
 * being built. The eggs appear in the order they are accepted. A deferred register for creative
 * tabs is also declared here.
 */
package net.mcreator.dinosaurmod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber
public class DinosaurmodModTabs {
	public static final DeferredRegister<CreativeModeTab> REGISTRY = DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "dinosaurmod");

	@SubscribeEvent
	public static void buildTabContentsVanilla(BuildCreativeModeTabContentsEvent tabData) {
		// The event fires once for each tab, so this key check keeps the eggs out of every other
		// tab. The == comparison works because resource keys are interned constants.
		if (tabData.getTabKey() == CreativeModeTabs.SPAWN_EGGS) {
			tabData.accept(DinosaurmodModItems.GREEN_DINOSAUR_SPAWN_EGG.get());
			tabData.accept(DinosaurmodModItems.RED_DINOSAUR_SPAWN_EGG.get());
			tabData.accept(DinosaurmodModItems.BLUE_DINOSAUR_SPAWN_EGG.get());
			tabData.accept(DinosaurmodModItems.RARE_DINOSAUR_SPAWN_EGG.get());
		}
	}
}
