/*
 * Draws the main hub over a chest container: a header with money, cash, help and exit controls, a
 * grid of large feature cards, a bottom tray of shortcuts, and a footer. Each position, size,
 * label, icon and slot is read from UiLayouts by key, with the literal beside it as the built-in
 * value. The HubView is swapped as a whole through accept and read on every draw, so new money,
 * guide, dex and notice data shows on the next frame. Each card and tray item registers a hit area
 * through hit with its configured slot number.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public final class ServerHubScreen extends GoScreen {
    /**
     * The names, icons and slots arrays are parallel by index; draw shows only as many entries as
     * the shortest list.
     */
    private static final String[] DEFAULT_NAMES = {"상점", "길라잡이", "콘텐츠", "이동", "도감", "편의"};
    private static final String[] DEFAULT_ICONS = {"shop", "guide", "content", "travel", "dex", "tools"};
    private static final int[] DEFAULT_SLOTS = {0, 3, 6, 18, 21, 24};
    private static final String[] DEFAULT_TRAY = {"추천", "출석", "접속 보상", "칭호", "회복", "PC", "설정", "삭제"};
    private static final String[] DEFAULT_TRAY_ICONS = {"vote", "attend", "playtime", "title", "heal", "pc", "tools", "trash"};
    private static final int[] DEFAULT_TRAY_SLOTS = {36, 37, 38, 39, 40, 41, 42, 44};

    /**
     * Not final: accept replaces the whole view, and draw reads it again each frame.
     */
    private HubView view;

    public ServerHubScreen(ChestMenu menu, Inventory inventory, Component title, HubView view) {
        super(menu, inventory, title, UiLayouts.i("hub.screen.width", 1200), UiLayouts.i("hub.screen.height", 680));
        this.view = view;
    }

    public HubView state() {
        return view;
    }

    public void accept(HubView updated) {
        this.view = updated;
    }

    @Override
    protected void draw(GuiGraphics g, double mouseX, double mouseY, float partialTick) {
        GoUi.card(g, UiLayouts.f("hub.header.iconCard.x", 0F), UiLayouts.f("hub.header.iconCard.y", 10F), UiLayouts.f("hub.header.iconCard.w", 38F), UiLayouts.f("hub.header.iconCard.h", 38F));
        GoUi.icon(g, UiLayouts.s("hub.header.icon", "ball"), UiLayouts.f("hub.header.iconX", 9F), UiLayouts.f("hub.header.iconY", 19F), UiLayouts.f("hub.header.iconSize", 20F));
        ui.text(g, UiLayouts.s("hub.header.eyebrow", ""), UiLayouts.f("hub.header.eyebrowX", 54F), UiLayouts.f("hub.header.eyebrowY", 9F), UiLayouts.f("hub.header.eyebrowSize", 9F), 0xFF6B7281, false);
        ui.text(g, UiLayouts.s("hub.header.title", "메인 메뉴"), UiLayouts.f("hub.header.titleX", 54F), UiLayouts.f("hub.header.titleY", 27F), UiLayouts.f("hub.header.titleSize", 24F), 0xFFF5F7FB, true);
        float walletRight = UiLayouts.f("hub.header.walletRight", 1014F);
        ui.right(g, ui.fit(UiLayouts.format("hub.header.money", "%s 원", view.money()), UiLayouts.f("hub.header.walletWidth", 270F), UiLayouts.f("hub.header.moneySize", 22F), true), walletRight, UiLayouts.f("hub.header.moneyY", 11F), UiLayouts.f("hub.header.moneySize", 22F), 0xFFF5F7FB, true);
        ui.right(g, ui.fit(UiLayouts.format("hub.header.cash", "◆  캐시 %s", view.cash()), UiLayouts.f("hub.header.walletWidth", 270F), UiLayouts.f("hub.header.cashSize", 10F), false), walletRight, UiLayouts.f("hub.header.cashY", 40F), UiLayouts.f("hub.header.cashSize", 10F), 0xFF98A2B4, false);
        float helpX = UiLayouts.f("hub.header.help.x", 1030F);
        float helpY = UiLayouts.f("hub.header.help.y", 8F);
        float helpW = UiLayouts.f("hub.header.help.w", 44F);
        float helpH = UiLayouts.f("hub.header.help.h", 44F);
        float helpIconSize = UiLayouts.f("hub.header.help.iconSize", 28F);
        pill(g, 43, helpX, helpY, helpW, helpH, "", 0x0DFFFFFE, true, mouseX, mouseY);
        // Centres the icon in the help box; with the defaults this gives x = 1030 + (44 − 28) / 2
        // = 1038 and y = 8 + 8 = 16.
        GoUi.icon(g, UiLayouts.s("hub.header.help.icon", "help"), helpX + (helpW - helpIconSize) / 2F, helpY + (helpH - helpIconSize) / 2F, helpIconSize);
        pill(g, -100, UiLayouts.f("hub.header.exit.x", 1080F), UiLayouts.f("hub.header.exit.y", 13F), UiLayouts.f("hub.header.exit.w", 120F), UiLayouts.f("hub.header.exit.h", 34F), UiLayouts.s("hub.header.exit.label", "나가기  ESC"), 0x0DFFFFFE, true, mouseX, mouseY);

        String[] names = UiLayouts.strings("hub.cards.names", DEFAULT_NAMES);
        String[] icons = UiLayouts.strings("hub.cards.icons", DEFAULT_ICONS);
        int[] slots = UiLayouts.ints("hub.cards.slots", DEFAULT_SLOTS);
        // Built in the fixed card order shop, guide, content, travel, dex, convenience, so
        // configured names must follow that order. It always has six entries, which caps the card
        // count at six. A negative caught value shows the loading text instead of a count.
        String[] subtitle = {UiLayouts.s("hub.cards.subtitles.shop", ""), UiLayouts.format("hub.cards.subtitles.guide", "%s / 28 단계", view.guide()), UiLayouts.s("hub.cards.subtitles.content", ""), UiLayouts.s("hub.cards.subtitles.travel", ""), view.caught() < 0 ? UiLayouts.s("hub.cards.subtitles.dexLoading", "도감 불러오는 중") : UiLayouts.format("hub.cards.subtitles.dexCaught", "잡은 포켓몬 %s종", view.caught()), UiLayouts.s("hub.cards.subtitles.convenience", "교배 · 기술 · 보관함")};
        // Clamped to at least 1 so the modulo and division used for column and row can never
        // divide by zero.
        int columns = Math.max(1, UiLayouts.i("hub.cards.columns", 3));
        float card = UiLayouts.f("hub.cards.size", 172F);
        float gap = UiLayouts.f("hub.cards.gap", 26F);
        // The default value centres the grid; with imageWidth 1200 it is (1200 − 172·3 − 26·2) / 2
        // = 316.
        float startX = UiLayouts.f("hub.cards.startX", (imageWidth - card * columns - gap * (columns - 1)) / 2F);
        float startY = UiLayouts.f("hub.cards.startY", 103F);
        int count = Math.min(Math.min(names.length, icons.length), Math.min(slots.length, subtitle.length));
        for (int index = 0; index < count; index++) {
            // Cards fill row by row: index 4 with 3 columns is column 1, row 1, at x = 316 + 198 =
            // 514 and y = 103 + 198 = 301.
            int column = index % columns;
            int row = index / columns;
            float x = startX + column * (card + gap);
            float y = startY + row * (card + gap);
            // The bounds are half-open, so a pixel on the shared edge between neighbours belongs
            // to only one card.
            boolean hovered = mouseX >= x && mouseX < x + card && mouseY >= y && mouseY < y + card;
            if (hovered) {
                GoUi.selected(g, x, y, card, card, UiLayouts.f("hub.cards.radius", 13F));
            } else {
                GoUi.card(g, x, y, card, card);
            }
            GoUi.round(g, x + UiLayouts.f("hub.cards.iconBoxX", 63F), y + UiLayouts.f("hub.cards.iconBoxY", 32F), UiLayouts.f("hub.cards.iconBoxW", 46F), UiLayouts.f("hub.cards.iconBoxH", 46F), UiLayouts.f("hub.cards.iconBoxRadius", 12F), 0x17FFFFFE);
            GoUi.icon(g, icons[index], x + UiLayouts.f("hub.cards.iconX", 73F), y + UiLayouts.f("hub.cards.iconY", 42F), UiLayouts.f("hub.cards.iconSize", 26F));
            ui.center(g, names[index], x + card / 2F, y + UiLayouts.f("hub.cards.nameY", 100F), UiLayouts.f("hub.cards.nameSize", 17F), 0xFFF5F7FB, true);
            float subtitleSize = UiLayouts.f("hub.cards.subtitleSize", 10F);
            ui.center(g, ui.fit(subtitle[index], card - UiLayouts.f("hub.cards.subtitlePadding", 24F), subtitleSize, false), x + card / 2F, y + UiLayouts.f("hub.cards.subtitleY", 130F), subtitleSize, 0xFF98A2B4, false);
            // A card sends slots[index], not its grid position, so moving a card changes only
            // where it is drawn.
            hit(slots[index], x, y, card, card, true);
        }

        float trayX = UiLayouts.f("hub.tray.x", 80F);
        float trayY = UiLayouts.f("hub.tray.y", 531F);
        float trayW = UiLayouts.f("hub.tray.w", 1040F);
        float trayH = UiLayouts.f("hub.tray.h", 93F);
        float inset = UiLayouts.f("hub.tray.insetX", 12F);
        GoUi.card(g, trayX, trayY, trayW, trayH);
        String[] tray = UiLayouts.strings("hub.tray.names", DEFAULT_TRAY);
        String[] trayIcons = UiLayouts.strings("hub.tray.icons", DEFAULT_TRAY_ICONS);
        int[] traySlots = UiLayouts.ints("hub.tray.slots", DEFAULT_TRAY_SLOTS);
        int traySlotsCount = Math.min(tray.length, Math.min(trayIcons.length, traySlots.length));
        // The inner width is split evenly: (1040 − 24) / 8 = 127 per item with the defaults. The
        // max guard keeps an empty list from dividing by zero.
        float slotWidth = (trayW - inset * 2F) / Math.max(1, traySlotsCount);
        float groupY = UiLayouts.f("hub.tray.itemY", 540F);
        float groupH = UiLayouts.f("hub.tray.itemH", 75F);
        for (int index = 0; index < traySlotsCount; index++) {
            float groupX = trayX + inset + index * slotWidth;
            float centerX = groupX + slotWidth / 2F;
            boolean hovered = mouseX >= groupX && mouseX < groupX + slotWidth && mouseY >= groupY && mouseY < groupY + groupH;
            float hoverInset = UiLayouts.f("hub.tray.hitInset", 4F);
            if (hovered) {
                // The highlight, like the hit area at the end of the loop, is inset by hoverInset
                // on both sides.
                GoUi.round(g, groupX + hoverInset, groupY, slotWidth - hoverInset * 2F, groupH, UiLayouts.f("hub.tray.hoverRadius", 9F), 0x17FFFFFE);
            }
            // A divider is drawn at the left edge of every item except the first, giving count − 1
            // separators.
            if (index > 0) {
                GoUi.rect(g, groupX, UiLayouts.f("hub.tray.dividerY", 550F), UiLayouts.f("hub.tray.dividerW", 1F), UiLayouts.f("hub.tray.dividerH", 40F), 0x12FFFFFD);
            }
            float iconSize = UiLayouts.f("hub.tray.iconSize", 24F);
            GoUi.icon(g, trayIcons[index], centerX - iconSize / 2F, UiLayouts.f("hub.tray.iconY", 548F), iconSize);
            ui.center(g, tray[index], centerX, UiLayouts.f("hub.tray.labelY", 590F), UiLayouts.f("hub.tray.labelSize", 11F), 0xFF98A2B4, false);
            // Notice dots are tied to tray positions 0, 1 and 2, not to their labels or slots, so
            // reordering the configured tray moves the labels but not the dots. The third dot
            // shows when the reward text contains either of two fixed phrases.
            boolean notice = (index == 0 && !view.voted()) || (index == 1 && !view.attended()) || (index == 2 && (view.reward().contains("수령 가능") || view.reward().contains("받을 보상")));
            if (notice) {
                GoUi.circle(g, centerX + UiLayouts.f("hub.tray.noticeX", 24F), UiLayouts.f("hub.tray.noticeY", 546F), UiLayouts.f("hub.tray.noticeRadius", 3F), 0xFFF4C76E);
            }
            hit(traySlots[index], groupX + hoverInset, groupY, slotWidth - hoverInset * 2F, groupH, true);
        }
        // The brand and the help line share the hub.footer.y key, so they stay on one baseline.
        ui.text(g, UiLayouts.s("hub.footer.brand", "PIXELMON"), UiLayouts.f("hub.footer.brandX", 0F), UiLayouts.f("hub.footer.y", 663F), UiLayouts.f("hub.footer.brandSize", 8F), 0xFF6B7281, false);
        ui.right(g, UiLayouts.s("hub.footer.help", "Shift + F  메인 메뉴     ·     ESC  닫기"), UiLayouts.f("hub.footer.right", 1200F), UiLayouts.f("hub.footer.y", 663F), UiLayouts.f("hub.footer.helpSize", 9F), 0xFF98A2B4, false);
    }
}
