/*
 * Test machine entity built on AbstractMachineBlockEntity with a fixed slot layout and fixed
 * energy figures, a full process of 100 progress steps, and a TestMachineScreenHandler as its
 * menu.
 */
package uk.co.pelnonia.f_tech.machines.test_machine;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlockEntity;

public class TestMachineBlockEntity extends AbstractMachineBlockEntity {
    public TestMachineBlockEntity(BlockPos pos, BlockState state) {
        // Slots 0–8 and 9–17 form the two slot groups; the tests put an item in slot 0 and find a
        // result in slot 9. The values 10000 and 100 read back as _energyCapacity and
        // _energyMaxInsert, and a multiplier of 2 doubles them to 20000 and 200.
        super(TestMachineInit.TEST_MACHINE_BLOCK_ENTITY.get(), pos, state,
                new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8},
                new int[]{9, 10, 11, 12, 13, 14, 15, 16, 17},
                10000, 100, 0, true);
    }

    @Override
    public int getMaxProcessProgress() {
        return 100;
    }

    @Override
    public AbstractContainerMenu m_7208_(int syncId, Inventory playerInventory, Player player) {
        // The menu is given this entity and its _propertyDelegate along with the sync id and
        // player inventory.
        return new TestMachineScreenHandler(syncId, playerInventory, this, this._propertyDelegate);
    }
}
