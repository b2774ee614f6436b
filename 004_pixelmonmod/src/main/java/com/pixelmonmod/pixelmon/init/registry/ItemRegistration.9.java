package com.pixelmonmod.pixelmon.init.registry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.enums.EnumBike;
import com.pixelmonmod.pixelmon.items.AzureFluteItem;
import com.pixelmonmod.pixelmon.items.BikeItem;
import com.pixelmonmod.pixelmon.items.DynamaxCandyItem;
import com.pixelmonmod.pixelmon.items.ExpAllItem;
import com.pixelmonmod.pixelmon.items.GracideaItem;
import com.pixelmonmod.pixelmon.items.HammerItem;
import com.pixelmonmod.pixelmon.items.IncenseBurnerItem;
import com.pixelmonmod.pixelmon.items.IncreaseEVItem;
import com.pixelmonmod.pixelmon.items.KeyItem;
import com.pixelmonmod.pixelmon.items.MaxSoupItem;
import com.pixelmonmod.pixelmon.items.PixelmonBootsItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.PorygonItem;
import com.pixelmonmod.pixelmon.items.RepelItem;
import com.pixelmonmod.pixelmon.items.RubyItem;
import com.pixelmonmod.pixelmon.items.SacredAshItem;
import com.pixelmonmod.pixelmon.items.UIElementItem;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;
import com.pixelmonmod.pixelmon.items.tools.GenericAxe;
import com.pixelmonmod.pixelmon.items.tools.GenericHammer;
import com.pixelmonmod.pixelmon.items.tools.GenericHoe;
import com.pixelmonmod.pixelmon.items.tools.GenericPickaxe;
import com.pixelmonmod.pixelmon.items.tools.GenericShovel;
import com.pixelmonmod.pixelmon.items.tools.GenericSword;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.Tiers;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds every item this mod registers under the "pixelmon" namespace. Each registry name is the
 * saved id of the item in worlds and inventories. Renaming or removing one drops existing stacks
 * of it and breaks the asset and recipe lookups keyed on that name.
 */
public class ItemRegistration {

   
    
    /**
     * Every entry below is only queued here. Each supplier runs once, when this register is
     * attached to the mod event bus and the item registry event fires. Until then the holders are
     * unbound, and calling value() or get() on them throws.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");
    
    /**
     * Registry names must be unique within ITEMS. Registering the same name twice throws when the
     * register call runs, which fails this class's static initialisation.
     */
    public static final DeferredHolder<Item, IncreaseEVItem> IRON = ITEMS.register("iron", () -> new IncreaseEVItem(BattleStatsType.DEFENSE, false));
    /**
     * The method reference requires RubyItem to have a no-argument constructor. Items built this
     * way take their properties from the class, not from this file.
     */
    public static final DeferredHolder<Item, RubyItem> RUBY = ITEMS.register("ruby", RubyItem::new);
    /**
     * Each supplier must build a new Item on every call and must not return a shared instance. The
     * registry binds each registered object to exactly one name.
     */
    public static final DeferredHolder<Item, PixelmonItem> CRYSTAL = ITEMS.register("crystal", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SAPPHIRE = ITEMS.register("sapphire", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, ExpAllItem> EXP_ALL = ITEMS.register("exp_all", ExpAllItem::new);
    public static final DeferredHolder<Item, GracideaItem> GRACIDEA = ITEMS.register("gracidea", GracideaItem::new);
    public static final DeferredHolder<Item, PixelmonItem> REVEAL_GLASS = ITEMS.register("reveal_glass", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, RepelItem> REPEL = ITEMS.register("repel", () -> new RepelItem(RepelItem.EnumRepel.REPEL));
    public static final DeferredHolder<Item, RepelItem> SUPER_REPEL = ITEMS.register("super_repel", () -> new RepelItem(RepelItem.EnumRepel.SUPER_REPEL));
    public static final DeferredHolder<Item, RepelItem> MAX_REPEL = ITEMS.register("max_repel", () -> new RepelItem(RepelItem.EnumRepel.MAX_REPEL));
    
    
    /**
     * setHasEffect is chained inside the supplier, so the glint flag is set on the same instance
     * that gets registered. The stack is capped at one, and EPIC rarity sets the name colour.
     */
    public static final DeferredHolder<Item, PixelmonItem> RED_CHAIN = ITEMS.register("red_chain", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)).setHasEffect(true));
    
    /**
     * The holder's second type argument is the concrete item class. Callers get a PorygonItem from
     * value() without casting, and changing the constructed class here means changing that type
     * argument too.
     */
    public static final DeferredHolder<Item, PorygonItem> PORYGON_PIECE = ITEMS.register("porygon_piece", PorygonItem::new);
    /**
     * The Porygon parts stack to 8 rather than the default 64. Raising the limit changes how many
     * parts a single slot can hold.
     */
    public static final DeferredHolder<Item, PixelmonItem> PORYGON_HEAD = ITEMS.register("porygon_head", () -> new PixelmonItem(new Item.Properties().stacksTo(8).rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, PixelmonItem> PORYGON_BODY = ITEMS.register("porygon_body", () -> new PixelmonItem(new Item.Properties().stacksTo(8).rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, PixelmonItem> PORYGON_LEG = ITEMS.register("porygon_leg", () -> new PixelmonItem(new Item.Properties().stacksTo(8).rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, PixelmonItem> PORYGON_TAIL = ITEMS.register("porygon_tail", () -> new PixelmonItem(new Item.Properties().stacksTo(8).rarity(Rarity.RARE)));
    
    public static final DeferredHolder<Item, AzureFluteItem> AZURE_FLUTE = ITEMS.register("azure_flute", AzureFluteItem::new);
    public static final DeferredHolder<Item, SacredAshItem> SACREDASH = ITEMS.register("sacredash", SacredAshItem::new);
    
    //Mach Bike items
    public static final DeferredHolder<Item, BikeItem> MACH_BIKE = ITEMS.register("mach_bike", () -> new BikeItem(EnumBike.Mach));
    /**
     * Unlike the other plain items, no rarity is given here, so the Item.Properties default
     * applies.
     */
    public static final DeferredHolder<Item, PixelmonItem> MACH_BIKE_FRAME = ITEMS.register("mach_bike_frame", () -> new PixelmonItem(new Item.Properties()));
    
    //Acro Bike items
    public static final DeferredHolder<Item, BikeItem> ACRO_BIKE = ITEMS.register("acro_bike", () -> new BikeItem(EnumBike.Acro));
    public static final DeferredHolder<Item, PixelmonItem> ACRO_BIKE_FRAME = ITEMS.register("acro_bike_frame", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> HANDLES = ITEMS.register("handles", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> WHEEL = ITEMS.register("wheel", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    
    public static final DeferredHolder<Item, IncenseBurnerItem> INCENSE_BURNER = ITEMS.register("incense_burner", IncenseBurnerItem::new);
    
    public static final DeferredHolder<Item, ZygardeCubeItem> ZYGARDE_CUBE = ITEMS.register("zygarde_cube", ZygardeCubeItem::new);
    
    //Mint Seeds
    public static final DeferredHolder<Item, BlockItem> MINT_SEEDS = ITEMS.register("mint_seeds", () -> new BlockItem(BlockRegistration.MINT.value(), new Item.Properties().rarity(Rarity.COMMON)));
    
    //Dynamax
    public static final DeferredHolder<Item, DynamaxCandyItem> DYNAMAX_CANDY = ITEMS.register("dynamax_candy", DynamaxCandyItem::new);
    /**
     * Registered under "max_soup". The field name and the registry name are kept in step by hand,
     * and nothing checks that they match.
     */
    public static final DeferredHolder<Item, MaxSoupItem> MAX_SOUP =  ITEMS.register("max_soup", MaxSoupItem::new);
    
    //Key Items
    public static final DeferredHolder<Item, KeyItem> KEY_STONE = ITEMS.register("key_stone", () -> new KeyItem(KeyItem.EnumKeyItem.KeyStone));
    public static final DeferredHolder<Item, KeyItem> WISHING_STAR = ITEMS.register("wishing_star", () -> new KeyItem(KeyItem.EnumKeyItem.WishingStar));
    
    //Charms
    public static final DeferredHolder<Item, KeyItem> OVAL_CHARM = ITEMS.register("oval_charm", () -> new KeyItem(KeyItem.EnumKeyItem.OvalCharm));
    public static final DeferredHolder<Item, KeyItem> SHINY_CHARM = ITEMS.register("shiny_charm", () -> new KeyItem(KeyItem.EnumKeyItem.ShinyCharm));
    public static final DeferredHolder<Item, KeyItem> EXP_CHARM = ITEMS.register("exp_charm", () -> new KeyItem(KeyItem.EnumKeyItem.ExpCharm));
    public static final DeferredHolder<Item, KeyItem> CATCHING_CHARM = ITEMS.register("catching_charm", () -> new KeyItem(KeyItem.EnumKeyItem.CatchingCharm));
    public static final DeferredHolder<Item, KeyItem> MARK_CHARM = ITEMS.register("mark_charm", () -> new KeyItem(KeyItem.EnumKeyItem.MarkCharm));
    /**
     * UIElementItem is registered like any other item, so it has a saved id and can exist as a
     * stack.
     */
    public static final DeferredHolder<Item, UIElementItem> UI_ELEMENT = ITEMS.register("ui_element", UIElementItem::new);
    
    
    //Running Items
    public static final DeferredHolder<Item, PixelmonBootsItem> NEW_RUNNING_BOOTS = ITEMS.register("new_running_boots",
    		() -> new PixelmonBootsItem(PixelmonItemTiers.NEW_RUNNING_ARMOR, ArmorItem.Type.BOOTS, true));
    /**
     * The boolean flag is the only difference from NEW_RUNNING_BOOTS apart from the armour tier.
     * Both occupy the boots slot.
     */
    public static final DeferredHolder<Item, PixelmonBootsItem> OLD_RUNNING_BOOTS = ITEMS.register("old_running_boots",
    		() -> new PixelmonBootsItem(PixelmonItemTiers.OLD_RUNNING_ARMOR, ArmorItem.Type.BOOTS, false));
    
    // Hammers
    public static final DeferredHolder<Item, HammerItem> WOOD_HAMMER = ITEMS.register("wood_hammer", () -> new HammerItem(Tiers.WOOD));
    public static final DeferredHolder<Item, HammerItem> STONE_HAMMER = ITEMS.register("stone_hammer", () -> new HammerItem(Tiers.STONE));
    public static final DeferredHolder<Item, HammerItem> IRON_HAMMER = ITEMS.register("iron_hammer", () -> new HammerItem(Tiers.IRON));
    public static final DeferredHolder<Item, HammerItem> GOLD_HAMMER = ITEMS.register("gold_hammer", () -> new HammerItem(Tiers.GOLD));
    public static final DeferredHolder<Item, HammerItem> DIAMOND_HAMMER = ITEMS.register("diamond_hammer", () -> new HammerItem(Tiers.DIAMOND));
    /**
     * This hammer is built as GenericHammer, while the other vanilla-tier hammers above are built
     * as HammerItem. The two classes are not interchangeable in the holder type.
     */
    public static final DeferredHolder<Item, GenericHammer> NETHERITE_HAMMER = ITEMS.register("netherite_hammer", () -> new GenericHammer(Tiers.NETHERITE));
    /**
     * Registered at the NETHERITE tier, the same tier as netherite_hammer.
     */
    public static final DeferredHolder<Item, HammerItem> BEEF_HAMMER = ITEMS.register("beef_hammer", () -> new HammerItem(Tiers.NETHERITE));
    /**
     * The custom material tools below take their stats from PixelmonItemTiers. Within each
     * material, every tool shares one tier constant, so editing that tier changes all of its tools
     * at once.
     */
    public static final DeferredHolder<Item, HammerItem> ALUMINUM_HAMMER = ITEMS.register("aluminum_hammer", () -> new HammerItem(PixelmonItemTiers.ALUMINUM));
    public static final DeferredHolder<Item, GenericAxe> ALUMINUM_AXE = ITEMS.register("aluminum_axe", () -> new GenericAxe(PixelmonItemTiers.ALUMINUM));
    public static final DeferredHolder<Item, GenericHoe> ALUMINUM_HOE = ITEMS.register("aluminum_hoe", () -> new GenericHoe(PixelmonItemTiers.ALUMINUM));
    public static final DeferredHolder<Item, GenericPickaxe> ALUMINUM_PICKAXE = ITEMS.register("aluminum_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.ALUMINUM));
    public static final DeferredHolder<Item, GenericShovel> ALUMINUM_SHOVEL = ITEMS.register("aluminum_shovel", () -> new GenericShovel(PixelmonItemTiers.ALUMINUM));
    public static final DeferredHolder<Item, GenericSword> ALUMINUM_SWORD = ITEMS.register("aluminum_sword", () -> new GenericSword(PixelmonItemTiers.ALUMINUM));
    public static final DeferredHolder<Item, HammerItem> SILVER_HAMMER = ITEMS.register("silver_hammer", () -> new HammerItem(PixelmonItemTiers.SILVER));
    public static final DeferredHolder<Item, GenericAxe> SILVER_AXE = ITEMS.register("silver_axe", () -> new GenericAxe(PixelmonItemTiers.SILVER));
    public static final DeferredHolder<Item, GenericHoe> SILVER_HOE = ITEMS.register("silver_hoe", () -> new GenericHoe(PixelmonItemTiers.SILVER));
    public static final DeferredHolder<Item, GenericPickaxe> SILVER_PICKAXE = ITEMS.register("silver_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.SILVER));
    public static final DeferredHolder<Item, GenericShovel> SILVER_SHOVEL = ITEMS.register("silver_shovel", () -> new GenericShovel(PixelmonItemTiers.SILVER));
    public static final DeferredHolder<Item, GenericSword> SILVER_SWORD = ITEMS.register("silver_sword", () -> new GenericSword(PixelmonItemTiers.SILVER));
    public static final DeferredHolder<Item, HammerItem> PLATINUM_HAMMER = ITEMS.register("platinum_hammer", () -> new HammerItem(PixelmonItemTiers.PLATINUM));
    public static final DeferredHolder<Item, GenericAxe> PLATINUM_AXE = ITEMS.register("platinum_axe", () -> new GenericAxe(PixelmonItemTiers.PLATINUM));
    public static final DeferredHolder<Item, GenericHoe> PLATINUM_HOE = ITEMS.register("platinum_hoe", () -> new GenericHoe(PixelmonItemTiers.PLATINUM));
    public static final DeferredHolder<Item, GenericPickaxe> PLATINUM_PICKAXE = ITEMS.register("platinum_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.PLATINUM));
    public static final DeferredHolder<Item, GenericShovel> PLATINUM_SHOVEL = ITEMS.register("platinum_shovel", () -> new GenericShovel(PixelmonItemTiers.PLATINUM));
    public static final DeferredHolder<Item, GenericSword> PLATINUM_SWORD = ITEMS.register("platinum_sword", () -> new GenericSword(PixelmonItemTiers.PLATINUM));
    /**
     * From ruby onwards the material hammers are built as GenericHammer rather than HammerItem.
     */
    public static final DeferredHolder<Item, GenericHammer> RUBY_HAMMER = ITEMS.register("ruby_hammer", () -> new GenericHammer(PixelmonItemTiers.RUBY));
    public static final DeferredHolder<Item, GenericAxe> RUBY_AXE = ITEMS.register("ruby_axe", () -> new GenericAxe(PixelmonItemTiers.RUBY));
    public static final DeferredHolder<Item, GenericHoe> RUBY_HOE = ITEMS.register("ruby_hoe", () -> new GenericHoe(PixelmonItemTiers.RUBY));
    public static final DeferredHolder<Item, GenericPickaxe> RUBY_PICKAXE = ITEMS.register("ruby_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.RUBY));
    public static final DeferredHolder<Item, GenericShovel> RUBY_SHOVEL = ITEMS.register("ruby_shovel", () -> new GenericShovel(PixelmonItemTiers.RUBY));
    public static final DeferredHolder<Item, GenericSword> RUBY_SWORD = ITEMS.register("ruby_sword", () -> new GenericSword(PixelmonItemTiers.RUBY));
    public static final DeferredHolder<Item, GenericHammer> SAPPHIRE_HAMMER = ITEMS.register("sapphire_hammer", () -> new GenericHammer(PixelmonItemTiers.SAPPHIRE));
    public static final DeferredHolder<Item, GenericAxe> SAPPHIRE_AXE = ITEMS.register("sapphire_axe", () -> new GenericAxe(PixelmonItemTiers.SAPPHIRE));
    public static final DeferredHolder<Item, GenericHoe> SAPPHIRE_HOE = ITEMS.register("sapphire_hoe", () -> new GenericHoe(PixelmonItemTiers.SAPPHIRE));
    public static final DeferredHolder<Item, GenericPickaxe> SAPPHIRE_PICKAXE = ITEMS.register("sapphire_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.SAPPHIRE));
    public static final DeferredHolder<Item, GenericShovel> SAPPHIRE_SHOVEL = ITEMS.register("sapphire_shovel", () -> new GenericShovel(PixelmonItemTiers.SAPPHIRE));
    public static final DeferredHolder<Item, GenericSword> SAPPHIRE_SWORD = ITEMS.register("sapphire_sword", () -> new GenericSword(PixelmonItemTiers.SAPPHIRE));
    public static final DeferredHolder<Item, GenericHammer> CRYSTAL_HAMMER = ITEMS.register("crystal_hammer", () -> new GenericHammer(PixelmonItemTiers.CRYSTAL));
    public static final DeferredHolder<Item, GenericAxe> CRYSTAL_AXE = ITEMS.register("crystal_axe", () -> new GenericAxe(PixelmonItemTiers.CRYSTAL));
    public static final DeferredHolder<Item, GenericHoe> CRYSTAL_HOE = ITEMS.register("crystal_hoe", () -> new GenericHoe(PixelmonItemTiers.CRYSTAL));
    public static final DeferredHolder<Item, GenericPickaxe> CRYSTAL_PICKAXE = ITEMS.register("crystal_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.CRYSTAL));
    public static final DeferredHolder<Item, GenericShovel> CRYSTAL_SHOVEL = ITEMS.register("crystal_shovel", () -> new GenericShovel(PixelmonItemTiers.CRYSTAL));
    public static final DeferredHolder<Item, GenericSword> CRYSTAL_SWORD = ITEMS.register("crystal_sword", () -> new GenericSword(PixelmonItemTiers.CRYSTAL));
    /**
     * The "fire_stone" registry names use an underscore, while the tier constant is named
     * FIRESTONE.
     */
    public static final DeferredHolder<Item, GenericHammer> FIRE_STONE_HAMMER = ITEMS.register("fire_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericAxe> FIRE_STONE_AXE = ITEMS.register("fire_stone_axe", () -> new GenericAxe(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericHoe> FIRE_STONE_HOE = ITEMS.register("fire_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericPickaxe> FIRE_STONE_PICKAXE = ITEMS.register("fire_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericShovel> FIRE_STONE_SHOVEL = ITEMS.register("fire_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericSword> FIRE_STONE_SWORD = ITEMS.register("fire_stone_sword", () -> new GenericSword(PixelmonItemTiers.FIRESTONE));
    
    
    /**
     * The "water_stone" registry names use an underscore, while the tier constant is named
     * WATERSTONE.
     */
    public static final DeferredHolder<Item, GenericHammer> WATER_STONE_HAMMER = ITEMS.register("water_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.WATERSTONE));
    public static final DeferredHolder<Item, GenericAxe> WATER_STONE_AXE = ITEMS.register("water_stone_axe", () -> new GenericAxe(PixelmonItemTiers.WATERSTONE));
    public static final DeferredHolder<Item, GenericHoe> WATER_STONE_HOE = ITEMS.register("water_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.WATERSTONE));
    
    
}
