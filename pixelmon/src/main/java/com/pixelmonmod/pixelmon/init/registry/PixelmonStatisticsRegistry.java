/*
 * Declares the mod's custom player statistics and makes each one display with a chosen formatter.
 * Every constant calls makeCustomStat, which queues an id in the CUSTOM_STATS deferred register
 * and records that id's formatter in FORMATTERS. Static initialization runs these calls in
 * declaration order, so both the register and the map must exist before the first call. When
 * RegisterEvent fires for the custom stat registry, the low-priority bindFormatters handler
 * creates each Stat through Stats.CUSTOM with its recorded formatter, and later lookups of the
 * same id reuse that Stat. Each constant's Supplier yields its id only after that registry has
 * been filled.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.stats.StatFormatter;
import net.minecraft.stats.StatType;
import net.minecraft.stats.Stats;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "pixelmon", bus = EventBusSubscriber.Bus.MOD)
public class PixelmonStatisticsRegistry {
    /**
     * Queues stat types under the "pixelmon" namespace. A stat type groups stats over the values
     * of another registry, the way vanilla counts per item or per block. A DeferredRegister adds
     * its queued entries to the game only after its register method is given an event bus, which
     * nothing in this class does.
     */
    public static final DeferredRegister<StatType<?>> STAT_TYPES = DeferredRegister.create(Registries.STAT_TYPE, "pixelmon");
    /**
     * Holds the ids of the custom stats, the kind vanilla uses for counters keyed by a bare
     * ResourceLocation, such as distance walked. Java runs static initializers in text order, so
     * this register must be declared above the stat fields. Otherwise makeCustomStat would call
     * register on a null field, and class initialization would fail with an
     * ExceptionInInitializerError. A DeferredRegister refuses new entries once it has handled its
     * RegisterEvent, so this class must be initialized before then.
     */
    public static final DeferredRegister<ResourceLocation> CUSTOM_STATS = DeferredRegister.create(Registries.CUSTOM_STAT, "pixelmon");
    /**
     * The formatter of each custom stat id, bound to its stat once the ids are registered. Declared
     * above the stat fields for the same reason as CUSTOM_STATS.
     */
    private static final Map<ResourceLocation, StatFormatter> FORMATTERS = new LinkedHashMap<>();

    /**
     * Each constant is the handle NeoForge returns for one queued id. Its get() throws rather than
     * returning null until the custom stat registry has been filled, so handles are read only
     * after registration. To count something, the id from get() goes to Stats.CUSTOM.get, which
     * after bindFormatters returns the Stat already built with the formatter named on that line.
     */
    public static final Supplier<ResourceLocation> POKE_BALLS_THROWN = makeCustomStat("poke_balls_thrown", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> POKE_BALLS_THROWN_OUT_OF_BATTLE = makeCustomStat("poke_balls_thrown_out_of_battle", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> POKE_BALLS_THROWN_IN_BATTLE = makeCustomStat("poke_balls_thrown_in_battle", StatFormatter.DEFAULT);
    /**
     * StatFormatter.DEFAULT prints the stored integer unscaled with US digit grouping, so a count
     * of 12345 shows as 12,345.
     */
    public static final Supplier<ResourceLocation> MASTER_BALL_CAPTURES = makeCustomStat("master_ball_captures", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_CAPTURES_ATTEMPTED = makeCustomStat("pixelmon_captures_attempted", StatFormatter.DEFAULT);
    /**
     * The string passed here, not the field name, is the id under which each player's value is
     * saved and looked up. Renaming a field only affects Java code. Changing the string makes
     * values saved under the old id stop matching this stat.
     */
    public static final Supplier<ResourceLocation> PIXELMON_CAUGHT = makeCustomStat("pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> LEGENDARY_PIXELMON_CAUGHT = makeCustomStat("legendary_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MYTHICAL_PIXELMON_CAUGHT = makeCustomStat("mythical_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ULTRA_BEAST_PIXELMON_CAUGHT = makeCustomStat("ultra_beast_pixelmon_caught", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> PARADOX_PIXELMON_CAUGHT = makeCustomStat("paradox_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> HIDDEN_ABILITY_PIXELMON_CAUGHT = makeCustomStat("hidden_ability_pixelmon_caught", StatFormatter.DEFAULT);
    /**
     * Like every stat declared here, this is a single int per player, so its value cannot exceed
     * 2,147,483,647 whatever its name suggests.
     */
    public static final Supplier<ResourceLocation> HIGHEST_CATCH_COMBO = makeCustomStat("highest_catch_combo", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_RELEASED = makeCustomStat("pixelmon_released", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_WITH_RIBBONS_CAUGHT = makeCustomStat("pixelmon_with_ribbons_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> WILD_TRANSFORMED_DITTOS_CAUGHT = makeCustomStat("wild_transformed_dittos_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CRITICAL_CAPTURES = makeCustomStat("critical_captures", StatFormatter.DEFAULT);
    /**
     * Each id string also feeds the label on the vanilla statistics screen, which translates
     * "stat." plus the id with ':' turned into '.'. So an id pixelmon:alolan_pixelmon_caught needs
     * a language entry stat.pixelmon.alolan_pixelmon_caught, or the screen shows that key as plain
     * text.
     */
    public static final Supplier<ResourceLocation> ALOLAN_PIXELMON_CAUGHT = makeCustomStat("alolan_pixelmon_caught", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> GALARIAN_PIXELMON_CAUGHT = makeCustomStat("galarian_pixelmon_caught", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> HISUIAN_PIXELMON_CAUGHT = makeCustomStat("hisuian_pixelmon_caught", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> PALDEAN_PIXELMON_CAUGHT = makeCustomStat("paldean_pixelmon_caught", StatFormatter.DEFAULT);
    /**
     * The palette stats below are separate ids, and nothing in this class sums them or relates
     * them to one another.
     */
    public static final Supplier<ResourceLocation> NON_DEFAULT_PALETTE_PIXELMON_CAUGHT = makeCustomStat("non_default_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ALTER_PALETTE_PIXELMON_CAUGHT = makeCustomStat("alter_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ASHEN_PALETTE_PIXELMON_CAUGHT = makeCustomStat("ashen_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> DROWNED_PALETTE_PIXELMON_CAUGHT = makeCustomStat("drowned_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> JUMP_PALETTE_PIXELMON_CAUGHT = makeCustomStat("jump_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ONLINE_PALETTE_PIXELMON_CAUGHT = makeCustomStat("online_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PINKAN_PALETTE_PIXELMON_CAUGHT = makeCustomStat("pinkan_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> SHINY_PIXELMON_CAUGHT = makeCustomStat("shiny_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> SPIRIT_PALETTE_PIXELMON_CAUGHT = makeCustomStat("spirit_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> STRIKE_PALETTE_PIXELMON_CAUGHT = makeCustomStat("strike_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> SUMMER_PALETTE_PIXELMON_CAUGHT = makeCustomStat("summer_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> VALENCIAN_PALETTE_PIXELMON_CAUGHT = makeCustomStat("valencian_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> VALENTINE_PALETTE_PIXELMON_CAUGHT = makeCustomStat("valentine_palette_pixelmon_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ZOMBIE_PALETTE_PIXELMON_CAUGHT = makeCustomStat("zombie_palette_pixelmon_caught", StatFormatter.DEFAULT);
    /**
     * An id path may use only lowercase letters, digits and the characters . _ - /.
     * DeferredRegister.register builds a ResourceLocation from the name and throws on any other
     * character. That would abort class initialization and take every stat in this class with it.
     */
    public static final Supplier<ResourceLocation> PIXELMON_GROWTH_S_CAUGHT = makeCustomStat("pixelmon_growth_s_caught", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_GROWTH_L_CAUGHT = makeCustomStat("pixelmon_growth_l_caught", StatFormatter.DEFAULT);
    /**
     * BLACK_OUTS counts with DEFAULT, while the related time stat below uses TIME. The two are
     * separate ids, and nothing here updates one from the other.
     */
    public static final Supplier<ResourceLocation> BLACK_OUTS = makeCustomStat("black_outs", StatFormatter.DEFAULT);
    /**
     * The field and the id differ here: the field says "BATTLES" while the saved id ends in
     * "battle". Java callers only see the field, but saved data and the label key both use the id
     * string.
     */
    public static final Supplier<ResourceLocation> CONSUMABLE_ITEMS_USED_IN_BATTLES = makeCustomStat("consumable_items_used_in_battle", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CRITICAL_HITS_DEALT = makeCustomStat("critical_hits_dealt", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CRITICAL_HITS_RECEIVED = makeCustomStat("critical_hits_received", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ITEMS_EARNED_FROM_BOSS_BATTLES = makeCustomStat("items_earned_from_boss_battles", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ITEMS_EARNED_FROM_TRAINER_BATTLES = makeCustomStat("items_earned_from_trainer_battles", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ITEMS_EARNED_FROM_WILD_BATTLES = makeCustomStat("items_earned_from_wild_battles", StatFormatter.DEFAULT);
    /**
     * Both max-damage stats use DEFAULT, unlike the damage totals below that use DIVIDE_BY_TEN, so
     * a value stored here is shown as a whole number as it stands.
     */
    public static final Supplier<ResourceLocation> MAX_DAMAGE_CALCULATED_FOR_ONE_MOVE = makeCustomStat("max_damage_calculated_for_one_move", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MAX_DAMAGE_DEALT_IN_ONE_MOVE = makeCustomStat("max_damage_dealt_in_one_move", StatFormatter.DEFAULT);
    /**
     * TIME reads the stored value as game ticks, 20 per second, and shows the largest unit whose
     * amount is above one half. 600 ticks is 30 seconds and shows as 30.00 s, because 0.5 minutes
     * is not above one half; 72000 ticks shows as 1.00 h. The field spells BLACKOUT while the id
     * spells black_out, and the id is what gets saved.
     */
    public static final Supplier<ResourceLocation> TIME_SINCE_LAST_BLACKOUT = makeCustomStat("time_since_last_black_out", StatFormatter.TIME);
    public static final Supplier<ResourceLocation> PIXELMON_STATUSES_APPLIED = makeCustomStat("pixelmon_statuses_applied", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_STATUSES_RECEIVED = makeCustomStat("pixelmon_statuses_received", StatFormatter.DEFAULT);
    /**
     * DIVIDE_BY_TEN multiplies the stored int by 0.1 and prints two decimals, so a stored 157
     * shows as 15.70. The display matches the real damage only if the value is stored in tenths.
     * Storing tenths also caps the shown range at 214,748,364.70.
     */
    public static final Supplier<ResourceLocation> TOTAL_DAMAGE_DEALT_IN_BATTLES = makeCustomStat("total_damage_dealt_in_battles", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> TOTAL_DAMAGE_RECEIVED_IN_BATTLES = makeCustomStat("total_damage_received_in_battles", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> TOTAL_RECOIL_DAMAGE_TAKEN_IN_BATTLES = makeCustomStat("total_recoil_damage_taken_in_battles", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> BATTLES_INITIATED_BY_WILD_PIXELMON = makeCustomStat("battles_initiated_by_wild_pixelmon", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> WILD_PIXELMON_BATTLES_FOUGHT = makeCustomStat("wild_pixelmon_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> WILD_PIXELMON_BATTLES_WON = makeCustomStat("wild_pixelmon_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> WILD_PIXELMON_BATTLES_FLED = makeCustomStat("wild_pixelmon_battles_fled", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> WILD_PIXELMON_BATTLED = makeCustomStat("wild_pixelmon_battled", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> WILD_SHINY_PIXELMON_BATTLED = makeCustomStat("wild_shiny_pixelmon_battled", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> WILD_PIXELMON_DEFEATED = makeCustomStat("wild_pixelmon_defeated", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> WILD_LEGENDARY_PIXELMON_DEFEATED = makeCustomStat("wild_legendary_pixelmon_defeated", StatFormatter.DEFAULT);
    /**
     * Nothing in this class ties a won count to its fought count, so for the trainer, player and
     * battle-format stats below, neither value bounds the other.
     */
    public static final Supplier<ResourceLocation> TRAINER_BATTLES_FOUGHT = makeCustomStat("trainer_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> TRAINER_BATTLES_WON = makeCustomStat("trainer_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> TRAINERS_DEFEATED = makeCustomStat("trainers_defeated", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> TRAINERS_PIXELMON_DEFEATED = makeCustomStat("trainers_pixelmon_defeated", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PLAYER_BATTLES_FOUGHT = makeCustomStat("player_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PLAYER_BATTLES_WON = makeCustomStat("player_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PLAYERS_DEFEATED = makeCustomStat("players_defeated", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PLAYERS_PIXELMON_DEFEATED = makeCustomStat("players_pixelmon_defeated", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> SINGLE_BATTLES_FOUGHT = makeCustomStat("single_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> SINGLE_BATTLES_WON = makeCustomStat("single_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> DOUBLE_BATTLES_FOUGHT = makeCustomStat("double_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> DOUBLE_BATTLES_WON = makeCustomStat("double_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> TRIPLE_BATTLES_FOUGHT = makeCustomStat("triple_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> TRIPLE_BATTLES_WON = makeCustomStat("triple_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ROTATION_BATTLES_FOUGHT = makeCustomStat("rotation_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ROTATION_BATTLES_WON = makeCustomStat("rotation_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> HORDE_BATTLES_FOUGHT = makeCustomStat("horde_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> HORDE_BATTLES_WON = makeCustomStat("horde_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_GRASS_BATTLES_FOUGHT = makeCustomStat("pixelmon_grass_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CAVE_ROCK_BATTLES_FOUGHT = makeCustomStat("cave_rock_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CURRY_BATTLES_FOUGHT = makeCustomStat("curry_battles_fought", StatFormatter.DEFAULT);
    /**
     * Adding a stat takes one more line of this form with a new id string and a formatter.
     * makeCustomStat queues it and records the formatter, and bindFormatters picks it up from
     * FORMATTERS with no further change in this class.
     */
    public static final Supplier<ResourceLocation> PIXELMON_MEGA_EVOLVED = makeCustomStat("pixelmon_mega_evolved", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> Z_MOVES_USED = makeCustomStat("z_moves_used", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> ULTRA_BURSTS = makeCustomStat("ultra_bursts", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PRIMAL_REVERSIONS = makeCustomStat("primal_reversions", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> PIXELMON_DYNAMAXED = makeCustomStat("pixelmon_dynamaxed", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> PIXELMON_GIGANTAMAXED = makeCustomStat("pixelmon_gigantamaxed", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_TERASTALLIZED = makeCustomStat("pixelmon_terastallized", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> BOSSES_BATTLED = makeCustomStat("bosses_battled", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> BOSSES_DEFEATED = makeCustomStat("bosses_defeated", StatFormatter.DEFAULT);
    /**
     * Each boss tier has its own id, and nothing in this class maps a tier to its stat, so a new
     * tier needs its own line here.
     */
    public static final Supplier<ResourceLocation> BOSSES_DEFEATED_COMMON_TIER = makeCustomStat("bosses_defeated_common_tier", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> BOSSES_DEFEATED_UNCOMMON_TIER = makeCustomStat("bosses_defeated_uncommon_tier", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> BOSSES_DEFEATED_RARE_TIER = makeCustomStat("bosses_defeated_rare_tier", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> BOSSES_DEFEATED_EPIC_TIER = makeCustomStat("bosses_defeated_epic_tier", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> BOSSES_DEFEATED_LEGENDARY_TIER = makeCustomStat("bosses_defeated_legendary_tier", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> BOSSES_DEFEATED_ULTIMATE_TIER = makeCustomStat("bosses_defeated_ultimate_tier", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MAX_RAID_BATTLES_FOUGHT = makeCustomStat("max_raid_battles_fought", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MAX_RAID_BATTLES_WON = makeCustomStat("max_raid_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ONE_STAR_MAX_RAID_BATTLES_WON = makeCustomStat("one_star_max_raid_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> TWO_STAR_MAX_RAID_BATTLES_WON = makeCustomStat("two_star_max_raid_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> THREE_STAR_MAX_RAID_BATTLES_WON = makeCustomStat("three_star_max_raid_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> FOUR_STAR_MAX_RAID_BATTLES_WON = makeCustomStat("four_star_max_raid_battles_won", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> FIVE_STAR_MAX_RAID_BATTLES_WON = makeCustomStat("five_star_max_raid_battles_won", StatFormatter.DEFAULT);
    /**
     * Declaration order is also the order in which CUSTOM_STATS queues the ids and in which
     * FORMATTERS, a LinkedHashMap, lists them. So bindFormatters creates the Stat objects in the
     * same order as the fields appear.
     */
    public static final Supplier<ResourceLocation> PIXELMON_BRED = makeCustomStat("pixelmon_bred", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EGGS_HATCHED = makeCustomStat("eggs_hatched", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> SHINY_PIXELMON_HATCHED = makeCustomStat("shiny_pixelmon_hatched", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MAX_IVS_PIXELMON_HATCHED = makeCustomStat("max_ivs_pixelmon_hatched", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> DITTO_DITTO_EGGS_CREATED = makeCustomStat("ditto_ditto_eggs_created", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_FISHING_RODS_CAST = makeCustomStat("pixelmon_fishing_rods_cast", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_REELED_IN = makeCustomStat("pixelmon_reeled_in", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ITEMS_REELED_IN = makeCustomStat("items_reeled_in", StatFormatter.DEFAULT);
    /**
     * The experience stats also use DIVIDE_BY_TEN. An amount of 250 experience stored as 2500
     * shows as 250.00, while a raw 250 would show as 25.00.
     */
    public static final Supplier<ResourceLocation> PIXELMON_EXP_GAINED = makeCustomStat("pixelmon_exp_gained", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> PIXELMON_EXP_GAINED_FROM_EXP_ALL = makeCustomStat("pixelmon_exp_gained_from_exp_all", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> PIXELMON_EXP_GAINED_FROM_CONSUMABLES = makeCustomStat("pixelmon_exp_gained_from_consumables", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> PIXELMON_EXP_GAINED_FROM_EXP_SHARE = makeCustomStat("pixelmon_exp_gained_from_exp_share", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> PIXELMON_EXP_GAINED_FROM_LUCKY_EGGS = makeCustomStat("pixelmon_exp_gained_from_lucky_eggs", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> PIXELMON_LEVEL_UPS = makeCustomStat("pixelmon_level_ups", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_LEVEL_UPS_FROM_CONSUMABLES = makeCustomStat("pixelmon_level_ups_from_consumables", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_EVOLVED = makeCustomStat("pixelmon_evolved", StatFormatter.DEFAULT);
    /**
     * Each EV source has its own id beside the total, all using DEFAULT. This class keeps no rule
     * that the sources add up to the total.
     */
    public static final Supplier<ResourceLocation> EVS_GAINED_TOTAL = makeCustomStat("evs_gained_total", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EVS_GAINED_BATTLE = makeCustomStat("evs_gained_battle", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EVS_GAINED_CONSUMABLES = makeCustomStat("evs_gained_consumables", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EVS_GAINED_DEFEATED_POKEMON = makeCustomStat("evs_gained_defeated_pokemon", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EVS_GAINED_EXP_SHARE = makeCustomStat("evs_gained_exp_share", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EVS_GAINED_MACHO_BRACE = makeCustomStat("evs_gained_macho_brace", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EVS_GAINED_POKERUS = makeCustomStat("evs_gained_pokerus", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EVS_GAINED_POWER_ITEMS = makeCustomStat("evs_gained_power_items", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EVS_REMOVED = makeCustomStat("evs_removed", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> NATURES_SYNCHRONIZED = makeCustomStat("natures_synchronized", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ITEMS_FOUND_VIA_PICKUP = makeCustomStat("items_found_via_pickup", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> WILD_PIXELMON_HELD_ITEMS_SUPER_LUCK = makeCustomStat("wild_pixelmon_held_items_super_luck", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> FRIENDSHIP_EARNED = makeCustomStat("friendship_earned", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> FRIENDSHIP_EARNED_SOOTHE_BELL = makeCustomStat("friendship_earned_soothe_bell", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> FRIENDSHIP_LOST = makeCustomStat("friendship_lost", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MOVES_FORGOTTEN = makeCustomStat("moves_forgotten", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MOVES_LEARNED = makeCustomStat("moves_learned", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MOVES_LEARNED_VIA_LEVEL_UP = makeCustomStat("moves_learned_via_level_up", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MOVES_TAUGHT_VIA_ITEM = makeCustomStat("moves_taught_via_item", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MOVES_TAUGHT_VIA_NPC = makeCustomStat("moves_taught_via_npc", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EGG_MOVES_LEARNED = makeCustomStat("egg_moves_learned", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> EGG_MOVES_MIRROR_HERB = makeCustomStat("egg_moves_mirror_herb", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_TRADED = makeCustomStat("pixelmon_traded", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_TRADED_WITH_NPCS = makeCustomStat("pixelmon_traded_with_npcs", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_TRADED_WITH_PLAYERS = makeCustomStat("pixelmon_traded_with_players", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> LEGENDARY_BIRD_SHRINES_ACTIVATED = makeCustomStat("legendary_bird_shrines_activated", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MEW_CLONING_ATTEMPTS = makeCustomStat("mew_cloning_attempts", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> GEN_2_BELLS_ACTIVATED = makeCustomStat("gen_2_bells_activated", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ILEX_SHRINES_ACTIVATED = makeCustomStat("ilex_shrines_activated", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> TIMESPACE_ALTARS_ACTIVATED = makeCustomStat("timespace_altars_activated", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> ARC_CHALICES_ACTIVATED = makeCustomStat("arc_chalices_activated", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> ZYGARDES_ASSEMBLED = makeCustomStat("zygardes_assembled", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> MYSTERY_BOXES_OPENED = makeCustomStat("mystery_boxes_opened", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> POKELOOT_CHESTS_FOUND = makeCustomStat("pokeloot_chests_found", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> POKELOOT_POKE_CHESTS_FOUND = makeCustomStat("pokeloot_poke_chests_found", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> POKELOOT_ULTRA_CHESTS_FOUND = makeCustomStat("pokeloot_ultra_chests_found", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> POKELOOT_MASTER_CHESTS_FOUND = makeCustomStat("pokeloot_master_chests_found", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> POKELOOT_BEAST_CHESTS_FOUND = makeCustomStat("pokeloot_beast_chests_found", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> POKELOOT_SPECIAL_CHESTS_FOUND = makeCustomStat("pokeloot_special_chests_found", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> POKESTOPS_SPUN = makeCustomStat("pokestops_spun", StatFormatter.DEFAULT);
	/**
	 * This is another TIME stat, so its value must be kept in ticks: 24000 ticks is 20 minutes and
	 * shows as 20.00 m, since 0.33 hours is below one half.
	 */
	public static final Supplier<ResourceLocation> TIME_SPENT_IN_ULTRA_SPACE = makeCustomStat("time_spent_in_ultra_space", StatFormatter.TIME);
	public static final Supplier<ResourceLocation> ULTRA_WORMHOLES_ENTERED = makeCustomStat("ultra_wormholes_entered", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> ZYGARDE_CELLS_COLLECTED = makeCustomStat("zygarde_cells_collected", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> ZYGARDE_CORES_COLLECTED = makeCustomStat("zygarde_cores_collected", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> FOSSILS_CLEANED = makeCustomStat("fossils_cleaned", StatFormatter.DEFAULT);
	public static final Supplier<ResourceLocation> FOSSILS_REVIVED = makeCustomStat("fossils_revived", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MOVE_SKILLS_USED = makeCustomStat("move_skills_used", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> FLEW_OR_TELEPORTED_TO_A_POKEMON_CENTER = makeCustomStat("flew_or_teleported_to_a_pokemon_center", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> TIMES_FORAGED = makeCustomStat("times_foraged", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_SUMMONED_VIA_MOVE_SKILL = makeCustomStat("pixelmon_summoned_via_move_skill", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_SUMMONED_VIA_FORAGE = makeCustomStat("pixelmon_summoned_via_forage", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_SUMMONED_VIA_HEADBUTT = makeCustomStat("pixelmon_summoned_via_headbutt", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_SUMMONED_VIA_ROCK_SMASH = makeCustomStat("pixelmon_summoned_via_rock_smash", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_SUMMONED_VIA_SWEET_SCENT = makeCustomStat("pixelmon_summoned_via_sweet_scent", StatFormatter.DEFAULT);
    /**
     * The money stats use DEFAULT, and each stat holds one int, so amounts are stored and shown as
     * whole numbers with no fractional part.
     */
    public static final Supplier<ResourceLocation> POKE_DOLLARS_EARNED = makeCustomStat("poke_dollars_earned", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> POKE_DOLLARS_EARNED_VIA_MOVES = makeCustomStat("poke_dollars_earned_via_moves", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> POKE_DOLLARS_SPENT = makeCustomStat("poke_dollars_spent", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> BOXES_OPENED = makeCustomStat("boxes_opened", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> END_TABLES_OPENED = makeCustomStat("end_tables_opened", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> FRIDGES_OPENED = makeCustomStat("fridges_opened", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MOWERS_OPENED = makeCustomStat("mowers_opened", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_COOKING_POT = makeCustomStat("interactions_with_cooking_pot", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_DAY_CARE = makeCustomStat("interactions_with_day_care", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_FISHING_LOG = makeCustomStat("interactions_with_fishing_log", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_INFUSER = makeCustomStat("interactions_with_infuser", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_OVEN = makeCustomStat("interactions_with_oven", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_PC = makeCustomStat("interactions_with_pc", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_POKEDISPLAY = makeCustomStat("interactions_with_pokedisplay", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_REASSEMBLY_UNIT = makeCustomStat("interactions_with_reassembly_unit", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_TVS = makeCustomStat("interactions_with_tvs", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_TRADE_MACHINE = makeCustomStat("interactions_with_trade_machine", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> INTERACTIONS_WITH_VENDING_MACHINE = makeCustomStat("interactions_with_vending_machine", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> POKE_BAGS_OPENED = makeCustomStat("poke_bags_opened", StatFormatter.DEFAULT);
    /**
     * DISTANCE reads the value as centimetres, as the one_cm ids indicate. It shows kilometres
     * above half a kilometre, metres above half a metre, and centimetres otherwise: 40 shows as 40
     * cm, 250 as 2.50 m, and 120000 as 1.20 km. An int caps this at about 21,474 km.
     */
    public static final Supplier<ResourceLocation> BIKE_ONE_CM = makeCustomStat("bike_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> FOLLOWING_PIXELMON_ONE_CM = makeCustomStat("following_pixelmon_one_cm", StatFormatter.DISTANCE);
	public static final Supplier<ResourceLocation> MOVEMENT_PLATE_ONE_CM = makeCustomStat("movement_plate_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> PIXELMON_FLOWN_ONE_CM = makeCustomStat("pixelmon_flown_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> PIXELMON_SWAM_IN_LAVA_ONE_CM = makeCustomStat("pixelmon_swam_in_lava_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> PIXELMON_SWAM_IN_WATER_ONE_CM = makeCustomStat("pixelmon_swam_in_water_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> PIXELMON_WALKED_IN_LAVA_ONE_CM = makeCustomStat("pixelmon_walked_in_lava_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> PIXELMON_WALKED_IN_WATER_ONE_CM = makeCustomStat("pixelmon_walked_in_water_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> PIXELMON_WALKED_ON_GROUND_ONE_CM = makeCustomStat("pixelmon_walked_on_ground_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> PIXELMON_WALKED_ON_LAVA_ONE_CM = makeCustomStat("pixelmon_walked_on_lava_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> PIXELMON_WALKED_ON_WATER_ONE_CM = makeCustomStat("pixelmon_walked_on_water_one_cm", StatFormatter.DISTANCE);
    public static final Supplier<ResourceLocation> RESEARCH_ABANDONED = makeCustomStat("research_abandoned", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> RESEARCH_ASSIGNMENTS_COMPLETED = makeCustomStat("research_assignments_completed", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> RESEARCH_COLLECTIONS_COMPLETED = makeCustomStat("research_collections_completed", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> RESEARCH_COMPLETED = makeCustomStat("research_completed", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> RESEARCH_STAGE_COMPLETED = makeCustomStat("research_stage_completed", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> RESEARCH_STARTED = makeCustomStat("research_started", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> BLANK_TMS_FILLED = makeCustomStat("blank_tms_filled", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CURRIES_MADE = makeCustomStat("curries_made", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CURRIES_MADE_AT_KOFFING_CLASS = makeCustomStat("curries_made_at_koffing_class", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CURRIES_MADE_AT_WOBBUFFET_CLASS = makeCustomStat("curries_made_at_wobbuffet_class", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CURRIES_MADE_AT_MILCERY_CLASS = makeCustomStat("curries_made_at_milcery_class", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CURRIES_MADE_AT_COPPERAJAH_CLASS = makeCustomStat("curries_made_at_copperajah_class", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CURRIES_MADE_AT_CHARIZARD_CLASS = makeCustomStat("curries_made_at_charizard_class", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> CURRY_QUALITY_HIGH_SCORE = makeCustomStat("curry_quality_high_score", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ELEVATOR_USES = makeCustomStat("elevator_uses", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ITEMS_PURCHASED = makeCustomStat("items_purchased", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> ITEMS_SOLD = makeCustomStat("items_sold", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MAIL_SENT = makeCustomStat("mail_sent", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> MAIL_RECEIVED = makeCustomStat("mail_received", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PHOTOS_OF_PIXELMON_TAKEN = makeCustomStat("photos_of_pixelmon_taken", StatFormatter.DEFAULT);
    /**
     * The healing and poison amounts use DIVIDE_BY_TEN like the battle damage totals, so they are
     * also stored in tenths. The revive and cure counts beside them use DEFAULT and are whole
     * counts.
     */
    public static final Supplier<ResourceLocation> PIXELMON_DAMAGE_HEALED_PASSIVE = makeCustomStat("pixelmon_damage_healed_passive", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> PIXELMON_POISON_DAMAGE_PASSIVE = makeCustomStat("pixelmon_poison_damage_passive", StatFormatter.DIVIDE_BY_TEN);
    public static final Supplier<ResourceLocation> PIXELMON_REVIVED_PASSIVE = makeCustomStat("pixelmon_revived_passive", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_STATUSES_CURED_PASSIVE = makeCustomStat("pixelmon_statuses_cured_passive", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> PIXELMON_THAT_CONTRACTED_POKERUS = makeCustomStat("pixelmon_that_contracted_pokerus", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> HEALERS_USED = makeCustomStat("healers_used", StatFormatter.DEFAULT);
    public static final Supplier<ResourceLocation> SHEEP_PIXELMON_SHEARED = makeCustomStat("sheep_pixelmon_sheared", StatFormatter.DEFAULT);
    /**
     * Both wearing stats use TIME, so they hold tick counts; a stat raised by one per tick worn
     * would show 1200 as 1.00 m.
     */
    public static final Supplier<ResourceLocation> TIME_SPENT_WEARING_LURE = makeCustomStat("time_spent_wearing_lure", StatFormatter.TIME);
    public static final Supplier<ResourceLocation> TIME_SPENT_WEARING_PIXELMON_PHOTO = makeCustomStat("time_spent_wearing_pixelmon_photo", StatFormatter.TIME);
    public static final Supplier<ResourceLocation> TIMES_HEALED_PIXELMON_TEAM = makeCustomStat("times_healed_pixelmon_team", StatFormatter.DEFAULT);
    /**
     * New stat fields can go anywhere below FORMATTERS, including after this one. A field placed
     * above FORMATTERS or CUSTOM_STATS would run makeCustomStat before they exist.
     */
    public static final Supplier<ResourceLocation> WARP_PLATE_WARPS = makeCustomStat("warp_plate_warps", StatFormatter.DEFAULT);

    private static <T> Supplier<StatType<T>> makeRegistryStatType(String registryName, Registry<T> registry) {
        Component component = Component.translatable("stat_type.pixelmon." + registryName);
        return STAT_TYPES.register(registryName, () -> new StatType<>(registry, component));
    }

    /**
     * Queues a custom stat id under registryName in the "pixelmon" namespace and returns its
     * deferred supplier; statFormatter is bound to the stat once the id is registered. Calling it
     * twice with the same name would try to register the same entry
     * twice, so each name is used by exactly one field above.
     */
    private static Supplier<ResourceLocation> makeCustomStat(String registryName, StatFormatter statFormatter) {
        // The id object is built once and used both as the FORMATTERS key and as the value the
        // registry holds. So bindFormatters keys each Stat by the same id that get() on the
        // returned handle yields.
        ResourceLocation resourcelocation = ResourceLocationHelper.of(registryName);
        // A repeated id would replace the earlier formatter in the map, so only the last formatter
        // given for that id would be bound.
        FORMATTERS.put(resourcelocation, statFormatter);
        // The lambda only hands back the id built above. DeferredRegister runs it when the custom
        // stat registry is filled, and after that the returned handle's get() yields that same id.
        return CUSTOM_STATS.register(registryName, () -> resourcelocation);
    }

    /**
     * After CUSTOM_STATS has filled the custom stat registry, makes each stat with its formatter, as
     * the game does for its own custom stats, so that it is shown as a time, a distance or tenths.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void bindFormatters(RegisterEvent event) {
        // RegisterEvent fires once for each registry, so this check limits the binding to the
        // custom stat registry. The LOW priority makes this handler run after any listeners of the
        // same event at NORMAL or higher priority.
        if (event.getRegistryKey().equals(Registries.CUSTOM_STAT)) {
            // Each map entry goes to StatType.get(id, formatter), which creates the Stat and
            // caches it in Stats.CUSTOM only if none exists for that id yet. The first call for an
            // id therefore fixes its formatter. This must run before anything calls
            // Stats.CUSTOM.get with the id alone, which would cache a Stat with DEFAULT. Vanilla
            // creates its own custom stats with their formatters the same way when it registers
            // them.
            FORMATTERS.forEach(Stats.CUSTOM::get);
        }
    }
}
