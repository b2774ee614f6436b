/*
 * Holds the latest HUD state sent by the server and draws it after the vanilla GUI each frame. The
 * top row is a centered currency bar, pushed below any boss bars. Below that is a location and
 * player-count panel with an optional guide-progress panel, aligned under a minimap found by
 * reflection, or near the top right when none is found. accept swaps in validated state and logout
 * clears it. render reads the single static field once, so each frame draws one consistent view.
 * All sizes are layout units that are multiplied by a uniform scale.
 */
package local.pixelmonserverkorean.hud;

import com.mojang.blaze3d.platform.Window;

import java.awt.geom.Point2D;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import local.pixelmonserverkorean.PixelmonServerKorean;
import local.pixelmonserverkorean.mixin.BossOverlayAccess;
import local.pixelmonserverkorean.screen.GoUi;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = PixelmonServerKorean.MOD_ID, value = Dist.CLIENT)
public final class ServerHud {
    /**
     * Null means nothing is drawn. It is replaced only by a fully validated view.
     */
    private static HudSync.View state;

    private static final int PANEL_BG    = 0xBD0A0C11;
    private static final int HAIRLINE    = 0x12FFFFFF;
    private static final int SHADOW      = 0x2A000000;
    private static final int LINE        = 0x24FFFFFF;
    private static final int TEXT        = 0xFFF5F7FA;
    private static final int LABEL       = 0xFF98A2B3;
    private static final int PROGRESS    = 0xFF4ADE80;
    private static final int GLOW        = 0x334ADE80;
    private static final float MAP_INSET = 4.0F;

    /**
     * Finds the first integer pair such as "3 / 10" anywhere in the progress text.
     */
    private static final Pattern RATIO = Pattern.compile("(\\d+)\\s*/\\s*(\\d+)");

    public static void accept(HudSync.State packet) {
        // Oversized payloads are dropped unparsed. Malformed JSON throws, is swallowed, and leaves
        // the previous view on screen.
        if (packet.json().length() > 4096) return;
        try {
            HudSync.View view = HudSync.JSON.fromJson(packet.json(), HudSync.View.class);
            // Requiring all five strings lets the drawing code call methods on them with no null
            // checks.
            if (view == null || view.money() == null || view.cash() == null
                    || view.location() == null || view.objective() == null || view.progress() == null) return;
            state = view;
        } catch (RuntimeException ignored) {
        }
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        state = null;
    }

    /**
     * fs maps a nominal size to the value GoUi takes and shown maps it back to drawn height. For
     * example, fs(8) is about 5.93 and shown returns about 8; the pair is used to center text
     * vertically in a row.
     */
    private static float fs(float thirtyEightPx) {
        return thirtyEightPx / 1.35F;
    }

    private static float shown(float scaledFontSize) {
        return scaledFontSize * 1.35F;
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        HudSync.View view = state;
        // Skips drawing while any screen is open, the GUI is hidden or the debug overlay is up.
        if (view == null || !view.enabled()
                || minecraft.player == null
                || minecraft.screen != null
                || minecraft.options.hideGui
                || minecraft.getDebugOverlay().showDebugScreen()) return;

        GuiGraphics graphics = event.getGuiGraphics();
        GoUi ui = new GoUi(minecraft.font);
        float screenWidth = graphics.guiWidth();
        float screenHeight = graphics.guiHeight();
        // Capped at 1. A 480x270 GUI gives min(0.75, 0.75) = 0.75, and anything at least 640x360
        // draws at full size.
        float scale = Math.min(1.0F, Math.min(screenWidth / 640.0F, screenHeight / 360.0F));
        // The size of one physical pixel in layout units. At GUI scale 2 and scale 1 this is 0.5,
        // which keeps dividers and borders one screen pixel thick.
        float px = 1.0F / (scale * (float) minecraft.getWindow().getGuiScale());

        int bossEvents = ((BossOverlayAccess) minecraft.gui.getBossOverlay()).pixelmonServerKorean$events().size();
        // With two boss bars, min(height/3, 12 + 2*19 = 50) is divided by scale because the
        // currency bar is drawn inside the scaled pose, then an 8-unit gap is added.
        float currencyTop = bossEvents == 0 ? 8.0F : Math.min(screenHeight / 3.0F, 12 + bossEvents * 19) / scale + 8.0F;
        graphics.pose().pushPose();
        graphics.pose().scale(scale, scale, 1.0F);
        currency(graphics, ui, view, screenWidth / scale, currencyTop, px);
        graphics.pose().popPose();

        float[] map = minimapBounds();
        // At least 118 units wide, otherwise the minimap's inner width converted back to unscaled
        // units.
        float width = Math.max(118.0F, map == null ? 0.0F : (map[2] - MAP_INSET * 2.0F) / scale);
        float mapRight = map == null ? screenWidth - 8.0F : map[0] + map[2] - MAP_INSET;
        float belowMap = map == null ? 48.0F : map[1] + map[3] + 2.0F + 8.0F * scale;
        // Right-aligns the column with the minimap's inset right edge, clamped to stay 8 units
        // inside both screen edges.
        float x = Math.max(8.0F, Math.min(screenWidth - width * scale - 8.0F, mapRight - width * scale));
        // Must match what column draws: the 20-unit info panel alone, or plus a 4-unit gap and the
        // 52-unit guide panel.
        float columnHeight = view.objective().isBlank() ? 20.0F : 24.0F + 52.0F;
        float y = Math.max(8.0F, Math.min(screenHeight - columnHeight * scale - 8.0F, belowMap));
        graphics.pose().pushPose();
        graphics.pose().translate(x, y, 0.0F);
        graphics.pose().scale(scale, scale, 1.0F);
        column(graphics, ui, view, width, px);
        graphics.pose().popPose();
    }

    private static void currency(GuiGraphics graphics, GoUi ui, HudSync.View view, float screenWidth, float y, float px) {
        // The trailing unit character is cut off because it is drawn separately as a smaller
        // label.
        String money = view.money().endsWith("원")
                ? view.money().substring(0, view.money().length() - 1)
                : view.money();
        float moneySize = ui.fitSize(money, 150.0F, fs(11.0F), true);
        float cashSize = ui.fitSize(view.cash(), 150.0F, fs(11.0F), true);
        float moneyWidth = ui.width(money, moneySize, true);
        float cashWidth = ui.width(view.cash(), cashSize, true);
        float unitWidth = ui.width("원", fs(8.0F), false);
        float cashLabelWidth = ui.width("캐시", fs(8.0F), false);
        // 12 padding, a 17-unit icon slot, the value, a 3 gap, the label and 12 padding, then the
        // px-wide divider, then the same run for cash. The cursor steps below must add the same
        // amounts, or the content drifts off the panel.
        float width = 12.0F + 17.0F + moneyWidth + 3.0F + unitWidth + 12.0F + px + 12.0F
                + 17.0F + cashWidth + 3.0F + cashLabelWidth + 12.0F;
        float x = Math.round((screenWidth - width) / 2.0F);
        panel(graphics, x, y, width, 24.0F, px);

        float cursor = x + 12.0F;
        GoUi.icon(graphics, "won", cursor, y + 6.0F, 12.0F);
        cursor += 17.0F;
        ui.text(graphics, money, cursor, y + (24.0F - shown(moneySize)) / 2.0F - 0.5F, moneySize, TEXT, true);
        cursor += moneyWidth + 3.0F;
        ui.text(graphics, "원", cursor, y + (24.0F - shown(fs(8.0F))) / 2.0F - 0.5F, fs(8.0F), LABEL, false);
        cursor += unitWidth + 12.0F;
        GoUi.rect(graphics, cursor, y + 6.0F, px, 12.0F, LINE);
        cursor += px + 12.0F;
        GoUi.icon(graphics, "gem", cursor, y + 6.0F, 12.0F);
        cursor += 17.0F;
        ui.text(graphics, view.cash(), cursor, y + (24.0F - shown(cashSize)) / 2.0F - 0.5F, cashSize, TEXT, true);
        cursor += cashWidth + 3.0F;
        ui.text(graphics, "캐시", cursor, y + (24.0F - shown(fs(8.0F))) / 2.0F - 0.5F, fs(8.0F), LABEL, false);
    }

    private static void column(GuiGraphics graphics, GoUi ui, HudSync.View view, float width, float px) {
        panel(graphics, 0.0F, 0.0F, width, 20.0F, px);
        // Reserves 8 units of padding on each side and 40 units for the player count and its dot.
        float infoWidth = width - 8.0F - 8.0F - 40.0F;
        ui.text(graphics, ui.fit(view.location(), infoWidth, fs(10.0F), true), 8.0F, 4.5F, fs(10.0F), TEXT, true);
        String players = view.online() + "명";
        float playersWidth = ui.width(players, fs(8.0F), false);
        ui.text(graphics, players, width - 8.0F - playersWidth, 5.5F, fs(8.0F), LABEL, false);
        // Centers the dot 5 units left of the count text: a 3-unit gap plus the 2-unit radius.
        float dotX = width - 8.0F - playersWidth - 3.0F - 2.0F;
        float dotY = 10.0F;
        GoUi.circle(graphics, dotX, dotY, 3.5F, GLOW);
        GoUi.circle(graphics, dotX, dotY, 2.0F, PROGRESS);

        // A blank objective ends the column at the info panel, matching columnHeight in render.
        if (view.objective().isBlank()) return;
        float top = 24.0F;
        panel(graphics, 0.0F, top, width, 52.0F, px);
        ui.text(graphics, "길라잡이", 8.0F, top + 7.0F, fs(8.0F), LABEL, false);
        ui.right(graphics, view.completed() + " / " + view.steps(), width - 8.0F, top + 7.0F, fs(8.0F), LABEL, false);

        float objectiveSize = ui.fitSize(view.objective(), width - 16.0F, fs(10.0F), true);
        ui.text(graphics, view.objective(), 8.0F, top + 10.0F + 10.0F + (10.0F - shown(objectiveSize)) / 2.0F,
                objectiveSize, TEXT, true);
        float progressWidth = ui.width(view.progress(), fs(8.0F), true);
        ui.right(graphics, view.progress(), width - 8.0F, top + 36.0F, fs(8.0F), PROGRESS, true);
        // The track keeps at least 8 units even when the progress text is wide.
        float track = Math.max(8.0F, width - 16.0F - progressWidth - 6.0F);
        float fraction = fraction(view);
        GoUi.round(graphics, 8.0F, top + 39.0F, track, 2.0F, 1.0F, LINE);
        GoUi.round(graphics, 8.0F, top + 39.0F, track * fraction, 2.0F, 1.0F, PROGRESS);
    }

    /**
     * "3 / 10" gives 0.3. With no match or a zero total it falls back to completed/steps, treating
     * zero steps as 1, so 2 of 0 clamps to 1.
     */
    private static float fraction(HudSync.View view) {
        Matcher ratio = RATIO.matcher(view.progress());
        if (ratio.find()) {
            float total = Float.parseFloat(ratio.group(2));
            if (total > 0.0F) return Math.clamp(Float.parseFloat(ratio.group(1)) / total, 0.0F, 1.0F);
        }
        return Math.clamp((float) view.completed() / Math.max(1, view.steps()), 0.0F, 1.0F);
    }

    /**
     * A shadow offset one unit down, a full hairline shape, then the background inset by px so the
     * hairline shows as a border. The radius shrinks by px so the corners stay concentric.
     */
    private static void panel(GuiGraphics graphics, float x, float y, float width, float height, float px) {
        GoUi.round(graphics, x, y + 1.0F, width, height, 3.0F, SHADOW);
        GoUi.round(graphics, x, y, width, height, 3.0F, HAIRLINE);
        GoUi.round(graphics, x + px, y + px, width - px * 2.0F, height - px * 2.0F, Math.max(0.0F, 3.0F - px), PANEL_BG);
    }

    /**
     * Reads a minimap's position and size by reflection and returns {x, y, width, height} in
     * GUI-scaled units. It returns null when the class or a member is missing, or when no map is
     * shown.
     */
    private static float[] minimapBounds() {
        try {
            Class<?> manager = Class.forName("journeymap.client.ui.UIManager");
            Object instance = manager.getField("INSTANCE").get(null);
            Object miniMap = manager.getMethod("getMiniMap").invoke(instance);
            if (miniMap == null) return null;
            Object vars = miniMap.getClass().getMethod("getDisplayVars").invoke(miniMap);
            if (vars == null) return null;
            Class<?> type = vars.getClass();
            int width = type.getField("minimapWidth").getInt(vars);
            int height = type.getField("minimapHeight").getInt(vars);
            if (width <= 0 || height <= 0) return null;
            Point2D.Double center = (Point2D.Double) type.getField("centerPoint").get(vars);
            if (center == null) return null;
            float x = (float) (center.x - (double) width / 2.0D);
            float y = (float) (center.y - (double) height / 2.0D);
            Window window = Minecraft.getInstance().getWindow();
            float screenWidth = window.getScreenWidth();
            float screenHeight = window.getScreenHeight();
            float scaledWidth = window.getGuiScaledWidth();
            float scaledHeight = window.getGuiScaledHeight();
            // Guards the ratio against zero window sizes. A 1920-wide window at 640 scaled width
            // gives a factor of 1/3, so a 300-pixel map becomes 100 units.
            if (screenWidth > 0.0F && screenHeight > 0.0F && scaledWidth > 0.0F && scaledHeight > 0.0F) {
                float scaleX = scaledWidth / screenWidth;
                float scaleY = scaledHeight / screenHeight;
                x *= scaleX;
                y *= scaleY;
                width = Math.round(width * scaleX);
                height = Math.round(height * scaleY);
            }
            return new float[] { x, y, width, height };
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return null;
        }
    }
}
