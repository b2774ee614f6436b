/*
 * Draws a paged list menu: a header with title, hint and money, one row per ListView entry, and a
 * footer with back, page and close buttons. Rows and buttons are tied to chest slots, so clicks go
 * through the base screen's slot activation. The buttons use slots 45, 47, 50 and 53, and rows use
 * ListView.slotOf. Height grows with the row count and accept recomputes it for a new page, while
 * the width stays 536.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

public final class GoListScreen extends GoScreen {
    private static final int ROW_H = 60, STEP = 68, LEFT = 18, WIDTH = 500, TEXT_X = 70;
    private ListView view;

    public GoListScreen(ChestMenu menu, Inventory inventory, Component title, ListView view) {
        // One row of height is always kept for the empty state; three rows give 196 + 3 × 68 =
        // 400.
        super(menu, inventory, title, 536, 196 + Math.max(1, view.rows().size()) * STEP);
        this.view = view;
    }

    public void accept(ListView value) {
        view = value;
        imageHeight = 196 + Math.max(1, view.rows().size()) * STEP;
    }

    @Override
    public float layoutScale() {
        // Scales 8% above the base, capped so the image keeps 4 units of margin on each side; a
        // 600-wide window caps at 592 / 536 ≈ 1.10.
        return Math.min(super.layoutScale() * 1.08F, Math.min((width - 8.0F) / imageWidth, (height - 8.0F) / imageHeight));
    }

    @Override
    protected void draw(GuiGraphics gfx, double mx, double my, float delta) {
        GoUi.card(gfx, 22, 20, 42, 42);
        GoUi.icon(gfx, GoUi.symbol(view.title()), 31, 29, 24);
        var hasMoney = view.money() != null && !view.money().isEmpty();
        // The title and hint get less width when the money block takes the right side.
        var titleLimit = hasMoney ? 254.0F : 432.0F;
        ui.text(gfx, ui.fit(view.title(), titleLimit, 18, true), 80, 23, 18, 0xFFF2F5FE, true);
        if (!view.hint().isBlank())
            ui.text(gfx, ui.fit(view.hint(), titleLimit, 10, false), 80, 52, 10, 0xFFBAC7DB, false);
        if (hasMoney) {
            ui.right(gfx, ui.fit(view.money(), 160, 16, true), WIDTH + LEFT - 8, 23, 16, 0xFFF2F5FE, true);
            ui.right(gfx, ui.fit(view.cash(), 160, 9, false), WIDTH + LEFT - 8, 46, 9, 0xFFBAC7DB, false);
        }
        // The panel starts 12 units above the first row at 110, and rows step 68 with height 60.
        int panelY = 98, panelH = 24 + Math.max(1, view.rows().size()) * STEP;
        GoUi.card(gfx, 0, panelY, 536, panelH);
        for (int i = 0; i < view.rows().size(); i++)
            row(gfx, i, 110 + i * STEP, mx, my);
        if (view.rows().isEmpty())
            ui.center(gfx, "비어 있음", 268, 144, 12, 0xFFBAC7DB, false);
        // The footer sits 12 units below the panel.
        int footerY = panelY + 12 + panelH, footerCenter = footerY + 31;
        GoUi.card(gfx, 0, footerY, 536, 62);
        pill(gfx, 45, 24, footerY + 17, 64, 28, "‹ 뒤로", 0xAF202B3B, true, mx, my);
        // Page arrows appear only when there is more than one page, and each is disabled at its
        // end of the range.
        if (view.pages() > 1) {
            pill(gfx, 47, 172, footerY + 17, 36, 28, "‹", 0xAF202B3B, view.page() > 0, mx, my);
            ui.center(gfx, view.pageText(), 268, footerCenter - 4, 10, 0xFFBAC7DB, false);
            pill(gfx, 50, 328, footerY + 17, 36, 28, "›", 0xAF202B3B, view.page() + 1 < view.pages(), mx, my);
        }
        pill(gfx, 53, 448, footerY + 17, 64, 28, "닫기 ×", 0xAF202B3B, true, mx, my);
    }

    private void row(GuiGraphics gfx, int index, int y, double mx, double my) {
        var entry = view.rows().get(index);
        int slot = ListView.slotOf(index);
        var actionable = !entry.info();
        // Info rows are not actionable: they get no hover colour and a disabled hit area.
        var hover = actionable && mx >= LEFT && mx < LEFT + WIDTH && my >= y
                && my < y + ROW_H;
        GoUi.round(gfx, 18, y, WIDTH, 60, 12, hover ? 0xD1364762 : 0xAF202B3B);
        // Under this one title, rows show a fixed help icon instead of the slot's item.
        if (view.title().equals("도움말"))
            GoUi.icon(gfx, "help", 30, y + 17, 26);
        else
            GoUi.item(gfx, menu.getSlot(slot).getItem(), 30, y + 17, 26);
        boolean hasDesc = !entry.desc().isBlank();
        int top = hasDesc ? y + 10 : y + 21;
        float rightEdge = 504.0F;
        boolean compactToggle = entry.toggle();
        // A toggle row draws a switch with the knob on the right when on and on the left when off,
        // and reserves everything right of 444.
        if (compactToggle) {
            boolean on = entry.on();
            GoUi.round(gfx, 456, y + 20, 42, 20, 10, on ? 0xFF597DEC : 0xFF34445B);
            GoUi.circle(gfx, on ? 487 : 467, y + 30, 7, 0xffffffff);
            rightEdge = 444;
        } else if (!entry.info()) {
            ui.text(gfx, "›", rightEdge - 8, y + 19, 17, 0xFF95A8C4, true);
            rightEdge -= 20;
            if (!entry.value().isBlank()) {
                var value = ui.fit(entry.value(), 150, 12, true);
                ui.right(gfx, value, rightEdge, top, 12, GoUi.readable(entry.color()), true);
                rightEdge -= ui.width(value, 12, true) + 12;
            }
        } else if (!entry.value().isBlank()) {
            var value = ui.fit(entry.value(), 150, 12, true);
            ui.right(gfx, value, rightEdge, top, 12, GoUi.readable(entry.color()), true);
            rightEdge -= ui.width(value, 12, true) + 12;
        }
        // The name keeps at least 90 units even if the value column would leave less.
        float nameWidth = Math.max(90.0F, rightEdge - TEXT_X);
        ui.text(gfx, ui.fit(entry.name(), nameWidth, 13, true), TEXT_X, top, 13, 0xFFF2F5FE, true);
        if (hasDesc)
            ui.paragraph(gfx, entry.desc(), TEXT_X, y + 30,
                    Math.max(90, WIDTH - LEFT - 48 - (compactToggle ? 60 : 0)), 9, 0xFFBAC7DB, 2);
        hit(slot, 18, y, WIDTH, ROW_H, actionable);
    }

    @Override
    protected boolean tooltipFor(int slot) {
        // Treats slot / 9 as the row index, so slot 20 gives row 2, and shows a tooltip only when
        // that row has lore.
        int index = slot / 9;
        return index >= 0 && index < view.rows().size() && !view.rows().get(index).lore().isEmpty();
    }

    @Override
    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        // Scrolling down activates next (50) and scrolling up activates previous (47), each only
        // when that page exists; the scroll is consumed either way.
        if (vertical < 0 && view.page() + 1 < view.pages())
            activate(50, 0, false);
        if (vertical > 0 && view.page() > 0)
            activate(47, 0, false);
        return true;
    }
}
