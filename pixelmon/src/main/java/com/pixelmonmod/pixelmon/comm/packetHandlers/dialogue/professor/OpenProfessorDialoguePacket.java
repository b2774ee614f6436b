/*
 * Server-to-client message holding a ProfessorDialogue, encoded with its own stream codec. On the
 * client each of its lines becomes one Dialogue page under the professor's name. The pages open
 * through ClientDialogue with a CloseProfessorDialoguePacket as the close message.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor;

import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogue;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.ClientDialogue;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens the professor's talk on the client: each line is a page spoken by the professor.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenProfessorDialoguePacket extends AbstractPixelmonPacket {

    private ProfessorDialogue dialogue;

    public OpenProfessorDialoguePacket() {
        super(true);
    }

    public OpenProfessorDialoguePacket(ProfessorDialogue dialogue) {
        super(true);
        this.dialogue = dialogue;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        ProfessorDialogue.STREAM_CODEC.encode(buffer, this.dialogue);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.dialogue = ProfessorDialogue.STREAM_CODEC.decode(buffer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // One page per line, all with the same speaker name: a name N with lines [a, b] gives
        // pages (N, a) and (N, b). With no lines the list is empty, and ClientDialogue sends the
        // close packet straight away.
        List<Dialogue> pages = this.dialogue.lines().stream().map(line -> new Dialogue(this.dialogue.name(), line)).toList();
        ClientDialogue.open(pages, new CloseProfessorDialoguePacket());
    }
}
