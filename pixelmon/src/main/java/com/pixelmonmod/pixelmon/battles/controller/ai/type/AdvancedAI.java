package com.pixelmonmod.pixelmon.battles.controller.ai.type;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.PixelmonBattleAITypes;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StealthRock;
import com.pixelmonmod.pixelmon.battles.status.ToxicSpikes;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;

/**
 * The tactical AI that also switches out a Pokémon the opponents would knock out before it could
 * do much, or one whose moves cannot hurt the opponents, when a party Pokémon can come in.
 */
public class AdvancedAI extends TacticalAI {

    public static final MapCodec<AdvancedAI> CODEC = MapCodec.unit(AdvancedAI::new);

    public AdvancedAI() {
        super(CODEC, PixelmonBattleAITypes.ADVANCED);
    }

    @Override
    public MoveChoice getNextMove(PixelmonWrapper pw) {
        List<MoveChoice> best = chooseFrom(pw);
        List<MoveChoice> switches = pw.getLegalSwitches();
        boolean threatened = false;
        for (PixelmonWrapper opponent : pw.getOpponentPokemon()) {
            threatened |= MoveChoice.canOutspeedAnd2HKO(getBestAttackChoices(opponent), pw, best);
        }
        boolean canWin = !best.isEmpty() && best.getFirst().tier >= MoveChoice.TIER_WINNING;
        if ((threatened && !canWin || !canAffectOpponents(pw)) && !switches.isEmpty()) {
            MoveChoice switchChoice = bestSwitch(pw, switches);
            if (switchChoice != null) {
                return switchChoice;
            }
        }
        if (best.isEmpty()) {
            return struggle(pw);
        }
        return best.get(pw.bc.randomness().raw().nextInt(best.size()));
    }

    /**
     * Whether one of the Pokémon's damaging moves can hurt an opponent at all.
     */
    private static boolean canAffectOpponents(PixelmonWrapper pw) {
        for (Attack attack : pw.getMoveset()) {
            if (attack == null || !Attack.dealsDamage(attack) || !attack.canUseMove()) {
                continue;
            }
            for (PixelmonWrapper opponent : pw.getOpponentPokemon()) {
                if (attack.getTypeEffectiveness(pw, opponent) > 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The party Pokémon to send in: none that the side's entry hazards would knock out; the others
     * by how well their moves hit the opponents and how little the opponents' moves and types hurt them, and
     * a grounded Poison type that would absorb Toxic Spikes first.
     */
    @Nullable
    private static MoveChoice bestSwitch(PixelmonWrapper pw, List<MoveChoice> switches) {
        MoveChoice best = null;
        double bestScore = Double.NEGATIVE_INFINITY;
        for (MoveChoice choice : switches) {
            PixelmonWrapper candidate = pw.getParticipant().getPokemonFromParty(choice.switchPokemon);
            if (candidate == null) {
                continue;
            }
            double score = 0;
            for (StatusBase status : pw.getParticipant().teamStatuses) {
                if (status instanceof StealthRock) {
                    double effectiveness = Type.getTotalEffectiveness(candidate.getTypes(), pw.bc.holder(Type.ROCK), pw.bc.isInverseBattle());
                    if (candidate.getMaxHealth() * 0.125 * effectiveness >= candidate.getHealth()) {
                        score = Double.NEGATIVE_INFINITY;
                    }
                } else if (status instanceof ToxicSpikes && candidate.isGrounded()) {
                    score += candidate.hasType(Type.POISON) ? 1 : candidate.hasType(Type.STEEL) ? 0 : -1;
                }
            }
            if (score == Double.NEGATIVE_INFINITY) {
                continue;
            }
            for (PixelmonWrapper opponent : pw.getOpponentPokemon()) {
                for (Attack attack : candidate.getMoveset()) {
                    if (attack != null && Attack.dealsDamage(attack)) {
                        score += attack.getTypeEffectiveness(candidate, opponent);
                    }
                }
                for (Attack attack : opponent.getMoveset()) {
                    if (attack != null && Attack.dealsDamage(attack)) {
                        score -= attack.getTypeEffectiveness(opponent, candidate);
                    }
                }
                // The opponent's own types, the moves it is likely to have.
                for (Holder<Type> type : opponent.getTypes()) {
                    score -= Type.getTotalEffectiveness(candidate.getTypes(), type, pw.bc.isInverseBattle());
                }
            }
            if (score > bestScore) {
                bestScore = score;
                best = choice;
            }
        }
        return best;
    }
}
