// Plain stand-in for Minecraft's AnimationDefinition.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationDefinition(float lengthInSeconds, boolean looping) {
	public KeyframeAnimation bake(ModelPart root) {
		// Ignores root; Minecraft's bake binds the keyframes to the model's parts.
		return new KeyframeAnimation();
	}

	public static class Builder {
		private final float lengthInSeconds;
		private boolean looping;

		private Builder(float lengthInSeconds) {
			this.lengthInSeconds = lengthInSeconds;
		}

		public static Builder withLength(float lengthInSeconds) {
			return new Builder(lengthInSeconds);
		}

		public Builder looping() {
			looping = true;
			return this;
		}

		public AnimationDefinition build() {
			return new AnimationDefinition(lengthInSeconds, looping);
		}
	}
}
