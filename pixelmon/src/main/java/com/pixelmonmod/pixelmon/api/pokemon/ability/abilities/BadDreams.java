/*
 * On each repeated-effect call, every adjacent Pokémon that is asleep and does not have Magic
 * Guard gets a message naming it and the holder. It then takes damage equal to
 * getPercentMaxHealth(12.5f), of type ABILITY, with the holder as the source.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

public class BadDreams extends AbstractAbility {

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.getAdjacentPokemon().stream()
                .filter(pokemon -> pokemon.hasStatus(StatusType.Sleep) && !(pokemon.getBattleAbility() instanceof MagicGuard))
                .forEach(pokemon -> {
                    pw.bc.sendToAll("pixelmon.abilities.baddreams", pokemon.getDisplayName(), pw.getDisplayName());
                    // Damage goes through dealDamageAndExecuteEffectsFromDamage rather than a bare
                    // health change, and pw is passed as the damage source.
                    pokemon.dealDamageAndExecuteEffectsFromDamage(pw, pokemon.getPercentMaxHealth(12.5f), DamageTypeEnum.ABILITY);
                });
    }

}
