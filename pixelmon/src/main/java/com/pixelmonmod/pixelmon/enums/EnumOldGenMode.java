package com.pixelmonmod.pixelmon.enums;

import com.mojang.serialization.Codec;

/**
 * Which older-generation battle gimmicks a battle allows: none of them, or both.
 */
public enum EnumOldGenMode {
    None,
    Both;

    /**
     * Reads and writes the constant name as written.
     */
    public static final Codec<EnumOldGenMode> CODEC = Codec.STRING.xmap(EnumOldGenMode::valueOf, Enum::name);
}
