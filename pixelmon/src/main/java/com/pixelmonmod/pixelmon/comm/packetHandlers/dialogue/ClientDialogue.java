package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.custom.dialogue.DialogueScreen;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;

import java.util.List;

import net.minecraft.client.Minecraft;

/**
 * Opens a dialogue on this client in the dialogue box (`DialogueScreen`), which pages on and, once closed, tells the
 * server.
 */
public final class ClientDialogue {

    private ClientDialogue() {
    }

    /**
     * Opens the pages; the packet is sent to the server when the dialogue is closed (at once when it has no page).
     */
    public static void open(List<Dialogue> dialogue, PixelmonPacket closePacket) {
        if (dialogue.isEmpty()) {
            NetworkHelper.sendToServer(closePacket);
            return;
        }
        Minecraft.getInstance().setScreen(new DialogueScreen(dialogue, closePacket));
    }

    public static void next() {
        if (Minecraft.getInstance().screen instanceof DialogueScreen screen) {
            screen.next();
        }
    }
}
