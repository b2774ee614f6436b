// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageSources (the factory of the game's damage sources).
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;

public class DamageSources {
    private final DamageSource cactus = source(DamageTypes.CACTUS);
    private final DamageSource fellOutOfWorld = source(DamageTypes.FELL_OUT_OF_WORLD);
    private final DamageSource generic = source(DamageTypes.GENERIC);
    private final DamageSource genericKill = source(DamageTypes.GENERIC_KILL);

    public static DamageSource source(ResourceKey<DamageType> key) {
        return new DamageSource(holder(key));
    }

    public static Holder<DamageType> holder(ResourceKey<DamageType> key) {
        // Builds a new holder whose message id is the key's path and whose exhaustion is zero,
        // where Minecraft reads both from the damage type registry.
        return new Holder.Reference<>(key, new DamageType(key.location().getPath(), 0.0F));
    }

    public DamageSource cactus() {
        return this.cactus;
    }

    public DamageSource fellOutOfWorld() {
        return this.fellOutOfWorld;
    }

    public DamageSource generic() {
        return this.generic;
    }

    public DamageSource genericKill() {
        return this.genericKill;
    }

    public DamageSource playerAttack(Entity player) {
        return new DamageSource(holder(DamageTypes.PLAYER_ATTACK), player);
    }
}
