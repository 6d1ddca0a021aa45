/*
 * Exposes machine energy through Forge's energy capability. When Forge attaches capabilities to a
 * block entity, machines get a provider backed by their own fields. Machine shells get a provider
 * that forwards to whichever parent machine they report at query time. Both paths end in
 * MachineEnergyStorage, which reads and writes the machine's energy fields directly, so energy
 * moved through any shell or face lands in the same machine.
 */
package uk.co.pelnonia.f_tech.forge;

import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import uk.co.pelnonia.f_tech.FTech;
import uk.co.pelnonia.f_tech.machines.abstract_machine.AbstractMachineBlockEntity;
import uk.co.pelnonia.f_tech.machines.machine_shell.MachineShellBlockEntity;

@Mod.EventBusSubscriber(modid = FTech.MOD_ID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ForgeEnergyCompat {

    /**
     * Both provider kinds share this key. The branches below are exclusive, so this handler
     * attaches at most one provider per block entity.
     */
    private static final ResourceLocation ENERGY_CAP_ID = new ResourceLocation(FTech.MOD_ID, "energy");

    @SubscribeEvent
    public static void attachCapabilities(AttachCapabilitiesEvent<BlockEntity> event) {
        BlockEntity blockEntity = event.getObject();

        if (blockEntity instanceof AbstractMachineBlockEntity machineBlockEntity) {
            event.addCapability(ENERGY_CAP_ID, new MachineEnergyProvider(machineBlockEntity));
        } else if (blockEntity instanceof MachineShellBlockEntity shellBlockEntity) {
            event.addCapability(ENERGY_CAP_ID, new ShellEnergyProvider(shellBlockEntity));
        }
    }

    private static class MachineEnergyProvider implements ICapabilityProvider {
        private final AbstractMachineBlockEntity blockEntity;
        /**
         * Created once per provider. The storage adapter is built on first resolve and reused
         * after that.
         */
        private LazyOptional<IEnergyStorage> energyStorage;

        public MachineEnergyProvider(AbstractMachineBlockEntity blockEntity) {
            this.blockEntity = blockEntity;
            this.energyStorage = LazyOptional.of(() -> new MachineEnergyStorage(blockEntity));
        }

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            // The side argument is ignored, so every face and the null side see the same storage.
            if (cap == ForgeCapabilities.ENERGY) {
                return energyStorage.cast();
            }
            return LazyOptional.empty();
        }
    }

    private static class ShellEnergyProvider implements ICapabilityProvider {
        private final MachineShellBlockEntity shellBlockEntity;

        public ShellEnergyProvider(MachineShellBlockEntity shellBlockEntity) {
            this.shellBlockEntity = shellBlockEntity;
        }

        @NotNull
        @Override
        public <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
            if (cap == ForgeCapabilities.ENERGY) {
                // Looked up on every query rather than cached, so the answer follows the shell's
                // current parent. With no parent, or for any other capability, the shell reports
                // no energy.
                AbstractMachineBlockEntity parent = shellBlockEntity.getParentBlockEntity();
                if (parent != null) {
                    return LazyOptional.of(() -> new MachineEnergyStorage(parent)).cast();
                }
            }
            return LazyOptional.empty();
        }
    }

    private static class MachineEnergyStorage implements IEnergyStorage {
        private final AbstractMachineBlockEntity blockEntity;

        public MachineEnergyStorage(AbstractMachineBlockEntity blockEntity) {
            this.blockEntity = blockEntity;
        }

        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            // Takes the smallest of the per-call insert limit, the amount offered and the free
            // space. Example: capacity 10000, stored 9500, insert limit 1000 and offer 800 give
            // min(1000, min(800, 500)) = 500.
            int received = (int) Math.min(blockEntity._energyMaxInsert,
                Math.min(maxReceive, blockEntity._energyCapacity - blockEntity._energyAmount));

            // A simulated call returns the same figure but leaves the stored amount and block
            // entity untouched.
            if (!simulate && received > 0) {
                blockEntity._energyAmount += received;
                blockEntity.m_6596_();
            }

            return received;
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            // Same pattern as receiving: with 300 stored, an extract limit of 1000 and a request
            // of 500, 300 is removed.
            int extracted = (int) Math.min(blockEntity._energyMaxExtract,
                Math.min(maxExtract, blockEntity._energyAmount));

            if (!simulate && extracted > 0) {
                blockEntity._energyAmount -= extracted;
                blockEntity.m_6596_();
            }

            return extracted;
        }

        @Override
        public int getEnergyStored() {
            return (int) blockEntity._energyAmount;
        }

        @Override
        public int getMaxEnergyStored() {
            return (int) blockEntity._energyCapacity;
        }

        @Override
        public boolean canExtract() {
            // Both flags follow the configured rate limits only, not the stored amount, so
            // canExtract can be true while the machine is empty.
            return blockEntity._energyMaxExtract > 0;
        }

        @Override
        public boolean canReceive() {
            return blockEntity._energyMaxInsert > 0;
        }
    }
}
