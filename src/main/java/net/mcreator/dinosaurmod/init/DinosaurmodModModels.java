/*
 * Client-side subscriber that registers the mesh factories for the four entity models under their
 * layer locations. Those layers can then be looked up by location once they are built.
 */
package net.mcreator.dinosaurmod.init;

import net.mcreator.dinosaurmod.client.model.Modeldino_grouped;
import net.mcreator.dinosaurmod.client.model.Modelraredino;
import net.mcreator.dinosaurmod.client.model.Modelreddino;
import net.mcreator.dinosaurmod.client.model.Modelspino;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class DinosaurmodModModels {
	@SubscribeEvent
	public static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		// Each location is paired with its own class's createBodyLayer factory, which the event
		// calls later to build that layer.
		event.registerLayerDefinition(Modelraredino.LAYER_LOCATION, Modelraredino::createBodyLayer);
		event.registerLayerDefinition(Modelspino.LAYER_LOCATION, Modelspino::createBodyLayer);
		event.registerLayerDefinition(Modeldino_grouped.LAYER_LOCATION, Modeldino_grouped::createBodyLayer);
		event.registerLayerDefinition(Modelreddino.LAYER_LOCATION, Modelreddino::createBodyLayer);
	}
}
