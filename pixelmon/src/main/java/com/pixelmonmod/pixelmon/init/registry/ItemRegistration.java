/*
 * Declares item registrations for the pixelmon namespace on a single NeoForge DeferredRegister and
 * offers lookups over the registered items. Each public field holds a DeferredHolder whose
 * supplier runs only when the register fires, so every value() call, and every side list that
 * suppliers feed through addToList (mega stones, Z-crystals, lures, mints), is usable only after
 * item registration. Static initialisers and the two static blocks run top to bottom, which fixes
 * the order in which entries are added to the register. The last static block assigns the blank
 * finals declared in the long middle section. After registration, reflection over the public
 * fields of this class and BlockRegistration builds a lazily cached name-to-item map and list.
 * Other helpers build TM stacks, pick random fossils, tint lure layers on the client and wrap
 * baked models.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.Terrain;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonItemTiers;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.CollectionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.blocks.ScrollBlock;
import com.pixelmonmod.pixelmon.client.models.items.GuiOnlyBakedItemModel;
import com.pixelmonmod.pixelmon.client.models.items.PokeBallItemModel;
import com.pixelmonmod.pixelmon.client.models.items.PokeBallLidItemModel;
import com.pixelmonmod.pixelmon.client.models.items.SpriteItemModel;
import com.pixelmonmod.pixelmon.client.render.item.ItemRendererShrineOrb;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.EnumBike;
import com.pixelmonmod.pixelmon.enums.EnumCheatItemType;
import com.pixelmonmod.pixelmon.enums.EnumCurryKey;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumTypeEnhancingItems;
import com.pixelmonmod.pixelmon.enums.heldItems.IncenseType;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;
import com.pixelmonmod.pixelmon.enums.items.BadgeCaseColor;
import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;
import com.pixelmonmod.pixelmon.enums.items.EnumFossils;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.enums.items.EnumRodType;
import com.pixelmonmod.pixelmon.enums.items.EnumZCrystals;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen1TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen2TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen3TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen4TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen5TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen6TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen7TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalRecords;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen9TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.ITechnicalMove;
import com.pixelmonmod.pixelmon.items.AbilityCapsuleItem;
import com.pixelmonmod.pixelmon.items.AbilityPatchItem;
import com.pixelmonmod.pixelmon.items.ApricornItem;
import com.pixelmonmod.pixelmon.items.AzureFluteItem;
import com.pixelmonmod.pixelmon.items.BadgeCaseItem;
import com.pixelmonmod.pixelmon.items.BadgeItem;
import com.pixelmonmod.pixelmon.items.BallBaseItem;
import com.pixelmonmod.pixelmon.items.BattleItem;
import com.pixelmonmod.pixelmon.items.BikeItem;
import com.pixelmonmod.pixelmon.items.BottlecapItem;
import com.pixelmonmod.pixelmon.items.CameraItem;
import com.pixelmonmod.pixelmon.items.ChiselItem;
import com.pixelmonmod.pixelmon.items.CookedApricornItem;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.CurryDexItem;
import com.pixelmonmod.pixelmon.items.CurryDishItem;
import com.pixelmonmod.pixelmon.items.CurryKeyItem;
import com.pixelmonmod.pixelmon.items.DecreaseEVBerryItem;
import com.pixelmonmod.pixelmon.items.DynamaxCandyItem;
import com.pixelmonmod.pixelmon.items.ElixirItem;
import com.pixelmonmod.pixelmon.items.EtherItem;
import com.pixelmonmod.pixelmon.items.EvolutionStoneItem;
import com.pixelmonmod.pixelmon.items.ExpAllItem;
import com.pixelmonmod.pixelmon.items.ExpCandyItem;
import com.pixelmonmod.pixelmon.items.FishingLogItem;
import com.pixelmonmod.pixelmon.items.FishingRodItem;
import com.pixelmonmod.pixelmon.items.FluteItem;
import com.pixelmonmod.pixelmon.items.FossilItem;
import com.pixelmonmod.pixelmon.items.GiftItem;
import com.pixelmonmod.pixelmon.items.GracideaItem;
import com.pixelmonmod.pixelmon.items.GymSignItem;
import com.pixelmonmod.pixelmon.items.HMItem;
import com.pixelmonmod.pixelmon.items.HammerItem;
import com.pixelmonmod.pixelmon.items.HealFixed;
import com.pixelmonmod.pixelmon.items.HealFraction;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.IncenseBurnerItem;
import com.pixelmonmod.pixelmon.items.IncreaseEVItem;
import com.pixelmonmod.pixelmon.items.ItemFinderItem;
import com.pixelmonmod.pixelmon.items.JuiceShoppeItem;
import com.pixelmonmod.pixelmon.items.KeyItem;
import com.pixelmonmod.pixelmon.items.LureCasingItem;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.items.MaxSoupItem;
import com.pixelmonmod.pixelmon.items.MemoryItem;
import com.pixelmonmod.pixelmon.items.MilcerySweet;
import com.pixelmonmod.pixelmon.items.MintItem;
import com.pixelmonmod.pixelmon.items.MochiItem;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;
import com.pixelmonmod.pixelmon.items.NectarItem;
import com.pixelmonmod.pixelmon.items.OgerponMaskItem;
import com.pixelmonmod.pixelmon.items.PPUpItem;
import com.pixelmonmod.pixelmon.items.PaintingItem;
import com.pixelmonmod.pixelmon.items.PixelmonBoatItem;
import com.pixelmonmod.pixelmon.items.PixelmonBootsItem;
import com.pixelmonmod.pixelmon.items.PixelmonChestBoatItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.PokeBagItem;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PokeBallLidItem;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;
import com.pixelmonmod.pixelmon.items.PorygonItem;
import com.pixelmonmod.pixelmon.items.PotionItem;
import com.pixelmonmod.pixelmon.items.QuestEditorItem;
import com.pixelmonmod.pixelmon.items.QuestItem;
import com.pixelmonmod.pixelmon.items.RasLensItem;
import com.pixelmonmod.pixelmon.items.RepelItem;
import com.pixelmonmod.pixelmon.items.ReviveItem;
import com.pixelmonmod.pixelmon.items.RubyItem;
import com.pixelmonmod.pixelmon.items.SacredAshItem;
import com.pixelmonmod.pixelmon.items.ScrollItem;
import com.pixelmonmod.pixelmon.items.ShardItem;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;
import com.pixelmonmod.pixelmon.items.SpawnDenItem;
import com.pixelmonmod.pixelmon.items.SpriteItem;
import com.pixelmonmod.pixelmon.items.StatusAilmentHealerItem;
import com.pixelmonmod.pixelmon.items.SymbolItem;
import com.pixelmonmod.pixelmon.items.TechnicalMoveItem;
import com.pixelmonmod.pixelmon.items.TeleporterItem;
import com.pixelmonmod.pixelmon.items.TumblestoneItem;
import com.pixelmonmod.pixelmon.items.UIElementItem;
import com.pixelmonmod.pixelmon.items.ValuableItem;
import com.pixelmonmod.pixelmon.items.WailmerPailItem;
import com.pixelmonmod.pixelmon.items.ZygardeCubeItem;
import com.pixelmonmod.pixelmon.items.armor.GenericArmor;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.EvolutionStoneEffect;
import com.pixelmonmod.pixelmon.items.armor.armoreffects.SpeedModifier;
import com.pixelmonmod.pixelmon.items.heldItems.AirBalloonItem;
import com.pixelmonmod.pixelmon.items.heldItems.AmuletCoinItem;
import com.pixelmonmod.pixelmon.items.heldItems.AssaultVestItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryCustapItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryEnigmaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryGinemaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryJuiceItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryLeppaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryMicleItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryRecoilItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryRestoreHPItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatIncreaseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatResponseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatusItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryTypeReducingItem;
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
import com.pixelmonmod.pixelmon.items.heldItems.FairyFeatherItem;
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
import com.pixelmonmod.pixelmon.items.heldItems.LegendPlateItem;
import com.pixelmonmod.pixelmon.items.heldItems.LifeOrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.MailItem;
import com.pixelmonmod.pixelmon.items.heldItems.MegaStoneItem;
import com.pixelmonmod.pixelmon.items.heldItems.MentalHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.MetronomeItem;
import com.pixelmonmod.pixelmon.items.heldItems.MirrorHerbItem;
import com.pixelmonmod.pixelmon.items.heldItems.MuscleBandItem;
import com.pixelmonmod.pixelmon.items.heldItems.NoItem;
import com.pixelmonmod.pixelmon.items.heldItems.OrbItem;
import com.pixelmonmod.pixelmon.items.heldItems.OriginFormItem;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;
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
import com.pixelmonmod.pixelmon.items.heldItems.ZCrystalItem;
import com.pixelmonmod.pixelmon.items.heldItems.ZoomLensItem;
import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;
import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicinePotion;
import com.pixelmonmod.pixelmon.items.medicine.MedicineRevive;
import com.pixelmonmod.pixelmon.items.medicine.MedicineStatus;
import com.pixelmonmod.pixelmon.items.tools.GenericAxe;
import com.pixelmonmod.pixelmon.items.tools.GenericHammer;
import com.pixelmonmod.pixelmon.items.tools.GenericHoe;
import com.pixelmonmod.pixelmon.items.tools.GenericPickaxe;
import com.pixelmonmod.pixelmon.items.tools.GenericShovel;
import com.pixelmonmod.pixelmon.items.tools.GenericSword;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;
import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.vehicle.Boat;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.BannerPatternItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ItemRegistration {

   /**
    * Every holder in this class comes from this one register, so a name such as "potion" becomes
    * pixelmon:potion. As DeferredRegister works, no supplier passed to register runs until the
    * register is hooked to the mod event bus and the item registry event fires. Until then each
    * holder is unbound, and calling value() or get() on it fails. Registering the same name twice
    * on one register is rejected by NeoForge, so every name string here must stay unique.
    */
   public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");

   /**
    * Filled by the mint suppliers in the last static block through addToList, one MintItem per
    * nature, in the order those suppliers run. It holds its 25 entries only after the item
    * registry has fired and is empty before that. Being private, it never reaches the reflection
    * scan in initializeItemMap. getMints hands out this same list object.
    */
   private static final List<MintItem> MINTS = Lists.newArrayList();
   /**
    * Maps a string key to a supplier of a gym sign item. getGymSigns returns this map object
    * itself, so callers share it rather than getting a copy.
    */
   private static final HashMap<String, Supplier<GymSignItem>> GYM_SIGNS = new HashMap<>();

   /**
    * Null until the first getItemsMap or getAllItems call runs initializeItemMap. After that it is
    * an unmodifiable view keyed by lowercased description id. Because the field is public and not
    * final, anything that sets it back to null makes the next lookup rebuild both caches from
    * scratch.
    */
   @Deprecated
   public static Map<String, Item> allItemMap = null;
   /**
    * Built in the same pass as allItemMap, but unlike the map it is left as a plain, modifiable
    * ArrayList. Nothing removes repeats, so one item reachable through two scanned fields is
    * listed twice, while the map keeps only one entry per key.
    */
   @Deprecated
   public static ArrayList<Item> allItemList = null;

   /**
    * Adds the entry to the given list and returns it. If the list is non-null and does not already contain the same entry, it will be added
    */
   private static <T> T addToList(T entry, @Nullable List<T> list)
   {
      // Adds the entry only if a list was given and it is not already present, so running the same
      // supplier twice cannot add a duplicate. contains uses equals, which for items falls back to
      // identity. A null list makes the call a plain pass-through that returns the entry
      // unchanged.
      if (list != null && !list.contains(entry)) list.add(entry);
      // The entry is returned so the call can sit inline as the value a supplier or field
      // initialiser yields. For example, () -> addToList(new ZCrystalItem(...), Z_CRYSTALS) hands
      // the crystal to the register and records it in the list in one expression.
      return entry;
   }
   
   /**
    * Gains one MegaStoneItem each time a mega-stone supplier runs, so it is empty during class
    * initialisation and complete only after item registration. It is public and mutable, so every
    * caller sees and can change the same list.
    */
   public static final List<MegaStoneItem> MEGA_STONES = Lists.newArrayList();
   /**
    * Filled the same way as MEGA_STONES: 35 ZCrystalItem entries, appended in the order their
    * suppliers run. Reading it before item registration gives an empty or partial list.
    */
   public static final List<ZCrystalItem> Z_CRYSTALS = Lists.newArrayList();
   /**
    * Receives each weak LureItem as its supplier runs in the last static block. getLure and
    * registerItemLayers both read this list, so both work only after item registration.
    */
   public static final List<LureItem> WEAK_LURES = Lists.newArrayList();
   /**
    * Receives the strong LureItem counterparts. getLure searches this list for any strength other
    * than WEAK.
    */
   public static final List<LureItem> STRONG_LURES = Lists.newArrayList();

   /**
    * Seven cooked apricorns, one per ApricornType value used here. Nothing ties a registry name to
    * its enum argument except this code, so the two must be kept in step by hand when colours are
    * added or renamed.
    */
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_RED_APRICORN = ITEMS.register("cooked_red_apricorn", () -> new CookedApricornItem(ApricornType.RED));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_YELLOW_APRICORN = ITEMS.register("cooked_yellow_apricorn", () -> new CookedApricornItem(ApricornType.YELLOW));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_BLUE_APRICORN = ITEMS.register("cooked_blue_apricorn", () -> new CookedApricornItem(ApricornType.BLUE));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_GREEN_APRICORN = ITEMS.register("cooked_green_apricorn", () -> new CookedApricornItem(ApricornType.GREEN));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_PINK_APRICORN = ITEMS.register("cooked_pink_apricorn", () -> new CookedApricornItem(ApricornType.PINK));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_WHITE_APRICORN = ITEMS.register("cooked_white_apricorn", () -> new CookedApricornItem(ApricornType.WHITE));
   public static final DeferredHolder<Item, CookedApricornItem> COOKED_BLACK_APRICORN = ITEMS.register("cooked_black_apricorn", () -> new CookedApricornItem(ApricornType.BLACK));

   /**
    * The raw apricorns in the same colour order. getApricorn maps an ApricornType back to these
    * holders. A new colour therefore needs a field here and a case there, or it falls through to
    * the black default.
    */
   public static final DeferredHolder<Item, ApricornItem> RED_APRICORN = ITEMS.register("red_apricorn", () -> new ApricornItem(ApricornType.RED));
   public static final DeferredHolder<Item, ApricornItem> YELLOW_APRICORN = ITEMS.register("yellow_apricorn", () -> new ApricornItem(ApricornType.YELLOW));
   public static final DeferredHolder<Item, ApricornItem> BLUE_APRICORN = ITEMS.register("blue_apricorn", () -> new ApricornItem(ApricornType.BLUE));
   public static final DeferredHolder<Item, ApricornItem> GREEN_APRICORN = ITEMS.register("green_apricorn", () -> new ApricornItem(ApricornType.GREEN));
   public static final DeferredHolder<Item, ApricornItem> PINK_APRICORN = ITEMS.register("pink_apricorn", () -> new ApricornItem(ApricornType.PINK));
   public static final DeferredHolder<Item, ApricornItem> WHITE_APRICORN = ITEMS.register("white_apricorn", () -> new ApricornItem(ApricornType.WHITE));
   public static final DeferredHolder<Item, ApricornItem> BLACK_APRICORN = ITEMS.register("black_apricorn", () -> new ApricornItem(ApricornType.BLACK));


   /**
    * A constructor reference such as PokeBallItem::new serves as the supplier, so the item is
    * built only when the register fires, exactly like the lambda form used elsewhere.
    */
   public static final DeferredHolder<Item, PokeBallItem> POKE_BALL = ITEMS.register("poke_ball", PokeBallItem::new);
   /**
    * The lid is its own registered item. bakeModels later wraps the model stored at
    * PokeBallLidItemModel.RESOURCE_LOCATION, if one is baked there.
    */
   public static final DeferredHolder<Item, PokeBallLidItem> POKE_BALL_LID = ITEMS.register("poke_ball_lid", PokeBallLidItem::new);
   /**
    * Four bases share BallBaseItem and differ only by registry name. A fifth, silver_base, is
    * registered much later in the last static block. aluminum_base also answers to the older
    * aluminium_base name through the alias block further down.
    */
   public static final DeferredHolder<Item, BallBaseItem> WOODEN_BASE = ITEMS.register("wooden_base", BallBaseItem::new);
   public static final DeferredHolder<Item, BallBaseItem> IRON_BASE = ITEMS.register("iron_base", BallBaseItem::new);
   public static final DeferredHolder<Item, BallBaseItem> ALUMINUM_BASE = ITEMS.register("aluminum_base", BallBaseItem::new);
   public static final DeferredHolder<Item, BallBaseItem> PLATINUM_BASE = ITEMS.register("platinum_base", BallBaseItem::new);


   /**
    * Many plain key and story items are built with the no-argument QuestItem constructor. Nothing
    * in this class tells them apart except the registry name and the field that holds them.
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
    * ValuableItem entries are built with no arguments, like the quest items, so the registry name
    * is the only difference this class gives them.
    */
   public static final DeferredHolder<Item, ValuableItem> NUGGET = ITEMS.register("nugget", ValuableItem::new);
   public static final DeferredHolder<Item, ValuableItem> BIG_NUGGET = ITEMS.register("big_nugget", ValuableItem::new);

    // Valuable / collectible items
    public static final DeferredHolder<Item, ValuableItem> BALM_MUSHROOM = ITEMS.register("balm_mushroom", ValuableItem::new);
    public static final DeferredHolder<Item, ValuableItem> BIG_MUSHROOM = ITEMS.register("big_mushroom", ValuableItem::new);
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
     * Each badge case passes its BadgeCaseColor. The black case is registered just above, and the
     * remaining colours follow one per line.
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
     * Symbols come in silver and gold sets with the same seven suffixes: ability, brave, spirits,
     * luck, tactics, guts and knowledge. Every one is a no-argument SymbolItem.
     */
    public static final DeferredHolder<Item, SymbolItem> SILVER_BRAVE_SYMBOL = ITEMS.register("silver_brave_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_SPIRITS_SYMBOL = ITEMS.register("silver_spirits_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_LUCK_SYMBOL = ITEMS.register("silver_luck_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_TACTICS_SYMBOL = ITEMS.register("silver_tactics_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_GUTS_SYMBOL = ITEMS.register("silver_guts_symbol", SymbolItem::new);
    public static final DeferredHolder<Item, SymbolItem> SILVER_KNOWLEDGE_SYMBOL = ITEMS.register("silver_knowledge_symbol", SymbolItem::new);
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
     * Each badge is a separate registry entry of the shared no-argument BadgeItem class. Adding a
     * badge only needs a new unique name and field here.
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
    public static final DeferredHolder<Item, BadgeItem> FAIRY_BADGE_GALAR = ITEMS.register("fairy_badge_galar", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FIGHT_BADGE = ITEMS.register("fight_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> FIRE_BADGE = ITEMS.register("fire_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> GHOST_BADGE = ITEMS.register("ghost_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> GRASS_BADGE = ITEMS.register("grass_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> ICE_BADGE = ITEMS.register("ice_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> ROCK_BADGE = ITEMS.register("rock_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> WATER_BADGE = ITEMS.register("water_badge", BadgeItem::new);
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

    /**
     * The badges from here on continue the same pattern with further names. None passes any
     * argument to BadgeItem.
     */
    public static final DeferredHolder<Item, BadgeItem> KUSA_BADGE = ITEMS.register("kusa_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> MIZU_BADGE = ITEMS.register("mizu_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> NOMARU_BADGE = ITEMS.register("nomaru_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> SEARUBY_BADGE = ITEMS.register("searuby_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> SEISHIN_BADGE = ITEMS.register("seishin_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> SENTO_BADGE = ITEMS.register("sento_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> SPIKESHELL_BADGE = ITEMS.register("spikeshell_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> SUCHIRU_BADGE = ITEMS.register("suchiru_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> TOBU_BADGE = ITEMS.register("tobu_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> YOSEI_BADGE = ITEMS.register("yosei_badge", BadgeItem::new);

    /**
     * Three more badges close the list, again as no-argument BadgeItem entries.
     */
    public static final DeferredHolder<Item, BadgeItem> DARK_BADGE = ITEMS.register("dark_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> GALACTIC_BADGE = ITEMS.register("galactic_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> PLASMA_BADGE = ITEMS.register("plasma_badge", BadgeItem::new);

    /**
     * Field tools with their own classes and no constructor arguments: the item finder, the chisel
     * and the pail.
     */
    public static final DeferredHolder<Item, ItemFinderItem> ITEM_FINDER = ITEMS.register("item_finder", ItemFinderItem::new);
    public static final DeferredHolder<Item, ChiselItem> CHISEL = ITEMS.register("chisel", ChiselItem::new);
    public static final DeferredHolder<Item, WailmerPailItem> WAILMER_PAIL = ITEMS.register("wailmer_pail", WailmerPailItem::new);


    /**
     * Each rod pairs an EnumRodType with a vanilla Rarity, rising from COMMON for the old rod to
     * UNCOMMON, RARE and finally EPIC for OasRod. In vanilla, rarity decides the colour of the
     * item's name.
     */
    public static final DeferredHolder<Item, FishingRodItem> OLD_ROD = ITEMS.register("old_rod", () -> new FishingRodItem(EnumRodType.OldRod, Rarity.COMMON));
    public static final DeferredHolder<Item, FishingRodItem> GOOD_ROD = ITEMS.register("good_rod", () -> new FishingRodItem(EnumRodType.GoodRod, Rarity.UNCOMMON));
    public static final DeferredHolder<Item, FishingRodItem> SUPER_ROD = ITEMS.register("super_rod", () -> new FishingRodItem(EnumRodType.SuperRod, Rarity.RARE));
    public static final DeferredHolder<Item, FishingRodItem> OAS_ROD = ITEMS.register("oas_rod", () -> new FishingRodItem(EnumRodType.OasRod, Rarity.EPIC));

    /**
     * The log and the curry dex are no-argument items of their own classes.
     */
    public static final DeferredHolder<Item, FishingLogItem> FISHING_LOG = ITEMS.register("fishing_log", FishingLogItem::new);
    public static final DeferredHolder<Item, CurryDexItem> CURRY_DEX = ITEMS.register("curry_dex", CurryDexItem::new);

    /**
     * Editor items and the den spawner are no-argument constructors of their own classes,
     * registered like any other item.
     */
    public static final DeferredHolder<Item, NPCEditorItem> TRAINER_EDITOR = ITEMS.register("trainer_editor", NPCEditorItem::new);
    public static final DeferredHolder<Item, PokemonEditorItem> POKEMON_EDITOR = ITEMS.register("pokemon_editor", PokemonEditorItem::new);
    public static final DeferredHolder<Item, SpawnDenItem> DEN_SPAWNER = ITEMS.register("den_spawner", SpawnDenItem::new);
    /**
     * A plain PixelmonItem whose only property is EPIC rarity. Default stack size and other
     * settings come from Item.Properties.
     */
    public static final DeferredHolder<Item, PixelmonItem> GAEBOLG = ITEMS.register("gaebolg", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredHolder<Item, QuestEditorItem> QUEST_EDITOR = ITEMS.register("quest_editor", QuestEditorItem::new);

    /**
     * Both lenses share RasLensItem and differ only by the EnumCheatItemType passed: Gold or
     * Silver.
     */
    public static final DeferredHolder<Item, RasLensItem> LENS_GOLD = ITEMS.register("lens_gold", () -> new RasLensItem(EnumCheatItemType.Gold));
    public static final DeferredHolder<Item, RasLensItem> LENS_SILVER = ITEMS.register("lens_silver", () -> new RasLensItem(EnumCheatItemType.Silver));
    /**
     * Bottle caps follow the same pattern with EnumBottleCap, GOLD and SILVER.
     */
    public static final DeferredHolder<Item, BottlecapItem> GOLD_BOTTLE_CAP = ITEMS.register("gold_bottle_cap", () -> new BottlecapItem(EnumBottleCap.GOLD));
    public static final DeferredHolder<Item, BottlecapItem> SILVER_BOTTLE_CAP = ITEMS.register("silver_bottle_cap", () -> new BottlecapItem(EnumBottleCap.SILVER));

    /**
     * The holder is typed PixelmonItem to fit the value that the chained setTempt() call returns.
     * Rare candy passes -1 where the sized candies below pass positive amounts. The meaning of a
     * negative amount is decided inside ExpCandyItem.
     */
    public static final DeferredHolder<Item, PixelmonItem> RARE_CANDY = ITEMS.register("rare_candy", () -> new ExpCandyItem(ExperienceGainType.RARE_CANDY, -1).setTempt());
    /**
     * The five sized candies pass 100, 800, 3000, 10000 and 30000, each paired with its own
     * ExperienceGainType constant. The rare sodas in the last static block pass -2 and -4 instead.
     */
    public static final DeferredHolder<Item, ExpCandyItem> XS_EXP_CANDY = ITEMS.register("xs_exp_candy", () -> new ExpCandyItem(ExperienceGainType.EXTRA_SMALL_EXP_CANDY, 100));
    public static final DeferredHolder<Item, ExpCandyItem> S_EXP_CANDY = ITEMS.register("s_exp_candy", () -> new ExpCandyItem(ExperienceGainType.SMALL_EXP_CANDY, 800));
    public static final DeferredHolder<Item, ExpCandyItem> M_EXP_CANDY = ITEMS.register("m_exp_candy", () -> new ExpCandyItem(ExperienceGainType.MEDIUM_EXP_CANDY, 3000));
    public static final DeferredHolder<Item, ExpCandyItem> L_EXP_CANDY = ITEMS.register("l_exp_candy", () -> new ExpCandyItem(ExperienceGainType.LARGE_EXP_CANDY, 10000));
    public static final DeferredHolder<Item, ExpCandyItem> XL_EXP_CANDY = ITEMS.register("xl_exp_candy", () -> new ExpCandyItem(ExperienceGainType.EXTRA_LARGE_EXP_CANDY, 30000));


    /**
     * One MedicineStatus built at class load rather than inside a supplier. Full Restore, Full
     * Heal and the eight items from Rage Candy Bar to Heal Powder all receive this same instance,
     * so any change made to it is seen by all of them. It lists ten status types: both poison
     * kinds, both sleep-like states, and both Freeze and Frostbite.
     */
    public static final MedicineStatus allStatuses = new MedicineStatus(StatusType.Burn, StatusType.Confusion, StatusType.Freeze, StatusType.Frostbite, StatusType.Paralysis, StatusType.Poison,
            StatusType.PoisonBadly, StatusType.Sleep, StatusType.Drowsy, StatusType.Infatuated);
    /**
     * Each potion wraps a heal in MedicinePotion. HealFixed carries a flat number: 20 for Potion,
     * 60 for Super and 120 for Hyper. Max Potion instead passes HealFraction(1.0F).
     */
    public static final DeferredHolder<Item, PotionItem> POTION = ITEMS.register("potion", () -> new PotionItem(new MedicinePotion(new HealFixed(20))));
    public static final DeferredHolder<Item, PotionItem> SUPER_POTION = ITEMS.register("super_potion", () -> new PotionItem(new MedicinePotion(new HealFixed(60))));
    public static final DeferredHolder<Item, PotionItem> HYPER_POTION = ITEMS.register("hyper_potion", () -> new PotionItem(new MedicinePotion(new HealFixed(120))));
    public static final DeferredHolder<Item, PotionItem> MAX_POTION = ITEMS.register("max_potion", () -> new PotionItem(new MedicinePotion(new HealFraction(1.0F))));
    /**
     * The drinks reuse the potion wrapper with flat amounts of 30, 50, 70 and 100.
     */
    public static final DeferredHolder<Item, PotionItem> FRESH_WATER = ITEMS.register("fresh_water", () -> new PotionItem(new MedicinePotion(new HealFixed(30))));
    public static final DeferredHolder<Item, PotionItem> SODA_POP = ITEMS.register("soda_pop", () -> new PotionItem(new MedicinePotion(new HealFixed(50))));
    public static final DeferredHolder<Item, PotionItem> LEMONADE = ITEMS.register("lemonade", () -> new PotionItem(new MedicinePotion(new HealFixed(70))));
    public static final DeferredHolder<Item, PotionItem> MOOMOO_MILK = ITEMS.register("moomoo_milk", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));

    /**
     * The boolean picks the max variant: false for Ether and Elixir, true for Max Ether and Max
     * Elixir. PP Up and PP Max use the same false/true split with PPUpItem.
     */
    public static final DeferredHolder<Item, EtherItem> ETHER = ITEMS.register("ether", () -> new EtherItem(false));
    public static final DeferredHolder<Item, EtherItem> MAX_ETHER = ITEMS.register("max_ether", () -> new EtherItem(true));
    public static final DeferredHolder<Item, ElixirItem> ELIXIR = ITEMS.register("elixir", () -> new ElixirItem(false));
    public static final DeferredHolder<Item, ElixirItem> MAX_ELIXIR = ITEMS.register("max_elixir", () -> new ElixirItem(true));

    public static final DeferredHolder<Item, PPUpItem> PP_UP = ITEMS.register("pp_up", () -> new PPUpItem(false));
    public static final DeferredHolder<Item, PPUpItem> PP_MAX = ITEMS.register("pp_max", () -> new PPUpItem(true));
    /**
     * Full Restore is the only potion given a second argument. The shared allStatuses set is
     * paired with a HealFraction(1.0F) heal.
     */
    public static final DeferredHolder<Item, PotionItem> FULL_RESTORE = ITEMS.register("full_restore", () -> new PotionItem(new MedicinePotion(new HealFraction(1.0F)), allStatuses));
    /**
     * Revive passes 0.5F and Max Revive 1.0F to HealFraction inside a MedicineRevive wrapper,
     * where the potions above use MedicinePotion.
     */
    public static final DeferredHolder<Item, ReviveItem> REVIVE = ITEMS.register("revive", () -> new ReviveItem(new MedicineRevive(new HealFraction(0.5F))));
    public static final DeferredHolder<Item, ReviveItem> MAX_REVIVE = ITEMS.register("max_revive", () -> new ReviveItem(new MedicineRevive(new HealFraction(1.0F))));

    /**
     * Each healer lists the StatusTypes it clears. Antidote names both poison forms, Awakening
     * both Sleep and Drowsy, and Ice Heal both Freeze and Frostbite, so each cure covers a pair
     * where one exists.
     */
    public static final DeferredHolder<Item, StatusAilmentHealerItem> ANTIDOTE = ITEMS.register("antidote", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Poison, StatusType.PoisonBadly)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> PARALYZE_HEAL = ITEMS.register("paralyze_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Paralysis)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> AWAKENING = ITEMS.register("awakening", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Sleep, StatusType.Drowsy)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> BURN_HEAL = ITEMS.register("burn_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Burn)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> ICE_HEAL = ITEMS.register("ice_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Freeze, StatusType.Frostbite)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> FULL_HEAL = ITEMS.register("full_heal", () -> new StatusAilmentHealerItem(allStatuses));

    /**
     * Eight items from Rage Candy Bar to Heal Powder share the allStatuses object with Full Heal.
     * They differ only by registry name here.
     */
    public static final DeferredHolder<Item, StatusAilmentHealerItem> RAGE_CANDY_BAR = ITEMS.register("rage_candy_bar", () -> new StatusAilmentHealerItem(allStatuses));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> LAVA_COOKIE = ITEMS.register("lava_cookie", () -> new StatusAilmentHealerItem(allStatuses));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> OLD_GATEAU = ITEMS.register("old_gateau", () -> new StatusAilmentHealerItem(allStatuses));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> CASTELIACONE = ITEMS.register("casteliacone", () -> new StatusAilmentHealerItem(allStatuses));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> LUMIOSE_GALETTE = ITEMS.register("lumiose_galette", () -> new StatusAilmentHealerItem(allStatuses));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> SHALOUR_SABLE = ITEMS.register("shalour_sable", () -> new StatusAilmentHealerItem(allStatuses));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> BIG_MALASADA = ITEMS.register("big_malasada", () -> new StatusAilmentHealerItem(allStatuses));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> HEAL_POWDER = ITEMS.register("heal_powder", () -> new StatusAilmentHealerItem(allStatuses));

    /**
     * The holder is typed MedicineItem because setFriendshipDecrease is chained onto the new item
     * and its return value is what the supplier yields. The two numbers rise from (5, 10) for
     * Energy Powder to (10, 15) for Energy Root and (15, 20) for Revival Herb.
     */
    public static final DeferredHolder<Item, MedicineItem> ENERGY_POWDER = ITEMS.register("energy_powder", () -> new PotionItem(new MedicinePotion(new HealFixed(50))).setFriendshipDecrease(5, 10));
    public static final DeferredHolder<Item, MedicineItem> ENERGY_ROOT = ITEMS.register("energy_root", () -> new PotionItem(new MedicinePotion(new HealFixed(200))).setFriendshipDecrease(10, 15));
    /**
     * Revival Herb builds a ReviveItem around a MedicinePotion with a full HealFraction, where
     * Revive and Max Revive above use MedicineRevive.
     */
    public static final DeferredHolder<Item, MedicineItem> REVIVAL_HERB = ITEMS.register("revival_herb", () -> new ReviveItem(new MedicinePotion(new HealFraction(1.0F))).setFriendshipDecrease(15, 20));

    /**
     * The boolean separates the six vitamins (false) from the six feathers (true) for the same six
     * stats. Both groups list the stats in the order HP, Attack, Defense, Special Attack, Special
     * Defense, Speed.
     */
    public static final DeferredHolder<Item, IncreaseEVItem> HP_UP = ITEMS.register("hp_up", () -> new IncreaseEVItem(BattleStatsType.HP, false));
    public static final DeferredHolder<Item, IncreaseEVItem> PROTEIN = ITEMS.register("protein", () -> new IncreaseEVItem(BattleStatsType.ATTACK, false));
    public static final DeferredHolder<Item, IncreaseEVItem> IRON = ITEMS.register("iron", () -> new IncreaseEVItem(BattleStatsType.DEFENSE, false));
    public static final DeferredHolder<Item, IncreaseEVItem> CALCIUM = ITEMS.register("calcium", () -> new IncreaseEVItem(BattleStatsType.SPECIAL_ATTACK, false));
    public static final DeferredHolder<Item, IncreaseEVItem> ZINC = ITEMS.register("zinc", () -> new IncreaseEVItem(BattleStatsType.SPECIAL_DEFENSE, false));
    public static final DeferredHolder<Item, IncreaseEVItem> CARBOS = ITEMS.register("carbos", () -> new IncreaseEVItem(BattleStatsType.SPEED, false));
    public static final DeferredHolder<Item, IncreaseEVItem> HEALTH_FEATHER = ITEMS.register("health_feather", () -> new IncreaseEVItem(BattleStatsType.HP, true));
    public static final DeferredHolder<Item, IncreaseEVItem> MUSCLE_FEATHER = ITEMS.register("muscle_feather", () -> new IncreaseEVItem(BattleStatsType.ATTACK, true));
    public static final DeferredHolder<Item, IncreaseEVItem> RESIST_FEATHER = ITEMS.register("resist_feather", () -> new IncreaseEVItem(BattleStatsType.DEFENSE, true));
    public static final DeferredHolder<Item, IncreaseEVItem> GENIUS_FEATHER = ITEMS.register("genius_feather", () -> new IncreaseEVItem(BattleStatsType.SPECIAL_ATTACK, true));
    public static final DeferredHolder<Item, IncreaseEVItem> CLEVER_FEATHER = ITEMS.register("clever_feather", () -> new IncreaseEVItem(BattleStatsType.SPECIAL_DEFENSE, true));
    public static final DeferredHolder<Item, IncreaseEVItem> SWIFT_FEATHER = ITEMS.register("swift_feather", () -> new IncreaseEVItem(BattleStatsType.SPEED, true));

    /**
     * Mochi follow the same six-stat order with one BattleStatsType each.
     */
    public static final DeferredHolder<Item, MochiItem> HEALTH_MOCHI = ITEMS.register("health_mochi", () -> new MochiItem(BattleStatsType.HP));
    public static final DeferredHolder<Item, MochiItem> MUSCLE_MOCHI = ITEMS.register("muscle_mochi", () -> new MochiItem(BattleStatsType.ATTACK));
    public static final DeferredHolder<Item, MochiItem> RESIST_MOCHI = ITEMS.register("resist_mochi", () -> new MochiItem(BattleStatsType.DEFENSE));
    public static final DeferredHolder<Item, MochiItem> GENIUS_MOCHI = ITEMS.register("genius_mochi", () -> new MochiItem(BattleStatsType.SPECIAL_ATTACK));
    public static final DeferredHolder<Item, MochiItem> CLEVER_MOCHI = ITEMS.register("clever_mochi", () -> new MochiItem(BattleStatsType.SPECIAL_DEFENSE));
    public static final DeferredHolder<Item, MochiItem> SWIFT_MOCHI = ITEMS.register("swift_mochi", () -> new MochiItem(BattleStatsType.SPEED));
    /**
     * Fresh Start Mochi passes null as its stat, the only mochi registered without a
     * BattleStatsType, so MochiItem receives null here.
     */
    public static final DeferredHolder<Item, MochiItem> FRESH_START_MOCHI = ITEMS.register("fresh_start_mochi", () -> new MochiItem(null));

    /**
     * Each evolution stone wraps its EnumEvolutionStone constant. The leek field declared on the
     * next line sits among them but is not registered here.
     */
    public static final DeferredHolder<Item, EvolutionStoneItem> FIRE_STONE = ITEMS.register("fire_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Firestone));
    /**
     * Blank final declared here and assigned only in the last static block, with a supplier built
     * from species references. Any initialiser in this class that read LEEK before that block ran
     * would see null.
     */
    public static final DeferredHolder<Item, CritEnhancingItem> LEEK;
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
     * Stone shards are plain PixelmonItem materials with COMMON rarity, with no class or behaviour
     * of their own in this file.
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
    /**
     * The apples and pots are likewise plain COMMON PixelmonItems.
     */
    public static final DeferredHolder<Item, PixelmonItem> SYRUPY_APPLE = ITEMS.register("syrupy_apple", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> TART_APPLE = ITEMS.register("tart_apple", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SWEET_APPLE = ITEMS.register("sweet_apple", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> CHIPPED_POT = ITEMS.register("chipped_pot", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> CRACKED_POT = ITEMS.register("cracked_pot", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    /**
     * Each sweet passes an EnumHeldItems constant to MilcerySweet. The registry name sweet_love
     * maps to EnumHeldItems.sweetHeart, so in that one case the name and the enum constant differ.
     */
    public static final DeferredHolder<Item, MilcerySweet> SWEET_BERRY = ITEMS.register("sweet_berry", () -> new MilcerySweet(EnumHeldItems.sweetBerry));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_RIBBON = ITEMS.register("sweet_ribbon", () -> new MilcerySweet(EnumHeldItems.sweetRibbon));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_CLOVER = ITEMS.register("sweet_clover", () -> new MilcerySweet(EnumHeldItems.sweetClover));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_FLOWER = ITEMS.register("sweet_flower", () -> new MilcerySweet(EnumHeldItems.sweetFlower));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_LOVE = ITEMS.register("sweet_love", () -> new MilcerySweet(EnumHeldItems.sweetHeart));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_STAR = ITEMS.register("sweet_star", () -> new MilcerySweet(EnumHeldItems.sweetStar));
    public static final DeferredHolder<Item, MilcerySweet> SWEET_STRAWBERRY = ITEMS.register("sweet_strawberry", () -> new MilcerySweet(EnumHeldItems.sweetStrawberry));
    /**
     * Scrolls pass a ScrollBlock.Type, linking the item to the block's type enum: WATERS or
     * DARKNESS.
     */
    public static final DeferredHolder<Item, ScrollItem> SCROLL_OF_WATERS = ITEMS.register("scroll_of_waters", () -> new ScrollItem(ScrollBlock.Type.WATERS));
    public static final DeferredHolder<Item, ScrollItem> SCROLL_OF_DARKNESS = ITEMS.register("scroll_of_darkness", () -> new ScrollItem(ScrollBlock.Type.DARKNESS));
    /**
     * Galarica materials are plain PixelmonItems with RARE rarity.
     */
    public static final DeferredHolder<Item, PixelmonItem> GALARICA_TWIG = ITEMS.register("galarica_twig", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
    public static final DeferredHolder<Item, PixelmonItem> GALARICA_WREATH = ITEMS.register("galarica_wreath", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * The coin stacks to 99 instead of the 64 that Item.Properties uses by default, and has RARE
     * rarity.
     */
    public static final DeferredHolder<Item, PixelmonItem> GIMMIGHOUL_COIN = ITEMS.register("gimmighoul_coin", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE).stacksTo(99)));
    /**
     * One CurryKeyItem for each ingredient EnumCurryKey value. The dish list below uses the same
     * enum plus PLAIN, so each ingredient key has a matching dish.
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
     * Dishes start with PLAIN, which has no ingredient item above. The remaining dishes follow the
     * ingredient order one to one.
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
     * Fifteen FossilItems, each wrapping an EnumFossils value. The covered fossils below wrap the
     * same values in the same order.
     */
    public static final DeferredHolder<Item, FossilItem> HELIX_FOSSIL = ITEMS.register("helix_fossil", () -> new FossilItem(EnumFossils.HELIX));
    public static final DeferredHolder<Item, FossilItem> DOME_FOSSIL = ITEMS.register("dome_fossil", () -> new FossilItem(EnumFossils.DOME));
    public static final DeferredHolder<Item, FossilItem> OLD_AMBER = ITEMS.register("old_amber", () -> new FossilItem(EnumFossils.OLD_AMBER));
    public static final DeferredHolder<Item, FossilItem> ROOT_FOSSIL = ITEMS.register("root_fossil", () -> new FossilItem(EnumFossils.ROOT));
    public static final DeferredHolder<Item, FossilItem> CLAW_FOSSIL = ITEMS.register("claw_fossil", () -> new FossilItem(EnumFossils.CLAW));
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
     * Covered fossils use numbered registry names. The number is only the position in this list,
     * so the EnumFossils value passed is what ties covered_fossil_3 to ROOT. Reordering the
     * arguments would silently change which fossil each saved name means.
     */
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_0 = ITEMS.register("covered_fossil_0", () -> new CoveredFossilItem(EnumFossils.HELIX));
    public static final DeferredHolder<Item, CoveredFossilItem> COVERED_FOSSIL_1 = ITEMS.register("covered_fossil_1", () -> new CoveredFossilItem(EnumFossils.DOME));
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
     * Machine parts are plain PixelmonItems with UNCOMMON rarity.
     */
    public static final DeferredHolder<Item, PixelmonItem> FOSSIL_MACHINE_TANK = ITEMS.register("fossil_machine_tank", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> FOSSIL_MACHINE_DISPLAY = ITEMS.register("fossil_machine_display", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> FOSSIL_MACHINE_TOP = ITEMS.register("fossil_machine_top", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> FOSSIL_MACHINE_BASE = ITEMS.register("fossil_machine_base", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    
    /**
     * Trade machine parts, again plain UNCOMMON PixelmonItems.
     */
    public static final DeferredHolder<Item, PixelmonItem> TRADE_MONITOR = ITEMS.register("trade_monitor", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> TRADE_HOLDER_RIGHT = ITEMS.register("trade_holder_right", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> TRADE_HOLDER_LEFT = ITEMS.register("trade_holder_left", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> TRADE_PANEL = ITEMS.register("trade_panel", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));

    /**
     * The tanks and the cloner cord below are plain UNCOMMON PixelmonItems too.
     */
    public static final DeferredHolder<Item, PixelmonItem> GREEN_TANK = ITEMS.register("green_tank", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    public static final DeferredHolder<Item, PixelmonItem> ORANGE_TANK = ITEMS.register("orange_tank", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    
    public static final DeferredHolder<Item, PixelmonItem> CLONER_CORD = ITEMS.register("cloner_cord", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));

    /**
     * Each crystal is passed through addToList inside its supplier, so Z_CRYSTALS grows by one
     * entry per crystal in this order as the register fires. It reaches 35 entries, ending with
     * Ultranecrozium Z, and reading it earlier gives an empty or partial list.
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
    /**
     * From here the crystals name single species lines rather than types. They are recorded in the
     * same Z_CRYSTALS list.
     */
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
     * MegaStoneItem takes a species name and a form name, and each stone is recorded in
     * MEGA_STONES as its supplier runs. Most pass "mega". Charizard, Mewtwo and Raichu each get
     * two stones, "megax" and "megay".
     */
    public static final DeferredHolder<Item, MegaStoneItem> ABOMASITE = ITEMS.register("abomasite", () -> addToList(new MegaStoneItem("Abomasnow", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> ABSOLITE = ITEMS.register("absolite", () -> addToList(new MegaStoneItem("absol", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> AERODACTYLITE = ITEMS.register("aerodactylite", () -> addToList(new MegaStoneItem("aerodactyl", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> AGGRONITE = ITEMS.register("aggronite", () -> addToList(new MegaStoneItem("aggron", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> ALAKAZITE = ITEMS.register("alakazite", () -> addToList(new MegaStoneItem("alakazam", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> ALTARIANITE = ITEMS.register("altarianite", () -> addToList(new MegaStoneItem("altaria", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> AMPHAROSITE = ITEMS.register("ampharosite", () -> addToList(new MegaStoneItem("ampharos", "mega"), MEGA_STONES));
    public static final DeferredHolder<Item, MegaStoneItem> AUDINITE = ITEMS.register("audinite", () -> addToList(new MegaStoneItem("audino", "mega"), MEGA_STONES));

    /**
     * From here each registration is split over several lines, but the shape is unchanged: every
     * supplier builds the stone and adds it to MEGA_STONES.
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
     * Two stones name one species. Both pass "charizard" and differ only in the form string, megax
     * versus megay.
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
     * Mewtwo's two stones repeat the Charizard pattern with the megax and megay forms.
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
    /**
     * The later stones keep the same two-argument form and go into the same list.
     */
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
     * Raichu gets an X and a Y stone, the third species here with two mega forms.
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
     * LegendPlateItem takes no type, unlike the eighteen PlateItem entries that follow, which pass
     * one Type each.
     */
    public static final DeferredHolder<Item, LegendPlateItem> LEGEND_PLATE =
            ITEMS.register(
                    "legend_plate",
                    LegendPlateItem::new);
    /**
     * Each plate passes one Type. Together the eighteen plates cover every type used in this
     * class, ending with Blank Plate for NORMAL.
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
    public static final DeferredHolder<Item, PlateItem> BLANK_PLATE =
            ITEMS.register(
                    "blank_plate",
                    () -> new PlateItem(Type.NORMAL));

    /**
     * Seventeen memories, one per Type. The list has no NORMAL memory, unlike the plates.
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
     * The item class is BattleItem from the items package, while the argument is the
     * com.pixelmonmod.pixelmon.api.battles.BattleItem constant of the same name. It is written out
     * in full because only the item class is imported and the two share a simple name.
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
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.GUARD_SPEC));
    public static final DeferredHolder<Item, BattleItem> MAX_MUSHROOM =
            ITEMS.register(
                    "max_mushroom",
                    () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.MAX_MUSHROOM));

    /**
     * Fluffy Tail and the four coloured flutes use the same BattleItem wrapper with their own api
     * constants.
     */
    public static final DeferredHolder<Item, BattleItem> FLUFFY_TAIL = ITEMS.register("fluffy_tail", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.FLUFFY_TAIL));
    public static final DeferredHolder<Item, BattleItem> RED_FLUTE = ITEMS.register("red_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.RED_FLUTE));
    public static final DeferredHolder<Item, BattleItem> GREEN_FLUTE = ITEMS.register("green_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.GREEN_FLUTE));
    public static final DeferredHolder<Item, BattleItem> YELLOW_FLUTE = ITEMS.register("yellow_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.YELLOW_FLUTE));
    public static final DeferredHolder<Item, BattleItem> BLUE_FLUTE = ITEMS.register("blue_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.BLUE_FLUTE));

    /**
     * FluteItem takes an int, 0 for the black flute and 1 for the white. That number is the only
     * thing that separates them here.
     */
    public static final DeferredHolder<Item, FluteItem> BLACK_FLUTE = ITEMS.register("black_flute", () -> new FluteItem(0));
    public static final DeferredHolder<Item, FluteItem> WHITE_FLUTE = ITEMS.register("white_flute", () -> new FluteItem(1));

    /**
     * Each nectar passes a form name string and its own properties: COMMON rarity and a stack size
     * of 1.
     */
    public static final DeferredHolder<Item, NectarItem> PINK_NECTAR = ITEMS.register("pink_nectar", () -> new NectarItem("pau", new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));
    public static final DeferredHolder<Item, NectarItem> PURPLE_NECTAR = ITEMS.register("purple_nectar", () -> new NectarItem("sensu", new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));
    public static final DeferredHolder<Item, NectarItem> RED_NECTAR = ITEMS.register("red_nectar", () -> new NectarItem("baile", new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));
    public static final DeferredHolder<Item, NectarItem> YELLOW_NECTAR = ITEMS.register("yellow_nectar", () -> new NectarItem("pompom", new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));

    /**
     * Metal Alloy is a plain item limited to stacks of 1.
     */
    public static final DeferredHolder<Item, PixelmonItem> METAL_ALLOY = ITEMS.register("metal_alloy", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));
    public static final DeferredHolder<Item, FairyFeatherItem> FAIRY_FEATHER = ITEMS.register("fairy_feather", FairyFeatherItem::new);
    /**
     * Ores, ingots and the aluminum plate are plain COMMON PixelmonItems. aluminum_ingot and
     * aluminum_plate also have aluminium aliases in the alias block.
     */
    public static final DeferredHolder<Item, PixelmonItem> ALUMINUM_INGOT = ITEMS.register("aluminum_ingot", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SILVER_INGOT = ITEMS.register("silver_ingot", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> RAW_BAUXITE = ITEMS.register("raw_bauxite", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> RAW_SILVER = ITEMS.register("raw_silver", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> RAW_PLATINUM = ITEMS.register("raw_platinum", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> RAW_SILICON = ITEMS.register("raw_silicon", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> PLATINUM_INGOT = ITEMS.register("platinum_ingot", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> ALUMINUM_PLATE = ITEMS.register("aluminum_plate", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, RubyItem> RUBY = ITEMS.register("ruby", RubyItem::new);
    /**
     * The three guardian rubies stack to 1, have EPIC rarity and chain setHasEffect(true).
     * getRubyFromGuardian returns these three holders' values by species.
     */
    public static final DeferredHolder<Item, PixelmonItem> RUBY_AZELF = ITEMS.register("ruby_azelf", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)).setHasEffect(true));
    public static final DeferredHolder<Item, PixelmonItem> RUBY_MESPRIT = ITEMS.register("ruby_mesprit", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)).setHasEffect(true));
    public static final DeferredHolder<Item, PixelmonItem> RUBY_UXIE = ITEMS.register("ruby_uxie", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)).setHasEffect(true));
    public static final DeferredHolder<Item, PixelmonItem> CRYSTAL = ITEMS.register("crystal", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SAPPHIRE = ITEMS.register("sapphire", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SILICON = ITEMS.register("silicon", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));

    /**
     * The six EV-lowering berries share one food profile: always edible, nutrition 5, saturation
     * modifier 0.5, and a 0.2f (20%) chance of Wither for 80 ticks at amplifier 0. At vanilla's 20
     * ticks per second that is four seconds of Wither I.
     */
    public static final DeferredHolder<Item, DecreaseEVBerryItem> POMEG_BERRY = ITEMS.register("pomeg_berry", () -> new DecreaseEVBerryItem(food(f -> {
        return f.alwaysEdible().nutrition(5).saturationModifier(0.5F).effect(new MobEffectInstance(MobEffects.WITHER, 80, 0), 0.2f);
    }).rarity(Rarity.COMMON), BattleStatsType.HP, BerryType.POMEG));
    public static final DeferredHolder<Item, DecreaseEVBerryItem> KELPSY_BERRY = ITEMS.register("kelpsy_berry", () -> new DecreaseEVBerryItem(food(f -> {
        return f.alwaysEdible().nutrition(5).saturationModifier(0.5F).effect(new MobEffectInstance(MobEffects.WITHER, 80, 0), 0.2f);
    }).rarity(Rarity.COMMON), BattleStatsType.ATTACK, BerryType.KELPSY));
    public static final DeferredHolder<Item, DecreaseEVBerryItem> QUALOT_BERRY = ITEMS.register("qualot_berry", () -> new DecreaseEVBerryItem(food(f -> {
        return f.alwaysEdible().nutrition(5).saturationModifier(0.5F).effect(new MobEffectInstance(MobEffects.WITHER, 80, 0), 0.2f);
    }).rarity(Rarity.COMMON), BattleStatsType.DEFENSE, BerryType.QUALOT));
    public static final DeferredHolder<Item, DecreaseEVBerryItem> HONDEW_BERRY = ITEMS.register("hondew_berry", () -> new DecreaseEVBerryItem(food(f -> {
        return f.alwaysEdible().nutrition(5).saturationModifier(0.5F).effect(new MobEffectInstance(MobEffects.WITHER, 80, 0), 0.2f);
    }).rarity(Rarity.COMMON), BattleStatsType.SPECIAL_ATTACK, BerryType.HONDEW));
    public static final DeferredHolder<Item, DecreaseEVBerryItem> GREPA_BERRY = ITEMS.register("grepa_berry", () -> new DecreaseEVBerryItem(food(f -> {
        return f.alwaysEdible().nutrition(5).saturationModifier(0.5F).effect(new MobEffectInstance(MobEffects.WITHER, 80, 0), 0.2f);
    }).rarity(Rarity.COMMON), BattleStatsType.SPECIAL_DEFENSE, BerryType.GREPA));
    /**
     * Same profile written as an expression lambda instead of a block with return. The resulting
     * properties are identical.
     */
    public static final DeferredHolder<Item, DecreaseEVBerryItem> TAMATO_BERRY = ITEMS.register("tamato_berry", () -> new DecreaseEVBerryItem(food(f ->
            f.alwaysEdible().nutrition(5).saturationModifier(0.5F).effect(new MobEffectInstance(MobEffects.WITHER, 80, 0), 0.2f)).rarity(Rarity.COMMON), BattleStatsType.SPEED, BerryType.TAMATO));

    /**
     * Flavour berries: nutrition 2, saturation modifier 0.2, no effects, and not marked always
     * edible, so in vanilla they can only be eaten when hungry. All are tagged EnumHeldItems.other
     * with their own BerryType.
     */
    public static final DeferredHolder<Item, BerryItem> CORNN_BERRY = ITEMS.register("cornn_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.CORNN));
    public static final DeferredHolder<Item, BerryItem> MAGOST_BERRY = ITEMS.register("magost_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.MAGOST));
    public static final DeferredHolder<Item, BerryItem> RABUTA_BERRY = ITEMS.register("rabuta_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.RABUTA));
    public static final DeferredHolder<Item, BerryItem> NOMEL_BERRY = ITEMS.register("nomel_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.NOMEL));
    public static final DeferredHolder<Item, BerryItem> SPELON_BERRY = ITEMS.register("spelon_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.SPELON));
    public static final DeferredHolder<Item, BerryItem> PAMTRE_BERRY = ITEMS.register("pamtre_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.PAMTRE));
    public static final DeferredHolder<Item, BerryItem> WATMEL_BERRY = ITEMS.register("watmel_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.WATMEL));
    public static final DeferredHolder<Item, BerryItem> DURIN_BERRY = ITEMS.register("durin_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.DURIN));
    public static final DeferredHolder<Item, BerryItem> BELUE_BERRY = ITEMS.register("belue_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.BELUE));
    public static final DeferredHolder<Item, BerryItem> RAZZ_BERRY = ITEMS.register("razz_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.RAZZ));
    public static final DeferredHolder<Item, BerryItem> BLUK_BERRY = ITEMS.register("bluk_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.BLUK));
    public static final DeferredHolder<Item, BerryItem> NANAB_BERRY = ITEMS.register("nanab_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.NANAB));
    public static final DeferredHolder<Item, BerryItem> WEPEAR_BERRY = ITEMS.register("wepear_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.WEPEAR));
    public static final DeferredHolder<Item, BerryItem> PINAP_BERRY = ITEMS.register("pinap_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.PINAP));
    public static final DeferredHolder<Item, BerryItem> STRIB_BERRY = ITEMS.register("strib_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.STRIB));
    public static final DeferredHolder<Item, BerryItem> NUTPEA_BERRY = ITEMS.register("nutpea_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.NUTPEA));
    public static final DeferredHolder<Item, BerryItem> KUO_BERRY = ITEMS.register("kuo_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.KUO));
    public static final DeferredHolder<Item, BerryItem> NINIKU_BERRY = ITEMS.register("niniku_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.NINIKU));
    public static final DeferredHolder<Item, BerryItem> TOPO_BERRY = ITEMS.register("topo_berry", () -> new BerryItem(food(f -> f.nutrition(2).saturationModifier(0.2F)).rarity(Rarity.COMMON), EnumHeldItems.other, BerryType.TOPO));

    // Every effect of every registered potion is added, each one repeated 20 times with a small chance
    public static final Item.Properties enigmaBerryProperties = food(f -> {
        // Built eagerly at class load, not inside a supplier, so it walks BuiltInRegistries.POTION
        // as that registry stands when this class initialises.
        f.nutrition(4).saturationModifier(0.3F).alwaysEdible();
        // Worked example: a potion with two effects adds 5 × 4 × 2 = 40 food effects, each with
        // probability 0.005. The total count grows with both the number of potions and the number
        // of effects each one carries.
        for (Potion effect: BuiltInRegistries.POTION) {
            for (int i = 1; i <= 5; i++) {
                for (int j = 0; j <= 3; j++) {
                    for (MobEffectInstance effectEffect : effect.getEffects())
                        f.effect(effectEffect, 0.005F);
                }
            }
        }
        // The builder itself is returned because food() calls build() on whatever the lambda gives
        // back.
        return f;
    }).rarity(Rarity.COMMON);
    /**
     * The supplier only wraps the properties object already built above, so the potion scan is not
     * repeated when the register fires.
     */
    public static final DeferredHolder<Item, BerryEnigmaItem> ENIGMA_BERRY = ITEMS.register("enigma_berry", () -> new BerryEnigmaItem(enigmaBerryProperties));
    /**
     * Each status berry gives a vanilla effect with certainty (1.0F) for 100 ticks and names the
     * StatusTypes it cures after its BerryType. Pumkin cures Freeze alone, while Aspear below
     * covers both Freeze and Frostbite.
     */
    public static final DeferredHolder<Item, BerryStatusItem> PUMKIN_BERRY = ITEMS.register("pumkin_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.NIGHT_VISION, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.PUMKIN, StatusType.Freeze));
    public static final DeferredHolder<Item, BerryStatusItem> DRASH_BERRY = ITEMS.register("drash_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.DRASH, StatusType.Poison, StatusType.PoisonBadly));
    public static final DeferredHolder<Item, BerryStatusItem> EGGANT_BERRY = ITEMS.register("eggant_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.LUCK, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.EGGANT, StatusType.Infatuated));
    public static final DeferredHolder<Item, BerryStatusItem> YAGO_BERRY = ITEMS.register("yago_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.YAGO, StatusType.Burn));
    public static final DeferredHolder<Item, BerryStatusItem> TOUGA_BERRY = ITEMS.register("touga_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.TOUGA, StatusType.Confusion));
    /**
     * Ginema has no BerryType or status argument at this call site, only its food properties.
     */
    public static final DeferredHolder<Item, BerryGinemaItem> GINEMA_BERRY = ITEMS.register("ginema_berry", () -> new BerryGinemaItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON)));
    /**
     * Stat berries pass a BerryType and the BattleStatsType they raise. None of them adds a
     * vanilla food effect.
     */
    public static final DeferredHolder<Item, BerryStatIncreaseItem> APICOT_BERRY = ITEMS.register("apicot_berry", () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.APICOT, BattleStatsType.SPECIAL_DEFENSE));
    public static final DeferredHolder<Item, BerryStatIncreaseItem> LIECHI_BERRY = ITEMS.register("liechi_berry", () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.LIECHI, BattleStatsType.ATTACK));
    public static final DeferredHolder<Item, BerryStatIncreaseItem> GANLON_BERRY = ITEMS.register("ganlon_berry", () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.GANLON, BattleStatsType.DEFENSE));
    public static final DeferredHolder<Item, BerryStatIncreaseItem> SALAC_BERRY = ITEMS.register("salac_berry", () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.SALAC, BattleStatsType.SPEED));

    public static final DeferredHolder<Item, BerryStatIncreaseItem> PETAYA_BERRY = ITEMS.register("petaya_berry",
            () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.PETAYA, BattleStatsType.SPECIAL_ATTACK));
    /**
     * Lansat and Starf pass null as the stat, the only two BerryStatIncreaseItems here without
     * one.
     */
    public static final DeferredHolder<Item, BerryStatIncreaseItem> LANSAT_BERRY = ITEMS.register("lansat_berry",
            () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.LANSAT, null));
    public static final DeferredHolder<Item, BerryStatIncreaseItem> STARF_BERRY = ITEMS.register("starf_berry",
            () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.STARF, null));

    /**
     * Custap gives a 0.25F chance of Speed at amplifier 1, which is level II, for 500 ticks, or 25
     * seconds. Micle below uses Haste with the same numbers.
     */
    public static final DeferredHolder<Item, BerryCustapItem> CUSTAP_BERRY = ITEMS.register("custap_berry",
            () -> new BerryCustapItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 500, 1), 0.25F)).rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, BerryMicleItem> MICLE_BERRY = ITEMS.register("micle_berry",
            () -> new BerryMicleItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DIG_SPEED, 500, 1), 0.25F)).rarity(Rarity.COMMON)));

    /**
     * The five confusion berries pair nutrition 6 with a 0.125F, one-in-eight, chance of vanilla's
     * CONFUSION (Nausea) effect for 300 ticks. Each also names a BattleStatsType.
     */
    public static final DeferredHolder<Item, BerryRestoreHPItem> AGUAV_BERRY = ITEMS.register("aguav_berry",
            () -> new BerryRestoreHPItem(food(f -> f.nutrition(6).saturationModifier(0.2F).alwaysEdible().effect(new MobEffectInstance(MobEffects.CONFUSION, 300, 1), 0.125F)).rarity(Rarity.COMMON), BerryType.AGUAV, BattleStatsType.SPECIAL_DEFENSE));
    public static final DeferredHolder<Item, BerryRestoreHPItem> FIGY_BERRY = ITEMS.register("figy_berry",
            () -> new BerryRestoreHPItem(food(f -> f.nutrition(6).saturationModifier(0.2F).alwaysEdible().effect(new MobEffectInstance(MobEffects.CONFUSION, 300, 1), 0.125F)).rarity(Rarity.COMMON), BerryType.FIGY, BattleStatsType.ATTACK));
    public static final DeferredHolder<Item, BerryRestoreHPItem> IAPAPA_BERRY = ITEMS.register("iapapa_berry",
            () -> new BerryRestoreHPItem(food(f -> f.nutrition(6).saturationModifier(0.2F).alwaysEdible().effect(new MobEffectInstance(MobEffects.CONFUSION, 300, 1), 0.125F)).rarity(Rarity.COMMON), BerryType.IAPAPA, BattleStatsType.DEFENSE));
    public static final DeferredHolder<Item, BerryRestoreHPItem> MAGO_BERRY = ITEMS.register("mago_berry",
            () -> new BerryRestoreHPItem(food(f -> f.nutrition(6).saturationModifier(0.2F).alwaysEdible().effect(new MobEffectInstance(MobEffects.CONFUSION, 300, 1), 0.125F)).rarity(Rarity.COMMON), BerryType.MAGO, BattleStatsType.SPEED));
    public static final DeferredHolder<Item, BerryRestoreHPItem> WIKI_BERRY = ITEMS.register("wiki_berry",
            () -> new BerryRestoreHPItem(food(f -> f.nutrition(6).saturationModifier(0.2F).alwaysEdible().effect(new MobEffectInstance(MobEffects.CONFUSION, 300, 1), 0.125F)).rarity(Rarity.COMMON), BerryType.WIKI, BattleStatsType.SPECIAL_ATTACK));

    /**
     * Type-reducing berries each name one Type, one berry per type across the eighteen entries,
     * ending with Roseli for FAIRY.
     */
    public static final DeferredHolder<Item, BerryTypeReducingItem> OCCA_BERRY = ITEMS.register("occa_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.OCCA, Type.FIRE));
    public static final DeferredHolder<Item, BerryTypeReducingItem> PASSHO_BERRY = ITEMS.register("passho_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.PASSHO, Type.WATER));
    public static final DeferredHolder<Item, BerryTypeReducingItem> WACAN_BERRY = ITEMS.register("wacan_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.WACAN, Type.ELECTRIC));
    public static final DeferredHolder<Item, BerryTypeReducingItem> RINDO_BERRY = ITEMS.register("rindo_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.RINDO, Type.GRASS));
    public static final DeferredHolder<Item, BerryTypeReducingItem> YACHE_BERRY = ITEMS.register("yache_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.YACHE, Type.ICE));
    public static final DeferredHolder<Item, BerryTypeReducingItem> CHOPLE_BERRY = ITEMS.register("chople_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.CHOPLE, Type.FIGHTING));
    public static final DeferredHolder<Item, BerryTypeReducingItem> KEBIA_BERRY = ITEMS.register("kebia_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.KEBIA, Type.POISON));
    public static final DeferredHolder<Item, BerryTypeReducingItem> SHUCA_BERRY = ITEMS.register("shuca_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.SHUCA, Type.GROUND));
    public static final DeferredHolder<Item, BerryTypeReducingItem> COBA_BERRY = ITEMS.register("coba_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.COBA, Type.FLYING));
    public static final DeferredHolder<Item, BerryTypeReducingItem> PAYAPA_BERRY = ITEMS.register("payapa_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.PAYAPA, Type.PSYCHIC));
    public static final DeferredHolder<Item, BerryTypeReducingItem> TANGA_BERRY = ITEMS.register("tanga_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.TANGA, Type.BUG));
    public static final DeferredHolder<Item, BerryTypeReducingItem> CHARTI_BERRY = ITEMS.register("charti_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.CHARTI, Type.ROCK));
    public static final DeferredHolder<Item, BerryTypeReducingItem> KASIB_BERRY = ITEMS.register("kasib_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.KASIB, Type.GHOST));
    public static final DeferredHolder<Item, BerryTypeReducingItem> HABAN_BERRY = ITEMS.register("haban_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.HABAN, Type.DRAGON));
    public static final DeferredHolder<Item, BerryTypeReducingItem> COLBUR_BERRY = ITEMS.register("colbur_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.COLBUR, Type.DARK));
    public static final DeferredHolder<Item, BerryTypeReducingItem> BABIRI_BERRY = ITEMS.register("babiri_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.BABIRI, Type.STEEL));
    public static final DeferredHolder<Item, BerryTypeReducingItem> CHILAN_BERRY = ITEMS.register("chilan_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.CHILAN, Type.NORMAL));
    public static final DeferredHolder<Item, BerryTypeReducingItem> ROSELI_BERRY = ITEMS.register("roseli_berry",
            () -> new BerryTypeReducingItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.ROSELI, Type.FAIRY));

    /**
     * Leppa's properties set no rarity, unlike the berries around it. Vanilla's default rarity is
     * COMMON, so the result is the same.
     */
    public static final DeferredHolder<Item, BerryLeppaItem> LEPPA_BERRY = ITEMS.register("leppa_berry",
            () -> new BerryLeppaItem(food(f -> f.nutrition(2).saturationModifier(0.2F))));

    /**
     * Recoil berries are split by AttackCategory: Jaboca answers PHYSICAL and Rowap answers
     * SPECIAL. Both carry their own EnumHeldItems tag.
     */
    public static final DeferredHolder<Item, BerryRecoilItem> JABOCA_BERRY = ITEMS.register("jaboca_berry",
            () -> new BerryRecoilItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 300, 0), 1.0F)).rarity(Rarity.COMMON), EnumHeldItems.jabocaBerry, BerryType.JABOCA, AttackCategory.PHYSICAL));
    public static final DeferredHolder<Item, BerryRecoilItem> ROWAP_BERRY = ITEMS.register("rowap_berry",
            () -> new BerryRecoilItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 300, 0), 1.0F)).rarity(Rarity.COMMON), EnumHeldItems.rowapBerry, BerryType.ROWAP, AttackCategory.SPECIAL));

    /**
     * Kee and Maranga add a BattleStatsType to the same category split: PHYSICAL with DEFENSE, and
     * SPECIAL with SPECIAL_DEFENSE.
     */
    public static final DeferredHolder<Item, BerryStatResponseItem> KEE_BERRY = ITEMS.register("kee_berry",
            () -> new BerryStatResponseItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 300, 0), 1.0F)).rarity(Rarity.COMMON), EnumHeldItems.keeBerry, BerryType.KEE, AttackCategory.PHYSICAL, BattleStatsType.DEFENSE));
    public static final DeferredHolder<Item, BerryStatResponseItem> MARANGA_BERRY = ITEMS.register("maranga_berry",
            () -> new BerryStatResponseItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 300, 0), 1.0F)).rarity(Rarity.COMMON), EnumHeldItems.marangaBerry, BerryType.MARANGA, AttackCategory.SPECIAL, BattleStatsType.SPECIAL_DEFENSE));

    /**
     * Oran and Sitrus pass null as the stat, unlike the confusion berries, which each name one.
     */
    public static final DeferredHolder<Item, BerryRestoreHPItem> ORAN_BERRY = ITEMS.register("oran_berry", () -> new BerryRestoreHPItem(food(f -> f.nutrition(3).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.ORAN, null));
    /**
     * These status berries repeat the 100-tick, certain-effect profile. Pecha lists PoisonBadly
     * before Poison, the reverse of Drash's order.
     */
    public static final DeferredHolder<Item, BerryStatusItem> RAWST_BERRY = ITEMS.register("rawst_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.RAWST, StatusType.Burn));
    public static final DeferredHolder<Item, BerryStatusItem> CHERI_BERRY = ITEMS.register("cheri_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.CHERI, StatusType.Paralysis));
    public static final DeferredHolder<Item, BerryStatusItem> CHESTO_BERRY = ITEMS.register("chesto_berry", () -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.CHESTO, StatusType.Sleep, StatusType.Drowsy));
    public static final DeferredHolder<Item, BerryStatusItem> PECHA_BERRY = ITEMS.register("pecha_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.PECHA, StatusType.PoisonBadly, StatusType.Poison));
    public static final DeferredHolder<Item, BerryStatusItem> ASPEAR_BERRY = ITEMS.register("aspear_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.NIGHT_VISION, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.ASPEAR, StatusType.Freeze, StatusType.Frostbite));
    public static final DeferredHolder<Item, BerryStatusItem> PERSIM_BERRY = ITEMS.register("persim_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.PERSIM, StatusType.Confusion));
    /**
     * Lum lists the same ten StatusTypes as allStatuses, but in its own array rather than sharing
     * that object.
     */
    public static final DeferredHolder<Item, BerryStatusItem> LUM_BERRY = ITEMS.register("lum_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.LUM, StatusType.Burn, StatusType.Confusion, StatusType.Freeze, StatusType.Infatuated, StatusType.Paralysis, StatusType.Poison, StatusType.PoisonBadly, StatusType.Sleep, StatusType.Frostbite, StatusType.Drowsy));
    public static final DeferredHolder<Item, BerryRestoreHPItem> SITRUS_BERRY = ITEMS.register("sitrus_berry", () -> new BerryRestoreHPItem(food(f -> f.nutrition(4).saturationModifier(0.5F)).rarity(Rarity.COMMON), BerryType.SITRUS, null));

    /**
     * Each shrine orb names its ShrineType. bakeModels later wraps the models at
     * ItemRendererShrineOrb.uno, dos and tres.
     */
    public static final DeferredHolder<Item, ShrineOrbItem> UNO_ORB = ITEMS.register("uno_orb", () -> new ShrineOrbItem(ShrineType.ARTICUNO));
    public static final DeferredHolder<Item, ShrineOrbItem> DOS_ORB = ITEMS.register("dos_orb", () -> new ShrineOrbItem(ShrineType.ZAPDOS));
    public static final DeferredHolder<Item, ShrineOrbItem> TRES_ORB = ITEMS.register("tres_orb", () -> new ShrineOrbItem(ShrineType.MOLTRES));
    public static final DeferredHolder<Item, PixelmonItem> ORB = ITEMS.register("orb", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * ShardItem reuses EnumOrbShard: omega is RED, alpha is BLUE and delta is JADE. RED_ORB and
     * BLUE_ORB in the last static block use the same RED and BLUE values.
     */
    public static final DeferredHolder<Item, ShardItem> OMEGA_SHARD = ITEMS.register("omega_shard", () -> new ShardItem(EnumOrbShard.RED));
    public static final DeferredHolder<Item, ShardItem> ALPHA_SHARD = ITEMS.register("alpha_shard", () -> new ShardItem(EnumOrbShard.BLUE));
    public static final DeferredHolder<Item, ShardItem> DELTA_SHARD = ITEMS.register("delta_shard", () -> new ShardItem(EnumOrbShard.JADE));

    public static final DeferredHolder<Item, GiftItem> GIFT_BOX = ITEMS.register("gift_box", GiftItem::new);
    /**
     * bakeModels wraps the model stored at SpriteItemModel.RESOURCE_LOCATION, if one is baked
     * there.
     */
    public static final DeferredHolder<Item, SpriteItem> PIXELMON_SPRITE = ITEMS.register("pixelmon_sprite", SpriteItem::new);

    /**
     * Registered as pixelmon:item_frame with PaintingItem. The pixelmon namespace keeps it apart
     * from vanilla's minecraft:item_frame, despite the shared path.
     */
    public static final DeferredHolder<Item, PaintingItem> ITEM_FRAME = ITEMS.register("item_frame", PaintingItem::new);

    public static final DeferredHolder<Item, CameraItem> CAMERA = ITEMS.register("camera", CameraItem::new);
    public static final DeferredHolder<Item, PixelmonItem> FILM = ITEMS.register("film", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));

    /**
     * Items with their own class and no arguments are simply constructed, so their behaviour lives
     * entirely in those classes.
     */
    public static final DeferredHolder<Item, AbilityCapsuleItem> ABILITY_CAPSULE = ITEMS.register("ability_capsule", AbilityCapsuleItem::new);
    public static final DeferredHolder<Item, AbilityPatchItem> ABILITY_PATCH = ITEMS.register("ability_patch", AbilityPatchItem::new);
    public static final DeferredHolder<Item, ExpAllItem> EXP_ALL = ITEMS.register("exp_all", ExpAllItem::new);
    public static final DeferredHolder<Item, GracideaItem> GRACIDEA = ITEMS.register("gracidea", GracideaItem::new);
    public static final DeferredHolder<Item, PixelmonItem> REVEAL_GLASS = ITEMS.register("reveal_glass", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.UNCOMMON)));
    /**
     * The three repels differ only by the RepelItem.EnumRepel constant passed.
     */
    public static final DeferredHolder<Item, RepelItem> REPEL = ITEMS.register("repel", () -> new RepelItem(RepelItem.EnumRepel.REPEL));
    public static final DeferredHolder<Item, RepelItem> SUPER_REPEL = ITEMS.register("super_repel", () -> new RepelItem(RepelItem.EnumRepel.SUPER_REPEL));
    public static final DeferredHolder<Item, RepelItem> MAX_REPEL = ITEMS.register("max_repel", () -> new RepelItem(RepelItem.EnumRepel.MAX_REPEL));
    
    
    /**
     * Stacks to 1 with EPIC rarity and a forced enchantment glint via setHasEffect(true).
     */
    public static final DeferredHolder<Item, PixelmonItem> RED_CHAIN = ITEMS.register("red_chain", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)).setHasEffect(true));
    
    public static final DeferredHolder<Item, PorygonItem> PORYGON_PIECE = ITEMS.register("porygon_piece", PorygonItem::new);
    /**
     * Porygon parts stack to 8 with RARE rarity, smaller than the default 64.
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
     * Uses bare Item.Properties with no rarity call. Vanilla's default is COMMON, which matches
     * the parts that set it explicitly.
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
    public static final DeferredHolder<Item, MaxSoupItem> MAX_SOUP =  ITEMS.register("max_soup", MaxSoupItem::new);
    
    //Key Items
    public static final DeferredHolder<Item, KeyItem> KEY_STONE = ITEMS.register("key_stone", () -> new KeyItem(KeyItem.Type.KEY_STONE));
    public static final DeferredHolder<Item, KeyItem> WISHING_STAR = ITEMS.register("wishing_star", () -> new KeyItem(KeyItem.Type.WISHING_STAR));
    
    //Charms
    public static final DeferredHolder<Item, KeyItem> OVAL_CHARM = ITEMS.register("oval_charm", () -> new KeyItem(KeyItem.Type.OVAL_CHARM));
    public static final DeferredHolder<Item, KeyItem> SHINY_CHARM = ITEMS.register("shiny_charm", () -> new KeyItem(KeyItem.Type.SHINY_CHARM));
    public static final DeferredHolder<Item, KeyItem> EXP_CHARM = ITEMS.register("exp_charm", () -> new KeyItem(KeyItem.Type.EXP_CHARM));
    public static final DeferredHolder<Item, KeyItem> CATCHING_CHARM = ITEMS.register("catching_charm", () -> new KeyItem(KeyItem.Type.CATCHING_CHARM));
    public static final DeferredHolder<Item, KeyItem> MARK_CHARM = ITEMS.register("mark_charm", () -> new KeyItem(KeyItem.Type.MARK_CHARM));
    public static final DeferredHolder<Item, UIElementItem> UI_ELEMENT = ITEMS.register("ui_element", UIElementItem::new);
    
    
    //Running Items
    public static final DeferredHolder<Item, PixelmonBootsItem> NEW_RUNNING_BOOTS = ITEMS.register("new_running_boots",
    		() -> new PixelmonBootsItem(PixelmonItemTiers.NEW_RUNNING_ARMOR, ArmorItem.Type.BOOTS, true));
    public static final DeferredHolder<Item, PixelmonBootsItem> OLD_RUNNING_BOOTS = ITEMS.register("old_running_boots",
    		() -> new PixelmonBootsItem(PixelmonItemTiers.OLD_RUNNING_ARMOR, ArmorItem.Type.BOOTS, false));
    
    // Hammers
    public static final DeferredHolder<Item, HammerItem> WOOD_HAMMER = ITEMS.register("wood_hammer", () -> new HammerItem(Tiers.WOOD));
    /**
     * Vanilla tiers use HammerItem, except the netherite hammer, which uses GenericHammer.
     * beef_hammer reuses Tiers.NETHERITE with HammerItem.
     */
    public static final DeferredHolder<Item, HammerItem> STONE_HAMMER = ITEMS.register("stone_hammer", () -> new HammerItem(Tiers.STONE));
    public static final DeferredHolder<Item, HammerItem> IRON_HAMMER = ITEMS.register("iron_hammer", () -> new HammerItem(Tiers.IRON));
    public static final DeferredHolder<Item, HammerItem> GOLD_HAMMER = ITEMS.register("gold_hammer", () -> new HammerItem(Tiers.GOLD));
    public static final DeferredHolder<Item, HammerItem> DIAMOND_HAMMER = ITEMS.register("diamond_hammer", () -> new HammerItem(Tiers.DIAMOND));
    public static final DeferredHolder<Item, GenericHammer> NETHERITE_HAMMER = ITEMS.register("netherite_hammer", () -> new GenericHammer(Tiers.NETHERITE));
    public static final DeferredHolder<Item, HammerItem> BEEF_HAMMER = ITEMS.register("beef_hammer", () -> new HammerItem(Tiers.NETHERITE));
    /**
     * Aluminum, silver and platinum get full six-piece tool sets with HammerItem as the hammer.
     * From ruby onward, hammers switch to GenericHammer. The aluminum tools also answer to
     * aluminium names via the alias block.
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
     * Ruby, sapphire and crystal sets pass their own PixelmonItemTiers constant to each of the six
     * tool classes.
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
     * The ten evolution-stone tool sets follow: six pieces each, all using GenericHammer and the
     * tier named after the stone.
     */
    public static final DeferredHolder<Item, GenericHammer> FIRE_STONE_HAMMER = ITEMS.register("fire_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericAxe> FIRE_STONE_AXE = ITEMS.register("fire_stone_axe", () -> new GenericAxe(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericHoe> FIRE_STONE_HOE = ITEMS.register("fire_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericPickaxe> FIRE_STONE_PICKAXE = ITEMS.register("fire_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericShovel> FIRE_STONE_SHOVEL = ITEMS.register("fire_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.FIRESTONE));
    public static final DeferredHolder<Item, GenericSword> FIRE_STONE_SWORD = ITEMS.register("fire_stone_sword", () -> new GenericSword(PixelmonItemTiers.FIRESTONE));
    
    
    public static final DeferredHolder<Item, GenericHammer> WATER_STONE_HAMMER = ITEMS.register("water_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.WATERSTONE));
    public static final DeferredHolder<Item, GenericAxe> WATER_STONE_AXE = ITEMS.register("water_stone_axe", () -> new GenericAxe(PixelmonItemTiers.WATERSTONE));
    public static final DeferredHolder<Item, GenericHoe> WATER_STONE_HOE = ITEMS.register("water_stone_hoe", () -> new GenericHoe(PixelmonItemTiers.WATERSTONE));

   public static final DeferredHolder<Item, GenericPickaxe> WATER_STONE_PICKAXE = ITEMS.register("water_stone_pickaxe", () -> new GenericPickaxe(PixelmonItemTiers.WATERSTONE));
   public static final DeferredHolder<Item, GenericShovel> WATER_STONE_SHOVEL = ITEMS.register("water_stone_shovel", () -> new GenericShovel(PixelmonItemTiers.WATERSTONE));
   public static final DeferredHolder<Item, GenericSword> WATER_STONE_SWORD = ITEMS.register("water_stone_sword", () -> new GenericSword(PixelmonItemTiers.WATERSTONE));

   public static final DeferredHolder<Item, GenericHammer> LEAF_STONE_HAMMER = ITEMS.register("leaf_stone_hammer", () -> new GenericHammer(PixelmonItemTiers.LEAFSTONE));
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
    * The third argument is 15 for every aluminum piece. Silver passes 7, platinum 24 and the
    * remaining sets 33, a per-set value that GenericArmor receives with the tier and slot.
    */
   public static final DeferredHolder<Item, GenericArmor> ALUMINUM_HELMET = ITEMS.register("aluminum_helmet", () -> new GenericArmor(PixelmonItemTiers.ALUMINUM_ARMOR, ArmorItem.Type.HELMET, 15));
   public static final DeferredHolder<Item, GenericArmor> ALUMINUM_CHESTPLATE = ITEMS.register("aluminum_chestplate", () -> new GenericArmor(PixelmonItemTiers.ALUMINUM_ARMOR, ArmorItem.Type.CHESTPLATE, 15));
   public static final DeferredHolder<Item, GenericArmor> ALUMINUM_LEGGINGS = ITEMS.register("aluminum_leggings", () -> new GenericArmor(PixelmonItemTiers.ALUMINUM_ARMOR, ArmorItem.Type.LEGGINGS, 15));
   public static final DeferredHolder<Item, GenericArmor> ALUMINUM_BOOTS = ITEMS.register("aluminum_boots", () -> new GenericArmor(PixelmonItemTiers.ALUMINUM_ARMOR, ArmorItem.Type.BOOTS, 15));
   /**
    * Blank finals from here to POWER_ANKLET are assigned in the last static block. The sun stone
    * helmet is registered inline further down, so it enters the register before the rest of its
    * set.
    */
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
    * Lure casings are assigned in the last static block as no-argument LureCasingItems.
    */
   public static final DeferredHolder<Item, LureCasingItem> LURE_CASING_WEAK;
   public static final DeferredHolder<Item, LureCasingItem> LURE_CASING_STRONG;
   /**
    * Assigned in the last static block, where each choice item names the stat it affects.
    */
   public static final DeferredHolder<Item, ChoiceItem> CHOICE_BAND;
   public static final DeferredHolder<Item, ChoiceItem> CHOICE_SCARF;
   public static final DeferredHolder<Item, ChoiceItem> CHOICE_SPECS;
   public static final DeferredHolder<Item, MuscleBandItem> MUSCLE_BAND;
   public static final DeferredHolder<Item, EVAdjusting> MACHO_BRACE;
   public static final DeferredHolder<Item, EVAdjusting> POWER_WEIGHT;
   public static final DeferredHolder<Item, EVAdjusting> POWER_BRACER;
   public static final DeferredHolder<Item, EVAdjusting> POWER_BELT;
   public static final DeferredHolder<Item, EVAdjusting> POWER_LENS;
   public static final DeferredHolder<Item, EVAdjusting> POWER_BAND;
   public static final DeferredHolder<Item, EVAdjusting> POWER_ANKLET;

    // Old "aluminium" registry names resolve to the "aluminum" items
    static {
        // Runs in textual order between the aluminum boot and silver helmet initialisers and needs
        // only the ITEMS register, which exists by then. It adds thirteen aliases, one for each
        // aluminum-named item registered in this class.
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
     * Silver armor passes 7 as the third argument with SILVER_ARMOR as the tier.
     */
    public static final DeferredHolder<Item, GenericArmor> SILVER_HELMET = ITEMS.register("silver_helmet", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.HELMET, 7));
    public static final DeferredHolder<Item, GenericArmor> SILVER_CHESTPLATE = ITEMS.register("silver_chestplate", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.CHESTPLATE, 7));
    public static final DeferredHolder<Item, GenericArmor> SILVER_LEGGINGS = ITEMS.register("silver_leggings", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.LEGGINGS, 7));
    public static final DeferredHolder<Item, GenericArmor> SILVER_BOOTS = ITEMS.register("silver_boots", () -> new GenericArmor(PixelmonItemTiers.SILVER_ARMOR, ArmorItem.Type.BOOTS, 7));
    /**
     * Platinum armor passes 24, between silver's 7 and the 33 used by every later set.
     */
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
     * Plasma and Neo Plasma both use CRYSTAL_ARMOR, Galactic uses SILICON_ARMOR and Rocket uses
     * AMETHYST_ARMOR. Only the registry names separate the two plasma sets.
     */
    public static final DeferredHolder<Item, GenericArmor> PLASMA_HELMET = ITEMS.register("plasma_helmet", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> PLASMA_CHESTPLATE = ITEMS.register("plasma_chestplate", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> PLASMA_LEGGINGS = ITEMS.register("plasma_leggings", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    public static final DeferredHolder<Item, GenericArmor> PLASMA_BOOTS = ITEMS.register("plasma_boots", () -> new GenericArmor(PixelmonItemTiers.CRYSTAL_ARMOR, ArmorItem.Type.BOOTS, 33));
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

    /**
     * Evolution-stone armor sets pass the tier named after their stone and 33.
     */
    public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_HELMET = ITEMS.register("fire_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.HELMET, 33));
    public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_CHESTPLATE = ITEMS.register("fire_stone_chestplate", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.CHESTPLATE, 33));
    public static final DeferredHolder<Item, GenericArmor> FIRE_STONE_LEGGINGS = ITEMS.register("fire_stone_leggings", () -> new GenericArmor(PixelmonItemTiers.FIRESTONE_ARMOR, ArmorItem.Type.LEGGINGS, 33));
    /**
     * Only the boots of each evolution-stone set chain setEffect(new EvolutionStoneEffect()) and a
     * SpeedModifier(0.5f). Helmets, chestplates and leggings are plain GenericArmor.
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
    /**
     * The one sun stone piece registered inline. The chestplate, leggings and boots are assigned
     * in the last static block, so they are added to the register after everything declared
     * between here and there.
     */
    public static final DeferredHolder<Item, GenericArmor> SUN_STONE_HELMET = ITEMS.register("sun_stone_helmet", () -> new GenericArmor(PixelmonItemTiers.SUNSTONE_ARMOR, ArmorItem.Type.HELMET, 33));
    /**
     * TM holders are assigned in the last static block. createTMStackFor picks among TM_GEN9 down
     * to TM_GEN1 and TR_GEN8 by the move's class, so every generation it tests needs its holder
     * here.
     */
    public static final DeferredHolder<Item, TechnicalMoveItem> TM_GEN9;
    public static final DeferredHolder<Item, TechnicalMoveItem> TR_GEN8;
    public static final DeferredHolder<Item, TechnicalMoveItem> TM_GEN8;
    public static final DeferredHolder<Item, TechnicalMoveItem> TM_GEN7;
    public static final DeferredHolder<Item, TechnicalMoveItem> TM_GEN6;
    public static final DeferredHolder<Item, TechnicalMoveItem> TM_GEN5;
    public static final DeferredHolder<Item, TechnicalMoveItem> TM_GEN4;
    public static final DeferredHolder<Item, TechnicalMoveItem> TM_GEN3;
    public static final DeferredHolder<Item, TechnicalMoveItem> TM_GEN2;
    public static final DeferredHolder<Item, TechnicalMoveItem> TM_GEN1;
    /**
     * Blank TM and TR holders pair with the same TMType constants as the written ones above.
     */
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TM9_BLANK;
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TR8_BLANK;
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TM8_BLANK;
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TM_GEN7_BLANK;
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TM_GEN6_BLANK;
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TM_GEN5_BLANK;
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TM_GEN4_BLANK;
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TM_GEN3_BLANK;
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TM_GEN2_BLANK;
    public static final DeferredHolder<Item, BlankTechnicalMachineItem> TM_GEN1_BLANK;
    /**
     * Held items from here on are assigned in the last static block. Each pairs an EnumHeldItems
     * tag with its own class or with plain HeldItem.
     */
    public static final DeferredHolder<Item, HeldItem> LUCKY_EGG;
    public static final DeferredHolder<Item, HeldItem> EXP_SHARE;
    public static final DeferredHolder<Item, BerryJuiceItem> BERRY_JUICE;
    public static final DeferredHolder<Item, HeldItem> SOOTHE_BELL;
    public static final DeferredHolder<Item, HeldItem> SMOKE_BALL;
    public static final DeferredHolder<Item, WideLensItem> WIDE_LENS;
    public static final DeferredHolder<Item, LeftoversItem> LEFTOVERS;
    public static final DeferredHolder<Item, HeldItem> EVER_STONE;
    public static final DeferredHolder<Item, ShellBellItem> SHELL_BELL;
    public static final DeferredHolder<Item, RaiseStatItem> CELL_BATTERY;
    public static final DeferredHolder<Item, MetronomeItem> METRONOME;
    public static final DeferredHolder<Item, HeldItem> PRISM_SCALE;
    public static final DeferredHolder<Item, HeldItem> DUBIOUS_DISC;
    public static final DeferredHolder<Item, HeldItem> ELECTIRIZER;
    public static final DeferredHolder<Item, HeldItem> MAGMARIZER;
    public static final DeferredHolder<Item, HeldItem> PROTECTOR;
    public static final DeferredHolder<Item, HeldItem> UP_GRADE;
    public static final DeferredHolder<Item, HeldItem> DRAGON_SCALE;
    public static final DeferredHolder<Item, HeldItem> REAPER_CLOTH;
    public static final DeferredHolder<Item, HeldItem> OVAL_STONE;
    public static final DeferredHolder<Item, HeldItem> CLEANSE_TAG;
    public static final DeferredHolder<Item, HeavyDutyBootsItem> HEAVY_DUTY_BOOTS;
    public static final DeferredHolder<Item, HeldItem> BURN_DRIVE;
    public static final DeferredHolder<Item, HeldItem> CHILL_DRIVE;
    public static final DeferredHolder<Item, HeldItem> DOUSE_DRIVE;
    public static final DeferredHolder<Item, HeldItem> SHOCK_DRIVE;
    public static final DeferredHolder<Item, HeldItem> SACHET;
    public static final DeferredHolder<Item, HeldItem> WHIPPED_DREAM;
    public static final DeferredHolder<Item, HeldItem> DNA_SPLICERS;
    public static final DeferredHolder<Item, HeldItem> PRISON_BOTTLE;
    public static final DeferredHolder<Item, HeldItem> METEORITE;
    public static final DeferredHolder<Item, HeldItem> N_LUNARIZER;
    public static final DeferredHolder<Item, HeldItem> N_SOLARIZER;
    public static final DeferredHolder<Item, HeldItem> REINS_OF_UNITY;
    /**
     * The type-enhancing items are assigned later, each with its own EnumTypeEnhancingItems
     * constant and one Type.
     */
    public static final DeferredHolder<Item, TypeEnhancingItems> BLACK_BELT;
    public static final DeferredHolder<Item, TypeEnhancingItems> BLACK_GLASSES;
    public static final DeferredHolder<Item, TypeEnhancingItems> CHARCOAL;
    public static final DeferredHolder<Item, TypeEnhancingItems> DRAGON_FANG;
    public static final DeferredHolder<Item, TypeEnhancingItems> HARD_STONE;
    public static final DeferredHolder<Item, TypeEnhancingItems> MAGNET;
    public static final DeferredHolder<Item, TypeEnhancingItems> METAL_COAT;
    public static final DeferredHolder<Item, TypeEnhancingItems> MIRACLE_SEED;
    public static final DeferredHolder<Item, TypeEnhancingItems> MYSTIC_WATER;
    public static final DeferredHolder<Item, TypeEnhancingItems> FAIRY_WAND;
    public static final DeferredHolder<Item, TypeEnhancingItems> NEVER_MELT_ICE;
    public static final DeferredHolder<Item, TypeEnhancingItems> POISON_BARB;
    public static final DeferredHolder<Item, TypeEnhancingItems> SHARP_BEAK;
    public static final DeferredHolder<Item, TypeEnhancingItems> SILK_SCARF;
    public static final DeferredHolder<Item, TypeEnhancingItems> SILVER_POWDER;
    public static final DeferredHolder<Item, TypeEnhancingItems> SOFT_SAND;
    public static final DeferredHolder<Item, TypeEnhancingItems> SPELL_TAG;
    public static final DeferredHolder<Item, TypeEnhancingItems> TWISTED_SPOON;
    /**
     * Incenses are assigned later. Several reuse classes of other held items, which is why their
     * holder types vary.
     */
    public static final DeferredHolder<Item, LaggingTailItem> FULL_INCENSE;
    public static final DeferredHolder<Item, BrightPowderItem> LAX_INCENSE;
    public static final DeferredHolder<Item, AmuletCoinItem> LUCK_INCENSE;
    public static final DeferredHolder<Item, IncensePowerIncreaseItem> ODD_INCENSE;
    public static final DeferredHolder<Item, HeldItem> PURE_INCENSE;
    public static final DeferredHolder<Item, IncensePowerIncreaseItem> ROCK_INCENSE;
    public static final DeferredHolder<Item, IncensePowerIncreaseItem> ROSE_INCENSE;
    public static final DeferredHolder<Item, IncensePowerIncreaseItem> SEA_INCENSE;
    public static final DeferredHolder<Item, IncensePowerIncreaseItem> WAVE_INCENSE;
    /**
     * Terrain seeds are assigned later, each naming a Terrain and the stat it affects.
     */
    public static final DeferredHolder<Item, TerrainSeedItem> ELECTRIC_SEED;
    public static final DeferredHolder<Item, TerrainSeedItem> GRASSY_SEED;
    public static final DeferredHolder<Item, TerrainSeedItem> MISTY_SEED;
    public static final DeferredHolder<Item, TerrainSeedItem> PSYCHIC_SEED;
    public static final DeferredHolder<Item, KingsRockItem> KINGS_ROCK;
    public static final DeferredHolder<Item, RazorFangItem> RAZOR_FANG;
    public static final DeferredHolder<Item, RazorClawItem> RAZOR_CLAW;
    public static final DeferredHolder<Item, RaiseStatItem> ABSORB_BULB;
    public static final DeferredHolder<Item, LifeOrbItem> LIFE_ORB;
    public static final DeferredHolder<Item, FocusSashItem> FOCUS_SASH;
    public static final DeferredHolder<Item, FocusBandItem> FOCUS_BAND;
    public static final DeferredHolder<Item, ScopeLensItem> SCOPE_LENS;
    public static final DeferredHolder<Item, AirBalloonItem> AIR_BALLOON;
    public static final DeferredHolder<Item, RockyHelmetItem> ROCKY_HELMET;
    public static final DeferredHolder<Item, HeldItem> SHED_SHELL;
    public static final DeferredHolder<Item, PowerHerbItem> POWER_HERB;
    public static final DeferredHolder<Item, RedCardItem> RED_CARD;
    public static final DeferredHolder<Item, ExpertBeltItem> EXPERT_BELT;
    public static final DeferredHolder<Item, HeldItem> LIGHT_CLAY;
    public static final DeferredHolder<Item, MentalHerbItem> MENTAL_HERB;
    public static final DeferredHolder<Item, QuickClawItem> QUICK_CLAW;
    public static final DeferredHolder<Item, WhiteHerbItem> WHITE_HERB;
    public static final DeferredHolder<Item, HeldItem> BIG_ROOT;
    public static final DeferredHolder<Item, ZoomLensItem> ZOOM_LENS;
    public static final DeferredHolder<Item, EjectButtonItem> EJECT_BUTTON;
    public static final DeferredHolder<Item, EjectPackItem> EJECT_PACK;
    public static final DeferredHolder<Item, ThroatSprayItem> THROAT_SPRAY;
    public static final DeferredHolder<Item, HeldItem> BINDING_BAND;
    public static final DeferredHolder<Item, IronBallItem> IRON_BALL;
    public static final DeferredHolder<Item, HeldItem> GRIP_CLAW;
    public static final DeferredHolder<Item, FloatStoneItem> FLOAT_STONE;
    public static final DeferredHolder<Item, RingTargetItem> RING_TARGET;
    public static final DeferredHolder<Item, EvioliteItem> EVIOLITE;
    public static final DeferredHolder<Item, SoulDewItem> SOUL_DEW;
    public static final DeferredHolder<Item, DestinyKnotItem> DESTINY_KNOT;
    public static final DeferredHolder<Item, ToxicOrbItem> TOXIC_ORB;
    public static final DeferredHolder<Item, FlameOrbItem> FLAME_ORB;
    public static final DeferredHolder<Item, StickyBarbItem> STICKY_BARB;
    public static final DeferredHolder<Item, RoomServiceItem> ROOM_SERVICE;
    public static final DeferredHolder<Item, BlackSludgeItem> BLACK_SLUDGE;
    public static final DeferredHolder<Item, AssaultVestItem> ASSAULT_VEST;
    public static final DeferredHolder<Item, SafetyGogglesItem> SAFETY_GOGGLES;
    public static final DeferredHolder<Item, WeaknessPolicyItem> WEAKNESS_POLICY;
    public static final DeferredHolder<Item, BlunderPolicyItem> BLUNDER_POLICY;
    public static final DeferredHolder<Item, ProtectivePadsItem> PROTECTIVE_PADS;
    public static final DeferredHolder<Item, HeldItem> TERRAIN_EXTENDER;
    public static final DeferredHolder<Item, HeldItem> ADRENALINE_ORB;
    public static final DeferredHolder<Item, RustedSwordItem> RUSTED_SWORD;
    public static final DeferredHolder<Item, RustedShieldItem> RUSTED_SHIELD;
    public static final DeferredHolder<Item, BoosterEnergyItem> BOOSTER_ENERGY;
    public static final DeferredHolder<Item, OgerponMaskItem> TEAL_MASK;
    public static final DeferredHolder<Item, OgerponMaskItem> WELLSPRING_MASK;
    public static final DeferredHolder<Item, OgerponMaskItem> HEARTHFLAME_MASK;
    public static final DeferredHolder<Item, OgerponMaskItem> CORNERSTONE_MASK;
    public static final DeferredHolder<Item, HeldItem> DAMP_ROCK;
    public static final DeferredHolder<Item, HeldItem> HEAT_ROCK;
    public static final DeferredHolder<Item, HeldItem> ICY_ROCK;
    public static final DeferredHolder<Item, HeldItem> SMOOTH_ROCK;
    public static final DeferredHolder<Item, BrightPowderItem> BRIGHT_POWDER;
    public static final DeferredHolder<Item, LaggingTailItem> LAGGING_TAIL;
    public static final DeferredHolder<Item, MuscleBandItem> WISE_GLASSES;
    /**
     * Orbs, crystals and similar form items are assigned later with species references that are
     * resolved when the item uses them.
     */
    public static final DeferredHolder<Item, OrbItem> RED_ORB;
    public static final DeferredHolder<Item, OrbItem> BLUE_ORB;
    public static final DeferredHolder<Item, TimespaceOrbItem> ADAMANT_ORB;
    public static final DeferredHolder<Item, TimespaceOrbItem> LUSTROUS_ORB;
    public static final DeferredHolder<Item, TimespaceOrbItem> GRISEOUS_ORB;
    public static final DeferredHolder<Item, OriginFormItem> ADAMANT_CRYSTAL;
    public static final DeferredHolder<Item, OriginFormItem> LUSTROUS_GLOBE;
    public static final DeferredHolder<Item, OriginFormItem> GRISEOUS_CORE;
    public static final DeferredHolder<Item, AmuletCoinItem> AMULET_COIN;
    public static final DeferredHolder<Item, DeepSeaToothScaleItem> DEEP_SEA_SCALE;
    public static final DeferredHolder<Item, DeepSeaToothScaleItem> DEEP_SEA_TOOTH;
    public static final DeferredHolder<Item, RaiseStatItem> LUMINOUS_MOSS;
    public static final DeferredHolder<Item, RaiseStatItem> SNOWBALL;
    public static final DeferredHolder<Item, StatEnhancingItems> THICK_CLUB;
    public static final DeferredHolder<Item, DittoEnhancingItem> QUICK_POWDER;
    public static final DeferredHolder<Item, DittoEnhancingItem> METAL_POWDER;
    public static final DeferredHolder<Item, CritEnhancingItem> LUCKY_PUNCH;
    public static final DeferredHolder<Item, StatEnhancingItems> LIGHT_BALL;
    public static final DeferredHolder<Item, PunchingGloveItem> PUNCHING_GLOVE;
    public static final DeferredHolder<Item, HeldItem> LOADED_DICE;
    public static final DeferredHolder<Item, HeldItem> LEADERS_CREST;
    public static final DeferredHolder<Item, CovertCloakItem> COVERT_CLOAK;
    public static final DeferredHolder<Item, HeldItem> ABILITY_SHIELD;
    public static final DeferredHolder<Item, UtilityUmbrellaItem> UTILITY_UMBRELLA;
    public static final DeferredHolder<Item, ClearAmuletItem> CLEAR_AMULET;
    /**
     * Drink potions are assigned later with flat HealFixed amounts.
     */
    public static final DeferredHolder<Item, PotionItem> KOMALA_COFFEE;
    public static final DeferredHolder<Item, PotionItem> TAPU_COCOA;
    public static final DeferredHolder<Item, PotionItem> PINAP_JUICE;
    public static final DeferredHolder<Item, PotionItem> ROSERADE_TEA;
    public static final DeferredHolder<Item, PotionItem> SKITTY_SMOOTHIE;
    public static final DeferredHolder<Item, PotionItem> SWEET_HEART;
    public static final DeferredHolder<Item, ExpCandyItem> RARE_SODA;
    public static final DeferredHolder<Item, ExpCandyItem> ULTRA_RARE_SODA;
    /**
     * Juices are assigned later, each naming one BattleStatsType.
     */
    public static final DeferredHolder<Item, JuiceShoppeItem> BLUE_JUICE;
    public static final DeferredHolder<Item, JuiceShoppeItem> RED_JUICE;
    public static final DeferredHolder<Item, JuiceShoppeItem> PINK_JUICE;
    public static final DeferredHolder<Item, JuiceShoppeItem> PURPLE_JUICE;
    public static final DeferredHolder<Item, JuiceShoppeItem> YELLOW_JUICE;
    public static final DeferredHolder<Item, JuiceShoppeItem> GREEN_JUICE;
    public static final DeferredHolder<Item, PixelmonItem> COLORFUL_SHAKE;
    public static final DeferredHolder<Item, PixelmonItem> PERILOUS_SOUP;
    public static final DeferredHolder<Item, PixelmonItem> ARMORITE_ORE;
    public static final DeferredHolder<Item, PixelmonItem> DYNITE_ORE;
    public static final DeferredHolder<Item, PixelmonItem> WISHING_PIECE;
    public static final DeferredHolder<Item, PixelmonItem> WATERDUDE_WISHING_PIECE;
    /**
     * Tumblestones are assigned later with an AWT Color, and the raw forms pass an extra flag.
     */
    public static final DeferredHolder<Item, TumblestoneItem> TUMBLESTONE;
    public static final DeferredHolder<Item, TumblestoneItem> SKY_TUMBLESTONE;
    public static final DeferredHolder<Item, TumblestoneItem> BLACK_TUMBLESTONE;
    public static final DeferredHolder<Item, TumblestoneItem> RAW_TUMBLESTONE;
    public static final DeferredHolder<Item, TumblestoneItem> RAW_SKY_TUMBLESTONE;
    public static final DeferredHolder<Item, TumblestoneItem> RAW_BLACK_TUMBLESTONE;
    public static final DeferredHolder<Item, PixelmonItem> LINKING_CORD;
    /**
     * Ultra Space boats, chest boats and signs are assigned later. The signs fall back to vanilla
     * jungle sign blocks when their own block holders are unbound.
     */
    public static final DeferredHolder<Item, PixelmonBoatItem> ULTRA_JUNGLE_BOAT;
    public static final DeferredHolder<Item, PixelmonChestBoatItem> ULTRA_JUNGLE_CHEST_BOAT;
    public static final DeferredHolder<Item, SignItem> ULTRA_JUNGLE_SIGN;
    public static final DeferredHolder<Item, PixelmonBoatItem> ULTRA_GINKGO_BOAT;
    public static final DeferredHolder<Item, PixelmonChestBoatItem> ULTRA_GINKGO_CHEST_BOAT;
    public static final DeferredHolder<Item, SignItem> ULTRA_GINKGO_SIGN;
    public static final DeferredHolder<Item, PixelmonBoatItem> ULTRA_ELM_BOAT;
    public static final DeferredHolder<Item, PixelmonChestBoatItem> ULTRA_ELM_CHEST_BOAT;
    public static final DeferredHolder<Item, SignItem> ULTRA_ELM_SIGN;
    public static final DeferredHolder<Item, PixelmonItem> BLACK_AUGURITE;
    public static final DeferredHolder<Item, PixelmonItem> PEAT_BLOCK;
    public static final DeferredHolder<Item, BallBaseItem> SILVER_BASE;
    public static final DeferredHolder<Item, TeleporterItem> ULTRA_SPACE_TELEPORTER;
    public static final DeferredHolder<Item, TeleporterItem> DROWNED_WORLD_TELEPORTER;
    /**
     * Assigned in the last static block as a new ArrayList of holders. Unlike the lure and mint
     * lists, it is filled with DeferredHolders at class load, so its size is known before
     * registration runs.
     */
    public static final List<DeferredHolder<Item, Item>> MUSIC_DISCS;
    public static final DeferredHolder<Item, Item> POKE_CENTER_MUSIC_DISC;
    public static final DeferredHolder<Item, Item> ULTRA_SPACE_MUSIC_DISC;
    public static final DeferredHolder<Item, QuestItem> ESCAPE_ROPE;
    public static final DeferredHolder<Item, PixelmonItem> AUSPICIOUS_ARMOR;
    public static final DeferredHolder<Item, PixelmonItem> MALICIOUS_ARMOR;
    public static final DeferredHolder<Item, MirrorHerbItem> MIRROR_HERB;
    /**
     * Assigned later as a no-argument NoItem.
     */
    public static final DeferredHolder<Item, NoItem> NO_ITEM;
    /**
     * Gems are assigned later, one GemsItem per Type.
     */
    public static final DeferredHolder<Item, GemsItem> NORMAL_GEM;
    public static final DeferredHolder<Item, GemsItem> FIRE_GEM;
    public static final DeferredHolder<Item, GemsItem> WATER_GEM;
    public static final DeferredHolder<Item, GemsItem> ELECTRIC_GEM;
    public static final DeferredHolder<Item, GemsItem> GRASS_GEM;
    public static final DeferredHolder<Item, GemsItem> ICE_GEM;
    public static final DeferredHolder<Item, GemsItem> FIGHTING_GEM;
    public static final DeferredHolder<Item, GemsItem> POISON_GEM;
    public static final DeferredHolder<Item, GemsItem> GROUND_GEM;
    public static final DeferredHolder<Item, GemsItem> FLYING_GEM;
    public static final DeferredHolder<Item, GemsItem> PSYCHIC_GEM;
    public static final DeferredHolder<Item, GemsItem> BUG_GEM;
    public static final DeferredHolder<Item, GemsItem> ROCK_GEM;
    public static final DeferredHolder<Item, GemsItem> GHOST_GEM;
    public static final DeferredHolder<Item, GemsItem> DRAGON_GEM;
    public static final DeferredHolder<Item, GemsItem> DARK_GEM;
    public static final DeferredHolder<Item, GemsItem> STEEL_GEM;
    public static final DeferredHolder<Item, GemsItem> FAIRY_GEM;
    /**
     * Every mail design has a closed holder and an open holder. The last static block registers
     * the closed one first because the open one's supplier reads it.
     */
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_AIR_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_AIR;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BLOOM_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BLOOM;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRICK_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRICK;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRIDGED_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRIDGED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRIDGEM_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRIDGEM;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRIDGES_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRIDGES;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRIDGEV_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BRIDGEV;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BUBBLE_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_BUBBLE;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_DREAM_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_DREAM;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_FAB_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_FAB;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_FAVORED_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_FAVORED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_FLAME_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_FLAME;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_GLITTER_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_GLITTER;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_GRASS_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_GRASS;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_GREET_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_GREET;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_HEART_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_HEART;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_INQUIRY_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_INQUIRY;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_LIKE_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_LIKE;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_MECH_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_MECH;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_MOSAIC_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_MOSAIC;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_ORANGE_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_ORANGE;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_REPLY_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_REPLY;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_RETRO_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_RETRO;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_RSVP_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_RSVP;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_SNOW_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_SNOW;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_SPACE_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_SPACE;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_STEEL_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_STEEL;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_THANKS_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_THANKS;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_WAVE_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_WAVE;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_WOOD_CLOSED;
    public static final DeferredHolder<Item, MailItem> POKE_MAIL_WOOD;
    /**
     * Lures are assigned later. Each supplier also files its lure in WEAK_LURES or STRONG_LURES.
     */
    public static final DeferredHolder<Item, LureItem> LURE_NORMAL_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_NORMAL_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_FIRE_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_FIRE_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_WATER_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_WATER_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_ELECTRIC_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_ELECTRIC_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_GRASS_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_GRASS_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_ICE_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_ICE_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_FIGHTING_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_FIGHTING_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_POISON_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_POISON_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_GROUND_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_GROUND_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_FLYING_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_FLYING_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_PSYCHIC_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_PSYCHIC_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_BUG_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_BUG_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_ROCK_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_ROCK_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_GHOST_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_GHOST_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_DRAGON_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_DRAGON_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_DARK_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_DARK_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_STEEL_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_STEEL_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_FAIRY_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_FAIRY_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_SHINY_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_SHINY_STRONG;
    public static final DeferredHolder<Item, LureItem> LURE_HA_WEAK;
    public static final DeferredHolder<Item, LureItem> LURE_HA_STRONG;
    /**
     * Mints are assigned later. Each supplier also adds its mint to the private MINTS list.
     */
    public static final DeferredHolder<Item, MintItem> MINT_HARDY;
    public static final DeferredHolder<Item, MintItem> MINT_SERIOUS;
    public static final DeferredHolder<Item, MintItem> MINT_DOCILE;
    public static final DeferredHolder<Item, MintItem> MINT_BASHFUL;
    public static final DeferredHolder<Item, MintItem> MINT_QUIRKY;
    public static final DeferredHolder<Item, MintItem> MINT_LONELY;
    public static final DeferredHolder<Item, MintItem> MINT_BRAVE;
    public static final DeferredHolder<Item, MintItem> MINT_ADAMANT;
    public static final DeferredHolder<Item, MintItem> MINT_NAUGHTY;
    public static final DeferredHolder<Item, MintItem> MINT_BOLD;
    public static final DeferredHolder<Item, MintItem> MINT_RELAXED;
    public static final DeferredHolder<Item, MintItem> MINT_IMPISH;
    public static final DeferredHolder<Item, MintItem> MINT_LAX;
    public static final DeferredHolder<Item, MintItem> MINT_TIMID;
    public static final DeferredHolder<Item, MintItem> MINT_HASTY;
    public static final DeferredHolder<Item, MintItem> MINT_JOLLY;
    public static final DeferredHolder<Item, MintItem> MINT_NAIVE;
    public static final DeferredHolder<Item, MintItem> MINT_MODEST;
    public static final DeferredHolder<Item, MintItem> MINT_MILD;
    public static final DeferredHolder<Item, MintItem> MINT_QUIET;
    public static final DeferredHolder<Item, MintItem> MINT_RASH;
    public static final DeferredHolder<Item, MintItem> MINT_CALM;
    public static final DeferredHolder<Item, MintItem> MINT_GENTLE;
    public static final DeferredHolder<Item, MintItem> MINT_SASSY;
    public static final DeferredHolder<Item, MintItem> MINT_CAREFUL;
    /**
     * HMs are assigned later with a move name and a number from 1 to 10.
     */
    public static final DeferredHolder<Item, HMItem> HM1;
    public static final DeferredHolder<Item, HMItem> HM2;
    public static final DeferredHolder<Item, HMItem> HM3;
    public static final DeferredHolder<Item, HMItem> HM4;
    public static final DeferredHolder<Item, HMItem> HM5;
    public static final DeferredHolder<Item, HMItem> HM6;
    public static final DeferredHolder<Item, HMItem> HM7;
    public static final DeferredHolder<Item, HMItem> HM8;
    public static final DeferredHolder<Item, HMItem> HM9;
    public static final DeferredHolder<Item, HMItem> HM10;
    /**
     * Berry wood boats, chest boats and signs are assigned later. These signs read their blocks
     * with get() and have no vanilla fallback.
     */
    public static final DeferredHolder<Item, PixelmonBoatItem> YELLOW_BERRY_WOOD_BOAT;
    public static final DeferredHolder<Item, PixelmonChestBoatItem> YELLOW_BERRY_WOOD_CHEST_BOAT;
    public static final DeferredHolder<Item, SignItem> YELLOW_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Item, PixelmonBoatItem> PINK_BERRY_WOOD_BOAT;
    public static final DeferredHolder<Item, PixelmonChestBoatItem> PINK_BERRY_WOOD_CHEST_BOAT;
    public static final DeferredHolder<Item, SignItem> PINK_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Item, PixelmonBoatItem> PURPLE_BERRY_WOOD_BOAT;
    public static final DeferredHolder<Item, PixelmonChestBoatItem> PURPLE_BERRY_WOOD_CHEST_BOAT;
    public static final DeferredHolder<Item, SignItem> PURPLE_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Item, PixelmonBoatItem> BLUE_BERRY_WOOD_BOAT;
    public static final DeferredHolder<Item, PixelmonChestBoatItem> BLUE_BERRY_WOOD_CHEST_BOAT;
    public static final DeferredHolder<Item, SignItem> BLUE_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Item, PixelmonBoatItem> GREEN_BERRY_WOOD_BOAT;
    public static final DeferredHolder<Item, PixelmonChestBoatItem> GREEN_BERRY_WOOD_CHEST_BOAT;
    public static final DeferredHolder<Item, SignItem> GREEN_BERRY_WOOD_SIGN;
    public static final DeferredHolder<Item, PixelmonBoatItem> RED_BERRY_WOOD_BOAT;
    public static final DeferredHolder<Item, PixelmonChestBoatItem> RED_BERRY_WOOD_CHEST_BOAT;
    public static final DeferredHolder<Item, SignItem> RED_BERRY_WOOD_SIGN;
    /**
     * Poke bags are assigned later, one per DyeColor, sixteen in all.
     */
    public static final DeferredHolder<Item, PokeBagItem> WHITE_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> ORANGE_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> MAGENTA_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> LIGHT_BLUE_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> YELLOW_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> LIME_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> PINK_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> GRAY_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> LIGHT_GRAY_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> CYAN_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> PURPLE_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> BLUE_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> BROWN_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> GREEN_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> RED_POKE_BAG;
    public static final DeferredHolder<Item, PokeBagItem> BLACK_POKE_BAG;
    /**
     * Gym sign items are assigned later with a DyeColor and the matching block from
     * BlockRegistration.
     */
    public static final DeferredHolder<Item, GymSignItem> WHITE_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> ORANGE_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> MAGENTA_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> LIGHT_BLUE_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> YELLOW_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> LIME_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> PINK_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> GRAY_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> LIGHT_GRAY_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> CYAN_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> PURPLE_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> BLUE_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> BROWN_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> GREEN_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> RED_GYM_SIGN;
    public static final DeferredHolder<Item, GymSignItem> BLACK_GYM_SIGN;
    /**
     * Banner pattern items are assigned later, each with a tag from PixelmonBannerPatternTags.
     */
    public static final DeferredHolder<Item, BannerPatternItem> COMMON_BANNER_PATTERN;
    public static final DeferredHolder<Item, BannerPatternItem> LOGO_BANNER_PATTERN;
    public static final DeferredHolder<Item, BannerPatternItem> POKEBALL_BANNER_PATTERN;
    public static final DeferredHolder<Item, BannerPatternItem> SPECIAL_BANNER_PATTERN;
    public static final DeferredHolder<Item, BannerPatternItem> TYPES_BANNER_PATTERN;
    public static final DeferredHolder<Item, BannerPatternItem> VILLAIN_TEAMS_BANNER_PATTERN;

    static {
        // This block assigns every blank final declared above. Java requires each to be assigned
        // exactly once before class initialisation ends. The order of the register calls here is
        // also the order in which these entries join ITEMS, after all earlier field initialisers.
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

        // Weak and strong casings are both no-argument LureCasingItems and differ only by registry
        // name.
        LURE_CASING_WEAK = ITEMS.register("lure_casing_weak", LureCasingItem::new);
        LURE_CASING_STRONG = ITEMS.register("lure_casing_strong", LureCasingItem::new);

        // ChoiceItem takes the stat it boosts: ATTACK for the band, SPEED for the scarf and
        // SPECIAL_ATTACK for the specs.
        CHOICE_BAND = ITEMS.register("choice_band", () -> new ChoiceItem(BattleStatsType.ATTACK));
        CHOICE_SCARF = ITEMS.register("choice_scarf", () -> new ChoiceItem(BattleStatsType.SPEED));
        CHOICE_SPECS = ITEMS.register("choice_specs", () -> new ChoiceItem(BattleStatsType.SPECIAL_ATTACK));
        // MuscleBandItem takes an AttackCategory and its held-item tag. Wise Glasses later reuses
        // the class with SPECIAL.
        MUSCLE_BAND = ITEMS.register("muscle_band", () -> new MuscleBandItem(AttackCategory.PHYSICAL, EnumHeldItems.muscleband));
        // Macho Brace passes BattleStatsType.NONE, while the six power items each name one stat in
        // the usual six-stat order.
        MACHO_BRACE = ITEMS.register("macho_brace", () -> new EVAdjusting(BattleStatsType.NONE));
        POWER_WEIGHT = ITEMS.register("power_weight", () -> new EVAdjusting(BattleStatsType.HP));
        POWER_BRACER = ITEMS.register("power_bracer", () -> new EVAdjusting(BattleStatsType.ATTACK));
        POWER_BELT = ITEMS.register("power_belt", () -> new EVAdjusting(BattleStatsType.DEFENSE));
        POWER_LENS = ITEMS.register("power_lens", () -> new EVAdjusting(BattleStatsType.SPECIAL_ATTACK));
        POWER_BAND = ITEMS.register("power_band", () -> new EVAdjusting(BattleStatsType.SPECIAL_DEFENSE));
        POWER_ANKLET = ITEMS.register("power_anklet", () -> new EVAdjusting(BattleStatsType.SPEED));
        // TMType ties each TechnicalMoveItem to its generation. TR8 is a separate constant from
        // TM8, so generation-8 records and machines are distinct items, matching the two branches
        // in createTMStackFor.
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
        // Each blank uses the same TMType as its written counterpart, so there is one blank per
        // written TM or TR item.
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
        // Plain held items pair an EnumHeldItems tag with Item.Properties where only rarity is
        // set. Their behaviour is keyed off the tag rather than a dedicated class.
        LUCKY_EGG = ITEMS.register("lucky_egg", () -> new HeldItem(EnumHeldItems.luckyEgg, new Item.Properties().rarity(Rarity.RARE)));
        EXP_SHARE = ITEMS.register("exp_share", () -> new HeldItem(EnumHeldItems.expShare, new Item.Properties().rarity(Rarity.RARE)));
        // Berry juice chains setDrink() on the new item after building its food properties:
        // nutrition 4 and saturation modifier 0.2f.
        BERRY_JUICE = ITEMS.register("berry_juice", () -> new BerryJuiceItem(food(f -> f.nutrition(4).saturationModifier(0.2f)).rarity(Rarity.COMMON)).setDrink());
        SOOTHE_BELL = ITEMS.register("soothe_bell", () -> new HeldItem(EnumHeldItems.sootheBell, new Item.Properties().rarity(Rarity.RARE)));
        SMOKE_BALL = ITEMS.register("smoke_ball", () -> new HeldItem(EnumHeldItems.smokeBall, new Item.Properties().rarity(Rarity.COMMON)));
        WIDE_LENS = ITEMS.register("wide_lens", WideLensItem::new);
        LEFTOVERS = ITEMS.register("leftovers", LeftoversItem::new);
        EVER_STONE = ITEMS.register("ever_stone", () -> new HeldItem(EnumHeldItems.everStone, new Item.Properties().rarity(Rarity.UNCOMMON)));
        SHELL_BELL = ITEMS.register("shell_bell", ShellBellItem::new);
        // RaiseStatItem takes the held-item tag, the stat it raises and a Type, here Attack on
        // Electric. Absorb Bulb, Luminous Moss and Snowball below use the same three-argument
        // form.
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
        // All four drives share EnumHeldItems.drive and EPIC rarity, so only the registry name
        // separates them in this class.
        BURN_DRIVE = ITEMS.register("burn_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().rarity(Rarity.EPIC)));
        CHILL_DRIVE = ITEMS.register("chill_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().rarity(Rarity.EPIC)));
        DOUSE_DRIVE = ITEMS.register("douse_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().rarity(Rarity.EPIC)));
        SHOCK_DRIVE = ITEMS.register("shock_drive", () -> new HeldItem(EnumHeldItems.drive, new Item.Properties().rarity(Rarity.EPIC)));
        SACHET = ITEMS.register("sachet", () -> new HeldItem(EnumHeldItems.sachet, new Item.Properties().rarity(Rarity.UNCOMMON)));
        WHIPPED_DREAM = ITEMS.register("whipped_dream", () -> new HeldItem(EnumHeldItems.whippedDream, new Item.Properties().rarity(Rarity.UNCOMMON)));
        // These six form items are plain HeldItems tagged EnumHeldItems.other with EPIC rarity,
        // like the flavour berries' tag.
        DNA_SPLICERS = ITEMS.register("dna_splicers", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        PRISON_BOTTLE = ITEMS.register("prison_bottle", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        METEORITE = ITEMS.register("meteorite", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        N_LUNARIZER = ITEMS.register("n_lunarizer", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        N_SOLARIZER = ITEMS.register("n_solarizer", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        REINS_OF_UNITY = ITEMS.register("reins_of_unity", () -> new HeldItem(EnumHeldItems.other, new Item.Properties().rarity(Rarity.EPIC)));
        // Each type-enhancing item passes its EnumTypeEnhancingItems constant and one Type,
        // eighteen in all, one per type.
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
        // Full, Lax and Luck Incense reuse the classes of Lagging Tail, Bright Powder and Amulet
        // Coin, each passing EnumHeldItems.incense instead of that item's own tag.
        FULL_INCENSE = ITEMS.register("full_incense", () -> new LaggingTailItem(EnumHeldItems.incense));
        LAX_INCENSE = ITEMS.register("lax_incense", () -> new BrightPowderItem(EnumHeldItems.incense));
        LUCK_INCENSE = ITEMS.register("luck_incense", () -> new AmuletCoinItem(EnumHeldItems.incense));
        // IncensePowerIncreaseItem pairs an IncenseType with the Type it boosts.
        ODD_INCENSE = ITEMS.register("odd_incense", () -> new IncensePowerIncreaseItem(IncenseType.ODD, Type.PSYCHIC));
        PURE_INCENSE = ITEMS.register("pure_incense", () -> new HeldItem(EnumHeldItems.incense, new Item.Properties().rarity(Rarity.UNCOMMON)));
        ROCK_INCENSE = ITEMS.register("rock_incense", () -> new IncensePowerIncreaseItem(IncenseType.ROCK, Type.ROCK));
        ROSE_INCENSE = ITEMS.register("rose_incense", () -> new IncensePowerIncreaseItem(IncenseType.ROSE, Type.GRASS));
        SEA_INCENSE = ITEMS.register("sea_incense", () -> new IncensePowerIncreaseItem(IncenseType.SEA, Type.WATER));
        // Sea and Wave Incense both boost WATER and differ only by IncenseType.
        WAVE_INCENSE = ITEMS.register("wave_incense", () -> new IncensePowerIncreaseItem(IncenseType.WAVE, Type.WATER));
        // Electric and Grassy Seeds pair with DEFENSE, while Misty and Psychic Seeds pair with
        // SPECIAL_DEFENSE.
        ELECTRIC_SEED = ITEMS.register("electric_seed", () -> new TerrainSeedItem(Terrain.ELECTRIC, BattleStatsType.DEFENSE));
        GRASSY_SEED = ITEMS.register("grassy_seed", () -> new TerrainSeedItem(Terrain.GRASSY, BattleStatsType.DEFENSE));
        MISTY_SEED = ITEMS.register("misty_seed", () -> new TerrainSeedItem(Terrain.MISTY, BattleStatsType.SPECIAL_DEFENSE));
        PSYCHIC_SEED = ITEMS.register("psychic_seed", () -> new TerrainSeedItem(Terrain.PSYCHIC, BattleStatsType.SPECIAL_DEFENSE));
        // No-argument held items from here on keep all their data in their own classes.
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
        // Bright Powder and Lagging Tail pass their own tags to the classes that the lax and full
        // incenses reuse above.
        BRIGHT_POWDER = ITEMS.register("bright_powder", () -> new BrightPowderItem(EnumHeldItems.brightPowder));
        LAGGING_TAIL = ITEMS.register("lagging_tail", () -> new LaggingTailItem(EnumHeldItems.laggingTail));
        // Reuses MuscleBandItem with AttackCategory.SPECIAL, the counterpart to Muscle Band's
        // PHYSICAL.
        WISE_GLASSES = ITEMS.register("wise_glasses", () -> new MuscleBandItem(AttackCategory.SPECIAL, EnumHeldItems.wiseGlasses));
        // Both orbs reuse the EnumOrbShard values that the omega and alpha shards pass.
        RED_ORB = ITEMS.register("red_orb", () -> new OrbItem(EnumOrbShard.RED));
        BLUE_ORB = ITEMS.register("blue_orb", () -> new OrbItem(EnumOrbShard.BLUE));
        // The receiver PixelmonSpecies.DIALGA is captured when the method reference is created,
        // but getValueUnsafe runs only when TimespaceOrbItem invokes it. The species lookup is
        // therefore deferred past item construction.
        ADAMANT_ORB = ITEMS.register("adamant_orb", () -> new TimespaceOrbItem(Type.STEEL, PixelmonSpecies.DIALGA::getValueUnsafe));
        LUSTROUS_ORB = ITEMS.register("lustrous_orb", () -> new TimespaceOrbItem(Type.WATER, PixelmonSpecies.PALKIA::getValueUnsafe));
        GRISEOUS_ORB = ITEMS.register("griseous_orb", () -> new TimespaceOrbItem(Type.GHOST, PixelmonSpecies.GIRATINA::getValueUnsafe));
        // The origin-form items stack to 16 with EPIC rarity and pass their tag and a deferred
        // species reference, like the orbs above.
        ADAMANT_CRYSTAL = ITEMS.register("adamant_crystal", () -> new OriginFormItem(new Item.Properties().stacksTo(16).rarity(Rarity.EPIC), EnumHeldItems.adamantCrystal, PixelmonSpecies.DIALGA::getValueUnsafe));
        LUSTROUS_GLOBE = ITEMS.register("lustrous_globe", () -> new OriginFormItem(new Item.Properties().stacksTo(16).rarity(Rarity.EPIC), EnumHeldItems.lustrousGlobe, PixelmonSpecies.PALKIA::getValueUnsafe));
        GRISEOUS_CORE = ITEMS.register("griseous_core", () -> new OriginFormItem(new Item.Properties().stacksTo(16).rarity(Rarity.EPIC), EnumHeldItems.griseousCore, PixelmonSpecies.GIRATINA::getValueUnsafe));
        // Ogerpon's masks: each names the form it gives and the type Ivy Cudgel takes with it.
        TEAL_MASK = ITEMS.register("teal_mask", () -> new OgerponMaskItem("teal", Type.GRASS));
        WELLSPRING_MASK = ITEMS.register("wellspring_mask", () -> new OgerponMaskItem("wellspring", Type.WATER));
        HEARTHFLAME_MASK = ITEMS.register("hearthflame_mask", () -> new OgerponMaskItem("hearthflame", Type.FIRE));
        CORNERSTONE_MASK = ITEMS.register("cornerstone_mask", () -> new OgerponMaskItem("cornerstone", Type.ROCK));
        // Amulet Coin passes its own tag to the class that Luck Incense reuses.
        AMULET_COIN = ITEMS.register("amulet_coin", () -> new AmuletCoinItem(EnumHeldItems.amuletCoin));
        // Scale and tooth share DeepSeaToothScaleItem and differ only by tag.
        DEEP_SEA_SCALE = ITEMS.register("deep_sea_scale", () -> new DeepSeaToothScaleItem(EnumHeldItems.deepSeaScale));
        DEEP_SEA_TOOTH = ITEMS.register("deep_sea_tooth", () -> new DeepSeaToothScaleItem(EnumHeldItems.deepSeaTooth));
        // Luminous Moss raises Special Defense on Water, and Snowball raises Attack on Ice, in the
        // same form as Cell Battery.
        LUMINOUS_MOSS = ITEMS.register("luminous_moss", () -> new RaiseStatItem(EnumHeldItems.luminousMoss, BattleStatsType.SPECIAL_DEFENSE, Type.WATER));
        SNOWBALL = ITEMS.register("snowball", () -> new RaiseStatItem(EnumHeldItems.snowball, BattleStatsType.ATTACK, Type.ICE));
        // CritEnhancingItem takes suppliers that each return a method reference, a double
        // deferral: the outer lambda runs when the item asks for it, and the returned reference
        // resolves the species when called. Leek lists Farfetch'd and Sirfetch'd, while Lucky
        // Punch lists only Chansey.
        LEEK = ITEMS.register("leek", () -> new CritEnhancingItem(EnumHeldItems.leek, () -> PixelmonSpecies.FARFETCHD::getValueUnsafe, () -> PixelmonSpecies.SIRFETCHD::getValueUnsafe));
        // StatEnhancingItems takes the tag, the stats it affects, a 2.0f factor and the species it
        // applies to. Thick Club names Attack alone for Cubone and Marowak.
        THICK_CLUB = ITEMS.register("thick_club", () -> new StatEnhancingItems(EnumHeldItems.thickClub, new BattleStatsType[]{BattleStatsType.ATTACK}, 2.0f, PixelmonSpecies.CUBONE::getValueUnsafe, PixelmonSpecies.MAROWAK::getValueUnsafe));
        // The Ditto items pass the same tag, stats and factor shape but no species references at
        // this call site.
        QUICK_POWDER = ITEMS.register("quick_powder", () -> new DittoEnhancingItem(EnumHeldItems.quickPowder, new BattleStatsType[]{BattleStatsType.SPEED}, 2.0f));
        METAL_POWDER = ITEMS.register("metal_powder", () -> new DittoEnhancingItem(EnumHeldItems.metalPowder, new BattleStatsType[]{BattleStatsType.DEFENSE}, 2.0f));
        LUCKY_PUNCH = ITEMS.register("lucky_punch", () -> new CritEnhancingItem(EnumHeldItems.luckyPunch, () -> PixelmonSpecies.CHANSEY::getValueUnsafe));
        // Light Ball names two stats, ATTACK and SPECIAL_ATTACK, with the 2.0f factor and Pikachu
        // as the only species.
        LIGHT_BALL = ITEMS.register("light_ball", () -> new StatEnhancingItems(EnumHeldItems.lightBall, new BattleStatsType[]{BattleStatsType.ATTACK, BattleStatsType.SPECIAL_ATTACK}, 2.0f, PixelmonSpecies.PIKACHU::getValueUnsafe));
        PUNCHING_GLOVE = ITEMS.register("punching_glove", PunchingGloveItem::new);
        LOADED_DICE = ITEMS.register("loaded_dice", () -> new HeldItem(EnumHeldItems.loadedDice, new Item.Properties().rarity(Rarity.RARE)));
        LEADERS_CREST = ITEMS.register("leaders_crest", () -> new HeldItem(EnumHeldItems.leadersCrest, new Item.Properties().rarity(Rarity.RARE)));
        COVERT_CLOAK = ITEMS.register("covert_cloak", CovertCloakItem::new);
        ABILITY_SHIELD = ITEMS.register("ability_shield", () -> new HeldItem(EnumHeldItems.abilityShield, new Item.Properties().rarity(Rarity.RARE)));
        UTILITY_UMBRELLA = ITEMS.register("utility_umbrella", UtilityUmbrellaItem::new);
        CLEAR_AMULET = ITEMS.register("clear_amulet", ClearAmuletItem::new);
        // Drinks use flat heals: 100 for Komala Coffee, Pinap Juice and Roserade Tea, 150 for Tapu
        // Cocoa and Skitty Smoothie, and 20 for Sweet Heart.
        KOMALA_COFFEE = ITEMS.register("komala_coffee", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        TAPU_COCOA = ITEMS.register("tapu_cocoa", () -> new PotionItem(new MedicinePotion(new HealFixed(150))));
        PINAP_JUICE = ITEMS.register("pinap_juice", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        ROSERADE_TEA = ITEMS.register("roserade_tea", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
        SKITTY_SMOOTHIE = ITEMS.register("skitty_smoothie", () -> new PotionItem(new MedicinePotion(new HealFixed(150))));
        SWEET_HEART = ITEMS.register("sweet_heart", () -> new PotionItem(new MedicinePotion(new HealFixed(20))));
        // Rare Soda passes -2 and Ultra Rare Soda -4, both negative like rare candy's -1.
        // ExpCandyItem decides what a negative amount means.
        RARE_SODA = ITEMS.register("rare_soda", () -> new ExpCandyItem(ExperienceGainType.RARE_SODA, -2));
        ULTRA_RARE_SODA = ITEMS.register("ultra_rare_soda", () -> new ExpCandyItem(ExperienceGainType.ULTRA_RARE_SODA, -4));
        // Each juice names one BattleStatsType and needs no other argument.
        BLUE_JUICE = ITEMS.register("blue_juice", () -> new JuiceShoppeItem(BattleStatsType.SPECIAL_ATTACK));
        RED_JUICE = ITEMS.register("red_juice", () -> new JuiceShoppeItem(BattleStatsType.ATTACK));
        PINK_JUICE = ITEMS.register("pink_juice", () -> new JuiceShoppeItem(BattleStatsType.SPEED));
        PURPLE_JUICE = ITEMS.register("purple_juice", () -> new JuiceShoppeItem(BattleStatsType.HP));
        YELLOW_JUICE = ITEMS.register("yellow_juice", () -> new JuiceShoppeItem(BattleStatsType.DEFENSE));
        GREEN_JUICE = ITEMS.register("green_juice", () -> new JuiceShoppeItem(BattleStatsType.SPECIAL_DEFENSE));
        // Plain materials and foods with only rarity set. The wishing piece variant below also
        // forces a glint.
        COLORFUL_SHAKE = ITEMS.register("colorful_shake", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
        PERILOUS_SOUP = ITEMS.register("perilous_soup", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
        ARMORITE_ORE = ITEMS.register("armorite_ore", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
        DYNITE_ORE = ITEMS.register("dynite_ore", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
        WISHING_PIECE = ITEMS.register("wishing_piece", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.EPIC)));
        WATERDUDE_WISHING_PIECE = ITEMS.register("waterdude_wishing_piece", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.EPIC)).setHasEffect(true));
        // Tumblestones carry an AWT Color. The three raw forms pass an extra true between the
        // colour and the properties.
        TUMBLESTONE = ITEMS.register("tumblestone", () -> new TumblestoneItem(Color.RED, new Item.Properties().rarity(Rarity.COMMON)));
        SKY_TUMBLESTONE = ITEMS.register("sky_tumblestone", () -> new TumblestoneItem(Color.BLUE, new Item.Properties().rarity(Rarity.COMMON)));
        BLACK_TUMBLESTONE = ITEMS.register("black_tumblestone", () -> new TumblestoneItem(Color.BLACK, new Item.Properties().rarity(Rarity.COMMON)));
        RAW_TUMBLESTONE = ITEMS.register("raw_tumblestone", () -> new TumblestoneItem(Color.RED, true, new Item.Properties().rarity(Rarity.COMMON)));
        RAW_SKY_TUMBLESTONE = ITEMS.register("raw_sky_tumblestone", () -> new TumblestoneItem(Color.BLUE, true, new Item.Properties().rarity(Rarity.COMMON)));
        RAW_BLACK_TUMBLESTONE = ITEMS.register("raw_black_tumblestone", () -> new TumblestoneItem(Color.BLACK, true, new Item.Properties().rarity(Rarity.COMMON)));
        LINKING_CORD = ITEMS.register("linking_cord", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
        // Ultra Space boats pass false for the plain boat and true for the chest boat as the first
        // argument, followed by a vanilla Boat.Type, stack size 1 and a PixelmonWoodType.
        ULTRA_JUNGLE_BOAT = ITEMS.register("ultra_jungle_boat", () -> new PixelmonBoatItem(false, Boat.Type.JUNGLE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
        ULTRA_JUNGLE_CHEST_BOAT = ITEMS.register("ultra_jungle_chest_boat", () -> new PixelmonChestBoatItem(true, Boat.Type.JUNGLE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_JUNGLE_WOOD));
        // asOptional().orElse(...) falls back to vanilla jungle sign blocks when the pixelmon sign
        // holder is not bound, so the item can still be built. All three Ultra Space signs fall
        // back to the jungle blocks.
        ULTRA_JUNGLE_SIGN = ITEMS.register("ultra_jungle_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.ULTRA_JUNGLE_SIGN.asOptional().orElse(Blocks.JUNGLE_SIGN), BlockRegistration.ULTRA_JUNGLE_WALL_SIGN.asOptional().orElse(Blocks.JUNGLE_WALL_SIGN)));
        ULTRA_GINKGO_BOAT = ITEMS.register("ultra_ginkgo_boat", () -> new PixelmonBoatItem(false, Boat.Type.OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_GINGKO_WOOD));
        ULTRA_GINKGO_CHEST_BOAT = ITEMS.register("ultra_ginkgo_chest_boat", () -> new PixelmonChestBoatItem(true, Boat.Type.OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_GINGKO_WOOD));
        ULTRA_GINKGO_SIGN = ITEMS.register("ultra_ginkgo_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.ULTRA_GINKGO_SIGN.asOptional().orElse(Blocks.JUNGLE_SIGN), BlockRegistration.ULTRA_GINKGO_WALL_SIGN.asOptional().orElse(Blocks.JUNGLE_WALL_SIGN)));
        ULTRA_ELM_BOAT = ITEMS.register("ultra_elm_boat", () -> new PixelmonBoatItem(false, Boat.Type.DARK_OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_ELM_WOOD));
        ULTRA_ELM_CHEST_BOAT = ITEMS.register("ultra_elm_chest_boat", () -> new PixelmonChestBoatItem(true, Boat.Type.DARK_OAK, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.ULTRA_ELM_WOOD));
        ULTRA_ELM_SIGN = ITEMS.register("ultra_elm_sign", () -> new SignItem(new Item.Properties().stacksTo(16).rarity(Rarity.COMMON), BlockRegistration.ULTRA_ELM_SIGN.asOptional().orElse(Blocks.JUNGLE_SIGN), BlockRegistration.ULTRA_ELM_WALL_SIGN.asOptional().orElse(Blocks.JUNGLE_WALL_SIGN)));
        // Black augurite and peat block are plain RARE PixelmonItems.
        BLACK_AUGURITE = ITEMS.register("black_augurite", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
        PEAT_BLOCK = ITEMS.register("peat_block", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
        // Registered here in the last static block, long after the other four bases near the top
        // of the class.
        SILVER_BASE = ITEMS.register("silver_base", BallBaseItem::new);
        // Each teleporter carries a namespaced id string: pixelmon:ultra_space or
        // pixelmon:drowned_world.
        ULTRA_SPACE_TELEPORTER = ITEMS.register("ultra_space_teleporter", () -> new TeleporterItem("pixelmon:ultra_space"));
        DROWNED_WORLD_TELEPORTER = ITEMS.register("drowned_world_teleporter", () -> new TeleporterItem("pixelmon:drowned_world"));
        // Created before the first disc is added below. Assigning it any later would hand
        // addToList a null list, and the call would then skip adding.
        MUSIC_DISCS = new ArrayList<>();
        // addToList wraps the DeferredHolder itself, not an item inside a supplier, so the disc
        // joins MUSIC_DISCS at once during class load. jukeboxPlayable ties the plain Item to its
        // song key, with stack size 1 and RARE rarity.
        POKE_CENTER_MUSIC_DISC = addToList(ITEMS.register("poke_center_music_disc", () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.RARE).jukeboxPlayable(PixelmonJukeBoxSong.POKECENTER))), MUSIC_DISCS);
        ULTRA_SPACE_MUSIC_DISC = addToList(ITEMS.register("ultra_space_music_disc", () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.RARE).jukeboxPlayable(PixelmonJukeBoxSong.ULTRA_SPACE_AMBIENT))), MUSIC_DISCS);
        // Registers one disc per BATTLE_MUSIC entry, named from the key's name() lowercased with
        // Locale.ROOT plus "_music_disc". A key named EXAMPLE becomes example_music_disc. These
        // discs have no field of their own, so MUSIC_DISCS is the only handle this class keeps,
        // and the field-based scan in initializeItemMap does not list them.
        PixelmonJukeBoxSong.BATTLE_MUSIC.forEach((key, val) ->
                addToList(ITEMS.register(key.name().toLowerCase(Locale.ROOT) + "_music_disc", () -> new Item(new Item.Properties().stacksTo(1).rarity(Rarity.RARE).jukeboxPlayable(val))), MUSIC_DISCS));

        // Escape rope reuses the no-argument QuestItem like the story items near the top.
        ESCAPE_ROPE = ITEMS.register("escape_rope", QuestItem::new);
        AUSPICIOUS_ARMOR = ITEMS.register("auspicious_armor", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));
        MALICIOUS_ARMOR = ITEMS.register("malicious_armor", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.UNCOMMON)));
        MIRROR_HERB = ITEMS.register("mirror_herb", MirrorHerbItem::new);
        // NoItem takes no arguments.
        NO_ITEM = ITEMS.register("no_item", NoItem::new);
        // One GemsItem per Type, eighteen in all, matching the plate and type-enhancing item
        // coverage.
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
        // Each closed mail is registered first, and its open counterpart's supplier reads
        // CLOSED.value(). DeferredRegister adds entries in call order, so the closed item is
        // already in the registry when the open one is built. Swapping a pair would ask for an
        // item that has not been registered yet.
        POKE_MAIL_AIR_CLOSED = ITEMS.register("pokemail_air_closed", () -> new MailItem());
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
        // Weak lures go to WEAK_LURES and strong ones to STRONG_LURES as each supplier runs.
        // getLure relies on that split to search only the list for the requested strength. The
        // (LureItem) cast just restates the type addToList returns.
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
        // SHINY and HA lures join the same lists, but registerItemLayers gives them fixed colours
        // instead of a type colour.
        LURE_SHINY_WEAK = ITEMS.register("lure_shiny_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.SHINY, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_SHINY_STRONG = ITEMS.register("lure_shiny_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.SHINY, LureItem.LureStrength.STRONG)), STRONG_LURES));
        LURE_HA_WEAK = ITEMS.register("lure_ha_weak", () -> (LureItem) addToList((new LureItem(LureItem.LureType.HA, LureItem.LureStrength.WEAK)), WEAK_LURES));
        LURE_HA_STRONG = ITEMS.register("lure_ha_strong", () -> (LureItem) addToList((new LureItem(LureItem.LureType.HA, LureItem.LureStrength.STRONG)), STRONG_LURES));
        // Each mint joins MINTS when its supplier runs. The 25 natures are listed in the order the
        // list will hold them.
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
        // HMItem takes the move name as written and a number matching the registry name, from hm1
        // for Cut to hm10 for Dive.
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

        // Berry wood boats pass a vanilla Boat.Type and their PixelmonWoodType. Here both the boat
        // and the chest boat pass false as the first argument.
        YELLOW_BERRY_WOOD_BOAT = ITEMS.register("yellow_berry_wood_boat", () -> new PixelmonBoatItem(false, Boat.Type.JUNGLE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.YELLOW_BERRY_WOOD));
        YELLOW_BERRY_WOOD_CHEST_BOAT = ITEMS.register("yellow_berry_wood_chest_boat", () -> new PixelmonChestBoatItem(false, Boat.Type.JUNGLE, new Item.Properties().stacksTo(1).rarity(Rarity.COMMON), PixelmonWoodType.YELLOW_BERRY_WOOD));
        // get() has no fallback, so these signs need their pixelmon sign blocks registered before
        // this supplier runs. In vanilla the block registry is filled before the item registry.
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

        // One Poke bag per DyeColor, sixteen in all, each differing only by the colour passed.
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

        // Each gym sign passes its DyeColor and the matching block from BlockRegistration, read
        // with get() when the supplier runs.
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

        // Banner pattern items take a tag from PixelmonBannerPatternTags and stack to 1.
        COMMON_BANNER_PATTERN = ITEMS.register("common_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.COMMON, new Item.Properties().stacksTo(1)));
        LOGO_BANNER_PATTERN = ITEMS.register("logo_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.LOGO, new Item.Properties().stacksTo(1)));
        POKEBALL_BANNER_PATTERN = ITEMS.register("pokeball_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.POKEBALL, new Item.Properties().stacksTo(1)));
        SPECIAL_BANNER_PATTERN = ITEMS.register("special_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.SPECIAL, new Item.Properties().stacksTo(1)));
        TYPES_BANNER_PATTERN = ITEMS.register("types_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.TYPES, new Item.Properties().stacksTo(1)));
        VILLAIN_TEAMS_BANNER_PATTERN = ITEMS.register("villain_teams_banner_pattern", () -> new BannerPatternItem(PixelmonBannerPatternTags.VILLAIN_TEAMS, new Item.Properties().stacksTo(1)));
    }

    /**
     * Builds a fresh list on every call in a fixed order: healing items, PP items, status cures,
     * battle items, vitamins, EV-lowering berries and Sacred Ash. Each value() call needs item
     * registration finished, so this must not run during class initialisation.
     */
    public static ArrayList<Item> initializePotionElixirList() {
        ArrayList<Item> items = new ArrayList<>();
        items.add(POTION.value());
        items.add(SUPER_POTION.value());
        items.add(HYPER_POTION.value());
        items.add(MAX_POTION.value());
        items.add(FRESH_WATER.value());
        items.add(SODA_POP.value());
        items.add(LEMONADE.value());
        items.add(MOOMOO_MILK.value());
        items.add(ETHER.value());
        items.add(MAX_ETHER.value());
        items.add(ELIXIR.value());
        items.add(MAX_ELIXIR.value());
        items.add(FULL_RESTORE.value());
        items.add(REVIVE.value());
        items.add(MAX_REVIVE.value());
        items.add(ANTIDOTE.value());
        items.add(PARALYZE_HEAL.value());
        items.add(AWAKENING.value());
        items.add(BURN_HEAL.value());
        items.add(ICE_HEAL.value());
        items.add(FULL_HEAL.value());
        items.add(RAGE_CANDY_BAR.value());
        items.add(LAVA_COOKIE.value());
        items.add(OLD_GATEAU.value());
        items.add(CASTELIACONE.value());
        items.add(LUMIOSE_GALETTE.value());
        items.add(SHALOUR_SABLE.value());
        items.add(BIG_MALASADA.value());
        items.add(HEAL_POWDER.value());
        items.add(ENERGY_POWDER.value());
        items.add(ENERGY_ROOT.value());
        items.add(REVIVAL_HERB.value());
        items.add(X_ATTACK.value());
        items.add(X_DEFENSE.value());
        items.add(X_SPECIAL_ATTACK.value());
        items.add(X_SPECIAL_DEFENSE.value());
        items.add(X_SPEED.value());
        items.add(X_ACCURACY.value());
        items.add(DIRE_HIT.value());
        items.add(GUARD_SPEC.value());
        items.add(MAX_MUSHROOM.value());
        items.add(HP_UP.value());
        items.add(PROTEIN.value());
        items.add(IRON.value());
        items.add(CALCIUM.value());
        items.add(ZINC.value());
        items.add(CARBOS.value());
        items.add(POMEG_BERRY.value());
        items.add(KELPSY_BERRY.value());
        items.add(QUALOT_BERRY.value());
        items.add(HONDEW_BERRY.value());
        items.add(GREPA_BERRY.value());
        items.add(TAMATO_BERRY.value());
        items.add(SACREDASH.value());
        return items;
    }

    /**
     * Builds the caches lazily on first use. initializeItemMap fills the list and the map
     * together, so a first call here also serves later getItemsMap calls without another scan.
     */
    public static List<Item> getAllItems() {
        if (ItemRegistration.allItemList == null) {
            initializeItemMap();
        }

        return ItemRegistration.allItemList;
    }

    /**
     * Returns the unmodifiable map that initializeItemMap produced. Callers can read it but not
     * add or remove entries.
     */
    public static Map<String, Item> getItemsMap() {
        if (ItemRegistration.allItemMap == null) {
            initializeItemMap();
        }

        return ItemRegistration.allItemMap;
    }

    /**
     * Lowercases with Locale.ROOT to match the stored keys. Keys are description ids, so an item
     * that keeps vanilla's default id for pixelmon:potion is found under item.pixelmon.potion.
     * Passing just "potion" returns null, as HashMap.get does for a missing key.
     */
    public static Item getItemFromName(String itemName) {
        return getItemsMap().get(itemName.toLowerCase(Locale.ROOT));
    }

    /**
     * Scans the public fields of this class and of BlockRegistration. Fields holding holders,
     * items or blocks become entries, and anything else is skipped. Class.getFields makes no
     * ordering promise, so when two items share a description id, which one the map keeps is not
     * fixed by this code.
     */
    private static void initializeItemMap() {
        allItemMap = new HashMap<>();
        allItemList = new ArrayList<>();

        // getFields returns public fields only, so the private MINTS and GYM_SIGNS never reach the
        // scan. Public lists such as MEGA_STONES are visited but ignored, since
        // populateItemMap(Object) handles only holders, items and blocks.
        Field[] items = ItemRegistration.class.getFields();
        populateItemMap(items);

        populateItemMap(WEAK_LURES);
        populateItemMap(STRONG_LURES);

        // Block fields are turned into their item form with Item.byBlock, so a block with a
        // BlockItem is listed under that item's description id.
        Field[] blocks = BlockRegistration.class.getFields();
        populateItemMap(blocks);
        // The view is wrapped only after both scans, so the map is writable while it is filled and
        // read-only once handed out.
        allItemMap = Collections.unmodifiableMap(allItemMap);
    }

    private static void populateItemMap(Field[] items) {
        for (Field item : items) {
            try {
                // Field.get(null) reads a static field's value. An instance field would throw
                // here, and that exception, like one from resolving an unbound holder, is caught
                // and the field is skipped without any log.
                Object object = item.get(null);
                populateItemMap(object);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Only Item and Block values (or holders of them) are collected; blocks are turned into their
     * item form and any other value is ignored.
     */
    private static void populateItemMap(Object object) {
        // A DeferredHolder is unwrapped with get() first, so a holder of an Item or Block is
        // treated the same as the value itself.
        if (object instanceof DeferredHolder<?, ?> holder) object = holder.get();
        Item item = null;
        if (object instanceof Item) {
            item = (Item)object;
        } else if (object instanceof Block) {
            item = Item.byBlock((Block)object);
        }

        if (item != null) {
            // A single-item stack is built because the stack-taking form of getDescriptionId is
            // used. The key is that id lowercased with Locale.ROOT.
            ItemStack stack = new ItemStack(item);
            // put replaces any earlier item with the same key, while the list keeps every entry,
            // so the list can be longer than the map.
            allItemMap.put(item.getDescriptionId(stack).toLowerCase(Locale.ROOT), item);
            allItemList.add(item);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerItemLayers() {
        ItemColor colour = (stack, tint) -> {
            // Only tint index 0 is coloured. Every other layer gets -1, all bits set, which leaves
            // that layer's texture untinted.
            if (tint != 0) {
                return -1;
            }

            // The cast holds because this handler is registered only for items taken from
            // WEAK_LURES and STRONG_LURES.
            LureItem lure = (LureItem)stack.getItem();

            // Shiny and HA lures use fixed packed colours rather than a type colour, so they never
            // reach the registry lookup below.
            if (lure.type == LureItem.LureType.SHINY) {
                return -53018369;
            }

            if (lure.type == LureItem.LureType.HA) {
                return -117404161;
            }

            // For typed lures, the type key is looked up in the current client level's registry
            // access, so the colour comes from the data-driven Type entry.
            Optional<Holder.Reference<Type>> optional = Minecraft.getInstance().level.registryAccess().holder(lure.type.type);
            // An absent holder falls back to -1, leaving the layer untinted rather than failing.
            if (!optional.isPresent()) {
                return -1;
            }

            Holder.Reference<Type> holder = optional.get();
            // A present but unbound holder is treated the same way, since value() needs a bound
            // holder.
            if (!holder.isBound()) {
                return -1;
            }

            // getRGB returns the AWT colour as a packed int, which is used directly as the tint.
            return holder.value().color().getRGB();
        };

        // The same handler object is registered for each lure. It tells lures apart through their
        // type field, not through which list they came from.
        for (Item item : WEAK_LURES) {
            Minecraft.getInstance().getItemColors().register(colour, item);
        }
        for (Item item : STRONG_LURES) {
            Minecraft.getInstance().getItemColors().register(colour, item);
        }
    }

    /**
     * Runs on the model-baking modify event and wraps seven existing models by location. Each
     * wrapper factory receives the model that was baked at that location.
     */
    public static void bakeModels(ModelEvent.ModifyBakingResult event) {
        bakeModel(event, ItemRendererShrineOrb.uno, ItemRendererShrineOrb::new);
        bakeModel(event, ItemRendererShrineOrb.dos, ItemRendererShrineOrb::new);
        bakeModel(event, ItemRendererShrineOrb.tres, ItemRendererShrineOrb::new);
        bakeModel(event, SpriteItemModel.RESOURCE_LOCATION, SpriteItemModel::new);
        bakeModel(event, PokeBallItemModel.RESOURCE_LOCATION, PokeBallItemModel::new);
        bakeModel(event, PokeBallLidItemModel.RESOURCE_LOCATION, PokeBallLidItemModel::new);
        // The tcg:essence_jar location is built with ResourceLocationHelper.of and the "inventory"
        // variant, and its model is wrapped in GuiOnlyBakedItemModel.
        bakeModel(event, new ModelResourceLocation(ResourceLocationHelper.of("tcg:essence_jar"), "inventory"), GuiOnlyBakedItemModel::new);
    }

    private static void bakeModel(ModelEvent.ModifyBakingResult event, ModelResourceLocation mrl, UnaryOperator<BakedModel> model) {
        // Looks up the baked model already stored for this location in the event's model map.
        BakedModel oldModel = event.getModels().get(mrl);
        // Only a model already present is replaced. A location with no baked model is skipped
        // silently, so a wrong location just leaves the stock model in place.
        if (oldModel != null) {
            BakedModel newModel = model.apply(oldModel);
            event.getModels().put(mrl, newModel);
        }
    }

    private static Item.Properties food(UnaryOperator<FoodProperties.Builder> food) {
        // Applies the caller's edits to a new FoodProperties.Builder, builds it and sets it on new
        // Item.Properties. Callers chain further settings such as rarity on the returned
        // properties.
        return new Item.Properties().food(food.apply(new FoodProperties.Builder()).build());
    }

    public static List<MintItem> getMints() {
        // Returns the live private list, not a copy. It is empty until the mint suppliers have
        // run.
        return MINTS;
    }

    public static HashMap<String, Supplier<GymSignItem>> getGymSigns() {
        // Returns the shared map itself, so changes made by a caller are visible to every other
        // caller.
        return GYM_SIGNS;
    }

    public static ApricornItem getApricorn(ApricornType t) {
        // Every ApricornType without its own case falls to the default and returns the black
        // apricorn. A new colour added to the enum without a case here would quietly map to black.
        return switch (t) {
            case WHITE -> WHITE_APRICORN.value();
            case PINK -> PINK_APRICORN.value();
            case GREEN -> GREEN_APRICORN.value();
            case BLUE -> BLUE_APRICORN.value();
            case YELLOW -> YELLOW_APRICORN.value();
            case RED -> RED_APRICORN.value();
            default -> BLACK_APRICORN.value();
        };
    }

    /**
     * Keeps a covered fossil only if its generation is enabled in the spawning config and its
     * EnumFossils name, lowercased, is in the configured common list. With a list of ["helix",
     * "dome"] and generation 1 enabled, two fossils qualify and one is picked at random.
     */
    public static ItemStack getRandomCommonFossil() {
        List<CoveredFossilItem> commonFossilItems = new ArrayList<>();
        List<String> commonFossils = PixelmonConfigProxy.getDimensions().getCommonFossils();
        for (CoveredFossilItem fossil : CoveredFossilItem.fossilList) {
            EnumFossils dna = fossil.getFossil();
            // Config entries are compared against lowercased enum names, so an entry written in
            // upper case would never match.
            if (PixelmonConfigProxy.getSpawning().isGenerationEnabled(dna.getGeneration()) && commonFossils.contains(dna.name().toLowerCase(Locale.ROOT))) {
                commonFossilItems.add(fossil);
            }
        }
        // When nothing qualifies, a cobblestone stack is returned in place of a fossil, so the
        // caller always gets a stack.
        return commonFossilItems.isEmpty() ? new ItemStack(Blocks.COBBLESTONE) : new ItemStack(RandomHelper.getRandomElementFromCollection(commonFossilItems));
    }

    /**
     * Applies the same two tests against the configured rare list.
     */
    public static ItemStack getRandomRareFossil() {
        List<CoveredFossilItem> rareFossilItems = new ArrayList<>();
        List<String> rareFossils = PixelmonConfigProxy.getDimensions().getRareFossils();
        for (CoveredFossilItem fossil : CoveredFossilItem.fossilList) {
            EnumFossils dna = fossil.getFossil();
            if (PixelmonConfigProxy.getSpawning().isGenerationEnabled(dna.getGeneration()) && rareFossils.contains(dna.name().toLowerCase(Locale.ROOT))) {
                rareFossilItems.add(fossil);
            }
        }

        // Here the fallback when nothing qualifies is a deepslate stack instead of cobblestone.
        return rareFossilItems.isEmpty() ? new ItemStack(Blocks.DEEPSLATE) : new ItemStack(RandomHelper.getRandomElementFromCollection(rareFossilItems));
    }

    public static LureItem getLure(LureItem.LureType type, LureItem.LureStrength strength) {
        // Any strength other than WEAK searches STRONG_LURES. The lure is then matched by its type
        // field, and since the lists are filled by suppliers, lures are found only after
        // registration.
        return CollectionHelper.find(strength == LureItem.LureStrength.WEAK ? WEAK_LURES : STRONG_LURES, lureItem -> lureItem.type == type);
    }

    public static ItemStack createTMStackFor(ITechnicalMove move) {
        // Shorthand for a stack with a count of 1.
        return createTMStackFor(move, 1);
    }

    public static ItemStack createTMStackFor(ITechnicalMove move, int count) {
        // Stores the move id in a short tag named "tm". The cast to short wraps any id above
        // 32767.
        short tmId = (short) move.getId();
        // Gen 9 ids are shifted down by one before storing: a Gen9TechnicalMachines move with id 5
        // is saved as 4, while every other generation keeps its id unchanged.
        if (move instanceof Gen9TechnicalMachines) tmId--;
        CompoundTag tag = new CompoundTag();
        tag.putShort("tm", tmId);

        ItemStack stack;
        // The instanceof chain is tried in order, so a move class matching more than one branch
        // takes the first. Gen8TechnicalRecords is tested before Gen8TechnicalMachines.
        if (move instanceof Gen9TechnicalMachines) {
            stack = new ItemStack(TM_GEN9.value(), count);
        } else if (move instanceof Gen8TechnicalRecords) {
            stack = new ItemStack(TR_GEN8.value(), count);
        } else if (move instanceof Gen8TechnicalMachines) {
            stack = new ItemStack(TM_GEN8.value(), count);
        } else if (move instanceof Gen7TechnicalMachines) {
            stack = new ItemStack(TM_GEN7.value(), count);
        } else if (move instanceof Gen6TechnicalMachines){
            stack = new ItemStack(TM_GEN6.value(), count);
        } else if (move instanceof Gen5TechnicalMachines){
            stack = new ItemStack(TM_GEN5.value(), count);
        } else if (move instanceof Gen4TechnicalMachines){
            stack = new ItemStack(TM_GEN4.value(), count);
        } else if (move instanceof Gen3TechnicalMachines){
            stack = new ItemStack(TM_GEN3.value(), count);
        } else if (move instanceof Gen2TechnicalMachines){
            stack = new ItemStack(TM_GEN2.value(), count);
        } else if (move instanceof Gen1TechnicalMachines){
            stack = new ItemStack(TM_GEN1.value(), count);
        } else {
            // A move of any other ITechnicalMove class yields null rather than a stack, so callers
            // must check the result.
            return null;
        }
        // The tag is attached through ItemHelper.setTag after the stack is created with its count.
        ItemHelper.setTag(stack, tag);
        return stack;
    }

    public static HeldItem getHeldItem(String string) {
        // Resolves by description id through getItemFromName, so the name must be given in that
        // form.
        Item i = getItemFromName(string);
        // Returns null both when no item has that key and when the item found is not a HeldItem.
        if (i instanceof HeldItem) {
            return (HeldItem) i;
        } else return null;
    }

    public static PixelmonItem getRubyFromGuardian(Species guardian)  {
        // Compares the species against Azelf, Mesprit and Uxie in turn and returns that guardian's
        // ruby.
        if (guardian.is(PixelmonSpecies.AZELF)) {
            return (PixelmonItem) RUBY_AZELF.value();
        } else if (guardian.is(PixelmonSpecies.MESPRIT)) {
            return (PixelmonItem) RUBY_MESPRIT.value();
        } else if (guardian.is(PixelmonSpecies.UXIE)) {
            return (PixelmonItem) RUBY_UXIE.value();
        }
        // Any other species gives null, so callers must check the result.
        return null;
    }
}
