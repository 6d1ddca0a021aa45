/*
 * Fabric entry point: runs the shared mod setup, then registers machine energy storage with the
 * energy API.
 */
package uk.co.pelnonia.f_tech.fabric;

import net.fabricmc.api.ModInitializer;

import uk.co.pelnonia.f_tech.FTech;

public class FTechFabric implements ModInitializer {
    @Override
    public void onInitialize() {
        // Run our common setup.
        FTech.init();
        FabricEnergyCompat.register();
    }
}
