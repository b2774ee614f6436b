/*
 * Bundles everything about one counted interaction. It carries the player, their research, the
 * stage and objective being counted, the interaction event that fired and the stored context it
 * fired with. A listener on Pre can inspect the event and context to decide whether to cancel. All
 * five fields are final and set once by the protected constructor.
 */
package com.pixelmonmod.pixelmon.api.research.event;

import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchObjective;
import com.pixelmonmod.pixelmon.api.storage.research.PlayerResearchStage;
import com.pixelmonmod.pixelmon.api.storage.research.ServerPlayerResearch;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.ICancellableEvent;

/**
 * Posted when an interaction event counts towards a research objective: Pre before the count goes
 * up (cancelling it leaves the count unchanged), Post after.
 */
public abstract class ProgressResearchObjectiveEvent extends ResearchEvent {

    private final ServerPlayerResearch research;
    private final PlayerResearchStage stage;
    private final PlayerResearchObjective objective;
    /**
     * The holder of the interaction event that fired.
     */
    private final Holder<InteractionEvent> event;
    /**
     * The stored context the event fired with. Its entries are read through context keys, for
     * example ContextKeys.PLAYER.
     */
    private final StoredContext context;

    /**
     * Protected: only the nested Pre and Post build it, and each passes all six arguments up
     * unchanged.
     */
    protected ProgressResearchObjectiveEvent(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage,
                                             PlayerResearchObjective objective, Holder<InteractionEvent> event, StoredContext context) {
        super(player);
        this.research = research;
        this.stage = stage;
        this.objective = objective;
        this.event = event;
        this.context = context;
    }

    public ServerPlayerResearch getResearch() {
        return this.research;
    }

    public PlayerResearchStage getStage() {
        return this.stage;
    }

    public PlayerResearchObjective getObjective() {
        return this.objective;
    }

    public Holder<InteractionEvent> getEvent() {
        return this.event;
    }

    public StoredContext getContext() {
        return this.context;
    }

    /**
     * Cancellable through ICancellableEvent; listeners can cancel here.
     */
    public static class Pre extends ProgressResearchObjectiveEvent implements ICancellableEvent {
        public Pre(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage,
                   PlayerResearchObjective objective, Holder<InteractionEvent> event, StoredContext context) {
            super(player, research, stage, objective, event, context);
        }
    }

    /**
     * Not cancellable: it does not implement ICancellableEvent.
     */
    public static class Post extends ProgressResearchObjectiveEvent {
        public Post(ServerPlayer player, ServerPlayerResearch research, PlayerResearchStage stage,
                    PlayerResearchObjective objective, Holder<InteractionEvent> event, StoredContext context) {
            super(player, research, stage, objective, event, context);
        }
    }
}
