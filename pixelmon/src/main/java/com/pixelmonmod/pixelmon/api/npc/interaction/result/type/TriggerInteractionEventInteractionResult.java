/*
 * Fires another interaction event with the current context, as if that event's trigger had
 * occurred, so one interaction can chain into another. The event is stored only as a registry key.
 * It is looked up on each handle call from the running server's registries, so it resolves against
 * the data loaded at that time.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Triggers the interaction event with this context, as if what it listens for had happened.
 */
public class TriggerInteractionEventInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<TriggerInteractionEventInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            ResourceKey.codec(PixelmonRegistry.INTERACTION_EVENT_REGISTRY).fieldOf("event").forGetter(o -> o.event)
    ).apply(instance, TriggerInteractionEventInteractionResult::new));

    /**
     * Stored only as a key, so the event does not need to exist when this result is decoded.
     */
    protected ResourceKey<InteractionEvent> event;

    protected TriggerInteractionEventInteractionResult(ResourceKey<InteractionEvent> event) {
        super(CODEC);
        this.event = event;
    }

    public static TriggerInteractionEventInteractionResult of(ResourceKey<InteractionEvent> event) {
        return new TriggerInteractionEventInteractionResult(event);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.TRIGGER_INTERACTION_EVENT;
    }

    @Override
    public void handle(StoredContext context) {
        // getCurrentServer returns null when no server is running, and the result then does
        // nothing.
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) {
            return;
        }
        // registryOrThrow throws if the interaction event registry is missing. get returns null
        // for a key that is not registered, which the next check skips.
        InteractionEvent event = server.registryAccess().registryOrThrow(PixelmonRegistry.INTERACTION_EVENT_REGISTRY).get(this.event);
        if (event != null) {
            // The same context object is passed on, so values set earlier in this chain are
            // visible to the event.
            event.trigger(context);
        }
    }
}
