/*
 * Menu linking a machine block entity to the player's inventory. The entity must be both a
 * Container and an AbstractMachineBlockEntity. The constructor adds the machine input slots, then
 * the output slots, then 27 main-inventory slots, then 9 hotbar slots, so the machine slots always
 * come first in the slot list. m_7648_ relies on that order for shift-click moves, and four ints
 * from the ContainerData give progress, max progress, energy and max energy at indices 0 to 3.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;

@SuppressWarnings("LombokGetterMayBeUsed")
public abstract class AbstractMachineScreenHandler extends AbstractContainerMenu {
    private final Container _inventory;
    public final AbstractMachineBlockEntity _blockEntity;
    private final ContainerData _propertyDelegate;

    public AbstractMachineScreenHandler(
            MenuType<? extends AbstractMachineScreenHandler> type,
            int syncId,
            Inventory playerInventory,
            BlockEntity entity,
            ContainerData arrayPropertyDelegate
    ) {
        super(type, syncId);

        // Both casts throw ClassCastException if the entity is not a Container and an
        // AbstractMachineBlockEntity.
        this.m_38869_(
                (Container) entity,
                ((AbstractMachineBlockEntity) entity)._inputSlots.length + ((AbstractMachineBlockEntity) entity)._outputSlots.length
        );
        _inventory = (Container) entity;
        _inventory.m_5856_(playerInventory.f_35978_);

        this._blockEntity = (AbstractMachineBlockEntity) entity;

        this._propertyDelegate = arrayPropertyDelegate;
        this.m_38884_(this._propertyDelegate);

        for(int i = 0; i< this._blockEntity._inputSlots.length; i++) {
            // The container index comes from the block entity's _inputSlots array, so a slot's
            // menu position can differ from its container index.
            this.m_38897_(new Slot(_inventory, this._blockEntity._inputSlots[i], 8 + 18 * i, 20));
        }

        for(int i = 0; i< this._blockEntity._outputSlots.length; i++) {
            // Output slots use AbstractMachineOutputSlot rather than a plain Slot.
            this.m_38897_(new AbstractMachineOutputSlot(
                    _inventory, this._blockEntity._outputSlots[i],
                    8 + 18 * i, 40)
            );
        }


        for (int rowId = 0; rowId < 3; ++rowId) {
            for (int columnId = 0; columnId < 9; ++columnId) {
                // Main-inventory indices run from 9 to 35; for example, row 1 column 2 is
                // 2+9+9=20, drawn at x 44, y 181.
                this.m_38897_(new Slot(playerInventory, columnId + rowId * 9 + 9, 8 + columnId * 18, 163 + rowId * 18));
            }
        }

        for (int columnId = 0; columnId < 9; ++columnId) {
            // Hotbar indices 0 to 8 sit in one row at y 221.
            this.m_38897_(new Slot(playerInventory, columnId, 8 + columnId * 18, 221));
        }
    }

    /**
     * Container size is the boundary between machine slots and player slots, which only holds when
     * it equals the number of machine slots added. A stack from the machine goes into the player
     * range, filled from the end; a player stack goes into the machine range. The method returns a
     * copy of the moved stack, or EMPTY when nothing could move.
     */
    public ItemStack m_7648_(Player player, int invSlot) {
        ItemStack newStack = ItemStack.f_41583_;
        Slot slot = this.f_38839_.get(invSlot);
        if (slot.m_6657_()) {
            ItemStack originalStack = slot.m_7993_();
            newStack = originalStack.m_41777_();
            if (invSlot < this._inventory.m_6643_()) {
                if (!this.m_38903_(originalStack, this._inventory.m_6643_(), this.f_38839_.size(), true)) {
                    return ItemStack.f_41583_;
                }
            } else if (!this.m_38903_(originalStack, 0, this._inventory.m_6643_(), false)) {
                return ItemStack.f_41583_;
            }

            // A fully moved stack leaves the slot set to EMPTY; otherwise the slot's m_6654_ is
            // called.
            if (originalStack.m_41619_()) {
                slot.m_269060_(ItemStack.f_41583_);
            } else {
                slot.m_6654_();
            }
        }

        return newStack;
    }

    /**
     * Whether the menu stays usable is decided entirely by the machine's container.
     */
    public boolean m_6875_(Player player) {
        return this._inventory.m_6542_(player);
    }

    //Propertydelegate
    @SuppressWarnings("unused")
    public int getProgress() {
        // Index 0 is progress, 1 max progress, 2 energy and 3 max energy; the block entity must
        // fill its ContainerData in this same order.
        return this._propertyDelegate.m_6413_(0);
    }

    @SuppressWarnings("unused")
    public int getMaxProgress() {
        return this._propertyDelegate.m_6413_(1);
    }

    @SuppressWarnings("unused")
    public int getEnergy() {
        return this._propertyDelegate.m_6413_(2);
    }

    @SuppressWarnings("unused")
    public int getMaxEnergy() {
        return this._propertyDelegate.m_6413_(3);
    }
}
