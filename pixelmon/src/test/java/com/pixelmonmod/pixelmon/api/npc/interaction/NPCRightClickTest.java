package com.pixelmonmod.pixelmon.api.npc.interaction;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * A right click on an NPC, as the client makes it, runs the NPC's right-click interactions on the server:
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

        assertEquals(InteractionResult.SUCCESS, steve.interactAt(Minecraft.getInstance().player, Vec3.ZERO, InteractionHand.MAIN_HAND));
        List<?> received = player.getReceivedMessages();
        assertEquals("Hello! I'm Steve.", player.getReceivedMessages().get(received.size() - 1).getString());
        steve.discard();
    }
}
