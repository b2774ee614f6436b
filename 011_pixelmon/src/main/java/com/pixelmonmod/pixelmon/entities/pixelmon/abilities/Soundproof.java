package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class Soundproof extends AbilityBase
{

    @Override
    public boolean allowsIncomingAttack(EntityPixelmon user, EntityPixelmon opponent, Attack a) {
        // Sound moves are matched by these exact names; a move missing from the list is not
        // blocked.
        if (a.isAttack("Bug Buzz", "Chatter", "Echoed Voice", "GrassWhistle", "Growl", "Hyper Voice", "Metal Sound", "Perish Song", "Relic Song", "Roar", "Round", "Screech", "Sing", "Snarl", "Snore", "Supersonic", "Uproar")) {
            user.battleController.sendToAll("pixelmon.abilities.soundproof", user.getNickname());
            return false;
        }
        return true;
    }
}
