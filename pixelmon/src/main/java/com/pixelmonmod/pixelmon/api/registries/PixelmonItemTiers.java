/*
 * Tool tiers and armour materials share one enum. The constructor is picked by argument count.
 * Four arguments make a tool tier with uses, mining speed, damage bonus and enchantability. Six
 * make an armour constant whose Tier values are all zero and whose ArmorMaterial is built at once
 * and held directly. getArmorMaterial throws for tool tiers, so call it only on the *_ARMOR
 * constants.
 */
package com.pixelmonmod.pixelmon.api.registries;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Tier;

/**
 * The materials of the mod's tools and armour. Tool tiers carry uses, speed, damage bonus and
 * enchantability; the *_ARMOR constants carry the defence of each armour piece instead.
 */
public enum PixelmonItemTiers implements Tier {
    /**
     * Example: PLATINUM gives 1000 uses, speed 8, a damage bonus of 3 and enchantability 15.
     */
    ALUMINUM(250, 6.0F, 2.0F, 14),
    SILVER(200, 7.0F, 2.0F, 20),
    PLATINUM(1000, 8.0F, 3.0F, 15),
    RUBY(1200, 8.0F, 3.0F, 10),
    SAPPHIRE(1200, 8.0F, 3.0F, 10),
    CRYSTAL(1200, 8.0F, 3.0F, 10),
    FIRESTONE(1500, 8.0F, 3.0F, 12),
    WATERSTONE(1500, 8.0F, 3.0F, 12),
    LEAFSTONE(1500, 8.0F, 3.0F, 12),
    THUNDERSTONE(1500, 8.0F, 3.0F, 12),
    SUNSTONE(1500, 8.0F, 3.0F, 12),
    MOONSTONE(1500, 8.0F, 3.0F, 12),
    DAWNSTONE(1500, 8.0F, 3.0F, 12),
    DUSKSTONE(1500, 8.0F, 3.0F, 12),
    SHINYSTONE(1500, 8.0F, 3.0F, 12),
    ICESTONE(1500, 8.0F, 3.0F, 12),
    /**
     * Armour arguments in order are boots, leggings, chestplate and helmet defence, then
     * enchantability and toughness; RUBY_ARMOR gives boots 3, leggings 6, chestplate 8, helmet 3,
     * enchantability 10 and toughness 2.
     */
    ALUMINUM_ARMOR(2, 5, 6, 2, 9, 0.0F),
    SILVER_ARMOR(2, 4, 5, 2, 25, 0.0F),
    PLATINUM_ARMOR(3, 6, 7, 3, 12, 1.0F),
    RUBY_ARMOR(3, 6, 8, 3, 10, 2.0F),
    SAPPHIRE_ARMOR(3, 6, 8, 3, 10, 2.0F),
    CRYSTAL_ARMOR(3, 6, 8, 3, 10, 2.0F),
    SILICON_ARMOR(3, 6, 8, 3, 10, 2.0F),
    AMETHYST_ARMOR(3, 6, 8, 3, 10, 2.0F),
    FIRESTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    WATERSTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    LEAFSTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    THUNDERSTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    SUNSTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    MOONSTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    DAWNSTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    DUSKSTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    SHINYSTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    ICESTONE_ARMOR(3, 6, 8, 3, 12, 2.0F),
    NEW_RUNNING_ARMOR(1, 2, 3, 1, 15, 0.0F),
    OLD_RUNNING_ARMOR(1, 2, 3, 1, 15, 0.0F);

    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;
    private final Holder<ArmorMaterial> armorMaterial;

    /**
     * Tool constants leave armorMaterial null, which is how getArmorMaterial tells the two kinds
     * apart.
     */
    PixelmonItemTiers(int uses, float speed, float damage, int enchantmentValue) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
        this.armorMaterial = null;
    }

    /**
     * The enchantability feeds both getEnchantmentValue and the material, so the two cannot
     * differ.
     */
    PixelmonItemTiers(int boots, int leggings, int chestplate, int helmet, int enchantmentValue, float toughness) {
        this.uses = 0;
        this.speed = 0.0F;
        this.damage = 0.0F;
        this.enchantmentValue = enchantmentValue;
        Map<ArmorItem.Type, Integer> defense = new EnumMap<>(ArmorItem.Type.class);
        defense.put(ArmorItem.Type.BOOTS, boots);
        defense.put(ArmorItem.Type.LEGGINGS, leggings);
        defense.put(ArmorItem.Type.CHESTPLATE, chestplate);
        defense.put(ArmorItem.Type.HELMET, helmet);
        // Holder.direct wraps the material without registering it, so it has no registry name.
        this.armorMaterial = Holder.direct(new ArmorMaterial(defense, enchantmentValue, toughness, 0.0F));
    }

    @Override
    public int getUses() {
        return this.uses;
    }

    @Override
    public float getSpeed() {
        return this.speed;
    }

    @Override
    public float getAttackDamageBonus() {
        return this.damage;
    }

    @Override
    public int getEnchantmentValue() {
        return this.enchantmentValue;
    }

    /**
     * The armour material of an *_ARMOR constant; tool tiers have none and throw.
     */
    public Holder<ArmorMaterial> getArmorMaterial() {
        // Tool tiers store null here; the exception message names the constant.
        if (this.armorMaterial == null) {
            throw new IllegalStateException(name() + " is a tool tier, not an armour material");
        }
        return this.armorMaterial;
    }
}
