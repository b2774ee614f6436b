// Stand-in for Minecraft's net.minecraft.nbt.ByteTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    public static final ByteTag ZERO = new ByteTag((byte) 0);
    public static final ByteTag ONE = new ByteTag((byte) 1);

    public static ByteTag valueOf(boolean data) {
        return data ? ONE : ZERO;
    }

    /**
     * Allocates a new tag each call, where the game returns a cached tag for each of the 256 byte
     * values.
     */
    public static ByteTag valueOf(byte data) {
        return new ByteTag(data);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeByte(data);
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public ByteTag copy() {
        return this;
    }

    public long getAsLong() { return (long) data; }
    public int getAsInt() { return (int) data; }
    public short getAsShort() { return (short) data; }
    public byte getAsByte() { return data; }
    public double getAsDouble() { return data; }
    public float getAsFloat() { return (float) data; }
    public Number getAsNumber() { return data; }

    @Override
    public String toString() {
        return data + "b";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteTag t && t.data == data;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(data);
    }
}
