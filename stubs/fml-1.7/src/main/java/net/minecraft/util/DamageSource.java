// Stand-in for Minecraft 1.7.10's DamageSource: a kind of damage and the entity it came from, if any.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public final String field_76373_n;
    private final Entity source;

    public DamageSource(String type) {
        this(type, null);
    }

    public DamageSource(String type, Entity source) {
        this.field_76373_n = type;
        this.source = source;
    }

    public Entity func_76346_g() {
        return source;
    }
}
