// Stand-in for Minecraft's net.minecraft.nbt.IntTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) {
        this.data = data;
    }

    public static IntTag valueOf(int data) {
        return new IntTag(data);
    }

    /** valueOf, under its obfuscated name. */
    public static IntTag m_128679_(int data) {
        return valueOf(data);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeInt(data);
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public IntTag copy() {
        return this;
    }

    public long getAsLong() { return (long) data; }
    public int getAsInt() { return data; }
    /** getAsInt, under its obfuscated name. */
    public int m_7047_() { return getAsInt(); }
    public short getAsShort() { return (short) data; }
    public byte getAsByte() { return (byte) data; }
    public double getAsDouble() { return data; }
    public float getAsFloat() { return (float) data; }
    public Number getAsNumber() { return data; }

    @Override
    public String toString() {
        return data + "";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntTag t && t.data == data;
    }

    @Override
    public int hashCode() {
        // Hashes the value widened to double, so the result differs from Minecraft's IntTag, which
        // returns the int itself.
        return Double.hashCode(data);
    }
}
