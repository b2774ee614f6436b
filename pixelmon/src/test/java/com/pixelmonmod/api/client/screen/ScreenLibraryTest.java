package com.pixelmonmod.api.client.screen;

import com.mojang.blaze3d.platform.InputConstants;
import com.pixelmonmod.api.client.screen.render.NineSlice;
import com.pixelmonmod.api.client.screen.util.Action;
import com.pixelmonmod.api.client.screen.util.MathMode;
import com.pixelmonmod.api.client.screen.widget.design.FocusCaptureInput;
import com.pixelmonmod.api.client.screen.widget.design.Rendering;
import com.pixelmonmod.api.client.screen.widget.design.ScrollableViewport;
import com.pixelmonmod.api.client.screen.widget.input.Scrollbar;
import com.pixelmonmod.api.client.screen.widget.state.SelectableState;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The screen library's rules the tabs rest on. The stand-in window is 960x540 GUI units, so a
 * centred screen's origin is (480, 270).
 */
class ScreenLibraryTest {
    private final List<String> clicks = new ArrayList<>();
    private final List<String> drawn = new ArrayList<>();

    /** The charms tab's frame: a viewport (widget 0) driven by a scrollbar (widget 1), six cards in it. */
    private StatefulScreen charmsLikeScreen() {
        StatefulScreen.Builder builder = StatefulScreen.builder("test")
                .mathMode(MathMode.ABSOLUTE_CENTERED)
                .widgets(screen -> ScrollableViewport.create(3).position(-124, -79).size(263, 159))
                .widgets(1, screen -> Scrollbar.create(89, -76, 6, 152, 20.0F, 0.75F, 128.0F)
                        .speed(30, 0, 0)
                        .listener((screen2, scroll, max) -> {
                            ScrollableViewport viewport = screen2.widget(0);
                            viewport.scrollTo(viewport.maxHeight() * (scroll / max));
                        }))
                .widgets(2, screen -> Rendering.create(state -> {}).position(-124, -79).size(263, 159)
                        .clickAction((action, x, y, button) -> {
                            clicks.add("overlay");
                            return action;
                        }));
        for (int i = 0; i < 6; i++) {
            int card = i;
            builder.widgets(-1, screen -> Rendering.create(state -> drawn.add("card" + card)).position(15, 15 + card * 64).size(32, 32)
                    .hoverRendering(state -> drawn.add("tooltip" + card))
                    .clickAction((action, x, y, button) -> {
                        clicks.add("card" + card);
                        return Action.TERMINATE_WITH_SIGNAL;
                    })
                    .parent(screen.widget(0)));
        }
        return builder.build();
    }

    @Test
    void wheelDrivesTheViewportThroughTheScrollbarAndScrollingClamps() {
        StatefulSurvivalTab tab = new StatefulSurvivalTab(Component.literal("charms"), this::charmsLikeScreen, 1, 3, true, false, false, ItemStack.EMPTY);
        tab.init();
        ScrollableViewport viewport = tab.access().widget(0);
        Scrollbar scrollbar = tab.access().widget(1);
        // lowest card ends at 15 + 5 * 64 + 32 = 367, plus padding 3, minus the 159 shown
        assertEquals(211.0, viewport.maxHeight(), 1e-9);

        tab.mouseScrolled(480, 270, 0, -1);
        assertEquals(30.0, scrollbar.scroll(), 1e-9);
        assertEquals(211.0 * 30 / 128, viewport.scroll(), 1e-9);

        tab.mouseScrolled(480, 270, 0, -100);
        assertEquals(128.0, scrollbar.scroll(), 1e-9);
        assertEquals(211.0, viewport.scroll(), 1e-9);
        assertEquals(1.0F, scrollbar.percentage());

        viewport.scrollTo(5000);
        assertEquals(211.0, viewport.scroll(), 1e-9);
        viewport.scrollTo(-20);
        assertEquals(0.0, viewport.scroll(), 1e-9);
    }

    @Test
    void clicksGoByLayerStopAtTerminateAndMissScrolledOutChildren() {
        StatefulScreen screen = charmsLikeScreen();
        screen.init();
        ScrollableViewport viewport = screen.widget(0);
        viewport.scrollTo(viewport.maxHeight());

        // card 5 now sits at 191 + 335 - 211 = 315: it takes the click, the overlay above never sees it
        assertTrue(screen.mouseClicked(480 - 124 + 20, 320, 0));
        assertEquals(List.of("card5"), clicks);

        // card 0 is scrolled up out of the viewport (to y -5): a click there reaches no card
        clicks.clear();
        assertFalse(screen.mouseClicked(480 - 124 + 20, 0, 0));
        assertEquals(List.of(), clicks);

        // inside the viewport but on no card: the card layer passes it on to the overlay
        assertFalse(screen.mouseClicked(480 - 124 + 200, 300, 0));
        assertEquals(List.of("overlay"), clicks);
    }

    @Test
    void viewportDrawsOnlyChildrenInsideItsClipAndRestoresTheScissor() {
        Minecraft minecraft = Minecraft.getInstance();
        Screen host = new Screen(Component.literal("inventory")) {};
        host.init(minecraft, 960, 540);
        minecraft.screen = host;
        try {
            StatefulScreen screen = charmsLikeScreen();
            screen.init();
            ScrollableViewport viewport = screen.widget(0);
            viewport.scrollTo(viewport.maxHeight());
            GuiGraphics graphics = new GuiGraphics(minecraft, new MultiBufferSource.BufferSource());

            // pointer on card 5 (now at y 315)
            screen.renderDeferred(graphics, 480 - 124 + 20, 320, 0);
            // cards 0 to 2 end above the viewport's top (191) by more than the 20 unit margin (card 2
            // ends at 155); card 3 starts at 187
            assertEquals(List.of("card3", "card4", "card5"), drawn);
            assertNull(RenderSystem.scissor(), "the viewport's clip is popped after its children");
            assertTrue(graphics.pose().clear());

            // the hovered card's tooltip waits for the deferred pass
            screen.renderDeferredLast(graphics, 480 - 124 + 20, 320, 0);
            assertEquals("tooltip5", drawn.get(drawn.size() - 1));
        } finally {
            minecraft.screen = null;
        }
    }

    @Test
    void nineSliceKeepsCornersAndStretchesTheRest() {
        NineSlice slice = NineSlice.vanilla(15, 27, 3);
        List<NineSlice.Piece> pieces = slice.layout(10, 20, 100, 40);
        assertEquals(9, pieces.size());
        assertEquals(new NineSlice.Piece(10, 20, 3, 3, 15, 27, 3, 3), pieces.get(0));
        assertEquals(new NineSlice.Piece(13, 23, 94, 34, 18, 30, 3, 3), pieces.get(4));
        assertEquals(new NineSlice.Piece(107, 57, 3, 3, 21, 33, 3, 3), pieces.get(8));
        assertEquals(4000.0, pieces.stream().mapToDouble(p -> p.width() * p.height()).sum(), 1e-9);

        // narrower than two borders: the corners share the width and the middle column goes
        List<NineSlice.Piece> narrow = slice.layout(0, 0, 4, 40);
        assertEquals(6, narrow.size());
        assertEquals(2.0, narrow.get(0).width(), 1e-9);
    }

    @Test
    void focusCaptureTakesTheKeyboardUntilSubmitted() {
        List<String> submitted = new ArrayList<>();
        List<String> passedOn = new ArrayList<>();
        StatefulScreen screen = StatefulScreen.builder("search")
                .widgets(-2, s -> FocusCaptureInput.<String>create(8, state -> {},
                        (typed, results) -> results.add("Pikachu"), text -> text, submitted::add,
                        Minecraft.getInstance().options.keyChat))
                .widgets(s -> Rendering.create(state -> {}).clickAction((action, x, y, b) -> action))
                .build();
        screen.init();
        FocusCaptureInput<String> input = screen.widget(0);

        assertFalse(screen.keyPressed(InputConstants.KEY_E, 0, 0));
        assertTrue(screen.keyPressed(InputConstants.KEY_T, 0, 0));
        assertTrue(input.capturing());
        screen.charTyped('t', 0); // the opening key's own character
        screen.charTyped('p', 0);
        screen.charTyped('i', 0);
        assertEquals("pi", input.value());
        // the inventory key is captured too, so it cannot close the screen while typing
        assertTrue(screen.keyPressed(InputConstants.KEY_E, 0, 0));
        assertTrue(screen.keyPressed(InputConstants.KEY_TAB, 0, 0));
        assertEquals("Pikachu", input.value());
        screen.charTyped('!', 0);
        screen.charTyped('!', 0);
        assertEquals("Pikachu!", input.value(), "the length limit is 8");

        assertTrue(screen.keyPressed(InputConstants.KEY_ENTER, 0, 0));
        assertEquals(List.of("Pikachu!"), submitted);
        assertFalse(input.capturing());
        assertFalse(screen.keyPressed(InputConstants.KEY_E, 0, 0));

        // the search icon opens it through its state; no character is swallowed then
        ((SelectableState) input.state()).select();
        screen.charTyped('x', 0);
        assertEquals("Pikachu!", input.value());
        assertTrue(screen.keyPressed(InputConstants.KEY_BACKSPACE, 0, 0));
        assertEquals("Pikachu", input.value());
    }
}
