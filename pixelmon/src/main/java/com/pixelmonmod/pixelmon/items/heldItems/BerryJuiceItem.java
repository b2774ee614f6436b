/*
 * Restores a flat 20 HP once its holder is at half health or less. The check runs after a move's
 * effects, at the end of the turn and when damage is taken, and each path consumes the item. A
 * drink flag stays off unless setDrink is called, and lets callers tell the drinkable variant
 * apart.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;

/**
 * Juice a Pokemon drinks to restore health; also drunk by players.
 */
public class BerryJuiceItem extends HeldItem {
    /**
     * Stays false unless setDrink is called, and is read only through isDrink.
     */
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
     * Drunk at half health or less: heals 20 HP.
     */
    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        // For example, a holder at 40 of 100 HP is at 40%, so it drinks and rises to 60; at 51%
        // nothing happens.
        if (target.isAlive() && target.getHealthPercent() <= 50) {
            target.consumeItem();
            target.healEntityBy(20);
            target.bc.sendToAll("pixelmon.helditems.berryrestorehp", target.getNickname(), getLocalizedName());
        }
    }

    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pw) {
        // The end-of-turn check reuses the after-move logic, with the holder as both user and
        // target.
        applyEffectAfterAllMoveEffects(pw, pw);
    }

    @Override
    public void tookDamage(PixelmonWrapper user, PixelmonWrapper target, int damage, DamageTypeEnum damageType) {
        // This path has no alive check. A full-health holder never drinks, so at 30 of 60 HP
        // (exactly 50%) it drinks and reaches 50.
        if (target.getHealthPercent() <= 50 && !target.hasFullHealth()) {
            eatBerry(target);
            target.consumeItem();
        }
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        // Heals a flat 20 HP whatever the maximum health is, and uses its own message key,
        // distinct from the after-move path.
        user.bc.sendToAll("pixelmon.helditems.consumerestorehp", user.getNickname(), getLocalizedName());
        user.healEntityBy(20);
    }
}
