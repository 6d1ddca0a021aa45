/*
 * Base screen handler for machines. It lays out the machine's input and output slots above the
 * player's inventory, reads progress and energy from the block entity's property delegate, and
 * moves stacks between the two areas on shift-click.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2586;
import net.minecraft.class_3913;
import net.minecraft.class_3917;

public abstract class AbstractMachineScreenHandler extends class_1703 {
	private final class_1263 _inventory;
	public final AbstractMachineBlockEntity _blockEntity;
	private final class_3913 _propertyDelegate;

	public AbstractMachineScreenHandler(
		class_3917<? extends AbstractMachineScreenHandler> type, int syncId,
		class_1661 playerInventory,
		class_2586 blockEntity,
		class_3913 propertyDelegate
	) {
		super(type, syncId);

		// Checks that the block entity holds at least as many stacks as the machine has slots,
		// before any slot is added.
		method_17359(
			(class_1263) blockEntity,
			(
				(AbstractMachineBlockEntity)blockEntity
			)._inputSlots.length + (
				(AbstractMachineBlockEntity)blockEntity
			)._outputSlots.length
		);
		_inventory = (class_1263) blockEntity;
		_inventory.method_5435(playerInventory.field_7546);

		_blockEntity = (AbstractMachineBlockEntity) blockEntity;

		_propertyDelegate = propertyDelegate;
		this.method_17360(this._propertyDelegate);

		// Machine slots are added first, so handler indices 0 to n-1 are the machine and the
		// player slots follow, an order method_7601 relies on; with 1 input and 1 output, the
		// machine has 0 and 1 and the player has 2 to 37.
		for (int i = 0; i < _blockEntity._inputSlots.length; ++i) {
			this.method_7621(new class_1735(
				this._inventory,
				_blockEntity._inputSlots[i],
				8 + (i * 18),
				20
			));
		}

		for (int i = 0; i < _blockEntity._outputSlots.length; ++i) {
			this.method_7621(new AbstractMachineOutputSlot(
				this._inventory,
				_blockEntity._outputSlots[i],
				8 + (i * 18),
				40
			));
		}

		// Main inventory rows start at player index 9; the hotbar, indices 0 to 8, gets its own
		// row at y 221.
		for (int m = 0; m < 3; ++m) {
			for (int l = 0; l < 9; ++l) {
				this.method_7621(new class_1735(playerInventory, (l + (m * 9) + 9), 8 + (l * 18), 163 + (m * 18)));
			}
		}
		for (int m = 0; m < 9; ++m) {
			this.method_7621(new class_1735(playerInventory, m, 8 + (m * 18), 221));
		}
	}

	@Override
	public class_1799 method_7601(class_1657 player, int invSlot) {
		class_1799 newStack = class_1799.field_8037;
		class_1735 slot = this.field_7761.get(invSlot);
		if (slot.method_7681()) {
			class_1799 originalStack = slot.method_7677();
			newStack = originalStack.method_7972();
			// Machine stacks go to the player slots, filling from the end, and player stacks go to
			// the machine slots from the start; a failed move returns an empty stack.
			if (invSlot < this._inventory.method_5439()) {
				//CONTAINER TO PLAYER
				if (!this.method_7616(originalStack, this._inventory.method_5439(), this.field_7761.size(), true)) {
					return class_1799.field_8037;
				}
			} else if (!this.method_7616(originalStack, 0, this._inventory.method_5439(), false)) {
				//PLAYER TO CONTAINER
				return class_1799.field_8037;
			}

			if (originalStack.method_7960()) {
				slot.method_48931(class_1799.field_8037);
			} else {
				slot.method_7668();
			}
		}

		return newStack;
	}

	@Override
	public boolean method_7597(class_1657 player) {
		return this._inventory.method_5443(player);
	}

	/**
	 * The four getters read delegate indices 0 to 3, in the order the block entity fills them.
	 */
	public int getProgress(){
		return this._propertyDelegate.method_17390(0);
	}

	public int getMaxProgress(){
		return this._propertyDelegate.method_17390(1);
	}

	public int getEnergy(){
		return this._propertyDelegate.method_17390(2);
	}

	public int getMaxEnergy(){
		return this._propertyDelegate.method_17390(3);
	}
}
