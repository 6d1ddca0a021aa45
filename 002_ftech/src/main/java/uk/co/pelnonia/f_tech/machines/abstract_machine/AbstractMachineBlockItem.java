/*
 * Block item for machines. When placement fails on the client for an AbstractMachineBlock, it
 * tells the player the machine does not fit and marks every cell of the machine's extent with
 * particles.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import net.minecraft.class_1747;
import net.minecraft.class_1750;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_638;

public class AbstractMachineBlockItem extends class_1747 {
	public AbstractMachineBlockItem(class_2248 block, class_1792.class_1793 settings) {
		super(block, settings);
	}

	@Override
	protected boolean method_7709(class_1750 context, class_2680 state) {
		boolean res = super.method_7709(context, state);

		if(res){
			return res;
		}

		if(
			context.method_8036() != null &&
			state.method_26204() instanceof AbstractMachineBlock abstractMachineBlock &&
			context.method_8045() instanceof class_638 clientWorld
		) {
			context.method_8036().method_43496(class_2561.method_43471("message.f_tech_core.machine_cant_fit"));

			// Offsets run inclusively over the block's extend bounds from the placement position
			// and skip the origin cell; for example, X from -1 to 1 with Y and Z at 0 highlights
			// two cells.
			for (int x = abstractMachineBlock._extendMinX; x <= abstractMachineBlock._extendMaxX; x++) {
				for (int y = abstractMachineBlock._extendMinY; y <= abstractMachineBlock._extendMaxY; y++) {
					for (int z = abstractMachineBlock._extendMinZ; z <= abstractMachineBlock._extendMaxZ; z++) {
						if(x == 0 && y == 0 && z == 0){
							continue;
						}

						highlightBlock(
							clientWorld,
							context.method_8037().method_10069(
								x, y, z
							)
						);
					}
				}
			}
		}

		return res;
	}

	/**
	 * Spawns one motionless particle at each of the eight corners of the unit cube at blockPos.
	 */
	public void highlightBlock(class_638 world, class_2338 blockPos) {
		for(int x = 0; x <= 1; x++){
			for(int y = 0; y <= 1; y++){
				for(int z = 0; z <= 1; z++){
					world.method_8406(
						class_2398.field_11207,
						blockPos.method_10263() + x, blockPos.method_10264() + y, blockPos.method_10260() + z,
						0, 0, 0
					);
				}
			}
		}
	}
}
