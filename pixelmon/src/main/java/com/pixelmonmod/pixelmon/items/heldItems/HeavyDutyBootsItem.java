/*
 * On switch-in, removes the Toxic Spikes team status if the new Pokémon is grounded and Poison
 * type, and announces the absorption.
 */
package com.pixelmonmod.pixelmon.items.heldItems;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HeavyDutyBootsItem extends HeldItem {

    public HeavyDutyBootsItem() {
        super(EnumHeldItems.heavyDutyBoots, new Item.Properties().rarity(Rarity.RARE));
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        if (newPokemon.hasStatus(StatusType.ToxicSpikes)) {
            // Airborne Pokémon and those that are not Poison type leave the spikes in place.
            if (!newPokemon.isAirborne() && newPokemon.getForm().isType(Type.POISON)) {
                newPokemon.getBattleController().sendToAll("pixelmon.status.toxicspikesabsorbed", newPokemon.getNickname());
                newPokemon.removeTeamStatus(StatusType.ToxicSpikes);
            }
        }
    }
}
