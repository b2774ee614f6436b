/*
 * Reacts to two battle events. When any battle ends, it walks each participant's controlled
 * Pokémon, runs any held item's after-battle effect and returns Blade-form Aegislash to Shield
 * form. When a player beats a wild Pokémon, it may hand that player a faded orb for Groudon or
 * Kyogre. Both subscribers share no state.
 */
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.drops.DropItemHelper;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.forms.EnumAegislash;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class EventListener {

    @SubscribeEvent
    public void applyAfterBattleEffect(BattleEndEvent event) {
        for (BattleParticipant participant : event.bc.participants) {
            for (PixelmonWrapper pixelmonWrapper : participant.controlledPokemon) {
                // Pokémon holding nothing skip the item effect, but the Aegislash form check below
                // still runs for them.
                if (pixelmonWrapper.getHeldItem() != null) pixelmonWrapper.getHeldItem().applyAfterBattleEffect(pixelmonWrapper);
                // Only the Blade form is switched, so Aegislash leaves battle in Shield form; any
                // other form is left unchanged.
                if (pixelmonWrapper.getSpecies() == EnumPokemon.Aegislash && pixelmonWrapper.getForm() == EnumAegislash.Blade.getForm()) {
                    pixelmonWrapper.setForm(EnumAegislash.Shield.getForm());
                }
            }
        }
    }

    @SubscribeEvent
    public void dropFadedOrb(BeatWildPixelmonEvent event) {
        EntityPixelmon pokemon = (EntityPixelmon) event.wpp.getEntity();
        if (pokemon.getSpecies() == EnumPokemon.Groudon) {
            // Only Groudon can yield the red orb and only Kyogre the blue one, each behind a
            // single getRandomChance roll; beating any other species gives nothing.
            if (RandomHelper.getRandomChance()) DropItemHelper.giveItemStackToPlayer(event.player, new ItemStack(PixelmonItems.fadedRedOrb), true);
        } else if (pokemon.getSpecies() == EnumPokemon.Kyogre) {
            if (RandomHelper.getRandomChance()) DropItemHelper.giveItemStackToPlayer(event.player, new ItemStack(PixelmonItems.fadedBlueOrb), true);
        }
    }
}
