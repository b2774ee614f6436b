package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon;

import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SwitchPokemon;
import com.pixelmonmod.pixelmon.enums.BattleMode;

public class EnforcedSwitch extends ChoosePokemon {

    public static boolean failFlee;

    public EnforcedSwitch(GuiBattle parent) {
        super(parent, BattleMode.EnforcedSwitch);
    }

    @Override
    protected String getBackText() {
        // Running is offered only when the switching Pokémon has fainted and no flee attempt has
        // just failed. An empty result hides the option.
        if (!failFlee && getSwitchingPokemon().health <= 0) return "gui.fainterChoice.run";
        return "";
    }

    @Override
    protected void addSwitch(int position) {
        // Picking a switch clears the failed-flee state.
        failFlee = false;
        bm.selectedActions.add(new SwitchPokemon(position, bm.battleControllerIndex, getSwitchingPokemon().pokemonID, true));
        if (bm.afkOn) {
            bm.resetAFKTime();
        }
    }

    @Override
    protected void clickBackButton() {
        if (!"".equals(backText)) {
            bm.selectRunAction(getSwitchingPokemon().pokemonID);
        }
    }

    private PixelmonData getSwitchingPokemon() {
        if (bm.currentPokemon < 0) {
            bm.currentPokemon = 0;
        }
        // A negative index resets to 0, and the modulo wraps larger ones. For example, index 3
        // with two in-battle entries picks entry 1.
        return inBattle.get(bm.currentPokemon % inBattle.size());
    }
}
