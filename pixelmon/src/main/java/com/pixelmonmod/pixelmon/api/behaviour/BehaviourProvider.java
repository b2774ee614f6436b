package com.pixelmonmod.pixelmon.api.behaviour;

import com.mojang.serialization.Codec;
import com.mojang.serialization.Dynamic;
import com.pixelmonmod.pixelmon.api.behaviour.type.EmptyBehaviourProvider;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.world.entity.ai.Brain;

/**
 * How an NPC behaves: which memories its brain keeps and what it does each tick (stand, look at
 * players, wander). NPCs save it by its registered type.
 */
public abstract class BehaviourProvider {
    public static final Codec<BehaviourProvider> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getBehaviourProviderTypeRegistry().byNameCodec().dispatch(BehaviourProvider::type, BehaviourProviderType::codec));

    public static BehaviourProvider empty() {
        return EmptyBehaviourProvider.INSTANCE;
    }

    public abstract BehaviourProviderType<?> type();

    public abstract Brain.Provider<NPC> brainProvider();

    /**
     * A new brain for the NPC with this provider's behaviours.
     */
    public Brain<NPC> makeBrain(Dynamic<?> dynamic, NPC npc) {
        Brain<NPC> brain = this.brainProvider().makeBrain(dynamic);
        this.addBehaviours(brain, npc);
        return brain;
    }

    protected abstract void addBehaviours(Brain<NPC> brain, NPC npc);
}
