package com.pixelmonmod.pixelmon.battles.controller.ai.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAIBase;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.UUID;

/**
 * {@link com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI BattleAI} that provides no move choice.<br>
 * Switches come from a {@link TestParticipant} if there is one, otherwise a random party Pokémon is chosen.<br>
 * <br>
 * This should only be used for tests where the choice comes from somewhere else.
 */
public class NoOpAI extends BattleAIBase {

    /**
     * Holds no settings, so the codec always yields a default instance.
     */
    public static final MapCodec<NoOpAI> CODEC = MapCodec.<NoOpAI>unit(NoOpAI::new);

    public NoOpAI() {
        super(CODEC, PixelmonBattleAITypes.NO_OP);
    }

    @Override
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        // Null means no move choice; the move must be supplied elsewhere.
        return null;
    }

    @Override
    public UUID getNextSwitch(PixelmonWrapper pw) {
        // Test participants script their switches, which keeps test battles repeatable.
        if (pw.getParticipant() instanceof TestParticipant testParticipant)
            return testParticipant.getNextSwitch(pw);
        return pw.getParticipant().getRandomPartyPokemon().getPokemonUUID();
    }

    @Override
    public UUID getFaintedPokemonToRevive(BattleParticipant participant) {
        // Picks among the revivable IDs using the battle controller's randomness.
        return participant.bc.randomness().raw().getRandomElementFromList(getPossibleReviveIDs(participant));
    }
}
