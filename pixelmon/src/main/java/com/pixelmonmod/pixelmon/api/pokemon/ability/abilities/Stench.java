package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.items.heldItems.KingsRockItem;
import com.pixelmonmod.pixelmon.items.heldItems.RazorClawItem;

public class Stench extends AbstractAbility {
    @Override
    public void tookDamageUser(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // The item check is skipped when the held item cannot be used, so Stench still rolls then.
        if (user.hasHeldItem()) {
            // Flinch-causing held items take precedence over this ability.
            if (user.getUsableHeldItem() instanceof KingsRockItem || user.getUsableHeldItem() instanceof RazorClawItem) {
                return;
            }
        }
        // One draw in 1 to 10 gives a 10% flinch chance per damaging hit.
        if (RandomHelper.getRandomNumberBetween(1, 10) == 1)
        {
            target.addStatus(new Flinch(), user);
        }

    }
}
