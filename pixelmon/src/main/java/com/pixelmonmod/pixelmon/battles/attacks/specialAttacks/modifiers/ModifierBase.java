package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers;

/**
 * A modifier on a move effect. For a {@link ModifierType#Chance} modifier the value is the percent
 * chance as written in the move data, and the multiplier scales it at use time (Serene Grace,
 * the Water Pledge rainbow, hail for Frostbite), so the stored value stays as written.
 */
public class ModifierBase {

    public ModifierType type;
    public float value;
    public float multiplier = 1f;

    public ModifierBase(ModifierType type, float value) {
        this.type = type;
        this.value = value;
    }

    public ModifierBase copy() {
        ModifierBase copy = new ModifierBase(this.type, this.value);
        copy.multiplier = this.multiplier;
        return copy;
    }
}
