// Stand-in for Minecraft's Potions: a few vanilla potions, registered as the game does at start.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public final class Potions {
    /**
     * These fields hold the Potion itself, while the game's Potions fields are registry holders of
     * Potion.
     */
    public static final Potion WATER = register("water", new Potion("water"));
    public static final Potion NIGHT_VISION = register("night_vision", new Potion("night_vision", new MobEffectInstance(MobEffects.NIGHT_VISION, 3600)));
    public static final Potion FIRE_RESISTANCE = register("fire_resistance", new Potion("fire_resistance", new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 3600)));
    public static final Potion SWIFTNESS = register("swiftness", new Potion("swiftness", new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 3600)));
    public static final Potion REGENERATION = register("regeneration", new Potion("regeneration", new MobEffectInstance(MobEffects.REGENERATION, 900)));
    public static final Potion LUCK = register("luck", new Potion("luck", new MobEffectInstance(MobEffects.LUCK, 6000)));

    private Potions() {
    }

    private static Potion register(String name, Potion potion) {
        return Registry.register(BuiltInRegistries.POTION, name, potion);
    }
}
