/*
 * Attack modifier that lets a move go ahead only for a listed species, for a transformed Pokémon
 * whose transformed form is listed, or for a boss. Any other user gets a cannot-use message and
 * the move fails.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers;

import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Value;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.ArrayList;
import java.util.List;

public class OnlyUser extends AttackModifierBase {

    /**
     * Null values, null names and names that do not give an initialized species are dropped
     * silently, so a list with no valid names blocks every non-boss user.
     */
    public OnlyUser(Value... values) {
        for (Value value : values) {
            if (value != null) {
                String name = value.stringValue;
                if (name != null && PixelmonSpecies.fromName(name).isInitialized()) {
                    this.users.add(name);
                }
            }

        }
    }

    private List<String> users = new ArrayList<String>();

    @Override
    public AttackResult applyEffectDuring(PixelmonWrapper user, PixelmonWrapper target) {
        // Matching uses the exact name strings as given, so they must equal what getName returns,
        // case included.
        if (users.contains(user.getSpecies().getName())
                || (user.hasStatus(StatusType.Transformed) && user.getEntity() != null && users.contains(user.getEntity().transformed.getSpecies().getName()))
                || user.isBoss()) {
            return AttackResult.proceed;
        }
        // The failure message goes to everyone in the battle, using the user's nickname.
        user.bc.sendToAll("pixelmon.battletext.cantuse", user.getNickname());
        return AttackResult.failed;
    }
}
