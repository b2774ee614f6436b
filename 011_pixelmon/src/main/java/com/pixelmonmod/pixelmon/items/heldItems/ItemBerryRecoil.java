/*
 * Berry family that hurts the attacker back: after a damaging move of the configured category hits
 * the holder, the attacker loses 12.5 percent of its maximum health as item damage, and the berry
 * is eaten and removed.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemBerryRecoil extends ItemHeld {
    /**
     * Matched against the move's attackCategory, so one class serves each berry built with a
     * different value.
     */
    private int attackCategory;

    public ItemBerryRecoil(EnumHeldItems berryType, String itemName, int attackCategory) {
        super(berryType, itemName);
        this.attackCategory = attackCategory;
    }

    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damageDealt) {
        // An attacker with Magic Guard, or whose func_110143_aJ() is not above zero, takes nothing
        // and the berry is kept.
        if (canEatBerry(target.pokemon) && damageDealt > 0.0F && attack.baseAttack.attackCategory == this.attackCategory && user.pokemon.func_110143_aJ() > 0.0F && !(user.pokemon.getBattleAbility() instanceof MagicGuard)) {
            // Built before consumeItem runs, so the message names the item the holder still
            // carries.
            user.bc.sendToAll("pixelmon.helditems.recoilberry", new Object[]{target.pokemon.getNickname(), target.pokemon.heldItem.func_82833_r(), user.pokemon.getNickname()});
            user.pokemon.doBattleDamage(target, user.pokemon.getPercentMaxHealth(12.5F), DamageTypeEnum.ITEM);
            eatBerry(target.pokemon);
            target.consumeItem();
        }

    }
}
