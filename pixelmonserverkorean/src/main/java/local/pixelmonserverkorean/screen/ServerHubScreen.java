/*
 * Draws the server hub screen on a chest menu: a header with wallet and help and exit buttons, a
 * grid of large feature cards, a tray of smaller shortcuts, and a footer. Nearly every position,
 * size, label and list is fetched from UiLayouts by key, together with a default value. Each
 * clickable rectangle goes to hit with a slot number. The HubView field supplies money, cash,
 * progress and badge state. accept can replace it while the screen is open, and draw reads it
 * again each frame.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public final class ServerHubScreen extends GoScreen {
    /**
     * Names and icons pair by index, and so do the tray labels and tray icons with the tray slots;
     * every default array here has the same length as its partners.
     */
    private static final String[] DEFAULT_NAMES = {"상점", "길라잡이", "콘텐츠", "이동", "도감", "편의"},
            DEFAULT_ICONS = {"shop", "guide", "content", "travel", "dex", "tools"},
            DEFAULT_TRAY = {"추천", "출석", "접속 보상", "칭호", "회복", "PC", "설정", "삭제"},
            DEFAULT_TRAY_ICONS = {"vote", "attend", "playtime", "title", "heal", "pc", "tools", "trash"};
    /**
     * Cards use slots 0, 3, 6, 18, 21 and 24, and the tray uses 36 to 42 and 44; slot 43 goes to
     * the help button in the header.
     */
    private static final int[] DEFAULT_SLOTS = {0, 3, 6, 18, 21, 24}, DEFAULT_TRAY_SLOTS = {36, 37, 38, 39, 40, 41, 42, 44};
    /**
     * Not final, so accept can swap in a new view; the change shows on the next frame.
     */
    private HubView view;

    public ServerHubScreen(ChestMenu menu, Inventory inventory, Component title, HubView view) {
        // Width and height default to 1200 by 680, and the default coordinates below assume that
        // canvas.
        super(menu, inventory, title, UiLayouts.i("hub.screen.width", 1200), UiLayouts.i("hub.screen.height", 680));
        this.view = view;
    }

    public HubView state() {
        return view;
    }

    public void accept(HubView fresh) {
        view = fresh;
    }

    @Override
    protected void draw(GuiGraphics graphics, double mouseX, double mouseY, float partial) {
        GoUi.card(graphics, UiLayouts.f("hub.header.iconCard.x", 0f), UiLayouts.f("hub.header.iconCard.y", 10f),
                UiLayouts.f("hub.header.iconCard.w", 38f), UiLayouts.f("hub.header.iconCard.h", 38f));
        GoUi.icon(graphics, UiLayouts.s("hub.header.icon", "ball"), UiLayouts.f("hub.header.iconX", 9f), UiLayouts.f("hub.header.iconY", 19f),
                UiLayouts.f("hub.header.iconSize", 20f));
        ui.text(graphics, UiLayouts.s("hub.header.eyebrow", ""), UiLayouts.f("hub.header.eyebrowX", 54f),
                UiLayouts.f("hub.header.eyebrowY", 9f), UiLayouts.f("hub.header.eyebrowSize", 9f), 0xff95a8c4, false);
        ui.text(graphics, UiLayouts.s("hub.header.title", "메인 메뉴"), UiLayouts.f("hub.header.titleX", 54f),
                UiLayouts.f("hub.header.titleY", 27f), UiLayouts.f("hub.header.titleSize", 24f), 0xfff2f5fe, true);

        final float walletRight = UiLayouts.f("hub.header.walletRight", 1014f);
        // Money and cash both go through ui.fit with the same walletWidth and are right-aligned to
        // walletRight, so the two lines share one right edge.
        ui.right(graphics, ui.fit(UiLayouts.format("hub.header.money", "%s 원", view.money()),
                UiLayouts.f("hub.header.walletWidth", 270f), UiLayouts.f("hub.header.moneySize", 22f), true), walletRight,
                UiLayouts.f("hub.header.moneyY", 11f), UiLayouts.f("hub.header.moneySize", 22f), 0xfff2f5fe, true);
        ui.right(graphics, ui.fit(UiLayouts.format("hub.header.cash", "◆  캐시 %s", view.cash()),
                UiLayouts.f("hub.header.walletWidth", 270f), UiLayouts.f("hub.header.cashSize", 10f), false), walletRight,
                UiLayouts.f("hub.header.cashY", 40f), UiLayouts.f("hub.header.cashSize", 10f), 0xffbac7db, false);

        final float helpX = UiLayouts.f("hub.header.help.x", 1030f), helpY = UiLayouts.f("hub.header.help.y", 8f);
        final float helpW = UiLayouts.f("hub.header.help.w", 44f), helpH = UiLayouts.f("hub.header.help.h", 44f);
        final float helpIcon = UiLayouts.f("hub.header.help.iconSize", 28f);
        // The help pill has an empty label because its icon is drawn on top next, centered by half
        // the spare space: (44 - 28) / 2 = 8 on each axis.
        pill(graphics, 43, helpX, helpY, helpW, helpH, "", 0xaf202b3b, true, mouseX, mouseY);
        GoUi.icon(graphics, UiLayouts.s("hub.header.help.icon", "help"), helpX + (helpW - helpIcon) / 2f,
                helpY + (helpH - helpIcon) / 2f, helpIcon);
        pill(graphics, -100, UiLayouts.f("hub.header.exit.x", 1080f), UiLayouts.f("hub.header.exit.y", 13f),
                UiLayouts.f("hub.header.exit.w", 120f), UiLayouts.f("hub.header.exit.h", 34f),
                UiLayouts.s("hub.header.exit.label", "나가기  ESC"), 0xaf202b3b, true, mouseX, mouseY);

        final String[] names = UiLayouts.strings("hub.cards.names", DEFAULT_NAMES), icons = UiLayouts.strings("hub.cards.icons", DEFAULT_ICONS);
        final int[] slots = UiLayouts.ints("hub.cards.slots", DEFAULT_SLOTS);
        // Blurbs are in card order, so blurbs[i] describes names[i]; a negative caught count shows
        // the loading text instead of a number.
        final String[] blurbs = {UiLayouts.s("hub.cards.subtitles.shop", ""), UiLayouts.format("hub.cards.subtitles.guide", "%s / 28 단계", view.guide()),
                UiLayouts.s("hub.cards.subtitles.content", ""), UiLayouts.s("hub.cards.subtitles.travel", ""),
                view.caught() < 0 ? UiLayouts.s("hub.cards.subtitles.dexLoading", "도감 불러오는 중")
                        : UiLayouts.format("hub.cards.subtitles.dexCaught", "잡은 포켓몬 %s종", view.caught()),
                UiLayouts.s("hub.cards.subtitles.convenience", "교배 · 기술 · 보관함")};

        // Kept at least 1 so the modulo and division in the grid loop never divide by zero.
        final int columns = Math.max(1, UiLayouts.i("hub.cards.columns", 3));
        final float size = UiLayouts.f("hub.cards.size", 172f), gap = UiLayouts.f("hub.cards.gap", 26f);
        // With default values this centers the grid: 1200 - 3 * 172 - 2 * 26 = 632, halved to 316.
        final float startX = UiLayouts.f("hub.cards.startX", (imageWidth - size * columns - gap * (columns - 1)) / 2f);
        final float startY = UiLayouts.f("hub.cards.startY", 103f);
        // Using the shortest of the four lists means a layout list that is shorter or longer than
        // the others drops extra cards instead of indexing past an array.
        int count = Math.min(Math.min(names.length, icons.length), Math.min(slots.length, blurbs.length));
        for (int i = 0; i < count; i++) {
            // Cards are placed row by row: with 3 columns, i = 4 lands in column 1, row 1, at x
            // 316 + 198 = 514 and y 103 + 198 = 301 using default values.
            final float x = startX + (i % columns) * (size + gap), y = startY + (i / columns) * (size + gap);
            // The bounds are half-open, so a point on the shared edge of two cards counts for only
            // one.
            final boolean hovered = mouseX >= x && mouseX < x + size && mouseY >= y && mouseY < y + size;
            if (hovered) GoUi.selected(graphics, x, y, size, size, UiLayouts.f("hub.cards.radius", 13f));
            else GoUi.card(graphics, x, y, size, size);
            GoUi.round(graphics, x + UiLayouts.f("hub.cards.iconBoxX", 63f), y + UiLayouts.f("hub.cards.iconBoxY", 32f),
                    UiLayouts.f("hub.cards.iconBoxW", 46f), UiLayouts.f("hub.cards.iconBoxH", 46f), UiLayouts.f("hub.cards.iconBoxRadius", 12f),
                    0xd1364762);
            GoUi.icon(graphics, icons[i], x + UiLayouts.f("hub.cards.iconX", 73f), y + UiLayouts.f("hub.cards.iconY", 42f),
                    UiLayouts.f("hub.cards.iconSize", 26f));
            ui.center(graphics, names[i], x + size / 2f, y + UiLayouts.f("hub.cards.nameY", 100f),
                    UiLayouts.f("hub.cards.nameSize", 17f), 0xfff2f5fe, true);
            final float blurbSize = UiLayouts.f("hub.cards.subtitleSize", 10f);
            final String blurb = ui.fit(blurbs[i], size - UiLayouts.f("hub.cards.subtitlePadding", 24f), blurbSize, false);
            ui.center(graphics, blurb, x + size / 2f, y + UiLayouts.f("hub.cards.subtitleY", 130f), blurbSize, 0xffbac7db, false);
            // The hit area is registered again every frame with the same rectangle used for
            // hovering, so layout changes move the clickable area along with the drawing.
            hit(slots[i], x, y, size, size, true);
        }

        final float trayX = UiLayouts.f("hub.tray.x", 80f), trayY = UiLayouts.f("hub.tray.y", 531f);
        final float trayW = UiLayouts.f("hub.tray.w", 1040f), trayH = UiLayouts.f("hub.tray.h", 93f);
        final float trayInset = UiLayouts.f("hub.tray.insetX", 12f);
        GoUi.card(graphics, trayX, trayY, trayW, trayH);
        final String[] tray = UiLayouts.strings("hub.tray.names", DEFAULT_TRAY), trayIcons = UiLayouts.strings("hub.tray.icons", DEFAULT_TRAY_ICONS);
        final int[] traySlots = UiLayouts.ints("hub.tray.slots", DEFAULT_TRAY_SLOTS);
        final int items = Math.min(tray.length, Math.min(trayIcons.length, traySlots.length));
        // The tray's inner width is shared evenly: (1040 - 24) / 8 = 127 per item; Math.max keeps
        // an empty list from dividing by zero.
        final float itemW = (trayW - trayInset * 2f) / Math.max(1, items), itemY = UiLayouts.f("hub.tray.itemY", 540f);
        final float itemH = UiLayouts.f("hub.tray.itemH", 75f);
        for (int i = 0; i < items; i++) {
            final float x = trayX + trayInset + i * itemW, center = x + itemW / 2f;
            final float hoverInset = UiLayouts.f("hub.tray.hitInset", 4f);
            // Hover, highlight and hit all use the item rectangle shrunk by hoverInset on each
            // side, which leaves a dead gap between neighbouring items.
            final boolean hovered = mouseX >= x + hoverInset && mouseX < x + itemW - hoverInset && mouseY >= itemY && mouseY < itemY + itemH;
            if (hovered) GoUi.round(graphics, x + hoverInset, itemY, itemW - hoverInset * 2f, itemH,
                    UiLayouts.f("hub.tray.hoverRadius", 9f), 0xd1364762);
            // Each item except the first gets a divider at its left edge, so dividers appear only
            // between items.
            if (i > 0) GoUi.rect(graphics, x, UiLayouts.f("hub.tray.dividerY", 550f), UiLayouts.f("hub.tray.dividerW", 1f),
                    UiLayouts.f("hub.tray.dividerH", 40f), 0x287387a8);
            final float icon = UiLayouts.f("hub.tray.iconSize", 24f);
            GoUi.icon(graphics, trayIcons[i], center - icon / 2f, UiLayouts.f("hub.tray.iconY", 548f), icon);
            ui.center(graphics, tray[i], center, UiLayouts.f("hub.tray.labelY", 590f), UiLayouts.f("hub.tray.labelSize", 11f), 0xffbac7db, false);
            // Badges depend on tray position 0, 1 or 2, not on the label, so reordering the tray
            // through the layout moves them to whatever item lands there; && binds tighter than
            // ||, so each position pairs with its own test.
            final boolean badge = i == 0 && !view.voted() || i == 1 && !view.attended() ||
                    i == 2 && (view.reward().contains("수령 가능") || view.reward().contains("받을 보상"));
            if (badge) GoUi.circle(graphics, center + UiLayouts.f("hub.tray.noticeX", 24f),
                    UiLayouts.f("hub.tray.noticeY", 546f), UiLayouts.f("hub.tray.noticeRadius", 3f), 0xff92b1ff);
            hit(traySlots[i], x + hoverInset, itemY, itemW - hoverInset * 2f, itemH, true);
        }

        ui.text(graphics, UiLayouts.s("hub.footer.brand", "PIXELMON"), UiLayouts.f("hub.footer.brandX", 0f),
                UiLayouts.f("hub.footer.y", 663f), UiLayouts.f("hub.footer.brandSize", 8f), 0xff95a8c4, false);
        // Both footer texts share the hub.footer.y key, so they stay on one baseline.
        ui.right(graphics, UiLayouts.s("hub.footer.help", "Shift + F  메인 메뉴     ·     ESC  닫기"), UiLayouts.f("hub.footer.right", 1200f),
                UiLayouts.f("hub.footer.y", 663f), UiLayouts.f("hub.footer.helpSize", 9f), 0xffbac7db, false);
    }
}
