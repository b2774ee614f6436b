/*
 * Gives a Bidoof a configured one-in-N chance to switch to a special form as a ball after-effect.
 * A cancellable Pre event and a Post event on the mod event bus wrap the form change.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.pokemon.ItemFormChangeEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import javax.annotation.Nullable;

public class LuxuryBall implements BallLogic {

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon) {
        // CHECK IF CHANCE IS ZERO OR LESS
        if (PixelmonConfigProxy.getGeneral().getChanceToGetSpecialBidoof() <= 0) return;
        // Only change forms if it's Bidoof.
        if (!pokemon.getSpecies().is(PixelmonSpecies.BIDOOF)) return;

        // The float division turns the setting into a probability: for example, 100 gives 1F/100 =
        // 0.01. The earlier check keeps the divisor above zero.
        if (RandomHelper.getRandomChance(1F / PixelmonConfigProxy.getGeneral().getChanceToGetSpecialBidoof())) {
            PixelmonEntity pixelmonEntity = pokemon.getEntity();

            // Pre is posted only for a spawned entity on the server, so without an entity the form
            // changes with no chance to cancel.
            if (pixelmonEntity != null && !pixelmonEntity.level().isClientSide()) {
                if (Pixelmon.EVENT_BUS.post(
                        new ItemFormChangeEvent.Pre(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity)
                )
                        .isCanceled()) {
                    return;
                }
            }
            pokemon.setForm("sirdoofusiii");
            // Post is sent whenever the form changed, passing the entity even when it is null.
            Pixelmon.EVENT_BUS.post(
                    new ItemFormChangeEvent.Post(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity)
            );
        }
    }
}
