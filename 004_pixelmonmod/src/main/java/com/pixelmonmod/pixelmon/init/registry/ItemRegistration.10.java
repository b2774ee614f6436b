package com.pixelmonmod.pixelmon.init.registry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.items.LureCasingItem;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;
import com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.EVAdjusting;
import com.pixelmonmod.pixelmon.items.heldItems.MuscleBandItem;
import com.pixelmonmod.pixelmon.items.tools.GenericAxe;
import com.pixelmonmod.pixelmon.items.tools.GenericHammer;
import com.pixelmonmod.pixelmon.items.tools.GenericHoe;
import com.pixelmonmod.pixelmon.items.tools.GenericPickaxe;
import com.pixelmonmod.pixelmon.items.tools.GenericShovel;
import com.pixelmonmod.pixelmon.items.tools.GenericSword;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Static holder for every item this mod registers under the "pixelmon" namespace. The fields only
 * hold references: no item object exists until the item registry fires and runs each supplier.
 */
public class ItemRegistration {
   /**
    * Must stay the first field. Static initializers run in textual order, so any field above this
    * line that calls ITEMS.register would see ITEMS as null and fail class loading. Items reach
    * the game only after this register is attached to the mod event bus.
    */
   public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");

   /**
    * Each entry's id is the namespace plus the path, e.g. "pixelmon:water_stone_pickaxe". Paths
    * must be unique within ITEMS, since registering the same name twice throws. Renaming a path
    * changes the saved id, so stacks already stored in worlds under the old id are no longer
    * recognised. The lambda defers construction to the registry event, because items must not be
    * built at class load. Typing the holder with the concrete class lets callers get a
    * GenericPickaxe from get() without a cast. get() only works once registration has run.
    */
   public static final DeferredHolder<Item, GenericPickaxe> WATER_STONE_PICKAXE = ITEMS.register("water_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.WATERSTONE));
   public static final DeferredHolder<Item, GenericShovel> WATER_STONE_SHOVEL = ITEMS.register("water_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.WATERSTONE));
   public static final DeferredHolder<Item, GenericSword> WATER_STONE_SWORD = ITEMS.register("water_stone_sword", () -> new GenericSword(PixelmonItemTiers.WATERSTONE));

   /**
    * From here on, each stone tier gets the same six tools in the same order: hammer, axe, hoe,
    * pickaxe, shovel, sword. The water stone group above has only pickaxe, shovel and sword. Code
    * that assumes every stone has all six, or that looks tools up by building the name, must allow
    * for that.
    */
   public static final DeferredHolder<Item, GenericHammer> LEAF_STONE_HAMMER = ITEMS.register("leaf_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.LEAFSTONE));
   /**
    * Every tool in a group takes the same tier constant. Copying a block for a new stone means
    * changing both the path prefix and the tier on each line, or the item will carry another
    * stone's stats under its own name.
    */
   public static final DeferredHolder<Item, GenericAxe> LEAF_STONE_AXE = ITEMS.register("leaf_stone_axe", () -> new GenericAxe(PixelmonItemTiers.LEAFSTONE));
   public static final DeferredHolder<Item, GenericHoe> LEAF_STONE_HOE = ITEMS.register("leaf_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.LEAFSTONE));
   public static final DeferredHolder<Item, GenericPickaxe> LEAF_STONE_PICKAXE = ITEMS.register("leaf_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.LEAFSTONE));
   public static final DeferredHolder<Item, GenericShovel> LEAF_STONE_SHOVEL = ITEMS.register("leaf_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.LEAFSTONE));
   public static final DeferredHolder<Item, GenericSword> LEAF_STONE_SWORD = ITEMS.register("leaf_stone_sword", () -> new GenericSword(PixelmonItemTiers.LEAFSTONE));

   public static final DeferredHolder<Item, GenericHammer> THUNDER_STONE_HAMMER = ITEMS.register("thunder_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.THUNDERSTONE));
   public static final DeferredHolder<Item, GenericAxe> THUNDER_STONE_AXE = ITEMS.register("thunder_stone_axe", () -> new GenericAxe(PixelmonItemTiers.THUNDERSTONE));
   public static final DeferredHolder<Item, GenericHoe> THUNDER_STONE_HOE = ITEMS.register("thunder_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.THUNDERSTONE));
   public static final DeferredHolder<Item, GenericPickaxe> THUNDER_STONE_PICKAXE = ITEMS.register("thunder_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.THUNDERSTONE));
   public static final DeferredHolder<Item, GenericShovel> THUNDER_STONE_SHOVEL = ITEMS.register("thunder_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.THUNDERSTONE));
   public static final DeferredHolder<Item, GenericSword> THUNDER_STONE_SWORD = ITEMS.register("thunder_stone_sword", () -> new GenericSword(PixelmonItemTiers.THUNDERSTONE));

   public static final DeferredHolder<Item, GenericHammer> SUN_STONE_HAMMER = ITEMS.register("sun_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.SUNSTONE));
   public static final DeferredHolder<Item, GenericAxe> SUN_STONE_AXE = ITEMS.register("sun_stone_axe", () -> new GenericAxe(PixelmonItemTiers.SUNSTONE));
   public static final DeferredHolder<Item, GenericHoe> SUN_STONE_HOE = ITEMS.register("sun_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.SUNSTONE));
   public static final DeferredHolder<Item, GenericPickaxe> SUN_STONE_PICKAXE = ITEMS.register("sun_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.SUNSTONE));
   public static final DeferredHolder<Item, GenericShovel> SUN_STONE_SHOVEL = ITEMS.register("sun_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.SUNSTONE));
   public static final DeferredHolder<Item, GenericSword> SUN_STONE_SWORD = ITEMS.register("sun_stone_sword", () -> new GenericSword(PixelmonItemTiers.SUNSTONE));

   public static final DeferredHolder<Item, GenericHammer> MOON_STONE_HAMMER = ITEMS.register("moon_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.MOONSTONE));
   public static final DeferredHolder<Item, GenericAxe> MOON_STONE_AXE = ITEMS.register("moon_stone_axe", () -> new GenericAxe(PixelmonItemTiers.MOONSTONE));
   public static final DeferredHolder<Item, GenericHoe> MOON_STONE_HOE = ITEMS.register("moon_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.MOONSTONE));
   public static final DeferredHolder<Item, GenericPickaxe> MOON_STONE_PICKAXE = ITEMS.register("moon_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.MOONSTONE));
   public static final DeferredHolder<Item, GenericShovel> MOON_STONE_SHOVEL = ITEMS.register("moon_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.MOONSTONE));
   public static final DeferredHolder<Item, GenericSword> MOON_STONE_SWORD = ITEMS.register("moon_stone_sword", () -> new GenericSword(PixelmonItemTiers.MOONSTONE));

   public static final DeferredHolder<Item, GenericHammer> DAWN_STONE_HAMMER = ITEMS.register("dawn_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.DAWNSTONE));
   public static final DeferredHolder<Item, GenericAxe> DAWN_STONE_AXE = ITEMS.register("dawn_stone_axe", () -> new GenericAxe(PixelmonItemTiers.DAWNSTONE));
   public static final DeferredHolder<Item, GenericHoe> DAWN_STONE_HOE = ITEMS.register("dawn_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.DAWNSTONE));
   public static final DeferredHolder<Item, GenericPickaxe> DAWN_STONE_PICKAXE = ITEMS.register("dawn_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.DAWNSTONE));
   public static final DeferredHolder<Item, GenericShovel> DAWN_STONE_SHOVEL = ITEMS.register("dawn_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.DAWNSTONE));
   public static final DeferredHolder<Item, GenericSword> DAWN_STONE_SWORD = ITEMS.register("dawn_stone_sword", () -> new GenericSword(PixelmonItemTiers.DAWNSTONE));

   public static final DeferredHolder<Item, GenericHammer> DUSK_STONE_HAMMER = ITEMS.register("dusk_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.DUSKSTONE));
   public static final DeferredHolder<Item, GenericAxe> DUSK_STONE_AXE = ITEMS.register("dusk_stone_axe", () -> new GenericAxe(PixelmonItemTiers.DUSKSTONE));
   public static final DeferredHolder<Item, GenericHoe> DUSK_STONE_HOE = ITEMS.register("dusk_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.DUSKSTONE));
   public static final DeferredHolder<Item, GenericPickaxe> DUSK_STONE_PICKAXE = ITEMS.register("dusk_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.DUSKSTONE));
   public static final DeferredHolder<Item, GenericShovel> DUSK_STONE_SHOVEL = ITEMS.register("dusk_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.DUSKSTONE));
   public static final DeferredHolder<Item, GenericSword> DUSK_STONE_SWORD = ITEMS.register("dusk_stone_sword", () -> new GenericSword(PixelmonItemTiers.DUSKSTONE));

   public static final DeferredHolder<Item, GenericHammer> SHINY_STONE_HAMMER = ITEMS.register("shiny_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.SHINYSTONE));
   public static final DeferredHolder<Item, GenericAxe> SHINY_STONE_AXE = ITEMS.register("shiny_stone_axe", () -> new GenericAxe(PixelmonItemTiers.SHINYSTONE));
   public static final DeferredHolder<Item, GenericHoe> SHINY_STONE_HOE = ITEMS.register("shiny_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.SHINYSTONE));
   public static final DeferredHolder<Item, GenericPickaxe> SHINY_STONE_PICKAXE = ITEMS.register("shiny_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.SHINYSTONE));
   public static final DeferredHolder<Item, GenericShovel> SHINY_STONE_SHOVEL = ITEMS.register("shiny_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.SHINYSTONE));
   public static final DeferredHolder<Item, GenericSword> SHINY_STONE_SWORD = ITEMS.register("shiny_stone_sword", () -> new GenericSword(PixelmonItemTiers.SHINYSTONE));

   public static final DeferredHolder<Item, GenericHammer> ICE_STONE_HAMMER = ITEMS.register("ice_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.ICESTONE));
   public static final DeferredHolder<Item, GenericAxe> ICE_STONE_AXE = ITEMS.register("ice_stone_axe", () -> new GenericAxe(PixelmonItemTiers.ICESTONE));
   public static final DeferredHolder<Item, GenericHoe> ICE_STONE_HOE = ITEMS.register("ice_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.ICESTONE));
   public static final DeferredHolder<Item, GenericPickaxe> ICE_STONE_PICKAXE = ITEMS.register("ice_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.ICESTONE));
   public static final DeferredHolder<Item, GenericShovel> ICE_STONE_SHOVEL = ITEMS.register("ice_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.ICESTONE));
   public static final DeferredHolder<Item, GenericSword> ICE_STONE_SWORD = ITEMS.register("ice_stone_sword", () -> new GenericSword(PixelmonItemTiers.ICESTONE));

   /**
    * The four aluminum pieces share one armor tier and the same final argument, 15. Change all
    * four together so a set stays uniform. Only the ArmorItem.Type differs, and it fixes which
    * slot the piece can be worn in.
    */
   public static final DeferredHolder<Item, GenericArmor> ALUMINUM_HELMET = ITEMS.register("aluminum_helmet", () -> new GenericArmor(PixelmonItemTiers.ALUMINUM_ARMOR, ArmorItem.Type.HELMET, 15));
   public static final DeferredHolder<Item, GenericArmor> ALUMINUM_CHESTPLATE = ITEMS.register("aluminum_chestplate", () -> new GenericArmor(PixelmonItemTiers.ALUMINUM_ARMOR, ArmorItem.Type.CHESTPLATE, 15));
   public static final DeferredHolder<Item, GenericArmor> ALUMINUM_LEGGINGS = ITEMS.register("aluminum_leggings", () -> new GenericArmor(PixelmonItemTiers.ALUMINUM_ARMOR, ArmorItem.Type.LEGGINGS, 15));
   public static final DeferredHolder<Item, GenericArmor> ALUMINUM_BOOTS = ITEMS.register("aluminum_boots", () -> new GenericArmor(PixelmonItemTiers.ALUMINUM_ARMOR, ArmorItem.Type.BOOTS, 15));
   /**
    * These are blank static finals. The language requires each one to be assigned exactly once
    * while the class initializes, and only there. Each assignment must come after ITEMS is set. A
    * reference read before its assignment is null, not a holder.
    */
   public static final DeferredHolder<Item, GenericArmor> SILVER_HELMET;
   public static final DeferredHolder<Item, GenericArmor> SILVER_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> SILVER_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> SILVER_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> PLATINUM_HELMET;
   public static final DeferredHolder<Item, GenericArmor> PLATINUM_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> PLATINUM_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> PLATINUM_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> RUBY_HELMET;
   public static final DeferredHolder<Item, GenericArmor> RUBY_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> RUBY_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> RUBY_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> SAPPHIRE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> SAPPHIRE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> SAPPHIRE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> SAPPHIRE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> PLASMA_HELMET;
   public static final DeferredHolder<Item, GenericArmor> PLASMA_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> PLASMA_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> PLASMA_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> GALACTIC_HELMET;
   public static final DeferredHolder<Item, GenericArmor> GALACTIC_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> GALACTIC_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> GALACTIC_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> NEO_PLASMA_HELMET;
   public static final DeferredHolder<Item, GenericArmor> NEO_PLASMA_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> NEO_PLASMA_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> NEO_PLASMA_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> ROCKET_HELMET;
   public static final DeferredHolder<Item, GenericArmor> ROCKET_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> ROCKET_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> ROCKET_BOOTS;
   /**
    * The stone armor sets reuse the stone names of the tool groups. The armor ids therefore have
    * to keep distinct suffixes (helmet, chestplate, leggings, boots) so they never collide with a
    * tool path in the shared namespace.
    */
   public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> WATER_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> WATER_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> WATER_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> WATER_STONE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> LEAF_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> LEAF_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> LEAF_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> LEAF_STONE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> THUNDER_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> THUNDER_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> THUNDER_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> THUNDER_STONE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> SUN_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> SUN_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> SUN_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> SUN_STONE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> MOON_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> MOON_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> MOON_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> MOON_STONE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> DAWN_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> DAWN_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> DAWN_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> DAWN_STONE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> DUSK_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> DUSK_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> DUSK_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> DUSK_STONE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> ICE_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> ICE_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> ICE_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> ICE_STONE_BOOTS;
   public static final DeferredHolder<Item, GenericArmor> SHINY_STONE_HELMET;
   public static final DeferredHolder<Item, GenericArmor> SHINY_STONE_CHESTPLATE;
   public static final DeferredHolder<Item, GenericArmor> SHINY_STONE_LEGGINGS;
   public static final DeferredHolder<Item, GenericArmor> SHINY_STONE_BOOTS;
   /**
    * The weak and strong casings share one item class. Any difference between them has to come
    * from how each is constructed, not from the type.
    */
   public static final DeferredHolder<Item, LureCasingItem> LURE_CASING_WEAK;
   public static final DeferredHolder<Item, LureCasingItem> LURE_CASING_STRONG;
   /**
    * All three choice items share one class, so their behaviour differs only by what each is
    * constructed with. Code that needs to tell them apart should compare holders, not check the
    * class.
    */
   public static final DeferredHolder<Item, ChoiceItem> CHOICE_BAND;
   public static final DeferredHolder<Item, ChoiceItem> CHOICE_SCARF;
   public static final DeferredHolder<Item, ChoiceItem> CHOICE_SPECS;
   public static final DeferredHolder<Item, MuscleBandItem> MUSCLE_BAND;
   /**
    * Seven holders share the EVAdjusting class. As with the choice items, only the construction
    * arguments distinguish them, so identity checks should go through these holders.
    */
   public static final DeferredHolder<Item, EVAdjusting> MACHO_BRACE;
   public static final DeferredHolder<Item, EVAdjusting> POWER_WEIGHT;
   public static final DeferredHolder<Item, EVAdjusting> POWER_BRACER;
   public static final DeferredHolder<Item, EVAdjusting> POWER_BELT;
   public static final DeferredHolder<Item, EVAdjusting> POWER_LENS;
   public static final DeferredHolder<Item, EVAdjusting> POWER_BAND;
   public static final DeferredHolder<Item, EVAdjusting> POWER_ANKLET;
}
