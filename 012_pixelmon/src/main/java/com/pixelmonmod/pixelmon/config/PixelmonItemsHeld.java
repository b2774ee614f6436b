/*
 * Builds the mod's held items, keeps each one in a public static field, and offers two lookups
 * over them. load() constructs every item, picking a behaviour class and passing the enum
 * constant, type, stat or species that item needs, then fills a map from database display names to
 * the evolution-related items. getHeldItem resolves a name through that map first and then through
 * PixelmonItems.getItemFromName, and returns the result only when it is an ItemHeld.
 * getHeldItemList collects the public static Item fields by reflection and caches them, so load()
 * has to run before either lookup gives full results.
 */
package com.pixelmonmod.pixelmon.config;

import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.StatsType;
import com.pixelmonmod.pixelmon.enums.EnumBerry;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumBerryRestoreHP;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumBerryStatIncrease;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumBerryStatus;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumChoiceItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumEvAdjustingItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumGems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumIncenses;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumMemoryDrives;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumZCrystals;
import com.pixelmonmod.pixelmon.items.ItemHeld;
import com.pixelmonmod.pixelmon.items.heldItems.BlueOrb;
import com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.EVAdjusting;
import com.pixelmonmod.pixelmon.items.heldItems.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.ItemAbsorbBulb;
import com.pixelmonmod.pixelmon.items.heldItems.ItemAirBalloon;
import com.pixelmonmod.pixelmon.items.heldItems.ItemAmuletCoin;
import com.pixelmonmod.pixelmon.items.heldItems.ItemAssaultVest;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryCustap;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryEnigma;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryGinema;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryJuice;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryLeppa;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryMicle;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryRecoil;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryRestoreHP;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryStatIncrease;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryStatResponse;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryStatus;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBerryTypeReducing;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBigRoot;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBindingBand;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBlackSludge;
import com.pixelmonmod.pixelmon.items.heldItems.ItemBrightPowder;
import com.pixelmonmod.pixelmon.items.heldItems.ItemCellBattery;
import com.pixelmonmod.pixelmon.items.heldItems.ItemCritEnhancing;
import com.pixelmonmod.pixelmon.items.heldItems.ItemDestinyKnot;
import com.pixelmonmod.pixelmon.items.heldItems.ItemDittoEnhancing;
import com.pixelmonmod.pixelmon.items.heldItems.ItemDragonToothScale;
import com.pixelmonmod.pixelmon.items.heldItems.ItemEjectButton;
import com.pixelmonmod.pixelmon.items.heldItems.ItemEverstone;
import com.pixelmonmod.pixelmon.items.heldItems.ItemEviolite;
import com.pixelmonmod.pixelmon.items.heldItems.ItemExpShare;
import com.pixelmonmod.pixelmon.items.heldItems.ItemExpertBelt;
import com.pixelmonmod.pixelmon.items.heldItems.ItemFlameOrb;
import com.pixelmonmod.pixelmon.items.heldItems.ItemFloatStone;
import com.pixelmonmod.pixelmon.items.heldItems.ItemFocusBand;
import com.pixelmonmod.pixelmon.items.heldItems.ItemFocusSash;
import com.pixelmonmod.pixelmon.items.heldItems.ItemGems;
import com.pixelmonmod.pixelmon.items.heldItems.ItemGripClaw;
import com.pixelmonmod.pixelmon.items.heldItems.ItemIncensePowerIncrease;
import com.pixelmonmod.pixelmon.items.heldItems.ItemIronBall;
import com.pixelmonmod.pixelmon.items.heldItems.ItemKingsRock;
import com.pixelmonmod.pixelmon.items.heldItems.ItemLaggingTail;
import com.pixelmonmod.pixelmon.items.heldItems.ItemLeftovers;
import com.pixelmonmod.pixelmon.items.heldItems.ItemLifeOrb;
import com.pixelmonmod.pixelmon.items.heldItems.ItemLightClay;
import com.pixelmonmod.pixelmon.items.heldItems.ItemLuckyEgg;
import com.pixelmonmod.pixelmon.items.heldItems.ItemMegaStone;
import com.pixelmonmod.pixelmon.items.heldItems.ItemMentalHerb;
import com.pixelmonmod.pixelmon.items.heldItems.ItemMetalCoat;
import com.pixelmonmod.pixelmon.items.heldItems.ItemMetronome;
import com.pixelmonmod.pixelmon.items.heldItems.ItemMuscleBand;
import com.pixelmonmod.pixelmon.items.heldItems.ItemPlate;
import com.pixelmonmod.pixelmon.items.heldItems.ItemPowerHerb;
import com.pixelmonmod.pixelmon.items.heldItems.ItemPrismScale;
import com.pixelmonmod.pixelmon.items.heldItems.ItemQuickClaw;
import com.pixelmonmod.pixelmon.items.heldItems.ItemRaiseStat;
import com.pixelmonmod.pixelmon.items.heldItems.ItemRazorClaw;
import com.pixelmonmod.pixelmon.items.heldItems.ItemRazorFang;
import com.pixelmonmod.pixelmon.items.heldItems.ItemRedCard;
import com.pixelmonmod.pixelmon.items.heldItems.ItemRingTarget;
import com.pixelmonmod.pixelmon.items.heldItems.ItemRockyHelmet;
import com.pixelmonmod.pixelmon.items.heldItems.ItemSafetyGoggles;
import com.pixelmonmod.pixelmon.items.heldItems.ItemScopeLens;
import com.pixelmonmod.pixelmon.items.heldItems.ItemShedShell;
import com.pixelmonmod.pixelmon.items.heldItems.ItemShellBell;
import com.pixelmonmod.pixelmon.items.heldItems.ItemSmokeBall;
import com.pixelmonmod.pixelmon.items.heldItems.ItemSootheBell;
import com.pixelmonmod.pixelmon.items.heldItems.ItemStickyBarb;
import com.pixelmonmod.pixelmon.items.heldItems.ItemTimespaceOrb;
import com.pixelmonmod.pixelmon.items.heldItems.ItemToxicOrb;
import com.pixelmonmod.pixelmon.items.heldItems.ItemWeaknessPolicy;
import com.pixelmonmod.pixelmon.items.heldItems.ItemWeatherRock;
import com.pixelmonmod.pixelmon.items.heldItems.ItemWhiteHerb;
import com.pixelmonmod.pixelmon.items.heldItems.ItemWideLens;
import com.pixelmonmod.pixelmon.items.heldItems.ItemZoomLens;
import com.pixelmonmod.pixelmon.items.heldItems.MemoryDrive;
import com.pixelmonmod.pixelmon.items.heldItems.RedOrb;
import com.pixelmonmod.pixelmon.items.heldItems.SoulDew;
import com.pixelmonmod.pixelmon.items.heldItems.StatEnhancingItems;
import com.pixelmonmod.pixelmon.items.heldItems.TypeEnhancingItems;
import com.pixelmonmod.pixelmon.items.heldItems.ZCrystal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;

public class PixelmonItemsHeld {
  /**
   * Each public static field below is null until load() assigns it. getHeldItemList finds these
   * fields by reflection over public fields, so declaring a public static Item field here and
   * assigning it in load() is enough to include it in that list. A field that load() never assigns
   * stays null and is skipped, because null fails the instanceof Item test.
   */
  public static Item everStone;
  
  public static Item luckyEgg;
  
  public static Item expShare;
  
  public static Item choiceBand;
  
  public static Item choiceScarf;
  
  public static Item choiceSpectacles;
  
  public static Item machoBrace;
  
  public static Item powerWeight;
  
  public static Item powerBracer;
  
  public static Item powerBelt;
  
  public static Item powerLens;
  
  public static Item powerBand;
  
  public static Item powerAnklet;
  
  public static Item muscleBand;
  
  /**
   * The berry fields are declared in one order and assigned in load() in another. Nothing in this
   * class depends on the declaration order: the reflected list follows Class.getFields, and that
   * method returns fields in no particular order.
   */
  public static Item cheriBerry;
  
  public static Item chestoBerry;
  
  public static Item pechaBerry;
  
  public static Item rawstBerry;
  
  public static Item aspearBerry;
  
  public static Item leppaBerry;
  
  public static Item persimBerry;
  
  public static Item oranBerry;
  
  public static Item lumBerry;
  
  public static Item sitrusBerry;
  
  public static Item figyBerry;
  
  public static Item wikiBerry;
  
  public static Item magoBerry;
  
  public static Item aguavBerry;
  
  public static Item iapapaBerry;
  
  public static Item razzBerry;
  
  public static Item blukBerry;
  
  public static Item nanabBerry;
  
  public static Item wepearBerry;
  
  public static Item pinapBerry;
  
  public static Item pomegBerry;
  
  public static Item kelpsyBerry;
  
  public static Item qualotBerry;
  
  public static Item hondewBerry;
  
  public static Item grepaBerry;
  
  public static Item tamatoBerry;
  
  public static Item cornnBerry;
  
  public static Item magostBerry;
  
  public static Item rabutaBerry;
  
  public static Item nomelBerry;
  
  public static Item spelonBerry;
  
  public static Item pamtreBerry;
  
  public static Item watmelBerry;
  
  public static Item durinBerry;
  
  public static Item belueBerry;
  
  public static Item liechiBerry;
  
  public static Item ganlonBerry;
  
  public static Item salacBerry;
  
  public static Item petayaBerry;
  
  public static Item apicotBerry;
  
  public static Item lansatBerry;
  
  public static Item starfBerry;
  
  public static Item custapBerry;
  
  public static Item micleBerry;
  
  public static Item enigmaBerry;
  
  public static Item pumkinBerry;
  
  public static Item drashBerry;
  
  public static Item eggantBerry;
  
  public static Item stribBerry;
  
  public static Item nutpeaBerry;
  
  public static Item yagoBerry;
  
  public static Item tougaBerry;
  
  public static Item ninikuBerry;
  
  public static Item topoBerry;
  
  public static Item ginemaBerry;
  
  public static Item kuoBerry;
  
  public static Item occaBerry;
  
  public static Item passhoBerry;
  
  public static Item wacanBerry;
  
  public static Item rindoBerry;
  
  public static Item yacheBerry;
  
  public static Item chopleBerry;
  
  public static Item kebiaBerry;
  
  public static Item shucaBerry;
  
  public static Item cobaBerry;
  
  public static Item payapaBerry;
  
  public static Item tangaBerry;
  
  public static Item chartiBerry;
  
  public static Item kasibBerry;
  
  public static Item habanBerry;
  
  public static Item colburBerry;
  
  public static Item babiriBerry;
  
  public static Item chilanBerry;
  
  public static Item roseliBerry;
  
  public static Item jabocaBerry;
  
  public static Item rowapBerry;
  
  public static Item keeBerry;
  
  public static Item marangaBerry;
  
  public static Item berryJuice;
  
  public static Item sootheBell;
  
  public static Item smokeBall;
  
  public static Item wideLens;
  
  public static Item leftovers;
  
  public static Item shellBell;
  
  public static Item cellBattery;
  
  public static Item metronome;
  
  public static Item metalCoat;
  
  public static Item prismScale;
  
  public static Item dubiousDisc;
  
  public static Item electirizer;
  
  public static Item magmarizer;
  
  public static Item kingsRock;
  
  public static Item protector;
  
  public static Item upGrade;
  
  public static Item razorFang;
  
  public static Item dragonScale;
  
  public static Item absorbBulb;
  
  public static Item lifeOrb;
  
  public static Item razorClaw;
  
  public static Item focusSash;
  
  public static Item focusBand;
  
  public static Item scopeLens;
  
  public static Item airBalloon;
  
  public static Item rockyHelmet;
  
  public static Item shedShell;
  
  public static Item dampRock;
  
  public static Item heatRock;
  
  public static Item icyRock;
  
  public static Item smoothRock;
  
  public static Item eviolite;
  
  public static Item lightBall;
  
  public static Item luckyPunch;
  
  public static Item metalPowder;
  
  public static Item quickPowder;
  
  public static Item stick;
  
  public static Item thickClub;
  
  public static Item powerHerb;
  
  public static Item redCard;
  
  public static Item expertBelt;
  
  public static Item lightClay;
  
  public static Item mentalHerb;
  
  public static Item quickClaw;
  
  public static Item whiteHerb;
  
  public static Item bigRoot;
  
  public static Item zoomLens;
  
  public static Item brightPowder;
  
  public static Item laggingTail;
  
  public static Item wiseGlasses;
  
  public static Item ejectButton;
  
  public static Item bindingBand;
  
  public static Item ironBall;
  
  public static Item gripClaw;
  
  public static Item floatStone;
  
  public static Item ringTarget;
  
  public static Item amuletCoin;
  
  public static Item reaperCloth;
  
  public static Item deepSeaScale;
  
  public static Item deepSeaTooth;
  
  public static Item ovalStone;
  
  public static Item fullIncense;
  
  public static Item laxIncense;
  
  public static Item luckIncense;
  
  public static Item oddIncense;
  
  public static Item pureIncense;
  
  public static Item rockIncense;
  
  public static Item roseIncense;
  
  public static Item seaIncense;
  
  public static Item waveIncense;
  
  public static Item bugGem;
  
  public static Item darkGem;
  
  public static Item dragonGem;
  
  public static Item electricGem;
  
  public static Item fightingGem;
  
  public static Item fireGem;
  
  public static Item flyingGem;
  
  public static Item ghostGem;
  
  public static Item grassGem;
  
  public static Item groundGem;
  
  public static Item iceGem;
  
  public static Item normalGem;
  
  public static Item poisonGem;
  
  public static Item psychicGem;
  
  public static Item rockGem;
  
  public static Item steelGem;
  
  public static Item waterGem;
  
  public static Item fairyGem;
  
  public static Item blackBelt;
  
  public static Item blackGlasses;
  
  public static Item charcoal;
  
  public static Item dragonFang;
  
  public static Item hardStone;
  
  public static Item miracleSeed;
  
  public static Item mysticWater;
  
  public static Item neverMeltIce;
  
  public static Item poisonBarb;
  
  public static Item sharpBeak;
  
  public static Item silkScarf;
  
  public static Item silverPowder;
  
  public static Item softSand;
  
  public static Item spellTag;
  
  public static Item twistedSpoon;
  
  public static Item magnet;
  
  /**
   * The plate fields are typed ItemPlate rather than Item, and load() assigns them without a cast.
   * getHeldItemList tests each field's runtime value with instanceof Item rather than its declared
   * type, so these fields are judged the same way as every other field.
   */
  public static ItemPlate meadowPlate;
  
  public static ItemPlate flamePlate;
  
  public static ItemPlate splashPlate;
  
  public static ItemPlate skyPlate;
  
  public static ItemPlate insectPlate;
  
  public static ItemPlate toxicPlate;
  
  public static ItemPlate zapPlate;
  
  public static ItemPlate mindPlate;
  
  public static ItemPlate stonePlate;
  
  public static ItemPlate earthPlate;
  
  public static ItemPlate dreadPlate;
  
  public static ItemPlate spookyPlate;
  
  public static ItemPlate ironPlate;
  
  public static ItemPlate fistPlate;
  
  public static ItemPlate iciclePlate;
  
  public static ItemPlate dracoPlate;
  
  public static ItemPlate pixiePlate;
  
  public static Item toxicOrb;
  
  public static Item flameOrb;
  
  public static Item stickyBarb;
  
  public static Item destinyKnot;
  
  public static Item blackSludge;
  
  public static Item assaultVest;
  
  public static Item luminousMoss;
  
  public static Item safetyGoggles;
  
  public static Item snowball;
  
  public static Item weaknessPolicy;
  
  public static Item soulDew;
  
  /**
   * There is one field per mega stone. Charizard and Mewtwo each get a separate _x and _y field,
   * and load() builds both members of a pair against the same species.
   */
  public static Item abomasite;
  
  public static Item absolite;
  
  public static Item aerodactylite;
  
  public static Item aggronite;
  
  public static Item alakazite;
  
  public static Item altarianite;
  
  public static Item ampharosite;
  
  public static Item audinite;
  
  public static Item banettite;
  
  public static Item beedrillite;
  
  public static Item blastoisinite;
  
  public static Item blazikenite;
  
  public static Item cameruptite;
  
  public static Item charizardite_x;
  
  public static Item charizardite_y;
  
  public static Item diancite;
  
  public static Item galladite;
  
  public static Item garchompite;
  
  public static Item gardevoirite;
  
  public static Item gengarite;
  
  public static Item glalitite;
  
  public static Item gyaradosite;
  
  public static Item heracronite;
  
  public static Item houndoomite;
  
  public static Item kangaskhanite;
  
  public static Item latiasite;
  
  public static Item latiosite;
  
  public static Item lopunnite;
  
  public static Item lucarionite;
  
  public static Item manectite;
  
  public static Item mawilite;
  
  public static Item medichamite;
  
  public static Item metagrossite;
  
  public static Item mewtwonite_x;
  
  public static Item mewtwonite_y;
  
  public static Item pidgeotite;
  
  public static Item pinsirite;
  
  public static Item sablenite;
  
  public static Item salamencite;
  
  public static Item sceptilite;
  
  public static Item scizorite;
  
  public static Item sharpedonite;
  
  public static Item slowbronite;
  
  public static Item steelixite;
  
  public static Item swampertite;
  
  public static Item tyranitarite;
  
  public static Item venusaurite;
  
  /**
   * The three timespace orb fields use underscores in their Java names, as the _x and _y stones
   * do. Reflection reads them under these exact names.
   */
  public static Item adamant_orb;
  
  public static Item lustrous_orb;
  
  public static Item griseous_orb;
  
  public static Item burnDrive;
  
  public static Item chillDrive;
  
  public static Item douseDrive;
  
  public static Item shockDrive;
  
  public static Item sachet;
  
  public static Item whippedDream;
  
  public static Item redOrb;
  
  public static Item blueOrb;
  
  public static Item bugMemory;
  
  public static Item darkMemory;
  
  public static Item dragonMemory;
  
  public static Item electricMemory;
  
  public static Item fairyMemory;
  
  public static Item fightingMemory;
  
  public static Item fireMemory;
  
  public static Item flyingMemory;
  
  public static Item ghostMemory;
  
  public static Item grassMemory;
  
  public static Item groundMemory;
  
  public static Item iceMemory;
  
  public static Item poisonMemory;
  
  public static Item psychicMemory;
  
  public static Item rockMemory;
  
  public static Item steelMemory;
  
  public static Item waterMemory;
  
  public static Item buginumZ;
  
  public static Item darikniumZ;
  
  public static Item dragoniumZ;
  
  public static Item electriumZ;
  
  public static Item fairiumZ;
  
  public static Item fightiniumZ;
  
  public static Item firiumZ;
  
  public static Item flyiniumZ;
  
  public static Item ghostiumZ;
  
  public static Item grassiumZ;
  
  public static Item groundiumZ;
  
  public static Item iciumZ;
  
  public static Item normaliumZ;
  
  public static Item poisoniumZ;
  
  public static Item psychiumZ;
  
  public static Item rockiumZ;
  
  public static Item steeliumZ;
  
  public static Item wateriumZ;
  
  /**
   * Cache for getHeldItemList, created empty in the static initializer. It is filled the first
   * time getHeldItemList finds it empty, and that same mutable list is then handed to every
   * caller, so an add or remove made by one caller is seen by all later callers.
   */
  private static List<Item> heldItemList;
  
  // Display names used by the database, mapped to their held items
  private static Map<String, Item> databaseHeldItemMap;
  
  static {
    // Both collections are created when the class is initialized, which happens before load() or
    // either lookup can run. The puts in load() and the isEmpty check in getHeldItemList therefore
    // never meet a null collection.
    heldItemList = new ArrayList<Item>();
    databaseHeldItemMap = new HashMap<String, Item>();
  }
  
   /**
    * Constructs every held item, assigns it to its field, and then registers the display-name
    * entries. Each call makes fresh instances and overwrites the map entries with them. A
    * heldItemList that was already filled keeps the instances it gathered when it was built.
    */
   public static void load() {
    // The only ordering this method depends on is that every field read by the databaseHeldItemMap
    // puts further down is assigned before those puts run. If one were assigned after its put, the
    // map would store null under that display name, and getHeldItem would return null for it.
    luckyEgg = (Item)new ItemLuckyEgg();
    expShare = (Item)new ItemExpShare();
    // The three choice items share the ChoiceItem class and differ only in their EnumChoiceItems
    // constant and registry name, so any change to how choice items behave lives in that one
    // class.
    choiceBand = (Item)new ChoiceItem(EnumChoiceItems.ChoiceBand, "choice_band");
    choiceScarf = (Item)new ChoiceItem(EnumChoiceItems.ChoiceScarf, "choice_scarf");
    choiceSpectacles = (Item)new ChoiceItem(EnumChoiceItems.ChoiceSpecs, "choice_specs");
    // ItemMuscleBand is built here with EnumHeldItems.muscleband and StatsType.Attack. Wise
    // Glasses later reuses the same class with its own enum constant and StatsType.SpecialAttack,
    // so that class serves both items and is keyed by the stat passed in.
    muscleBand = (Item)new ItemMuscleBand(EnumHeldItems.muscleband, "muscle_band", StatsType.Attack);
    // All seven EV-adjusting items share EVAdjusting. Each is set apart only by its
    // EnumEvAdjustingItems constant and registry name.
    machoBrace = (Item)new EVAdjusting(EnumEvAdjustingItems.MachoBrace, "macho_brace");
    powerWeight = (Item)new EVAdjusting(EnumEvAdjustingItems.PowerWeight, "power_weight");
    powerBracer = (Item)new EVAdjusting(EnumEvAdjustingItems.PowerBracer, "power_bracer");
    powerBelt = (Item)new EVAdjusting(EnumEvAdjustingItems.PowerBelt, "power_belt");
    powerLens = (Item)new EVAdjusting(EnumEvAdjustingItems.PowerLens, "power_lens");
    powerBand = (Item)new EVAdjusting(EnumEvAdjustingItems.PowerBand, "power_band");
    powerAnklet = (Item)new EVAdjusting(EnumEvAdjustingItems.PowerAnklet, "power_anklet");
    // Oran passes null in the final stat position, and Sitrus does the same. The Aguav, Figy,
    // Iapapa, Mago and Wiki berries further down pass a StatsType there, so ItemBerryRestoreHP
    // serves both the plain berries and the stat-keyed ones, with the last argument deciding which
    // kind it is.
    oranBerry = (Item)new ItemBerryRestoreHP(EnumBerryRestoreHP.oranBerry, EnumBerry.Oran, "oran_berry", null);
    // Leppa, Enigma, Ginema, Custap and Micle each have their own class and a no-argument
    // constructor. None of their enum constant, berry or name is passed from here.
    leppaBerry = (Item)new ItemBerryLeppa();
    // ItemBerryStatus takes the statuses it handles as trailing arguments. Rawst lists one (Burn).
    // Pecha and Drash list two (Poison and PoisonBadly). Lum lists eight. A berry that covers
    // several statuses needs every one of them written out.
    rawstBerry = (Item)new ItemBerryStatus(EnumBerryStatus.rawstBerry, EnumBerry.Rawst, "rawst_berry", StatusType.Burn);
    cheriBerry = (Item)new ItemBerryStatus(EnumBerryStatus.cheriBerry, EnumBerry.Cheri, "cheri_berry", StatusType.Paralysis);
    chestoBerry = (Item)new ItemBerryStatus(EnumBerryStatus.chestoBerry, EnumBerry.Chesto, "chesto_berry", StatusType.Sleep);
    pechaBerry = (Item)new ItemBerryStatus(EnumBerryStatus.pechaBerry, EnumBerry.Pecha, "pecha_berry", StatusType.Poison, StatusType.PoisonBadly);
    aspearBerry = (Item)new ItemBerryStatus(EnumBerryStatus.aspearBerry, EnumBerry.Aspear, "aspear_berry", StatusType.Freeze);
    persimBerry = (Item)new ItemBerryStatus(EnumBerryStatus.persimBerry, EnumBerry.Persim, "persim_berry", StatusType.Confusion);
    // Lum's list names Burn, Confusion, Freeze, Infatuated, Paralysis, Poison, PoisonBadly and
    // Sleep. A StatusType left out of this argument list is not among those handed to this berry.
    lumBerry = (Item)new ItemBerryStatus(EnumBerryStatus.lumBerry, EnumBerry.Lum, "lum_berry", StatusType.Burn, StatusType.Confusion, StatusType.Freeze, StatusType.Infatuated, StatusType.Paralysis, StatusType.Poison, StatusType.PoisonBadly, StatusType.Sleep);
    sitrusBerry = (Item)new ItemBerryRestoreHP(EnumBerryRestoreHP.sitrusBerry, EnumBerry.Sitrus, "sitrus_berry", null);
    // Berry Juice is built from its registry name alone. Unlike the berries around it, it is
    // passed no EnumBerry constant.
    berryJuice = (Item)new ItemBerryJuice("berry_juice");
    enigmaBerry = (Item)new ItemBerryEnigma();
    // Pumkin, Drash, Eggant, Yago and Touga reuse ItemBerryStatus with the same argument shape as
    // the earlier status berries. Pumkin repeats Aspear's Freeze, Drash repeats Pecha's pair,
    // Eggant takes Infatuated, Yago takes Burn and Touga takes Confusion.
    pumkinBerry = (Item)new ItemBerryStatus(EnumBerryStatus.pumkinBerry, EnumBerry.Pumkin, "pumkin_berry", StatusType.Freeze);
    drashBerry = (Item)new ItemBerryStatus(EnumBerryStatus.drashBerry, EnumBerry.Drash, "drash_berry", StatusType.Poison, StatusType.PoisonBadly);
    eggantBerry = (Item)new ItemBerryStatus(EnumBerryStatus.eggantBerry, EnumBerry.Eggant, "eggant_berry", StatusType.Infatuated);
    yagoBerry = (Item)new ItemBerryStatus(EnumBerryStatus.yagoBerry, EnumBerry.Yago, "yago_berry", StatusType.Burn);
    tougaBerry = (Item)new ItemBerryStatus(EnumBerryStatus.tougaBerry, EnumBerry.Touga, "touga_berry", StatusType.Confusion);
    ginemaBerry = (Item)new ItemBerryGinema();
    // ItemBerryStatIncrease pairs each berry with one StatsType. Apicot takes SpecialDefence,
    // Liechi Attack, Ganlon Defence, Salac Speed and Petaya SpecialAttack. Lansat and Starf pass
    // null in that slot instead of a stat.
    apicotBerry = (Item)new ItemBerryStatIncrease(EnumBerryStatIncrease.apicotBerry, EnumBerry.Apicot, "apicot_berry", StatsType.SpecialDefence);
    liechiBerry = (Item)new ItemBerryStatIncrease(EnumBerryStatIncrease.liechiBerry, EnumBerry.Liechi, "liechi_berry", StatsType.Attack);
    ganlonBerry = (Item)new ItemBerryStatIncrease(EnumBerryStatIncrease.ganlonBerry, EnumBerry.Ganlon, "ganlon_berry", StatsType.Defence);
    salacBerry = (Item)new ItemBerryStatIncrease(EnumBerryStatIncrease.salacBerry, EnumBerry.Salac, "salac_berry", StatsType.Speed);
    petayaBerry = (Item)new ItemBerryStatIncrease(EnumBerryStatIncrease.petayaBerry, EnumBerry.Petaya, "petaya_berry", StatsType.SpecialAttack);
    lansatBerry = (Item)new ItemBerryStatIncrease(EnumBerryStatIncrease.lansatBerry, EnumBerry.Lansat, "lansat_berry", null);
    starfBerry = (Item)new ItemBerryStatIncrease(EnumBerryStatIncrease.starfBerry, EnumBerry.Starf, "starf_berry", null);
    custapBerry = (Item)new ItemBerryCustap();
    micleBerry = (Item)new ItemBerryMicle();
    // The stat-keyed restore berries pair Aguav with SpecialDefence, Figy with Attack, Iapapa with
    // Defence, Mago with Speed and Wiki with SpecialAttack. This is the same constructor used for
    // Oran and Sitrus, but with a non-null last argument.
    aguavBerry = (Item)new ItemBerryRestoreHP(EnumBerryRestoreHP.aguavBerry, EnumBerry.Aguav, "aguav_berry", StatsType.SpecialDefence);
    figyBerry = (Item)new ItemBerryRestoreHP(EnumBerryRestoreHP.figyBerry, EnumBerry.Figy, "figy_berry", StatsType.Attack);
    iapapaBerry = (Item)new ItemBerryRestoreHP(EnumBerryRestoreHP.iapapaBerry, EnumBerry.Iapapa, "iapapa_berry", StatsType.Defence);
    magoBerry = (Item)new ItemBerryRestoreHP(EnumBerryRestoreHP.magoBerry, EnumBerry.Mago, "mago_berry", StatsType.Speed);
    wikiBerry = (Item)new ItemBerryRestoreHP(EnumBerryRestoreHP.wikiBerry, EnumBerry.Wiki, "wiki_berry", StatsType.SpecialAttack);
    // Each type-reducing berry takes its registry name first, then its EnumBerry constant and the
    // single EnumType it is tied to. Unlike most berries here, it is passed no held-item enum
    // constant, so the type is what separates one such berry from another.
    occaBerry = (Item)new ItemBerryTypeReducing("occa_berry", EnumBerry.Occa, EnumType.Fire);
    passhoBerry = (Item)new ItemBerryTypeReducing("passho_berry", EnumBerry.Passho, EnumType.Water);
    wacanBerry = (Item)new ItemBerryTypeReducing("wacan_berry", EnumBerry.Wacan, EnumType.Electric);
    rindoBerry = (Item)new ItemBerryTypeReducing("rindo_berry", EnumBerry.Rindo, EnumType.Grass);
    yacheBerry = (Item)new ItemBerryTypeReducing("yache_berry", EnumBerry.Yache, EnumType.Ice);
    chopleBerry = (Item)new ItemBerryTypeReducing("chople_berry", EnumBerry.Chople, EnumType.Fighting);
    kebiaBerry = (Item)new ItemBerryTypeReducing("kebia_berry", EnumBerry.Kebia, EnumType.Poison);
    shucaBerry = (Item)new ItemBerryTypeReducing("shuca_berry", EnumBerry.Shuca, EnumType.Ground);
    cobaBerry = (Item)new ItemBerryTypeReducing("coba_berry", EnumBerry.Coba, EnumType.Flying);
    payapaBerry = (Item)new ItemBerryTypeReducing("payapa_berry", EnumBerry.Payapa, EnumType.Psychic);
    tangaBerry = (Item)new ItemBerryTypeReducing("tanga_berry", EnumBerry.Tanga, EnumType.Bug);
    chartiBerry = (Item)new ItemBerryTypeReducing("charti_berry", EnumBerry.Charti, EnumType.Rock);
    kasibBerry = (Item)new ItemBerryTypeReducing("kasib_berry", EnumBerry.Kasib, EnumType.Ghost);
    habanBerry = (Item)new ItemBerryTypeReducing("haban_berry", EnumBerry.Haban, EnumType.Dragon);
    colburBerry = (Item)new ItemBerryTypeReducing("colbur_berry", EnumBerry.Colbur, EnumType.Dark);
    babiriBerry = (Item)new ItemBerryTypeReducing("babiri_berry", EnumBerry.Babiri, EnumType.Steel);
    chilanBerry = (Item)new ItemBerryTypeReducing("chilan_berry", EnumBerry.Chilan, EnumType.Normal);
    roseliBerry = (Item)new ItemBerryTypeReducing("roseli_berry", EnumBerry.Roseli, EnumType.Fairy);
    // Jaboca and Rowap share ItemBerryRecoil and differ in their final int argument, 0 for Jaboca
    // and 1 for Rowap. Kee and Maranga follow the same 0 and 1 split with ItemBerryStatResponse,
    // and each also passes a StatsType: Defence for Kee and SpecialDefence for Maranga.
    jabocaBerry = (Item)new ItemBerryRecoil(EnumHeldItems.jabocaBerry, EnumBerry.Jaboca, "jaboca_berry", 0);
    rowapBerry = (Item)new ItemBerryRecoil(EnumHeldItems.rowapBerry, EnumBerry.Rowap, "rowap_berry", 1);
    keeBerry = (Item)new ItemBerryStatResponse(EnumHeldItems.keeBerry, EnumBerry.Kee, "kee_berry", 0, StatsType.Defence);
    marangaBerry = (Item)new ItemBerryStatResponse(EnumHeldItems.marangaBerry, EnumBerry.Maranga, "maranga_berry", 1, StatsType.SpecialDefence);
    // Items built with a no-argument constructor, such as Soothe Bell through Prism Scale, take no
    // enum constant or name from this method.
    sootheBell = (Item)new ItemSootheBell();
    smokeBall = (Item)new ItemSmokeBall();
    wideLens = (Item)new ItemWideLens();
    leftovers = (Item)new ItemLeftovers();
    everStone = (Item)new ItemEverstone();
    shellBell = (Item)new ItemShellBell();
    cellBattery = (Item)new ItemCellBattery();
    metronome = (Item)new ItemMetronome();
    metalCoat = (Item)new ItemMetalCoat();
    prismScale = (Item)new ItemPrismScale();
    // Items without a behaviour class of their own use the generic HeldItem, given an
    // EnumHeldItems constant and a registry name. Dubious Disc, Electirizer, Magmarizer,
    // Protector, Up-Grade, Dragon Scale, Reaper Cloth, Oval Stone, Sachet and Whipped Dream are
    // all built this way and are also registered in databaseHeldItemMap.
    dubiousDisc = (Item)new HeldItem(EnumHeldItems.dubiousDisc, "dubious_disc");
    electirizer = (Item)new HeldItem(EnumHeldItems.electirizer, "electirizer");
    magmarizer = (Item)new HeldItem(EnumHeldItems.magmarizer, "magmarizer");
    kingsRock = (Item)new ItemKingsRock();
    protector = (Item)new HeldItem(EnumHeldItems.protector, "protector");
    upGrade = (Item)new HeldItem(EnumHeldItems.upGrade, "up-grade");
    razorFang = (Item)new ItemRazorFang();
    dragonScale = (Item)new HeldItem(EnumHeldItems.dragonScale, "dragon_scale");
    // Razor Claw is given its enum constant and registry name here, while Razor Fang above uses a
    // no-argument constructor. Both are registered in the display-name map.
    razorClaw = (Item)new ItemRazorClaw(EnumHeldItems.razorClaw, "razor_claw");
    absorbBulb = (Item)new ItemAbsorbBulb();
    lifeOrb = (Item)new ItemLifeOrb();
    focusSash = (Item)new ItemFocusSash();
    focusBand = (Item)new ItemFocusBand();
    scopeLens = (Item)new ItemScopeLens();
    airBalloon = (Item)new ItemAirBalloon();
    rockyHelmet = (Item)new ItemRockyHelmet();
    shedShell = (Item)new ItemShedShell();
    // The four weather rocks share ItemWeatherRock and differ only in their EnumHeldItems constant
    // and registry name.
    dampRock = (Item)new ItemWeatherRock(EnumHeldItems.dampRock, "damp_rock");
    heatRock = (Item)new ItemWeatherRock(EnumHeldItems.heatRock, "heat_rock");
    icyRock = (Item)new ItemWeatherRock(EnumHeldItems.icyRock, "icy_rock");
    smoothRock = (Item)new ItemWeatherRock(EnumHeldItems.smoothRock, "smooth_rock");
    powerHerb = (Item)new ItemPowerHerb();
    redCard = (Item)new ItemRedCard();
    expertBelt = (Item)new ItemExpertBelt();
    lightClay = (Item)new ItemLightClay();
    mentalHerb = (Item)new ItemMentalHerb();
    quickClaw = (Item)new ItemQuickClaw();
    whiteHerb = (Item)new ItemWhiteHerb();
    bigRoot = (Item)new ItemBigRoot();
    zoomLens = (Item)new ItemZoomLens();
    // ItemBrightPowder and ItemLaggingTail take an enum constant and a name. That is why Lax
    // Incense and Full Incense can reuse them further down with a different constant.
    brightPowder = (Item)new ItemBrightPowder(EnumHeldItems.brightPowder, "bright_powder");
    laggingTail = (Item)new ItemLaggingTail(EnumHeldItems.laggingTail, "lagging_tail");
    // This is the second use of ItemMuscleBand, now with StatsType.SpecialAttack in place of
    // Muscle Band's Attack.
    wiseGlasses = (Item)new ItemMuscleBand(EnumHeldItems.wiseGlasses, "wise_glasses", StatsType.SpecialAttack);
    ejectButton = (Item)new ItemEjectButton();
    bindingBand = (Item)new ItemBindingBand();
    ironBall = (Item)new ItemIronBall();
    gripClaw = (Item)new ItemGripClaw();
    floatStone = (Item)new ItemFloatStone();
    ringTarget = (Item)new ItemRingTarget();
    // ItemAmuletCoin is constructed from an enum constant and a name, and Luck Incense reuses it
    // further down with EnumHeldItems.incense.
    amuletCoin = (Item)new ItemAmuletCoin(EnumHeldItems.amuletCoin, "amulet_coin");
    reaperCloth = (Item)new HeldItem(EnumHeldItems.reaperCloth, "reaper_cloth");
    // Deep Sea Scale and Deep Sea Tooth share ItemDragonToothScale and differ only in their enum
    // constant and registry name. Both are also registered in the display-name map.
    deepSeaScale = (Item)new ItemDragonToothScale(EnumHeldItems.deepSeaScale, "deep_sea_scale");
    deepSeaTooth = (Item)new ItemDragonToothScale(EnumHeldItems.deepSeaTooth, "deep_sea_tooth");
    ovalStone = (Item)new HeldItem(EnumHeldItems.ovalStone, "oval_stone");
    eviolite = (Item)new ItemEviolite();
    // StatEnhancingItems takes the stats it scales, a float factor and the species it is bound to.
    // Light Ball passes Attack and SpecialAttack with 2.0F for Pikachu alone. Thick Club below
    // passes only Attack with 2.0F and an array of two species, so the species argument accepts
    // either a single constant or an array.
    lightBall = (Item)new StatEnhancingItems(EnumHeldItems.lightBall, "light_ball", new StatsType[] { StatsType.Attack, StatsType.SpecialAttack }, 2.0F, EnumPokemon.Pikachu);
    // Lucky Punch and Stick share ItemCritEnhancing, each bound to one species: Chansey for Lucky
    // Punch and Farfetchd for Stick.
    luckyPunch = (Item)new ItemCritEnhancing(EnumHeldItems.luckyPunch, "lucky_punch", EnumPokemon.Chansey);
    // ItemDittoEnhancing takes stats and a factor but no species argument. Metal Powder scales
    // Defence and SpecialDefence by 1.5F, and Quick Powder scales Speed by 2.0F.
    metalPowder = (Item)new ItemDittoEnhancing(EnumHeldItems.metalPowder, "metal_powder", new StatsType[] { StatsType.Defence, StatsType.SpecialDefence }, 1.5F);
    quickPowder = (Item)new ItemDittoEnhancing(EnumHeldItems.quickPowder, "quick_powder", new StatsType[] { StatsType.Speed }, 2.0F);
    soulDew = (Item)new SoulDew();
    stick = (Item)new ItemCritEnhancing(EnumHeldItems.stick, "stick", EnumPokemon.Farfetchd);
    thickClub = (Item)new StatEnhancingItems(EnumHeldItems.thickClub, "thick_club", new StatsType[] { StatsType.Attack }, 2.0F, new EnumPokemon[] { EnumPokemon.Cubone, EnumPokemon.Marowak });
    // Full, Lax and Luck Incense reuse the LaggingTail, BrightPowder and AmuletCoin classes, all
    // three with the shared EnumHeldItems.incense constant. They are told apart from one another
    // only by registry name, and from the items whose classes they borrow by that enum constant.
    fullIncense = (Item)new ItemLaggingTail(EnumHeldItems.incense, "full_incense");
    laxIncense = (Item)new ItemBrightPowder(EnumHeldItems.incense, "lax_incense");
    luckIncense = (Item)new ItemAmuletCoin(EnumHeldItems.incense, "luck_incense");
    // ItemIncensePowerIncrease takes an EnumIncenses constant, a name and the type the incense is
    // paired with. Sea and Wave Incense both pass Water, Rock passes Rock, Rose passes Grass, Odd
    // passes Psychic, and Pure passes null.
    oddIncense = (Item)new ItemIncensePowerIncrease(EnumIncenses.oddIncense, "odd_incense", EnumType.Psychic);
    pureIncense = (Item)new ItemIncensePowerIncrease(EnumIncenses.pureIncense, "pure_incense", null);
    rockIncense = (Item)new ItemIncensePowerIncrease(EnumIncenses.rockIncense, "rock_incense", EnumType.Rock);
    roseIncense = (Item)new ItemIncensePowerIncrease(EnumIncenses.roseIncense, "rose_incense", EnumType.Grass);
    seaIncense = (Item)new ItemIncensePowerIncrease(EnumIncenses.seaIncense, "sea_incense", EnumType.Water);
    waveIncense = (Item)new ItemIncensePowerIncrease(EnumIncenses.waveIncense, "wave_incense", EnumType.Water);
    // Each gem gets its own EnumGems constant together with the matching EnumType, eighteen gems
    // in all. The gem's type is the argument that links it to moves of that type.
    bugGem = (Item)new ItemGems(EnumGems.bugGem, "bug_gem", EnumType.Bug);
    darkGem = (Item)new ItemGems(EnumGems.darkGem, "dark_gem", EnumType.Dark);
    dragonGem = (Item)new ItemGems(EnumGems.dragonGem, "dragon_gem", EnumType.Dragon);
    electricGem = (Item)new ItemGems(EnumGems.electricGem, "electric_gem", EnumType.Electric);
    fightingGem = (Item)new ItemGems(EnumGems.fightingGem, "fighting_gem", EnumType.Fighting);
    fireGem = (Item)new ItemGems(EnumGems.fireGem, "fire_gem", EnumType.Fire);
    flyingGem = (Item)new ItemGems(EnumGems.flyingGem, "flying_gem", EnumType.Flying);
    ghostGem = (Item)new ItemGems(EnumGems.ghostGem, "ghost_gem", EnumType.Ghost);
    grassGem = (Item)new ItemGems(EnumGems.grassGem, "grass_gem", EnumType.Grass);
    groundGem = (Item)new ItemGems(EnumGems.groundGem, "ground_gem", EnumType.Ground);
    iceGem = (Item)new ItemGems(EnumGems.iceGem, "ice_gem", EnumType.Ice);
    normalGem = (Item)new ItemGems(EnumGems.normalGem, "normal_gem", EnumType.Normal);
    poisonGem = (Item)new ItemGems(EnumGems.poisonGem, "poison_gem", EnumType.Poison);
    psychicGem = (Item)new ItemGems(EnumGems.psychicGem, "psychic_gem", EnumType.Psychic);
    rockGem = (Item)new ItemGems(EnumGems.rockGem, "rock_gem", EnumType.Rock);
    steelGem = (Item)new ItemGems(EnumGems.steelGem, "steel_gem", EnumType.Steel);
    waterGem = (Item)new ItemGems(EnumGems.waterGem, "water_gem", EnumType.Water);
    fairyGem = (Item)new ItemGems(EnumGems.fairyGem, "fairy_gem", EnumType.Fairy);
    // The sixteen type-enhancing items share TypeEnhancingItems and each names one EnumType. Metal
    // Coat is not among them; it was built above with its own ItemMetalCoat class.
    blackBelt = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.blackBelt, "black_belt", EnumType.Fighting);
    blackGlasses = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.blackGlasses, "black_glasses", EnumType.Dark);
    charcoal = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.charcoal, "charcoal", EnumType.Fire);
    dragonFang = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.dragonFang, "dragon_fang", EnumType.Dragon);
    hardStone = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.hardStone, "hard_stone", EnumType.Rock);
    miracleSeed = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.miracleSeed, "miracle_seed", EnumType.Grass);
    mysticWater = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.mysticWater, "mystic_water", EnumType.Water);
    neverMeltIce = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.neverMeltIce, "never_melt_ice", EnumType.Ice);
    poisonBarb = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.poisonBarb, "poison_barb", EnumType.Poison);
    sharpBeak = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.sharpBeak, "sharp_beak", EnumType.Flying);
    silkScarf = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.silkScarf, "silk_scarf", EnumType.Normal);
    silverPowder = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.silverPowder, "silver_powder", EnumType.Bug);
    softSand = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.softSand, "soft_sand", EnumType.Ground);
    spellTag = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.spellTag, "spell_tag", EnumType.Ghost);
    twistedSpoon = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.twistedSpoon, "twisted_spoon", EnumType.Psychic);
    magnet = (Item)new TypeEnhancingItems(EnumTypeEnhancingItems.magnet, "magnet", EnumType.Electric);
    // Plates take only a registry name and a type, with no enum constant. They are assigned
    // straight to ItemPlate fields, with no cast as on the other lines.
    meadowPlate = new ItemPlate("meadow_plate", EnumType.Grass);
    flamePlate = new ItemPlate("flame_plate", EnumType.Fire);
    splashPlate = new ItemPlate("splash_plate", EnumType.Water);
    skyPlate = new ItemPlate("sky_plate", EnumType.Flying);
    insectPlate = new ItemPlate("insect_plate", EnumType.Bug);
    toxicPlate = new ItemPlate("toxic_plate", EnumType.Poison);
    zapPlate = new ItemPlate("zap_plate", EnumType.Electric);
    mindPlate = new ItemPlate("mind_plate", EnumType.Psychic);
    stonePlate = new ItemPlate("stone_plate", EnumType.Rock);
    earthPlate = new ItemPlate("earth_plate", EnumType.Ground);
    dreadPlate = new ItemPlate("dread_plate", EnumType.Dark);
    spookyPlate = new ItemPlate("spooky_plate", EnumType.Ghost);
    ironPlate = new ItemPlate("iron_plate", EnumType.Steel);
    fistPlate = new ItemPlate("fist_plate", EnumType.Fighting);
    iciclePlate = new ItemPlate("icicle_plate", EnumType.Ice);
    dracoPlate = new ItemPlate("draco_plate", EnumType.Dragon);
    pixiePlate = new ItemPlate("pixie_plate", EnumType.Fairy);
    // Destiny Knot through Assault Vest each use their own class with a no-argument constructor.
    destinyKnot = (Item)new ItemDestinyKnot();
    toxicOrb = (Item)new ItemToxicOrb();
    flameOrb = (Item)new ItemFlameOrb();
    stickyBarb = (Item)new ItemStickyBarb();
    blackSludge = (Item)new ItemBlackSludge();
    assaultVest = (Item)new ItemAssaultVest();
    // ItemRaiseStat pairs a stat with a type. Luminous Moss takes SpecialDefence with Water, and
    // Snowball takes Attack with Ice.
    luminousMoss = (Item)new ItemRaiseStat(EnumHeldItems.luminousMoss, "luminous_moss", StatsType.SpecialDefence, EnumType.Water);
    snowball = (Item)new ItemRaiseStat(EnumHeldItems.snowball, "snowball", StatsType.Attack, EnumType.Ice);
    safetyGoggles = (Item)new ItemSafetyGoggles();
    weaknessPolicy = (Item)new ItemWeaknessPolicy();
    // Each mega stone takes its registry name and species. The Y stones for Charizard and Mewtwo
    // add a third argument, 2, that the X stones leave out, and that argument is the only
    // constructor input besides the name separating each pair.
    abomasite = (Item)new ItemMegaStone("abomasite", EnumPokemon.Abomasnow);
    absolite = (Item)new ItemMegaStone("absolite", EnumPokemon.Absol);
    aerodactylite = (Item)new ItemMegaStone("aerodactylite", EnumPokemon.Aerodactyl);
    aggronite = (Item)new ItemMegaStone("aggronite", EnumPokemon.Aggron);
    alakazite = (Item)new ItemMegaStone("alakazite", EnumPokemon.Alakazam);
    altarianite = (Item)new ItemMegaStone("altarianite", EnumPokemon.Altaria);
    ampharosite = (Item)new ItemMegaStone("ampharosite", EnumPokemon.Ampharos);
    audinite = (Item)new ItemMegaStone("audinite", EnumPokemon.Audino);
    banettite = (Item)new ItemMegaStone("banettite", EnumPokemon.Banette);
    beedrillite = (Item)new ItemMegaStone("beedrillite", EnumPokemon.Beedrill);
    blastoisinite = (Item)new ItemMegaStone("blastoisinite", EnumPokemon.Blastoise);
    blazikenite = (Item)new ItemMegaStone("blazikenite", EnumPokemon.Blaziken);
    cameruptite = (Item)new ItemMegaStone("cameruptite", EnumPokemon.Camerupt);
    charizardite_x = (Item)new ItemMegaStone("charizardite_x", EnumPokemon.Charizard);
    charizardite_y = (Item)new ItemMegaStone("charizardite_y", EnumPokemon.Charizard, 2);
    diancite = (Item)new ItemMegaStone("diancite", EnumPokemon.Diancie);
    galladite = (Item)new ItemMegaStone("galladite", EnumPokemon.Gallade);
    garchompite = (Item)new ItemMegaStone("garchompite", EnumPokemon.Garchomp);
    gardevoirite = (Item)new ItemMegaStone("gardevoirite", EnumPokemon.Gardevoir);
    gengarite = (Item)new ItemMegaStone("gengarite", EnumPokemon.Gengar);
    glalitite = (Item)new ItemMegaStone("glalitite", EnumPokemon.Glalie);
    gyaradosite = (Item)new ItemMegaStone("gyaradosite", EnumPokemon.Gyarados);
    heracronite = (Item)new ItemMegaStone("heracronite", EnumPokemon.Heracross);
    houndoomite = (Item)new ItemMegaStone("houndoominite", EnumPokemon.Houndoom);
    kangaskhanite = (Item)new ItemMegaStone("kangaskhanite", EnumPokemon.Kangaskhan);
    latiasite = (Item)new ItemMegaStone("latiasite", EnumPokemon.Latias);
    latiosite = (Item)new ItemMegaStone("latiosite", EnumPokemon.Latios);
    lopunnite = (Item)new ItemMegaStone("lopunnite", EnumPokemon.Lopunny);
    lucarionite = (Item)new ItemMegaStone("lucarionite", EnumPokemon.Lucario);
    manectite = (Item)new ItemMegaStone("manectite", EnumPokemon.Manectric);
    mawilite = (Item)new ItemMegaStone("mawilite", EnumPokemon.Mawile);
    medichamite = (Item)new ItemMegaStone("medichamite", EnumPokemon.Medicham);
    metagrossite = (Item)new ItemMegaStone("metagrossite", EnumPokemon.Metagross);
    mewtwonite_x = (Item)new ItemMegaStone("mewtwonite_x", EnumPokemon.Mewtwo);
    mewtwonite_y = (Item)new ItemMegaStone("mewtwonite_y", EnumPokemon.Mewtwo, 2);
    pidgeotite = (Item)new ItemMegaStone("pidgeotite", EnumPokemon.Pidgeot);
    pinsirite = (Item)new ItemMegaStone("pinsirite", EnumPokemon.Pinsir);
    sablenite = (Item)new ItemMegaStone("sablenite", EnumPokemon.Sableye);
    salamencite = (Item)new ItemMegaStone("salamencite", EnumPokemon.Salamence);
    sceptilite = (Item)new ItemMegaStone("sceptilite", EnumPokemon.Sceptile);
    scizorite = (Item)new ItemMegaStone("scizorite", EnumPokemon.Scizor);
    sharpedonite = (Item)new ItemMegaStone("sharpedonite", EnumPokemon.Sharpedo);
    slowbronite = (Item)new ItemMegaStone("slowbronite", EnumPokemon.Slowbro);
    steelixite = (Item)new ItemMegaStone("steelixite", EnumPokemon.Steelix);
    swampertite = (Item)new ItemMegaStone("swampertite", EnumPokemon.Swampert);
    tyranitarite = (Item)new ItemMegaStone("tyranitarite", EnumPokemon.Tyranitar);
    venusaurite = (Item)new ItemMegaStone("venusaurite", EnumPokemon.Venusaur);
    // The three timespace orbs each pass a name, a type and a species: Steel with Dialga, Water
    // with Palkia, and Ghost with Giratina.
    adamant_orb = (Item)new ItemTimespaceOrb("adamant_orb", EnumType.Steel, EnumPokemon.Dialga);
    lustrous_orb = (Item)new ItemTimespaceOrb("lustrous_orb", EnumType.Water, EnumPokemon.Palkia);
    griseous_orb = (Item)new ItemTimespaceOrb("griseous_orb", EnumType.Ghost, EnumPokemon.Giratina);
    // The four drives share EnumHeldItems.drive and differ only in registry name. Unlike the other
    // HeldItem entries, none of them is placed in databaseHeldItemMap.
    burnDrive = (Item)new HeldItem(EnumHeldItems.drive, "burn_drive");
    chillDrive = (Item)new HeldItem(EnumHeldItems.drive, "chill_drive");
    douseDrive = (Item)new HeldItem(EnumHeldItems.drive, "douse_drive");
    shockDrive = (Item)new HeldItem(EnumHeldItems.drive, "shock_drive");
    sachet = (Item)new HeldItem(EnumHeldItems.sachet, "sachet");
    whippedDream = (Item)new HeldItem(EnumHeldItems.whippedDream, "whipped_dream");
    // Display names as written in the database, mapped to the items built above. getHeldItem
    // matches keys exactly and case-sensitively, so "King's Rock" resolves to kingsRock, but
    // "kings rock" misses the map and falls through to PixelmonItems.getItemFromName. A repeated
    // put for one key would replace the earlier value.
    databaseHeldItemMap.put("Dragon Scale", dragonScale);
    databaseHeldItemMap.put("Dubious Disc", dubiousDisc);
    databaseHeldItemMap.put("Electirizer", electirizer);
    databaseHeldItemMap.put("King's Rock", kingsRock);
    databaseHeldItemMap.put("Magmarizer", magmarizer);
    databaseHeldItemMap.put("Metal Coat", metalCoat);
    databaseHeldItemMap.put("Protector", protector);
    databaseHeldItemMap.put("Prism Scale", prismScale);
    databaseHeldItemMap.put("Razor Claw", razorClaw);
    databaseHeldItemMap.put("Razor Fang", razorFang);
    databaseHeldItemMap.put("Up-Grade", upGrade);
    databaseHeldItemMap.put("Reaper Cloth", reaperCloth);
    databaseHeldItemMap.put("Deep Sea Scale", deepSeaScale);
    databaseHeldItemMap.put("Deep Sea Tooth", deepSeaTooth);
    databaseHeldItemMap.put("Oval Stone", ovalStone);
    databaseHeldItemMap.put("Sachet", sachet);
    databaseHeldItemMap.put("Whipped Dream", whippedDream);
    // Blue Orb and Red Orb are not cast from the new instance as the other items are. Each field
    // receives whatever func_77637_a returns when it is called on the new object with null.
    blueOrb = (new BlueOrb()).func_77637_a(null);
    redOrb = (new RedOrb()).func_77637_a(null);
    // Each memory drive gets an EnumMemoryDrives constant, a registry name and the EnumType it
    // carries. Seventeen types are covered, and Normal has no memory drive here.
    bugMemory = (Item)new MemoryDrive(EnumMemoryDrives.BugMemory, "bug_memory_drive", EnumType.Bug);
    darkMemory = (Item)new MemoryDrive(EnumMemoryDrives.DarkMemory, "dark_memory_drive", EnumType.Dark);
    dragonMemory = (Item)new MemoryDrive(EnumMemoryDrives.DragonMemory, "dragon_memory_drive", EnumType.Dragon);
    electricMemory = (Item)new MemoryDrive(EnumMemoryDrives.ElectricMemory, "electric_memory_drive", EnumType.Electric);
    fairyMemory = (Item)new MemoryDrive(EnumMemoryDrives.FairyMemory, "fairy_memory_drive", EnumType.Fairy);
    fightingMemory = (Item)new MemoryDrive(EnumMemoryDrives.FightingMemory, "fighting_memory_drive", EnumType.Fighting);
    fireMemory = (Item)new MemoryDrive(EnumMemoryDrives.FireMemory, "fire_memory_drive", EnumType.Fire);
    flyingMemory = (Item)new MemoryDrive(EnumMemoryDrives.FlyingMemory, "flying_memory_drive", EnumType.Flying);
    ghostMemory = (Item)new MemoryDrive(EnumMemoryDrives.GhostMemory, "ghost_memory_drive", EnumType.Ghost);
    grassMemory = (Item)new MemoryDrive(EnumMemoryDrives.GrassMemory, "grass_memory_drive", EnumType.Grass);
    groundMemory = (Item)new MemoryDrive(EnumMemoryDrives.GroundMemory, "ground_memory_drive", EnumType.Ground);
    iceMemory = (Item)new MemoryDrive(EnumMemoryDrives.IceMemory, "ice_memory_drive", EnumType.Ice);
    poisonMemory = (Item)new MemoryDrive(EnumMemoryDrives.PoisonMemory, "poison_memory_drive", EnumType.Poison);
    psychicMemory = (Item)new MemoryDrive(EnumMemoryDrives.PsychicMemory, "psychic_memory_drive", EnumType.Psychic);
    rockMemory = (Item)new MemoryDrive(EnumMemoryDrives.RockMemory, "rock_memory_drive", EnumType.Rock);
    steelMemory = (Item)new MemoryDrive(EnumMemoryDrives.SteelMemory, "steel_memory_drive", EnumType.Steel);
    waterMemory = (Item)new MemoryDrive(EnumMemoryDrives.WaterMemory, "water_memory_drive", EnumType.Water);
    // Each Z-Crystal maps the moves it can upgrade to their Z-Move power
    buginumZ = (Item)new ZCrystal(EnumZCrystals.BuginiumZ, "buginium_z", new HashMap<String, Integer>() {
          {
            // This map is filled by double-brace initialization: an anonymous HashMap subclass
            // whose instance initializer runs these puts before the map reaches the ZCrystal
            // constructor. Because it is created inside a static method, it holds no enclosing
            // instance. Every crystal gets its own map object. Keys are lower-case move names,
            // spaces and hyphens as written, so "bug buzz" yields 160, while "Bug Buzz" yields
            // null from get.
            put("attack order", Integer.valueOf(175));
            put("bug bite", Integer.valueOf(120));
            put("bug buzz", Integer.valueOf(160));
            put("fell stinger", Integer.valueOf(100));
            put("first impression", Integer.valueOf(175));
            put("fury cutter", Integer.valueOf(100));
            put("infestation", Integer.valueOf(100));
            put("leech life", Integer.valueOf(160));
            put("lunge", Integer.valueOf(160));
            // Megahorn at 190 is the largest value in the Buginium Z map, and 100 is the smallest,
            // held by fell stinger, fury cutter, infestation, struggle bug and twineedle.
            put("megahorn", Integer.valueOf(190));
            put("pin missile", Integer.valueOf(140));
            put("pollen puff", Integer.valueOf(175));
            put("signal beam", Integer.valueOf(140));
            put("silver wind", Integer.valueOf(120));
            put("streamroller", Integer.valueOf(120));
            put("struggle bug", Integer.valueOf(100));
            put("twineedle", Integer.valueOf(100));
            put("u-turn", Integer.valueOf(140));
            put("x-scissor", Integer.valueOf(160));
          }
        });
    // Dark moves for this crystal, built with EnumZCrystals.DarikniumZ and the registry name
    // exactly as passed. Values run from 100 (beat up, fling, payback, pursuit, snarl) to 180
    // (hyperspace fury).
    darikniumZ = (Item)new ZCrystal(EnumZCrystals.DarikniumZ, "darkinium_z", new HashMap<String, Integer>() {
          {
            put("assurance", Integer.valueOf(120));
            put("beat up", Integer.valueOf(100));
            put("bite", Integer.valueOf(120));
            put("brutal swing", Integer.valueOf(120));
            put("crunch", Integer.valueOf(160));
            put("dark pulse", Integer.valueOf(160));
            put("darkest lariat", Integer.valueOf(160));
            put("feint attack", Integer.valueOf(120));
            put("fling", Integer.valueOf(100));
            put("foul play", Integer.valueOf(175));
            put("hyperspace fury", Integer.valueOf(180));
            put("knock off", Integer.valueOf(120));
            put("night daze", Integer.valueOf(160));
            put("night slash", Integer.valueOf(140));
            put("payback", Integer.valueOf(100));
            put("power trip", Integer.valueOf(160));
            put("punishment", Integer.valueOf(160));
            put("pursuit", Integer.valueOf(100));
            put("snarl", Integer.valueOf(100));
            put("sucker punch", Integer.valueOf(140));
            put("thief", Integer.valueOf(120));
            put("throat chop", Integer.valueOf(160));
          }
        });
    // Dragon moves range from 100 to 200. For example, "roar of time" yields 200 and "twister"
    // yields 100.
    dragoniumZ = (Item)new ZCrystal(EnumZCrystals.DragoniumZ, "dragonium_z", new HashMap<String, Integer>() {
          {
            put("clanging scales", Integer.valueOf(185));
            put("core enforcer", Integer.valueOf(140));
            put("draco meteor", Integer.valueOf(195));
            put("dragonbreath", Integer.valueOf(120));
            put("dragon claw", Integer.valueOf(160));
            put("dragon hammer", Integer.valueOf(175));
            put("dragon pulse", Integer.valueOf(160));
            put("dragon rage", Integer.valueOf(100));
            put("dragon rush", Integer.valueOf(180));
            put("dragon tail", Integer.valueOf(120));
            put("dual chop", Integer.valueOf(100));
            put("outrage", Integer.valueOf(190));
            put("roar of time", Integer.valueOf(200));
            put("spacial rend", Integer.valueOf(180));
            put("twister", Integer.valueOf(100));
          }
        });
    // Electric moves range from 100 (charge beam, electroweb, nuzzle, thunder shock) to 195 (bolt
    // strike). A lookup of "thunderbolt" yields 175.
    electriumZ = (Item)new ZCrystal(EnumZCrystals.ElectriumZ, "electrium_z", new HashMap<String, Integer>() {
          {
            put("bolt strike", Integer.valueOf(195));
            put("charge beam", Integer.valueOf(100));
            put("discharge", Integer.valueOf(160));
            put("electro ball", Integer.valueOf(160));
            put("electroweb", Integer.valueOf(100));
            put("fusion bolt", Integer.valueOf(180));
            put("nuzzle", Integer.valueOf(100));
            put("parabolic charge", Integer.valueOf(120));
            put("plasma fists", Integer.valueOf(180));
            put("shock wave", Integer.valueOf(120));
            put("spark", Integer.valueOf(120));
            put("thunder", Integer.valueOf(185));
            put("thunder fang", Integer.valueOf(120));
            put("thunder punch", Integer.valueOf(140));
            put("thunder shock", Integer.valueOf(100));
            put("thunderbolt", Integer.valueOf(175));
            put("volt switch", Integer.valueOf(140));
            put("volt tackle", Integer.valueOf(190));
            put("wild charge", Integer.valueOf(175));
            put("zap cannon", Integer.valueOf(190));
            put("zing zap", Integer.valueOf(160));
          }
        });
    // The Fairium Z map is one of the shortest tables. Its keys run from "dazzling gleam" to "play
    // rough", and "natures madness" is stored without an apostrophe, so a lookup has to use that
    // form.
    fairiumZ = (Item)new ZCrystal(EnumZCrystals.FairiumZ, "fairium_z", new HashMap<String, Integer>() {
          {
            put("dazzling gleam", Integer.valueOf(160));
            put("disarming voice", Integer.valueOf(100));
            put("draining kiss", Integer.valueOf(100));
            put("fairy wind", Integer.valueOf(100));
            put("fleur cannon", Integer.valueOf(195));
            put("light of ruin", Integer.valueOf(200));
            put("moonblast", Integer.valueOf(175));
            put("natures madness", Integer.valueOf(100));
            put("play rough", Integer.valueOf(175));
          }
        });
    // Fighting moves keep their hyphens in keys such as "power-up punch" and "wake-up slap". A
    // lookup that writes them with spaces instead misses the entry.
    fightiniumZ = (Item)new ZCrystal(EnumZCrystals.FightiniumZ, "fightinium_z", new HashMap<String, Integer>() {
          {
            put("arm thrust", Integer.valueOf(100));
            put("aura sphere", Integer.valueOf(160));
            put("brick break", Integer.valueOf(140));
            put("circle throw", Integer.valueOf(120));
            put("close combat", Integer.valueOf(190));
            put("counter", Integer.valueOf(100));
            put("cross chop", Integer.valueOf(180));
            put("double kick", Integer.valueOf(100));
            put("drain punch", Integer.valueOf(140));
            put("dynamic punch", Integer.valueOf(180));
            put("final gambit", Integer.valueOf(180));
            put("flying press", Integer.valueOf(170));
            put("focus blast", Integer.valueOf(190));
            put("focus punch", Integer.valueOf(200));
            put("force palm", Integer.valueOf(120));
            put("hammer arm", Integer.valueOf(180));
            put("high jump kick", Integer.valueOf(195));
            put("jump kick", Integer.valueOf(180));
            put("karate chop", Integer.valueOf(100));
            put("low kick", Integer.valueOf(160));
            put("low sweep", Integer.valueOf(120));
            put("mach punch", Integer.valueOf(100));
            put("power-up punch", Integer.valueOf(100));
            put("revenge", Integer.valueOf(120));
            put("reversal", Integer.valueOf(160));
            put("rock smash", Integer.valueOf(100));
            put("rolling kick", Integer.valueOf(120));
            put("sacred sword", Integer.valueOf(175));
            put("secret sword", Integer.valueOf(160));
            put("seismic toss", Integer.valueOf(100));
            put("sky uppercut", Integer.valueOf(160));
            put("storm throw", Integer.valueOf(120));
            put("submission", Integer.valueOf(160));
            put("superpower", Integer.valueOf(190));
            put("triple kick", Integer.valueOf(120));
            put("vacuum wave", Integer.valueOf(100));
            put("vital throw", Integer.valueOf(140));
            put("wake-up slap", Integer.valueOf(140));
          }
        });
    // Fire moves run from 100 (ember, fire spin, flame charge) up to v-create. The "v-create" key
    // is stored with its hyphen.
    firiumZ = (Item)new ZCrystal(EnumZCrystals.FiriumZ, "firium_z", new HashMap<String, Integer>() {
          {
            put("blast burn", Integer.valueOf(200));
            put("blaze kick", Integer.valueOf(160));
            put("blue flare", Integer.valueOf(195));
            put("burn up", Integer.valueOf(195));
            put("ember", Integer.valueOf(100));
            put("eruption", Integer.valueOf(200));
            put("fiery dance", Integer.valueOf(160));
            put("fire blast", Integer.valueOf(185));
            put("fire fang", Integer.valueOf(120));
            put("fire lash", Integer.valueOf(160));
            put("fire pledge", Integer.valueOf(160));
            put("fire punch", Integer.valueOf(140));
            put("fire spin", Integer.valueOf(100));
            put("flame burst", Integer.valueOf(140));
            put("flame charge", Integer.valueOf(100));
            put("flame wheel", Integer.valueOf(120));
            put("flamethrower", Integer.valueOf(175));
            put("flare blitz", Integer.valueOf(190));
            put("fusion flare", Integer.valueOf(180));
            put("heat crash", Integer.valueOf(160));
            put("heat wave", Integer.valueOf(175));
            put("incinerate", Integer.valueOf(120));
            put("inferno", Integer.valueOf(180));
            put("lava plume", Integer.valueOf(160));
            put("magma storm", Integer.valueOf(180));
            put("mind blown", Integer.valueOf(200));
            put("mystical fire", Integer.valueOf(140));
            put("overheat", Integer.valueOf(195));
            put("sacred fire", Integer.valueOf(180));
            put("searing shot", Integer.valueOf(180));
            put("shell trap", Integer.valueOf(200));
            // At 220, this is the largest value in any of the crystal maps. Every other entry is
            // 200 or below.
            put("v-create", Integer.valueOf(220));
          }
        });
    // Flying moves range from 100 (acrobatics, gust, peck) to 200 (sky attack). A lookup of "fly"
    // yields 175.
    flyiniumZ = (Item)new ZCrystal(EnumZCrystals.FlyiniumZ, "flyinium_z", new HashMap<String, Integer>() {
          {
            put("acrobatics", Integer.valueOf(100));
            put("aerial ace", Integer.valueOf(120));
            put("aeroblast", Integer.valueOf(180));
            put("air cutter", Integer.valueOf(120));
            put("air slash", Integer.valueOf(140));
            put("beak blast", Integer.valueOf(180));
            put("bounce", Integer.valueOf(160));
            put("brave bird", Integer.valueOf(190));
            put("chatter", Integer.valueOf(120));
            put("dragon ascent", Integer.valueOf(190));
            put("drill peck", Integer.valueOf(160));
            put("fly", Integer.valueOf(175));
            put("gust", Integer.valueOf(100));
            put("hurricane", Integer.valueOf(185));
            put("oblivion wing", Integer.valueOf(160));
            put("peck", Integer.valueOf(100));
            put("pluck", Integer.valueOf(120));
            put("sky attack", Integer.valueOf(200));
            put("sky drop", Integer.valueOf(120));
            put("wing attack", Integer.valueOf(120));
          }
        });
    // Ghost moves range from 100 (astonish, lick, night shade, shadow sneak) to 190 (shadow
    // force).
    ghostiumZ = (Item)new ZCrystal(EnumZCrystals.GhostiumZ, "ghostium_z", new HashMap<String, Integer>() {
          {
            put("astonish", Integer.valueOf(100));
            put("hex", Integer.valueOf(160));
            put("lick", Integer.valueOf(100));
            put("moongeist beam", Integer.valueOf(180));
            put("night shade", Integer.valueOf(100));
            put("ominous wind", Integer.valueOf(120));
            put("phantom force", Integer.valueOf(175));
            put("shadow ball", Integer.valueOf(160));
            put("shadow bone", Integer.valueOf(160));
            put("shadow claw", Integer.valueOf(140));
            put("shadow force", Integer.valueOf(190));
            put("shadow punch", Integer.valueOf(120));
            put("shadow sneak", Integer.valueOf(100));
            put("spectral thief", Integer.valueOf(175));
            put("spirit shackle", Integer.valueOf(160));
          }
        });
    // Grass moves range from 100 to 200. "frenzy plant" yields 200 and "vine whip" yields 100.
    grassiumZ = (Item)new ZCrystal(EnumZCrystals.GrassiumZ, "grassium_z", new HashMap<String, Integer>() {
          {
            put("absorb", Integer.valueOf(100));
            put("bullet seed", Integer.valueOf(140));
            put("energy ball", Integer.valueOf(175));
            put("frenzy plant", Integer.valueOf(200));
            put("giga drain", Integer.valueOf(140));
            put("grass knot", Integer.valueOf(160));
            put("grass pledge", Integer.valueOf(160));
            put("horn leech", Integer.valueOf(140));
            put("leaf blade", Integer.valueOf(175));
            put("leaf storm", Integer.valueOf(195));
            put("leaf tornado", Integer.valueOf(120));
            put("leafage", Integer.valueOf(100));
            put("magical leaf", Integer.valueOf(120));
            put("mega drain", Integer.valueOf(120));
            put("needle arm", Integer.valueOf(120));
            put("petal blizzard", Integer.valueOf(175));
            put("petal dance", Integer.valueOf(190));
            put("power whip", Integer.valueOf(190));
            put("razor leaf", Integer.valueOf(100));
            put("seed bomb", Integer.valueOf(160));
            put("seed flare", Integer.valueOf(190));
            put("solar beam", Integer.valueOf(190));
            put("solar blade", Integer.valueOf(190));
            put("trop kick", Integer.valueOf(140));
            put("vine whip", Integer.valueOf(100));
            put("wood hammer", Integer.valueOf(190));
          }
        });
    // Ground keys include the hyphenated "mud-slap". Values run from 100 to 190, where "precipice
    // blades" sits at the top.
    groundiumZ = (Item)new ZCrystal(EnumZCrystals.GroundiumZ, "groundium_z", new HashMap<String, Integer>() {
          {
            put("bone club", Integer.valueOf(120));
            put("bone rush", Integer.valueOf(140));
            put("bonemerang", Integer.valueOf(100));
            put("bulldoze", Integer.valueOf(120));
            put("dig", Integer.valueOf(160));
            put("drill run", Integer.valueOf(160));
            put("earth power", Integer.valueOf(175));
            put("earthquake", Integer.valueOf(180));
            put("fissure", Integer.valueOf(180));
            put("high horsepower", Integer.valueOf(175));
            put("lands wraith", Integer.valueOf(185));
            put("magnitude", Integer.valueOf(140));
            put("mud bomb", Integer.valueOf(120));
            put("mud shot", Integer.valueOf(100));
            put("mud-slap", Integer.valueOf(100));
            put("precipice blades", Integer.valueOf(190));
            put("sand tomb", Integer.valueOf(100));
            put("stomping tantrum", Integer.valueOf(140));
            put("thousand arrows", Integer.valueOf(180));
            put("thousand waves", Integer.valueOf(175));
          }
        });
    // Ice moves range from 100 to 200, with "freeze shock" and "ice burn" both at 200.
    // "freeze-dry" keeps its hyphen.
    iciumZ = (Item)new ZCrystal(EnumZCrystals.IciumZ, "icium_z", new HashMap<String, Integer>() {
          {
            put("aurora beam", Integer.valueOf(120));
            put("avalanche", Integer.valueOf(120));
            put("blizzard", Integer.valueOf(185));
            put("freeze shock", Integer.valueOf(200));
            put("freeze-dry", Integer.valueOf(140));
            put("frost breath", Integer.valueOf(120));
            put("glaciate", Integer.valueOf(120));
            put("ice ball", Integer.valueOf(100));
            put("ice beam", Integer.valueOf(175));
            put("ice burn", Integer.valueOf(200));
            put("ice fang", Integer.valueOf(120));
            put("ice hammer", Integer.valueOf(180));
            put("ice punch", Integer.valueOf(140));
            put("ice shard", Integer.valueOf(100));
            put("icicle crash", Integer.valueOf(160));
            put("icicle spear", Integer.valueOf(140));
            put("icy wind", Integer.valueOf(100));
            put("powder snow", Integer.valueOf(100));
            put("sheer cold", Integer.valueOf(180));
          }
        });
    // Normalium Z holds the largest table. Its keys include hyphenated names such as
    // "double-edge", "multi-attack" and "self-destruct", which must be looked up in exactly that
    // form.
    normaliumZ = (Item)new ZCrystal(EnumZCrystals.NormaliumZ, "normalium_z", new HashMap<String, Integer>() {
          {
            put("barrage", Integer.valueOf(100));
            put("bide", Integer.valueOf(100));
            put("bind", Integer.valueOf(100));
            put("body slam", Integer.valueOf(160));
            put("boomburst", Integer.valueOf(200));
            put("chip away", Integer.valueOf(140));
            put("comet punch", Integer.valueOf(100));
            put("constrict", Integer.valueOf(100));
            put("covet", Integer.valueOf(120));
            put("crush claw", Integer.valueOf(140));
            put("crush grip", Integer.valueOf(190));
            put("cut", Integer.valueOf(100));
            put("dizzy punch", Integer.valueOf(140));
            put("double hit", Integer.valueOf(140));
            put("double slap", Integer.valueOf(100));
            put("double-edge", Integer.valueOf(190));
            put("echoed voice", Integer.valueOf(100));
            put("egg bomb", Integer.valueOf(180));
            put("endeavor", Integer.valueOf(160));
            put("explosion", Integer.valueOf(200));
            put("extreme speed", Integer.valueOf(160));
            put("facade", Integer.valueOf(140));
            put("fake out", Integer.valueOf(100));
            put("false swipe", Integer.valueOf(100));
            put("feint", Integer.valueOf(100));
            put("flail", Integer.valueOf(160));
            put("frustration", Integer.valueOf(160));
            put("fury attack", Integer.valueOf(100));
            put("fury swipes", Integer.valueOf(100));
            put("giga impact", Integer.valueOf(200));
            put("guillotine", Integer.valueOf(180));
            put("head charge", Integer.valueOf(190));
            put("headbutt", Integer.valueOf(140));
            put("hidden power", Integer.valueOf(120));
            put("hold back", Integer.valueOf(100));
            put("horn attack", Integer.valueOf(120));
            put("horn drill", Integer.valueOf(180));
            put("hyper beam", Integer.valueOf(200));
            put("hyper fang", Integer.valueOf(160));
            put("hyper voice", Integer.valueOf(175));
            put("judgment", Integer.valueOf(180));
            put("last resort", Integer.valueOf(200));
            put("mega kick", Integer.valueOf(190));
            put("mega punch", Integer.valueOf(160));
            put("multi-attack", Integer.valueOf(185));
            put("natural gift", Integer.valueOf(160));
            put("pay day", Integer.valueOf(100));
            put("pound", Integer.valueOf(100));
            put("present", Integer.valueOf(100));
            put("quick attack", Integer.valueOf(100));
            put("rage", Integer.valueOf(100));
            put("rapid spin", Integer.valueOf(100));
            put("razor wind", Integer.valueOf(160));
            put("relic song", Integer.valueOf(140));
            put("retaliate", Integer.valueOf(140));
            put("return", Integer.valueOf(160));
            put("revelation dance", Integer.valueOf(175));
            put("rock climb", Integer.valueOf(175));
            put("round", Integer.valueOf(120));
            put("scratch", Integer.valueOf(100));
            put("secret power", Integer.valueOf(140));
            put("self-destruct", Integer.valueOf(200));
            put("skull bash", Integer.valueOf(195));
            put("slam", Integer.valueOf(160));
            put("slash", Integer.valueOf(140));
            put("smelling salts", Integer.valueOf(140));
            put("snore", Integer.valueOf(100));
            put("sonic boom", Integer.valueOf(100));
            put("spike cannon", Integer.valueOf(100));
            put("spit up", Integer.valueOf(100));
            put("stomp", Integer.valueOf(120));
            put("strength", Integer.valueOf(160));
            // "struggle" maps to 1, the only value below 100 in any of these maps.
            put("struggle", Integer.valueOf(1));
            put("super fang", Integer.valueOf(100));
            put("swift", Integer.valueOf(120));
            put("tackle", Integer.valueOf(100));
            put("tail slap", Integer.valueOf(140));
            put("take down", Integer.valueOf(175));
            put("techno blast", Integer.valueOf(190));
            put("thrash", Integer.valueOf(190));
            put("tri attack", Integer.valueOf(160));
            put("trump card", Integer.valueOf(160));
            put("uproar", Integer.valueOf(175));
            put("vice grip", Integer.valueOf(100));
            put("wrap", Integer.valueOf(100));
            put("wring out", Integer.valueOf(190));
          }
        });
    // Poison moves range from 100 (acid, acid spray, clear smog, poison fang, poison sting, poison
    // tail, smog) to 190 (belch, gunk shot).
    poisoniumZ = (Item)new ZCrystal(EnumZCrystals.PoisoniumZ, "poisonium_z", new HashMap<String, Integer>() {
          {
            put("acid", Integer.valueOf(100));
            put("acid spray", Integer.valueOf(100));
            put("belch", Integer.valueOf(190));
            put("clear smog", Integer.valueOf(100));
            put("cross poison", Integer.valueOf(140));
            put("gunk shot", Integer.valueOf(190));
            put("poison fang", Integer.valueOf(100));
            put("poison jab", Integer.valueOf(160));
            put("poison sting", Integer.valueOf(100));
            put("poison tail", Integer.valueOf(100));
            put("sludge", Integer.valueOf(120));
            put("sludge bomb", Integer.valueOf(175));
            put("sludge wave", Integer.valueOf(175));
            put("smog", Integer.valueOf(100));
            put("venoshock", Integer.valueOf(120));
          }
        });
    // Psychic moves range from 100 (confusion, mirror coat, psywave) to 200 (prismatic laser,
    // psycho boost).
    psychiumZ = (Item)new ZCrystal(EnumZCrystals.PsychiumZ, "psychium_z", new HashMap<String, Integer>() {
          {
            put("confusion", Integer.valueOf(100));
            put("dream eater", Integer.valueOf(180));
            put("extrasensory", Integer.valueOf(160));
            put("future sight", Integer.valueOf(190));
            put("heart stamp", Integer.valueOf(120));
            put("hyperspace hole", Integer.valueOf(160));
            put("luster purge", Integer.valueOf(140));
            put("mirror coat", Integer.valueOf(100));
            put("mist ball", Integer.valueOf(140));
            put("photon geyser", Integer.valueOf(180));
            put("prismatic laser", Integer.valueOf(200));
            put("psybeam", Integer.valueOf(120));
            put("psychic", Integer.valueOf(175));
            put("psychic fangs", Integer.valueOf(160));
            put("psycho boost", Integer.valueOf(200));
            put("psycho cut", Integer.valueOf(140));
            put("psyshock", Integer.valueOf(160));
            put("psystrike", Integer.valueOf(180));
            put("psywave", Integer.valueOf(100));
            put("stored power", Integer.valueOf(160));
            put("synchronoise", Integer.valueOf(190));
            put("zen headbutt", Integer.valueOf(160));
          }
        });
    // Rock moves range from 100 to 200. "head smash" and "rock wrecker" sit at the top, and
    // "ancientpower" is stored as one word.
    rockiumZ = (Item)new ZCrystal(EnumZCrystals.RockiumZ, "rockium_z", new HashMap<String, Integer>() {
          {
            put("accelerock", Integer.valueOf(100));
            put("ancientpower", Integer.valueOf(120));
            put("diamond storm", Integer.valueOf(180));
            put("head smash", Integer.valueOf(200));
            put("power gem", Integer.valueOf(160));
            put("rock blast", Integer.valueOf(140));
            put("rock slide", Integer.valueOf(140));
            put("rock throw", Integer.valueOf(100));
            put("rock tomb", Integer.valueOf(120));
            put("rock wrecker", Integer.valueOf(200));
            put("rollout", Integer.valueOf(100));
            put("smack down", Integer.valueOf(100));
            put("stone edge", Integer.valueOf(180));
          }
        });
    // Steel moves range from 100 (bullet punch, metal burst, metal claw) to 200 (doom desire).
    steeliumZ = (Item)new ZCrystal(EnumZCrystals.SteeliumZ, "steelium_z", new HashMap<String, Integer>() {
          {
            put("anchor shot", Integer.valueOf(160));
            put("bullet punch", Integer.valueOf(100));
            put("doom desire", Integer.valueOf(200));
            put("flash cannon", Integer.valueOf(160));
            put("gear grind", Integer.valueOf(180));
            put("gyro ball", Integer.valueOf(160));
            put("heavy slam", Integer.valueOf(160));
            put("iron head", Integer.valueOf(160));
            put("iron tail", Integer.valueOf(180));
            put("magnet bomb", Integer.valueOf(120));
            put("metal burst", Integer.valueOf(100));
            put("metal claw", Integer.valueOf(100));
            put("meteor mash", Integer.valueOf(175));
            put("mirror shot", Integer.valueOf(120));
            put("smart strike", Integer.valueOf(140));
            put("steel wing", Integer.valueOf(140));
            put("sunsteel strike", Integer.valueOf(180));
          }
        });
    // Water keys include both "bubblebeam" and "bubble" as separate entries. A lookup of "bubble"
    // yields 100 and one of "bubblebeam" yields 120, since HashMap matches whole keys only.
    wateriumZ = (Item)new ZCrystal(EnumZCrystals.WateriumZ, "waterium_z", new HashMap<String, Integer>() {
          {
            put("aqua jet", Integer.valueOf(100));
            put("aqua tail", Integer.valueOf(175));
            put("brine", Integer.valueOf(120));
            put("bubblebeam", Integer.valueOf(120));
            put("bubble", Integer.valueOf(100));
            put("clamp", Integer.valueOf(100));
            put("crabhammer", Integer.valueOf(180));
            put("dive", Integer.valueOf(160));
            put("hydro cannon", Integer.valueOf(200));
            put("hydro pump", Integer.valueOf(185));
            put("liquidation", Integer.valueOf(160));
            put("muddy water", Integer.valueOf(175));
            put("octazooka", Integer.valueOf(120));
            put("origin pulse", Integer.valueOf(185));
            put("razor shell", Integer.valueOf(140));
            put("scald", Integer.valueOf(160));
            put("sparkling aria", Integer.valueOf(175));
            put("steam eruption", Integer.valueOf(185));
            put("surf", Integer.valueOf(175));
            put("water gun", Integer.valueOf(100));
            put("water pledge", Integer.valueOf(160));
            put("water pulse", Integer.valueOf(120));
            put("water shuriken", Integer.valueOf(100));
            put("water spout", Integer.valueOf(200));
            put("waterfall", Integer.valueOf(160));
            put("whirlpool", Integer.valueOf(100));
          }
        });
  }
  
  /**
   * Resolves a held item by name in two stages. The database display-name map is tried first, then
   * PixelmonItems.getItemFromName. Before load() runs, the map is empty, so every name goes to the
   * second stage.
   */
  public static ItemHeld getHeldItem(String heldItemName) {
    Item heldItem;
    // containsKey guards the map lookup, so only names present in the map skip the fallback. A
    // null name finds no entry, because HashMap allows null keys and none was put, and is passed
    // on to getItemFromName.
    if (databaseHeldItemMap.containsKey(heldItemName)) {
      heldItem = databaseHeldItemMap.get(heldItemName);
    } else {
      heldItem = PixelmonItems.getItemFromName(heldItemName);
    } 
    // instanceof is false for null, so an unknown name, or a name that resolves to an Item which
    // is not an ItemHeld, returns null. Callers must handle null.
    return (heldItem instanceof ItemHeld) ? (ItemHeld)heldItem : null;
  }
  
  /**
   * Returns every Item held in a public static field of this class. The list is built lazily on
   * the first call that finds the cache empty, and the same list is returned afterwards.
   */
  public static List<Item> getHeldItemList() {
    // The cache is rebuilt only while empty. A call made before load() finds every field null,
    // adds nothing, and so tries again next time. Once the list holds any item it is never
    // refreshed.
    if (heldItemList.isEmpty())
      try {
        // Collect every public static Item field of this class via reflection
        Field[] fields = PixelmonItemsHeld.class.getFields();
        for (int i = 0; i < fields.length; i++) {
          Field field = fields[i];
          // Passing null as the target works because every public field read here is static. A
          // field whose value is null fails instanceof and is left out, which is how fields that
          // load() never assigned are skipped.
          if (field.get(null) instanceof Item) {
            Item item = (Item)field.get(null);
            heldItemList.add(item);
          }
        }
      } catch (Exception e) {
        // Any reflection failure is printed and swallowed. Items added before the failure stay in
        // the list, and because the list is then non-empty, later calls do not retry.
        e.printStackTrace();
      }  
    // The caller receives the cache itself, not a copy. Changing the returned list changes what
    // every later call returns.
    return heldItemList;
  }
}
