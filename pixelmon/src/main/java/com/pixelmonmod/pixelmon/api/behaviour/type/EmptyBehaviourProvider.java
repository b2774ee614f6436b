/*
 * A behaviour provider whose brain declares no memory or sensor types and registers no activities,
 * so the brain has nothing to run. It holds no state, which lets INSTANCE be shared.
 */
package com.pixelmonmod.pixelmon.api.behaviour.type;

import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProvider;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProviderType;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProviders;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.world.entity.ai.Brain;

/**
 * The NPC does nothing of its own: no memories, no behaviours.
 */
public class EmptyBehaviourProvider extends BehaviourProvider {
    public static final EmptyBehaviourProvider INSTANCE = new EmptyBehaviourProvider();

    @Override
    public BehaviourProviderType<?> type() {
        return BehaviourProviders.EMPTY;
    }

    @Override
    public Brain.Provider<NPC> brainProvider() {
        return Brain.provider(List.of(), List.of());
    }

    /**
     * Adds nothing, so the brain keeps no activity.
     */
    @Override
    protected void addBehaviours(Brain<NPC> brain, NPC npc) {
    }
}
