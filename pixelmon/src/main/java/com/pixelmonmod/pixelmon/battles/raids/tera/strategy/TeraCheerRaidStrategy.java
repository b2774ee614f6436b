/*
 * Lets a raid participant that is waiting on a revive timer spend one of a limited number of
 * cheers, chosen by index from a battle action. onBattleAction checks the action and the index and
 * announces the cheer. applyCheer then counts it in the cheerer's RAID_CHEERS_USED and applies it
 * to every living Pokémon of the boss's opponents. Two cheers raise a pair of stats by
 * statBoostStages each, and the heal cheer restores a percentage of health and clears a primary
 * status. A success or no-effect message follows each applied cheer.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.battles.action.type.TeraCheerBattleAction;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;

public record TeraCheerRaidStrategy(int maxCheers, float healPercent, int statBoostStages) implements RaidStrategy {
    /**
     * A Cheer is written as its lowercase name and read back by uppercasing, so "heal_up" decodes
     * to HEAL_UP; Enum.valueOf throws on a name with no matching constant.
     */
    public static final Codec<Cheer> CHEER_CODEC = Codec.STRING.xmap(value -> Cheer.valueOf(value.toUpperCase(Locale.ROOT)), value -> value.name().toLowerCase(Locale.ROOT));
    /**
     * Missing fields fall back to 3 cheers, 100 percent healing and 1 stage, the same values the
     * no-argument constructor uses.
     */
    public static final MapCodec<TeraCheerRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(
            instance -> instance.group(
                    Codec.INT.optionalFieldOf("max_cheers", 3).forGetter(TeraCheerRaidStrategy::maxCheers),
                    Codec.FLOAT.optionalFieldOf("heal_percent", 100F).forGetter(TeraCheerRaidStrategy::healPercent),
                    Codec.INT.optionalFieldOf("stat_boost_stages", 1).forGetter(TeraCheerRaidStrategy::statBoostStages)
            ).apply(instance, TeraCheerRaidStrategy::new)
    );

    public TeraCheerRaidStrategy() {
        this(3, 100, 1);
    }

    public TeraCheerRaidStrategy(int maxCheers) {
        this(maxCheers, 100, 1);
    }

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_CHEER;
    }

    /**
     * All three conditions must hold: the cheerer controls at least one Pokémon, a revive timer is
     * currently set on it, and it has used fewer than maxCheers. With maxCheers 3 and a used count
     * of 3, the check fails because 3 is not below 3.
     */
    public boolean canCheer(BattleParticipant cheerer) {
        return cheerer.controlledPokemon != null && !cheerer.controlledPokemon.isEmpty()
                && cheerer.has(ContextKeys.RAID_REVIVE_TIMER)
                && cheerer.getOrDefault(ContextKeys.RAID_CHEERS_USED, 0) < this.maxCheers;
    }

    @Override
    public boolean onBattleAction(BattleParticipant boss, BattleParticipant cheerer, BattleAction action) {
        // Non-cheer actions and cheerers that may not cheer return false; every cheer action past
        // this point returns true, even one with a bad index.
        if (!(action instanceof TeraCheerBattleAction cheerAction) || !this.canCheer(cheerer)) {
            return false;
        }

        Cheer[] cheers = Cheer.values();
        int cheer = cheerAction.option();
        // The option indexes Cheer.values() in declaration order (0 ALL_OUT, 1 HANG_TOUGH, 2
        // HEAL_UP); any other value broadcasts the failure message and uses up no cheer.
        if (cheer < 0 || cheer >= cheers.length) {
            this.cheerFailed(boss);
            return true;
        }

        // The announcement goes out before applyCheer, so it is broadcast even if consumeCheer
        // then refuses.
        boss.getBattleController().sendToAll("raid.tera.cheer.used", cheerer.getName(), Component.translatable(cheers[cheer].translationKey()));
        this.applyCheer(boss, cheerer, cheers[cheer]);
        return true;
    }

    /**
     * Returns whether any target changed; onBattleAction ignores this result.
     */
    private boolean applyCheer(BattleParticipant boss, BattleParticipant cheerer, Cheer cheer) {
        // consumeCheer checks canCheer again, so the count only rises while it is still below the
        // limit.
        if (!this.consumeCheer(cheerer)) {
            this.cheerFailed(boss);
            return false;
        }

        List<PixelmonWrapper> targets = this.getCheerTargets(boss);
        // The source is passed to increaseStat as the Pokémon responsible for each boost.
        PixelmonWrapper source = this.getCheerSource(cheerer, targets);
        boolean success = switch (cheer) {
            case ALL_OUT -> {
                boolean anySucceeded = false;
                // The source is null only when the cheerer has no living Pokémon and the target
                // list is empty, so a null source also means nobody to boost.
                if (source != null) {
                    for (PixelmonWrapper ally : targets) {
                        // The non-short-circuiting |= attempts every stat on every ally; one
                        // successful increase anywhere is enough to report success.
                        anySucceeded |= ally.getBattleStats()
                                .increaseStat(this.statBoostStages, BattleStatsType.ATTACK, source, false);
                        anySucceeded |= ally.getBattleStats()
                                .increaseStat(this.statBoostStages, BattleStatsType.SPECIAL_ATTACK, source, false);
                    }
                }
                yield anySucceeded;
            }
            case HANG_TOUGH -> {
                boolean anySucceeded = false;
                if (source != null) {
                    for (PixelmonWrapper ally : targets) {
                        anySucceeded |= ally.getBattleStats()
                                .increaseStat(this.statBoostStages, BattleStatsType.DEFENSE, source, false);
                        anySucceeded |= ally.getBattleStats()
                                .increaseStat(this.statBoostStages, BattleStatsType.SPECIAL_DEFENSE, source, false);
                    }
                }
                yield anySucceeded;
            }
            case HEAL_UP -> {
                boolean anySucceeded = false;
                for (PixelmonWrapper ally : targets) {
                    // Healing and status removal are both attempted on each ally, and either one
                    // counts as an effect.
                    if (ally.healByPercent(this.healPercent) > 0) {
                        anySucceeded = true;
                    }
                    anySucceeded |= ally.removePrimaryStatus(true) != null;
                }
                yield anySucceeded;
            }
        };

        // Exactly one of the two messages is sent for each applied cheer.
        if (success) {
            boss.getBattleController().sendToAll(cheer.successKey());
        } else {
            boss.getBattleController().sendToAll(cheer.noEffectKey());
        }
        return success;
    }

    public boolean consumeCheer(BattleParticipant cheerer) {
        if (!this.canCheer(cheerer)) {
            return false;
        }
        // A missing count is read as 0, so the first cheer stores 1.
        cheerer.set(ContextKeys.RAID_CHEERS_USED, cheerer.getOrDefault(ContextKeys.RAID_CHEERS_USED, 0) + 1);
        return true;
    }

    /**
     * The participant is used only to reach the battle controller; both callers pass the boss.
     */
    public void cheerFailed(BattleParticipant cheerer) {
        cheerer.getBattleController().sendToAll("raid.tera.cheer.fail");
    }

    /**
     * Collects living Pokémon from every opponent of the boss, skipping opponents whose
     * controlledPokemon is null.
     */
    private List<PixelmonWrapper> getCheerTargets(BattleParticipant boss) {
        List<PixelmonWrapper> targets = new ArrayList<>();
        for (BattleParticipant participant : boss.getOpponents()) {
            if (participant.controlledPokemon == null) {
                continue;
            }
            for (PixelmonWrapper pokemon : participant.controlledPokemon) {
                if (pokemon.isAlive()) {
                    targets.add(pokemon);
                }
            }
        }
        return targets;
    }

    /**
     * canCheer has already confirmed controlledPokemon is non-null. The cheerer's first living
     * Pokémon is preferred; if all are fainted, the first target is used instead.
     */
    private PixelmonWrapper getCheerSource(BattleParticipant cheerer, List<PixelmonWrapper> targets) {
        for (PixelmonWrapper pokemon : cheerer.controlledPokemon) {
            if (pokemon.isAlive()) {
                return pokemon;
            }
        }
        return targets.isEmpty() ? null : targets.getFirst();
    }

    /**
     * Declaration order fixes the option indexes. Each constant holds keys for the cheer's name,
     * its success message and its no-effect message.
     */
    public enum Cheer {
        ALL_OUT("raid.tera.cheer.all_out", "raid.tera.cheer.all_out.success", "raid.tera.cheer.all_out.no_effect"),
        HANG_TOUGH("raid.tera.cheer.hang_tough", "raid.tera.cheer.hang_tough.success", "raid.tera.cheer.hang_tough.no_effect"),
        HEAL_UP("raid.tera.cheer.heal_up", "raid.tera.cheer.heal_up.success", "raid.tera.cheer.heal_up.no_effect");

        private final String translationKey;
        private final String successKey;
        private final String noEffectKey;

        Cheer(String translationKey, String successKey, String noEffectKey) {
            this.translationKey = translationKey;
            this.successKey = successKey;
            this.noEffectKey = noEffectKey;
        }

        public String translationKey() {
            return this.translationKey;
        }

        public String successKey() {
            return this.successKey;
        }

        public String noEffectKey() {
            return this.noEffectKey;
        }
    }
}
