/*
 * Builds the test machine's screen handler either from a packet or from a block entity and
 * property delegate already in hand.
 */
package uk.co.pelnonia.f_tech.machines.test_machine;

import net.minecraft.class_1661;
import net.minecraft.class_2540;
import net.minecraft.class_2586;
import net.minecraft.class_3913;
import net.minecraft.class_3919;

import uk.co.pelnonia.f_tech.FTech;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineScreenHandler;

public class TestMachineScreenHandler extends AbstractMachineScreenHandler {
    /**
     * Reads the block position from the buffer, finds that block entity in the player's world, and
     * starts with an empty property array sized to the machine's property count.
     */
    public TestMachineScreenHandler(int syncId, class_1661 playerInventory, class_2540 buf) {
        this(
            syncId,
            playerInventory,
            playerInventory.field_7546.method_37908().method_8321(buf.method_10811()),
            new class_3919(
                TestMachineBlockEntity.getPropertyDelegateSize()
            )
        );
    }
    public TestMachineScreenHandler(int syncId, class_1661 playerInventory, class_2586 blockEntity, class_3913 arrayPropertyDelegate) {
        // Both constructors reach this point, always using the test machine's registered handler
        // type.
        super(FTech.TEST_MACHINE.getScreenHandler(), syncId, playerInventory, blockEntity, arrayPropertyDelegate);
    }
}
