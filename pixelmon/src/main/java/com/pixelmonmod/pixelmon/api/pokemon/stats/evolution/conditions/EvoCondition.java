package com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.conditions;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.network.chat.MutableComponent;

/**
 * A condition an evolution needs (a level, friendship, a party member, ...). In the species data each one is
 * written with its "evoConditionType", which picks the class.
 */
public abstract class EvoCondition {

    private static final Map<String, Class<? extends EvoCondition>> TYPES = new ConcurrentHashMap<>();

    static {
        register("level", LevelCondition.class);
        register("friendship", FriendshipCondition.class);
        register("party", PartyCondition.class);
    }

    public final String evoConditionType;

    protected EvoCondition(String evoConditionType) {
        this.evoConditionType = evoConditionType;
    }

    public static void register(String type, Class<? extends EvoCondition> conditionClass) {
        TYPES.put(type, conditionClass);
    }

    public static Class<? extends EvoCondition> getType(String type) {
        return TYPES.get(type);
    }

    /**
     * Whether the Pokémon out in the world meets the condition.
     */
    public abstract boolean passes(PixelmonEntity pixelmon);

    /**
     * Whether the Pokémon meets the condition from its data alone; conditions about the world it is in (weather,
     * time, biome) cannot tell and fail.
     */
    public boolean passes(Pokemon pokemon) {
        return pokemon.getPixelmonEntity().map(this::passes).orElse(false);
    }

    public abstract MutableComponent getDescription();
}
