/*
 * Creates the shell block and, in onInitialize, registers its block entity type, the block itself
 * under one shared identifier, and an energy lookup that routes a shell's energy to its machine.
 */
package uk.co.pelnonia.f_tech.machines.machine_shell;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_7923;

import team.reborn.energy.api.EnergyStorage;

public class MachineShellBlockInit {
    public static final MachineShellBlock MACHINE_SHELL_BLOCK = new MachineShellBlock(
        FabricBlockSettings.create()
            .mapColor(class_3620.field_15978)
            .sounds(class_2498.field_11533).strength(0.8f).nonOpaque()
    );

    public static final class_2960 MACHINE_SHELL_IDENTIFIER = new class_2960("f_tech_core", "machine_shell_block");
    /**
     * Stays null until onInitialize runs, and the shell block entity constructor passes it to its
     * superclass, so shells depend on that call having happened first.
     */
    public static class_2591<MachineShellBlockEntity> MACHINE_SHELL_BLOCK_ENTITY;
    public static void onInitialize() {
        MACHINE_SHELL_BLOCK_ENTITY = class_2378.method_10230(
            class_7923.field_41181,
            MACHINE_SHELL_IDENTIFIER,
            FabricBlockEntityTypeBuilder.create(
                MachineShellBlockEntity::new,
                MACHINE_SHELL_BLOCK
            ).build(null)
        );

        class_2378.method_10230(class_7923.field_41175, MACHINE_SHELL_IDENTIFIER, MACHINE_SHELL_BLOCK);

        // Registered after the type is assigned because the lookup needs it; the side argument is
        // ignored, so every face exposes the machine's _energyStorage.
        EnergyStorage.SIDED.registerForBlockEntity(
            (myBlockEntity, direction) -> myBlockEntity.getBlockEntity()._energyStorage,
            MACHINE_SHELL_BLOCK_ENTITY
        );
    }
}
