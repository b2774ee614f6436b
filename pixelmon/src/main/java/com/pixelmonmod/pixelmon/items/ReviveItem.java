package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicinePotion;
import com.pixelmonmod.pixelmon.items.medicine.MedicineRevive;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Revives a fainted Pokemon.
 */
public class ReviveItem extends MedicineItem {
    public final IHealHP heal;

    public ReviveItem(MedicineRevive revive) {
        super(new Item.Properties());
        this.heal = revive::getHealAmount;
    }

    public ReviveItem(MedicinePotion potion) {
        super(new Item.Properties());
        this.heal = potion::getHealAmount;
    }

    /**
     * Revives the fainted target with the medicine's share of its health, lowering its friendship by
     * the medicine's decrease; not used on a Pokémon that has not fainted.
     */
    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        if (targetWrapper == null || !targetWrapper.isFainted()) {
            return false;
        }
        targetWrapper.setHealth(Math.max(1, this.heal.getHealAmount(targetWrapper.getMaxHealth())));
        targetWrapper.getOriginalPokemon().increaseFriendship(-this.getFriendshipDecrease(targetWrapper.getOriginalPokemon().getFriendship()));
        return super.useFromBag(userWrapper, targetWrapper, stack);
    }
}
