/*
 * Draws the dark-themed screen UI: scaled text in two custom fonts, truncation and word wrapping,
 * flat and anti-aliased rounded fills, ring sectors, and texture or item icons. Every text size
 * passes through displaySize and is drawn at size/9.5 of the font's base size, so width, fitSize,
 * fit and wrap measure in the same units that text draws. Colours pass through UiLayouts.theme
 * before they reach vertices. When the psc.visual-test system property is set, each instance
 * records the screen-space bounds of drawn strings between beginFrame calls, skipping text outside
 * the innermost clip pushed with pushAuditClip. Shapes write quads straight into the gui render
 * type buffer, while icon and item flush that buffer before drawing.
 */
package local.pixelmonserverkorean.screen;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomModelData;

public final class GoUi {
    public static final int WHITE = 0xFFFFFFFF, INK = 0xFFF2F5FE, MUTED = 0xFFBAC7DB, FAINT = 0xFF95A8C4;
    /**
     * ARGB colours; CELL, HOVER, PANEL, BORDER and SELECTED have alpha below 0xFF, so they draw as
     * translucent fills.
     */
    public static final int CELL = 0xAF202B3B, HOVER = 0xD1364762, GREEN = 0xFF8BE2CB, ORANGE = 0xFFE7CA83, RED = 0xFFF099A6, BLUE = 0xFF597DEC, PURPLE = 0xFFACB9EF, TEAL = 0xFF87DAD5, PANEL = 0xC31B2431, BORDER = 0x5D7387A8, SELECTED = 0xCC354D82;
    /**
     * Font ids applied through the chat style by label, one for regular and one for bold text.
     */
    private static final ResourceLocation REGULAR = ResourceLocation.parse("pixelmon_server:tip");
    private static final ResourceLocation BOLD = ResourceLocation.parse("pixelmon_server:tipb");
    private final Font font;
    /**
     * Requested sizes up to 10 use the small scale, up to 14 the body scale, and anything larger
     * the large scale, each read from UiLayouts with the shown default; for example 12 with the
     * default 1.22 gives 14.64.
     */
    private static float displaySize(float requested) {
        if (requested <= 10F) return requested * UiLayouts.f("typography.smallScale", 1.35F);
        if (requested <= 14F) return requested * UiLayouts.f("typography.bodyScale", 1.22F);
        return requested * UiLayouts.f("typography.largeScale", 1.08F);
    }
    /**
     * Read once when the class loads, so changing the property later has no effect.
     */
    private static final boolean AUDIT = Boolean.getBoolean("psc.visual-test");
    public record TextBounds(String text, float x, float y, float w, float h) {}
    private final List<TextBounds> textBounds = new ArrayList<>();
    public GoUi(Font font) { this.font = font; }
    /**
     * Only clears in audit mode; without a call per frame, bounds from earlier frames keep
     * accumulating.
     */
    public void beginFrame() { if (AUDIT) textBounds.clear(); }
    /**
     * Returns an unmodifiable snapshot, so the caller's list does not change when later frames
     * record more text.
     */
    public List<TextBounds> textBounds() { return List.copyOf(textBounds); }
    /** Screen-space scissor areas of the audited frame; text whose origin lies outside the innermost one is not visible and not recorded. */
    private final java.util.ArrayDeque<float[]> auditClips = new java.util.ArrayDeque<>();
    /**
     * Pushes and pops must pair; outside audit mode both do nothing.
     */
    public void pushAuditClip(float x1, float y1, float x2, float y2) { if (AUDIT) auditClips.push(new float[]{x1, y1, x2, y2}); }
    public void popAuditClip() { if (AUDIT) auditClips.pop(); }
    /**
     * Maps the local point to screen space with the 2D part of the current pose matrix and tests
     * it against the half-open box of the innermost clip; with no clip pushed, every point counts
     * as inside.
     */
    private boolean insideAuditClip(GuiGraphics g, float x, float y) { float[] c = auditClips.peek(); if (c == null) return true; var p = g.pose().last().pose(); float sx = p.m00()*x+p.m10()*y+p.m30(), sy = p.m01()*x+p.m11()*y+p.m31(); return sx >= c[0] && sx < c[2] && sy >= c[1] && sy < c[3]; }
    /**
     * A null string becomes empty, so measuring and drawing null text never fails.
     */
    public Component label(String text, boolean bold) { return Component.literal(text == null ? "" : text).withStyle(style -> style.withFont(bold ? BOLD : REGULAR)); }
    /**
     * The font measures at its base size, which is rescaled by displaySize/9.5 to match the pose
     * scale used in text; a label 95 units wide at size 12 measures 95 × 14.64 / 9.5 = 146.4.
     */
    public float width(String text, float size, boolean bold) { return font.width(label(text, bold)) * displaySize(size) / 9.5F; }
    /**
     * Keeps the requested size if the text fits, otherwise shrinks it proportionally: text needing
     * 200 in a box of 150 at size 12 gets 9. The Math.max guard avoids dividing by zero.
     */
    public float fitSize(String text, float box, float requested, boolean bold) { float needed = width(text, requested, bold); return needed <= box ? requested : requested * box / Math.max(1F, needed); }

    public void text(GuiGraphics g, String s, float x, float y, float requestedSize, int color, boolean bold) {
        color = UiLayouts.theme(color);
        float size = displaySize(requestedSize);
        // In visual-test mode, record the on-screen bounds of every drawn string
        if (AUDIT && s != null && !s.isEmpty() && insideAuditClip(g, x, y)) { var p = g.pose().last().pose(); textBounds.add(new TextBounds(s, p.m00()*x+p.m10()*y+p.m30(), p.m01()*x+p.m11()*y+p.m31(), width(s, requestedSize, bold)*Math.abs(p.m00()), font.lineHeight*size/9.5F*Math.abs(p.m11()))); }
        // The pose is pushed so that the translate and scale affect only this string and are
        // undone afterwards.
        g.pose().pushPose();
        g.pose().translate(x, y, 0);
        g.pose().scale(size / 9.5F, size / 9.5F, 1F);
        g.drawString(font, label(s, bold), 0, 0, color, false);
        g.pose().popPose();
    }
    /**
     * Both helpers shift the left edge by the measured width, so they share text's units and
     * theming.
     */
    public void center(GuiGraphics g, String s, float cx, float y, float size, int color, boolean bold) { text(g, s, cx - width(s, size, bold)/2F, y, size, color, bold); }
    public void right(GuiGraphics g, String s, float rx, float y, float size, int color, boolean bold) { text(g, s, rx - width(s, size, bold), y, size, color, bold); }
    public void buttonLabel(GuiGraphics g, String s, float x, float y, float w, float h, float size, int color, boolean bold) {
        // The usable width is the button width minus the padding, never negative; text that is too
        // long ends in an ellipsis.
        s = fit(s, Math.max(0F, w - UiLayouts.f("components.pill.labelPadding",20F)), size, bold);
        // Centres vertically using the display size as the text height, then lifts it by one unit.
        center(g, s, x + w / 2F, y + (h - displaySize(size)) / 2F - 1F, size, color, bold);
    }
    /**
     * Returns the string unchanged if it fits, an empty string if even the ellipsis alone is too
     * wide, and otherwise removes whole code points from the end until prefix plus ellipsis fits,
     * down to a bare ellipsis. Surrogate pairs are never split, and every step measures again.
     */
    public String fit(String s, float width, float size, boolean bold) {
        if (s == null) return "";
        if (width(s, size, bold) <= width) return s;
        String ellipsis = "…";
        if (width < width(ellipsis, size, bold)) return "";
        int end = s.length(); while (end > 0 && width(s.substring(0, end) + ellipsis, size, bold) > width) end = s.offsetByCodePoints(end, -1);
        return s.substring(0, end) + ellipsis;
    }
    public List<String> wrap(String s, float width, float size, boolean bold) {
        List<String> out = new ArrayList<>();
        // The -1 limit keeps empty pieces, so blank lines and a trailing line break produce empty
        // entries in the output.
        for (String source : (s == null ? "" : s).split("\\R", -1)) {
            String line = source.strip();
            if (line.isEmpty()) { out.add(""); continue; }
            while (!line.isEmpty()) {
                int cut = 0, lastSpace = -1;
                // Greedily extends the cut one code point at a time while the prefix still fits,
                // remembering the last whitespace seen.
                while (cut < line.length()) {
                    int next = line.offsetByCodePoints(cut, 1);
                    if (width(line.substring(0, next), size, bold) > width) break;
                    if (Character.isWhitespace(line.charAt(cut))) lastSpace = cut;
                    cut = next;
                }
                // A single code point that is too wide is still taken, so the loop always makes
                // progress.
                if (cut == 0) cut = line.offsetByCodePoints(0, 1);
                // When the line must break and a space was seen, the break moves back to that
                // space: for "ab cd" where "ab c" fits, cut goes from 4 to 2, giving "ab" and then
                // "cd".
                if (cut < line.length() && lastSpace > 0) cut = lastSpace;
                out.add(line.substring(0, cut).stripTrailing());
                line = line.substring(cut).stripLeading();
            }
        }
        return out;
    }
    public void paragraph(GuiGraphics g, String s, float x, float y, float width, float size, int color, int maxLines) {
        // Lines are spaced 1.45 times the display size.
        List<String> lines = wrap(s, width, size, false); float step = displaySize(size) * 1.45F;
        // At most maxLines lines are drawn. When more remain, the last drawn line gets an ellipsis
        // appended and is then fitted to the width, which trims it if needed.
        for (int i = 0; i < Math.min(maxLines, lines.size()); i++) text(g, i == maxLines - 1 && lines.size() > maxLines ? fit(lines.get(i) + "…", width, size, false) : lines.get(i), x, y + i * step, size, color, false);
    }

    // Maps colours meant for a light background to ones legible on the dark panels
    public static int readable(int color) {
        // The input alpha is ignored and only RGB is matched; unmapped colours come back fully
        // opaque, so 0x80123456 becomes 0xFF123456.
        int rgb = color & 0xFFFFFF;
        return switch (rgb) {
            case 0x0369A1 -> 0xFF9FD5F6;
            case 0x0F766E -> TEAL;
            case 0x15803D -> GREEN;
            case 0x2563EB -> 0xFFA4BEFF;
            case 0x374151 -> INK;
            case 0x64748B -> MUTED;
            case 0x7C3AED -> PURPLE;
            case 0xB45309 -> ORANGE;
            case 0xBE185D -> 0xFFF5AACB;
            case 0xCBD5E1 -> FAINT;
            case 0xDC2626 -> RED;
            case 0x000000, 0x555555, 0xFFFFFF -> INK;
            case 0x55FF55, 0x00AA00, 0x14925D -> GREEN;
            case 0xFF5555, 0xAA0000 -> RED;
            case 0x5555FF, 0x0000AA -> 0xFF91B1FF;
            case 0xFFFF55, 0xFFAA00, 0xFFCC00 -> ORANGE;
            default -> 0xFF000000 | rgb;
        };
    }
    /**
     * Returns the icon name of the first key contained in the title, so order matters: "볼 상점"
     * matches before "상점" and gets balls. Titles with no match get list.
     */
    public static String symbol(String title) {
        for (String[] pair : new String[][]{{"도움말","help"},{"콘텐츠","content"},{"편의","tools"},{"실행 전 확인","info"},{"광물","minerals"},{"농작","crops"},{"낚시","fishing"},{"건축","building"},{"기술머신","tms"},{"회복약","medicine"},{"육성","star"},{"볼 상점","balls"},{"캐시","cash"},{"상점","shop"},{"길라잡이","guide"},{"월드보스","boss"},{"원더트레이드","trade"},{"트레이너 의뢰","quest"},{"포켓GO","pokestop"},{"픽셀몬 편의","tweaks"},{"마을","island"},{"레이팅","rating"},{"체육관","gym"},{"울트라","ultra"},{"주식","stock"},{"카지노","casino"},{"노력치","ev"},{"타워","tower"},{"리그","league"},{"던전","dungeon"},{"빌더","builder"},{"가방","bag"},{"재조합","recombine"},{"스킨","cosmetic"},{"치장","cosmetic"},{"교배","daycare"},{"기술","moves"},{"로비","lobby"},{"홈","home"},{"야생","wild"},{"도감","dex"},{"포켓몬","balls"},{"출석","attend"},{"보상","playtime"},{"추천","vote"},{"칭호","title"},{"회복","heal"},{"PC","pc"},{"설정","tools"},{"삭제","trash"},{"확장","expand"},{"이동","travel"},{"수령","mail"},{"거래소","market"},{"슬롯","slot"},{"경마","flag"},{"룰렛","roulette"},{"홀짝","casino"},{"모자","cosmetic"}})
            if (title.contains(pair[0])) return pair[1];
        return "list";
    }
    /**
     * Empty stacks, and paper carrying custom model data 1, are treated as placeholders and drawn
     * as named icons instead of items.
     */
    public static boolean ghost(ItemStack item) { CustomModelData data = item.get(DataComponents.CUSTOM_MODEL_DATA); return item.isEmpty() || item.is(Items.PAPER) && data != null && data.value() == 1; }
    /**
     * For placeholders the icon is chosen from keywords in the item's hover name.
     */
    public static void symbol(GuiGraphics g, ItemStack item, float x, float y, float size) { if (ghost(item)) icon(g, symbol(item.getHoverName().getString()), x, y, size); else item(g, item, x, y, size); }
    /**
     * Fills a ring slice between angles a0 and a1 in radians, one quad per segment from the inner
     * arc to the outer arc. There are about one segment per 5 units of outer arc and at least 2; a
     * quarter turn at radius 40 gives ceil(12.57) = 13. The edges are not feathered.
     */
    public static void sector(GuiGraphics g, double cx, double cy, double inner, double outer, double a0, double a1, int color) {
        VertexConsumer vc = g.bufferSource().getBuffer(RenderType.gui()); var p = g.pose().last().pose(); color = UiLayouts.theme(color);
        int segs = Math.max(2, (int)Math.ceil((a1 - a0) * outer / 5D));
        for (int i = 0; i < segs; i++) {
            double b0 = a0 + (a1 - a0) * i / segs, b1 = a0 + (a1 - a0) * (i + 1) / segs;
            vc.addVertex(p, (float)(cx + inner * Math.cos(b0)), (float)(cy + inner * Math.sin(b0)), 0F).setColor(color);
            vc.addVertex(p, (float)(cx + inner * Math.cos(b1)), (float)(cy + inner * Math.sin(b1)), 0F).setColor(color);
            vc.addVertex(p, (float)(cx + outer * Math.cos(b1)), (float)(cy + outer * Math.sin(b1)), 0F).setColor(color);
            vc.addVertex(p, (float)(cx + outer * Math.cos(b0)), (float)(cy + outer * Math.sin(b0)), 0F).setColor(color);
        }
    }
    public static void rect(GuiGraphics g, float x, float y, float w, float h, int color) { quad(g, x, y, x + w, y, x + w, y + h, x, y + h, UiLayouts.theme(color)); }
    /**
     * Colours are used as given, so callers must apply the theme first, as rect does.
     */
    private static void quad(GuiGraphics g, float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4, int color) {
        VertexConsumer vc = g.bufferSource().getBuffer(RenderType.gui()); var p = g.pose().last().pose();
        vc.addVertex(p, x1, y1, 0F).setColor(color); vc.addVertex(p, x4, y4, 0F).setColor(color);
        vc.addVertex(p, x3, y3, 0F).setColor(color); vc.addVertex(p, x2, y2, 0F).setColor(color);
    }
    /**
     * A rounded square whose corner radius is half its side draws as a circle.
     */
    public static void circle(GuiGraphics g, float cx, float cy, float radius, int color) { round(g, cx - radius, cy - radius, radius * 2F, radius * 2F, radius, color); }

    /**
     * Fills a rounded rectangle as a fan of triangles from the centre to an inner outline, plus a
     * thin outer strip that fades to transparent to smooth the edge.
     */
    public static void round(GuiGraphics g, float x, float y, float w, float h, float r, int color) {
        // Zero or negative sizes draw nothing.
        if (w <= 0F || h <= 0F) return;
        color = UiLayouts.theme(color);
        // The radius is clamped to half the shorter side: w 40, h 20, r 15 gives 10.
        r = Math.max(0F, Math.min(r, Math.min(w, h) / 2F));
        // Width of the anti-aliased edge, about 0.8 screen pixels at the current scale
        float feather = 0.8F / Math.max(0.05F, (float)(Math.abs(g.pose().last().pose().m00()) * Minecraft.getInstance().getWindow().getGuiScale()));
        // The inner and outer outlines straddle the true edge by half a feather each; the inner
        // radius never drops below zero.
        float inner = Math.max(0F, r - feather * 0.5F), outer = r + feather * 0.5F;
        // At least 10 segments per corner arc, each about 1.5 units long for larger radii; r 12
        // gives ceil(12.57) = 13.
        int arcSegments = Math.max(10, (int)Math.ceil(Math.PI * r / 3D));
        // Each corner contributes both ends of its 90° arc, so the step from one corner's last
        // point to the next corner's first forms a straight side.
        int boundarySegments = 4 * (arcSegments + 1);
        VertexConsumer vc = g.bufferSource().getBuffer(RenderType.gui()); var p = g.pose().last().pose();
        for (int i = 0; i < boundarySegments; i++) {
            int next = (i + 1) % boundarySegments;
            int corner = i / (arcSegments + 1), nextCorner = next / (arcSegments + 1);
            // Angles start at π, and corners 0 to 3 are top-left, top-right, bottom-right and
            // bottom-left, running clockwise on screen because y grows downward.
            double a = Math.PI + corner * Math.PI / 2D + (i % (arcSegments + 1)) * Math.PI / (2 * arcSegments);
            double b = Math.PI + nextCorner * Math.PI / 2D + (next % (arcSegments + 1)) * Math.PI / (2 * arcSegments);
            float ox = x + (corner == 0 || corner == 3 ? r : w - r), oy = y + (corner < 2 ? r : h - r);
            float bx = x + (nextCorner == 0 || nextCorner == 3 ? r : w - r), by = y + (nextCorner < 2 ? r : h - r);
            float ainx = ox + inner * (float)Math.cos(a), ainy = oy + inner * (float)Math.sin(a);
            float binx = bx + inner * (float)Math.cos(b), biny = by + inner * (float)Math.sin(b);
            // The gui buffer takes quads, four vertices each. The first four repeat the centre, so
            // they fill just the triangle centre–b–a, and the next four form the feather strip.
            vc.addVertex(p, x + w / 2F, y + h / 2F, 0F).setColor(color);
            vc.addVertex(p, binx, biny, 0F).setColor(color);
            vc.addVertex(p, ainx, ainy, 0F).setColor(color);
            vc.addVertex(p, x + w / 2F, y + h / 2F, 0F).setColor(color); vc.addVertex(p, ainx, ainy, 0F).setColor(color); vc.addVertex(p, binx, biny, 0F).setColor(color);
            // The outer points keep their RGB but get zero alpha, so the strip fades out across
            // the feather width.
            vc.addVertex(p, bx + outer * (float)Math.cos(b), by + outer * (float)Math.sin(b), 0F).setColor(color & 0xFFFFFF);
            vc.addVertex(p, ox + outer * (float)Math.cos(a), oy + outer * (float)Math.sin(a), 0F).setColor(color & 0xFFFFFF);
        }
    }
    /**
     * Draws three layers: a faint shadow shifted down, a border fill, and the panel inset by the
     * line width. The panel radius shrinks by the same inset so the curves stay concentric.
     */
    public static void card(GuiGraphics g, float x, float y, float w, float h) { float radius = UiLayouts.f("components.card.radius",12F), shadow = UiLayouts.f("components.card.shadowY",3F), line = UiLayouts.f("components.card.inset",1F); round(g, x, y + shadow, w, h, radius, 0x18000000); round(g, x, y, w, h, radius, BORDER); round(g, x + line, y + line, w - line * 2F, h - line * 2F, Math.max(0F, radius - line), PANEL); }
    /**
     * A bright outline fill with the SELECTED fill inset inside it, its radius reduced by the same
     * inset.
     */
    public static void selected(GuiGraphics g, float x, float y, float w, float h, float r) { float i = UiLayouts.f("components.selected.inset",1.5F); round(g, x, y, w, h, r, 0xFF87A6FB); round(g, x + i, y + i, w - i * 2F, h - i * 2F, Math.max(0F, r - i), SELECTED); }
    public static void icon(GuiGraphics g, String name, float x, float y, float size) {
        Minecraft mc = Minecraft.getInstance(); ResourceLocation out;
        try {
            out = ResourceLocation.parse("pixelmonserverkorean:textures/dark/" + name + ".png");
            // Looks for this mod's dark texture first, then the ui_-prefixed item texture, then
            // the generic content texture; a name that is not a valid resource path throws in
            // parse and also ends at content.
            if (mc.getResourceManager().getResource(out).isEmpty()) { out = ResourceLocation.parse("pixelmon_server:textures/item/ui_" + name + ".png"); if (mc.getResourceManager().getResource(out).isEmpty()) out = ResourceLocation.parse("pixelmonserverkorean:textures/dark/content.png"); }
        } catch (RuntimeException ignored) { out = ResourceLocation.parse("pixelmonserverkorean:textures/dark/content.png"); }
        // Draws nothing if even the chosen texture is absent.
        if (mc.getResourceManager().getResource(out).isEmpty()) return;
        // Flushing first draws the geometry already batched, so it sits under the icon. The
        // texture gets linear filtering without mipmaps, and the 16×16 image is scaled to size.
        g.flush(); mc.getTextureManager().getTexture(out).setFilter(true, false); g.pose().pushPose(); g.pose().translate(x, y, 0); g.pose().scale(size / 16F, size / 16F, 1F); g.blit(out, 0, 0, 0F, 0F, 16, 16, 16, 16); g.pose().popPose();
    }
    /**
     * Items render at 16 units and are scaled to size; empty stacks are skipped.
     */
    public static void item(GuiGraphics g, ItemStack item, float x, float y, float size) { if (item.isEmpty()) return; g.flush(); g.pose().pushPose(); g.pose().translate(x, y, 0); g.pose().scale(size / 16F, size / 16F, 1F); g.renderItem(item, 0, 0); g.pose().popPose(); }
    public static void product(GuiGraphics g, ItemStack item, float x, float y, float size) { item(g, item, x, y, size); }
}
