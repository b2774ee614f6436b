package com.pixelmonmod.pixelmon.api.npc.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * A right click on an NPC at the console's "interact", through the client as the game's client makes it, runs the NPC's right-click interactions on the server:
 * the shipped preset's NPC greets the player.
 */
class NPCRightClickTest {

    @Test
    void aRightClickRunsTheNpcsRightClickInteractions() throws Exception {
        Launcher game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "npc spawn pixelmon:steve ~2 ~ ~");
        List<NPC> npcs = player.level().getEntitiesOfClass(NPC.class, player.getBoundingBox().inflate(3));
        NPC steve = npcs.get(npcs.size() - 1);

        game.playerAction("interact " + steve.getId());
        List<?> received = player.getReceivedMessages();
        assertEquals("Hello! I'm Steve.", player.getReceivedMessages().get(received.size() - 1).getString());
        steve.discard();
    }
}
