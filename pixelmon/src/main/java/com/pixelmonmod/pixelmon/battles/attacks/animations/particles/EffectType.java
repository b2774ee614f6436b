package com.pixelmonmod.pixelmon.battles.attacks.animations.particles;

import com.pixelmonmod.pixelmon.battles.attacks.animations.AttackAnimationData;

import java.util.function.Supplier;

/**
 * The kinds of legacy attack effect. A packet carries the ordinal, so new kinds go at the end.
 */
public enum EffectType {
    STAT_CHANGE(AttackStatChange.StatChangeData::new);

    private final Supplier<AttackAnimationData> dataSupplier;

    EffectType(Supplier<AttackAnimationData> dataSupplier) {
        this.dataSupplier = dataSupplier;
    }

    /**
     * Builds an empty effect of this kind, to be read from a packet or JSON.
     */
    public Supplier<AttackAnimationData> getDataSupplier() {
        return dataSupplier;
    }
}
