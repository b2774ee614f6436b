package com.pixelmonmod.pixelmon.init.registry;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.enums.EnumCurryKey;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumFossils;
import com.pixelmonmod.pixelmon.items.CurryDishItem;
import com.pixelmonmod.pixelmon.items.CurryKeyItem;
import com.pixelmonmod.pixelmon.items.EvolutionStoneItem;
import com.pixelmonmod.pixelmon.items.FossilItem;
import com.pixelmonmod.pixelmon.items.MilcerySweet;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.ScrollItem;
import com.pixelmonmod.pixelmon.items.heldItems.CritEnhancingItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ItemRegistration {
    /**
     * All holders below call ITEMS.register in their own initializers. Static fields initialise in
     * textual order, so this field must stay first. If it moved lower, those calls would hit a
     * null ITEMS and class loading would fail. Every name registered through it goes under the
     * "pixelmon" namespace.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");
    /**
     * This is a blank final, so the Java compiler requires it to be assigned exactly once in a
     * static initializer. Its registration therefore happens there rather than at the declaration.
     */
    public static final DeferredHolder<Item, CritEnhancingItem> LEEK;
    /**
     * Each supplier builds its item only when the item registry is populated, and the holder
     * cannot return the item before then. Building the item inside the lambda, not eagerly, keeps
     * construction inside that window. Registry names must be unique within the namespace, because
     * a duplicate name is rejected. Saved worlds and commands also find items by these names, so
     * renaming one means stacks saved under the old name no longer resolve.
     */
    public static final DeferredHolder<Item, EvolutionStoneItem> WATER_STONE = ITEMS.register("water_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Waterstone));
    public static final DeferredHolder<Item, EvolutionStoneItem> MOON_STONE = ITEMS.register("moon_stone", () -> new EvolutionStoneItem( EnumEvolutionStone.Moonstone));
    public static final DeferredHolder<Item, EvolutionStoneItem> THUNDER_STONE = ITEMS.register("thunder_stone", () -> new EvolutionStoneItem( EnumEvolutionStone.Thunderstone));
    public static final DeferredHolder<Item, EvolutionStoneItem> LEAF_STONE = ITEMS.register("leaf_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Leafstone));
    public static final DeferredHolder<Item, EvolutionStoneItem> SUN_STONE = ITEMS.register("sun_stone", () -> new EvolutionStoneItem( EnumEvolutionStone.Sunstone));
    public static final DeferredHolder<Item, EvolutionStoneItem> DAWN_STONE = ITEMS.register("dawn_stone", () -> new EvolutionStoneItem( EnumEvolutionStone.Dawnstone));
    public static final DeferredHolder<Item, EvolutionStoneItem> DUSK_STONE = ITEMS.register("dusk_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Duskstone));
    public static final DeferredHolder<Item, EvolutionStoneItem> ICE_STONE = ITEMS.register("ice_stone", () -> new EvolutionStoneItem( EnumEvolutionStone.Icestone));
    public static final DeferredHolder<Item, EvolutionStoneItem> SHINY_STONE = ITEMS.register("shiny_stone", () -> new EvolutionStoneItem( EnumEvolutionStone.Shinystone));
    /**
     * Rarity.COMMON is already the default for Item.Properties, so these shards behave as they
     * would without the call.
     */
    public static final DeferredHolder<Item, PixelmonItem> FIRE_STONE_SHARD = ITEMS.register("fire_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> WATER_STONE_SHARD = ITEMS.register("water_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> MOON_STONE_SHARD = ITEMS.register("moon_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> THUNDER_STONE_SHARD = ITEMS.register("thunder_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> LEAF_STONE_SHARD = ITEMS.register("leaf_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SUN_STONE_SHARD = ITEMS.register("sun_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> DAWN_STONE_SHARD = ITEMS.register("dawn_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> DUSK_STONE_SHARD = ITEMS.register("dusk_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> ICE_STONE_SHARD = ITEMS.register("ice_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SHINY_STONE_SHARD = ITEMS.register("shiny_stone_shard", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SYRUPY_APPLE = ITEMS.register("syrupy_apple", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> TART_APPLE = ITEMS.register("tart_apple", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SWEET_APPLE = ITEMS.register("sweet_apple", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> CHIPPED_POT = ITEMS.register("chipped_pot", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> CRACKED_POT = ITEMS.register("cracked_pot", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    /**
     * Each sweet passes its own EnumHeldItems constant. The item is tied to its held-item entry
     * through that constant, not through the registry name.
     */
    public static final DeferredHolder<Item, MilcerySweet> SWEET_BERRY = ITEMS.register("sweet_berry", () -> new MilcerySweet(EnumHeldItems.sweetBerry));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_RIBBON = ITEMS.register("sweet_ribbon", () -> new MilcerySweet(EnumHeldItems.sweetRibbon));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_CLOVER = ITEMS.register("sweet_clover", () -> new MilcerySweet(EnumHeldItems.sweetClover));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_FLOWER = ITEMS.register("sweet_flower", () -> new MilcerySweet(EnumHeldItems.sweetFlower));
    /**
     * The registry name is sweet_love but the held-item constant is sweetHeart. A search for one
     * name will not find the other.
     */
    public static final DeferredHolder<Item, MilcerySweet> SWEET_LOVE = ITEMS.register("sweet_love", () -> new MilcerySweet(EnumHeldItems.sweetHeart));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_STAR = ITEMS.register("sweet_star", () -> new MilcerySweet(EnumHeldItems.sweetStar));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_STRAWBERRY = ITEMS.register("sweet_strawberry", () -> new MilcerySweet(EnumHeldItems.sweetStrawberry));
    /**
     * Each scroll item is given the ScrollBlock.Type it corresponds to. The type passed here, not
     * the registry name, is what the item receives.
     */
    public static final DeferredHolder<Item, ScrollItem> SCROLL_OF_WATERS = ITEMS.register("scroll_of_waters", () -> new ScrollItem(ScrollBlock.Type.WATERS));
    public static final DeferredHolder<Item, ScrollItem> SCROLL_OF_DARKNESS = ITEMS.register("scroll_of_darkness", () -> new ScrollItem(ScrollBlock.Type.DARKNESS));
    /**
     * RARE changes the colour used for the item's name, unlike the COMMON shards and apples above.
     */
    public static final DeferredHolder<Item, PixelmonItem> GALARICA_TWIG = ITEMS.register("galarica_twig", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, PixelmonItem> GALARICA_WREATH = ITEMS.register("galarica_wreath", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * stacksTo(99) raises this item's stack limit from the default of 64 to 99. No other item in
     * this class changes its limit.
     */
    public static final DeferredHolder<Item, PixelmonItem> GIMMIGHOUL_COIN = ITEMS.register("gimmighoul_coin", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(99)));
    /**
     * Each curry key item wraps one EnumCurryKey constant. The same constants, in the same order,
     * back the dish items further down.
     */
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_TOAST = ITEMS.register("curry_toast", () -> new CurryKeyItem(EnumCurryKey.TOAST));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_PASTA = ITEMS.register("curry_pasta", () -> new CurryKeyItem(EnumCurryKey.PASTA));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_FRIED_FOOD = ITEMS.register("curry_fried_food", () -> new CurryKeyItem(EnumCurryKey.FRIED_FOOD));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_INSTANT_NOODLE = ITEMS.register("curry_instant_noodle", () -> new CurryKeyItem(EnumCurryKey.INSTANT_NOODLE));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_BURGER = ITEMS.register("curry_burger", () -> new CurryKeyItem(EnumCurryKey.BURGER));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_SAUSAGE = ITEMS.register("curry_sausage", () -> new CurryKeyItem(EnumCurryKey.SAUSAGE));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_BEANS = ITEMS.register("curry_beans", () -> new CurryKeyItem(EnumCurryKey.BEANS));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_MUSHROOM = ITEMS.register("curry_mushroom", () -> new CurryKeyItem(EnumCurryKey.MUSHROOM));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_POTATO = ITEMS.register("curry_potato", () -> new CurryKeyItem(EnumCurryKey.POTATO));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_SALAD = ITEMS.register("curry_salad", () -> new CurryKeyItem(EnumCurryKey.SALAD));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_SEASONED = ITEMS.register("curry_seasoned", () -> new CurryKeyItem(EnumCurryKey.SEASONED));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_JUICY = ITEMS.register("curry_juicy", () -> new CurryKeyItem(EnumCurryKey.JUICY));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_RICH = ITEMS.register("curry_rich", () -> new CurryKeyItem(EnumCurryKey.RICH));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_BONE = ITEMS.register("curry_bone", () -> new CurryKeyItem(EnumCurryKey.BONE));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_HERB = ITEMS.register("curry_herb", () -> new CurryKeyItem(EnumCurryKey.HERB));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_CREAM = ITEMS.register("curry_cream", () -> new CurryKeyItem(EnumCurryKey.CREAM));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_DECORATIVE = ITEMS.register("curry_decorative", () -> new CurryKeyItem(EnumCurryKey.DECORATIVE));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_COCONUT = ITEMS.register("curry_coconut", () -> new CurryKeyItem(EnumCurryKey.COCONUT));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_SMOKE_POKE = ITEMS.register("curry_smoke_poke", () -> new CurryKeyItem(EnumCurryKey.SMOKE_POKE));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_LEEK = ITEMS.register("curry_leek", () -> new CurryKeyItem(EnumCurryKey.LEEK));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_APPLE = ITEMS.register("curry_apple", () -> new CurryKeyItem(EnumCurryKey.APPLE));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_BOILED_EGG = ITEMS.register("curry_boiled_egg", () -> new CurryKeyItem(EnumCurryKey.BOILED_EGG));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_TROPICAL = ITEMS.register("curry_tropical", () -> new CurryKeyItem(EnumCurryKey.TROPICAL));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_CHEESE = ITEMS.register("curry_cheese", () -> new CurryKeyItem(EnumCurryKey.CHEESE));
    public static final DeferredHolder<Item, CurryKeyItem> CURRY_GIGANTAMIX = ITEMS.register("curry_gigantamix", () -> new CurryKeyItem(EnumCurryKey.GIGANTAMIX));
    /**
     * The dish items cover every EnumCurryKey constant used by the key items above, in the same
     * order. They also include PLAIN, which has a dish but no key item. Adding a key to only one
     * of the two lists breaks that pairing.
     */
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_PLAIN = ITEMS.register("dish_curry_plain", () -> new CurryDishItem(EnumCurryKey.PLAIN));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_TOAST = ITEMS.register("dish_curry_toast", () -> new CurryDishItem(EnumCurryKey.TOAST));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_PASTA = ITEMS.register("dish_curry_pasta", () -> new CurryDishItem(EnumCurryKey.PASTA));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_FRIED_FOOD = ITEMS.register("dish_curry_fried_food", () -> new CurryDishItem(EnumCurryKey.FRIED_FOOD));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_INSTANT_NOODLE = ITEMS.register("dish_curry_instant_noodle", () -> new CurryDishItem(EnumCurryKey.INSTANT_NOODLE));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_BURGER = ITEMS.register("dish_curry_burger", () -> new CurryDishItem(EnumCurryKey.BURGER));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_SAUSAGE = ITEMS.register("dish_curry_sausage", () -> new CurryDishItem(EnumCurryKey.SAUSAGE));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_BEANS = ITEMS.register("dish_curry_beans", () -> new CurryDishItem(EnumCurryKey.BEANS));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_MUSHROOM = ITEMS.register("dish_curry_mushroom", () -> new CurryDishItem(EnumCurryKey.MUSHROOM));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_POTATO = ITEMS.register("dish_curry_potato", () -> new CurryDishItem(EnumCurryKey.POTATO));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_SALAD = ITEMS.register("dish_curry_salad", () -> new CurryDishItem(EnumCurryKey.SALAD));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_SEASONED = ITEMS.register("dish_curry_seasoned", () -> new CurryDishItem(EnumCurryKey.SEASONED));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_JUICY = ITEMS.register("dish_curry_juicy", () -> new CurryDishItem(EnumCurryKey.JUICY));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_RICH = ITEMS.register("dish_curry_rich", () -> new CurryDishItem(EnumCurryKey.RICH));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_BONE = ITEMS.register("dish_curry_bone", () -> new CurryDishItem(EnumCurryKey.BONE));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_HERB = ITEMS.register("dish_curry_herb", () -> new CurryDishItem(EnumCurryKey.HERB));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_CREAM = ITEMS.register("dish_curry_cream", () -> new CurryDishItem(EnumCurryKey.CREAM));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_DECORATIVE = ITEMS.register("dish_curry_decorative", () -> new CurryDishItem(EnumCurryKey.DECORATIVE));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_COCONUT = ITEMS.register("dish_curry_coconut", () -> new CurryDishItem(EnumCurryKey.COCONUT));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_SMOKE_POKE = ITEMS.register("dish_curry_smoke_poke", () -> new CurryDishItem(EnumCurryKey.SMOKE_POKE));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_LEEK = ITEMS.register("dish_curry_leek", () -> new CurryDishItem(EnumCurryKey.LEEK));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_APPLE = ITEMS.register("dish_curry_apple", () -> new CurryDishItem(EnumCurryKey.APPLE));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_BOILED_EGG = ITEMS.register("dish_curry_boiled_egg", () -> new CurryDishItem(EnumCurryKey.BOILED_EGG));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_TROPICAL = ITEMS.register("dish_curry_tropical", () -> new CurryDishItem(EnumCurryKey.TROPICAL));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_CHEESE = ITEMS.register("dish_curry_cheese", () -> new CurryDishItem(EnumCurryKey.CHEESE));
    public static final DeferredHolder<Item, CurryDishItem> DISH_CURRY_GIGANTAMIX = ITEMS.register("dish_curry_gigantamix", () -> new CurryDishItem(EnumCurryKey.GIGANTAMIX));
    /**
     * Registry names add _fossil to the EnumFossils constant, so HELIX becomes helix_fossil. The
     * exception is old_amber, which matches its constant OLD_AMBER.
     */
    public static final DeferredHolder<Item, FossilItem> HELIX_FOSSIL = ITEMS.register("helix_fossil", () -> new FossilItem(EnumFossils.HELIX));
    public static final DeferredHolder<Item, FossilItem> DOME_FOSSIL = ITEMS.register("dome_fossil", () -> new FossilItem(EnumFossils.DOME));
    public static final DeferredHolder<Item, FossilItem> OLD_AMBER = ITEMS.register("old_amber", () -> new FossilItem(EnumFossils.OLD_AMBER));
    public static final DeferredHolder<Item, FossilItem> ROOT_FOSSIL = ITEMS.register("root_fossil", () -> new FossilItem(EnumFossils.ROOT));
    public static final DeferredHolder<Item, FossilItem> CLAW_FOSSIL = ITEMS.register("claw_fossil", () -> new FossilItem(EnumFossils.CLAW));

}
