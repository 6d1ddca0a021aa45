/*
 * Block item for machine blocks. When placement is refused, it tells the player the machine cannot
 * fit and marks each cell of the machine's box with particles. The superclass's placement result
 * is always returned unchanged. The message and particles appear only where the level's m_5776_()
 * is true.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class AbstractMachineBlockItem extends BlockItem {
    public AbstractMachineBlockItem(Block block, Item.Properties settings) {
        super(block, settings);
    }

    @Override
    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
        boolean res = super.m_40610_(context, state);

        // Feedback needs a player and a block that is an AbstractMachineBlock, whose extents give
        // the cells to mark.
        if(!res && context.m_43723_() != null) {
            if(state.m_60734_() instanceof AbstractMachineBlock abstractMachineBlock) {
                if(context.m_43725_().m_5776_()) {
                    context.m_43723_().m_213846_(Component.m_237115_("message.f_tech_core.machine_cant_fit"));

                    for (int x = abstractMachineBlock._extendMinX; x <= abstractMachineBlock._extendMaxX; x++) {
                        for (int y = abstractMachineBlock._extendMinY; y <= abstractMachineBlock._extendMaxY; y++) {
                            for (int z = abstractMachineBlock._extendMinZ; z <= abstractMachineBlock._extendMaxZ; z++) {
                                if(x == 0 && y == 0 && z == 0) continue;

                                // Offsets are taken from context.m_8083_() and cover the same box
                                // AbstractMachineBlock checks, skipping the centre cell.
                                highlightBlock(context.m_43725_(), context.m_8083_().m_7918_(x, y, z));
                            }
                        }
                    }
                }
            }
        }

        return res;
    }

    public void highlightBlock(Level world, BlockPos blockPos) {
        // Spawns one particle at each of the cell's eight corners (offset 0 or 1 on each axis)
        // with zero velocity, outlining the block.
        for (int x = 0; x <= 1; x++) {
            for (int y = 0; y <= 1; y++) {
                for (int z = 0; z <= 1; z++) {
                    world.m_7106_(
                            ParticleTypes.f_123810_,
                            blockPos.m_123341_() + x,
                            blockPos.m_123342_() + y,
                            blockPos.m_123343_() + z,
                            0.0, 0.0, 0.0
                    );
                }
            }
        }
    }
}
