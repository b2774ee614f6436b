/*
 * Defines a held item that tries to badly poison its own holder through the repeated after-status
 * hook, and announces this to the battle when it takes hold.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.PoisonBadly;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.ItemHeld;

public class ItemToxicOrb extends ItemHeld
{

    public ItemToxicOrb()
    {
        super(EnumHeldItems.toxicOrb, "ToxicOrb");
    }

    @Override
    public void applyRepeatedEffectAfterStatus(PixelmonWrapper pokemon)
    {
        EntityPixelmon helper = pokemon.pokemon;
        // The holder is passed as both target and source, and the announcement is sent only when
        // the call returns true.
        if(PoisonBadly.poisonBadly(helper, helper, null, false)) {
            pokemon.bc.sendToAll("pixelmon.helditems.toxicorb", helper.getNickname());
        }
    }

}
