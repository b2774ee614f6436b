package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.client.resources.language.I18n;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Base of the mod's own items. Adds the enchantment glint switch and the tempt flag on top of a
 * plain item.
 */
public class PixelmonItem extends Item {
    private boolean hasEffect = false;
    private boolean tempt = false;

    public PixelmonItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Shows the enchantment glint on every stack of this item when true.
     */
    public PixelmonItem setHasEffect(boolean hasEffect) {
        this.hasEffect = hasEffect;
        return this;
    }

    /**
     * Marks this item as one that Pokemon are drawn to when a player holds it.
     */
    public PixelmonItem setTempt() {
        this.tempt = true;
        return this;
    }

    public boolean isTempt() {
        return this.tempt;
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        return this.hasEffect || super.isFoil(stack);
    }

    /**
     * The item's tooltip in the current language (its ".tooltip" key), or "" when it has none.
     */
    public String getTooltipText() {
        return this.getTooltipText(this.getDescriptionId() + ".tooltip");
    }

    /**
     * The text of the given tooltip key in the current language, or "" when it has none.
     */
    public String getTooltipText(String key) {
        return I18n.exists(key) ? I18n.get(key) : "";
    }

    /**
     * The tooltip of the given stack of this item; the item's own tooltip unless a subclass reads the stack.
     */
    public String getTooltipText(ItemStack stack) {
        return this.getTooltipText();
    }

    /**
     * Uses a stack of this item from the battle bag, by the user's Pokémon on the target; true when it was used.
     * A plain item has no battle effect beyond being used; subclasses act first and return false when they cannot.
     */
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        return true;
    }
}
