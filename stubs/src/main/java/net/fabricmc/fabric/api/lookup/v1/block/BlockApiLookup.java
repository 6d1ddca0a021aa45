// Stand-in for Fabric API's BlockApiLookup: providers of an API registered per block entity type, found by position.
package net.fabricmc.fabric.api.lookup.v1.block;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BlockApiLookup<A, C> {
    private final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, A>> providers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> void registerForBlockEntity(BiFunction<? super T, C, A> provider, BlockEntityType<T> type) {
        providers.put(type, (blockEntity, context) -> provider.apply((T) blockEntity, context));
    }

    /**
     * Only block entity providers are looked up; Fabric API's lookup also tries providers
     * registered for blocks and fallback providers.
     */
    public A find(Level level, BlockPos pos, C context) {
        BlockEntity blockEntity = level.m_7702_(pos);
        BiFunction<BlockEntity, C, A> provider = blockEntity == null ? null : providers.get(blockEntity.getType());
        return provider == null ? null : provider.apply(blockEntity, context);
    }
}
