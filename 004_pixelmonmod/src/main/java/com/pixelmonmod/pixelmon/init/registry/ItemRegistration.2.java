package com.pixelmonmod.pixelmon.init.registry;
import com.pixelmonmod.pixelmon.enums.items.BadgeCaseColor;
import com.pixelmonmod.pixelmon.items.BadgeCaseItem;
import com.pixelmonmod.pixelmon.items.BadgeItem;
import com.pixelmonmod.pixelmon.items.SymbolItem;
import com.pixelmonmod.pixelmon.items.ValuableItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Declares the item deferred register and registers the mod's items
 * under the "pixelmon" namespace.
 */
public class ItemRegistration {
    /**
     * Static fields are initialised top to bottom, so this register must stay above every holder
     * below it. If it were moved lower, each ITEMS.register call would read a null field and the
     * class would fail to load. No entry exists until this register is attached to the mod event
     * bus and the item registry event has run. Calling get() on any holder here before then
     * throws.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");

    // Valuable / collectible items
    public static final DeferredHolder<Item, ValuableItem> BALM_MUSHROOM = ITEMS.register("balm_mushroom", ValuableItem::new);
    /**
     * Each name becomes the id "pixelmon:<name>", and saved worlds and inventories store items by
     * that id. Renaming an entry therefore drops that item from existing saves. Names must be
     * lowercase, without spaces or capitals, or ResourceLocation rejects them when the register is
     * built. Each holder is typed with its subclass, so get() returns a ValuableItem without a
     * cast.
     */
    public static final DeferredHolder<Item, ValuableItem> BIG_MUSHROOM = ITEMS.register("big_mushroom", ValuableItem::new);
    /**
     * Each supplier is called once during registration and must return a new instance. A single
     * Item object cannot be registered under two ids, so sharing one instance between entries
     * would fail.
     */
    public static final DeferredHolder<Item, ValuableItem> BIG_PEARL = ITEMS.register("big_pearl", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> COMET_SHARD = ITEMS.register("comet_shard", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> PEARL = ITEMS.register("pearl", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> PEARL_STRING = ITEMS.register("pearl_string", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> PRETTY_WING = ITEMS.register("pretty_wing", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> PRETTY_FEATHER = ITEMS.register("pretty_feather", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> RARE_BONE = ITEMS.register("rare_bone", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> RELIC_COPPER = ITEMS.register("relic_copper", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> RELIC_GOLD = ITEMS.register("relic_gold", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> RELIC_SILVER = ITEMS.register("relic_silver", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> SHOAL_SALT = ITEMS.register("shoal_salt", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> SHOAL_SHELL = ITEMS.register("shoal_shell", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> SLOWPOKE_TAIL = ITEMS.register("slowpoke_tail", ValuableItem::new);
    /**
     * An item's id alone does not decide what it does. Every entry in this group builds the same
     * ValuableItem, so differences between them in game come from data keyed by the id, not from
     * code here.
     */
    public static final DeferredHolder<Item, ValuableItem> STAR_PIECE = ITEMS.register("star_piece", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> STARDUST = ITEMS.register("stardust", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> STRANGE_SOUVENIR = ITEMS.register("strange_souvenir", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> TINY_MUSHROOM = ITEMS.register("tiny_mushroom", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> HEART_SCALE = ITEMS.register("heart_scale", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> HEALTH_WING = ITEMS.register("health_wing", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> MUSCLE_WING = ITEMS.register("muscle_wing", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> RESIST_WING = ITEMS.register("resist_wing", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> GENIUS_WING = ITEMS.register("genius_wing", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> CLEVER_WING = ITEMS.register("clever_wing", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> SWIFT_WING = ITEMS.register("swift_wing", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> RED_SHARD = ITEMS.register("red_shard", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> BLUE_SHARD = ITEMS.register("blue_shard", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> GREEN_SHARD = ITEMS.register("green_shard", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> YELLOW_SHARD = ITEMS.register("yellow_shard", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> WHITE_SHARD = ITEMS.register("white_shard", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> BLACK_SHARD = ITEMS.register("black_shard", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> GOLD_LEAF = ITEMS.register("gold_leaf", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> SILVER_LEAF = ITEMS.register("silver_leaf", ValuableItem::new);
    // Misc
    public static final DeferredHolder<Item, ValuableItem> HONEY = ITEMS.register("honey", ValuableItem::new);

    // Badge Cases
    public static final DeferredHolder<Item, BadgeCaseItem> BLACKBADGECASE = ITEMS.register("blackbadgecase", () -> new BadgeCaseItem(BadgeCaseColor.BLACK));
    /**
     * The colour word in each id and the BadgeCaseColor passed in are paired by hand, and nothing
     * checks that they agree. A new case needs both added together, and each colour should appear
     * only once. A lambda is used here because this constructor takes an argument; the other
     * groups pass no-argument constructor references.
     */
    public static final DeferredHolder<Item, BadgeCaseItem> WHITEBADGECASE = ITEMS.register("whitebadgecase", () -> new BadgeCaseItem(BadgeCaseColor.WHITE));
    public static final DeferredHolder<Item, BadgeCaseItem> PINKBADGECASE = ITEMS.register("pinkbadgecase", () -> new BadgeCaseItem(BadgeCaseColor.PINK));
    public static final DeferredHolder<Item, BadgeCaseItem> GREENBADGECASE = ITEMS.register("greenbadgecase", () -> new BadgeCaseItem(BadgeCaseColor.GREEN));
    public static final DeferredHolder<Item, BadgeCaseItem> BLUEBADGECASE = ITEMS.register("bluebadgecase", () -> new BadgeCaseItem(BadgeCaseColor.BLUE));
    public static final DeferredHolder<Item, BadgeCaseItem> YELLOWBADGECASE = ITEMS.register("yellowbadgecase", () -> new BadgeCaseItem(BadgeCaseColor.YELLOW));
    public static final DeferredHolder<Item, BadgeCaseItem> REDBADGECASE = ITEMS.register("redbadgecase", () -> new BadgeCaseItem(BadgeCaseColor.RED));

    // Symbols
    public static final DeferredHolder<Item, SymbolItem> SILVER_ABILITY_SYMBOL = ITEMS.register("silver_ability_symbol", SymbolItem::new);
    /**
     * Symbols come in two tiers, silver and gold, with seven kinds in each. The tier is encoded
     * only in the id and the field name, since every symbol is built with the same no-argument
     * constructor.
     */
    public static final DeferredHolder<Item, SymbolItem> SILVER_BRAVE_SYMBOL = ITEMS.register("silver_brave_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_SPIRITS_SYMBOL = ITEMS.register("silver_spirits_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_LUCK_SYMBOL = ITEMS.register("silver_luck_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_TACTICS_SYMBOL = ITEMS.register("silver_tactics_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_GUTS_SYMBOL = ITEMS.register("silver_guts_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_KNOWLEDGE_SYMBOL = ITEMS.register("silver_knowledge_symbol", SymbolItem::new);
    /**
     * The gold tier repeats the silver kinds in the same order, one for one: ability, brave,
     * spirits, luck, tactics, guts, knowledge. Adding a kind to one tier means adding its partner
     * to the other, or the two tiers stop matching.
     */
    public static final DeferredHolder<Item, SymbolItem> GOLD_ABILITY_SYMBOL = ITEMS.register("gold_ability_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> GOLD_BRAVE_SYMBOL = ITEMS.register("gold_brave_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> GOLD_SPIRITS_SYMBOL = ITEMS.register("gold_spirits_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> GOLD_LUCK_SYMBOL = ITEMS.register("gold_luck_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> GOLD_TACTICS_SYMBOL = ITEMS.register("gold_tactics_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> GOLD_GUTS_SYMBOL = ITEMS.register("gold_guts_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> GOLD_KNOWLEDGE_SYMBOL = ITEMS.register("gold_knowledge_symbol", SymbolItem::new);

    // Badges
    public static final DeferredHolder<Item, BadgeItem> ICEBERG_BADGE = ITEMS.register("iceberg_badge", BadgeItem::new);
    /**
     * Every badge shares one constructor, so nothing in code tells badges apart except their
     * registry names. Item behaviour that depends on which badge this is has to look it up by id
     * or by holder. Badges are not in alphabetical order, and the order carries no meaning.
     */
    public static final DeferredHolder<Item, BadgeItem> PSYCHIC_BADGE = ITEMS.register("psychic_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FAIRY_BADGE = ITEMS.register("fairy_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> VOLTAGE_BADGE = ITEMS.register("voltage_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> PLANT_BADGE = ITEMS.register("plant_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> RUMBLE_BADGE = ITEMS.register("rumble_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> CLIFF_BADGE = ITEMS.register("cliff_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> BUG_BADGE = ITEMS.register("bug_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> WAVE_BADGE = ITEMS.register("wave_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> TRIO_BADGE = ITEMS.register("trio_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> TOXIC_BADGE = ITEMS.register("toxic_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> QUAKE_BADGE = ITEMS.register("quake_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> LEGEND_BADGE = ITEMS.register("legend_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> JET_BADGE = ITEMS.register("jet_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> INSECT_BADGE = ITEMS.register("insect_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FREEZE_BADGE = ITEMS.register("freeze_badge", BadgeItem::new);
    /**
     * Holder fields are public, static and final, so other code refers to a badge by the field.
     * Removing or renaming a field breaks every such reference at compile time, while changing
     * only the string breaks saved data instead.
     */
    public static final DeferredHolder<Item, BadgeItem> BOLT_BADGE = ITEMS.register("bolt_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> ZEPHYR_BADGE = ITEMS.register("zephyr_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> VOLCANO_BADGE = ITEMS.register("volcano_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> THUNDER_BADGE = ITEMS.register("thunder_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> STORM_BADGE = ITEMS.register("storm_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> STONE_BADGE = ITEMS.register("stone_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> SOUL_BADGE = ITEMS.register("soul_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> RISING_BADGE = ITEMS.register("rising_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> RELIC_BADGE = ITEMS.register("relic_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> RAINBOW_BADGE = ITEMS.register("rainbow_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> RAIN_BADGE = ITEMS.register("rain_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> PLAIN_BADGE = ITEMS.register("plain_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> MINERAL_BADGE = ITEMS.register("mineral_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> MINE_BADGE = ITEMS.register("mine_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> MIND_BADGE = ITEMS.register("mind_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> MARSH_BADGE = ITEMS.register("marsh_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> KNUCKLE_BADGE = ITEMS.register("knuckle_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> ICICLE_BADGE = ITEMS.register("icicle_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> HIVE_BADGE = ITEMS.register("hive_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> HEAT_BADGE = ITEMS.register("heat_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> GLACIER_BADGE = ITEMS.register("glacier_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FOREST_BADGE = ITEMS.register("forest_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FOG_BADGE = ITEMS.register("fog_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FEN_BADGE = ITEMS.register("fen_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FEATHER_BADGE = ITEMS.register("feather_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> EARTH_BADGE = ITEMS.register("earth_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> DYNAMO_BADGE = ITEMS.register("dynamo_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> COBBLE_BADGE = ITEMS.register("cobble_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> COAL_BADGE = ITEMS.register("coal_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> CASCADE_BADGE = ITEMS.register("cascade_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> BOULDER_BADGE = ITEMS.register("boulder_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> BEACON_BADGE = ITEMS.register("beacon_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> BASIC_BADGE = ITEMS.register("basic_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> BALANCE_BADGE = ITEMS.register("balance_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> DRAGON_BADGE = ITEMS.register("dragon_badge", BadgeItem::new);
    /**
     * The "_galar" suffix keeps this id separate from "fairy_badge" above. Registering the same
     * name twice on one DeferredRegister throws, so every name in this class must be unique,
     * including names shared across badge sets.
     */
    public static final DeferredHolder<Item, BadgeItem> FAIRY_BADGE_GALAR = ITEMS.register("fairy_badge_galar", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FIGHT_BADGE = ITEMS.register("fight_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FIRE_BADGE = ITEMS.register("fire_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> GHOST_BADGE = ITEMS.register("ghost_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> GRASS_BADGE = ITEMS.register("grass_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> ICE_BADGE = ITEMS.register("ice_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> ROCK_BADGE = ITEMS.register("rock_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> WATER_BADGE = ITEMS.register("water_badge", BadgeItem::new);
    /**
     * These names share the namespace with the English badge names above. Each one is a separate
     * item with its own id, even where two badges might look alike in game.
     */
    public static final DeferredHolder<Item, BadgeItem> AISU_BADGE = ITEMS.register("aisu_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> BAGU_BADGE = ITEMS.register("bagu_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> CORALEYE_BADGE = ITEMS.register("coraleye_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> DENDO_BADGE = ITEMS.register("dendo_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> DOKU_BADGE = ITEMS.register("doku_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> DORAGON_BADGE = ITEMS.register("doragon_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> GOSUTO_BADGE = ITEMS.register("gosuto_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> IWA_BADGE = ITEMS.register("iwa_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> JADESTAR_BADGE = ITEMS.register("jadestar_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> JIMEN_BADGE = ITEMS.register("jimen_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> KASAI_BADGE = ITEMS.register("kasai_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> KURAI_BADGE = ITEMS.register("kurai_badge", BadgeItem::new);
}
