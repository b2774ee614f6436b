/*
 * Carries a choice to Struggle for one Pokémon, named by UUID, together with a matrix of target
 * flags. execute applies it only when that Pokémon has no usable attack, and the participant turns
 * the matrix into targets before Struggle is set.
 */
package com.pixelmonmod.pixelmon.api.battles.action.type;

import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.BattleActionType;
import com.pixelmonmod.pixelmon.api.util.helpers.ArrayHelper;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record StruggleBattleAction(UUID pokemonUUID, boolean[][] targetting) implements BattleAction {
    public static final StreamCodec<RegistryFriendlyByteBuf, StruggleBattleAction> CODEC = StreamCodec.composite(
        PixelmonCodecs.UUID_STREAM_CODEC, StruggleBattleAction::pokemonUUID,
        PixelmonCodecs.BOOLEAN_MATRIX_STREAM_CODEC, StruggleBattleAction::targetting,
        StruggleBattleAction::new
    );

    /**
     * The compact constructor replaces the given matrix with the ArrayHelper.deepCopy result, and
     * it also runs for actions decoded by CODEC.
     */
    public StruggleBattleAction {
        targetting = ArrayHelper.deepCopy(targetting);
    }

    @Override
    public BattleActionType<? extends BattleAction> type() {
        return BattleActionType.STRUGGLE;
    }

    @Override
    public boolean execute(BattleController controller, BattleParticipant participant) {
        PixelmonWrapper pokemon = participant.getPokemonFromUUID(this.pokemonUUID);
        // The action is rejected when the UUID matches none of this participant's Pokémon, or
        // while the moveset still reports a usable attack.
        if (pokemon == null || pokemon.getMoveset().hasUsableAttack())
            return false;
        // After the Struggle targets are set, the participant's wait flag is cleared and the
        // action reports success.
        pokemon.setStruggle(participant.findTargets(this.targetting));
        participant.setWait(false);
        return true;
    }
}
