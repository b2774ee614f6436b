/*
 * Implements a persistent status that halves the power of its holder's special attacks, rounded
 * up. It also deals 1/16 of max HP at each repeated-effect call unless the holder has Magic Guard,
 * and it is removed when the holder uses a move carrying a Thaw effect. applyEffect rolls this
 * effect's chance, boosted by 1.5x during Hail, and then calls the static frostbite helper. That
 * helper rejects Ice-type targets and targets that already have a non-volatile status before
 * adding a fresh instance. weightEffect scores moves that inflict it for the battle AI.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MarvelScale;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.QuickFeet;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Synchronize;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Thaw;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.modifiers.ModifierType;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.ChatHandler;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.MutableComponent;

/** Frostbite status effect */
public class Frostbite extends StatusPersist {
    /**
     * Base AI score; weightEffect scales it by this effect's chance and then adds or subtracts it.
     */
    private static final transient float AI_WEIGHT = 25;

    public Frostbite() {
        super(StatusType.Frostbite);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // User's Frostbite chance is influenced by Hail.
        ModifierBase hailMod = null;
        // Saved so the Hail boost can be undone after the roll; for example, a Chance multiplier
        // of 1.0 becomes 1.5 only for this checkChance call.
        float oldMultiplier = 1F;
        if (user.bc.globalStatusController().hasStatus(StatusType.Hail))
            for (ModifierBase mod : modifiers)
                if (mod.type == ModifierType.Chance) {
                    // Scales only the first Chance modifier by 1.5 for this roll. The multiplier is
                    // changed on this effect's own modifier list and put back after the roll.
                    hailMod = mod;
                    oldMultiplier = mod.multiplier;
                    mod.multiplier *= 1.5F;
                    break;
                }
        boolean chanceHit = checkChance(this, user, target);
        // Restored whether or not the roll hit; otherwise the scaled value would stay on this
        // effect's modifier and carry into later rolls.
        if (hailMod != null) hailMod.multiplier = oldMultiplier;
        if (chanceHit) frostbite(user, target, user.attack, true);
    }

    /**
     * Returns whether the status was actually added. A rejection marks the user's attack as
     * failed, with a message when showMessage is set, only for STATUS-category moves; damaging
     * moves that fail to frostbite fail silently.
     */
    public static boolean frostbite(
            PixelmonWrapper user,
            PixelmonWrapper target,
            Attack attack,
            boolean showMessage) {
        // A null attack counts as not a status move, so none of the failure branches mark the
        // attack failed.
        boolean statusMoveFailure = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        // Checked before the existing-status test, so an Ice-type target gets the no-effect
        // message rather than the generic failure.
        if (target.hasType(Type.ICE)) {
            // Immune if the target is ice type
            if (showMessage && statusMoveFailure) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        if (target.hasNonVolatileStatus()) {
            // Status moves fail if the target has a non-volatile status
            if (showMessage && statusMoveFailure) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }

        MutableComponent message = null;
        if (showMessage)
            message = ChatHandler.getMessage("pixelmon.effect.frostbitten", target.getNickname());
        // addStatus can still refuse. The message is only built when showMessage is set, so a
        // silent call passes null.
        boolean result = target.addStatus(new Frostbite(), user, message);
        if (!result && statusMoveFailure) user.setAttackFailed();
        return result;
    }

    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        // Never blocks the move. If any of the move's effects is a Thaw, the status is removed
        // before the move runs, and the scan stops at the first match.
        for (int i = 0; i < attack.getMove().effects.size(); i++) {
            EffectBase eb = attack.getMove().effects.get(i);
            if (eb instanceof Thaw) {
                user.removeStatus(this);
                return true;
            }
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        Ability ability = pw.getBattleAbility();
        if (!(ability instanceof MagicGuard)) {
            pw.bc.sendToAll("pixelmon.status.frostbitehurt", pw.getNickname());

            // Deals 1/16 max HP damage per turn
            int fraction = 16;
            // The holder is both source and victim. 100/16 = 6.25 percent of max HP is requested
            // as STATUS damage.
            pw.dealDamageAndExecuteEffectsFromDamage(
                    pw, pw.getPercentMaxHealth(100.0f / fraction), DamageTypeEnum.STATUS);
        }
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag compound) {
        // The status keeps no per-instance data, so a fresh instance is enough to restore it.
        return new Frostbite();
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(
            int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack attack) {
        if (attack.getAttackCategory() == AttackCategory.SPECIAL) {
            // Only SPECIAL attacks are affected. For example, power 75 becomes ceil(37.5) = 38;
            // accuracy, physical moves and status moves are unchanged.
            return new int[] {(int) Math.ceil(power / 2.0F), accuracy};
        }
        return new int[] {power, accuracy};
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Type.ICE);
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.frostbitecure";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.frostbitecureitem";
    }

    @Override
    public void weightEffect(
            PixelmonWrapper pw,
            MoveChoice userChoice,
            List<MoveChoice> userChoices,
            List<MoveChoice> bestUserChoices,
            List<MoveChoice> opponentChoices,
            List<MoveChoice> bestOpponentChoices) {
        boolean attackingMove = userChoice.isOffensiveMove();

        float weight = getWeightWithChance(AI_WEIGHT);
        // Only pure status moves or middle-tier attacking moves are scored. An attacking move that
        // also hits an ally is ignored entirely.
        if (!attackingMove || userChoice.isMiddleTier()) {
            boolean aoe = userChoice.hitsAlly();
            if (attackingMove && aoe) return;
            List<PixelmonWrapper> opponentPokemon = pw.getOpponentPokemon();
            for (PixelmonWrapper target : userChoice.targets) {
                // An attacking move skips targets it couldn't frostbite, without frostbiting them.
                if (attackingMove && (isImmune(target) || target.hasNonVolatileStatus())) continue;
                Ability ability = target.getBattleAbility();
                // The three branches below work like this. For an ally-hitting move on a Marvel
                // Scale or Quick Feet target, weight is added only if that target has no special
                // moves. If exactly one of the two flags is true, weight is subtracted. If neither
                // is true, the opponent's options are reweighted and weight is added, unless the
                // target has Synchronize or Magic Guard.
                boolean isBoring = ability instanceof MarvelScale || ability instanceof QuickFeet;
                if (isBoring && aoe) {
                    if (!target.getMoveset().hasAttackCategory(AttackCategory.SPECIAL)) {
                        userChoice.raiseWeight(weight);
                    }
                } else if (isBoring ^ aoe) {
                    userChoice.raiseWeight(-weight);
                } else if (!(ability instanceof Synchronize)) {
                    ((BattleAI) pw.getBattleAI().value())
                            .weightStatusOpponentOptions(
                                    pw,
                                    userChoice,
                                    target,
                                    new Frostbite(),
                                    opponentPokemon,
                                    bestOpponentChoices);
                    // A Magic Guard target takes no frostbite damage, so only the opponent-option
                    // adjustment above applies.
                    if (!(ability instanceof MagicGuard)) {
                        userChoice.raiseWeight(weight);
                    }
                }
            }
        }
    }
}
