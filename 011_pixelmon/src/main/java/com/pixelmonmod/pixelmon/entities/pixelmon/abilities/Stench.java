package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.status.Flinch;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.items.ItemHeld;
import com.pixelmonmod.pixelmon.items.heldItems.ItemKingsRock;
import com.pixelmonmod.pixelmon.items.heldItems.ItemRazorClaw;

public class Stench extends AbilityBase {
    @Override
    public void tookDamageUser(int damage, EntityPixelmon user, EntityPixelmon target, Attack a) {
        // The item check is skipped when the held item cannot be used, so Stench still rolls then.
        if (ItemHeld.canUseItem(user)) {
            // Flinch-causing held items take precedence over this ability.
            if (user.getItemHeld() instanceof ItemKingsRock || user.getItemHeld() instanceof ItemRazorClaw) {
                return;
            }
        }
        // One draw in 1 to 10 gives a 10% flinch chance per damaging hit.
        if (RandomHelper.getRandomNumberBetween(1, 10) == 1)
        {
            Flinch.flinch(user.getPixelmonWrapper(), target.getPixelmonWrapper());
        }

    }
}
