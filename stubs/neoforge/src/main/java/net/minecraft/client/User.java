// Stand-in for Minecraft's User: the account the client plays as (name and profile id; offline
// accounts get the name-based UUID the host gives them).
package net.minecraft.client;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class User {
    private final String name;
    private final UUID uuid;

    public User(String name, UUID uuid) {
        this.name = name;
        this.uuid = uuid;
    }

    public static User offline(String name) {
        return new User(name, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    public String getName() { return name; }

    public UUID getProfileId() { return uuid; }
}
