/*
 * Lets a shell block act as an inventory by forwarding every container call to the machine block
 * entity it points at. getParentBlockEntity decodes the shell's three offset properties exactly as
 * MachineShellBlock does and looks up the block entity at the resulting position, and each
 * override passes its arguments straight through. Nothing is stored in the shell itself, so slot
 * contents, sizes and access rules all come from the machine.
 */
package uk.co.pelnonia.f_tech.machines.machine_shell;

import java.util.Objects;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlockEntity;

public class MachineShellBlockEntity extends BlockEntity implements WorldlyContainer, Container {
    public MachineShellBlockEntity(BlockPos pos, BlockState state) {
        super(MachineShellBlockInit.MACHINE_SHELL_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Returns whatever block entity is at the decoded position, cast to
     * AbstractMachineBlockEntity: null if the spot has none, and a ClassCastException if it holds
     * another kind.
     */
    public AbstractMachineBlockEntity getParentBlockEntity(){
        int xOffset = this.m_58900_().m_61143_(MachineShellBlock.X_OFFSET) - MachineShellBlock.SHELL_INT_PROPERTY_OFFSET;
        int yOffset = this.m_58900_().m_61143_(MachineShellBlock.Y_OFFSET) - MachineShellBlock.SHELL_INT_PROPERTY_OFFSET;
        int zOffset = this.m_58900_().m_61143_(MachineShellBlock.Z_OFFSET) - MachineShellBlock.SHELL_INT_PROPERTY_OFFSET;

        // The assert only runs with assertions enabled; without them a null f_58857_ fails on the
        // next line instead.
        assert this.f_58857_ != null;
        return (AbstractMachineBlockEntity) this.f_58857_.m_7702_(this.f_58858_.m_7918_(xOffset, yOffset, zOffset));
    }

    @Override
    public int[] m_7071_(Direction side) {
        // requireNonNull turns a missing machine into a NullPointerException, here and in every
        // method below, rather than a default answer.
        return Objects.requireNonNull(this.getParentBlockEntity()).m_7071_(side);
    }

    @Override
    public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction dir) {
        return Objects.requireNonNull(this.getParentBlockEntity()).m_7155_(slot, stack, dir);
    }

    @Override
    public boolean m_7157_(int slot, ItemStack stack, Direction dir) {
        return Objects.requireNonNull(this.getParentBlockEntity()).m_7157_(slot, stack, dir);
    }

    @Override
    public int m_6643_() {
        return Objects.requireNonNull(this.getParentBlockEntity()).m_6643_();
    }

    @Override
    public boolean m_7983_() {
        return Objects.requireNonNull(this.getParentBlockEntity()).m_7983_();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return Objects.requireNonNull(this.getParentBlockEntity()).m_8020_(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        return Objects.requireNonNull(this.getParentBlockEntity()).m_7407_(slot, amount);
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return Objects.requireNonNull(this.getParentBlockEntity()).m_8016_(slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        Objects.requireNonNull(this.getParentBlockEntity()).m_6836_(slot, stack);
    }

    @Override
    public boolean m_6542_(Player player) {
        return Objects.requireNonNull(this.getParentBlockEntity()).m_6542_(player);
    }

    @Override
    public void m_6211_() {
        Objects.requireNonNull(this.getParentBlockEntity()).m_6211_();
    }
}
