// Stand-in for Minecraft's FriendlyByteBuf: values written in order and read back in the same order.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Integer> values = new ArrayDeque<>();

    /**
     * Writes three ints here, unlike Minecraft, which packs the position into one long.
     */
    public FriendlyByteBuf m_130064_(BlockPos pos) {
        values.add(pos.m_123341_());
        values.add(pos.m_123342_());
        values.add(pos.m_123343_());
        return this;
    }

    public BlockPos m_130135_() {
        return new BlockPos(values.remove(), values.remove(), values.remove());
    }
}
