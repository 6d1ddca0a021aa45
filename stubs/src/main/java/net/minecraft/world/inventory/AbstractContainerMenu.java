// Stand-in for Minecraft's AbstractContainerMenu: slots, data slots synced to the client's menu, and vanilla shift-click moving.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> f_38839_ = NonNullList.create();
    public final int containerId;
    private final MenuType<?> menuType;
    private final List<ContainerData> data = new ArrayList<>();
    private AbstractContainerMenu remote;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected static void m_38869_(Container container, int size) {
        if (container.m_6643_() < size) {
            throw new IllegalArgumentException("Container size " + container.m_6643_() + " is smaller than expected " + size);
        }
    }

    protected Slot m_38897_(Slot slot) {
        // Minecraft also sets the slot's index here; this stub only appends the slot.
        f_38839_.add(slot);
        return slot;
    }

    protected void m_38884_(ContainerData containerData) {
        data.add(containerData);
    }

    /** Links this server menu to the client's copy that its data slots reach. */
    public void setSynchronizer(AbstractContainerMenu clientMenu) {
        remote = clientMenu;
    }

    /** Sends every data slot to the client's menu, as 16-bit values the way Minecraft does. */
    public void broadcastChanges() {
        if (remote == null) return;
        for (int d = 0; d < data.size(); d++) {
            for (int i = 0; i < data.get(d).m_6499_(); i++) {
                // Minecraft sends only changed values as packets; this stub writes every value
                // straight into the linked menu's data at the same index on each call.
                remote.data.get(d).m_8050_(i, (short) data.get(d).m_6413_(i));
            }
        }
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.m_41741_() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.m_41619_() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                ItemStack target = slot.m_7993_();
                if (!target.m_41619_() && ItemStack.isSameItemSameTags(stack, target)) {
                    int total = target.m_41613_() + stack.m_41613_();
                    // Minecraft also caps this at the slot's own limit; this stub uses only the
                    // stack's maximum.
                    int max = stack.m_41741_();
                    if (total <= max) {
                        stack.m_41764_(0);
                        target.m_41764_(total);
                        slot.m_6654_();
                        moved = true;
                    } else if (target.m_41613_() < max) {
                        stack.m_41764_(total - max);
                        target.m_41764_(max);
                        slot.m_6654_();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.m_41619_()) {
            for (int i = reverse ? end - 1 : start; reverse ? i >= start : i < end; i += reverse ? -1 : 1) {
                Slot slot = f_38839_.get(i);
                if (slot.m_7993_().m_41619_() && slot.m_5857_(stack)) {
                    slot.m_269060_(stack.split(Math.min(stack.m_41613_(), stack.m_41741_())));
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }
}
