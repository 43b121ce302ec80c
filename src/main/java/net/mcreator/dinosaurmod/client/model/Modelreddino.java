/*
 * Geometry for the red dinosaur's model. The red renderer bakes this layer by its location, and
 * the animations come from DinosaurModel.
 */
package net.mcreator.dinosaurmod.client.model;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.resources.Identifier;

public class Modelreddino extends DinosaurModel {
	/**
	 * The key the layer is baked under. RedDinosaurRenderer passes this key to bakeLayer.
	 */
	public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(Identifier.fromNamespaceAndPath("dinosaurmod", "modelreddino"), "main");

	/**
	 * root must be baked from this class's layer, because the base constructor bakes the
	 * animations against it.
	 */
	public Modelreddino(ModelPart root) {
		super(root);
	}

	public static LayerDefinition createBodyLayer() {
		MeshDefinition meshdefinition = new MeshDefinition();
		// The shape is art: a blank placeholder of one body part with one box.
		meshdefinition.getRoot().addOrReplaceChild("body", CubeListBuilder.create().addBox(-8f, -16f, -8f, 16f, 16f, 16f), PartPose.ZERO);
		// Unfolded, a 16-unit cube's faces take 2 × (16 + 16) = 64 by 16 + 16 = 32 pixels from
		// texture offset 0,0, so they fit this 64 by 64 texture.
		return LayerDefinition.create(meshdefinition, 64, 64);
	}
}
