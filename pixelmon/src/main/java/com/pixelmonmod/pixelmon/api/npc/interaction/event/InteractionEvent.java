/*
 * Wraps a piece of interaction logic as a registry entry and passes each firing on to everything
 * that listens for it. The constructor registers trigger with the logic. When trigger runs, it
 * finds this event's registry holder on the running server and lets the context's NPC handle it.
 * If a player is present, it then runs research triggers, the player's research storage and
 * Pokedex triggers. Battle animations run last. Every registry dispatch goes through
 * InteractionEventDispatcher's cached index. createContext builds a starting context from an
 * entity and lets event-bus listeners add to it.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.event;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimation;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.context.event.ContextCollectEvent;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexTrigger;
import com.pixelmonmod.pixelmon.api.research.ResearchTrigger;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorage;
import com.pixelmonmod.pixelmon.api.storage.research.ResearchStorageProxy;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryFixedCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class InteractionEvent {
    public static final Codec<InteractionEvent> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            InteractionEventLogic.CODEC.fieldOf("type").forGetter(o -> ((InteractionEvent) o).type))
            .apply(instance, InteractionEvent::new));

    public static final Codec<Holder<InteractionEvent>> CODEC = RegistryFixedCodec.create(PixelmonRegistry.INTERACTION_EVENT_REGISTRY);
    /**
     * Accepts either a single key or a list of keys. A single key becomes a one-element list, and
     * encoding always writes the list form.
     */
    public static final Codec<List<ResourceKey<InteractionEvent>>> RESOURCE_KEY_LIST_CODEC = Codec.either(ResourceKey.codec(PixelmonRegistry.INTERACTION_EVENT_REGISTRY),
            ResourceKey.codec(PixelmonRegistry.INTERACTION_EVENT_REGISTRY).listOf()).xmap(
                    either -> either.map(List::of, Function.identity()),
            Either::right);

    private final InteractionEventLogic type;

    protected InteractionEvent(InteractionEventLogic type) {
        this.type = type;
        // Hooks this instance up the moment it is built, so the logic's firings reach trigger with
        // no separate registration step.
        this.type.addListener(this::trigger);
    }

    public boolean trigger(StoredContext context) {
        // Without a running server there is no registry to resolve the holder from, and getHolder
        // would fail on the null server.
        if (ServerLifecycleHooks.getCurrentServer() == null) {
            return false;
        }
        Holder<InteractionEvent> holder = this.getHolder();
        // Every later dispatch is keyed by the holder's registry key, so an unkeyed holder cannot
        // be routed and is reported as unhandled.
        if (holder == null || holder.getKey() == null) {
            return false;
        }

        // Only the NPC's answer sets the result. The player and animation dispatches run for their
        // effects and leave it false if no NPC handled it.
        boolean handled = false;
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        NPC npc = context.getNullableContext(ContextKeys.NPC);

        if (npc != null) {
            handled = npc.handleInteractionEvent(holder, context);
        }
        if (player != null) {
            // Order for a player: research triggers first, then the player's research storage,
            // then Pokedex triggers.
            ResearchStorage researchStorage = ResearchStorageProxy.getStorageNow(player);
            InteractionEventDispatcher.dispatchRegistry(PixelmonRegistry.RESEARCH_TRIGGER_REGISTRY, holder, context,
                    ResearchTrigger::events, ResearchTrigger::handleEvent);
            researchStorage.handleInteractionEvent(holder, context);
            InteractionEventDispatcher.dispatchRegistry(PokedexTrigger.REGISTRY, holder, context,
                    PokedexTrigger::events, PokedexTrigger::apply);
        }

        // Battle animations are dispatched whether or not a player or NPC is in the context.
        InteractionEventDispatcher.dispatchRegistry(BattleAnimation.REGISTRY, holder, context,
                BattleAnimation::triggers, BattleAnimation::handleEvent);
        return handled;
    }

    public StoredContext createContext(Entity entity) {
        StoredContext context = StoredContext.of()
                .setContext(ContextKeys.POSITION, entity.position())
                .setContext(ContextKeys.LEVEL, entity.level());

        // An NPC is stored under its own key and a server player through withPlayer. Any other
        // entity gets only position and level.
        if (entity instanceof NPC npc) {
            context.setContext(ContextKeys.NPC, npc);
        } else if (entity instanceof ServerPlayer serverPlayer) {
            context.withPlayer(serverPlayer);
        }

        // The context is read back from the event after posting, so changes made by Pixelmon
        // event-bus listeners are kept.
        ContextCollectEvent event = new ContextCollectEvent(context);
        Pixelmon.EVENT_BUS.post(event);

        return event.getContext();
    }

    private Holder<InteractionEvent> getHolder() {
        // Wraps this instance as a holder from the current server's interaction event registry,
        // and throws if that registry is absent.
        return ServerLifecycleHooks.getCurrentServer().registryAccess().registryOrThrow(PixelmonRegistry.INTERACTION_EVENT_REGISTRY).wrapAsHolder(this);
    }
}
