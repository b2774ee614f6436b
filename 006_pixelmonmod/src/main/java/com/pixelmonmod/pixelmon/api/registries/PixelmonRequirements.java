/*
 * Creates one shared instance of every Pokémon specification requirement listed here, keeps each
 * in a public constant, and hands them all to PokemonSpecificationProxy when init() runs. The
 * constants are built during class initialization, so they already exist when init() reads them,
 * and init() registers each constant declared here exactly once. The requirement kinds that depend
 * on a stat are built as six instances each, one per BattleStatsType. The four position
 * requirements carry a lambda that writes a parsed value onto an entity. Nothing is registered
 * until init() is called, and the registration order differs in places from the declaration order.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.impl.AIRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.AbilityRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.BossRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CanMegaEvolveRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CloneRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CrownedRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EVsModifyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EggGroupRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EggRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ExpRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.FormRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GenderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GenerationRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GigantamaxFactorRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GrowthRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GrowthStageRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.HasSpecFlagRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.HeldItemRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.HiddenAbilityRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.IVsModifyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.IVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LakeTrioRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LegendaryRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalAndRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalOrRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MaximumLevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MinimumLevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MoveRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.NatureRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.NicknameRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.NoDropsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.NuggetsFedRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.OriginalTrainerNameRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PaletteRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PokeBallRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PokerusRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PositionRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.PrimalEvolutionRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ResetEVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ResetIVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.RibbonRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ShinyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ShornRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.SpeciesRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.StatsModifyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.StatsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.StatusRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.TypeRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UltraBeastRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UltraBurstRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UnbattleableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UnbreedableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UncatchableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UndexableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.UntradeableRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.WildRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.WorldHelper;

/**
 * All members are static, so callers reach the requirements through these constants and init()
 * without ever creating an instance of this class.
 */
public class PixelmonRequirements {

    /**
     * Each constant is a single instance shared by every caller. Code that needs, for example, the
     * shiny requirement should use SHINY_REQUIREMENT rather than build a new ShinyRequirement, so
     * that it works with the same object init() passes to register.
     */
    public static final BossRequirement BOSS_REQUIREMENT = new BossRequirement();
    public static final LegendaryRequirement LEGEND_REQUIREMENT = new LegendaryRequirement();
    /**
     * The two logical requirements sit third and fourth in this block but are the first two
     * constants that init() registers.
     */
    public static final LogicalAndRequirement LOGICAL_AND_REQUIREMENT = new LogicalAndRequirement();
    public static final LogicalOrRequirement LOGICAL_OR_REQUIREMENT = new LogicalOrRequirement();
    public static final PaletteRequirement PALETTE_REQUIREMENT = new PaletteRequirement();
    public static final ShinyRequirement SHINY_REQUIREMENT = new ShinyRequirement();
    public static final UltraBeastRequirement ULTRA_BEAST_REQUIREMENT = new UltraBeastRequirement();
    public static final SpeciesRequirement SPECIES_REQUIREMENT = new SpeciesRequirement();
    public static final UntradeableRequirement UNTRADEABLE_REQUIREMENT = new UntradeableRequirement();
    public static final GenerationRequirement GENERATION_REQUIREMENT = new GenerationRequirement();
    public static final CanMegaEvolveRequirement CAN_MEGA_EVOLVE_REQUIREMENT = new CanMegaEvolveRequirement();
    public static final GenderRequirement GENDER_REQUIREMENT = new GenderRequirement();
    public static final TypeRequirement TYPE_REQUIREMENT = new TypeRequirement();
    public static final HasSpecFlagRequirement HAS_SPEC_FLAG_REQUIREMENT = new HasSpecFlagRequirement();
    public static final LevelRequirement LEVEL_REQUIREMENT = new LevelRequirement();
    public static final NatureRequirement NATURE_REQUIREMENT = new NatureRequirement();
    public static final AbilityRequirement ABILITY_REQUIREMENT = new AbilityRequirement();
    public static final FormRequirement FORM_REQUIREMENT = new FormRequirement();
    public static final PokeBallRequirement POKE_BALL_REQUIREMENT = new PokeBallRequirement();
    public static final PokerusRequirement POKERUS_REQUIREMENT = new PokerusRequirement();
    public static final EggRequirement EGG_REQUIREMENT = new EggRequirement();
    public static final GigantamaxFactorRequirement GIGANTAMAX_FACTOR_REQUIREMENT= new GigantamaxFactorRequirement();
    public static final RibbonRequirement RIBBON_REQUIREMENT = new RibbonRequirement();
    public static final CrownedRequirement CROWNED_REQUIREMENT = new CrownedRequirement();
    public static final PrimalEvolutionRequirement PRIMAL_EVOLUTION_REQUIREMENT = new PrimalEvolutionRequirement();
    public static final UltraBurstRequirement ULTRA_BURST_REQUIREMENT = new UltraBurstRequirement();

    /**
     * STATUS_REQUIREMENT opens the second block. init() registers this block in declaration order,
     * except for EGG_GROUP_REQUIREMENT, which it registers after the four position requirements.
     */
    public static final StatusRequirement STATUS_REQUIREMENT = new StatusRequirement();
    /**
     * Each stat-based group holds six instances, one per BattleStatsType, in the order HP, ATTACK,
     * DEFENSE, SPECIAL_ATTACK, SPECIAL_DEFENSE, SPEED. Adding a stat to a group means adding both
     * a constant here and its register call in init().
     */
    public static final IVsRequirement IV_HP_REQUIREMENT = new IVsRequirement(BattleStatsType.HP);
    public static final IVsRequirement IV_ATTACK_REQUIREMENT = new IVsRequirement(BattleStatsType.ATTACK);
    public static final IVsRequirement IV_DEFENSE_REQUIREMENT = new IVsRequirement(BattleStatsType.DEFENSE);
    public static final IVsRequirement IV_SPECIAL_ATTACK_REQUIREMENT = new IVsRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final IVsRequirement IV_SPECIAL_DEFENSE_REQUIREMENT = new IVsRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final IVsRequirement IV_SPEED_REQUIREMENT = new IVsRequirement(BattleStatsType.SPEED);
    /**
     * The MOD_IV constants take the same BattleStatsType arguments as the IVsRequirement constants
     * above. They are a separate class with separate instances, and both sets are registered.
     */
    public static final IVsModifyRequirement MOD_IV_HP_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.HP);
    public static final IVsModifyRequirement MOD_IV_ATTACK_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.ATTACK);
    public static final IVsModifyRequirement MOD_IV_DEFENSE_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.DEFENSE);
    public static final IVsModifyRequirement MOD_IV_SPECIAL_ATTACK_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final IVsModifyRequirement MOD_IV_SPECIAL_DEFENSE_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final IVsModifyRequirement MOD_IV_SPEED_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.SPEED);
    /**
     * The EVsRequirement group repeats the same six-stat pattern as the IV group, in the same stat
     * order.
     */
    public static final EVsRequirement EV_HP_REQUIREMENT = new EVsRequirement(BattleStatsType.HP);
    public static final EVsRequirement EV_ATTACK_REQUIREMENT = new EVsRequirement(BattleStatsType.ATTACK);
    public static final EVsRequirement EV_DEFENSE_REQUIREMENT = new EVsRequirement(BattleStatsType.DEFENSE);
    public static final EVsRequirement EV_SPECIAL_ATTACK_REQUIREMENT = new EVsRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final EVsRequirement EV_SPECIAL_DEFENSE_REQUIREMENT = new EVsRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final EVsRequirement EV_SPEED_REQUIREMENT = new EVsRequirement(BattleStatsType.SPEED);
    /**
     * These six IVsModify counterparts for EVs are registered right after the plain EV group.
     */
    public static final EVsModifyRequirement MOD_EV_HP_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.HP);
    public static final EVsModifyRequirement MOD_EV_ATTACK_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.ATTACK);
    public static final EVsModifyRequirement MOD_EV_DEFENSE_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.DEFENSE);
    public static final EVsModifyRequirement MOD_EV_SPECIAL_ATTACK_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final EVsModifyRequirement MOD_EV_SPECIAL_DEFENSE_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final EVsModifyRequirement MOD_EV_SPEED_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.SPEED);
    public static final UncatchableRequirement UNCATCHABLE_REQUIREMENT = new UncatchableRequirement();
    public static final OriginalTrainerNameRequirement ORIGINAL_TRAINER_NAME_REQUIREMENT = new OriginalTrainerNameRequirement();
    public static final GrowthRequirement GROWTH_REQUIREMENT = new GrowthRequirement();
    public static final HeldItemRequirement HELD_ITEM_REQUIREMENT = new HeldItemRequirement();
    public static final MoveRequirement MOVE_REQUIREMENT = new MoveRequirement();
    public static final HiddenAbilityRequirement HIDDEN_ABILITY_REQUIREMENT = new HiddenAbilityRequirement();
    public static final AIRequirement AI_REQUIREMENT = new AIRequirement();
    public static final CloneRequirement CLONE_REQUIREMENT = new CloneRequirement();
    public static final LakeTrioRequirement LAKE_TRIO_REQUIREMENT = new LakeTrioRequirement();
    public static final NuggetsFedRequirement NUGGETS_FED_REQUIREMENT = new NuggetsFedRequirement();
    public static final ShornRequirement SHORN_REQUIREMENT = new ShornRequirement();
    public static final GrowthStageRequirement GROWTH_STAGE_REQUIREMENT = new GrowthStageRequirement();
    public static final NicknameRequirement NICKNAME_REQUIREMENT = new NicknameRequirement();
    /**
     * MINIMUM_LEVEL_REQUIREMENT and MAXIMUM_LEVEL_REQUIREMENT are classes separate from
     * LEVEL_REQUIREMENT, and each is registered on its own.
     */
    public static final MinimumLevelRequirement MINIMUM_LEVEL_REQUIREMENT = new MinimumLevelRequirement();
    public static final MaximumLevelRequirement MAXIMUM_LEVEL_REQUIREMENT = new MaximumLevelRequirement();
    public static final ExpRequirement EXP_REQUIREMENT = new ExpRequirement();
    public static final WildRequirement WILD_REQUIREMENT = new WildRequirement();
    public static final UnbreedableRequirement UNBREEDABLE_REQUIREMENT = new UnbreedableRequirement();
    public static final ResetIVsRequirement RESET_IVS_REQUIREMENT = new ResetIVsRequirement();
    public static final ResetEVsRequirement RESET_EVS_REQUIREMENT = new ResetEVsRequirement();
    public static final NoDropsRequirement NO_DROPS_REQUIREMENT = new NoDropsRequirement();
    public static final EggGroupRequirement EGG_GROUP_REQUIREMENT = new EggGroupRequirement();
    /**
     * Each position requirement gets a one-element Guava HashSet holding its key string, plus a
     * lambda that takes the argument string and an entity. Here the argument is parsed by
     * NumberHelper.parseDouble and passed as the first argument of func_70107_b. The second and
     * third arguments are read back from the entity's own func_226278_cu_ and func_226281_cx_, so
     * only the first changes. Example: arg "12.5" passes 12.5; if parseDouble yields an empty
     * Optional, orElse(0D) passes 0.0 rather than the entity's current value.
     */
    public static final PositionRequirement X_POS_REQUIREMENT = new PositionRequirement(Sets.newHashSet("x"), (arg, entity) -> entity.func_70107_b(NumberHelper.parseDouble(arg).orElse(0D), entity.func_226278_cu_(), entity.func_226281_cx_()));
    /**
     * The same pattern puts the parsed value in the second argument. The first argument comes from
     * func_226277_ct_ and the third from func_226281_cx_, the same getters the x and z lambdas use
     * for those positions. Pairing a getter with the wrong position would copy one value into
     * another's place.
     */
    public static final PositionRequirement Y_POS_REQUIREMENT = new PositionRequirement(Sets.newHashSet("y"), (arg, entity) -> entity.func_70107_b(entity.func_226277_ct_(), NumberHelper.parseDouble(arg).orElse(0D), entity.func_226281_cx_()));
    /**
     * The parsed value goes in the third argument, and the first two come from func_226277_ct_ and
     * func_226278_cu_. As with x and y, an empty parse result passes 0.0.
     */
    public static final PositionRequirement Z_POS_REQUIREMENT = new PositionRequirement(Sets.newHashSet("z"), (arg, entity) -> entity.func_70107_b(entity.func_226277_ct_(), entity.func_226278_cu_(), NumberHelper.parseDouble(arg).orElse(0D)));
    /**
     * Here the argument is looked up with WorldHelper.findLevel instead of being parsed as a
     * number. When that Optional is empty, orElse passes the entity's own field_70170_p back to
     * func_70029_a, so an unmatched name hands over the value the entity already holds. The
     * numeric keys instead fall back to 0.0.
     */
    public static final PositionRequirement WORLD_POS_REQUIREMENT = new PositionRequirement(Sets.newHashSet("world"), (arg, entity) -> entity.func_70029_a(WorldHelper.findLevel(arg).orElse(entity.field_70170_p)));

    /**
     * StatsRequirement and StatsModifyRequirement follow the same six-per-stat pattern. The
     * defence constants are named with DEFENCE but are built from BattleStatsType.DEFENSE and
     * SPECIAL_DEFENSE, so a search by stat name needs both spellings.
     */
    public static final StatsRequirement HP_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.HP);
    public static final StatsRequirement ATTACK_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.ATTACK);
    public static final StatsRequirement DEFENCE_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.DEFENSE);
    public static final StatsRequirement SPECIAL_ATTACK_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final StatsRequirement SPECIAL_DEFENCE_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final StatsRequirement SPEED_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.SPEED);

    /**
     * The modify variants of the stat requirements use the same stat order as the group above, and
     * init() registers them directly after it.
     */
    public static final StatsModifyRequirement MOD_HP_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.HP);
    public static final StatsModifyRequirement MOD_ATTACK_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.ATTACK);
    public static final StatsModifyRequirement MOD_DEFENCE_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.DEFENSE);
    public static final StatsModifyRequirement MOD_SPECIAL_ATTACK_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final StatsModifyRequirement MOD_SPECIAL_DEFENCE_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final StatsModifyRequirement MOD_SPEED_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.SPEED);

    /**
     * These two close the declarations, and init() also registers them last.
     */
    public static final UnbattleableRequirement UNBATTLEABLE_REQUIREMENT = new UnbattleableRequirement();
    public static final UndexableRequirement UNDEXABLE_REQUIREMENT = new UndexableRequirement();

    /**
     * Passes every constant above to PokemonSpecificationProxy.register, one call each. Because
     * init() is a static method of this class, calling it first runs class initialization, so
     * every field above is already constructed, in declaration order, before the first register
     * call. A constant declared above but missing from this list would never be registered by this
     * class, so each new constant needs a matching call here. init() keeps no flag of its own, so
     * what a repeated call does depends on register.
     */
    public static void init() {
        // The logical requirements are registered ahead of the rest of the first block, even
        // though BOSS_REQUIREMENT and LEGEND_REQUIREMENT are declared before them. From here to
        // ULTRA_BURST_REQUIREMENT the remaining order matches the declarations.
        PokemonSpecificationProxy.register(LOGICAL_AND_REQUIREMENT);
        PokemonSpecificationProxy.register(LOGICAL_OR_REQUIREMENT);
        PokemonSpecificationProxy.register(BOSS_REQUIREMENT);
        PokemonSpecificationProxy.register(LEGEND_REQUIREMENT);
        PokemonSpecificationProxy.register(PALETTE_REQUIREMENT);
        PokemonSpecificationProxy.register(SHINY_REQUIREMENT);
        PokemonSpecificationProxy.register(ULTRA_BEAST_REQUIREMENT);
        PokemonSpecificationProxy.register(SPECIES_REQUIREMENT);
        PokemonSpecificationProxy.register(UNTRADEABLE_REQUIREMENT);
        PokemonSpecificationProxy.register(GENERATION_REQUIREMENT);
        PokemonSpecificationProxy.register(CAN_MEGA_EVOLVE_REQUIREMENT);
        PokemonSpecificationProxy.register(GENDER_REQUIREMENT);
        PokemonSpecificationProxy.register(TYPE_REQUIREMENT);
        PokemonSpecificationProxy.register(HAS_SPEC_FLAG_REQUIREMENT);
        PokemonSpecificationProxy.register(LEVEL_REQUIREMENT);
        PokemonSpecificationProxy.register(NATURE_REQUIREMENT);
        PokemonSpecificationProxy.register(ABILITY_REQUIREMENT);
        PokemonSpecificationProxy.register(FORM_REQUIREMENT);
        PokemonSpecificationProxy.register(POKE_BALL_REQUIREMENT);
        PokemonSpecificationProxy.register(POKERUS_REQUIREMENT);
        PokemonSpecificationProxy.register(EGG_REQUIREMENT);
        PokemonSpecificationProxy.register(GIGANTAMAX_FACTOR_REQUIREMENT);
        PokemonSpecificationProxy.register(RIBBON_REQUIREMENT);
        PokemonSpecificationProxy.register(CROWNED_REQUIREMENT);
        PokemonSpecificationProxy.register(PRIMAL_EVOLUTION_REQUIREMENT);
        PokemonSpecificationProxy.register(ULTRA_BURST_REQUIREMENT);

        // The second block starts with STATUS_REQUIREMENT, then registers each stat group six
        // calls at a time in the same stat order as its declarations.
        PokemonSpecificationProxy.register(STATUS_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_HP_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_SPECIAL_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_SPECIAL_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_SPEED_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_HP_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_SPECIAL_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_SPECIAL_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_SPEED_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_HP_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_SPECIAL_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_SPECIAL_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_SPEED_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_HP_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_SPECIAL_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_SPECIAL_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_SPEED_REQUIREMENT);
        PokemonSpecificationProxy.register(UNCATCHABLE_REQUIREMENT);
        PokemonSpecificationProxy.register(ORIGINAL_TRAINER_NAME_REQUIREMENT);
        PokemonSpecificationProxy.register(GROWTH_REQUIREMENT);
        PokemonSpecificationProxy.register(HELD_ITEM_REQUIREMENT);
        PokemonSpecificationProxy.register(MOVE_REQUIREMENT);
        PokemonSpecificationProxy.register(HIDDEN_ABILITY_REQUIREMENT);
        PokemonSpecificationProxy.register(AI_REQUIREMENT);
        PokemonSpecificationProxy.register(CLONE_REQUIREMENT);
        PokemonSpecificationProxy.register(LAKE_TRIO_REQUIREMENT);
        PokemonSpecificationProxy.register(NUGGETS_FED_REQUIREMENT);
        PokemonSpecificationProxy.register(SHORN_REQUIREMENT);
        PokemonSpecificationProxy.register(GROWTH_STAGE_REQUIREMENT);
        PokemonSpecificationProxy.register(NICKNAME_REQUIREMENT);
        PokemonSpecificationProxy.register(MINIMUM_LEVEL_REQUIREMENT);
        PokemonSpecificationProxy.register(MAXIMUM_LEVEL_REQUIREMENT);
        PokemonSpecificationProxy.register(EXP_REQUIREMENT);
        PokemonSpecificationProxy.register(WILD_REQUIREMENT);
        PokemonSpecificationProxy.register(UNBREEDABLE_REQUIREMENT);
        PokemonSpecificationProxy.register(RESET_IVS_REQUIREMENT);
        PokemonSpecificationProxy.register(RESET_EVS_REQUIREMENT);
        PokemonSpecificationProxy.register(NO_DROPS_REQUIREMENT);
        // The four position requirements are registered before EGG_GROUP_REQUIREMENT, although
        // EGG_GROUP_REQUIREMENT is declared ahead of them.
        PokemonSpecificationProxy.register(X_POS_REQUIREMENT);
        PokemonSpecificationProxy.register(Y_POS_REQUIREMENT);
        PokemonSpecificationProxy.register(Z_POS_REQUIREMENT);
        PokemonSpecificationProxy.register(WORLD_POS_REQUIREMENT);
        PokemonSpecificationProxy.register(EGG_GROUP_REQUIREMENT);

        // The stat and stat-modify groups follow in exactly their declaration order, twelve calls
        // in all.
        PokemonSpecificationProxy.register(HP_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(ATTACK_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(DEFENCE_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(SPECIAL_ATTACK_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(SPECIAL_DEFENCE_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(SPEED_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_HP_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_ATTACK_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_DEFENCE_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_SPECIAL_ATTACK_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_SPECIAL_DEFENCE_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_SPEED_STAT_REQUIREMENT);
        // UNBATTLEABLE_REQUIREMENT and UNDEXABLE_REQUIREMENT end the list, matching their place at
        // the end of the declarations.
        PokemonSpecificationProxy.register(UNBATTLEABLE_REQUIREMENT);
        PokemonSpecificationProxy.register(UNDEXABLE_REQUIREMENT);
    }
}
