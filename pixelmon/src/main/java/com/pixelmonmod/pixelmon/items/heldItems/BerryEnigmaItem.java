package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import net.minecraft.world.item.Item;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;

/**
 * Heals its holder when hit by a super effective move.
 */
public class BerryEnigmaItem extends BerryItem {
    public BerryEnigmaItem(Item.Properties properties) {
        super(properties, EnumHeldItems.berryEnigma, BerryType.ENIGMA);
    }

    /**
     * Eaten after a super effective hit: heals a quarter of the maximum health.
     */
    @Override
    public void applyEffectAfterAllMoveEffects(PixelmonWrapper user, PixelmonWrapper target) {
        if (target.isAlive() && user.attack != null && Attack.dealsDamage(user.attack) && user.attack.getTypeEffectiveness(user, target) > 1) {
            target.consumeItem();
            eatBerry(target);
        }
    }

    @Override
    public void eatBerry(PixelmonWrapper user) {
        user.healEntityBy(user.getPercentMaxHealth(25));
        user.bc.sendToAll("pixelmon.helditems.berryrestorehp", user.getNickname(), getLocalizedName());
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
}
