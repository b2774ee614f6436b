package com.pixelmonmod.pixelmon.client.gui.custom.dialogue;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearch;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * An NPC's two-page dialogue (the test data pack's `test:guide`, right click: `pixelmon:open_paged_dialogue`) at the
 * console: the dialogue box shows page 1, a click page 2, the next click closes it, and `close_dialogue` counts for
 * the research `test:talks`.
 */
class DialogueScreenTest {

    @Test
    void aTwoPageDialoguePagesOnByClicksAndItsCloseCountsForResearch() throws Exception {
        Launcher game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "research give @s test:talks");
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "npc spawn test:guide ~2 ~ ~");
        List<NPC> npcs = player.level().getEntitiesOfClass(NPC.class, player.getBoundingBox().inflate(3));
        NPC guide = npcs.get(npcs.size() - 1);

        game.playerAction("interact " + guide.getId());
        assertTrue(game.screenView().contains("\"Welcome, Player!\""), game.screenView());
        game.playerAction("click 480 270");
        assertTrue(game.screenView().contains("\"Good luck on your journey.\""), game.screenView());
        game.playerAction("click 480 270");
        assertNull(Minecraft.getInstance().screen);
        PlayerResearch talks = ResearchStorageProxy.getStorageNow(player).activeResearch().stream()
                .filter(research -> research.type().id().getPath().equals("talks")).findFirst().orElseThrow();
        assertTrue(talks.currentStage().isComplete());
        guide.discard();
    }
}
