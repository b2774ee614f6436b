/*
 * Shows an icon above the NPC in context, sent to the player in context. If either the player or
 * the NPC is missing, nothing happens. The icon is stored as a ResourceWithFallback, which the
 * CODEC reads under "icon".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import net.minecraft.server.level.ServerPlayer;

/**
 * Shows the icon above the NPC in context, to the player in context only.
 */
public class SetIconInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<SetIconInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceWithFallback.CODEC.fieldOf("icon").forGetter(o -> o.icon)
    ).apply(instance, SetIconInteractionResult::new));

    /**
     * Stored once and reused for every player. It is not filled from the context.
     */
    protected ResourceWithFallback icon;

    protected SetIconInteractionResult(ResourceWithFallback icon) {
        super(CODEC);
        this.icon = icon;
    }

    public static SetIconInteractionResult of() {
        // Sample icon: a texture path placed into the mod's namespace by
        // ResourceLocationHelper.pixelmon.
        return new SetIconInteractionResult(ResourceWithFallback.from(ResourceLocationHelper.pixelmon("textures/gui/npc/icon/exclamation.png")));
    }

    public static SetIconInteractionResult of(ResourceWithFallback icon) {
        return new SetIconInteractionResult(icon);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.SET_ICON;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        NPC npc = context.getNullableContext(ContextKeys.NPC);
        if (npc != null) {
            // The player is passed to displayIcon, so two players talking to the same NPC each get
            // their own call.
            npc.displayIcon(this.icon, player);
        }
    }
}
