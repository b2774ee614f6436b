/*
 * Raises the holder's positive attack damage by 30 percent before it is dealt. After an attack
 * lands, the holder loses a tenth of its maximum health as item damage. Recoil needs a non-null
 * attack and the ATTACK damage type. It is skipped for Magic Guard, and for Sheer Force when the
 * move has a secondary effect.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.SheerForce;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemLifeOrb extends ItemHeld {

    public ItemLifeOrb() {
        super(EnumHeldItems.lifeorb, "Life Orb");
    }

    @Override
    public double preProcessAttackUser(EntityPixelmon attacker, EntityPixelmon target, Attack attack, double damage) {
        // For example, 50 becomes 65, while zero or negative damage passes through unchanged.
        if (damage > 0) return damage * 1.3;
        return damage;
    }

    @Override
    public void dealtDamage(EntityPixelmon attacker, EntityPixelmon defender, Attack attack, DamageTypeEnum damageType) {
        AbilityBase attackerAbility = attacker.getBattleAbility();
        if (attack != null && damageType == DamageTypeEnum.ATTACK) {
            // During Parental Bond, recoil applies only once the defender's func_110143_aJ() is at
            // or below zero; outside Parental Bond this clause always holds.
            boolean doesRecoil = !(attackerAbility instanceof MagicGuard) &&
                (defender.func_110143_aJ() <= 0 || !attacker.getPixelmonWrapper().inParentalBond) &&
                !(attackerAbility instanceof SheerForce && attack.baseAttack.hasSecondaryEffect());

            if (doesRecoil) {
                int recoil = attacker.getPercentMaxHealth(10);
                attacker.battleController.sendToAll("pixelmon.helditem.lifeowner", attacker.getNickname());
                attacker.doBattleDamage(attacker.getPixelmonWrapper(), recoil, DamageTypeEnum.ITEM);
            }
        }
    }
}
