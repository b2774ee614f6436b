/*
 * Shows in JEI what one TriggerSpawner can produce in a given biome, optionally narrowed to a
 * location type. isHandled works out the matching spawn infos for a recipe and caches them in
 * setCache. setRecipe reads that cache to lay out item and Pokémon slots, so a recipe gets no
 * slots unless isHandled ran for it first. Every slot carries a SpawnerLootTooltip listing weight
 * and conditions. draw prints the biome name, and getTooltip shows its full name and registered id
 * on hover. Biomes are resolved through the client connection's registry access.
 */
package com.pixelmonmod.pixelmon.support.jei.category;

import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.collection.SpawnInfoCollection;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.items.SpawnInfoItem;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.spawners.TriggerSpawner;
import com.pixelmonmod.pixelmon.api.spawning.conditions.LocationType;
import com.pixelmonmod.pixelmon.api.tags.TagsHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.support.jei.JustEnoughItemsIntegration;
import com.pixelmonmod.pixelmon.support.jei.ingredient.SpawnerLootInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.stream.Stream;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.ITooltipBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
import mezz.jei.api.gui.ingredient.IRecipeSlotTooltipCallback;
import mezz.jei.api.gui.ingredient.IRecipeSlotView;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.widgets.IScrollGridWidgetFactory;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.RecipeType;
import mezz.jei.api.recipe.category.IRecipeCategory;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;

public class SpawnerLootCategory implements IRecipeCategory<SpawnerLootInfo> {
    private static final int WIDTH = 142;
    private static final int HEIGHT = 110;
    private final Component localizedName;
    private final IDrawable background;
    private final TriggerSpawner spawner;
    private final IDrawable icon;
    final IDrawableStatic slotDrawable;
    private final RecipeType<SpawnerLootInfo> recipeType;
    private final int x;
    private final int y;
    private final IScrollGridWidgetFactory<?> scrollGridFactory;
    /**
     * Maps each recipe to its filtered spawn infos. isHandled overwrites the entry on every call,
     * and setRecipe only reads it.
     */
    private HashMap<SpawnerLootInfo, List<SpawnInfo>> setCache = new HashMap<>();
    private final ScreenRectangle nameArea;
    private final int gridShift;
    private final int textShift;


    /**
     * Uses no grid or text shift.
     */
    public SpawnerLootCategory(IGuiHelper guiHelper, RecipeType<SpawnerLootInfo> recipeType, TriggerSpawner spawner, ItemStack stack) {
        this(guiHelper, recipeType, spawner, stack, 0, 0);
    }

    /**
     * gridShift moves the grid down and grows the background by the same amount; for example,
     * gridShift 10 gives height 120 and grid y 30. textShift moves the biome label right and
     * narrows its box.
     */
    public SpawnerLootCategory(IGuiHelper guiHelper, RecipeType<SpawnerLootInfo> recipeType, TriggerSpawner spawner, ItemStack stack, int gridShift, int textShift) {
        this.gridShift = gridShift;
        this.textShift = textShift;
        this.background = guiHelper.createBlankDrawable(SpawnerLootCategory.WIDTH, SpawnerLootCategory.HEIGHT + this.gridShift);
        this.spawner = spawner;
        this.icon = guiHelper.createDrawableItemStack(stack);
        this.slotDrawable = guiHelper.getSlotDrawable();
        this.recipeType = recipeType;
        this.localizedName = Component.translatable("gui.jei.category.pixelmon." + spawner.name + "_loot");
        this.x = 2;
        this.y = 5;
        // The label box starts at (2 + textShift, 5) and is 137 - textShift wide; with textShift
        // 20 that is x 22, width 117. draw uses it for trimming and getTooltip for hover testing.
        this.nameArea = new ScreenRectangle(new ScreenPosition(this.x + this.textShift, this.y), 137 - this.textShift, 9);
        this.scrollGridFactory = guiHelper.createScrollGridFactory(7, 5);
        ScreenRectangle area = scrollGridFactory.getArea();
        // Centres the grid horizontally at y = 20 + gridShift.
        scrollGridFactory.setPosition((SpawnerLootCategory.WIDTH - area.width()) / 2, 20 + this.gridShift);
    }

    public RecipeType<SpawnerLootInfo> getRecipeType() {
        return recipeType;
    }

    public Component getTitle() {
        return this.localizedName;
    }

    public IDrawable getBackground() {
        return this.background;
    }

    public IDrawable getIcon() {
        return this.icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SpawnerLootInfo recipe, IFocusGroup focuses) {
        // If isHandled has not cached this recipe, the empty default list adds no slots.
        setCache.getOrDefault(recipe, new ArrayList<>()).forEach((spawnInfo -> {
            // With no location set, every cached info is shown. Otherwise only infos that list
            // that location, or list no locations at all, are shown.
            if (recipe.location() == null || spawnInfo.locationTypes.contains(recipe.location()) || spawnInfo.locationTypes.isEmpty()) {
                // Only SpawnInfoItem and SpawnInfoPokemon produce slots; any other SpawnInfo type
                // is skipped. Collections were already expanded in isHandled.
                if (spawnInfo instanceof SpawnInfoItem) {
                    SpawnInfoItem item = (SpawnInfoItem) spawnInfo;
                    builder.addSlotToWidget(RecipeIngredientRole.OUTPUT, this.scrollGridFactory)
                            .addItemStack(item.itemStack)
                            .addTooltipCallback(new SpawnerLootTooltip(spawnInfo));
                } else if (spawnInfo instanceof SpawnInfoPokemon) {
                    SpawnInfoPokemon pokemon = (SpawnInfoPokemon) spawnInfo;
                    // A new Pokémon is created from the spec each time the layout is built.
                    builder.addSlotToWidget(RecipeIngredientRole.OUTPUT, this.scrollGridFactory)
                            .addIngredient(JustEnoughItemsIntegration.POKEMON_INGREDIENT_TYPE, pokemon.getPokemonSpec().create())
                            .addTooltipCallback(new SpawnerLootTooltip(spawnInfo));
                }
            }
        }));
    }

    @Override
    public void draw(SpawnerLootInfo recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;

        // Wraps the recipe's biome as a holder from the client's biome registry so its key and
        // registered name can be read.
        Holder<Biome> biomeHolder = Minecraft.getInstance().getConnection().registryAccess()
                .registry(Registries.BIOME).get().wrapAsHolder(recipe.biome());
        // The translation key follows the language-key form, so minecraft:plains gives
        // "biome.minecraft.plains".
        Component name = Component.translatable(biomeHolder.getKey().location().toLanguageKey("biome"));

        if (font.width(name) > this.nameArea.width()) {
            name = TextHelper.trimComponent(name, this.nameArea.width(), font);
        }

        // Draws at the label box's top-left, matching the area that getTooltip tests.
        guiGraphics.drawString(font, name, this.x + this.textShift, this.y, -11513776, false);
    }

    @Override
    public void getTooltip(ITooltipBuilder tooltip, SpawnerLootInfo recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
        // Only hovering over the biome label adds lines; mouse coordinates are truncated to ints
        // before the test.
        if (!nameArea.containsPoint((int) mouseX, (int) mouseY)) {
            return;
        }
        Holder<Biome> biomeHolder = Minecraft.getInstance().getConnection().registryAccess()
                .registry(Registries.BIOME).get().wrapAsHolder(recipe.biome());
        Component name = Component.translatable(biomeHolder.getKey().location().toLanguageKey("biome"));
        tooltip.add(name);
        // The second line is the raw registered id, such as "minecraft:plains", in gray.
        tooltip.add(Component.literal(biomeHolder.getRegisteredName()).withStyle(ChatFormatting.GRAY));
    }

    @Override
    public ResourceLocation getRegistryName(SpawnerLootInfo recipe) {
        // Builds the id from the spawner name, an optional location part and the biome id with ":"
        // turned into "_". For example, spawner "x", location "Some Place" and minecraft:plains
        // give "x_some_place_minecraft_plains_loot"; with no location the result is
        // "x_minecraft_plains_loot".
        Holder<Biome> biome = Minecraft.getInstance().getConnection().registryAccess().registry(Registries.BIOME).get().wrapAsHolder(recipe.biome());
        String location = "";
        if (recipe.location() != null) {
            location = recipe.location().name.toLowerCase(Locale.ROOT).replace(" ", "_") + "_";
        }
        return ResourceLocationHelper.pixelmon(spawner.name + "_" + location + biome.getRegisteredName().replace(":", "_") + "_loot");
    }


    @Override
    public boolean isHandled(SpawnerLootInfo recipe) {
        Holder<Biome> biome = Minecraft.getInstance().getConnection().registryAccess().registry(Registries.BIOME).get().wrapAsHolder(recipe.biome());
        // Flattens every spawn set into its infos, expanding each SpawnInfoCollection one level
        // into its members, then filters them by biome and location.
        setCache.put(recipe, spawner.spawnSets.stream().flatMap(set -> set.spawnInfos.stream()).flatMap(sub -> {
            if(sub instanceof SpawnInfoCollection items)
                return items.collection.stream();
            return Stream.of(sub);
        }).filter((spawnInfo -> {
            // With a location set, an info must list that location and match the biome. Without
            // one, an info that matches the biome or has no biome restriction passes.
            if (recipe.location() != null) {
                return spawnInfo.locationTypes.contains(recipe.location()) && TagsHelper.is(biome, spawnInfo.condition.biomes);
            } else {
                return TagsHelper.is(biome, spawnInfo.condition.biomes) || spawnInfo.condition.biomes.isEmpty();
            }

        })).toList());

        // Reads back the list just stored; the recipe is handled only when at least one info
        // passed the filter.
        return !setCache.getOrDefault(recipe, new ArrayList<>()).isEmpty();
    }

    /**
     * Supplies one slot's tooltip from the SpawnInfo it was built for. It is an inner class, so
     * each instance is tied to its enclosing category.
     */
    class SpawnerLootTooltip implements IRecipeSlotTooltipCallback {
        private final SpawnInfo spawnInfo;

        public SpawnerLootTooltip(SpawnInfo spawnInfo) {
            this.spawnInfo = spawnInfo;
        }

        @Override
        public void onTooltip(IRecipeSlotView recipeSlotView, List<Component> tooltip) {
            // Weight is the info's raw rarity value, as a literal string that is not translated.
            tooltip.add(Component.literal("Weight: " + this.spawnInfo.rarity));
            // seesSky has three states: true and false each add a line, and null adds nothing.
            if (this.spawnInfo.condition.seesSky != null) {
                if (this.spawnInfo.condition.seesSky) {
                    tooltip.add(Component.translatable("gui.jei.tooltip.sky"));
                } else {
                    tooltip.add(Component.translatable("gui.jei.tooltip.nosky"));
                }
            }
            // Adds a heading followed by one translated line per weather; a null or empty set adds
            // nothing.
            if (this.spawnInfo.condition.weathers != null && !this.spawnInfo.condition.weathers.isEmpty()) {
                tooltip.add(Component.translatable("gui.jei.tooltip.weather"));
                this.spawnInfo.condition.weathers.forEach((weather) -> {
                    tooltip.add(Component.translatable(weather.getTranslationKey()));
                });
            }
            if (this.spawnInfo.condition.times != null && !this.spawnInfo.condition.times.isEmpty()) {
                tooltip.add(Component.translatable("gui.jei.tooltip.time"));
                this.spawnInfo.condition.times.forEach((time) -> {
                    tooltip.add(Component.translatable(time.getTranslationKey()));
                });
            }
            // Curry lines appear only for infos that list CURRY. CURRY_NONE and each listed
            // flavour add their own line, and "any" is shown only when none of them is listed.
            if (this.spawnInfo.locationTypes.contains(LocationType.CURRY)) {
                boolean specificCurry = false;
                if (this.spawnInfo.locationTypes.contains(LocationType.CURRY_NONE)) {
                    specificCurry = true;
                    tooltip.add(Component.translatable("gui.jei.tooltip.curry.none"));
                }
                for (LocationType flavor : LocationType.CURRY_FLAVORS) {
                    if (this.spawnInfo.locationTypes.contains(flavor)) {
                        specificCurry = true;
                        // The key suffix is the flavour's name with its first six characters
                        // dropped, lowercased with the root locale.
                        tooltip.add(Component.translatable("gui.jei.tooltip.curry." + flavor.name.substring(6).toLowerCase(Locale.ROOT)));
                    }
                }
                if (!specificCurry) {
                    tooltip.add(Component.translatable("gui.jei.tooltip.curry.any"));
                }
            }
        }

        /**
         * Builds the same lines as onTooltip, but through ITooltipBuilder; any change to one
         * method must be made to the other as well.
         */
        @Override
        public void onRichTooltip(IRecipeSlotView recipeSlotView, ITooltipBuilder tooltip) {
            tooltip.add(Component.literal("Weight: " + this.spawnInfo.rarity));
            if (this.spawnInfo.condition.seesSky != null) {
                if (this.spawnInfo.condition.seesSky) {
                    tooltip.add(Component.translatable("gui.jei.tooltip.sky"));
                } else {
                    tooltip.add(Component.translatable("gui.jei.tooltip.nosky"));
                }
            }
            if (this.spawnInfo.condition.weathers != null && !this.spawnInfo.condition.weathers.isEmpty()) {
                tooltip.add(Component.translatable("gui.jei.tooltip.weather"));
                this.spawnInfo.condition.weathers.forEach((weather) -> {
                    tooltip.add(Component.translatable(weather.getTranslationKey()));
                });
            }
            if (this.spawnInfo.condition.times != null && !this.spawnInfo.condition.times.isEmpty()) {
                tooltip.add(Component.translatable("gui.jei.tooltip.time"));
                this.spawnInfo.condition.times.forEach((time) -> {
                    tooltip.add(Component.translatable(time.getTranslationKey()));
                });
            }
            if (this.spawnInfo.locationTypes.contains(LocationType.CURRY)) {
                boolean specificCurry = false;
                if (this.spawnInfo.locationTypes.contains(LocationType.CURRY_NONE)) {
                    specificCurry = true;
                    tooltip.add(Component.translatable("gui.jei.tooltip.curry.none"));
                }
                for (LocationType flavor : LocationType.CURRY_FLAVORS) {
                    if (this.spawnInfo.locationTypes.contains(flavor)) {
                        specificCurry = true;
                        tooltip.add(Component.translatable("gui.jei.tooltip.curry." + flavor.name.substring(6).toLowerCase(Locale.ROOT)));
                    }
                }
                if (!specificCurry) {
                    tooltip.add(Component.translatable("gui.jei.tooltip.curry.any"));
                }
            }
        }
    }
}
