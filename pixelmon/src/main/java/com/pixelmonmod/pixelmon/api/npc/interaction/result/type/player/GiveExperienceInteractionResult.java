/*
 * Adds a fixed number of experience points to the context's player when run, using the required
 * "experience" integer field. A context without a player makes it do nothing. The codec and the of
 * factory both build through the protected constructor.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;

import net.minecraft.server.level.ServerPlayer;

/**
 * Gives the player in context experience points.
 */
public class GiveExperienceInteractionResult extends ImmutableInteractionResult {
    /**
     * fieldOf makes "experience" required, so decoding fails when it is missing; encoding writes
     * the stored value back under the same name.
     */
    public static final MapCodec<GiveExperienceInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("experience").forGetter(o -> o.experience)
    ).apply(instance, GiveExperienceInteractionResult::new));

    protected int experience;

    protected GiveExperienceInteractionResult(int experience) {
        super(CODEC);
        this.experience = experience;
    }

    public static GiveExperienceInteractionResult of(int experience) {
        return new GiveExperienceInteractionResult(experience);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.GIVE_EXPERIENCE;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // The stored value is passed straight through and is not range-checked here, so zero or
        // negative amounts reach the player as configured.
        player.giveExperiencePoints(this.experience);
    }
}
