package com.pixelmonmod.pixelmon.items.armor;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.IArmorEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.SpeedModifier;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;

/**
 * A piece of one of the mod's armour sets. Boots of some sets carry an effect and a speed bonus.
 */
public class GenericArmor extends ArmorItem {
    public final PixelmonItemTiers tier;
    private IArmorEffect effect;
    private List<SpeedModifier> modifiers = Collections.emptyList();

    public GenericArmor(PixelmonItemTiers tier, ArmorItem.Type type, int durability) {
        super(tier.getArmorMaterial(), type, new Item.Properties().durability(type.getDurability(durability)));
        this.tier = tier;
    }

    public GenericArmor setEffect(IArmorEffect effect) {
        this.effect = effect;
        return this;
    }

    public GenericArmor setItemAttributeModifiers(SpeedModifier... modifiers) {
        this.modifiers = Arrays.asList(modifiers);
        return this;
    }

    public IArmorEffect getEffect() {
        return this.effect;
    }

    public List<SpeedModifier> getItemAttributeModifiers() {
        return this.modifiers;
    }
}
