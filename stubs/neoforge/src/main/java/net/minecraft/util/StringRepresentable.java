// Stand-in for Minecraft's net.minecraft.util.StringRepresentable (a value with a lower-case name for states and data).
package net.minecraft.util;

public interface StringRepresentable {
    String getSerializedName();
}
