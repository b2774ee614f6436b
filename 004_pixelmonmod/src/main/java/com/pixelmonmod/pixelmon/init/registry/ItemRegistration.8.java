package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.enums.ShrineType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.enums.items.EnumOrbShard;
import com.pixelmonmod.pixelmon.items.AbilityCapsuleItem;
import com.pixelmonmod.pixelmon.items.AbilityPatchItem;
import com.pixelmonmod.pixelmon.items.CameraItem;
import com.pixelmonmod.pixelmon.items.GiftItem;
import com.pixelmonmod.pixelmon.items.PaintingItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.ShardItem;
import com.pixelmonmod.pixelmon.items.ShrineOrbItem;
import com.pixelmonmod.pixelmon.items.SpriteItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryCustapItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryLeppaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryMicleItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryRecoilItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryRestoreHPItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatIncreaseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatResponseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatusItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryTypeReducingItem;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Declares Pixelmon's items as deferred entries. Nothing is built here: each supplier runs once,
 * when the item registry fires, and only if ITEMS has been registered on the mod event bus.
 * Calling get() on a holder before that throws.
 */
public class ItemRegistration {

    /**
     * Every id below sits in the "pixelmon" namespace. Renaming an id string changes the saved
     * identifier, so existing stacks in worlds no longer resolve to the item.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");

    /**
     * Stat-raising berries take the stat they raise as the last argument.
     */
    public static final DeferredHolder<Item, BerryStatIncreaseItem> PETAYA_BERRY = ITEMS.register("petaya_berry",
            () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.PETAYA, BattleStatsType.SPECIAL_ATTACK));
    /**
     * Lansat and Starf pass a null stat, unlike Petaya, so BerryStatIncreaseItem has to accept a
     * missing stat.
     */
    public static final DeferredHolder<Item, BerryStatIncreaseItem> LANSAT_BERRY = ITEMS.register("lansat_berry",
            () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.LANSAT, null));
    public static final DeferredHolder<Item, BerryStatIncreaseItem> STARF_BERRY = ITEMS.register("starf_berry",
            () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.STARF, null));

    /**
     * The effect's duration is in ticks and its amplifier starts at 0. Here 500 ticks is 25 s at
     * 20 ticks/s, and amplifier 1 is level II. The 0.25F is the chance per bite, so about 1 meal
     * in 4 applies it. alwaysEdible lets these be eaten at full hunger.
     */
    public static final DeferredHolder<Item, BerryCustapItem> CUSTAP_BERRY = ITEMS.register("custap_berry",
            () -> new BerryCustapItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 500, 1), 0.25F)).rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, BerryMicleItem> MICLE_BERRY = ITEMS.register("micle_berry",
            () -> new BerryMicleItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DIG_SPEED, 500, 1), 0.25F)).rarity(Rarity.COMMON)));

    /**
     * The five flavour berries share one food profile. Confusion II lasts 300 ticks (15 s) and
     * triggers with chance 0.125 (1 in 8). The last argument is a different stat for each berry.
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
     * Each type-reducing berry is tied to one Type. The sixteen constants here plus Roseli cover a
     * different type each, with no repeats. Adding a berry for an existing type would give two
     * items for the same type.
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
     * This is the only berry with no rarity call and no alwaysEdible, so it cannot be eaten at
     * full hunger. It also carries no BerryType argument.
     */
    public static final DeferredHolder<Item, BerryLeppaItem> LEPPA_BERRY = ITEMS.register("leppa_berry",
            () -> new BerryLeppaItem(food(f -> f.nutrition(2).saturationModifier(0.2F))));

    /**
     * Jaboca and Rowap share one food profile and differ only in the held-item enum, the BerryType
     * and the AttackCategory (physical vs special). Chance 1.0F means the 300-tick (15 s)
     * resistance always applies.
     */
    public static final DeferredHolder<Item, BerryRecoilItem> JABOCA_BERRY = ITEMS.register("jaboca_berry",
            () -> new BerryRecoilItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 300, 0), 1.0F)).rarity(Rarity.COMMON), EnumHeldItems.jabocaBerry, BerryType.JABOCA, AttackCategory.PHYSICAL));
    public static final DeferredHolder<Item, BerryRecoilItem> ROWAP_BERRY = ITEMS.register("rowap_berry",
            () -> new BerryRecoilItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 300, 0), 1.0F)).rarity(Rarity.COMMON), EnumHeldItems.rowapBerry, BerryType.ROWAP, AttackCategory.SPECIAL));

    /**
     * Same pairing as the recoil berries. Each pairs an AttackCategory with the BattleStatsType
     * passed after it: physical with defence, special with special defence.
     */
    public static final DeferredHolder<Item, BerryStatResponseItem> KEE_BERRY = ITEMS.register("kee_berry",
            () -> new BerryStatResponseItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 300, 0), 1.0F)).rarity(Rarity.COMMON), EnumHeldItems.keeBerry, BerryType.KEE, AttackCategory.PHYSICAL, BattleStatsType.DEFENSE));
    public static final DeferredHolder<Item, BerryStatResponseItem> MARANGA_BERRY = ITEMS.register("maranga_berry",
            () -> new BerryStatResponseItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 300, 0), 1.0F)).rarity(Rarity.COMMON), EnumHeldItems.marangaBerry, BerryType.MARANGA, AttackCategory.SPECIAL, BattleStatsType.SPECIAL_DEFENSE));

    /**
     * Oran and Sitrus reuse BerryRestoreHPItem with a null stat, unlike the flavour berries. They
     * also have no eat effect and no alwaysEdible.
     */
    public static final DeferredHolder<Item, BerryRestoreHPItem> ORAN_BERRY = ITEMS.register("oran_berry", () -> new BerryRestoreHPItem(food(f -> f.nutrition(3).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.ORAN, null));
    /**
     * Status berries take a varargs list of StatusType after the BerryType. The effect lasts 100
     * ticks (5 s) and always applies.
     */
    public static final DeferredHolder<Item, BerryStatusItem> RAWST_BERRY = ITEMS.register("rawst_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.RAWST, StatusType.Burn));
    public static final DeferredHolder<Item, BerryStatusItem> CHERI_BERRY = ITEMS.register("cheri_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.MOVEMENT_SPEED, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.CHERI, StatusType.Paralysis));
    /**
     * Several berries list two related statuses, such as Sleep and Drowsy, so both count as the
     * one this berry covers.
     */
    public static final DeferredHolder<Item, BerryStatusItem> CHESTO_BERRY = ITEMS.register("chesto_berry", () -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.CHESTO, StatusType.Sleep, StatusType.Drowsy));
    public static final DeferredHolder<Item, BerryStatusItem> PECHA_BERRY = ITEMS.register("pecha_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.PECHA, StatusType.PoisonBadly, StatusType.Poison));
    public static final DeferredHolder<Item, BerryStatusItem> ASPEAR_BERRY = ITEMS.register("aspear_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.NIGHT_VISION, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.ASPEAR, StatusType.Freeze, StatusType.Frostbite));
    public static final DeferredHolder<Item, BerryStatusItem> PERSIM_BERRY = ITEMS.register("persim_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.PERSIM, StatusType.Confusion));
    /**
     * This list contains every status named by the single-status berries above, plus Infatuated.
     * If a new status is added to one of those berries, it belongs here too if Lum is to keep
     * covering them all.
     */
    public static final DeferredHolder<Item, BerryStatusItem> LUM_BERRY = ITEMS.register("lum_berry",() -> new BerryStatusItem(food(f -> f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 0), 1.0f)).rarity(Rarity.COMMON), BerryType.LUM, StatusType.Burn, StatusType.Confusion, StatusType.Freeze, StatusType.Infatuated, StatusType.Paralysis, StatusType.Poison, StatusType.PoisonBadly, StatusType.Sleep, StatusType.Frostbite, StatusType.Drowsy));
    public static final DeferredHolder<Item, BerryRestoreHPItem> SITRUS_BERRY = ITEMS.register("sitrus_berry", () -> new BerryRestoreHPItem(food(f -> f.nutrition(4).saturationModifier(0.5F)).rarity(Rarity.COMMON), BerryType.SITRUS, null));

    /**
     * The id word and the ShrineType differ: uno maps to ARTICUNO, dos to ZAPDOS and tres to
     * MOLTRES. Keep ids and enum values paired as written.
     */
    public static final DeferredHolder<Item, ShrineOrbItem> UNO_ORB = ITEMS.register("uno_orb", () -> new ShrineOrbItem(ShrineType.ARTICUNO));
    public static final DeferredHolder<Item, ShrineOrbItem> DOS_ORB = ITEMS.register("dos_orb", () -> new ShrineOrbItem(ShrineType.ZAPDOS));
    public static final DeferredHolder<Item, ShrineOrbItem> TRES_ORB = ITEMS.register("tres_orb", () -> new ShrineOrbItem(ShrineType.MOLTRES));
    /**
     * This is a plain PixelmonItem with only a rarity, unlike the three ShrineOrbItem entries
     * above.
     */
    public static final DeferredHolder<Item, PixelmonItem> ORB = ITEMS.register("orb", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.RARE)));
    /**
     * The shard ids map to colours: omega to RED, alpha to BLUE and delta to JADE.
     */
    public static final DeferredHolder<Item, ShardItem> OMEGA_SHARD = ITEMS.register("omega_shard", () -> new ShardItem(EnumOrbShard.RED));
    public static final DeferredHolder<Item, ShardItem> ALPHA_SHARD = ITEMS.register("alpha_shard", () -> new ShardItem(EnumOrbShard.BLUE));
    public static final DeferredHolder<Item, ShardItem> DELTA_SHARD = ITEMS.register("delta_shard", () -> new ShardItem(EnumOrbShard.JADE));

    /**
     * Constructor references mean these classes build their own Item.Properties, so their stack
     * size and rarity are set inside each class, not here.
     */
    public static final DeferredHolder<Item, GiftItem> GIFT_BOX = ITEMS.register("gift_box", GiftItem::new);
    public static final DeferredHolder<Item, SpriteItem> PIXELMON_SPRITE = ITEMS.register("pixelmon_sprite", SpriteItem::new);

    /**
     * The id "item_frame" holds a PaintingItem. Because it is in the "pixelmon" namespace, it does
     * not clash with the vanilla item of the same path.
     */
    public static final DeferredHolder<Item, PaintingItem> ITEM_FRAME = ITEMS.register("item_frame", PaintingItem::new);

    public static final DeferredHolder<Item, CameraItem> CAMERA = ITEMS.register("camera", CameraItem::new);
    /**
     * Film is a plain PixelmonItem with no behaviour of its own.
     */
    public static final DeferredHolder<Item, PixelmonItem> FILM = ITEMS.register("film", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));

    public static final DeferredHolder<Item, AbilityCapsuleItem> ABILITY_CAPSULE = ITEMS.register("ability_capsule", AbilityCapsuleItem::new);
    public static final DeferredHolder<Item, AbilityPatchItem> ABILITY_PATCH = ITEMS.register("ability_patch", AbilityPatchItem::new);
}
