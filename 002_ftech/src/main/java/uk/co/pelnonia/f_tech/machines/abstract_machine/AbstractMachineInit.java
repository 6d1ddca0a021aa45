/*
 * Per-machine registration helper. The constructor builds the identifiers, the block (through
 * createBlock with shared settings) and the screen handler type. onInitialize then registers the
 * block entity type, block, block item, screen handler and an energy lookup, and
 * onInitializeClient registers the screen. getBlockEntity returns null until onInitialize has run.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.FabricBlockSettings;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_3620;
import net.minecraft.class_7923;

import team.reborn.energy.api.EnergyStorage;

public abstract class AbstractMachineInit<
	MachineBlockType extends AbstractMachineBlock,
	MachineBlockEntityType extends AbstractMachineBlockEntity,
	MachineScreenHandlerType extends AbstractMachineScreenHandler,
	MachineScreenType extends AbstractMachineScreen
> {
	protected class_2960 identifier;
	protected class_2960 screenHandlerIdentifier;
	protected MachineBlockType block;
	protected class_2591<MachineBlockEntityType> blockEntity;
	protected ExtendedScreenHandlerType<MachineScreenHandlerType> screenHandler;

	public AbstractMachineInit(
		String modId,
		String machineId
	) {
		identifier = new class_2960(modId, machineId);
		screenHandlerIdentifier = new class_2960(modId, machineId + "_screen");

		// createBlock and createScreenHandler run from this constructor before subclass field
		// initialisers, so their implementations cannot rely on the subclass's own instance
		// fields.
		block = createBlock(
			FabricBlockSettings
				.create()
				.mapColor(class_3620.field_15978)
				.sounds(class_2498.field_11533)
				.strength(0.8F)
				.nonOpaque()
		);

		screenHandler = createScreenHandler();
	}

	protected abstract MachineBlockType createBlock(FabricBlockSettings settings);
	protected abstract FabricBlockEntityTypeBuilder.Factory<MachineBlockEntityType> createBlockEntityFactory();
	protected abstract ExtendedScreenHandlerType<MachineScreenHandlerType> createScreenHandler();
	protected abstract void registerScreen(ExtendedScreenHandlerType<MachineScreenHandlerType> screenHandler);

	public void onInitialize(){
		// The block entity type is registered first, from the subclass factory and this.block;
		// build(null) passes no data-fixer type.
		blockEntity = class_2378.method_10230(
			class_7923.field_41181,
			identifier,
			FabricBlockEntityTypeBuilder.create(this.createBlockEntityFactory(), this.block).build(null)
		);

		class_2378.method_10230(class_7923.field_41175, this.identifier, this.block);
		// The item is an AbstractMachineBlockItem so that failed placements show the machine's
		// extent.
		class_2378.method_10230(class_7923.field_41178, this.identifier, new AbstractMachineBlockItem(this.block, new FabricItemSettings()));

		class_2378.method_10230(
			class_7923.field_41187,
			screenHandlerIdentifier,
			this.screenHandler
		);

		// The direction is ignored, so every side gets the same energy store, limited only by that
		// store's insert and extract rates.
		EnergyStorage.SIDED.registerForBlockEntity(
			(myBlockEntity, direction) -> myBlockEntity._energyStorage,
			this.blockEntity
		);
	}

	public void onInitializeClient(){
		this.registerScreen(this.screenHandler);
	}

	public class_2960 getIdentifier() {
		return identifier;
	}

	public MachineBlockType getBlock() {
		return block;
	}

	public class_2591<MachineBlockEntityType> getBlockEntity() {
		return blockEntity;
	}

	public ExtendedScreenHandlerType<MachineScreenHandlerType> getScreenHandler() {
		return screenHandler;
	}
}
