/*
 * Base block entity for machines that hold items and energy and may turn input items into output
 * items over several ticks. The _inputSlots and _outputSlots index arrays split the inventory and
 * also decide which slots automation may insert into or extract from. serverTick, attached through
 * AbstractMachineBlock.checkType, spends energy on each tick that progress advances. It calls
 * doProcess once progress reaches getMaxProcessProgress. Progress, energy and items are saved to
 * and loaded from the tag, and _propertyDelegate exposes progress and energy to a menu as four
 * ints.
 */
package uk.co.pelnonia.f_tech.machines.abstract_machine;

import java.util.stream.IntStream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.apache.commons.lang3.ArrayUtils;
import org.jetbrains.annotations.Nullable;

import uk.co.pelnonia.f_tech.config.FTechConfig;

public abstract class AbstractMachineBlockEntity extends BlockEntity implements MenuProvider, WorldlyContainer, Container {
    /**
     * Holds one stack per slot, sized as inputs plus outputs. Every index in the two slot arrays
     * must fall within that size.
     */
    public NonNullList<ItemStack> _inventory;

    public final int[] _inputSlots;
    public final int[] _outputSlots;

    /**
     * Counts ticks toward the current operation. serverTick resets it to 0 after each completed
     * operation.
     */
    public int _processProgress = 0;

    public final boolean _doProcessing;

    protected final ContainerData _propertyDelegate;

    public long _energyAmount = 0;
    /**
     * These limits are the constructor arguments scaled by the configured energy multiplier.
     */
    public final long _energyCapacity;
    public final long _energyMaxInsert;
    public final long _energyMaxExtract;

    public AbstractMachineBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, int[] inputSlots, int[] outputSlots, int energyStorageCapacity, int energyStorageMaxInsert, int energyStorageMaxExtract, boolean doProcessing) {
        super(type, pos, state);

        // Creates one empty stack per slot. The slot arrays are stored as given, so a subclass may
        // number input and output slots in any order.
        _inventory = NonNullList.m_122780_(inputSlots.length + outputSlots.length, ItemStack.f_41583_);

        _inputSlots = inputSlots;
        _outputSlots = outputSlots;

        long energyMul = FTechConfig.CONFIG.getOrDefault(FTechConfig.ENERGY_MUL_CONFIG, 1);

        // A missing config value yields 1, and any value of 0 or below is replaced by 1, so the
        // limits are never scaled to zero or below.
        if(energyMul <= 0) {
            energyMul = 1;
        }

        // The int argument is widened to long before multiplying. For example, capacity 10000 with
        // multiplier 3 gives 30000.
        _energyCapacity = energyStorageCapacity * energyMul;
        _energyMaxInsert = energyStorageMaxInsert * energyMul;
        _energyMaxExtract = energyStorageMaxExtract * energyMul;

        _doProcessing = doProcessing;

        // A menu reads these values by index: 0 is progress, 1 its maximum, 2 stored energy and 3
        // capacity. Energy values are cast to int, any other index reads 0, and writes through
        // m_8050_ change nothing.
        _propertyDelegate = new ContainerData() {
            @Override
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> _processProgress;
                    case 1 -> getMaxProcessProgress();
                    case 2 -> (int) _energyAmount;
                    case 3 -> (int) _energyCapacity;
                    default -> 0;
                };
            }

            @Override
            public void m_8050_(int index, int value) {

            }

            @Override
            public int m_6499_() {
                // Must stay equal to the number of indices handled in m_6413_.
                return AbstractMachineBlockEntity.getPropertyDelegateSize();
            }
        };
    }

    public static int getPropertyDelegateSize() {
        return 4;
    }

    public abstract int getMaxProcessProgress();

    public int processEnergyConsumption() {
        // Reads the multiplier again, but clamps negatives to 0 rather than to 1. A multiplier of
        // 3 costs 30 energy per processing tick.
        return 10 * Math.max(0, FTechConfig.CONFIG.getOrDefault(FTechConfig.ENERGY_MUL_CONFIG, 1));
    }

    public long receiveEnergy(long amount, boolean simulate) {
        if(amount <= 0) return 0;

        // Takes the smallest of the request, the free space and _energyMaxInsert. With capacity
        // 1000, 950 stored, max insert 100 and a request of 200, it takes 50.
        long inserted = Math.min(_energyMaxInsert, Math.min(amount, _energyCapacity - _energyAmount));

        // With simulate set, the amount is computed the same way but nothing is stored or marked
        // changed.
        if(inserted > 0 && !simulate) {
            _energyAmount += inserted;
            m_6596_();
        }

        return inserted;
    }

    public long extractEnergy(long amount, boolean simulate) {
        if(amount <= 0) return 0;

        // Bounded by the request, the stored amount and _energyMaxExtract, so stored energy never
        // drops below zero here.
        long extracted = Math.min(_energyMaxExtract, Math.min(amount, _energyAmount));

        if(extracted > 0 && !simulate) {
            _energyAmount -= extracted;
            m_6596_();
        }

        return extracted;
    }

    @Override
    public void m_183515_(CompoundTag tag) {
        // The tag keys written here must match the ones read in m_142466_.
        ContainerHelper.m_18973_(tag, _inventory);

        tag.m_128405_("ProcessProgress", _processProgress);

        tag.m_128356_("Energy", _energyAmount);

        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Reads into the existing list, whose size was set in the constructor from the slot
        // arrays.
        ContainerHelper.m_18980_(tag, _inventory);

        _processProgress = tag.m_128451_("ProcessProgress");

        _energyAmount = tag.m_128454_("Energy");
    }
    
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
    
    @Override
    public CompoundTag m_5995_() {
        // The update tag carries the same data that m_187482_ produces.
        return m_187482_();
    }
    
    @Override
    public Component m_5446_() {
        return Component.m_237115_(m_58900_().m_60734_().m_7705_());
    }

    @Override
    public int[] m_7071_(Direction side) {
        // Every side exposes all slots, inputs first and then outputs. The direction is ignored.
        return ArrayUtils.addAll(_inputSlots, _outputSlots);
    }

    @Override
    public boolean m_7155_(int slot, ItemStack stack, @Nullable Direction dir) {
        // Insertion is allowed only into input slots, for any item and from any side.
        return IntStream.of(_inputSlots).anyMatch(x -> x == slot);
    }

    @Override
    public boolean m_7157_(int slot, ItemStack stack, Direction dir) {
        // Extraction is allowed only from output slots.
        return IntStream.of(_outputSlots).anyMatch(x -> x == slot);
    }

    @Override
    public int m_6643_() {
        return _inventory.size();
    }

    @Override
    public boolean m_7983_() {
        for (int i = 0; i < m_6643_(); i++) {
            ItemStack stack = m_8020_(i);
            if (!stack.m_41619_()) {
                return false;
            }
        }

        return true;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return _inventory.get(slot);
    }

    @Override
    public ItemStack m_7407_(int slot, int amount) {
        ItemStack result = ContainerHelper.m_18969_(_inventory, slot, amount);
        if (!result.m_41619_()) {
            // Marks the entity changed only when something was actually removed.
            m_6596_();
        }
        return result;
    }

    @Override
    public ItemStack m_8016_(int slot) {
        return ContainerHelper.m_18966_(_inventory, slot);
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        _inventory.set(slot, stack);
        // The count is clamped after storing, on the same stack object, so the stored stack ends
        // up no larger than m_41741_.
        if (stack.m_41613_() > stack.m_41741_()) {
            stack.m_41764_(stack.m_41741_());
        }
    }

    @Override
    public boolean m_6542_(Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        _inventory.clear();
    }

    public static <MachineBlockEntityType extends AbstractMachineBlockEntity>
        void serverTick(Level world, BlockPos pos, BlockState state, MachineBlockEntityType blockEntity) {
        // Returns when world.m_5776_() is true, so the rest runs only where it is false.
        if (world.m_5776_()) return;

        long processEnergyConsumption = blockEntity.processEnergyConsumption();

        // Processing runs only for machines built with doProcessing that have at least one input
        // slot and one output slot. Other machines go straight to serverTickExtra.
        if(blockEntity._doProcessing && blockEntity._inputSlots.length > 0 && blockEntity._outputSlots.length > 0) {
            // Energy is checked before inputs. Without enough energy, progress drops by one per
            // tick, and the return skips serverTickExtra for that tick.
            if(blockEntity._energyAmount < processEnergyConsumption) {
                if(blockEntity._processProgress > 0) {
                    blockEntity._processProgress--;

                    m_155232_(world, pos, state);
                }

                return;
            }

            if(blockEntity.inputsAreValidRecipe() && blockEntity.spaceInOutput()) {
                blockEntity._processProgress++;
                // Energy is subtracted directly, not through extractEnergy, so _energyMaxExtract
                // does not limit it. With max progress 100 and a cost of 10, one operation uses
                // 1000 energy over 100 ticks.
                blockEntity._energyAmount -= processEnergyConsumption;

                if(blockEntity._processProgress >= blockEntity.getMaxProcessProgress()) {
                    blockEntity.doProcess();

                    blockEntity._processProgress = 0;
                }

                m_155232_(world, pos, state);
            } else {
                // Missing inputs or no empty output slot reset progress to 0 at once, unlike the
                // one-step drop for low energy.
                if(blockEntity._processProgress > 0) {
                    blockEntity._processProgress = 0;

                    m_155232_(world, pos, state);
                }
            }
        }

        blockEntity.serverTickExtra();
    }

    /**
     * Subclasses can override this hook. It runs at the end of each server tick, except when the
     * low-energy branch returns early.
     */
    public void serverTickExtra() {}

    public boolean spaceInOutput() {
        // Only an empty output slot counts as space. A slot holding a partial stack does not.
        for(int slot : _outputSlots) {
            if(m_8020_(slot).m_41619_()) {
                return true;
            }
        }

        return false;
    }

    public boolean inputsAreValidRecipe() {
        // Any non-empty input slot makes this true, whatever the items are.
        for(int slot : _inputSlots) {
            if(!m_8020_(slot).m_41619_()) {
                return true;
            }
        }

        return false;
    }

    public void doProcess() {
        // Removes one item from the first non-empty input slot. It then places a new one-item
        // stack of Items.f_42415_ into the first empty output slot; each loop stops after one
        // slot.
        for(int slot : _inputSlots) {
            if(!m_8020_(slot).m_41619_()) {
                m_7407_(slot, 1);
                break;
            }
        }

        for(int slot : _outputSlots) {
            if(m_8020_(slot).m_41619_()) {
                m_6836_(slot, new ItemStack(Items.f_42415_, 1));
                break;
            }
        }
    }
}
