/*
 * Registers the shell block and its block entity type under the mod id through Architectury
 * deferred registers; neither exists in the game registries until register() runs.
 */
package uk.co.pelnonia.f_tech.machines.machine_shell;

import dev.architectury.registry.registries.DeferredRegister;
import dev.architectury.registry.registries.RegistrySupplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

import uk.co.pelnonia.f_tech.FTech;

public class MachineShellBlockInit {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(FTech.MOD_ID, Registries.f_256747_);
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(FTech.MOD_ID, Registries.f_256922_);

    /**
     * The name machine_shell_block is reused for the block entity type, which works because the
     * two entries live in separate registries.
     */
    public static final RegistrySupplier<MachineShellBlock> MACHINE_SHELL_BLOCK = BLOCKS.register("machine_shell_block", () -> new MachineShellBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60918_(SoundType.f_56743_).m_60978_(0.8f).m_60955_()));

    /**
     * MACHINE_SHELL_BLOCK.get() sits inside the supplier so it is only called once the block has
     * been registered, which is why BLOCKS.register() comes first in register().
     */
    public static final RegistrySupplier<BlockEntityType<MachineShellBlockEntity>> MACHINE_SHELL_BLOCK_ENTITY = BLOCK_ENTITIES.register("machine_shell_block",
        () -> BlockEntityType.Builder.m_155273_(MachineShellBlockEntity::new, MACHINE_SHELL_BLOCK.get()).m_58966_(null)
    );

    public static void register(){
        BLOCKS.register();
        BLOCK_ENTITIES.register();
    }
}
