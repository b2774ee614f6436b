/*
 * Heals the holder on each repeated-effect call by one sixteenth of func_110138_aP(), rounded
 * down, unless it is at full health or under Heal Block.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemLeftovers extends ItemHeld {

    public ItemLeftovers() {
        super(EnumHeldItems.leftovers, "Leftovers");
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (pw.pokemon.hasFullHealth() || pw.pokemon.hasStatus(StatusType.HealBlock)) return;

        // For example, 100 gives 6.25, which the cast cuts to 6.
        int healAmount = (int) (pw.pokemon.func_110138_aP() * 0.0625f);
        pw.pokemon.healEntityBy(healAmount);

        // The message is sent only when a battle controller is present.
        if (pw.bc != null)
            pw.bc.sendToAll("pixelmon.helditems.leftovers", pw.pokemon.getNickname());
    }

}
