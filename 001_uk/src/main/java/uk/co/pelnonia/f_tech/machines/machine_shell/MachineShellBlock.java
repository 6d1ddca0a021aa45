/*
 * Points a block at a machine block entity by storing, in three block-state integers, the offset
 * from itself to that machine's block. On the server an interaction resolves the offset and opens
 * the machine's menu, and removing the shell also overwrites the machine's position.
 * MachineShellBlockEntity decodes the same properties with the same constant, so the two must
 * change together.
 */
package uk.co.pelnonia.f_tech.machines.machine_shell;

import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlockEntity;

public class MachineShellBlock extends BaseEntityBlock {

    /**
     * Subtracted from each stored value to get a signed offset, so the 1..25 property range maps
     * to offsets of -14..10.
     */
    public static int SHELL_INT_PROPERTY_OFFSET = 15;
    public static final IntegerProperty X_OFFSET = IntegerProperty.m_61631_("x_offset", 1, 25);
    public static final IntegerProperty Y_OFFSET = IntegerProperty.m_61631_("y_offset", 1, 25);
    public static final IntegerProperty Z_OFFSET = IntegerProperty.m_61631_("z_offset", 1, 25);

    public MachineShellBlock(BlockBehaviour.Properties settings) {
        super(settings);

        // All three values default to 1, which decodes to an offset of (-14, -14, -14) unless the
        // placer sets other values.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(X_OFFSET, 1)
                .m_61124_(Y_OFFSET, 1)
                .m_61124_(Z_OFFSET, 1)
        );
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(X_OFFSET);
        builder.m_61104_(Y_OFFSET);
        builder.m_61104_(Z_OFFSET);
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new MachineShellBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!world.f_46443_) {
            if (player instanceof ServerPlayer serverPlayer) {
                // Example: values 13, 15 and 17 on a shell at (100, 64, 100) give offsets (-2, 0,
                // 2) and a machine at (98, 64, 102).
                int xOffset = state.m_61143_(X_OFFSET) - SHELL_INT_PROPERTY_OFFSET;
                int yOffset = state.m_61143_(Y_OFFSET) - SHELL_INT_PROPERTY_OFFSET;
                int zOffset = state.m_61143_(Z_OFFSET) - SHELL_INT_PROPERTY_OFFSET;

                BlockPos machinePos = pos.m_7918_(xOffset, yOffset, zOffset);

                // With no block entity at the target no menu opens, yet SUCCESS is still returned
                // on both sides.
                AbstractMachineBlockEntity blockEntity = (AbstractMachineBlockEntity) world.m_7702_(machinePos);
                if (blockEntity != null) {
                    // Only the machine position goes into the buffer, and the client-side menu
                    // factory must read it back.
                    MenuRegistry.openExtendedMenu(serverPlayer, blockEntity, buf -> buf.m_130064_(machinePos));
                }
            }
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        int xOffset = state.m_61143_(X_OFFSET) - SHELL_INT_PROPERTY_OFFSET;
        int yOffset = state.m_61143_(Y_OFFSET) - SHELL_INT_PROPERTY_OFFSET;
        int zOffset = state.m_61143_(Z_OFFSET) - SHELL_INT_PROPERTY_OFFSET;

        // The machine position is overwritten with the default state of Blocks.f_50016_ whatever
        // the shell's new state is; flag 3 asks for neighbour updates and a client sync.
        world.m_7731_(
                pos.m_7918_(xOffset, yOffset, zOffset),
                Blocks.f_50016_.m_49966_(),
                3
        );

        super.m_6810_(state, world, pos, newState, moved);
    }
}
