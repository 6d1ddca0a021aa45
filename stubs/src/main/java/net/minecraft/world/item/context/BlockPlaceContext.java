// Stand-in for Minecraft's BlockPlaceContext: a use that places a block at the clicked position.
package net.minecraft.world.item.context;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) {
        // Keeps the clicked position; Minecraft moves to the neighbour when the clicked block
        // can't be replaced.
        super(context.m_43725_(), context.m_43723_(), context.getItemInHand(), context.m_8083_());
    }
}
