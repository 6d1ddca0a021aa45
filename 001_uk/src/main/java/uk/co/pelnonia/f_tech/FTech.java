/*
 * Sets up the mod's common registrations. init runs the register calls of the machine shell, test
 * machine, drill and tablet set-up classes, then registers CREATIVE_TABS. That register's single
 * entry builds a creative tab listing the tablet and five drills.
 */
package uk.co.pelnonia.f_tech;

import dev.architectury.registry.CreativeTabRegistry;
import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import uk.co.pelnonia.f_tech.drills.DrillsInit;
import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlockInit;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineInit;
import uk.co.pelnonia.f_tech.tablet.TabletInit;

public class FTech {
	public static final String MOD_ID = "f_tech_core";
	/**
	 * Entries added to CREATIVE_TABS are only queued until its register() call at the end of init.
	 */
	public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS = DeferredRegister.create(
		MOD_ID,
		Registries.f_279569_
	);

	/**
	 * The tab is built inside a supplier, so the .get() calls on the drill and tablet suppliers
	 * run only when the tab itself is created, not when this class loads. Entries are handed to
	 * entries in the order written.
	 */
	public static final RegistrySupplier<CreativeModeTab> ITEM_GROUP = CREATIVE_TABS.register(
		"main_creative_inventory_tab",
		() -> CreativeTabRegistry.create(builder -> {
			builder
				.m_257941_(Component.m_237115_("itemGroup." + FTech.MOD_ID + ".items"))
				.m_257737_(() -> new ItemStack(DrillsInit.DIAMOND_TIPPED_NETHERITE_DRILL.get()))
				.m_257501_((enabledFeatures, entries) -> {
					entries.m_246326_(TabletInit.INFORMATION_TABLET.get());

					entries.m_246326_(DrillsInit.IRON_DRILL.get());
					entries.m_246326_(DrillsInit.COPPER_DRILL.get());
					entries.m_246326_(DrillsInit.GOLD_DRILL.get());
					entries.m_246326_(DrillsInit.NETHERITE_DRILL.get());
					entries.m_246326_(DrillsInit.DIAMOND_TIPPED_NETHERITE_DRILL.get());
				});
		})
	);

	public static void init(){
		MachineShellBlockInit.register();
		TestMachineInit.register();

		DrillsInit.register();

		TabletInit.register();

		CREATIVE_TABS.register();
	}
}
