package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.enums.items.EnumFossils;
import com.pixelmonmod.pixelmon.enums.items.EnumZCrystals;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.FossilItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.heldItems.MegaStoneItem;
import com.pixelmonmod.pixelmon.items.heldItems.ZCrystalItem;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Registers fossil, fossil machine, Z-crystal and mega stone items with the item register.
 */
public class ItemRegistration {

    /**
     * Every item below is only queued here; its supplier runs when this register handles the item
     * registry event, not when the class loads. Calling get() on a holder before then fails
     * because nothing is bound yet.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");

    /**
     * These lists start empty and gain entries only as the Z-crystal and mega stone suppliers run
     * during registration. Code that reads them before item registration will see an empty or
     * partial list.
     */
    public static final List<MegaStoneItem> MEGA_STONES = Lists.newArrayList();
    public static final List<ZCrystalItem> Z_CRYSTALS = Lists.newArrayList();

    /**
     * Registry names must be unique within this register and use a lowercase resource path. They
     * are also the ids written into saved worlds, so renaming one orphans existing stacks of that
     * item.
     */
    public static final DeferredHolder<Item, FossilItem> OLD_AMBER = ITEMS.register("old_amber", () -> new FossilItem(EnumFossils.OLD_AMBER));
    public static final DeferredHolder<Item, FossilItem> SKULL_FOSSIL = ITEMS.register("skull_fossil", () -> new FossilItem(EnumFossils.SKULL));
    public static final DeferredHolder<Item, FossilItem> ARMOR_FOSSIL = ITEMS.register("armor_fossil", () -> new FossilItem(EnumFossils.ARMOR));
    public static final DeferredHolder<Item, FossilItem> COVER_FOSSIL = ITEMS.register("cover_fossil", () -> new FossilItem(EnumFossils.COVER));
    public static final DeferredHolder<Item, FossilItem> PLUME_FOSSIL = ITEMS.register("plume_fossil", () -> new FossilItem(EnumFossils.PLUME));
    public static final DeferredHolder<Item, FossilItem> JAW_FOSSIL = ITEMS.register("jaw_fossil", () -> new FossilItem(EnumFossils.JAW));
    public static final DeferredHolder<Item, FossilItem> SAIL_FOSSIL = ITEMS.register("sail_fossil", () -> new FossilItem(EnumFossils.SAIL));
    public static final DeferredHolder<Item, FossilItem> BIRD_FOSSIL = ITEMS.register("bird_fossil", () -> new FossilItem(EnumFossils.BIRD));
    public static final DeferredHolder<Item, FossilItem> DINO_FOSSIL = ITEMS.register("dino_fossil", () -> new FossilItem(EnumFossils.DINO));
    public static final DeferredHolder<Item, FossilItem> DRAKE_FOSSIL = ITEMS.register("drake_fossil", () -> new FossilItem(EnumFossils.DRAKE));
    public static final DeferredHolder<Item, FossilItem> FISH_FOSSIL = ITEMS.register("fish_fossil", () -> new FossilItem(EnumFossils.FISH));

    /**
     * The numeric suffix is part of the saved id and does not follow the declaration order of
     * EnumFossils. Keep each number bound to the same fossil, and append new ones at the next free
     * number rather than renumbering.
     */
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_0 = ITEMS.register("covered_fossil_0", () -> new CoveredFossilItem(EnumFossils.HELIX));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_1 = ITEMS.register("covered_fossil_1", () -> new CoveredFossilItem(EnumFossils.DOME));
    /**
     * OLD_AMBER has both a plain and a covered item. HELIX, DOME, ROOT and CLAW appear only in
     * covered form in this file, with no matching FossilItem entry.
     */
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_2 = ITEMS.register("covered_fossil_2", () -> new CoveredFossilItem(EnumFossils.OLD_AMBER));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_3 = ITEMS.register("covered_fossil_3", () -> new CoveredFossilItem(EnumFossils.ROOT));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_4 = ITEMS.register("covered_fossil_4", () -> new CoveredFossilItem(EnumFossils.CLAW));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_5 = ITEMS.register("covered_fossil_5", () -> new CoveredFossilItem(EnumFossils.SKULL));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_6 = ITEMS.register("covered_fossil_6", () -> new CoveredFossilItem(EnumFossils.ARMOR));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_7 = ITEMS.register("covered_fossil_7", () -> new CoveredFossilItem(EnumFossils.COVER));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_8 = ITEMS.register("covered_fossil_8", () -> new CoveredFossilItem(EnumFossils.PLUME));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_9 = ITEMS.register("covered_fossil_9", () -> new CoveredFossilItem(EnumFossils.JAW));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_10 = ITEMS.register("covered_fossil_10", () -> new CoveredFossilItem(EnumFossils.SAIL));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_11 = ITEMS.register("covered_fossil_11", () -> new CoveredFossilItem(EnumFossils.BIRD));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_12 = ITEMS.register("covered_fossil_12", () -> new CoveredFossilItem(EnumFossils.DINO));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_13 = ITEMS.register("covered_fossil_13", () -> new CoveredFossilItem(EnumFossils.DRAKE));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_14 = ITEMS.register("covered_fossil_14", () -> new CoveredFossilItem(EnumFossils.FISH));

    /**
     * The fossil machine, trade machine, tank and cord parts below are plain items with no
     * behaviour of their own. UNCOMMON rarity only changes how the item name is coloured.
     */
    public static final DeferredHolder<Item, PixelmonItem> FOSSIL_MACHINE_TANK = ITEMS.register("fossil_machine_tank", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> FOSSIL_MACHINE_DISPLAY = ITEMS.register("fossil_machine_display", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> FOSSIL_MACHINE_TOP = ITEMS.register("fossil_machine_top", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> FOSSIL_MACHINE_BASE = ITEMS.register("fossil_machine_base", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    
    public static final DeferredHolder<Item, PixelmonItem> TRADE_MONITOR = ITEMS.register("trade_monitor", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> TRADE_HOLDER_RIGHT = ITEMS.register("trade_holder_right", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> TRADE_HOLDER_LEFT = ITEMS.register("trade_holder_left", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> TRADE_PANEL = ITEMS.register("trade_panel", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));

    public static final DeferredHolder<Item, PixelmonItem> GREEN_TANK = ITEMS.register("green_tank", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> ORANGE_TANK = ITEMS.register("orange_tank", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    
    public static final DeferredHolder<Item, PixelmonItem> CLONER_CORD = ITEMS.register("cloner_cord", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));

    /**
     * The registered value is whatever addToList returns, so it must hand back the ZCrystalItem it
     * was given for this holder's type to hold. Because the list entry is added inside the
     * supplier, Z_CRYSTALS only lists crystals that have actually been constructed by
     * registration.
     */
    public static final DeferredHolder<Item, ZCrystalItem> BUGINIUM_Z = ITEMS.register("buginium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Buginium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> DARKINIUM_Z = ITEMS.register("darkinium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Darkinium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> DRAGONIUM_Z = ITEMS.register("dragonium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Dragonium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> ELECTRIUM_Z = ITEMS.register("electrium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Electrium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> FAIRIUM_Z = ITEMS.register("fairium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Fairium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> FIGHTINIUM_Z = ITEMS.register("fightinium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Fightinium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> FIRIUM_Z = ITEMS.register("firium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Firium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> FLYINIUM_Z = ITEMS.register("flyinium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Flyinium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> GHOSTIUM_Z = ITEMS.register("ghostium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Ghostium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> GRASSIUM_Z = ITEMS.register("grassium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Grassium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> GROUNDIUM_Z = ITEMS.register("groundium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Groundium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> ICIUM_Z = ITEMS.register("icium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Icium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> NORMALIUM_Z = ITEMS.register("normalium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Normalium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> POISONIUM_Z = ITEMS.register("poisonium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Poisonium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> PSYCHIUM_Z = ITEMS.register("psychium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Psychium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> ROCKIUM_Z = ITEMS.register("rockium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Rockium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> STEELIUM_Z = ITEMS.register("steelium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Steelium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> WATERIUM_Z = ITEMS.register("waterium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Waterium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> ALORAICHIUM_Z = ITEMS.register("aloraichium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Aloraichium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> DECIDIUM_Z = ITEMS.register("decidium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Decidium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> EEVIUM_Z = ITEMS.register("eevium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Eevium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> INCINIUM_Z = ITEMS.register("incinium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Incinium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> KOMMONIUM_Z = ITEMS.register("kommonium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Kommonium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> LUNALIUM_Z = ITEMS.register("lunalium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Lunalium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> LYCANIUM_Z = ITEMS.register("lycanium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Lycanium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> MARSHADIUM_Z = ITEMS.register("marshadium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Marshadium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> MEWNIUM_Z = ITEMS.register("mewnium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Mewnium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> MIMIKIUM_Z = ITEMS.register("mimikium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Mimikium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> PIKANIUM_Z = ITEMS.register("pikanium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Pikanium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> PIKASHUNIUM_Z = ITEMS.register("pikashunium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Pikashunium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> PRIMARIUM_Z = ITEMS.register("primarium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Primarium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> SNORLIUM_Z = ITEMS.register("snorlium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Snorlium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> SOLGANIUM_Z = ITEMS.register("solganium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Solganium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> TAPUNIUM_Z = ITEMS.register("tapunium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Tapunium_Z), Z_CRYSTALS));
    public static final DeferredHolder<Item, ZCrystalItem> ULTRANECROZIUM_Z = ITEMS.register("ultranecrozium_z", () -> addToList(new ZCrystalItem(EnumZCrystals.Ultranecrozium_Z), Z_CRYSTALS));

    /**
     * The same addToList pattern fills MEGA_STONES. Each stone is built from a species name and
     * the form string "mega".
     */
    public static final DeferredHolder<Item, MegaStoneItem> ABOMASITE = ITEMS.register("abomasite", () -> addToList(new MegaStoneItem("Abomasnow", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> ABSOLITE = ITEMS.register("absolite", () -> addToList(new MegaStoneItem("absol", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> AERODACTYLITE = ITEMS.register("aerodactylite", () -> addToList(new MegaStoneItem("aerodactyl", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> AGGRONITE = ITEMS.register("aggronite", () -> addToList(new MegaStoneItem("aggron", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> ALAKAZITE = ITEMS.register("alakazite", () -> addToList(new MegaStoneItem("alakazam", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> ALTARIANITE = ITEMS.register("altarianite", () -> addToList(new MegaStoneItem("altaria", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> AMPHAROSITE = ITEMS.register("ampharosite", () -> addToList(new MegaStoneItem("ampharos", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> AUDINITE = ITEMS.register("audinite", () -> addToList(new MegaStoneItem("audino", "mega"), MEGA_STONES));
}
