/*
 * Draws a black shutter of two bars that closes over the screen during a warp and opens once the
 * destination is loaded. A state machine runs NONE, CLOSING, COVERED, OPENING, then NONE, and both
 * renderLoading and the RenderGuiEvent hook compute coverage, draw it and advance the phase.
 * Opening waits for a ready mark, no loading screen and at least MIN_BLACK_NS of full cover. When
 * a transition with a positive token ends, that token goes to WarpTransitionSync.opened.
 */
package local.pixelmonserverkorean.client;

import local.pixelmonserverkorean.PixelmonServerKorean;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ReceivingLevelScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

/** Client-only warp animation; owns no gameplay or teleport authority. */
@EventBusSubscriber(modid = PixelmonServerKorean.MOD_ID, value = Dist.CLIENT)
public final class WarpShutterTransition {
    /**
     * Durations in nanoseconds: 220 ms to close, 320 ms to open, and at least 1 s fully black.
     */
    private static final long CLOSE_NS = 220_000_000L;
    private static final long OPEN_NS = 320_000_000L;
    private static final long MIN_BLACK_NS = 1_000_000_000L;

    private enum Phase { NONE, CLOSING, COVERED, OPENING }

    private static Phase phase = Phase.NONE;
    private static long closeStarted;
    private static long coveredAt;
    private static long openStarted;
    private static float openFrom;
    private static boolean ready;
    private static boolean loadingScreen;
    private static long transitionToken;

    private WarpShutterTransition() {}

    public static void begin() {
        // Token 0 means no server is waiting, so finishTransition reports nothing for this
        // transition.
        begin(0L);
    }

    public static void begin(long token) {
        closeStarted = System.nanoTime();
        coveredAt = 0L;
        openStarted = 0L;
        openFrom = 0.0f;
        ready = false;
        loadingScreen = false;
        transitionToken = token;
        phase = Phase.CLOSING;
    }

    /** Convert vanilla ReceivingLevelScreen into one continuous black cover. */
    public static void beginLoading() {
        loadingScreen = true;
        ready = false;
        // A cover that is already closing or covered keeps its timing; only an idle or opening
        // shutter starts again from open.
        if (phase == Phase.NONE || phase == Phase.OPENING) {
            // Restart the cover while keeping the current transition token.
            begin(transitionToken);
        }
        // begin clears loadingScreen, so it is set again after the restart.
        loadingScreen = true;
    }

    public static void renderLoading(GuiGraphics graphics) {
        if (phase == Phase.NONE) beginLoading();
        float coverage = coverage();
        draw(graphics, coverage);
        updatePhase(coverage);
    }

    public static void finishLoading() {
        loadingScreen = false;
        markReady();
    }

    public static void markReady() {
        ready = true;
    }

    public static void markReady(long token) {
        // A non-positive token on either side always counts; otherwise a ready signal for an older
        // transition, such as 41 while 42 is current, is ignored.
        if (token <= 0L || transitionToken <= 0L || token == transitionToken) {
            ready = true;
        }
    }

    @SubscribeEvent
    public static void renderAfterLoad(RenderGuiEvent.Post event) {
        if (phase == Phase.NONE) return;
        Minecraft minecraft = Minecraft.getInstance();
        // Without a world and player, this hook neither draws nor advances the shutter.
        if (minecraft.level == null || minecraft.player == null) return;

        // The loading screen is gone without a finishLoading call; treat the load as done.
        if (loadingScreen && !(minecraft.screen instanceof ReceivingLevelScreen)) {
            loadingScreen = false;
            ready = true;
        }

        // updatePhase may switch phase, so coverage is read again afterward instead of reusing the
        // first value.
        updatePhase(coverage());
        float coverage = coverage();
        if (phase == Phase.NONE || coverage <= 0.0f) {
            finishTransition();
            return;
        }
        draw(event.getGuiGraphics(), coverage);
    }

    private static float coverage() {
        return switch (phase) {
            case NONE -> 0.0f;
            case CLOSING -> closeCoverage();
            case COVERED -> 1.0f;
            case OPENING -> openCoverage();
        };
    }

    private static void updatePhase(float coverage) {
        long now = System.nanoTime();
        if (phase == Phase.CLOSING && coverage >= 1.0f) {
            phase = Phase.COVERED;
            if (coveredAt == 0L) coveredAt = now;
        }
        if (phase == Phase.COVERED && ready && !loadingScreen
                && coveredAt != 0L
                && now - coveredAt >= MIN_BLACK_NS) {
            openFrom = 1.0f;
            openStarted = now;
            phase = Phase.OPENING;
            return;
        }
        if (phase == Phase.OPENING && openCoverage() <= 0.0f) {
            finishTransition();
        }
    }

    private static void finishTransition() {
        // Guards against running twice; the token is cleared before the report, so a later call
        // sends nothing more.
        if (phase == Phase.NONE && transitionToken == 0L) return;
        long token = transitionToken;
        phase = Phase.NONE;
        transitionToken = 0L;
        if (token > 0L) WarpTransitionSync.opened(token);
    }

    private static float closeCoverage() {
        if (closeStarted == 0L) return 1.0f;
        float t = Math.min(1.0f, (System.nanoTime() - closeStarted) / (float) CLOSE_NS);
        // Cubic ease-out: at 110 ms, t is 0.5 and coverage is 1 - 0.125 = 0.875.
        return 1.0f - (1.0f - t) * (1.0f - t) * (1.0f - t);
    }

    private static float openCoverage() {
        if (openStarted == 0L) return 0.0f;
        float t = Math.min(1.0f, (System.nanoTime() - openStarted) / (float) OPEN_NS);
        // The same easing, reversed: at 160 ms the eased t is 0.875, so coverage from openFrom 1.0
        // is 0.125.
        t = 1.0f - (1.0f - t) * (1.0f - t) * (1.0f - t);
        return openFrom * (1.0f - t);
    }

    private static void draw(GuiGraphics graphics, float coverage) {
        if (coverage <= 0.0f) return;
        int width = graphics.guiWidth();
        int height = graphics.guiHeight();
        // Each bar covers up to half the height: for height 240 and coverage 0.5, 241 / 2 is 120
        // and travel is 60. For an odd height such as 241, each full bar is 121 rows, so the bars
        // overlap by one row and leave no gap.
        int travel = (int) Math.ceil(((height + 1) / 2) * Math.min(1.0f, coverage));
        graphics.fill(0, 0, width, travel, 0xFF000000);
        graphics.fill(0, height - travel, width, height, 0xFF000000);
    }
}
