// The main mod's interface injection into the host's Player: MixinPlayer implements
// PixelmonPlayerExtension on Player, and the mod's build injects that interface so that calls like
// player.getPartyNow() compile. This copy shadows the empty stand-in of stubs/neoforge. The mod's
// MixinServerPlayer (004) fills the extension in on ServerPlayer; the stand-in host applies no mixins of
// the main mod, so a server player gets the same answers here, from the storage proxies (its party,
// research, Pokédex, bank account, battle, shoulder Pokémon); the client's player keeps the defaults.
package net.minecraft.world.entity.player;

import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.extensions.PixelmonPlayerExtension;
import com.pixelmonmod.pixelmon.api.pokedex.PokeDexStorageProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.concurrent.CompletableFuture;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;

public interface PlayerInjectedInterfaces extends PixelmonPlayerExtension {

    @Override
    default PlayerPartyStorage getPartyNow() {
        return this instanceof ServerPlayer player ? StorageProxy.getPartyNow(player) : null;
    }

    @Override
    default CompletableFuture<PlayerPartyStorage> getParty() {
        return this instanceof ServerPlayer player ? StorageProxy.getParty(player) : PixelmonPlayerExtension.super.getParty();
    }

    @Override
    default BankAccount getBankAccountNow() {
        return this instanceof ServerPlayer player && BankAccountProxy.hasImplementation() ? BankAccountProxy.getBankAccountNow(player.getUUID()) : null;
    }

    @Override
    default CompletableFuture<? extends BankAccount> getBankAccount() {
        return this instanceof ServerPlayer player && BankAccountProxy.hasImplementation() ? BankAccountProxy.getBankAccount(player.getUUID()) : PixelmonPlayerExtension.super.getBankAccount();
    }

    @Override
    default ResearchStorage getResearchNow() {
        return this instanceof ServerPlayer player ? ResearchStorageProxy.getStorageNow(player) : null;
    }

    @Override
    default CompletableFuture<ResearchStorage> getResearch() {
        return this instanceof ServerPlayer player && ResearchStorageProxy.getStorageManager() != null ? ResearchStorageProxy.getStorage(player.getUUID()) : PixelmonPlayerExtension.super.getResearch();
    }

    @Override
    default PokedexStorage getPokedexNow() {
        return this instanceof ServerPlayer player ? PokeDexStorageProxy.getStorageNow(player.getUUID()) : null;
    }

    @Override
    default CompletableFuture<PokedexStorage> getPokedex() {
        return this instanceof ServerPlayer player && PokeDexStorageProxy.getStorageManager() != null ? PokeDexStorageProxy.getStorage(player.getUUID()) : PixelmonPlayerExtension.super.getPokedex();
    }

    @Override
    default BattleController getCurrentBattle() {
        return this instanceof ServerPlayer player ? BattleRegistry.getBattle(player) : null;
    }

    @Override
    default boolean isShoulderLeft(Pokemon pokemon) {
        return this instanceof Player player && isShoulderPokemon(player.getShoulderEntityLeft(), pokemon);
    }

    @Override
    default boolean isShoulderRight(Pokemon pokemon) {
        return this instanceof Player player && isShoulderPokemon(player.getShoulderEntityRight(), pokemon);
    }

    private static boolean isShoulderPokemon(CompoundTag shoulder, Pokemon pokemon) {
        return pokemon != null && shoulder != null && shoulder.hasUUID("UUID") && shoulder.getUUID("UUID").equals(pokemon.getUUID());
    }
}
