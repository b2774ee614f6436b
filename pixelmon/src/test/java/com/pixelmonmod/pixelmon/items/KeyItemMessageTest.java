/*
 * Uses the Exp Charm twice from the main hand and checks that the last chat message the player got
 * is the resolved English refusal for an item already owned.
 */
package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * A key item used a second time: the player reads the mod's English reply, not its translation key.
 */
class KeyItemMessageTest {
    @Test
    void aCharmOwnedAlreadyIsRefusedInEnglish() throws Exception {
        ServerPlayer player = TestGame.get().getPlayer();
        // The first use gives the charm and the second is refused; a fresh stack is put in the
        // hand before each use, so the second use does not depend on what the first did to the
        // held stack.
        for (int i = 0; i < 2; i++) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.EXP_CHARM.get()));
            ItemRegistration.EXP_CHARM.get().use(player.level(), player, InteractionHand.MAIN_HAND);
        }
        List<Component> received = player.getReceivedMessages();
        // Only the last message is checked, because the first use and earlier tests also add
        // messages to the list.
        assertEquals("You already have this item.", received.get(received.size() - 1).getString());
    }
}
