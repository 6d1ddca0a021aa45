/*
 * Fills in the four factories that the generic machine setup asks for, passing it the names
 * f_tech_core and test_machine.
 */
package uk.co.pelnonia.f_tech.machines.test_machine;

import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_3929;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineInit;

public class TestMachineInit extends AbstractMachineInit<
    TestMachineBlock,
    TestMachineBlockEntity,
    TestMachineScreenHandler,
    TestMachineScreen
> {
    public TestMachineInit() {
        super("f_tech_core", "test_machine");
    }

    @Override
    public TestMachineBlock createBlock(FabricBlockSettings blockSettings) {
        return new TestMachineBlock(blockSettings);
    }

    @Override
    public FabricBlockEntityTypeBuilder.Factory<TestMachineBlockEntity> createBlockEntityFactory() {
        return TestMachineBlockEntity::new;
    }


    @Override
    public ExtendedScreenHandlerType<TestMachineScreenHandler> createScreenHandler() {
        // The method reference picks the handler constructor that reads a packet buffer, which is
        // the form this handler type builds handlers with.
        return new ExtendedScreenHandlerType<TestMachineScreenHandler>(TestMachineScreenHandler::new);
    }

    @Override
    public void registerScreen(ExtendedScreenHandlerType<TestMachineScreenHandler> screenHandler) {
        // Links the handler type to TestMachineScreen, so the client builds a screen of that class
        // when a handler of this type opens.
        class_3929.method_17542(screenHandler, TestMachineScreen::new);
    }
}
