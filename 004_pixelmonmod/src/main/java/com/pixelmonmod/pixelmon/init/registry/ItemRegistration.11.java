package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.Terrain;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;
import com.pixelmonmod.pixelmon.enums.heldItems.IncenseType;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.items.BallBaseItem;
import com.pixelmonmod.pixelmon.items.ExpCandyItem;
import com.pixelmonmod.pixelmon.items.GymSignItem;
import com.pixelmonmod.pixelmon.items.HMItem;
import com.pixelmonmod.pixelmon.items.HealFixed;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.JuiceShoppeItem;
import com.pixelmonmod.pixelmon.items.LureCasingItem;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.items.MintItem;
import com.pixelmonmod.pixelmon.items.PixelmonBoatItem;
import com.pixelmonmod.pixelmon.items.PixelmonChestBoatItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.PokeBagItem;
import com.pixelmonmod.pixelmon.items.PotionItem;
import com.pixelmonmod.pixelmon.items.QuestItem;
import com.pixelmonmod.pixelmon.items.TechnicalMoveItem;
import com.pixelmonmod.pixelmon.items.TeleporterItem;
import com.pixelmonmod.pixelmon.items.TumblestoneItem;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.EvolutionStoneEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.SpeedModifier;
import com.pixelmonmod.pixelmon.items.heldItems.AirBalloonItem;
import com.pixelmonmod.pixelmon.items.heldItems.AmuletCoinItem;
import com.pixelmonmod.pixelmon.items.heldItems.AssaultVestItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryJuiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.BlackSludgeItem;
import com.pixelmonmod.pixelmon.items.heldItems.BlankTechnicalMachineItem;
import com.pixelmonmod.pixelmon.items.heldItems.BlunderPolicyItem;
import com.pixelmonmod.pixelmon.items.heldItems.BoosterEnergyItem;
import com.pixelmonmod.pixelmon.items.heldItems.BrightPowderItem;
import com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.ClearAmuletItem;
import com.pixelmonmod.pixelmon.items.heldItems.CovertCloakItem;
import com.pixelmonmod.pixelmon.items.heldItems.CritEnhancingItem;
import com.pixelmonmod.pixelmon.items.heldItems.DeepSeaToothScaleItem;
import com.pixelmonmod.pixelmon.items.heldItems.DestinyKnotItem;
import com.pixelmonmod.pixelmon.items.heldItems.DittoEnhancingItem;
import com.pixelmonmod.pixelmon.items.heldItems.EVAdjusting;
import com.pixelmonmod.pixelmon.items.heldItems.EjectButtonItem;
import com.pixelmonmod.pixelmon.items.heldItems.EjectPackItem;
import com.pixelmonmod.pixelmon.items.heldItems.EvioliteItem;
import com.pixelmonmod.pixelmon.items.heldItems.ExpertBeltItem;
import com.pixelmonmod.pixelmon.items.heldItems.FlameOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.FloatStoneItem;
import com.pixelmonmod.pixelmon.items.heldItems.FocusBandItem;
import com.pixelmonmod.pixelmon.items.heldItems.FocusSashItem;
import com.pixelmonmod.pixelmon.items.heldItems.GemsItem;
import com.pixelmonmod.pixelmon.items.heldItems.HeavyDutyBootsItem;
import com.pixelmonmod.pixelmon.items.heldItems.IncensePowerIncreaseItem;
import com.pixelmonmod.pixelmon.items.heldItems.IronBallItem;
import com.pixelmonmod.pixelmon.items.heldItems.KingsRockItem;
import com.pixelmonmod.pixelmon.items.heldItems.LaggingTailItem;
import com.pixelmonmod.pixelmon.items.heldItems.LeftoversItem;
import com.pixelmonmod.pixelmon.items.heldItems.LifeOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.MailItem;
import com.pixelmonmod.pixelmon.items.heldItems.MentalHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.MetronomeItem;
import com.pixelmonmod.pixelmon.items.heldItems.MirrorHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.MuscleBandItem;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;
import com.pixelmonmod.pixelmon.items.heldItems.OrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.OriginFormItem;
import com.pixelmonmod.pixelmon.items.heldItems.PowerHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.ProtectivePadsItem;
import com.pixelmonmod.pixelmon.items.heldItems.PunchingGloveItem;
import com.pixelmonmod.pixelmon.items.heldItems.QuickClawItem;
import com.pixelmonmod.pixelmon.items.heldItems.RaiseStatItem;
import com.pixelmonmod.pixelmon.items.heldItems.RazorClawItem;
import com.pixelmonmod.pixelmon.items.heldItems.RazorFangItem;
import com.pixelmonmod.pixelmon.items.heldItems.RedCardItem;
import com.pixelmonmod.pixelmon.items.heldItems.RingTargetItem;
import com.pixelmonmod.pixelmon.items.heldItems.RockyHelmetItem;
import com.pixelmonmod.pixelmon.items.heldItems.RoomServiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.RustedShieldItem;
import com.pixelmonmod.pixelmon.items.heldItems.RustedSwordItem;
import com.pixelmonmod.pixelmon.items.heldItems.SafetyGogglesItem;
import com.pixelmonmod.pixelmon.items.heldItems.ScopeLensItem;
import com.pixelmonmod.pixelmon.items.heldItems.ShellBellItem;
import com.pixelmonmod.pixelmon.items.heldItems.SoulDewItem;
import com.pixelmonmod.pixelmon.items.heldItems.StatEnhancingItems;
import com.pixelmonmod.pixelmon.items.heldItems.StickyBarbItem;
import com.pixelmonmod.pixelmon.items.heldItems.TerrainSeedItem;
import com.pixelmonmod.pixelmon.items.heldItems.ThroatSprayItem;
import com.pixelmonmod.pixelmon.items.heldItems.TimespaceOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.ToxicOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.TypeEnhancingItems;
import com.pixelmonmod.pixelmon.items.heldItems.UtilityUmbrellaItem;
import com.pixelmonmod.pixelmon.items.heldItems.WeaknessPolicyItem;
import com.pixelmonmod.pixelmon.items.heldItems.WhiteHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.WideLensItem;
import com.pixelmonmod.pixelmon.items.heldItems.ZoomLensItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicinePotion;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BannerPatternItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Every item of the "pixelmon" namespace is registered through ITEMS, and nothing is created
 * unless ITEMS is attached to the mod event bus. Each register call returns a holder while this
 * class initialises, but the item object is only built when the item registry event invokes the
 * supplier. Reading a holder's value before that event fails. Registry names are what saved worlds
 * store for item stacks. Renaming one therefore orphans existing stacks unless an alias maps the
 * old name, as the aluminium block below does.
 */
public class ItemRegistration {
    /**
     * Field initialisers and static blocks run in textual order. ITEMS has to stay above the alias
     * block and above every register call. If it were moved lower, those calls would run against a
     * null field and class initialisation would throw.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");
    /**
     * Filled by the mint suppliers, one entry per Nature, in the order they are registered below.
     * The list is empty until the item registry event has run.
     */
    private static final List<MintItem> MINTS = Lists.newArrayList();
    /**
     * Both lure lists are filled by the lure suppliers further down, in registration order. They
     * stay empty until the item registry event has run, so anything reading them earlier sees no
     * lures.
     */
    public static final List<LureItem> WEAK_LURES = Lists.newArrayList();
    public static final List<LureItem> STRONG_LURES = Lists.newArrayList();

    // Old "aluminium" registry names resolve to the "aluminum" items
    static {
        // An alias only redirects lookups of the old name. The item itself is registered once,
        // under the aluminum name further down.
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_base"), ResourceLocationHelper.pixelmon("aluminum_base"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_ingot"), ResourceLocationHelper.pixelmon("aluminum_ingot"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_plate"), ResourceLocationHelper.pixelmon("aluminum_plate"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_hammer"), ResourceLocationHelper.pixelmon("aluminum_hammer"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_axe"), ResourceLocationHelper.pixelmon("aluminum_axe"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_hoe"), ResourceLocationHelper.pixelmon("aluminum_hoe"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_pickaxe"), ResourceLocationHelper.pixelmon("aluminum_pickaxe"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_shovel"), ResourceLocationHelper.pixelmon("aluminum_shovel"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_sword"), ResourceLocationHelper.pixelmon("aluminum_sword"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_helmet"), ResourceLocationHelper.pixelmon("aluminum_helmet"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_chestplate"), ResourceLocationHelper.pixelmon("aluminum_chestplate"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_leggings"), ResourceLocationHelper.pixelmon("aluminum_leggings"));
        ITEMS.addAlias(ResourceLocationHelper.pixelmon("aluminium_boots"), ResourceLocationHelper.pixelmon("aluminum_boots"));
    }

    /**
     * Each piece gets its tier, its slot and a per-set number. The number is 7 for silver, 24 for
     * platinum and 33 for every later set, and all four pieces of a set use the same value.
     */
    public static final DeferredHolder<Item, GenericArmor> SILVER_HELMET = ITEMS.register("silver_helmet", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.HELMET, 7));
    public static final DeferredHolder<Item, GenericArmor> SILVER_CHESTPLATE = ITEMS.register("silver_chestplate", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.CHESTPLATE, 7));
    public static final DeferredHolder<Item, GenericArmor> SILVER_LEGGINGS = ITEMS.register("silver_leggings", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.LEGGINGS, 7));
    public static final DeferredHolder<Item, GenericArmor> SILVER_BOOTS = ITEMS.register("silver_boots", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.BOOTS, 7));
    public static final DeferredHolder<Item, GenericArmor> PLATINUM_HELMET = ITEMS.register("platinum_helmet", () -> new GenericArmor(PixelmonItemTiers.PLATINUM_ARMOR, ArmorItem.Type.HELMET, 24));
    public static final DeferredHolder<Item, GenericArmor> PLATINUM_CHESTPLATE = ITEMS.register("platinum_chestplate", () -> new GenericArmor(PixelmonItemTiers.PLATINUM_ARMOR, ArmorItem.Type.CHESTPLATE, 24));
    public static final DeferredHolder<Item, GenericArmor> PLATINUM_LEGGINGS = ITEMS.register("platinum_leggings", () -> new GenericArmor(PixelmonItemTiers.PLATINUM_ARMOR, ArmorItem.Type.LEGGINGS, 24));
    public static final DeferredHolder<Item, GenericArmor> PLATINUM_BOOTS = ITEMS.register("platinum_boots", () -> new GenericArmor(PixelmonItemTiers.PLATINUM_ARMOR, ArmorItem.Type.BOOTS, 24));
    public static final DeferredHolder<Item, GenericArmor> RUBY_HELMET = ITEMS.register("ruby_helmet", () -> new GenericArmor(PixelmonItemTiers.RUBY_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> RUBY_CHESTPLATE = ITEMS.register("ruby_chestplate", () -> new GenericArmor(PixelmonItemTiers.RUBY_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> RUBY_LEGGINGS = ITEMS.register("ruby_leggings", () -> new GenericArmor(PixelmonItemTiers.RUBY_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> RUBY_BOOTS = ITEMS.register("ruby_boots", () -> new GenericArmor(PixelmonItemTiers.RUBY_ARMOR, ArmorItem.Type.BOOTS, 33));
    public static final DeferredHolder<Item, GenericArmor> SAPPHIRE_HELMET = ITEMS.register("sapphire_helmet", () -> new GenericArmor(PixelmonItemTiers.SAPPHIRE_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> SAPPHIRE_CHESTPLATE = ITEMS.register("sapphire_chestplate", () -> new GenericArmor(PixelmonItemTiers.SAPPHIRE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> SAPPHIRE_LEGGINGS = ITEMS.register("sapphire_leggings", () -> new GenericArmor(PixelmonItemTiers.SAPPHIRE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> SAPPHIRE_BOOTS = ITEMS.register("sapphire_boots", () -> new GenericArmor(PixelmonItemTiers.SAPPHIRE_ARMOR, ArmorItem.Type.BOOTS, 33));
    /**
     * Plasma and neo plasma both use CRYSTAL_ARMOR, so any change to that tier affects both sets
     * at once.
     */
    public static final DeferredHolder<Item, GenericArmor> PLASMA_HELMET = ITEMS.register("plasma_helmet", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> PLASMA_CHESTPLATE = ITEMS.register("plasma_chestplate", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> PLASMA_LEGGINGS = ITEMS.register("plasma_leggings", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> PLASMA_BOOTS = ITEMS.register("plasma_boots", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.BOOTS, 33));
    /**
     * Set names and tier names differ here. Galactic pieces draw on SILICON_ARMOR and the rocket
     * set below on AMETHYST_ARMOR, so a search by set name will not find the tier.
     */
    public static final DeferredHolder<Item, GenericArmor> GALACTIC_HELMET = ITEMS.register("galactic_helmet", () -> new GenericArmor(PixelmonItemTiers.SILICON_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> GALACTIC_CHESTPLATE = ITEMS.register("galactic_chestplate", () -> new GenericArmor(PixelmonItemTiers.SILICON_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> GALACTIC_LEGGINGS = ITEMS.register("galactic_leggings", () -> new GenericArmor(PixelmonItemTiers.SILICON_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> GALACTIC_BOOTS = ITEMS.register("galactic_boots", () -> new GenericArmor(PixelmonItemTiers.SILICON_ARMOR, ArmorItem.Type.BOOTS, 33));
    public static final DeferredHolder<Item, GenericArmor> NEO_PLASMA_HELMET = ITEMS.register("neo_plasma_helmet", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> NEO_PLASMA_CHESTPLATE = ITEMS.register("neo_plasma_chestplate", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> NEO_PLASMA_LEGGINGS = ITEMS.register("neo_plasma_leggings", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> NEO_PLASMA_BOOTS = ITEMS.register("neo_plasma_boots", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.BOOTS, 33));
    public static final DeferredHolder<Item, GenericArmor> ROCKET_HELMET = ITEMS.register("rocket_helmet", () -> new GenericArmor(PixelmonItemTiers.AMETHYST_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> ROCKET_CHESTPLATE = ITEMS.register("rocket_chestplate", () -> new GenericArmor(PixelmonItemTiers.AMETHYST_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> ROCKET_LEGGINGS = ITEMS.register("rocket_leggings", () -> new GenericArmor(PixelmonItemTiers.AMETHYST_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> ROCKET_BOOTS = ITEMS.register("rocket_boots", () -> new GenericArmor(PixelmonItemTiers.AMETHYST_ARMOR, ArmorItem.Type.BOOTS, 33));

    public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_HELMET = ITEMS.register("fire_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_CHESTPLATE = ITEMS.register("fire_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_LEGGINGS = ITEMS.register("fire_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    /**
     * Only the boots of each evolution-stone set carry EvolutionStoneEffect and
     * SpeedModifier(0.5f); the other three pieces are plain armour of the same tier. The chained
     * setters compile against the DeferredHolder<Item, GenericArmor> declaration, so they hand
     * back a GenericArmor.
     */
    public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_BOOTS = ITEMS.register("fire_stone_boots", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));
    public static final DeferredHolder<Item, GenericArmor> WATER_STONE_HELMET = ITEMS.register("water_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.WATERSTONE_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> WATER_STONE_CHESTPLATE = ITEMS.register("water_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.WATERSTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> WATER_STONE_LEGGINGS = ITEMS.register("water_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.WATERSTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> WATER_STONE_BOOTS = ITEMS.register("water_stone_boots", () -> new GenericArmor(PixelmonItemTiers.WATERSTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));
    public static final DeferredHolder<Item, GenericArmor> LEAF_STONE_HELMET = ITEMS.register("leaf_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.LEAFSTONE_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> LEAF_STONE_CHESTPLATE = ITEMS.register("leaf_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.LEAFSTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> LEAF_STONE_LEGGINGS = ITEMS.register("leaf_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.LEAFSTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> LEAF_STONE_BOOTS = ITEMS.register("leaf_stone_boots", () -> new GenericArmor(PixelmonItemTiers.LEAFSTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));
    public static final DeferredHolder<Item, GenericArmor> THUNDER_STONE_HELMET = ITEMS.register("thunder_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.THUNDERSTONE_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> THUNDER_STONE_CHESTPLATE = ITEMS.register("thunder_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.THUNDERSTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> THUNDER_STONE_LEGGINGS = ITEMS.register("thunder_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.THUNDERSTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> THUNDER_STONE_BOOTS = ITEMS.register("thunder_stone_boots", () -> new GenericArmor(PixelmonItemTiers.THUNDERSTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));
    public static final DeferredHolder<Item, GenericArmor> SUN_STONE_HELMET = ITEMS.register("sun_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.SUNSTONE_ARMOR, ArmorItem.Type.HELMET, 33));

    static {
        // Assignments from here on run inside a static block. This block still executes after the
        // field initialisers above and before anything declared later, in the same textual order.
        SUN_STONE_CHESTPLATE = ITEMS.register("sun_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.SUNSTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
        SUN_STONE_LEGGINGS = ITEMS.register("sun_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.SUNSTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
        SUN_STONE_BOOTS = ITEMS.register("sun_stone_boots", () -> new GenericArmor(PixelmonItemTiers.SUNSTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));
        MOON_STONE_HELMET = ITEMS.register("moon_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.MOONSTONE_ARMOR, ArmorItem.Type.HELMET, 33));
        MOON_STONE_CHESTPLATE = ITEMS.register("moon_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.MOONSTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
        MOON_STONE_LEGGINGS = ITEMS.register("moon_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.MOONSTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
        MOON_STONE_BOOTS = ITEMS.register("moon_stone_boots", () -> new GenericArmor(PixelmonItemTiers.MOONSTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));
        DAWN_STONE_HELMET = ITEMS.register("dawn_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.DAWNSTONE_ARMOR, ArmorItem.Type.HELMET, 33));
        DAWN_STONE_CHESTPLATE = ITEMS.register("dawn_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.DAWNSTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
        DAWN_STONE_LEGGINGS = ITEMS.register("dawn_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.DAWNSTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
        DAWN_STONE_BOOTS = ITEMS.register("dawn_stone_boots", () -> new GenericArmor(PixelmonItemTiers.DAWNSTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));
        DUSK_STONE_HELMET = ITEMS.register("dusk_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.DUSKSTONE_ARMOR, ArmorItem.Type.HELMET, 33));
        DUSK_STONE_CHESTPLATE = ITEMS.register("dusk_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.DUSKSTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
        DUSK_STONE_LEGGINGS = ITEMS.register("dusk_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.DUSKSTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
        DUSK_STONE_BOOTS = ITEMS.register("dusk_stone_boots", () -> new GenericArmor(PixelmonItemTiers.DUSKSTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));
        ICE_STONE_HELMET = ITEMS.register("ice_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.ICESTONE_ARMOR, ArmorItem.Type.HELMET, 33));
        ICE_STONE_CHESTPLATE = ITEMS.register("ice_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.ICESTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
        ICE_STONE_LEGGINGS = ITEMS.register("ice_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.ICESTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
        ICE_STONE_BOOTS = ITEMS.register("ice_stone_boots", () -> new GenericArmor(PixelmonItemTiers.ICESTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));
        SHINY_STONE_HELMET = ITEMS.register("shiny_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.SHINYSTONE_ARMOR, ArmorItem.Type.HELMET, 33));
        SHINY_STONE_CHESTPLATE = ITEMS.register("shiny_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.SHINYSTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
        SHINY_STONE_LEGGINGS = ITEMS.register("shiny_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.SHINYSTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
        SHINY_STONE_BOOTS = ITEMS.register("shiny_stone_boots", () -> new GenericArmor(PixelmonItemTiers.SHINYSTONE_ARMOR, ArmorItem.Type.BOOTS, 33).setEffect(new EvolutionStoneEffect()).setItemAttributeModifiers(new SpeedModifier(0.5f)));

        // Weak and strong casings share one class and take no arguments. Only their registry names
        // tell them apart.
        LURE_CASING_WEAK = ITEMS.register("lure_casing_weak", LureCasingItem::new);
        LURE_CASING_STRONG = ITEMS.register("lure_casing_strong", LureCasingItem::new);

        // The three choice items share ChoiceItem and differ only in the stat passed: Attack,
        // Speed and Special Attack.
        CHOICE_BAND = ITEMS.register("choice_band", () -> new ChoiceItem(BattleStatsType.ATTACK));
        CHOICE_SCARF = ITEMS.register("choice_scarf", () -> new ChoiceItem(BattleStatsType.SPEED));
        CHOICE_SPECS = ITEMS.register("choice_specs", () -> new ChoiceItem(BattleStatsType.SPECIAL_ATTACK));
        // Muscle band and wise glasses share MuscleBandItem. The attack category and the held-item
        // constant decide whether the physical or the special variant is built.
        MUSCLE_BAND = ITEMS.register("muscle_band", () -> new MuscleBandItem(AttackCategory.PHYSICAL, EnumHeldItems.muscleband));
        // The macho brace passes BattleStatsType.NONE, while each power item names exactly one
        // stat. The six power items cover HP, Attack, Defense, Special Attack, Special Defense and
        // Speed once each.
        MACHO_BRACE = ITEMS.register("macho_brace", () -> new EVAdjusting(BattleStatsType.NONE));
        POWER_WEIGHT = ITEMS.register("power_weight", () -> new EVAdjusting(BattleStatsType.HP));
        POWER_BRACER = ITEMS.register("power_bracer", () -> new EVAdjusting(BattleStatsType.ATTACK));
        POWER_BELT = ITEMS.register("power_belt", () -> new EVAdjusting(BattleStatsType.DEFENSE));
        POWER_LENS = ITEMS.register("power_lens", () -> new EVAdjusting(BattleStatsType.SPECIAL_ATTACK));
        POWER_BAND = ITEMS.register("power_band", () -> new EVAdjusting(BattleStatsType.SPECIAL_DEFENSE));
        POWER_ANKLET = ITEMS.register("power_anklet", () -> new EVAdjusting(BattleStatsType.SPEED));
        // Each generation has a move item here and a blank further down that share one TMType,
        // with TR8 the only TR type. Registry names mix two patterns, such as tm9_blank and
        // tm_gen7_blank. Because these names are stored in saves, aligning them needs aliases like
        // the aluminium ones.
        TM_GEN9 = ITEMS.register("tm_gen9", () -> new TechnicalMoveItem(TMType.TM9));
        TR_GEN8 = ITEMS.register("tr_gen8", () -> new TechnicalMoveItem(TMType.TR8));
        TM_GEN8 = ITEMS.register("tm_gen8", () -> new TechnicalMoveItem(TMType.TM8));
        TM_GEN7 = ITEMS.register("tm_gen7", () -> new TechnicalMoveItem(TMType.TM7));
        TM_GEN6 = ITEMS.register("tm_gen6", () -> new TechnicalMoveItem(TMType.TM6));
        TM_GEN5 = ITEMS.register("tm_gen5", () -> new TechnicalMoveItem(TMType.TM5));
        TM_GEN4 = ITEMS.register("tm_gen4", () -> new TechnicalMoveItem(TMType.TM4));
        TM_GEN3 = ITEMS.register("tm_gen3", () -> new TechnicalMoveItem(TMType.TM3));
        TM_GEN2 = ITEMS.register("tm_gen2", () -> new TechnicalMoveItem(TMType.TM2));
        TM_GEN1 = ITEMS.register("tm_gen1", () -> new TechnicalMoveItem(TMType.TM1));
        // Blanks reuse the TMType of the matching move item above. A new generation needs both
        // entries with the same type.
        TM9_BLANK = ITEMS.register("tm9_blank", () -> new BlankTechnicalMachineItem(TMType.TM9));
        TR8_BLANK = ITEMS.register("tr8_blank", () -> new BlankTechnicalMachineItem(TMType.TR8));
        TM8_BLANK = ITEMS.register("tm8_blank", () -> new BlankTechnicalMachineItem(TMType.TM8));
        TM_GEN7_BLANK = ITEMS.register("tm_gen7_blank", () -> new BlankTechnicalMachineItem(TMType.TM7));
        TM_GEN6_BLANK = ITEMS.register("tm_gen6_blank", () -> new BlankTechnicalMachineItem(TMType.TM6));
        TM_GEN5_BLANK = ITEMS.register("tm_gen5_blank", () -> new BlankTechnicalMachineItem(TMType.TM5));
        TM_GEN4_BLANK = ITEMS.register("tm_gen4_blank", () -> new BlankTechnicalMachineItem(TMType.TM4));
        TM_GEN3_BLANK = ITEMS.register("tm_gen3_blank", () -> new BlankTechnicalMachineItem(TMType.TM3));
        TM_GEN2_BLANK = ITEMS.register("tm_gen2_blank", () -> new BlankTechnicalMachineItem(TMType.TM2));
        TM_GEN1_BLANK = ITEMS.register("tm_gen1_blank", () -> new BlankTechnicalMachineItem(TMType.TM1));
        // Held items without a class of their own are a plain HeldItem built from an EnumHeldItems
        // constant and a rarity. The rarity only sets the colour of the item name.
        LUCKY_EGG = ITEMS.register("lucky_egg", () -> new HeldItem(EnumHeldItems.luckyEgg, new Item.Properties().rarity(Rarity.RARE)));
        EXP_SHARE = ITEMS.register("exp_share", () -> new HeldItem(EnumHeldItems.expShare, new Item.Properties().rarity(Rarity.RARE)));
        // Nutrition 4 refills two hunger icons. With the vanilla food builder, saturation works
        // out to 4 × 0.2 × 2 = 1.6. setDrink is chained on the constructed item, so it applies to
        // every berry juice stack.
        BERRY_JUICE = ITEMS.register("berry_juice", () -> new BerryJuiceItem(food(f -> f.nutrition(4).saturationModifier(0.2f)).rarity(Rarity.COMMON)).setDrink());
        SOOTHE_BELL = ITEMS.register("soothe_bell", () -> new HeldItem(EnumHeldItems.sootheBell, new Item.Properties().rarity(Rarity.RARE)));
        SMOKE_BALL = ITEMS.register("smoke_ball", () -> new HeldItem(EnumHeldItems.smokeBall, new Item.Properties().rarity(Rarity.COMMON)));
        WIDE_LENS = ITEMS.register("wide_lens", WideLensItem::new);
        LEFTOVERS = ITEMS.register("leftovers", LeftoversItem::new);
        EVER_STONE = ITEMS.register("ever_stone", () -> new HeldItem(EnumHeldItems.everStone, new Item.Properties().rarity(Rarity.UNCOMMON)));
        SHELL_BELL = ITEMS.register("shell_bell", ShellBellItem::new);
        // RaiseStatItem pairs a stat with a move type. The pairs are: cell battery with Attack and
        // Electric, absorb bulb with Special Attack and Water, luminous moss with Special Defense
        // and Water, and snowball with Attack and Ice.
        CELL_BATTERY = ITEMS.register("cell_battery", () -> new RaiseStatItem(EnumHeldItems.cellbattery, BattleStatsType.ATTACK, Type.ELECTRIC));
        METRONOME = ITEMS.register("metronome", MetronomeItem::new);
        PRISM_SCALE = ITEMS.register("prism_scale", () -> new HeldItem(EnumHeldItems.prismScale, new Item.Properties().rarity(Rarity.UNCOMMON)));
        DUBIOUS_DISC = ITEMS.register("dubious_disc", () -> new HeldItem(EnumHeldItems.dubiousDisc, new Item.Properties().rarity(Rarity.UNCOMMON)));
        ELECTIRIZER = ITEMS.register("electirizer", () -> new HeldItem(EnumHeldItems.electirizer, new Item.Properties().rarity(Rarity.UNCOMMON)));
        MAGMARIZER = ITEMS.register("magmarizer", () -> new HeldItem(EnumHeldItems.magmarizer, new Item.Properties().rarity(Rarity.UNCOMMON)));
        PROTECTOR = ITEMS.register("protector", () -> new HeldItem(EnumHeldItems.protector, new Item.Properties().rarity(Rarity.UNCOMMON)));
        UP_GRADE = ITEMS.register("up_grade", () -> new HeldItem(EnumHeldItems.upGrade, new Item.Properties().rarity(Rarity.UNCOMMON)));
        DRAGON_SCALE = ITEMS.register("dragon_scale", () -> new HeldItem(EnumHeldItems.dragonScale, new Item.Properties().rarity(Rarity.UNCOMMON)));
        REAPER_CLOTH = ITEMS.register("reaper_cloth", () -> new HeldItem(EnumHeldItems.reaperCloth, new Item.Properties().rarity(Rarity.UNCOMMON)));
        OVAL_STONE = ITEMS.register("oval_stone", () -> new HeldItem(EnumHeldItems.ovalStone, new Item.Properties().rarity(Rarity.UNCOMMON)));
        CLEANSE_TAG = ITEMS.register("cleanse_tag", () -> new HeldItem(EnumHeldItems.cleanseTag, new Item.Properties().rarity(Rarity.COMMON)));
        HEAVY_DUTY_BOOTS = ITEMS.register("heavy_duty_boots", HeavyDutyBootsItem::new);
        // All four drives share EnumHeldItems.drive. Code that must tell one drive from another
        // has to compare the item itself rather than the enum.
        BURN_DRIVE = ITEMS.register("burn_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().rarity(Rarity.EPIC)));
        CHILL_DRIVE = ITEMS.register("chill_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().rarity(Rarity.EPIC)));
        DOUSE_DRIVE = ITEMS.register("douse_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().rarity(Rarity.EPIC)));
        SHOCK_DRIVE = ITEMS.register("shock_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().rarity(Rarity.EPIC)));
        SACHET = ITEMS.register("sachet", () -> new HeldItem(EnumHeldItems.sachet, new Item.Properties().rarity(Rarity.UNCOMMON)));
        WHIPPED_DREAM = ITEMS.register("whipped_dream", () -> new HeldItem(EnumHeldItems.whippedDream, new Item.Properties().rarity(Rarity.UNCOMMON)));
        // These six items all use EnumHeldItems.other. As with the drives, only the item identity
        // distinguishes them.
        DNA_SPLICERS = ITEMS.register("dna_splicers", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        PRISON_BOTTLE = ITEMS.register("prison_bottle", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        METEORITE = ITEMS.register("meteorite", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        N_LUNARIZER = ITEMS.register("n_lunarizer", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        N_SOLARIZER = ITEMS.register("n_solarizer", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        REINS_OF_UNITY = ITEMS.register("reins_of_unity", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        BLACK_BELT = ITEMS.register("black_belt", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.blackBelt, Type.FIGHTING));
        BLACK_GLASSES = ITEMS.register("black_glasses", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.blackGlasses, Type.DARK));
        CHARCOAL = ITEMS.register("charcoal", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.charcoal, Type.FIRE));
        DRAGON_FANG = ITEMS.register("dragon_fang", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.dragonFang, Type.DRAGON));
        HARD_STONE = ITEMS.register("hard_stone", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.hardStone, Type.ROCK));
        MAGNET = ITEMS.register("magnet", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.magnet, Type.ELECTRIC));
        METAL_COAT = ITEMS.register("metal_coat", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.metalCoat, Type.STEEL));
        MIRACLE_SEED = ITEMS.register("miracle_seed", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.miracleSeed, Type.GRASS));
        MYSTIC_WATER = ITEMS.register("mystic_water", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.mysticWater, Type.WATER));
        FAIRY_WAND = ITEMS.register("fairy_wand", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.fairyWand, Type.FAIRY));
        NEVER_MELT_ICE = ITEMS.register("never_melt_ice", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.neverMeltIce, Type.ICE));
        POISON_BARB = ITEMS.register("poison_barb", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.poisonBarb, Type.POISON));
        SHARP_BEAK = ITEMS.register("sharp_beak", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.sharpBeak, Type.FLYING));
        SILK_SCARF = ITEMS.register("silk_scarf", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.silkScarf, Type.NORMAL));
        SILVER_POWDER = ITEMS.register("silver_powder", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.silverPowder, Type.BUG));
        SOFT_SAND = ITEMS.register("soft_sand", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.softSand, Type.GROUND));
        SPELL_TAG = ITEMS.register("spell_tag", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.spellTag, Type.GHOST));
        TWISTED_SPOON = ITEMS.register("twisted_spoon", () -> new TypeEnhancingItems(EnumTypeEnhancingItems.twistedSpoon, Type.PSYCHIC));
        // Full, lax and luck incense reuse the lagging tail, bright powder and amulet coin
        // classes. They pass EnumHeldItems.incense in place of those items' own constants, so they
        // share that code while reporting the incense constant.
        FULL_INCENSE = ITEMS.register("full_incense", () -> new LaggingTailItem(EnumHeldItems.incense));
        LAX_INCENSE = ITEMS.register("lax_incense", () -> new BrightPowderItem(EnumHeldItems.incense));
        LUCK_INCENSE = ITEMS.register("luck_incense", () -> new AmuletCoinItem(EnumHeldItems.incense));
        // Each power incense pairs an IncenseType with a Type. Sea and wave incense both name
        // WATER and differ only in IncenseType. Pure incense below is a plain HeldItem with no
        // type at all.
        ODD_INCENSE = ITEMS.register("odd_incense", () -> new IncensePowerIncreaseItem(IncenseType.ODD, Type.PSYCHIC));
        PURE_INCENSE = ITEMS.register("pure_incense", () -> new HeldItem(EnumHeldItems.incense, new Item.Properties().rarity(Rarity.UNCOMMON)));
        ROCK_INCENSE = ITEMS.register("rock_incense", () -> new IncensePowerIncreaseItem(IncenseType.ROCK, Type.ROCK));
        ROSE_INCENSE = ITEMS.register("rose_incense", () -> new IncensePowerIncreaseItem(IncenseType.ROSE, Type.GRASS));
        SEA_INCENSE = ITEMS.register("sea_incense", () -> new IncensePowerIncreaseItem(IncenseType.SEA, Type.WATER));
        WAVE_INCENSE = ITEMS.register("wave_incense", () -> new IncensePowerIncreaseItem(IncenseType.WAVE, Type.WATER));
        // Electric and grassy seeds name DEFENSE, while misty and psychic seeds name
        // SPECIAL_DEFENSE, each paired with its own Terrain.
        ELECTRIC_SEED = ITEMS.register("electric_seed", () -> new TerrainSeedItem(Terrain.ELECTRIC, BattleStatsType.DEFENSE));
        GRASSY_SEED = ITEMS.register("grassy_seed", () -> new TerrainSeedItem(Terrain.GRASSY, BattleStatsType.DEFENSE));
        MISTY_SEED = ITEMS.register("misty_seed", () -> new TerrainSeedItem(Terrain.MISTY, BattleStatsType.SPECIAL_DEFENSE));
        PSYCHIC_SEED = ITEMS.register("psychic_seed", () -> new TerrainSeedItem(Terrain.PSYCHIC, BattleStatsType.SPECIAL_DEFENSE));
        KINGS_ROCK = ITEMS.register("kings_rock", KingsRockItem::new);
        RAZOR_FANG = ITEMS.register("razor_fang", RazorFangItem::new);
        RAZOR_CLAW = ITEMS.register("razor_claw", RazorClawItem::new);
        ABSORB_BULB = ITEMS.register("absorb_bulb", () -> new RaiseStatItem(EnumHeldItems.absorbbulb, BattleStatsType.SPECIAL_ATTACK, Type.WATER));
        LIFE_ORB = ITEMS.register("life_orb", LifeOrbItem::new);
        FOCUS_SASH = ITEMS.register("focus_sash", FocusSashItem::new);
        FOCUS_BAND = ITEMS.register("focus_band", FocusBandItem::new);
        SCOPE_LENS = ITEMS.register("scope_lens", ScopeLensItem::new);
        AIR_BALLOON = ITEMS.register("air_balloon", AirBalloonItem::new);
        ROCKY_HELMET = ITEMS.register("rocky_helmet", RockyHelmetItem::new);
        SHED_SHELL = ITEMS.register("shed_shell", () -> new HeldItem(EnumHeldItems.shedShell, new Item.Properties().rarity(Rarity.UNCOMMON)));
        POWER_HERB = ITEMS.register("power_herb", PowerHerbItem::new);
        RED_CARD = ITEMS.register("red_card", RedCardItem::new);
        EXPERT_BELT = ITEMS.register("expert_belt", ExpertBeltItem::new);
        LIGHT_CLAY = ITEMS.register("light_clay", () -> new HeldItem(EnumHeldItems.lightClay, new Item.Properties().rarity(Rarity.UNCOMMON)));
        MENTAL_HERB = ITEMS.register("mental_herb", MentalHerbItem::new);
        QUICK_CLAW = ITEMS.register("quick_claw", QuickClawItem::new);
        WHITE_HERB = ITEMS.register("white_herb", WhiteHerbItem::new);
        BIG_ROOT = ITEMS.register("big_root", () -> new HeldItem(EnumHeldItems.bigRoot, new Item.Properties().rarity(Rarity.UNCOMMON)));
        ZOOM_LENS = ITEMS.register("zoom_lens", ZoomLensItem::new);
        EJECT_BUTTON = ITEMS.register("eject_button", EjectButtonItem::new);
        EJECT_PACK = ITEMS.register("eject_pack", EjectPackItem::new);
        THROAT_SPRAY = ITEMS.register("throat_spray", ThroatSprayItem::new);
        BINDING_BAND = ITEMS.register("binding_band", () -> new HeldItem(EnumHeldItems.bindingBand, new Item.Properties().rarity(Rarity.UNCOMMON)));
        IRON_BALL = ITEMS.register("iron_ball", IronBallItem::new);
        GRIP_CLAW = ITEMS.register("grip_claw", () -> new HeldItem(EnumHeldItems.gripClaw, new Item.Properties().rarity(Rarity.UNCOMMON)));
        FLOAT_STONE = ITEMS.register("float_stone", FloatStoneItem::new);
        RING_TARGET = ITEMS.register("ring_target", RingTargetItem::new);
        EVIOLITE = ITEMS.register("eviolite", EvioliteItem::new);
        SOUL_DEW = ITEMS.register("soul_dew", SoulDewItem::new);
        DESTINY_KNOT = ITEMS.register("destiny_knot", DestinyKnotItem::new);
        TOXIC_ORB = ITEMS.register("toxic_orb", ToxicOrbItem::new);
        FLAME_ORB = ITEMS.register("flame_orb", FlameOrbItem::new);
        STICKY_BARB = ITEMS.register("sticky_barb", StickyBarbItem::new);
        ROOM_SERVICE = ITEMS.register("room_service", RoomServiceItem::new);
        BLACK_SLUDGE = ITEMS.register("black_sludge", BlackSludgeItem::new);
        ASSAULT_VEST = ITEMS.register("assault_vest", AssaultVestItem::new);
        SAFETY_GOGGLES = ITEMS.register("safety_goggles", SafetyGogglesItem::new);
        WEAKNESS_POLICY = ITEMS.register("weakness_policy", WeaknessPolicyItem::new);
        BLUNDER_POLICY = ITEMS.register("blunder_policy", BlunderPolicyItem::new);
        PROTECTIVE_PADS = ITEMS.register("protective_pads", ProtectivePadsItem::new);
        TERRAIN_EXTENDER = ITEMS.register("terrain_extender", () -> new HeldItem(EnumHeldItems.terrainExtender, new Item.Properties().rarity(Rarity.RARE)));
        ADRENALINE_ORB = ITEMS.register("adrenaline_orb", () -> new HeldItem(EnumHeldItems.adrenalineOrb, new Item.Properties().rarity(Rarity.RARE)));
        RUSTED_SWORD = ITEMS.register("rusted_sword", RustedSwordItem::new);
        RUSTED_SHIELD = ITEMS.register("rusted_shield", RustedShieldItem::new);
        BOOSTER_ENERGY = ITEMS.register("booster_energy", BoosterEnergyItem::new);
        DAMP_ROCK = ITEMS.register("damp_rock", () -> new HeldItem(EnumHeldItems.dampRock, new Item.Properties().rarity(Rarity.UNCOMMON)));
        HEAT_ROCK = ITEMS.register("heat_rock", () -> new HeldItem(EnumHeldItems.heatRock, new Item.Properties().rarity(Rarity.UNCOMMON)));
        ICY_ROCK = ITEMS.register("icy_rock", () -> new HeldItem(EnumHeldItems.icyRock, new Item.Properties().rarity(Rarity.UNCOMMON)));
        SMOOTH_ROCK = ITEMS.register("smooth_rock", () -> new HeldItem(EnumHeldItems.smoothRock, new Item.Properties().rarity(Rarity.UNCOMMON)));
        BRIGHT_POWDER = ITEMS.register("bright_powder", () -> new BrightPowderItem(EnumHeldItems.brightPowder));
        LAGGING_TAIL = ITEMS.register("lagging_tail", () -> new LaggingTailItem(EnumHeldItems.laggingTail));
        WISE_GLASSES = ITEMS.register("wise_glasses", () -> new MuscleBandItem(AttackCategory.SPECIAL, EnumHeldItems.wiseGlasses));
        // The red and blue orbs share OrbItem and are told apart only by their EnumOrbShard value.
        RED_ORB = ITEMS.register("red_orb", () -> new OrbItem(EnumOrbShard.RED));
        BLUE_ORB = ITEMS.register("blue_orb", () -> new OrbItem(EnumOrbShard.BLUE));
        // The method reference captures the species holder now but calls getValueUnsafe only when
        // the orb asks for the species. The species registry does not have to be populated when
        // the item is constructed.
        ADAMANT_ORB = ITEMS.register("adamant_orb", () -> new TimespaceOrbItem(Type.STEEL, PixelmonSpecies.DIALGA::getValueUnsafe));
        LUSTROUS_ORB = ITEMS.register("lustrous_orb", () -> new TimespaceOrbItem(Type.WATER, PixelmonSpecies.PALKIA::getValueUnsafe));
        GRISEOUS_ORB = ITEMS.register("griseous_orb", () -> new TimespaceOrbItem(Type.GHOST, PixelmonSpecies.GIRATINA::getValueUnsafe));
        // Origin items stack to 16 and have EPIC rarity. Each takes its species as a method
        // reference, like the timespace orbs, so the lookup is deferred until the item uses it.
        ADAMANT_CRYSTAL = ITEMS.register("adamant_crystal", () -> new OriginFormItem(new Item.Properties().stacksTo(16).rarity(Rarity.EPIC), EnumHeldItems.adamantCrystal, PixelmonSpecies.DIALGA::getValueUnsafe));
        LUSTROUS_GLOBE = ITEMS.register("lustrous_globe", () -> new OriginFormItem(new Item.Properties().stacksTo(16).rarity(Rarity.EPIC), EnumHeldItems.lustrousGlobe, PixelmonSpecies.PALKIA::getValueUnsafe));
        GRISEOUS_CORE = ITEMS.register("griseous_core", () -> new OriginFormItem(new Item.Properties().stacksTo(16).rarity(Rarity.EPIC), EnumHeldItems.griseousCore, PixelmonSpecies.GIRATINA::getValueUnsafe));
        AMULET_COIN = ITEMS.register("amulet_coin", () -> new AmuletCoinItem(EnumHeldItems.amuletCoin));
        DEEP_SEA_SCALE = ITEMS.register("deep_sea_scale", () -> new DeepSeaToothScaleItem(EnumHeldItems.deepSeaScale));
        DEEP_SEA_TOOTH = ITEMS.register("deep_sea_tooth", () -> new DeepSeaToothScaleItem(EnumHeldItems.deepSeaTooth));
        LUMINOUS_MOSS = ITEMS.register("luminous_moss", () -> new RaiseStatItem(EnumHeldItems.luminousMoss, BattleStatsType.SPECIAL_DEFENSE, Type.WATER));
        SNOWBALL = ITEMS.register("snowball", () -> new RaiseStatItem(EnumHeldItems.snowball, BattleStatsType.ATTACK, Type.ICE));
        // Each species argument is a supplier returning a further supplier, so not even the
        // PixelmonSpecies field is read until the item unwraps it. The leek takes two species this
        // way; the lucky punch below takes one.
        LEEK = ITEMS.register("leek", () -> new CritEnhancingItem(EnumHeldItems.leek, () -> PixelmonSpecies.FARFETCHD::getValueUnsafe, () -> PixelmonSpecies.SIRFETCHD::getValueUnsafe));
        // The item receives a stat array, a 2.0f factor and the species it is tied to. LIGHT_BALL
        // passes two stats in its array. QUICK_POWDER and METAL_POWDER use the same 2.0f factor
        // but take no species argument.
        THICK_CLUB = ITEMS.register("thick_club", () -> new StatEnhancingItems(EnumHeldItems.thickClub, new BattleStatsType[]{BattleStatsType.ATTACK}, 2.0f, PixelmonSpecies.CUBONE::getValueUnsafe, PixelmonSpecies.MAROWAK::getValueUnsafe));
        // The Ditto items pass a stat array and factor but no species supplier, unlike
        // StatEnhancingItems above.
        QUICK_POWDER = ITEMS.register("quick_powder", () -> new DittoEnhancingItem(EnumHeldItems.quickPowder, new BattleStatsType[]{BattleStatsType.SPEED}, 2.0f));
        METAL_POWDER = ITEMS.register("metal_powder", () -> new DittoEnhancingItem(EnumHeldItems.metalPowder, new BattleStatsType[]{BattleStatsType.DEFENSE}, 2.0f));
        LUCKY_PUNCH = ITEMS.register("lucky_punch", () -> new CritEnhancingItem(EnumHeldItems.luckyPunch, () -> PixelmonSpecies.CHANSEY::getValueUnsafe));
        LIGHT_BALL = ITEMS.register("light_ball", () -> new StatEnhancingItems(EnumHeldItems.lightBall, new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK}, 2.0f, PixelmonSpecies.PIKACHU::getValueUnsafe));
        PUNCHING_GLOVE = ITEMS.register("punching_glove", PunchingGloveItem::new);
        LOADED_DICE = ITEMS.register("loaded_dice", () -> new HeldItem(EnumHeldItems.loadedDice, new Item.Properties().rarity(Rarity.RARE)));
        LEADERS_CREST = ITEMS.register("leaders_crest", () -> new HeldItem(EnumHeldItems.leadersCrest, new Item.Properties().rarity(Rarity.RARE)));
        COVERT_CLOAK = ITEMS.register("covert_cloak", CovertCloakItem::new);
        ABILITY_SHIELD = ITEMS.register("ability_shield", () -> new HeldItem(EnumHeldItems.abilityShield, new Item.Properties().rarity(Rarity.RARE)));
        UTILITY_UMBRELLA = ITEMS.register("utility_umbrella", UtilityUmbrellaItem::new);
        CLEAR_AMULET = ITEMS.register("clear_amulet", ClearAmuletItem::new);
        // Each drink wraps a fixed heal amount in a MedicinePotion. The amounts are 100, 150, 100,
        // 100, 150 and 20 in the order listed.
        KOMALA_COFFEE = ITEMS.register("komala_coffee", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        TAPU_COCOA = ITEMS.register("tapu_cocoa", () -> new PotionItem(new MedicinePotion(new HealFixed(150))));
        PINAP_JUICE = ITEMS.register("pinap_juice", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        ROSERADE_TEA = ITEMS.register("roserade_tea", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        SKITTY_SMOOTHIE = ITEMS.register("skitty_smoothie", () -> new PotionItem(new MedicinePotion(new HealFixed(150))));
        SWEET_HEART = ITEMS.register("sweet_heart", () -> new PotionItem(new MedicinePotion(new HealFixed(20))));
        RARE_SODA = ITEMS.register("rare_soda", () -> new ExpCandyItem(ExperienceGainType.RARE_SODA, -2));
        ULTRA_RARE_SODA = ITEMS.register("ultra_rare_soda", () -> new ExpCandyItem(ExperienceGainType.ULTRA_RARE_SODA, -4));
        // One juice per battle stat, each of the six stats used exactly once.
        BLUE_JUICE = ITEMS.register("blue_juice", () -> new JuiceShoppeItem(BattleStatsType.SPECIAL_ATTACK));
        RED_JUICE = ITEMS.register("red_juice", () -> new JuiceShoppeItem(BattleStatsType.ATTACK));
        PINK_JUICE = ITEMS.register("pink_juice", () -> new JuiceShoppeItem(BattleStatsType.SPEED));
        PURPLE_JUICE = ITEMS.register("purple_juice", () -> new JuiceShoppeItem(BattleStatsType.HP));
        YELLOW_JUICE = ITEMS.register("yellow_juice", () -> new JuiceShoppeItem(BattleStatsType.DEFENSE));
        GREEN_JUICE = ITEMS.register("green_juice", () -> new JuiceShoppeItem(BattleStatsType.SPECIAL_DEFENSE));
        COLORFUL_SHAKE = ITEMS.register("colorful_shake", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
        PERILOUS_SOUP = ITEMS.register("perilous_soup", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
        ARMORITE_ORE = ITEMS.register("armorite_ore", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
        DYNITE_ORE = ITEMS.register("dynite_ore", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
        WISHING_PIECE = ITEMS.register("wishing_piece", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.EPIC)));
        // Identical to the wishing piece above except for setHasEffect(true), chained on the
        // constructed item.
        WATERDUDE_WISHING_PIECE = ITEMS.register("waterdude_wishing_piece", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.EPIC)).setHasEffect(true));
        // Tumblestones take a java.awt Color. The raw variants pass an extra true and otherwise
        // repeat the colour of their refined counterpart: red, blue and black.
        TUMBLESTONE = ITEMS.register("tumblestone", () -> new TumblestoneItem(Color.RED, new Item.Properties().rarity(Rarity.COMMON)));
        SKY_TUMBLESTONE = ITEMS.register("sky_tumblestone", () -> new TumblestoneItem(Color.BLUE, new Item.Properties().rarity(Rarity.COMMON)));
        BLACK_TUMBLESTONE = ITEMS.register("black_tumblestone", () -> new TumblestoneItem(Color.BLACK, new Item.Properties().rarity(Rarity.COMMON)));
        RAW_TUMBLESTONE = ITEMS.register("raw_tumblestone", () -> new TumblestoneItem(Color.RED, true, new Item.Properties().rarity(Rarity.COMMON)));
        RAW_SKY_TUMBLESTONE = ITEMS.register("raw_sky_tumblestone", () -> new TumblestoneItem(Color.BLUE, true, new Item.Properties().rarity(Rarity.COMMON)));
        RAW_BLACK_TUMBLESTONE = ITEMS.register("raw_black_tumblestone", () -> new TumblestoneItem(Color.BLACK, true, new Item.Properties().rarity(Rarity.COMMON)));
        LINKING_CORD = ITEMS.register("linking_cord", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
        // Boats stack to 1 and signs to 16, matching vanilla boats and signs. Boat.Type selects a
        // vanilla boat type, and the PixelmonWoodType names the mod's own wood.
        ULTRA_JUNGLE_BOAT = ITEMS.register("ultra_jungle_boat", () -> new PixelmonBoatItem(false, Boat.Type.JUNGLE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
        ULTRA_JUNGLE_CHEST_BOAT = ITEMS.register("ultra_jungle_chest_boat", () -> new PixelmonChestBoatItem(true, Boat.Type.JUNGLE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
        // If the ultra jungle sign blocks are not bound when this supplier runs, asOptional yields
        // empty and the item uses the vanilla jungle sign blocks instead of failing. The ginkgo
        // and elm signs below fall back to the same jungle blocks.
        ULTRA_JUNGLE_SIGN = ITEMS.register("ultra_jungle_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.ULTRA_JUNGLE_SIGN.asOptional().orElse(Blocks.JUNGLE_SIGN), BlockRegistration.ULTRA_JUNGLE_WALL_SIGN.asOptional().orElse(Blocks.JUNGLE_WALL_SIGN)));
        ULTRA_GINKGO_BOAT = ITEMS.register("ultra_ginkgo_boat", () -> new PixelmonBoatItem(false, Boat.Type.OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_GINKGO_WOOD));
        ULTRA_GINKGO_CHEST_BOAT = ITEMS.register("ultra_ginkgo_chest_boat", () -> new PixelmonChestBoatItem(true, Boat.Type.OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_GINKGO_WOOD));
        ULTRA_GINKGO_SIGN = ITEMS.register("ultra_ginkgo_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.ULTRA_GINKGO_SIGN.asOptional().orElse(Blocks.JUNGLE_SIGN), BlockRegistration.ULTRA_GINKGO_WALL_SIGN.asOptional().orElse(Blocks.JUNGLE_WALL_SIGN)));
        ULTRA_ELM_BOAT = ITEMS.register("ultra_elm_boat", () -> new PixelmonBoatItem(false, Boat.Type.DARK_OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_ELM_WOOD));
        ULTRA_ELM_CHEST_BOAT = ITEMS.register("ultra_elm_chest_boat", () -> new PixelmonChestBoatItem(true, Boat.Type.DARK_OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_ELM_WOOD));
        ULTRA_ELM_SIGN = ITEMS.register("ultra_elm_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.ULTRA_ELM_SIGN.asOptional().orElse(Blocks.JUNGLE_SIGN), BlockRegistration.ULTRA_ELM_WALL_SIGN.asOptional().orElse(Blocks.JUNGLE_WALL_SIGN)));
        BLACK_AUGURITE = ITEMS.register("black_augurite", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
        PEAT_BLOCK = ITEMS.register("peat_block", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
        SILVER_BASE = ITEMS.register("silver_base", BallBaseItem::new);
        // Dimension ids are passed as "namespace:path" strings in the pixelmon namespace.
        ULTRA_SPACE_TELEPORTER = ITEMS.register("ultra_space_teleporter", () -> new TeleporterItem("pixelmon:ultra_space"));
        DROWNED_WORLD_TELEPORTER = ITEMS.register("drowned_world_teleporter", () -> new TeleporterItem("pixelmon:drowned_world"));
        // This has to be assigned before the first addToList call below, which would otherwise
        // receive null.
        MUSIC_DISCS = new ArrayList<>();
        // Unlike the lures and mints, the holder itself goes into MUSIC_DISCS, and that happens at
        // class initialisation. The list is therefore complete before any item exists. Callers
        // still have to wait for the registry event before resolving the holders it contains.
        POKE_CENTER_MUSIC_DISC = addToList(ITEMS.register("poke_center_music_disc", () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.RARE).jukeboxPlayable(PixelmonJukeBoxSong.POKECENTER))), MUSIC_DISCS);
        ULTRA_SPACE_MUSIC_DISC = addToList(ITEMS.register("ultra_space_music_disc", () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.RARE).jukeboxPlayable(PixelmonJukeBoxSong.ULTRA_SPACE_AMBIENT))), MUSIC_DISCS);
        // One disc is registered per BATTLE_MUSIC entry, named after the key's lower-cased name
        // plus "_music_disc". For example, a key named EXAMPLE becomes "example_music_disc".
        // Locale.ROOT keeps the lower-casing independent of the system locale, since a
        // locale-specific rule (such as Turkish dotless i) would put characters into the name that
        // registry paths reject. The discs appear in BATTLE_MUSIC's iteration order. A key whose
        // derived name is already used in this class makes register throw for a duplicate entry.
        PixelmonJukeBoxSong.BATTLE_MUSIC.forEach((key, val) ->
                addToList(ITEMS.register(key.name().toLowerCase(Locale.ROOT) + "_music_disc", () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.RARE).jukeboxPlayable(val))), MUSIC_DISCS));

        ESCAPE_ROPE = ITEMS.register("escape_rope", QuestItem::new);
        AUSPICIOUS_ARMOR = ITEMS.register("auspicious_armor", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));
        MALICIOUS_ARMOR = ITEMS.register("malicious_armor", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));
        MIRROR_HERB = ITEMS.register("mirror_herb", MirrorHerbItem::new);
        NO_ITEM = ITEMS.register("no_item", NoItem::new);
        // One gem per Type, eighteen in all, each type appearing exactly once.
        NORMAL_GEM = ITEMS.register("normal_gem", () -> new GemsItem(Type.NORMAL));
        FIRE_GEM = ITEMS.register("fire_gem", () -> new GemsItem(Type.FIRE));
        WATER_GEM = ITEMS.register("water_gem", () -> new GemsItem(Type.WATER));
        ELECTRIC_GEM = ITEMS.register("electric_gem", () -> new GemsItem(Type.ELECTRIC));
        GRASS_GEM = ITEMS.register("grass_gem", () -> new GemsItem(Type.GRASS));
        ICE_GEM = ITEMS.register("ice_gem", () -> new GemsItem(Type.ICE));
        FIGHTING_GEM = ITEMS.register("fighting_gem", () -> new GemsItem(Type.FIGHTING));
        POISON_GEM = ITEMS.register("poison_gem", () -> new GemsItem(Type.POISON));
        GROUND_GEM = ITEMS.register("ground_gem", () -> new GemsItem(Type.GROUND));
        FLYING_GEM = ITEMS.register("flying_gem", () -> new GemsItem(Type.FLYING));
        PSYCHIC_GEM = ITEMS.register("psychic_gem", () -> new GemsItem(Type.PSYCHIC));
        BUG_GEM = ITEMS.register("bug_gem", () -> new GemsItem(Type.BUG));
        ROCK_GEM = ITEMS.register("rock_gem", () -> new GemsItem(Type.ROCK));
        GHOST_GEM = ITEMS.register("ghost_gem", () -> new GemsItem(Type.GHOST));
        DRAGON_GEM = ITEMS.register("dragon_gem", () -> new GemsItem(Type.DRAGON));
        DARK_GEM = ITEMS.register("dark_gem", () -> new GemsItem(Type.DARK));
        STEEL_GEM = ITEMS.register("steel_gem", () -> new GemsItem(Type.STEEL));
        FAIRY_GEM = ITEMS.register("fairy_gem", () -> new GemsItem(Type.FAIRY));
        POKE_MAIL_AIR_CLOSED = ITEMS.register("pokemail_air_closed", () -> new MailItem());
        // The open mail variant is built with its closed variant's item, read from the holder at
        // the moment this supplier runs. DeferredRegister invokes suppliers in the order they were
        // registered. Each _CLOSED line must therefore stay above its open counterpart, or value()
        // would be called on a holder that is not yet bound.
        POKE_MAIL_AIR = ITEMS.register("pokemail_air", () -> new MailItem(POKE_MAIL_AIR_CLOSED.value()));
        POKE_MAIL_BLOOM_CLOSED = ITEMS.register("pokemail_bloom_closed", () -> new MailItem());
        POKE_MAIL_BLOOM = ITEMS.register("pokemail_bloom", () -> new MailItem(POKE_MAIL_BLOOM_CLOSED.value()));
        POKE_MAIL_BRICK_CLOSED = ITEMS.register("pokemail_brick_closed", () -> new MailItem());
        POKE_MAIL_BRICK = ITEMS.register("pokemail_brick", () -> new MailItem(POKE_MAIL_BRICK_CLOSED.value()));
        POKE_MAIL_BRIDGED_CLOSED = ITEMS.register("pokemail_bridged_closed", () -> new MailItem());
        POKE_MAIL_BRIDGED = ITEMS.register("pokemail_bridged", () -> new MailItem(POKE_MAIL_BRIDGED_CLOSED.value()));
        POKE_MAIL_BRIDGEM_CLOSED = ITEMS.register("pokemail_bridgem_closed", () -> new MailItem());
        POKE_MAIL_BRIDGEM = ITEMS.register("pokemail_bridgem", () -> new MailItem(POKE_MAIL_BRIDGEM_CLOSED.value()));
        POKE_MAIL_BRIDGES_CLOSED = ITEMS.register("pokemail_bridges_closed", () -> new MailItem());
        POKE_MAIL_BRIDGES = ITEMS.register("pokemail_bridges", () -> new MailItem(POKE_MAIL_BRIDGES_CLOSED.value()));
        POKE_MAIL_BRIDGEV_CLOSED = ITEMS.register("pokemail_bridgev_closed", () -> new MailItem());
        POKE_MAIL_BRIDGEV = ITEMS.register("pokemail_bridgev", () -> new MailItem(POKE_MAIL_BRIDGEV_CLOSED.value()));
        POKE_MAIL_BUBBLE_CLOSED = ITEMS.register("pokemail_bubble_closed", () -> new MailItem());
        POKE_MAIL_BUBBLE = ITEMS.register("pokemail_bubble", () -> new MailItem(POKE_MAIL_BUBBLE_CLOSED.value()));
        POKE_MAIL_DREAM_CLOSED = ITEMS.register("pokemail_dream_closed", () -> new MailItem());
        POKE_MAIL_DREAM = ITEMS.register("pokemail_dream", () -> new MailItem(POKE_MAIL_DREAM_CLOSED.value()));
        POKE_MAIL_FAB_CLOSED = ITEMS.register("pokemail_fab_closed", () -> new MailItem());
        POKE_MAIL_FAB = ITEMS.register("pokemail_fab", () -> new MailItem(POKE_MAIL_FAB_CLOSED.value()));
        POKE_MAIL_FAVORED_CLOSED = ITEMS.register("pokemail_favored_closed", () -> new MailItem());
        POKE_MAIL_FAVORED = ITEMS.register("pokemail_favored", () -> new MailItem(POKE_MAIL_FAVORED_CLOSED.value()));
        POKE_MAIL_FLAME_CLOSED = ITEMS.register("pokemail_flame_closed", () -> new MailItem());
        POKE_MAIL_FLAME = ITEMS.register("pokemail_flame", () -> new MailItem(POKE_MAIL_FLAME_CLOSED.value()));
        POKE_MAIL_GLITTER_CLOSED = ITEMS.register("pokemail_glitter_closed", () -> new MailItem());
        POKE_MAIL_GLITTER = ITEMS.register("pokemail_glitter", () -> new MailItem(POKE_MAIL_GLITTER_CLOSED.value()));
        POKE_MAIL_GRASS_CLOSED = ITEMS.register("pokemail_grass_closed", () -> new MailItem());
        POKE_MAIL_GRASS = ITEMS.register("pokemail_grass", () -> new MailItem(POKE_MAIL_GRASS_CLOSED.value()));
        POKE_MAIL_GREET_CLOSED = ITEMS.register("pokemail_greet_closed", () -> new MailItem());
        POKE_MAIL_GREET = ITEMS.register("pokemail_greet", () -> new MailItem(POKE_MAIL_GREET_CLOSED.value()));
        POKE_MAIL_HEART_CLOSED = ITEMS.register("pokemail_heart_closed", () -> new MailItem());
        POKE_MAIL_HEART = ITEMS.register("pokemail_heart", () -> new MailItem(POKE_MAIL_HEART_CLOSED.value()));
        POKE_MAIL_INQUIRY_CLOSED = ITEMS.register("pokemail_inquiry_closed", () -> new MailItem());
        POKE_MAIL_INQUIRY = ITEMS.register("pokemail_inquiry", () -> new MailItem(POKE_MAIL_INQUIRY_CLOSED.value()));
        POKE_MAIL_LIKE_CLOSED = ITEMS.register("pokemail_like_closed", () -> new MailItem());
        POKE_MAIL_LIKE = ITEMS.register("pokemail_like", () -> new MailItem(POKE_MAIL_LIKE_CLOSED.value()));
        POKE_MAIL_MECH_CLOSED = ITEMS.register("pokemail_mech_closed", () -> new MailItem());
        POKE_MAIL_MECH = ITEMS.register("pokemail_mech", () -> new MailItem(POKE_MAIL_MECH_CLOSED.value()));
        POKE_MAIL_MOSAIC_CLOSED = ITEMS.register("pokemail_mosaic_closed", () -> new MailItem());
        POKE_MAIL_MOSAIC = ITEMS.register("pokemail_mosaic", () -> new MailItem(POKE_MAIL_MOSAIC_CLOSED.value()));
        POKE_MAIL_ORANGE_CLOSED = ITEMS.register("pokemail_orange_closed", () -> new MailItem());
        POKE_MAIL_ORANGE = ITEMS.register("pokemail_orange", () -> new MailItem(POKE_MAIL_ORANGE_CLOSED.value()));
        POKE_MAIL_REPLY_CLOSED = ITEMS.register("pokemail_reply_closed", () -> new MailItem());
        POKE_MAIL_REPLY = ITEMS.register("pokemail_reply", () -> new MailItem(POKE_MAIL_REPLY_CLOSED.value()));
        POKE_MAIL_RETRO_CLOSED = ITEMS.register("pokemail_retro_closed", () -> new MailItem());
        POKE_MAIL_RETRO = ITEMS.register("pokemail_retro", () -> new MailItem(POKE_MAIL_RETRO_CLOSED.value()));
        POKE_MAIL_RSVP_CLOSED = ITEMS.register("pokemail_rsvp_closed", () -> new MailItem());
        POKE_MAIL_RSVP = ITEMS.register("pokemail_rsvp", () -> new MailItem(POKE_MAIL_RSVP_CLOSED.value()));
        POKE_MAIL_SNOW_CLOSED = ITEMS.register("pokemail_snow_closed", () -> new MailItem());
        POKE_MAIL_SNOW = ITEMS.register("pokemail_snow", () -> new MailItem(POKE_MAIL_SNOW_CLOSED.value()));
        POKE_MAIL_SPACE_CLOSED = ITEMS.register("pokemail_space_closed", () -> new MailItem());
        POKE_MAIL_SPACE = ITEMS.register("pokemail_space", () -> new MailItem(POKE_MAIL_SPACE_CLOSED.value()));
        POKE_MAIL_STEEL_CLOSED = ITEMS.register("pokemail_steel_closed", () -> new MailItem());
        POKE_MAIL_STEEL = ITEMS.register("pokemail_steel", () -> new MailItem(POKE_MAIL_STEEL_CLOSED.value()));
        POKE_MAIL_THANKS_CLOSED = ITEMS.register("pokemail_thanks_closed", () -> new MailItem());
        POKE_MAIL_THANKS = ITEMS.register("pokemail_thanks", () -> new MailItem(POKE_MAIL_THANKS_CLOSED.value()));
        POKE_MAIL_WAVE_CLOSED = ITEMS.register("pokemail_wave_closed", () -> new MailItem());
        POKE_MAIL_WAVE = ITEMS.register("pokemail_wave", () -> new MailItem(POKE_MAIL_WAVE_CLOSED.value()));
        POKE_MAIL_WOOD_CLOSED = ITEMS.register("pokemail_wood_closed", () -> new MailItem());
        POKE_MAIL_WOOD = ITEMS.register("pokemail_wood", () -> new MailItem(POKE_MAIL_WOOD_CLOSED.value()));
        // The lure is added to WEAK_LURES inside the supplier, not at class initialisation. The
        // cast gives the value back the LureItem type the holder is declared with. Every weak lure
        // goes to WEAK_LURES and every strong one to STRONG_LURES, one pair per LureType listed
        // here.
        LURE_NORMAL_WEAK = ITEMS.register("lure_normal_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.NORMAL, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_NORMAL_STRONG = ITEMS.register("lure_normal_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.NORMAL, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_FIRE_WEAK = ITEMS.register("lure_fire_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.FIRE, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_FIRE_STRONG = ITEMS.register("lure_fire_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.FIRE, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_WATER_WEAK = ITEMS.register("lure_water_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.WATER, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_WATER_STRONG = ITEMS.register("lure_water_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.WATER, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_ELECTRIC_WEAK = ITEMS.register("lure_electric_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.ELECTRIC, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_ELECTRIC_STRONG = ITEMS.register("lure_electric_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.ELECTRIC, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_GRASS_WEAK = ITEMS.register("lure_grass_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.GRASS, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_GRASS_STRONG = ITEMS.register("lure_grass_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.GRASS, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_ICE_WEAK = ITEMS.register("lure_ice_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.ICE, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_ICE_STRONG = ITEMS.register("lure_ice_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.ICE, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_FIGHTING_WEAK = ITEMS.register("lure_fighting_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.FIGHTING, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_FIGHTING_STRONG = ITEMS.register("lure_fighting_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.FIGHTING, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_POISON_WEAK = ITEMS.register("lure_poison_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.POISON, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_POISON_STRONG = ITEMS.register("lure_poison_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.POISON, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_GROUND_WEAK = ITEMS.register("lure_ground_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.GROUND, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_GROUND_STRONG = ITEMS.register("lure_ground_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.GROUND, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_FLYING_WEAK = ITEMS.register("lure_flying_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.FLYING, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_FLYING_STRONG = ITEMS.register("lure_flying_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.FLYING, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_PSYCHIC_WEAK = ITEMS.register("lure_psychic_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.PSYCHIC, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_PSYCHIC_STRONG = ITEMS.register("lure_psychic_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.PSYCHIC, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_BUG_WEAK = ITEMS.register("lure_bug_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.BUG, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_BUG_STRONG = ITEMS.register("lure_bug_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.BUG, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_ROCK_WEAK = ITEMS.register("lure_rock_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.ROCK, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_ROCK_STRONG = ITEMS.register("lure_rock_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.ROCK, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_GHOST_WEAK = ITEMS.register("lure_ghost_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.GHOST, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_GHOST_STRONG = ITEMS.register("lure_ghost_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.GHOST, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_DRAGON_WEAK = ITEMS.register("lure_dragon_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.DRAGON, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_DRAGON_STRONG = ITEMS.register("lure_dragon_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.DRAGON, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_DARK_WEAK = ITEMS.register("lure_dark_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.DARK, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_DARK_STRONG = ITEMS.register("lure_dark_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.DARK, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_STEEL_WEAK = ITEMS.register("lure_steel_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.STEEL, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_STEEL_STRONG = ITEMS.register("lure_steel_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.STEEL, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_FAIRY_WEAK = ITEMS.register("lure_fairy_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.FAIRY, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_FAIRY_STRONG = ITEMS.register("lure_fairy_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.FAIRY, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_SHINY_WEAK = ITEMS.register("lure_shiny_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.SHINY, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_SHINY_STRONG = ITEMS.register("lure_shiny_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.SHINY, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_HA_WEAK = ITEMS.register("lure_ha_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.HA, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_HA_STRONG = ITEMS.register("lure_ha_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.HA, LureItem.LureStrength.STRONG)), STRONG_LURES));
        // Same pattern as the lures: the mint is added to MINTS only when this supplier runs. The
        // cast restores the MintItem type the holder declares. Twenty-five natures are listed,
        // each exactly once.
        MINT_HARDY = ITEMS.register("mint_hardy", () -> (MintItem) addToList(new MintItem(Nature.HARDY), MINTS));
        MINT_SERIOUS = ITEMS.register("mint_serious", () -> (MintItem) addToList(new MintItem(Nature.SERIOUS), MINTS));
        MINT_DOCILE = ITEMS.register("mint_docile", () -> (MintItem) addToList(new MintItem(Nature.DOCILE), MINTS));
        MINT_BASHFUL = ITEMS.register("mint_bashful", () -> (MintItem) addToList(new MintItem(Nature.BASHFUL), MINTS));
        MINT_QUIRKY = ITEMS.register("mint_quirky", () -> (MintItem) addToList(new MintItem(Nature.QUIRKY), MINTS));
        MINT_LONELY = ITEMS.register("mint_lonely", () -> (MintItem) addToList(new MintItem(Nature.LONELY), MINTS));
        MINT_BRAVE = ITEMS.register("mint_brave", () -> (MintItem) addToList(new MintItem(Nature.BRAVE), MINTS));
        MINT_ADAMANT = ITEMS.register("mint_adamant", () -> (MintItem) addToList(new MintItem(Nature.ADAMANT), MINTS));
        MINT_NAUGHTY = ITEMS.register("mint_naughty", () -> (MintItem) addToList(new MintItem(Nature.NAUGHTY), MINTS));
        MINT_BOLD = ITEMS.register("mint_bold", () -> (MintItem) addToList(new MintItem(Nature.BOLD), MINTS));
        MINT_RELAXED = ITEMS.register("mint_relaxed", () -> (MintItem) addToList(new MintItem(Nature.RELAXED), MINTS));
        MINT_IMPISH = ITEMS.register("mint_impish", () -> (MintItem) addToList(new MintItem(Nature.IMPISH), MINTS));
        MINT_LAX = ITEMS.register("mint_lax", () -> (MintItem) addToList(new MintItem(Nature.LAX), MINTS));
        MINT_TIMID = ITEMS.register("mint_timid", () -> (MintItem) addToList(new MintItem(Nature.TIMID), MINTS));
        MINT_HASTY = ITEMS.register("mint_hasty", () -> (MintItem) addToList(new MintItem(Nature.HASTY), MINTS));
        MINT_JOLLY = ITEMS.register("mint_jolly", () -> (MintItem) addToList(new MintItem(Nature.JOLLY), MINTS));
        MINT_NAIVE = ITEMS.register("mint_naive", () -> (MintItem) addToList(new MintItem(Nature.NAIVE), MINTS));
        MINT_MODEST = ITEMS.register("mint_modest", () -> (MintItem) addToList(new MintItem(Nature.MODEST), MINTS));
        MINT_MILD = ITEMS.register("mint_mild", () -> (MintItem) addToList(new MintItem(Nature.MILD), MINTS));
        MINT_QUIET = ITEMS.register("mint_quiet", () -> (MintItem) addToList(new MintItem(Nature.QUIET), MINTS));
        MINT_RASH = ITEMS.register("mint_rash", () -> (MintItem) addToList(new MintItem(Nature.RASH), MINTS));
        MINT_CALM = ITEMS.register("mint_calm", () -> (MintItem) addToList(new MintItem(Nature.CALM), MINTS));
        MINT_GENTLE = ITEMS.register("mint_gentle", () -> (MintItem) addToList(new MintItem(Nature.GENTLE), MINTS));
        MINT_SASSY = ITEMS.register("mint_sassy", () -> (MintItem) addToList(new MintItem(Nature.SASSY), MINTS));
        MINT_CAREFUL = ITEMS.register("mint_careful", () -> (MintItem) addToList(new MintItem(Nature.CAREFUL), MINTS));
        // Each HM number matches its registry name suffix, and the move name is passed as a plain
        // string. The ten numbers run from 1 to 10 without gaps.
        HM1 = ITEMS.register("hm1", () -> new HMItem("Cut", 1));
        HM2 = ITEMS.register("hm2", () -> new HMItem("Fly", 2));
        HM3 = ITEMS.register("hm3", () -> new HMItem("Surf", 3));
        HM4 = ITEMS.register("hm4", () -> new HMItem("Strength", 4));
        HM5 = ITEMS.register("hm5", () -> new HMItem("Defog", 5));
        HM6 = ITEMS.register("hm6", () -> new HMItem("Rock Smash", 6));
        HM7 = ITEMS.register("hm7", () -> new HMItem("Waterfall", 7));
        HM8 = ITEMS.register("hm8", () -> new HMItem("Rock Climb", 8));
        HM9 = ITEMS.register("hm9", () -> new HMItem("Whirlpool", 9));
        HM10 = ITEMS.register("hm10", () -> new HMItem("Dive", 10));

        // Each berry wood colour gets a boat, a chest boat and a sign. Pink and red both use the
        // CHERRY boat type.
        YELLOW_BERRY_WOOD_BOAT = ITEMS.register("yellow_berry_wood_boat", () -> new PixelmonBoatItem(false, Boat.Type.JUNGLE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.YELLOW_BERRY_WOOD));
        YELLOW_BERRY_WOOD_CHEST_BOAT = ITEMS.register("yellow_berry_wood_chest_boat", () -> new PixelmonChestBoatItem(false, Boat.Type.JUNGLE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.YELLOW_BERRY_WOOD));
        // Berry wood signs call get() with no fallback, so their blocks must already be bound when
        // items are built. NeoForge fires block registration before item registration. A block
        // missing from BlockRegistration makes this supplier throw.
        YELLOW_BERRY_WOOD_SIGN = ITEMS.register("yellow_berry_wood_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.YELLOW_BERRY_WOOD_SIGN.get(), BlockRegistration.YELLOW_BERRY_WOOD_WALL_SIGN.get()));
        PINK_BERRY_WOOD_BOAT = ITEMS.register("pink_berry_wood_boat", () -> new PixelmonBoatItem(false, Boat.Type.CHERRY, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.PINK_BERRY_WOOD));
        PINK_BERRY_WOOD_CHEST_BOAT = ITEMS.register("pink_berry_wood_chest_boat", () -> new PixelmonChestBoatItem(false, Boat.Type.CHERRY, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.PINK_BERRY_WOOD));
        PINK_BERRY_WOOD_SIGN = ITEMS.register("pink_berry_wood_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.PINK_BERRY_WOOD_SIGN.get(), BlockRegistration.PINK_BERRY_WOOD_WALL_SIGN.get()));
        PURPLE_BERRY_WOOD_BOAT = ITEMS.register("purple_berry_wood_boat", () -> new PixelmonBoatItem(false, Boat.Type.DARK_OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.PURPLE_BERRY_WOOD));
        PURPLE_BERRY_WOOD_CHEST_BOAT = ITEMS.register("purple_berry_wood_chest_boat", () -> new PixelmonChestBoatItem(false, Boat.Type.DARK_OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.PURPLE_BERRY_WOOD));
        PURPLE_BERRY_WOOD_SIGN = ITEMS.register("purple_berry_wood_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.PURPLE_BERRY_WOOD_SIGN.get(), BlockRegistration.PURPLE_BERRY_WOOD_WALL_SIGN.get()));
        BLUE_BERRY_WOOD_BOAT = ITEMS.register("blue_berry_wood_boat", () -> new PixelmonBoatItem(false, Boat.Type.OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.BLUE_BERRY_WOOD));
        BLUE_BERRY_WOOD_CHEST_BOAT = ITEMS.register("blue_berry_wood_chest_boat", () -> new PixelmonChestBoatItem(false, Boat.Type.OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.BLUE_BERRY_WOOD));
        BLUE_BERRY_WOOD_SIGN = ITEMS.register("blue_berry_wood_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.BLUE_BERRY_WOOD_SIGN.get(), BlockRegistration.BLUE_BERRY_WOOD_WALL_SIGN.get()));
        GREEN_BERRY_WOOD_BOAT = ITEMS.register("green_berry_wood_boat", () -> new PixelmonBoatItem(false, Boat.Type.SPRUCE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.GREEN_BERRY_WOOD));
        GREEN_BERRY_WOOD_CHEST_BOAT = ITEMS.register("green_berry_wood_chest_boat", () -> new PixelmonChestBoatItem(false, Boat.Type.SPRUCE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.GREEN_BERRY_WOOD));
        GREEN_BERRY_WOOD_SIGN = ITEMS.register("green_berry_wood_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.GREEN_BERRY_WOOD_SIGN.get(), BlockRegistration.GREEN_BERRY_WOOD_WALL_SIGN.get()));
        RED_BERRY_WOOD_BOAT = ITEMS.register("red_berry_wood_boat", () -> new PixelmonBoatItem(false, Boat.Type.CHERRY, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.RED_BERRY_WOOD));
        RED_BERRY_WOOD_CHEST_BOAT = ITEMS.register("red_berry_wood_chest_boat", () -> new PixelmonChestBoatItem(false, Boat.Type.CHERRY, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.RED_BERRY_WOOD));
        RED_BERRY_WOOD_SIGN = ITEMS.register("red_berry_wood_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.RED_BERRY_WOOD_SIGN.get(), BlockRegistration.RED_BERRY_WOOD_WALL_SIGN.get()));

        // One poke bag per DyeColor, listed in the enum's declaration order and covering all
        // sixteen colours once. The gym signs below follow the same sequence.
        WHITE_POKE_BAG = ITEMS.register("white_poke_bag", () -> new PokeBagItem(DyeColor.WHITE));
        ORANGE_POKE_BAG = ITEMS.register("orange_poke_bag", () -> new PokeBagItem(DyeColor.ORANGE));
        MAGENTA_POKE_BAG = ITEMS.register("magenta_poke_bag", () -> new PokeBagItem(DyeColor.MAGENTA));
        LIGHT_BLUE_POKE_BAG = ITEMS.register("light_blue_poke_bag", () -> new PokeBagItem(DyeColor.LIGHT_BLUE));
        YELLOW_POKE_BAG = ITEMS.register("yellow_poke_bag", () -> new PokeBagItem(DyeColor.YELLOW));
        LIME_POKE_BAG = ITEMS.register("lime_poke_bag", () -> new PokeBagItem(DyeColor.LIME));
        PINK_POKE_BAG = ITEMS.register("pink_poke_bag", () -> new PokeBagItem(DyeColor.PINK));
        GRAY_POKE_BAG = ITEMS.register("gray_poke_bag", () -> new PokeBagItem(DyeColor.GRAY));
        LIGHT_GRAY_POKE_BAG = ITEMS.register("light_gray_poke_bag", () -> new PokeBagItem(DyeColor.LIGHT_GRAY));
        CYAN_POKE_BAG = ITEMS.register("cyan_poke_bag", () -> new PokeBagItem(DyeColor.CYAN));
        PURPLE_POKE_BAG = ITEMS.register("purple_poke_bag", () -> new PokeBagItem(DyeColor.PURPLE));
        BLUE_POKE_BAG = ITEMS.register("blue_poke_bag", () -> new PokeBagItem(DyeColor.BLUE));
        BROWN_POKE_BAG = ITEMS.register("brown_poke_bag", () -> new PokeBagItem(DyeColor.BROWN));
        GREEN_POKE_BAG = ITEMS.register("green_poke_bag", () -> new PokeBagItem(DyeColor.GREEN));
        RED_POKE_BAG = ITEMS.register("red_poke_bag", () -> new PokeBagItem(DyeColor.RED));
        BLACK_POKE_BAG = ITEMS.register("black_poke_bag", () -> new PokeBagItem(DyeColor.BLACK));

        // Gym signs also read their block with get(). Every colour registered here therefore needs
        // a matching gym sign block in BlockRegistration, bound before the item registry event.
        WHITE_GYM_SIGN = ITEMS.register("white_gym_sign", () -> new GymSignItem(DyeColor.WHITE, BlockRegistration.WHITE_GYM_SIGN.get()));
        ORANGE_GYM_SIGN = ITEMS.register("orange_gym_sign", () -> new GymSignItem(DyeColor.ORANGE, BlockRegistration.ORANGE_GYM_SIGN.get()));
        MAGENTA_GYM_SIGN = ITEMS.register("magenta_gym_sign", () -> new GymSignItem(DyeColor.MAGENTA, BlockRegistration.MAGENTA_GYM_SIGN.get()));
        LIGHT_BLUE_GYM_SIGN = ITEMS.register("light_blue_gym_sign", () -> new GymSignItem(DyeColor.LIGHT_BLUE, BlockRegistration.LIGHT_BLUE_GYM_SIGN.get()));
        YELLOW_GYM_SIGN = ITEMS.register("yellow_gym_sign", () -> new GymSignItem(DyeColor.YELLOW, BlockRegistration.YELLOW_GYM_SIGN.get()));
        LIME_GYM_SIGN = ITEMS.register("lime_gym_sign", () -> new GymSignItem(DyeColor.LIME, BlockRegistration.LIME_GYM_SIGN.get()));
        PINK_GYM_SIGN = ITEMS.register("pink_gym_sign", () -> new GymSignItem(DyeColor.PINK, BlockRegistration.PINK_GYM_SIGN.get()));
        GRAY_GYM_SIGN = ITEMS.register("gray_gym_sign", () -> new GymSignItem(DyeColor.GRAY, BlockRegistration.GRAY_GYM_SIGN.get()));
        LIGHT_GRAY_GYM_SIGN = ITEMS.register("light_gray_gym_sign", () -> new GymSignItem(DyeColor.LIGHT_GRAY, BlockRegistration.LIGHT_GRAY_GYM_SIGN.get()));
        CYAN_GYM_SIGN = ITEMS.register("cyan_gym_sign", () -> new GymSignItem(DyeColor.CYAN, BlockRegistration.CYAN_GYM_SIGN.get()));
        PURPLE_GYM_SIGN = ITEMS.register("purple_gym_sign", () -> new GymSignItem(DyeColor.PURPLE, BlockRegistration.PURPLE_GYM_SIGN.get()));
        BLUE_GYM_SIGN = ITEMS.register("blue_gym_sign", () -> new GymSignItem(DyeColor.BLUE, BlockRegistration.BLUE_GYM_SIGN.get()));
        BROWN_GYM_SIGN = ITEMS.register("brown_gym_sign", () -> new GymSignItem(DyeColor.BROWN, BlockRegistration.BROWN_GYM_SIGN.get()));
        GREEN_GYM_SIGN = ITEMS.register("green_gym_sign", () -> new GymSignItem(DyeColor.GREEN, BlockRegistration.GREEN_GYM_SIGN.get()));
        RED_GYM_SIGN = ITEMS.register("red_gym_sign", () -> new GymSignItem(DyeColor.RED, BlockRegistration.RED_GYM_SIGN.get()));
        BLACK_GYM_SIGN = ITEMS.register("black_gym_sign", () -> new GymSignItem(DyeColor.BLACK, BlockRegistration.BLACK_GYM_SIGN.get()));

        // Banner patterns stack to 1, and each is bound to one of the mod's banner pattern tags.
        COMMON_BANNER_PATTERN = ITEMS.register("common_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.COMMON, new Item.Properties().stacksTo(1)));
        LOGO_BANNER_PATTERN = ITEMS.register("logo_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.LOGO, new Item.Properties().stacksTo(1)));
        POKEBALL_BANNER_PATTERN = ITEMS.register("pokeball_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.POKEBALL, new Item.Properties().stacksTo(1)));
        SPECIAL_BANNER_PATTERN = ITEMS.register("special_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.SPECIAL, new Item.Properties().stacksTo(1)));
        TYPES_BANNER_PATTERN = ITEMS.register("types_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.TYPES, new Item.Properties().stacksTo(1)));
        VILLAIN_TEAMS_BANNER_PATTERN = ITEMS.register("villain_teams_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.VILLAIN_TEAMS, new Item.Properties().stacksTo(1)));
    }
}
