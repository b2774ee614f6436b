package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicinePotion;
import com.pixelmonmod.pixelmon.items.medicine.MedicineStatus;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Heals a Pokemon, and with a status part also cures its conditions.
 */
public class PotionItem extends MedicineItem {
    public final MedicinePotion potion;
    public final MedicineStatus status;

    public PotionItem(MedicinePotion potion) {
        this(potion, null);
    }

    public PotionItem(MedicinePotion potion, MedicineStatus status) {
        super(new Item.Properties());
        this.potion = potion;
        this.status = status;
    }

    /**
     * Heals the target (and cures the conditions of the status part), lowering its friendship by the
     * medicine's decrease; not used on a fainted Pokémon or one it would do nothing for.
     */
    @Override
    public boolean useFromBag(PixelmonWrapper userWrapper, PixelmonWrapper targetWrapper, ItemStack stack) {
        if (targetWrapper == null || targetWrapper.isFainted()) {
            return false;
        }
        boolean cures = this.status != null && this.status.cures(targetWrapper.getPrimaryStatus().type);
        if (targetWrapper.getHealthDeficit() <= 0 && !cures) {
            return false;
        }
        targetWrapper.healEntityBy(this.potion.getHealAmount(targetWrapper.getMaxHealth()));
        if (cures) {
            targetWrapper.removePrimaryStatus();
        }
        targetWrapper.getOriginalPokemon().increaseFriendship(-this.getFriendshipDecrease(targetWrapper.getOriginalPokemon().getFriendship()));
        return super.useFromBag(userWrapper, targetWrapper, stack);
    }
}
