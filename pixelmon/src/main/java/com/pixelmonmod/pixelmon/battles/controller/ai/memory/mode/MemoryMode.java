package com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode.type.CheatMemoryMode;
import com.pixelmonmod.pixelmon.battles.controller.ai.memory.mode.type.StandardMemoryMode;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

/**
 * Describes how a {@link com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI AI} controlled Pokémon will select moves and switches
 */
public interface MemoryMode {

    /**
     * Key under which memory modes are registered; CODEC below resolves modes by their name in
     * this registry.
     */
    ResourceKey<Registry<MemoryMode>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/ai_memory_mode"));
    /**
     * The registry is looked up on first use, not at class load, so this field can be set up
     * before the memory mode registry exists.
     */
    Codec<MemoryMode> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getMemoryModeRegistry().byNameCodec());

    /**
     * The list of attacks the given participant is aware of for the given opponent. Ordering should remain consistent
     * between consecutive calls.
     *
     * @param participant
     * @param opponent
     * @return List of known moves for the given opponent
     */
    List<Attack> getAttacks(BattleParticipant participant, PixelmonWrapper opponent);

    /**
     * The list of pokemon the given participant is aware of to switch in for the given opponent. Ordering should remain consistent
     * between consecutive calls.
     *
     * @param participant
     * @param opponent
     * @return List of known switches for the given opponent
     */
    List<PixelmonWrapper> getSwitches(BattleParticipant participant, PixelmonWrapper opponent);

    /**
     * Shared instance that reads the opponent's real moveset and team.
     */
    static MemoryMode cheat() {
        return CheatMemoryMode.INSTANCE;
    }

    /**
     * Shared instance limited to what the participant's AI memory has recorded.
     */
    static MemoryMode standard() {
        return StandardMemoryMode.INSTANCE;
    }
}
