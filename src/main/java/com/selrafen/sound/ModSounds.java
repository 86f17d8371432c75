/*
 * Declares two sound events in the selrafen namespace through a Forge deferred register. The
 * RegistryObject fields hold SoundEvents only after register(eventBus) has attached the register
 * to the bus and registration has run, so get() on them has to wait until then.
 */
package com.selrafen.sound;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    // Sound registration
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = 
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "selrafen");
    
    // Sound events
    public static final RegistryObject<SoundEvent> PORTAL_SOUND = registerSoundEvent("portal_sound");
    public static final RegistryObject<SoundEvent> CONNECTION_SOUND = registerSoundEvent("connection_sound");
    
    private static RegistryObject<SoundEvent> registerSoundEvent(String name) {
        // The sound id uses the same "selrafen" namespace as the register, so each event
        // becomes selrafen:<name>.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("selrafen", name)));
    }
    
    /**
     * Loading ModSounds to make this call first runs the static field initialisers, so both sound
     * entries are already queued on SOUND_EVENTS when it is handed to the bus.
     */
    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
