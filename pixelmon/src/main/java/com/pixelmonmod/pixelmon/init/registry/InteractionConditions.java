/*
 * Declares one public constant for each NPC interaction condition kind, each an
 * InteractionConditionType built from that condition class's CODEC. All but one constant also pass
 * a no-argument factory that builds a sample instance of the condition from fixed values. The
 * constants are initialised in declaration order when the class is first loaded. No constant reads
 * another, so reordering them changes no value. The logic and constant conditions near the top use
 * a wildcard type argument, while the rest name their concrete condition class so callers get a
 * typed InteractionConditionType back.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysFalseInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.AlwaysTrueInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.block.BlockIsOneOfInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.calendar.CooldownInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.calendar.MonthIsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item.ContainsItemInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item.ItemIsOneOfInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item.ItemsEqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.item.ItemsTagsMatchInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalANDInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalNANDInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalNORInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalNOTInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalORInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalXNORInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.logic.LogicalXORInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.EqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.GreaterThanInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.GreaterThanOrEqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.InRangeExclusiveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.InRangeInclusiveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.LessThanInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.LessThanOrEqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.NotEqualInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.NumberListContainsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.math.RandomChanceInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.player.HasCompletedResearchInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.player.HasResearchInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.CanBattleInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.HasPokemonInPartyInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.OwnsBattlePokemonInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.ParticipantOwnsBattlePokemonInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.SpecMatchesEntityInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.SpecMatchesInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.attack.AttackIsOneOfInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon.attack.SlicingMoveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.recipe.RecipeMatchesInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringCompareCaseInsensitiveInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringCompareInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringContainsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.text.StringListContainsInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.world.StructureIsOneOfInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player.PlayerContextDataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.text.ConstantStringDataProvider;
import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.registries.PixelmonResearch;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.core.HolderSet;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * Registry for all of our {@link InteractionConditionType}s. By their very nature these are the predicates that decide when an action within the interaction system
 * can run. They can be nested in data to combine ideas. See the individual condition class to know more about each.
 */
public class InteractionConditions {

    /**
     * The sample factory is the method reference AlwaysTrueInteractionCondition::of, so the sample
     * carries no captured values. The constant is typed with a wildcard, so code that needs the
     * concrete condition type must cast.
     */
    public static final InteractionConditionType<?> TRUE = InteractionConditionType.of(AlwaysTrueInteractionCondition.CODEC, AlwaysTrueInteractionCondition::of);

    /**
     * This mirrors TRUE. The only difference is the condition class, whose CODEC and sample
     * factory are taken together so they always describe the same class.
     */
    public static final InteractionConditionType<?> FALSE = InteractionConditionType.of(AlwaysFalseInteractionCondition.CODEC, AlwaysFalseInteractionCondition::of);

    /**
     * The sample comes from the class's own of method rather than from a lambda with values.
     * Whatever default contents that method gives the sample AND condition are decided inside
     * LogicalANDInteractionCondition.
     */
    public static final InteractionConditionType<?> LOGICAL_AND = InteractionConditionType.of(LogicalANDInteractionCondition.CODEC, LogicalANDInteractionCondition::of);

    /**
     * This is built the same way as LOGICAL_AND, from the OR class's CODEC and its of factory.
     */
    public static final InteractionConditionType<?> LOGICAL_OR = InteractionConditionType.of(LogicalORInteractionCondition.CODEC, LogicalORInteractionCondition::of);

    /**
     * Unlike the other logic constants, the sample factory here is alwaysTrue rather than of. The
     * sample NOT condition is therefore whatever that named helper returns.
     */
    public static final InteractionConditionType<?> LOGICAL_NOT = InteractionConditionType.of(LogicalNOTInteractionCondition.CODEC, LogicalNOTInteractionCondition::alwaysTrue);

    /**
     * XOR follows the same codec-plus-of pattern as the other binary logic constants.
     */
    public static final InteractionConditionType<?> LOGICAL_XOR = InteractionConditionType.of(LogicalXORInteractionCondition.CODEC, LogicalXORInteractionCondition::of);

    /**
     * NOR is registered with its own codec and of factory, kept separate from OR and NOT.
     */
    public static final InteractionConditionType<?> LOGICAL_NOR = InteractionConditionType.of(LogicalNORInteractionCondition.CODEC, LogicalNORInteractionCondition::of);

    /**
     * NAND is registered with its own codec and of factory, kept separate from AND and NOT.
     */
    public static final InteractionConditionType<?> LOGICAL_NAND = InteractionConditionType.of(LogicalNANDInteractionCondition.CODEC, LogicalNANDInteractionCondition::of);

    /**
     * XNOR is the last wildcard-typed constant. From GREATER_THAN on, each constant names its
     * concrete condition class as the type argument.
     */
    public static final InteractionConditionType<?> LOGICAL_XNOR = InteractionConditionType.of(LogicalXNORInteractionCondition.CODEC, LogicalXNORInteractionCondition::of);

    /**
     * The sample is built from the two numbers 1 and 10. Which number is the checked value and
     * which is the bound is decided inside GreaterThanInteractionCondition, not here.
     */
    public static final InteractionConditionType<GreaterThanInteractionCondition> GREATER_THAN = InteractionConditionType.of(GreaterThanInteractionCondition.CODEC, () -> GreaterThanInteractionCondition.of(1, 10));

    /**
     * This has the same 1 and 10 sample as GREATER_THAN. The two constants differ only in the
     * condition class and codec they carry.
     */
    public static final InteractionConditionType<GreaterThanOrEqualInteractionCondition> GREATER_THAN_OR_EQUAL = InteractionConditionType.of(GreaterThanOrEqualInteractionCondition.CODEC, () -> GreaterThanOrEqualInteractionCondition.of(1, 10));

    /**
     * The fixed sample numbers 1 and 10 are shared by every two-number comparison constant in this
     * file.
     */
    public static final InteractionConditionType<LessThanInteractionCondition> LESS_THAN = InteractionConditionType.of(LessThanInteractionCondition.CODEC, () -> LessThanInteractionCondition.of(1, 10));

    /**
     * The sample is again 1 and 10. Keeping the codec and the factory from the same class keeps
     * the constant's type argument consistent with both.
     */
    public static final InteractionConditionType<LessThanOrEqualInteractionCondition> LESS_THAN_OR_EQUAL = InteractionConditionType.of(LessThanOrEqualInteractionCondition.CODEC, () -> LessThanOrEqualInteractionCondition.of(1, 10));

    /**
     * The sample numbers 1 and 10 differ from each other. The lambda builds a fresh instance each
     * time the factory is invoked.
     */
    public static final InteractionConditionType<EqualInteractionCondition> EQUAL = InteractionConditionType.of(EqualInteractionCondition.CODEC, () -> EqualInteractionCondition.of(1, 10));

    /**
     * NOT_EQUAL shares the 1 and 10 sample used by EQUAL.
     */
    public static final InteractionConditionType<NotEqualInteractionCondition> NOT_EQUAL = InteractionConditionType.of(NotEqualInteractionCondition.CODEC, () -> NotEqualInteractionCondition.of(1, 10));

    /**
     * Range conditions take three numbers, here 1, 10 and 5. How they map to lower bound, upper
     * bound and tested value is defined by the condition class.
     */
    public static final InteractionConditionType<InRangeInclusiveInteractionCondition> IN_RANGE_INCLUSIVE = InteractionConditionType.of(InRangeInclusiveInteractionCondition.CODEC, () -> InRangeInclusiveInteractionCondition.of(1, 10, 5));

    /**
     * The sample values match IN_RANGE_INCLUSIVE exactly. Only the condition class, and so its
     * handling of the end points, differs.
     */
    public static final InteractionConditionType<InRangeExclusiveInteractionCondition> IN_RANGE_EXCLUSIVE = InteractionConditionType.of(InRangeExclusiveInteractionCondition.CODEC, () -> InRangeExclusiveInteractionCondition.of(1, 10, 5));

    /**
     * The sample pairs the single number 1 with the list 1, 2, 3. List.of returns an unmodifiable
     * list, so the sample's list cannot be changed after construction.
     */
    public static final InteractionConditionType<NumberListContainsInteractionCondition> NUMBER_LIST_CONTAINS = InteractionConditionType.of(NumberListContainsInteractionCondition.CODEC, () -> NumberListContainsInteractionCondition.of(1, List.of(1, 2, 3)));

    /**
     * Both sample strings are the same literal "test".
     */
    public static final InteractionConditionType<StringCompareInteractionCondition> STRING_COMPARE = InteractionConditionType.of(StringCompareInteractionCondition.CODEC, () -> StringCompareInteractionCondition.of("test", "test"));

    /**
     * This uses the same "test" and "test" sample as STRING_COMPARE. The separate class carries
     * the case-insensitive comparison.
     */
    public static final InteractionConditionType<StringCompareCaseInsensitiveInteractionCondition> STRING_COMPARE_CASE_INSENSITIVE = InteractionConditionType.of(StringCompareCaseInsensitiveInteractionCondition.CODEC, () -> StringCompareCaseInsensitiveInteractionCondition.of("test", "test"));

    /**
     * The sample is two "test" strings. Which one is searched inside the other is defined by
     * StringContainsInteractionCondition.
     */
    public static final InteractionConditionType<StringContainsInteractionCondition> STRING_CONTAINS = InteractionConditionType.of(StringContainsInteractionCondition.CODEC, () -> StringContainsInteractionCondition.of("test", "test"));

    /**
     * The sample list holds "test" twice. Duplicates are allowed in a List.of list, and this list
     * is unmodifiable.
     */
    public static final InteractionConditionType<StringListContainsInteractionCondition> STRING_LIST_CONTAINS = InteractionConditionType.of(StringListContainsInteractionCondition.CODEC, () -> StringListContainsInteractionCondition.of("test", List.of("test", "test")));

    /**
     * The lambda creates two new apple stacks of count 1 on each call. The sample never shares one
     * ItemStack instance with another sample.
     */
    public static final InteractionConditionType<ItemsEqualInteractionCondition> ITEMS_EQUAL = InteractionConditionType.of(ItemsEqualInteractionCondition.CODEC, () -> ItemsEqualInteractionCondition.of(new ItemStack(Items.APPLE, 1), new ItemStack(Items.APPLE, 1)));

    /**
     * HolderSet.direct() called with no arguments gives an empty holder set. The sample therefore
     * pairs an empty set of items with an apple stack of count 1.
     */
    public static final InteractionConditionType<ItemIsOneOfInteractionCondition> ITEM_IS_ONE_OF = InteractionConditionType.of(ItemIsOneOfInteractionCondition.CODEC, () -> ItemIsOneOfInteractionCondition.of(HolderSet.direct(), new ItemStack(Items.APPLE, 1)));

    /**
     * This matches ITEM_IS_ONE_OF but for blocks. It pairs an empty direct holder set with the
     * default block state of stone.
     */
    public static final InteractionConditionType<BlockIsOneOfInteractionCondition> BLOCK_IS_ONE_OF = InteractionConditionType.of(BlockIsOneOfInteractionCondition.CODEC, () -> BlockIsOneOfInteractionCondition.of(HolderSet.direct(), Blocks.STONE.defaultBlockState()));

    /**
     * This is the only constant built with the constructor, not InteractionConditionType.of. It is
     * given just the CODEC and no sample factory.
     */
    public static final InteractionConditionType<ContainsItemInteractionCondition> CONTAINS_ITEM = new InteractionConditionType<>(ContainsItemInteractionCondition.CODEC);

    /**
     * Like ITEMS_EQUAL, each call builds two fresh apple stacks of count 1.
     */
    public static final InteractionConditionType<ItemsTagsMatchInteractionCondition> ITEM_TAGS_MATCH = InteractionConditionType.of(ItemsTagsMatchInteractionCondition.CODEC, () -> ItemsTagsMatchInteractionCondition.of(new ItemStack(Items.APPLE, 1), new ItemStack(Items.APPLE, 1)));

    /**
     * The sample chance is the single double 0.3.
     */
    public static final InteractionConditionType<RandomChanceInteractionCondition> RANDOM_CHANCE = InteractionConditionType.of(RandomChanceInteractionCondition.CODEC, () -> RandomChanceInteractionCondition.of(0.3));

    /**
     * The sample refers to one resource location, built through ResourceLocationHelper.of from the
     * text "minecraft:crafting_table".
     */
    public static final InteractionConditionType<RecipeMatchesInteractionCondition> RECIPE_MATCHES = InteractionConditionType.of(RecipeMatchesInteractionCondition.CODEC, () -> RecipeMatchesInteractionCondition.of(ResourceLocationHelper.of("minecraft:crafting_table")));

    /**
     * The sample holds a one-element unmodifiable list containing the location
     * "minecraft:village".
     */
    public static final InteractionConditionType<StructureIsOneOfInteractionCondition> STRUCTURE_IS_ONE_OF = InteractionConditionType.of(StructureIsOneOfInteractionCondition.CODEC, () -> StructureIsOneOfInteractionCondition.of(List.of(ResourceLocationHelper.of("minecraft:village"))));

    /**
     * The sample spec is the plain string "shiny". Parsing and matching happen inside
     * SpecMatchesInteractionCondition.
     */
    public static final InteractionConditionType<SpecMatchesInteractionCondition> SPEC_MATCHES = InteractionConditionType.of(SpecMatchesInteractionCondition.CODEC, () -> SpecMatchesInteractionCondition.of("shiny"));

    /**
     * This uses the same "shiny" sample as SPEC_MATCHES. It is a separate class and codec with its
     * own matching.
     */
    public static final InteractionConditionType<SpecMatchesEntityInteractionCondition> SPEC_MATCHES_ENTITY = InteractionConditionType.of(SpecMatchesEntityInteractionCondition.CODEC, () -> SpecMatchesEntityInteractionCondition.of("shiny"));

    /**
     * The month is given as the text "September" rather than as a number or enum. Any conversion
     * is left to MonthIsInteractionCondition.
     */
    public static final InteractionConditionType<MonthIsInteractionCondition> MONTH_IS = InteractionConditionType.of(MonthIsInteractionCondition.CODEC, () -> MonthIsInteractionCondition.of("September"));

    /**
     * The sample takes four arguments: a player context provider keyed "example", a location from
     * ResourceLocationHelper.pixelmon("example"), and the length 10 with TimeUnit.SECONDS. That
     * length is ten seconds.
     */
    public static final InteractionConditionType<CooldownInteractionCondition> ON_COOLDOWN = InteractionConditionType.of(CooldownInteractionCondition.CODEC, () -> CooldownInteractionCondition.of(PlayerContextDataProvider.of("example"), ResourceLocationHelper.pixelmon("example"), 10, TimeUnit.SECONDS));

    /**
     * The subject is supplied through a PlayerContextDataProvider keyed "example" rather than a
     * fixed player, so the player is resolved from interaction context.
     */
    public static final InteractionConditionType<CanBattleInteractionCondition> CAN_BATTLE = InteractionConditionType.of(CanBattleInteractionCondition.CODEC, () -> CanBattleInteractionCondition.of(PlayerContextDataProvider.of("example")));

    /**
     * Two providers are combined here. The player comes from context key "example" and the spec
     * text comes from a ConstantStringDataProvider holding "shiny".
     */
    public static final InteractionConditionType<HasPokemonInPartyInteractionCondition> HAS_POKEMON_IN_PARTY = InteractionConditionType.of(HasPokemonInPartyInteractionCondition.CODEC, () -> HasPokemonInPartyInteractionCondition.of(PlayerContextDataProvider.of("example"), ConstantStringDataProvider.of("shiny")));

    /**
     * The sample checks the research entry PixelmonResearch.PICK_STARTER for the player found
     * under context key "example".
     */
    public static final InteractionConditionType<HasResearchInteractionCondition> HAS_RESEARCH = InteractionConditionType.of(HasResearchInteractionCondition.CODEC, () -> HasResearchInteractionCondition.of(PlayerContextDataProvider.of("example"), PixelmonResearch.PICK_STARTER));

    /**
     * This uses the same player provider and research entry as HAS_RESEARCH, but in a separate
     * class for completion.
     */
    public static final InteractionConditionType<HasCompletedResearchInteractionCondition> HAS_COMPLETED_RESEARCH = InteractionConditionType.of(HasCompletedResearchInteractionCondition.CODEC, () -> HasCompletedResearchInteractionCondition.of(PlayerContextDataProvider.of("example"), PixelmonResearch.PICK_STARTER));

    /**
     * The sample list holds one location, built by ResourceLocationHelper.pixelmon from "tackle".
     */
    public static final InteractionConditionType<AttackIsOneOfInteractionCondition> ATTACK_IS_ONE_OF = InteractionConditionType.of(AttackIsOneOfInteractionCondition.CODEC, () -> AttackIsOneOfInteractionCondition.of(List.of(ResourceLocationHelper.pixelmon("tackle"))));

    /**
     * The sample selects BattleAnimationSubject.USER as the battle subject to test.
     */
    public static final InteractionConditionType<OwnsBattlePokemonInteractionCondition> OWNS_BATTLE_POKEMON = InteractionConditionType.of(OwnsBattlePokemonInteractionCondition.CODEC, () -> OwnsBattlePokemonInteractionCondition.of(BattleAnimationSubject.USER));

    /**
     * This uses the same USER subject sample as OWNS_BATTLE_POKEMON, but a separate condition
     * class.
     */
    public static final InteractionConditionType<ParticipantOwnsBattlePokemonInteractionCondition> PARTICIPANT_OWNS_BATTLE_POKEMON = InteractionConditionType.of(ParticipantOwnsBattlePokemonInteractionCondition.CODEC, () -> ParticipantOwnsBattlePokemonInteractionCondition.of(BattleAnimationSubject.USER));

    /**
     * Like the constant and logic conditions, the sample factory is a method reference to the
     * class's own of method. It closes the list of constants.
     */
    public static final InteractionConditionType<SlicingMoveInteractionCondition> SLICING_MOVE = InteractionConditionType.of(SlicingMoveInteractionCondition.CODEC, SlicingMoveInteractionCondition::of);

}
