// Stand-in for Minecraft's PackSource: where a pack came from.
package net.minecraft.server.packs.repository;

public interface PackSource {
    PackSource DEFAULT = () -> "default";
    PackSource BUILT_IN = () -> "built_in";
    PackSource FEATURE = () -> "feature";
    PackSource WORLD = () -> "world";
    PackSource SERVER = () -> "server";

    String name();
}
