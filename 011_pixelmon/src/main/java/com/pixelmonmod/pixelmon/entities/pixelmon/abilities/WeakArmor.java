package com.pixelmonmod.pixelmon.entities.pixelmon.abilities;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;

public class WeakArmor extends AbilityBase {
    @Override
    public void tookDamageTarget(int damage, EntityPixelmon pokemon, EntityPixelmon opponent, Attack attack) {
        // Works only for category 0 attacks, and only while the Pokémon whose stats change still
        // has health left.
        if (attack.baseAttack.attackCategory == 0 && opponent.func_110143_aJ() > 0.0F) {
            opponent.battleController.sendToAll("pixelmon.abilities.activated", new Object[]{opponent.getNickname(), this.getLocalizedName()});
            // The two arrays pair up by index: Defence drops by one and Speed rises by one.
            opponent.battleStats.modifyStat(new int[]{-1, 1}, new StatsType[]{StatsType.Defence, StatsType.Speed});
        }

    }
}
