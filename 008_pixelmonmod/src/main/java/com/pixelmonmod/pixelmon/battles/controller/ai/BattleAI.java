/*
 * Defines a named battle AI entry stored in a data registry, which pairs a display name with a
 * BattleAIBase that makes every decision. Each BattleAILogic call is forwarded unchanged to that
 * wrapped instance, so this record adds no logic of its own. Entries are decoded in full through
 * DIRECT_CODEC, referenced elsewhere by registry id through CODEC, and sent to clients through
 * NETWORK_CODEC. NETWORK_CODEC carries only the name, so such instances have a null ai and are
 * only good for display. The static helpers fetch built-in entries from a RegistryAccess.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.List;
import java.util.UUID;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;

import org.jetbrains.annotations.ApiStatus;

/**
 * A full set of decisions a NPC can do in a battle. Each decision is delegated
 * to the wrapped {@link BattleAIBase}. The built-in AIs are random, no op,
 * aggressive, advanced and raid.
 */
public record BattleAI(Component name, BattleAIBase ai) implements BattleAILogic {

    /**
     * Key of the registry that holds every BattleAI entry; the five built-in keys below are
     * created inside it.
     */
    public static final ResourceKey<Registry<BattleAI>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/ai"));
    /**
     * Full form used to define an entry: a "name" text component plus an "ai" object whose format
     * is decided by BattleAIBase.CODEC.
     */
    public static final Codec<BattleAI> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("name").forGetter(o -> o.name),
            BattleAIBase.CODEC.fieldOf("ai").forGetter(o -> o.ai)
    ).apply(instance, BattleAI::new));
    // Only the name is sent over the network; the logic stays on the server
    public static final Codec<BattleAI> NETWORK_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ComponentSerialization.CODEC.fieldOf("name").forGetter(o -> o.name)
    ).apply(instance, (Function<Component, BattleAI>) BattleAI::new));
    /**
     * A RegistryFixedCodec encodes a holder as its registry id rather than its contents, so a
     * referenced id must already exist in the registry when it is decoded.
     */
    public static final Codec<Holder<BattleAI>> CODEC = RegistryFixedCodec.create(REGISTRY);

    /**
     * Keys of the built-in entries; only RANDOM, ADVANCED and NO_OP have lookup helpers in this
     * record, and the others must be resolved through the registry directly.
     */
    public static final ResourceKey<BattleAI> RANDOM = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("random"));
    public static final ResourceKey<BattleAI> NO_OP = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("no_op"));
    public static final ResourceKey<BattleAI> AGGRESSIVE = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("aggressive"));
    public static final ResourceKey<BattleAI> ADVANCED = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("advanced"));
    public static final ResourceKey<BattleAI> RAID = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("raid"));

    /**
     * Used by NETWORK_CODEC, whose cast selects this one-argument constructor. It leaves ai null,
     * so calling any delegating method on such an instance throws NullPointerException; only
     * name() is meaningful.
     */
    @ApiStatus.Internal
    public BattleAI(Component name) {
        this(name, null);
    }

    /**
     * The record has no serialization type of its own, because DIRECT_CODEC handles it. Any call
     * here fails at once, whether or not ai is set.
     */
    @Override
    public MapCodec<? extends BattleAIBase> codec() {
        throw new IllegalArgumentException("This method should only be called on the battle ai type, not the instance.");
    }

    /**
     * Fails for the same reason as codec(): the type belongs to the wrapped implementation, not to
     * this wrapper.
     */
    @Override
    public BattleAIType<? extends BattleAIBase> type() {
        throw new IllegalArgumentException("This method should only be called on the battle ai type, not the instance.");
    }

    /**
     * The chosen move comes entirely from the wrapped ai; the record keeps no state between calls,
     * so it holds no memory of earlier turns.
     */
    @Override
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        return this.ai.getNextMove(pw);
    }

    /**
     * Returns whatever id the wrapped ai picks; this method does not check it against the team.
     */
    @Override
    public UUID getNextSwitch(PixelmonWrapper pw) {
        return this.ai.getNextSwitch(pw);
    }

    @Override
    public UUID getFaintedPokemonToRevive(BattleParticipant participant) {
        return this.ai.getFaintedPokemonToRevive(participant);
    }

    /**
     * Observation hooks such as this one and registerSwitch are passed through, so any history
     * they build lives in the wrapped ai, not in this record.
     */
    @Override
    public void registerMove(PixelmonWrapper user) {
        this.ai.registerMove(user);
    }

    @Override
    public void registerSwitch(PixelmonWrapper switchOut, PixelmonWrapper switchIn) {
        this.ai.registerSwitch(switchOut, switchIn);
    }

    @Override
    public List<Attack> getMoveset(PixelmonWrapper pw) {
        return this.ai.getMoveset(pw);
    }

    /**
     * The count n is passed on unchanged; how zero, negative or too-large values are handled is
     * decided by the wrapped ai.
     */
    @Override
    public List<MoveChoice> getTopNAttackChoices(int n, PixelmonWrapper pw) {
        return this.ai.getTopNAttackChoices(n, pw);
    }

    @Override
    public void weightRandomMove(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> possibleChoices) {
        this.ai.weightRandomMove(pw, userChoice, possibleChoices);
    }

    /**
     * Both weightFromUserOptions overloads map to the matching overload of ai. Any default for
     * weightNegative is therefore applied by ai, not here.
     */
    @Override
    public void weightFromUserOptions(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> bestChoicesBefore, List<MoveChoice> bestChoicesAfter, boolean weightNegative) {
        this.ai.weightFromUserOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, weightNegative);
    }

    @Override
    public void weightFromUserOptions(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> bestChoicesBefore, List<MoveChoice> bestChoicesAfter) {
        this.ai.weightFromUserOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter);
    }

    @Override
    public List<MoveChoice> getWeightedOffensiveChoices(PixelmonWrapper pw) {
        return this.ai.getWeightedOffensiveChoices(pw);
    }

    @Override
    public List<MoveChoice> getBestAttackChoices(PixelmonWrapper pw) {
        return this.ai.getBestAttackChoices(pw);
    }

    /**
     * This overload takes several Pokémon at once and returns one list of choices per entry, in
     * the same order.
     */
    @Override
    public List<List<MoveChoice>> getBestAttackChoices(List<PixelmonWrapper> pokemonList) {
        return this.ai.getBestAttackChoices(pokemonList);
    }

    @Override
    public void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<List<MoveChoice>> bestChoicesBefore, List<List<MoveChoice>> bestChoicesAfter) {
        this.ai.weightFromOpponentOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter);
    }

    /**
     * As with the user-option overloads, the version without a flag reaches the flagless overload
     * of ai directly.
     */
    @Override
    public void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<List<MoveChoice>> bestChoicesBefore, List<List<MoveChoice>> bestChoicesAfter, boolean weightNegative) {
        this.ai.weightFromOpponentOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, weightNegative);
    }

    @Override
    public void weightTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<ResourceKey<Type>> possibleTypes, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {

        this.ai.weightTypeChange(pw, userChoice, possibleTypes, bestUserChoices, bestOpponentChoices);
    }

    /**
     * This variant also passes a target, while the earlier overload leaves target selection to ai.
     */
    @Override
    public void weightTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<ResourceKey<Type>> possibleTypes, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {
        this.ai.weightTypeChange(pw, userChoice, possibleTypes, target, bestUserChoices, bestOpponentChoices);
    }

    @Override
    public void weightStatusOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, PixelmonWrapper target, StatusBase status, List<PixelmonWrapper> opponents, List<MoveChoice> bestOpponentChoices) {
        this.ai.weightStatusOpponentOptions(pw, userChoice, target, status, opponents, bestOpponentChoices);
    }

    /**
     * Passes the new types as holders, where weightTypeChange passes registry keys.
     */
    @Override
    public void weightSingleTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<Holder<Type>> newType, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {
        this.ai.weightSingleTypeChange(pw, userChoice, newType, target, bestUserChoices, bestOpponentChoices);
    }

    /**
     * Throws if the registry is missing from registryAccess, or if no entry is registered under
     * RANDOM. A missing data entry therefore fails at lookup time instead of yielding null.
     */
    public static Holder<BattleAI> getRandomAI(RegistryAccess registryAccess) {
        return registryAccess.registryOrThrow(REGISTRY).getHolderOrThrow(RANDOM);
    }

    /**
     * Same lookup for ADVANCED, with the same throwing behaviour when it is absent.
     */
    public static Holder<BattleAI> getAdvancedAI(RegistryAccess registryAccess) {
        return registryAccess.registryOrThrow(REGISTRY).getHolderOrThrow(ADVANCED);
    }

    /**
     * Same lookup for NO_OP, with the same throwing behaviour when it is absent.
     */
    public static Holder<BattleAI> getNoOpAI(RegistryAccess registryAccess) {
        return registryAccess.registryOrThrow(REGISTRY).getHolderOrThrow(NO_OP);
    }
}
