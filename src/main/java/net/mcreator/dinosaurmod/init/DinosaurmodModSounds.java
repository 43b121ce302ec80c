/*
 * Registers a single sound event, dinosaurmod:stomp, in a deferred sound register.
 */
package net.mcreator.dinosaurmod.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class DinosaurmodModSounds {
	public static final DeferredRegister<SoundEvent> REGISTRY = DeferredRegister.create(Registries.SOUND_EVENT, "dinosaurmod");
	/**
	 * With a variable range event, the hearing distance grows with the volume the sound is played
	 * at instead of staying fixed.
	 */
	public static final DeferredHolder<SoundEvent, SoundEvent> STOMP = REGISTRY.register("stomp", () -> SoundEvent.createVariableRangeEvent(Identifier.fromNamespaceAndPath("dinosaurmod", "stomp")));
}
