/*
 * Draws the rare dinosaur. Each frame, a DinosaurModel.State is filled from the entity, and the
 * Modelraredino model poses and animates from that state under one fixed texture.
 */
package net.mcreator.dinosaurmod.client.renderer;

import net.mcreator.dinosaurmod.client.model.DinosaurModel;
import net.mcreator.dinosaurmod.client.model.Modelraredino;
import net.mcreator.dinosaurmod.entity.RareDinosaurEntity;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;

public class RareDinosaurRenderer extends MobRenderer<RareDinosaurEntity, DinosaurModel.State, Modelraredino> {
	public RareDinosaurRenderer(EntityRendererProvider.Context context) {
		// The third argument, 2.5, is the shadow radius.
		super(context, new Modelraredino(context.bakeLayer(Modelraredino.LAYER_LOCATION)), 2.5f);
	}

	@Override
	public DinosaurModel.State createRenderState() {
		return new DinosaurModel.State();
	}

	@Override
	public void extractRenderState(RareDinosaurEntity entity, DinosaurModel.State state, float partialTick) {
		// super fills the living-entity fields first. The three animation states are then copied,
		// so the model reads the state and never the entity.
		super.extractRenderState(entity, state, partialTick);
		state.copyFrom(entity.animationState0, entity.animationState2, entity.animationState3);
	}

	@Override
	public Identifier getTextureLocation(DinosaurModel.State state) {
		// Every state gets the same texture, whatever the entity is doing.
		return Identifier.parse("dinosaurmod:textures/entities/rare_dinosaur.png");
	}
}
