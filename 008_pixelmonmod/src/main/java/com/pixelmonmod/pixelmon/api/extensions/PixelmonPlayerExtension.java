/*
 * Gives player objects optional Pixelmon accessors for party, bank account, research, Pokedex,
 * battle and shoulder state. Every default here returns null, false or nothing, so real behaviour
 * comes only from implementers. Each asynchronous getter wraps its matching "Now" getter in a
 * completed future. Overriding a "Now" method therefore changes both forms at once.
 */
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

public interface PixelmonPlayerExtension {
   default PlayerPartyStorage getPartyNow() {
      return null;
   }

   /**
    * With no override the future completes normally with null rather than failing, so callers must
    * null-check the result.
    */
   default CompletableFuture<PlayerPartyStorage> getParty() {
      return CompletableFuture.completedFuture(this.getPartyNow());
   }

   default BankAccount getBankAccountNow() {
      return null;
   }

   /**
    * The wildcard lets an implementer return a future of any BankAccount subtype.
    */
   default CompletableFuture<? extends BankAccount> getBankAccount() {
      return CompletableFuture.completedFuture(this.getBankAccountNow());
   }

   default ResearchStorage getResearchNow() {
      return null;
   }

   default CompletableFuture<ResearchStorage> getResearch() {
      return CompletableFuture.completedFuture(this.getResearchNow());
   }

   default CompletableFuture<PokedexStorage> getPokedex() {
      return CompletableFuture.completedFuture(this.getPokedexNow());
   }

   default PokedexStorage getPokedexNow() {
      return null;
   }

   /**
    * Returns null by default, so callers get no builder unless an implementer supplies one.
    */
   default BattleQuery.Builder battleQuery(ServerPlayer opponent) {
      return null;
   }

   default BattleController getCurrentBattle() {
      return null;
   }

   /**
    * Unwraps the entity to its Pokemon and delegates, so overriding the Pokemon overload covers
    * both; a null entity throws NullPointerException here.
    */
   default boolean isShoulderLeft(PixelmonEntity pixelmon) {
      return this.isShoulderLeft(pixelmon.getPokemon());
   }

   default boolean isShoulderLeft(Pokemon pokemon) {
      return false;
   }

   /**
    * Delegates the same way as isShoulderLeft, with the same null-entity behaviour.
    */
   default boolean isShoulderRight(PixelmonEntity pixelmon) {
      return this.isShoulderRight(pixelmon.getPokemon());
   }

   default boolean isShoulderRight(Pokemon pokemon) {
      return false;
   }

   default void onEnterBattle() {
   }

   default void invalidateCache() {
   }
}
