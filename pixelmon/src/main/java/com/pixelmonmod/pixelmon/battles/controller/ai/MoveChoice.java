package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One action a Pokémon can take in a turn: a move at some targets, or a switch to another Pokémon.
 * The battle AI scores choices with a tier (what kind of outcome the choice leads to; higher is
 * better) and a weight within the tier.
 */
public class MoveChoice {

    /** A choice that knocks out or decides the game. */
    public static final int TIER_WINNING = 3;
    /** A choice that does something useful. */
    public static final int TIER_MIDDLE = 2;
    /** A choice that does something, with no clear gain. */
    public static final int TIER_NORMAL = 1;
    /** A choice that does nothing. */
    public static final int TIER_NONE = 0;

    public final PixelmonWrapper user;
    public Attack attack;
    public List<PixelmonWrapper> targets;
    public UUID switchPokemon;
    public float weight;
    public int tier = TIER_NORMAL;

    public MoveChoice(PixelmonWrapper user, Attack attack, List<PixelmonWrapper> targets) {
        this.user = user;
        this.attack = attack;
        this.targets = targets;
    }

    public MoveChoice(PixelmonWrapper user, UUID switchPokemon) {
        this.user = user;
        this.switchPokemon = switchPokemon;
        this.targets = new ArrayList<>();
    }

    public boolean isAttack() {
        return this.attack != null;
    }

    public boolean isSwitch() {
        return this.switchPokemon != null;
    }

    /**
     * Whether the choice is a move that deals damage.
     */
    public boolean isOffensiveMove() {
        return isAttack() && Attack.dealsDamage(this.attack);
    }

    public boolean hitsAlly() {
        for (PixelmonWrapper target : this.targets) {
            if (target != this.user && target.isSameTeam(this.user)) {
                return true;
            }
        }
        return false;
    }

    public boolean isMiddleTier() {
        return this.tier == TIER_MIDDLE;
    }

    public void raiseWeight(float weight) {
        this.weight += weight;
        if (this.tier < TIER_MIDDLE && this.weight > 0) {
            this.tier = TIER_MIDDLE;
        }
    }

    public void raiseWeight(int weight) {
        raiseWeight((float) weight);
    }

    public void raiseTier(int tier) {
        this.tier = Math.max(this.tier, tier);
    }

    public void lowerTier(int tier) {
        this.tier = Math.min(this.tier, tier);
    }

    /**
     * The same choice for a copy of the user in a simulated battle, aimed at the copies of the
     * targets.
     */
    public MoveChoice copyFor(PixelmonWrapper copy) {
        MoveChoice choice;
        if (isAttack()) {
            List<PixelmonWrapper> copiedTargets = new ArrayList<>();
            for (PixelmonWrapper target : this.targets) {
                PixelmonWrapper copiedTarget = copy.bc.getPokemonFromUUID(target.getPokemonUUID());
                copiedTargets.add(copiedTarget != null ? copiedTarget : target);
            }
            Attack copiedAttack = this.attack;
            for (int i = 0; i < copy.getMoveset().size(); i++) {
                Attack move = copy.getMoveset().get(i);
                if (move != null && move.getActualMove().isAttack(this.attack.getActualMove())) {
                    copiedAttack = move;
                    break;
                }
            }
            choice = new MoveChoice(copy, copiedAttack, copiedTargets);
        } else {
            choice = new MoveChoice(copy, this.switchPokemon);
        }
        choice.weight = this.weight;
        choice.tier = this.tier;
        return choice;
    }

    /**
     * Whether one of the choices is one of the moves with a useful outcome.
     */
    @SafeVarargs
    public static boolean hasSuccessfulAttackChoice(List<MoveChoice> choices, com.pixelmonmod.api.registry.RegistryValue<com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack>... attacks) {
        for (MoveChoice choice : choices) {
            if (choice.isAttack() && choice.tier > TIER_NONE && choice.attack.isAttack(attacks)) {
                return true;
            }
        }
        return false;
    }

    public static List<MoveChoice> createList() {
        return new ArrayList<>();
    }

    /**
     * The choices of each of the given Pokémon, one list per Pokémon in the same order.
     */
    public static List<List<MoveChoice>> splitChoices(List<PixelmonWrapper> pokemon, List<MoveChoice> choices) {
        List<List<MoveChoice>> split = new ArrayList<>(pokemon.size());
        for (PixelmonWrapper pw : pokemon) {
            List<MoveChoice> own = new ArrayList<>();
            for (MoveChoice choice : choices) {
                if (choice.user == pw) {
                    own.add(choice);
                }
            }
            split.add(own);
        }
        return split;
    }

    /**
     * The choices that target the user of the given choice (or all of them when none does).
     */
    public static List<MoveChoice> getAffectedChoices(MoveChoice userChoice, List<MoveChoice> choices) {
        List<MoveChoice> affected = new ArrayList<>();
        for (MoveChoice choice : choices) {
            if (userChoice.targets.contains(choice.user)) {
                affected.add(choice);
            }
        }
        return affected.isEmpty() ? choices : affected;
    }

    /**
     * The largest share of the target's health, in percent, that one of the choices deals.
     */
    public static float getMaxDamagePercent(PixelmonWrapper target, List<MoveChoice> choices) {
        float max = 0;
        for (MoveChoice choice : choices) {
            if (choice.isOffensiveMove() && choice.targets.contains(target)) {
                int damage = choice.attack.doDamageCalc(choice.user, target, 1.0);
                max = Math.max(max, target.getHealthPercent(damage));
            }
        }
        return max;
    }

    /**
     * Whether any of the choices moves before the best choices of the other side because of its
     * priority.
     */
    public static boolean hasPriority(List<MoveChoice> choices, List<MoveChoice> otherChoices) {
        float otherPriority = Float.NEGATIVE_INFINITY;
        for (MoveChoice other : otherChoices) {
            if (other.isAttack()) {
                otherPriority = Math.max(otherPriority, other.attack.getMove().getPriority());
            }
        }
        for (MoveChoice choice : choices) {
            if (choice.isAttack() && choice.attack.getMove().getPriority() > otherPriority) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the opponents' best choices move before the Pokémon and knock it out within two
     * hits.
     */
    public static boolean canOutspeedAnd2HKO(List<MoveChoice> opponentChoices, PixelmonWrapper pw, List<MoveChoice> userChoices) {
        for (MoveChoice choice : opponentChoices) {
            if (!choice.isOffensiveMove() || !choice.targets.contains(pw)) {
                continue;
            }
            boolean faster = hasPriority(List.of(choice), userChoices)
                    || (!hasPriority(userChoices, List.of(choice)) && choice.user.getBattleStats().getStatWithMod(com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.SPEED) > pw.getBattleStats().getStatWithMod(com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType.SPEED));
            if (faster && getMaxDamagePercent(pw, List.of(choice)) * 2 >= pw.getHealthPercent()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return isAttack() ? this.user + " uses " + this.attack + " on " + this.targets : this.user + " switches to " + this.switchPokemon;
    }
}
