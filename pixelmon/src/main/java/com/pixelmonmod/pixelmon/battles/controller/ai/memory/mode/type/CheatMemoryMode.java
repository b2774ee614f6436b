/*
 * Gives the battle AI full knowledge of an opponent: its real moveset and every other teammate
 * that can still battle, without using the participant's memory.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode.type;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode.MemoryMode;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

public class CheatMemoryMode implements MemoryMode {

    /**
     * The single shared instance returned by MemoryMode.cheat(); the private constructor keeps it
     * the only one.
     */
    public static final CheatMemoryMode INSTANCE = new CheatMemoryMode();

    private CheatMemoryMode() {
    }

    /**
     * Returns the opponent's current moveset.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public List<Attack> getAttacks(BattleParticipant participant, PixelmonWrapper opponent) {
        // The participant argument is unused, so every participant sees the same moves for a given
        // opponent.
        return opponent.getMoveset();
    }

    /**
     * Returns the other Pokémon of the opponent's team that can still battle.
     * <p>
     * {@inheritDoc}
     */
    @Override
    public List<PixelmonWrapper> getSwitches(BattleParticipant participant, PixelmonWrapper opponent) {
        // The array length is an upper bound, since null, unable-to-battle and opponent entries
        // are skipped.
        List<PixelmonWrapper> switches = new ArrayList<>(opponent.getParticipant().allPokemon.length);
        for (PixelmonWrapper pokemon : opponent.getParticipant().allPokemon) {
            // Empty slots are skipped and the opponent is excluded by identity; for example, six
            // slots with one fainted leave four switches.
            if (pokemon != null && pokemon.canBattle() && pokemon != opponent) {
                switches.add(pokemon);
            }
        }
        return switches;
    }
}
