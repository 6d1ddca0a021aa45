/*
 * Gives the test machine a screen class of its own that adds nothing, passing the handler, player
 * inventory and title straight to the generic machine screen.
 */
package uk.co.pelnonia.f_tech.machines.test_machine;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineScreen;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineScreenHandler;

public class TestMachineScreen extends AbstractMachineScreen {
    public TestMachineScreen(AbstractMachineScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
    }
}
