/*
 * After capture, sets friendship to 150 and marks the Friendship update type dirty.
 */
package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

public class FriendBall implements BallLogic {

    @Override
    public void doAfterEffect(PokeBall type, PokeBallEntity entity, Pokemon pokemon) {
        pokemon.setFriendship(150);
        pokemon.markDirty(EnumUpdateType.Friendship);
    }
}
