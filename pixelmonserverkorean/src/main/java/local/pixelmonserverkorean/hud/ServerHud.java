/*
 * Draws the server-fed HUD on the client: a centered currency pill at the top, and on the right a
 * location panel with an optional guide panel below it. accept keeps the latest valid View and its
 * arrival time. render reads that state every frame and scales the layout down to fit a 640x360
 * design size. It places the column under the minimap when reflection finds one, and it moves the
 * pill below any boss bars. Logging out clears the state, so nothing is drawn until the next
 * update.
 */
package local.pixelmonserverkorean.hud;

import com.mojang.blaze3d.platform.Window;

import java.awt.geom.Point2D;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import local.pixelmonserverkorean.mixin.BossOverlayAccess;
import local.pixelmonserverkorean.screen.GoUi;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "pixelmonserverkorean", value = Dist.CLIENT)
public final class ServerHud {
    /**
     * Last accepted View; null until the first valid update and again after logout.
     */
    private static HudSync.View state;
    /**
     * Arrival time of state, used to count the safari timer down locally between updates.
     */
    private static long receivedAt;

    private static final int PANEL_BG = 0xBD0A0C11;
    private static final int HAIRLINE = 0x12FFFFFF;
    private static final int SHADOW = 0x2A000000;
    private static final int LINE = 0x24FFFFFF;
    private static final int TEXT = 0xFFF5F7FA;
    private static final int LABEL = 0xFF98A2B3;
    private static final int PROGRESS = 0xFF4ADE80;
    private static final int GLOW = 0x334ADE80;
    private static final float MAP_INSET = 4F;
    private static final Pattern RATIO = Pattern.compile("(\\d+)\\s*/\\s*(\\d+)");

    public static void accept(HudSync.State payload) {
        // Oversized payloads are dropped before parsing.
        if (payload.json().length() > 4096) return;
        try {
            HudSync.View parsed = HudSync.JSON.fromJson(payload.json(), HudSync.View.class);
            // A View missing any string field, or JSON that fails to parse, is ignored, and the
            // previous state stays shown.
            if (parsed != null && parsed.money() != null && parsed.cash() != null
                    && parsed.location() != null && parsed.objective() != null && parsed.progress() != null) {
                state = parsed;
                receivedAt = System.nanoTime();
            }
        } catch (RuntimeException ignored) {
        }
    }

    @SubscribeEvent
    public static void logout(ClientPlayerNetworkEvent.LoggingOut event) {
        state = null;
    }

    private static float fs(float designPx) {
        // fs converts a size designed in pixels into a GoUi size and shown converts it back, so
        // fs(11) is about 8.15 and shown(fs(11)) is 11; shown gives the drawn height used for
        // vertical centering.
        return designPx / 1.35F;
    }

    private static float shown(float size) {
        return size * 1.35F;
    }

    @SubscribeEvent
    public static void render(RenderGuiEvent.Post event) {
        Minecraft minecraft = Minecraft.getInstance();
        HudSync.View current = state;
        // Nothing is drawn while any screen is open, the GUI is hidden or the debug screen is
        // showing.
        if (current == null || !current.enabled() || minecraft.player == null || minecraft.screen != null
                || minecraft.options.hideGui || minecraft.getDebugOverlay().showDebugScreen()) {
            return;
        }

        GuiGraphics g = event.getGuiGraphics();
        GoUi ui = new GoUi(minecraft.font);
        float screenWidth = g.guiWidth();
        float screenHeight = g.guiHeight();
        // Only shrinks, never enlarges: a 480x270 GUI gives min(0.75, 0.75) = 0.75, while anything
        // at least 640x360 keeps 1.
        float scale = Math.min(1.0F, Math.min(screenWidth / 640.0F, screenHeight / 360.0F));
        // One physical pixel in scaled layout units; at scale 1 and GUI scale 2 it is 0.5.
        float px = 1.0F / (scale * (float) minecraft.getWindow().getGuiScale());
        int bossRows = ((BossOverlayAccess) minecraft.gui.getBossOverlay()).pixelmonServerKorean$events().size();
        // With boss bars, the pill sits below them, capped at a third of the screen: two rows at
        // height 360 and scale 1 give min(120, 50) + 8 = 58.
        float currencyY = bossRows == 0 ? 8.0F
                : Math.min(screenHeight / 3.0F, 12 + bossRows * 19) / scale + 8.0F;

        g.pose().pushPose();
        g.pose().scale(scale, scale, 1.0F);
        // Width is divided by scale because the pose is already scaled.
        currency(g, ui, current, screenWidth / scale, currencyY, px);
        g.pose().popPose();

        float[] map = minimapBounds();
        // The column is at least 118 design units wide, or the minimap width minus 8 when that is
        // larger.
        float columnWidth = Math.max(118.0F, map == null ? 0.0F : (map[2] - 8.0F) / scale);
        // Without a minimap, the column's right edge sits 8 from the screen edge and its top at
        // 48; with one, its right edge lines up with the minimap's right edge less the inset, and
        // it starts just below the map.
        float x = map == null ? screenWidth - 8.0F : map[0] + map[2] - MAP_INSET;
        float y = map == null ? 48.0F : map[1] + map[3] + 2.0F + 8.0F * scale;
        // Turns x from a right edge into a left edge, then clamps it so the whole column stays 8
        // units inside the screen.
        x = Math.max(8.0F, Math.min(screenWidth - columnWidth * scale - 8.0F, x - columnWidth * scale));
        // The height used is 20 for the header alone, or 76 when the guide panel (offset 24 plus
        // height 52) is drawn.
        y = Math.max(8.0F, Math.min(screenHeight - (current.objective().isBlank() ? 20.0F : 76.0F) * scale - 8.0F, y));

        g.pose().pushPose();
        g.pose().translate(x, y, 0.0F);
        g.pose().scale(scale, scale, 1.0F);
        column(g, ui, current, columnWidth, px);
        g.pose().popPose();
    }

    private static void currency(GuiGraphics g, GoUi ui, HudSync.View current, float screenWidth, float y, float px) {
        // A trailing 원 is removed because the unit is drawn separately in label style.
        String money = current.money().endsWith("원") ? current.money().substring(0, current.money().length() - 1)
                : current.money();
        float moneyScale = ui.fitSize(money, 150.0F, fs(11.0F), true);
        float cashScale = ui.fitSize(current.cash(), 150.0F, fs(11.0F), true);
        float moneyWidth = ui.width(money, moneyScale, true);
        float cashWidth = ui.width(current.cash(), cashScale, true);
        float wonWidth = ui.width("원", fs(8.0F), false);
        float capsuleWidth = ui.width("캐시", fs(8.0F), false);
        float safariWidth = 0;
        String safariText = "";
        // Subtracts the whole seconds since the update arrived, never going below 0: 125 seconds
        // received 5 seconds ago shows 02:00.
        long remaining = Math.max(0L, current.safariSeconds() - (System.nanoTime() - receivedAt) / 1_000_000_000L);
        if (current.safariSeconds() >= 0L) {
            safariText = String.format(Locale.ROOT, "사파리 %02d:%02d", remaining / 60, remaining % 60);
            safariWidth = px + 24.0F + ui.width(safariText, fs(10.0F), true);
        }
        // Sums the same paddings, icon slots and widths that the cursor steps through below, so
        // changing one side without the other misaligns the pill.
        float pillWidth = 12.0F + 17.0F + moneyWidth + 3.0F + wonWidth + 12.0F
                + px + 12.0F + 17.0F + cashWidth + 3.0F + capsuleWidth + 12.0F + safariWidth;
        // Rounded to a whole unit so the pill is centered.
        float x = Math.round((screenWidth - pillWidth) / 2.0F);
        panel(g, x, y, pillWidth, 24.0F, px);

        float cursor = x + 12.0F;
        GoUi.icon(g, "won", cursor, y + 6.0F, 12.0F);
        cursor += 17.0F;
        ui.text(g, money, cursor, y + (24.0F - shown(moneyScale)) / 2.0F - 0.5F, moneyScale, TEXT, true);
        cursor += moneyWidth + 3.0F;
        ui.text(g, "원", cursor, y + (24.0F - shown(fs(8.0F))) / 2.0F - 0.5F, fs(8.0F), LABEL, false);
        cursor += wonWidth + 12.0F;
        GoUi.rect(g, cursor, y + 6.0F, px, 12.0F, LINE);
        cursor += px + 12.0F;
        GoUi.icon(g, "gem", cursor, y + 6.0F, 12.0F);
        cursor += 17.0F;
        ui.text(g, current.cash(), cursor, y + (24.0F - shown(cashScale)) / 2.0F - 0.5F, cashScale, TEXT, true);
        cursor += cashWidth + 3.0F;
        ui.text(g, "캐시", cursor, y + (24.0F - shown(fs(8.0F))) / 2.0F - 0.5F, fs(8.0F), LABEL, false);
        cursor += capsuleWidth + 12.0F;
        if (current.safariSeconds() >= 0L) {
            GoUi.rect(g, cursor, y + 6.0F, px, 12.0F, LINE);
            // The timer text turns red at 30 seconds or less.
            ui.text(g, safariText, cursor + px + 12.0F, y + 6.5F, fs(10.0F),
                    remaining <= 30L ? 0xFFF87171 : TEXT, true);
        }
    }

    private static void column(GuiGraphics g, GoUi ui, HudSync.View current,
            float columnWidth, float px) {
        panel(g, 0.0F, 0.0F, columnWidth, 20.0F, px);
        // Leaves 8 units of padding on each side and 40 for the online count.
        float locationWidth = columnWidth - 16.0F - 40.0F;
        ui.text(g, ui.fit(current.location(), locationWidth, fs(10.0F), true), 8.0F, 4.5F,
                fs(10.0F), TEXT, true);
        String line = current.online() + "명";
        float lineWidth = ui.width(line, fs(8.0F), false);
        ui.text(g, line, columnWidth - 8.0F - lineWidth, 5.5F, fs(8.0F), LABEL, false);
        // Places the status dot just left of the count text.
        float dotX = columnWidth - 8.0F - lineWidth - 3.0F - 2.0F;
        float dotY = 10.0F;
        GoUi.circle(g, dotX, dotY, 3.5F, GLOW);
        GoUi.circle(g, dotX, dotY, 2.0F, PROGRESS);

        // A blank objective draws only the header panel, which matches the 20-unit height used
        // when clamping y.
        if (current.objective().isBlank()) return;
        float detailY = 24.0F;
        panel(g, 0.0F, detailY, columnWidth, 52.0F, px);
        ui.text(g, "길라잡이", 8.0F, detailY + 7.0F, fs(8.0F), LABEL, false);
        ui.right(g, current.completed() + " / " + current.steps(), columnWidth - 8.0F,
                detailY + 7.0F, fs(8.0F), LABEL, false);
        float objectiveScale = ui.fitSize(current.objective(), columnWidth - 16.0F, fs(10.0F), true);
        ui.text(g, current.objective(), 8.0F, detailY + 20.0F + (10.0F - shown(objectiveScale)) / 2.0F,
                objectiveScale, TEXT, true);
        float progressWidth = ui.width(current.progress(), fs(8.0F), true);
        ui.right(g, current.progress(), columnWidth - 8.0F, detailY + 36.0F,
                fs(8.0F), PROGRESS, true);
        // The bar takes the width left after the progress text and a 6-unit gap, but never less
        // than 8.
        float barWidth = Math.max(8.0F, columnWidth - 16.0F - progressWidth - 6.0F);
        GoUi.round(g, 8.0F, detailY + 39.0F, barWidth, 2.0F, 1.0F, LINE);
        GoUi.round(g, 8.0F, detailY + 39.0F, barWidth * fraction(current), 2.0F, 1.0F, PROGRESS);
    }

    private static float fraction(HudSync.View current) {
        // Uses the first a/b pair in the progress text, so "3 / 4 caught" gives 0.75; with no pair
        // or a zero denominator, it falls back to completed over steps, with steps floored at 1,
        // and both results are clamped to 0..1.
        Matcher ratio = RATIO.matcher(current.progress());
        if (ratio.find()) {
            float denominator = Float.parseFloat(ratio.group(2));
            if (denominator > 0) return Math.clamp(Float.parseFloat(ratio.group(1)) / denominator, 0, 1);
        }
        return Math.clamp((float) current.completed() / Math.max(1, current.steps()), 0, 1);
    }

    private static void panel(GuiGraphics g, float x, float y, float width, float height, float px) {
        // Draws a shadow 1 unit lower, a hairline layer, then the fill inset by one physical pixel
        // so the hairline shows as a border; the inner radius shrinks by px to stay concentric.
        GoUi.round(g, x, y + 1.0F, width, height, 3.0F, SHADOW);
        GoUi.round(g, x, y, width, height, 3.0F, HAIRLINE);
        GoUi.round(g, x + px, y + px, width - px * 2.0F, height - px * 2.0F,
                Math.max(0.0F, 3.0F - px), PANEL_BG);
    }

    private static float[] minimapBounds() {
        try {
            // Reached only through reflection, so the HUD still works when that minimap mod is
            // absent; any missing class, field or method returns null.
            Class<?> uiManager = Class.forName("journeymap.client.ui.UIManager");
            Object manager = uiManager.getField("INSTANCE").get(null);
            Object miniMap = uiManager.getMethod("getMiniMap").invoke(manager);
            if (miniMap == null) return null;
            Object vars = miniMap.getClass().getMethod("getDisplayVars").invoke(miniMap);
            if (vars == null) return null;
            Class<?> type = vars.getClass();
            int miniWidth = type.getField("minimapWidth").getInt(vars);
            int miniHeight = type.getField("minimapHeight").getInt(vars);
            // A map with no size, or with missing display data, counts as absent.
            if (miniWidth <= 0 || miniHeight <= 0) return null;
            Point2D.Double center = (Point2D.Double) type.getField("centerPoint").get(vars);
            if (center == null) return null;

            float left = (float) (center.x - miniWidth / 2.0);
            float top = (float) (center.y - miniHeight / 2.0);
            Minecraft minecraft = Minecraft.getInstance();
            Window window = minecraft.getWindow();
            float framebufferWidth = window.getWidth();
            float framebufferHeight = window.getHeight();
            float guiWidth = window.getGuiScaledWidth();
            float guiHeight = window.getGuiScaledHeight();
            // Treats the display values as framebuffer pixels and scales them to GUI units: with a
            // 1920-wide framebuffer and a 960-wide GUI, the factor 0.5 turns center x 1800 and
            // width 200 into left 850 and width 100.
            if (framebufferWidth > 0 && framebufferHeight > 0 && guiWidth > 0 && guiHeight > 0) {
                float x = guiWidth / framebufferWidth;
                float y = guiHeight / framebufferHeight;
                left *= x;
                top *= y;
                miniWidth = Math.round(miniWidth * x);
                miniHeight = Math.round(miniHeight * y);
            }
            // Order is left, top, width, height, in GUI units.
            return new float[] {left, top, miniWidth, miniHeight};
        } catch (ReflectiveOperationException | LinkageError ignored) {
            return null;
        }
    }
}
