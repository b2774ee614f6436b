// Stand-in for Sponge API 7's Player: a player as a command source, known by a unique id. On SpongeForge the
// Forge player entity is this Player.
package org.spongepowered.api.entity.living.player;

import java.util.UUID;

import org.spongepowered.api.command.CommandSource;

public interface Player extends CommandSource {
    UUID getUniqueId();
}
