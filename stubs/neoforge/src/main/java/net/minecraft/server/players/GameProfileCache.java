// Stand-in for Minecraft's net.minecraft.server.players.GameProfileCache (the profiles of players seen, by name and id).
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

public class GameProfileCache {
    private final Map<String, GameProfile> byName = new HashMap<>();
    private final Map<UUID, GameProfile> byId = new HashMap<>();

    public void add(GameProfile profile) {
        byName.put(profile.getName().toLowerCase(java.util.Locale.ROOT), profile);
        byId.put(profile.getId(), profile);
    }

    /**
     * Only profiles added earlier; the game's cache may also query the profile service.
     */
    public Optional<GameProfile> get(String name) {
        return Optional.ofNullable(byName.get(name.toLowerCase(java.util.Locale.ROOT)));
    }

    public Optional<GameProfile> get(UUID id) {
        return Optional.ofNullable(byId.get(id));
    }
}
