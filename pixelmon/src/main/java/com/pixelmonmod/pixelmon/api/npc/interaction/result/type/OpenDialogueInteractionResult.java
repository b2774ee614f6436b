/*
 * Opens a single-box dialogue for the player in context, with the title as the speaker line and
 * the message as the text. Both strings are stored raw and filled from the context on each handle
 * call. The CODEC reads them under "title" and "message".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/**
 * Opens a dialogue box for the player in context: the title as the speaker, then the message (the context filled into both).
 */
public class OpenDialogueInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<OpenDialogueInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("title").forGetter(o -> o.title),
            Codec.STRING.fieldOf("message").forGetter(o -> o.message)
    ).apply(instance, OpenDialogueInteractionResult::new));

    /**
     * Raw speaker text. Placeholders stay in it until handle fills them.
     */
    protected String title;
    protected String message;

    protected OpenDialogueInteractionResult(String title, String message) {
        super(CODEC);
        this.title = title;
        this.message = message;
    }

    public static OpenDialogueInteractionResult of(String title, String message) {
        return new OpenDialogueInteractionResult(title, message);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.OPEN_DIALOGUE;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // Dialogue.open receives a one-element list, so the player sees exactly one box.
        // OpenPagedDialogueInteractionResult builds longer lists through the same call.
        Dialogue.open(player, List.of(Dialogue.of(context.replace(this.title), context.replace(this.message))));
    }
}
