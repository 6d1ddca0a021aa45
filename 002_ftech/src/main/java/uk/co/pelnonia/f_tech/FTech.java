/*
 * Mod entry point. It registers the machine shell blocks, then the test machine's objects, then a
 * creative tab whose icon and only entry is the test machine block.
 */
package uk.co.pelnonia.f_tech;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlockInit;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineInit;

public class FTech implements ModInitializer {
	public static final String MOD_ID = "f_tech_core";

	/**
	 * Built when the class loads, so the test machine's block exists before the item group below
	 * refers to it.
	 */
	public static final TestMachineInit TEST_MACHINE = new TestMachineInit();

	// == Item Group Registration ==
	public static final class_1761 ITEM_GROUP = FabricItemGroup.builder()
		.method_47320(() -> new class_1799(TEST_MACHINE.getBlock()))
		.method_47321(class_2561.method_43471("itemGroup.f_tech_core.items"))
		.method_47317((context, entries) -> {
			entries.method_45421(TEST_MACHINE.getBlock());
		}).method_47324();


	@Override
	public void onInitialize() {

		MachineShellBlockInit.onInitialize();

		TEST_MACHINE.onInitialize();


		//MAIN ITEM GROUP TAB
		class_2378.method_10230(
			class_7923.field_44687,
			new class_2960(MOD_ID, "main_creative_inventory_tab"),
			ITEM_GROUP
		);
	}
}
