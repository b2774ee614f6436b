/*
 * Server-to-client message with the pages of a dialogue, written as a varint count followed by
 * each page in Dialogue.STREAM_CODEC form. The client opens them through ClientDialogue with a
 * DialogueClosurePacket as the close message, so closing the dialogue fires the server's
 * close-dialogue event.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue;

import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens a dialogue on the client with its pages in order; the first page shows at once.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class SetDialogueDataPacket extends AbstractPixelmonPacket {

    private List<Dialogue> pages;

    public SetDialogueDataPacket() {
        super(true);
    }

    public SetDialogueDataPacket(List<Dialogue> pages) {
        super(true);
        this.pages = pages;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(this.pages.size());
        for (Dialogue page : this.pages) {
            Dialogue.STREAM_CODEC.encode(buffer, page);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        // The list is sized from the count read just before. A count of zero gives an empty list,
        // and ClientDialogue.open then sends the closure at once without opening a screen.
        this.pages = new java.util.ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            this.pages.add(Dialogue.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        ClientDialogue.open(this.pages, new DialogueClosurePacket());
    }
}
