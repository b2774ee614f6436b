package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Rattled: being hit by a Bug, Ghost or Dark move, or intimidated, raises the Pokémon's Speed.
 */
public class Rattled extends AbstractAbility {

    /**
     * Raises the Speed (hit by one of the three types, or intimidated).
     */
    public void activate(PixelmonWrapper pw) {
        pw.getBattleStats().modifyStat(1, BattleStatsType.SPEED, pw, false);
    }

    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (target.isAlive() && (a.getType().is(Type.BUG) || a.getType().is(Type.GHOST) || a.getType().is(Type.DARK))) {
            activate(target);
        }
    }
}
