/*
 * Entry point the loader builds for the mod id dinosaurmod. Its constructor attaches the mod's
 * four registries (sounds, entities, items and creative tabs) to the mod event bus it receives.
 */
package net.mcreator.dinosaurmod;

import net.mcreator.dinosaurmod.init.DinosaurmodModEntities;
import net.mcreator.dinosaurmod.init.DinosaurmodModItems;
import net.mcreator.dinosaurmod.init.DinosaurmodModSounds;
import net.mcreator.dinosaurmod.init.DinosaurmodModTabs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;

@Mod("dinosaurmod")
public class DinosaurmodMod {
	public DinosaurmodMod(IEventBus modEventBus) {
		DinosaurmodModSounds.REGISTRY.register(modEventBus);
		DinosaurmodModEntities.REGISTRY.register(modEventBus);
		DinosaurmodModItems.REGISTRY.register(modEventBus);
		DinosaurmodModTabs.REGISTRY.register(modEventBus);
	}
}
