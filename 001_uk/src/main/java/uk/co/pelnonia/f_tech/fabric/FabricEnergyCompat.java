/*
 * Exposes the test machine and machine shell block entities to the Fabric energy API through views
 * that read and write the machine's own _energyAmount field. Each lookup builds a fresh view and
 * ignores the side asked for, and a shell answers with its parent machine's view. Changes apply at
 * once, and close callbacks then undo them or pass them outward.
 */
package uk.co.pelnonia.f_tech.fabric;

import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;

import team.reborn.energy.api.EnergyStorage;
import team.reborn.energy.api.base.SimpleEnergyStorage;

import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlockEntity;
import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlockInit;
import uk.co.pelnonia.f_tech.machines.test_machine.TestMachineInit;

public class FabricEnergyCompat {
    public static void register() {
        EnergyStorage.SIDED.registerForBlockEntity(
            (blockEntity, direction) -> createEnergyStorage(blockEntity),
            TestMachineInit.TEST_MACHINE_BLOCK_ENTITY.get()
        );

        EnergyStorage.SIDED.registerForBlockEntity(
            (blockEntity, direction) -> {
                // A shell with no parent machine exposes no storage, so lookups on it get null.
                AbstractMachineBlockEntity parent = blockEntity.getParentBlockEntity();
                if (parent != null) {
                    return createEnergyStorage(parent);
                }
                return null;
            },
            MachineShellBlockInit.MACHINE_SHELL_BLOCK_ENTITY.get()
        );
    }

    /**
     * SimpleEnergyStorage supplies the capacity and rate limits, but its own amount is bypassed
     * because getAmount, insert and extract all use the block entity's field.
     */
    private static EnergyStorage createEnergyStorage(AbstractMachineBlockEntity blockEntity) {
        return new SimpleEnergyStorage(
            blockEntity._energyCapacity, blockEntity._energyMaxInsert, blockEntity._energyMaxExtract
        ) {
            @Override
            public long getAmount() {
                return blockEntity._energyAmount;
            }

            @Override
            public long insert(long maxAmount, TransactionContext transaction) {
                // Bounded by the rate, the request and the free space: with capacity 1000, amount
                // 900, maxInsert 200 and a request of 500, 100 is inserted.
                long inserted = Math.min(maxInsert, Math.min(maxAmount, capacity - blockEntity._energyAmount));
                if (inserted > 0) {
                    blockEntity._energyAmount += inserted;
                    undoUnlessCommitted(blockEntity, inserted, transaction);
                }
                return inserted;
            }

            @Override
            public long extract(long maxAmount, TransactionContext transaction) {
                long extracted = Math.min(maxExtract, Math.min(maxAmount, blockEntity._energyAmount));
                if (extracted > 0) {
                    blockEntity._energyAmount -= extracted;
                    // The change is negative, so the close callback's subtraction adds the
                    // extracted energy back on abort.
                    undoUnlessCommitted(blockEntity, -extracted, transaction);
                }
                return extracted;
            }
        };
    }

    // A change stands only once the outer transaction commits; a nested commit hands it to its parent.
    private static void undoUnlessCommitted(AbstractMachineBlockEntity blockEntity, long change, TransactionContext transaction) {
        transaction.addCloseCallback((t, result) -> {
            if (!result.wasCommitted()) {
                blockEntity._energyAmount -= change;
            } else if (t.nestingDepth() > 0) {
                undoUnlessCommitted(blockEntity, change, t.getOpenTransaction(t.nestingDepth() - 1));
            } else {
                blockEntity.m_6596_();
            }
        });
    }
}
