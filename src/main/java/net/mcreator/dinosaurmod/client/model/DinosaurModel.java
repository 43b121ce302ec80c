package net.mcreator.dinosaurmod.client.model;

import net.minecraft.client.animation.AnimationDefinition;
import net.minecraft.client.animation.KeyframeAnimation;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

/**
 * What the four dinosaur models share: each frame plays the entity's idle animation (state 0, looping) and its two
 * attack animations (states 2 and 3). Keyframes are art, so all three are blank placeholders.
 */
public abstract class DinosaurModel extends EntityModel<DinosaurModel.State> {
	private static final AnimationDefinition IDLE = AnimationDefinition.Builder.withLength(1f).looping().build();
	private static final AnimationDefinition ATTACK = AnimationDefinition.Builder.withLength(1f).build();
	private final KeyframeAnimation idle;
	private final KeyframeAnimation attack2;
	private final KeyframeAnimation attack3;

	protected DinosaurModel(ModelPart root) {
		super(root);
		this.idle = IDLE.bake(root);
		this.attack2 = ATTACK.bake(root);
		this.attack3 = ATTACK.bake(root);
	}

	@Override
	public void setupAnim(State state) {
		super.setupAnim(state);
		this.idle.apply(state.animationState0, state.ageInTicks);
		this.attack2.apply(state.animationState2, state.ageInTicks);
		this.attack3.apply(state.animationState3, state.ageInTicks);
	}

	/**
	 * The render state of a dinosaur: the living one, plus copies of the entity's three animation states.
	 */
	public static class State extends LivingEntityRenderState {
		public final AnimationState animationState0 = new AnimationState();
		public final AnimationState animationState2 = new AnimationState();
		public final AnimationState animationState3 = new AnimationState();

		public void copyFrom(AnimationState animationState0, AnimationState animationState2, AnimationState animationState3) {
			this.animationState0.copyFrom(animationState0);
			this.animationState2.copyFrom(animationState2);
			this.animationState3.copyFrom(animationState3);
		}
	}
}
