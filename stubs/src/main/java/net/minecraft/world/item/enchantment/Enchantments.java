// Stand-in for Minecraft's Enchantments: the enchantments the drill reads.
package net.minecraft.world.item.enchantment;

public final class Enchantments {
    public static final Enchantment f_44984_ = new Enchantment();
    public static final Enchantment f_44985_ = new Enchantment();
    public static final Enchantment f_44986_ = new Enchantment();
    public static final Enchantment f_44987_ = new Enchantment();
}
