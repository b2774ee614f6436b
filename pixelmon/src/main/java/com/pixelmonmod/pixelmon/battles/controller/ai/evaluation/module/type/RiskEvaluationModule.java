/*
 * Scores a battle position by how much hazard the Pokémon on each side face when attacking their
 * opponents, using configured weights for defender abilities, attacker moves and defender
 * statuses. evaluate pairs each active unfainted attacker of a team with each opposing Pokémon and
 * sums calculateRisk for every pair. Risk for the evaluating team is subtracted and risk for other
 * teams is added, so a higher score means the opponents face more hazard. calculateRisk combines a
 * pass over every usable move in the moveset with a pass over the last chosen attack, and the
 * last-attack pass is scaled by lastAttackMultiplier.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationContext;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModuleType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;

import java.util.List;
import java.util.Locale;

/**
 * The flags switch off a whole side or a whole pass. defaultRiskWeight replaces any entry weight
 * of exactly 0.0.
 */
public record RiskEvaluationModule(
    boolean considerTeam,
    boolean considerOpponentTeam,
    boolean considerAvailableMoves,
    boolean considerLastAttack,
    double defaultRiskWeight,
    double lastAttackMultiplier,
    List<AbilityRisk> abilityRisks,
    List<MoveRisk> moveRisks,
    List<StatusRisk> statusRisks
) implements BattleEvaluationModule {

    /**
     * Every key is optional and the scalar defaults equal those in defaultModule. The three lists
     * default to empty, though, so decoding an empty map gives a module whose evaluate returns 0.0
     * for any battle.
     */
    public static final MapCodec<RiskEvaluationModule> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
        Codec.BOOL.optionalFieldOf("consider_team", true).forGetter(RiskEvaluationModule::considerTeam),
        Codec.BOOL.optionalFieldOf("consider_opponent_team", true).forGetter(RiskEvaluationModule::considerOpponentTeam),
        Codec.BOOL.optionalFieldOf("consider_available_moves", true).forGetter(RiskEvaluationModule::considerAvailableMoves),
        Codec.BOOL.optionalFieldOf("consider_last_attack", true).forGetter(RiskEvaluationModule::considerLastAttack),
        Codec.DOUBLE.optionalFieldOf("default_risk_weight", 12.0).forGetter(RiskEvaluationModule::defaultRiskWeight),
        Codec.DOUBLE.optionalFieldOf("last_attack_multiplier", 5.0).forGetter(RiskEvaluationModule::lastAttackMultiplier),
        AbilityRisk.CODEC.listOf().optionalFieldOf("ability_risks", List.of()).forGetter(RiskEvaluationModule::abilityRisks),
        MoveRisk.CODEC.listOf().optionalFieldOf("move_risks", List.of()).forGetter(RiskEvaluationModule::moveRisks),
        StatusRisk.CODEC.listOf().optionalFieldOf("status_risks", List.of()).forGetter(RiskEvaluationModule::statusRisks)
    ).apply(instance, RiskEvaluationModule::new));

    /**
     * In the built-in configuration, ability entries fire when the attack makes contact, or deals
     * damage in the aftermath case. Every move entry needs a damaging attack. Move names are
     * written lower case with underscores to fit normalizeMoveName.
     */
    public static RiskEvaluationModule defaultModule() {
        return new RiskEvaluationModule(
            true,
            true,
            true,
            true,
            12.0,
            5.0,
            List.of(
                new AbilityRisk("static", RiskTrigger.CONTACT, 10.0),
                new AbilityRisk("flamebody", RiskTrigger.CONTACT, 10.0),
                new AbilityRisk("poisonpoint", RiskTrigger.CONTACT, 8.0),
                new AbilityRisk("effectspore", RiskTrigger.CONTACT, 10.0),
                new AbilityRisk("roughskin", RiskTrigger.CONTACT, 12.0),
                new AbilityRisk("ironbarbs", RiskTrigger.CONTACT, 12.0),
                new AbilityRisk("cutecharm", RiskTrigger.CONTACT, 6.0),
                new AbilityRisk("aftermath", RiskTrigger.DAMAGING, 8.0),
                new AbilityRisk("gooey", RiskTrigger.CONTACT, 8.0),
                new AbilityRisk("tanglinghair", RiskTrigger.CONTACT, 8.0),
                new AbilityRisk("mummy", RiskTrigger.CONTACT, 10.0),
                new AbilityRisk("wanderingspirit", RiskTrigger.CONTACT, 10.0),
                new AbilityRisk("perishbody", RiskTrigger.CONTACT, 14.0)
            ),
            List.of(
                new MoveRisk("recharge", RiskTrigger.DAMAGING, 18.0),
                new MoveRisk("self_destruct", RiskTrigger.DAMAGING, 100.0),
                new MoveRisk("explosion", RiskTrigger.DAMAGING, 100.0),
                new MoveRisk("misty_explosion", RiskTrigger.DAMAGING, 100.0),
                new MoveRisk("final_gambit", RiskTrigger.DAMAGING, 90.0),
                new MoveRisk("mind_blown", RiskTrigger.DAMAGING, 35.0),
                new MoveRisk("steel_beam", RiskTrigger.DAMAGING, 35.0),
                new MoveRisk("head_smash", RiskTrigger.DAMAGING, 18.0),
                new MoveRisk("brave_bird", RiskTrigger.DAMAGING, 14.0),
                new MoveRisk("flare_blitz", RiskTrigger.DAMAGING, 14.0),
                new MoveRisk("wood_hammer", RiskTrigger.DAMAGING, 14.0),
                new MoveRisk("wild_charge", RiskTrigger.DAMAGING, 12.0),
                new MoveRisk("double_edge", RiskTrigger.DAMAGING, 12.0),
                new MoveRisk("take_down", RiskTrigger.DAMAGING, 10.0)
            ),
            List.of(
                new StatusRisk(StatusType.Substitute, 8.0),
                new StatusRisk(StatusType.Protect, 10.0),
                new StatusRisk(StatusType.Recharge, 20.0)
            )
        );
    }

    @Override
    public BattleEvaluationModuleType<?> type() {
        return BattleEvaluationModuleType.RISK;
    }

    @Override
    public double evaluate(BattleEvaluationContext context) {
        BattleController battle = context.battle();
        double score = 0.0;
        for (List<BattleParticipant> team : battle.teams()) {
            // The side is decided from the first participant only. getFirst throws on an empty
            // list, so each team list must hold at least one participant.
            boolean ours = team.getFirst().team == context.teamId();
            // && binds tighter than ||, so our team is skipped when considerTeam is false and
            // every other team is skipped when considerOpponentTeam is false.
            if (ours && !this.considerTeam || !ours && !this.considerOpponentTeam) {
                continue;
            }
            // Only the first participant's active Pokémon and its list of opponents are paired, so
            // other participants on the same team add nothing here.
            List<PixelmonWrapper> activePokemon = team.getFirst().getActiveUnfaintedPokemon();
            List<PixelmonWrapper> opponentPokemon = team.getFirst().getOpponentPokemon();
            for (PixelmonWrapper attacker : activePokemon) {
                for (PixelmonWrapper defender : opponentPokemon) {
                    double risk = this.calculateRisk(attacker, defender);
                    // For example, a pair risk of 22 adds 22 while iterating an opposing team and
                    // subtracts 22 while iterating ours.
                    score += ours ? -risk : risk;
                }
            }
        }
        return score;
    }

    /**
     * Both passes can count the same move: a last attack that is also in the moveset counts once
     * unscaled and once multiplied by lastAttackMultiplier.
     */
    private double calculateRisk(PixelmonWrapper attacker, PixelmonWrapper defender) {
        double risk = 0.0;
        if (this.considerAvailableMoves) {
            risk += this.calculateAvailableMoveRisk(attacker, defender);
        }
        if (this.considerLastAttack) {
            risk += this.calculateLastAttackRisk(attacker, defender);
        }
        return risk;
    }

    private double calculateAvailableMoveRisk(PixelmonWrapper attacker, PixelmonWrapper defender) {
        double risk = 0.0;
        // Ability and move risk add up per usable move, so a defender's contact ability counts
        // once for each contact move the attacker can use.
        for (Attack attack : attacker.getMoveset()) {
            if (attack == null || !attack.canUseMove()) {
                continue;
            }
            risk += this.calculateAbilityRisk(attack, defender);
            risk += this.calculateMoveRisk(attack);
        }
        // Defender status risk is added once per pair, outside the loop, even when the attacker
        // has no usable move.
        risk += this.calculateStatusRisk(defender);
        return risk;
    }

    private double calculateLastAttackRisk(PixelmonWrapper attacker, PixelmonWrapper defender) {
        // This reads the attacker's attack field, the move it last selected. If there is none, or
        // it is unusable, the pass contributes 0.
        Attack attack = attacker.attack;
        if (attack == null || !attack.canUseMove()) {
            return 0.0;
        }

        double risk = 0.0;
        risk += this.calculateAbilityRisk(attack, defender);
        risk += this.calculateMoveRisk(attack);
        risk += this.calculateStatusRisk(defender);
        // Example with defaults: a contact move into a defender whose ability matches roughskin
        // and that has Protect gives (12 + 0 + 10) × 5 = 110.
        return risk * this.lastAttackMultiplier;
    }

    private double calculateAbilityRisk(Attack attack, PixelmonWrapper defender) {
        double risk = 0.0;
        // Each matching entry adds its weight, so duplicate entries for one ability stack.
        for (AbilityRisk abilityRisk : this.abilityRisks) {
            if (!abilityRisk.matches(defender, attack)) {
                continue;
            }
            risk += abilityRisk.weightOrDefault(this.defaultRiskWeight);
        }
        return risk;
    }

    private double calculateMoveRisk(Attack attack) {
        double risk = 0.0;
        for (MoveRisk moveRisk : this.moveRisks) {
            if (!moveRisk.matches(attack)) {
                continue;
            }
            risk += moveRisk.weightOrDefault(this.defaultRiskWeight);
        }
        return risk;
    }

    private double calculateStatusRisk(PixelmonWrapper defender) {
        double risk = 0.0;
        for (StatusRisk statusRisk : this.statusRisks) {
            // Every listed status the defender has adds its weight, independent of the attack.
            if (!defender.hasStatus(statusRisk.status())) {
                continue;
            }
            risk += statusRisk.weightOrDefault(this.defaultRiskWeight);
        }
        return risk;
    }

    /**
     * A weight of 0.0 falls back to the module's defaultRiskWeight. A missing weight key decodes
     * to 12.0, so only an explicit 0 selects the module default. A missing trigger decodes to ANY.
     */
    public record AbilityRisk(String ability, RiskTrigger trigger, double weight) {

        public static final Codec<AbilityRisk> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("ability").forGetter(AbilityRisk::ability),
            RiskTrigger.CODEC.optionalFieldOf("trigger", RiskTrigger.ANY).forGetter(AbilityRisk::trigger),
            Codec.DOUBLE.optionalFieldOf("weight", 12.0).forGetter(AbilityRisk::weight)
        ).apply(instance, AbilityRisk::new));

        public boolean matches(PixelmonWrapper defender, Attack attack) {
            // The ability name is compared ignoring case but with no other normalisation, so the
            // configured string must equal the battle ability's name apart from case.
            return RiskEvaluationModule.hasAbility(defender, this.ability) && this.trigger.matches(attack);
        }

        public double weightOrDefault(double defaultRiskWeight) {
            return this.weight == 0.0 ? defaultRiskWeight : this.weight;
        }
    }

    public record MoveRisk(String move, RiskTrigger trigger, double weight) {

        public static final Codec<MoveRisk> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("move").forGetter(MoveRisk::move),
            RiskTrigger.CODEC.optionalFieldOf("trigger", RiskTrigger.ANY).forGetter(MoveRisk::trigger),
            Codec.DOUBLE.optionalFieldOf("weight", 12.0).forGetter(MoveRisk::weight)
        ).apply(instance, MoveRisk::new));

        public boolean matches(Attack attack) {
            // Both names pass through normalizeMoveName before comparison, and the trigger must
            // also accept the attack.
            return RiskEvaluationModule.isMove(attack, this.move) && this.trigger.matches(attack);
        }

        public double weightOrDefault(double defaultRiskWeight) {
            return this.weight == 0.0 ? defaultRiskWeight : this.weight;
        }
    }

    /**
     * This holds only a weight. Whether it applies is decided in calculateStatusRisk through
     * hasStatus.
     */
    public record StatusRisk(StatusType status, double weight) {

        public static final Codec<StatusRisk> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            StatusType.CODEC.fieldOf("status").forGetter(StatusRisk::status),
            Codec.DOUBLE.optionalFieldOf("weight", 12.0).forGetter(StatusRisk::weight)
        ).apply(instance, StatusRisk::new));

        public double weightOrDefault(double defaultRiskWeight) {
            return this.weight == 0.0 ? defaultRiskWeight : this.weight;
        }
    }

    public enum RiskTrigger {
        ANY,
        DAMAGING,
        CONTACT,
        NON_CONTACT,
        PHYSICAL,
        SPECIAL,
        STATUS;

        /**
         * Decoding upper-cases the string before valueOf, so both non_contact and NON_CONTACT
         * decode, while an unknown name makes valueOf throw IllegalArgumentException. Encoding
         * writes the lower-case name.
         */
        public static final Codec<RiskTrigger> CODEC = Codec.STRING.xmap(
            value -> RiskTrigger.valueOf(value.toUpperCase(Locale.ROOT)),
            value -> value.name().toLowerCase(Locale.ROOT)
        );

        public boolean matches(Attack attack) {
            return switch (this) {
                // ANY matches even a null attack. The contact and category checks return false for
                // null.
                case ANY -> true;
                case DAMAGING -> RiskEvaluationModule.isDamaging(attack);
                case CONTACT -> RiskEvaluationModule.isContact(attack);
                case NON_CONTACT -> attack != null && !RiskEvaluationModule.isContact(attack);
                case PHYSICAL -> RiskEvaluationModule.isPhysical(attack);
                case SPECIAL -> RiskEvaluationModule.isSpecial(attack);
                case STATUS -> RiskEvaluationModule.isStatus(attack);
            };
        }
    }

    private static boolean isMove(Attack attack, String move) {
        // Example: an attack named Brave Bird normalises to brave_bird and matches that entry.
        // Only spaces are replaced, and other punctuation is kept.
        return attack != null && normalizeMoveName(attack.getMove().getAttackName()).equals(normalizeMoveName(move));
    }

    private static String normalizeMoveName(String move) {
        return move.toLowerCase(Locale.ROOT).replace(" ", "_");
    }

    private static boolean isDamaging(Attack attack) {
        return Attack.dealsDamage(attack);
    }

    private static boolean isContact(Attack attack) {
        return attack != null && attack.getMove().getMakesContact();
    }

    private static boolean isPhysical(Attack attack) {
        return attack != null && attack.getMove().getAttackCategory() == AttackCategory.PHYSICAL;
    }

    private static boolean isSpecial(Attack attack) {
        return attack != null && attack.getMove().getAttackCategory() == AttackCategory.SPECIAL;
    }

    private static boolean isStatus(Attack attack) {
        return attack != null && attack.getMove().getAttackCategory() == AttackCategory.STATUS;
    }

    private static boolean hasAbility(PixelmonWrapper pokemon, String ability) {
        // A null Pokémon, or one without a battle ability, never matches any ability entry.
        if (pokemon == null || pokemon.getBattleAbility() == null) {
            return false;
        }
        return pokemon.getBattleAbility().getName().equalsIgnoreCase(ability);
    }
}
