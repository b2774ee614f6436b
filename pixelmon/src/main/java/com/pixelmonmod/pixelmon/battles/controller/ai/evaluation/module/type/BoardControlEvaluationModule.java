/*
 * Scores a battle position for one team by adding six independent terms: stat stages, weather,
 * terrain, Trick Room, side conditions and pivot momentum. Each term builds a per-Pokémon or
 * per-team value and adds it when the team's id equals the context's teamId, or subtracts it for
 * any other team, so a positive total favours the evaluating side. Settings come from nested
 * records decoded by codecs, most of whose fields fall back to defaults when absent. defaultModule
 * builds a ready-made preset. No method here changes battle state; each one only reads the battle.
 */
package com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.type;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationContext;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.BattleEvaluationModuleHelper;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModule;
import com.pixelmonmod.pixelmon.battles.controller.ai.evaluation.module.BattleEvaluationModuleType;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.util.List;

import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryCodecs;
import net.minecraft.resources.ResourceKey;

/**
 * The two lists and four setting records are read on every evaluate call. An empty weather,
 * terrain or side-condition list makes that term contribute nothing.
 */
public record BoardControlEvaluationModule(StatStages statStages, List<Weather> weather, List<Terrain> terrain,
                                           TrickRoom trickRoom, List<SideCondition> sideConditions,
                                           PivotMomentum pivotMomentum) implements BattleEvaluationModule {

    /**
     * Every key is optional. An empty object decodes to empty weather, terrain and side-condition
     * lists, so it does not reproduce defaultModule's preset. Only stat stages, Trick Room and
     * pivot momentum get their DEFAULT records.
     */
    public static final MapCodec<BoardControlEvaluationModule> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            StatStages.CODEC.optionalFieldOf("stat_stages", StatStages.DEFAULT).forGetter(BoardControlEvaluationModule::statStages),
            Weather.CODEC.listOf().optionalFieldOf("weather", List.of()).forGetter(BoardControlEvaluationModule::weather),
            Terrain.CODEC.listOf().optionalFieldOf("terrain", List.of()).forGetter(BoardControlEvaluationModule::terrain),
            TrickRoom.CODEC.optionalFieldOf("trick_room", TrickRoom.DEFAULT).forGetter(BoardControlEvaluationModule::trickRoom),
            SideCondition.CODEC.listOf().optionalFieldOf("side_conditions", List.of()).forGetter(BoardControlEvaluationModule::sideConditions),
            PivotMomentum.CODEC.optionalFieldOf("pivot_momentum", PivotMomentum.DEFAULT).forGetter(BoardControlEvaluationModule::pivotMomentum)
    ).apply(instance, BoardControlEvaluationModule::new));

    @Override
    public BattleEvaluationModuleType<?> type() {
        return BattleEvaluationModuleType.BOARD_CONTROL;
    }

    @Override
    public double evaluate(BattleEvaluationContext context) {
        // The terms are independent and summed, so reordering them does not change the result
        // beyond floating-point rounding.
        double score = 0;
        score += this.scoreStatStages(context);
        score += this.scoreWeatherBenefit(context);
        score += this.scoreTerrainBenefit(context);
        score += this.scoreTrickRoom(context);
        score += this.scoreSideConditions(context);
        score += this.scorePivotMomentum(context);
        return score;
    }

    /**
     * Uses only the first participant of each team and the Pokémon it reports through
     * getTeamPokemon. Each stage is multiplied by its weight. With the defaults, +2 Attack and -1
     * Speed give 2*5 + (-1)*5 = 5, which adds 5 for our team or subtracts 5 for an opponent's.
     */
    private double scoreStatStages(BattleEvaluationContext context) {
        if (!this.statStages().enabled()) {
            return 0;
        }

        double score = 0;
        for (var team : context.battle().teams()) {
            // Ownership is decided by comparing the first participant's team field with the
            // evaluating team id. The same test is repeated in every term below.
            boolean ours = team.getFirst().team == context.teamId();
            for (var pokemon : team.getFirst().getTeamPokemon()) {
                double value = 0;
                value += pokemon.getBattleStats().getStage(BattleStatsType.ATTACK)
                        * this.statStages().attackWeight();
                value += pokemon.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK)
                        * this.statStages().specialAttackWeight();
                value += pokemon.getBattleStats().getStage(BattleStatsType.SPEED)
                        * this.statStages().speedWeight();
                value += pokemon.getBattleStats().getStage(BattleStatsType.DEFENSE)
                        * this.statStages().defenseWeight();
                value += pokemon.getBattleStats().getStage(BattleStatsType.SPECIAL_DEFENSE)
                        * this.statStages().specialDefenseWeight();
                score += ours ? value : -value;
            }
        }
        return score;
    }

    /**
     * Returns 0 when no weather is active. Otherwise every configured entry whose weatherType
     * matches the current weather is scored. Two matching entries both add their values.
     */
    private double scoreWeatherBenefit(BattleEvaluationContext context) {
        BattleController battle = context.battle();
        var currentWeather = battle.globalStatusController().getWeather();
        if (currentWeather == null) {
            return 0;
        }

        double score = 0;
        for (var weatherSetting : this.weather()) {
            if (!weatherSetting.weatherType().isStatus(currentWeather.type)) {
                continue;
            }
            for (var team : battle.teams()) {
                boolean ours = team.getFirst().team == context.teamId();
                // considerTeam and considerOpponentTeam let one entry score just one side.
                // Skipping a side means it adds nothing rather than a negative value.
                if ((ours && !weatherSetting.considerTeam()) || (!ours && !weatherSetting.considerOpponentTeam())) {
                    continue;
                }
                // Only active, unfainted Pokémon of the first participant are scored. Benched
                // Pokémon never gain or lose from weather.
                for (var pokemon : team.getFirst().getActiveUnfaintedPokemon()) {
                    double value = 0;
                    // The type bonus and the type penalty are exclusive: a Pokémon gets exactly
                    // one of the two, depending on whether isTypeValid accepts its types.
                    if (BattleEvaluationModuleHelper.isTypeValid(weatherSetting.beneficialTypes(), pokemon.getTypes())) {
                        value += weatherSetting.beneficialTypeWeight();
                    } else {
                        value -= weatherSetting.nonBeneficialTypePenaltyWeight();
                    }
                    // hasAttack makes this a single bonus however many moves of a beneficial type
                    // the Pokémon knows. Move bonuses below, by contrast, are added once per
                    // matching moveset slot.
                    if (pokemon.getMoveset().hasAttack(a -> BattleEvaluationModuleHelper.isTypeValid(weatherSetting.beneficialMoveTypes(), List.of(a.getType())))) {
                        value += weatherSetting.beneficialMoveTypeWeight();
                    }
                    // Example with the default Sunny entry: a Pokémon whose types are accepted,
                    // knowing a Fire move and Solar Beam, scores 15 + 15 + 12 = 42. If it also
                    // knows a Water move, it drops to 32.
                    for (var moveBonus : weatherSetting.moveBonuses()) {
                        for (var attack : pokemon.getMoveset()) {
                            // Empty moveset slots are null and are skipped before isMove
                            // dereferences the attack.
                            if (attack != null && moveBonus.isMove(attack)) {
                                value += moveBonus.weight();
                            }
                        }
                    }
                    if (pokemon.getMoveset().hasAttack(a -> BattleEvaluationModuleHelper.isTypeValid(weatherSetting.penalizedMoveTypes(), List.of(a.getType())))) {
                        value -= weatherSetting.penalizedMoveTypeWeight();
                    }
                    score += ours ? value : -value;
                }
            }
        }
        return score;
    }

    /**
     * Mirrors the weather term, but the entry must match the current terrain type exactly. Each
     * Pokémon also starts from baseScore instead of 0.
     */
    private double scoreTerrainBenefit(BattleEvaluationContext context) {
        BattleController battle = context.battle();
        var currentTerrain = battle.globalStatusController().getTerrain();
        if (currentTerrain == null) {
            return 0;
        }

        double score = 0;
        for (var terrainSetting : this.terrain()) {
            if (terrainSetting.terrainType() != currentTerrain.getTerrainType()) {
                continue;
            }
            for (var team : battle.teams()) {
                boolean ours = team.getFirst().team == context.teamId();
                if ((ours && !terrainSetting.considerTeam()) || (!ours && !terrainSetting.considerOpponentTeam())) {
                    continue;
                }
                for (var pokemon : team.getFirst().getActiveUnfaintedPokemon()) {
                    // With onlyGrounded set, which the codec defaults to true, airborne Pokémon
                    // are skipped entirely, including their baseScore.
                    if (terrainSetting.onlyGrounded() && pokemon.isAirborne()) {
                        continue;
                    }
                    // baseScore lets a terrain reward every affected Pokémon regardless of type.
                    // In the default Misty entry, each grounded active Pokémon is worth 6,
                    // positive on our side and negative on the other.
                    double value = terrainSetting.baseScore();
                    if (BattleEvaluationModuleHelper.isTypeValid(terrainSetting.typeBonus(), pokemon.getTypes())) {
                        value += terrainSetting.typeBonusWeight();
                    } else {
                        value -= terrainSetting.nonTypePenaltyWeight();
                    }
                    // Unlike the weather term, move types are checked directly with
                    // HolderSet.contains rather than through isTypeValid. Example for default
                    // Grassy: a grounded Pokémon accepted as Grass with a Grass move scores 4 + 10
                    // + 10 = 24.
                    if (pokemon.getMoveset().hasAttack(a -> terrainSetting.typeMoveBonus().contains(a.getType()))) {
                        value += terrainSetting.typeMoveBonusWeight();
                    }
                    for (var moveBonus : terrainSetting.moveBonuses()) {
                        for (var attack : pokemon.getMoveset()) {
                            if (attack != null && moveBonus.isMove(attack)) {
                                value += moveBonus.weight();
                            }
                        }
                    }
                    if (pokemon.getMoveset().hasAttack(a -> terrainSetting.moveTypePenalty().contains(a.getType()))) {
                        value -= terrainSetting.moveTypePenaltyWeight();
                    }
                    score += ours ? value : -value;
                }
            }
        }
        return score;
    }

    /**
     * Contributes only when the setting is enabled and Trick Room is present in the global status
     * controller.
     */
    private double scoreTrickRoom(BattleEvaluationContext context) {
        if (!this.trickRoom().enabled()) {
            return 0;
        }
        BattleController battle = context.battle();
        if (!battle.globalStatusController().hasStatus(StatusType.TrickRoom)) {
            return 0;
        }

        double score = 0;
        // Both lists come from our team's first participant. One list holds that participant's
        // team Pokémon and the other the Pokémon it faces, so every pairing between the two lists
        // is scored.
        List<PixelmonWrapper> ourActives = ((BattleParticipant) battle.team(context.teamId()).getFirst()).getTeamPokemon();
        List<PixelmonWrapper> opponentActives = ((BattleParticipant) battle.team(context.teamId()).getFirst()).getOpponentPokemon();
        for (var ours : ourActives) {
            for (var theirs : opponentActives) {
                score += this.scoreTrickRoomPair(ours, theirs);
            }
        }
        return score;
    }

    /**
     * The pair's magnitude is the fixed speed weight plus the combined damage both sides can deal,
     * in whatever scale getBestAvailableDamagePercent returns. Mutual damage is added, not
     * subtracted, so it only amplifies how much the speed order matters.
     */
    private double scoreTrickRoomPair(PixelmonWrapper ours, PixelmonWrapper theirs) {
        int ourSpeed = ours.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        int theirSpeed = theirs.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        double pressure = BattleEvaluationModuleHelper.getBestAvailableDamagePercent(ours, theirs)
                + BattleEvaluationModuleHelper.getBestAvailableDamagePercent(theirs, ours);
        // Example with the defaults of 20 and 10: pressure 0.5 + 0.3 = 0.8 gives 20 + 8 = 28. With
        // our speed 60 against 100 the pair scores +28, with the speeds swapped it scores -28, and
        // with equal speeds it scores 0.
        double value = this.trickRoom().speedAdvantageWeight() + pressure * this.trickRoom().pressureWeight();
        // Under Trick Room the slower Pokémon moves first, so being slower counts in our favour.
        // Speeds include stat modifiers.
        if (ourSpeed < theirSpeed) {
            return value;
        }
        if (ourSpeed > theirSpeed) {
            return -value;
        }
        return 0;
    }

    /**
     * Each setting is checked against each team. A condition found on a team adds a fixed base
     * plus an optional bench-size adjustment.
     */
    private double scoreSideConditions(BattleEvaluationContext context) {
        double score = 0;
        for (var team : context.battle().teams()) {
            boolean ours = team.getFirst().team == context.teamId();
            for (var setting : this.sideConditions()) {
                if ((ours && !setting.considerTeam()) || (!ours && !setting.considerOpponentTeam())) {
                    continue;
                }
                // The condition is detected on the active, unfainted Pokémon' own statuses. One
                // such Pokémon is enough to trigger it once per team, however many hold it.
                if (!this.hasStatus(team, setting.conditionType())) {
                    continue;
                }
                // The configured signs carry through. With the codec defaults of 10 and 10, a
                // condition on our side gives -10 and one on the opponent's gives +10. Negative
                // configured values reverse these directions.
                double base = ours ? -setting.teamPenalty() : setting.opponentTeamBonus();
                double benchAdjustment = 0;
                // The bench count is only computed when a per-bench value is set. Example:
                // perBenchBonus 8 with three unfainted bench Pokémon adds 24 on an opponent's
                // side, or -24 on ours.
                if (setting.perBenchBonus() != 0) {
                    int benchCount = this.countUnfaintedBench(team);
                    benchAdjustment = setting.perBenchBonus() * benchCount;
                    if (ours) {
                        benchAdjustment = -benchAdjustment;
                    }
                }
                score += base + benchAdjustment;
            }
        }
        return score;
    }

    /**
     * Off unless enabled and given a non-zero bonus. The codec default bonus is 0, so this term is
     * inactive unless configured.
     */
    private double scorePivotMomentum(BattleEvaluationContext context) {
        if (!this.pivotMomentum().enabled() || this.pivotMomentum().bonus() == 0) {
            return 0;
        }

        double score = 0;
        for (var team : context.battle().teams()) {
            boolean ours = team.getFirst().team == context.teamId();
            // Unlike the other terms, every participant of each team is examined, not just the
            // first.
            for (var participant : team) {
                for (var pokemon : participant.allPokemon) {
                    if (pokemon == null || pokemon.isFainted()) {
                        continue;
                    }
                    // Pokémon currently controlled on the field are excluded, so only benched
                    // Pokémon whose last move was a pivot count. Each one adds or subtracts the
                    // full bonus.
                    if (participant.controlledPokemon != null && participant.controlledPokemon.contains(pokemon)) {
                        continue;
                    }
                    if (pokemon.lastAttack != null && isPivotMove(pokemon.lastAttack)) {
                        score += ours ? this.pivotMomentum().bonus() : -this.pivotMomentum().bonus();
                    }
                }
            }
        }
        return score;
    }

    /**
     * Matching is by move name, ignoring case, against a fixed set of seven switching moves. A
     * null attack or move is treated as not a pivot.
     */
    private static boolean isPivotMove(Attack attack) {
        if (attack == null || attack.getMove() == null) {
            return false;
        }
        String name = attack.getMove().getAttackName();
        return name.equalsIgnoreCase("U-turn")
                || name.equalsIgnoreCase("Volt Switch")
                || name.equalsIgnoreCase("Flip Turn")
                || name.equalsIgnoreCase("Parting Shot")
                || name.equalsIgnoreCase("Baton Pass")
                || name.equalsIgnoreCase("Teleport")
                || name.equalsIgnoreCase("Chilly Reception");
    }

    /**
     * Counts every non-null, unfainted Pokémon across all participants of the team that is not
     * currently controlled on the field. Returns 0 for an empty team.
     */
    private int countUnfaintedBench(List<BattleParticipant> team) {
        int benchCount = 0;
        for (var participant : team) {
            for (var pokemon : participant.allPokemon) {
                if (pokemon == null || pokemon.isFainted()) {
                    continue;
                }
                if (participant.controlledPokemon != null && participant.controlledPokemon.contains(pokemon)) {
                    continue;
                }
                benchCount++;
            }
        }
        return benchCount;
    }

    /**
     * Returns true as soon as any active, unfainted Pokémon of any participant holds the status,
     * and false otherwise, including for an empty team.
     */
    private boolean hasStatus(List<BattleParticipant> team, StatusType type) {
        for (var participant : team) {
            for (var pokemon : participant.getActiveUnfaintedPokemon()) {
                if (pokemon != null && pokemon.hasStatus(type)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each weight multiplies the raw stage of its stat. Accuracy and evasion stages are not read.
     */
    public record StatStages(boolean enabled, double attackWeight, double specialAttackWeight,
                             double speedWeight, double defenseWeight, double specialDefenseWeight) {

        public static final Codec<StatStages> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.BOOL.optionalFieldOf("enabled", true).forGetter(StatStages::enabled),
                Codec.DOUBLE.optionalFieldOf("attack_weight", 5D).forGetter(StatStages::attackWeight),
                Codec.DOUBLE.optionalFieldOf("special_attack_weight", 5D).forGetter(StatStages::specialAttackWeight),
                Codec.DOUBLE.optionalFieldOf("speed_weight", 5D).forGetter(StatStages::speedWeight),
                Codec.DOUBLE.optionalFieldOf("defense_weight", 3D).forGetter(StatStages::defenseWeight),
                Codec.DOUBLE.optionalFieldOf("special_defense_weight", 3D).forGetter(StatStages::specialDefenseWeight)
        ).apply(instance, StatStages::new));

        /**
         * Matches the codec defaults, so a missing stat_stages key and an empty stat_stages object
         * decode to the same weights.
         */
        public static final StatStages DEFAULT = new StatStages(true, 5, 5, 5, 3, 3);
    }

    /**
     * All keys are required in the codec, so a weather entry missing any field fails to decode.
     * Type sets are resolved against the Pixelmon type registry.
     */
    public record Weather(StatusType weatherType, boolean considerTeam, boolean considerOpponentTeam,
                          HolderSet<Type> beneficialTypes, double beneficialTypeWeight,
                          double nonBeneficialTypePenaltyWeight,
                          HolderSet<Type> beneficialMoveTypes, double beneficialMoveTypeWeight,
                          List<MoveBonus> moveBonuses,
                          HolderSet<Type> penalizedMoveTypes, double penalizedMoveTypeWeight) {

        public static final Codec<Weather> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                StatusType.CODEC.fieldOf("weather_type").forGetter(Weather::weatherType),
                Codec.BOOL.fieldOf("consider_team").forGetter(Weather::considerTeam),
                Codec.BOOL.fieldOf("consider_opponent_team").forGetter(Weather::considerOpponentTeam),
                RegistryCodecs.homogeneousList(PixelmonRegistry.TYPE_REGISTRY).fieldOf("beneficial_types").forGetter(Weather::beneficialTypes),
                Codec.DOUBLE.fieldOf("beneficial_type_weight").forGetter(Weather::beneficialTypeWeight),
                Codec.DOUBLE.fieldOf("non_beneficial_type_penalty_weight").forGetter(Weather::nonBeneficialTypePenaltyWeight),
                RegistryCodecs.homogeneousList(PixelmonRegistry.TYPE_REGISTRY).fieldOf("beneficial_move_types").forGetter(Weather::beneficialMoveTypes),
                Codec.DOUBLE.fieldOf("beneficial_move_type_weight").forGetter(Weather::beneficialMoveTypeWeight),
                MoveBonus.CODEC.listOf().fieldOf("move_bonuses").forGetter(Weather::moveBonuses),
                RegistryCodecs.homogeneousList(PixelmonRegistry.TYPE_REGISTRY).fieldOf("penalized_move_types").forGetter(Weather::penalizedMoveTypes),
                Codec.DOUBLE.fieldOf("penalized_move_type_weight").forGetter(Weather::penalizedMoveTypeWeight)
        ).apply(instance, Weather::new));
    }

    /**
     * Only the terrain type, the two consider flags, the three type sets and move_bonuses are
     * required. only_grounded defaults to true, and the weights default as shown in the codec.
     */
    public record Terrain(com.pixelmonmod.pixelmon.api.battles.Terrain terrainType, boolean considerTeam,
                          boolean considerOpponentTeam, boolean onlyGrounded, double baseScore,
                          HolderSet<Type> typeBonus, double typeBonusWeight,
                          double nonTypePenaltyWeight,
                          HolderSet<Type> typeMoveBonus, double typeMoveBonusWeight,
                          List<MoveBonus> moveBonuses,
                          HolderSet<Type> moveTypePenalty, double moveTypePenaltyWeight) {

        public static final Codec<Terrain> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                com.pixelmonmod.pixelmon.api.battles.Terrain.CODEC.fieldOf("terrain_type").forGetter(Terrain::terrainType),
                Codec.BOOL.fieldOf("consider_team").forGetter(Terrain::considerTeam),
                Codec.BOOL.fieldOf("consider_opponent_team").forGetter(Terrain::considerOpponentTeam),
                Codec.BOOL.optionalFieldOf("only_grounded", true).forGetter(Terrain::onlyGrounded),
                Codec.DOUBLE.optionalFieldOf("base_score", 0D).forGetter(Terrain::baseScore),
                RegistryCodecs.homogeneousList(PixelmonRegistry.TYPE_REGISTRY).fieldOf("type_bonus").forGetter(Terrain::typeBonus),
                Codec.DOUBLE.optionalFieldOf("type_bonus_weight", 10D).forGetter(Terrain::typeBonusWeight),
                Codec.DOUBLE.optionalFieldOf("non_type_penalty_weight", 0D).forGetter(Terrain::nonTypePenaltyWeight),
                RegistryCodecs.homogeneousList(PixelmonRegistry.TYPE_REGISTRY).fieldOf("type_move_bonus").forGetter(Terrain::typeMoveBonus),
                Codec.DOUBLE.optionalFieldOf("type_move_bonus_weight", 10D).forGetter(Terrain::typeMoveBonusWeight),
                MoveBonus.CODEC.listOf().fieldOf("move_bonuses").forGetter(Terrain::moveBonuses),
                RegistryCodecs.homogeneousList(PixelmonRegistry.TYPE_REGISTRY).fieldOf("move_type_penalty").forGetter(Terrain::moveTypePenalty),
                Codec.DOUBLE.optionalFieldOf("move_type_penalty_weight", 7.5D).forGetter(Terrain::moveTypePenaltyWeight)
        ).apply(instance, Terrain::new));
    }

    /**
     * speedAdvantageWeight is the fixed part of each pair's score, and pressureWeight scales the
     * combined damage of both Pokémon.
     */
    public record TrickRoom(boolean enabled, double speedAdvantageWeight, double pressureWeight) {

        public static final Codec<TrickRoom> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.BOOL.optionalFieldOf("enabled", true).forGetter(TrickRoom::enabled),
                Codec.DOUBLE.optionalFieldOf("speed_advantage_weight", 20D).forGetter(TrickRoom::speedAdvantageWeight),
                Codec.DOUBLE.optionalFieldOf("pressure_weight", 10D).forGetter(TrickRoom::pressureWeight)
        ).apply(instance, TrickRoom::new));

        /**
         * Matches the codec defaults, so a missing trick_room key and an empty object behave the
         * same.
         */
        public static final TrickRoom DEFAULT = new TrickRoom(true, 20, 10);
    }

    /**
     * The decoded key is "condition", not "condition_type". The status is matched against
     * individual Pokémon statuses in hasStatus.
     */
    public record SideCondition(StatusType conditionType, boolean considerTeam, boolean considerOpponentTeam,
                                double teamPenalty, double opponentTeamBonus, double perBenchBonus) {

        public static final Codec<SideCondition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                StatusType.CODEC.fieldOf("condition").forGetter(SideCondition::conditionType),
                Codec.BOOL.optionalFieldOf("consider_team", true).forGetter(SideCondition::considerTeam),
                Codec.BOOL.optionalFieldOf("consider_opponent_team", true).forGetter(SideCondition::considerOpponentTeam),
                Codec.DOUBLE.optionalFieldOf("team_penalty", 10D).forGetter(SideCondition::teamPenalty),
                Codec.DOUBLE.optionalFieldOf("opponent_team_bonus", 10D).forGetter(SideCondition::opponentTeamBonus),
                Codec.DOUBLE.optionalFieldOf("per_bench_bonus", 0D).forGetter(SideCondition::perBenchBonus)
        ).apply(instance, SideCondition::new));
    }

    /**
     * bonus is added per benched Pokémon whose last attack was a pivot move, positive for our team
     * and negative for others.
     */
    public record PivotMomentum(boolean enabled, double bonus) {

        public static final Codec<PivotMomentum> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.BOOL.optionalFieldOf("enabled", true).forGetter(PivotMomentum::enabled),
                Codec.DOUBLE.optionalFieldOf("bonus", 0D).forGetter(PivotMomentum::bonus)
        ).apply(instance, PivotMomentum::new));

        /**
         * With a bonus of 0, scorePivotMomentum returns 0 immediately even though enabled is true.
         */
        public static final PivotMomentum DEFAULT = new PivotMomentum(true, 0);
    }

    /**
     * Names are compared case-insensitively, so "thunder" and "Thunder" match the same move.
     * Duplicate entries or duplicate moveset slots each add their weight again.
     */
    public record MoveBonus(String move, double weight) {

        public static final Codec<MoveBonus> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.STRING.fieldOf("move").forGetter(MoveBonus::move),
                Codec.DOUBLE.fieldOf("weight").forGetter(MoveBonus::weight)
        ).apply(instance, MoveBonus::new));

        public boolean isMove(Attack attack) {
            return attack != null && attack.getMove().getAttackName().equalsIgnoreCase(this.move());
        }
    }

    /**
     * Builds a preset covering four weathers, four terrains and seven side conditions. It resolves
     * type keys through the registry, so it can only be called once registry access is available.
     */
    public static BoardControlEvaluationModule defaultModule() {
        // Lowercase names such as "thunder" still match because MoveBonus.isMove ignores case.
        return new BoardControlEvaluationModule(
                StatStages.DEFAULT,
                List.of(
                        // Sunny
                        new Weather(StatusType.Sunny, true, true,
                                getTypes(Type.FIRE), 15,
                                0,
                                getTypes(Type.FIRE), 15,
                                List.of(
                                        new MoveBonus("Solar Beam", 12),
                                        new MoveBonus("Solar Blade", 12)
                                ),
                                getTypes(Type.WATER), 10),
                        // Rainy
                        new Weather(StatusType.Rainy, true, true,
                                getTypes(Type.WATER), 15,
                                0,
                                getTypes(Type.WATER), 15,
                                List.of(
                                        new MoveBonus("thunder", 8),
                                        new MoveBonus("thunderbolt", 8),
                                        new MoveBonus("Thunder Punch", 8),
                                        new MoveBonus("Electro Shot", 10)
                                ),
                                getTypes(Type.FIRE), 10),
                        // Sandstorm
                        new Weather(StatusType.Sandstorm, true, true,
                                getTypes(Type.ROCK, Type.GROUND, Type.STEEL), 10,
                                8,
                                getTypes(), 0,
                                List.of(),
                                getTypes(), 0),
                        // Snow
                        new Weather(StatusType.Snow, true, true,
                                getTypes(Type.ICE), 12,
                                0,
                                getTypes(), 0,
                                List.of(),
                                getTypes(), 0)
                ),
                List.of(
                        new Terrain(com.pixelmonmod.pixelmon.api.battles.Terrain.ELECTRIC, true, true, true,
                                0,
                                getTypes(Type.ELECTRIC), 12,
                                0,
                                getTypes(Type.ELECTRIC), 12,
                                List.of(),
                                getTypes(), 0),
                        new Terrain(com.pixelmonmod.pixelmon.api.battles.Terrain.GRASSY, true, true, true,
                                4,
                                getTypes(Type.GRASS), 10,
                                0,
                                getTypes(Type.GRASS), 10,
                                List.of(),
                                getTypes(), 0),
                        new Terrain(com.pixelmonmod.pixelmon.api.battles.Terrain.MISTY, true, true, true,
                                6,
                                getTypes(), 0,
                                0,
                                getTypes(), 0,
                                List.of(),
                                getTypes(), 0),
                        new Terrain(com.pixelmonmod.pixelmon.api.battles.Terrain.PSYCHIC, true, true, true,
                                0,
                                getTypes(Type.PSYCHIC), 12,
                                0,
                                getTypes(Type.PSYCHIC), 12,
                                List.of(),
                                getTypes(), 0)
                ),
                TrickRoom.DEFAULT,
                List.of(
                        new SideCondition(StatusType.StealthRock, true, true,
                                -20, 20, 8),
                        new SideCondition(StatusType.Spikes, true, true,
                                -15, 15, 12),
                        new SideCondition(StatusType.StickyWeb, true, true,
                                -18, 18, 6),
                        new SideCondition(StatusType.Reflect, true, true,
                                -15, -15, 0),
                        new SideCondition(StatusType.LightScreen, true, true,
                                -15, -15, 0),
                        new SideCondition(StatusType.Substitute, true, true,
                                -20, -20, 0),
                        new SideCondition(StatusType.Recharge, true, true,
                                20, 20, 0)
                ),
                PivotMomentum.DEFAULT
        );
    }

    @SafeVarargs
    private static HolderSet<Type> getTypes(ResourceKey<Type>... types) {
        // Each key is looked up with holderOrThrow, so an unregistered type throws instead of
        // being dropped. Calling with no keys yields an empty set.
        return (HolderSet<Type>) HolderSet.direct(key -> RegistryHelper.registryAccess().holderOrThrow(key), types);
    }
}
