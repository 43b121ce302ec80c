/*
 * Client-only subscriber that binds each of the four registered entity types to its renderer
 * constructor when renderer registration runs. Dist.CLIENT keeps these renderer classes off a
 * dedicated server.
 */
package net.mcreator.dinosaurmod.init;

import net.mcreator.dinosaurmod.client.renderer.BlueDinosaurRenderer;
import net.mcreator.dinosaurmod.client.renderer.GreenDinosaurRenderer;
import net.mcreator.dinosaurmod.client.renderer.RareDinosaurRenderer;
import net.mcreator.dinosaurmod.client.renderer.RedDinosaurRenderer;
import net.minecraft.world.entity.EntityType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

@EventBusSubscriber(Dist.CLIENT)
public class DinosaurmodModEntityRenderers {
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// A constructor reference is passed instead of an instance, so the game builds each
		// renderer later with its own context. The entity holder must already be filled, which is
		// true once entity types are registered.
		event.registerEntityRenderer(DinosaurmodModEntities.GREEN_DINOSAUR.get(), GreenDinosaurRenderer::new);
		event.registerEntityRenderer(DinosaurmodModEntities.RED_DINOSAUR.get(), RedDinosaurRenderer::new);
		event.registerEntityRenderer(DinosaurmodModEntities.BLUE_DINOSAUR.get(), BlueDinosaurRenderer::new);
		event.registerEntityRenderer(DinosaurmodModEntities.RARE_DINOSAUR.get(), RareDinosaurRenderer::new);
	}
}
