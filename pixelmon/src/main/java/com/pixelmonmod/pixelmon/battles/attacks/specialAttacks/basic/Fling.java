package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.WhiteHerbItem;

/**
 * Fling: the user throws its held item at the target, with a power that depends on the item, and
 * the item acts on the target (a berry is eaten, King's Rock and Razor Fang make it flinch, a White
 * Herb restores its lowered stats). It fails without an item the user can use and let go of.
 */
public class Fling extends SpecialAttackBase {

    private transient HeldItem flung;

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        this.flung = null;
        HeldItem item = user.getUsableHeldItem();
        if (item.isNoItem() || item.getHeldItemType() == EnumHeldItems.gems || PixelmonWrapper.isFixedItem(item)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        this.flung = item;
        user.attack.setOverridePower(getPower(item));
        user.bc.sendToAll("pixelmon.effect.fling", user.getNickname(), item.getLocalizedName());
        user.consumeItem();
        return AttackResult.proceed;
    }

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        HeldItem item = this.flung;
        if (item == null || target.hasSubstituteBlockingAttacker(user)) {
            return AttackResult.proceed;
        }
        if (item.isBerry()) {
            BugBite.eat(target, item);
        } else if (item instanceof WhiteHerbItem herb) {
            herb.restore(target);
        } else if (item.getHeldItemType() == EnumHeldItems.kingsRock || item.getHeldItemType() == EnumHeldItems.razorFang) {
            new Flinch().applyEffect(user, target);
        }
        return AttackResult.proceed;
    }

    /**
     * The power an item is thrown with: berries, herbs, incenses and the like 10, the rest 30
     * (the heavy Iron Ball 130).
     */
    public static int getPower(HeldItem item) {
        if (item.isBerry()) {
            return 10;
        }
        return switch (item.getHeldItemType()) {
            case whiteHerb, mentalHerb, powerHerb, mirrorHerb, choiceItem, leftovers, expertBelt, focusband, focussash, lifeorb,
                    wideLens, zoomLens, shellBell, redCard, ringTarget, incense, sootheBell, metronome, bigRoot, destinyKnot -> 10;
            case ironBall -> 130;
            default -> 30;
        };
    }
}
