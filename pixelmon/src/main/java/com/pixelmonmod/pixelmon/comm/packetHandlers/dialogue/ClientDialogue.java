package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

/**
 * The dialogue open on this client: its pages and the one shown. A page is shown as a chat line, its speaker first;
 * going past the last page closes the dialogue and tells the server.
 */
public final class ClientDialogue {

    private static List<Dialogue> pages = List.of();
    private static int page = -1;
    private static PixelmonPacket onClose;

    private ClientDialogue() {
    }

    /**
     * Opens the pages; the packet is sent to the server when the dialogue is closed.
     */
    public static void open(List<Dialogue> dialogue, PixelmonPacket closePacket) {
        pages = List.copyOf(dialogue);
        onClose = closePacket;
        page = -1;
        next();
    }

    public static void next() {
        if (page >= pages.size()) {
            return;
        }
        page++;
        if (page < pages.size()) {
            Dialogue shown = pages.get(page);
            Minecraft.getInstance().player.sendSystemMessage(Component.empty().append(shown.title()).append(": ").append(shown.text()));
        } else {
            NetworkHelper.sendToServer(onClose);
        }
    }
}
