/*
 * Mixes into the server player to keep four per-player objects, looked up by the player's UUID:
 * the party, the bank account, the research storage and the Pokédex storage. For each of them a
 * blocking "Now" getter and a future-returning getter fill the same field, so whichever runs first
 * serves later calls from memory until invalidateCache clears all four. It also posts a crafting
 * event after vanilla's recipe-crafted trigger returns. Helpers build a battle query with this
 * player as challenger, look up the player's current battle, and check which shoulder carries a
 * given Pokémon.
 */
package com.pixelmonmod.mixin;

import com.mojang.authlib.GameProfile;
import com.pixelmonmod.api.event.PlayerCraftItemsEvent;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PokeDexStorageProxy;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexStorage;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.query.BattleQuery;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = ServerPlayer.class, remap = false)
public abstract class MixinServerPlayer extends Player {

    /**
     * Each of these stays null until its first successful fetch, and only invalidateCache resets
     * it.
     */
    private PlayerPartyStorage cachedParty;
    private BankAccount cachedBank;
    private ResearchStorage cachedResearch;
    private PokedexStorage cachedPokedex;

    public MixinServerPlayer(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(level, pos, yRot, gameProfile);
    }

    /**
     * Injecting at RETURN posts the event after the vanilla method body has finished, with the
     * same recipe and item list it received.
     */
    @Inject(method = "Lnet/minecraft/server/level/ServerPlayer;triggerRecipeCrafted(Lnet/minecraft/world/item/crafting/RecipeHolder;Ljava/util/List;)V", at = @At(value = "RETURN"))
    public void onCraft(RecipeHolder<?> recipeHolder, List<ItemStack> items, CallbackInfo ci) {
        // The cast through Object is needed because the mixin class is not statically a
        // ServerPlayer, though at runtime this is one.
        NeoForge.EVENT_BUS.post(new PlayerCraftItemsEvent((ServerPlayer) (Object) this, recipeHolder, items));
    }

    /**
     * Fetches the {@link PlayerPartyStorage} associated to this {@link Player}
     *
     * @return the player's party.
     */
    public CompletableFuture<PlayerPartyStorage> getParty() {
        // A cache hit returns an already completed future and never calls the proxy.
        if(this.cachedParty != null) {
            return CompletableFuture.completedFuture(this.cachedParty);
        }

        // The callback stores the result as it completes; a null result leaves the cache empty, so
        // the next call asks the proxy again.
        return StorageProxy.getParty(this.uuid)
                .thenApply(partyStorage -> this.cachedParty = partyStorage);
    }

    /**
     * Fetches the {@link PlayerPartyStorage} associated to this {@link Player}
     *
     * @return the player's party, cached after the first fetch.
     */
    @Override
    public PlayerPartyStorage getPartyNow() {
        if(this.cachedParty == null) {
            // Writes the same field as getParty, so a later async call completes at once.
            this.cachedParty = StorageProxy.getPartyNow(this.uuid);
        }
        return cachedParty;
    }

    /**
     * Invalidate the cache objects.
     */
    @Override
    public void invalidateCache() {
        // Clearing all four makes the next call to any getter fetch fresh data from its proxy.
        this.cachedParty = null;
        this.cachedBank = null;
        this.cachedResearch = null;
        this.cachedPokedex = null;
    }

    public BankAccount getBankAccountNow() {
        if(this.cachedBank == null) {
            // Shares cachedBank with getBankAccount, as the party getters share their field.
            this.cachedBank = BankAccountProxy.getBankAccountNow(this.uuid);
        }
        return this.cachedBank;
    }

    public CompletableFuture<? extends BankAccount> getBankAccount() {
        if(this.cachedBank != null) {
            return CompletableFuture.completedFuture(this.cachedBank);
        }

        return BankAccountProxy.getBankAccount(this.uuid)
                .thenApply(bankAccount -> this.cachedBank = bankAccount);
    }

    public ResearchStorage getResearchNow() {
        if(this.cachedResearch == null) {
            // Fills the field that getResearch also reads.
            this.cachedResearch = ResearchStorageProxy.getStorageNow(this.uuid);
        }
        return this.cachedResearch;
    }

    /**
     * Fetches the {@link ResearchStorage} associated to this {@link Player}
     *
     * @return the player's research progress
     */
    public CompletableFuture<ResearchStorage> getResearch() {
        if(this.cachedResearch != null) {
            return CompletableFuture.completedFuture(this.cachedResearch);
        }

        return ResearchStorageProxy.getStorage(this.uuid)
                .thenApply(researchStorage -> this.cachedResearch = researchStorage);
    }

    /**
     * Fetches the {@link PokedexStorage} associated to this {@link Player}
     *
     * @return the player's pokedex progress
     */
    public CompletableFuture<PokedexStorage> getPokedex() {
        if(this.cachedPokedex != null) {
            return CompletableFuture.completedFuture(this.cachedPokedex);
        }

        // A cache miss goes to the proxy, and the completed storage is kept for later calls.
        return PokeDexStorageProxy.getStorage(this.uuid)
                .thenApply(pokedexStorage -> this.cachedPokedex = pokedexStorage);
    }

    @Override
    public PokedexStorage getPokedexNow() {
        if(this.cachedPokedex == null) {
            // Shares cachedPokedex with getPokedex.
            this.cachedPokedex = PokeDexStorageProxy.getStorageNow(this.uuid);
        }
        return this.cachedPokedex;
    }

    public BattleQuery.Builder battleQuery(ServerPlayer opponent) {
        // Only the challenger and opponent are set; the caller adds anything else before building.
        return BattleQuery.builder().challenger((ServerPlayer) (Object) this).opponent(opponent);
    }

    @Override
    public BattleController getCurrentBattle() {
        // The battle is found by looking up this player in the registry.
        return BattleRegistry.getBattle(this);
    }

    public boolean isShoulderRight(Pokemon pokemon) {
        CompoundTag rightTag = getShoulderEntityRight();
        // Matches only when the right shoulder tag is present, not empty, and holds a "UUID" equal
        // to the Pokémon's UUID; otherwise the result is false.
        if (rightTag != null && !rightTag.isEmpty() && rightTag.hasUUID("UUID")) {
            return rightTag.getUUID("UUID").equals(pokemon.getUUID());
        }
        return false;
    }

    public boolean isShoulderLeft(Pokemon pokemon) {
        CompoundTag leftTag = getShoulderEntityLeft();
        // Same test against the left shoulder tag.
        if (leftTag != null && !leftTag.isEmpty() && leftTag.hasUUID("UUID")) {
            return leftTag.getUUID("UUID").equals(pokemon.getUUID());
        }
        return false;
    }
}
