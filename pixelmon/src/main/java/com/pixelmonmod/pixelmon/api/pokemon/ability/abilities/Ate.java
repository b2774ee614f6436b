/*
 * Turns the user's eligible Normal-type moves into the type a subclass gives and makes them
 * stronger. startMove decides whether the current move is converted and records it in converted,
 * and modifyPowerAndAccuracyUser later reads that flag, so startMove must run first for each move.
 * Because of that flag each Pokémon needs its own instance, which needNewInstance requests.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.resources.ResourceKey;

/**
 * Aerilate, Pixilate: the user's Normal-type moves become the given type and are 20% stronger (not
 * the moves that set their own type, nor Struggle).
 */
public abstract class Ate extends AbstractAbility {

    private final ResourceKey<Type> type;

    private boolean converted;

    protected Ate(ResourceKey<Type> type) {
        this.type = type;
    }

    @Override
    public boolean needNewInstance() {
        return true;
    }

    @Override
    public void startMove(PixelmonWrapper pokemon) {
        // Cleared first so that a conversion from an earlier move never carries over to this one.
        this.converted = false;
        Attack attack = pokemon.attack;
        if (attack != null && attack.getType() != null && attack.getType().is(Type.NORMAL)
                && !attack.isAttack(AttackRegistry.WEATHER_BALL, AttackRegistry.JUDGMENT, AttackRegistry.NATURAL_GIFT,
                AttackRegistry.TECHNO_BLAST, AttackRegistry.MULTI_ATTACK, AttackRegistry.HIDDEN_POWER, AttackRegistry.STRUGGLE,
                AttackRegistry.TERA_BLAST, AttackRegistry.TERA_STARSTORM)) {
            attack.overrideType(this.type);
            this.converted = true;
        }
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // Only damaging converted moves are boosted: power 80 becomes (int) (80 * 1.2) = 96, and
        // accuracy is never changed.
        return this.converted && Attack.dealsDamage(a) ? new int[]{(int) (power * 1.2), accuracy} : new int[]{power, accuracy};
    }
}
