package com.pixelmonmod.pixelmon.init.registry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.CollectionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.client.models.items.GuiOnlyBakedItemModel;
import com.pixelmonmod.pixelmon.client.models.items.PokeBallItemModel;
import com.pixelmonmod.pixelmon.client.models.items.PokeBallLidItemModel;
import com.pixelmonmod.pixelmon.client.models.items.SpriteItemModel;
import com.pixelmonmod.pixelmon.client.render.item.ItemRendererShrineOrb;
import com.pixelmonmod.pixelmon.enums.items.ApricornType;
import com.pixelmonmod.pixelmon.enums.items.EnumFossils;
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
import com.pixelmonmod.pixelmon.items.ApricornItem;
import com.pixelmonmod.pixelmon.items.CoveredFossilItem;
import com.pixelmonmod.pixelmon.items.ElixirItem;
import com.pixelmonmod.pixelmon.items.EtherItem;
import com.pixelmonmod.pixelmon.items.GymSignItem;
import com.pixelmonmod.pixelmon.items.HealFixed;
import com.pixelmonmod.pixelmon.items.HealFraction;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.LureItem;
import com.pixelmonmod.pixelmon.items.MintItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.items.PotionItem;
import com.pixelmonmod.pixelmon.items.ReviveItem;
import com.pixelmonmod.pixelmon.items.StatusAilmentHealerItem;
import com.pixelmonmod.pixelmon.items.helpers.ItemHelper;
import com.pixelmonmod.pixelmon.items.medicine.MedicinePotion;
import com.pixelmonmod.pixelmon.items.medicine.MedicineRevive;
import com.pixelmonmod.pixelmon.items.medicine.MedicineStatus;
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

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.ModelEvent;
import net.neoforged.neoforge.registries.DeferredHolder;

public class ItemRegistration {

    /**
     * Null until the first getAllItems or getItemsMap call builds it. The list stays mutable,
     * unlike the map.
     */
    @Deprecated
    public static ArrayList<Item> allItemList = null;

    /**
     * HealFixed restores a set amount; HealFraction(1.0f) used below restores the full amount.
     */
    public static final DeferredHolder<Item, PotionItem> POTION = ITEMS.register("potion", () -> new PotionItem(new MedicinePotion(new HealFixed(20))));
    public static final DeferredHolder<Item, PotionItem> SUPER_POTION = ITEMS.register("super_potion", () -> new PotionItem(new MedicinePotion(new HealFixed(60))));
    public static final DeferredHolder<Item, PotionItem> HYPER_POTION = ITEMS.register("hyper_potion", () -> new PotionItem(new MedicinePotion(new HealFixed(120))));
    public static final DeferredHolder<Item, PotionItem> MAX_POTION = ITEMS.register("max_potion", () -> new PotionItem(new MedicinePotion(new HealFraction(1.0f))));
    public static final DeferredHolder<Item, PotionItem> FRESH_WATER = ITEMS.register("fresh_water", () -> new PotionItem(new MedicinePotion(new HealFixed(30))));
    public static final DeferredHolder<Item, PotionItem> SODA_POP = ITEMS.register("soda_pop", () -> new PotionItem(new MedicinePotion(new HealFixed(50))));
    public static final DeferredHolder<Item, PotionItem> LEMONADE = ITEMS.register("lemonade", () -> new PotionItem(new MedicinePotion(new HealFixed(70))));
    public static final DeferredHolder<Item, PotionItem> MOOMOO_MILK = ITEMS.register("moomoo_milk", () -> new PotionItem(new MedicinePotion(new HealFixed(100))));
    public static final DeferredHolder<Item, EtherItem> ETHER = ITEMS.register("ether", () -> new EtherItem(false));
    public static final DeferredHolder<Item, EtherItem> MAX_ETHER = ITEMS.register("max_ether", () -> new EtherItem(true));
    public static final DeferredHolder<Item, ElixirItem> MAX_ELIXIR = ITEMS.register("max_elixir", () -> new ElixirItem(true));
    /**
     * Same full heal as MAX_POTION, plus curing every status in allStatuses.
     */
    public static final DeferredHolder<Item, PotionItem> FULL_RESTORE = ITEMS.register("full_restore", () -> new PotionItem(new MedicinePotion(new HealFraction(1.0f)), allStatuses));
    /**
     * Revives at half of the maximum; MAX_REVIVE uses 1.0f for the full amount.
     */
    public static final DeferredHolder<Item, ReviveItem> REVIVE = ITEMS.register("revive", () -> new ReviveItem(new MedicineRevive(new HealFraction(0.5f))));
    public static final DeferredHolder<Item, ReviveItem> MAX_REVIVE = ITEMS.register("max_revive", () -> new ReviveItem(new MedicineRevive(new HealFraction(1.0f))));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> ANTIDOTE = ITEMS.register("antidote", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Poison, StatusType.PoisonBadly)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> PARALYZE_HEAL = ITEMS.register("paralyze_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Paralysis)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> AWAKENING = ITEMS.register("awakening", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Sleep, StatusType.Drowsy)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> BURN_HEAL = ITEMS.register("burn_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Burn)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> ICE_HEAL = ITEMS.register("ice_heal", () -> new StatusAilmentHealerItem(new MedicineStatus(StatusType.Freeze, StatusType.Frostbite)));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> FULL_HEAL = ITEMS.register("full_heal", () -> new StatusAilmentHealerItem(ItemRegistration.allStatuses));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> RAGE_CANDY_BAR = ITEMS.register("rage_candy_bar", () -> new StatusAilmentHealerItem(ItemRegistration.allStatuses));
    public static final DeferredHolder<Item, StatusAilmentHealerItem> LAVA_COOKIE = ITEMS.register("lava_cookie", () -> new StatusAilmentHealerItem(ItemRegistration.allStatuses));

    /**
     * Builds a new list on each call, in this fixed order, so callers may change it freely.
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
     * Builds the list and map together on first use.
     */
    public static List<Item> getAllItems() {
        if (ItemRegistration.allItemList == null) {
            initializeItemMap();
        }

        return ItemRegistration.allItemList;
    }

    public static Map<String, Item> getItemsMap() {
        if (ItemRegistration.allItemMap == null) {
            initializeItemMap();
        }

        return ItemRegistration.allItemMap;
    }

    /**
     * The key is the item's description id in lower case, so the match ignores case.
     */
    public static Item getItemFromName(String itemName) {
        return getItemsMap().get(itemName.toLowerCase(Locale.ROOT));
    }

    /**
     * Collects public static fields of this class, the lure items and BlockRegistration into one
     * map and one list.
     */
    private static void initializeItemMap() {
        allItemMap = new HashMap<>();
        allItemList = new ArrayList<>();

        // getFields returns only public fields, so private items are never collected.
        Field[] items = ItemRegistration.class.getFields();
        populateItemMap(items);

        // Lures are added explicitly alongside the reflected fields.
        populateItemMap(WEAK_LURES);
        populateItemMap(STRONG_LURES);

        Field[] blocks = BlockRegistration.class.getFields();
        populateItemMap(blocks);
        // The map is wrapped as read-only only after every source has been added; wrapping it
        // earlier would make the put calls fail.
        allItemMap = Collections.unmodifiableMap(allItemMap);
    }

    /**
     * A field that cannot be read is skipped silently, so one bad field does not stop the rest.
     */
    private static void populateItemMap(Field[] items) {
        for (Field item : items) {
            try {
                Object object = item.get(null);
                populateItemMap(object);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Only Item and Block values are collected; blocks are turned into their item form and any
     * other value is ignored.
     */
    private static void populateItemMap(Object object) {
        Item item = null;
        if (object instanceof Item) {
            item = (Item)object;
        } else if (object instanceof Block) {
            item = Item.byBlock((Block)object);
        }

        if (item != null) {
            ItemStack stack = new ItemStack(item);
            // On duplicate description ids the later item replaces the earlier one in the map,
            // while the list keeps both.
            allItemMap.put(item.getDescriptionId(stack).toLowerCase(Locale.ROOT), item);
            allItemList.add(item);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public static void registerItemLayers() {
        // Colours lure items by their type; registered only for WEAK_LURES and STRONG_LURES.
        ItemColor colour = (stack, tint) -> {
            // Only tint layer 0 is coloured; -1 leaves other layers untinted.
            if (tint != 0) {
                return -1;
            }

            // The cast holds because this colour handler is registered only for lure items.
            LureItem lure = (LureItem)stack.getItem();

            // SHINY and HA lures have fixed colours and skip the registry lookup.
            if (lure.type == LureItem.LureType.SHINY) {
                return -53018369;
            }

            if (lure.type == LureItem.LureType.HA) {
                return -117404161;
            }

            // Reads the type colour from the current client level's registries, so a level must be
            // loaded. An unknown or unbound type falls back to -1.
            Optional<Holder.Reference<Type>> optional = Minecraft.getInstance().level.registryAccess().holder(lure.type.type);
            if (!optional.isPresent()) {
                return -1;
            }

            Holder.Reference<Type> holder = optional.get();
            if (!holder.isBound()) {
                return -1;
            }

            return holder.value().color().getRGB();
        };

        for (Item item : WEAK_LURES) {
            Minecraft.getInstance().getItemColors().register(colour, item);
        }
        for (Item item : STRONG_LURES) {
            Minecraft.getInstance().getItemColors().register(colour, item);
        }
    }

    /**
     * Wraps baked models for these locations with the custom model classes.
     */
    public static void bakeModels(ModelEvent.ModifyBakingResult event) {
        bakeModel(event, ItemRendererShrineOrb.uno, ItemRendererShrineOrb::new);
        bakeModel(event, ItemRendererShrineOrb.dos, ItemRendererShrineOrb::new);
        bakeModel(event, ItemRendererShrineOrb.tres, ItemRendererShrineOrb::new);
        bakeModel(event, SpriteItemModel.RESOURCE_LOCATION, SpriteItemModel::new);
        bakeModel(event, PokeBallItemModel.RESOURCE_LOCATION, PokeBallItemModel::new);
        bakeModel(event, PokeBallLidItemModel.RESOURCE_LOCATION, PokeBallLidItemModel::new);
        bakeModel(event, new ModelResourceLocation(ResourceLocationHelper.of("tcg:essence_jar"), "inventory"), GuiOnlyBakedItemModel::new);
    }

    /**
     * Replaces a model only if one was baked at that location; otherwise the event's models are
     * left unchanged. The new model is built from the old one.
     */
    private static void bakeModel(ModelEvent.ModifyBakingResult event, ModelResourceLocation mrl, UnaryOperator<BakedModel> model) {
        BakedModel oldModel = event.getModels().get(mrl);
        if (oldModel != null) {
            BakedModel newModel = model.apply(oldModel);
            event.getModels().put(mrl, newModel);
        }
    }

    /**
     * Builds Item.Properties whose food comes from the given changes to a fresh
     * FoodProperties.Builder.
     */
    private static Item.Properties food(UnaryOperator<FoodProperties.Builder> food) {
        return new Item.Properties().food(food.apply(new FoodProperties.Builder()).build());
    }

    /**
     * Returns MINTS itself, not a copy.
     */
    public static List<MintItem> getMints() {
        return MINTS;
    }

    public static HashMap<String, Supplier<GymSignItem>> getGymSigns() {
        return GYM_SIGNS;
    }

    /**
     * BLACK and any value not listed here both return the black apricorn.
     */
    public static ApricornItem getApricorn(ApricornType t) {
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
     * A fossil counts only if its generation is enabled and its lower-case enum name appears in
     * the config's common list.
     */
    public static ItemStack getRandomCommonFossil() {
        List<CoveredFossilItem> commonFossilItems = new ArrayList<>();
        List<String> commonFossils = PixelmonConfigProxy.getDimensions().getCommonFossils();
        for (CoveredFossilItem fossil : CoveredFossilItem.fossilList) {
            EnumFossils dna = fossil.getFossil();
            if (PixelmonConfigProxy.getSpawning().isGenerationEnabled(dna.getGeneration()) && commonFossils.contains(dna.name().toLowerCase(Locale.ROOT))) {
                commonFossilItems.add(fossil);
            }
        }
        // With no eligible fossil, this returns cobblestone rather than an empty stack.
        return commonFossilItems.isEmpty() ? new ItemStack(Blocks.COBBLESTONE) : new ItemStack(RandomHelper.getRandomElementFromCollection(commonFossilItems));
    }

    public static ItemStack getRandomRareFossil() {
        List<CoveredFossilItem> rareFossilItems = new ArrayList<>();
        List<String> rareFossils = PixelmonConfigProxy.getDimensions().getRareFossils();
        for (CoveredFossilItem fossil : CoveredFossilItem.fossilList) {
            EnumFossils dna = fossil.getFossil();
            if (PixelmonConfigProxy.getSpawning().isGenerationEnabled(dna.getGeneration()) && rareFossils.contains(dna.name().toLowerCase(Locale.ROOT))) {
                rareFossilItems.add(fossil);
            }
        }

        // With no eligible rare fossil, this returns deepslate.
        return rareFossilItems.isEmpty() ? new ItemStack(Blocks.DEEPSLATE) : new ItemStack(RandomHelper.getRandomElementFromCollection(rareFossilItems));
    }

    /**
     * WEAK picks from WEAK_LURES; every other strength picks from STRONG_LURES.
     */
    public static LureItem getLure(LureItem.LureType type, LureItem.LureStrength strength) {
        return CollectionHelper.find(strength == LureItem.LureStrength.WEAK ? WEAK_LURES : STRONG_LURES, lureItem -> lureItem.type == type);
    }

    /**
     * Returns a stack of one TM.
     */
    public static ItemStack createTMStackFor(ITechnicalMove move) {
        return createTMStackFor(move, 1);
    }

    /**
     * Returns null for a move type not listed below. The stored id is cast to short, so ids
     * outside the short range wrap.
     */
    public static ItemStack createTMStackFor(ITechnicalMove move, int count) {
        short tmId = (short) move.getId();
        // Gen 9 ids are stored one lower than getId. For example, id 5 is stored as 4.
        if (move instanceof Gen9TechnicalMachines) tmId--;
        CompoundTag tag = new CompoundTag();
        // The id goes under the "tm" key; the item type set below tells which generation it
        // belongs to.
        tag.putShort("tm", tmId);

        ItemStack stack;
        // Moves are matched in this order, and the first matching type decides the item.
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
            return null;
        }
        // The tag is set only once the item type is known, so an unknown move never gets one.
        ItemHelper.setTag(stack, tag);
        return stack;
    }

    /**
     * Returns null when the name is unknown or the item is not a HeldItem.
     */
    public static HeldItem getHeldItem(String string) {
        Item i = getItemFromName(string);
        if (i instanceof HeldItem) {
            return (HeldItem) i;
        } else return null;
    }

    /**
     * Only Azelf, Mesprit and Uxie have a ruby; any other species returns null.
     */
    public static PixelmonItem getRubyFromGuardian(Species guardian)  {
        if (guardian.is(PixelmonSpecies.AZELF)) {
            return (PixelmonItem) RUBY_AZELF.value();
        } else if (guardian.is(PixelmonSpecies.MESPRIT)) {
            return (PixelmonItem) RUBY_MESPRIT.value();
        } else if (guardian.is(PixelmonSpecies.UXIE)) {
            return (PixelmonItem) RUBY_UXIE.value();
        }
        return null;
    }
}
