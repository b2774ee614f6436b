package com.pixelmonmod.pixelmon.command.impl;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class OlderCommandsTest {

    /** The joined 1.16 and 1.12 commands at the console: poketest against the party, shinycharm, pokebattle's check. */
    @Test
    void olderCommandsAnswerAtTheConsole() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player.getUUID());
        Pokemon first = party.get(0);
        CharmState charm = party.getCharmState(Charm.SHINY_CHARM);
        party.set(0, PokemonFactory.create(PixelmonSpecies.fromNameOrDex("pikachu").get()));
        player.getReceivedMessages().clear();
        for (String line : new String[]{"poketest Player 1 pikachu", "poketest Player 1 eevee", "shinycharm", "pokebattle Player Player"}) {
            launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), line);
        }
        StringBuilder out = new StringBuilder();
        player.getReceivedMessages().forEach(message -> out.append(message.getString()).append('\n'));
        assertTrue(out.toString().matches("(?s).+ matches the specification\\.\n.+ does not match the specification\\.\nYou received a Shiny Charm!\n.*A player cannot battle themselves\\.\n"), out.toString());
        assertEquals(CharmState.ACTIVE, party.getCharmState(Charm.SHINY_CHARM));
        party.set(0, first);
        party.setCharmState(Charm.SHINY_CHARM, charm);
    }
}
