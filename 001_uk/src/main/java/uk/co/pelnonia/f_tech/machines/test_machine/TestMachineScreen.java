/*
 * Gives the test machine its screen by passing the menu, player inventory and title, plus the name
 * test_machine, straight to AbstractMachineScreen.
 */
package uk.co.pelnonia.f_tech.machines.test_machine;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineScreen;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineScreenHandler;

public class TestMachineScreen extends AbstractMachineScreen {

    public TestMachineScreen(AbstractMachineScreenHandler handler, Inventory inventory, Component title) {
        super(handler, inventory, title, "test_machine");
    }

}
