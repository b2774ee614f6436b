package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

/**
 * Suction Cups: moves and items that force a switch (Roar, Dragon Tail, Red Card) cannot move the Pokémon
 * (see {@link com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper#stopsForcedSwitches}).
 */
public class SuctionCups extends AbstractAbility {
}
