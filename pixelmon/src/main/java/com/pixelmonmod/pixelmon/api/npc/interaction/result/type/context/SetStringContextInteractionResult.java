/*
 * Stores a string in the shared context under a key, so later results and conditions reading the
 * same context can use it. The value is filled from the context before it is stored. The CODEC
 * reads the key as a resource location and the value as a string.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.context;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.mojang.serialization.Codec;

import net.minecraft.resources.ResourceLocation;

/**
 * Puts the text into the context under the key, for the results and conditions after it.
 */
public class SetStringContextInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<SetStringContextInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("key").forGetter(o -> o.key),
            Codec.STRING.fieldOf("value").forGetter(o -> o.value)
    ).apply(instance, SetStringContextInteractionResult::new));

    protected ResourceLocation key;
    protected String value;

    protected SetStringContextInteractionResult(ResourceLocation key, String value) {
        super(CODEC);
        this.key = key;
        this.value = value;
    }

    public static SetStringContextInteractionResult create(ResourceLocation key, String value) {
        return new SetStringContextInteractionResult(key, value);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.SET_STRING_CONTEXT;
    }

    @Override
    public void handle(StoredContext context) {
        // replace runs first, so placeholders resolve against the context as it is at this moment.
        // Example: a value holding a player-name placeholder stores that player's actual name, not
        // the placeholder text. There is no player check, since this result needs nothing else
        // from the context.
        context.setContext(this.key, context.replace(this.value));
    }
}
