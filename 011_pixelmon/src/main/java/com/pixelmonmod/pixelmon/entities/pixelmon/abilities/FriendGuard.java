package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

public class FriendGuard extends AbilityBase {
    @Override
    public int modifyDamageTeammate(int damage, EntityPixelmon pokemon, EntityPixelmon opponent, Attack attack) {
        // Applied unconditionally and truncated toward zero: 10 damage becomes 7.
        return (int) (damage * 0.75);
    }
}
