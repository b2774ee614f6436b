/*
 * Builds one shared instance of each Pokémon specification requirement as a public static
 * constant, and init passes every one of them to PokemonSpecificationProxy.register. Most
 * constants are plain no-argument constructions. The IV, EV and stat families are each built six
 * times, once per BattleStatsType. The four position constants are built here from a one-alias set
 * and a lambda that changes an entity's coordinates or level. init also builds and registers one
 * boolean boss requirement inline that has no field, and nothing else in this class calls
 * register.
 */
package com.pixelmonmod.pixelmon.api.registries;

import com.google.common.collect.Sets;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.pokemon.requirement.impl.AIRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.AbilityRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.BossRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CanMegaEvolveRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CloneRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CompatibleMoveRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.CrownedRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EVsModifyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EggCyclesRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EggGroupRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.EggRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ExpRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.FormRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.FossilRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GenderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GenerationRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GigantamaxFactorRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GigantamaxRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GimmighoulCoinsGivenRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GrowthRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.GrowthStageRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.HasSpecFlagRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.HeldItemRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.HiddenAbilityRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.IVsModifyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.IVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.IsMegaEvolvedRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LakeTrioRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LegendaryRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalAndRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalNOTRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.LogicalOrRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MaximumLevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MinimumLevelRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.MovePPRequirement;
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
import com.pixelmonmod.api.pokemon.requirement.impl.RandomSpeciesRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ResetEVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ResetIVsRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.RibbonRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ShinyRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.ShornRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.SizeRequirement;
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
import com.pixelmonmod.api.pokemon.requirement.impl.friendship.FriendshipRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.friendship.MaximumFriendshipRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.friendship.MinimumFriendshipRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.shader.BlackAndWhiteShaderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.shader.CelShaderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.shader.RainbowShaderRequirement;
import com.pixelmonmod.api.pokemon.requirement.impl.shader.ShaderRequirement;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.WorldHelper;

/**
 * Holds only static constants and the init method, with no instance state. Callers reach the
 * shared requirement objects through these fields. init is the only place in this class that hands
 * them to the proxy.
 */
public class PixelmonRequirements {

    /**
     * Shared boss requirement instance. init passes this exact object to register, so code that
     * reuses BOSS_REQUIREMENT refers to the same object that was registered, not a copy.
     */
    public static final BossRequirement BOSS_REQUIREMENT = new BossRequirement();
    /**
     * The field is named LEGEND_REQUIREMENT while its type is LegendaryRequirement, so search for
     * both names when tracing where it is used.
     */
    public static final LegendaryRequirement LEGEND_REQUIREMENT = new LegendaryRequirement();
    /**
     * AND, NOT and OR are declared after the boss and legendary constants, but init registers
     * these three ahead of every other requirement.
     */
    public static final LogicalAndRequirement LOGICAL_AND_REQUIREMENT = new LogicalAndRequirement();
    public static final LogicalNOTRequirement LOGICAL_NOT_REQUIREMENT = new LogicalNOTRequirement();
    public static final LogicalOrRequirement LOGICAL_OR_REQUIREMENT = new LogicalOrRequirement();
    /**
     * Palette, shiny, ultra beast and fossil are plain no-argument requirements. In init they are
     * registered in the same relative order as they are declared here.
     */
    public static final PaletteRequirement PALETTE_REQUIREMENT = new PaletteRequirement();
    public static final ShinyRequirement SHINY_REQUIREMENT = new ShinyRequirement();
    public static final UltraBeastRequirement ULTRA_BEAST_REQUIREMENT = new UltraBeastRequirement();
    public static final FossilRequirement FOSSIL_REQUIREMENT = new FossilRequirement();
    /**
     * One shared SpeciesRequirement instance. Like the other no-argument constants, it is built
     * when the class loads and registered only when init runs.
     */
    public static final SpeciesRequirement SPECIES_REQUIREMENT = new SpeciesRequirement();
    public static final UntradeableRequirement UNTRADEABLE_REQUIREMENT = new UntradeableRequirement();
    public static final GenerationRequirement GENERATION_REQUIREMENT = new GenerationRequirement();
    /**
     * CAN_MEGA_EVOLVE and IS_MEGA_EVOLVED are separate types with separate register calls.
     * Changing or removing one leaves the other in place.
     */
    public static final CanMegaEvolveRequirement CAN_MEGA_EVOLVE_REQUIREMENT = new CanMegaEvolveRequirement();
    public static final IsMegaEvolvedRequirement IS_MEGA_EVOLVED_REQUIREMENT = new IsMegaEvolvedRequirement();
    public static final GenderRequirement GENDER_REQUIREMENT = new GenderRequirement();
    public static final TypeRequirement TYPE_REQUIREMENT = new TypeRequirement();
    public static final HasSpecFlagRequirement HAS_SPEC_FLAG_REQUIREMENT = new HasSpecFlagRequirement();
    /**
     * LEVEL_REQUIREMENT is distinct from the MINIMUM_LEVEL and MAXIMUM_LEVEL constants further
     * down. Each has its own type and its own register line.
     */
    public static final LevelRequirement LEVEL_REQUIREMENT = new LevelRequirement();
    public static final NatureRequirement NATURE_REQUIREMENT = new NatureRequirement();
    public static final AbilityRequirement ABILITY_REQUIREMENT = new AbilityRequirement();
    public static final FormRequirement FORM_REQUIREMENT = new FormRequirement();
    public static final PokeBallRequirement POKE_BALL_REQUIREMENT = new PokeBallRequirement();
    public static final PokerusRequirement POKERUS_REQUIREMENT = new PokerusRequirement();
    public static final EggRequirement EGG_REQUIREMENT = new EggRequirement();

    /**
     * Gigantamax factor and Gigantamax are two distinct requirement types. Each needs its own
     * constant and its own register call in init.
     */
    public static final GigantamaxFactorRequirement GIGANTAMAX_FACTOR_REQUIREMENT = new GigantamaxFactorRequirement();
    public static final GigantamaxRequirement GIGANTAMAX_REQUIREMENT = new GigantamaxRequirement();
    public static final RibbonRequirement RIBBON_REQUIREMENT = new RibbonRequirement();
    public static final CrownedRequirement CROWNED_REQUIREMENT = new CrownedRequirement();
    public static final PrimalEvolutionRequirement PRIMAL_EVOLUTION_REQUIREMENT = new PrimalEvolutionRequirement();

    /**
     * Ultra burst and status close the first block of no-argument requirements, just before the
     * per-stat families begin.
     */
    public static final UltraBurstRequirement ULTRA_BURST_REQUIREMENT = new UltraBurstRequirement();
    public static final StatusRequirement STATUS_REQUIREMENT = new StatusRequirement();
    /**
     * One IVsRequirement per stat. The same class is constructed six times and differs only in the
     * BattleStatsType passed in. Each instance is registered separately, so every stat gets its
     * own requirement object.
     */
    public static final IVsRequirement IV_HP_REQUIREMENT = new IVsRequirement(BattleStatsType.HP);
    public static final IVsRequirement IV_ATTACK_REQUIREMENT = new IVsRequirement(BattleStatsType.ATTACK);
    public static final IVsRequirement IV_DEFENSE_REQUIREMENT = new IVsRequirement(BattleStatsType.DEFENSE);
    public static final IVsRequirement IV_SPECIAL_ATTACK_REQUIREMENT = new IVsRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final IVsRequirement IV_SPECIAL_DEFENSE_REQUIREMENT = new IVsRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final IVsRequirement IV_SPEED_REQUIREMENT = new IVsRequirement(BattleStatsType.SPEED);

    /**
     * IVsModifyRequirement constants match the IV set above one for one, keyed by the same
     * BattleStatsType values. Adding a stat means adding a constant in both families and a
     * register line for each in init.
     */
    public static final IVsModifyRequirement MOD_IV_HP_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.HP);
    public static final IVsModifyRequirement MOD_IV_ATTACK_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.ATTACK);
    public static final IVsModifyRequirement MOD_IV_DEFENSE_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.DEFENSE);
    public static final IVsModifyRequirement MOD_IV_SPECIAL_ATTACK_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final IVsModifyRequirement MOD_IV_SPECIAL_DEFENSE_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final IVsModifyRequirement MOD_IV_SPEED_REQUIREMENT = new IVsModifyRequirement(BattleStatsType.SPEED);

    /**
     * EVsRequirement uses the same six-stat pattern as the IV families. Each constant is built
     * with one BattleStatsType and registered on its own.
     */
    public static final EVsRequirement EV_HP_REQUIREMENT = new EVsRequirement(BattleStatsType.HP);
    public static final EVsRequirement EV_ATTACK_REQUIREMENT = new EVsRequirement(BattleStatsType.ATTACK);
    public static final EVsRequirement EV_DEFENSE_REQUIREMENT = new EVsRequirement(BattleStatsType.DEFENSE);
    public static final EVsRequirement EV_SPECIAL_ATTACK_REQUIREMENT = new EVsRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final EVsRequirement EV_SPECIAL_DEFENSE_REQUIREMENT = new EVsRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final EVsRequirement EV_SPEED_REQUIREMENT = new EVsRequirement(BattleStatsType.SPEED);

    /**
     * EVsModifyRequirement set, one per stat. init registers these straight after the six
     * EVsRequirement constants, in the same HP-to-speed stat order.
     */
    public static final EVsModifyRequirement MOD_EV_HP_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.HP);
    public static final EVsModifyRequirement MOD_EV_ATTACK_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.ATTACK);
    public static final EVsModifyRequirement MOD_EV_DEFENSE_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.DEFENSE);
    public static final EVsModifyRequirement MOD_EV_SPECIAL_ATTACK_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final EVsModifyRequirement MOD_EV_SPECIAL_DEFENSE_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final EVsModifyRequirement MOD_EV_SPEED_REQUIREMENT = new EVsModifyRequirement(BattleStatsType.SPEED);

    /**
     * More plain no-argument requirements follow. init registers the run from UNCATCHABLE through
     * EGG_GROUP in exactly this declaration order.
     */
    public static final UncatchableRequirement UNCATCHABLE_REQUIREMENT = new UncatchableRequirement();
    public static final OriginalTrainerNameRequirement ORIGINAL_TRAINER_NAME_REQUIREMENT = new OriginalTrainerNameRequirement();
    public static final GrowthRequirement GROWTH_REQUIREMENT = new GrowthRequirement();
    public static final HeldItemRequirement HELD_ITEM_REQUIREMENT = new HeldItemRequirement();
    /**
     * MOVE_REQUIREMENT and COMPATIBLE_MOVE_REQUIREMENT are separate types. MOVE_PP_REQUIREMENT,
     * declared near the end of the class, is a third one.
     */
    public static final MoveRequirement MOVE_REQUIREMENT = new MoveRequirement();
    public static final CompatibleMoveRequirement COMPATIBLE_MOVE_REQUIREMENT = new CompatibleMoveRequirement();
    public static final HiddenAbilityRequirement HIDDEN_ABILITY_REQUIREMENT = new HiddenAbilityRequirement();
    public static final AIRequirement AI_REQUIREMENT = new AIRequirement();

    /**
     * Clone, lake trio, nuggets fed and shorn are no-argument instances. Each is registered
     * individually in init.
     */
    public static final CloneRequirement CLONE_REQUIREMENT = new CloneRequirement();
    public static final LakeTrioRequirement LAKE_TRIO_REQUIREMENT = new LakeTrioRequirement();
    public static final NuggetsFedRequirement NUGGETS_FED_REQUIREMENT = new NuggetsFedRequirement();
    public static final ShornRequirement SHORN_REQUIREMENT = new ShornRequirement();
    public static final GrowthStageRequirement GROWTH_STAGE_REQUIREMENT = new GrowthStageRequirement();
    public static final NicknameRequirement NICKNAME_REQUIREMENT = new NicknameRequirement();
    /**
     * Minimum and maximum level each get their own type and instance. They sit beside
     * LEVEL_REQUIREMENT in the spec system as three separate registrations.
     */
    public static final MinimumLevelRequirement MINIMUM_LEVEL_REQUIREMENT = new MinimumLevelRequirement();
    public static final MaximumLevelRequirement MAXIMUM_LEVEL_REQUIREMENT = new MaximumLevelRequirement();
    public static final ExpRequirement EXP_REQUIREMENT = new ExpRequirement();
    public static final WildRequirement WILD_REQUIREMENT = new WildRequirement();
    public static final UnbreedableRequirement UNBREEDABLE_REQUIREMENT = new UnbreedableRequirement();

    /**
     * RESET_IVS and RESET_EVS are standalone types and do not take a BattleStatsType, unlike the
     * per-stat IV and EV constants above.
     */
    public static final ResetIVsRequirement RESET_IVS_REQUIREMENT = new ResetIVsRequirement();
    public static final ResetEVsRequirement RESET_EVS_REQUIREMENT = new ResetEVsRequirement();
    public static final NoDropsRequirement NO_DROPS_REQUIREMENT = new NoDropsRequirement();
    /**
     * EGG_GROUP_REQUIREMENT is the last plain requirement before the position constants. In init
     * it is also the last one registered before them.
     */
    public static final EggGroupRequirement EGG_GROUP_REQUIREMENT = new EggGroupRequirement();

    // Helpful positional specs for Pixelmon entities
    public static final PositionRequirement X_POS_REQUIREMENT = new PositionRequirement(
        Sets.newHashSet("x"),
        (arg, entity) -> entity.setPos(NumberHelper.parseDouble(arg).orElse(0D), entity.getY(), entity.getZ())
    );

    /**
     * Same pattern as the x requirement. Only y is replaced, while x and z are read back from the
     * entity so they stay put. An argument such as 64 sets y to 64.0. One that parseDouble cannot
     * read yields an empty result, and orElse(0D) then sets y to 0.0.
     */
    public static final PositionRequirement Y_POS_REQUIREMENT = new PositionRequirement(
        Sets.newHashSet("y"),
        (arg, entity) -> entity.setPos(entity.getX(), NumberHelper.parseDouble(arg).orElse(0D), entity.getZ())
    );

    /**
     * x and y are read from the entity before setPos, so only z moves. For -3.5 the entity goes to
     * (x, y, -3.5), and for unreadable text it goes to (x, y, 0.0).
     */
    public static final PositionRequirement Z_POS_REQUIREMENT = new PositionRequirement(
        Sets.newHashSet("z"),
        (arg, entity) -> entity.setPos(entity.getX(), entity.getY(), NumberHelper.parseDouble(arg).orElse(0D))
    );

    /**
     * Looks the level up from the argument with WorldHelper.findLevel. When none is found it falls
     * back to entity.level, so an unknown name leaves the entity in its current level. The
     * coordinate requirements behave differently and fall back to 0.
     */
    public static final PositionRequirement WORLD_POS_REQUIREMENT = new PositionRequirement(
        Sets.newHashSet("world"),
        (arg, entity) -> entity.setLevel(WorldHelper.findLevel(arg).orElse(entity.level))
    );

    // Stat Requirements
    public static final StatsRequirement HP_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.HP);
    /**
     * Stat requirements follow the IV and EV families, with one StatsRequirement per
     * BattleStatsType. The constant names spell DEFENCE while the enum value is DEFENSE, so search
     * both spellings.
     */
    public static final StatsRequirement ATTACK_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.ATTACK);
    public static final StatsRequirement DEFENCE_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.DEFENSE);
    public static final StatsRequirement SPECIAL_ATTACK_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final StatsRequirement SPECIAL_DEFENCE_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final StatsRequirement SPEED_STAT_REQUIREMENT = new StatsRequirement(BattleStatsType.SPEED);

    /**
     * StatsModifyRequirement set, one per stat. init registers it right after the six
     * StatsRequirement constants, keeping the same stat order.
     */
    public static final StatsModifyRequirement MOD_HP_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.HP);
    public static final StatsModifyRequirement MOD_ATTACK_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.ATTACK);
    public static final StatsModifyRequirement MOD_DEFENCE_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.DEFENSE);
    public static final StatsModifyRequirement MOD_SPECIAL_ATTACK_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.SPECIAL_ATTACK);
    public static final StatsModifyRequirement MOD_SPECIAL_DEFENCE_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.SPECIAL_DEFENSE);
    public static final StatsModifyRequirement MOD_SPEED_STAT_REQUIREMENT = new StatsModifyRequirement(BattleStatsType.SPEED);

    /**
     * Unbattleable, undexable and random species are plain no-argument requirements. They are
     * registered together after the stat-modify block.
     */
    public static final UnbattleableRequirement UNBATTLEABLE_REQUIREMENT = new UnbattleableRequirement();
    public static final UndexableRequirement UNDEXABLE_REQUIREMENT = new UndexableRequirement();
    public static final RandomSpeciesRequirement RANDOM_SPECIES_REQUIREMENT = new RandomSpeciesRequirement();
    /**
     * These three come from the friendship subpackage. FRIENDSHIP, MAXIMUM and MINIMUM are
     * distinct types, and each needs its own register line.
     */
    public static final FriendshipRequirement FRIENDSHIP_REQUIREMENT = new FriendshipRequirement();
    public static final MaximumFriendshipRequirement MAXIMUM_FRIENDSHIP_REQUIREMENT = new MaximumFriendshipRequirement();
    public static final MinimumFriendshipRequirement MINIMUM_FRIENDSHIP_REQUIREMENT = new MinimumFriendshipRequirement();

    /**
     * A base ShaderRequirement plus three shader requirement types from the shader subpackage. All
     * four are registered consecutively in init.
     */
    public static final ShaderRequirement SHADER_REQUIREMENT = new ShaderRequirement();
    public static final CelShaderRequirement CEL_SHADER_REQUIREMENT = new CelShaderRequirement();
    public static final RainbowShaderRequirement RAINBOW_SHADER_REQUIREMENT = new RainbowShaderRequirement();
    public static final BlackAndWhiteShaderRequirement BLACK_AND_WHITE_SHADER_REQUIREMENT = new BlackAndWhiteShaderRequirement();
    /**
     * The Gimmighoul coins and size requirements are registered after the shader block, in this
     * order.
     */
    public static final GimmighoulCoinsGivenRequirement GIMMIGHOUL_COINS_GIVEN_REQUIREMENT = new GimmighoulCoinsGivenRequirement();
    public static final SizeRequirement SIZE_REQUIREMENT = new SizeRequirement();

    /**
     * The final two constants. init registers them last, after SIZE_REQUIREMENT.
     */
    public static final MovePPRequirement MOVE_PP_REQUIREMENT = new MovePPRequirement();
    public static final EggCyclesRequirement EGG_CYCLES_REQUIREMENT = new EggCyclesRequirement();

    /**
     * Registers every constant above, plus one inline boss requirement, with
     * PokemonSpecificationProxy. Each call passes the shared field instance, so what gets
     * registered is the same object that other code reaches through these fields. The call order
     * differs from the declaration order. Logical operators go first, the inline boss requirement
     * comes straight after BOSS_REQUIREMENT, and the position requirements come after
     * EGG_GROUP_REQUIREMENT.
     */
    public static void init() {
        // Logical Operators
        PokemonSpecificationProxy.register(LOGICAL_AND_REQUIREMENT);
        // NOT is registered between AND and OR. These three are the only registrations made before
        // the boss requirements.
        PokemonSpecificationProxy.register(LOGICAL_NOT_REQUIREMENT);
        PokemonSpecificationProxy.register(LOGICAL_OR_REQUIREMENT);

        // Boss requirement, plus a boolean form that only matches and applies on entities
        PokemonSpecificationProxy.register(BOSS_REQUIREMENT);
        // Builds a Boolean requirement with the aliases isboss and areyouaboss, and this class
        // keeps no reference to it. Against plain Pokémon data the matcher returns false for every
        // value and the applier does nothing. On an entity, a value of true matches when
        // isBossPokemon() is true. Applying true sets a tier from
        // BossTierRegistry.getRandomBossTier(), which is called again on each apply. A value of
        // false matches non-boss entities and applies BossTierRegistry.NOT_BOSS.
        PokemonSpecificationProxy.register(
            PokemonSpecificationProxy.requirementBuilder(Boolean.class)
                .aliases("isboss", "areyouaboss")
                .booleanParser()
                .dataMatcher((pokemon, aBoolean) -> false)
                .dataApplier((pokemon, aBoolean) -> {})
                .minecraftMatcher((pixelmonEntity, isBoss) -> pixelmonEntity.isBossPokemon() == isBoss)
                .minecraftApplier((pixelmonEntity, isBoss) -> pixelmonEntity.setBossTier(isBoss ? BossTierRegistry.getRandomBossTier() : BossTierRegistry.NOT_BOSS))
                .build()
        );

        // Pixelmon-specific Requirements
        PokemonSpecificationProxy.register(LEGEND_REQUIREMENT);
        // Plain requirements registered one per line, following the order in which their fields
        // are declared, from LEGEND through STATUS.
        PokemonSpecificationProxy.register(PALETTE_REQUIREMENT);
        PokemonSpecificationProxy.register(SHINY_REQUIREMENT);
        PokemonSpecificationProxy.register(ULTRA_BEAST_REQUIREMENT);
        PokemonSpecificationProxy.register(FOSSIL_REQUIREMENT);
        PokemonSpecificationProxy.register(SPECIES_REQUIREMENT);
        PokemonSpecificationProxy.register(UNTRADEABLE_REQUIREMENT);
        PokemonSpecificationProxy.register(GENERATION_REQUIREMENT);
        // The mega evolution pair is registered back to back, matching their adjacent field
        // declarations.
        PokemonSpecificationProxy.register(CAN_MEGA_EVOLVE_REQUIREMENT);
        PokemonSpecificationProxy.register(IS_MEGA_EVOLVED_REQUIREMENT);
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
        // Gigantamax factor is registered before Gigantamax, as the fields are declared.
        PokemonSpecificationProxy.register(GIGANTAMAX_FACTOR_REQUIREMENT);
        PokemonSpecificationProxy.register(GIGANTAMAX_REQUIREMENT);
        PokemonSpecificationProxy.register(RIBBON_REQUIREMENT);
        PokemonSpecificationProxy.register(CROWNED_REQUIREMENT);
        PokemonSpecificationProxy.register(PRIMAL_EVOLUTION_REQUIREMENT);
        PokemonSpecificationProxy.register(ULTRA_BURST_REQUIREMENT);
        PokemonSpecificationProxy.register(STATUS_REQUIREMENT);
        // Six IV requirements in the order HP, attack, defense, special attack, special defense
        // and speed. The modify-IV, EV and modify-EV blocks below keep this stat order.
        PokemonSpecificationProxy.register(IV_HP_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_SPECIAL_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_SPECIAL_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(IV_SPEED_REQUIREMENT);
        // The modify-IV set comes directly after the six IV requirements.
        PokemonSpecificationProxy.register(MOD_IV_HP_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_SPECIAL_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_SPECIAL_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_IV_SPEED_REQUIREMENT);
        // EV requirements, in the same six-stat order as the IV blocks.
        PokemonSpecificationProxy.register(EV_HP_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_SPECIAL_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_SPECIAL_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(EV_SPEED_REQUIREMENT);
        // Modify-EV requirements, which end the per-stat IV and EV registrations.
        PokemonSpecificationProxy.register(MOD_EV_HP_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_SPECIAL_ATTACK_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_SPECIAL_DEFENSE_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_EV_SPEED_REQUIREMENT);
        // From here to EGG_GROUP the register calls follow the field declaration order, starting
        // at UNCATCHABLE.
        PokemonSpecificationProxy.register(UNCATCHABLE_REQUIREMENT);
        PokemonSpecificationProxy.register(ORIGINAL_TRAINER_NAME_REQUIREMENT);
        PokemonSpecificationProxy.register(GROWTH_REQUIREMENT);
        PokemonSpecificationProxy.register(HELD_ITEM_REQUIREMENT);
        PokemonSpecificationProxy.register(MOVE_REQUIREMENT);
        PokemonSpecificationProxy.register(COMPATIBLE_MOVE_REQUIREMENT);
        PokemonSpecificationProxy.register(HIDDEN_ABILITY_REQUIREMENT);
        PokemonSpecificationProxy.register(AI_REQUIREMENT);
        PokemonSpecificationProxy.register(CLONE_REQUIREMENT);
        PokemonSpecificationProxy.register(LAKE_TRIO_REQUIREMENT);
        PokemonSpecificationProxy.register(NUGGETS_FED_REQUIREMENT);
        PokemonSpecificationProxy.register(SHORN_REQUIREMENT);
        PokemonSpecificationProxy.register(GROWTH_STAGE_REQUIREMENT);
        PokemonSpecificationProxy.register(NICKNAME_REQUIREMENT);
        // Minimum and maximum level are registered separately from LEVEL_REQUIREMENT, which was
        // registered earlier with the first block.
        PokemonSpecificationProxy.register(MINIMUM_LEVEL_REQUIREMENT);
        PokemonSpecificationProxy.register(MAXIMUM_LEVEL_REQUIREMENT);
        PokemonSpecificationProxy.register(EXP_REQUIREMENT);
        PokemonSpecificationProxy.register(WILD_REQUIREMENT);
        PokemonSpecificationProxy.register(UNBREEDABLE_REQUIREMENT);
        // The reset requirements are registered next to each other, before no drops and egg group.
        PokemonSpecificationProxy.register(RESET_IVS_REQUIREMENT);
        PokemonSpecificationProxy.register(RESET_EVS_REQUIREMENT);
        PokemonSpecificationProxy.register(NO_DROPS_REQUIREMENT);
        PokemonSpecificationProxy.register(EGG_GROUP_REQUIREMENT);

        // Positional requirements act on entities only
        PokemonSpecificationProxy.register(X_POS_REQUIREMENT);
        // Y and Z follow X. Each position constant carries its own one-entry alias set from its
        // field: x, y, z or world.
        PokemonSpecificationProxy.register(Y_POS_REQUIREMENT);
        PokemonSpecificationProxy.register(Z_POS_REQUIREMENT);
        // The world requirement is registered with the coordinate ones, but its applier changes
        // the entity's level through setLevel rather than its coordinates.
        PokemonSpecificationProxy.register(WORLD_POS_REQUIREMENT);
        PokemonSpecificationProxy.register(EGG_REQUIREMENT);

        // StatsRequirement constants in the order HP, attack, defence, special attack, special
        // defence and speed.
        PokemonSpecificationProxy.register(HP_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(ATTACK_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(DEFENCE_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(SPECIAL_ATTACK_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(SPECIAL_DEFENCE_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(SPEED_STAT_REQUIREMENT);
        // StatsModifyRequirement constants, in the same stat order as the block just above.
        PokemonSpecificationProxy.register(MOD_HP_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_ATTACK_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_DEFENCE_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_SPECIAL_ATTACK_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_SPECIAL_DEFENCE_STAT_REQUIREMENT);
        PokemonSpecificationProxy.register(MOD_SPEED_STAT_REQUIREMENT);

        // Unbattleable, undexable and random species, registered in their declaration order.
        PokemonSpecificationProxy.register(UNBATTLEABLE_REQUIREMENT);
        PokemonSpecificationProxy.register(UNDEXABLE_REQUIREMENT);
        PokemonSpecificationProxy.register(RANDOM_SPECIES_REQUIREMENT);
        // The friendship family is registered in the order base, maximum, minimum, which matches
        // how the fields are declared.
        PokemonSpecificationProxy.register(FRIENDSHIP_REQUIREMENT);
        PokemonSpecificationProxy.register(MAXIMUM_FRIENDSHIP_REQUIREMENT);
        PokemonSpecificationProxy.register(MINIMUM_FRIENDSHIP_REQUIREMENT);
        // The base shader requirement comes first, then cel, rainbow and black-and-white.
        PokemonSpecificationProxy.register(SHADER_REQUIREMENT);
        PokemonSpecificationProxy.register(CEL_SHADER_REQUIREMENT);
        PokemonSpecificationProxy.register(RAINBOW_SHADER_REQUIREMENT);
        PokemonSpecificationProxy.register(BLACK_AND_WHITE_SHADER_REQUIREMENT);
        // Gimmighoul coins and size come after the shader block, as they are declared.
        PokemonSpecificationProxy.register(GIMMIGHOUL_COINS_GIVEN_REQUIREMENT);
        PokemonSpecificationProxy.register(SIZE_REQUIREMENT);

        // The last two registrations, MOVE_PP and EGG_CYCLES, in the same order as their fields.
        PokemonSpecificationProxy.register(MOVE_PP_REQUIREMENT);
        PokemonSpecificationProxy.register(EGG_CYCLES_REQUIREMENT);
    }
}
