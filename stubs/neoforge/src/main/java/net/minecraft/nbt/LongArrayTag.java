// Stand-in for Minecraft's net.minecraft.nbt.LongArrayTag.
package net.minecraft.nbt;

import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

public final class LongArrayTag implements Tag {
    private long[] data;

    public LongArrayTag(long[] data) {
        this.data = data;
    }

    public long[] getAsArray() {
        return data;
    }

    public int size() {
        return data.length;
    }

    @Override
    public void write(DataOutput output) throws IOException {
        output.writeInt(data.length);
        for (long v : data) output.writeLong(v);
    }

    @Override
    public byte getId() {
        return 12;
    }

    @Override
    public LongArrayTag copy() {
        return new LongArrayTag(Arrays.copyOf(data, data.length));
    }

    @Override
    public String getAsString() {
        // Prints in the form "[1, 2]", unlike Minecraft's LongArrayTag, whose string form is
        // "[L;1L,2L]".
        return Arrays.toString(data);
    }

    @Override
    public String toString() {
        return getAsString();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof LongArrayTag t && Arrays.equals(t.data, data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
