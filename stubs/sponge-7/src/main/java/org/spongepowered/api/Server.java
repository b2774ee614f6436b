// Stand-in for Sponge API 7's Server, as SpongeForge gives it: its online players are the Sponge players among
// the entities of the Forge world.
package org.spongepowered.api;

import java.util.Collection;
import java.util.stream.Collectors;

import net.minecraft.world.World;
import org.spongepowered.api.entity.living.player.Player;

public class Server {
    private final World world;

    public Server(World world) {
        this.world = world;
    }

    public Collection<Player> getOnlinePlayers() {
        return world.field_72996_f.stream().filter(e -> e instanceof Player && !e.field_70128_L).map(e -> (Player) e).collect(Collectors.toList());
    }
}
