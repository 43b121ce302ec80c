/*
 * Draws the red dinosaur. Each frame, a DinosaurModel.State is filled from the entity, and the
 * Modelreddino model poses and animates from that state under one fixed texture.
 */
package net.mcreator.dinosaurmod.client.renderer;

import net.mcreator.dinosaurmod.client.model.DinosaurModel;
import net.mcreator.dinosaurmod.client.model.Modelreddino;
import net.mcreator.dinosaurmod.entity.RedDinosaurEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class RedDinosaurRenderer extends MobRenderer<RedDinosaurEntity, DinosaurModel.State, Modelreddino> {
	public RedDinosaurRenderer(EntityRendererProvider.Context context) {
		// The third argument, 2.5, is the shadow radius.
		super(context, new Modelreddino(context.bakeLayer(Modelreddino.LAYER_LOCATION)), 2.5f);
	}

	@Override
	public DinosaurModel.State createRenderState() {
		return new DinosaurModel.State();
	}

	@Override
	public void extractRenderState(RedDinosaurEntity entity, DinosaurModel.State state, float partialTick) {
		// super fills the living-entity fields first. The three animation states are then copied,
		// so the model reads the state and never the entity.
		super.extractRenderState(entity, state, partialTick);
		state.copyFrom(entity.animationState0, entity.animationState2, entity.animationState3);
	}

	@Override
	public Identifier getTextureLocation(DinosaurModel.State state) {
		// Every state gets the same texture, whatever the entity is doing.
		return Identifier.parse("dinosaurmod:textures/entities/red_dinosaur.png");
	}
}
