/*
 * Gives each shell block an inventory that is not its own: every sided-inventory and inventory
 * call is forwarded to the machine block entity at the offset stored in the shell's cached block
 * state. Nothing is stored in the shell, so each call looks the machine up again from the world.
 */
package uk.co.pelnonia.f_tech.machines.machine_shell;

import java.util.Objects;

import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2586;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlockEntity;

public class MachineShellBlockEntity extends class_2586 implements class_1278, class_1263 {

    public MachineShellBlockEntity(class_2338 pos, class_2680 state) {
        super(MachineShellBlockInit.MACHINE_SHELL_BLOCK_ENTITY, pos, state);
    }

    /**
     * Decodes the three offset properties exactly as MachineShellBlock does and casts the block
     * entity found there; the result is null when that position holds none.
     */
    public AbstractMachineBlockEntity getBlockEntity(){
        int xOffset = this.method_11010().method_11654(MachineShellBlock.X_OFFSET) - MachineShellBlock.SHELL_INT_PROPERTY_OFFSET;
        int yOffset = this.method_11010().method_11654(MachineShellBlock.Y_OFFSET) - MachineShellBlock.SHELL_INT_PROPERTY_OFFSET;
        int zOffset = this.method_11010().method_11654(MachineShellBlock.Z_OFFSET) - MachineShellBlock.SHELL_INT_PROPERTY_OFFSET;

        // This is checked only when assertions are enabled, and the lookup below needs the shell
        // to be placed in a world.
        assert this.field_11863 != null;
        return (AbstractMachineBlockEntity) this.field_11863.method_8321(
            this.field_11867.method_10069(
                xOffset,
                yOffset,
                zOffset
            )
        );
    }

    /**
     * Every forwarding method wraps the lookup in requireNonNull, so a call on a shell whose
     * machine is gone throws NullPointerException instead of returning a default.
     */
    @Override
    public int[] method_5494(class_2350 side) {
        return Objects.requireNonNull(this.getBlockEntity()).method_5494(side);
    }

    @Override
    public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
        return Objects.requireNonNull(this.getBlockEntity()).method_5492(slot, stack, dir);
    }

    @Override
    public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
        return Objects.requireNonNull(this.getBlockEntity()).method_5493(slot, stack, dir);
    }

    @Override
    public int method_5439() {
        return Objects.requireNonNull(this.getBlockEntity()).method_5439();
    }

    @Override
    public boolean method_5442() {
        return Objects.requireNonNull(this.getBlockEntity()).method_5442();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return Objects.requireNonNull(this.getBlockEntity()).method_5438(slot);
    }

    /**
     * Takes up to amount items from the machine's slot, while the one-argument overload below
     * takes the whole stack out.
     */
    @Override
    public class_1799 method_5434(int slot, int amount) {
        return Objects.requireNonNull(this.getBlockEntity()).method_5434(slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return Objects.requireNonNull(this.getBlockEntity()).method_5441(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        Objects.requireNonNull(this.getBlockEntity()).method_5447(slot, stack);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return Objects.requireNonNull(this.getBlockEntity()).method_5443(player);
    }

    @Override
    public void method_5448() {
        Objects.requireNonNull(this.getBlockEntity()).method_5448();
    }
}
