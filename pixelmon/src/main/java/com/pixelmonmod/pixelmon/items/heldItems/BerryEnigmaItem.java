package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;

/**
 * Heals its holder when hit by a super effective move.
 */
public class BerryEnigmaItem extends BerryItem {
    public BerryEnigmaItem(Item.Properties properties) {
        super(properties, EnumHeldItems.berryEnigma, BerryType.ENIGMA);
    }

    /**
     * Eaten when a super effective move hits the holder, healing a quarter of its maximum health.
     */
    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
        if (damageType == DamageTypeEnum.ATTACK && user != null && user.attack != null && user.attack.getTypeEffectiveness(user, target) > 1) {
            eatBerry(target);
            target.consumeItem();
        }
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.helditems.consumerestorehp", user.getNickname(), getLocalizedName());
        user.healByPercent(25);
    }
}
