/*
 * Sends the evolution prompt from the server to the client twice for one random UUID, first with a
 * battle screen open and then with none. After each send it checks the client's screen, and after
 * the second it checks the battle manager's evolve list. An evolve packet for the same UUID must
 * then remove it from that list.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.evolution;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/**
 * 006's evolution prompt packet: a Pokémon that may evolve is queued once, and the evolution screen
 * opens unless a battle screen is up.
 */
class OpenEvolutionGUIPacketTest {

    @Test
    void anEvolvingPokemonIsQueuedOnceAndAskedAboutOutsideBattle() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        Minecraft minecraft = Minecraft.getInstance();
        UUID pokemon = UUID.randomUUID();

        minecraft.setScreen(new BattleScreen());
        PacketDistributor.sendToPlayer(player, new OpenEvolutionGUIPacket(pokemon, "Floatzel"));
        assertInstanceOf(BattleScreen.class, minecraft.screen);

        minecraft.setScreen(null);
        PacketDistributor.sendToPlayer(player, new OpenEvolutionGUIPacket(pokemon, "Floatzel"));
        assertInstanceOf(EvolveScreen.class, minecraft.screen);
        // Counting entries for this UUID, rather than only checking that one exists, shows that
        // the prompt sent during the battle and the one sent after it did not queue it twice.
        assertEquals(1, ClientProxy.battleManager.evolveList.stream().filter(info -> info.pokemonUUID.equals(pokemon)).count());

        PacketDistributor.sendToPlayer(player, new EvolvePokemonPacket(pokemon, Component.literal("Floatzel")));
        assertTrue(ClientProxy.battleManager.evolveList.stream().noneMatch(info -> info.pokemonUUID.equals(pokemon)));
        // Closes the evolution screen so that later tests start with no screen.
        minecraft.setScreen(null);
    }
}
