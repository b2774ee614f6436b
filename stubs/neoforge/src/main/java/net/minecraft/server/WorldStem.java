// Stand-in for Minecraft's net.minecraft.server.WorldStem: what a server is started from (its registries).
package net.minecraft.server;

import net.minecraft.core.RegistryAccess;

public record WorldStem(RegistryAccess.Frozen registries) {
}
