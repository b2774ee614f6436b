package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;

/**
 * A status on a Pokémon, on one side of the field, or on the whole field. Every hook leaves the
 * battle as it is unless a status gives it a meaning.
 */
public abstract class StatusBase extends EffectBase {

    public StatusType type;

    protected StatusBase(StatusType type) {
        this.type = type;
    }

    public boolean isStatus(StatusType... types) {
        for (StatusType statusType : types) {
            if (this.type == statusType) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs at the end of each turn for the Pokémon under this status.
     */
    public void applyRepeatedEffect(PixelmonWrapper pw) {
    }

    /**
     * Runs before the Pokémon moves; false stops the move.
     */
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        return true;
    }

    public void onAttackUsed(PixelmonWrapper user, Attack usingAttack) {
    }

    public boolean isImmune(PixelmonWrapper pokemon) {
        return false;
    }

    public boolean stopsSwitching() {
        return false;
    }

    public boolean stopsForcedSwitches(PixelmonWrapper pw) {
        return false;
    }

    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        return false;
    }

    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
    }

    public boolean allowsStatChange(PixelmonWrapper pw, PixelmonWrapper user, StatsEffect effect) {
        return true;
    }

    public int[] modifyBaseStats(PixelmonWrapper user, int[] stats) {
        return stats;
    }

    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        return stats;
    }

    public int[] modifyStatsCancellable(PixelmonWrapper user, int[] stats) {
        return stats;
    }

    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        return new int[]{power, accuracy};
    }

    public int[] modifyPowerAndAccuracyTarget(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        return new int[]{power, accuracy};
    }

    public List<Holder<Type>> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Holder<Type>> types) {
        return types;
    }

    /**
     * The factor on the chance of the secondary effects of moves used by a Pokémon under this
     * status (2 for the Water Pledge rainbow).
     */
    public float modifyEffectChance(PixelmonWrapper user) {
        return 1f;
    }

    public String getCureMessage() {
        return "";
    }

    public String getCureMessageItem() {
        return "";
    }

    @Override
    public StatusBase copy() {
        return (StatusBase) super.copy();
    }
}
