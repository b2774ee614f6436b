package com.pixelmonmod.pixelmon.api.npc.interaction.result;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

/**
 * Something that happens when an interaction goes through (a message, an item given, a battle
 * started), done with the interaction's context.
 */
public abstract class InteractionResult {
    /**
     * Writes the result as its registered type plus the type's own fields.
     */
    public static final Codec<InteractionResult> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getInteractionResultTypes().byNameCodec().dispatch(InteractionResult::type, InteractionResultType::codec));

    private final MapCodec<? extends InteractionResult> codec;

    protected InteractionResult(MapCodec<? extends InteractionResult> codec) {
        this.codec = codec;
    }

    public MapCodec<? extends InteractionResult> codec() {
        return this.codec;
    }

    public abstract InteractionResultType<?> type();

    /**
     * Whether the result can be done in this context; a result that needs something the context
     * may lack (a player with a Pokémon to send out) says no rather than failing in handle.
     */
    public boolean canExecute(StoredContext context) {
        return true;
    }

    public abstract void handle(StoredContext context);
}
