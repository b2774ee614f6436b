package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.BerryType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.BattleItem;
import com.pixelmonmod.pixelmon.items.DecreaseEVBerryItem;
import com.pixelmonmod.pixelmon.items.FluteItem;
import com.pixelmonmod.pixelmon.items.NectarItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.RubyItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryEnigmaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryGinemaItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatIncreaseItem;
import com.pixelmonmod.pixelmon.items.heldItems.BerryStatusItem;
import com.pixelmonmod.pixelmon.items.heldItems.FairyFeatherItem;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.alchemy.Potion;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ItemRegistration {

    /**
     * Every item below goes into the "pixelmon" namespace, so "fluffy_tail" becomes
     * pixelmon:fluffy_tail. Suppliers run only when the item registry is filled, so no holder can
     * be read before then. Each name may be registered only once.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "pixelmon");

    /**
     * The fully qualified name is needed because the item class BattleItem is imported under the
     * same simple name. Each item wraps the matching api constant.
     */
    public static final DeferredHolder<Item, BattleItem> FLUFFY_TAIL = ITEMS.register("fluffy_tail", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.FLUFFY_TAIL));
    public static final DeferredHolder<Item, BattleItem> RED_FLUTE = ITEMS.register("red_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.RED_FLUTE));
    public static final DeferredHolder<Item, BattleItem> GREEN_FLUTE = ITEMS.register("green_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.GREEN_FLUTE));
    public static final DeferredHolder<Item, BattleItem> YELLOW_FLUTE = ITEMS.register("yellow_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.YELLOW_FLUTE));
    public static final DeferredHolder<Item, BattleItem> BLUE_FLUTE = ITEMS.register("blue_flute", () -> new BattleItem(com.pixelmonmod.pixelmon.api.battles.BattleItem.BLUE_FLUTE));

    /**
     * These two flutes differ only in the int passed to FluteItem.
     */
    public static final DeferredHolder<Item, FluteItem> BLACK_FLUTE = ITEMS.register("black_flute", () -> new FluteItem(0));
    public static final DeferredHolder<Item, FluteItem> WHITE_FLUTE = ITEMS.register("white_flute", () -> new FluteItem(1));

    /**
     * Nectars do not stack, and each one passes its own string key to NectarItem.
     */
    public static final DeferredHolder<Item, NectarItem> PINK_NECTAR = ITEMS.register("pink_nectar", () -> new NectarItem("pau", new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));
    public static final DeferredHolder<Item, NectarItem> PURPLE_NECTAR = ITEMS.register("purple_nectar", () -> new NectarItem("sensu", new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));
    public static final DeferredHolder<Item, NectarItem> RED_NECTAR = ITEMS.register("red_nectar", () -> new NectarItem("baile", new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));
    public static final DeferredHolder<Item, NectarItem> YELLOW_NECTAR = ITEMS.register("yellow_nectar", () -> new NectarItem("pompom", new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));

    public static final DeferredHolder<Item, PixelmonItem> METAL_ALLOY = ITEMS.register("metal_alloy", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON).stacksTo(1)));
    public static final DeferredHolder<Item, FairyFeatherItem> FAIRY_FEATHER = ITEMS.register("fairy_feather", FairyFeatherItem::new);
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
     * setHasEffect is chained on the new item, so the supplier returns whatever PixelmonItem that
     * call yields. The three ruby variants stack to 1 with EPIC rarity, unlike the plain RUBY.
     */
    public static final DeferredHolder<Item, PixelmonItem> RUBY_AZELF = ITEMS.register("ruby_azelf", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)).setHasEffect(true));
    public static final DeferredHolder<Item, PixelmonItem> RUBY_MESPRIT = ITEMS.register("ruby_mesprit", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)).setHasEffect(true));
    public static final DeferredHolder<Item, PixelmonItem> RUBY_UXIE = ITEMS.register("ruby_uxie", () -> new PixelmonItem(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC)).setHasEffect(true));
    public static final DeferredHolder<Item, PixelmonItem> CRYSTAL = ITEMS.register("crystal", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SAPPHIRE = ITEMS.register("sapphire", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));
    public static final DeferredHolder<Item, PixelmonItem> SILICON = ITEMS.register("silicon", () -> new PixelmonItem(new Item.Properties().rarity(Rarity.COMMON)));

    /**
     * alwaysEdible lets these be eaten on a full hunger bar. Saturation is nutrition × modifier ×
     * 2 = 5 × 0.5 × 2 = 5.0. Wither lasts 80 ticks (4 s) at amplifier 0 (level I) and is applied
     * 20% of the time.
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
     * This uses the same values as the five berries above, written as an expression lambda. Keep
     * them in step when tuning.
     */
    public static final DeferredHolder<Item, DecreaseEVBerryItem> TAMATO_BERRY = ITEMS.register("tamato_berry", () -> new DecreaseEVBerryItem(food(f ->
            f.alwaysEdible().nutrition(5).saturationModifier(0.5F).effect(new MobEffectInstance(MobEffects.WITHER, 80, 0), 0.2f)).rarity(Rarity.COMMON), BattleStatsType.SPEED, BerryType.TAMATO));

    /**
     * Without alwaysEdible, these can only be eaten when hungry. Saturation is 2 × 0.2 × 2 = 0.8.
     * All of them use EnumHeldItems.other and differ only by BerryType.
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
        // The builder calls change f in place, so dropping this chain's result is fine as long as
        // f itself is returned below. Saturation works out to 4 × 0.3 × 2 = 2.4.
        f.nutrition(4).saturationModifier(0.3F).alwaysEdible();
        // This loop runs while the class is being statically initialised, not inside a registry
        // supplier. Only potions already in the potion registry at that moment contribute effects.
        // A potion with no effects adds nothing.
        for (Potion effect: BuiltInRegistries.POTION) {
            // The counters i and j are never read. They only repeat the inner loop 5 × 4 = 20
            // times, so a potion with two effects adds 40 entries.
            for (int i = 1; i <= 5; i++) {
                for (int j = 0; j <= 3; j++) {
                    // If each entry is rolled on its own when eaten, one effect fires with a
                    // chance of 1 − 0.995^20 ≈ 9.5%. Changing either loop bound or the 0.005
                    // shifts those odds.
                    for (MobEffectInstance effectEffect : effect.getEffects())
                        f.effect(effectEffect, 0.005F);
                }
            }
        }
        return f;
    }).rarity(Rarity.COMMON);
    /**
     * Unlike the other entries, these properties were built eagerly above, and this supplier only
     * hands over that one shared object.
     */
    public static final DeferredHolder<Item, BerryEnigmaItem> ENIGMA_BERRY = ITEMS.register("enigma_berry", () -> new BerryEnigmaItem(enigmaBerryProperties));
    /**
     * Each status berry always grants its effect (chance 1.0) for 100 ticks, which is 5 s, at
     * level I. Saturation is 2 × 0.3 × 2 = 1.2. The trailing StatusType arguments are the statuses
     * tied to the berry.
     */
    public static final DeferredHolder<Item, BerryStatusItem> PUMKIN_BERRY = ITEMS.register("pumkin_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.NIGHT_VISION, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.PUMKIN, StatusType.Freeze));
    /**
     * This berry passes two status types, Poison and PoisonBadly.
     */
    public static final DeferredHolder<Item, BerryStatusItem> DRASH_BERRY = ITEMS.register("drash_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.REGENERATION, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.DRASH, StatusType.Poison, StatusType.PoisonBadly));
    public static final DeferredHolder<Item, BerryStatusItem> EGGANT_BERRY = ITEMS.register("eggant_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.LUCK, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.EGGANT, StatusType.Infatuated));
    public static final DeferredHolder<Item, BerryStatusItem> YAGO_BERRY = ITEMS.register("yago_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.YAGO, StatusType.Burn));
    public static final DeferredHolder<Item, BerryStatusItem> TOUGA_BERRY = ITEMS.register("touga_berry", () -> new BerryStatusItem(food(f ->
            f.nutrition(2).saturationModifier(0.3F).alwaysEdible().effect(new MobEffectInstance(MobEffects.DIG_SPEED, 100, 0), 1.0F)).rarity(Rarity.COMMON), BerryType.TOUGA, StatusType.Confusion));
    /**
     * Unlike the other berries, no BerryType is passed here and no food effect is set.
     */
    public static final DeferredHolder<Item, BerryGinemaItem> GINEMA_BERRY = ITEMS.register("ginema_berry", () -> new BerryGinemaItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON)));
    /**
     * The last argument is the battle stat tied to the berry. None of these four is alwaysEdible.
     */
    public static final DeferredHolder<Item, BerryStatIncreaseItem> APICOT_BERRY = ITEMS.register("apicot_berry", () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.APICOT, BattleStatsType.SPECIAL_DEFENSE));
    public static final DeferredHolder<Item, BerryStatIncreaseItem> LIECHI_BERRY = ITEMS.register("liechi_berry", () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.LIECHI, BattleStatsType.ATTACK));
    public static final DeferredHolder<Item, BerryStatIncreaseItem> GANLON_BERRY = ITEMS.register("ganlon_berry", () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.GANLON, BattleStatsType.DEFENSE));
    public static final DeferredHolder<Item, BerryStatIncreaseItem> SALAC_BERRY = ITEMS.register("salac_berry", () -> new BerryStatIncreaseItem(food(f -> f.nutrition(2).saturationModifier(0.3F)).rarity(Rarity.COMMON), BerryType.SALAC, BattleStatsType.SPEED));
}
