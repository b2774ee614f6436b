/*
 * After the holder takes damage from a Dark-type attack, announces the ability and raises the
 * holder's Attack by one stage.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

public class Justified extends AbstractAbility
{
    @Override
    public void tookDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper target, Attack a)
    {
        // Only the move's type is checked; damage size and attacker are ignored, so a 1 HP hit
        // triggers it the same as a large one.
        if(a.getType().is(Type.DARK))
        {
            target.bc.sendToAll("pixelmon.abilities.activated", target.getNickname(), getTranslatedName());
            target.getBattleStats().modifyStat(1, BattleStatsType.ATTACK);
        }
    }
}
