package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SheerForce;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

/**
 * The life orb held item: the holder's damaging moves are 30% stronger, and each one that hits
 * costs it a tenth of its maximum HP (not with Magic Guard, nor for a move Sheer Force
 * strengthened).
 */
public class LifeOrbItem extends HeldItem {
    public LifeOrbItem() {
        super(EnumHeldItems.lifeorb, new Item.Properties().rarity(Rarity.RARE));
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int[] modifiedMoveStats, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (Attack.dealsDamage(attack)) {
            modifiedMoveStats[0] = (int) (modifiedMoveStats[0] * 1.3);
        }
        return modifiedMoveStats;
    }

    @Override
    public void postProcessAttackUser(PixelmonWrapper attacker, PixelmonWrapper target, Attack attack) {
        if (!attacker.isAlive() || attacker.getBattleAbility() instanceof MagicGuard
                || attacker.getBattleAbility() instanceof SheerForce sheerForce && sheerForce.powerModified) {
            return;
        }
        attacker.bc.sendToAll("pixelmon.helditems.lifeorb", attacker.getNickname());
        attacker.dealDamageAndExecuteEffectsFromDamage(attacker, Math.max(1, attacker.getMaxHealth() / 10), DamageTypeEnum.SELF);
    }
}
