/*
 * Runs a scripted list of boss actions during a Tera raid, each gated by a trigger on boss health,
 * elapsed battle time or shield state. Progress through the list is kept on the boss participant
 * under RAID_SCRIPTED_ACTION_INDEX. onRaidStart sets it to 0, and each update runs actions in list
 * order from there. An action whose trigger fails blocks every action after it, so the order in
 * the data sets both priority and sequence.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.RaidShieldState;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;
import com.pixelmonmod.pixelmon.battles.status.GastroAcid;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Boss Actions represent a special move to change the complexion of the battle,
 * these actions can be triggered after certain conditions, such as shield breaking
 * or at specific health percentages.
 */
public record TeraBossActionRaidStrategy(List<TeraBossAction> actions) implements RaidStrategy {
    /**
     * The "actions" field is required, and its order is the order the actions run in.
     */
    public static final MapCodec<TeraBossActionRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            TeraBossAction.CODEC.listOf().fieldOf("actions").forGetter(TeraBossActionRaidStrategy::actions)
    ).apply(instance, TeraBossActionRaidStrategy::new));

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_BOSS_ACTION;
    }

    @Override
    public void onRaidStart(BattleParticipant boss) {
        // Restarts the script so each action can run once more in a new raid.
        boss.set(ContextKeys.RAID_SCRIPTED_ACTION_INDEX, 0);
    }

    @Override
    public void update(BattleParticipant boss) {
        // Falls back to 0 if onRaidStart has not stored an index.
        int actionIndex = boss.getOrDefault(ContextKeys.RAID_SCRIPTED_ACTION_INDEX, 0);
        // Runs every consecutive action whose trigger holds in a single call. Example with
        // thresholds 75 and 50 and the boss at 60: the first runs and the index becomes 1. If the
        // boss later drops from 80 straight to 40 before an update, both run in that same call.
        while (actionIndex < this.actions.size()) {
            TeraBossAction action = this.actions.get(actionIndex);
            if (!action.shouldRun(boss)) { // If this doesn't pass the conditions, subsequent actions cannot run either.
                break;
            }
            action.run(boss);
            actionIndex++;
        }
        // Stored even when unchanged, so an action that has run is not repeated in a later update.
        boss.set(ContextKeys.RAID_SCRIPTED_ACTION_INDEX, actionIndex);
    }

    /**
     * One scripted step: hpThreshold applies only to HEALTH_AT_OR_BELOW, timeSeconds only to
     * TIME_AT_OR_AFTER, and amount only to the steal and boost actions.
     */
    public record TeraBossAction(Trigger trigger, Action action, float hpThreshold, int timeSeconds, int amount) {
        /**
         * Optional defaults: a threshold of 0 fires only at 0 health or less, a time of 0 fires at
         * once, and amount is 1.
         */
        public static final Codec<TeraBossAction> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Trigger.CODEC.fieldOf("trigger").forGetter(TeraBossAction::trigger),
                Action.CODEC.fieldOf("action").forGetter(TeraBossAction::action),
                Codec.FLOAT.optionalFieldOf("hp_threshold", 0F).forGetter(TeraBossAction::hpThreshold),
                Codec.INT.optionalFieldOf("time_seconds", 0).forGetter(TeraBossAction::timeSeconds),
                Codec.INT.optionalFieldOf("amount", 1).forGetter(TeraBossAction::amount)
        ).apply(instance, TeraBossAction::new));

        public boolean shouldRun(BattleParticipant boss) {
            return switch (this.trigger) {
                // Reads only the first controlled Pokémon, so the boss must control at least one.
                // The threshold uses the same scale as getHealthPercent.
                case HEALTH_AT_OR_BELOW -> boss.controlledPokemon.getFirst().getHealthPercent() <= this.hpThreshold;
                // Elapsed battle time is measured in whole seconds and compared inclusively.
                case TIME_AT_OR_AFTER -> boss.getBattleController().timeElapsed(TimeUnit.SECONDS) >= this.timeSeconds;
                // Falls back to RaidShieldState.EMPTY when no shield state has been stored.
                case SHIELD_ACTIVE -> boss.getOrDefault(ContextKeys.RAID_SHIELD_STATE, RaidShieldState.EMPTY).active();
            };
        }

        public void run(BattleParticipant boss) {
            switch (this.action) {
                case RESET_BOSS_NEGATIVE_STATS -> {
                    // Resets only lowered stats, so the boss keeps any boosts.
                    boss.controlledPokemon.getFirst().getBattleStats().resetLoweredBattleStats();
                    boss.getBattleController().sendToAll("raid.tera.reset_boss_stats", boss.getName());
                }
                case RESET_PLAYER_STATS -> {
                    // Only each opponent's active, unfainted Pokémon have their stats cleared;
                    // benched ones keep theirs.
                    boss.getOpponents().forEach(player -> player.getActiveUnfaintedPokemon().forEach(pokemon -> {
                        pokemon.getBattleStats().clearBattleStats();
                    }));
                    boss.getBattleController().sendToAll("raid.tera.reset_player_stats");
                }
                // Sends no message, unlike most of the other actions.
                case CLEAR_BOSS_STATUS -> {
                    boss.controlledPokemon.getFirst().removePrimaryStatus(false);
                }
                case NULLIFY_PLAYER_ABILITIES -> {
                    PixelmonWrapper bossPokemon = boss.controlledPokemon.getFirst();
                    // Gastro Acid is applied with the boss Pokémon as its source, to every
                    // opponent Pokémon that getOpponentPokemon returns.
                    boss.getOpponentPokemon().forEach(opponentPokemon -> opponentPokemon.addStatus(new GastroAcid(), bossPokemon));
                    boss.getBattleController().sendToAll("raid.tera.nullify_abilities");
                }
                case STEAL_TERA_CHARGE -> {
                    boss.getOpponents().forEach(opponent -> {
                        // A negative amount is treated as 0, and charge never goes below 0.
                        // Example: charge 3 minus amount 2 gives 1, and minus amount 5 gives 0.
                        // This matches TeraChargeRaidStrategy.stealCharge.
                        opponent.set(ContextKeys.RAID_TERA_CHARGE, Math.max(0, (opponent.getOrDefault(ContextKeys.RAID_TERA_CHARGE, 0) - Math.max(0, this.amount))));
                    });
                    boss.getBattleController().sendToAll("raid.tera.steal_charge");
                }
                case BOOST_BOSS_OFFENSE -> {
                    PixelmonWrapper bossPokemon = boss.controlledPokemon.getFirst();
                    // Each boost raises both stats by the same amount, with the boss as the source
                    // of the change.
                    bossPokemon.getBattleStats().increaseStat(this.amount, BattleStatsType.ATTACK, bossPokemon, false);
                    bossPokemon.getBattleStats().increaseStat(this.amount, BattleStatsType.SPECIAL_ATTACK, bossPokemon, false);
                }
                case BOOST_BOSS_DEFENSE -> {
                    PixelmonWrapper bossPokemon = boss.controlledPokemon.getFirst();
                    bossPokemon.getBattleStats().increaseStat(this.amount, BattleStatsType.DEFENSE, bossPokemon, false);
                    bossPokemon.getBattleStats().increaseStat(this.amount, BattleStatsType.SPECIAL_DEFENSE, bossPokemon, false);
                }
            }
        }
    }

    public enum Trigger {
        HEALTH_AT_OR_BELOW,
        TIME_AT_OR_AFTER,
        SHIELD_ACTIVE;

        /**
         * Decoding upper-cases the text, so any letter case matches; encoding writes the
         * lower-case name. valueOf throws IllegalArgumentException for a name with no matching
         * constant.
         */
        public static final Codec<Trigger> CODEC = Codec.STRING.xmap(value -> Trigger.valueOf(value.toUpperCase(Locale.ROOT)), value -> value.name().toLowerCase(Locale.ROOT));
    }

    public enum Action {
        RESET_BOSS_NEGATIVE_STATS,
        RESET_PLAYER_STATS,
        CLEAR_BOSS_STATUS,
        NULLIFY_PLAYER_ABILITIES,
        STEAL_TERA_CHARGE,
        BOOST_BOSS_OFFENSE,
        BOOST_BOSS_DEFENSE;

        /**
         * Uses the same case rule as Trigger.CODEC: any letter case decodes, and encoding writes
         * lower case.
         */
        public static final Codec<Action> CODEC = Codec.STRING.xmap(value -> Action.valueOf(value.toUpperCase(Locale.ROOT)), value -> value.name().toLowerCase(Locale.ROOT));
    }
}
