/*
 * Checks after Host.boot() that four model layers and four renderers are registered, and that each
 * dinosaur, spawned and ticked once, yields a render state, renders with its first animation
 * started and names a texture that is present on the classpath.
 */
package net.mcreator.dinosaurmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.mcreator.dinosaurmod.client.model.DinosaurModel;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.neoforged.fml.loading.StandInLauncher;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class RenderersTest {
	@BeforeAll
	static void boot() throws Exception {
		Host.boot();
	}

	@Test
	@SuppressWarnings("unchecked")
	void eachDinosaurHasARendererThatBakesItsModelAndRendersAFrameWithAShippedTexture() {
		// Only each layer's model id is compared, and as a set, so neither the layer name nor the
		// order of registration matters.
		assertEquals(Set.of("dinosaurmod:modeldino_grouped", "dinosaurmod:modelreddino", "dinosaurmod:modelspino", "dinosaurmod:modelraredino"),
				StandInLauncher.LAYERS.keySet().stream().map(layer -> layer.model().toString()).collect(Collectors.toSet()));
		assertEquals(4, StandInLauncher.RENDERERS.size());
		Level client = new Level(true);
		for (String name : List.of("green_dinosaur", "red_dinosaur", "blue_dinosaur", "rare_dinosaur")) {
			EntityType<?> type = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("dinosaurmod", name));
			LivingEntity dinosaur = (LivingEntity) Host.spawn(client, type, 0, 0, 0);
			Host.tick(client, 1);
			// This is an unchecked cast. A renderer whose state is not DinosaurModel.State fails
			// with a ClassCastException only on the next line, when the state is assigned.
			LivingEntityRenderer<LivingEntity, DinosaurModel.State, ?> renderer = (LivingEntityRenderer<LivingEntity, DinosaurModel.State, ?>) StandInLauncher.RENDERERS.get(type);
			// This builds a new state and copies the position and the age into it; the age is
			// tickCount plus the partial tick of 0.
			DinosaurModel.State state = renderer.createRenderState(dinosaur, 0f);
			renderer.render(state);
			assertTrue(state.animationState0.isStarted(), name);
			Identifier texture = renderer.getTextureLocation(state);
			assertEquals("dinosaurmod:textures/entities/" + name + ".png", texture.toString());
			// The id maps to a classpath resource as /assets/namespace/path, so
			// dinosaurmod:textures/entities/red_dinosaur.png becomes
			// /assets/dinosaurmod/textures/entities/red_dinosaur.png.
			assertNotNull(getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()), texture.toString());
		}
	}
}
