package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;

/**
 * Juice a Pokemon drinks to restore health; also drunk by players.
 */
public class BerryJuiceItem extends HeldItem {
    private boolean drink = false;

    public BerryJuiceItem(Item.Properties properties) {
        super(EnumHeldItems.berryJuice, properties);
    }

    /**
     * Makes the item drunk rather than eaten.
     */
    public BerryJuiceItem setDrink() {
        this.drink = true;
        return this;
    }

    public boolean isDrink() {
        return this.drink;
    }

    /**
     * Drunk at half health or less, healing 20 HP: when the holder is hurt, and once a move is over.
     */
    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        tookDamage(user, target, 0, DamageTypeEnum.ATTACK);
    }

    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
        if (target.getHealthPercent() <= 50 && !target.hasFullHealth()) {
            eatBerry(target);
            target.consumeItem();
        }
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.helditems.consumerestorehp", user.getNickname(), getLocalizedName());
        user.healEntityBy(20);
    }
}
