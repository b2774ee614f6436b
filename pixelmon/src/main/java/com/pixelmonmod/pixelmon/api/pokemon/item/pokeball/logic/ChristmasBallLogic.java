/*
 * After capture, collects the name of every palette on the Pokémon's gender properties that is
 * "christmas" or "elf". If any are found, it sets one of them chosen at random. The change happens
 * between a cancellable Pre and a Post ItemFormChangeEvent. The catch bonus and catch rate use the
 * BallLogic defaults.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.pokemon.ItemFormChangeEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import java.util.List;

import javax.annotation.Nullable;

public class ChristmasBallLogic implements BallLogic {

    @Override
    public void doAfterEffect(PokeBall type, @Nullable PokeBallEntity entity, Pokemon pokemon) {
        List<String> christmasPalettes = Lists.newArrayList();
        // Null gender properties leave the list empty, so nothing changes and no event is posted.
        if (pokemon.getGenderProperties() != null) {
            for (PaletteProperties palette : pokemon.getGenderProperties().getPalettes()) {
                if (palette.is("christmas") || palette.is("elf")) {
                    christmasPalettes.add(palette.getName());
                }
            }
        }

        if (!christmasPalettes.isEmpty()) {
            PixelmonEntity pixelmonEntity = pokemon.getEntity();
            // The Pre event is posted only for a server-side entity, and cancelling it keeps the
            // current palette.
            if(pixelmonEntity != null && !pixelmonEntity.level().isClientSide() && Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Pre(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity)).isCanceled()) {
                return;
            }
            // With a single match, that palette is always the one applied.
            pokemon.setPalette(RandomHelper.getRandomElementFromList(christmasPalettes));
            Pixelmon.EVENT_BUS.post(new ItemFormChangeEvent.Post(pokemon.getOwnerPlayer(), type.getBallItem(), pixelmonEntity));
        }
    }
}
