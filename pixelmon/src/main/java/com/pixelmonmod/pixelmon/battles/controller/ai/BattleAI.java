/*
 * Pairs a display name with a BattleAIBase strategy and forwards every decision and weighting call
 * to that strategy unchanged. Registry entries are read through DIRECT_CODEC, which needs both
 * fields, or referenced as holders through CODEC. NETWORK_CODEC carries only the name, so a
 * decoded instance has a null strategy. The resource keys name the entries the static getters look
 * up from a RegistryAccess.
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
 * Immutable record. The name is shown to players, while ai holds the logic every BattleAILogic
 * method below delegates to.
 */
public record BattleAI(Component name, BattleAIBase ai) implements BattleAILogic {

    /**
     * Key of the registry that holds every BattleAI entry, under the pixelmon namespace at
     * battle/ai. CODEC and the static getters resolve entries through it.
     */
    public static final ResourceKey<Registry<BattleAI>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/ai"));

    // direct codec reads/ writes the component AND ai type
    public static final Codec<BattleAI> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
        ComponentSerialization.CODEC.fieldOf("name").forGetter(o -> o.name),
        BattleAIBase.CODEC.fieldOf("ai").forGetter(o -> o.ai)
    ).apply(instance, BattleAI::new));
    // network codec only reads/ writes the component
    public static final Codec<BattleAI> NETWORK_CODEC = RecordCodecBuilder.create(instance -> instance.group(
        ComponentSerialization.CODEC.fieldOf("name").forGetter(o -> o.name)
    ).apply(instance, (Function<Component, BattleAI>) BattleAI::new));
    // holder codec, reads holders from the registry
    public static final Codec<Holder<BattleAI>> CODEC = RegistryFixedCodec.create(REGISTRY);

    /**
     * Keys for the built-in AI entries. Only RANDOM, NO_OP, AGGRESSIVE, ADVANCED and TACTICAL have
     * a static getter below.
     */
    public static final ResourceKey<BattleAI> RANDOM = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("random"));
    public static final ResourceKey<BattleAI> NO_OP = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("no_op"));
    public static final ResourceKey<BattleAI> AGGRESSIVE = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("aggressive"));
    public static final ResourceKey<BattleAI> ADVANCED = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("advanced"));
    public static final ResourceKey<BattleAI> RAID = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("raid"));
    public static final ResourceKey<BattleAI> TACTICAL = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("tactical"));

    /**
     * Further keys, RAID above and these two, that are looked up elsewhere through REGISTRY, since
     * no getter here resolves them.
     */
    public static final ResourceKey<BattleAI> KINGFISHER = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("kingfisher"));
    public static final ResourceKey<BattleAI> DEBUG_KINGFISHER = ResourceKey.create(REGISTRY, ResourceLocationHelper.pixelmon("debug_kingfisher"));

    /**
     * Used by NETWORK_CODEC, so the resulting instance has only a name. Every delegating method
     * below dereferences ai, so those calls need an instance decoded with DIRECT_CODEC or built
     * with both fields.
     */
    @ApiStatus.Internal
    public BattleAI(Component name) {
        this(name, null);
    }

    @Override
    public MapCodec<? extends BattleAIBase> codec() {
        // Always throws, because a BattleAI is only a named wrapper. Code that needs the codec
        // must ask the wrapped strategy's type instead.
        throw new IllegalArgumentException("This method should only be called on the battle ai type, not the instance.");
    }

    @Override
    public BattleAIType<? extends BattleAIBase> type() {
        // Always throws, for the same reason as codec(): the type belongs to the wrapped strategy,
        // not to this wrapper.
        throw new IllegalArgumentException("This method should only be called on the battle ai type, not the instance.");
    }

    /**
     * The methods from here on forward their arguments to ai unchanged and return its result, so
     * all behaviour comes from the chosen strategy.
     */
    @Override
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        return this.ai.getNextMove(pw);
    }

    @Override
    public UUID getNextSwitch(PixelmonWrapper pw) {
        return this.ai.getNextSwitch(pw);
    }

    @Override
    public UUID getFaintedPokemonToRevive(BattleParticipant participant) {
        return this.ai.getFaintedPokemonToRevive(participant);
    }

    /**
     * Notifies the strategy of a move that was used. How it records the move is up to the
     * strategy.
     */
    @Override
    public void registerMove(PixelmonWrapper user) {
        this.ai.registerMove(user);
    }

    /**
     * Forwards both the outgoing and the incoming participant, in that order.
     */
    @Override
    public void registerSwitch(PixelmonWrapper switchOut, PixelmonWrapper switchIn) {
        this.ai.registerSwitch(switchOut, switchIn);
    }

    @Override
    public List<Attack> getMoveset(PixelmonWrapper pw) {
        return this.ai.getMoveset(pw);
    }

    /**
     * count is passed straight through. How many choices come back and how they are ranked is
     * decided by the strategy.
     */
    @Override
    public List<MoveChoice> getTopNAttackChoices(int count, PixelmonWrapper pw) {
        return this.ai.getTopNAttackChoices(count, pw);
    }

    @Override
    public void weightRandomMove(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> possibleChoices) {
        this.ai.weightRandomMove(pw, userChoice, possibleChoices);
    }

    /**
     * Both weightFromUserOptions overloads forward to the strategy's matching overload. The
     * four-argument version below does not pick a weightNegative value here; that is left to the
     * strategy.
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
     * The list overload returns one inner list of choices per participant in pokemonList, as the
     * strategy computes them.
     */
    @Override
    public List<List<MoveChoice>> getBestAttackChoices(List<PixelmonWrapper> pokemonList) {
        return this.ai.getBestAttackChoices(pokemonList);
    }

    /**
     * As with weightFromUserOptions, the overload without weightNegative leaves any default to the
     * strategy. Both overloads take one choice list per opponent.
     */
    @Override
    public void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<List<MoveChoice>> bestChoicesBefore, List<List<MoveChoice>> bestChoicesAfter) {
        this.ai.weightFromOpponentOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter);
    }

    @Override
    public void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<List<MoveChoice>> bestChoicesBefore, List<List<MoveChoice>> bestChoicesAfter, boolean weightNegative) {
        this.ai.weightFromOpponentOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, weightNegative);
    }

    /**
     * The target-less overload is forwarded separately rather than filled in with a target here,
     * so the strategy decides how to treat it.
     */
    @Override
    public void weightTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<ResourceKey<Type>> possibleTypes, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {
         this.ai.weightTypeChange(pw, userChoice, possibleTypes, bestUserChoices, bestOpponentChoices);
    }

    @Override
    public void weightTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<ResourceKey<Type>> possibleTypes, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {
        this.ai.weightTypeChange(pw, userChoice, possibleTypes, target, bestUserChoices, bestOpponentChoices);
    }

    @Override
    public void weightStatusOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, PixelmonWrapper target, StatusBase status, List<PixelmonWrapper> opponents, List<MoveChoice> bestOpponentChoices) {
        this.ai.weightStatusOpponentOptions(pw, userChoice, target, status, opponents, bestOpponentChoices);
    }

    /**
     * Unlike weightTypeChange, this takes resolved type holders rather than resource keys and
     * forwards them as given.
     */
    @Override
    public void weightSingleTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<Holder<Type>> newType, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {
        this.ai.weightSingleTypeChange(pw, userChoice, newType, target, bestUserChoices, bestOpponentChoices);
    }

    /**
     * registryOrThrow throws if the registry is not present in registryAccess, and
     * getHolderOrThrow throws if the key has no entry. None of these getters ever returns null.
     */
    public static Holder<BattleAI> getRandomAI(RegistryAccess registryAccess) {
        return registryAccess.registryOrThrow(REGISTRY).getHolderOrThrow(RANDOM);
    }

    /**
     * Same lookup as getRandomAI, for the ADVANCED entry.
     */
    public static Holder<BattleAI> getAdvancedAI(RegistryAccess registryAccess) {
        return registryAccess.registryOrThrow(REGISTRY).getHolderOrThrow(ADVANCED);
    }

    /**
     * Same lookup as getRandomAI, for the AGGRESSIVE entry.
     */
    public static Holder<BattleAI> getAggressiveAI(RegistryAccess registryAccess) {
        return registryAccess.registryOrThrow(REGISTRY).getHolderOrThrow(AGGRESSIVE);
    }

    /**
     * Same lookup as getRandomAI, for the NO_OP entry.
     */
    public static Holder<BattleAI> getNoOpAI(RegistryAccess registryAccess) {
        return registryAccess.registryOrThrow(REGISTRY).getHolderOrThrow(NO_OP);
    }

    /**
     * Same lookup as getRandomAI, for the TACTICAL entry.
     */
    public static Holder<BattleAI> getTacticalAI(RegistryAccess registryAccess) {
        return registryAccess.registryOrThrow(REGISTRY).getHolderOrThrow(TACTICAL);
    }

}
