/*
 * Server-side event listeners react to game events. Beating a wild Pokémon can put one photo token
 * per defeated Pokémon into the player's inventory. For a Delibird beaten on December days 20 to
 * 31, it can also give a single gift box, guarded by a flag on the party storage. Other handlers
 * drop a player's cached data on logout, load species and moves before the server starts, tell a
 * player their day care egg is ready, and advance battles on each server tick. The handlers share
 * no state within this class.
 */
package com.pixelmonmod.pixelmon;

import com.pixelmonmod.pixelmon.api.daycare.event.DayCareEvent;
import com.pixelmonmod.pixelmon.api.events.BeatWildPixelmonEvent;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.UpdateDayCareBoxPacket;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.time.LocalDate;
import java.util.concurrent.CompletionException;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerAboutToStartEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

public class PixelmonEventHandler
{
    @SubscribeEvent
    public void onBeatPokemon(BeatWildPixelmonEvent event)
    {
        // With token awards turned off in the general config, no tokens are given.
        if (!PixelmonConfigProxy.getGeneral().isAwardTokens()) return;
        // Each Pokémon the beaten wild wrapper controls yields its own token, so a wrapper holding
        // several gives several.
        for (PixelmonWrapper wrapper : event.wpp.controlledPokemon) {
            Pokemon pokemon = wrapper.getPokemon();
            ItemStack stack = SpriteItemHelper.getPhoto(pokemon);
            // The dex number is padded to at least three digits: 25 becomes "025", while 1000
            // stays "1000".
            String dexID = String.format("%03d", pokemon.getSpecies().getDex());
            String texPath = "pixelmon:sprites/";
            if (pokemon.isShiny())
                texPath += "shinypokemon/";
            else
                texPath += "pokemon/";
            // For a shiny with dex 25 this builds "pixelmon:sprites/shinypokemon/025".
            texPath += dexID;
            CompoundTag nbtTagCompound = ItemHelper.getTag(stack);
            nbtTagCompound.putString("SpriteName", texPath);
            // The tag is read, changed and written back, so the sprite path reaches the stack only
            // through setTag.
            ItemHelper.setTag(stack, nbtTagCompound);
            String tokenName = pokemon.getSpecies().getLocalizedName() + " " + Component.translatable("item.pixelmon.pixelmon_sprite").getString();
            if (pokemon.isShiny())
                tokenName = Component.translatable("gui.trainereditor.shiny").getString() + " " + tokenName;
            stack.set(DataComponents.CUSTOM_NAME, Component.literal(tokenName));
            event.player.getInventory().add(stack);
        }
    }

    @SubscribeEvent
    public void christmasGifts(BeatWildPixelmonEvent event) {
        String pokename = event.wpp.getName().getString();
        if (pokename.equalsIgnoreCase("delibird"))
        {
            PlayerPartyStorage storage = null;
            try
            {
                // The party is fetched at once; a CompletionException prints its trace and ends
                // the handler with no gift.
                storage = StorageProxy.getPartyNow(event.player);
            }
            catch (CompletionException e)
            {
                e.printStackTrace();
                return;
            }
            // The ISO date text splits into year, month and day, and only December days 20 through
            // 31 pass the check below.
            String[] date = LocalDate.now().toString().split("-");
            int day = Integer.parseInt(date[2]);
            if(date[1].equalsIgnoreCase("12") && day > 19 && day < 32)
            {
                // This flag on the party storage limits each storage to one box, because it is set
                // right after the box is added.
                if(!storage.wasGifted)
                {
                    ChatHandler.sendChat(event.player, "christmas.received");
                    event.player.getInventory().add(new ItemStack(ItemRegistration.GIFT_BOX.get()));
                    storage.wasGifted = true;
                }
            }
        }
    }

    /**
     * The storage managers drop or save a player's storages on logout, so the party, bank,
     * research and Pokédex objects the player keeps cached are let go with them.
     */
    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event)
    {
        event.getEntity().invalidateCache();
    }

    /**
     * The server's game data: the bundled species and moves (moves name their types in the server's registries).
     */
    @SubscribeEvent
    public void onServerAboutToStart(ServerAboutToStartEvent event)
    {
        PixelmonSpecies.loadFromClasspath();
        // Moves load only when the type registry exists in the server's registry access; otherwise
        // this step is skipped.
        if (event.getServer().registryAccess().registry(PixelmonRegistry.TYPE_REGISTRY).isPresent()) {
            AttackRegistry.loadAttacks(event.getServer().registryAccess());
        }
    }

    /**
     * A day care box has finished breeding: the player is told that its egg is ready to be taken
     * with the parents, and their client gets the box.
     */
    @SubscribeEvent
    public void onDayCareTimerComplete(DayCareEvent.TimerComplete event)
    {
        // Without a player, neither the chat message nor the box packet is sent.
        if (event.getPlayer() != null) {
            event.getPlayer().sendSystemMessage(Component.translatable("pixelmon.daycare.egg.ready"));
            NetworkHelper.sendPacket(event.getPlayer(), new UpdateDayCareBoxPacket(event.getBox()));
        }
    }

    /**
     * Every battle on the server moves on by one tick after the server's own tick.
     */
    @SubscribeEvent
    public void onServerTick(ServerTickEvent.Post event)
    {
        BattleRegistry.updateBattles();
    }
}
