/*
 * After the holder deals damage, restores an eighth of that damage to it, at least one point, and
 * announces the heal.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.SheerForce;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemShellBell extends ItemHeld {

    public ItemShellBell() {
        super(EnumHeldItems.shellBell, "Shell Bell");
    }

    @Override
    public void postProcessAttackUser(PixelmonWrapper holder, PixelmonWrapper defender, Attack attack, float damage) {
        // Zero, negative or NaN damage, full health and Heal Block each stop the heal.
        if (!(damage > 0) || holder.pokemon.hasFullHealth() || holder.pokemon.hasStatus(StatusType.HealBlock)) return;
        if ((holder.pokemon.getBattleAbility() instanceof SheerForce) && attack.baseAttack.hasSecondaryEffect()) return;

        // For example, 20 damage heals 2, while 5 damage rounds down to 0 and is raised to 1.
        int healAmount = Math.max(1, (int) (damage / 8));
        holder.bc.sendToAll("pixelmon.helditems.shellbell", holder.pokemon.getNickname());
        holder.pokemon.healEntityBy(healAmount);
    }



}
