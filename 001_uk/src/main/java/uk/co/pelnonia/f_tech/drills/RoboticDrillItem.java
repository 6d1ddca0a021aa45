package uk.co.pelnonia.f_tech.drills;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Mining cost is worked out by getBreakingTicks and damageAfterMining. The three overrides below
 * return constants that ignore tier and block.
 */
public class RoboticDrillItem extends DiggerItem {
    private final DrillTier drillTier;
    
    // Tag for blocks this drill can mine
    public static final TagKey<Block> DRILL_MINEABLE = BlockTags.f_144282_;

    public RoboticDrillItem(DrillTier tier, Item.Properties properties) {
        // The tier's durability, such as 4000 for IRON, is set on the properties before the
        // superclass is built.
        super(0f, 0f, tier, DRILL_MINEABLE, properties.m_41503_(tier.m_6609_()));
        this.drillTier = tier;
    }

    public DrillTier getDrillTier() {
        return drillTier;
    }

    /**
     * Fixed 1.0 for every block and tier. The tier speed is only read by getBreakingTicks.
     */
    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        return 1.0f;
    }

    @Override
    public boolean m_8096_(BlockState state) {
        return false;
    }

    @Override
    public boolean m_6813_(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        return false;
    }

    /**
     * Calculate the number of game ticks required to break a block completely,
     * without any enchantment bonus.
     * 
     * @param blockState The state of the block to break
     * @param hardness The hardness of the block
     * @return Number of ticks to continuously mine the block to complete breaking it
     */
    public int getBreakingTicks(BlockState blockState, float hardness) {
        return getBreakingTicks(blockState, hardness, ItemStack.f_41583_);
    }

    /**
     * Returns -1 for unbreakable blocks and at least 1 otherwise. For example, IRON (speed 6) on
     * hardness 1.5 gives 6 / 1.5 / 30 ≈ 0.133 per tick, so 8 ticks. With Efficiency II the speed
     * becomes 6 + 4 + 1 = 11, and the ticks drop to 5.
     */
    public int getBreakingTicks(BlockState blockState, float hardness, ItemStack itemStack) {
        // is the block unbreakable?
        if (hardness < 0f) {
            return -1;
        }
        
        // instant break
        if (hardness == 0f) {
            return 1;
        }

        // Starts from the tier speed, so GOLD (12) mines fastest unenchanted even though its
        // durability is the lowest.
        float effectiveMiningSpeed = this.drillTier.m_6624_();

        // Apply Efficiency enchantment bonus
        int efficiencyLevel = EnchantmentHelper.m_44843_(Enchantments.f_44984_, itemStack);
        if (efficiencyLevel > 0) {
            effectiveMiningSpeed += efficiencyLevel * efficiencyLevel + 1;
        }

        // Block damage per tick
        float damagePerTick = effectiveMiningSpeed / hardness / 30.0f;

        // Convert to ticks
        int ticks = (int)Math.ceil(1f / damagePerTick);

        return Math.max(1, ticks);
    }
    
    /**
     * Check if this drill has Silk Touch enchantment.
     * @param stack The drill item stack
     * @return true if Silk Touch is applied
     */
    public boolean hasSilkTouch(ItemStack stack) {
        return EnchantmentHelper.m_44843_(Enchantments.f_44985_, stack) > 0;
    }
    
    /**
     * Get the Fortune enchantment level from the drill.
     * @param stack The drill item stack
     * @return Fortune level
     */
    public int getFortuneLevel(ItemStack stack) {
        return EnchantmentHelper.m_44843_(Enchantments.f_44987_, stack);
    }
    
    /**
     * Damage the drill when it actually mines a block.
     * Takes Unbreaking enchantment into account.
     * @param stack The drill item stack
     * @return true if the drill is still usable, false if broken
     */
    public boolean damageAfterMining(ItemStack stack) {
        // A stack failing this check is never damaged and is always reported usable.
        if (!stack.m_41763_()) {
            return true;
        }
        
        int unbreakingLevel = EnchantmentHelper.m_44843_(Enchantments.f_44986_, stack);
        
        // Chance to ignore durability damage based on Unbreaking level
        // Level 1: 50% chance to take damage (50% chance to ignore)
        // Level 2: 33.3% chance to take damage (66.7% chance to ignore)
        // Level 3: 25% chance to take damage (75% chance to ignore)
        if (unbreakingLevel > 0) {
            double chance = 1.0 / (unbreakingLevel + 1);
            if (Math.random() >= chance) {
                return true; // Successfully ignored damage due to Unbreaking
            }
        }
        
        // Adds exactly one point and returns false once the new value reaches the limit. This
        // method only reports breakage, so the caller decides what to do on false.
        stack.m_41721_(stack.m_41773_() + 1);
        return stack.m_41773_() < stack.m_41776_();
    }
    
    /**
     * Check if the drill can mine a specific block state.
     * Based on block hardness (blocks with negative hardness cannot be mined).
     * @param blockState The block state to check
     * @return true if the drill can mine this block
     */
    public boolean canMine(BlockState blockState) {
        // Only check hardness, not tool type
        float hardness = blockState.m_60800_(null, null);
        
        // Blocks with negative hardness (bedrock, barriers) cannot be mined
        // Blocks with 0 hardness (air, etc) can be mined instantly
        return hardness >= 0.0f;
    }
}
