package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Motor Drive: Electric moves aimed at the Pokémon raise its Speed by one stage instead.
 */
public class MotorDrive extends AbstractAbility {

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        return pokemon == user || attack.getType() == null || !attack.getType().is(Type.ELECTRIC);
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack attack) {
        sendActivatedMessage(pokemon);
        pokemon.getBattleStats().modifyStat(1, BattleStatsType.SPEED, pokemon, false);
    }
}
