package com.pixelmonmod.pixelmon.api.pokemon;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;

import net.minecraft.resources.ResourceKey;

/**
 * The elemental types as a fixed list, for data saved by ordinal. Each names its entry in the type registry,
 * which holds the type chart.
 */
public enum Element {
    NORMAL(Type.NORMAL),
    FIRE(Type.FIRE),
    WATER(Type.WATER),
    ELECTRIC(Type.ELECTRIC),
    GRASS(Type.GRASS),
    ICE(Type.ICE),
    FIGHTING(Type.FIGHTING),
    POISON(Type.POISON),
    GROUND(Type.GROUND),
    FLYING(Type.FLYING),
    PSYCHIC(Type.PSYCHIC),
    BUG(Type.BUG),
    ROCK(Type.ROCK),
    GHOST(Type.GHOST),
    DRAGON(Type.DRAGON),
    DARK(Type.DARK),
    STEEL(Type.STEEL),
    MYSTERY(Type.MYSTERY),
    FAIRY(Type.FAIRY),
    STELLAR(Type.STELLAR);

    private final ResourceKey<Type> key;

    Element(ResourceKey<Type> key) {
        this.key = key;
    }

    public ResourceKey<Type> getKey() {
        return this.key;
    }

    public static Element fromKey(ResourceKey<Type> key) {
        for (Element element : values()) {
            if (element.key.equals(key)) {
                return element;
            }
        }
        return null;
    }
}
