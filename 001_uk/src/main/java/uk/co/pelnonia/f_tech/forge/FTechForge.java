package uk.co.pelnonia.f_tech.forge;

import dev.architectury.platform.forge.EventBuses;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import uk.co.pelnonia.f_tech.FTech;

@Mod(FTech.MOD_ID)
public class FTechForge {
    /**
     * The mod bus must be handed to Architectury before FTech.init() creates registrations that
     * need it.
     */
    public FTechForge() {
        // Submit our event bus to let Architectury API register our content on the right time.
        EventBuses.registerModEventBus(FTech.MOD_ID, FMLJavaModLoadingContext.get().getModEventBus());
        // Run our common setup.
        FTech.init();
    }
}
