// Plain stand-in for Minecraft's PartDefinition.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
	public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
		// The child is not kept here; Minecraft stores it under its name.
		return new PartDefinition();
	}

	public ModelPart bake() {
		return new ModelPart();
	}
}
