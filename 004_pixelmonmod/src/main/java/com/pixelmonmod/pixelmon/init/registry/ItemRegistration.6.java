package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.items.BattleItem;
import com.pixelmonmod.pixelmon.items.MemoryItem;
import com.pixelmonmod.pixelmon.items.heldItems.LegendPlateItem;
import com.pixelmonmod.pixelmon.items.heldItems.MegaStoneItem;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds every item this class registers under the "pixelmon" namespace. Each field is a holder
 * whose item is built later, when the item registry fires, and not while this class loads. Calling
 * get() on a holder before that point fails, because no value has been bound yet.
 */
public class ItemRegistration
{
    /**
     * The registry for all the game's new item types.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");

    /**
     * A list of every mega stone, filled as each one is created.
     */
    public static final List<MegaStoneItem> MEGA_STONES = Lists.newArrayList();

    /**
     * Each registry name becomes the item id, so this one is "pixelmon:banettite". Renaming an
     * entry changes that id, and stacks saved under the old id will no longer match it. Names must
     * be unique within ITEMS and may use only the characters a resource location allows, such as
     * lowercase letters, digits and underscores. The supplier returns whatever addToList returns,
     * and that result becomes the registered item. A new stone only lands in MEGA_STONES if its
     * supplier is wrapped in addToList the same way.
     */
    public static final DeferredHolder<Item, MegaStoneItem> BANETTITE =
            ITEMS.register(
                    "banettite",
                    () -> addToList(new MegaStoneItem("banette", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> BEEDRILLITE =
            ITEMS.register(
                    "beedrillite",
                    () -> addToList(new MegaStoneItem("beedrill", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> BLASTOISINITE =
            ITEMS.register(
                    "blastoisinite",
                    () -> addToList(new MegaStoneItem("blastoise", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> BLAZIKENITE =
            ITEMS.register(
                    "blazikenite",
                    () -> addToList(new MegaStoneItem("blaziken", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> CAMERUPTITE =
            ITEMS.register(
                    "cameruptite",
                    () -> addToList(new MegaStoneItem("camerupt", "mega"), MEGA_STONES));
    /**
     * Both Charizard stones pass the same first argument and differ only in "megax" versus
     * "megay". Each one still needs its own registry name and its own holder.
     */
    public static final DeferredHolder<Item, MegaStoneItem> CHARIZARDITE_X =
            ITEMS.register(
                    "charizardite_x",
                    () -> addToList(new MegaStoneItem("charizard", "megax"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> CHARIZARDITE_Y =
            ITEMS.register(
                    "charizardite_y",
                    () -> addToList(new MegaStoneItem("charizard", "megay"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> DIANCITE =
            ITEMS.register(
                    "diancite",
                    () -> addToList(new MegaStoneItem("diancie", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> GALLADITE =
            ITEMS.register(
                    "galladite",
                    () -> addToList(new MegaStoneItem("gallade", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> GARCHOMPITE =
            ITEMS.register(
                    "garchompite",
                    () -> addToList(new MegaStoneItem("garchomp", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> GARDEVOIRITE =
            ITEMS.register(
                    "gardevoirite",
                    () -> addToList(new MegaStoneItem("gardevoir", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> GENGARITE =
            ITEMS.register(
                    "gengarite",
                    () -> addToList(new MegaStoneItem("gengar", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> GLALITITE =
            ITEMS.register(
                    "glalitite",
                    () -> addToList(new MegaStoneItem("glalie", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> GYARADOSITE =
            ITEMS.register(
                    "gyaradosite",
                    () -> addToList(new MegaStoneItem("gyarados", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> HERACRONITE =
            ITEMS.register(
                    "heracronite",
                    () -> addToList(new MegaStoneItem("heracross", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> HOUNDOOMINITE =
            ITEMS.register(
                    "houndoominite",
                    () -> addToList(new MegaStoneItem("houndoom", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> KANGASKHANITE =
            ITEMS.register(
                    "kangaskhanite",
                    () -> addToList(new MegaStoneItem("kangaskhan", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> LATIASITE =
            ITEMS.register(
                    "latiasite",
                    () -> addToList(new MegaStoneItem("latias", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> LATIOSITE =
            ITEMS.register(
                    "latiosite",
                    () -> addToList(new MegaStoneItem("latios", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> LOPUNNITE =
            ITEMS.register(
                    "lopunnite",
                    () -> addToList(new MegaStoneItem("lopunny", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> LUCARIONITE =
            ITEMS.register(
                    "lucarionite",
                    () -> addToList(new MegaStoneItem("lucario", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> MANECTITE =
            ITEMS.register(
                    "manectite",
                    () -> addToList(new MegaStoneItem("manectric", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> MAWILITE =
            ITEMS.register(
                    "mawilite",
                    () -> addToList(new MegaStoneItem("mawile", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> MEDICHAMITE =
            ITEMS.register(
                    "medichamite",
                    () -> addToList(new MegaStoneItem("medicham", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> METAGROSSITE =
            ITEMS.register(
                    "metagrossite",
                    () -> addToList(new MegaStoneItem("metagross", "mega"), MEGA_STONES));
    /**
     * The Mewtwo stones follow the same rule as the Charizard pair. Both pass "mewtwo", and only
     * the second argument and the registry name tell them apart.
     */
    public static final DeferredHolder<Item, MegaStoneItem> MEWTWONITE_X =
            ITEMS.register(
                    "mewtwonite_x",
                    () -> addToList(new MegaStoneItem("mewtwo", "megax"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> MEWTWONITE_Y =
            ITEMS.register(
                    "mewtwonite_y",
                    () -> addToList(new MegaStoneItem("mewtwo", "megay"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> PIDGEOTITE =
            ITEMS.register(
                    "pidgeotite",
                    () -> addToList(new MegaStoneItem("pidgeot", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> PINSIRITE =
            ITEMS.register(
                    "pinsirite",
                    () -> addToList(new MegaStoneItem("pinsir", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> SABLENITE =
            ITEMS.register(
                    "sablenite",
                    () -> addToList(new MegaStoneItem("sableye", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> SALAMENCITE =
            ITEMS.register(
                    "salamencite",
                    () -> addToList(new MegaStoneItem("salamence", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> SCEPTILITE =
            ITEMS.register(
                    "sceptilite",
                    () -> addToList(new MegaStoneItem("sceptile", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> SCIZORITE =
            ITEMS.register(
                    "scizorite",
                    () -> addToList(new MegaStoneItem("scizor", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> SHARPEDONITE =
            ITEMS.register(
                    "sharpedonite",
                    () -> addToList(new MegaStoneItem("sharpedo", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> SLOWBRONITE =
            ITEMS.register(
                    "slowbronite",
                    () -> addToList(new MegaStoneItem("slowbro", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> STEELIXITE =
            ITEMS.register(
                    "steelixite",
                    () -> addToList(new MegaStoneItem("steelix", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> SWAMPERTITE =
            ITEMS.register(
                    "swampertite",
                    () -> addToList(new MegaStoneItem("swampert", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> TYRANITARITE =
            ITEMS.register(
                    "tyranitarite",
                    () -> addToList(new MegaStoneItem("tyranitar", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> VENUSAURITE =
            ITEMS.register(
                    "venusaurite",
                    () -> addToList(new MegaStoneItem("venusaur", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> DRAGONINITE =
            ITEMS.register(
                    "dragoninite",
                    () -> addToList(new MegaStoneItem("dragonite", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> STARMINITE =
            ITEMS.register(
                    "starminite",
                    () -> addToList(new MegaStoneItem("starmie", "mega"), MEGA_STONES));

    public static final DeferredHolder<Item, MegaStoneItem> CHANDELURITE =
            ITEMS.register(
                    "chandelurite",
                    () -> addToList(new MegaStoneItem("chandelure", "mega"), MEGA_STONES));

    public static final DeferredHolder<Item, MegaStoneItem> DARKRANITE =
            ITEMS.register(
                    "darkranite",
                    () -> addToList(new MegaStoneItem("darkrai", "mega"), MEGA_STONES));

    /**
     * The Raichu stones follow the same rule as the Charizard pair. Both pass "raichu", and only
     * the second argument and the registry name tell them apart.
     */
    public static final DeferredHolder<Item, MegaStoneItem> RAICHUNITE_X =
            ITEMS.register(
                    "raichunite_x",
                    () -> addToList(new MegaStoneItem("raichu", "megax"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> RAICHUNITE_Y =
            ITEMS.register(
                    "raichunite_y",
                    () -> addToList(new MegaStoneItem("raichu", "megay"), MEGA_STONES));

    /**
     * This supplier is a constructor reference, so LegendPlateItem needs a constructor with no
     * arguments. This plate is not added to MEGA_STONES, and no plate or memory goes into any list
     * in this class.
     */
    public static final DeferredHolder<Item, LegendPlateItem> LEGEND_PLATE =
            ITEMS.register(
                    "legend_plate",
                    LegendPlateItem::new);
    /**
     * Each plate is bound to one Type through its constructor. The registry name and the Type are
     * independent, for example "meadow_plate" maps to GRASS. Changing one does not change the
     * other.
     */
    public static final DeferredHolder<Item, PlateItem> MEADOW_PLATE =
            ITEMS.register(
                    "meadow_plate",
                    () -> new PlateItem(Type.GRASS));
    public static final DeferredHolder<Item, PlateItem> FLAME_PLATE =
            ITEMS.register(
                    "flame_plate",
                    () -> new PlateItem(Type.FIRE));
    public static final DeferredHolder<Item, PlateItem> SPLASH_PLATE =
            ITEMS.register(
                    "splash_plate",
                    () -> new PlateItem(Type.WATER));
    public static final DeferredHolder<Item, PlateItem> SKY_PLATE =
            ITEMS.register(
                    "sky_plate",
                    () -> new PlateItem(Type.FLYING));
    public static final DeferredHolder<Item, PlateItem> INSECT_PLATE =
            ITEMS.register(
                    "insect_plate",
                    () -> new PlateItem(Type.BUG));
    public static final DeferredHolder<Item, PlateItem> TOXIC_PLATE =
            ITEMS.register(
                    "toxic_plate",
                    () -> new PlateItem(Type.POISON));
    public static final DeferredHolder<Item, PlateItem> ZAP_PLATE =
            ITEMS.register(
                    "zap_plate",
                    () -> new PlateItem(Type.ELECTRIC));
    public static final DeferredHolder<Item, PlateItem> MIND_PLATE =
            ITEMS.register(
                    "mind_plate",
                    () -> new PlateItem(Type.PSYCHIC));
    public static final DeferredHolder<Item, PlateItem> STONE_PLATE =
            ITEMS.register(
                    "stone_plate",
                    () -> new PlateItem(Type.ROCK));
    public static final DeferredHolder<Item, PlateItem> EARTH_PLATE =
            ITEMS.register(
                    "earth_plate",
                    () -> new PlateItem(Type.GROUND));
    public static final DeferredHolder<Item, PlateItem> DREAD_PLATE =
            ITEMS.register(
                    "dread_plate",
                    () -> new PlateItem(Type.DARK));
    public static final DeferredHolder<Item, PlateItem> SPOOKY_PLATE =
            ITEMS.register(
                    "spooky_plate",
                    () -> new PlateItem(Type.GHOST));
    public static final DeferredHolder<Item, PlateItem> IRON_PLATE =
            ITEMS.register(
                    "iron_plate",
                    () -> new PlateItem(Type.STEEL));
    public static final DeferredHolder<Item, PlateItem> FIST_PLATE =
            ITEMS.register(
                    "fist_plate",
                    () -> new PlateItem(Type.FIGHTING));
    public static final DeferredHolder<Item, PlateItem> ICICLE_PLATE =
            ITEMS.register(
                    "icicle_plate",
                    () -> new PlateItem(Type.ICE));
    public static final DeferredHolder<Item, PlateItem> DRACO_PLATE =
            ITEMS.register(
                    "draco_plate",
                    () -> new PlateItem(Type.DRAGON));
    public static final DeferredHolder<Item, PlateItem> PIXIE_PLATE =
            ITEMS.register(
                    "pixie_plate",
                    () -> new PlateItem(Type.FAIRY));
    /**
     * This plate maps to Type.NORMAL. With it, the plates cover eighteen types, one plate each.
     */
    public static final DeferredHolder<Item, PlateItem> BLANK_PLATE =
            ITEMS.register(
                    "blank_plate",
                    () -> new PlateItem(Type.NORMAL));

    /**
     * Memories take a Type the same way plates do, but there are seventeen here and none for
     * Type.NORMAL. Like the plates, no memory is collected into a list.
     */
    public static final DeferredHolder<Item, MemoryItem> GRASS_MEMORY =
            ITEMS.register(
                    "grass_memory",
                    () -> new MemoryItem(Type.GRASS));
    public static final DeferredHolder<Item, MemoryItem> FIRE_MEMORY =
            ITEMS.register(
                    "fire_memory",
                    () -> new MemoryItem(Type.FIRE));
    public static final DeferredHolder<Item, MemoryItem> WATER_MEMORY =
            ITEMS.register(
                    "water_memory",
                    () -> new MemoryItem(Type.WATER));
    public static final DeferredHolder<Item, MemoryItem> FLYING_MEMORY =
            ITEMS.register(
                    "flying_memory",
                    () -> new MemoryItem(Type.FLYING));
    public static final DeferredHolder<Item, MemoryItem> BUG_MEMORY =
            ITEMS.register(
                    "bug_memory",
                    () -> new MemoryItem(Type.BUG));
    public static final DeferredHolder<Item, MemoryItem> POISON_MEMORY =
            ITEMS.register(
                    "poison_memory",
                    () -> new MemoryItem(Type.POISON));
    public static final DeferredHolder<Item, MemoryItem> ELECTRIC_MEMORY =
            ITEMS.register(
                    "electric_memory",
                    () -> new MemoryItem(Type.ELECTRIC));
    public static final DeferredHolder<Item, MemoryItem> PSYCHIC_MEMORY =
            ITEMS.register(
                    "psychic_memory",
                    () -> new MemoryItem(Type.PSYCHIC));
    public static final DeferredHolder<Item, MemoryItem> ROCK_MEMORY =
            ITEMS.register(
                    "rock_memory",
                    () -> new MemoryItem(Type.ROCK));
    public static final DeferredHolder<Item, MemoryItem> GROUND_MEMORY =
            ITEMS.register(
                    "ground_memory",
                    () -> new MemoryItem(Type.GROUND));
    public static final DeferredHolder<Item, MemoryItem> DARK_MEMORY =
            ITEMS.register(
                    "dark_memory",
                    () -> new MemoryItem(Type.DARK));
    public static final DeferredHolder<Item, MemoryItem> GHOST_MEMORY =
            ITEMS.register(
                    "ghost_memory",
                    () -> new MemoryItem(Type.GHOST));
    public static final DeferredHolder<Item, MemoryItem> STEEL_MEMORY =
            ITEMS.register(
                    "steel_memory",
                    () -> new MemoryItem(Type.STEEL));
    public static final DeferredHolder<Item, MemoryItem> FIGHTING_MEMORY =
            ITEMS.register(
                    "fighting_memory",
                    () -> new MemoryItem(Type.FIGHTING));
    public static final DeferredHolder<Item, MemoryItem> ICE_MEMORY =
            ITEMS.register(
                    "ice_memory",
                    () -> new MemoryItem(Type.ICE));
    public static final DeferredHolder<Item, MemoryItem> DRAGON_MEMORY =
            ITEMS.register(
                    "dragon_memory",
                    () -> new MemoryItem(Type.DRAGON));
    public static final DeferredHolder<Item, MemoryItem> FAIRY_MEMORY =
            ITEMS.register(
                    "fairy_memory",
                    () -> new MemoryItem(Type.FAIRY));

    /**
     * These holders use the item class BattleItem imported at the top of this file. The argument
     * is the other BattleItem in the battles package, which is why it is written with its full
     * package name. Importing both would make the short name ambiguous.
     */
    public static final DeferredHolder<Item, BattleItem> X_ATTACK =
            ITEMS.register(
                    "x_attack",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_ATTACK));
    public static final DeferredHolder<Item, BattleItem> X_DEFENSE =
            ITEMS.register(
                    "x_defense",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_DEFENSE));
    public static final DeferredHolder<Item, BattleItem> X_SPECIAL_ATTACK =
            ITEMS.register(
                    "x_special_attack",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_SPECIAL_ATTACK));
    public static final DeferredHolder<Item, BattleItem> X_SPECIAL_DEFENSE =
            ITEMS.register(
                    "x_special_defense",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_SPECIAL_DEFENSE));
    public static final DeferredHolder<Item, BattleItem> X_SPEED =
            ITEMS.register(
                    "x_speed",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_SPEED));
    public static final DeferredHolder<Item, BattleItem> X_ACCURACY =
            ITEMS.register(
                    "x_accuracy",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.X_ACCURACY));
    public static final DeferredHolder<Item, BattleItem> DIRE_HIT =
            ITEMS.register(
                    "dire_hit",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.DIRE_HIT));
    public static final DeferredHolder<Item, BattleItem> GUARD_SPEC =
            ITEMS.register(
                    "guard_spec",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.DIRE_HIT));
    /**
     * The type argument of each holder must match the class its supplier builds. Here that is the
     * imported item BattleItem, so callers get the item class back from get() without a cast.
     */
    public static final DeferredHolder<Item, BattleItem> MAX_MUSHROOM =
            ITEMS.register(
                    "max_mushroom",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.MAX_MUSHROOM));
}
