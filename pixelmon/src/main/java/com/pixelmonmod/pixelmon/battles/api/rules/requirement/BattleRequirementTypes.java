/*
 * Holds one shared type constant per requirement record, each built from that record's map codec.
 * Every requirement's type() returns its own constant from here, which links an instance back to
 * the codec that reads and writes it.
 */
package com.pixelmonmod.pixelmon.battles.api.rules.requirement;

/**
 * The battle requirement types the mod registers.
 */
public class BattleRequirementTypes {
    /**
     * A new requirement needs both a record with a static CODEC and a constant here, and its
     * type() must return that constant. The constant must match the record it wraps, or the
     * requirement would carry the wrong codec.
     */
    public static final BattleRequirementType<NoDuplicateItemsRequirement> NO_DUPLICATE_ITEMS = new BattleRequirementType<>(NoDuplicateItemsRequirement.CODEC);
    public static final BattleRequirementType<SpecBasedBanRequirement> SPEC_BASED_BAN = new BattleRequirementType<>(SpecBasedBanRequirement.CODEC);
    public static final BattleRequirementType<SpecBasedAllowListRequirement> SPEC_BASED_ALLOW_LIST = new BattleRequirementType<>(SpecBasedAllowListRequirement.CODEC);
    public static final BattleRequirementType<LogicalAndRequirement> LOGICAL_AND = new BattleRequirementType<>(LogicalAndRequirement.CODEC);
    public static final BattleRequirementType<LogicalOrRequirement> LOGICAL_OR = new BattleRequirementType<>(LogicalOrRequirement.CODEC);
    public static final BattleRequirementType<ItemBanRequirement> ITEM_BAN = new BattleRequirementType<>(ItemBanRequirement.CODEC);
    public static final BattleRequirementType<NoDuplicateSpecsRequirement> NO_DUPLICATE_SPECS = new BattleRequirementType<>(NoDuplicateSpecsRequirement.CODEC);
    public static final BattleRequirementType<NoDuplicateSpeciesRequirement> NO_DUPLICATE_SPECIES = new BattleRequirementType<>(NoDuplicateSpeciesRequirement.CODEC);
    public static final BattleRequirementType<SpeedRequirement> SPEED = new BattleRequirementType<>(SpeedRequirement.CODEC);
    public static final BattleRequirementType<MonotypeRequirement> MONOTYPE = new BattleRequirementType<>(MonotypeRequirement.CODEC);
}
