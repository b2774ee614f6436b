/*
 * Client-side screen that edits one Pokémon from a team, spread over five tabs: summary, battle,
 * stats, ribbons and a PokePaste text view. The constructor keeps two copies of the Pokémon with
 * the original UUID and health. One stays unedited for resets and export; widget callbacks change
 * the other directly. Many callbacks then call init(), which rebuilds every tab from the edited
 * copy and returns to the same tab index, so the widgets always show the current state.
 * reArrangeTabs and each tab's doLayout call each other, and the locked flag stops that loop.
 * Closing writes the edited copy into the team copy, sends it to the server for its slot and opens
 * the team screen; server replies to import requests replace the edited copy through
 * handleResponse.
 */
package com.pixelmonmod.pixelmon.client.gui.pokemoneditor;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.pokemon.InitializeCategory;
import com.pixelmonmod.pixelmon.api.pokemon.Nature;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.PokerusStrain;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.export.PokemonConverterFactory;
import com.pixelmonmod.pixelmon.api.pokemon.export.exception.PokemonImportException;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.Ribbon;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.RibbonRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.RibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.ribbon.type.impl.DeveloperRibbonType;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.PaletteProperties;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.ExtraStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Pokerus;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.ITranslatable;
import com.pixelmonmod.pixelmon.api.util.PokePasteReader;
import com.pixelmonmod.pixelmon.api.util.helpers.CursorHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.NumberHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.PixelmonRenderingHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.HiddenPower;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.DropDownWidget;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.ScrollableListWidget;
import com.pixelmonmod.pixelmon.client.gui.npc.widget.SliderWidget;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.PokeCheckerScreen;
import com.pixelmonmod.pixelmon.client.gui.pokechecker.ribbon.RibbonButton;
import com.pixelmonmod.pixelmon.client.gui.widgets.MultiLineEditBoxColorable;
import com.pixelmonmod.pixelmon.client.gui.widgets.TabCompleteTextField;
import com.pixelmonmod.pixelmon.client.gui.widgets.TabCompleteTranslateableTextField;
import com.pixelmonmod.pixelmon.client.gui.widgets.text.EnhancedTextFieldWidget;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ExportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.editor.ImportRequestPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.pokemoneditor.UpdatePlayerPokemonPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.AbstractClientEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.PixelmonItem;
import com.pixelmonmod.pixelmon.storage.extras.PlayerExtraDataStore;

import java.awt.Color;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.OptionalDouble;
import java.util.OptionalInt;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.ImageWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.tabs.GridLayoutTab;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.layouts.CommonLayouts;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.lwjgl.glfw.GLFW;

/**
 * Used as an import target: the PokePaste tab sends text to the server, and the reply comes back
 * through one of the two handleResponse methods, either as an error for the tab or as a Pokémon
 * that replaces the edited copy.
 */
public class PokemonEditorIndividualScreen extends Screen implements ImportRequestHandler, IImportableContainer {

    /**
     * The tab manager adds the selected tab's widgets to this screen and removes the previous
     * tab's, so only the current tab's widgets take input and render.
     */
    private final TabManager tabManager = new TabManager(this::addRenderableWidget, widget -> this.removeWidget(widget));

    // Green background colour that fades into the original background colour over 2 seconds after opening.
    private static final Color BACKGROUND_COLOUR = new Color(0x90, 0xEE, 0x90, 100);

    /**
     * End colour of the fade; its alpha of 208 is 0xD0 and its RGB 16 is 0x10, so it matches the
     * bottom colour 0xD0101010 used in renderTransparentBackground once the fade is over.
     */
    private static final Color BACKGROUND_COLOUR_ORIGINAL = new Color(16, 16, 16, 208);

    /**
     * Vertical gap in pixels between the bottom of the tab bar and the top of the current tab's
     * area.
     */
    private static final int OFFSET_FROM_BOTTOM_OF_TABS = 10;
    /**
     * Negative so that sprites drawn relative to an edit box sit a few pixels above its top edge;
     * used for both the species sprite and the held item sprite.
     */
    private static final int OFFSET_FROM_TOP_OF_SPECIES_EDIT_BOX = -3;
    private static final int SCROLLABLE_WIDGET_TOP_TO_POKE_BALL_DROP_DOWN = 90;

    /**
     * Rebuilt on every init; the old bar is read first only to learn which tab index to select
     * again.
     */
    private TabNavigationBar tabNavigationBar;
    /**
     * True while reArrangeTabs is inside setTabArea, and while PokePasteTab rebuilds the screen,
     * so that a tab's doLayout does not start another layout pass.
     */
    private boolean locked = false;

    /**
     * Time the screen was constructed; init does not reset it, so the green fade runs once per
     * screen instance and not after each rebuild.
     */
    private long start = System.currentTimeMillis();

    /**
     * Passed on unchanged to the team screen when this screen closes.
     */
    private List<Pokemon> uneditablePokemonTeam;
    /**
     * On close the edited Pokémon replaces the entry at the slot index, and this list goes to the
     * team screen.
     */
    private List<Pokemon> editablePokemonTeam;

    // A copy of the pokemon that was passed in, which is never edited.
    // When the "Reset" action is performed for the multi-line text edit box, the editable pokemon is set
    // back to a copy of this.
    private final Pokemon uneditedPokemon;

    // The copy of the pokemon that gets edited.
    private Pokemon editablePokemon;

    /**
     * Index into editablePokemonTeam and the slot number sent to the server on close; it must be a
     * valid index of that list.
     */
    private int slot;

    // The type of the Hidden Power move for the current IVs.
    private ResourceKey<Type> hiddenPowerType;

    // Bounds of the black background the pokemon model is rendered in.
    private int backgroundXStart = 0;
    private int backgroundYStart = 0;
    private int backgroundWidth = 0;
    private int backgroundHeight = 0;

    /**
     * Centre of the model in screen pixels; the value 0,0 means unset, and reArrangeTabs then puts
     * it at half the summed start and size of the background. Right-button drags move it.
     */
    private float savedX = 0;
    private float savedY = 0;
    /**
     * Passed to the renderer together with the saved rotation and added into the saved rotation
     * when the left button is released over the model.
     */
    private float rotationX = 0;
    private float rotationY = 0;
    /**
     * Starting yaw of the model; left-button drags add the horizontal drag distance to it.
     */
    private float savedRotationX = 260;
    private float savedRotationY = 0;
    /**
     * Model scale; scrolling over the model changes it by 2 per scroll unit, for example 10 to 12
     * for one unit up.
     */
    private float entityScale = 10;

    /**
     * Created anew in every init from editablePokemon so the model shows the latest edits; null
     * until the first init.
     */
    private AbstractClientEntity pixelmonEntity = null;

    /**
     * Toggled with F3; drawn only in a development environment.
     */
    private boolean devEnvDebug = false;

    /**
     * Last computed tab area, kept so the debug overlay can fill the same rectangle.
     */
    private int currentTabRectangleXLeft = 0;
    private int currentTabRectangleYTop = 0;
    private int currentTabRectangleWidth  = 0;
    private int currentTabRectangleHeight = 0;

    /**
     * Combined with the config flag by XOR throughout, so F1 inverts whatever the config says:
     * with the config on, one press of F1 turns the extra colours off.
     */
    private boolean extraColorMode = false;

    /**
     * Held by the screen instead of the ribbon tab so its text survives a rebuild while the ribbon
     * tab is showing; the ribbon tab reads it for filtering and for the add and remove buttons.
     */
    private EditBox ribbonEditBox;

    /**
     * Both lists are copied into new ArrayLists, so replacing an entry on close does not change
     * the caller's lists, although the Pokémon objects inside are shared.
     */
    public PokemonEditorIndividualScreen(List<Pokemon> uneditablePokemonList, List<Pokemon> editablePokemonList, Pokemon pokemonToEdit, int slot) {
        super(Component.empty());

        this.uneditablePokemonTeam = new ArrayList<>(uneditablePokemonList);
        this.editablePokemonTeam = new ArrayList<>(editablePokemonList);

        UUID pokemonToEditUUID = pokemonToEdit.getUUID();

        // A separate build from the edited copy, so edits never reach the reset source.
        this.uneditedPokemon = PokemonBuilder.copy(pokemonToEdit).build();

        // UUID and health are set on the copy after building so it matches the passed-in Pokémon
        // in both.
        this.uneditedPokemon.setUUID(pokemonToEditUUID);
        this.uneditedPokemon.setHealth(pokemonToEdit.getHealth());

        // The copy that every widget callback writes to and that is sent to the server on close.
        this.editablePokemon = PokemonBuilder.copy(pokemonToEdit).build();

        this.editablePokemon.setUUID(pokemonToEditUUID);
        this.editablePokemon.setHealth(pokemonToEdit.getHealth());

        this.slot = slot;
    }

    /**
     * Called by the screen framework and by many edit callbacks; it rebuilds every tab, the tab
     * bar and the model entity from editablePokemon, which is how widgets pick up changes such as
     * a new species or form.
     */
    @Override
    protected void init() {
        // Clearing first keeps widgets from earlier builds from staying on screen next to the new
        // ones.
        this.clearWidgets();

        // Goes back to the indexed tab after the init method is called.
        int tab = 0;
        if (tabNavigationBar != null) {
            tab = tabNavigationBar.currentTabIndex();
        }

        // A negative index means no tab is selected; the battle tab (index 1) is then used.
        if (tab < 0) {
            tab = 1;
        }

        // Tab order fixes the indices: summary 0, battle 1, stats 2, ribbons 3, PokePaste 4. Each
        // tab reads editablePokemon while it is constructed here.
        this.tabNavigationBar = (TabNavigationBar)addRenderableWidget(TabNavigationBar.builder(this.tabManager, this.width)
                .addTabs(new SummaryTab())
                .addTabs(new BattleTab())
                .addTabs(new StatsTab())
                .addTabs(new RibbonTab())
                .addTabs(new PokePasteTab())
                .build());

        // Re-selects the remembered tab without the click sound.
        this.tabNavigationBar.selectTab(tab, false);

        // Must run after the tab is selected, because the tab area depends on whether the summary
        // tab is current.
        this.reArrangeTabs();

        // A new entity is needed because the old one was built from the previous state of the
        // Pokémon.
        this.pixelmonEntity = new PixelmonEntity(Minecraft.getInstance().level, editablePokemon);
        this.pixelmonEntity.setOnGround(true);

        this.pixelmonEntity.setAnimation("idle");
    }

    /**
     * Lays out the tab bar, the tab area and the model background from the screen size. Example
     * with a 400 by 300 screen and a tab bar ending at 24: the background starts at 20,42 and is
     * 120 by 210, the default model centre is 70,126 and the tab area starts at y 34, or at x 160
     * with width 216 on the summary tab.
     */
    public void reArrangeTabs() {
        // Arrange the tabs based on the current dimensions of the screen.
        this.tabNavigationBar.setWidth(this.width);
        this.tabNavigationBar.arrangeElements();

        int tabNavBarBottom = this.tabNavigationBar.getRectangle().bottom();

        this.currentTabRectangleXLeft = 0;

        this.currentTabRectangleYTop = tabNavBarBottom + OFFSET_FROM_BOTTOM_OF_TABS;
        this.currentTabRectangleWidth = this.width;
        this.currentTabRectangleHeight = this.height;

        this.backgroundXStart = 20;
        this.backgroundYStart = 18 + tabNavBarBottom;
        this.backgroundWidth = (int)(this.width * 0.30);
        this.backgroundHeight = (int)(this.height * 0.70);

        // Only filled in while both are still zero, so a position the user dragged to survives
        // later rebuilds and resizes.
        if (this.savedX == 0 && this.savedY == 0) {
            this.savedX = (this.backgroundXStart + this.backgroundWidth) / 2f;
            this.savedY = (this.backgroundYStart + this.backgroundHeight) / 2f;
        }

        // For the summary tab, the pokemon model takes up the left side of the screen so the tab's
        // rectangle is moved to the right and narrowed.
        if (this.tabManager.getCurrentTab() instanceof SummaryTab) {
            // Moves the summary tab's area to 40% of the screen width so it starts right of the
            // model background, which ends at 20 plus 30% of the width.
            this.currentTabRectangleXLeft += (int)(this.width * 0.40);
            this.currentTabRectangleWidth = 216;
        }

        final ScreenRectangle screenrectangle = new ScreenRectangle(
                this.currentTabRectangleXLeft,
                this.currentTabRectangleYTop,
                this.currentTabRectangleWidth,
                this.currentTabRectangleHeight);

        // setTabArea calls the tab's doLayout, which calls this method again unless locked.
        this.locked = true;
        this.tabManager.setTabArea(screenrectangle);
        // Cleared right after, so later layout calls from tab switches reach reArrangeTabs again.
        this.locked = false;
    }

    /**
     * Advances the model's animation once per client tick; tickCount is raised by hand along with
     * tick().
     */
    @Override
    public void tick() {
        pixelmonEntity.tickCount++;
        pixelmonEntity.tick();
    }

    /**
     * The hidden power lookup runs first, then the click goes to the widgets as usual.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        this.handleClickingHiddenPowerType(mouseX, mouseY, button);
        return super.mouseClicked(mouseX, mouseY, button);
    }

    /**
     * Finds where the hidden power type image sits, using the same placement as
     * renderHiddenPowerTypeImage: centred under the "Hidden Power" label and 9 pixels below it.
     */
    private void handleClickingHiddenPowerType(double mouseX, double mouseY, int button) {
        // Locates the hidden power type image in the stats tab.
        if (this.tabManager.getCurrentTab() instanceof StatsTab statsTab) {
            int typeImageWidthAndHeight = 24;

            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            statsTab.visitChildren(widget -> {
                if (widget.getMessage().getString().equalsIgnoreCase("Hidden Power")) {
                    // Centres the 24 pixel image under the label text: label x plus half the text
                    // width minus 12.
                    x.set(widget.getX() + (this.font.width(widget.getMessage()) / 2) - (typeImageWidthAndHeight / 2));

                    int typeImageYTop = widget.getY() + widget.getHeight() + 9;

                    y.set(typeImageYTop);
                }
            });
        }
    }

    /**
     * Zooms the model only on the summary tab and only with the cursor over the model background;
     * the scroll is still passed on to super.
     */
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (this.tabManager.getCurrentTab() instanceof SummaryTab) {
            if (this.mouseWithinRenderingBackground(mouseX, mouseY)) {
                entityScale += scrollY * 2;
            }
        }

        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    /**
     * On the summary tab over the model, left drags rotate and right drags move the model;
     * returning true consumes the drag so widgets underneath do not receive it.
     */
    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (this.tabManager.getCurrentTab() instanceof SummaryTab) {
            if (this.mouseWithinRenderingBackground(mouseX, mouseY)) {
                if (button == 0) {
                    this.savedRotationX += dragX;
                    // Subtracted so that dragging upwards, which gives a negative dragY, raises
                    // the pitch.
                    this.savedRotationY -= dragY;
                    return true;
                } else if (button == 1) {
                    this.savedX += dragX;
                    this.savedY += dragY;
                    return true;
                }
            }
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * A left release over the model adds the live rotation into the saved rotation and consumes
     * the event; other releases go to super.
     */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (this.tabManager.getCurrentTab() instanceof SummaryTab) {
            if (this.mouseWithinRenderingBackground(mouseX, mouseY)) {
                if (button == 0) {
                    this.savedRotationX += this.rotationX;
                    this.savedRotationY += this.rotationY;
                    return true;
                }
            }
        }

        return super.mouseReleased(mouseX, mouseY, button);
    }

    /**
     * Half-open bounds: the left and top edges count as inside, the right and bottom edges do not.
     */
    public boolean mouseWithinRenderingBackground(double mouseX, double mouseY) {
        if (mouseX >= this.backgroundXStart
                && mouseX < this.backgroundXStart + this.backgroundWidth
                && mouseY >= this.backgroundYStart
                && mouseY < this.backgroundYStart + this.backgroundHeight) {
            return true;
        }

        return false;
    }

    /**
     * F3 toggles the debug overlay; F1 toggles the colour mode and rebuilds, because colours are
     * only applied when widgets are created. The key is still passed to super.
     */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == GLFW.GLFW_KEY_F3) {
            this.devEnvDebug = !this.devEnvDebug;
        }

        if (keyCode == GLFW.GLFW_KEY_F1) {
            this.extraColorMode = !this.extraColorMode;
            this.init();
        }

        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Draws from back to front: background, debug fills, model, then sprites and overlays, and the
     * widgets last so they sit on top.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        this.renderBackground(graphics, mouseX, mouseY, partialTicks);
        this.renderDebugAreaOfScreenRectangle(graphics);

        this.renderPokemonModel(graphics, partialTicks);

        this.setHandCursorSpriteWhileOverPokemonModel(mouseX, mouseY);

        this.renderPokemonSprite(graphics);
        this.renderPokeBallSprite(graphics);
        this.renderHeldItemSprite(graphics);

        this.renderNatureStatIncreaseAndDecrease(graphics, mouseX, mouseY);
        this.renderHiddenPowerTypeImage(graphics, mouseX, mouseY);

        // Iterates over a copy, so the loop is not affected if the widget list changes while it
        // runs.
        for (var renderable : Lists.newArrayList(this.renderables)) {
            renderable.render(graphics, mouseX, mouseY, partialTicks);
        }
    }

    /**
     * In a development environment only, fills the tab area in dark cyan and every layout widget
     * in dark pink while F3 debugging is on, and always shows the on or off state at the bottom
     * left.
     */
    public void renderDebugAreaOfScreenRectangle(GuiGraphics graphics) {
        if (Pixelmon.isDevEnvironment()) {
            if (this.devEnvDebug) {
                graphics.fill(this.currentTabRectangleXLeft,
                        this.currentTabRectangleYTop,
                        this.currentTabRectangleXLeft + this.currentTabRectangleWidth,
                        this.currentTabRectangleYTop + this.currentTabRectangleHeight,
                        Color.CYAN.darker().getRGB());

                for (var widget : this.renderables) {
                    if (widget instanceof LayoutElement layoutElement) {
                        graphics.fill(layoutElement.getX(),
                                layoutElement.getY(),
                                layoutElement.getX() + layoutElement.getWidth(),
                                layoutElement.getY() + layoutElement.getHeight(),
                                Color.PINK.darker().getRGB());
                    }
                }

                graphics.drawString(font, "F3 Debugging On", 1, this.height - 10, Color.WHITE.getRGB());
            } else {
                graphics.drawString(font, "F3 Debugging Off", 1, this.height - 10, Color.WHITE.getRGB());
            }
        }
    }

    /**
     * Renders the pokemon model on a black background in the summary tab.
     */
    public void renderPokemonModel(GuiGraphics graphics, float partialTicks) {
        if (this.tabManager.getCurrentTab() instanceof SummaryTab) {
            graphics.fill(this.backgroundXStart, this.backgroundYStart,
                    this.backgroundXStart + this.backgroundWidth, this.backgroundYStart + this.backgroundHeight,
                    Color.BLACK.getRGB());

            // The entity is null until the first init has run.
            if (this.pixelmonEntity != null) {
                PixelmonRenderingHelper.renderRotateableEntityToScreen(graphics, this.pixelmonEntity,
                        this.backgroundXStart, this.backgroundYStart, this.backgroundWidth, this.backgroundHeight,
                        this.savedX, this.savedY, this.rotationX, this.rotationY, savedRotationX, savedRotationY,
                        entityScale, partialTicks);
            }
        }
    }

    /**
     * On the summary tab, shows a hand cursor over the model background and the default cursor
     * elsewhere; on other tabs the cursor is left as it is.
     */
    public void setHandCursorSpriteWhileOverPokemonModel(int mouseX, int mouseY) {
        if (!(this.tabManager.getCurrentTab() instanceof SummaryTab)) {
            return;
        }

        if (this.cursorWithinBoundsOfPokemonModelBackground(mouseX, mouseY)) {
            CursorHelper.setCursor(CursorHelper.HAND_CURSOR);
        } else {
            CursorHelper.setCursor(CursorHelper.DEFAULT_CURSOR);
        }
    }

    /**
     * Same half-open bounds test as mouseWithinRenderingBackground, taking int coordinates.
     */
    public boolean cursorWithinBoundsOfPokemonModelBackground(int mouseX, int mouseY) {
        if (mouseX >= this.backgroundXStart
                && mouseX < this.backgroundXStart + this.backgroundWidth
                && mouseY >= this.backgroundYStart
                && mouseY < this.backgroundYStart + this.backgroundHeight) {
            return true;
        }

        return false;
    }

    /**
     * The species box is found by its message "Species", set in createSpeciesEditBox. Example: a
     * box at x 200, width 90, top 60 puts the 20 pixel sprite at 270,37, its right edge in line
     * with the box. If no widget matches, the sprite is drawn at 0,0.
     */
    public void renderPokemonSprite(GuiGraphics graphics) {
        // Renders the pokemon's sprite above the right end of the species edit box.
        if (this.tabManager.getCurrentTab() instanceof SummaryTab summaryTab) {
            int spriteWidthAndHeight = 20;

            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            summaryTab.visitChildren(widget -> {
                if (widget.getMessage().getString().equalsIgnoreCase("Species")) {
                    x.set(widget.getX() + widget.getWidth() - spriteWidthAndHeight);
                    y.set(widget.getY() + OFFSET_FROM_TOP_OF_SPECIES_EDIT_BOX - spriteWidthAndHeight);
                }
            });

            ScreenHelper.drawImageQuad(this.editablePokemon.getSprite(), graphics, x.get(), y.get(), spriteWidthAndHeight, spriteWidthAndHeight, 0f, 0f, 1f, 1f, 1, 1, 1, 1, 1);
        }
    }

    /**
     * The drop-down scrolls inside the list widget, so its position is worked out from the list's
     * inner height up to it minus the scroll amount. Example: a list at 160,100 sized 130 by 100,
     * an inner height of 60, scroll 0 and a 20 pixel drop-down give 254,138; that fits inside the
     * list, so the ball is drawn there.
     */
    public void renderPokeBallSprite(GuiGraphics graphics) {
        // Render the sprite to the right side of the Poké Ball drop-down.
        if (this.tabManager.getCurrentTab() instanceof SummaryTab summaryTab) {
            int spriteWidthAndHeight = 16;

            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            summaryTab.visitChildren((thing) -> {
                if (thing instanceof ScrollableListWidget<?> listWidget) {
                    for (var widget : listWidget.getWidgets()) {
                        if (widget instanceof DropDownWidget<?> dropDownWidget) {
                            if (dropDownWidget.getMessage().getString().equalsIgnoreCase("Poké Ball")) {
                                int potentialXPos = listWidget.getX() + (dropDownWidget.getWidth() - spriteWidthAndHeight);
                                int potentialYPos = (int)(listWidget.getY() + listWidget.getInnerHeightOfLayoutElementWidget(widget)
                                        - listWidget.scrollAmount - dropDownWidget.getHeight() - 2);
                                // The extra 2 pixels leave a small gap.

                                boolean xIsInBounds = potentialXPos > listWidget.getX()
                                        && potentialXPos + spriteWidthAndHeight <= listWidget.getX() + listWidget.getWidth();
                                boolean yIsInBounds = potentialYPos > listWidget.getY()
                                        && potentialYPos + spriteWidthAndHeight <= listWidget.getY() + listWidget.getHeight();

                                if (xIsInBounds && yIsInBounds) {
                                    x.set(potentialXPos);
                                    y.set(potentialYPos);
                                } else {
                                    // Moves the sprite off screen while the drop-down is scrolled
                                    // out of the list's visible area, so the ball never draws over
                                    // other widgets.
                                    x.set(-100);
                                    y.set(-100);
                                }
                            }
                        }
                    }
                }
            });

            graphics.renderItem(this.editablePokemon.getBall().getBallItem(), x.get(), y.get());
        }
    }

    /**
     * The held item box is found by its message "Item", set in createHeldItemEditBox. It uses the
     * species offset, so the item sits 3 pixels above the box with its right edge in line with the
     * box's right edge.
     */
    public void renderHeldItemSprite(GuiGraphics graphics) {
        // Renders the held item above the right end of the held item edit box.
        if (this.tabManager.getCurrentTab() instanceof BattleTab battleTab) {
            int spriteWidthAndHeight = 16;

            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            battleTab.visitChildren(widget -> {
                if (widget.getMessage().getString().equalsIgnoreCase("Item")) {
                    x.set(widget.getX() + widget.getWidth() - spriteWidthAndHeight);
                    y.set(widget.getY() + OFFSET_FROM_TOP_OF_SPECIES_EDIT_BOX - spriteWidthAndHeight);
                }
            });

            graphics.renderItem(new ItemStack(this.editablePokemon.getHeldItem().getItem()), x.get(), y.get());
        }
    }

    /**
     * Shows the selected nature's raised and lowered stats, for example "+ Atk - SpA" in green and
     * red, centred 3 pixels below the Nature drop-down and following the list's scroll. Nothing is
     * drawn while the mouse is over the drop-down or when the nature raises no stat.
     */
    public void renderNatureStatIncreaseAndDecrease(GuiGraphics graphics, int mouseX, int mouseY) {
        if (this.tabManager.getCurrentTab() instanceof StatsTab statsTab) {
            AtomicInteger xCenter = new AtomicInteger();
            AtomicInteger y1 = new AtomicInteger();
            AtomicInteger y2 = new AtomicInteger();
            AtomicReference<Nature> selectedNature = new AtomicReference<>(null);
            statsTab.visitChildren(thing -> {
                if (!(thing instanceof ScrollableListWidget<?> listWidget)) return;
                for (var widget : listWidget.getWidgets()) {
                if (widget instanceof DropDownWidget<?> dropDownWidget) {
                    if (dropDownWidget.getMessage().getString().equalsIgnoreCase("Nature")) {
                        // Positioned from the list, following its scroll position, like the Poké Ball sprite.
                        int bottom = (int)(listWidget.getY() + listWidget.getInnerHeightOfLayoutElementWidget(widget) - listWidget.scrollAmount);
                        xCenter.set(listWidget.getX() + (dropDownWidget.getWidth() / 2));
                        y1.set(bottom + 3);
                        y2.set(bottom + dropDownWidget.getHeight() + 3);
                        selectedNature.set((Nature)dropDownWidget.getSelected());

                        if (dropDownWidget.isMouseOver(mouseX, mouseY)) {
                            selectedNature.set(null);
                        }
                    }
                }
                }
            });

            // Null either because no Nature drop-down was found or because the mouse is over it.
            if (selectedNature.get() == null) return;

            if (selectedNature.get().getIncreasedStat().equals(BattleStatsType.NONE)) return;

            MutableComponent increasedStatDecreasedStatString = Component.literal("")
                    .append(Component.literal("+ ").withStyle(ChatFormatting.GREEN))
                    .append(Component.translatable(selectedNature.get().getIncreasedStat().getAbbreviatedTranslationKey()).withStyle(ChatFormatting.GREEN))
                    .append(Component.literal(" ").withStyle(ChatFormatting.WHITE))
                    .append(Component.literal("- ").withStyle(ChatFormatting.RED))
                    .append(Component.translatable(selectedNature.get().getDecreasedStat().getAbbreviatedTranslationKey()).withStyle(ChatFormatting.RED));

            ScreenHelper.drawCenteredString(graphics, increasedStatDecreasedStatString, xCenter.get(), y1.get(), Color.WHITE.getRGB());
        }
    }

    /**
     * Draws the icon of the hidden power type centred under the "Hidden Power" label, looking the
     * type up in the client level's registry, then a tooltip with the type name on hover. Nothing
     * is drawn until the stats tab has computed a type.
     */
    public void renderHiddenPowerTypeImage(GuiGraphics graphics, int mouseX, int mouseY) {
        // Render the type image when it is found.
        if (this.tabManager.getCurrentTab() instanceof StatsTab statsTab) {
            int typeImageWidthAndHeight = 24;

            AtomicInteger x = new AtomicInteger();
            AtomicInteger y = new AtomicInteger();
            statsTab.visitChildren(widget -> {
                if (widget.getMessage().getString().equalsIgnoreCase("Hidden Power")) {
                    x.set(widget.getX() + (this.font.width(widget.getMessage()) / 2) - (typeImageWidthAndHeight / 2));

                    int typeImageYTop = widget.getY() + widget.getHeight() + 9;

                    y.set(typeImageYTop);
                }
            });

            if (this.hiddenPowerType == null) return;
            Type type = Minecraft.getInstance().level.registryAccess().registryOrThrow(PixelmonRegistry.TYPE_REGISTRY).get(this.hiddenPowerType);
            ScreenHelper.drawImage(graphics, type.icon().getTexture(), x.get(), y.get(), typeImageWidthAndHeight, typeImageWidthAndHeight, 1, 1, 1, 1, 1);

            this.renderHiddenPowerTypeTooltip(graphics, this.hiddenPowerType, mouseX, mouseY, x, y, typeImageWidthAndHeight);
        }
    }

    /**
     * Inclusive bounds on both sides, so the hover area is one pixel larger than the 24 pixel icon
     * in each direction.
     */
    public void renderHiddenPowerTypeTooltip(GuiGraphics graphics, ResourceKey<Type> hiddenPowerType, int mouseX, int mouseY,
                                                    AtomicInteger imageX, AtomicInteger imageY, int typeImageWidthAndHeight) {
        if (mouseX >= imageX.get() && mouseX <= imageX.get() + typeImageWidthAndHeight
                && mouseY >= imageY.get() && mouseY <= imageY.get() + typeImageWidthAndHeight) {
            Type type = Minecraft.getInstance().level.registryAccess().registryOrThrow(PixelmonRegistry.TYPE_REGISTRY).get(hiddenPowerType);
            graphics.renderTooltip(this.font, type.name(), mouseX, mouseY);
        }
    }

    /**
     * Vertical gradient from the fading colour at the top to a fixed dark colour at the bottom.
     */
    public void renderTransparentBackground(GuiGraphics graphics) {
        graphics.fillGradient(0, 0, this.width, this.height, this.getBackgroundColour(), 0xD0101010);
    }

    /**
     * Blends linearly from the green colour to the original colour over 2000 ms. Example at 1000
     * ms, ratio 0.5: red 0.5 × 16 + 0.5 × 144 = 80, green 0.5 × 16 + 0.5 × 238 = 127, blue 80.
     * Alpha stays at 100 during the fade and then becomes 208 when the original colour is
     * returned.
     */
    private int getBackgroundColour() {
        long elapsedTime = System.currentTimeMillis() - start;
        long totalDuration = TimeUnit.SECONDS.toMillis(2);

        // From 2 seconds on the fixed colour is returned and no more blending is done.
        if (elapsedTime >= totalDuration) {
            return BACKGROUND_COLOUR_ORIGINAL.getRGB();
        }

        double ratio = (double)elapsedTime / totalDuration;

        int red = (int)Math.abs(ratio * BACKGROUND_COLOUR_ORIGINAL.getRed() + ((1 - ratio) * BACKGROUND_COLOUR.getRed()));
        int green = (int)Math.abs(ratio * BACKGROUND_COLOUR_ORIGINAL.getGreen() + ((1 - ratio) * BACKGROUND_COLOUR.getGreen()));
        int blue = (int)Math.abs(ratio * BACKGROUND_COLOUR_ORIGINAL.getBlue() + ((1 - ratio) * BACKGROUND_COLOUR.getBlue()));

        return new Color(red, green, blue, 100).getRGB();
    }

    /**
     * The edited copy is written into this screen's own copy of the team, which is passed on to a
     * new team screen, and sent to the server for the edited player's party slot.
     */
    @Override
    public void onClose() {
        // super.onClose runs first; the team screen is opened after it, so the team screen is the
        // one left showing.
        super.onClose();
        // Replaces the Pokémon at the slot in this screen's copy of the team, so the team screen
        // shows the edit straight away.
        this.editablePokemonTeam.set(this.slot, this.editablePokemon);
        NetworkHelper.sendToServer(new UpdatePlayerPokemonPacket(this.editablePokemon, this.slot));

        PokemonEditorTeamScreen screen = new PokemonEditorTeamScreen(this.uneditablePokemonTeam, this.editablePokemonTeam);
        Minecraft.getInstance().setScreen(screen);
    }

    /**
     * Returning false keeps the game running while the editor is open.
     */
    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Grid of three columns holding species, level, gender, nickname, egg, tradeable, breedable,
     * re-initialise and size, plus a scrolling list below them for form, palette, Poké Ball and
     * Pokérus.
     */
    class SummaryTab extends GridLayoutTab {
        private static final Component TITLE = Component.translatable("gui.screenpokechecker.summary");
        /**
         * Columns used by the row helper; each widget is placed with an explicit row and column,
         * so creation order does not decide where it goes.
         */
        private static final int NUMBER_OF_COLUMNS = 3;
        private static final int ROW_HEIGHT = 20;
        private static final int COLUMN_SPACING = 8;

        private static final int SPECIES_EDIT_BOX_LENGTH = 90;
        private static final int FORM_DROP_DOWN_LENGTH = 90;
        private static final int LEVEL_EDIT_BOX_LENGTH = 40;
        private static final int SIZE_EDIT_BOX_LENGTH = 70;
        private static final int PALETTE_DROP_DOWN_LENGTH = 90;
        private static final int GENDER_CYCLE_BUTTON_LENGTH = 70;
        private static final int NICKNAME_EDIT_BOX_LENGTH = 90;
        private static final int NICKNAME_MAX_LENGTH = 16;
        private static final int EGG_CYCLE_BUTTON_LENGTH = 40;
        private static final int TRADEABLE_CYCLE_BUTTON_LENGTH = 70;
        private static final int BREEDABLE_CYCLE_BUTTON_LENGTH = 70;
        private static final int REINIT_BUTTON_LENGTH = 70;
        private static final int POKERUS_STRAIN_CYCLE_BUTTON_LENGTH = 70;
        private static final int POKERUS_STRAIN_DROP_DOWN_LENGTH = 90;
        private static final int GROWTH_DROP_DOWN_LENGTH = 90;
        private static final int POKE_BALL_DROP_DOWN_LENGTH = 110;
        private static final int SCROLLABLE_LIST_LENGTH = 130;
        private static final int RANDOMIZE_POKEMON_BUTTON_LENGTH = 120;

        private static final int SPECIES_EDIT_BOX_COLUMN = 0;
        private static final int LEVEL_EDIT_BOX_COLUMN = 1;
        private static final int GENDER_BUTTON_COLUMN = 2;
        private static final int NICKNAME_EDIT_BOX_COLUMN = 0;
        private static final int EGG_CYCLE_BUTTON_COLUMN = 1;
        private static final int SIZE_EDIT_BOX_COLUMN = 2;
        private static final int TRADEABLE_CYCLE_BUTTON_COLUMN = 2;
        private static final int BREEDABLE_CYCLE_BUTTON_COLUMN = 2;
        private static final int REINIT_BUTTON_COLUMN = 2;
        private static final int POKERUS_STRAIN_CYCLE_BUTTON_COLUMN = 2;
        private static final int DROP_DOWN_COLUMN = 0;
        private static final int ORIGINAL_TRAINER_EDIT_BOX_COLUMN = 2;
        private static final int RANDOMIZE_POKEMON_COLUMN = 7;

        private static final int SPECIES_EDIT_BOX_ROW = 0;
        private static final int LEVEL_EDIT_BOX_ROW = 0;
        private static final int SIZE_EDIT_BOX_ROW = 1;
        private static final int GENDER_BUTTON_ROW = 0;
        private static final int NICKNAME_EDIT_BOX_ROW = 1;
        private static final int EGG_CYCLE_BUTTON_ROW = 1;
        private static final int TRADEABLE_CYCLE_BUTTON_ROW = 2;
        private static final int BREEDABLE_CYCLE_BUTTON_ROW = 3;
        private static final int REINIT_BUTTON_ROW = 4;
        private static final int POKERUS_STRAIN_CYCLE_BUTTON_ROW = 1;
        private static final int DROP_DOWN_ROW = 2;
        private static final int ORIGINAL_TRAINER_EDIT_BOX_ROW = 2;
        private static final int RANDOMIZE_POKEMON_ROW = 0;

        /**
         * Lower bound on the grid rows the drop-down list spans, however short the list is.
         */
        private static final int MINIMUM_AMOUNT_OF_ROWS_DROP_DOWN_OCCUPIES = 3;
        private static final int AMOUNT_OF_COLUMNS_DROP_DOWN_OCCUPIES = 3;

        /**
         * Builds every widget from editablePokemon at construction, so a new SummaryTab from init
         * always shows current values.
         */
        SummaryTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = this.layout.rowSpacing(COLUMN_SPACING).columnSpacing(COLUMN_SPACING).createRowHelper(NUMBER_OF_COLUMNS);

            this.createSpeciesEditBox(rowHelper);
            this.createLevelEditBox(rowHelper);
            this.createGenderCycleButton(rowHelper, true);
            this.createNicknameEditBox(rowHelper);
            this.createEggCycleButton(rowHelper, true);
            this.createTradeableCycleButton(rowHelper);
            this.createBreedableCycleButton(rowHelper);
            this.createReInitButton(rowHelper);
            this.createSizeEditBox(rowHelper);
            this.createScrollableListWidgetForDropDowns(rowHelper);
        }

        /**
         * After the grid is laid out, runs reArrangeTabs unless the layout came from reArrangeTabs
         * itself; without the locked check the two would call each other without end.
         */
        @Override
        public void doLayout(ScreenRectangle rectangle) {
            super.doLayout(rectangle);
            if (!PokemonEditorIndividualScreen.this.locked) {
                reArrangeTabs();
            }
        }

        /**
         * A text field with completion over every species; its message "Species" is what
         * renderPokemonSprite searches for, and in colour mode its text takes the colour of the
         * form's first type.
         */
        private void createSpeciesEditBox(GridLayout.RowHelper rowHelper) {
            var speciesTextField = new TabCompleteTranslateableTextField<Species>(-1, font, 0, 0, SPECIES_EDIT_BOX_LENGTH, ROW_HEIGHT, editablePokemon)
                    .setCompletions(PixelmonSpecies.getAll());

            if (editablePokemon != null) {
                speciesTextField.setValue(editablePokemon.getSpecies());

                speciesTextField.setTooltip(Tooltip.create(editablePokemon.getSpecies().getDescTranslation()));
                speciesTextField.setTooltipDelay(Duration.ofMillis(500));
            } else {
                speciesTextField.setHint(Component.translatable(PixelmonSpecies.QUAGSIRE.getValueUnsafe().getName()));
            }

            speciesTextField.setResponder(s -> this.onEditBoxChangedUpdatePokemonSpecies(s, speciesTextField));
            speciesTextField.setMessage(Component.literal("Species"));
            speciesTextField.setShowDropDown(true);

            // XOR with the config flag: colours are used when exactly one of F1 mode and the
            // config setting is on.
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                speciesTextField.setTextColor(editablePokemon.getForm().getTypes().get(0).value().color().getRGB());
            }

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, speciesTextField, Component.translatable("gui.pokemoneditor.species")),
                    SPECIES_EDIT_BOX_ROW, SPECIES_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Runs on every change of the species text. Unknown names clear the tooltip and change
         * nothing; a known species is applied and the screen rebuilt, so forms, genders and
         * palettes match the new species.
         */
        private void onEditBoxChangedUpdatePokemonSpecies(String s, TabCompleteTranslateableTextField<Species> speciesTextField) {
            // The accented é is replaced with plain e before both lookups, so the registry
            // receives the plain-e spelling.
            if (PixelmonSpecies.get(s.replace("é", "e")).isEmpty()) {
                speciesTextField.setTooltip(null);
                return;
            }

            Species newSpecies = PixelmonSpecies.get(s.replace("é", "e")).get().getValueUnsafe();

            if (newSpecies == null) {
                speciesTextField.setTooltip(null);
                return;
            }

            if (speciesTextField.getTranslatableValue() == null) return;
            // The tooltip doubles as a marker: it is null after invalid text, so typing the same
            // species again after an invalid entry still applies it and rebuilds, while an
            // unchanged valid species does nothing.
            if (speciesTextField.getTranslatableValue().is(newSpecies) && speciesTextField.getTooltip() != null) return;

            // Changing species makes the old widgets stale, so init follows once the text colour
            // is updated.
            editablePokemon.setSpecies(newSpecies, true);

            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                speciesTextField.setTextColor(editablePokemon.getForm().getTypes().get(0).value().color().getRGB());
            }

            init();
        }

        /**
         * Level entry limited by a pattern built from the server's maximum level, so keys that
         * would make an impossible level are refused.
         */
        private void createLevelEditBox(GridLayout.RowHelper rowHelper) {
            EditBox levelEditBox = new EditBox(font, LEVEL_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("Lvl"));
            levelEditBox.setValue("" + editablePokemon.getPokemonLevel());
            String regexForLevel = generateRegexForLevels(PixelmonServerConfig.maxLevel);
            levelEditBox.setFilter(s -> s.isBlank() || s.matches(regexForLevel));
            levelEditBox.setResponder((s) -> this.onEditBoxChangedUpdatePokemonLevel(levelEditBox));

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, levelEditBox, Component.translatable("gui.pokemoneditor.level")),
                    LEVEL_EDIT_BOX_ROW, LEVEL_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Builds an anchored pattern matching 1 to maxNum. Examples: 5 gives ^[1-5]$; 37 gives
         * ^([1-9]|[1][0-9]|[2][0-9]|3[0-7])$; 100 gives tens 10 and remainder 0, so the last part
         * is 100 and the pattern accepts 1 to 100.
         */
        private static String generateRegexForLevels(int maxNum) {
            if (maxNum < 10) {
                return "^[1-" + maxNum + "]$";
            }

            StringBuilder regexParts = new StringBuilder();

            // Add a pattern for one-digit numbers (1-9)
            regexParts.append("[1-9]");

            int tens = maxNum / 10;
            int remainder = maxNum % 10;

            // Add a pattern for two-digit numbers up to the maximum tens place
            for (int i = 1; i < tens; i++) {
                regexParts.append("|[").append(i).append("][0-9]");
            }

            // Add a pattern for any number in the largest tens place up to the remainder
            if (remainder > 0) {
                regexParts.append("|").append(tens).append("[0-").append(remainder).append("]");
            } else {
                // Handle the case where the max number ends in 0 (e.g., 20)
                regexParts.append("|").append(tens).append("0");
            }

            return "^(" + regexParts.toString() + ")$";
        }

        /**
         * Only acts while the box has focus, so text set by code when the box is not being edited
         * does not change the level; blank or unparsable text is ignored.
         */
        private void onEditBoxChangedUpdatePokemonLevel(EditBox levelEditBox) {
            if (levelEditBox.isFocused()) {
                OptionalInt level = NumberHelper.parseInt(levelEditBox.getValue());

                if (level.isEmpty()) return;

                // Out-of-range input puts the current level back into the box instead of applying
                // it.
                if (level.getAsInt() < 1 || level.getAsInt() > PixelmonServerConfig.maxLevel) {
                    levelEditBox.setValue("" + editablePokemon.getPokemonLevel());
                    return;
                }

                editablePokemon.setLevel(level.getAsInt());
            }
        }

        /**
         * Blank, unparsable or negative sizes replace the text with the form's mean growth value;
         * that new text runs this responder again and the mean is then stored, so clearing the box
         * sets the size to the mean.
         */
        private void onEditBoxChangedUpdatePokemonSize(EditBox sizeEditBox) {
            OptionalDouble size = NumberHelper.parseDouble(sizeEditBox.getValue());

            if (size.isEmpty() || size.getAsDouble() < 0.0) {
                sizeEditBox.setValue("" + editablePokemon.getForm().getGrowthData().mean());
                return;
            }

            editablePokemon.setSize(size.getAsDouble());
        }

        /**
         * Offers only the genders the current form allows, starting at the Pokémon's gender;
         * addLabel decides whether a caption is placed above it.
         */
        private void createGenderCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel) {
            Gender currentGender = editablePokemon.getGender();

            CycleButton<Gender> genderCycleButton = CycleButton.<Gender>builder(Gender::getTranslatedNameCapitalized)
                    .withValues(editablePokemon.getForm().getPossibleGenders())
                    .withInitialValue(currentGender)
                    .displayOnlyValue()
                    .create(0, 0, GENDER_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.literal("Gender"),
                            (cycleButton, gender) -> onButtonPressSetGenderOfPokemonAndUpdateTextColor(cycleButton, gender));

            this.setGenderCycleButtonTextColor(genderCycleButton, editablePokemon, currentGender);

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, genderCycleButton, Component.translatable("gui.pokemoneditor.gender")),
                        GENDER_BUTTON_ROW, GENDER_BUTTON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(genderCycleButton,
                        GENDER_BUTTON_ROW, GENDER_BUTTON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * Stores the chosen gender, keeps the button in step and recolours it.
         */
        private void onButtonPressSetGenderOfPokemonAndUpdateTextColor(CycleButton<Gender> cycleButton, Gender gender) {
            editablePokemon.setGender(gender);
            cycleButton.setValue(gender);
            setGenderCycleButtonTextColor(cycleButton, editablePokemon, gender);
        }

        /**
         * Grey 0xAAAAAA marks a gender that disagrees with the form: a genderless form with a
         * gender, or a gendered form set to NONE. Matching genders are shown in white.
         */
        private static void setGenderCycleButtonTextColor(CycleButton<Gender> genderCycleButton, Pokemon pokemon, Gender gender) {
            if ((pokemon.getForm().isGenderless() && !gender.equals(Gender.NONE))
                    || (!pokemon.getForm().isGenderless() && gender.equals(Gender.NONE))) {
                genderCycleButton.setFGColor(0xAAAAAA);
            } else {
                genderCycleButton.setFGColor(0xFFFFFF);
            }
        }

        /**
         * A null nickname shows as empty; input is capped at 16 characters and every change is
         * stored at once, so an empty box sets an empty nickname.
         */
        private void createNicknameEditBox(GridLayout.RowHelper rowHelper) {
            String nickname = (editablePokemon.getNickname() == null) ? "" : editablePokemon.getNickname().getString();

            EditBox nicknameEditBox = new EditBox(font, NICKNAME_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("Nickname"));
            nicknameEditBox.setValue(nickname);
            nicknameEditBox.setMaxLength(NICKNAME_MAX_LENGTH);
            // The responder is set after the starting value, so filling in the box does not write
            // the nickname back.
            nicknameEditBox.setResponder(newName -> editablePokemon.setNickname(newName));

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, nicknameEditBox, Component.translatable("Nickname")),
                    NICKNAME_EDIT_BOX_ROW, NICKNAME_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * On/off button for the egg state, with or without a caption.
         */
        private void createEggCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel) {
            CycleButton<Boolean> eggCycleButton = CycleButton.<Boolean>onOffBuilder()
                    .withInitialValue(editablePokemon.isEgg())
                    .displayOnlyValue()
                    .create(0, 0, EGG_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.empty(), (cycleButton, egg) -> onButtonPressUpdateEggValue(cycleButton, egg));

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, eggCycleButton, Component.translatable("gui.pokemoneditor.egg")),
                        EGG_CYCLE_BUTTON_ROW, EGG_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(eggCycleButton,
                        EGG_CYCLE_BUTTON_ROW, EGG_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * Acts on the Pokémon's current state, not on the button value: a non-egg becomes an egg
         * keeping its level, and an egg gets its egg cycles set to -1.
         */
        private void onButtonPressUpdateEggValue(CycleButton<Boolean> cycleButton, boolean egg) {
            if (!editablePokemon.isEgg()) {
                editablePokemon.makeEggAndKeepCurrentLevel();
            } else {
                editablePokemon.setEggCycles(-1);
            }

            cycleButton.setValue(egg);
        }

        /**
         * Button value true means tradeable; the Pokémon stores the opposite as an "untradeable"
         * flag, which is added or removed.
         */
        private void createTradeableCycleButton(GridLayout.RowHelper rowHelper) {
            CycleButton<Boolean> tradeableCycleButton = CycleButton.<Boolean>booleanBuilder(
                            Component.translatable("gui.pokemoneditor.tradeable"),
                            Component.translatable("gui.pokemoneditor.untradeable"))
                    .withInitialValue(!editablePokemon.isUntradeable())
                    .displayOnlyValue()
                    .create(0, 0, TRADEABLE_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.empty(),
                    (cycleButton, tradeable) -> {
                        if (!tradeable) {
                            editablePokemon.addFlag("untradeable");
                        } else {
                            editablePokemon.removeFlag("untradeable");
                        }
                    });

            rowHelper.getGrid().addChild(tradeableCycleButton,
                    TRADEABLE_CYCLE_BUTTON_ROW,
                    TRADEABLE_CYCLE_BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Same inverse mapping as the tradeable button, using the "unbreedable" flag.
         */
        private void createBreedableCycleButton(GridLayout.RowHelper rowHelper) {
            CycleButton<Boolean> breedableCycleButton = CycleButton.<Boolean>booleanBuilder(
                            Component.translatable("gui.pokemoneditor.breedable"),
                            Component.translatable("gui.pokemoneditor.unbreedable"))
                    .withInitialValue(!editablePokemon.isUnbreedable())
                    .displayOnlyValue()
                    .create(0, 0,
                            BREEDABLE_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.empty(), (cycleButton, breedable) -> {
                        if (!breedable) {
                            editablePokemon.addFlag("unbreedable");
                        } else {
                            editablePokemon.removeFlag("unbreedable");
                        }
                    });

            rowHelper.getGrid().addChild(breedableCycleButton,
                    BREEDABLE_CYCLE_BUTTON_ROW,
                    BREEDABLE_CYCLE_BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Re-initialises the Pokémon for its species and for the editor, then sets the level back
         * to the one it had before, and rebuilds so every widget shows the new values.
         */
        private void createReInitButton(GridLayout.RowHelper rowHelper) {
            Button reInitButton = Button.builder(Component.translatable("gui.pokemoneditor.reinitialize"), button -> {
                int currentLevel = editablePokemon.getPokemonLevel();
                editablePokemon.initialize(InitializeCategory.SPECIES, InitializeCategory.POKEMON_EDITOR);
                editablePokemon.setLevel(currentLevel);
                init();
            })
                    .size(REINIT_BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(reInitButton,
                    REINIT_BUTTON_ROW,
                    REINIT_BUTTON_COLUMN,
                    1, 1, rowHelper.newCellSettings().alignHorizontallyLeft().alignVerticallyBottom());
        }

        // Currently unused.
        private void createOriginalTrainerEditBox(GridLayout.RowHelper rowHelper) {
            String originalTrainerName = editablePokemon.getOriginalTrainer();

            TabCompleteTextField originalTrainerTextField = (TabCompleteTextField)new TabCompleteTextField(-1, font, 0, 0, 70, 20)
                    .setCompletions(Arrays.asList(ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayerNamesArray()));

                    originalTrainerTextField.setResponder(playerName -> {
                Player player = ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayerByName(playerName);

                // Names without a matching online player leave the original trainer unchanged.
                if (player != null) {
                    editablePokemon.setOriginalTrainer(player);
                }
            });

            if (originalTrainerName != null) {
                originalTrainerTextField.setValue(originalTrainerName);
            }

            originalTrainerTextField.setMessage(Component.literal("Original Trainer"));

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, originalTrainerTextField, Component.translatable("gui.pokemoneditor.original_trainer")),
                    ORIGINAL_TRAINER_EDIT_BOX_ROW, ORIGINAL_TRAINER_EDIT_BOX_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        // Currently unused.
        private void createPokerusStrainCycleButton(GridLayout.RowHelper rowHelper) {
            Pokerus aCured = new Pokerus(PokerusStrain.A);
            aCured.setCured();

            Pokerus bCured = new Pokerus(PokerusStrain.B);
            bCured.setCured();

            Pokerus cCured = new Pokerus(PokerusStrain.C);
            cCured.setCured();

            Pokerus dCured = new Pokerus(PokerusStrain.D);
            dCured.setCured();

            ArrayList<Pokerus> pokerusArray = Lists.newArrayList(
                    new Pokerus(PokerusStrain.UNINFECTED), new Pokerus(PokerusStrain.A), aCured, new Pokerus(PokerusStrain.B), bCured,
                    new Pokerus(PokerusStrain.C), cCured, new Pokerus(PokerusStrain.D), dCured);

            Pokerus pokerusToEdit = editablePokemon.getPokerus();

            CycleButton<Pokerus> pokerusCycleButton = CycleButton.<Pokerus>builder(Pokerus::getNameOfStrainWithInfected)
                    .withValues(pokerusArray)
                    .withInitialValue(pokerusToEdit != null ? pokerusToEdit : new Pokerus(PokerusStrain.UNINFECTED))
                    .displayOnlyValue()
                    .create(0, 0, POKERUS_STRAIN_CYCLE_BUTTON_LENGTH, ROW_HEIGHT, Component.empty(), (cycleButton, pokerus) -> {
                        editablePokemon.setPokerus(pokerus.copy());
                        cycleButton.setValue(pokerus);
                    });

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, pokerusCycleButton, Component.translatable("gui.pokemoneditor.pokerus_strain")),
                    POKERUS_STRAIN_CYCLE_BUTTON_ROW, POKERUS_STRAIN_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * The list height is the screen height divided by 2.8; for a 300 pixel screen that is 107,
         * spanning max(3, 107 / 20) = 5 grid rows. Widgets are added in the order form, palette,
         * Poké Ball, Pokérus, each below its label, and renderPokeBallSprite relies on that order
         * through the list's inner height.
         */
        private void createScrollableListWidgetForDropDowns(GridLayout.RowHelper rowHelper) {
            int scrollableListWidgetHeight = (int)(Minecraft.getInstance().screen.height / 2.8f);
            ScrollableListWidget list = new ScrollableListWidget<>(SCROLLABLE_LIST_LENGTH, scrollableListWidgetHeight);

            // max(3, scrollableListWidgetHeight / 20) : 3 is the minimum for the amount of rows the list widget
            // occupies and then when the height of the Scrollable List Widget increases, then so does the
            // amount of rows that the list widget occupies.
            int amountOfRowsDropDownOccupies = Math.max(MINIMUM_AMOUNT_OF_ROWS_DROP_DOWN_OCCUPIES,
                    scrollableListWidgetHeight / ROW_HEIGHT);

            rowHelper.getGrid().addChild(list,
                    DROP_DOWN_ROW, 0, amountOfRowsDropDownOccupies,
                    AMOUNT_OF_COLUMNS_DROP_DOWN_OCCUPIES, rowHelper.newCellSettings().alignHorizontallyLeft());

            this.createFormDropDown(list);
            this.createPaletteDropDown(list);
            this.createPokeBallDropDown(list);
            this.createPokerusStrainDropDown(list);
        }

        /**
         * Offers the species' forms with the current form selected; choosing one rebuilds the
         * screen because genders, palettes, abilities and gigantamax support depend on the form.
         */
        private void createFormDropDown(ScrollableListWidget scrollableListWidget) {
            List<Stats> forms = editablePokemon.getSpecies().getForms(true);

            DropDownWidget<Stats> formDropDown = new DropDownWidget<>(FORM_DROP_DOWN_LENGTH, ROW_HEIGHT);

            formDropDown.setOptionConverter(Stats::getLocalizedName);
            formDropDown.setOptions(Lists.newArrayList(forms), editablePokemon.getForm());
            formDropDown.setOrdered();
            formDropDown.setOnSelected(form -> {
                editablePokemon.setForm(form);
                init();
            });
            scrollableListWidget.addWidgets(new StringWidget(Component.translatable("gui.pokemoneditor.form"), font), formDropDown);

        }

        /**
         * Palettes come from the form's properties for the current gender. The palette named
         * "online" is dropped unless the player's extra data says they can see that species'
         * texture. A choice is stored without a rebuild.
         */
        private void createPaletteDropDown(ScrollableListWidget scrollableListWidget) {
            List<PaletteProperties> palettes = Lists.newArrayList(editablePokemon.getForm().getGenderProperties(editablePokemon.getGender()).getPalettes());
            palettes.removeIf(paletteProperties ->
                    paletteProperties.getName().equals("online")
                    && !PlayerExtraDataStore.get(minecraft.player).canSeeTexture(editablePokemon.getSpecies()));
            DropDownWidget<PaletteProperties> paletteDropDownList = new DropDownWidget<>(PALETTE_DROP_DOWN_LENGTH, ROW_HEIGHT);

            paletteDropDownList.setOptionConverter(ITranslatable::getLocalizedName);
            paletteDropDownList.setOptions(Lists.newArrayList(palettes), editablePokemon.getPalette());
            paletteDropDownList.setOrdered();
            paletteDropDownList.setOnSelected(palette -> editablePokemon.setPalette(palette));
            scrollableListWidget.addWidgets(new StringWidget(Component.translatable("gui.pokemoneditor.palette"), font), paletteDropDownList);
        }

        /**
         * Shows the size with two decimals, for example 1.2345 as 1.23. The responder is set
         * afterwards, so the rounded text is not written back until the user edits the box.
         */
        private void createSizeEditBox(GridLayout.RowHelper rowHelper) {
            EditBox sizeEditBox = new EditBox(font, SIZE_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("Size"));

            sizeEditBox.setValue(String.format("%.2f", editablePokemon.getSize()));
            sizeEditBox.setFilter(s -> s.isBlank() || NumberHelper.DOUBLE_PATTERN.matcher(s).matches());
            sizeEditBox.setResponder((s) -> this.onEditBoxChangedUpdatePokemonSize(sizeEditBox));

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, sizeEditBox, Component.translatable("gui.pokemoneditor.size")),
                    SIZE_EDIT_BOX_ROW, SIZE_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Lists every registered Poké Ball with the current one selected. The message "Poké Ball"
         * is what renderPokeBallSprite searches for.
         */
        private void createPokeBallDropDown(ScrollableListWidget scrollableListWidget) {
            DropDownWidget<PokeBall> pokeBallDropDownList = new DropDownWidget<>(POKE_BALL_DROP_DOWN_LENGTH, ROW_HEIGHT);

            pokeBallDropDownList.setOptionConverter(ITranslatable::getLocalizedName);
            pokeBallDropDownList.setOptions(Lists.newArrayList(PokeBallRegistry.getAll()), editablePokemon.getBall());
            pokeBallDropDownList.setOnSelected(pokeBall -> {
                editablePokemon.setBall(pokeBall);
            });
            pokeBallDropDownList.setMessage(Component.literal("Poké Ball"));
            scrollableListWidget.addWidgets(new StringWidget(Component.translatable("gui.pokemoneditor.poke_ball"), font), pokeBallDropDownList);
        }

        /**
         * Same nine strain choices as the cycle button. A Pokémon without Pokérus starts on a new
         * uninfected entry; a choice is stored directly without a rebuild.
         */
        private void createPokerusStrainDropDown(ScrollableListWidget scrollableListWidget) {
            Pokerus aCured = new Pokerus(PokerusStrain.A);
            aCured.setCured();

            Pokerus bCured = new Pokerus(PokerusStrain.B);
            bCured.setCured();

            Pokerus cCured = new Pokerus(PokerusStrain.C);
            cCured.setCured();

            Pokerus dCured = new Pokerus(PokerusStrain.D);
            dCured.setCured();

            ArrayList<Pokerus> pokerusArray = Lists.newArrayList(
                    new Pokerus(PokerusStrain.UNINFECTED), new Pokerus(PokerusStrain.A), aCured,
                    new Pokerus(PokerusStrain.B), bCured, new Pokerus(PokerusStrain.C), cCured,
                    new Pokerus(PokerusStrain.D), dCured);

            Pokerus pokerusToEdit = editablePokemon.getPokerus();

            DropDownWidget<Pokerus> pokerusDropDownList
                    = new DropDownWidget<>(PokemonEditorIndividualScreen.SummaryTab.POKERUS_STRAIN_DROP_DOWN_LENGTH, ROW_HEIGHT);

            pokerusDropDownList.setOptionConverter(Pokerus::getNameOfStrainWithInfectedToString);
            pokerusDropDownList.setOptions(pokerusArray, pokerusToEdit != null ? pokerusToEdit : new Pokerus(PokerusStrain.UNINFECTED));
            pokerusDropDownList.setOnSelected(pokerus -> {
                editablePokemon.setPokerus(pokerus);
            });
            pokerusDropDownList.setMessage(Component.literal("Pokérus Strain"));
            pokerusDropDownList.setTooltip(Tooltip.create(Component.translatable("Different strains correspond to the duration of time the Pokérus has a chance to infect other Pokémon.")
                    .append(Component.literal("Strain A: 1 Day"))
                    .append(Component.literal("Strain B: 2 Days"))
                    .append(Component.literal("Strain C: 3 Days"))
                    .append(Component.literal("Strain D: 4 Days"))));
            pokerusDropDownList.setTooltipDelay(Duration.ofMillis(1000));

            scrollableListWidget.addWidgets(new StringWidget(Component.translatable("gui.pokemoneditor.pokerus_strain"), font), pokerusDropDownList);
        }

        // Currently unused.
        private void createRandomizePokemonButton(GridLayout.RowHelper rowHelper) {
            Button randomizePokemonButton = Button.builder(Component.literal("Randomize Pokemon"),
                            button -> {
                            })
                    .size(RANDOMIZE_POKEMON_BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, randomizePokemonButton, Component.translatable("")),
                    RANDOMIZE_POKEMON_ROW, RANDOMIZE_POKEMON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
        }
    }

    /**
     * Grid of five columns: held item, HP slider and box, Dynamax level, Gigantamax factor and
     * status on the left, the four moves and the ability in column 2, current PP in column 3 and
     * max PP in column 4.
     */
    class BattleTab extends GridLayoutTab {
        private static final Component TITLE = Component.translatable("gui.pokemoneditor.battle");
        private static final int NUMBER_OF_COLUMNS = 5;
        private static final int ROW_HEIGHT = 20;

        private static final int MOVE_EDIT_BOX_LENGTH = 100;
        private static final int HELD_ITEM_EDIT_BOX_LENGTH = 130;
        private static final int ABILITY_DROP_DOWN_LENGTH = 100;
        private static final int DYNAMAX_LEVEL_SLIDER_LENGTH = 130;
        private static final int PERCENT_HP_SLIDER_LENGTH = 61;
        private static final int CURRENT_HP_EDIT_BOX_LENGTH = PERCENT_HP_SLIDER_LENGTH;
        private static final int GIGANTAMAX_FACTOR_CYCLE_BUTTON_LENGTH = 130;
        private static final int CURRENT_PP_EDIT_BOX_LENGTH = 32;
        private static final int MAX_PP_SLIDER_LENGTH = 40;
        private static final int STATUS_TYPE_CYCLE_BUTTON_LENGTH = 110;

        private static final int MOVES_EDIT_BOX_COLUMN = 2;
        private static final int HELD_ITEM_EDIT_BOX_COLUMN = 0;
        private static final int PERCENT_HP_SLIDER_COLUMN = 0;
        private static final int CURRENT_HP_EDIT_BOX_COLUMN = 1;
        private static final int DYNAMAX_LEVEL_SLIDER_COLUMN = 0;
        private static final int GMAX_FACTOR_BUTTON_COLUMN = 0;
        private static final int STATUS_TYPE_CYCLE_BUTTON_COLUMN = 0;
        private static final int STATUS_TYPE_DROP_DOWN_COLUMN = 0;
        private static final int ABILITY_DROP_DOWN_COLUMN = 2;
        private static final int CURRENT_PP_EDIT_BOX_COLUMN = 3;
        private static final int MAX_PP_CYCLE_BUTTON_COLUMN = 4;

        private static final int MOVES_FIRST_EDIT_BOX_ROW = 0;
        private static final int HELD_ITEM_EDIT_BOX_ROW = 0;
        private static final int STATUS_TYPE_CYCLE_BUTTON_ROW = 2;
        private static final int STATUS_TYPE_DROP_DOWN_ROW = 4;
        private static final int CURRENT_HP_SLIDER_ROW = 1;
        private static final int DYNAMAX_LEVEL_SLIDER_ROW = 2;
        private static final int GMAX_FACTOR_BUTTON_ROW = 3;
        private static final int ABILITY_DROP_DOWN_ROW = 4;
        private static final int CURRENT_PP_FIRST_EDIT_BOX_ROW = 0;
        private static final int MAX_PP_FIRST_CYCLE_BUTTON_ROW = 0;

        private static final int OCCUPIES_TWO_COLUMNS = 2;
        private static final int MINIMUM_DYNAMAX_LEVEL = 0;
        private static final int MAXIMUM_DYNAMAX_LEVEL = 10;

        /**
         * Kept as fields because the slider and the edit box update each other.
         */
        private SliderWidget healthPercentSlider;
        private EditBox currentHealthEditBox;

        /**
         * One row per move slot, with captions only on the first row; the other widgets follow at
         * fixed rows.
         */
        BattleTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = this.layout.rowSpacing(8).columnSpacing(8).createRowHelper(NUMBER_OF_COLUMNS);

            for (int moveNumber = 0; moveNumber < 4; moveNumber++) {
                this.createMoveEditBox(rowHelper, moveNumber == 0, moveNumber);
                this.createCurrentPPEditBox(rowHelper, moveNumber == 0, moveNumber);
                this.createMaxPPSlider(rowHelper, moveNumber == 0, moveNumber);
            }
            this.createHeldItemEditBox(rowHelper);
            this.createHealthPercentSlider(rowHelper);
            this.createCurrentHealthEditBox(rowHelper);
            this.createDynamaxLevelSlider(rowHelper);
            this.createGigantamaxFactorCycleButton(rowHelper, false);
            this.createStatusConditionDropDown(rowHelper, true);
            this.createAbilityEditBox(rowHelper);
        }

        @Override
        public void doLayout(ScreenRectangle rectangle) {
            super.doLayout(rectangle);
            if (!PokemonEditorIndividualScreen.this.locked) {
                reArrangeTabs();
            }
        }

        /**
         * Builds the text field for one move slot; an empty slot shows empty text and gets no
         * tooltip.
         */
        private void createMoveEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int moveNumber) {
            Pokemon thisPokemon = editablePokemon;
            Attack attack = thisPokemon.getMoveset().get(moveNumber);
            ImmutableAttack immutableAttack = attack != null ? attack.getMove() : null;

            TabCompleteTranslateableTextField<ImmutableAttack> moveTextField
                    = new TabCompleteTranslateableTextField<ImmutableAttack>(-1, font, 0, 0, MOVE_EDIT_BOX_LENGTH, ROW_HEIGHT, thisPokemon)
                    .setCompletions(new HashSet<>(AttackRegistry.getAllAttacks()));
            moveTextField.setValue(immutableAttack != null ? immutableAttack.getLocalizedName() : "");
            moveTextField.setShowDropDown(true);

            if (immutableAttack != null) {
                this.setMoveEditBoxTextColor(moveTextField, immutableAttack);
            }

            this.setMoveEditBoxResponder(moveTextField, thisPokemon, moveNumber, immutableAttack);

            // Read again after the responder is attached; only a filled slot gets a description
            // tooltip, and a null tooltip later marks invalid text.
            Attack newAttack = thisPokemon.getMoveset().get(moveNumber);
            if (newAttack != null) {
                moveTextField.setTooltip(Tooltip.create(Component.translatable(newAttack.getMove().getDescriptionKey())));
                moveTextField.setTooltipDelay(Duration.ofMillis(500));
            }

            int row = MOVES_FIRST_EDIT_BOX_ROW + moveNumber;
            if (addLabel) {
                rowHelper.getGrid().addChild(
                        CommonLayouts.labeledElement(font, moveTextField, Component.translatable("gui.pokemoneditor.moves")),
                        row,
                        MOVES_EDIT_BOX_COLUMN, 1, 1,
                        rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(moveTextField,
                        row,
                        MOVES_EDIT_BOX_COLUMN, 1, 1,
                        rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * Blank text empties the slot without a rebuild. A known move is written into the slot and
         * the screen rebuilt when it differs from the move the tab was built with, or when the
         * tooltip is null after invalid text; unknown text only clears the tooltip.
         */
        private void setMoveEditBoxResponder(TabCompleteTranslateableTextField<ImmutableAttack> moveTextField,
                                             Pokemon thisPokemon, int moveNumber, ImmutableAttack immutableAttack) {
            moveTextField.setResponder((newMove) -> {
                if (newMove.isBlank() && thisPokemon.getMoveset().get(moveNumber) != null) {
                    thisPokemon.getMoveset().set(moveNumber, null);
                }

                Optional<ImmutableAttack> optionalImmutableAttack = AttackRegistry.getAttackBase(newMove);
                if (optionalImmutableAttack.isPresent()) {
                    if (!optionalImmutableAttack.get().isAttack(immutableAttack) || moveTextField.getTooltip() == null) {
                        thisPokemon.getMoveset().set(moveNumber, optionalImmutableAttack.get().ofMutable());
                        init();
                        setMoveEditBoxTextColor(moveTextField, optionalImmutableAttack.get());
                    }
                } else {
                    moveTextField.setTooltip(null);
                }
            });
        }

        /**
         * The move's type colour in colour mode, white otherwise.
         */
        private void setMoveEditBoxTextColor(EditBox moveEditBox, ImmutableAttack immutableAttack) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                moveEditBox.setTextColor(immutableAttack.getAttackType().value().color().getRGB());
            } else {
                moveEditBox.setTextColor(Color.WHITE.getRGB());
            }
        }

        /**
         * Completion covers the registry ids of every registered held item; the shown value is the
         * held item's id, or empty when nothing is held. The message "Item" is what
         * renderHeldItemSprite searches for.
         */
        private void createHeldItemEditBox(GridLayout.RowHelper rowHelper) {
            Pokemon thisPokemon = editablePokemon;
            TabCompleteTextField heldItemTextField = (TabCompleteTextField)new TabCompleteTextField(-1, font, 0, 0, HELD_ITEM_EDIT_BOX_LENGTH, ROW_HEIGHT, thisPokemon)
                    .setCompletions(ItemRegistration.getAllItems()
                            .stream()
                            .filter(item -> item instanceof HeldItem)
                            .map(BuiltInRegistries.ITEM::getKey)
                            .filter(Objects::nonNull)
                            .map(ResourceLocation::toString)
                            .collect(Collectors.toSet()));
            heldItemTextField.setShowDropDown(true);
            heldItemTextField.setHint(
                    Component.translatable(BuiltInRegistries.ITEM.getKey(ItemRegistration.YACHE_BERRY.value().asItem()).toString())
                            .withStyle(ChatFormatting.DARK_GRAY));

            Item heldItem = thisPokemon.getHeldItem().getItem();
            String heldItemName = heldItem != Items.AIR
                    ? BuiltInRegistries.ITEM.getKey(heldItem).toString()
                    : "";
            heldItemTextField.setValue(heldItemName);
            heldItemTextField.setResponder(heldItemText -> updateHeldItem(heldItemTextField, thisPokemon, heldItemText));
            heldItemTextField.setMessage(Component.literal("Item"));

            if (thisPokemon.getHeldItem().getItem() instanceof PixelmonItem newHeldItem) {
                heldItemTextField.setTooltip(Tooltip.create(Component.translatable(newHeldItem.getTooltipText())));
                heldItemTextField.setTooltipDelay(Duration.ofMillis(500));
            }

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, heldItemTextField, Component.translatable("gui.pokemoneditor.held_item")),
                    HELD_ITEM_EDIT_BOX_ROW, HELD_ITEM_EDIT_BOX_COLUMN, 1, OCCUPIES_TWO_COLUMNS,
                    rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Reads the text as a registry id first. For a non-held-item result, English clients treat
         * it as no item; other languages also try a case-insensitive match on each held item's
         * displayed name and store a match directly without a rebuild.
         */
        private void updateHeldItem(TabCompleteTextField heldItemTextField, Pokemon thisPokemon, String heldItemText) {
            try {
                Item newItem = BuiltInRegistries.ITEM.get(ResourceLocationHelper.of(heldItemText));
                ItemStack newHeldItem = null;
                if (newItem instanceof HeldItem) {
                    newHeldItem = new ItemStack(newItem);
                } else {
                    if ("en_us".equals(Minecraft.getInstance().getLanguageManager().getSelected())) {
                        newHeldItem = ItemStack.EMPTY;
                        heldItemTextField.setTooltip(null);
                    } else {
                        // Other languages can also match a held item by its displayed name.
                        String searchText = heldItemText;
                        for (Item item : ItemRegistration.getAllItems()) {
                            if (item instanceof HeldItem && new ItemStack(item).getHoverName().getString().equalsIgnoreCase(searchText)) {
                                thisPokemon.setHeldItem(new ItemStack(item));
                                return;
                            }
                        }
                        newHeldItem = ItemStack.EMPTY;
                        heldItemTextField.setTooltip(null);
                    }
                }
                // Applies the change and rebuilds either when something is held and the text was
                // cleared, or when a real held item was found that differs from the current one or
                // follows invalid text. Example: clearing the box of a Pokémon holding an item
                // stores the empty stack.
                if ((!thisPokemon.getHeldItem().is(Items.AIR) && heldItemText.isEmpty())
                        || ((!thisPokemon.getHeldItem().is(newItem) || heldItemTextField.getTooltip() == null) && !newHeldItem.is(Items.AIR))) {
                    thisPokemon.setHeldItem(newHeldItem);
                    init();
                }
            } catch (Exception e) {
                Pixelmon.LOGGER.warn("Failed to update held item!");
                e.printStackTrace();
            }
        }

        /**
         * Percent slider from 0 to 100 starting at the current health percentage. A change works
         * out the HP, for example 50% of 80 max HP is 40, and writes it into the HP box, whose
         * responder stores it.
         */
        private void createHealthPercentSlider(GridLayout.RowHelper rowHelper) {
            healthPercentSlider = new SliderWidget(0, 0,
                    PERCENT_HP_SLIDER_LENGTH, ROW_HEIGHT,
                    Component.empty(), Component.translatable("gui.pokemoneditor.percent_hp"), 0.0, 100.0,
                    editablePokemon.getHealthPercentage(), 0.0, 1, true);
            healthPercentSlider.setOnSelected((hpPercent) -> {
                // Stops the exchange between slider and edit box once the percentage already
                // matches the stored health.
                if (hpPercent.floatValue() == editablePokemon.getHealthPercentage()) return;

                float currentHP = (float)((hpPercent / 100.0) * editablePokemon.getMaxHealth());
                setHealthPercentSliderTextColor(currentHP);
                currentHealthEditBox.setValue(String.valueOf(Math.round(currentHP)));
            });
            setHealthPercentSliderTextColor(editablePokemon.getHealth());

            rowHelper.getGrid().addChild(healthPercentSlider,
                    CURRENT_HP_SLIDER_ROW, PERCENT_HP_SLIDER_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft().alignVerticallyMiddle());
        }

        /**
         * In colour mode, colours the slider text by the health colour for the given HP against
         * max HP; otherwise white.
         */
        private void setHealthPercentSliderTextColor(double hp) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                healthPercentSlider.setFGColor(PixelmonClientData.getHealthColor(hp, editablePokemon.getMaxHealth()).getRGB());
            } else {
                healthPercentSlider.setFGColor(Color.WHITE.getRGB());
            }
        }

        /**
         * Digits-only HP box; blank text counts as 0. A new value is stored, recoloured and turned
         * into a percentage for the slider, for example 30 of 120 max HP gives 25.0.
         */
        private void createCurrentHealthEditBox(GridLayout.RowHelper rowHelper) {
            int currentHealth = editablePokemon.getHealth();

            currentHealthEditBox = new EditBox(font, CURRENT_HP_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("Current HP"));
            currentHealthEditBox.setValue("" + currentHealth);
            currentHealthEditBox.setFilter(newHPText -> newHPText.isBlank() || newHPText.matches("^[0-9]+$"));
            currentHealthEditBox.setResponder(newHPText -> {
                if (newHPText.isBlank()) {
                    newHPText = "0";
                }

                int newHP = NumberHelper.parseInt(newHPText).getAsInt();

                // Unchanged values are skipped, which also ends the loop when the slider writes
                // back the same HP.
                if (newHP == editablePokemon.getHealth()) return;

                editablePokemon.setHealth(newHP);
                setCurrentHPEditBoxTextColor(newHP);

                float percentHealth = ((newHP * 100.0f) / editablePokemon.getMaxHealth());
                healthPercentSlider.setValue(percentHealth);
            });
            setCurrentHPEditBoxTextColor(currentHealth);

            rowHelper.getGrid().addChild(currentHealthEditBox,
                    CURRENT_HP_SLIDER_ROW, CURRENT_HP_EDIT_BOX_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft().alignVerticallyMiddle());
        }

        /**
         * Same health colour rule as the slider, applied to the box's text.
         */
        private void setCurrentHPEditBoxTextColor(double hp) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                currentHealthEditBox.setTextColor(PixelmonClientData.getHealthColor(hp, editablePokemon.getMaxHealth()).getRGB());
            } else {
                currentHealthEditBox.setTextColor(Color.WHITE.getRGB());
            }
        }

        /**
         * Slider from 0 to 10; every change stores the level and recolours the text.
         */
        private void createDynamaxLevelSlider(GridLayout.RowHelper rowHelper) {
            int dynamaxLevel = editablePokemon.getDynamaxLevel();
            SliderWidget dynamaxLevelSlider = new SliderWidget(0, 0,
                    DYNAMAX_LEVEL_SLIDER_LENGTH, ROW_HEIGHT,
                    Component.translatable("gui.pokemoneditor.dynamax_level").append(Component.literal(": ")),
                    Component.empty(), 0, MAXIMUM_DYNAMAX_LEVEL, dynamaxLevel, true);
            dynamaxLevelSlider.setOnSelected(((lvl) -> {
                editablePokemon.setDynamaxLevel(lvl.intValue());
                setDynamaxLevelSliderTextColor(dynamaxLevelSlider, lvl.intValue());
            }));
            setDynamaxLevelSliderTextColor(dynamaxLevelSlider, dynamaxLevel);

            rowHelper.getGrid().addChild(dynamaxLevelSlider,
                    DYNAMAX_LEVEL_SLIDER_ROW, DYNAMAX_LEVEL_SLIDER_COLUMN, 1, OCCUPIES_TWO_COLUMNS,
                    rowHelper.newCellSettings().alignHorizontallyLeft().alignVerticallyMiddle());
        }

        /**
         * Level n uses entry n - 1 of the Dynamax colours, so level 3 uses index 2; level 0 always
         * stays white.
         */
        private void setDynamaxLevelSliderTextColor(SliderWidget dynamaxLevelSlider, int dynamaxLevel) {
            if ((extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) && dynamaxLevel > 0) {
                dynamaxLevelSlider.setFGColor(PokeCheckerScreen.DYNAMAX_LEVELS[dynamaxLevel - 1].getRGB());
            } else {
                dynamaxLevelSlider.setFGColor(Color.WHITE.getRGB());
            }
        }

        /**
         * On/off button with a caption; disabled when the form cannot have the factor, though it
         * still shows the stored value.
         */
        private void createGigantamaxFactorCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel) {
            CycleButton<Boolean> gigantamaxFactorCycleButton = CycleButton.<Boolean>onOffBuilder()
                    .withInitialValue(editablePokemon.hasGigantamaxFactor())
                    .create(0, 0, GIGANTAMAX_FACTOR_CYCLE_BUTTON_LENGTH, ROW_HEIGHT,
                            Component.translatable("gui.pokemoneditor.gigantamax_factor"),
                            (cycleButton, gigantamaxFactor) -> {
                                editablePokemon.setGigantamaxFactor(gigantamaxFactor);
                                cycleButton.setValue(gigantamaxFactor);
                            });

            if (!editablePokemon.getForm().getGigantamax().canHaveFactor()) {
                gigantamaxFactorCycleButton.active = false;
            }

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, gigantamaxFactorCycleButton, Component.translatable("gui.pokemoneditor.gigantamax_factor")),
                        GMAX_FACTOR_BUTTON_ROW, GMAX_FACTOR_BUTTON_COLUMN, 1, OCCUPIES_TWO_COLUMNS, rowHelper.newCellSettings().alignHorizontallyLeft().alignVerticallyMiddle());
            } else {
                rowHelper.getGrid().addChild(gigantamaxFactorCycleButton,
                        GMAX_FACTOR_BUTTON_ROW, GMAX_FACTOR_BUTTON_COLUMN, 1, OCCUPIES_TWO_COLUMNS, rowHelper.newCellSettings().alignHorizontallyLeft().alignVerticallyMiddle());
            }
        }

        /**
         * Drop-down over the form's own abilities; choosing one rebuilds, and the tooltip uses the
         * key "ability.<name>.description" of the selected ability.
         */
        private void createAbilityDropDown(GridLayout.RowHelper rowHelper) {
            DropDownWidget<Ability> abilityDropDownList = new DropDownWidget<>(ABILITY_DROP_DOWN_LENGTH, ROW_HEIGHT);

            abilityDropDownList.setOptionConverter(ITranslatable::getLocalizedName);
            abilityDropDownList.setOptions(Lists.newArrayList(editablePokemon.getForm().getAbilities().getAll()), editablePokemon.getAbility());
            abilityDropDownList.setOrdered();
            abilityDropDownList.setOnSelected(ability -> {
                editablePokemon.setAbility(ability);
                init();
            });
            abilityDropDownList.setTooltip(Tooltip.create(Component.translatable("ability." + abilityDropDownList.getSelected().getName() + ".description")));
            abilityDropDownList.setTooltipDelay(Duration.ofMillis(500));
            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, abilityDropDownList, Component.translatable("gui.pokemoneditor.ability")),
                    ABILITY_DROP_DOWN_ROW, ABILITY_DROP_DOWN_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Text field with completion over every registered ability, not only the form's; the
         * tooltip is built only when the field resolves to an ability.
         */
        private void createAbilityEditBox(GridLayout.RowHelper rowHelper) {
            var abilityTextField = new TabCompleteTranslateableTextField<Ability>(-1, font, 0, 0, ABILITY_DROP_DOWN_LENGTH, ROW_HEIGHT, editablePokemon)
                    .setCompletions(AbilityRegistry.getAllAbilities());

            if (editablePokemon != null) {
                abilityTextField.setValue(editablePokemon.getAbility());
            }

            abilityTextField.setResponder(ability -> this.abilityEditBoxResponder(abilityTextField, ability));

            Ability translatableValue = abilityTextField.getTranslatableValue();
            if (translatableValue != null) {
                abilityTextField.setTooltip(Tooltip.create(Component.translatable("ability." + translatableValue.getName() + ".description")));
            }

            abilityTextField.setTooltipDelay(Duration.ofMillis(500));

            abilityTextField.setMessage(Component.literal("Ability"));
            abilityTextField.setShowDropDown(true);

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, abilityTextField, Component.translatable("gui.pokemoneditor.ability")),
                    ABILITY_DROP_DOWN_ROW, ABILITY_DROP_DOWN_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * A known ability is stored and the screen rebuilt when it is not the same object as the
         * current one, or when the tooltip is null after invalid text; unknown text only clears
         * the tooltip.
         */
        private void abilityEditBoxResponder(TabCompleteTranslateableTextField<Ability> abilityTextField, String ability) {
            Optional<Ability> optionalAbility = AbilityRegistry.getAbility(ability);

            if (optionalAbility.isPresent()) {
                if (optionalAbility.get() != editablePokemon.getAbility() || abilityTextField.getTooltip() == null) {
                    editablePokemon.setAbility(optionalAbility);
                    init();
                }
            } else {
                abilityTextField.setTooltip(null);
            }
        }

        /**
         * Current PP for one slot; empty slots show empty text and ignore input, and blank text
         * stores 0.
         */
        private void createCurrentPPEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int moveNumber) {
            Attack attack = editablePokemon.getMoveset().get(moveNumber);

            EditBox levelEditBox = new EditBox(font, CURRENT_PP_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("PP"));
            levelEditBox.setValue(attack != null ? "" + attack.getPP() : "");
            levelEditBox.setFilter(ppText -> ppText.isBlank() || ppText.matches("^[0-9]+$"));
            levelEditBox.setResponder(newNumber -> {
                if (editablePokemon.getMoveset().get(moveNumber) != null) {
                    editablePokemon.getMoveset().get(moveNumber).setPP(NumberHelper.parseInt(newNumber).orElse(0));
                }
            });

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, levelEditBox, Component.translatable("gui.pokemoneditor.pp")),
                        CURRENT_PP_FIRST_EDIT_BOX_ROW + moveNumber, CURRENT_PP_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(levelEditBox,
                        CURRENT_PP_FIRST_EDIT_BOX_ROW + moveNumber, CURRENT_PP_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * Max PP slider from the move's base PP to its maximum in steps of a third of the range,
         * rounded down. Example: base 10, max 16 gives steps of 2; choosing 14 sets PP level (14 -
         * 10) / 2 = 2.
         */
        private void createMaxPPSlider(GridLayout.RowHelper rowHelper, boolean addLabel, int moveNumber) {
            Attack attack = editablePokemon.getMoveset().get(moveNumber);
            ImmutableAttack immutableAttack = attack != null ? attack.getMove() : null;

            SliderWidget maxPPCycleButton;
            int ppBaseToPPMaxRange = 0;

            if (immutableAttack == null) {
                maxPPCycleButton = new SliderWidget(0, 0,
                        MAX_PP_SLIDER_LENGTH, ROW_HEIGHT,
                        Component.empty(), Component.empty(), 0, 0, 0, 0, 0, false);
            } else {
                ppBaseToPPMaxRange = immutableAttack.getPPMax() - immutableAttack.getPPBase();
                int ppStepSize = (int)(ppBaseToPPMaxRange / 3.0f);

                maxPPCycleButton = new SliderWidget(0, 0,
                        MAX_PP_SLIDER_LENGTH, ROW_HEIGHT,
                        Component.empty(), Component.empty(), immutableAttack.getPPBase(), immutableAttack.getPPMax(), attack.getMaxPP(), ppStepSize, 0, true);
                maxPPCycleButton.setOnSelected((newMaxPP) -> attack.setPPLevel((newMaxPP.intValue() - immutableAttack.getPPBase()) / ppStepSize));
            }

            // Disabled for empty slots and for moves whose base and maximum PP are equal.
            if (ppBaseToPPMaxRange <= 0) {
                maxPPCycleButton.active = false;
            }

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, maxPPCycleButton, Component.translatable("gui.pokemoneditor.max_pp")),
                        MAX_PP_FIRST_CYCLE_BUTTON_ROW + moveNumber, MAX_PP_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(maxPPCycleButton,
                        MAX_PP_FIRST_CYCLE_BUTTON_ROW + moveNumber, MAX_PP_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * Offers None first, then every primary status; the chosen type's ordinal picks the effect
         * instance stored on the Pokémon.
         */
        private void createStatusConditionCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel) {
            List<StatusType> statusTypeList = new ArrayList<>();

            statusTypeList.add(StatusType.None);
            for (StatusType statusType : StatusType.values()) {
                if (statusType.isPrimaryStatus()) {
                    statusTypeList.add(statusType);
                }
            }

            CycleButton<StatusType> statusTypeCycleButton = CycleButton.<StatusType>builder(ITranslatable::getTranslatedName)
                    .withValues(statusTypeList)
                    .withInitialValue(editablePokemon.getStatus().type)
                    .create(0, 0, STATUS_TYPE_CYCLE_BUTTON_LENGTH, ROW_HEIGHT,
                            Component.literal("Status"),
                            (cycleButton, statusType) -> {
                                editablePokemon.setStatus(StatusType.getEffectInstance(statusType.ordinal()));
                                cycleButton.setValue(statusType);
                                setStatusCycleButtonTextColor(cycleButton, statusType);
                            });
            setStatusCycleButtonTextColor(statusTypeCycleButton, editablePokemon.getStatus().type);

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, statusTypeCycleButton, Component.translatable("gui.pokemoneditor.status")),
                        STATUS_TYPE_CYCLE_BUTTON_ROW, STATUS_TYPE_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(statusTypeCycleButton,
                        STATUS_TYPE_CYCLE_BUTTON_ROW, STATUS_TYPE_CYCLE_BUTTON_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * The status colour in colour mode, white otherwise.
         */
        private void setStatusCycleButtonTextColor(CycleButton<StatusType> statusTypeCycleButton, StatusType statusType) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                statusTypeCycleButton.setFGColor(StatusType.getColor(statusType));
            } else {
                statusTypeCycleButton.setFGColor(Color.WHITE.getRGB());
            }
        }

        /**
         * Same choices as the cycle button in a drop-down showing three options at a time; a
         * choice stores the status, recolours it and rebuilds.
         */
        private void createStatusConditionDropDown(GridLayout.RowHelper rowHelper, boolean addLabel) {
            List<StatusType> statusTypeList = new ArrayList<>();

            statusTypeList.add(StatusType.None);
            for (StatusType statusType : StatusType.values()) {
                if (statusType.isPrimaryStatus()) {
                    statusTypeList.add(statusType);
                }
            }

            DropDownWidget<StatusType> statusTypeDropDown = new DropDownWidget<>(STATUS_TYPE_CYCLE_BUTTON_LENGTH, ROW_HEIGHT);

            statusTypeDropDown.setOptionConverter(ITranslatable::getLocalizedName);
            statusTypeDropDown.setOptions(statusTypeList, editablePokemon.getStatus().type);
            statusTypeDropDown.setOrdered();
            statusTypeDropDown.setOnSelected(statusType -> {
                editablePokemon.setStatus(StatusType.getEffectInstance(statusType.ordinal()));
                setStatusDropDownTextColor(statusTypeDropDown, statusType);
                init();
            });
            statusTypeDropDown.setMaxVisibleOptions(3);
            setStatusDropDownTextColor(statusTypeDropDown, editablePokemon.getStatus().type);

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, statusTypeDropDown, Component.translatable("Status")),
                        STATUS_TYPE_DROP_DOWN_ROW, STATUS_TYPE_DROP_DOWN_COLUMN, 1, OCCUPIES_TWO_COLUMNS, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(statusTypeDropDown,
                        STATUS_TYPE_DROP_DOWN_ROW, STATUS_TYPE_DROP_DOWN_COLUMN, 1, OCCUPIES_TWO_COLUMNS, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * Drop-down version of the status colour rule.
         */
        private void setStatusDropDownTextColor(DropDownWidget<StatusType> statusTypeDropDown, StatusType statusType) {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                statusTypeDropDown.setFGColor(StatusType.getColor(statusType));
            } else {
                statusTypeDropDown.setFGColor(Color.WHITE.getRGB());
            }
        }
    }

    /**
     * Grid of seven columns: natures and friendship in column 0, then per stat its name, EV, IV,
     * hyper-trained toggle and calculated value in columns 1 to 5, and the EV/IV buttons and
     * hidden power label in column 6.
     */
    class StatsTab extends GridLayoutTab {
        private static final Component TITLE = Component.translatable("gui.pokemoneditor.stats");
        private static final int NUMBER_OF_COLUMNS = 7;
        private static final int ROW_HEIGHT = 20;
        private static final int ROW_SPACING = 8;

        private static final int NATURE_DROP_DOWN_LENGTH = 70;
        private static final int SCROLLABLE_WIDGET_LENGTH = 82;
        private static final int EXTRA_STATS_EDIT_BOX_LENGTH = 90;
        private static final int FRIENDSHIP_EDIT_BOX_LENGTH = EXTRA_STATS_EDIT_BOX_LENGTH;
        private static final int EV_IV_EDIT_BOX_LENGTH = 32;
        private static final int HYPER_TRAINED_BUTTON_LENGTH = EV_IV_EDIT_BOX_LENGTH;
        private static final int EV_IV_BUTTON_LENGTH = 70;

        private static final int NATURE_FRIENDSHIP_DROP_DOWN_COLUMN = 0;
        private static final int EXTRA_STATS_EDIT_BOX_COLUMN = 0;
        private static final int EV_IV_STAT_TEXT_COLUMN = 1;
        private static final int EV_EDIT_BOX_COLUMN = 2;
        private static final int IV_EDIT_BOX_COLUMN = 3;
        private static final int HYPER_TRAINED_COLUMN = 4;
        private static final int CALCULATED_STAT_EDIT_BOX_COLUMN = 5;
        private static final int EV_IV_BUTTON_COLUMN = 6;

        private static final int FRIENDSHIP_DROP_DOWN_ROW = 1;
        private static final int NATURE_DROP_DOWN_ROW = 2;
        private static final int EXTRA_STATS_EDIT_BOX_ROW = 5;
        private static final int EV_IV_STATS_TITLE_ROW = 0;
        private static final int RESET_EVS_BUTTON_ROW = 1;
        private static final int MIN_IVS_BUTTON_ROW = 2;
        private static final int MAX_IVS_BUTTON_ROW = 3;
        private static final int RANDOM_IVS_BUTTON_ROW = 4;
        private static final int HIDDEN_POWER_TEXT_ROW = 5;

        private static final int AMOUNT_OF_ROWS_DROP_DOWN_OCCUPIES = 10;
        private static final int AMOUNT_OF_ROWS_DROP_DOWN_OCCUPIES_NO_EXTRA_STATS = 3;

        /**
         * Index i sits on grid row i + 1 and is also used as the index into the EV and IV arrays
         * when a rejected value is restored, so this order must match those arrays.
         */
        private static final BattleStatsType[] stats = new BattleStatsType[]{BattleStatsType.HP, BattleStatsType.ATTACK,
                BattleStatsType.DEFENSE, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE, BattleStatsType.SPEED};

        /**
         * The hidden power type is computed last from the current IVs, so every rebuild of this
         * tab refreshes it.
         */
        StatsTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = this.layout.rowSpacing(ROW_SPACING).columnSpacing(ROW_SPACING).createRowHelper(NUMBER_OF_COLUMNS);

            this.createScrollableListWidgetForNatureDropDowns(rowHelper);
            this.createFriendshipSlider(rowHelper);

            this.createExtraStatsEditBox(rowHelper);
            this.createEffortValueStringWidget(rowHelper);
            this.createIndividualValueStringWidget(rowHelper);
            this.createHyperTrainedImageWidget(rowHelper);
            this.createCalculatedStatStringWidget(rowHelper);

            for (int i = 0; i < stats.length; i++) {
                this.createBattleStatsTypeStringWidget(rowHelper, i);
                this.createEffortValueEditBox(rowHelper, false, i);
                this.createIndividualValueEditBox(rowHelper, false, i);
                this.createHyperTrainedCycleButton(rowHelper, false, i);
                this.createCalculatedStatEditBox(rowHelper, false, i);
            }
            this.createResetEVsButton(rowHelper);
            this.createMaxIVsButton(rowHelper);
            this.createMinIVsButton(rowHelper);
            this.createRandomIVsButton(rowHelper);
            this.createHiddenPowerText(rowHelper);

            PokemonEditorIndividualScreen.this.hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
        }

        /**
         * Same layout guard as the other tabs, calling reArrangeTabs only when not locked.
         */
        @Override
        public void doLayout(ScreenRectangle rectangle) {
            super.doLayout(rectangle);
            if (!PokemonEditorIndividualScreen.this.locked) {
                PokemonEditorIndividualScreen.this.reArrangeTabs();
            }
        }

        /**
         * Base nature with every nature listed; opening or closing the list re-runs the layout,
         * and a choice rebuilds so stat labels and calculated stats follow. Its message "Nature"
         * is what the stat overlay searches for.
         */
        private void createNatureDropDown(ScrollableListWidget scrollableListWidget, boolean addLabel) {
            DropDownWidget<Nature> natureDropDownList = new DropDownWidget<>(NATURE_DROP_DOWN_LENGTH, ROW_HEIGHT);

            natureDropDownList.setOptionConverter(ITranslatable::getLocalizedName);
            natureDropDownList.setOptions(Lists.newArrayList(Nature.values()), editablePokemon.getBaseNature());
            natureDropDownList.setOrdered();
            natureDropDownList.setOnDropDownToggle((ignored) -> PokemonEditorIndividualScreen.this.reArrangeTabs());
            natureDropDownList.setOnSelected(nature -> {
                editablePokemon.setNature(nature);
                init();
            });
            natureDropDownList.setMaxVisibleOptions(6);
            natureDropDownList.setMessage(Component.literal("Nature"));

            scrollableListWidget.addWidgets(new StringWidget(Component.translatable("gui.pokemoneditor.nature"), font), natureDropDownList);
        }

        /**
         * Options are the localised nature names plus a localised "none" entry, and the current
         * mint nature, or "none", is preselected; the chosen name goes through
         * Nature.natureFromString before it is stored.
         */
        private void createMintNatureDropDown(ScrollableListWidget scrollableListWidget, boolean addLabel) {
            Nature mintNature = editablePokemon.getMintNature();

            List<String> natureList = new ArrayList<>();

            for (Nature nature : Nature.values()) {
                natureList.add(nature.getLocalizedName());
            }

            natureList.add(Component.translatable("gui.pokemoneditor.none").getString());

            String mintNatureName = mintNature != null ? mintNature.getLocalizedName() : Component.translatable("gui.pokemoneditor.none").getString();

            DropDownWidget<String> mintNatureDropDownList = new DropDownWidget<>(NATURE_DROP_DOWN_LENGTH, ROW_HEIGHT);

            mintNatureDropDownList.setOptions(natureList, mintNatureName);
            mintNatureDropDownList.setOrdered();
            mintNatureDropDownList.setOnDropDownToggle((ignored) -> PokemonEditorIndividualScreen.this.reArrangeTabs());
            mintNatureDropDownList.setOnSelected(nature -> {
                editablePokemon.setMintNature(Nature.natureFromString(nature));
                init();
            });
            mintNatureDropDownList.setMaxVisibleOptions(6);
            mintNatureDropDownList.setMessage(Component.literal("Mint Nature"));

            scrollableListWidget.addWidgets(new StringWidget(Component.translatable("gui.pokemoneditor.mint_nature"), font), mintNatureDropDownList);
        }

        /**
         * The list takes 55% of the screen height, for example 165 on a 300 pixel screen, but only
         * 94 pixels when the Pokémon has extra stats so the extra stats box fits below it.
         */
        private void createScrollableListWidgetForNatureDropDowns(GridLayout.RowHelper rowHelper) {
            int widgetHeight = (int)(Minecraft.getInstance().screen.height * 0.55f);

            if (editablePokemon.getExtraStats() != null) {
                widgetHeight = 94;
            }

            ScrollableListWidget scrollableListWidget = new ScrollableListWidget<>(SCROLLABLE_WIDGET_LENGTH, widgetHeight);

            rowHelper.getGrid().addChild(scrollableListWidget,
                    NATURE_DROP_DOWN_ROW, 0, AMOUNT_OF_ROWS_DROP_DOWN_OCCUPIES,
                    1, rowHelper.newCellSettings().alignHorizontallyLeft());

            this.createNatureDropDown(scrollableListWidget, true);
            this.createMintNatureDropDown(scrollableListWidget, true);
        }

        /**
         * Only added to the grid when the Pokémon has extra stats. The shown value comes from a
         * copy, while the responder writes into the live extra stats, and blank text stores 0.
         */
        private void createExtraStatsEditBox(GridLayout.RowHelper rowHelper) {
            ExtraStats extraStats = null;
            boolean hasExtraStatsValue = false;

            ChatFormatting extraStatsLabelColor = ChatFormatting.WHITE;

            if (editablePokemon.getExtraStats() != null) {
                extraStats = editablePokemon.getExtraStats().copy();
            }

            if (extraStats != null) {
                hasExtraStatsValue = true;
            }

            EditBox extraStatsEditBox = new EditBox(font, EXTRA_STATS_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("Extra Stats"));
            extraStatsEditBox.setValue("" + (hasExtraStatsValue ? extraStats.getValue() : 0));
            extraStatsEditBox.setFilter(statsText -> statsText.isBlank() || statsText.matches("^[0-9]+$"));
            extraStatsEditBox.setResponder(newNumber -> {
                if (editablePokemon.getExtraStats() == null) return;
                editablePokemon.getExtraStats().setValue(NumberHelper.parseInt(newNumber).orElse(0));
            });

            if (!hasExtraStatsValue) {
                return;
            }

            rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, extraStatsEditBox,
                            hasExtraStatsValue ? extraStats.getValueName() : Component.translatable("gui.pokemoneditor.extrastats").withStyle(extraStatsLabelColor)),
                    EXTRA_STATS_EDIT_BOX_ROW, EXTRA_STATS_EDIT_BOX_COLUMN, 2, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft().alignVerticallyBottom());
        }

        /**
         * Digits-only friendship box, validated by onEditBoxChangedUpdateFriendship.
         */
        private void createFriendshipEditBox(GridLayout.RowHelper rowHelper, boolean addLabel) {
            int friendship = editablePokemon.getFriendship();

            EditBox friendshipEditBox = new EditBox(font, FRIENDSHIP_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("Friendship"));
            friendshipEditBox.setValue("" + friendship);
            friendshipEditBox.setFilter(newFriendship -> newFriendship.isBlank() || newFriendship.matches("^[0-9]+$"));
            friendshipEditBox.setResponder(newFriendship -> this.onEditBoxChangedUpdateFriendship(newFriendship, friendshipEditBox));

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, friendshipEditBox, Component.translatable("gui.pokemoneditor.friendship")),
                        FRIENDSHIP_DROP_DOWN_ROW, NATURE_FRIENDSHIP_DROP_DOWN_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(friendshipEditBox,
                        FRIENDSHIP_DROP_DOWN_ROW, NATURE_FRIENDSHIP_DROP_DOWN_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * Slider from 0 to 255 in steps of 1, storing every change.
         */
        private void createFriendshipSlider(GridLayout.RowHelper rowHelper) {
            int currentFriendship = editablePokemon.getFriendship();

            SliderWidget friendshipSlider = new SliderWidget(0, 0,
                    FRIENDSHIP_EDIT_BOX_LENGTH, ROW_HEIGHT,
                    Component.translatable("gui.pokemoneditor.friendship").append(Component.literal(": ")),
                    Component.empty(),
                    0, 255, currentFriendship, 1, 0, true);

            friendshipSlider.setOnSelected((newFriendship) -> {
                editablePokemon.setFriendship(newFriendship.intValue());
            });

            rowHelper.getGrid().addChild(friendshipSlider,
                    FRIENDSHIP_DROP_DOWN_ROW, NATURE_FRIENDSHIP_DROP_DOWN_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Blank text is left alone; values above 255 put the stored friendship back and show red,
         * and the colour returns to white on the next change.
         */
        private void onEditBoxChangedUpdateFriendship(String newFriendship, EditBox friendshipEditBox) {
            friendshipEditBox.setTextColor(Color.WHITE.getRGB());

            if (newFriendship.isBlank()) return;

            int newFriendshipValue = NumberHelper.parseInt(newFriendship).getAsInt();

            if (newFriendshipValue < 0 || newFriendshipValue > 255) {
                friendshipEditBox.setValue(String.valueOf(editablePokemon.getFriendship()));
                // Set after setValue, because setValue runs this responder again and resets the
                // colour to white.
                friendshipEditBox.setTextColor(Color.RED.getRGB());
                return;
            }

            editablePokemon.setFriendship(newFriendshipValue);
        }

        private void createEffortValueStringWidget(GridLayout.RowHelper rowHelper) {
            StringWidget evStringWidget = new StringWidget(Component.translatable("gui.pokemoneditor.evs"), font);

            evStringWidget.setTooltip(Tooltip.create(Component.translatable("gui.pokemoneditor.effort_values")));
            evStringWidget.setTooltipDelay(Duration.ofMillis(500));

            rowHelper.getGrid().addChild(evStringWidget,
                    EV_IV_STATS_TITLE_ROW, EV_EDIT_BOX_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter().alignVerticallyBottom());
        }

        private void createIndividualValueStringWidget(GridLayout.RowHelper rowHelper) {
            StringWidget ivStringWidget = new StringWidget(Component.translatable("gui.pokemoneditor.ivs"), font);

            ivStringWidget.setTooltip(Tooltip.create(Component.translatable("gui.pokemoneditor.individual_values")));
            ivStringWidget.setTooltipDelay(Duration.ofMillis(500));

            rowHelper.getGrid().addChild(ivStringWidget,
                    EV_IV_STATS_TITLE_ROW, IV_EDIT_BOX_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter().alignVerticallyBottom());
        }

        /**
         * A gold bottle cap when every stat is hyper trained, a silver one otherwise; a rebuild is
         * needed to switch it.
         */
        private void createHyperTrainedImageWidget(GridLayout.RowHelper rowHelper) {
            Item bottleCapItem;
            if (editablePokemon.getIVs().isEveryStatHyperTrained()) {
                bottleCapItem = ItemRegistration.GOLD_BOTTLE_CAP.value();
            } else {
                bottleCapItem = ItemRegistration.SILVER_BOTTLE_CAP.value();
            }

            ImageWidget hyperTrainedImageWidget
                    = ImageWidget.texture(16, 16, ResourceLocationHelper.getItemTextureLocation(bottleCapItem), 16, 16);

            hyperTrainedImageWidget.setTooltip(Tooltip.create(Component.translatable("gui.pokemoneditor.hyper_training")));
            hyperTrainedImageWidget.setTooltipDelay(Duration.ofMillis(500));

            rowHelper.getGrid().addChild(hyperTrainedImageWidget,
                    EV_IV_STATS_TITLE_ROW, HYPER_TRAINED_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter().alignVerticallyBottom());
        }

        private void createCalculatedStatStringWidget(GridLayout.RowHelper rowHelper) {
            StringWidget ivStringWidget = new StringWidget(Component.translatable("gui.pokemoneditor.stats"), font);

            ivStringWidget.setTooltip(Tooltip.create(Component.translatable("gui.pokemoneditor.calculated_stats_tooltip")));
            ivStringWidget.setTooltipDelay(Duration.ofMillis(500));

            rowHelper.getGrid().addChild(ivStringWidget,
                    EV_IV_STATS_TITLE_ROW, CALCULATED_STAT_EDIT_BOX_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter().alignVerticallyBottom());
        }

        /**
         * Stat name for one row; in colour mode the nature's raised stat shows red and its lowered
         * stat blue, each with a tooltip. When the nature raises NONE neither branch matches.
         */
        private void createBattleStatsTypeStringWidget(GridLayout.RowHelper rowHelper, int battleStatsTypeIndex) {
            StringWidget statStringWidget = new StringWidget(Component.translatable(stats[battleStatsTypeIndex].getAbbreviatedTranslationKey()), font);

            if (editablePokemon.getNature().getIncreasedStat().equals(stats[battleStatsTypeIndex])) {
                if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                    statStringWidget.setColor(Color.RED.getRGB());
                } else {
                    statStringWidget.setColor(Color.WHITE.getRGB());
                }

                statStringWidget.setTooltip(Tooltip.create(Component.translatable("gui.pokemoneditor.increased_by_10_percent")));
                statStringWidget.setTooltipDelay(Duration.ofMillis(500));
            }

            if (editablePokemon.getNature().getDecreasedStat().equals(stats[battleStatsTypeIndex])) {
                if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                    statStringWidget.setColor(Color.BLUE.getRGB());
                } else {
                    statStringWidget.setColor(Color.WHITE.getRGB());
                }

                statStringWidget.setTooltip(Tooltip.create(Component.translatable("gui.pokemoneditor.decreased_by_10_percent")));
                statStringWidget.setTooltipDelay(Duration.ofMillis(500));
            }

            rowHelper.getGrid().addChild(statStringWidget,
                    battleStatsTypeIndex + 1, EV_IV_STAT_TEXT_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyRight().alignVerticallyMiddle());
        }

        /**
         * Its message "Effort Value" is what the reset button searches for.
         */
        private void createEffortValueEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int battleStatsTypeIndex) {
            BattleStatsType battleStatsType = stats[battleStatsTypeIndex];
            int evStat = editablePokemon.getEVs().getStat(battleStatsType);

            EditBox effortValueEditBox = new EditBox(font, EV_IV_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("Effort Value"));
            effortValueEditBox.setValue("" + evStat);
            effortValueEditBox.setFilter(newEV -> newEV.isBlank() || newEV.matches("^[0-9]+$"));
            effortValueEditBox.setResponder(newEV -> this.onEditBoxChangedUpdateEVs(newEV, effortValueEditBox, battleStatsTypeIndex));

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, effortValueEditBox, Component.translatable("gui.pokemoneditor.evs")),
                        battleStatsTypeIndex + 1, EV_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(effortValueEditBox,
                        battleStatsTypeIndex + 1, EV_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * The EV store decides through canSet whether the value is allowed; a refused value puts
         * the stored one back and turns the text red.
         */
        private void onEditBoxChangedUpdateEVs(String newEV, EditBox effortValueEditBox, int battleStatsTypeIndex) {
            effortValueEditBox.setTextColor(Color.WHITE.getRGB());

            if (newEV.isBlank()) return;

            int number = NumberHelper.parseInt(newEV).getAsInt();

            if (!editablePokemon.getEVs().canSet(stats[battleStatsTypeIndex], number)) {
                effortValueEditBox.setValue(String.valueOf(editablePokemon.getEVs().getArray()[battleStatsTypeIndex]));
                // Red is set after setValue, because setValue runs this responder again and resets
                // the colour to white.
                effortValueEditBox.setTextColor(Color.RED.getRGB());
            } else {
                editablePokemon.getEVs().setStat(stats[battleStatsTypeIndex], number);
            }
        }

        private void createIndividualValueEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int battleStatsTypeIndex) {
            BattleStatsType battleStatsType = stats[battleStatsTypeIndex];
            int ivStat = editablePokemon.getIVs().getStat(battleStatsType);

            EditBox individualValueEditBox = new EditBox(font, EV_IV_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("Individual Value"));
            individualValueEditBox.setValue("" + ivStat);
            individualValueEditBox.setFilter(newIV -> newIV.isBlank() || newIV.matches("^[0-9]+$"));
            individualValueEditBox.setResponder(newIV -> this.onEditBoxChangedUpdateIVsAndHiddenPower(newIV, individualValueEditBox, battleStatsTypeIndex));

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, individualValueEditBox, Component.translatable("gui.pokemoneditor.ivs")),
                        battleStatsTypeIndex + 1, IV_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(individualValueEditBox,
                        battleStatsTypeIndex + 1, IV_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * Like the EV handler, but an accepted IV also recomputes the hidden power type shown
         * below the buttons.
         */
        private void onEditBoxChangedUpdateIVsAndHiddenPower(String newIV, EditBox individualValueEditBox, int battleStatsTypeIndex) {
            if (newIV.isBlank()) return;

            int number = NumberHelper.parseInt(newIV).getAsInt();
            individualValueEditBox.setTextColor(Color.WHITE.getRGB());

            if (!editablePokemon.getIVs().canSet(stats[battleStatsTypeIndex], number)) {
                individualValueEditBox.setValue(String.valueOf(editablePokemon.getIVs().getArray()[battleStatsTypeIndex]));
                individualValueEditBox.setTextColor(Color.RED.getRGB());
            } else {
                editablePokemon.getIVs().setStat(stats[battleStatsTypeIndex], number);
                PokemonEditorIndividualScreen.this.hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
            }
        }

        /**
         * Toggles hyper training for one stat and rebuilds, so the bottle cap icon and calculated
         * stats are refreshed.
         */
        private void createHyperTrainedCycleButton(GridLayout.RowHelper rowHelper, boolean addLabel, int battleStatsTypeIndex) {
            BattleStatsType battleStatsType = stats[battleStatsTypeIndex];
            boolean isHyperTrained = editablePokemon.getIVs().isHyperTrained(battleStatsType);

            CycleButton<Boolean> hyperTrainedCycleButton = CycleButton.<Boolean>onOffBuilder(isHyperTrained)
                    .displayOnlyValue()
                    .create(0, 0, HYPER_TRAINED_BUTTON_LENGTH, ROW_HEIGHT,
                            Component.literal("Hyper Trained IVs"),
                            (cycleButton, hyperTrained) -> {
                                cycleButton.setValue(hyperTrained);
                                editablePokemon.getIVs().setHyperTrained(battleStatsType, hyperTrained);
                                PokemonEditorIndividualScreen.this.init();
                            });

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, hyperTrainedCycleButton, Component.translatable("gui.pokemoneditor.hyper_trained_ivs")),
                        battleStatsTypeIndex + 1, HYPER_TRAINED_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(hyperTrainedCycleButton,
                        battleStatsTypeIndex + 1, HYPER_TRAINED_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        /**
         * Read-only view of the calculated stat; it only changes when the tab is rebuilt.
         */
        private void createCalculatedStatEditBox(GridLayout.RowHelper rowHelper, boolean addLabel, int battleStatsTypeIndex) {
            EditBox calculatedStatEditBox = new EditBox(font, EV_IV_EDIT_BOX_LENGTH, ROW_HEIGHT, Component.literal("Stats"));
            calculatedStatEditBox.setValue("" + editablePokemon.getStat(stats[battleStatsTypeIndex]));
            calculatedStatEditBox.setFilter(stat -> stat.isBlank() || stat.matches("^[0-9]+$"));
            calculatedStatEditBox.setTextColor(Color.WHITE.getRGB());
            calculatedStatEditBox.setEditable(false);
            calculatedStatEditBox.active = false;

            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(font, calculatedStatEditBox, Component.translatable("gui.pokemoneditor.stats")),
                        battleStatsTypeIndex + 1, CALCULATED_STAT_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            } else {
                rowHelper.getGrid().addChild(calculatedStatEditBox,
                        battleStatsTypeIndex + 1, CALCULATED_STAT_EDIT_BOX_COLUMN, 1, 1, rowHelper.newCellSettings().alignHorizontallyLeft());
            }
        }

        private void createResetEVsButton(GridLayout.RowHelper rowHelper) {
            Button resetEVsButton = Button.builder(Component.translatable("gui.pokemoneditor.reset_evs"),
                            button -> this.onButtonPressResetEVsAndUpdateEVEditBoxes())
                    .size(EV_IV_BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(resetEVsButton,
                    RESET_EVS_BUTTON_ROW, EV_IV_BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Writes "0" into every EV box, so each box's responder stores the value through the usual
         * canSet check, then rebuilds.
         */
        private void onButtonPressResetEVsAndUpdateEVEditBoxes() {
            visitChildren((evWidget) -> {
                if (evWidget.getMessage().getString().equalsIgnoreCase("Effort Value") && evWidget instanceof EditBox evEditBox) {
                    evEditBox.setValue("0");
                }
            });
            PokemonEditorIndividualScreen.this.init();
        }

        private void createMaxIVsButton(GridLayout.RowHelper rowHelper) {
            Button maxIVsButton = Button.builder(Component.translatable("gui.pokemoneditor.max_ivs"),
                            button -> this.onButtonPressSetMaxIVsandUpdateIVEditBoxes())
                    .size(EV_IV_BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(maxIVsButton,
                    MAX_IVS_BUTTON_ROW, EV_IV_BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft().alignVerticallyBottom());
        }

        /**
         * Writes "31" into every IV box through their responders, then recomputes the hidden power
         * type and rebuilds.
         */
        private void onButtonPressSetMaxIVsandUpdateIVEditBoxes() {
            visitChildren((ivWidget) -> {
                if (ivWidget.getMessage().getString().equalsIgnoreCase("Individual Value") && ivWidget instanceof EditBox ivEditBox) {
                    ivEditBox.setValue("31");
                }
            });
            PokemonEditorIndividualScreen.this.hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
            PokemonEditorIndividualScreen.this.init();
        }

        private void createMinIVsButton(GridLayout.RowHelper rowHelper) {
            Button minIVsButton = Button.builder(Component.translatable("gui.pokemoneditor.min_ivs"),
                            button -> onButtonPressSetMinIVsAndUpdateIVEditBoxes())
                    .size(EV_IV_BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(minIVsButton,
                    MIN_IVS_BUTTON_ROW, EV_IV_BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Writes "0" into every IV box through their responders, then recomputes the hidden power
         * type and rebuilds.
         */
        private void onButtonPressSetMinIVsAndUpdateIVEditBoxes() {
            visitChildren((ivWidget) -> {
                if (ivWidget.getMessage().getString().equalsIgnoreCase("Individual Value") && ivWidget instanceof EditBox ivEditBox) {
                    ivEditBox.setValue("0");
                }
            });
            PokemonEditorIndividualScreen.this.hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
            PokemonEditorIndividualScreen.this.init();
        }

        private void createRandomIVsButton(GridLayout.RowHelper rowHelper) {
            Button randomIVsButton = Button.builder(Component.translatable("gui.pokemoneditor.random_ivs"),
                            button -> onButtonPressSetRandomIVsAndUpdateIVEditBoxes())
                    .size(EV_IV_BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(randomIVsButton,
                    RANDOM_IVS_BUTTON_ROW, EV_IV_BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * The boxes first receive random values through their responders; setIVsToRandomValues
         * then rolls the stored IVs again, and the rebuild shows those stored values.
         */
        private void onButtonPressSetRandomIVsAndUpdateIVEditBoxes() {
            visitChildren((ivWidget) -> {
                if (ivWidget.getMessage().getString().equalsIgnoreCase("Individual Value") && ivWidget instanceof EditBox ivEditBox) {
                    ivEditBox.setValue("" + RandomHelper.getRandomNumberBetween(0, 31));
                }
            });
            editablePokemon.getStats().getIVs().setIVsToRandomValues();
            PokemonEditorIndividualScreen.this.hiddenPowerType = HiddenPower.getHiddenPowerType(editablePokemon.getStats().getIVs());
            PokemonEditorIndividualScreen.this.init();
        }

        /**
         * Its displayed text must read "Hidden Power", compared without case, for the type image
         * and tooltip to find it.
         */
        private void createHiddenPowerText(GridLayout.RowHelper rowHelper) {
            StringWidget hiddenPowerText = new StringWidget(Component.translatable("gui.pokemoneditor.hidden_power"), font);

            rowHelper.getGrid().addChild(hiddenPowerText,
                    HIDDEN_POWER_TEXT_ROW, EV_IV_BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter().alignVerticallyMiddle());
        }
    }

    /**
     * Grid of 18 columns: add button, search box and remove button on row 0, then one ribbon
     * button per cell from row 1.
     */
    class RibbonTab extends GridLayoutTab {
        private static final Component TITLE = Component.translatable("gui.pokemoneditor.ribbons");
        private static final int NUMBER_OF_COLUMNS = 18;
        private static final int NUMBER_OF_COLUMNS_FOR_RIBBONS = 18;
        private static final int ROW_HEIGHT = 20;
        private static final int ROW_AND_COLUMN_SPACING = 8;
        private static final int ADD_RIBBON_BUTTON_LENGTH = 60;
        private static final int RIBBON_EDIT_BOX_LENGTH = 120;
        private static final int REMOVE_RIBBON_BUTTON_LENGTH = ADD_RIBBON_BUTTON_LENGTH;

        private static final int ADD_RIBBON_BUTTON_COLUMN = 0;
        private static final int RIBBON_EDIT_BOX_COLUMN = 4;
        private static final int REMOVE_RIBBON_BUTTON_COLUMN = 13;
        private static final int ADD_RIBBON_BUTTON_ROW = 0;
        private static final int RIBBON_EDIT_BOX_ROW = 0;
        private static final int REMOVE_RIBBON_BUTTON_ROW = 0;
        private static final int RIBBON_SPRITE_BUTTON_ROW = 1;
        private static final int ADD_RIBBON_BUTTON_COLUMNS_OCCUPIED = 4;
        private static final int RIBBON_EDIT_BOX_COLUMNS_OCCUPIED = 9;
        private static final int REMOVE_RIBBON_BUTTON_COLUMNS_OCCUPIED = 4;

        /**
         * Spacing grows with screen width in steps of 4, for example 4 × (427 / 200) = 8. The
         * search box is only made new when the ribbon tab is not current, so a rebuild while
         * typing keeps the existing box and its text.
         */
        RibbonTab() {
            super(TITLE);
            int rowAndColumnSpacing = 4 * (PokemonEditorIndividualScreen.this.width / 200);

            GridLayout.RowHelper rowHelper = this.layout.rowSpacing(rowAndColumnSpacing).columnSpacing(rowAndColumnSpacing).createRowHelper(NUMBER_OF_COLUMNS);

            this.createAddRibbonButton(rowHelper);

            if (!(PokemonEditorIndividualScreen.this.tabManager.getCurrentTab() instanceof RibbonTab)) {
                this.createRibbonEditBox();
            }

            this.addRibbonEditBoxToGrid(rowHelper, false);
            this.createRemoveRibbonButton(rowHelper);
            Pokemon pokemon = editablePokemon;

            // Without the ribbon list from the server only the controls row is shown.
            if (ServerStorageDisplay.allRibbons == null) return;

            List<Ribbon> allRibbons = Lists.newArrayList(ServerStorageDisplay.allRibbons);
            RibbonRegistry.sortRibbonByName(allRibbons);

            ArrayList<Ribbon> filteredRibbonList = new ArrayList<>(allRibbons);

            // Developer ribbons are never offered.
            filteredRibbonList.removeIf(ribbon -> ribbon.getType().getValueUnsafe() instanceof DeveloperRibbonType);

            if (PokemonEditorIndividualScreen.this.ribbonEditBox != null && !PokemonEditorIndividualScreen.this.ribbonEditBox.getValue().isEmpty()) {
                // Keeps only ribbons whose localised name starts with the search text, ignoring
                // case.
                filteredRibbonList.removeIf(ribbon -> !ribbon.getTypeNameLocalized().toLowerCase().startsWith(PokemonEditorIndividualScreen.this.ribbonEditBox.getValue().toLowerCase()));
            }

            // Loops over the full ribbon count and fills cells past the filtered list with
            // invisible buttons, so the grid keeps its size while filtering. Example: index 20
            // goes to row 1 + 20 / 18 = 2, column 20 % 18 = 2.
            for (int i = 0; i < allRibbons.size(); i++) {
                if (i < filteredRibbonList.size()) {
                    this.createRibbonSpriteButton(rowHelper, pokemon, filteredRibbonList.get(i),
                            RIBBON_SPRITE_BUTTON_ROW + (i / NUMBER_OF_COLUMNS_FOR_RIBBONS), i % NUMBER_OF_COLUMNS_FOR_RIBBONS);
                } else {
                    this.createDummyRibbonSpriteButton(rowHelper,
                            RIBBON_SPRITE_BUTTON_ROW + (i / NUMBER_OF_COLUMNS_FOR_RIBBONS), i % NUMBER_OF_COLUMNS_FOR_RIBBONS);
                }
            }
        }

        @Override
        public void doLayout(ScreenRectangle rectangle) {
            super.doLayout(rectangle);
            if (!PokemonEditorIndividualScreen.this.locked) {
                reArrangeTabs();
            }
        }

        private void createAddRibbonButton(GridLayout.RowHelper rowHelper) {
            Button addRibbonButton = Button.builder(Component.translatable("gui.pokemoneditor.add"),
                            button -> this.onButtonPressAddRibbonToPokemon())
                    .bounds((PokemonEditorIndividualScreen.this.width / 2) - ADD_RIBBON_BUTTON_LENGTH - ROW_AND_COLUMN_SPACING - ADD_RIBBON_BUTTON_LENGTH, 40, ADD_RIBBON_BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(addRibbonButton,
                    ADD_RIBBON_BUTTON_ROW, ADD_RIBBON_BUTTON_COLUMN, 1, ADD_RIBBON_BUTTON_COLUMNS_OCCUPIED, rowHelper.newCellSettings().alignHorizontallyRight());
        }

        /**
         * Lowercases the search text and turns spaces into underscores, for example "Some Name"
         * into "some_name", looks that up as a ribbon type and adds the first known ribbon of that
         * type; the screen rebuilds whether or not one matched.
         */
        private void onButtonPressAddRibbonToPokemon() {
            if (PokemonEditorIndividualScreen.this.ribbonEditBox == null || ServerStorageDisplay.allRibbons == null) {
                return;
            }

            String ribbonEditBoxValue = PokemonEditorIndividualScreen.this.ribbonEditBox.getValue().toLowerCase(Locale.ROOT);
            ribbonEditBoxValue = ribbonEditBoxValue.replace(" ", "_");

            RibbonType ribbonType = RibbonRegistry.getRibbon(ribbonEditBoxValue).getValueUnsafe();

            for (Ribbon ribbon : ServerStorageDisplay.allRibbons) {
                if (ribbon.getType().getValueUnsafe().equals(ribbonType)) {
                    editablePokemon.addRibbon(ribbon);
                    break;
                }
            }

            init();
        }

        /**
         * Every keystroke rebuilds the screen so the ribbon grid filters as the user types.
         */
        private void createRibbonEditBox() {
            PokemonEditorIndividualScreen.this.ribbonEditBox = new EditBox(PokemonEditorIndividualScreen.this.font,
                    (PokemonEditorIndividualScreen.this.width / 2) - ADD_RIBBON_BUTTON_LENGTH,
                    40,
                    RIBBON_EDIT_BOX_LENGTH, ROW_HEIGHT,
                    Component.literal("Add Ribbon"));
            PokemonEditorIndividualScreen.this.ribbonEditBox.setHint(Component.literal(RibbonRegistry.COOL.getKey()).withStyle(ChatFormatting.GRAY));
            PokemonEditorIndividualScreen.this.ribbonEditBox.setResponder(text -> init());
        }

        private void addRibbonEditBoxToGrid(GridLayout.RowHelper rowHelper, boolean addLabel) {
            if (addLabel) {
                rowHelper.getGrid().addChild(CommonLayouts.labeledElement(PokemonEditorIndividualScreen.this.font, PokemonEditorIndividualScreen.this.ribbonEditBox, Component.translatable("gui.pokemoneditor.add_ribbon")),
                        RIBBON_EDIT_BOX_ROW, RIBBON_EDIT_BOX_COLUMN, 1, RIBBON_EDIT_BOX_COLUMNS_OCCUPIED, rowHelper.newCellSettings().alignHorizontallyCenter());
            } else {
                rowHelper.getGrid().addChild(PokemonEditorIndividualScreen.this.ribbonEditBox,
                        RIBBON_EDIT_BOX_ROW, RIBBON_EDIT_BOX_COLUMN, 1, RIBBON_EDIT_BOX_COLUMNS_OCCUPIED, rowHelper.newCellSettings().alignHorizontallyCenter());
            }
        }

        private void createRemoveRibbonButton(GridLayout.RowHelper rowHelper) {
            Button removeRibbonButton = Button.builder(Component.translatable("gui.pokemoneditor.remove"),
                            button -> this.onButtonPressRemoveRibbonFromPokemon())
                    .bounds((PokemonEditorIndividualScreen.this.width / 2) + ADD_RIBBON_BUTTON_LENGTH + ROW_AND_COLUMN_SPACING, 40, ADD_RIBBON_BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(removeRibbonButton,
                    REMOVE_RIBBON_BUTTON_ROW, REMOVE_RIBBON_BUTTON_COLUMN, 1, REMOVE_RIBBON_BUTTON_COLUMNS_OCCUPIED, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Removes the first owned ribbon whose type matches the converted search text and
         * rebuilds; nothing changes when none matches.
         */
        private void onButtonPressRemoveRibbonFromPokemon() {
            if (PokemonEditorIndividualScreen.this.ribbonEditBox == null) {
                return;
            }

            String ribbonEditBoxValue = PokemonEditorIndividualScreen.this.ribbonEditBox.getValue().toLowerCase(Locale.ROOT);
            ribbonEditBoxValue = ribbonEditBoxValue.replace(" ", "_");

            for (Ribbon collectedRibbon : editablePokemon.getRibbons()) {
                if (collectedRibbon.getType().getValueUnsafe().equals(RibbonRegistry.getRibbon(ribbonEditBoxValue).getValueUnsafe())) {
                    editablePokemon.removeRibbon(collectedRibbon);
                    init();
                    // Stops right after the removal, so the loop does not go on over the list it
                    // just changed.
                    break;
                }
            }
        }

        /**
         * Square button 3% of the screen width, for example 12 pixels on a 427 pixel screen; the
         * predicate marks the button of the Pokémon's displayed ribbon.
         */
        private void createRibbonSpriteButton(GridLayout.RowHelper rowHelper, Pokemon pokemon, Ribbon ribbon, int row, int column) {
            int widthAndHeight = 3 * (PokemonEditorIndividualScreen.this.width / 100);

            RibbonButton ribbonSpriteButton = new RibbonButton(0, 0,
                    widthAndHeight, widthAndHeight,
                    Component.literal("Ribbon"),
                    button -> this.onButtonPressAddOrRemoveRibbonFromPokemon(pokemon, ribbon),
                    ribbon,
                    (selectedRibbon) -> {
                        if (pokemon.getDisplayedRibbon() != null) {
                            return selectedRibbon.getType().getValueUnsafe().equals(pokemon.getDisplayedRibbon().getType().getValueUnsafe());
                        }
                        return false;
                    });

            this.setRibbonButtonAlphaAccordingToOwnership(pokemon, ribbonSpriteButton);

            ribbonSpriteButton.setTooltip(Tooltip.create(ribbonSpriteButton.getRibbon().getType().getValueUnsafe().getTranslatedName()));

            rowHelper.getGrid().addChild(ribbonSpriteButton,
                    row, column, 1, 1, rowHelper.newCellSettings());
        }

        /**
         * Toggles ownership: removes the first owned ribbon of the same type, or adds this ribbon
         * when none is owned, then rebuilds.
         */
        private void onButtonPressAddOrRemoveRibbonFromPokemon(Pokemon pokemon, Ribbon ribbon) {
            for (Ribbon collectedRibbon : pokemon.getRibbons()) {
                if (collectedRibbon.getType().getValueUnsafe().equals(ribbon.getType().getValueUnsafe())) {
                    pokemon.removeRibbon(collectedRibbon);
                    init();
                    return;
                }
            }

            pokemon.addRibbon(ribbon);
            init();
        }

        /**
         * Faded to 0.3 alpha unless the Pokémon owns a ribbon of the same type, then fully opaque.
         */
        private void setRibbonButtonAlphaAccordingToOwnership(Pokemon pokemon, RibbonButton ribbonSpriteButton) {
            ribbonSpriteButton.setAlpha(0.3f);

            for (var collectedRibbon : pokemon.getRibbons()) {
                if (collectedRibbon.getType().getValueUnsafe().equals(ribbonSpriteButton.getRibbon().getType().getValueUnsafe())) {
                    ribbonSpriteButton.setAlpha(1.0f);
                    break;
                }
            }
        }

        /**
         * Invisible placeholder that fills one grid cell and does nothing.
         */
        private void createDummyRibbonSpriteButton(GridLayout.RowHelper rowHelper, int row, int column) {
            int widthAndHeight = 3 * (PokemonEditorIndividualScreen.this.width / 100);

            Button dummyRibbonSpriteButton = new Button(0, 0,
                    widthAndHeight, widthAndHeight,
                    Component.empty(),
                    button -> {
                    },
                    narration -> Component.empty());

            dummyRibbonSpriteButton.visible = false;

            rowHelper.getGrid().addChild(dummyRibbonSpriteButton,
                    row, column, 1, 1, rowHelper.newCellSettings());
        }
    }

    /**
     * Grid of 12 columns: a URL field on row 0, a text box spanning eleven columns below it, and a
     * column of action buttons on the right.
     */
    class PokePasteTab extends GridLayoutTab {
        private static final Component TITLE = Component.translatable("gui.pokemoneditor.pokepaste");
        private static final int NUMBER_OF_COLUMNS = 12;
        private static final int ROW_HEIGHT = 20;
        private static final int ROW_SPACING = 8;
        private static final int URL_FIELD_MAX_LENGTH = 240;
        private static final int URL_FIELD_MAX_HEIGHT = 14;
        private static final Component NEED_URL = Component.translatable("pixelmon.pokepaste.error.need_url");
        private static final Component INVALID_URL = Component.translatable("pixelmon.pokepaste.error.invalid_url");
        private static final Component DESCRIPTION = Component.translatable("pixelmon.pokepaste.description");
        private static final Component POKE_PASTE_LINK = Component.translatable("pixelmon.pokepaste.link");
        private static final Component DOWNLOAD = Component.translatable("pixelmon.download");

        private static final int MULTI_LINE_EDIT_BOX_COLUMN = 0;
        private static final int MULTI_LINE_EDIT_BOX_COLUMNS_OCCUPIED = 11;
        private static final int MULTI_LINE_FIRST_EDIT_BOX_ROW = 1;
        private static final int MULTI_LINE_EDIT_BOX_WIDTH = 320;
        private static final int URL_TEXT_FIELD_COLUMN = 0;
        private static final int URL_TEXT_FIELD_ROW = 0;
        private static final int URL_TEXT_FIELD_COLUMNS_OCCUPIED = MULTI_LINE_EDIT_BOX_COLUMNS_OCCUPIED;
        private static final int BUTTON_LENGTH = 40;
        private static final int BUTTON_COLUMN = 11;
        private static final int IMPORT_BUTTON_ROW = 1;
        private static final int EXPORT_BUTTON_ROW = 2;
        private static final int COPY_BUTTON_ROW = 3;
        private static final int PASTE_BUTTON_ROW = 4;
        private static final int SAVE_BUTTON_ROW = 5;
        private static final int RESET_BUTTON_ROW = 6;

        public MultiLineEditBoxColorable multiLineEditBox;
        public EnhancedTextFieldWidget urlField;
        private int errorTextTimer;
        protected Component errorText;
        protected Component failedValue;

        /**
         * The text box is filled last, after every widget exists, from the edited Pokémon in plain
         * or colourful form.
         */
        PokePasteTab() {
            super(TITLE);
            GridLayout.RowHelper rowHelper = this.layout.rowSpacing(ROW_SPACING).columnSpacing(ROW_SPACING).createRowHelper(NUMBER_OF_COLUMNS);

            this.createFixedWidthGridBasedMultiLineEditBox(rowHelper);
            this.createURLWidget(rowHelper);
            this.createResetButton(rowHelper);
            this.createCopyButton(rowHelper);
            this.createPasteButton(rowHelper);
            this.createImportButton(rowHelper);
            this.createExportButton(rowHelper);
            this.createSaveButton(rowHelper);

            this.setMultiLineWidgetTextToEditedPokemon();
        }

        /**
         * Rebuilds the whole screen instead of only re-laying out, holding the lock so the
         * doLayout of the new PokePaste tab skips its own rebuild; reArrangeTabs clears the lock
         * on its way out, and the last line clears it again.
         */
        @Override
        public void doLayout(ScreenRectangle rectangle) {
            super.doLayout(rectangle);
            if (!PokemonEditorIndividualScreen.this.locked) {
                PokemonEditorIndividualScreen.this.locked = true;
                init();
                PokemonEditorIndividualScreen.this.locked = false;
            }
        }

        private void createURLWidget(GridLayout.RowHelper rowHelper) {
            this.urlField = new EnhancedTextFieldWidget(PokemonEditorIndividualScreen.this.font, 0, 0, URL_FIELD_MAX_LENGTH, URL_FIELD_MAX_HEIGHT, Component.empty());
            this.urlField.setMaxLength(URL_FIELD_MAX_LENGTH);
            this.urlField.setPlaceholder(POKE_PASTE_LINK);
            this.urlField.setTooltip(Tooltip.create(DESCRIPTION));
            this.urlField.setTooltipDelay(Duration.ofMillis(300));

            rowHelper.getGrid().addChild(this.urlField,
                    URL_TEXT_FIELD_ROW, URL_TEXT_FIELD_COLUMN,
                    1, URL_TEXT_FIELD_COLUMNS_OCCUPIED,
                    rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        /**
         * Height is the screen height minus 80 pixels of fixed spacing, so 220 on a 300 pixel
         * screen; it spans height / 34 grid rows, 8 for 300 pixels.
         */
        private void createFixedWidthGridBasedMultiLineEditBox(GridLayout.RowHelper rowHelper) {
            int tabHeight = 24;
            int screenTopPadding = 10;
            int lotsMorePadding = 18;
            int height = PokemonEditorIndividualScreen.this.height - ROW_HEIGHT - ROW_SPACING - tabHeight - screenTopPadding - lotsMorePadding;

            this.multiLineEditBox = new MultiLineEditBoxColorable(PokemonEditorIndividualScreen.this.font,
                    0, 0,
                    MULTI_LINE_EDIT_BOX_WIDTH, height,
                    Component.empty(),
                    Component.empty());

            // When focus changes, the box is refilled with the export text for the Pokémon it is
            // given.
            this.multiLineEditBox.setFocusedConsumer((pokemon, bool) -> this.multiLineEditBox.setValue(PokemonEditorTeamScreen.getExportText(pokemon, bool)));

            List<Pokemon> editablePokemonInList = new ArrayList<>();
            editablePokemonInList.add(editablePokemon);
            this.multiLineEditBox.setPokemonToEdit(editablePokemonInList);

            this.multiLineEditBox.setMakeColorful(false);

            // One grid row for every 34 pixels of screen height.
            int multiLineEditBoxRowsOccupied = (PokemonEditorIndividualScreen.this.height / 34);

            rowHelper.getGrid().addChild(this.multiLineEditBox,
                    MULTI_LINE_FIRST_EDIT_BOX_ROW,
                    MULTI_LINE_EDIT_BOX_COLUMN, multiLineEditBoxRowsOccupied,
                    MULTI_LINE_EDIT_BOX_COLUMNS_OCCUPIED, rowHelper.newCellSettings().alignHorizontallyLeft());
        }

        private void createResetButton(GridLayout.RowHelper rowHelper) {
            Button resetButton = Button.builder(Component.translatable("gui.pokemoneditor.reset"),
                            button -> this.resetMultiLineWidgetTextToUneditedPokemon())
                    .size(BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(resetButton,
                    RESET_BUTTON_ROW, BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter());
        }

        /**
         * Copies the text without colour codes.
         */
        private void createCopyButton(GridLayout.RowHelper rowHelper) {
            Button copyButton = Button.builder(Component.translatable("gui.pokemoneditor.copy"),
                            button -> PokemonEditorIndividualScreen.this.minecraft.keyboardHandler.setClipboard(this.multiLineEditBox.getColorlessValue()))
                    .size(BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(copyButton,
                    COPY_BUTTON_ROW, BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter());
        }

        /**
         * Replaces the whole box with the clipboard text.
         */
        private void createPasteButton(GridLayout.RowHelper rowHelper) {
            Button pasteButton = Button.builder(Component.translatable("gui.pokemoneditor.paste"),
                            button -> this.multiLineEditBox.setValue(Minecraft.getInstance().keyboardHandler.getClipboard()))
                    .size(BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(pasteButton,
                    PASTE_BUTTON_ROW, BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter());
        }

        private void createImportButton(GridLayout.RowHelper rowHelper) {
            Button importButton = Button.builder(Component.translatable("gui.pokemoneditor.import"),
                            button -> this.importButtonAction())
                    .size(BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(importButton,
                    IMPORT_BUTTON_ROW, BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter());
        }

        /**
         * Marks the URL field red with a message when it is empty, does not start with the
         * expected PokePaste address, or cannot be read; otherwise sends the fetched lines to the
         * server, whose reply arrives through handleResponse.
         */
        private void importButtonAction() {
            if (this.urlField.getValue().isEmpty()) {
                this.urlField.setHighlightColor(Color.RED.getRGB());
                this.errorText = NEED_URL;
                return;
            }
            // The check trims and lowercases first, so case and surrounding spaces do not matter.
            if (!this.urlField.getValue().trim().toLowerCase(Locale.ROOT).startsWith("https://pokepast.es")) {
                this.urlField.setHighlightColor(Color.RED.getRGB());
                this.errorText = INVALID_URL;
                return;
            }
            PokePasteReader from = PokePasteReader.from(this.urlField.getValue().trim());
            if (from == null) {
                this.urlField.setHighlightColor(Color.RED.getRGB());
                this.errorText = INVALID_URL;
                return;
            }

            NetworkHelper.sendToServer(new ImportRequestPacket(from.getLines()));
        }

        /**
         * Sends the edited copy to the server for export.
         */
        private void createExportButton(GridLayout.RowHelper rowHelper) {
            Button exportButton = Button.builder(Component.translatable("gui.pokemoneditor.export"),
                            button -> NetworkHelper.sendToServer(new ExportRequestPacket(PokemonEditorIndividualScreen.this.editablePokemon)))
                    .size(BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(exportButton,
                    EXPORT_BUTTON_ROW, BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter());
        }

        private void createSaveButton(GridLayout.RowHelper rowHelper) {
            Button saveButton = Button.builder(Component.translatable("gui.pokemoneditor.save"),
                            button -> this.saveAndClose())
                    .size(BUTTON_LENGTH, ROW_HEIGHT)
                    .build();

            rowHelper.getGrid().addChild(saveButton,
                    SAVE_BUTTON_ROW, BUTTON_COLUMN, 1, 1,
                    rowHelper.newCellSettings().alignHorizontallyCenter());
        }

        /**
         * Sends the box's lines to the server as an import; nothing closes the screen here, and
         * the edited copy only changes when the server's reply reaches handleResponse.
         */
        private void saveAndClose() {
            NetworkHelper.sendToServer(new ImportRequestPacket(List.of(this.multiLineEditBox.getValue().split("\n"))));
        }

        /**
         * Shows the unedited Pokémon's text and replaces the edited copy with a new copy of it
         * that keeps the current UUID and the unedited health, scrolls the box to the top and
         * rebuilds.
         */
        private void resetMultiLineWidgetTextToUneditedPokemon() {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                this.multiLineEditBox.setValue(PokemonConverterFactory.getColorfulExportText(uneditedPokemon));
            } else {
                this.multiLineEditBox.setValue(PokemonConverterFactory.getExportText(uneditedPokemon));
            }

            UUID pokemonToEditUUID = editablePokemon.getUUID();

            editablePokemon = PokemonBuilder.copy(uneditedPokemon).build();
            editablePokemon.setUUID(pokemonToEditUUID);
            editablePokemon.setHealth(uneditedPokemon.getHealth());
            this.multiLineEditBox.scrollAmount = 0;
            init();
        }

        /**
         * Plain or colourful export text of the edited copy, following the same colour rule as the
         * other widgets.
         */
        private void setMultiLineWidgetTextToEditedPokemon() {
            if (extraColorMode ^ PixelmonConfigProxy.getGraphics().isPokemonEditorExtraColorModeEnabled()) {
                this.multiLineEditBox.setValue(PokemonConverterFactory.getColorfulExportText(editablePokemon));
            } else {
                this.multiLineEditBox.setValue(PokemonConverterFactory.getExportText(editablePokemon));
            }
        }
    }

    /**
     * Errors are only shown while the PokePaste tab is current; at other times they are dropped.
     */
    @Override
    public void handleResponse(String error, String failedValue) {
        if (this.tabManager.getCurrentTab() instanceof PokePasteTab pokePasteTab) {
            pokePasteTab.urlField.setHighlightColor(Color.RED.getRGB());
            pokePasteTab.errorText = Component.translatable(error);
            pokePasteTab.failedValue = Component.translatable(failedValue);
        }
    }

    @Override
    public void handleResponse(Pokemon... pokemon) {
        pokemon[0].setUUID(this.editablePokemon.getUUID());
        this.editablePokemon = pokemon[0];
        this.init();
    }

    /**
     * Export text of the unedited Pokémon, or an empty string when it is null.
     */
    @Override
    public String getExportText() {
        StringBuilder exportText = new StringBuilder();

        Pokemon data = this.uneditedPokemon;

        if (data != null) {
            exportText.append(PokemonConverterFactory.getExportText(data));
        }

        return exportText.toString();
    }

    /**
     * Returns null on success, "Error" when nothing could be read, or the exception's reason
     * followed by the failed value. The imported Pokémon keeps the edited copy's UUID; no rebuild
     * is done here.
     */
    @Override
    public String importText(String importText) {
        try {
            Pokemon importedPokemon = PokemonConverterFactory.importText(importText);

            if (importedPokemon == null) {
                return "Error";
            }

            importedPokemon.setUUID(this.editablePokemon.getUUID());

            this.editablePokemon = importedPokemon;
            return null;
        } catch (PokemonImportException e) {
            return e.getReason() + e.getFailedValue();
        }
    }

    @Override
    public Screen getScreen() {
        return this;
    }

    public Pokemon getUneditedPokemon() {
        return uneditedPokemon;
    }

    public Pokemon getEditablePokemon() {
        return editablePokemon;
    }

    /**
     * Stores the result of toPokemon on the argument; no rebuild is done, so the widgets show it
     * after the next init.
     */
    public void setEditablePokemon(Pokemon newEditablePokemon) {
        this.editablePokemon = newEditablePokemon.toPokemon();
    }

    /**
     * Returns the shared static list held by ServerStorageDisplay, not a copy.
     */
    public List<Pokemon> getServerStorageDisplayPokemonList() {
        return ServerStorageDisplay.editedPokemon;
    }

    public boolean getExtraColorMode() {
        return extraColorMode;
    }

    /**
     * Only stores the flag; colours change at the next init.
     */
    public void setExtraColorMode(boolean extraColorMode) {
        this.extraColorMode = extraColorMode;
    }
}
