// Stand-in for Minecraft 1.21.1's net.minecraft.core.Registry: a registry of values of one kind.
package net.minecraft.core;

public interface Registry<T> {
}
