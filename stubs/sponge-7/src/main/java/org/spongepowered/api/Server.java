// Stand-in for Sponge API 7's Server, as SpongeForge makes the Minecraft server one: its online players are the
// server's players (each a Sponge player).
package org.spongepowered.api;

import java.util.Collection;
import java.util.stream.Collectors;

import net.minecraft.server.MinecraftServer;
import org.spongepowered.api.entity.living.player.Player;

public class Server {
    private final MinecraftServer server;

    public Server(MinecraftServer server) {
        this.server = server;
    }

    public Collection<Player> getOnlinePlayers() {
        return server.func_184103_al().func_181057_v().stream().filter(p -> p instanceof Player).map(p -> (Player) p).collect(Collectors.toList());
    }
}
