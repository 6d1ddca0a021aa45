/*
 * Implements the shell block that stands in for part of a larger machine. Three integer properties
 * on each shell's block state record where the machine's block entity sits relative to the shell.
 * Using a shell opens the machine's screen on the server, and removing a shell clears the machine
 * block at that offset.
 */
package uk.co.pelnonia.f_tech.machines.machine_shell;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2758;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

import org.jetbrains.annotations.Nullable;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlockEntity;

public class MachineShellBlock extends class_2237{
    // Offset properties hold the relative position of the machine shifted by this value
    public static int SHELL_INT_PROPERTY_OFFSET = 15;
    /**
     * Each property stores 1 to 25, so after subtracting SHELL_INT_PROPERTY_OFFSET the usable
     * offset on each axis is -14 to +10; for example, a stored 16 means one block in the positive
     * direction.
     */
    public static final class_2758 X_OFFSET = class_2758.method_11867("x_offset", 1, 25);
    public static final class_2758 Y_OFFSET = class_2758.method_11867("y_offset", 1, 25);
    public static final class_2758 Z_OFFSET = class_2758.method_11867("z_offset", 1, 25);

    protected MachineShellBlock(class_4970.class_2251 settings) {
        super(settings);

        // The default state stores 1 on every axis, which decodes to -14 on each axis until other
        // code sets the properties.
        method_9590(
            (this.field_10647.method_11664())
                .method_11657(X_OFFSET, 1)
                .method_11657(Y_OFFSET, 1)
                .method_11657(Z_OFFSET, 1)
        );
    }

    /**
     * The three properties must be registered here, or setting them on the default state above
     * would fail for an unknown property.
     */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(X_OFFSET);
        builder.method_11667(Y_OFFSET);
        builder.method_11667(Z_OFFSET);
    }


    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new MachineShellBlockEntity(pos, state);
    }


    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Only the server opens the screen, and the client skips straight to returning success.
        if (!world.field_9236) {

            int xOffset = state.method_11654(X_OFFSET) - SHELL_INT_PROPERTY_OFFSET;
            int yOffset = state.method_11654(Y_OFFSET) - SHELL_INT_PROPERTY_OFFSET;
            int zOffset = state.method_11654(Z_OFFSET) - SHELL_INT_PROPERTY_OFFSET;

            // Whatever block entity sits at the decoded offset is cast to the machine type; when
            // nothing is there, the result is null and no screen opens.
            class_3908 screenHandlerFactory = (AbstractMachineBlockEntity) world.method_8321(
                pos.method_10069(
                    xOffset,
                    yOffset,
                    zOffset
                )
            );
            if (screenHandlerFactory != null) {
                player.method_17355(screenHandlerFactory);
            }
        }

        return class_1269.field_5812;
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // Decodes the same offsets and sets the machine position to air, with flag 3 notifying
        // neighbours and sending the change to clients.
        int xOffset = state.method_11654(X_OFFSET) - SHELL_INT_PROPERTY_OFFSET;
        int yOffset = state.method_11654(Y_OFFSET) - SHELL_INT_PROPERTY_OFFSET;
        int zOffset = state.method_11654(Z_OFFSET) - SHELL_INT_PROPERTY_OFFSET;
        world.method_8652(
            pos.method_10069(
                xOffset,
                yOffset,
                zOffset
            ),
            class_2246.field_10124.method_9564(),
            3
        );

        // The superclass call comes last so the shell's own block entity is still removed as
        // usual.
        super.method_9536(state, world, pos, newState, moved);
    }
}
