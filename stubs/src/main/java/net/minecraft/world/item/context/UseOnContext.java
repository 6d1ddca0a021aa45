// Stand-in for Minecraft's UseOnContext: who uses which stack on which block position.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final ItemStack itemStack;
    private final BlockPos pos;

    public UseOnContext(Level level, Player player, ItemStack itemStack, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.itemStack = itemStack;
        this.pos = pos;
    }

    public Player m_43723_() {
        return player;
    }

    public Level m_43725_() {
        return level;
    }

    public ItemStack getItemInHand() {
        return itemStack;
    }

    public BlockPos m_8083_() {
        return pos;
    }
}
