// Stand-in for Minecraft's net.minecraft.nbt.EndTag.
package net.minecraft.nbt;

import java.io.DataOutput;

public final class EndTag implements Tag {
    public static final EndTag INSTANCE = new EndTag();

    private EndTag() {
    }

    public void write(DataOutput output) {
    }

    public byte getId() {
        return TAG_END;
    }

    public EndTag copy() {
        return this;
    }

    public String getAsString() {
        return "END";
    }
}
