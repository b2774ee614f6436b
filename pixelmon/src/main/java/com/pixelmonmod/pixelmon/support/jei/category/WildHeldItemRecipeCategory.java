/*
 * Lists, as a JEI recipe category, the items that wild Pokémon of one species and form may hold
 * when they spawn, with a chance for each spawn set key. isHandled fills dropCache once, on its
 * first call, by walking every spawn set from PixelmonSpawning.getAll() into a table keyed by
 * species and form. setRecipe reads that table to show the Pokémon as the input and each held item
 * as an output in a scrolling grid, with tooltip lines giving the chance per key. setRecipe
 * depends on the cache that isHandled fills; if the pair is missing it logs an error and adds only
 * the input slot. draw prints the Pokémon's display name above the grid.
 */
package com.pixelmonmod.pixelmon.support.jei.category;

import com.google.common.collect.HashBasedTable;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnInfoPokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.support.jei.JustEnoughItemsIntegration;

import java.util.HashMap;
import java.util.List;
import java.util.Optional;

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

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class WildHeldItemRecipeCategory implements IRecipeCategory<Pokemon> {
    private static final int WIDTH = 142;
    private static final int HEIGHT = 110;

    private final Component localizedName;
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableStatic slotDrawable;
    private final int x;
    private final int y;
    private final IScrollGridWidgetFactory<?> scrollGridFactory;
    /**
     * Rows are species and columns are forms. Each cell maps a distinct held item stack to a map
     * from spawn set key to percent chance. The table stays empty until isHandled fills it, and
     * nothing here clears it.
     */
    private final HashBasedTable<Species, Stats, HashMap<ItemStack, HashMap<String, Float>>> dropCache = HashBasedTable.create();

    public WildHeldItemRecipeCategory(IGuiHelper guiHelper) {
        background = guiHelper.createBlankDrawable(WIDTH, HEIGHT);
        icon = guiHelper.createDrawableItemStack(new ItemStack(ItemRegistration.BRIGHT_POWDER.get()));
        slotDrawable = guiHelper.getSlotDrawable();
        localizedName = Component.translatable("gui.jei.category.pixelmon.held");
        x = 22;
        y = 5;
        // JEI takes these as the column count and the visible row count; extra rows scroll.
        scrollGridFactory = guiHelper.createScrollGridFactory(7, 5);
        ScreenRectangle gridArea = scrollGridFactory.getArea();
        // Centres the grid across the 142-pixel width, so a 130-pixel-wide area starts at x 6. The
        // top at 20 leaves room for the name and the input slot above it.
        scrollGridFactory.setPosition((WIDTH - gridArea.width()) / 2, 20);
    }


    @Override
    public RecipeType<Pokemon> getRecipeType() {
        return JustEnoughItemsIntegration.WILD_HELD_RECIPE_TYPE;
    }

    @Override
    public Component getTitle() {
        return localizedName;
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public IDrawable getIcon() {
        return icon;
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, Pokemon recipe, IFocusGroup focuses) {
        ScreenRectangle gridArea = scrollGridFactory.getArea();
        // The slot sits 1 pixel in from the grid's left edge and 1 down, so its background drawn
        // at -1,-1 lines up with the grid and the top of the panel.
        builder.addSlot(RecipeIngredientRole.INPUT, gridArea.position().x() + 1, 1)
                .addIngredient(JustEnoughItemsIntegration.POKEMON_INGREDIENT_TYPE, recipe)
                .setBackground(slotDrawable, -1, -1);

        // Uses the same species and form pair that isHandled used as the key.
        HashMap<ItemStack, HashMap<String, Float>> heldMap = dropCache.get(recipe.getSpecies(), recipe.getForm());
        if (heldMap == null) {
            Pixelmon.LOGGER.error("A null held item map was added to the cache: {}|{}",
                                  recipe.getSpecies(), recipe.getForm());
            return;
        }

        // Adds one output slot per distinct item. The order follows HashMap iteration, so it is
        // not fixed.
        heldMap.forEach((stack, rarities) -> {
            builder.addSlotToWidget(RecipeIngredientRole.OUTPUT, scrollGridFactory)
                    .addItemStack(stack)
                    .addTooltipCallback(new IRecipeSlotTooltipCallback() {
                        @Override
                        public void onTooltip(IRecipeSlotView recipeSlotView, List<Component> tooltip) {
                            // Adds one line per spawn set key, using the key as the translation
                            // suffix. The chance is rounded half-up to a whole percent, so 12.5
                            // shows as "13%" and 7.4 as "7%".
                            rarities.forEach((type, chance) -> {
                                tooltip.add(Component.translatable("gui.jei.tooltip.spawning.type." + type,
                                        String.format("%.0f%%", chance)));
                            });
                        }

                        @Override
                        public void onRichTooltip(IRecipeSlotView recipeSlotView, ITooltipBuilder tooltip) {
                            // Builds the same lines as onTooltip, for JEI's rich tooltip path.
                            rarities.forEach((type, chance) -> {
                                tooltip.add(Component.translatable("gui.jei.tooltip.spawning.type." + type,
                                        String.format("%.0f%%", chance)));
                            });
                        }
                    });
        });
    }

    @Override
    public boolean isHandled(Pokemon recipe) {
        // The scan runs only while the table is empty. If no spawn info has held items, it runs
        // again on every call.
        if (dropCache.isEmpty()) {
            PixelmonSpawning.getAll().forEach((key, sets) -> {
                for (SpawnSet set : sets) {
                    for (SpawnInfo spawnInfo : set.spawnInfos) {
                        // Skips spawn infos that are not Pokémon spawns, have no species, or have
                        // no held item list.
                        if (spawnInfo instanceof SpawnInfoPokemon spawnInfoPokemon
                                && spawnInfoPokemon.getSpecies() != null
                                && spawnInfoPokemon.heldItems != null) {
                            spawnInfoPokemon.heldItems.forEach(heldItem -> {
                                HashMap<ItemStack, HashMap<String, Float>> itemMap = dropCache.get(spawnInfoPokemon.getSpecies(),
                                        spawnInfoPokemon.getForm());
                                //If there is no item map already, this is the start of the
                                //cache for this species and form.
                                if (itemMap == null) {
                                    itemMap = new HashMap<>();
                                }

                                // ItemStack keys are looked up by identity in a HashMap, so a
                                // linear search by item and components is needed. Without it, an
                                // equal stack from another set would become a second entry instead
                                // of sharing one.
                                Optional<ItemStack> match = itemMap
                                        .keySet()
                                        .stream()
                                        .filter(stack -> ItemStack.isSameItemSameComponents(stack, heldItem.getItemStack()))
                                        .findFirst();
                                if (match.isPresent()) {
                                    HashMap<String, Float> stacks = itemMap.get(match.get());
                                    // If the same key lists this item again for the same species
                                    // and form, the later chance replaces the earlier one.
                                    stacks.put(key, heldItem.percentChance);
                                    itemMap.put(match.get(), stacks);
                                } else {
                                    HashMap<String, Float> stacks = new HashMap<>();
                                    stacks.put(key, heldItem.percentChance);
                                    itemMap.put(heldItem.getItemStack(), stacks);
                                }

                                // Stores a newly created map. When the map already existed, this
                                // puts back the same object.
                                dropCache.put(spawnInfoPokemon.getSpecies(), spawnInfoPokemon.getForm(), itemMap);
                            });
                        }
                    }
                }
            });
        }

        // A Pokémon is handled only when its species and form gained at least one held item entry.
        return dropCache.contains(recipe.getSpecies(), recipe.getForm());
    }

    @Override
    public void draw(Pokemon recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        // render species name
        final Minecraft minecraft = Minecraft.getInstance();
        final Font font = minecraft.font;
        final Component tagName = recipe.getDisplayName();
        // Draws the name at (22, 5) without a shadow.
        guiGraphics.drawString(font, tagName, x, y, -0xafafb0, false);
    }

    @Override
    public List<Component> getTooltipStrings(Pokemon recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
        // There is no category-wide tooltip; item chances come from the slot callbacks.
        return List.of();
    }

    @Override
    public void getTooltip(ITooltipBuilder tooltip, Pokemon recipe, IRecipeSlotsView recipeSlotsView, double mouseX, double mouseY) {
    }

    @Override
    public ResourceLocation getRegistryName(Pokemon recipe) {
        // The id is built only from the formatted dex number, so all forms and palettes of one
        // species share it.
        return ResourceLocationHelper.pixelmon(recipe.getSpecies().getFormattedDex());
    }
}
