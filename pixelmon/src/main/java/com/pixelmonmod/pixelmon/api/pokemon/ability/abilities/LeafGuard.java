/*
 * Under sun, blocks every primary status and Yawn from being applied to the holder; every other
 * status is allowed. It reports itself as ignorable.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Sunny;

public class LeafGuard extends AbstractAbility {
    @Override
    public boolean allowsStatus(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper user) {
        // If user.bc is null, the method skips the check and returns true.
        if(user.bc != null && user.bc.globalStatusController().getWeather(pokemon) instanceof Sunny
                && (StatusType.isPrimaryStatus(status) || status.equals(StatusType.Yawn))) {
            // The message shows only when another Pokémon's status move is blocked, so other
            // blocked cases fail silently.
            if(user != pokemon && user.attack != null && user.attack.getAttackCategory() == AttackCategory.STATUS)
                user.bc.sendToAll("pixelmon.abilities.leafguard", pokemon.getDisplayName());
            return false;
        }
        return true;
    }

    @Override
    public boolean canBeIgnored() { return true; }
}
