// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42415_ = new Item(new Item.Properties());
    public static final Item f_42416_ = new Item(new Item.Properties());
    public static final Item f_42417_ = new Item(new Item.Properties());
    public static final Item f_42418_ = new Item(new Item.Properties().m_41486_());
    public static final Item f_151052_ = new Item(new Item.Properties());
}
