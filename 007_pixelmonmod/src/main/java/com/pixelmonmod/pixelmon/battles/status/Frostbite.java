/*
 * Implements frostbite as a status that stays on its holder. applyEffect rolls the move's chance,
 * boosted in hail, and on a hit calls the static frostbite helper; that helper turns away Ice
 * types and targets that already have a non-volatile status, and otherwise attaches a new instance
 * through addStatus. While attached, the instance deals one sixteenth of max HP on each repeated
 * tick unless the holder has Magic Guard, and it halves the power of the holder's special moves.
 * It is removed when the holder uses a move that carries a Thaw effect. weightEffect scores moves
 * that would inflict it for the battle AI.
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

public class Frostbite extends StatusPersist {

    /**
     * Base weight for the AI; it is scaled by getWeightWithChance before being added to or
     * subtracted from a move choice.
     */
    private transient static final float AI_WEIGHT = 25;

    public Frostbite() {
        super(StatusType.Frostbite);
    }


    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        // In hail the first Chance modifier's multiplier is raised by half before the roll, so 10
        // becomes 15. The change is made on this effect's own modifier and is undone after the roll.
        ModifierBase hailModifier = null;
        if (user.bc.globalStatusController().hasStatus(StatusType.Hail)) {
            outer:
            for (ModifierBase modifier : this.modifiers) {
                if (modifier.type == ModifierType.Chance) {
                    modifier.multiplier *= 1.5f;
                    hailModifier = modifier;
                    break outer;
                }
            }
        }
        boolean chanceHit = checkChance(this, user, target);
        // The multiplier is restored whether or not the roll hit, so the next use of this effect
        // starts from the base chance.
        if (hailModifier != null) {
            hailModifier.multiplier /= 1.5f;
        }
        if (chanceHit) {
            Frostbite.frostbite(user, target, user.attack, true);
        }
    }

    /**
     * Returns whether frostbite was attached. A null attack counts as non-status, and failure
     * messages and setAttackFailed happen only for status-category moves, so a damaging move with
     * a frostbite side chance fails quietly.
     */
    public static boolean frostbite(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        if (target.hasType(Type.ICE)) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        MutableComponent message = null;
        if (showMessage) {
            message = ChatHandler.getMessage("pixelmon.effect.frostbitten", target.getNickname());
        }
        // addStatus can still refuse the status; for a status move that refusal also marks the
        // attack as failed.
        boolean result = target.addStatus(new Frostbite(), user, message);
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    /**
     * Frostbite never stops the holder from acting, and both paths return true; the scan only
     * decides whether the status is cured first, when the chosen move carries a Thaw effect.
     */
    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack a) {
        for (int i = 0; i < a.getMove().effects.size(); i++) {
            EffectBase effect = a.getMove().effects.get(i);
            if (effect instanceof Thaw) {
                user.removeStatus(this);
                return true;
            }
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        Ability userAbility = pw.getBattleAbility();
        if (!(userAbility instanceof MagicGuard)) {
            pw.bc.sendToAll("pixelmon.status.frostbitehurt", pw.getNickname());
            // 100 / 16 gives 6.25, the percentage passed to getPercentMaxHealth, which is one
            // sixteenth of max HP.
            int fraction = 16;
            pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth(100.0f / fraction), DamageTypeEnum.STATUS);
        }
    }


    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        return new Frostbite();
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        if (a.getAttackCategory() == AttackCategory.SPECIAL) {
            // Special power is halved and rounded up, so 75 becomes 38; accuracy is unchanged.
            return new int[]{(int) Math.ceil(power / 2.0f), accuracy};
        }
        return new int[]{power, accuracy};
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
    public void weightEffect(final PixelmonWrapper pw, final MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        boolean offensive = userChoice.isOffensiveMove();
        float weight = this.getWeightWithChance(AI_WEIGHT);
        // Only non-offensive moves and middle-tier offensive moves are scored.
        if (!offensive || userChoice.isMiddleTier()) {
            boolean hitsAlly = userChoice.hitsAlly();
            if (offensive && hitsAlly) {
                return;
            }
            List<PixelmonWrapper> opponents = pw.getOpponentPokemon();
            for (PixelmonWrapper target : userChoice.targets) {
                // For offensive moves, targets that can't be frostbitten add nothing.
                if (offensive && (this.isImmune(target) || target.hasNonVolatileStatus())) continue;
                Ability ability = target.getBattleAbility();
                // Marvel Scale and Quick Feet both gain from having a status, so frostbite helps
                // holders of those abilities.
                boolean beneficial = ability instanceof MarvelScale || ability instanceof QuickFeet;
                if (beneficial && hitsAlly) {
                    // Frostbiting an ally that has one of these abilities is rewarded only when
                    // the ally has no special moves for the halving to weaken.
                    if (!target.getMoveset().hasAttackCategory(AttackCategory.SPECIAL)) {
                        userChoice.raiseWeight(weight);
                    }
                    continue;
                }
                // Exactly one of the two holds here, either helping an opponent or hurting an
                // ally, so the choice is penalised.
                if (beneficial ^ hitsAlly) {
                    userChoice.raiseWeight(-weight);
                    continue;
                }
                // Synchronize targets are skipped before any opponent-option weighting.
                if (ability instanceof Synchronize) continue;
                ((BattleAI) pw.getBattleAI().value()).weightStatusOpponentOptions(pw, userChoice, target, new Frostbite(), opponents, bestOpponentChoices);
                // For Magic Guard the opponent options are still weighed, but the flat raise is
                // skipped because applyRepeatedEffect deals that holder no damage.
                if (ability instanceof MagicGuard) continue;
                userChoice.raiseWeight(weight);
            }
        }
    }
}
