/*
 * When the holder faints to another Pokémon, the source takes ability damage equal to the holder's
 * lastHP, and the effect is announced.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

public class InnardsOut extends AbstractAbility {
    @Override
    public void onSelfFaint(PixelmonWrapper pokemon, PixelmonWrapper source) {
        // A faint the holder caused itself triggers nothing.
        if(pokemon.equals(source)) {
            return;
        }
        // Faint order is reserved before the damage is dealt.
        source.getBattleController().reserveFaintOrderBefore(source, pokemon, pokemon, DamageTypeEnum.ABILITY);
        source.dealDamageAndExecuteEffectsFromDamage(pokemon, pokemon.lastHP, DamageTypeEnum.ABILITY);
        source.getBattleController().sendToAll("pixelmon.abilities.innardsout", source.getNickname(), pokemon.getNickname());
    }
}
