/*
 * Starts the mod under the loader named by the first argument. It then prints each registry's path
 * with the mod's own entries and their class names, and finally the creative tab's title and each
 * item's description id.
 */
package uk.co.pelnonia.f_tech.example;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.fml.loading.FMLLoader;

import uk.co.pelnonia.f_tech.FTech;

/** The host's part: starts the mod under the Forge or the Fabric stand-in and prints what it registered. */
public class StartMod {
    public static void main(String[] args) throws Exception {
        // No argument gives an empty name, which falls to the usage message and exit status 2.
        String loader = args.length > 0 ? args[0] : "";
        switch (loader) {
            case "forge" -> FMLLoader.start();
            case "fabric" -> FabricLoaderImpl.start();
            default -> {
                System.err.println("usage: StartMod forge|fabric");
                System.exit(2);
            }
        }

        for (Registry<?> registry : Registry.all()) {
            System.out.println(registry.key.location().m_135815_() + ":");
            registry.entries().forEach((id, entry) -> {
                // Only ids whose compared part equals FTech.MOD_ID are printed, so other entries
                // are skipped.
                if (id.m_135827_().equals(FTech.MOD_ID)) {
                    System.out.println("  " + id + " " + entry.getClass().getSimpleName());
                }
            });
        }

        CreativeModeTab tab = FTech.ITEM_GROUP.get();
        System.out.println("creative tab " + tab.getDisplayName().getString() + ":");
        tab.getDisplayItems().forEach(stack -> System.out.println("  " + stack.m_41720_().getDescriptionId()));
    }
}
