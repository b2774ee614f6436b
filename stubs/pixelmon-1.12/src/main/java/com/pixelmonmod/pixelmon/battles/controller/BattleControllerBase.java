// Stand-in for the main mod 1.12's BattleControllerBase: a battle, here of a player against a wild Pokémon.
package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.entity.player.EntityPlayerMP;

public class BattleControllerBase {
    public final EntityPlayerMP player;
    public final EntityPixelmon wildPokemon;

    public BattleControllerBase(EntityPlayerMP player, EntityPixelmon wildPokemon) {
        this.player = player;
        this.wildPokemon = wildPokemon;
    }
}
