/*
 * Tests what the mod keeps for a player and on items through the save adapter. A party whose
 * Pokémon holds a card item with a data component and has persistent data is saved and loaded back
 * with these values kept. A party file that cannot be read loads as an empty party, and its bytes
 * are kept in a copy with ".corrupt" added to the name.
 */
package com.pixelmonmod.pixelmon.api.extensions;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.init.registry.PixelmonDataComponents;
import com.pixelmonmod.pixelmon.storage.adapters.NBTStorageSaveAdapter;
import com.pixelmonmod.tcg.init.registry.ItemRegistration;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;
import org.junit.jupiter.api.Test;

/**
 * What the mod keeps for a player (party, research, Pokédex through the player extension) and on items (its data
 * components), written by the game's save adapter and read back.
 */
class PlayerExtensionTest {

    @Test
    void thePlayersPartyAndItemDataAreKeptThroughASave() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        PixelmonSpecies.loadFromClasspath();
        PlayerPartyStorage party = player.getPartyNow();
        // The player extension and the proxy looked up by UUID give the same party object.
        assertSame(StorageProxy.getPartyNow(player.getUUID()), party);
        assertNotNull(player.getResearchNow());
        assertNotNull(player.getPokedexNow());

        Pokemon abra = PokemonBuilder.builder().species(PixelmonSpecies.ABRA).level(12).build();
        ItemStack card = new ItemStack(ItemRegistration.CARD.get());
        // A key in the TCG card registry, set on the item as a data component.
        var alakazam = ResourceKey.create(TCGRegistry.CARD_REGISTRY, ResourceLocation.fromNamespaceAndPath("tcg", "base1-1"));
        card.set(PixelmonDataComponents.CARD, alakazam);
        abra.setHeldItem(card);
        abra.getPersistentData().putInt("RainbowMareep", 0);
        // Slot 5, the last of the six party slots.
        party.set(5, abra);

        StorageProxy.getSaveAdapter().save(party);
        // Loading by UUID gives a separate storage, so the checks below compare what was written
        // to the file.
        PlayerPartyStorage loaded = StorageProxy.getSaveAdapter().load(player.getUUID(), PlayerPartyStorage.class);

        Pokemon read = loaded.get(5);
        assertEquals(abra.getUUID(), read.getUUID());
        assertEquals(alakazam, read.getHeldItem().get(PixelmonDataComponents.CARD));
        assertEquals(0, read.getPersistentData().getInt("RainbowMareep"));
        // The team sizes must match, so no Pokémon was lost or added in the round trip.
        assertEquals(party.getTeam().size(), loaded.getTeam().size());
    }

    @Test
    void anUnreadablePartyFileIsKeptAsACorruptCopyBeforeItCanBeSavedOver() throws Exception {
        // The party file for a UUID is stored in the adapter's folder under the world root, named
        // after the UUID with ".pk".
        Path folder = TestGame.get().getServer().getWorldPath(LevelResource.ROOT).resolve(NBTStorageSaveAdapter.FOLDER);
        // A random UUID, so no real party file exists for it.
        UUID uuid = UUID.randomUUID();
        Path file = folder.resolve(uuid + ".pk");
        Files.createDirectories(folder);
        // A few bytes that do not make a complete party file.
        byte[] truncated = {31, -117, 8, 0, 0, 0};
        Files.write(file, truncated);

        // Loading does not fail; it gives an empty party.
        PlayerPartyStorage party = StorageProxy.getParty(uuid).join();

        assertEquals(0, party.countAll());
        Path copy = folder.resolve(uuid + ".pk.corrupt");
        assertTrue(Files.exists(copy), "the unreadable party file is kept as " + copy.getFileName());
        // The copy holds exactly the original bytes, so the unreadable data survives any later
        // save of the empty party.
        assertArrayEquals(truncated, Files.readAllBytes(copy));
    }
}
