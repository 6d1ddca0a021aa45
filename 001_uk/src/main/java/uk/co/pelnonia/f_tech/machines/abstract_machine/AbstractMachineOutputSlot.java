/*
 * Slot over a machine container whose m_5857_ override returns false for every stack; position,
 * container and index pass to Slot unchanged.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class AbstractMachineOutputSlot extends Slot {
    public AbstractMachineOutputSlot(Container inventory, int index, int x, int y) {
        super(inventory, index, x, y);
    }

    @Override
    public boolean m_5857_(ItemStack stack) {
        return false;
    }
}
