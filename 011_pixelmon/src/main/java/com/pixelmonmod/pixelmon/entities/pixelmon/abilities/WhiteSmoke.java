package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class WhiteSmoke extends AbilityBase {
    @Override
    public boolean allowsStatChange(EntityPixelmon pokemon, EntityPixelmon user, StatsEffect effect) {
        // Refuses any change with a value of zero or less that the Pokémon did not cause itself.
        // Zero-valued changes are refused too.
        if (!effect.getUser() && effect.value <= 0) {
            // The message appears only for attacks that deal no damage. Side effects of damaging
            // moves are blocked without a message.
            if (!Attack.dealsDamage(user.getPixelmonWrapper().attack)) {
                pokemon.battleController.sendToAll("pixelmon.abilities.whitesmoke", new Object[]{pokemon.getNickname()});
            }

            return false;
        } else {
            return true;
        }
    }
}
