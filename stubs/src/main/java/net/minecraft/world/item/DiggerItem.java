// Stand-in for Minecraft's DiggerItem: a tiered tool for a tag of blocks.
package net.minecraft.world.item;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class DiggerItem extends TieredItem {
    public DiggerItem(float attackDamage, float attackSpeed, Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        // Attack damage, speed and the block tag are dropped here, unlike Minecraft's tool.
        super(tier, properties);
    }
}
