// Stand-in for Mojang authlib's com.mojang.authlib.GameProfile (a player's id and name).
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;

    /**
     * A null id or name is kept here; authlib's constructor rejects either with a
     * NullPointerException.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() { return id; }
    public String getName() { return name; }

    @Override
    public boolean equals(Object o) {
        return o instanceof GameProfile g && java.util.Objects.equals(id, g.id) && java.util.Objects.equals(name, g.name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, name);
    }

    @Override
    public String toString() {
        return "GameProfile{id=" + id + ", name=" + name + "}";
    }
}
