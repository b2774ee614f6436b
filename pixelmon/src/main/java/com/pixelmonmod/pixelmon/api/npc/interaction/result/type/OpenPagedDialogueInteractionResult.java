/*
 * Opens a multi-box dialogue for the player in context, with one box per stored page in list
 * order. Every box reuses the same title as its speaker. Both the title and each page have the
 * context filled into them when handle runs. The CODEC reads the title as a string and the pages
 * as a string list under "pages".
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

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

/**
 * Opens a dialogue box for the player in context that shows the pages one after the other, each under the title.
 */
public class OpenPagedDialogueInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<OpenPagedDialogueInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("title").forGetter(o -> o.title),
            Codec.STRING.listOf().fieldOf("pages").forGetter(o -> o.pages)
    ).apply(instance, OpenPagedDialogueInteractionResult::new));

    protected String title;
    protected List<String> pages;

    protected OpenPagedDialogueInteractionResult(String title, List<String> pages) {
        super(CODEC);
        this.title = title;
        // List.copyOf makes an unmodifiable copy, so later changes to the caller's list do not
        // reach this result. It also throws on a null list or a null page.
        this.pages = List.copyOf(pages);
    }

    public static OpenPagedDialogueInteractionResult of(String title, List<String> pages) {
        return new OpenPagedDialogueInteractionResult(title, pages);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.OPEN_PAGED_DIALOGUE;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        List<Dialogue> dialogues = new ArrayList<>();
        for (String page : this.pages) {
            // The title is filled once per page, so with three pages the same title is replaced
            // three times, giving the same text each time for one context.
            dialogues.add(Dialogue.of(context.replace(this.title), context.replace(page)));
        }
        // All boxes go out in a single call, so they open as one sequence rather than as separate
        // dialogues.
        Dialogue.open(player, dialogues);
    }
}
