package com.pixelmonmod.pixelmon.api.npc.interaction.event;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

/**
 * What makes an interaction event happen. The {@link InteractionEvent}s built on this logic listen
 * to it; when it triggers with a context, every listener runs with that context.
 */
public abstract class InteractionEventLogic {
    /**
     * Writes the logic as its registered type plus the type's own fields.
     */
    public static final Codec<InteractionEventLogic> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getInteractionEventTypes().byNameCodec().dispatch(InteractionEventLogic::type, InteractionEventType::codec));

    private final List<Predicate<StoredContext>> listeners = new CopyOnWriteArrayList<>();

    public abstract MapCodec<? extends InteractionEventLogic> codec();

    public abstract InteractionEventType<? extends InteractionEventLogic> type();

    /**
     * The listener gets each triggered context and tells whether it handled it.
     */
    public void addListener(Predicate<StoredContext> listener) {
        this.listeners.add(listener);
    }

    /**
     * The context of something an entity did: where it was, in which level, and the NPC or player
     * it is.
     */
    protected StoredContext createContext(Entity entity) {
        StoredContext context = StoredContext.of()
                .setContext(ContextKeys.POSITION, entity.position())
                .setContext(ContextKeys.LEVEL, entity.level());
        if (entity instanceof NPC npc) {
            context.setContext(ContextKeys.NPC, npc);
        } else if (entity instanceof ServerPlayer player) {
            context.withPlayer(player);
        }

        return context;
    }

    /**
     * Runs every listener (all of them, even after one handled it); true when any handled it.
     */
    protected boolean triggerInteraction(StoredContext context) {
        boolean handled = false;
        for (Predicate<StoredContext> listener : this.listeners) {
            handled |= listener.test(context);
        }

        return handled;
    }
}
