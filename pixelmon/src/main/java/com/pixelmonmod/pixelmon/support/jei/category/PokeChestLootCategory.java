/*
 * Lists what each Poké chest tier can drop in JEI. Each EnumPokeChestType constant is one recipe.
 * The recipe shows the matching chest block as its input slot and that tier's DropItemRegistry
 * list as output slots in a scrolling grid. isHandled hides any tier whose list is empty, and
 * setRecipe builds the slots. draw prints a numbered tier label above the grid, and
 * getRegistryName derives a per-constant id from the enum name.
 */
package com.pixelmonmod.pixelmon.support.jei.category;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.TextHelper;
import com.pixelmonmod.pixelmon.blocks.enums.EnumPokeChestType;
import com.pixelmonmod.pixelmon.entities.npcs.registry.DropItemRegistry;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.support.jei.JustEnoughItemsIntegration;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.builder.IRecipeSlotBuilder;
import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.gui.drawable.IDrawableStatic;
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
import net.minecraft.client.gui.navigation.ScreenPosition;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class PokeChestLootCategory implements IRecipeCategory<EnumPokeChestType> {
    /**
     * The constructor repeats this 142 by 120 size as literals, for the blank background and for
     * centring the grid.
     */
    private static final int WIDTH = 142;
    private static final int HEIGHT = 120;
    private final Component localizedName;
    private final IDrawable background;
    private final IDrawable icon;
    private final IDrawableStatic slotDrawable;
    private final IScrollGridWidgetFactory<?> scrollGridFactory;
    private final ScreenRectangle nameArea;

    public PokeChestLootCategory(IGuiHelper guiHelper) {
        // The background is blank, so only the slots, the grid and the tier label drawn in draw
        // are visible.
        this.background = guiHelper.createBlankDrawable(142, 120);
        this.icon = guiHelper.createDrawableItemStack(new ItemStack((ItemLike) BlockRegistration.POKE_CHEST.get()));
        this.slotDrawable = guiHelper.getSlotDrawable();
        this.localizedName = Component.translatable("gui.jei.category.pixelmon.poke_chest_loot");
        // The label box starts at (20, 6) and is 117 wide by 9 tall; draw trims any label wider
        // than this.
        this.nameArea = new ScreenRectangle(new ScreenPosition(20, 6), 117, 9);
        // The grid shows 7 columns and 5 visible rows; tiers with more drops than fit are reached
        // by scrolling.
        this.scrollGridFactory = guiHelper.createScrollGridFactory(7, 5);
        ScreenRectangle area = this.scrollGridFactory.getArea();
        // Centres the grid horizontally and places it 30 down, below the input slot and label; for
        // example, a grid 126 wide would sit at x = 8.
        this.scrollGridFactory.setPosition((142 - area.width()) / 2, 30);
    }

    public RecipeType<EnumPokeChestType> getRecipeType() {
        return JustEnoughItemsIntegration.POKE_CHEST_LOOT_TYPE;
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

    public void draw(EnumPokeChestType recipe, IRecipeSlotsView recipeSlotsView, GuiGraphics guiGraphics, double mouseX, double mouseY) {
        Minecraft minecraft = Minecraft.getInstance();
        Font font = minecraft.font;
        // The tier number is the enum ordinal plus one, so the declaration order of
        // EnumPokeChestType decides the number shown.
        Component name = Component.translatable("gui.jei.category.pokeloot.tiered", recipe.ordinal() + 1);
        if (font.width(name) > this.nameArea.width()) {
            name = TextHelper.trimComponent(name, this.nameArea.width(), font);
        }

        // Draws the label without shadow at the label box's top-left, in a fixed packed colour.
        guiGraphics.drawString(font, name, this.nameArea.left(), this.nameArea.top(), -11513776, false);
    }

    public void setRecipe(IRecipeLayoutBuilder builder, EnumPokeChestType recipe, IFocusGroup focuses) {
        // The grid area is read here so the input slot lines up one pixel right of the grid's left
        // edge, at y = 1; the -1,-1 background offset frames the slot drawable around the item.
        ScreenRectangle area = this.scrollGridFactory.getArea();
        switch (recipe) {
            case POKEBALL:
                builder.addSlot(RecipeIngredientRole.INPUT, area.position().x() + 1, 1)
                        .addItemStack(new ItemStack((ItemLike) BlockRegistration.POKE_CHEST.get()))
                        .setBackground(this.slotDrawable, -1, -1);
                // Each drop becomes its own output slot inside the grid widget, in list order.
                DropItemRegistry.tier1.forEach((drop) -> ((IRecipeSlotBuilder) builder.addSlotToWidget(RecipeIngredientRole.OUTPUT, this.scrollGridFactory)).addItemStack(drop));
                break;
            case ULTRABALL:
                builder.addSlot(RecipeIngredientRole.INPUT, area.position().x() + 1, 1)
                        .addItemStack(new ItemStack((ItemLike) BlockRegistration.ULTRA_CHEST.get()))
                        .setBackground(this.slotDrawable, -1, -1);
                DropItemRegistry.tier2.forEach((drop) -> ((IRecipeSlotBuilder) builder.addSlotToWidget(RecipeIngredientRole.OUTPUT, this.scrollGridFactory)).addItemStack(drop));
                break;
            case MASTERBALL:
                builder.addSlot(RecipeIngredientRole.INPUT, area.position().x() + 1, 1)
                        .addItemStack(new ItemStack((ItemLike) BlockRegistration.MASTER_CHEST.get()))
                        .setBackground(this.slotDrawable, -1, -1);
                DropItemRegistry.tier3.forEach((drop) -> ((IRecipeSlotBuilder) builder.addSlotToWidget(RecipeIngredientRole.OUTPUT, this.scrollGridFactory)).addItemStack(drop));
                break;
            // Beast chests take their outputs from the ultraSpace list. No other constant has a
            // case, so any other constant gets no slots at all.
            case BEASTBALL:
                builder.addSlot(RecipeIngredientRole.INPUT, area.position().x() + 1, 1)
                        .addItemStack(new ItemStack((ItemLike) BlockRegistration.BEAST_CHEST.get()))
                        .setBackground(this.slotDrawable, -1, -1);
                DropItemRegistry.ultraSpace.forEach((drop) -> ((IRecipeSlotBuilder) builder.addSlotToWidget(RecipeIngredientRole.OUTPUT, this.scrollGridFactory)).addItemStack(drop));
        }

    }

    /**
     * JEI leaves out recipes for which this returns false, so a tier with no registered drops
     * never appears. The cases must stay in step with the switch in setRecipe.
     */
    public boolean isHandled(EnumPokeChestType recipe) {
        switch (recipe) {
            case POKEBALL: {
                return !DropItemRegistry.tier1.isEmpty();
            }
            case ULTRABALL: {
                return !DropItemRegistry.tier2.isEmpty();
            }
            case MASTERBALL: {
                return !DropItemRegistry.tier3.isEmpty();
            }
            case BEASTBALL: {
                return !DropItemRegistry.ultraSpace.isEmpty();
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The id is the constant's name followed by "_loot" in the pixelmon namespace, giving each
     * tier its own id.
     */
    public ResourceLocation getRegistryName(EnumPokeChestType recipe) {
        return ResourceLocationHelper.pixelmon(recipe.name() + "_loot");
    }
}
