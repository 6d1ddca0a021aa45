// Stand-in for Minecraft's ContainerHelper: splits, takes, saves and loads the stacks of a slot list.
package net.minecraft.world;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class ContainerHelper {
    public static ItemStack m_18969_(List<ItemStack> items, int slot, int amount) {
        return slot >= 0 && slot < items.size() && !items.get(slot).m_41619_() && amount > 0
                ? items.get(slot).split(amount) : ItemStack.f_41583_;
    }

    public static ItemStack m_18966_(List<ItemStack> items, int slot) {
        return slot >= 0 && slot < items.size() ? items.set(slot, ItemStack.f_41583_) : ItemStack.f_41583_;
    }

    public static CompoundTag m_18973_(CompoundTag tag, NonNullList<ItemStack> items) {
        Map<Integer, ItemStack> saved = new TreeMap<>();
        for (int slot = 0; slot < items.size(); slot++) {
            if (!items.get(slot).m_41619_()) {
                saved.put(slot, items.get(slot).m_41777_());
            }
        }
        // Stack copies go into a map keyed by slot; Minecraft writes a ListTag of item tags with a
        // Slot byte each.
        tag.put("Items", saved);
        return tag;
    }

    @SuppressWarnings("unchecked")
    public static void m_18980_(CompoundTag tag, NonNullList<ItemStack> items) {
        if (tag.get("Items") instanceof Map<?, ?> saved) {
            ((Map<Integer, ItemStack>) saved).forEach((slot, stack) -> {
                if (slot >= 0 && slot < items.size()) {
                    items.set(slot, stack.m_41777_());
                }
            });
        }
    }
}
