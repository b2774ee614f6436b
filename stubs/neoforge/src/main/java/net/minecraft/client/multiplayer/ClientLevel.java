// Stand-in for Minecraft's ClientLevel: the world as the client sees it (its dimension and registries).
package net.minecraft.client.multiplayer;

import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final RegistryAccess registryAccess;

    public ClientLevel(RegistryAccess registryAccess) {
        this(Level.OVERWORLD, registryAccess);
    }

    public ClientLevel(ResourceKey<Level> dimension) {
        this(dimension, null);
    }

    public ClientLevel(ResourceKey<Level> dimension, RegistryAccess registryAccess) {
        super(dimension, true);
        this.registryAccess = registryAccess;
    }

    /** An entity the server sent (or the client made) joins the client's world. */
    public void addEntity(net.minecraft.world.entity.Entity entity) {
        addFreshEntity(entity);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    /** The entities the client has loaded. */
    public net.minecraft.world.level.entity.LevelEntityGetter<net.minecraft.world.entity.Entity> getEntities() {
        return new net.minecraft.world.level.entity.LevelEntityGetter<>() {
            public net.minecraft.world.entity.Entity get(int id) { return getEntity(id); }

            public net.minecraft.world.entity.Entity get(java.util.UUID uuid) { return getEntity(uuid); }

            public Iterable<net.minecraft.world.entity.Entity> getAll() { return getAllEntities(); }
        };
    }

    /** The loaded entities, for the renderer. */
    public Iterable<net.minecraft.world.entity.Entity> entitiesForRendering() {
        return getAllEntities();
    }

    /** The client has no server of its own. */
    @Override
    public net.minecraft.server.MinecraftServer getServer() {
        return null;
    }
}
