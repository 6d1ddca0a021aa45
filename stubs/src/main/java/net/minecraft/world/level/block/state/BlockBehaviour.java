// Stand-in for Minecraft's BlockBehaviour: a block's overridable behaviour, its properties and its states' queries.
package net.minecraft.world.level.block.state;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
    final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean moved) {
        if (state.m_60734_() instanceof EntityBlock && !state.m_60713_(newState.m_60734_())) {
            level.removeBlockEntity(pos);
        }
    }

    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    public RenderShape m_7514_(BlockState state) {
        return RenderShape.MODEL;
    }

    public static class Properties {
        float destroyTime;
        boolean replaceable;

        public static Properties m_284310_() {
            return new Properties();
        }

        /**
         * Ignores the colour, unlike Minecraft, which stores it for the block's map colour.
         */
        public Properties m_284180_(MapColor mapColor) {
            return this;
        }

        /**
         * Ignores the sound type, which Minecraft keeps for the block's sounds.
         */
        public Properties m_60918_(SoundType soundType) {
            return this;
        }

        /**
         * Sets only the destroy time, whereas Minecraft's strength also sets explosion resistance
         * to the same value.
         */
        public Properties m_60978_(float strength) {
            destroyTime = strength;
            return this;
        }

        /**
         * Does nothing in this stub, whereas Minecraft marks the block as not occluding.
         */
        public Properties m_60955_() {
            return this;
        }

        public Properties replaceable() {
            replaceable = true;
            return this;
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        public Block m_60734_() {
            return owner;
        }

        public boolean m_60713_(Block block) {
            return owner == block;
        }

        public boolean m_247087_() {
            return ((BlockBehaviour) owner).properties.replaceable;
        }

        public float m_60800_(BlockGetter level, BlockPos pos) {
            return ((BlockBehaviour) owner).properties.destroyTime;
        }

        public boolean canSurvive(LevelReader level, BlockPos pos) {
            return owner.m_7898_((BlockState) this, level, pos);
        }
    }
}
