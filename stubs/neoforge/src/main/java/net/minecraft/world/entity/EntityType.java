// Stand-in for Minecraft's EntityType: the kind of an entity, named by its id.
package net.minecraft.world.entity;

public class EntityType<T> {
    private final String id;

    public EntityType(String id) {
        this.id = id;
    }

    public String getDescriptionId() {
        return "entity." + id.replace(':', '.');
    }

    @Override
    public String toString() {
        return id;
    }
}
