package com.pixelmonmod.pixelmon.battles.attacks;

import com.mojang.serialization.Codec;

/**
 * How well a move's type works against a defending type: the damage multiplier.
 */
public enum Effectiveness {
    NONE(0f),
    NOT(0.5f),
    NORMAL(1f),
    SUPER(2f),
    MAX(4f);

    /**
     * A type relation's multiplier as written in the type data.
     */
    public static final Codec<Float> CODEC = Codec.FLOAT;

    private final float value;

    Effectiveness(float value) {
        this.value = value;
    }

    public float value() {
        return this.value;
    }
}
