package com.pixelmonmod.pixelmon.api.extensions;

import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.query.BattleQuery;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

/**
 * Access some of the most wanted Pixelmon features for each {@link ServerPlayer} derivative easily.
 */
public interface PixelmonPlayerExtension {

    /**
     * @return {@link PlayerPartyStorage} of the player, <code>null</code> if not yet loaded by API.
     */
    default PlayerPartyStorage getPartyNow() {
        // Default has no storage to give, so it always returns null. Callers must handle null
        // unless an implementation overrides this.
        return null;
    }

    /**
     * @return {@link PlayerPartyStorage} of the player, may be blocked until it loads.
     */
    default CompletableFuture<PlayerPartyStorage> getParty() {
        // Default wraps getPartyNow() in an already-completed future, so it never blocks and may
        // complete with null. Implementations that load storage must override both methods so they
        // agree.
        return CompletableFuture.completedFuture(this.getPartyNow());
    }

    /**
     * @return {@link BankAccount} of the player, or <code>null</code> if not available.
     */
    default BankAccount getBankAccountNow() {
        return null;
    }

    /**
     * @return {@link BankAccount} of the player, may be blocked until it loads.
     */
    default CompletableFuture<? extends BankAccount> getBankAccount() {
        // Same pattern as getParty(): the default future is already complete and holds whatever
        // getBankAccountNow() returned, which may be null.
        return CompletableFuture.completedFuture(this.getBankAccountNow());
    }

    /**
     * @return {@link ResearchStorage} of the player, will return null if not loaded yet.
     */
    default ResearchStorage getResearchNow() {
        return null;
    }

    /**
     * @return {@link ResearchStorage} of the player, may be blocked until it loads.
     */
    default CompletableFuture<ResearchStorage> getResearch() {
        // Completes at once with getResearchNow(), which is null by default.
        return CompletableFuture.completedFuture(this.getResearchNow());
    }

    /**
     * @return {@link PokedexStorage} of the player, may be blocked until it loads.
     */
    default CompletableFuture<PokedexStorage> getPokedex() {
        // Completes at once with getPokedexNow(), which is null by default.
        return CompletableFuture.completedFuture(this.getPokedexNow());
    }

    /**
     * @return {@link PokedexStorage} of the player, will return null if not loaded yet.
     */
    default PokedexStorage getPokedexNow() {
        return null;
    }

    /** Use {@link BattleQuery.Builder} directly. */
    default BattleQuery.Builder battleQuery(ServerPlayer opponent) {
        // Default returns null rather than a builder, so callers cannot chain on it without an
        // override.
        return null;
    }

    /**
     * @return if the player is in a currentBattle, get the battle for the player.
     * Will return null if the player is not in a currentBattle.
     */
    default BattleController getCurrentBattle() {
        return null;
    }

    /**
     * Checks if the provided {@link PixelmonEntity} is the one on the player's
     * left shoulder.
     * @param entity {@link PixelmonEntity} to test.
     * @return <code>true</code> if the {@link PixelmonEntity} is shoulder mounted on the left side. <code>false</code> if nothing there or UUID does not match
     */
    default boolean isShoulderLeft(PixelmonEntity entity) {
        // Delegates to the Pokemon overload, so overriding that overload covers both. The entity
        // must not be null.
        return this.isShoulderLeft(entity.getPokemon());
    }

    /**
     * Checks if the provided {@link Pokemon} is the one on the player's left shoulder.
     * @param pokemon {@link Pokemon} to test.
     * @return <code>true</code> if the {@link Pokemon} is shoulder mounted on the left side. <code>false</code> if nothing there or UUID does not match
     */
    default boolean isShoulderLeft(Pokemon pokemon) {
        return false;
    }

    /**
     * Checks if the provided {@link PixelmonEntity} is the one on the player's
     * right shoulder.
     * @param entity {@link PixelmonEntity} to test.
     * @return <code>true</code> if the {@link PixelmonEntity} is shoulder mounted on the right side. <code>false</code> if nothing there or UUID does not match
     */
    default boolean isShoulderRight(PixelmonEntity entity) {
        // Delegates to the Pokemon overload, so overriding that overload covers both. The entity
        // must not be null.
        return this.isShoulderRight(entity.getPokemon());
    }

    /**
     * Checks if the provided {@link Pokemon} is the one on the player's right shoulder.
     * @param pokemon {@link Pokemon} to test.
     * @return <code>true</code> if the {@link Pokemon} is shoulder mounted on the right side. <code>false</code> if nothing there or UUID does not match
     */
    default boolean isShoulderRight(Pokemon pokemon) {
        return false;
    }

    /**
     * No-op by default. Implementations that cache storage lookups decide what is cleared here.
     */
    default void invalidateCache() {

    }
}
