/*
 * Round-trips Pokémon through NBT and checks party lookups. A party is written with writeToNBT and
 * read into a new storage with the same UUID, and the asynchronous read is joined before any slot
 * is checked. Ribbons go through one Pokémon's NBT and PokemonFactory. The temporary-mode test
 * checks that lookup by UUID finds both the rental and the original members.
 */
package com.pixelmonmod.pixelmon.api.storage;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.storage.schedulers.PixelmonStorageAsyncScheduler;

import java.awt.Color;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

class PartyStorageTest {

    @BeforeAll
    static void load() throws Exception {
        TestGame.get();
        PixelmonSpecies.loadFromClasspath();
        // The save scheduler is set once, before any storage is built.
        StorageProxy.setSaveScheduler(new PixelmonStorageAsyncScheduler());
    }

    @Test
    void partyIsReadBackAsSaved() {
        HolderLookup.Provider registries = RegistryHelper.registryAccess();
        PlayerPartyStorage party = new PlayerPartyStorage(UUID.randomUUID());
        // Fixed IVs, EVs and nature make the Attack read back a known number.
        Pokemon garchomp = PokemonBuilder.builder().species(PixelmonSpecies.GARCHOMP).level(78).nature(Nature.ADAMANT)
                .ivs(24, 12, 30, 16, 23, 5).evs(74, 190, 91, 48, 84, 23).build();
        garchomp.setHealth(100);
        // Slots 2 and 0 are filled and slot 1 is left empty, so the read must keep positions
        // rather than close the gap.
        party.set(2, garchomp);
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).build());

        PlayerPartyStorage loaded = new PlayerPartyStorage(party.uuid);
        // writeToNBT fills the given tag. readFromNBT returns a future, which is joined here.
        loaded.readFromNBT(party.writeToNBT(new CompoundTag(), registries), registries).join();

        Pokemon read = loaded.get(2);
        assertEquals(garchomp.getUUID(), read.getUUID());
        assertEquals(78, read.getPokemonLevel());
        // Base Attack 130, IV 12, EV 190 and level 78 give floor((260 + 12 + 47) × 78 / 100) + 5 =
        // 253. Adamant's 1.1 then gives 278.
        assertEquals(278, read.getStat(BattleStatsType.ATTACK));
        assertEquals(100, read.getHealth());
        assertEquals(2, loaded.getSlot(garchomp.getUUID()));
        assertNull(loaded.get(1));
        // Only the two filled slots count.
        assertEquals(2, loaded.countAll());
    }

    @Test
    void ribbonsAndTheDisplayedRibbonAreReadBackAsSaved() {
        HolderLookup.Provider registries = RegistryHelper.registryAccess();
        Pokemon pokemon = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).build();
        // Fixed received dates make both ribbons fully determined for the equality checks.
        Ribbon cool = Ribbon.builder().type("cool").receivedDate(1000L).build();
        pokemon.addRibbon(Ribbon.builder().type("day_care").receivedDate(2000L).build());
        pokemon.addRibbon(cool);
        pokemon.setDisplayedRibbon(cool);

        Pokemon read = PokemonFactory.create(pokemon.writeToNBT(new CompoundTag(), registries), registries);

        assertEquals(pokemon.getRibbons(), read.getRibbons());
        // The displayed ribbon comes back equal to cool, though not necessarily the same object.
        assertEquals(cool, read.getDisplayedRibbon());
    }

    @Test
    void inTemporaryModeAnOriginalPokemonIsFoundByItsUUID() {
        PlayerPartyStorage party = new PlayerPartyStorage(UUID.randomUUID());
        Pokemon magikarp = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).build();
        Pokemon garchomp = PokemonBuilder.builder().species(PixelmonSpecies.GARCHOMP).level(78).build();
        party.set(0, magikarp);
        party.set(2, garchomp);
        Pokemon rental = PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).level(50).build();
        // In temporary mode the rental can be found by its UUID. The originals in slots 0 and 2
        // must also be found, each as the very same object.
        party.setInTemporaryMode(true, Color.RED, rental);

        assertSame(rental, party.get(rental.getUUID()));
        assertSame(magikarp, party.get(magikarp.getUUID()));
        assertSame(garchomp, party.get(garchomp.getUUID()));
    }
}
