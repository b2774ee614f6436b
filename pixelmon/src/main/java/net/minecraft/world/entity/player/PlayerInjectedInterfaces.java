// The main mod's interface injection into the host's Player: MixinPlayer implements
// PixelmonPlayerExtension on Player, and the mod's build injects that interface so that calls like
// player.getPartyNow() compile. This copy shadows the empty stand-in of stubs/neoforge.
// The build applies no mixins, so for a ServerPlayer it answers as MixinServerPlayer does (its
// storages from the proxies, its battle from the registry), without that mixin's cache.
package net.minecraft.world.entity.player;

import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.extensions.PixelmonPlayerExtension;
import com.pixelmonmod.pixelmon.api.pokedex.PokeDexStorageProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerPlayer;

public interface PlayerInjectedInterfaces extends PixelmonPlayerExtension {
    @Override
    default PlayerPartyStorage getPartyNow() {
        return this instanceof ServerPlayer player ? StorageProxy.getPartyNow(player.getUUID()) : null;
    }

    @Override
    default CompletableFuture<PlayerPartyStorage> getParty() {
        return this instanceof ServerPlayer player ? StorageProxy.getParty(player.getUUID()) : CompletableFuture.completedFuture(null);
    }

    @Override
    default BankAccount getBankAccountNow() {
        return this instanceof ServerPlayer player ? BankAccountProxy.getBankAccountNow(player.getUUID()) : null;
    }

    @Override
    default ResearchStorage getResearchNow() {
        return this instanceof ServerPlayer player ? ResearchStorageProxy.getStorageNow(player.getUUID()) : null;
    }

    @Override
    default PokedexStorage getPokedexNow() {
        return this instanceof ServerPlayer player ? PokeDexStorageProxy.getStorageNow(player.getUUID()) : null;
    }

    @Override
    default BattleController getCurrentBattle() {
        return this instanceof ServerPlayer player ? BattleRegistry.getBattle(player) : null;
    }
}
