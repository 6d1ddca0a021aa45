// Stand-in for TechReborn Energy's EnergyStorage: an energy buffer, and the lookup that finds one at a block face.
package team.reborn.energy.api;

import net.fabricmc.fabric.api.lookup.v1.block.BlockApiLookup;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.minecraft.core.Direction;

public interface EnergyStorage {
    BlockApiLookup<EnergyStorage, Direction> SIDED = new BlockApiLookup<>();

    long insert(long maxAmount, TransactionContext transaction);

    long extract(long maxAmount, TransactionContext transaction);

    long getAmount();
}
