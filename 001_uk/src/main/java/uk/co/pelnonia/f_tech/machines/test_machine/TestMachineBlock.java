/*
 * Defines the test machine block: it hands three pairs of bounds to AbstractMachineBlock, creates
 * a TestMachineBlockEntity for each placed block, and supplies a ticker through checkType.
 */
package uk.co.pelnonia.f_tech.machines.test_machine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlock;

public class TestMachineBlock extends AbstractMachineBlock {

    public TestMachineBlock(BlockBehaviour.Properties settings) {
        super(settings, -2,2, 0,10, -2,2);
    }
    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new TestMachineBlockEntity(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level world, BlockState state, BlockEntityType<T> type) {
        // Hands checkType the world, the requested type and this block's own registered entity
        // type; the ticker, or null, comes from there.
        return checkType(world, type, TestMachineInit.TEST_MACHINE_BLOCK_ENTITY.get());
    }
}
