/*
 * Defines the mod's three behaviour provider types, each pairing a provider class with the map
 * codec that reads its settings.
 */
package com.pixelmonmod.pixelmon.api.behaviour;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.behaviour.type.EmptyBehaviourProvider;
import com.pixelmonmod.pixelmon.api.behaviour.type.StandAndLookBehaviourProvider;
import com.pixelmonmod.pixelmon.api.behaviour.type.StandardNPCBehaviourProvider;

/**
 * The mod's behaviour provider types; the registry registers each under its id.
 */
public class BehaviourProviders {
    /**
     * A unit codec reads no fields and always decodes to the one shared EmptyBehaviourProvider
     * instance.
     */
    public static final BehaviourProviderType<EmptyBehaviourProvider> EMPTY = new BehaviourProviderType<>(MapCodec.unit(EmptyBehaviourProvider.INSTANCE));
    public static final BehaviourProviderType<StandardNPCBehaviourProvider> STANDARD_NPC = new BehaviourProviderType<>(StandardNPCBehaviourProvider.CODEC);
    public static final BehaviourProviderType<StandAndLookBehaviourProvider> STAND_AND_LOOK = new BehaviourProviderType<>(StandAndLookBehaviourProvider.CODEC);
}
