/*
 * Builds the charms survival tab. make creates one StatefulSurvivalTab whose screen comes from
 * build, and keeps it in a static field so rebuild can refresh it later. build lays out a
 * scrollable viewport read back as widget 0 and a scrollbar read back as widget 1 that drives it,
 * plus an info button. It also draws a nine-slice panel before the widgets and fade bands after
 * them, then adds one widget per registered charm in a three-across grid. rebuild makes a fresh
 * screen and carries the old scroll position into it, so refreshed charm states don't jump the
 * list back to the top.
 */
package com.pixelmonmod.pixelmon.client.gui.inventory.tabs.impl;

import com.pixelmonmod.api.client.screen.ScreenStyle;
import com.pixelmonmod.api.client.screen.StatefulScreen;
import com.pixelmonmod.api.client.screen.StatefulSurvivalTab;
import com.pixelmonmod.api.client.screen.render.Drawing;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.util.MathMode;
import com.pixelmonmod.api.client.screen.widget.design.ScrollableViewport;
import com.pixelmonmod.api.client.screen.widget.input.Scrollbar;
import com.pixelmonmod.api.client.screen.widget.misc.CharmWidget;
import com.pixelmonmod.api.client.screen.widget.misc.InfoWidget;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;

public class CharmsTab {
    private static final float SCROLL_SPEED = 30;
    private static final float SCROLL_FACTOR = 1.05F;
    private static final int BACKGROUND_COLOR = new Color(198, 198, 198).getRGB();
    private static final int BACKGROUND_COLOR_TRANSPARENT = new Color(198, 198, 198, 0).getRGB();
    private static final NineSlice BACKGROUND = NineSlice.vanilla(0, 0, 5);
    private static final Component NAME = Component.translatable("itemGroup.charms");
    private static final Component INFO = Component.translatable("screen.pixelmon.charms.info");
    /**
     * Set only by make; while it is still null, rebuild does nothing.
     */
    private static StatefulSurvivalTab tab;

    private CharmsTab() {
        throw new IllegalStateException("Cannot instantiate this class");
    }

    public static StatefulSurvivalTab make(int id, int column) {
        tab = new StatefulSurvivalTab(NAME,
                CharmsTab::build,
                id,
                column,
                true,
                false,
                false,
                new ItemStack(ItemRegistration.SHINY_CHARM.value()));
        tab.deferRenderLast();
        return tab;
    }

    private static StatefulScreen build() {
        StatefulScreen.Builder builder = StatefulScreen.builder("charms")
                .styles(ScreenStyle.VANILLA, ScreenStyle.LIGHT, ScreenStyle.DARK)
                .palette("standard").mathMode(MathMode.ABSOLUTE_CENTERED)
                .widgets(screen -> ScrollableViewport.create(3).position(-124, -79).size(263, 159))
                .widgets(1, screen -> Scrollbar.create(89, -76, 6, 152, 20.0F, 0.75F, 128.0F)
                        .speed(SCROLL_SPEED, 0, 0)
                        .listener((screen2, scroll, max) -> {
                            ScrollableViewport viewport = screen2.widget(0);
                            // Maps the bar's position onto the viewport: scroll 64 of max 128 with
                            // maxHeight 200 scrolls the viewport to 100.
                            viewport.scrollTo(viewport.maxHeight() * (scroll / max));
                        }))
                .widgets(screen -> InfoWidget.create(NAME, INFO).position(72, -73).size(12, 12))
                .preRenderTick((screen, graphics, mouseX, mouseY, partialTicks) -> {
                    int x = screen.widthInt() / 2;
                    int y = screen.heightInt() / 2;
                    // Drawn in preRenderTick so the 232 by 166 panel, placed around the screen
                    // centre, sits behind every widget.
                    Drawing.nineslice(graphics, BACKGROUND, x - 130, y - 83, 0, 232, 166, java.awt.Color.WHITE);
                })
                .postRenderTick((screen, graphics, mouseX, mouseY, partialTicks) -> {
                    int x = screen.widthInt() / 2;
                    int y = screen.heightInt() / 2;
                    ScrollableViewport viewport = screen.widget(0);
                    Scrollbar scrollbar = screen.widget(1);
                    Drawing.drawQuads(graphics, context -> {
                        // Top fade band: its height is the scrolled fraction times maxHeightF
                        // times 1.5, capped at 7, so at the very top it has zero height. For
                        // example, 0.01 of 200 gives 3, while 0.1 gives 30 and is capped to 7.
                        // Vertices 0 and 3 get the opaque colour and the others the transparent
                        // one, giving a gradient.
                        context.quad(x - 124, y - 79.5f, x + 86, (y - 79.5f) + Math.min(7, scrollbar.percentage() * viewport.maxHeightF() * 1.5f), 5, vertex ->{
                            return switch (vertex) {
                                case 0, 3 -> BACKGROUND_COLOR;
                                default -> BACKGROUND_COLOR_TRANSPARENT;
                            };
                        }, true);
                        // Bottom band mirrors the top one and shrinks to zero as the remaining
                        // fraction reaches zero; here vertices 0 and 1 carry the opaque colour.
                        context.quad(x - 124, y + 80, x + 86, (y + 80) - Math.min(7, scrollbar.percentageRemaining() * viewport.maxHeightF() * 1.5f), 5, vertex ->{
                            return switch (vertex) {
                                case 0, 1 -> BACKGROUND_COLOR;
                                default -> BACKGROUND_COLOR_TRANSPARENT;
                            };
                        });
                    });
                });
        // Shared by every charm factory below, so each call takes the next grid index in the order
        // the factories run, and a new build starts again at 0.
        AtomicInteger counter = new AtomicInteger(0);
        Map<ResourceKey<Charm>, CharmState> charmStates = ClientStorageManager.charmStates();
        // Without a loaded level there is no registry to read, so the screen is built with no
        // charm widgets.
        if (Minecraft.getInstance().level == null)
            return builder.build();
        Registry<Charm> charmRegistry = Minecraft.getInstance().level.registryAccess().registryOrThrow(Charm.REGISTRY_KEY);
        ArrayList<ResourceKey<Charm>> charms = new ArrayList<>(charmRegistry.registryKeySet());
        // Sorting by the key's location string gives a fixed order, so the grid keeps the same
        // layout between builds.
        charms.sort(Comparator.comparing(o -> o.location().toString()));
        for (ResourceKey<Charm> charmKey : charms) {
            // A charm with no entry in the client state map shows as DISABLED. The state is
            // captured now, so later changes only show after a rebuild.
            CharmState state = charmStates.getOrDefault(charmKey, CharmState.DISABLED);
            builder.widgets(-1, screen -> {
                int index = counter.getAndIncrement();
                // index / 3 sets the variable named column, which drives y, and index % 3 sets the
                // one named row, which drives x, giving three widgets per line. Index 4 gives
                // column 1 and row 1, placed at 79, 79 inside the viewport.
                int column = index / 3;
                int row = index % 3;
                int x = 15 + row * 64;
                int y = 15 + column * 64;
                return CharmWidget.create(charmKey, state).position(x, y).parent(screen.widget(0));
            });
        }
        return builder.build();
    }

    public static void rebuild() {
        if (tab == null)
            return;
        tab.rebuild((oldScreen, newScreen) -> {
            ScrollableViewport oldViewport = oldScreen.widget(0);
            ScrollableViewport newViewport = newScreen.widget(0);
            Scrollbar oldScrollbar = oldScreen.widget(1);
            Scrollbar newScrollbar = newScreen.widget(1);
            // Order matters: the viewport and scrollbar first take the old scroll position. The
            // speed is then recomputed from the new viewport's true height, which depends on how
            // many charm widgets the new screen holds.
            newViewport.scrollTo(oldViewport.scroll());
            newScrollbar.copyScroll(oldScrollbar);
            newScrollbar.speed(SCROLL_SPEED, newViewport.trueHeight(), SCROLL_FACTOR);
            ResearchTab.resize(newScreen);
        });
    }
}
