/*
 * Builds the client Pokédex tab as one modal tab with three screens: a list of regions, a grid of
 * Pokémon for the chosen dex, and a detail page for one Pokémon. Each time tab.setMode runs, the
 * mode callback builds that screen again from nothing. Builders read static selection fields (dex
 * holder, region, Pokémon, its render entity, form entities and page indices), and click handlers
 * set those fields before switching modes. Data comes from the client pokedex storage, and each
 * detail section shows real content only when its PokedexSection is in the unlocked list for the
 * selected Pokémon. Every screen keeps its scrolling viewport at widget index 0 and its scrollbar
 * at index 1, and many handlers cast those two indices directly.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import com.google.common.util.concurrent.AtomicDouble;
import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.api.client.screen.ModalSurvivalTab;
import com.pixelmonmod.api.client.screen.ScreenResources;
import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.render.ScissorStack;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.MathMode;
import com.pixelmonmod.api.client.screen.util.ScreenVector;
import com.pixelmonmod.api.client.screen.widget.StatefulWidget;
import com.pixelmonmod.api.client.screen.widget.design.FocusCaptureInput;
import com.pixelmonmod.api.client.screen.widget.design.HorizontalScrollableViewport;
import com.pixelmonmod.api.client.screen.widget.design.Rendering;
import com.pixelmonmod.api.client.screen.widget.design.ScrollableViewport;
import com.pixelmonmod.api.client.screen.widget.input.HorizontalScrollbar;
import com.pixelmonmod.api.client.screen.widget.input.Scrollbar;
import com.pixelmonmod.api.client.screen.widget.state.SelectableState;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokedex.Pokedex;
import com.pixelmonmod.pixelmon.api.pokedex.PokedexTags;
import com.pixelmonmod.pixelmon.api.pokedex.Region;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexRegistrationStatus;
import com.pixelmonmod.pixelmon.api.pokedex.status.PokedexSection;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBase;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.egg.EggGroup;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.moves.Moves;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.evolution.Evolution;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.research.Research;
import com.pixelmonmod.pixelmon.api.spawning.SimplifiedSpawning;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.world.WeatherType;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.TMType;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen1TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen2TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen3TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen4TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen5TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen6TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen7TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen8TechnicalMachines;
import com.pixelmonmod.pixelmon.enums.technicalmoves.Gen9TechnicalMachines;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import com.pixelmonmod.pixelmon.items.TechnicalMoveItem;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.OptionalInt;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagEntry;
import net.minecraft.tags.TagKey;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;

/**
 * Holds all of its state in static fields, so the client has one shared Pokédex tab. make must run
 * before any screen is built, because every builder and click handler reaches the tab through the
 * static tab field.
 */
public class PokedexTab {
    /**
     * Speeds passed to each screen's vertical scrollbar through buildScreenBase. The grid screen
     * scrolls at a quarter of the speed of the region and detail screens.
     */
    private static final float SCROLL_SPEED_POKEMON_VIEW = 0.25f;
    private static final float SCROLL_SPEED_REGION_VIEW = 1.0f;
    private static final float SCROLL_SPEED_SPECIFIC_POKEMON_VIEW = 1.0f;
    /**
     * Translucent grey laid behind the open search field, with alpha 180 of 255, so the screen
     * underneath stays faintly visible.
     */
    private static final Color BACKGROUND_COLOR_TRANSLUCENT = new Color(198, 198, 198, 180);
    /**
     * Tint for the nine-slice border of the search text box. The accent colour below fills the
     * inside of that border.
     */
    private static final Color TEXTBOX_MAIN = new Color(55, 55, 55);
    private static final Color TEXTBOX_ACCENT = new Color(155, 155, 155);
    /**
     * BORDERED frames the search text box. BACKGROUND is the main panel that preRenderTick draws
     * behind every screen of this tab.
     */
    private static final NineSlice BORDERED = NineSlice.vanilla(15, 27, 3),
            BACKGROUND = NineSlice.vanilla(0, 0, 5);
    /**
     * Mode names passed to ModalSurvivalTab and tab.setMode. The switch in make maps each name to
     * the builder that creates its screen.
     */
    public static final String REGION_MODE = "RegionMode";
    public static final String VIEW_MODE = "ViewMode";
    public static final String SPECIFIC_MODE = "SpecificMode";
    /**
     * Vertical gap between detail-page sections. Each section adds it once to its own top and once
     * to the running y cursor, so neighbouring cards end up this far apart.
     */
    private static final double SECTION_BUFFER = 10;
    /**
     * Pokémon laid out by the grid screen. Dex arrows, region clicks and the search field replace
     * it. The grid reads it only while being built, so a new list appears after the next setMode.
     */
    private static List<Pokemon> currentDexList = new ArrayList<>();
    /**
     * Tab created by make. Builders use it to switch modes and, through tab.access(), to reach the
     * widgets of the screen that was just rebuilt.
     */
    private static ModalSurvivalTab tab;
    /**
     * Never read directly. getCurrentlySelectedPokedex fills it with the national dex on first
     * use, and the arrow buttons in the header replace it.
     */
    private static Holder<Pokedex> currentlySelectedPokedex;
    /**
     * Region picked on the region screen. The grid's init step scrolls to this region's first
     * entry, and does nothing while the field is null.
     */
    private static Region currentlySelectedRegion;
    /**
     * Pokémon shown on the detail page. The detail builder reads it without a null check, so it
     * must be set before SPECIFIC_MODE is entered.
     */
    private static Pokemon currentlySelectedPokemon;
    /**
     * Entity rendered in the model box. setCurrentlySelectedPokemon creates it; the form and
     * palette galleries swap it in directly.
     */
    private static PixelmonEntity currentlySelectedPokemonEntity;
    /**
     * Placeholder entity drawn when the MODEL section is locked. getMissingNo creates it once and
     * keeps it.
     */
    private static PixelmonEntity missingNo;
    /**
     * One entity per form of the selected species, used by the forms gallery. The detail builder
     * dereferences it, so setCurrentlySelectedPokemon must have run first. It holds an empty list
     * when the dex lacks SHOWS_FORMS.
     */
    private static List<PixelmonEntity> nonTemporaryForms;
    /**
     * Page index into the spawn sets. The detail builder clamps it to the last set, so a stale
     * value still picks a valid page.
     */
    private static int currentSpawnSet = 0;
    /**
     * Page index into the ability array. The builder uses it as an index without clamping, so any
     * change of selection must keep it below the new ability count.
     */
    private static int currentAbility = 0;
    /**
     * Page index into the level-grouped level-up moves. Like currentAbility, it is used as an
     * index without clamping.
     */
    private static int currentLevelUpMoves = 0;

    /**
     * Throws on construction, so even a reflective instantiation fails. The class is only a set of
     * static builders.
     */
    private PokedexTab() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    /**
     * Creates the tab and keeps it in the static field, starting in REGION_MODE. The callback
     * turns a mode name into a freshly built StatefulScreen. It runs on every mode change, so each
     * screen reflects the static fields as they are at that moment.
     */
    public static ModalSurvivalTab make(int id, int column) {
        tab = new ModalSurvivalTab(Component.translatable("itemGroup.pokedex"), REGION_MODE, newMode -> {
            StatefulScreen screen;
            switch (newMode) {
                case REGION_MODE -> screen = buildRegionTab();
                case VIEW_MODE -> screen = buildViewTab();
                case SPECIFIC_MODE -> screen = buildSpecificTab();
                // Any mode name not listed falls back to the region screen.
                default -> screen = buildRegionTab();
            }
            return screen;
        }, id, column, true, false, false, new ItemStack(ItemRegistration.POKEDEX));
        return tab;
    }

    /**
     * Stores the given list as is. The grid shows it only after it is next rebuilt through
     * setMode.
     */
    public static void setCurrentDexList(List<Pokemon> newList) {
        currentDexList = newList;
    }

    /**
     * Builds the first screen: one card per region that holds at least one Pokémon of the current
     * dex, ordered by generation. Each card shows completion and starters. Clicking a card
     * remembers the region, resets the dex list and opens the grid.
     */
    private static StatefulScreen buildRegionTab() {
        StatefulScreen.Builder builder = buildScreenBase("pokedex_regions", SCROLL_SPEED_REGION_VIEW);
        // Running top position of the next card. Cards are 37.5 tall and placed 45 apart, so they
        // sit at 6, 51, 96 and so on.
        AtomicDouble y = new AtomicDouble(6);
        // Dex arrows in the header reopen this same mode, so the region list is rebuilt for the
        // newly chosen dex.
        addPokedexButtons(builder, () -> tab.setMode(REGION_MODE));
        // With no level loaded the list is empty and only the header appears. The registry stream
        // is copied into an ArrayList because stream().toList() gives an unmodifiable list, which
        // the sort below cannot reorder.
        List<Region> registry = Minecraft.getInstance().level == null ? new ArrayList<>() : new ArrayList<>(Minecraft.getInstance().level.registryAccess().registryOrThrow(Region.REGISTRY).stream().toList());
        // Orders cards by Region.generationId ascending. Regions with equal ids keep their
        // registry order, because List.sort is stable.
        registry.sort(Comparator.comparingInt(Region::generationId));
        for (Region region : registry) {
            // Skips regions that contain none of the current dex's Pokémon, so a regional dex
            // shows only the regions it covers.
            if (isRegionEmpty(region)) {
                continue;
            }
            // The rendering lambda captures the loop's region, so each card keeps drawing its own
            // region even though the widget is created later.
            builder.widgets(
                    -1,
                    screen -> Rendering.create(
                                    state -> {
                                        // The dex, its key and the counts are read again on every
                                        // frame, so the card follows changes to the pokedex
                                        // storage without a rebuild.
                                        Pokedex currentPokedex = getCurrentlySelectedPokedex().value();
                                        ResourceKey<Pokedex> dexKey = getCurrentlySelectedPokedex().getKey();
                                        // Caught fraction of the region for this dex. The pokeball
                                        // code below multiplies it by 16, which treats it as a
                                        // value from 0 to 1.
                                        double regionPercentage = ClientStorageManager.pokedex().getPercentage(region, dexKey, PokedexRegistrationStatus.CAUGHT);
                                        int regionCount = ClientStorageManager.pokedex().getCaughtCount(dexKey, region);
                                        // The pose push and the depth shift of 3 are undone by
                                        // popPose at the end of this lambda, so later widgets are
                                        // unaffected.
                                        state.pose().pushPose();
                                        state.pose().translate(0, 0, 3);
                                        // Shifts the card's draw origin 3 px right. Every drawing
                                        // below is placed from this shifted position.
                                        state.position().add(3, 0);
                                        // Full card in the dex's primary colour, 205 by 36.5.
                                        Drawing.smoothrect(
                                                state.graphics(),
                                                state.position().copy(),
                                                new ScreenVector(205f, 36.5f),
                                                3,
                                                1,
                                                currentPokedex.primaryColor()
                                        );
                                        // Secondary-colour panel over the card's right part, from
                                        // x+130 to x+205.
                                        Drawing.smoothrect(
                                                state.graphics(),
                                                state.position().copy().add(130, 0),
                                                new ScreenVector(75f, 36.5f),
                                                3,
                                                1,
                                                currentPokedex.secondaryColor()
                                        );
                                        // Triangle with its base on the card's bottom edge and a
                                        // negative height, so it rises to the top edge. It forms a
                                        // slanted join from x+98 into the secondary panel, which
                                        // starts at x+130.
                                        Drawing.triangle(
                                                state.graphics(),
                                                state.position().xF() + 98,
                                                state.position().yF() + 36.5f,
                                                35,
                                                -36.5f,
                                                currentPokedex.secondaryColor()
                                        );
                                        // Region name in bold near the top-left corner, in the
                                        // dex's text colour.
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                region.name().copy().withStyle(style -> style.withBold(true)),
                                                state.position().xF() + 5,
                                                state.position().yF() + 5,
                                                currentPokedex.textColor().getRGB(),
                                                false
                                        );
                                        // Starters are drawn as 32 px sprites. The last three
                                        // colour values are 1 when the starter counts as shown,
                                        // and 0 otherwise, which darkens the sprite.
                                        for (PokemonBase starter : region.starters()) {
                                            ResourceLocation sprite = starter.getPalette().getSprite();
                                            // By default a starter is shown once that starter has
                                            // been seen in this dex.
                                            boolean showStarter = ClientStorageManager.pokedex().hasSeen(dexKey, starter);
                                            // A dex with GENERIC_STARTER_DISPLAY shows every
                                            // starter once anything in the region is caught,
                                            // instead of testing each starter.
                                            if (getCurrentlySelectedPokedex().is(PokedexTags.GENERIC_STARTER_DISPLAY)) {
                                                showStarter = ClientStorageManager.pokedex().getCaughtCount(dexKey, region) > 0;
                                            }
                                            // Starter slots are 40 px apart from x+90. The third
                                            // starter, at index 2, lands at x+170. indexOf gives
                                            // the first match, so equal starters would share a
                                            // slot.
                                            ScreenHelper.drawImageQuad(
                                                    sprite,
                                                    state.graphics(),
                                                    state.position().xF() + 90 + region.starters().indexOf(starter) * 40,
                                                    state.position().yF(),
                                                    32,
                                                    32,
                                                    0,
                                                    0,
                                                    1,
                                                    1,
                                                    (showStarter ? 1 : 0),
                                                    (showStarter ? 1 : 0),
                                                    (showStarter ? 1 : 0),
                                                    1,
                                                    0
                                            );
                                        }
                                        // A dex with DISPLAY_REGION_PERCENTAGE shows a count out
                                        // of the region size and a pokeball icon that fills from
                                        // the bottom. Otherwise only the caught count is printed.
                                        if (getCurrentlySelectedPokedex().is(PokedexTags.DISPLAY_REGION_PERCENTAGE)) {
                                            // The pokeball sits just below the title line, 4.5 px
                                            // from the card's left edge. The completion text is
                                            // drawn 20 px to its right.
                                            float pokeballX = state.position().xF() + 4.5f,
                                                    pokeballY = state.position().yF() + 7 + +Minecraft.getInstance().font.lineHeight;
                                            // Turns the fraction into filled pixels of the 16 px
                                            // icon. For example, 0.25 gives 4 px.
                                            double percentage = regionPercentage * 16;
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    Component.translatable("pokedex.tab.region_completion", regionCount, region.pokemon().size()),
                                                    pokeballX + 20,
                                                    pokeballY + 4f,
                                                    currentPokedex.textColor().getRGB(),
                                                    false
                                            );
                                            // Exactly 16 filled pixels, meaning a fraction of 1.0,
                                            // swaps the icon for the full master ball image
                                            // instead of a partly filled one.
                                            if (percentage == 16.0) {
                                                ScreenHelper.drawImageQuad(
                                                        ResourceLocationHelper.pixelmon("textures/item/pokeballs/master_ball.png"),
                                                        state.graphics(),
                                                        pokeballX,
                                                        pokeballY,
                                                        16,
                                                        16,
                                                        0,
                                                        0,
                                                        1,
                                                        1,
                                                        1,
                                                        1,
                                                        1,
                                                        1,
                                                        0
                                                );
                                            } else {
                                                // First a darkened copy of the ball, with colour
                                                // values at 0.2, is drawn as the empty background.
                                                ScreenHelper.drawImageQuad(
                                                        ResourceLocationHelper.pixelmon("textures/item/pokeballs/poke_ball.png"),
                                                        state.graphics(),
                                                        pokeballX,
                                                        pokeballY,
                                                        16,
                                                        16,
                                                        0,
                                                        0,
                                                        1,
                                                        1,
                                                        0.2f,
                                                        0.2f,
                                                        0.2f,
                                                        1,
                                                        0
                                                );
                                                // Clips to the bottom `percentage` pixels of the
                                                // icon. With 4 px the clip runs from pokeballY+12 to
                                                // pokeballY+16, so the full-colour ball drawn next
                                                // shows only that band.
                                                ScissorStack.push(pokeballX, pokeballY + (16 - percentage), 16, percentage);
                                                ScreenHelper.drawImageQuad(
                                                        ResourceLocationHelper.pixelmon("textures/item/pokeballs/poke_ball.png"),
                                                        state.graphics(),
                                                        pokeballX,
                                                        pokeballY,
                                                        16,
                                                        16,
                                                        0,
                                                        0,
                                                        1,
                                                        1,
                                                        1,
                                                        1,
                                                        1,
                                                        1,
                                                        0
                                                );
                                                // Pops the scissor pushed above, so the clip does
                                                // not leak into the next widget.
                                                ScissorStack.pop();
                                            }
                                        } else {
                                            // Dexes without the percentage tag show only the
                                            // caught count on the line under the title.
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    Component.translatable("pokedex.tab.caught", regionCount),
                                                    state.position().xF() + 5,
                                                    state.position().yF() + 7 + +Minecraft.getInstance().font.lineHeight,
                                                    currentPokedex.textColor().getRGB(),
                                                    false
                                            );
                                        }
                                        state.pose().popPose();
                                    }
                            )
                            .position(0, y.getAndAdd(45))
                            .size(205, 37.5)
                            .clickAction((action, mouseX, mouseY, button) -> {
                                // Stores the region so the grid's init can scroll to it. The dex
                                // list is reset to the whole dex, clearing any search filter,
                                // before the grid is built.
                                currentlySelectedRegion = region;
                                setCurrentDexList(getCurrentlySelectedPokedex().value().pokemon().getPokemon());
                                // Triggers buildViewTab through the mode callback. It must come
                                // after the two assignments above, which the grid reads while it
                                // is built.
                                tab.setMode(VIEW_MODE);
                                // Returns the incoming action unchanged, unlike the header arrows,
                                // which return TERMINATE.
                                return action;
                            })
                            .parent(screen.widget(0))
            );
        }

        return builder.build();
    }

    /**
     * Scans the current dex in order and stops at the first entry whose dex number is in the
     * region's set. An empty dex therefore marks every region as empty.
     */
    private static boolean isRegionEmpty(Region region) {
        List<Pokemon> pokemon = getCurrentlySelectedPokedex().value().pokemon().getPokemon();
        for (Pokemon currentPokemon : pokemon) {
            if (region.pokemon().contains(currentPokemon.getSpecies().getDex())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds the header shared by the region and grid screens: the dex title bar, two arrows that
     * cycle dexes in priority order, a search field, and a search icon that opens it. onClick runs
     * after a dex switch so the caller can rebuild its own mode.
     */
    private static void addPokedexButtons(StatefulScreen.Builder builder, Runnable onClick) {
        builder.widgets(-2, screen -> Rendering.create(
                                state -> {
                                    Pokedex currentPokedex = getCurrentlySelectedPokedex().value();
                                    // Title bar placement. widthInt()/2 - 130 is the panel's left
                                    // edge, the same edge preRenderTick uses, and +116 - 46.25
                                    // centres the 92.5-wide bar at 116 px into the panel. With
                                    // width 427: 213 - 130 + 116 - 46.25 = 152.75.
                                    float titleX = screen.widthInt() / 2 - 130 + 116 - 46.25f, titleY = screen.heightInt() / 2 - 83 + 7;
                                    state.pose().pushPose();
                                    state.pose().translate(0, 0, 3);
                                    // Width of the dex name, used to centre it in the bar.
                                    int textWidth = Minecraft.getInstance().font.width(currentPokedex.name());
                                    Drawing.bar(
                                            state.graphics(),
                                            titleX,
                                            titleY,
                                            92.5f,
                                            14.25f,
                                            6,
                                            5,
                                            currentPokedex.primaryColor(),
                                            currentPokedex.secondaryColor()
                                    );
                                    // Horizontally centred by subtracting half the text width from
                                    // the bar's middle. Vertically the text sits at the bar's
                                    // middle, raised by a quarter of the line height.
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            currentPokedex.name(),
                                            titleX + 46.25f - textWidth / 2f,
                                            titleY + 14.25f / 2f - Minecraft.getInstance().font.lineHeight / 4f,
                                            currentPokedex.textColor().getRGB(),
                                            false
                                    );
                                    state.pose().popPose();
                                }
                        )
                        .position(0, 0)
                        .size(220, 19));
        //LEFT BUTTON
        builder.widgets(
                -2,
                screen -> {
                    // Suppliers read the screen size at call time and feed both the widget
                    // position and the drawing. The left arrow starts 19 px before the title bar:
                    // its 14.5 diameter plus a 4.5 px gap.
                    Supplier<Float> leftButtonX = () -> screen.widthInt() / 2 - 130 + 116 - 46.25f - 19;
                    Supplier<Float> leftButtonY = () -> screen.heightInt() / 2 - 83 + 7f;
                    float circleDiameter = 14.5f;
                    return Rendering.create(
                                    state -> {
                                        Pokedex currentPokedex = getCurrentlySelectedPokedex().value();
                                        state.pose().pushPose();
                                        state.pose().translate(0, 0, 3);
                                        // While hovered, the circle and arrow swap the dex's
                                        // primary and secondary colours.
                                        boolean mouseOver = state.widget().contains(state.mouseX(), state.mouseY());
                                        ScreenHelper.drawCircle(
                                                state.graphics(),
                                                leftButtonX.get(),
                                                leftButtonY.get(),
                                                0,
                                                circleDiameter,
                                                30,
                                                mouseOver ? currentPokedex.secondaryColor() : currentPokedex.primaryColor()
                                        );
                                        Drawing.drawLeftFacingArrow(
                                                state.graphics(),
                                                leftButtonX.get() + 2.5f,
                                                leftButtonY.get() + 2,
                                                7.5f,
                                                10,
                                                mouseOver ? currentPokedex.primaryColor() : currentPokedex.secondaryColor()
                                        );
                                        state.pose().popPose();
                                    }
                            )
                            .position(leftButtonX.get(), leftButtonY.get())
                            .size(circleDiameter, circleDiameter)
                            .clickAction((action, mouseX, mouseY, button) -> {
                                // Only left clicks switch dex. Every click still returns
                                // TERMINATE, so the press does not reach widgets underneath.
                                if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                    Holder<Pokedex> pokedex = getCurrentlySelectedPokedex();
                                    // Collects every dex holder from the level's registry and
                                    // sorts them by priority. The sort is stable, so dexes with
                                    // equal priority keep their registry order.
                                    ArrayList<Holder.Reference<Pokedex>> registryValues = new ArrayList<>(Minecraft.getInstance().level.registryAccess().registryOrThrow(Pokedex.REGISTRY).holders().toList());
                                    registryValues.sort(Comparator.comparingInt(o -> o.value().priority()));
                                    List<ResourceLocation> sortedKeys = registryValues.stream().map(o -> o.getKey().location()).toList();
                                    // Compares dexes by registry key location, not by holder
                                    // identity.
                                    int index = sortedKeys.indexOf(pokedex.getKey().location());
                                    // Steps back with wrap-around. With three dexes, index 0 goes
                                    // to index 2. If the current key is missing, indexOf gives -1,
                                    // so this also picks the last dex.
                                    ResourceLocation next = sortedKeys.get(index - 1 < 0 ? registryValues.size() - 1 : index  - 1);
                                    // Resolves the holder again by key through RegistryHelper's
                                    // registry access, then resets the dex list so no search
                                    // filter carries over from the previous dex.
                                    currentlySelectedPokedex = RegistryHelper.registryAccess().registryOrThrow(Pokedex.REGISTRY).getHolder(next).orElseThrow();
                                    setCurrentDexList(getCurrentlySelectedPokedex().value().pokemon().getPokemon());
                                    // The caller's callback re-enters its mode so that screen
                                    // rebuilds for the new dex.
                                    onClick.run();
                                }
                                return Action.TERMINATE;
                            });
                }
        );
        //RIGHT BUTTON
        builder.widgets(
                -2,
                screen -> {
                    // The right arrow starts 4 px after the title bar's right edge, which is at
                    // the centre line plus 46.25.
                    Supplier<Float> rightButtonX = () -> screen.widthInt() / 2 - 130 + 116 + 46.25f + 4;
                    Supplier<Float> rightButtonY = () -> screen.heightInt() / 2 - 83 + 7f;
                    float circleDiameter = 14.5f;
                    return Rendering.create(
                                    state -> {
                                        Pokedex currentPokedex = getCurrentlySelectedPokedex().value();
                                        state.pose().pushPose();
                                        state.pose().translate(0, 0, 3);
                                        boolean mouseOver = state.widget().contains(state.mouseX(), state.mouseY());
                                        ScreenHelper.drawCircle(
                                                state.graphics(),
                                                rightButtonX.get(),
                                                rightButtonY.get(),
                                                0,
                                                circleDiameter,
                                                30,
                                                mouseOver ? currentPokedex.secondaryColor() : currentPokedex.primaryColor()
                                        );
                                        Drawing.drawRightFacingArrow(
                                                state.graphics(),
                                                rightButtonX.get() + 4.5f,
                                                rightButtonY.get() + 2,
                                                7.5f,
                                                10,
                                                mouseOver ? currentPokedex.primaryColor() : currentPokedex.secondaryColor()
                                        );
                                        state.pose().popPose();
                                    }
                            )
                            .position(rightButtonX.get(), rightButtonY.get())
                            .size(circleDiameter, circleDiameter)
                            .clickAction((action, mouseX, mouseY, button) -> {
                                if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                    Holder<Pokedex> pokedex = getCurrentlySelectedPokedex();
                                    ArrayList<Holder.Reference<Pokedex>> registryValues = new ArrayList<>(Minecraft.getInstance().level.registryAccess().registryOrThrow(Pokedex.REGISTRY).holders().toList());
                                    registryValues.sort(Comparator.comparingInt(o -> o.value().priority()));
                                    List<ResourceLocation> sortedKeys = registryValues.stream().map(o -> o.getKey().location()).toList();
                                    int index = sortedKeys.indexOf(pokedex.getKey().location());
                                    // Steps forward with wrap-around: with three dexes, index 2
                                    // goes to 0. A key missing from the list (index -1) gives
                                    // (−1+1) % n = 0, the first dex.
                                    ResourceLocation next = sortedKeys.get((index + 1) % registryValues.size());
                                    currentlySelectedPokedex = RegistryHelper.registryAccess().registryOrThrow(Pokedex.REGISTRY).getHolder(next).orElseThrow();
                                    setCurrentDexList(getCurrentlySelectedPokedex().value().pokemon().getPokemon());
                                    onClick.run();
                                }
                                return Action.TERMINATE;
                            });
                }
        );
        //SEARCH FIELD
        builder.widgets(
                -2,
                s -> FocusCaptureInput.create(156, state -> {
                                    // Captures the field's position and size. The overlay lambda
                                    // below draws from them when the screen runs its last render
                                    // pass.
                                    ScreenVector pos = state.position();
                                    ScreenVector size = state.size();
                                    FocusCaptureInput<String> widget = state.widget();
                                    // Passes the overlay to the screen's renderLast so it is drawn
                                    // after the other widgets.
                                    s.renderLast(
                                            (screen, graphics, mouseX, mouseY, partialTicks) -> {
                                                // Translucent backdrop over the field's area,
                                                // starting 1 px above it and leaving the rightmost
                                                // 42 px uncovered.
                                                Drawing.drawQuads(
                                                        graphics,
                                                        c -> c.quad(
                                                                pos.xI(),
                                                                pos.yI() - 1,
                                                                pos.xI() + (size.xI() - 42),
                                                                pos.yI() + size.yI(),
                                                                5,
                                                                BACKGROUND_COLOR_TRANSLUCENT,
                                                                true
                                                        )
                                                );
                                                graphics.pose().pushPose();
                                                graphics.pose().translate(0, 0, 5);
                                                // Text box geometry: inset 15 px on the left and 60
                                                // px on the right, 24 px tall and centred
                                                // vertically. With size 263x159 the box runs from
                                                // pos+15 to pos+203, and from pos+67 to pos+91.
                                                int x1 = pos.xI() + 15, y1 = pos.yI() + size.yI() / 2 - 12;
                                                int x2 = pos.xI() + size.xI() - 60, y2 = y1 + 24;
                                                // Fills the box 1 px inside its edges. The
                                                // nine-slice border is drawn next, over that inset
                                                // edge.
                                                Drawing.drawQuads(
                                                        state.graphics(),
                                                        c -> c.quad(x1 + 1, y1 + 1, x2 - 1, y2 - 1, 0, TEXTBOX_ACCENT, true)
                                                );
                                                Drawing.nineslice(state.graphics(), BORDERED, x1, y1, 0, x2 - x1, y2 - y1, TEXTBOX_MAIN);
                                                // Magnifier icon inside the left end of the box, 4.5
                                                // px in from its corner.
                                                ScreenHelper.simpleDrawImageQuad(
                                                        ScreenResources.SEARCH,
                                                        graphics,
                                                        pos.xI() + 15 + 4.5f,
                                                        y1 + 4.5f,
                                                        16,
                                                        16,
                                                        0,
                                                        0,
                                                        1,
                                                        1,
                                                        0
                                                );
                                                // An underscore caret is appended only while the
                                                // text is narrower than 154 px and
                                                // screen.tickRate(20) returns true. Text is drawn 25
                                                // px into the box, clear of the icon.
                                                ScreenHelper.drawString(
                                                        graphics,
                                                        widget.value() + ((screen.minecraft().font.width(widget.value()) < 154) && screen.tickRate(20)
                                                                ? "_"
                                                                : ""),
                                                        x1 + 25,
                                                        y1 + 8.5f,
                                                        16777215
                                                );
                                                graphics.pose().popPose();
                                            }
                                    );
                                }, (search, results) -> {
                                    for (Pokemon pokemon : getCurrentlySelectedPokedex().value().pokemon().getPokemon()) {
                                        results.add(pokemon.getSpecies().getName());
                                        results.add("#" + pokemon.getSpecies().getDex());
                                    }
                                }, obj -> obj, result -> {
                                    // Result handler for a submitted search. It always filters the
                                    // whole current dex, not the list already on screen.
                                    List<Pokemon> all = getCurrentlySelectedPokedex().value().pokemon().getPokemon();
                                    // An empty search restores the full list without calling
                                    // setMode. The grid on screen changes only at its next
                                    // rebuild.
                                    if (result.isEmpty()) {
                                        setCurrentDexList(all);
                                        return;
                                    }
                                    // Text that parses as an integer is treated as a dex number
                                    // rather than a name.
                                    OptionalInt dex = NumberHelper.parseInt(result);
                                    if (dex.isPresent()) {
                                        // A number that matches no species gives an empty list,
                                        // and the mode stays as it is.
                                        Species pokemon = PixelmonSpecies.fromDex(dex.orElse(0)).orElse(null);
                                        if (pokemon == null) {
                                            setCurrentDexList(List.of());
                                            return;
                                        }
                                        // Keeps only the first entry of that species in the dex.
                                        // If the species is not in this dex, the loop finds
                                        // nothing, and neither the list nor the mode changes.
                                        for (Pokemon currentPokemon : all) {
                                            if (currentPokemon.getSpecies().equals(pokemon)) {
                                                setCurrentDexList(List.of(currentPokemon));
                                                tab.setMode(VIEW_MODE);
                                                break;
                                            }
                                        }
                                    } else {
                                        // Name search is a case-insensitive substring match in
                                        // Locale.ROOT. For example, "chu" matches Pikachu and
                                        // Raichu. When nothing matches, the grid still opens, with
                                        // an empty list.
                                        List<Pokemon> matchingNames = new ArrayList<>();
                                        for (Pokemon currentPokemon : all) {
                                            if (currentPokemon.getSpecies().getName().toLowerCase(Locale.ROOT).contains(result.toLowerCase(Locale.ROOT))) {
                                                matchingNames.add(currentPokemon);
                                            }
                                        }
                                        setCurrentDexList(matchingNames);
                                        tab.setMode(VIEW_MODE);
                                    }
                                }, Minecraft.getInstance().options.keyChat, ClientProxy.pcSearchKeyBind)
                        .position(-124, -79)
                        .size(263, 159)
        );
        // Index of the search field, which was the last widget added. The search icon's click
        // handler uses it to find and select the field.
        int widgets = builder.widgetCount() - 1;
        //SEARCH FIELD OPEN
        builder.widgets(-2, screen -> Rendering.create(state -> {
                                    state.pose().pushPose();
                                    ScreenHelper.simpleDrawImageQuad(
                                            ScreenResources.SEARCH,
                                            state.graphics(),
                                            state.position().xF(),
                                            state.position().yF(),
                                            16,
                                            16,
                                            0,
                                            0,
                                            1,
                                            1,
                                            0
                                    );
                                    state.pose().popPose();
                                }).position(75, screen.heightInt() / 2 - 83 + 7)
                                .size(16, 16)
                                .clickAction((action, mouseX, mouseY, button) -> {
                                    StatefulWidget<?> input = screen.widget(widgets);
                                    SelectableState state = (SelectableState) input.state();
                                    state.select();
                                    // Returns TERMINATE so the click does not also reach widgets
                                    // under the icon.
                                    return Action.TERMINATE;
                                })
        );
    }

    /**
     * Lazy default: the first call selects the national dex and loads its Pokémon into the grid
     * list. holderOrThrow fails if the registry lacks that key. After the first call the field is
     * never null.
     */
    public static Holder<Pokedex> getCurrentlySelectedPokedex() {
        if (currentlySelectedPokedex == null) {
            currentlySelectedPokedex = RegistryHelper.registryAccess().holderOrThrow(Pokedex.NATIONAL_DEX);
            setCurrentDexList(getCurrentlySelectedPokedex().value().pokemon().getPokemon());
        }
        return currentlySelectedPokedex;
    }

    /**
     * Builds the grid: currentDexList laid out four to a row as 40 px cards on a 45 px pitch
     * inside the scrolling viewport. Each card shows seen and caught state. Clicking a card opens
     * the detail page for the first variant with anything unlocked.
     */
    private static StatefulScreen buildViewTab() {
        StatefulScreen.Builder builder = buildScreenBase("pokedex_view", SCROLL_SPEED_POKEMON_VIEW)
                .init(screen -> {
                    // Widget 0 and widget 1 are the viewport and scrollbar that buildScreenBase
                    // adds first.
                    ScrollableViewport viewport = (ScrollableViewport) screen.widget(0);
                    Scrollbar scrollbar = (Scrollbar) screen.widget(1);
                    if (currentlySelectedRegion == null) {
                        return;
                    }
                    // Scrolls so the selected region's first entry is near the top. The viewport
                    // and scrollbar get the same fraction. A region starting at index 151 of 1025
                    // entries gives about 0.147.
                    viewport.scrollTo(getScrollFactor(currentlySelectedRegion) * viewport.maxHeight());
                    scrollbar.setPercentage(getScrollFactor(currentlySelectedRegion));
                });
        // Dex arrows reopen the grid, which rebuilds it from the list the arrows just reset.
        addPokedexButtons(builder, () -> tab.setMode(VIEW_MODE));
        // Back button: returns to the region list and clears the region and the selection. Passing
        // null empties the form entities and resets the page indices.
        addBackButton(builder, () -> {
            tab.setMode(REGION_MODE);
            currentlySelectedRegion = null;
            setCurrentlySelectedPokemon(null);
        });

        // Captured at build time, so card backgrounds and text keep this dex's colours until the
        // next rebuild.
        Pokedex currentPokedex = getCurrentlySelectedPokedex().value();
        List<Pokemon> allPokemon = currentDexList;
        for (int i = 0; i < allPokemon.size(); i++) {
            // Row-major placement. Index 9 gives column 1, row 2, which is position (60, 96).
            int column = i % 4,
                    row = i / 4;
            Pokemon currentPokemon = allPokemon.get(i);
            builder.widgets(-1, screen -> Rendering.create(
                                            state -> {
                                                state.pose().pushPose();
                                                Drawing.smoothrect(
                                                        state.graphics(),
                                                        state.position(),
                                                        new ScreenVector(40f, 40f),
                                                        3,
                                                        200,
                                                        currentPokedex.primaryColor()
                                                );
                                                // Seen state is evaluated on every frame. The dex's
                                                // form and palette tags decide whether any form or
                                                // palette variant counts.
                                                boolean hasSeen = isStateMatching(currentPokemon, PokedexRegistrationStatus.SEEN, getCurrentlySelectedPokedex().is(PokedexTags.CHECK_FORMS_FOR_STATE), getCurrentlySelectedPokedex().is(PokedexTags.CHECK_PALETTES_FOR_STATE));
                                                if (hasSeen) {
                                                    boolean hasCaught = isStateMatching(currentPokemon, PokedexRegistrationStatus.CAUGHT, getCurrentlySelectedPokedex().is(PokedexTags.CHECK_FORMS_FOR_STATE), getCurrentlySelectedPokedex().is(PokedexTags.CHECK_PALETTES_FOR_STATE));
                                                    // The sprite appears only once the Pokémon is seen.
                                                    // It is drawn in full colour when caught and in
                                                    // black (RGB 0) when only seen.
                                                    ScreenHelper.drawImageQuad(
                                                            currentPokemon.getSprite(),
                                                            state.graphics(),
                                                            state.position().xF() + 8,
                                                            state.position().yF(),
                                                            24,
                                                            24,
                                                            0,
                                                            0,
                                                            1,
                                                            1,
                                                            hasCaught ? 1 : 0,
                                                            hasCaught ? 1 : 0,
                                                            hasCaught ? 1 : 0,
                                                            1,
                                                            0
                                                    );
                                                    // When seen, the dex number sits under the sprite,
                                                    // near the card's bottom. An unseen card shows the
                                                    // number alone, lower in the middle.
                                                    ScreenHelper.drawString(
                                                            state.graphics(),
                                                            Component.literal(currentPokemon.getSpecies().getFormattedDex()),
                                                            state.position().xF() + 9,
                                                            state.position().yF() + 40 - 8 - 2,
                                                            currentPokedex.textColor().getRGB(),
                                                            false
                                                    );
                                                } else {
                                                    ScreenHelper.drawString(
                                                            state.graphics(),
                                                            Component.literal(currentPokemon.getSpecies().getFormattedDex()),
                                                            state.position().xF() + 9,
                                                            state.position().yF() + 15,
                                                            currentPokedex.textColor().getRGB(),
                                                            false
                                                    );
                                                }
                                                state.pose().popPose();
                                            }
                                    )
                                    .position((column) * 45 + 15, (row) * 45 + 6)
                                    .size(40, 40)
                                    .parent(screen.widget(0))
                                    .clickAction((action, mouseX, mouseY, button) -> {
                                        if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                            // Picks the variant to open. A null result means no
                                            // variant has any unlocked section, so the click does
                                            // nothing.
                                            Pokemon updatedPokemon = findFirstNonEmptyUnlockPokemon(currentPokemon);
                                            if (updatedPokemon == null) {
                                                return Action.TERMINATE;
                                            }
                                            // The selection must be set before SPECIFIC_MODE,
                                            // because the detail builder reads these fields while
                                            // it is built.
                                            setCurrentlySelectedPokemon(updatedPokemon);
                                            tab.setMode(SPECIFIC_MODE);
                                        }
                                        return Action.TERMINATE;
                                    })
            );
        }
        return builder.build();
    }

    /**
     * Reports whether any variant of the Pokémon has the given registration status in the current
     * dex. With neither check the Pokémon is tested as is. Palette-only checks every gender and
     * palette of its form. Form-only checks each form with its first gender and the current
     * palette name. Both checks walk every form, gender and palette. The first match returns true.
     */
    private static boolean isStateMatching(Pokemon currentPokemon, PokedexRegistrationStatus status, boolean formCheck, boolean paletteCheck) {
        if (!formCheck && !paletteCheck) {
            return ClientStorageManager.pokedex().getStatus(getCurrentlySelectedPokedex().getKey(), currentPokemon).matches(status);
        }
        if (!formCheck) {
            for (Gender possibleGender : currentPokemon.getForm().getPossibleGenders()) {
                PaletteProperties[] palettes = currentPokemon.getForm().getGenderProperties(possibleGender).getPalettes();
                for (PaletteProperties palette : palettes) {
                    // Builds the variant by names. createPokemonWithFormAndPalette falls back to a
                    // default palette when a name is missing.
                    Pokemon pokemon = createPokemonWithFormAndPalette(currentPokemon.getSpecies(), currentPokemon.getFormName(), possibleGender, palette.getName());
                    if (ClientStorageManager.pokedex().getStatus(getCurrentlySelectedPokedex().getKey(), pokemon).matches(status)) {
                        return true;
                    }
                }
            }
            return false;
        }
        List<Stats> regionalForms = currentPokemon.getSpecies().getForms();
        for (Stats regionalForm : regionalForms) {
            if (!paletteCheck) {
                Gender gender = regionalForm.getFirstGender();
                // Each form is tried with its first gender. The palette lookup falls back to the
                // form's default when the current palette name does not exist in that form.
                Pokemon pokemon = createPokemonWithFormAndPalette(currentPokemon.getSpecies(), regionalForm.getName(), gender, currentPokemon.getPaletteName());
                if (ClientStorageManager.pokedex().getStatus(getCurrentlySelectedPokedex().getKey(), pokemon).matches(status)) {
                    return true;
                }
                continue;
            }
            for (Gender possibleGender : regionalForm.getPossibleGenders()) {
                PaletteProperties[] palettes = regionalForm.getGenderProperties(possibleGender).getPalettes();
                for (PaletteProperties palette : palettes) {
                    // Copies the shown Pokémon and overrides form, gender and palette, so its
                    // other attributes carry into the status lookup.
                    Pokemon pokemon = PokemonBuilder.copy(currentPokemon).form(regionalForm).gender(possibleGender).palette(palette.getName()).build();
                    if (ClientStorageManager.pokedex().getStatus(getCurrentlySelectedPokedex().getKey(), pokemon).matches(status)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Chooses which variant the detail page opens. Without form or palette tags it is the Pokémon
     * itself, if any section is unlocked. Otherwise it walks the variants the dex shows. A caught
     * variant, tested with the single-argument hasCaught that takes no dex key, wins at once.
     * Failing that, the first variant with any unlocked section is used. If neither exists, the
     * result is null.
     */
    private static Pokemon findFirstNonEmptyUnlockPokemon(Pokemon currentPokemon) {
        if (!getCurrentlySelectedPokedex().is(PokedexTags.SHOWS_FORMS) && !getCurrentlySelectedPokedex().is(PokedexTags.SHOWS_PALETTES)) {
            List<PokedexSection> unlocks = ClientStorageManager.pokedex().getUnlockedSections(getCurrentlySelectedPokedex().getKey(), currentPokemon);
            if (!unlocks.isEmpty()) {
                return currentPokemon;
            }
            return null;
        }
        // Palette-only dexes: the walk stays in the current form and covers each gender and
        // palette.
        if (!getCurrentlySelectedPokedex().is(PokedexTags.SHOWS_FORMS)) {
            Pokemon currentFirst = null;
            for (Gender possibleGender : currentPokemon.getForm().getPossibleGenders()) {
                PaletteProperties[] palettes = currentPokemon.getForm().getGenderProperties(possibleGender).getPalettes();
                for (PaletteProperties palette : palettes) {
                    Pokemon pokemon = PokemonBuilder.copy(currentPokemon).form(currentPokemon.getForm()).gender(possibleGender).palette(palette.getName()).build();
                    if (ClientStorageManager.pokedex().hasCaught(pokemon)) {
                        return pokemon;
                    }
                    List<PokedexSection> unlocks = ClientStorageManager.pokedex().getUnlockedSections(getCurrentlySelectedPokedex().getKey(), pokemon);
                    if (currentFirst == null && !unlocks.isEmpty()) {
                        currentFirst = pokemon;
                    }
                }
            }
            return currentFirst;
        }
        // Form dexes walk every form of the species. The inner branch decides whether palettes
        // vary as well.
        List<Stats> regionalForms = currentPokemon.getSpecies().getForms();
        Pokemon currentFirst = null;
        for (Stats regionalForm : regionalForms) {
            for (Gender possibleGender : regionalForm.getPossibleGenders()) {
                if (!getCurrentlySelectedPokedex().is(PokedexTags.SHOWS_PALETTES)) {
                    // Without SHOWS_PALETTES, each form keeps the palette whose name matches the
                    // shown Pokémon's palette.
                    PaletteProperties palette = regionalForm.getGenderProperties(possibleGender).getPalette(currentPokemon.getPalette().getName());
                    Pokemon pokemon = PokemonBuilder.copy(currentPokemon).form(regionalForm).gender(possibleGender).palette(palette.getName()).build();
                    List<PokedexSection> unlocks = ClientStorageManager.pokedex().getUnlockedSections(getCurrentlySelectedPokedex().getKey(), pokemon);
                    if (ClientStorageManager.pokedex().hasCaught(pokemon)) {
                        return pokemon;
                    }
                    if (currentFirst == null && !unlocks.isEmpty()) {
                        currentFirst = pokemon;
                    }
                    continue;
                }
                PaletteProperties[] palettes = regionalForm.getGenderProperties(possibleGender).getPalettes();
                for (PaletteProperties palette : palettes) {
                    Pokemon pokemon = PokemonBuilder.copy(currentPokemon).form(regionalForm).gender(possibleGender).palette(palette.getName()).build();
                    if (ClientStorageManager.pokedex().hasCaught(pokemon)) {
                        return pokemon;
                    }
                    List<PokedexSection> unlocks = ClientStorageManager.pokedex().getUnlockedSections(getCurrentlySelectedPokedex().getKey(), pokemon);
                    if (currentFirst == null && !unlocks.isEmpty()) {
                        currentFirst = pokemon;
                    }
                }
            }
        }
        return currentFirst;
    }

    /**
     * Fraction of the dex list before the region's first entry, which the grid uses to pre-scroll.
     * For example, a first entry at 151 out of 1025 gives about 0.147. A null region or an empty
     * dex gives 0.
     */
    private static double getScrollFactor(Region region) {
        if (region == null) {
            return 0;
        }
        int firstPokemon = getFirstPokemonForRegionInDex(region);
        Pokedex pokedex = getCurrentlySelectedPokedex().value();
        int total = pokedex.pokemon().getPokemon().size();
        if (total == 0)
            return 0;
        return firstPokemon / (total + 0f);
    }

    /**
     * For a FULL_DEX dex, returns the smallest dex number in the region, because such dexes are
     * assumed to line up with national numbers. For other dexes it returns the list position of
     * the first entry whose species is in the region, or -1 when none is.
     */
    private static int getFirstPokemonForRegionInDex(Region region) {
        Set<Integer> regionPokemon = region.pokemon();
        Pokedex pokedex = getCurrentlySelectedPokedex().value();
        if (getCurrentlySelectedPokedex().is(PokedexTags.FULL_DEX)) {
            // The region's numbers are a Set with no order, so they are copied into a list and
            // sorted ascending before the first one is taken.
            ArrayList<Integer> firstPokemon = new ArrayList<>(region.pokemon());
            firstPokemon.sort(Comparator.comparingInt(p -> p));
            return firstPokemon.getFirst();
        }
        List<Pokemon> pokemon = pokedex.pokemon().getPokemon();
        for (Pokemon currentPokemon : pokemon) {
            if (regionPokemon.contains(currentPokemon.getSpecies().getDex())) {
                return pokemon.indexOf(currentPokemon);
            }
        }
        return -1;
    }

    /**
     * Scroll fraction for returning from the detail page to the grid. For a FULL_DEX dex it is dex
     * number over total: 25 over 1025 is about 0.024. For other dexes it is the position of the
     * first entry with the same species over the list size. It is 0 when the Pokémon is null or
     * not found.
     */
    private static double getPokemonScrollFactor(Pokemon pokemon) {
        if (pokemon == null) {
            return 0;
        }
        Pokedex pokedex = getCurrentlySelectedPokedex().value();
        if (getCurrentlySelectedPokedex().is(PokedexTags.FULL_DEX)) {
            int total = pokedex.pokemon().getPokemon().size();
            if (total == 0)
                return 0;
            return pokemon.getSpecies().getDex() / (total + 0f);
        }
        List<Pokemon> allPokemon = pokedex.pokemon().getPokemon();
        for (Pokemon pokedexPokemon : allPokemon) {
            if (pokedexPokemon.getSpecies().equals(pokemon.getSpecies())) {
                return allPokemon.indexOf(pokedexPokemon) / (allPokemon.size() + 0f);
            }
        }
        return 0;
    }

    /**
     * Adds the back button 60 px to the left of the title bar, with an upward arrow. A left click
     * runs onClick. The incoming action is returned unchanged, so the click is not terminated
     * here.
     */
    public static void addBackButton(StatefulScreen.Builder builder, Runnable onClick) {
        float circleDiameter = 14.5f;
        builder.widgets(
                -1,
                screen -> Rendering.create(
                                state -> {
                                    Pokedex currentPokedex = getCurrentlySelectedPokedex().value();
                                    state.pose().pushPose();
                                    state.pose().translate(0, 0, 3);
                                    boolean mouseOver = state.widget().contains(state.mouseX(), state.mouseY());
                                    ScreenHelper.drawCircle(
                                            state.graphics(),
                                            state.position().xF(),
                                            state.position().yF(),
                                            0,
                                            circleDiameter,
                                            30,
                                            mouseOver ? currentPokedex.secondaryColor() : currentPokedex.primaryColor()
                                    );
                                    Drawing.drawUpwardFacingArrow(
                                            state.graphics(),
                                            state.position().xF() + 2.5f,
                                            state.position().yF() + 2.5f,
                                            10,
                                            7.5f,
                                            mouseOver ? currentPokedex.primaryColor() : currentPokedex.secondaryColor()
                                    );
                                    state.pose().popPose();
                                }
                        )
                        .position(screen.widthInt() / 2 - 130 + 116 - 46.25f - 60, screen.heightInt() / 2 - 83 + 7)
                        .size(circleDiameter, circleDiameter)
                        .clickAction((action, mouseX, mouseY, button) -> {
                            if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                onClick.run();
                            }
                            return action;
                        })
        );
    }

    /**
     * Shared base of all three screens. It sets styles and palette, centred math mode, the
     * scrolling viewport as widget 0, and the vertical scrollbar as widget 1, whose listener
     * drives the viewport. The panel background is drawn before each render. Callers rely on those
     * two indices when casting.
     */
    private static StatefulScreen.Builder buildScreenBase(String identifier, float scrollSpeed) {
        return StatefulScreen.builder(identifier)
                .styles(ScreenStyle.VANILLA, ScreenStyle.LIGHT, ScreenStyle.DARK)
                .palette("standard")
                .mathMode(MathMode.ABSOLUTE_CENTERED)
                .widgets(
                        screen -> ScrollableViewport.create(3).position(-124, -59).size(263, 133)
                )
                .widgets(
                        1,
                        screen -> Scrollbar.create(89, -56, 6, 132, 20, 0.75f, 108)
                                .speed(scrollSpeed, 0, 0)
                                .listener(
                                        (screen2, scroll, max) -> {
                                            ScrollableViewport viewport = (ScrollableViewport) screen2.widget(0);
                                            // Maps scrollbar position to viewport offset as a
                                            // fraction of maxHeight. Scroll 30 of max 60 scrolls
                                            // halfway.
                                            viewport.scrollTo(viewport.maxHeight() * (scroll / max));
                                        }
                                )
                )
                .preRenderTick(
                        (screen, graphics, mouseX, mouseY, partialTicks) -> {
                            // Centre of the screen. The 232x166 panel is drawn from 130 px left
                            // and 83 px above it, the same corner the header maths starts from.
                            int x = screen.widthInt() / 2, y = screen.heightInt() / 2;
                            Drawing.nineslice(graphics, BACKGROUND, x - 130, y - 83, 0, 232, 166, Color.WHITE);
                        }
                );
    }

    /**
     * Builds the detail page top to bottom with a running y cursor. Each section's height is
     * computed before its widget, so the cursor can advance past it. Sections use the unlock list
     * read once here and show placeholder text when locked. Page arrows change an index field,
     * rebuild through setMode and restore the previous scroll position.
     */
    private static StatefulScreen buildSpecificTab() {
        // Pixel gap added after each text line in the sections below.
        int textBuffer = 5;
        Pokedex currentPokedex = getCurrentlySelectedPokedex().value();
        ResourceKey<Pokedex> dexKey = getCurrentlySelectedPokedex().getKey();
        // AtomicDouble serves as a mutable holder that the lambdas can capture and update. dragX
        // is the model's yaw, scale its zoom, and y the layout cursor, starting 5 px down.
        AtomicDouble dragX = new AtomicDouble(360), scale = new AtomicDouble(1), y = new AtomicDouble(5);
        // Unlocks and the caught flag are read once. Progress made while the page is open shows
        // after the next rebuild.
        List<PokedexSection> unlockedSections = ClientStorageManager.pokedex().getUnlockedSections(dexKey, currentlySelectedPokemon);
        boolean hasCaught = ClientStorageManager.pokedex().hasCaught(dexKey, currentlySelectedPokemon);
        // The selected entity and the placeholder both have tickCount bumped and then tick()
        // called before each screen tick, so their animations advance inside the GUI.
        StatefulScreen.Builder builder = buildScreenBase("pokedex_specific", SCROLL_SPEED_SPECIFIC_POKEMON_VIEW)
                .preTick(statefulScreen -> {
                    if (currentlySelectedPokemonEntity != null) {
                        currentlySelectedPokemonEntity.tickCount++;
                        currentlySelectedPokemonEntity.tick();
                        getMissingNo().tickCount++;
                        getMissingNo().tick();
                    }
                });
        //#region BACK BUTTON
        addBackButton(
                builder,
                () -> {
                    // Clearing the region first makes the grid's init skip its region scroll, so
                    // the Pokémon-based scroll below is the one that applies.
                    currentlySelectedRegion = null;
                    tab.setMode(VIEW_MODE);
                    // After setMode the tab holds the new grid screen, and its widgets 0 and 1 are
                    // scrolled to the Pokémon's position. The selection is cleared last because
                    // getPokemonScrollFactor reads it.
                    ScrollableViewport viewport = (ScrollableViewport) tab.access().widget(0);
                    Scrollbar scrollbar = (Scrollbar) tab.access().widget(1);
                    viewport.scrollTo(getPokemonScrollFactor(currentlySelectedPokemon) * viewport.maxHeight());
                    scrollbar.setPercentage(getPokemonScrollFactor(currentlySelectedPokemon));
                    setCurrentlySelectedPokemon(null);
                }
        );
        //#endregion
        //#region TITLE BOX
        builder.widgets(
                -1,
                screen -> Rendering.create(
                                state -> {
                                    // Same bar geometry as the dex title in the header, so the
                                    // Pokémon name replaces the dex name in place.
                                    float titleX = screen.widthInt() / 2 - 130 + 116 - 46.25f, titleY = screen.heightInt() / 2 - 83 + 7;
                                    MutableComponent titleName = currentlySelectedPokemon.getDisplayName();
                                    // The name stays hidden until the DESCRIPTION section is
                                    // unlocked.
                                    if (!unlockedSections.contains(PokedexSection.DESCRIPTION)) {
                                        titleName = Component.translatable("pokedex.tab.unknown");
                                    }
                                    state.pose().pushPose();
                                    state.pose().translate(0, 0, 3);
                                    int textWidth = Minecraft.getInstance().font.width(titleName);
                                    Drawing.bar(
                                            state.graphics(),
                                            titleX,
                                            titleY,
                                            92.5f,
                                            14.25f,
                                            6,
                                            5,
                                            currentPokedex.primaryColor(),
                                            currentPokedex.secondaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            titleName,
                                            titleX + 46.25f - textWidth / 2f,
                                            titleY + 14.25f / 2f - Minecraft.getInstance().font.lineHeight / 4f,
                                            currentPokedex.textColor().getRGB(),
                                            false
                                    );
                                    state.pose().popPose();
                                }
                        )
                        .position(0, 0)
                        .size(220, 19));
        //#endregion
        //#region MODEL
        builder.widgets(
                -1,
                screen -> Rendering.create(
                                state -> {
                                    // Clips to a 77 px square starting 1 px outside the 75 px
                                    // black box, so a large model cannot spill over neighbouring
                                    // widgets.
                                    ScissorStack.push(state.position().xI() - 1, state.position().yI() - 1, 77, 77);
                                    Drawing.rect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(75, 75),
                                            Color.BLACK
                                    );
                                    PixelmonEntity entity = currentlySelectedPokemonEntity;
                                    // A locked MODEL section shows the placeholder entity instead.
                                    if (!unlockedSections.contains(PokedexSection.MODEL)) {
                                        entity = getMissingNo();
                                    }
                                    // Fits the model's larger dimension to 25. Both references are
                                    // 25, so the test simply picks the larger of height and width.
                                    // Height 50 and width 30 give dh 25 and dw 5, so scalar =
                                    // 25/50 = 0.5.
                                    double referenceW = 25.0D;
                                    double referenceH = 25.0D;
                                    double dh = entity.getForm().getDimensions().getHeight() - referenceH;
                                    double dw = entity.getForm().getDimensions().getWidth() - referenceW;
                                    float scalar;
                                    if (dh > dw) {
                                        scalar = (float) (referenceH / entity.getForm().getDimensions().getHeight());
                                    } else {
                                        scalar = (float) (referenceW / entity.getForm().getDimensions().getWidth());
                                    }
                                    state.graphics().pose().pushPose();
                                    // Feet are placed 2 px above the box bottom. x is 35 + 25/8 ≈
                                    // 38 px in after the int cast. The user's zoom multiplies the
                                    // fitted scale, and dragX sets the rotation.
                                    ScreenHelper.drawEntity(
                                            state.graphics(),
                                            entity,
                                            (int) (state.position().xI() + 35 + referenceW / 8.0D),
                                            state.position().yI() + 75 - 2,
                                            scalar * (float) scale.get(),
                                            (float) dragX.get(),
                                            0.0F
                                    );
                                    state.graphics().pose().popPose();
                                    ScissorStack.pop();
                                }
                        )
                        .draggable(true)
                        .position(5, y.getAndAdd(75))
                        .size(75, 75)
                        .dragAction((action, mouseX, mouseY, button, deltaX, deltaY) -> {
                            if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                // A left-button drag turns the model by the negative of the
                                // horizontal drag distance.
                                dragX.addAndGet(-deltaX);
                                return action;
                            }
                            return action;
                        })
                        .scrollAction((action, mouseX, mouseY, deltaX, deltaY) -> {
                            // Each scroll unit changes zoom by 0.1, held between 0.25 and 2.5.
                            // Three notches up from 1.0 give 1.3.
                            scale.set(Math.clamp(scale.get() + deltaY / 10.0, 0.25, 2.5));
                            return Action.TERMINATE_WITH_SIGNAL;
                        })
                        .parent(screen.widget(0))
        );
        //#endregion
        //#region INFO
        builder.widgets(
                -1,
                screen -> Rendering.create(
                                state -> {
                                    // Info card to the right of the model, at (85, 5). It does not
                                    // advance y, because the model already moved the cursor by 75.
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(120, 75),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    List<Holder<Type>> types = currentlySelectedPokemon.getTypes();
                                    // Hidden Pokémon show the single Mystery type instead of their
                                    // real types.
                                    if (!unlockedSections.contains(PokedexSection.DESCRIPTION)) {
                                        types = List.of(Minecraft.getInstance().level.registryAccess().holderOrThrow(Type.MYSTERY));
                                    }
                                    Component typeName = null;
                                    for (int typeIndex = 0; typeIndex < types.size(); typeIndex++) {
                                        Holder<Type> type = types.get(typeIndex);
                                        ResourceLocation sprite = type.value().icon().getTexture();
                                        ScreenHelper.drawImageQuad(
                                                sprite,
                                                state.graphics(),
                                                state.position().xF() + (types.size() > 1 ? 42 + typeIndex * 20 : 52),
                                                state.position().yF() + 5,
                                                16,
                                                16,
                                                0,
                                                0,
                                                1,
                                                1,
                                                1,
                                                1,
                                                1,
                                                1,
                                                0
                                        );
                                        // Builds "Type1 / Type2"-style text by appending the
                                        // translated divider between names.
                                        if (typeName == null) {
                                            typeName = type.value().name();
                                        } else {
                                            typeName = typeName.copy().append(Component.translatable("pokedex.tab.type_divider")).append(type.value().name());
                                        }
                                    }
                                    int nameWidth = Minecraft.getInstance().font.width(typeName);
                                    int lineHeight = Minecraft.getInstance().font.lineHeight,
                                            buffer = 5;
                                    int caught = ClientStorageManager.pokedex().getCaughtCount(dexKey, currentlySelectedPokemon),
                                            seen = ClientStorageManager.pokedex().getSeenCount(dexKey, currentlySelectedPokemon);
                                    // Type names are centred under the icons at y+26 (5 + 16 + 5).
                                    // The seen and caught lines follow, each one line height plus
                                    // 5 lower.
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            typeName,
                                            state.position().xF() + 120 / 2f - nameWidth / 2f,
                                            state.position().yF() + buffer + 16 + buffer,
                                            currentPokedex.textColor().getRGB(),
                                            false
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.seen", seen),
                                            state.position().xF() + buffer,
                                            state.position().yF() + buffer + 16 + buffer + lineHeight + buffer,
                                            currentPokedex.textColor().getRGB(),
                                            false
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.caught", caught),
                                            state.position().xF() + buffer,
                                            state.position().yF() + buffer + 16 + buffer + 2 * lineHeight + 2 * buffer,
                                            currentPokedex.textColor().getRGB(),
                                            false
                                    );
                                }
                        )
                        .position(85, 5)
                        .size(120, 75)
                        .parent(screen.widget(0))
        );
        //#endregion
        //#region GENDER CHANGER
        builder.widgets(
                -1,
                screen -> Rendering.create(
                                state -> {
                                    // Draws the toggle only for male or female Pokémon. Other
                                    // genders get no icon.
                                    if (currentlySelectedPokemon.getGender() != Gender.MALE && currentlySelectedPokemon.getGender() != Gender.FEMALE) {
                                        return;
                                    }
                                    ResourceLocation mainGenderResource =
                                            currentlySelectedPokemon.getGender() == Gender.MALE ? Resources.male : Resources.female;
                                    ResourceLocation otherGenderResource =
                                            currentlySelectedPokemon.getGender() == Gender.MALE ? Resources.female : Resources.male;
                                    // Current gender is drawn at 8 px, with the other gender at 4
                                    // px, 5 px to the left and 4 px lower.
                                    ScreenHelper.drawImageQuad(
                                            mainGenderResource,
                                            state.graphics(),
                                            state.position().xF(),
                                            state.position().yF(),
                                            8,
                                            8,
                                            0,
                                            0,
                                            1,
                                            1,
                                            1,
                                            1,
                                            1,
                                            1,
                                            0
                                    );
                                    ScreenHelper.drawImageQuad(
                                            otherGenderResource,
                                            state.graphics(),
                                            state.position().xF() - 5,
                                            state.position().yF() + 4,
                                            4,
                                            4,
                                            0,
                                            0,
                                            1,
                                            1,
                                            1,
                                            1,
                                            1,
                                            1,
                                            0
                                    );
                                }
                        )
                        .position(70, 70)
                        .size(16, 16)
                        .clickAction((action, mouseX, mouseY, button) -> {
                            // Toggles the gender on the selected Pokémon object only. No setMode
                            // runs here, so the render entity and the sections already built stay
                            // as they were.
                            if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                if (currentlySelectedPokemon.getGender() == Gender.MALE) {
                                    currentlySelectedPokemon.setGender(Gender.FEMALE);
                                } else if (currentlySelectedPokemon.getGender() == Gender.FEMALE) {
                                    currentlySelectedPokemon.setGender(Gender.MALE);
                                }
                            }
                            return Action.TERMINATE;
                        })
                        .parent(screen.widget(0))
        );
        //#endregion
        //#region FORMS GALLERY
        if (getCurrentlySelectedPokedex().is(PokedexTags.SHOWS_FORMS) && !nonTemporaryForms.isEmpty() && nonTemporaryForms.size() > 1 && unlockedSections.contains(PokedexSection.FORMS)) {
            int forms = nonTemporaryForms.size();
            int nonTemporaryFormHeight = 32,
                    nonTemporaryFormWidth = 32;
            int xBuffer = 8;
            int textHeight = Minecraft.getInstance().font.lineHeight + 4,
                    center = 100,
                    totalWidth = nonTemporaryFormWidth * forms;
            // Centres the row of 32 px cards on x=100 but never starts left of 7. Three forms
            // start at 100 − 48 = 52. Seven forms would start at −12, so 7 is used.
            float startX = Math.max(7, center - totalWidth / 2f);
            AtomicDouble formX = new AtomicDouble(startX);
            // getAndAdd returns the old cursor, so the strip sits SECTION_BUFFER below it. The
            // cursor then moves past card height, buffer and label height.
            builder.widgets(
                    -1,
                    s -> HorizontalScrollableViewport.create(3)
                            .position(5, y.getAndAdd(nonTemporaryFormHeight + SECTION_BUFFER + textHeight) + SECTION_BUFFER)
                            .size(200, nonTemporaryFormHeight + textHeight)
                            .parent(s.widget(0))
            );
            // The forms viewport was the last widget added, so its index is widgetCount - 1. The
            // scrollbar listener and every form card use that index as parent, so nothing may be
            // registered between the viewport and this count.
            int widgetCount = builder.widgetCount();
            // A horizontal scrollbar is added only for more than three forms. It moves the cursor
            // down by another SECTION_BUFFER.
            if (forms > 3) {
                builder.widgets(
                        1,
                        s -> HorizontalScrollbar.create(5, y.getAndAdd(SECTION_BUFFER), 200, 7, 20, 0.75f, 179)
                                .speed(1, 0, 0)
                                .listener((s2, scroll, max) -> {
                                    // Scroll fraction times maxWidth pans the forms strip.
                                    HorizontalScrollableViewport viewport = (HorizontalScrollableViewport) s2.widget(widgetCount - 1);
                                    viewport.scrollTo(viewport.maxWidth() * (scroll / max));
                                })
                                .parent(s.widget(0))
                );
            }
            for (int i = 0; i < nonTemporaryForms.size(); i++) {
                PixelmonEntity formPokemon = nonTemporaryForms.get(i);
                // The current form is compared by name, ignoring case, and is drawn in the
                // secondary colour.
                boolean selected = currentlySelectedPokemon.getForm().getName().equalsIgnoreCase(formPokemon.getForm().getName());
                // Uncaught forms show "unknown" as their label and are drawn black.
                boolean caught = ClientStorageManager.pokedex().hasCaught(getCurrentlySelectedPokedex().getKey(), formPokemon.getPokemon());
                MutableComponent name = formPokemon.getForm().getTranslatedName();
                if (!caught) {
                    name = Component.translatable("pokedex.tab.unknown");
                }
                int nameWidth = Minecraft.getInstance().font.width(name);
                // Widens the card widget so its label fits, plus 8 px padding on each side. A 50
                // px name adds 18 + 16 = 34. A 20 px name adds only the 16 of padding.
                int additionalWidth = Math.max(0, nameWidth - nonTemporaryFormWidth) + 2 * xBuffer;
                MutableComponent finalName = name;
                builder.widgets(
                        -2,
                        s -> Rendering.create(
                                        state -> {
                                            Drawing.smoothrect(
                                                    state.graphics(),
                                                    state.position(),
                                                    new ScreenVector(nonTemporaryFormWidth, nonTemporaryFormHeight),
                                                    10,
                                                    100,
                                                    selected
                                                            ? getCurrentlySelectedPokedex().value().secondaryColor()
                                                            : getCurrentlySelectedPokedex().value().primaryColor()
                                            );
                                            // Clips the model to the 32 px card, starting 1 px
                                            // above and to the left of it.
                                            ScissorStack.push(state.position().xI() - 1, state.position().yI() - 1, nonTemporaryFormWidth, nonTemporaryFormHeight);
                                            // Fits the model's larger dimension to about 10.67 px,
                                            // a third of the card.
                                            double referenceW = nonTemporaryFormWidth / 3f;
                                            double referenceH = nonTemporaryFormHeight / 3f;
                                            double dh = formPokemon.getForm().getDimensions().getHeight() - referenceH;
                                            double dw = formPokemon.getForm().getDimensions().getWidth() - referenceW;
                                            float scalar;
                                            if (dh > dw) {
                                                scalar = (float) (referenceH / formPokemon.getForm().getDimensions().getHeight());
                                            } else {
                                                scalar = (float) (referenceW / formPokemon.getForm().getDimensions().getWidth());
                                            }
                                            // The form entities are kept across rebuilds, so the
                                            // colour is set in both branches. A form that becomes
                                            // caught drops the black tint.
                                            if (!caught) {
                                                formPokemon.setRenderColor(0, 0, 0, 255);
                                            } else {
                                                formPokemon.setRenderColor(1, 1, 1, 255);
                                            }
                                            state.graphics().pose().pushPose();
                                            // Drawn at a fixed yaw of 410, with feet 30 px down in
                                            // the card.
                                            ScreenHelper.drawEntity(
                                                    state.graphics(),
                                                    formPokemon,
                                                    (int) (state.position().xI() + 16 + referenceW / 8.0D),
                                                    state.position().yI() + 30,
                                                    scalar,
                                                    410.0F,
                                                    0.0F
                                            );
                                            state.graphics().pose().popPose();
                                            ScissorStack.pop();
                                            // The label is skipped only for a caught base form.
                                            if (!caught || !formPokemon.getForm().getName().equalsIgnoreCase("base")) {
                                                ScreenHelper.drawCenteredString(
                                                        state.graphics(),
                                                        finalName,
                                                        state.position().xF() + nonTemporaryFormWidth / 2f,
                                                        state.position().yF() + nonTemporaryFormHeight + 4,
                                                        getCurrentlySelectedPokedex().value().textColor().getRGB(),
                                                        false
                                                );
                                            }
                                        }
                                )
                                .clickAction((action, mouseX, mouseY, button) -> {
                                    // A card opens only if it is not already selected, is clicked
                                    // with the left button, and has at least one unlocked section.
                                    List<PokedexSection> unlocks = ClientStorageManager.pokedex().getUnlockedSections(getCurrentlySelectedPokedex().getKey(), formPokemon.getPokemon());
                                    if (!selected && !unlocks.isEmpty() && button == InputConstants.MOUSE_BUTTON_LEFT) {
                                        // The old screen's scroll is saved before setMode replaces
                                        // the screen, so it can be restored on the new one.
                                        double currentScroll = ((ScrollableViewport) s.widget(0)).scroll();
                                        float currentScrollPercent = ((Scrollbar) s.widget(1)).percentage();
                                        // The selection is set directly, not through
                                        // setCurrentlySelectedPokemon, so the form entity list and
                                        // spawn page stay. Ability and move pages reset because
                                        // the new form may have fewer entries.
                                        currentlySelectedPokemon = formPokemon.getPokemon();
                                        currentlySelectedPokemonEntity = formPokemon;
                                        currentAbility = 0;
                                        currentLevelUpMoves = 0;
                                        tab.setMode(SPECIFIC_MODE);
                                        ((ScrollableViewport) tab.access().widget(0)).scrollTo(currentScroll);
                                        ((Scrollbar) tab.access().widget(1)).setPercentage(currentScrollPercent);
                                    }
                                    return Action.TERMINATE_WITH_SIGNAL;
                                })
                                .position(formX.getAndAdd(nonTemporaryFormWidth + xBuffer + additionalWidth), 0)
                                .size(nonTemporaryFormWidth + additionalWidth, nonTemporaryFormHeight)
                                .parent(s.widget(widgetCount - 1))
                );
            }
        }
        //#endregion
        //#region PALETTE GALLERY
        if (getCurrentlySelectedPokedex().is(PokedexTags.SHOWS_PALETTES) && unlockedSections.contains(PokedexSection.PALETTES)) {
            List<PixelmonEntity> palettes = createPalettes(currentlySelectedPokemon);
            if (palettes.size() > 1) {
                int paletteSize = palettes.size();
                int paletteHeight = 32,
                        paletteWidth = 32;
                int xBuffer = 8;
                int textHeight = Minecraft.getInstance().font.lineHeight + 4,
                        center = 100,
                        totalWidth = (paletteWidth + 2 * xBuffer) * paletteSize;
                float startX = Math.max(7, center - totalWidth / 2f);
                // The cursor starts one card step (40) to the left, because cards take positions
                // with addAndGet. The first card lands at startX plus its own extra label width.
                AtomicDouble paletteX = new AtomicDouble(startX - (paletteWidth + xBuffer));
                builder.widgets(
                        -1,
                        s -> HorizontalScrollableViewport.create(3)
                                .position(5, y.getAndAdd(paletteHeight + 10 + textHeight) + 10)
                                .size(200, paletteHeight + textHeight)
                                .parent(s.widget(0))
                );
                // Same rule as the forms gallery: the palette viewport must be the widget just
                // before this count, because the cards and scrollbar reach it by widgetCount - 1.
                int widgetCount = builder.widgetCount();
                // A scrollbar is added once there are more than two palettes.
                if (paletteSize > 2) {
                    builder.widgets(
                            1,
                            s -> HorizontalScrollbar.create(5, y.getAndAdd(SECTION_BUFFER), 200, 7, 20, 0.75f, 179)
                                    .speed(1, 0, 0)
                                    .listener((s2, scroll, max) -> {
                                        HorizontalScrollableViewport viewport =
                                                (HorizontalScrollableViewport) s2.widget(widgetCount - 1);
                                        viewport.scrollTo(viewport.maxWidth() * (scroll / max));
                                    })
                                    .parent(s.widget(0))
                    );
                }
                for (int i = 0; i < palettes.size(); i++) {
                    PixelmonEntity palette = palettes.get(i);
                    // The selected card is the one whose palette name matches, ignoring case.
                    boolean selected = currentlySelectedPokemon.getPalette().getName().equalsIgnoreCase(palette.getPalette().getName());
                    boolean caught = ClientStorageManager.pokedex().hasCaught(getCurrentlySelectedPokedex().getKey(), palette.getPokemon());
                    MutableComponent name = palette.getPalette().getTranslatedName();
                    if (!caught) {
                        name = Component.translatable("pokedex.tab.unknown");
                    }
                    int nameWidth = Minecraft.getInstance().font.width(name);
                    int additionalWidth = Math.max(0, nameWidth - paletteWidth) + 2 * xBuffer;
                    MutableComponent finalName = name;
                    builder.widgets(
                            -2,
                            s -> Rendering.create(
                                            state -> {
                                                Drawing.smoothrect(
                                                        state.graphics(),
                                                        state.position(),
                                                        new ScreenVector(paletteWidth, paletteHeight),
                                                        10,
                                                        100,
                                                        selected
                                                                ? getCurrentlySelectedPokedex().value().secondaryColor()
                                                                : getCurrentlySelectedPokedex().value().primaryColor()
                                                );
                                                ScissorStack.push(state.position().xI() - 1, state.position().yI() - 1, paletteWidth, paletteHeight);
                                                double referenceW = paletteWidth / 3f;
                                                double referenceH = paletteHeight / 3f;
                                                double dh = palette.getForm().getDimensions().getHeight() - referenceH;
                                                double dw = palette.getForm().getDimensions().getWidth() - referenceW;
                                                float scalar;
                                                if (dh > dw) {
                                                    scalar = (float) (referenceH / palette.getForm().getDimensions().getHeight());
                                                } else {
                                                    scalar = (float) (referenceW / palette.getForm().getDimensions().getWidth());
                                                }
                                                // Only uncaught palettes are tinted black. These
                                                // entities are created fresh, so no reset is needed.
                                                if (!caught) {
                                                    palette.setRenderColor(0, 0, 0, 255);
                                                }
                                                state.graphics().pose().pushPose();
                                                ScreenHelper.drawEntity(
                                                        state.graphics(),
                                                        palette,
                                                        (int) (state.position().xI() + 16 + referenceW / 8.0D),
                                                        state.position().yI() + 30,
                                                        scalar,
                                                        410.0F,
                                                        0.0F
                                                );
                                                state.graphics().pose().popPose();
                                                ScissorStack.pop();
                                                // The label is skipped only for the caught "none"
                                                // palette.
                                                if (!caught || !palette.getPalette().getName().equalsIgnoreCase("none")) {
                                                    ScreenHelper.drawCenteredString(
                                                            state.graphics(),
                                                            finalName,
                                                            state.position().xF() + paletteWidth / 2f,
                                                            state.position().yF() + paletteHeight + 4,
                                                            getCurrentlySelectedPokedex().value().textColor().getRGB(),
                                                            false
                                                    );
                                                }
                                            }
                                    )
                                    .clickAction((action, mouseX, mouseY, button) -> {
                                        // Same rules as the forms cards, except the ability and
                                        // move pages keep their index.
                                        List<PokedexSection> unlocks = ClientStorageManager.pokedex().getUnlockedSections(getCurrentlySelectedPokedex().getKey(), palette.getPokemon());
                                        if (!selected && !unlocks.isEmpty() && button == InputConstants.MOUSE_BUTTON_LEFT) {
                                            double currentScroll = ((ScrollableViewport) s.widget(0)).scroll();
                                            float currentScrollPercent = ((Scrollbar) s.widget(1)).percentage();
                                            currentlySelectedPokemon = palette.getPokemon();
                                            currentlySelectedPokemonEntity = palette;
                                            tab.setMode(SPECIFIC_MODE);
                                            ((ScrollableViewport) tab.access().widget(0)).scrollTo(currentScroll);
                                            ((Scrollbar) tab.access().widget(1)).setPercentage(currentScrollPercent);
                                        }
                                        return Action.TERMINATE_WITH_SIGNAL;
                                    })
                                    .position(paletteX.addAndGet(paletteWidth + xBuffer + additionalWidth), 0)
                                    .size(paletteWidth + additionalWidth, paletteHeight)
                                    .parent(s.widget(widgetCount - 1))
                    );
                }
            }
        }
        //#endregion
        //#region DESCRIPTION
        MutableComponent description = Component.translatable("pixelmon." + currentlySelectedPokemon.getSpecies().getName().toLowerCase(Locale.ROOT) + ".description");
        if (!unlockedSections.contains(PokedexSection.DESCRIPTION)) {
            description = Component.translatable("pokedex.tab.unknown");
        }
        // Wraps at 195 px to fit inside the 200 px card with a 4 px margin.
        List<FormattedCharSequence> lines = Minecraft.getInstance().font.split(description, 195);
        // One extra line for the header. Height = 15 + (lines × lineHeight + 2). Three wrapped
        // lines at height 9 give 15 + 38 = 53.
        int lineCount = lines.size() + 1;
        int descriptionHeight = 15 + (lineCount * Minecraft.getInstance().font.lineHeight + 2);
        // Every section uses the same placement rule. It goes at the old cursor plus
        // SECTION_BUFFER, and the cursor moves by height plus SECTION_BUFFER. With y=100 and
        // height 53, the card sits at 110 and y becomes 163.
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, descriptionHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.description").withStyle(style -> style.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    // Line i is drawn at y + 8 + (i+1) × lineHeight + 2, one line
                                    // below the header.
                                    for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
                                        FormattedCharSequence text = lines.get(lineIndex);
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                text,
                                                state.position().xF() + 4,
                                                state.position().yF() + 8 + ((lineIndex + 1) * Minecraft.getInstance().font.lineHeight + 2),
                                                currentPokedex.textColor().getRGB()
                                        );
                                    }
                                }
                        )
                        .position(5, y.getAndAdd(descriptionHeight + SECTION_BUFFER) + SECTION_BUFFER)
                        .size(200, descriptionHeight)
                        .parent(s.widget(0))
        );
        //#endregion
        //#region RECORDS
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, 45),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.records").withStyle(style -> style.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    // Record sizes come from the pokedex storage and are formatted
                                    // with two decimals. They are replaced with "not applicable"
                                    // when the Pokémon has not been caught in this dex.
                                    double largest = ClientStorageManager.pokedex().getLargest(currentlySelectedPokemon);
                                    double smallest = ClientStorageManager.pokedex().getSmallest(currentlySelectedPokemon);
                                    MutableComponent shortestText = Component.translatable("pokedex.tab.smallest");
                                    MutableComponent shortestHeightText = Component.literal(String.format("%.2f", smallest)).append(Component.translatable("pokedex.tab.units"));
                                    MutableComponent tallestText = Component.translatable("pokedex.tab.largest");
                                    MutableComponent tallestHeightText = Component.literal(String.format("%.2f", largest)).append(Component.translatable("pokedex.tab.units"));
                                    if (!hasCaught) {
                                        shortestHeightText = Component.translatable("pokedex.tab.not_applicable");
                                        tallestHeightText = Component.translatable("pokedex.tab.not_applicable");
                                    }
                                    int shortestWidth = Minecraft.getInstance().font.width(shortestText);
                                    int shortestHeightWidth = Minecraft.getInstance().font.width(shortestHeightText);
                                    int tallestWidth = Minecraft.getInstance().font.width(tallestText);
                                    int tallestHeightWidth = Minecraft.getInstance().font.width(tallestHeightText);
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            shortestText,
                                            state.position().xF() + 4,
                                            state.position().yF() + 10 + Minecraft.getInstance().font.lineHeight,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    // Centres the value under its label: label start plus half the
                                    // label width, minus half the value width.
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            shortestHeightText,
                                            state.position().xF() + 4 + shortestWidth / 2f - shortestHeightWidth / 2f,
                                            state.position().yF() + 13 + Minecraft.getInstance().font.lineHeight * 2,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    // The largest-record column starts 110 px in, beside the
                                    // smallest one.
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            tallestText,
                                            state.position().xF() + 110,
                                            state.position().yF() + 10 + Minecraft.getInstance().font.lineHeight,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            tallestHeightText,
                                            state.position().xF() + 110 + tallestWidth / 2f - tallestHeightWidth / 2f,
                                            state.position().yF() + 13 + Minecraft.getInstance().font.lineHeight * 2,
                                            currentPokedex.textColor().getRGB()
                                    );
                                }
                        )
                        .position(5, y.getAndAdd(45 + SECTION_BUFFER) + SECTION_BUFFER)
                        .size(200, 45)
                        .parent(s.widget(0))
        );
        //#endregion
        //#region DROPS
        boolean unlockedDrops = unlockedSections.contains(PokedexSection.DROPS);
        // Drop data is fetched only when the section is unlocked. Otherwise the list is empty and
        // no item widgets are added.
        List<ItemStack> drops = unlockedDrops
                ? ClientStorageManager.getPokedexData(currentlySelectedPokemon.toBase()).drops()
                : List.of();
        // Height is 20 plus 20 per row of nine. Ten drops make two rows, giving 60. When locked,
        // lineHeight + 5 is added for the message line. With no rows that gives 34 at line height
        // 9.
        double dropsHeight = (unlockedDrops ? 0 : Minecraft.getInstance().font.lineHeight + textBuffer)
                + ((20) + (20) * (Math.ceil(drops.size() / 9f)));
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, dropsHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.drops").withStyle(style -> style.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (!unlockedDrops) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.unknown.information"),
                                                state.position().xF() + 4,
                                                state.position().yF() + Minecraft.getInstance().font.lineHeight + textBuffer + Minecraft.getInstance().font.lineHeight + 0,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                }
                        )
                        .position(5, y.getAndAdd(dropsHeight + SECTION_BUFFER) + SECTION_BUFFER)
                        .size(200, dropsHeight)
                        .parent(s.widget(0))
        );
        // Item icons are separate widgets added after the card, so y has already moved past it.
        // y.get() − dropsHeight is then the card's top, and icons start one line plus 10 below it,
        // 20 px apart.
        if (unlockedDrops) {
            for (int dropIndex = 0; dropIndex < drops.size(); dropIndex++) {
                ItemStack drop = drops.get(dropIndex);
                int column = dropIndex % 9;
                int row = dropIndex / 9;
                builder.widgets(
                        -2,
                        s -> Rendering.create(
                                        state -> {
                                            state.graphics()
                                                    .renderItem(
                                                            drop,
                                                            (int) state.position().xF(),
                                                            (int) state.position().yF()
                                                    );
                                            state.graphics()
                                                    .renderItemDecorations(
                                                            Minecraft.getInstance().font,
                                                            drop,
                                                            (int) state.position().xF(),
                                                            (int) state.position().yF(),
                                                            null
                                                    );
                                        }
                                )
                                .hoverRendering(state -> state.graphics()
                                        .renderTooltip(
                                                Minecraft.getInstance().font,
                                                Screen.getTooltipFromItem(Minecraft.getInstance(), drop),
                                                drop.getTooltipImage(),
                                                drop,
                                                (int) state.mouseX(),
                                                (int) state.mouseY()
                                        ))
                                .position(15 + column * 20, y.get() - dropsHeight + Minecraft.getInstance().font.lineHeight + 10 + row * 20)
                                .size(16, 16)
                                .parent(s.widget(0))
                );
            }
        }
        //#endregion
        //#region DAYCARE
        boolean unlockedDaycare = unlockedSections.contains(PokedexSection.DAYCARE);
        // Day care data is read whether or not the section is unlocked.
        List<ItemStack> daycareRequirements = ClientStorageManager.getPokedexData(currentlySelectedPokemon.toBase()).daycareRequirements();
        Component daycareDuration = ClientStorageManager.getPokedexData(currentlySelectedPokemon.toBase()).daycareDuration();
        // Unlocked height is 22 + 4 lines + 4 + 20 per requirement row. At line height 9 with
        // three requirements: 22 + 36 + 4 + 20 = 82. Locked height is 22 + 2 lines.
        double daycareHeight =
                22 + Minecraft.getInstance().font.lineHeight * (unlockedDaycare
                        ? 4
                        : 2) + (unlockedDaycare
                        ? 4 + Math.ceil(daycareRequirements.size() / 9f) * 20
                        : 0);
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, daycareHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.day_care").withStyle(style -> style.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (!unlockedDaycare) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.unknown.information"),
                                                state.position().xF() + 4,
                                                state.position().yF() + Minecraft.getInstance().font.lineHeight + textBuffer + Minecraft.getInstance().font.lineHeight + 0,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                    // Egg group names are translated and joined with commas into
                                    // one line.
                                    List<String> eggGroups = new ArrayList<>();
                                    for (EggGroup eggGroup : currentlySelectedPokemon.getForm().getEggGroups()) {
                                        eggGroups.add(eggGroup.getTranslatedName().getString());
                                    }
                                    String groups = String.join(", ", eggGroups);
                                    // The egg group, duration and requirements lines step down by
                                    // one line plus 5 each time, starting below the header.
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.egg_group", groups),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7 + 5
                                                    + Minecraft.getInstance().font.lineHeight,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.duration", daycareDuration),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7 + 10 + Minecraft.getInstance().font.lineHeight * 2,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.requirements"),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7 + 15 + Minecraft.getInstance().font.lineHeight * 3,
                                            currentPokedex.textColor().getRGB()
                                    );
                                }
                        )
                        .position(5, y.getAndAdd(daycareHeight + SECTION_BUFFER) + SECTION_BUFFER)
                        .size(200, daycareHeight)
                        .parent(s.widget(0))
        );
        // Requirement icons start under the requirements line, at the card top + 4 lines + 26,
        // nine per row.
        if (unlockedDaycare) {
            for (int dropIndex = 0; dropIndex < daycareRequirements.size(); dropIndex++) {
                ItemStack requirement = daycareRequirements.get(dropIndex);
                int column = dropIndex % 9;
                int row = dropIndex / 9;
                builder.widgets(
                        -2,
                        s -> Rendering.create(
                                        state -> {
                                            state.graphics()
                                                    .renderItem(
                                                            requirement,
                                                            (int) state.position().xF(),
                                                            (int) state.position().yF()
                                                    );
                                            state.graphics()
                                                    .renderItemDecorations(
                                                            Minecraft.getInstance().font,
                                                            requirement,
                                                            (int) state.position().xF(),
                                                            (int) state.position().yF(),
                                                            null
                                                    );
                                        }
                                )
                                .hoverRendering(state -> state.graphics()
                                        .renderTooltip(
                                                Minecraft.getInstance().font,
                                                Screen.getTooltipFromItem(Minecraft.getInstance(), requirement),
                                                requirement.getTooltipImage(),
                                                requirement,
                                                (int) state.mouseX(),
                                                (int) state.mouseY()
                                        ))
                                .position(
                                        15 + column * 20,
                                        y.get() - daycareHeight + Minecraft.getInstance().font.lineHeight * 4 + 22 + 4 + row * 20
                                )
                                .size(16, 16)
                                .parent(s.widget(0))
                );
            }
        }
        //#endregion
        //#region SPAWNING
        List<SimplifiedSpawning> spawningInfo =
                unlockedSections.contains(PokedexSection.SPAWNING)
                        ? getSpawningInfo(currentlySelectedPokemon)
                        : List.of();
        // Clamps the stored page to the last set. Index 3 with two sets shows set 1. With no sets
        // the value is null.
        SimplifiedSpawning spawnSet = spawningInfo.isEmpty()
                ? null
                : spawningInfo.get(Math.min(currentSpawnSet, spawningInfo.size() - 1));
        // The card height must count the same rows the draw code below emits, or text would
        // overflow the card.
        int sectionHeight = calculateSpawnSetHeight(spawnSet, textBuffer);
        // Header band of 4 + one line + two buffers, followed by the spawn set rows.
        int spawningHeight =
                4 + Minecraft.getInstance().font.lineHeight + 2 * textBuffer + sectionHeight;
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, spawningHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.spawning").withStyle(style -> style.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    // A locked section, and the case with no spawn set, each print
                                    // one line of text and stop.
                                    if (!unlockedSections.contains(PokedexSection.SPAWNING)) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.unknown.information"),
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 4
                                                        + Minecraft.getInstance().font.lineHeight
                                                        + 2 * textBuffer,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                    if (spawnSet == null) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pixelmon.pokedex.no_spawning_info"),
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 4
                                                        + Minecraft.getInstance().font.lineHeight
                                                        + 2 * textBuffer,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                    // The page counter shows only when several spawn sets exist.
                                    if (spawningInfo.size() > 1) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable(
                                                        "pokedex.tab.page_state",
                                                        currentSpawnSet + 1,
                                                        spawningInfo.size()
                                                ),
                                                state.position().xF() + 150,
                                                state.position().yF() + 7,
                                                currentPokedex.textColor().getRGB()
                                        );
                                    }
                                    // Each row below advances by one line plus textBuffer,
                                    // matching calculateSpawnSetHeight.
                                    float spawnInfoY =
                                            state.position().yF()
                                                    + 4
                                                    + Minecraft.getInstance().font.lineHeight
                                                    + 2 * textBuffer;
                                    // The gender ratio is always the first row: a bold label
                                    // followed by the ratio in normal weight.
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.gender_ratio")
                                                    .withStyle(t -> t.withBold(true))
                                                    .append(
                                                            getGenderRatio(currentlySelectedPokemon)
                                                                    .withStyle(t -> t.withBold(false))
                                                    ),
                                            state.position().xF() + 4,
                                            spawnInfoY,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    spawnInfoY +=
                                            Minecraft.getInstance().font.lineHeight + textBuffer;
                                    // Lists that are present are drawn in order: biomes, min Y,
                                    // max Y, times, weathers, structures, researches. Each is a
                                    // bold heading followed by its wrapped lines.
                                    if (!spawnSet.biomes().isEmpty()) {
                                        List<FormattedCharSequence> biomeLines = getBiomeText(spawnSet);
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.biomes")
                                                        .withStyle(t -> t.withBold(true)),
                                                state.position().xF() + 4,
                                                spawnInfoY,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        spawnInfoY +=
                                                Minecraft.getInstance().font.lineHeight
                                                        + textBuffer;
                                        for (FormattedCharSequence line : biomeLines) {
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    line,
                                                    state.position().xF() + 4,
                                                    spawnInfoY,
                                                    currentPokedex.textColor().getRGB()
                                            );
                                            spawnInfoY +=
                                                    Minecraft.getInstance().font.lineHeight
                                                            + textBuffer;
                                        }
                                    }
                                    if (spawnSet.minY().isPresent()) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.min_y")
                                                        .withStyle(t -> t.withBold(true))
                                                        .append(
                                                                Component.literal(
                                                                                "" + spawnSet.minY().getAsInt()
                                                                        )
                                                                        .withStyle(
                                                                                t -> t.withBold(false)
                                                                        )
                                                        ),
                                                state.position().xF() + 4,
                                                spawnInfoY,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        spawnInfoY +=
                                                Minecraft.getInstance().font.lineHeight
                                                        + textBuffer;
                                    }
                                    if (spawnSet.maxY().isPresent()) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.max_y")
                                                        .withStyle(t -> t.withBold(true))
                                                        .append(
                                                                Component.literal(
                                                                                "" + spawnSet.maxY().getAsInt()
                                                                        )
                                                                        .withStyle(
                                                                                t -> t.withBold(false)
                                                                        )
                                                        ),
                                                state.position().xF() + 4,
                                                spawnInfoY,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        spawnInfoY +=
                                                Minecraft.getInstance().font.lineHeight
                                                        + textBuffer;
                                    }
                                    if (!spawnSet.times().isEmpty()) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.times")
                                                        .withStyle(t -> t.withBold(true)),
                                                state.position().xF() + 4,
                                                spawnInfoY,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        spawnInfoY +=
                                                Minecraft.getInstance().font.lineHeight
                                                        + textBuffer;
                                        List<FormattedCharSequence> timeLines = getTimeText(spawnSet);
                                        for (FormattedCharSequence line : timeLines) {
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    line,
                                                    state.position().xF() + 4,
                                                    spawnInfoY,
                                                    currentPokedex.textColor().getRGB()
                                            );
                                            spawnInfoY +=
                                                    Minecraft.getInstance().font.lineHeight
                                                            + textBuffer;
                                        }
                                    }
                                    if (!spawnSet.weathers().isEmpty()) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.weathers")
                                                        .withStyle(t -> t.withBold(true)),
                                                state.position().xF() + 4,
                                                spawnInfoY,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        spawnInfoY +=
                                                Minecraft.getInstance().font.lineHeight
                                                        + textBuffer;
                                        List<FormattedCharSequence> weatherLines = getWeatherText(spawnSet);
                                        for (FormattedCharSequence line : weatherLines) {
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    line,
                                                    state.position().xF() + 4,
                                                    spawnInfoY,
                                                    currentPokedex.textColor().getRGB()
                                            );
                                            spawnInfoY +=
                                                    Minecraft.getInstance().font.lineHeight
                                                            + textBuffer;
                                        }
                                    }
                                    if (!spawnSet.structures().isEmpty()) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.structures")
                                                        .withStyle(t -> t.withBold(true)),
                                                state.position().xF() + 4,
                                                spawnInfoY,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        spawnInfoY +=
                                                Minecraft.getInstance().font.lineHeight
                                                        + textBuffer;
                                        List<FormattedCharSequence> structureLines =
                                                getStructureText(spawnSet);
                                        for (FormattedCharSequence line : structureLines) {
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    line,
                                                    state.position().xF() + 4,
                                                    spawnInfoY,
                                                    currentPokedex.textColor().getRGB()
                                            );
                                            spawnInfoY +=
                                                    Minecraft.getInstance().font.lineHeight
                                                            + textBuffer;
                                        }
                                    }
                                    if (!spawnSet.researches().isEmpty()) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.researches")
                                                        .withStyle(t -> t.withBold(true)),
                                                state.position().xF() + 4,
                                                spawnInfoY,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        spawnInfoY +=
                                                Minecraft.getInstance().font.lineHeight
                                                        + textBuffer;
                                        List<FormattedCharSequence> rearchLines = getResearchText(spawnSet);
                                        for (FormattedCharSequence line : rearchLines) {
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    line,
                                                    state.position().xF() + 4,
                                                    spawnInfoY,
                                                    currentPokedex.textColor().getRGB()
                                            );
                                            spawnInfoY +=
                                                    Minecraft.getInstance().font.lineHeight
                                                            + textBuffer;
                                        }
                                    }
                                }
                        )
                        .position(5, y.getAndAdd(spawningHeight + SECTION_BUFFER) + SECTION_BUFFER)
                        .size(200, spawningHeight)
                        .parent(s.widget(0))
        );
        // Arrows appear only when there is more than one spawn set. y.get() − spawningHeight is
        // the card's top, so both arrows sit 5 px below it, at x 120 and 185.
        if (spawningInfo.size() > 1) {
            //#region LEFT
            builder.widgets(
                    -2,
                    screen -> {
                        float circleDiameter = 14.5f;
                        return Rendering.create(
                                        state -> {
                                            state.pose().pushPose();
                                            state.pose().translate(0, 0, 3);
                                            boolean mouseOver = state.widget().contains(state.mouseX(), state.mouseY());
                                            // These page arrows use the secondary colour at rest
                                            // and the primary colour on hover, the reverse of the
                                            // header arrows.
                                            ScreenHelper.drawCircle(
                                                    state.graphics(),
                                                    state.position().xF(),
                                                    state.position().yF(),
                                                    0,
                                                    circleDiameter,
                                                    30,
                                                    mouseOver ? currentPokedex.primaryColor() : currentPokedex.secondaryColor()
                                            );
                                            Drawing.drawLeftFacingArrow(
                                                    state.graphics(),
                                                    state.position().xF() + 2.5f,
                                                    state.position().yF() + 2,
                                                    7.5f,
                                                    10,
                                                    mouseOver ? currentPokedex.secondaryColor() : currentPokedex.primaryColor()
                                            );
                                            state.pose().popPose();
                                        }
                                )
                                .position(120, y.get() - spawningHeight + 5)
                                .size(circleDiameter, circleDiameter)
                                .parent(screen.widget(0))
                                .clickAction((action, mouseX, mouseY, button) -> {
                                    if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                        // Saves the scroll, steps back with wrap-around (with
                                        // three sets, 0 goes to 2), rebuilds, then restores the
                                        // scroll on the new screen.
                                        double currentScroll = ((ScrollableViewport) screen.widget(0)).scroll();
                                        float currentScrollPercent = ((Scrollbar) screen.widget(1)).percentage();
                                        currentSpawnSet = currentSpawnSet == 0 ? spawningInfo.size() - 1 : currentSpawnSet - 1;
                                        tab.setMode(SPECIFIC_MODE);
                                        ((ScrollableViewport) tab.access().widget(0)).scrollTo(currentScroll);
                                        ((Scrollbar) tab.access().widget(1)).setPercentage(currentScrollPercent);
                                    }
                                    return Action.TERMINATE;
                                });
                    }
            );
            //#endregion
            //#region RIGHT
            builder.widgets(
                    -1,
                    screen -> {
                        float circleDiameter = 14.5f;
                        return Rendering.create(
                                        state -> {
                                            state.pose().pushPose();
                                            state.pose().translate(0, 0, 3);
                                            boolean mouseOver = state.widget().contains(state.mouseX(), state.mouseY());
                                            ScreenHelper.drawCircle(
                                                    state.graphics(),
                                                    state.position().xF(),
                                                    state.position().yF(),
                                                    0,
                                                    circleDiameter,
                                                    30,
                                                    mouseOver ? currentPokedex.primaryColor() : currentPokedex.secondaryColor()
                                            );
                                            Drawing.drawRightFacingArrow(
                                                    state.graphics(),
                                                    state.position().xF() + 4.5f,
                                                    state.position().yF() + 2,
                                                    7.5f,
                                                    10,
                                                    mouseOver ? currentPokedex.secondaryColor() : currentPokedex.primaryColor()
                                            );
                                            state.pose().popPose();
                                        }
                                )
                                .position(185, y.get() - spawningHeight + 5)
                                .size(circleDiameter, circleDiameter)
                                .parent(screen.widget(0))
                                .clickAction((action, mouseX, mouseY, button) -> {
                                    if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                        double currentScroll = ((ScrollableViewport) screen.widget(0)).scroll();
                                        float currentScrollPercent = ((Scrollbar) screen.widget(1)).percentage();
                                        // Steps forward with wrap-around: with three sets, 2 goes
                                        // to 0.
                                        currentSpawnSet = (currentSpawnSet + 1) % spawningInfo.size();
                                        tab.setMode(SPECIFIC_MODE);
                                        ((ScrollableViewport) tab.access().widget(0)).scrollTo(currentScroll);
                                        ((Scrollbar) tab.access().widget(1)).setPercentage(currentScrollPercent);
                                    }
                                    return Action.TERMINATE;
                                });
                    }
            );
            //#endregion
        }
        //#endregion
        //#region EVOLUTIONS
        List<EvolutionLine> evolutionLines =
                unlockedSections.contains(PokedexSection.EVOLUTIONS)
                        ? getEvolutionLines(currentlySelectedPokemon)
                        : List.of();
        // Mega and Gigantamax lists stay empty while EVOLUTIONS is locked.
        List<Pokemon> megaEvolutions =
                unlockedSections.contains(PokedexSection.EVOLUTIONS)
                        ? getMegaEvolutions(currentlySelectedPokemon)
                        : List.of();
        List<Pokemon> gigantamaxForms =
                unlockedSections.contains(PokedexSection.EVOLUTIONS)
                        ? getGigantamaxEvolutions(currentlySelectedPokemon)
                        : List.of();
        float evolutionLineHeight = 48F;
        // 20 for the header, 48 per evolution line, and 48 + 15 for each of the mega and
        // Gigantamax blocks. Two lines plus mega: 20 + 96 + 63 = 179.
        float evolutionContentHeight =
                20
                        + evolutionLines.size() * evolutionLineHeight
                        + (megaEvolutions.isEmpty() ? 0 : evolutionLineHeight + 3 * textBuffer)
                        + (gigantamaxForms.isEmpty() ? 0 : evolutionLineHeight + 3 * textBuffer);
        // With no evolution lines, one more text row is added for the "none" or locked message.
        float evolutionHeight =
                evolutionContentHeight + (evolutionLines.isEmpty() ? 2 * textBuffer + Minecraft.getInstance().font.lineHeight : 0);
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, evolutionHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.evolutions").withStyle(style -> style.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (!unlockedSections.contains(PokedexSection.EVOLUTIONS)) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.unknown.information"),
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 4
                                                        + Minecraft.getInstance().font.lineHeight
                                                        + 2 * textBuffer,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                    if (evolutionLines.isEmpty()
                                            && megaEvolutions.isEmpty()
                                            && gigantamaxForms.isEmpty()) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.evolutions.none"),
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 4
                                                        + Minecraft.getInstance().font.lineHeight
                                                        + +2 * textBuffer,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                    int startX1 = 20;
                                    // Rows start below the header: top + 4 + one line + 4. Each
                                    // line and block moves this cursor down.
                                    AtomicDouble evolutionLineY =
                                            new AtomicDouble(
                                                    state.position().yF()
                                                            + 4
                                                            + Minecraft.getInstance().font.lineHeight
                                                            + 4
                                            );
                                    // Dexes tagged EVOLUTIONS_FROM_NATIONAL_DEX judge seen state
                                    // against the national dex instead of the current one.
                                    ResourceKey<Pokedex> checkedDex =
                                            getCurrentlySelectedPokedex()
                                                    .is(PokedexTags.EVOLUTIONS_FROM_NATIONAL_DEX)
                                                    ? Pokedex.NATIONAL_DEX
                                                    : getCurrentlySelectedPokedex().getKey();
                                    for (EvolutionLine evolutionLine : evolutionLines) {
                                        for (int j = 0; j < evolutionLine.evolutions.size(); j++) {
                                            Pokemon evolution = evolutionLine.evolutions.get(j);
                                            MutableComponent evolutionName = evolution.getDisplayName();
                                            // Stages are 64 px apart from x 20, so a three-stage
                                            // line occupies 20, 84 and 148.
                                            int spacing = startX1 + j * 64;
                                            boolean hasSeen = ClientStorageManager.pokedex().hasSeen(checkedDex, evolution);
                                            if (!hasSeen) {
                                                evolutionName = Component.translatable("pokedex.tab.unknown");
                                            }
                                            ScreenHelper.drawImageQuad(
                                                    evolution.getSprite(),
                                                    state.graphics(),
                                                    state.position().xF() + spacing,
                                                    (float) evolutionLineY.get(),
                                                    32,
                                                    32,
                                                    0,
                                                    0,
                                                    1,
                                                    1,
                                                    (hasSeen ? 1 : 0),
                                                    (hasSeen ? 1 : 0),
                                                    (hasSeen ? 1 : 0),
                                                    1,
                                                    0
                                            );
                                            int evolutionNameWidth = Minecraft.getInstance().font.width(evolutionName);
                                            // Names are centred under the 32 px sprite: slot + 16
                                            // − half the name width.
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    evolutionName,
                                                    state.position().xF()
                                                            + spacing
                                                            - evolutionNameWidth / 2f
                                                            + 16,
                                                    (float) evolutionLineY.get() + 36,
                                                    currentPokedex.textColor().getRGB()
                                            );
                                            // The arrow image goes between stages, 40 px after a
                                            // sprite, but not after the last one.
                                            if (j != evolutionLine.evolutions.size() - 1) {
                                                ScreenHelper.drawImageQuad(
                                                        ResourceLocationHelper.pixelmon(
                                                                "textures/gui/uielements/tile036.png"
                                                        ),
                                                        state.graphics(),
                                                        state.position().xF() + spacing + 40,
                                                        (float) evolutionLineY.get() + 18,
                                                        16,
                                                        8,
                                                        0,
                                                        0,
                                                        1,
                                                        1,
                                                        1,
                                                        1,
                                                        1,
                                                        1,
                                                        0
                                                );
                                            }
                                        }
                                        evolutionLineY.addAndGet(evolutionLineHeight);
                                    }
                                    // The mega block heading sits 5 px below the lines. Sprites
                                    // start a further 10 px down, and seen state uses MEGA_DEX.
                                    if (!megaEvolutions.isEmpty()) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.mega_evolutions")
                                                        .withStyle(t -> t.withBold(true)),
                                                state.position().xF() + 4,
                                                (float) evolutionLineY.addAndGet(textBuffer),
                                                currentPokedex.textColor().getRGB()
                                        );
                                        evolutionLineY.getAndAdd(2 * textBuffer);
                                        for (int megaIndex = 0;
                                             megaIndex < megaEvolutions.size();
                                             megaIndex++) {
                                            Pokemon megaEvolution = megaEvolutions.get(megaIndex);
                                            boolean hasSeen = ClientStorageManager.pokedex().hasSeen(Pokedex.MEGA_DEX,megaEvolution);
                                            MutableComponent evolutionName =
                                                    megaEvolution.getDisplayName();
                                            if (!hasSeen) {
                                                evolutionName = Component.translatable("pokedex.tab.unknown");
                                            }
                                            ScreenHelper.drawImageQuad(
                                                    megaEvolution.getSprite(),
                                                    state.graphics(),
                                                    state.position().xF() + startX1 + megaIndex * 64,
                                                    (float) evolutionLineY.get(),
                                                    32,
                                                    32,
                                                    0,
                                                    0,
                                                    1,
                                                    1,
                                                    (hasSeen ? 1 : 0),
                                                    (hasSeen ? 1 : 0),
                                                    (hasSeen ? 1 : 0),
                                                    1,
                                                    0
                                            );
                                            int evolutionNameWidth = Minecraft.getInstance().font.width(evolutionName);
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    evolutionName,
                                                    state.position().xF()
                                                            + startX1
                                                            + megaIndex * 64
                                                            - evolutionNameWidth / 2f
                                                            + 16,
                                                    (float) evolutionLineY.get() + 36,
                                                    currentPokedex.textColor().getRGB()
                                            );
                                        }
                                        evolutionLineY.addAndGet(evolutionLineHeight);
                                    }
                                    if (!gigantamaxForms.isEmpty()) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable(
                                                                "pokedex.tab.gigantamax_forms")
                                                        .withStyle(t -> t.withBold(true)),
                                                state.position().xF() + 4,
                                                (float) evolutionLineY.addAndGet(textBuffer),
                                                currentPokedex.textColor().getRGB()
                                        );
                                        evolutionLineY.getAndAdd(2 * textBuffer);
                                        for (int gmaxIndex = 0;
                                             gmaxIndex < gigantamaxForms.size();
                                             gmaxIndex++) {
                                            Pokemon gigantamaxForm = gigantamaxForms.get(gmaxIndex);
                                            // For Gigantamax forms the name needs seen state, but
                                            // the sprite is in colour only when caught in
                                            // GMAX_DEX.
                                            boolean hasSeen = ClientStorageManager.pokedex().hasSeen(Pokedex.GMAX_DEX,gigantamaxForm);
                                            boolean hasCaughtGmax = ClientStorageManager.pokedex().hasCaught(Pokedex.GMAX_DEX, gigantamaxForm);
                                            MutableComponent evolutionName = gigantamaxForm.getDisplayName();
                                            if (!hasSeen) {
                                                evolutionName = Component.translatable("pokedex.tab.unknown");
                                            }
                                            ScreenHelper.drawImageQuad(
                                                    gigantamaxForm.getSprite(),
                                                    state.graphics(),
                                                    state.position().xF() + startX1 + gmaxIndex * 64,
                                                    (float) evolutionLineY.get(),
                                                    32,
                                                    32,
                                                    0,
                                                    0,
                                                    1,
                                                    1,
                                                    (hasCaughtGmax ? 1 : 0),
                                                    (hasCaughtGmax ? 1 : 0),
                                                    (hasCaughtGmax ? 1 : 0),
                                                    1,
                                                    0
                                            );
                                            int evolutionNameWidth = Minecraft.getInstance().font.width(evolutionName);
                                            ScreenHelper.drawString(
                                                    state.graphics(),
                                                    evolutionName,
                                                    state.position().xF()
                                                            + startX1
                                                            + gmaxIndex * 64
                                                            - evolutionNameWidth / 2f
                                                            + 16,
                                                    (float) evolutionLineY.get() + 36,
                                                    currentPokedex.textColor().getRGB()
                                            );
                                        }
                                    }
                                }
                        )
                        .position(5, y.getAndAdd(evolutionHeight + SECTION_BUFFER) + SECTION_BUFFER)
                        .size(200, evolutionHeight)
                        .parent(s.widget(0))
        );
        //#endregion
        //#region ABILITIES
        Ability[] abilities =
                unlockedSections.contains(PokedexSection.ABILITIES) ?
                        currentlySelectedPokemon.getForm().getAbilities().getAll()
                :
                new Ability[0];
        // currentAbility indexes the array directly. A locked section gives an empty array and a
        // null ability.
        Ability ability =
                abilities.length == 0 ?
                        null
                    :
                        abilities[currentAbility];
        boolean isHiddenAbility =
                ability != null
                && currentlySelectedPokemon.getForm().getAbilities().isHiddenAbility(ability);
        // The description key is formed from the ability's name between "ability." and
        // ".description". With no ability it is an empty component.
        MutableComponent abilityDescription =
                ability == null
                        ? Component.empty()
                        : Component.translatable("ability." + ability.getName() + ".description");

        List<FormattedCharSequence> abilityDescriptionLines =
                Minecraft.getInstance().font.split(abilityDescription, 195);
        // Two rows, the header and the ability name, precede the wrapped description. Two
        // description lines at line height 9 give 10 + 4 × 14 = 66.
        int abilityLineCount = abilityDescriptionLines.size() + 2;
        int abilitiesHeight = 10 + abilityLineCount * (Minecraft.getInstance().font.lineHeight + 5);
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, abilitiesHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.abilities").withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (!unlockedSections.contains(PokedexSection.ABILITIES)) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.unknown.information"),
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 4
                                                        + Minecraft.getInstance().font.lineHeight
                                                        + 2 * textBuffer,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                    MutableComponent abilityName = ability.getTranslatedName();
                                    if (isHiddenAbility) {
                                        // Appends the italic hidden-ability marker to the
                                        // ability's name component.
                                        abilityName
                                                .append(
                                                        Component.translatable(
                                                                        "pokedex.tab.hidden_ability"
                                                                )
                                                                .withStyle(ChatFormatting.ITALIC)
                                        );
                                    }
                                    // The name goes on row 1 and the description from row 2. Rows
                                    // are lineHeight + textBuffer apart from y + 7.
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            abilityName.withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF()
                                                    + 7
                                                    + 1
                                                    * (
                                                    Minecraft.getInstance().font.lineHeight
                                                            + textBuffer),
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (abilities.length > 1) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable(
                                                        "pokedex.tab.page_state",
                                                        currentAbility + 1,
                                                        abilities.length
                                                ),
                                                state.position().xF() + 150,
                                                state.position().yF() + 7,
                                                currentPokedex.textColor().getRGB()
                                        );
                                    }
                                    for (int lineIndex = 0;
                                         lineIndex < abilityDescriptionLines.size();
                                         lineIndex++) {
                                        FormattedCharSequence text = abilityDescriptionLines.get(lineIndex);
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                text,
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 7
                                                        + (lineIndex + 2)
                                                        * (
                                                        Minecraft.getInstance().font.lineHeight
                                                                + textBuffer),
                                                currentPokedex.textColor().getRGB()
                                        );
                                    }
                                }
                        )
                        .position(5, y.getAndAdd(abilitiesHeight + SECTION_BUFFER) + SECTION_BUFFER)
                        .size(200, abilitiesHeight)
                        .parent(s.widget(0))
        );
        // Ability arrows exist only when there is more than one ability. The left arrow wraps from
        // 0 to the last ability, and the right uses modulo.
        if (abilities.length > 1) {
            //LEFT
            builder.widgets(
                    -2,
                    s -> {
                        float circleDiameter = 14.5f;
                        return Rendering.create(
                                        state -> {
                                            state.pose().pushPose();
                                            state.pose().translate(0, 0, 3);
                                            boolean mouseOver = state.widget().contains(state.mouseX(), state.mouseY());
                                            ScreenHelper.drawCircle(
                                                    state.graphics(),
                                                    state.position().xF(),
                                                    state.position().yF(),
                                                    0,
                                                    circleDiameter,
                                                    30,
                                                    mouseOver ? currentPokedex.primaryColor() : currentPokedex.secondaryColor()
                                            );
                                            Drawing.drawLeftFacingArrow(
                                                    state.graphics(),
                                                    state.position().xF() + 2.5f,
                                                    state.position().yF() + 2,
                                                    7.5f,
                                                    10,
                                                    mouseOver ? currentPokedex.secondaryColor() : currentPokedex.primaryColor()
                                            );
                                            state.pose().popPose();
                                        }
                                )
                                .position(120, y.get() - abilitiesHeight + 5)
                                .size(circleDiameter, circleDiameter)
                                .parent(s.widget(0))
                                .clickAction((action, mouseX, mouseY, button) -> {
                                    if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                        double currentScroll = ((ScrollableViewport) s.widget(0)).scroll();
                                        float currentScrollPercent = ((Scrollbar) s.widget(1)).percentage();
                                        currentAbility = currentAbility == 0 ? abilities.length - 1 : currentAbility - 1;
                                        tab.setMode(SPECIFIC_MODE);
                                        ((ScrollableViewport) tab.access().widget(0)).scrollTo(currentScroll);
                                        ((Scrollbar) tab.access().widget(1)).setPercentage(currentScrollPercent);
                                    }
                                    return Action.TERMINATE;
                                });
                    }
            );
            //RIGHT
            builder.widgets(
                    -1,
                    s -> {
                        float circleDiameter = 14.5f;
                        return Rendering.create(
                                        state -> {
                                            state.pose().pushPose();
                                            state.pose().translate(0, 0, 3);
                                            boolean mouseOver = state.widget().contains(state.mouseX(), state.mouseY());
                                            ScreenHelper.drawCircle(
                                                    state.graphics(),
                                                    state.position().xF(),
                                                    state.position().yF(),
                                                    0,
                                                    circleDiameter,
                                                    30,
                                                    mouseOver ? currentPokedex.primaryColor() : currentPokedex.secondaryColor()
                                            );
                                            Drawing.drawRightFacingArrow(
                                                    state.graphics(),
                                                    state.position().xF() + 4.5f,
                                                    state.position().yF() + 2,
                                                    7.5f,
                                                    10,
                                                    mouseOver ? currentPokedex.secondaryColor() : currentPokedex.primaryColor()
                                            );
                                            state.pose().popPose();
                                        }
                                )
                                .position(185, y.get() - abilitiesHeight + 5)
                                .size(circleDiameter, circleDiameter)
                                .parent(s.widget(0))
                                .clickAction((action, mouseX, mouseY, button) -> {
                                    if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                        double currentScroll = ((ScrollableViewport) s.widget(0)).scroll();
                                        float currentScrollPercent = ((Scrollbar) s.widget(1)).percentage();
                                        currentAbility = (currentAbility + 1) % abilities.length;
                                        tab.setMode(SPECIFIC_MODE);
                                        ((ScrollableViewport) tab.access().widget(0)).scrollTo(currentScroll);
                                        ((Scrollbar) tab.access().widget(1)).setPercentage(currentScrollPercent);
                                    }
                                    return Action.TERMINATE;
                                });
                    }
            );
        }
        //#endregion
        //#region BASE STATS
        boolean unlockedBaseStats = unlockedSections.contains(PokedexSection.BASE_STATS);
        // The unlocked height reserves four rows: the header and three rows of two stats. The
        // locked height reserves two rows.
        int baseStatsHeight = 10 + (unlockedBaseStats ? 4 : 2) * (Minecraft.getInstance().font.lineHeight + textBuffer);
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, baseStatsHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.base_stats").withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (!unlockedBaseStats) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.unknown.information"),
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 4
                                                        + Minecraft.getInstance().font.lineHeight
                                                        + 2 * textBuffer,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                    for (int statIndex = 0;
                                         statIndex < BattleStatsType.EV_IV_STATS.length;
                                         statIndex++) {
                                        BattleStatsType stat = BattleStatsType.EV_IV_STATS[statIndex];
                                        // Stats fill two columns 90 px apart. Index 3 goes to
                                        // column 1, row 1, drawn at x+94 on the second row below
                                        // the header.
                                        int statColumn = statIndex % 2,
                                                statRow = statIndex / 2;
                                        MutableComponent statText =
                                                Component.literal(
                                                        ""
                                                                + currentlySelectedPokemon
                                                                .getForm()
                                                                .getBattleStats()
                                                                .getStat(stat)
                                                );
                                        MutableComponent statName =
                                                Component.translatable(stat.getAbbreviatedTranslationKey());
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                statName,
                                                state.position().xF() + 4 + statColumn * 90,
                                                state.position().yF()
                                                        + 7
                                                        + (statRow + 1)
                                                        * (
                                                        Minecraft.getInstance().font.lineHeight
                                                                + textBuffer),
                                                currentPokedex.textColor().getRGB()
                                        );
                                        // The value follows its abbreviated name after textBuffer
                                        // px.
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                statText,
                                                state.position().xF()
                                                        + 4
                                                        + statColumn * 90
                                                        + Minecraft.getInstance().font.width(statName)
                                                        + textBuffer,
                                                state.position().yF()
                                                        + 7
                                                        + (statRow + 1)
                                                        * (
                                                        Minecraft.getInstance().font.lineHeight
                                                                + textBuffer),
                                                currentPokedex.textColor().getRGB()
                                        );
                                    }
                                }
                        )
                        .position(
                                5,
                                y.getAndAdd(baseStatsHeight + SECTION_BUFFER) + SECTION_BUFFER
                        )
                        .size(200, baseStatsHeight)
                        .parent(s.widget(0))
        );
        //#endregion
        //#region EV YIELDS
        boolean unlockedEVYields = unlockedSections.contains(PokedexSection.EV_YIELDS);
        // Same four-row layout as base stats, showing EV yields per stat.
        int evYieldsHeight = 10 + (unlockedEVYields ? 4 : 2) * (Minecraft.getInstance().font.lineHeight + textBuffer);
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, evYieldsHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.ev_yields").withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (!unlockedEVYields) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.unknown.information"),
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 4
                                                        + Minecraft.getInstance().font.lineHeight
                                                        + 2 * textBuffer,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                    for (int statIndex = 0;
                                         statIndex < BattleStatsType.EV_IV_STATS.length;
                                         statIndex++) {
                                        BattleStatsType stat = BattleStatsType.EV_IV_STATS[statIndex];
                                        int statColumn = statIndex % 2,
                                                statRow = statIndex / 2;
                                        MutableComponent statText =
                                                Component.literal(
                                                        ""
                                                                + currentlySelectedPokemon
                                                                .getForm()
                                                                .getEVYields()
                                                                .getYield(stat)
                                                );
                                        MutableComponent statName =
                                                Component.translatable(stat.getAbbreviatedTranslationKey());
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                statName,
                                                state.position().xF() + 4 + statColumn * 90,
                                                state.position().yF()
                                                        + 7
                                                        + (statRow + 1)
                                                        * (
                                                        Minecraft.getInstance().font.lineHeight
                                                                + textBuffer),
                                                currentPokedex.textColor().getRGB()
                                        );
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                statText,
                                                state.position().xF()
                                                        + 4
                                                        + statColumn * 90
                                                        + Minecraft.getInstance().font.width(statName)
                                                        + textBuffer,
                                                state.position().yF()
                                                        + 7
                                                        + (statRow + 1)
                                                        * (
                                                        Minecraft.getInstance().font.lineHeight
                                                                + textBuffer),
                                                currentPokedex.textColor().getRGB()
                                        );
                                    }
                                }
                        )
                        .position(
                                5,
                                y.getAndAdd(evYieldsHeight + SECTION_BUFFER) + SECTION_BUFFER
                        )
                        .size(200, evYieldsHeight)
                        .parent(s.widget(0))
        );
        //#endregion
        //#region TYPES
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    // Type card is 40 tall. Its y.getAndAdd(50) equals that height
                                    // plus SECTION_BUFFER, which keeps the section gap.
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, 40),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.type_effectiveness")
                                                    .withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    // This card hides types behind DESCRIPTION. The resistance and
                                    // weakness lists below depend on TYPE_EFFECTIVENESS instead.
                                    List<Holder<Type>> types =
                                            unlockedSections.contains(PokedexSection.DESCRIPTION)
                                                    ? currentlySelectedPokemon.getTypes()
                                                    : List.of(
                                                    Minecraft.getInstance()
                                                            .level
                                                            .registryAccess()
                                                            .holderOrThrow(Type.MYSTERY)
                                            );
                                    for (int typeIndex = 0; typeIndex < types.size(); typeIndex++) {
                                        Holder<Type> type = types.get(typeIndex);
                                        ResourceLocation sprite = type.value().icon().getTexture();
                                        // Each type takes a 90 px column, icon first, name 20 px
                                        // to its right.
                                        ScreenHelper.drawImageQuad(
                                                sprite,
                                                state.graphics(),
                                                state.position().xF() + typeIndex * 90 + 4,
                                                state.position().yF() + 20,
                                                16,
                                                16,
                                                0,
                                                0,
                                                1,
                                                1,
                                                1,
                                                1,
                                                1,
                                                1,
                                                0
                                        );
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                type.value().name(),
                                                state.position().xF() + typeIndex * 90 + 4 + 20,
                                                state.position().yF() + 20 + 4,
                                                currentPokedex.textColor().getRGB()
                                        );
                                    }
                                }
                        )
                        .position(5, y.getAndAdd(50) + SECTION_BUFFER)
                        .size(200, 40)
                        .parent(s.widget(0))
        );
        List<Type> resistantTypes =
                getResistantTypes(
                        currentlySelectedPokemon,
                        unlockedSections.contains(PokedexSection.TYPE_EFFECTIVENESS)
                );
        List<Type> weakTypes =
                getWeakTypes(
                        currentlySelectedPokemon,
                        unlockedSections.contains(PokedexSection.TYPE_EFFECTIVENESS)
                );
        // Both cards share the height of the longer list: 10 + one line + 20 per row of four. Six
        // weaknesses at line height 9 give 10 + 9 + 40 = 59.
        int largest = Math.max(resistantTypes.size(), weakTypes.size());
        double height = SECTION_BUFFER + (Minecraft.getInstance().font.lineHeight + Math.ceil(largest / 4f) * 20);
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(95, height),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.resistant_to").withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 10,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    // The header icon is drawn 12 px above the card's top edge.
                                    ScreenHelper.drawImageQuad(
                                            ResourceLocationHelper.pixelmon("textures/gui/uielements/tile037.png"),
                                            state.graphics(),
                                            state.position().xF() + 37,
                                            state.position().yF() - 12,
                                            16,
                                            16,
                                            0,
                                            0,
                                            1,
                                            1,
                                            1,
                                            1,
                                            1,
                                            1,
                                            0
                                    );
                                    // Type icons go four per row on a 20 px grid, below the title.
                                    for (int typeIndex = 0; typeIndex < resistantTypes.size(); typeIndex++) {
                                        Type resistantType = resistantTypes.get(typeIndex);
                                        int typeColumn = typeIndex % 4,
                                                typeRow = typeIndex / 4;
                                        ResourceLocation texture = resistantType.icon().getTexture();
                                        ScreenHelper.drawImageQuad(
                                                texture,
                                                state.graphics(),
                                                state.position().xF() + 10 + typeColumn * 20,
                                                state.position().yF()
                                                        + (Minecraft.getInstance().font.lineHeight + 10)
                                                        + typeRow * 20,
                                                16,
                                                16,
                                                0,
                                                0,
                                                1,
                                                1,
                                                1,
                                                1,
                                                1,
                                                1,
                                                0
                                        );
                                    }
                                }
                        )
                        .position(5, y.get() + 7.5)
                        .size(95, height)
                        .parent(s.widget(0))
        );
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(95, height),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.weak_against").withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 10,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    ScreenHelper.drawImageQuad(
                                            ResourceLocationHelper.pixelmon("textures/gui/uielements/tile039.png"),
                                            state.graphics(),
                                            state.position().xF() + 37,
                                            state.position().yF() - 12,
                                            16,
                                            16,
                                            0,
                                            0,
                                            1,
                                            1,
                                            1,
                                            1,
                                            1,
                                            1,
                                            0
                                    );
                                    for (int typeIndex = 0; typeIndex < weakTypes.size(); typeIndex++) {
                                        Type weakType = weakTypes.get(typeIndex);
                                        int typeColumn = typeIndex % 4,
                                                typeRow = typeIndex / 4;
                                        ResourceLocation texture = weakType.icon().getTexture();
                                        ScreenHelper.drawImageQuad(
                                                texture,
                                                state.graphics(),
                                                state.position().xF() + 10 + typeColumn * 20,
                                                state.position().yF()
                                                        + (Minecraft.getInstance().font.lineHeight + 10)
                                                        + typeRow * 20,
                                                16,
                                                16,
                                                0,
                                                0,
                                                1,
                                                1,
                                                1,
                                                1,
                                                1,
                                                1,
                                                0
                                        );
                                    }
                                }
                        )
                        .position(110, y.getAndAdd(height + 7.5) + 7.5)
                        .size(95, height)
                        .parent(s.widget(0))
        );
        //#endregion
        //#region MOVES
        boolean unlockedMoves = unlockedSections.contains(PokedexSection.MOVES);
        // Groups of moves keyed by level, sorted ascending. An empty map, or a locked section,
        // leaves no page to show.
        ArrayList<Map.Entry<Integer, Set<ImmutableAttack>>> levelUpMoves =
                unlockedMoves
                        ? new ArrayList<>(currentlySelectedPokemon.getForm().getMoves().getPokemonLevelUpMoves().entrySet())
                        : new ArrayList<>();
        levelUpMoves.sort(Comparator.comparingInt(Map.Entry::getKey));
        Map.Entry<Integer, Set<ImmutableAttack>> selectedLevelUpMoves =
                levelUpMoves.isEmpty() ? null : levelUpMoves.get(currentLevelUpMoves);
        ArrayList<ImmutableAttack> sortedSelectedMoves =
                new ArrayList<>(selectedLevelUpMoves == null ? List.of() : selectedLevelUpMoves.getValue());
        // Moves in a group are sorted by translated name, so the order follows the client
        // language.
        sortedSelectedMoves.sort(Comparator.comparing(value -> value.getTranslatedName().getString()));
        int levelUpMoveCount = selectedLevelUpMoves == null ? 0 : selectedLevelUpMoves.getValue().size();
        // Two rows for the headers plus one per move in the selected group.
        int levelupMovesHeight = 10 + (levelUpMoveCount + 2) * (Minecraft.getInstance().font.lineHeight + textBuffer);
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, levelupMovesHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.level_up_moves").withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (!unlockedMoves) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.unknown.information"),
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 4
                                                        + Minecraft.getInstance().font.lineHeight
                                                        + 2 * textBuffer,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                    Integer level = selectedLevelUpMoves.getKey();
                                    // Level 0 is labelled as egg moves, and any other key as moves
                                    // at that level.
                                    MutableComponent levelName =
                                            level == 0
                                                    ? Component.translatable("pokedex.tab.egg_moves")
                                                    : Component.translatable(
                                                            "pokedex.tab.level_moves",
                                                            level
                                            );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            levelName.withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF()
                                                    + 7
                                                    + 1
                                                    * (
                                                    Minecraft.getInstance().font.lineHeight
                                                            + textBuffer),
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (levelUpMoves.size() > 1) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable(
                                                        "pokedex.tab.page_state",
                                                        currentLevelUpMoves + 1,
                                                        levelUpMoves.size()
                                                ),
                                                state.position().xF() + 145,
                                                state.position().yF() + 7,
                                                currentPokedex.textColor().getRGB()
                                        );
                                    }
                                    // Moves are listed from row 2, one line plus textBuffer apart.
                                    for (int moveIndex = 0; moveIndex < sortedSelectedMoves.size(); moveIndex++) {
                                        ImmutableAttack move = sortedSelectedMoves.get(moveIndex);
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                move.getTranslatedName(),
                                                state.position().xF() + 4,
                                                state.position().yF() + 7 + 2 * (
                                                        Minecraft.getInstance().font.lineHeight + textBuffer) + moveIndex * (
                                                        Minecraft.getInstance().font.lineHeight + textBuffer),
                                                currentPokedex.textColor().getRGB()
                                        );
                                    }
                                }
                        )
                        .position(5, y.getAndAdd(levelupMovesHeight + SECTION_BUFFER) + SECTION_BUFFER)
                        .size(200, levelupMovesHeight)
                        .parent(s.widget(0))
        );
        // Page arrows appear only with more than one level group, with the same wrap-around as the
        // other pagers.
        if (levelUpMoves.size() > 1) {
            //LEFT
            builder.widgets(
                    -2,
                    s -> {
                        float circleDiameter = 14.5f;
                        return Rendering.create(
                                        state -> {
                                            state.pose().pushPose();
                                            state.pose().translate(0, 0, 3);
                                            boolean mouseOver = state.widget().contains(state.mouseX(), state.mouseY());
                                            ScreenHelper.drawCircle(
                                                    state.graphics(),
                                                    state.position().xF(),
                                                    state.position().yF(),
                                                    0,
                                                    circleDiameter,
                                                    30,
                                                    mouseOver ? currentPokedex.primaryColor() : currentPokedex.secondaryColor()
                                            );
                                            Drawing.drawLeftFacingArrow(
                                                    state.graphics(),
                                                    state.position().xF() + 2.5f,
                                                    state.position().yF() + 2,
                                                    7.5f,
                                                    10,
                                                    mouseOver ? currentPokedex.secondaryColor() : currentPokedex.primaryColor()
                                            );
                                            state.pose().popPose();
                                        }
                                )
                                .position(120, y.get() - levelupMovesHeight + 5)
                                .size(circleDiameter, circleDiameter)
                                .parent(s.widget(0))
                                .clickAction((action, mouseX, mouseY, button) -> {
                                    if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                        double currentScroll = ((ScrollableViewport) s.widget(0)).scroll();
                                        float currentScrollPercent = ((Scrollbar) s.widget(1)).percentage();
                                        currentLevelUpMoves = currentLevelUpMoves == 0 ? levelUpMoves.size() - 1 : currentLevelUpMoves - 1;
                                        tab.setMode(SPECIFIC_MODE);
                                        ((ScrollableViewport) tab.access().widget(0)).scrollTo(currentScroll);
                                        ((Scrollbar) tab.access().widget(1)).setPercentage(currentScrollPercent);
                                    }
                                    return Action.TERMINATE;
                                });
                    }
            );
            //RIGHT
            builder.widgets(
                    -1,
                    s -> {
                        float circleDiameter = 14.5f;
                        return Rendering.create(
                                        state -> {
                                            state.pose().pushPose();
                                            state.pose().translate(0, 0, 3);
                                            boolean mouseOver = state.widget().contains(state.mouseX(), state.mouseY());
                                            ScreenHelper.drawCircle(
                                                    state.graphics(),
                                                    state.position().xF(),
                                                    state.position().yF(),
                                                    0,
                                                    circleDiameter,
                                                    30,
                                                    mouseOver ? currentPokedex.primaryColor() : currentPokedex.secondaryColor()
                                            );
                                            Drawing.drawRightFacingArrow(
                                                    state.graphics(),
                                                    state.position().xF() + 4.5f,
                                                    state.position().yF() + 2,
                                                    7.5f,
                                                    10,
                                                    mouseOver ? currentPokedex.secondaryColor() : currentPokedex.primaryColor()
                                            );
                                            state.pose().popPose();
                                        }
                                )
                                .position(185, y.get() - levelupMovesHeight + 5)
                                .size(circleDiameter, circleDiameter)
                                .parent(s.widget(0))
                                .clickAction((action, mouseX, mouseY, button) -> {
                                    if (button == InputConstants.MOUSE_BUTTON_LEFT) {
                                        double currentScroll = ((ScrollableViewport) s.widget(0)).scroll();
                                        float currentScrollPercent = ((Scrollbar) s.widget(1)).percentage();
                                        currentLevelUpMoves = (currentLevelUpMoves + 1) % levelUpMoves.size();
                                        tab.setMode(SPECIFIC_MODE);
                                        ((ScrollableViewport) tab.access().widget(0)).scrollTo(currentScroll);
                                        ((Scrollbar) tab.access().widget(1)).setPercentage(currentScrollPercent);
                                    }
                                    return Action.TERMINATE;
                                });
                    }
            );
        }
        boolean unlockedTMs = unlockedSections.contains(PokedexSection.TMS);
        // TM items come from the form's per-generation lists, filtered by the graphics config. A
        // locked section gives an empty list.
        List<ItemStack> tms = getTMMoves(unlockedTMs);
        // 10 + 15 + 20 per row of nine, plus 20 when locked for the message. Twenty TMs need three
        // rows: 25 + 60 = 85.
        double tmHeight = 10 + 3 * textBuffer + Math.ceil(tms.size() / 9f) * 20 + (unlockedTMs ? 0 : 20);
        builder.widgets(
                -2,
                s -> Rendering.create(
                                state -> {
                                    Drawing.smoothrect(
                                            state.graphics(),
                                            state.position(),
                                            new ScreenVector(200, tmHeight),
                                            10,
                                            100,
                                            getCurrentlySelectedPokedex().value().primaryColor()
                                    );
                                    ScreenHelper.drawString(
                                            state.graphics(),
                                            Component.translatable("pokedex.tab.tms").withStyle(t -> t.withBold(true)),
                                            state.position().xF() + 4,
                                            state.position().yF() + 7,
                                            currentPokedex.textColor().getRGB()
                                    );
                                    if (!unlockedTMs) {
                                        ScreenHelper.drawString(
                                                state.graphics(),
                                                Component.translatable("pokedex.tab.unknown.information"),
                                                state.position().xF() + 4,
                                                state.position().yF()
                                                        + 4
                                                        + Minecraft.getInstance().font.lineHeight
                                                        + 2 * textBuffer,
                                                currentPokedex.textColor().getRGB()
                                        );
                                        return;
                                    }
                                }
                        )
                        .position(5, y.getAndAdd(tmHeight + SECTION_BUFFER) + SECTION_BUFFER)
                        .size(200, tmHeight)
                        .parent(s.widget(0))
        );
        // TM icons sit below the card's header. y.get() − tmHeight is the card top, because the
        // card widget was added first.
        for (int tmIndex = 0; tmIndex < tms.size(); tmIndex++) {
            ItemStack tm = tms.get(tmIndex);
            int row = tmIndex / 9,
                    column = tmIndex % 9;
            builder.widgets(
                    -2,
                    s -> Rendering.create(
                                    state -> {
                                        state.graphics()
                                                .renderItem(
                                                        tm,
                                                        (int) state.position().xF(),
                                                        (int) state.position().yF()
                                                );
                                        state.graphics()
                                                .renderItemDecorations(
                                                        Minecraft.getInstance().font,
                                                        tm,
                                                        (int) state.position().xF(),
                                                        (int) state.position().yF(),
                                                        null
                                                );
                                    }
                            )
                            .hoverRendering(state -> state.graphics()
                                    .renderTooltip(
                                            Minecraft.getInstance().font,
                                            Screen.getTooltipFromItem(Minecraft.getInstance(), tm),
                                            tm.getTooltipImage(),
                                            tm,
                                            (int) state.mouseX(),
                                            (int) state.mouseY()
                                    ))
                            .position(
                                    15 + column * 20,
                                    y.get()
                                            - tmHeight
                                            + Minecraft.getInstance().font.lineHeight
                                            + 3 * textBuffer
                                            + row * 20
                            )
                            .size(16, 16)
                            .parent(s.widget(0))
            );
        }
        //#endregion
        return builder.build();
    }

    /**
     * Changes the selection and everything derived from it: the render entity, the form entities
     * when the dex shows forms, and all three page indices. Null clears the entity and leaves an
     * empty form list.
     */
    private static void setCurrentlySelectedPokemon(Pokemon pokemon) {
        currentlySelectedPokemon = pokemon;
        currentlySelectedPokemonEntity = createEntity(pokemon);
        nonTemporaryForms =
                getCurrentlySelectedPokedex().is(PokedexTags.SHOWS_FORMS)
                        ? createNonTemporaryForms(pokemon)
                        : List.of();
        currentSpawnSet = 0;
        currentAbility = 0;
        currentLevelUpMoves = 0;
    }

    /**
     * Creates a render entity in the client level with its idle animation, marks it on the ground,
     * and ticks it once before returning. Null input gives null.
     */
    private static PixelmonEntity createEntity(Pokemon pokemon) {
        if (pokemon == null) {
            return null;
        }
        PixelmonEntity currentlySelectedPokemonEntity = new PixelmonEntity(Minecraft.getInstance().level, pokemon);
        currentlySelectedPokemonEntity.setAnimation("idle");
        currentlySelectedPokemonEntity.onGround = true;
        currentlySelectedPokemonEntity.tick();
        return currentlySelectedPokemonEntity;
    }

    /**
     * One entity per form of the species, each keeping the given gender and palette name. Missing
     * names fall back inside createPokemonWithFormAndPalette.
     */
    private static List<PixelmonEntity> createNonTemporaryForms(Pokemon pokemon) {
        if (pokemon == null) {
            return List.of();
        }
        List<PixelmonEntity> entities = new ArrayList<>();
        List<Stats> forms = pokemon.getSpecies().getForms();
        for (Stats form : forms) {
            Pokemon newPokemon =
                    createPokemonWithFormAndPalette(
                            pokemon.getSpecies(),
                            form.getName(),
                            pokemon.getGender(),
                            pokemon.getPaletteName()
                    );
            entities.add(createEntity(newPokemon));
        }
        return entities;
    }

    /**
     * One entity per palette listed for the Pokémon's form and gender, each at the form's mean
     * growth size.
     */
    private static List<PixelmonEntity> createPalettes(Pokemon pokemon) {
        if (pokemon == null) {
            return List.of();
        }
        List<PixelmonEntity> entities = new ArrayList<>();
        for (PaletteProperties palette : pokemon.getForm().getGenderProperties(pokemon.getGender()).getPalettes()) {
            entities.add(createEntity(PokemonBuilder.builder()
                    .species(pokemon.getSpecies())
                    .form(pokemon.getForm())
                    .gender(pokemon.getGender())
                    .palette(palette.getName())
                    .size(pokemon.getForm().getGrowthData().mean())
                    .build()));
        }
        return entities;
    }

    /**
     * Collects attacking types whose total effectiveness against the Pokémon's types is below
     * Effectiveness.NORMAL, in registry order. When locked, returns just the Mystery type so the
     * card still shows an icon.
     */
    public static List<Type> getResistantTypes(
            Pokemon pokemon,
            boolean unlocked
    ) {
        Registry<Type> registry =
                Minecraft.getInstance()
                        .level
                        .registryAccess()
                        .registryOrThrow(PixelmonRegistry.TYPE_REGISTRY);
        if (!unlocked) {
            return List.of(registry.getHolder(Type.MYSTERY).get().value());
        }
        List<Type> resistantTypes = new ArrayList<>();
        List<Holder<Type>> types = pokemon.getTypes();
        for (Type type : registry) {
            if (type.getTotalEffectiveness(types) < Effectiveness.NORMAL.value()) {
                resistantTypes.add(type);
            }
        }
        return resistantTypes;
    }

    /**
     * Same as getResistantTypes, but keeps types whose effectiveness is above NORMAL.
     */
    public static List<Type> getWeakTypes(
            Pokemon pokemon,
            boolean unlocked
    ) {
        Registry<Type> registry =
                Minecraft.getInstance()
                        .level
                        .registryAccess()
                        .registryOrThrow(PixelmonRegistry.TYPE_REGISTRY);
        if (!unlocked) {
            return List.of(registry.getHolder(Type.MYSTERY).get().value());
        }
        List<Type> resistantTypes = new ArrayList<>();
        List<Holder<Type>> types = pokemon.getTypes();
        for (Type type : registry) {
            if (type.getTotalEffectiveness(types) > Effectiveness.NORMAL.value()) {
                resistantTypes.add(type);
            }
        }
        return resistantTypes;
    }

    /**
     * Builds the rows of the evolution section. Each row is the pre-evolutions, then the Pokémon,
     * then one evolution and, where it exists, one evolution of that. A final stage gives a single
     * row ending with itself. A Pokémon with neither gives an empty list. A middle stage with one
     * of each gives [pre, self, next].
     */
    private static List<EvolutionLine> getEvolutionLines(Pokemon pokemon) {
        // Temporary forms are swapped for the species' first form before the chains are built.
        if (pokemon.getForm().isTemporary()) {
            pokemon =
                    createPokemonWithFormAndPalette(
                            pokemon.getSpecies(),
                            pokemon.getSpecies().getFirstForm().getName(),
                            pokemon.getGender(),
                            pokemon.getPaletteName()
                    );
        }
        ArrayList<EvolutionLine> evolutionLines = new ArrayList<>();
        List<Pokemon> evolutions = getEvolutions(pokemon);
        List<Pokemon> preEvolutions = getPreEvolutions(pokemon);
        if (evolutions.isEmpty() && !preEvolutions.isEmpty()) {
            ArrayList<Pokemon> currentChain = new ArrayList<>(preEvolutions);
            currentChain.add(pokemon);
            evolutionLines.add(new EvolutionLine(currentChain));
            return evolutionLines;
        }
        for (Pokemon evolution : evolutions) {
            List<Pokemon> evolutionEvolutions = getEvolutions(evolution);
            ArrayList<Pokemon> currentChain = new ArrayList<>(preEvolutions);
            currentChain.add(pokemon);
            currentChain.add(evolution);
            if (evolutionEvolutions.isEmpty()) {
                evolutionLines.add(new EvolutionLine(currentChain));
            } else {
                for (Pokemon evolutionEvolution : evolutionEvolutions) {
                    ArrayList<Pokemon> extendedChain = new ArrayList<>(currentChain);
                    extendedChain.add(evolutionEvolution);
                    evolutionLines.add(new EvolutionLine(extendedChain));
                }
            }
        }
        return evolutionLines;
    }

    /**
     * One entry per mega form of the species, keeping the gender and palette name.
     */
    private static List<Pokemon> getMegaEvolutions(Pokemon pokemon) {
        List<Pokemon> megaEvolutions = new ArrayList<>();
        List<Stats> megaForms = pokemon.getSpecies().getForms(Stats::isMegaForm);
        for (Stats megaForm : megaForms) {
            megaEvolutions.add(
                    createPokemonWithFormAndPalette(
                            pokemon.getSpecies(),
                            megaForm.getName(),
                            pokemon.getGender(),
                            pokemon.getPaletteName()
                    )
            );
        }
        return megaEvolutions;
    }

    /**
     * One entry per Gigantamax form, each using the default palette of that form's first gender
     * properties.
     */
    private static List<Pokemon> getGigantamaxEvolutions(Pokemon pokemon) {
        List<Pokemon> megaEvolutions = new ArrayList<>();
        List<Stats> gmaxForms = pokemon.getSpecies().getForms(Stats::isGigantamaxForm);
        for (Stats gmaxForm : gmaxForms) {
            PaletteProperties palette = gmaxForm.getFirstGenderProperties().getDefaultPalette();
            Pokemon megaPokemon =
                    PokemonBuilder.builder()
                            .species(pokemon.getSpecies())
                            .form(gmaxForm)
                            .palette(palette.getName())
                            .build();
            megaEvolutions.add(megaPokemon);
        }
        return megaEvolutions;
    }

    /**
     * Walks the form's pre-evolution list from its last element back to the first, skipping nulls.
     * Each entry keeps the Pokémon's form name, gender and palette name.
     */
    private static List<Pokemon> getPreEvolutions(Pokemon pokemon) {
        List<Pokemon> preEvolutions = new ArrayList<>();
        List<Species> species = pokemon.getForm().getPreEvolutions();
        for (int i = species.size() - 1; i >= 0; i--) {
            Species preEvolution = species.get(i);
            if (preEvolution != null) {
                preEvolutions.add(
                        createPokemonWithFormAndPalette(
                                preEvolution,
                                pokemon.getFormName(),
                                pokemon.getGender(),
                                pokemon.getPaletteName()
                        )
                );
            }
        }
        return preEvolutions;
    }

    /**
     * Lists the evolutions once per target species, skipping null targets and repeated dex
     * numbers. The spec is created only to learn the species. The entry is rebuilt with the
     * source's form name, gender and palette.
     */
    private static List<Pokemon> getEvolutions(Pokemon pokemon) {
        List<Pokemon> evolutions = new ArrayList<>();
        IntSet set = new IntOpenHashSet();
        List<Evolution> species = pokemon.getForm().getEvolutions();
        for (Evolution evolution : species) {
            PokemonSpecification evolutionData = evolution.to();
            if (evolutionData == null) {
                continue;
            }
            Pokemon evolvedPokemon = evolutionData.create();
            if (set.contains(evolvedPokemon.getSpecies().getDex())) {
                continue;
            }
            set.add(evolvedPokemon.getSpecies().getDex());
            evolutions.add(
                    createPokemonWithFormAndPalette(
                            evolvedPokemon.getSpecies(),
                            pokemon.getFormName(),
                            pokemon.getGender(),
                            pokemon.getPalette().getName()
                    )
            );
        }
        return evolutions;
    }

    /**
     * Builds a Pokémon at the form's mean size. A missing form name falls back to the first form.
     * A palette missing for that gender falls back to the default of the first gender. Gender is
     * used only for this palette lookup and is not given to the builder.
     */
    private static Pokemon createPokemonWithFormAndPalette(
            Species species,
            String formName,
            Gender gender,
            String paletteName
    ) {
        Stats form = species.getForm(formName);
        if (form == null) {
            form = species.getFirstForm();
        }
        PaletteProperties palette = form.getGenderProperties(gender).getPalette(paletteName);
        if (palette == null) {
            palette = form.getFirstGenderProperties().getDefaultPalette();
        }
        return PokemonBuilder.builder()
                .species(species)
                .form(form.getName())
                .palette(palette.getName())
                .size(form.getGrowthData().mean())
                .build();
    }

    /**
     * Height of the spawn rows, excluding the header band. It counts the same rows the spawn card
     * draws, each one line plus buffer. At line height 9 and buffer 5, two biome lines and a max Y
     * give 14 + 14 + 14 + 28 + 14 = 84.
     */
    private static int calculateSpawnSetHeight(SimplifiedSpawning spawning, int buffer) {
        int height = 0;
        height += Minecraft.getInstance().font.lineHeight + buffer;
        height += Minecraft.getInstance().font.lineHeight + buffer;
        // With no spawn set, three rows are reserved.
        if (spawning == null) {
            return height + Minecraft.getInstance().font.lineHeight + buffer;
        }
        // The inner branch covers every set that getSpawningInfo keeps, because that method drops
        // sets with no biomes, structures and researches.
        if (!spawning.biomes().isEmpty()
                || !spawning.structures().isEmpty()
                || !spawning.researches().isEmpty()) {
            if (!spawning.biomes().isEmpty()) {
                height += Minecraft.getInstance().font.lineHeight + buffer;
                height +=
                        getBiomeText(spawning).size() * (Minecraft.getInstance().font.lineHeight + buffer);
            }
            if (spawning.minY().isPresent()) {
                height += Minecraft.getInstance().font.lineHeight + buffer;
            }
            if (spawning.maxY().isPresent()) {
                height += Minecraft.getInstance().font.lineHeight + buffer;
            }
            if (!spawning.times().isEmpty()) {
                height += Minecraft.getInstance().font.lineHeight + buffer;
                height +=
                        getTimeText(spawning).size() * (Minecraft.getInstance().font.lineHeight + buffer);
            }
            if (!spawning.weathers().isEmpty()) {
                height += Minecraft.getInstance().font.lineHeight + buffer;
                height +=
                        getWeatherText(spawning).size()
                                * (Minecraft.getInstance().font.lineHeight + buffer);
            }
            if (!spawning.structures().isEmpty()) {
                height += Minecraft.getInstance().font.lineHeight + buffer;
                height +=
                        getStructureText(spawning).size()
                                * (Minecraft.getInstance().font.lineHeight + buffer);
            }
            if (!spawning.researches().isEmpty()) {
                height += Minecraft.getInstance().font.lineHeight + buffer;
                height +=
                        getResearchText(spawning).size()
                                * (Minecraft.getInstance().font.lineHeight + buffer);
            }
        } else {
            return height + Minecraft.getInstance().font.lineHeight + buffer;
        }
        return height;
    }

    private static List<FormattedCharSequence> getBiomeText(SimplifiedSpawning data) {
        List<String> biomes = getBiomeNames(data.biomes());
        return getSplitText(biomes, Function.identity());
    }

    private static List<FormattedCharSequence> getStructureText(SimplifiedSpawning data) {
        List<String> structures = getStructureNames(data.structures());
        return getSplitText(structures, Function.identity());
    }

    private static List<FormattedCharSequence> getResearchText(SimplifiedSpawning data) {
        List<String> researches = getResearchNames(data.researches());
        return getSplitText(researches, Function.identity());
    }

    private static List<FormattedCharSequence> getTimeText(SimplifiedSpawning data) {
        return getSplitText(data.times(), ITranslatable::getLocalizedName);
    }

    private static List<FormattedCharSequence> getWeatherText(SimplifiedSpawning data) {
        return getSplitText(data.weathers(), WeatherType::getLocalizedName);
    }

    /**
     * Maps each value to a string, joins them with the translated list delimiter, and wraps the
     * text at 200 px. An empty collection yields no lines.
     */
    private static <T> List<FormattedCharSequence> getSplitText(
            Collection<T> values,
            Function<T, String> toStringFunction
    ) {
        if (values.isEmpty()) {
            return List.of();
        }
        List<String> textList = new ArrayList<>();
        for (T value : values) {
            textList.add(toStringFunction.apply(value));
        }
        String listDelimiter = Component.translatable("pokedex.tab.list_delimiter").getString();
        MutableComponent combinedText = Component.literal(String.join(listDelimiter, textList));
        return Minecraft.getInstance().font.split(combinedText, 200);
    }

    /**
     * Spawn data for the Pokémon's base. Shiny Pokémon use the default palette for the lookup. The
     * copied list drops sets that have no biomes, structures or researches, or whose entries all
     * resolve to no readable name.
     */
    private static List<SimplifiedSpawning> getSpawningInfo(Pokemon pokemon) {
        PokemonBase base = pokemon.toBase();
        if (pokemon.isShiny()) {
            base.setPalette(pokemon.getGenderProperties().getDefaultPalette());
        }
        ArrayList<SimplifiedSpawning> spawningInfo =
                new ArrayList<>(ClientStorageManager.getPokedexData(base).spawningInfo());
        spawningInfo.removeIf(
                simplifiedSpawning -> {
                    if (simplifiedSpawning.biomes().isEmpty()
                            && simplifiedSpawning.structures().isEmpty()
                            && simplifiedSpawning.researches().isEmpty()) {
                        return true;
                    }
                    List<String> biomeNames = getBiomeNames(simplifiedSpawning.biomes());
                    List<String> structureNames = getStructureNames(simplifiedSpawning.structures());
                    List<String> researchNames = getResearchNames(simplifiedSpawning.researches());
                    return biomeNames.isEmpty() && structureNames.isEmpty() && researchNames.isEmpty();
                }
        );
        return spawningInfo;
    }

    /**
     * Tag entries expand into every bound biome of the tag, and orElseThrow fails if the tag is
     * missing. Plain IDs count only when present and bound. Names come from the vanilla
     * "biome.<namespace>.<path>" language keys.
     */
    private static List<String> getBiomeNames(List<TagEntry> biomeKeys) {
        List<String> biomeNames = new ArrayList<>();
        for (TagEntry biome : biomeKeys) {
            if (biome.isTag()) {
                HolderSet.Named<Biome> tag = Minecraft.getInstance().level
                        .registryAccess()
                        .registryOrThrow(Registries.BIOME)
                        .getTag(TagKey.create(Registries.BIOME, biome.getId()))
                        .orElseThrow();
                for (Holder<Biome> biomeHolder : tag) {
                    if (biomeHolder.isBound()) {
                        biomeNames.add(Component.translatable(biomeHolder.getKey().location().toLanguageKey("biome")).getString());
                    }
                }
            } else {
                Optional<Holder.Reference<Biome>> holder = Minecraft.getInstance().level
                        .registryAccess()
                        .registryOrThrow(Registries.BIOME)
                        .getHolder(biome.getId());
                if (holder.isPresent() && holder.get().isBound()) {
                    biomeNames.add(
                            Component.translatable(
                                    holder.get().getKey().location().toLanguageKey("biome")
                            )
                                    .getString()
                    );
                }
            }
        }
        return biomeNames;
    }

    /**
     * Entries that do not parse as a resource location are skipped. Others are translated from
     * "structure.<namespace>.<path>".
     */
    private static List<String> getStructureNames(List<String> structures) {
        List<String> structureNames = new ArrayList<>();
        for (String structure : structures) {
            ResourceLocation structureLocation = ResourceLocationHelper.of(structure);
            if (structureLocation == null) {
                continue;
            }
            structureNames.add(
                    Component.translatable(
                                    structureLocation.toLanguageKey("structure")
                            )
                            .getString()
            );
        }
        return structureNames;
    }

    /**
     * Uses the registered research's own name, or falls back to translating
     * "research.<namespace>.<path>".
     */
    private static List<String> getResearchNames(List<ResourceLocation> researches) {
        List<String> researchNames = new ArrayList<>();
        for (ResourceLocation research : researches) {
            Research full = RegistryHelper.get(PixelmonRegistry.RESEARCH_REGISTRY, research);
            if (full != null) {
                researchNames.add(full.name().getString());
            } else {
                researchNames.add(
                        Component.translatable(research.toLanguageKey("research")).getString()
                );
            }
        }
        return researchNames;
    }

    /**
     * Builds TM items generation by generation, 1 through 9. A generation is included only when
     * the graphics config enables it. Order follows the generations, then each list.
     */
    private static List<ItemStack> getTMMoves(boolean unlocked) {
        if (!unlocked) {
            return List.of();
        }
        List<ItemStack> tms = new ArrayList<>();
        Moves moves = currentlySelectedPokemon.getForm().getMoves();
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokedexTMsForGeneration(1)) {
            for (Gen1TechnicalMachines gen1TechnicalMachines : moves.getTMMoves1()) {
                tms.add(TechnicalMoveItem.of(TMType.TM1, gen1TechnicalMachines));
            }
        }
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokedexTMsForGeneration(2)) {
            for (Gen2TechnicalMachines gen2TechnicalMachines : moves.getTMMoves2()) {
                tms.add(TechnicalMoveItem.of(TMType.TM2, gen2TechnicalMachines));
            }
        }
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokedexTMsForGeneration(3)) {
            for (Gen3TechnicalMachines gen3TechnicalMachines : moves.getTMMoves3()) {
                tms.add(TechnicalMoveItem.of(TMType.TM3, gen3TechnicalMachines));
            }
        }
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokedexTMsForGeneration(4)) {
            for (Gen4TechnicalMachines gen4TechnicalMachines : moves.getTMMoves4()) {
                tms.add(TechnicalMoveItem.of(TMType.TM4, gen4TechnicalMachines));
            }
        }
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokedexTMsForGeneration(5)) {
            for (Gen5TechnicalMachines gen5TechnicalMachines : moves.getTMMoves5()) {
                tms.add(TechnicalMoveItem.of(TMType.TM5, gen5TechnicalMachines));
            }
        }
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokedexTMsForGeneration(6)) {
            for (Gen6TechnicalMachines gen6TechnicalMachines : moves.getTMMoves6()) {
                tms.add(TechnicalMoveItem.of(TMType.TM6, gen6TechnicalMachines));
            }
        }
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokedexTMsForGeneration(7)) {
            for (Gen7TechnicalMachines gen7TechnicalMachines : moves.getTMMoves7()) {
                tms.add(TechnicalMoveItem.of(TMType.TM7, gen7TechnicalMachines));
            }
        }
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokedexTMsForGeneration(8)) {
            for (Gen8TechnicalMachines gen8TechnicalMachines : moves.getTMMoves8()) {
                tms.add(TechnicalMoveItem.of(TMType.TM8, gen8TechnicalMachines));
            }
        }
        if (PixelmonConfigProxy.getGraphics().shouldRenderPokedexTMsForGeneration(9)) {
            for (Gen9TechnicalMachines gen9TechnicalMachines : moves.getTMMoves9()) {
                // Null generation-9 entries are skipped, so no item is made for them.
                if (gen9TechnicalMachines == null) {
                    Pixelmon.LOGGER.error("");
                    continue;
                }
                tms.add(TechnicalMoveItem.of(TMType.TM9, gen9TechnicalMachines));
            }
        }
        return tms;
    }

    /**
     * Genderless forms get their own text. Otherwise the male percentage is formatted into the
     * male_percent translation.
     */
    private static MutableComponent getGenderRatio(Pokemon pokemon) {
        if (pokemon.getForm().isGenderless()) {
            return Component.translatable("pokedex.tab.genderless");
        }
        String malePercentage = NumberHelper.formatPercentage(pokemon.getForm().getMalePercentage());
        return Component.translatable("pokedex.tab.male_percent", malePercentage);
    }

    /**
     * Creates the placeholder entity on first use, at its first form's mean size, and returns the
     * same instance afterwards.
     */
    private static PixelmonEntity getMissingNo() {
        if (missingNo == null) {
            missingNo =
                    createEntity(
                            PokemonBuilder.builder()
                                    .species(PixelmonSpecies.MISSINGNO)
                                    .size(PixelmonSpecies.MISSINGNO.getValueUnsafe().getFirstForm().getGrowthData().mean())
                                    .build()
                    );
        }
        return missingNo;
    }

    /**
     * One row of the evolution section, ordered from earliest stage to latest.
     */
    record EvolutionLine(List<Pokemon> evolutions) {}
}
