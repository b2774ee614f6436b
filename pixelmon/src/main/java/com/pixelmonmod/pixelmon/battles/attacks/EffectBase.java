package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierType;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * An effect of a move, a status or a held item: something that happens to the user or the target,
 * possibly only by chance. Every hook does nothing unless a subclass gives it a meaning.
 */
public abstract class EffectBase implements Cloneable {

    public List<ModifierBase> modifiers = new ArrayList<>();

    protected EffectBase() {
    }

    /**
     * When an older effect acts in the move, and whether it stays on after the move.
     */
    public enum ApplyStage {
        Start, During, End, Priority
    }

    public ApplyStage applyStage;
    public boolean persists;

    protected EffectBase(ApplyStage applyStage, boolean persists) {
        this.applyStage = applyStage;
        this.persists = persists;
    }

    /**
     * Carries out the effect on the target (or on the user for a user effect).
     */
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
    }

    /**
     * Runs once after the move has gone through all its targets.
     */
    public void applyEffectAfterAllTargets(PixelmonWrapper user) {
    }

    /**
     * Whether this effect makes the move hit regardless of accuracy.
     */
    public boolean cantMiss(PixelmonWrapper user, PixelmonWrapper target) {
        return false;
    }

    /**
     * Whether this effect acts on the user rather than the target.
     */
    public boolean isUser() {
        return false;
    }

    /**
     * Adds this effect's worth to the AI's weight for the choice.
     */
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
    }

    /**
     * The percent chance of the effect with every chance modifier applied; 100 when the effect has
     * no chance modifier.
     */
    public float getChance() {
        float chance = 100f;
        boolean hasChance = false;
        for (ModifierBase modifier : this.modifiers) {
            if (modifier.type == ModifierType.Chance) {
                chance = hasChance ? chance * modifier.value * modifier.multiplier / 100f : modifier.value * modifier.multiplier;
                hasChance = true;
            }
        }
        return chance;
    }

    protected boolean hasChance() {
        for (ModifierBase modifier : this.modifiers) {
            if (modifier.type == ModifierType.Chance) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rolls the effect's chance for a move of the user against the target. An effect without a
     * chance modifier always happens.
     */
    public boolean checkChance(EffectBase effect, PixelmonWrapper user, PixelmonWrapper target) {
        return checkChance(effect, user);
    }

    public boolean checkChance(EffectBase effect, PixelmonWrapper user) {
        if (!effect.hasChance()) {
            return true;
        }
        float chance = effect.getChance();
        if (chance >= 100f) {
            return true;
        }
        if (chance <= 0f) {
            return false;
        }
        // A test battle's log shows each roll of a chance (one per hit of a multi-strike move).
        if (user.bc.containsParticipantType(com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant.class)) {
            float rolled = chance;
            user.bc.battleLog().logEvent(() -> new com.pixelmonmod.pixelmon.battles.controller.log.action.type.BattleMessageAction(user.bc.battleTurn(),
                    "Chance: " + rolled + "% for " + getClass().getSimpleName() + " of " + user.getNickname().getString()));
        }
        return user.bc.randomness().rollSecondaryEffect(chance / 100.0);
    }

    /**
     * Scales an AI weight by the effect's chance: a 30% effect is worth 30% of the weight.
     */
    public float getWeightWithChance(float weight) {
        float chance = getChance();
        return chance >= 100f ? weight : weight * chance / 100f;
    }

    /**
     * A copy of this effect with copies of its modifiers, so that scaling a chance for one use of
     * a move leaves the move's own effect as it was.
     */
    public EffectBase copy() {
        try {
            EffectBase copy = (EffectBase) super.clone();
            copy.modifiers = new ArrayList<>(this.modifiers.size());
            for (ModifierBase modifier : this.modifiers) {
                copy.modifiers.add(modifier.copy());
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
