package com.pixelmonmod.pixelmon.client.gui.custom.dialogue;

import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * An NPC's two-page dialogue (the test data pack's `test:guide`, right click: `pixelmon:open_paged_dialogue`) at the
 * console: the dialogue box shows page 1, a click page 2, the next click closes it, and `close_dialogue` fires (the
 * test data pack's research trigger `test:dialogue_closed` starts First Battles on it).
 */
class DialogueScreenTest {

    @Test
    void aTwoPageDialoguePagesOnByClicksAndItsCloseFiresCloseDialogue() throws Exception {
        Launcher game = TestGame.get();
        ServerPlayer player = game.getPlayer();
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "research clear @s");
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "npc spawn test:guide ~2 ~ ~");
        NPC guide = player.level().getEntitiesOfClass(NPC.class, player.getBoundingBox().inflate(3)).stream()
                .filter(npc -> npc.getName().getString().equals("Guide")).findFirst().orElseThrow();

        // an empty hand: with an NPC editor in it (as another test leaves) the click would edit the NPC
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        game.playerAction("tick");
        game.playerAction("interact " + guide.getId());
        assertTrue(game.screenView().contains("\"Welcome, Player!\""), game.screenView());
        game.playerAction("click 480 270");
        assertTrue(game.screenView().contains("\"Good luck on your journey.\""), game.screenView());
        game.playerAction("click 480 270");
        assertNull(Minecraft.getInstance().screen);
        assertTrue(ResearchStorageProxy.getStorageNow(player).activeResearch().stream().anyMatch(research -> research.type().id().getPath().equals("first_battles")));
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "research clear @s");
        guide.discard();
    }
}
