package com.pixelmonmod.pixelmon.items.armor;

import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.IArmorEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.SpeedModifier;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * A piece of one of the mod's armour sets. Boots of some sets carry an effect and a speed bonus.
 */
public class GenericArmor extends ArmorItem {
    public final PixelmonItemTiers tier;
    private IArmorEffect effect;
    /** Whether the wearer had the full set on at the effect's last tick. */
    public boolean equippedSet;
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

    /** The host ticks the worn armour with the rest of the inventory; a worn piece's effect acts then. */
    @Override
    public void inventoryTick(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        if (this.effect != null && entity instanceof Player player && player.getItemBySlot(getEquipmentSlot()) == stack) this.effect.onArmorTick(level, player, stack, this);
    }

    public IArmorEffect getEffect() {
        return this.effect;
    }

    public List<SpeedModifier> getItemAttributeModifiers() {
        return this.modifiers;
    }
}
