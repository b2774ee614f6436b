// Stand-in for the main mod 1.12's BattleRegistry: the battles going on, found by a player in them.
package com.pixelmonmod.pixelmon.battles;

import java.util.HashMap;
import java.util.Map;

import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;

import net.minecraft.entity.player.EntityPlayer;

public class BattleRegistry {
    private static final Map<EntityPlayer, BattleControllerBase> battles = new HashMap<>();

    public static BattleControllerBase getBattle(EntityPlayer player) {
        return battles.get(player);
    }

    public static void registerBattle(BattleControllerBase battle) {
        battles.put(battle.player, battle);
    }

    public static void deRegisterBattle(BattleControllerBase battle) {
        battles.remove(battle.player);
    }
}
