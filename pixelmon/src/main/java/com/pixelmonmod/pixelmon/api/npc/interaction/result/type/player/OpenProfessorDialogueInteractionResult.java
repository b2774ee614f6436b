/*
 * Sends the context's player a packet that opens a professor dialogue. The dialogue is built from
 * the stored one, with its name and every line passed through context.replace so placeholders are
 * filled for this interaction. The texture is sent unchanged. Without a player in the context,
 * nothing is sent.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.dialogue.professor.ProfessorDialogue;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.professor.OpenProfessorDialoguePacket;

import net.minecraft.server.level.ServerPlayer;

/**
 * Opens the professor's dialogue on the screen of the player in context.
 */
public class OpenProfessorDialogueInteractionResult extends ImmutableInteractionResult {
    /**
     * The whole dialogue is one required "dialogue" field, decoded by ProfessorDialogue's own
     * codec.
     */
    public static final MapCodec<OpenProfessorDialogueInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ProfessorDialogue.CODEC.fieldOf("dialogue").forGetter(o -> o.dialogue)
    ).apply(instance, OpenProfessorDialogueInteractionResult::new));

    protected ProfessorDialogue dialogue;

    protected OpenProfessorDialogueInteractionResult(ProfessorDialogue dialogue) {
        super(CODEC);
        this.dialogue = dialogue;
    }

    public static OpenProfessorDialogueInteractionResult of(ProfessorDialogue dialogue) {
        return new OpenProfessorDialogueInteractionResult(dialogue);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.OPEN_PROFESSOR_DIALOGUE;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // A new ProfessorDialogue is built on each call, so the stored dialogue keeps its unfilled
        // placeholders for the next player. The stream keeps the lines in their configured order.
        NetworkHelper.sendPacket(player, new OpenProfessorDialoguePacket(new ProfessorDialogue(context.replace(this.dialogue.name()), this.dialogue.texture(),
                this.dialogue.lines().stream().map(context::replace).toList())));
    }
}
