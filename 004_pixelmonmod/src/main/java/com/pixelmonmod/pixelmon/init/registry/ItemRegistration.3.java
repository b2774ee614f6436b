package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.enums.ExperienceGainType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.EnumCheatItemType;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionStone;
import com.pixelmonmod.pixelmon.enums.items.EnumBottleCap;
import com.pixelmonmod.pixelmon.enums.items.EnumRodType;
import com.pixelmonmod.pixelmon.items.BadgeItem;
import com.pixelmonmod.pixelmon.items.BottlecapItem;
import com.pixelmonmod.pixelmon.items.ChiselItem;
import com.pixelmonmod.pixelmon.items.CurryDexItem;
import com.pixelmonmod.pixelmon.items.ElixirItem;
import com.pixelmonmod.pixelmon.items.EtherItem;
import com.pixelmonmod.pixelmon.items.EvolutionStoneItem;
import com.pixelmonmod.pixelmon.items.ExpCandyItem;
import com.pixelmonmod.pixelmon.items.FishingLogItem;
import com.pixelmonmod.pixelmon.items.FishingRodItem;
import com.pixelmonmod.pixelmon.items.HealFixed;
import com.pixelmonmod.pixelmon.items.HealFraction;
import com.pixelmonmod.pixelmon.items.IncreaseEVItem;
import com.pixelmonmod.pixelmon.items.ItemFinderItem;
import com.pixelmonmod.pixelmon.items.MochiItem;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;
import com.pixelmonmod.pixelmon.items.PPUpItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.PokemonEditorItem;
import com.pixelmonmod.pixelmon.items.PotionItem;
import com.pixelmonmod.pixelmon.items.QuestEditorItem;
import com.pixelmonmod.pixelmon.items.RasLensItem;
import com.pixelmonmod.pixelmon.items.ReviveItem;
import com.pixelmonmod.pixelmon.items.SpawnDenItem;
import com.pixelmonmod.pixelmon.items.StatusAilmentHealerItem;
import com.pixelmonmod.pixelmon.items.WailmerPailItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicineItem;
import com.pixelmonmod.pixelmon.items.medicine.MedicinePotion;
import com.pixelmonmod.pixelmon.items.medicine.MedicineRevive;
import com.pixelmonmod.pixelmon.items.medicine.MedicineStatus;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds every item of the mod's "pixelmon" namespace as deferred holders. Nothing here builds an
 * item at class load; each supplier runs only when the item registry is populated.
 */
public class ItemRegistration {

    /**
     * This must stay the first field. Every holder below calls ITEMS.register during static
     * initialisation, so moving it lower would leave it null there and throw. The register must
     * also be attached to the mod event bus for any of these entries to exist.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");

    /**
     * Each string is the registry path, giving an ID such as "pixelmon:kusa_badge". Renaming one
     * changes the ID, so saved stacks, recipes, tags and models that use the old ID no longer
     * resolve.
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

    public static final DeferredHolder<Item, BadgeItem> DARK_BADGE = ITEMS.register("dark_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> GALACTIC_BADGE = ITEMS.register("galactic_badge", BadgeItem::new);
    public static final DeferredHolder<Item, BadgeItem> PLASMA_BADGE = ITEMS.register("plasma_badge", BadgeItem::new);

    public static final DeferredHolder<Item, ItemFinderItem> ITEM_FINDER = ITEMS.register("item_finder", ItemFinderItem::new);
    public static final DeferredHolder<Item, ChiselItem> CHISEL = ITEMS.register("chisel", ChiselItem::new);
    public static final DeferredHolder<Item, WailmerPailItem> WAILMER_PAIL = ITEMS.register("wailmer_pail", WailmerPailItem::new);


    /**
     * Rod type and rarity rise together, from COMMON for the Old Rod up to EPIC for the Oas Rod.
     */
    public static final DeferredHolder<Item, FishingRodItem> OLD_ROD = ITEMS.register("old_rod", () -> new FishingRodItem(EnumRodType.OldRod, Rarity.COMMON));
    public static final DeferredHolder<Item, FishingRodItem> GOOD_ROD = ITEMS.register("good_rod", () -> new FishingRodItem(EnumRodType.GoodRod, Rarity.UNCOMMON));
    public static final DeferredHolder<Item, FishingRodItem> SUPER_ROD = ITEMS.register("super_rod", () -> new FishingRodItem(EnumRodType.SuperRod, Rarity.RARE));
    public static final DeferredHolder<Item, FishingRodItem> OAS_ROD = ITEMS.register("oas_rod", () -> new FishingRodItem(EnumRodType.OasRod, Rarity.EPIC));

    public static final DeferredHolder<Item, FishingLogItem> FISHING_LOG = ITEMS.register("fishing_log", FishingLogItem::new);
    public static final DeferredHolder<Item, CurryDexItem> CURRY_DEX = ITEMS.register("curry_dex", CurryDexItem::new);

    public static final DeferredHolder<Item, NPCEditorItem> TRAINER_EDITOR = ITEMS.register("trainer_editor", NPCEditorItem::new);
    public static final DeferredHolder<Item, PokemonEditorItem> POKEMON_EDITOR = ITEMS.register("pokemon_editor", PokemonEditorItem::new);
    public static final DeferredHolder<Item, SpawnDenItem> DEN_SPAWNER = ITEMS.register("den_spawner", SpawnDenItem::new);
    /**
     * This item has no class of its own. It is a plain PixelmonItem whose only setting is EPIC
     * rarity.
     */
    public static final DeferredHolder<Item, PixelmonItem> GAEBOLG = ITEMS.register("gaebolg", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.EPIC)));
    public static final DeferredHolder<Item, QuestEditorItem> QUEST_EDITOR = ITEMS.register("quest_editor", QuestEditorItem::new);

    /**
     * Both lenses share RasLensItem and differ only in the EnumCheatItemType they pass. The bottle
     * caps below follow the same pattern with EnumBottleCap.
     */
    public static final DeferredHolder<Item, RasLensItem> LENS_GOLD = ITEMS.register("lens_gold", () -> new RasLensItem(EnumCheatItemType.Gold));
    public static final DeferredHolder<Item, RasLensItem> LENS_SILVER = ITEMS.register("lens_silver", () -> new RasLensItem(EnumCheatItemType.Silver));
    public static final DeferredHolder<Item, BottlecapItem> GOLD_BOTTLE_CAP = ITEMS.register("gold_bottle_cap", () -> new BottlecapItem(EnumBottleCap.GOLD));
    public static final DeferredHolder<Item, BottlecapItem> SILVER_BOTTLE_CAP = ITEMS.register("silver_bottle_cap", () -> new BottlecapItem(EnumBottleCap.SILVER));

    /**
     * The holder is typed PixelmonItem rather than ExpCandyItem, so code that needs ExpCandyItem
     * members must cast. This candy passes -1 where the sized candies below pass a fixed amount.
     */
    public static final DeferredHolder<Item, PixelmonItem> RARE_CANDY = ITEMS.register("rare_candy", () -> new ExpCandyItem(ExperienceGainType.RARE_CANDY, -1).setTempt());
    /**
     * Each candy's amount rises by size: 100, 800, 3000, 10000, 30000. The ExperienceGainType
     * constant must match the size in the name.
     */
    public static final DeferredHolder<Item, ExpCandyItem> XS_EXP_CANDY = ITEMS.register("xs_exp_candy", () -> new ExpCandyItem(ExperienceGainType.EXTRA_SMALL_EXP_CANDY, 100));
    public static final DeferredHolder<Item, ExpCandyItem> S_EXP_CANDY = ITEMS.register("s_exp_candy", () -> new ExpCandyItem(ExperienceGainType.SMALL_EXP_CANDY, 800));
    public static final DeferredHolder<Item, ExpCandyItem> M_EXP_CANDY = ITEMS.register("m_exp_candy", () -> new ExpCandyItem(ExperienceGainType.MEDIUM_EXP_CANDY, 3000));
    public static final DeferredHolder<Item, ExpCandyItem> L_EXP_CANDY = ITEMS.register("l_exp_candy", () -> new ExpCandyItem(ExperienceGainType.LARGE_EXP_CANDY, 10000));
    public static final DeferredHolder<Item, ExpCandyItem> XL_EXP_CANDY = ITEMS.register("xl_exp_candy", () -> new ExpCandyItem(ExperienceGainType.EXTRA_LARGE_EXP_CANDY, 30000));


    /**
     * This is one shared instance, not a registered item. FULL_RESTORE, FULL_HEAL and the eight
     * snack healers below all reuse it, so changing this list changes what all ten cure. The
     * suppliers read it only when they run, which is after class initialisation, so it is already
     * set by then.
     */
    public static final MedicineStatus allStatuses = new MedicineStatus(StatusType.Burn, StatusType.Confusion, StatusType.Freeze, StatusType.Frostbite, StatusType.Paralysis, StatusType.Poison,
            StatusType.PoisonBadly, StatusType.Sleep, StatusType.Drowsy, StatusType.Infatuated);
    /**
     * HealFixed takes a flat amount, 20 to 200 across these items. HealFraction takes a fraction,
     * and every "max" or full-restore item passes 1.0.
     */
    public static final DeferredHolder<Item, PotionItem> POTION = ITEMS.register("potion", () -> new PotionItem(new MedicinePotion(new HealFixed(20))));
    public static final DeferredHolder<Item, PotionItem> SUPER_POTION = ITEMS.register("super_potion", () -> new PotionItem(new MedicinePotion(new HealFixed(60))));
    public static final DeferredHolder<Item, PotionItem> HYPER_POTION = ITEMS.register("hyper_potion", () -> new PotionItem(new MedicinePotion(new HealFixed(120))));
    public static final DeferredHolder<Item, PotionItem> MAX_POTION = ITEMS.register("max_potion", () -> new PotionItem(new MedicinePotion(new HealFraction(1.0F))));
    public static final DeferredHolder<Item, PotionItem> FRESH_WATER = ITEMS.register("fresh_water", () -> new PotionItem(new MedicinePotion(new HealFixed(30))));
    public static final DeferredHolder<Item, PotionItem> SODA_POP = ITEMS.register("soda_pop", () -> new PotionItem(new MedicinePotion(new HealFixed(50))));
    public static final DeferredHolder<Item, PotionItem> LEMONADE = ITEMS.register("lemonade", () -> new PotionItem(new MedicinePotion(new HealFixed(70))));
    public static final DeferredHolder<Item, PotionItem> MOOMOO_MILK = ITEMS.register("moomoo_milk", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));

    /**
     * The boolean selects the max variant: false for Ether and Elixir, true for Max Ether and Max
     * Elixir.
     */
    public static final DeferredHolder<Item, EtherItem> ETHER = ITEMS.register("ether", () -> new EtherItem(false));
    public static final DeferredHolder<Item, EtherItem> MAX_ETHER = ITEMS.register("max_ether", () -> new EtherItem(true));
    public static final DeferredHolder<Item, ElixirItem> ELIXIR = ITEMS.register("elixir", () -> new ElixirItem(false));
    public static final DeferredHolder<Item, ElixirItem> MAX_ELIXIR = ITEMS.register("max_elixir", () -> new ElixirItem(true));

    /**
     * Here false is PP Up and true is PP Max, the same flag pattern as the ether items.
     */
    public static final DeferredHolder<Item, PPUpItem> PP_UP = ITEMS.register("pp_up", () -> new PPUpItem(false));
    public static final DeferredHolder<Item, PPUpItem> PP_MAX = ITEMS.register("pp_max", () -> new PPUpItem(true));
    /**
     * This is the only potion built with a second argument, so it both heals and cures every
     * status in allStatuses.
     */
    public static final DeferredHolder<Item, PotionItem> FULL_RESTORE = ITEMS.register("full_restore", () -> new PotionItem(new MedicinePotion(new HealFraction(1.0F)), allStatuses));
    /**
     * Revive passes 0.5 and Max Revive passes 1.0. For example, at 200 max HP that fraction is 100
     * versus 200.
     */
    public static final DeferredHolder<Item, ReviveItem> REVIVE = ITEMS.register("revive", () -> new ReviveItem(new MedicineRevive(new HealFraction(0.5F))));
    public static final DeferredHolder<Item, ReviveItem> MAX_REVIVE = ITEMS.register("max_revive", () -> new ReviveItem(new MedicineRevive(new HealFraction(1.0F))));

    /**
     * Some cures list two related statuses so one item clears both: Poison with PoisonBadly, Sleep
     * with Drowsy, and Freeze with Frostbite.
     */
    public static final DeferredHolder<Item, StatusAilmentHealerItem> ANTIDOTE = ITEMS.register("antidote", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Poison, StatusType.PoisonBadly)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> PARALYZE_HEAL = ITEMS.register("paralyze_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Paralysis)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> AWAKENING = ITEMS.register("awakening", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Sleep, StatusType.Drowsy)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> BURN_HEAL = ITEMS.register("burn_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Burn)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> ICE_HEAL = ITEMS.register("ice_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Freeze, StatusType.Frostbite)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> FULL_HEAL = ITEMS.register("full_heal", () -> new StatusAilmentHealerItem(allStatuses));

    /**
     * Every snack here reuses allStatuses, so each behaves like Full Heal under a different
     * registry ID.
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
     * These three holders are typed MedicineItem because of the chained setFriendshipDecrease
     * call, so callers needing PotionItem or ReviveItem must cast. The friendship pairs rise with
     * strength: 5–10, 10–15, then 15–20.
     */
    public static final DeferredHolder<Item, MedicineItem> ENERGY_POWDER = ITEMS.register("energy_powder", () -> new PotionItem(new MedicinePotion(new HealFixed(50))).setFriendshipDecrease(5, 10));
    public static final DeferredHolder<Item, MedicineItem> ENERGY_ROOT = ITEMS.register("energy_root", () -> new PotionItem(new MedicinePotion(new HealFixed(200))).setFriendshipDecrease(10, 15));
    public static final DeferredHolder<Item, MedicineItem> REVIVAL_HERB = ITEMS.register("revival_herb", () -> new ReviveItem(new MedicinePotion(new HealFraction(1.0F))).setFriendshipDecrease(15, 20));

    /**
     * Vitamins pass false and feathers pass true. Both groups follow the same stat order: HP,
     * Attack, Defense, Special Attack, Special Defense, Speed. Keep the two groups in step when
     * adding a stat.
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
     * There is one mochi per stat, in the same order as the vitamins and feathers.
     */
    public static final DeferredHolder<Item, MochiItem> HEALTH_MOCHI = ITEMS.register("health_mochi", () -> new MochiItem(BattleStatsType.HP));
    public static final DeferredHolder<Item, MochiItem> MUSCLE_MOCHI = ITEMS.register("muscle_mochi", () -> new MochiItem(BattleStatsType.ATTACK));
    public static final DeferredHolder<Item, MochiItem> RESIST_MOCHI = ITEMS.register("resist_mochi", () -> new MochiItem(BattleStatsType.DEFENSE));
    public static final DeferredHolder<Item, MochiItem> GENIUS_MOCHI = ITEMS.register("genius_mochi", () -> new MochiItem(BattleStatsType.SPECIAL_ATTACK));
    public static final DeferredHolder<Item, MochiItem> CLEVER_MOCHI = ITEMS.register("clever_mochi", () -> new MochiItem(BattleStatsType.SPECIAL_DEFENSE));
    public static final DeferredHolder<Item, MochiItem> SWIFT_MOCHI = ITEMS.register("swift_mochi", () -> new MochiItem(BattleStatsType.SPEED));
    /**
     * This is the only mochi built with a null stat, so MochiItem has to accept null for this item
     * to work.
     */
    public static final DeferredHolder<Item, MochiItem> FRESH_START_MOCHI = ITEMS.register("fresh_start_mochi", () -> new MochiItem(null));

    public static final DeferredHolder<Item, EvolutionStoneItem> FIRE_STONE = ITEMS.register("fire_stone", () -> new EvolutionStoneItem(EnumEvolutionStone.Firestone));

}
