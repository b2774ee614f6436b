package com.pixelmonmod.pixelmon.battles.controller.ai;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

/**
 * The base of the battle AIs. It scores each legal move by the share of the target's health it
 * takes (a knockout is the winning tier) plus the worth of its effects, and offers the helpers
 * the effects use to weigh themselves. Subclasses decide how the scores become a choice.
 */
public abstract class BattleAIBase implements BattleAILogic {

    /**
     * Reads an AI by its kind ("type") and that kind's settings.
     */
    public static final Codec<BattleAIBase> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getBattleAITypeRegistry().byNameCodec().dispatch(BattleAIBase::type, BattleAIType::codec));

    private final MapCodec<? extends BattleAIBase> codec;
    private final BattleAIType<? extends BattleAIBase> type;

    protected BattleAIBase(MapCodec<? extends BattleAIBase> codec, BattleAIType<? extends BattleAIBase> type) {
        this.codec = codec;
        this.type = type;
    }

    @Override
    public MapCodec<? extends BattleAIBase> codec() {
        return this.codec;
    }

    @Override
    public BattleAIType<? extends BattleAIBase> type() {
        return this.type;
    }

    /**
     * A random Pokémon that can battle from the party, to replace a fainted one.
     */
    @Override
    public UUID getNextSwitch(PixelmonWrapper pw) {
        PixelmonWrapper next = pw.getParticipant().getRandomPartyPokemon();
        return next == null ? null : next.getPokemonUUID();
    }

    @Override
    public UUID getFaintedPokemonToRevive(BattleParticipant participant) {
        List<UUID> ids = getPossibleReviveIDs(participant);
        return ids.isEmpty() ? null : participant.bc.randomness().raw().getRandomElementFromList(ids);
    }

    /**
     * The fainted Pokémon of the party, which Revival Blessing can bring back.
     */
    protected List<UUID> getPossibleReviveIDs(BattleParticipant participant) {
        List<UUID> ids = new ArrayList<>();
        for (PixelmonWrapper pw : participant.allPokemon) {
            if (pw.isFainted()) {
                ids.add(pw.getPokemonUUID());
            }
        }
        return ids;
    }

    @Override
    public void registerMove(PixelmonWrapper user) {
    }

    @Override
    public void registerSwitch(PixelmonWrapper switchOut, PixelmonWrapper switchIn) {
    }

    /**
     * The moves of the Pokémon as this AI knows them (all of them).
     */
    @Override
    public List<Attack> getMoveset(PixelmonWrapper pw) {
        List<Attack> moves = new ArrayList<>();
        for (int i = 0; i < pw.getMoveset().size(); i++) {
            Attack attack = pw.getMoveset().get(i);
            if (attack != null) {
                moves.add(attack);
            }
        }
        return moves;
    }

    /**
     * Every legal move, weighted by the damage it does: the percentage of the target's health,
     * and the winning tier for a knockout.
     */
    @Override
    public List<MoveChoice> getWeightedOffensiveChoices(PixelmonWrapper pw) {
        List<MoveChoice> choices = pw.getLegalMoves();
        for (MoveChoice choice : choices) {
            weightOffensiveChoice(pw, choice);
        }
        return choices;
    }

    protected void weightOffensiveChoice(PixelmonWrapper pw, MoveChoice choice) {
        if (!choice.isOffensiveMove()) {
            choice.tier = MoveChoice.TIER_NORMAL;
            return;
        }
        for (PixelmonWrapper target : choice.targets) {
            if (target.isSameTeam(pw) || choice.attack.hasNoEffect(pw, target)) {
                continue;
            }
            int damage = choice.attack.doDamageCalc(pw, target, 1.0);
            double accuracy = choice.attack.getMove().getAccuracyModifier();
            choice.weight += (float) (target.getHealthPercent(Math.min(damage, target.getHealth())) * accuracy);
            if (damage >= target.getHealth()) {
                choice.raiseTier(MoveChoice.TIER_WINNING);
            } else if (damage > 0) {
                choice.raiseTier(MoveChoice.TIER_MIDDLE);
            }
        }
    }

    /**
     * The legal moves with the effects' worth added to the damage weight.
     */
    protected List<MoveChoice> getWeightedChoices(PixelmonWrapper pw) {
        List<MoveChoice> choices = getWeightedOffensiveChoices(pw);
        List<MoveChoice> opponentChoices = new ArrayList<>();
        for (PixelmonWrapper opponent : pw.getOpponentPokemon()) {
            opponentChoices.addAll(getWeightedOffensiveChoices(opponent));
        }
        List<MoveChoice> bestUser = getBest(choices);
        List<MoveChoice> bestOpponent = getBest(opponentChoices);
        // the effects weigh in simulate mode (a stat change's weighting leaves it on), and the battle goes on as it was
        boolean simulate = pw.bc.simulateMode();
        pw.bc.simulateMode(true);
        try {
            for (MoveChoice choice : choices) {
                for (EffectBase effect : choice.attack.getEffects()) {
                    effect.weightEffect(pw, choice, choices, bestUser, opponentChoices, bestOpponent);
                }
            }
        } finally {
            pw.bc.simulateMode(simulate);
        }
        return choices;
    }

    protected static List<MoveChoice> getBest(List<MoveChoice> choices) {
        List<MoveChoice> best = new ArrayList<>();
        MoveChoice top = null;
        for (MoveChoice choice : choices) {
            if (top == null || compare(choice, top) > 0) {
                top = choice;
            }
        }
        for (MoveChoice choice : choices) {
            if (top != null && compare(choice, top) == 0) {
                best.add(choice);
            }
        }
        return best;
    }

    private static int compare(MoveChoice a, MoveChoice b) {
        return a.tier != b.tier ? Integer.compare(a.tier, b.tier) : Float.compare(a.weight, b.weight);
    }

    @Override
    public List<MoveChoice> getBestAttackChoices(PixelmonWrapper pw) {
        return getBest(getWeightedOffensiveChoices(pw));
    }

    @Override
    public List<List<MoveChoice>> getBestAttackChoices(List<PixelmonWrapper> pokemonList) {
        List<List<MoveChoice>> best = new ArrayList<>();
        for (PixelmonWrapper pw : pokemonList) {
            best.add(getBestAttackChoices(pw));
        }
        return best;
    }

    @Override
    public List<MoveChoice> getTopNAttackChoices(int count, PixelmonWrapper pw) {
        List<MoveChoice> choices = new ArrayList<>(getWeightedOffensiveChoices(pw));
        choices.sort(Comparator.<MoveChoice>comparingInt(c -> c.tier).thenComparingDouble(c -> c.weight).reversed());
        return choices.subList(0, Math.min(count, choices.size()));
    }

    /**
     * A move that does something at random (Metronome, Assist) is worth the average of what it
     * may do.
     */
    @Override
    public void weightRandomMove(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> possibleChoices) {
        if (possibleChoices.isEmpty()) {
            return;
        }
        float total = 0;
        for (MoveChoice choice : possibleChoices) {
            weightOffensiveChoice(pw, choice);
            total += choice.weight;
        }
        userChoice.raiseWeight(total / possibleChoices.size());
    }

    /**
     * A change to the user's own options (a stat boost) is worth how much more its best move does
     * afterwards.
     */
    @Override
    public void weightFromUserOptions(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> bestChoicesBefore, List<MoveChoice> bestChoicesAfter, boolean weightNegative) {
        float before = maxWeight(bestChoicesBefore);
        float after = maxWeight(bestChoicesAfter);
        float difference = after - before;
        if (difference > 0 || weightNegative) {
            userChoice.raiseWeight(difference);
        }
    }

    @Override
    public void weightFromUserOptions(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> bestChoicesBefore, List<MoveChoice> bestChoicesAfter) {
        weightFromUserOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, false);
    }

    /**
     * A change to the opponents' options (a stat drop, a status) is worth how much less their
     * best moves do afterwards.
     */
    @Override
    public void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<List<MoveChoice>> bestChoicesBefore, List<List<MoveChoice>> bestChoicesAfter, boolean weightNegative) {
        float difference = 0;
        for (int i = 0; i < bestChoicesBefore.size() && i < bestChoicesAfter.size(); i++) {
            difference += maxWeight(bestChoicesBefore.get(i)) - maxWeight(bestChoicesAfter.get(i));
        }
        if (difference > 0 || weightNegative) {
            userChoice.raiseWeight(difference);
        }
    }

    @Override
    public void weightFromOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, List<List<MoveChoice>> bestChoicesBefore, List<List<MoveChoice>> bestChoicesAfter) {
        weightFromOpponentOptions(pw, userChoice, bestChoicesBefore, bestChoicesAfter, false);
    }

    private static float maxWeight(List<MoveChoice> choices) {
        float max = 0;
        for (MoveChoice choice : choices) {
            max = Math.max(max, choice.weight);
        }
        return max;
    }

    @Override
    public void weightTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<ResourceKey<Type>> possibleTypes, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {
        for (PixelmonWrapper target : userChoice.targets) {
            weightTypeChange(pw, userChoice, possibleTypes, target, bestUserChoices, bestOpponentChoices);
        }
    }

    /**
     * A change of the target's type is worth the average change it makes to the best moves of
     * each side, over the types it may become.
     */
    @Override
    public void weightTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<ResourceKey<Type>> possibleTypes, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {
        if (possibleTypes.isEmpty()) {
            return;
        }
        float before = userChoice.weight;
        for (ResourceKey<Type> type : possibleTypes) {
            weightSingleTypeChange(pw, userChoice, List.of(pw.bc.holder(type)), target, bestUserChoices, bestOpponentChoices);
        }
        float gained = userChoice.weight - before;
        userChoice.weight = before + gained / possibleTypes.size();
    }

    /**
     * Tries the new type on the target and adds how much the best moves of both sides change.
     */
    @Override
    public void weightSingleTypeChange(PixelmonWrapper pw, MoveChoice userChoice, List<Holder<Type>> newType, PixelmonWrapper target, List<MoveChoice> bestUserChoices, List<MoveChoice> bestOpponentChoices) {
        List<Holder<Type>> oldTypes = target.getTypes();
        List<MoveChoice> userBefore = copyWeights(bestUserChoices);
        List<MoveChoice> opponentBefore = copyWeights(bestOpponentChoices);
        target.setTempType(newType);
        try {
            List<List<MoveChoice>> opponentAfter = getBestAttackChoices(pw.getOpponentPokemon());
            List<MoveChoice> userAfter = getBestAttackChoices(pw);
            weightFromUserOptions(pw, userChoice, userBefore, userAfter, true);
            weightFromOpponentOptions(pw, userChoice, List.of(opponentBefore), opponentAfter.isEmpty() ? List.of(List.of()) : List.of(flatten(opponentAfter)), true);
        } finally {
            target.setTempType(oldTypes);
        }
    }

    /**
     * A status on the target is worth how much weaker the opponents' best moves become.
     */
    @Override
    public void weightStatusOpponentOptions(PixelmonWrapper pw, MoveChoice userChoice, PixelmonWrapper target, StatusBase status, List<PixelmonWrapper> opponents, List<MoveChoice> bestOpponentChoices) {
        List<MoveChoice> before = copyWeights(bestOpponentChoices);
        boolean simulate = pw.bc.simulateMode();
        pw.bc.simulateMode(true);
        target.getStatuses().add(status);
        try {
            target.modifyStats();
            List<List<MoveChoice>> after = getBestAttackChoices(opponents);
            weightFromOpponentOptions(pw, userChoice, List.of(before), List.of(flatten(after)));
        } finally {
            target.getStatuses().remove(status);
            target.modifyStats();
            pw.bc.simulateMode(simulate);
        }
    }

    private static List<MoveChoice> copyWeights(List<MoveChoice> choices) {
        List<MoveChoice> copies = new ArrayList<>();
        for (MoveChoice choice : choices) {
            MoveChoice copy = choice.isAttack() ? new MoveChoice(choice.user, choice.attack, choice.targets) : new MoveChoice(choice.user, choice.switchPokemon);
            copy.weight = choice.weight;
            copy.tier = choice.tier;
            copies.add(copy);
        }
        return copies;
    }

    private static List<MoveChoice> flatten(List<List<MoveChoice>> lists) {
        List<MoveChoice> all = new ArrayList<>();
        for (List<MoveChoice> list : lists) {
            all.addAll(list);
        }
        return all;
    }

    /**
     * Struggle at the opposing Pokémon when no move can be used.
     */
    protected MoveChoice struggle(PixelmonWrapper pw) {
        List<PixelmonWrapper> targets = new ArrayList<>();
        PixelmonWrapper opposite = pw.getOppositePokemon();
        if (opposite != null) {
            targets.add(opposite);
        }
        return new MoveChoice(pw, new Attack(com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.STRUGGLE), targets);
    }
}
