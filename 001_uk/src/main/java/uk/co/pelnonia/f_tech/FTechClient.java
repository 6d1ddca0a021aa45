/*
 * Holds client-side constants and set-up: five drill model layer locations, each in a layer named
 * "main", a drill texture path, and a key mapping for the tablet. initClient binds the test
 * machine menu to its screen and registers the key through Architectury except on Forge. It also
 * adds a post-tick listener that opens the tablet screen when the key fires.
 */
package uk.co.pelnonia.f_tech;

import com.mojang.blaze3d.platform.InputConstants;

import dev.architectury.event.events.client.ClientTickEvent;
import dev.architectury.platform.Platform;
import dev.architectury.registry.client.keymappings.KeyMappingRegistry;
import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.resources.ResourceLocation;

import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineInit;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineScreen;
import uk.co.pelnonia.f_tech.tablet.TabletScreen;

public class FTechClient {
	public static final ModelLayerLocation IRON_DRILL_LAYER = new ModelLayerLocation(
		new ResourceLocation(FTech.MOD_ID, "iron_drill"),
		"main");

	public static final ModelLayerLocation COPPER_DRILL_LAYER = new ModelLayerLocation(
		new ResourceLocation(FTech.MOD_ID, "copper_drill"),
		"main");

	public static final ModelLayerLocation GOLD_DRILL_LAYER = new ModelLayerLocation(
		new ResourceLocation(FTech.MOD_ID, "gold_drill"),
		"main");

	public static final ModelLayerLocation NETHERITE_DRILL_LAYER = new ModelLayerLocation(
		new ResourceLocation(FTech.MOD_ID, "netherite_drill"),
		"main");

	public static final ModelLayerLocation DIAMOND_TIPPED_NETHERITE_DRILL_LAYER = new ModelLayerLocation(
		new ResourceLocation(FTech.MOD_ID, "diamond_tipped_netherite_drill"),
		"main");

	public static final ResourceLocation DRILL_TEXTURE = new ResourceLocation(FTech.MOD_ID, "textures/item/drill_textures.png");

	/**
	 * Both the name key and the category key are built from MOD_ID, and the key code passed is -1.
	 */
	public static final KeyMapping OPEN_TABLET_KEY = new KeyMapping(
		"key." + FTech.MOD_ID + ".open_tablet",
		InputConstants.Type.KEYSYM,
		-1,
		"key.categories." + FTech.MOD_ID
	);

	public static void initClient() {
		MenuRegistry.registerScreenFactory(TestMachineInit.TEST_MACHINE_MENU.get(), TestMachineScreen::new);

		// On Forge this call is skipped, so this method does not register the key there.
		if (!Platform.isForge()) {
			KeyMappingRegistry.register(OPEN_TABLET_KEY);
		}

		ClientTickEvent.CLIENT_POST.register(client -> {
			// The while loop handles every pending result of m_90859_ within one tick. A
			// TabletScreen is set only when client.f_91080_ is null, so presses while that field
			// holds another screen are consumed without effect.
			while (OPEN_TABLET_KEY.m_90859_()) {
				if(client.f_91080_== null){
					client.m_91152_(new TabletScreen());
                }
			}
		});

	}
}
