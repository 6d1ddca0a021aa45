/*
 * Builds the test machine's menu either from a network buffer or from a block entity and data
 * object already in hand, with both paths ending in AbstractMachineScreenHandler under
 * TEST_MACHINE_MENU.
 */
package uk.co.pelnonia.f_tech.machines.test_machine;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineScreenHandler;

public class TestMachineScreenHandler extends AbstractMachineScreenHandler {
    public TestMachineScreenHandler(int syncId, Inventory playerInventory, FriendlyByteBuf buf) {
        // Reads one block position, such as the one MachineShellBlock writes, and looks it up in
        // the player's level; the data values start at zero, sized by getPropertyDelegateSize().
        this(syncId, playerInventory, playerInventory.f_35978_.m_9236_().m_7702_(buf.m_130135_()), new SimpleContainerData(TestMachineBlockEntity.getPropertyDelegateSize()));
    }
    public TestMachineScreenHandler(int syncId, Inventory playerInventory, BlockEntity  blockEntity, ContainerData propertyDelegate) {
        super(TestMachineInit.TEST_MACHINE_MENU.get(), syncId, playerInventory, blockEntity, propertyDelegate);
    }
}
