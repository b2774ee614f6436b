/*
 * Declares the contract of a battle AI: the codec and registered kind that identify its settings,
 * the decisions it returns for a Pokémon (a MoveChoice, or a UUID to switch in or revive), hooks
 * called as moves and switches happen, and helpers that rank and weight candidate MoveChoices. The
 * weighting methods return void, so any effect they have must be a change to the passed choices,
 * such as weight or tier.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * What a battle AI decides for the Pokémon it controls: the move each turn, the Pokémon to send
 * in, the Pokémon to revive, and the weights by which it compares the choices.
 */
public interface BattleAILogic {

    /**
     * The codec is typed to BattleAIBase subclasses, matching the codec held by BattleAIType.
     */
    MapCodec<? extends BattleAIBase> codec();

    BattleAIType<? extends BattleAIBase> type();

    MoveChoice getNextMove(PixelmonWrapper pw);

    /**
     * The returned UUID identifies a party Pokémon, the same kind of key that
     * MoveChoice.switchPokemon holds.
     */
    UUID getNextSwitch(PixelmonWrapper pw);

    UUID getFaintedPokemonToRevive(BattleParticipant participant);

    void registerMove(PixelmonWrapper user);

    void registerSwitch(PixelmonWrapper switchOut, PixelmonWrapper switchIn);

    List<Attack> getMoveset(PixelmonWrapper pw);

    List<MoveChoice> getTopNAttackChoices(int count, PixelmonWrapper pw);

    void weightRandomMove(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> possibleChoices);

    /**
     * This overload adds weightNegative, which the overload below it leaves out.
     */
    void weightFromUserOptions(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> bestChoicesBefore, List<MoveChoice> bestChoicesAfter, boolean weightNegative);

    void weightFromUserOptions(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> bestChoicesBefore, List<MoveChoice> bestChoicesAfter);

    List<MoveChoice> getWeightedOffensiveChoices(PixelmonWrapper pw);

    List<MoveChoice> getBestAttackChoices(PixelmonWrapper pw);

    /**
     * Returns one list per given Pokémon; this nested shape is what the opponent weighting methods
     * take for their before and after lists.
     */
    List<List<MoveChoice>> getBestAttackChoices(List<PixelmonWrapper> pokemonList);

    void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<List<MoveChoice>> bestChoicesBefore, List<List<MoveChoice>> bestChoicesAfter);

    void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<List<MoveChoice>> bestChoicesBefore, List<List<MoveChoice>> bestChoicesAfter, boolean weightNegative);

    void weightTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<ResourceKey<Type>> possibleTypes, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices);

    /**
     * Same as the overload above, with an explicit target.
     */
    void weightTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<ResourceKey<Type>> possibleTypes, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices);

    void weightStatusOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, PixelmonWrapper target, StatusBase status, List<PixelmonWrapper> opponents, List<MoveChoice> bestOpponentChoices);

    /**
     * Takes resolved type holders rather than the registry keys that weightTypeChange takes.
     */
    void weightSingleTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<Holder<Type>> newType, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices);
}
