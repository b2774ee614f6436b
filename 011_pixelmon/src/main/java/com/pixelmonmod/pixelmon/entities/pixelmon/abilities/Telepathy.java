package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Telepathy extends AbilityBase
{
    @Override
    public boolean allowsIncomingAttack(EntityPixelmon pokemon, EntityPixelmon user, Attack a) {
        // Blocks attacks from the holder's own team unless their category is 2; a null attack is
        // allowed.
        if (a != null && a.baseAttack.attackCategory != 2 && user.battleController.getTeamPokemon(user.getParticipant()).contains(pokemon.getPixelmonWrapper())) {
            user.battleController.sendToAll("pixelmon.abilities.telepathy", pokemon.getNickname());
            return false;
        }
        return true;
    }
}
