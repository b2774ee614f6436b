// Stand-in for Minecraft's Tag: one value of the NBT data format.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
