// Stand-in for Minecraft's SimpleSoundInstance: a sound played once, here a UI sound.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class SimpleSoundInstance implements SoundInstance {
    private final SoundEvent sound;

    private SimpleSoundInstance(SoundEvent sound) {
        this.sound = sound;
    }

    /**
     * The pitch is dropped here, unlike Minecraft, which plays the UI sound at it.
     */
    public static SimpleSoundInstance m_119752_(SoundEvent sound, float pitch) {
        return new SimpleSoundInstance(sound);
    }

    @Override
    public ResourceLocation getLocation() {
        return sound.getLocation();
    }
}
