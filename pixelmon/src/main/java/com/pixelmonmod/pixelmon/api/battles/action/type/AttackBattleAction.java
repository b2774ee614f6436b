/*
 * Holds a participant's choice to use a move. CODEC carries it over the network, and execute then
 * runs it. execute checks the chosen Pokémon and move slot before it hands the move and the
 * resolved targets to the Pokémon, then stops the participant from waiting.
 */
package com.pixelmonmod.pixelmon.api.battles.action.type;

import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.BattleActionType;
import com.pixelmonmod.pixelmon.api.util.helpers.ArrayHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.render.shader.PixelmonCodecs;

import java.util.UUID;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Uses the move in a slot of the Pokémon's moveset on the targets marked in the targetting matrix
 * (row 0 the user's side, row 1 the opposing side, by position), optionally Mega Evolving or
 * Terastallizing first.
 */
public record AttackBattleAction(UUID pokemonUUID, int attackIndex, boolean[][] targetting, boolean willEvolve, boolean willTerastallize) implements BattleAction {
    /**
     * Fields are written and read in the order listed, and the constructor reference receives them
     * in that same order. Both lists must stay aligned with the record components.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, AttackBattleAction> CODEC = StreamCodec.composite(
        PixelmonCodecs.UUID_STREAM_CODEC, AttackBattleAction::pokemonUUID,
        ByteBufCodecs.VAR_INT, AttackBattleAction::attackIndex,
        PixelmonCodecs.BOOLEAN_MATRIX_STREAM_CODEC, AttackBattleAction::targetting,
        ByteBufCodecs.BOOL, AttackBattleAction::willEvolve,
        ByteBufCodecs.BOOL, AttackBattleAction::willTerastallize,
        AttackBattleAction::new
    );

    /**
     * Stores the result of ArrayHelper.deepCopy in place of the matrix the caller passed in.
     */
    public AttackBattleAction {
        targetting = ArrayHelper.deepCopy(targetting);
    }

    @Override
    public BattleActionType<? extends BattleAction> type() {
        return BattleActionType.ATTACK;
    }

    @Override
    public boolean execute(BattleController controller, BattleParticipant participant) {
        // Returns false and changes nothing when the UUID names none of this participant's Pokémon
        // or the index lies outside the moveset. For example, index 4 fails on a four-move set,
        // whose valid slots are 0 to 3.
        PixelmonWrapper pokemon = participant.getPokemonFromUUID(this.pokemonUUID);
        if (pokemon == null || this.attackIndex < 0 || this.attackIndex >= pokemon.getMoveset().size())
            return false;
        Attack attack = pokemon.getMoveset().get(this.attackIndex);
        // An empty slot, or a move that canUseMove rejects, also fails.
        if (attack == null || !attack.canUseMove())
            return false;
        // The move is set and the wait cleared only after every check has passed. True tells the
        // caller the action was accepted.
        pokemon.setAttack(attack, participant.findTargets(this.targetting), this.willEvolve, this.willTerastallize);
        participant.setWait(false);
        return true;
    }
}
