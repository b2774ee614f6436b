// Stand-in for Minecraft's net.minecraft.nbt.ShortTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class ShortTag extends NumericTag {
    private final short data;

    private ShortTag(short data) {
        this.data = data;
    }

    /**
     * Always a new tag here; the game shares cached tags for small values, so compare with equals,
     * not ==.
     */
    public static ShortTag valueOf(short data) {
        return new ShortTag(data);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeShort(data);
    }

    @Override
    public byte getId() {
        return 2;
    }

    @Override
    public ShortTag copy() {
        return this;
    }

    public long getAsLong() { return (long) data; }
    public int getAsInt() { return (int) data; }
    public short getAsShort() { return data; }
    public byte getAsByte() { return (byte) data; }
    public double getAsDouble() { return data; }
    public float getAsFloat() { return (float) data; }
    public Number getAsNumber() { return data; }

    @Override
    public String toString() {
        return data + "s";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ShortTag t && t.data == data;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(data);
    }
}
