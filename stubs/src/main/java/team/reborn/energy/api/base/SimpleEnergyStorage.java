// Stand-in for TechReborn Energy's SimpleEnergyStorage: the capacity and rates a subclass works within (the mod overrides the rest).
package team.reborn.energy.api.base;

import team.reborn.energy.api.EnergyStorage;

/**
 * Abstract here; the library's class implements insert and extract itself.
 */
public abstract class SimpleEnergyStorage implements EnergyStorage {
    public final long capacity;
    public final long maxInsert;
    public final long maxExtract;

    public SimpleEnergyStorage(long capacity, long maxInsert, long maxExtract) {
        this.capacity = capacity;
        this.maxInsert = maxInsert;
        this.maxExtract = maxExtract;
    }
}
