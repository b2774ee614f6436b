package com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic;

/**
 * A ball you don't get a special bonus from
 */
public class LuxuryBall implements BallLogic {
}
