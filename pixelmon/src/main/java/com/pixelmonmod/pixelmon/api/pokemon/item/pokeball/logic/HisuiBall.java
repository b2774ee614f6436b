/*
 * After capture, switches the Pokémon to its species' "hisuian" form if the species has one, then
 * rerolls its moveset and resets its ability. The Pre event is posted before the form check, so it
 * fires even for species without that form. Post is sent only after a change, and only for a
 * server-side entity.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.ItemFormChangeEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import javax.annotation.Nullable;

public class HisuiBall implements BallLogic {

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon) {
        PixelmonEntity pixelmonEntity = pokemon.getEntity();
        if (pixelmonEntity != null && !pixelmonEntity.level().isClientSide() &&
                Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Pre(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity)).isCanceled()) {
            return;
        }
        // Species without a "hisuian" form are left unchanged.
        if (pokemon.getSpecies().hasForm("hisuian")) {
            pokemon.setForm(pokemon.getSpecies().getForm("hisuian"));
            // The moveset and ability are redone only after setForm has applied the new form.
            pokemon.rerollMoveset();
            pokemon.resetAbility();
            if (pixelmonEntity != null && !pixelmonEntity.level().isClientSide()) {
                Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Post(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity));
            }
        }
    }
}
