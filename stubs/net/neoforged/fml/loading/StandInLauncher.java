// Plain stand-in for the host: what NeoForge's loader and the Minecraft game do when they load the mod, and no more.
package net.neoforged.fml.loading;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public class StandInLauncher {
	// What the host collected while loading, for runs and tests to read.
	public static final Map<ResourceKey<CreativeModeTab>, List<Item>> TAB_CONTENTS = new LinkedHashMap<>();
	public static final Map<ModelLayerLocation, LayerDefinition> LAYERS = new LinkedHashMap<>();
	public static final Map<EntityType<?>, EntityRenderer<?, ?>> RENDERERS = new LinkedHashMap<>();
	private static String modId;

	// Loads the mod once per JVM, as NeoForge does at start: the first call decides whether it plays the client.
	public static synchronized void load(Dist dist) throws Exception {
		if (modId != null)
			return;
		// The game fills its registries with the vanilla entries before any mod loads.
		for (Class<?> vanilla : List.of(SoundEvents.class, EntityType.class, Items.class))
			Class.forName(vanilla.getName(), true, vanilla.getClassLoader());
		IEventBus bus = BusBuilder.builder().build();
		for (Class<?> modClass : modClasses()) {
			if (modClass.isAnnotationPresent(Mod.class)) {
				modId = modClass.getAnnotation(Mod.class).value();
				// Only a constructor taking the bus is tried, while NeoForge also accepts
				// constructors taking the mod container or Dist.
				modClass.getConstructor(IEventBus.class).newInstance(bus);
			}
			// Every event here passes through this one bus, while NeoForge keeps a bus for each
			// mod beside its game bus.
			if (modClass.isAnnotationPresent(EventBusSubscriber.class) && List.of(modClass.getAnnotation(EventBusSubscriber.class).value()).contains(dist))
				bus.register(modClass);
		}
		bus.post(new RegisterEvent(Registries.SOUND_EVENT, BuiltInRegistries.SOUND_EVENT));
		bus.post(new RegisterEvent(Registries.ENTITY_TYPE, BuiltInRegistries.ENTITY_TYPE));
		bus.post(new RegisterEvent(Registries.ITEM, BuiltInRegistries.ITEM));
		bus.post(new RegisterEvent(Registries.CREATIVE_MODE_TAB, BuiltInRegistries.CREATIVE_MODE_TAB));
		bus.post(new EntityAttributeCreationEvent());
		bus.post(new RegisterSpawnPlacementsEvent());
		for (ResourceKey<CreativeModeTab> tab : CreativeModeTabs.VANILLA) {
			List<Item> contents = new ArrayList<>();
			bus.post(new BuildCreativeModeTabContentsEvent(tab, contents));
			TAB_CONTENTS.put(tab, contents);
		}
		if (dist == Dist.CLIENT) {
			bus.post(new EntityRenderersEvent.RegisterLayerDefinitions(LAYERS));
			Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
			bus.post(new EntityRenderersEvent.RegisterRenderers(providers));
			EntityRendererProvider.Context context = new EntityRendererProvider.Context(LAYERS);
			providers.forEach((type, provider) -> RENDERERS.put(type, provider.create(context)));
		}
	}

	// The mod's classes: every class beside its META-INF/neoforge.mods.toml, as the loader scans a mod file.
	private static List<Class<?>> modClasses() throws Exception {
		ClassLoader loader = StandInLauncher.class.getClassLoader();
		Path root = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()).getParent().getParent();
		List<Class<?>> classes = new ArrayList<>();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : files.filter(file -> file.toString().endsWith(".class")).toList()) {
				String name = root.relativize(file).toString().replace(File.separatorChar, '.');
				classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, loader));
			}
		}
		return classes;
	}

	// Prints what the mod registered, then runs a short night in a stand-in level with one player and prints what happened.
	public static void main(String[] args) throws Exception {
		load(Dist.CLIENT);
		List<EntityType<?>> types = own(BuiltInRegistries.ENTITY_TYPE).stream().map(BuiltInRegistries.ENTITY_TYPE::getValue).toList();
		System.out.println("Loaded " + modId + ". Sounds: " + own(BuiltInRegistries.SOUND_EVENT) + "; entity types: " + types + "; items: " + own(BuiltInRegistries.ITEM));
		TAB_CONTENTS.forEach((tab, contents) -> System.out.println("Creative tab " + tab.location() + ": " + contents));
		RENDERERS.forEach((type, renderer) -> System.out.println("Renderer for " + type + ": " + renderer.getClass().getSimpleName()));
		ServerLevel level = new ServerLevel();
		Player player = new Player(level);
		level.addFreshEntity(player);
		System.out.println("Night falls (light " + level.light + ", " + level.difficulty + ") on one player at " + player.position());
		for (int i = 0; i < types.size(); i++) {
			BlockPos pos = new BlockPos(12 * i - 18, 0, 12);
			boolean spawns = SpawnPlacements.checkSpawnRules(types.get(i), level, EntitySpawnReason.NATURAL, pos, level.random);
			if (spawns) {
				Entity entity = types.get(i).create(level, EntitySpawnReason.NATURAL);
				entity.setPos(pos.getX(), pos.getY(), pos.getZ());
				level.addFreshEntity(entity);
			}
			System.out.println(types.get(i) + (spawns ? " spawned at " : " may not spawn at ") + pos);
		}
		for (int tick = 0; tick < 200; tick++)
			level.tick();
		System.out.println("After 200 ticks the player " + (player.isAlive() ? "has health " + player.getHealth() : "is dead"));
		for (Entity entity : level.getEntities())
			if (entity instanceof Mob mob)
				System.out.println(mob.getType() + " at " + mob.position() + ", health " + mob.getHealth() + ", target " + (mob.getTarget() == null ? "none" : mob.getTarget().getType()));
		report("Sounds", level.sounds);
		report("Particles", level.particles);
		report("Explosions", level.explosions);
	}

	private static void report(String what, List<Level.Happening> happenings) {
		System.out.println(what + ": " + happenings.stream().collect(Collectors.groupingBy(Level.Happening::what, TreeMap::new, Collectors.counting())));
	}

	private static List<Identifier> own(Registry<?> registry) {
		return registry.keySet().stream().filter(id -> id.namespace().equals(modId)).toList();
	}
}
