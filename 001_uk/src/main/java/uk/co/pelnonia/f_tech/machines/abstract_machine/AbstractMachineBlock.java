/*
 * Base block for machines that fill a box of cells around a core position, sized by six extents
 * fixed at construction. Placement is allowed only if every other cell in the box passes
 * m_247087_. After placement those cells are filled with MachineShellBlock states that record the
 * way back to the core. When the block is replaced by another block, the block entity's contents
 * are dropped and the cells are cleared again. Right-clicking on the server opens the block
 * entity's menu through Architectury and sends the core position to the client.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import dev.architectury.registry.menu.MenuRegistry;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlock;
import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlockInit;

public abstract class AbstractMachineBlock extends BaseEntityBlock {
    /**
     * Offsets of the box relative to the core, inclusive at both ends. The constructor keeps each
     * min within -10..0 and each max within 0..10.
     */
    public final int _extendMinX;
    public final int _extendMaxX;
    public final int _extendMinY;
    public final int _extendMaxY;
    public final int _extendMinZ;
    public final int _extendMaxZ;

    protected AbstractMachineBlock(BlockBehaviour.Properties settings) {
        // The default box is x -1..1, y 0..2, z -1..1. That is a 3 by 3 by 3 cube with the core at
        // the centre of its bottom layer, leaving 26 other cells.
        this(settings, -1, 1, 0, 2, -1, 1);
    }

    protected AbstractMachineBlock(BlockBehaviour.Properties settings,int extendMinX, int extendMaxX, int extendMinY, int extendMaxY, int extendMinZ, int extendMaxZ) {
        super(settings);

        // Throws on any extent outside its range, so the box always contains the core and spans at
        // most 21 cells per axis (-10..10).
        if(extendMinX > 0) throw new IllegalArgumentException("extendMinX cannot be more than 0");
        if(extendMinX < -10) throw new IllegalArgumentException("extendMinX cannot be less than -10");

        if(extendMinY > 0) throw new IllegalArgumentException("extendMinY cannot be more than 0");
        if(extendMinY < -10) throw new IllegalArgumentException("extendMinY cannot be less than -10");

        if(extendMinZ > 0) throw new IllegalArgumentException("extendMinZ cannot be more than 0");
        if(extendMinZ < -10) throw new IllegalArgumentException("extendMinZ cannot be less than -10");

        if(extendMaxX < 0) throw new IllegalArgumentException("extendMaxX cannot be less than 0");
        if(extendMaxX > 10) throw new IllegalArgumentException("extendMaxX cannot be more than 10");

        if(extendMaxY < 0) throw new IllegalArgumentException("extendMaxY cannot be less than 0");
        if(extendMaxY > 10) throw new IllegalArgumentException("extendMaxY cannot be more than 10");

        if(extendMaxZ < 0) throw new IllegalArgumentException("extendMaxZ cannot be less than 0");
        if(extendMaxZ > 10) throw new IllegalArgumentException("extendMaxZ cannot be more than 10");

        _extendMinX = extendMinX;
        _extendMaxX = extendMaxX;

        _extendMinY = extendMinY;
        _extendMaxY = extendMaxY;

        _extendMinZ = extendMinZ;
        _extendMaxZ = extendMaxZ;
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader world, BlockPos pos) {
        // Visits every offset in the box and returns false as soon as any cell other than the core
        // fails m_247087_. For the default box that is up to 26 state lookups.
        for (int x = _extendMinX; x <= _extendMaxX; x++) {
            for (int y = _extendMinY; y <= _extendMaxY; y++) {
                for (int z = _extendMinZ; z <= _extendMaxZ; z++) {
                    if(x == 0 && y == 0 && z == 0) continue;
                    if(!world.m_8055_(pos.m_7918_(x, y, z)).m_247087_()) return false;
                }
            }
        }

        return true;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level world, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The menu opens only when world.f_46443_ is false and the player is a ServerPlayer.
        // SUCCESS is returned in every case.
        if(!world.f_46443_) {
            if(player instanceof ServerPlayer serverPlayer) {
                // The cast is unchecked, so the block entity here must be an
                // AbstractMachineBlockEntity or null.
                AbstractMachineBlockEntity blockEntity = (AbstractMachineBlockEntity) world.m_7702_(pos);

                if(blockEntity != null) {
                    // The buffer callback writes pos, so the menu on the receiving side can find
                    // the same block entity.
                    MenuRegistry.openExtendedMenu(serverPlayer, blockEntity, buf -> buf.m_130064_(pos));
                }
            }
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    @Nullable
    public static <T extends BlockEntity> BlockEntityTicker<T> checkType(Level world, BlockEntityType<T> givenType, BlockEntityType<? extends AbstractMachineBlockEntity> expectedType) {
        // Returns no ticker when world.f_46443_ is true. Otherwise it passes both types and
        // AbstractMachineBlockEntity::serverTick to m_152132_, so a subclass passes its own
        // registered type as expectedType.
        return world.f_46443_ ? null : BaseEntityBlock.m_152132_(givenType, expectedType, AbstractMachineBlockEntity::serverTick);
    }

    @Override
    public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean moved) {
        // Cleanup runs only when the new state belongs to a different block. A change that keeps
        // the same block leaves the contents and shell cells in place.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = world.m_7702_(pos);

            if (blockEntity instanceof AbstractMachineBlockEntity machineBlockEntity) {
                // Inventory contents are dropped at pos before the surrounding cells are cleared.
                Containers.m_19002_(world, pos, machineBlockEntity);
            }

            for (int x = _extendMinX; x <= _extendMaxX; x++) {
                for (int y = _extendMinY; y <= _extendMaxY; y++) {
                    for (int z = _extendMinZ; z <= _extendMaxZ; z++) {
                        if(x == 0 && y == 0 && z == 0) continue;
                        // Every cell of the box except the core is set to the default state of
                        // Blocks.f_50016_ with flag 3, whatever it currently holds.
                        world.m_7731_(pos.m_7918_(x, y, z), Blocks.f_50016_.m_49966_(), 3);
                    }
                }
            }
        }

        // The superclass call comes last, after the block entity has been read for its contents.
        super.m_6810_(state, world, pos, newState, moved);
    }

    @Override
    public void m_6402_(Level world, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack itemStack) {
        // Uses the same extents as the placement check, so the shell matches exactly the space
        // that was tested. For a shell at offset (1, 2, -1) the stored values are -1, -2 and 1,
        // each plus SHELL_INT_PROPERTY_OFFSET. Subtracting that offset again gives the step from
        // the shell back to the core.
        for (int x = _extendMinX; x <= _extendMaxX; x++) {
            for (int y = _extendMinY; y <= _extendMaxY; y++) {
                for (int z = _extendMinZ; z <= _extendMaxZ; z++) {
                    if(x == 0 && y == 0 && z == 0) continue;
                    // Each shell block stores the offset back to the machine's core block
                    world.m_7731_(
                            pos.m_7918_(x, y, z),
                            MachineShellBlockInit.MACHINE_SHELL_BLOCK.get().m_49966_()
                                .m_61124_(MachineShellBlock.X_OFFSET, -x + MachineShellBlock.SHELL_INT_PROPERTY_OFFSET)
                                .m_61124_(MachineShellBlock.Y_OFFSET, -y + MachineShellBlock.SHELL_INT_PROPERTY_OFFSET)
                                .m_61124_(MachineShellBlock.Z_OFFSET, -z + MachineShellBlock.SHELL_INT_PROPERTY_OFFSET),
                            3);
                }
            }
        }
    }
}
