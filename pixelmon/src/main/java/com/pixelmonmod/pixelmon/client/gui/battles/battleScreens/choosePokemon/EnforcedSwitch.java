/*
 * A party-selection screen for a forced switch. Picking a party member queues a switch action that
 * replaces the in-battle Pokémon at the current controller slot. While that Pokémon has fainted
 * and failFlee is unset, the back button offers running instead.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.action.type.SwitchBattleAction;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon.ChoosePokemon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;

import java.util.UUID;

public class EnforcedSwitch extends ChoosePokemon {

    /**
     * Static, so one value is shared by every instance; each chosen switch sets it back to false,
     * which lets the run option return.
     */
    public static boolean failFlee;

    public EnforcedSwitch(BattleScreen parent) {
        super(parent, BattleMode.ENFORCED_SWITCH);
    }

    @Override
    protected String getBackText() {
        // A blank result hides the run option, and clickBackButton then does nothing.
        if (!failFlee && getSwitchingPokemon().health.get() <= 0) return "gui.fainterChoice.run";
        return "";
    }

    @Override
    protected void addSwitch(UUID newPokemonUUID) {
        failFlee = false;
        bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex, new SwitchBattleAction(newPokemonUUID, getSwitchingPokemon().pokemonUUID, true)));
    }

    @Override
    protected void clickBackButton() {
        if (!"".equals(backText)) {
            bm.selectRunAction(getSwitchingPokemon().pokemonUUID);
        }
    }

    private PixelmonClientData getSwitchingPokemon() {
        // A negative index is reset to 0 and stored back in bm, so later reads see the corrected
        // value too.
        if (bm.currentPokemon < 0) {
            bm.currentPokemon = 0;
        }
        fillParty();
        int inBattleCount = 0;
        while (inBattleCount < inBattle.length && inBattle[inBattleCount] != null) inBattleCount++;
        // The index wraps over the filled, non-null prefix of inBattle; for example,
        // currentPokemon 3 with two Pokémon in battle selects index 1.
        return inBattle[bm.currentPokemon % inBattleCount];
    }
}
