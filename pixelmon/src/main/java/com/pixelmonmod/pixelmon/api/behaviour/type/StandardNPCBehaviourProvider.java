/*
 * Builds an NPC brain from two activities: CORE runs LookAtNearestPlayer at priority 0, and IDLE,
 * the default, runs RandomStroll at priority 1. Both get lookRange, so strolling stops whenever a
 * player is close enough to be looked at.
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
import com.pixelmonmod.pixelmon.api.behaviour.behavior.RandomStroll;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;
import java.util.Set;

import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.schedule.Activity;

/**
 * The NPC faces players who come near, and otherwise strolls about within a few blocks of where it
 * is.
 */
public class StandardNPCBehaviourProvider extends BehaviourProvider {
    /**
     * Both keys are optional: absent ones read as a look range of 8.0 and a stroll range of 5.
     */
    public static final MapCodec<StandardNPCBehaviourProvider> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.DOUBLE.optionalFieldOf("look_range", 8.0).forGetter(o -> o.lookRange),
            Codec.INT.optionalFieldOf("stroll_range", 5).forGetter(o -> o.strollRange)
    ).apply(instance, StandardNPCBehaviourProvider::new));

    protected final double lookRange;
    protected final int strollRange;

    public StandardNPCBehaviourProvider(double lookRange, int strollRange) {
        this.lookRange = lookRange;
        this.strollRange = strollRange;
    }

    @Override
    public BehaviourProviderType<?> type() {
        return BehaviourProviders.STANDARD_NPC;
    }

    @Override
    public Brain.Provider<NPC> brainProvider() {
        return Brain.provider(List.of(), List.of());
    }

    @Override
    protected void addBehaviours(Brain<NPC> brain, NPC npc) {
        brain.addActivity(Activity.CORE, ImmutableList.of(Pair.of(0, new LookAtNearestPlayer(this.lookRange))));
        // lookRange is passed as RandomStroll's playerRange; a new RandomStroll per call means
        // each brain keeps its own home spot.
        brain.addActivity(Activity.IDLE, ImmutableList.of(Pair.of(1, new RandomStroll(this.strollRange, this.lookRange))));
        // Set before useDefaultActivity, since switching activity keeps only the core activities
        // registered at that moment.
        brain.setCoreActivities(Set.of(Activity.CORE));
        brain.setDefaultActivity(Activity.IDLE);
        // Activates IDLE right away, together with the core activities.
        brain.useDefaultActivity();
    }
}
