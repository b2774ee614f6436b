// Stand-in for Minecraft's net.minecraft.nbt.FloatTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;

public final class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) {
        this.data = data;
    }

    public static FloatTag valueOf(float data) {
        return new FloatTag(data);
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeFloat(data);
    }

    @Override
    public byte getId() {
        return 5;
    }

    @Override
    public FloatTag copy() {
        return this;
    }

    /**
     * These casts truncate toward zero, so -1.5f gives -1, where Minecraft's FloatTag floors first
     * and gives -2.
     */
    public long getAsLong() { return (long) data; }
    public int getAsInt() { return (int) data; }
    public short getAsShort() { return (short) data; }
    public byte getAsByte() { return (byte) data; }
    public double getAsDouble() { return data; }
    public float getAsFloat() { return data; }
    public Number getAsNumber() { return data; }

    @Override
    public String toString() {
        return data + "f";
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloatTag t && t.data == data;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(data);
    }
}
