/*
 * Defines the five drill tiers as constants that carry both gameplay stats and a texture row. The
 * stats are exposed through the Tier interface methods, and RoboticDrillItem feeds durability into
 * its item properties. DrillModel reads getUvYOffset to pick each tier's rows in the shared
 * texture.
 */
package uk.co.pelnonia.f_tech.drills;

import net.minecraft.world.item.Items;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

/**
 * Tier enum defining all drill variants.
 * Each tier has unique material properties and uses a shared 128x128 texture atlas.
 */
public enum DrillTier implements Tier {
    /**
     * Arguments are, in constructor order: name, speed, durability, mining level, enchantability,
     * UV Y offset and repair ingredient. NETHERITE and DIAMOND_TIPPED_NETHERITE use the same
     * repair item.
     */
    IRON("iron", 6.0f, 4000, 2, 14, 80,
            Ingredient.m_43929_(Items.f_42416_)),
    COPPER("copper", 5.0f, 2000, 1, 12, 95,
            Ingredient.m_43929_(Items.f_151052_)),
    GOLD("gold", 12.0f, 750, 0, 22, 110,
            Ingredient.m_43929_(Items.f_42417_)),
    NETHERITE("netherite", 9.0f, 12000, 4, 15, 64,
            Ingredient.m_43929_(Items.f_42418_)),
    DIAMOND_TIPPED_NETHERITE("diamond_tipped_netherite", 10.0f, 20000, 4, 18, 49,
            Ingredient.m_43929_(Items.f_42418_));

    private final String name;
    private final float speed;
    private final int durability;
    private final int miningLevel;
    private final int enchantability;
    private final int uvYOffset;
    private final Ingredient repairIngredient;

    DrillTier(String name, float speed, int durability, int miningLevel,
              int enchantability, int uvYOffset, Ingredient repairIngredient) {
        this.name = name;
        this.speed = speed;
        this.durability = durability;
        this.miningLevel = miningLevel;
        this.enchantability = enchantability;
        this.uvYOffset = uvYOffset;
        this.repairIngredient = repairIngredient;
    }

    /**
     * Returns the lowercase string passed to the constructor, which is separate from the
     * constant's name().
     */
    public String getName() {
        return name;
    }

    @Override
    public int m_6609_() {
        return durability;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        // Constant for every tier; no constructor argument feeds this value.
        return 0;
    }

    @Override
    public int m_6604_() {
        return miningLevel;
    }

    @Override
    public int m_6601_() {
        return enchantability;
    }

    @Override
    public Ingredient m_6282_() {
        return repairIngredient;
    }

    /**
     * Returns the Y offset in the texture atlas where this tier's texture begins.
     * Used for UV mapping in the model renderer.
     */
    public int getUvYOffset() {
        return uvYOffset;
    }
}
