// Stand-in for Minecraft's net.minecraft.world.item.alchemy.Potion (a named potion kind).
package net.minecraft.world.item.alchemy;

public class Potion {
    private final String name;
    private final java.util.List<net.minecraft.world.effect.MobEffectInstance> effects;

    public Potion(String name, net.minecraft.world.effect.MobEffectInstance... effects) {
        this.name = name;
        this.effects = java.util.List.of(effects);
    }

    public java.util.List<net.minecraft.world.effect.MobEffectInstance> getEffects() {
        return effects;
    }

    public String getName() {
        return name;
    }
}
