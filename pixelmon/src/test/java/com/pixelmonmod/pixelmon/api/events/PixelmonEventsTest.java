/*
 * Checks the mod's own events. The PixelmonInitEvent posted at start reaches the test addon, and
 * the storage managers it carries are the same objects the proxies hand out later, along with the
 * research save adapter the addon put in. A research command posts ResearchStartEvent.Post to a
 * listener and adds one to the research-started statistic.
 */
package com.pixelmonmod.pixelmon.api.events;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokedex.PokeDexStorageProxy;
import com.pixelmonmod.pixelmon.api.research.event.ResearchStartEvent;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;
import com.pixelmonmod.pixelmon.Pixelmon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The mod's own events reach listeners on Pixelmon.EVENT_BUS through the start and the commands; a cancel
 * takes effect (the interaction events: PokemonInteractionTest).
 */
class PixelmonEventsTest {

    @Test
    void initEventLetsAnAddonChooseTheImplementationsBeforeTheProxiesTakeThem() throws Exception {
        // Getting the started game means the addon has been constructed and its listener has
        // already seen the init event.
        TestGame.get();
        assertNotNull(InitListenerTestMod.received);
        // Same instance, not just an equal one: the proxies took the managers straight from the
        // event.
        assertSame(InitListenerTestMod.received.getStorageManager(), StorageProxy.getStorageManager());
        assertSame(InitListenerTestMod.received.getResearchStorageManager(), ResearchStorageProxy.getStorageManager());
        assertSame(InitListenerTestMod.received.getPokeDexStorageManager(), PokeDexStorageProxy.getStorageManager());
        assertSame(InitListenerTestMod.RESEARCH_SAVE_ADAPTER, ResearchStorageProxy.getSaveAdapter());
    }

    @Test
    void researchEventsReachListenersAndTheStatistics() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        List<ResearchStartEvent> started = new ArrayList<>();
        Pixelmon.EVENT_BUS.addListener(ResearchStartEvent.Post.class, started::add);
        // The statistic is read first, so the check is relative and does not depend on research
        // started in earlier tests.
        int before = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.RESEARCH_STARTED.get());

        launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "research give @s pixelmon:first_battles");
        launcher.getServer().tickServer();

        // The listener is added in this test, so only this command's start event is collected, and
        // it must name this player.
        assertEquals(1, started.size());
        assertSame(player, started.get(0).getPlayer());
        assertEquals(before + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.RESEARCH_STARTED.get()));
    }
}
