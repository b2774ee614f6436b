package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;
import com.pixelmonmod.pixelmon.items.ApricornItem;
import com.pixelmonmod.pixelmon.items.BallBaseItem;
import com.pixelmonmod.pixelmon.items.CookedApricornItem;
import com.pixelmonmod.pixelmon.items.GymSignItem;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.items.MintItem;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PokeBallLidItem;
import com.pixelmonmod.pixelmon.items.QuestItem;
import com.pixelmonmod.pixelmon.items.ValuableItem;
import com.pixelmonmod.pixelmon.items.heldItems.MegaStoneItem;
import com.pixelmonmod.pixelmon.items.heldItems.ZCrystalItem;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Declares Pixelmon's items through a NeoForge DeferredRegister. Each holder only records a name
 * and a supplier while this class loads. The item object is built when the item registry is
 * populated, so calling get() on a holder before then fails. ITEMS has to be registered on the mod
 * event bus for any of these suppliers to run.
 */
public class ItemRegistration {

   /**
    * This must stay declared above every holder field, because static fields initialise in textual
    * order and each holder below calls ITEMS.register while the class loads. If it moved below
    * them, that first register call would hit a null ITEMS. Every name passed to register becomes
    * an id in the "pixelmon" namespace, so "poke_ball" is stored as pixelmon:poke_ball. Names must
    * be valid lowercase resource-location paths and unique in this register.
    */
   public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");

   private static final List<MintItem> MINTS = Lists.newArrayList();
   private static final HashMap<String, Supplier<GymSignItem>> GYM_SIGNS = new HashMap<>();

   /**
    * This starts as null and nothing in this class assigns it, so any reader has to allow for
    * null.
    */
   @Deprecated
   public static Map<String, Item> allItemMap = null;
   /**
    * This starts as null and nothing in this class assigns it, so any reader has to allow for
    * null.
    */
   @Deprecated
   public static ArrayList<Item> allItemList = null;

   /**
    * Adds the entry to the given list and returns it. If the list is non-null and does not already contain the same entry, it will be added
    */
   private static <T> T addToList(T entry, @Nullable List<T> list)
   {
      // A null list turns this into a pass-through that just returns the entry. The contains check
      // goes by equals, so adding the same entry twice leaves one copy, and each call scans the
      // whole list.
      if (list != null && !list.contains(entry)) list.add(entry);
      return entry;
   }
   
   /**
    * These lists are public, mutable and unsynchronised. Anything that appends to them should do
    * so from the thread that fills the item registry.
    */
   public static final List<MegaStoneItem> MEGA_STONES = Lists.newArrayList();
   public static final List<ZCrystalItem> Z_CRYSTALS = Lists.newArrayList();
   public static final List<LureItem> WEAK_LURES = Lists.newArrayList();
   public static final List<LureItem> STRONG_LURES = Lists.newArrayList();

   /**
    * Each apricorn colour is listed by hand with the matching ApricornType, and nothing here loops
    * over the enum. A new ApricornType constant therefore needs its own cooked and raw holder
    * added below. The registry name and the type passed in should name the same colour.
    */
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_RED_APRICORN = ITEMS.register("cooked_red_apricorn", () -> new CookedApricornItem(ApricornType.RED));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_YELLOW_APRICORN = ITEMS.register("cooked_yellow_apricorn", () -> new CookedApricornItem(ApricornType.YELLOW));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_BLUE_APRICORN = ITEMS.register("cooked_blue_apricorn", () -> new CookedApricornItem(ApricornType.BLUE));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_GREEN_APRICORN = ITEMS.register("cooked_green_apricorn", () -> new CookedApricornItem(ApricornType.GREEN));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_PINK_APRICORN = ITEMS.register("cooked_pink_apricorn", () -> new CookedApricornItem(ApricornType.PINK));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_WHITE_APRICORN = ITEMS.register("cooked_white_apricorn", () -> new CookedApricornItem(ApricornType.WHITE));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_BLACK_APRICORN = ITEMS.register("cooked_black_apricorn", () -> new CookedApricornItem(ApricornType.BLACK));

   /**
    * These raw apricorns pair one-to-one with the cooked holders above. For example,
    * "red_apricorn" takes ApricornType.RED just as "cooked_red_apricorn" does.
    */
   public static final DeferredHolder<Item, ApricornItem> RED_APRICORN = ITEMS.register("red_apricorn", () -> new ApricornItem(ApricornType.RED));
   public static final DeferredHolder<Item, ApricornItem> YELLOW_APRICORN = ITEMS.register("yellow_apricorn", () -> new ApricornItem(ApricornType.YELLOW));
   public static final DeferredHolder<Item, ApricornItem> BLUE_APRICORN = ITEMS.register("blue_apricorn", () -> new ApricornItem(ApricornType.BLUE));
   public static final DeferredHolder<Item, ApricornItem> GREEN_APRICORN = ITEMS.register("green_apricorn", () -> new ApricornItem(ApricornType.GREEN));
   public static final DeferredHolder<Item, ApricornItem> PINK_APRICORN = ITEMS.register("pink_apricorn", () -> new ApricornItem(ApricornType.PINK));
   public static final DeferredHolder<Item, ApricornItem> WHITE_APRICORN = ITEMS.register("white_apricorn", () -> new ApricornItem(ApricornType.WHITE));
   public static final DeferredHolder<Item, ApricornItem> BLACK_APRICORN = ITEMS.register("black_apricorn", () -> new ApricornItem(ApricornType.BLACK));


   /**
    * Method references act as the suppliers, so each no-argument constructor runs once, at
    * registry time, not while this class loads.
    */
   public static final DeferredHolder<Item, PokeBallItem> POKE_BALL = ITEMS.register("poke_ball", PokeBallItem::new);
   public static final DeferredHolder<Item, PokeBallLidItem> POKE_BALL_LID = ITEMS.register("poke_ball_lid", PokeBallLidItem::new);
   /**
    * The four bases are the same BallBaseItem class and differ only by registry name. Code that
    * needs a specific base has to check the holder, not the type.
    */
   public static final DeferredHolder<Item, BallBaseItem> WOODEN_BASE = ITEMS.register("wooden_base", BallBaseItem::new);
   public static final DeferredHolder<Item, BallBaseItem> IRON_BASE = ITEMS.register("iron_base", BallBaseItem::new);
   public static final DeferredHolder<Item, BallBaseItem> ALUMINUM_BASE = ITEMS.register("aluminum_base", BallBaseItem::new);
   public static final DeferredHolder<Item, BallBaseItem> PLATINUM_BASE = ITEMS.register("platinum_base", BallBaseItem::new);


   /**
    * All of these share the QuestItem class, so an instanceof check matches every quest item at
    * once. To tell one item from another, compare against the value of its holder. Renaming any
    * registry string here changes the saved id, so stacks already saved under the old name no
    * longer resolve to this item.
    */
   public static final DeferredHolder<Item, QuestItem> ULTRA_RUIN_KEY = ITEMS.register("ultra_ruin_key", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> ULTRA_FOREST_KEY = ITEMS.register("ultra_forest_key", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> ULTRA_DEEP_SEA_KEY = ITEMS.register("ultra_deep_sea_key", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> EYE_OF_LUGIA = ITEMS.register("eye_of_lugia", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SILVER_WING = ITEMS.register("silver_wing", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> RAINBOW_WING = ITEMS.register("rainbow_wing", QuestItem::new);

   public static final DeferredHolder<Item, QuestItem> AMAZE_MULCH = ITEMS.register("amaze_mulch", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> APRICORN_BOX = ITEMS.register("apricorn_box", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> AURORA_TICKET = ITEMS.register("aurora_ticket", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> BASEMENT_KEY_BRASS = ITEMS.register("basement_key_brass", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> BASEMENT_KEY_SILVER = ITEMS.register("basement_key_silver", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> BERRY_BAG = ITEMS.register("berry_bag", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> BERRY_POT = ITEMS.register("berry_pot", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> BIKE_VOUCHER = ITEMS.register("bike_voucher", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> BLACK_MANE_HAIR = ITEMS.register("black_mane_hair", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> BOOST_MULCH = ITEMS.register("boost_mulch", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> CAMPING_GEAR = ITEMS.register("camping_gear", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> CARD_KEY_ORANGE = ITEMS.register("card_key_orange", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> CARD_KEY_RED = ITEMS.register("card_key_red", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> CARROT_SEED = ITEMS.register("carrot_seed", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> COMMON_STONE = ITEMS.register("common_stone", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> DAMP_MULCH = ITEMS.register("damp_mulch", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> DARK_STONE = ITEMS.register("dark_stone", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> DEVON_SCUBA_GEAR = ITEMS.register("devon_scuba_gear", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> DISCOUNT_COUPON = ITEMS.register("discount_coupon", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> DRAGON_SKULL = ITEMS.register("dragon_skull", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> ELEVATOR_KEY_FLARE = ITEMS.register("elevator_key_flare", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> ENDORSEMENT = ITEMS.register("endorsement", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> ENIGMA_STONE = ITEMS.register("enigma_stone", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> EON_FLUTE = ITEMS.register("eon_flute", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> EON_TICKET = ITEMS.register("eon_ticket", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> GOOEY_MULCH = ITEMS.register("gooey_mulch", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> GROWTH_MULCH = ITEMS.register("growth_mulch", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> ICE_ROOT_CARROT = ITEMS.register("ice_root_carrot", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> INTRIGUING_STONE = ITEMS.register("intriguing_stone", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> LEGENDARY_CLUES = ITEMS.register("legendary_clues", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> LIGHT_STONE = ITEMS.register("light_stone", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> LUNAR_WING = ITEMS.register("lunar_wing", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> MAGMA_STONE = ITEMS.register("magma_stone", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> MOON_FLUTE = ITEMS.register("moon_flute", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> POFFIN_CASE = ITEMS.register("poffin_case", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> POKE_FLUTE = ITEMS.register("poke_flute", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> POKERADAR = ITEMS.register("pokeradar", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> POKETCH_B = ITEMS.register("poketch_b", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> POKETCH_R = ITEMS.register("poketch_r", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> RADIANT_PETAL = ITEMS.register("radiant_petal", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> RED_SCALE = ITEMS.register("red_scale", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> RICH_MULCH = ITEMS.register("rich_mulch", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SHADE_ROOT_CARROT = ITEMS.register("shade_root_carrot", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SPRAY_DUCK = ITEMS.register("spray_duck", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SQUIRT_BOTTLE = ITEMS.register("squirt_bottle", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> STABLE_MULCH = ITEMS.register("stable_mulch", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SUN_FLUTE = ITEMS.register("sun_flute", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SURPRISE_MULCH = ITEMS.register("surprise_mulch", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> TM_CASE = ITEMS.register("tm_case", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> WHITE_MANE_HAIR = ITEMS.register("white_mane_hair", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> WOODEN_CROWN = ITEMS.register("wooden_crown", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> ARMOR_PASS = ITEMS.register("armor_pass", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> BLUE_PETAL = ITEMS.register("blue_petal", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> COIN_CASE = ITEMS.register("coin_case", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> CROWN_PASS = ITEMS.register("crown_pass", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> DEVON_SCOPE = ITEMS.register("devon_scope", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> FASHION_CASE = ITEMS.register("fashion_case", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> FORAGE_BAG = ITEMS.register("forage_bag", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> GOLD_TEETH = ITEMS.register("gold_teeth", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> GREEN_PETAL = ITEMS.register("green_petal", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> HI_TECH_EARBUDS = ITEMS.register("hi_tech_earbuds", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> HOLO_CASTER = ITEMS.register("holo_caster", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> JADE_ORB = ITEMS.register("jade_orb", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> LIBERTY_PASS = ITEMS.register("liberty_pass", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> MAX_HONEY = ITEMS.register("max_honey", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> MEMBER_CARD = ITEMS.register("member_card", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> MYSTIC_TICKET = ITEMS.register("mystic_ticket", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> OAKS_LETTER = ITEMS.register("oaks_letter", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> OAKS_PARCEL = ITEMS.register("oaks_parcel", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> OLD_SEA_MAP = ITEMS.register("old_sea_map", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> ORANGE_PETAL = ITEMS.register("orange_petal", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> PINK_PETAL = ITEMS.register("pink_petal", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> POKEBLOCK_CASE = ITEMS.register("pokeblock_case", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> PROFESSORS_MASK = ITEMS.register("professors_mask", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> PROP_CASE = ITEMS.register("prop_case", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> PURPLE_PETAL = ITEMS.register("purple_petal", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> RAINBOW_FLOWER = ITEMS.register("rainbow_flower", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> RAINBOW_PASS = ITEMS.register("rainbow_pass", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> RED_PETAL = ITEMS.register("red_petal", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> RIDE_PAGER = ITEMS.register("ride_pager", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SEAL_CASE = ITEMS.register("seal_case", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SECRET_KEY = ITEMS.register("secret_key", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SILPH_SCOPE = ITEMS.register("silph_scope", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SONIAS_BOOK = ITEMS.register("sonias_book", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SPARKLING_STONE = ITEMS.register("sparkling_stone", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> SS_TICKET = ITEMS.register("ss_ticket", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> STYLE_CARD = ITEMS.register("style_card", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> TRI_PASS = ITEMS.register("tri_pass", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> YELLOW_PETAL = ITEMS.register("yellow_petal", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> Z_POWER_RING = ITEMS.register("z_power_ring", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> Z_RING = ITEMS.register("z_ring", QuestItem::new);
   public static final DeferredHolder<Item, QuestItem> POKEDEX = ITEMS.register("pokedex", QuestItem::new);

   /**
    * Like the quest items, both nuggets share one class, ValuableItem, and are told apart only by
    * their holder.
    */
   public static final DeferredHolder<Item, ValuableItem> NUGGET = ITEMS.register("nugget", ValuableItem::new);
   public static final DeferredHolder<Item, ValuableItem> BIG_NUGGET = ITEMS.register("big_nugget", ValuableItem::new);

}
