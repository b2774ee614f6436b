/*
 * Blocks six statuses on the holder and on its allies. The check for the holder itself passes the
 * holder as the target to the check for teammates, so both cases follow one rule.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

/**
 * Aroma Veil: the Pokémon and its allies cannot be infatuated, disabled, encored, heal blocked,
 * taunted or tormented.
 */
public class AromaVeil extends AbstractAbility {

    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        return allowsStatusTeammate(status, pokemon, pokemon, user);
    }

    @Override
    public boolean allowsStatusTeammate(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user) {
        // Each listed status is refused. The message is sent only when a different Pokémon's
        // non-damaging move caused it, so side effects of damaging moves fail without a message.
        if (status.isStatus(StatusType.Infatuated, StatusType.Disable, StatusType.Encore, StatusType.HealBlock, StatusType.Taunt, StatusType.Torment)) {
            if (user != null && user != target && user.attack != null && !Attack.dealsDamage(user.attack)) {
                pokemon.bc.sendToAll("pixelmon.abilities.aromaveil", target.getNickname());
            }
            return false;
        }
        return true;
    }
}
