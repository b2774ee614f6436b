/*
 * Gives an NPC's brain one core activity that runs LookAtNearestPlayer at priority 0 with the
 * configured range, and nothing else; the provider is decoded from data by CODEC.
 */
package com.pixelmonmod.pixelmon.api.behaviour.type;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProvider;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProviderType;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProviders;
import com.pixelmonmod.pixelmon.api.behaviour.behavior.LookAtNearestPlayer;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.schedule.Activity;

/**
 * The NPC stays where it is and turns to face the nearest player within the range.
 */
public class StandAndLookBehaviourProvider extends BehaviourProvider {
    /**
     * look_range may be absent and then reads as 8.0; the getter feeds the same field back when
     * encoding.
     */
    public static final MapCodec<StandAndLookBehaviourProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.DOUBLE.optionalFieldOf("look_range", 8.0).forGetter(o -> o.lookRange)
    ).apply(instance, StandAndLookBehaviourProvider::new));

    protected final double lookRange;

    public StandAndLookBehaviourProvider(double lookRange) {
        this.lookRange = lookRange;
    }

    @Override
    public BehaviourProviderType<?> type() {
        return BehaviourProviders.STAND_AND_LOOK;
    }

    @Override
    public Brain.Provider<NPC> brainProvider() {
        // Empty lists, so the brain holds no memory types and runs no sensors.
        return Brain.provider(List.of(), List.of());
    }

    @Override
    protected void addBehaviours(Brain<NPC> brain, NPC npc) {
        brain.addActivity(Activity.CORE, ImmutableList.of(Pair.of(0, new LookAtNearestPlayer(this.lookRange))));
        // Marks CORE as a core activity, which the brain keeps active alongside any activity it
        // switches to.
        brain.setCoreActivities(Set.of(Activity.CORE));
    }
}
