// Stand-in for Minecraft's LivingEntity: health and active effects.
package net.minecraft.world.entity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Set<Holder<MobEffect>> effects = new HashSet<>();
    private float health = 20f;

    protected LivingEntity(UUID uuid, Level level) {
        super(uuid, level);
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return effects.contains(effect); }

    public void addEffect(Holder<MobEffect> effect) { effects.add(effect); }

    public void removeEffect(Holder<MobEffect> effect) { effects.remove(effect); }

    public float getHealth() { return health; }

    public void setHealth(float health) { this.health = health; }

    @Override public boolean isAlive() { return super.isAlive() && health > 0f; }
}
