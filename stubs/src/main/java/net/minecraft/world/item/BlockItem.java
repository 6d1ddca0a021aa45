// Stand-in for Minecraft's BlockItem: places its block the vanilla way (canPlace, setBlock, setPlacedBy).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    @Override
    public String getDescriptionId() {
        return block.m_7705_();
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        Level level = placeContext.m_43725_();
        BlockPos pos = placeContext.m_8083_();
        // Minecraft asks the block for its placement state; this stub always uses the default
        // state.
        BlockState state = block.m_49966_();
        if (!level.m_8055_(pos).m_247087_() || !m_40610_(placeContext, state) || !level.m_7731_(pos, state, 11)) {
            return InteractionResult.FAIL;
        }
        block.m_6402_(level, pos, state, placeContext.m_43723_(), placeContext.getItemInHand());
        // Unlike Minecraft, creative players lose the item too.
        placeContext.getItemInHand().shrink(1);
        return level.m_5776_() ? InteractionResult.SUCCESS : InteractionResult.CONSUME;
    }

    protected boolean m_40610_(BlockPlaceContext context, BlockState state) {
        return state.canSurvive(context.m_43725_(), context.m_8083_());
    }
}
