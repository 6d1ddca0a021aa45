/*
 * Base block entity for machines, holding an inventory split into input and output slot indices,
 * an energy store and a progress counter. On each server tick, serverTick spends energy to advance
 * progress while inputsAreValidRecipe and spaceInOutput hold, and calls doProcess once progress
 * reaches getMaxProcessProgress. Subclasses supply the maximum and may override the recipe checks,
 * doProcess and serverTickExtra. Progress and energy reach screens through a four-value property
 * delegate and persist in NBT.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import java.util.stream.IntStream;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1262;
import net.minecraft.class_1263;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2371;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3913;

import org.apache.commons.lang3.ArrayUtils;
import org.jetbrains.annotations.Nullable;

import team.reborn.energy.api.base.SimpleEnergyStorage;

import uk.co.pelnonia.f_tech.config.FTechConfig;

public abstract class AbstractMachineBlockEntity extends class_2586 implements ExtendedScreenHandlerFactory, class_1278, class_1263 {
	/**
	 * Sized to inputs plus outputs, so every index in the two slot arrays must stay below that
	 * sum.
	 */
	public class_2371<class_1799> _inventory;
	public final int[] _inputSlots;
	public final int[] _outputSlots;

	public int _processProgress = 0;
	public final boolean _doProcessing;
	protected final class_3913 _propertyDelegate;

	public final SimpleEnergyStorage _energyStorage;


	public AbstractMachineBlockEntity(
		class_2591<?> type,
		class_2338 pos,
		class_2680 state,
		int[] inputSlots,
		int[] outputSlots,
		int energyStorageCapacity,
		int energyStorageMaxInsert,
		int energyStorageMaxExtract,
		boolean doProcessing
	) {
		super(type, pos, state);
		_inventory = class_2371.method_10213(inputSlots.length + outputSlots.length, class_1799.field_8037);
		_inputSlots = inputSlots;
		_outputSlots = outputSlots;

		// Storage scales by the configured multiplier, clamped to at least 1 so that a value of 0
		// still leaves a usable store; capacity 1000 with multiplier 3 gives 3000.
		long energy_mul = FTechConfig.CONFIG.getOrDefault(FTechConfig.ENERGY_MUL_CONFIG, 1);
		if(energy_mul <= 0){
			energy_mul = 1;
		}

		// Marks the block entity dirty when an energy transfer commits, so the new amount is
		// saved.
		_energyStorage = new SimpleEnergyStorage(
			energyStorageCapacity * energy_mul,
			energyStorageMaxInsert * energy_mul,
			energyStorageMaxExtract * energy_mul
		) {
			@Override
			protected void onFinalCommit() {
				method_5431();
			}
		};

		_doProcessing = doProcessing;

		// Index 0 is progress, 1 is maximum progress, 2 is stored energy and 3 is capacity; the
		// setter ignores writes, so values only flow outward.
		_propertyDelegate = new class_3913() {
			public int method_17390(int index) {
				return switch (index) {
					case 0 -> AbstractMachineBlockEntity.this._processProgress;
					case 1 -> AbstractMachineBlockEntity.this.getMaxProcessProgress();
					case 2 -> (int)AbstractMachineBlockEntity.this._energyStorage.amount;
					case 3 -> (int)AbstractMachineBlockEntity.this._energyStorage.capacity;
					default -> 0;
				};
			}

			public void method_17391(int index, int value) {
			}

			public int method_17389() {
				return getPropertyDelegateSize();
			}
		};
	}


	/**
	 * Must match the delegate's indices 0 to 3, which the screen handler reads by number.
	 */
	public static int getPropertyDelegateSize(){
		return 4;
	}


	public abstract int getMaxProcessProgress();

	/**
	 * Cost per progress tick is 10 times the multiplier, with negatives treated as 0; multiplier 2
	 * costs 20, and 0 costs nothing while storage still scales by 1.
	 */
	public int processEnergyConsumption(){
		return 10 * Math.max(0, FTechConfig.CONFIG.getOrDefault(FTechConfig.ENERGY_MUL_CONFIG, 1));
	}

	@Override
	public void method_11007(class_2487 nbt) {
		class_1262.method_5426(nbt, _inventory);

		// method_11014 reads these keys back after restoring the inventory.
		nbt.method_10569("ProcessProgress", _processProgress);
		nbt.method_10544("Energy", _energyStorage.amount);

		super.method_11007(nbt);
	}

	@Override
	public void method_11014(class_2487 nbt) {
		super.method_11014(nbt);

		class_1262.method_5429(nbt, _inventory);

		_processProgress = nbt.method_10550("ProcessProgress");
		_energyStorage.amount = nbt.method_10537("Energy");
	}

	@Nullable
	public class_2596<class_2602> method_38235() {
		return (class_2596<class_2602>) class_2622.method_38585(this);
	}

	public class_2487 method_16887() {
		return method_38244();
	}

	@Override
	public class_2561 method_5476() {
		return class_2561.method_43471(this.method_11010().method_26204().method_9539());
	}

	@Override
	public void writeScreenOpeningData(class_3222 player, class_2540 buf) {
		// Sends the block position so the client-side screen handler can find this block entity.
		buf.method_10807(field_11867);
	}


	@Override
	public int[] method_5494(class_2350 side) {
		return ArrayUtils.addAll(_inputSlots, _outputSlots);
	}

	@Override
	public boolean method_5492(int slot, class_1799 stack, @Nullable class_2350 dir) {
		// Automation may insert only into input slots, and through method_5493 extract only from
		// output slots, on any side.
		return IntStream.of(_inputSlots).anyMatch(x -> x == slot);
	}

	@Override
	public boolean method_5493(int slot, class_1799 stack, class_2350 dir) {
		return IntStream.of(_outputSlots).anyMatch(x -> x == slot);
	}


	@Override
	public int method_5439() {
		return _inventory.size();
	}

	@Override
	public boolean method_5442() {
		for (int i = 0; i < method_5439(); i++) {
			class_1799 stack = method_5438(i);
			if (!stack.method_7960()) {
				return false;
			}
		}

		return true;
	}

	@Override
	public class_1799 method_5438(int slot) {
		return _inventory.get(slot);
	}

	@Override
	public class_1799 method_5434(int slot, int amount) {
		class_1799 result = class_1262.method_5430(_inventory, slot, amount);
		if (!result.method_7960()) {
			method_5431();
		}

		return result;
	}

	@Override
	public class_1799 method_5441(int slot) {
		return class_1262.method_5428(_inventory, slot);
	}

	@Override
	public void method_5447(int slot, class_1799 stack) {
		// The stack is stored first and then trimmed in place to its maximum count, so an
		// oversized stack is cut down rather than refused.
		_inventory.set(slot, stack);
		if (stack.method_7947() > stack.method_7914()) {
			stack.method_7939(stack.method_7914());
		}
	}

	@Override
	public boolean method_5443(class_1657 player) {
		return true;
	}

	@Override
	public void method_5448() {
		_inventory.clear();
	}



	public static <MachineBlockEntityType extends AbstractMachineBlockEntity>
	void serverTick(
		class_1937 world,
		class_2338 pos, class_2680 state,
		MachineBlockEntityType blockEntity
	){
		if(world.method_8608()){
			return;
		}

		long processEnergyConsumption = blockEntity.processEnergyConsumption();

		// Without processing, or without input or output slots, only serverTickExtra runs.
		if(
			blockEntity._doProcessing &&
			blockEntity._inputSlots.length > 0 &&
			blockEntity._outputSlots.length > 0
		){
			// When energy is short, progress decays by one per tick instead of resetting.
			if(blockEntity._energyStorage.amount < processEnergyConsumption){
				if(blockEntity._processProgress > 0){
					blockEntity._processProgress--;

					method_31663(world, pos, state);
				}
				// Not enough energy: skip the extra tick work as well
				return;
			} else if(
				blockEntity.inputsAreValidRecipe() &&
				blockEntity.spaceInOutput()
			){
				// With a maximum of 100 and a cost of 10, one output takes 100 ticks and 1000
				// energy, and then progress returns to 0.
				blockEntity._processProgress++;
				blockEntity._energyStorage.amount -= processEnergyConsumption;

				if(blockEntity._processProgress >= blockEntity.getMaxProcessProgress()){
					blockEntity.doProcess();

					blockEntity._processProgress = 0;
				}

				method_31663(world, pos, state);
			} else if(blockEntity._processProgress > 0){
				// An invalid recipe or a full output resets progress to 0 at once.
				blockEntity._processProgress = 0;
				method_31663(world, pos, state);
			}
		}

		blockEntity.serverTickExtra();
	}

	public void serverTickExtra(){
	}

	/**
	 * Default rule: some output slot is fully empty; partly filled outputs give no space.
	 */
	public boolean spaceInOutput(){
		for (int slot : _outputSlots) {
			if(this.method_5438(slot).method_7960()){
				return true;
			}
		}

		return false;
	}

	/**
	 * Default rule: any non-empty input slot counts as a valid recipe.
	 */
	public boolean inputsAreValidRecipe(){
		for (int slot : _inputSlots) {
			if (!this.method_5438(slot).method_7960()) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Takes one item from the first non-empty input and puts a single fixed item in the first
	 * empty output; under the default rules, serverTick's checks ensure both slots exist.
	 */
	public void doProcess(){
		for (int slot : _inputSlots) {
			if (!this.method_5438(slot).method_7960()) {
				this.method_5434(slot, 1);
				break;
			}
		}

		for (int slot : _outputSlots) {
			if (this.method_5438(slot).method_7960()) {
				this.method_5447(slot, new class_1799(class_1802.field_8477, 1));
				break;
			}
		}
	}
}
