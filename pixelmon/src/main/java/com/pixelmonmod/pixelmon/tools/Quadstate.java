package com.pixelmonmod.pixelmon.tools;

import io.netty.buffer.ByteBuf;

/**
 * Yes, no, both, or none: e.g. whether a battle uses the old generation's rules (mega evolution)
 * or the new one's (Dynamax), or both.
 */
public enum Quadstate {
    YES,
    NO,
    BOTH,
    NONE;

    public static Quadstate valueOf(boolean value) {
        return value ? YES : NO;
    }

    public boolean isNo() {
        return this == NO;
    }

    public void writeToBuffer(ByteBuf buf) {
        buf.writeByte(ordinal());
    }

    public static Quadstate readFromBuffer(ByteBuf buf) {
        return values()[buf.readByte()];
    }
}
