// Stand-in for Minecraft's net.minecraft.util.Unit (the one value of a type that carries no data).
package net.minecraft.util;

import com.mojang.serialization.Codec;

public enum Unit {
    INSTANCE;

    public static final Codec<Unit> CODEC = Codec.unit(INSTANCE);
}
