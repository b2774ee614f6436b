/*
 * Held-item effect that, when its holder is hit by a damaging Water-type move and survives, tells
 * every battle participant, raises the holder's Special Attack by 1 and uses up the item.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemAbsorbBulb extends ItemHeld {
    public ItemAbsorbBulb() {
        super(EnumHeldItems.absorbbulb, "AbsorbBulb");
    }

    @Override
    public void postProcessAttackTarget(PixelmonWrapper user, PixelmonWrapper target, Attack attack, float damageDealt) {
        // A miss, a zero-damage hit or a hit that faints the holder leaves the item in place.
        if (attack.baseAttack.attackType == EnumType.Water && damageDealt > 0.0F && !target.getIsFainted()) {
            target.bc.sendToAll("pixelmon.helditems.absorbbulb", new Object[]{target.pokemon.getNickname()});
            target.pokemon.battleStats.modifyStat(1, StatsType.SpecialAttack);
            target.consumeItem();
        }

    }
}
