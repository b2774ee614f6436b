/*
 * Accepts a click only on a fainted Pokémon's slot, sends the server the reviving Pokémon and the
 * target's id, and then waits.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon.ChoosePokemon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.EnforcedRevivePacket;

/**
 * The fainted party Pokémon a reviving move brings back, picked by the player (there is no way
 * back: the move asks for one).
 */
public class EnforcedRevive extends ChoosePokemon {

    public EnforcedRevive(BattleScreen parent) {
        super(parent, BattleMode.ENFORCED_REVIVE);
    }

    @Override
    protected String getBackText() {
        // Empty back label, since the player must pick a Pokémon.
        return "";
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        PixelmonClientData target = choosePokemonSlot(width, height, mouseX, mouseY);
        // Health at or below zero marks a fainted Pokémon; a click elsewhere or on a healthy one
        // does nothing and keeps the panel open.
        if (target != null && target.health.get() <= 0) {
            NetworkHelper.sendToServer(new EnforcedRevivePacket(bm.revivingPokemon, target.pokemonUUID));
            bm.setMode(BattleMode.WAITING);
        }
    }
}
