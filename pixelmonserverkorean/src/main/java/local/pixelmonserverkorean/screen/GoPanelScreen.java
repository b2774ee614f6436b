package local.pixelmonserverkorean.screen;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;

/**
 * Generic GO panel for a 9x6 menu described by a PanelView: the text lines and icon marks the
 * server laid out on the chest grid, drawn as a header, a cell grid and the labelled lines.
 */
public final class GoPanelScreen extends GoScreen {
    // Chest-grid units (18 per column, starting at 8) are scaled by CELL / 18 into design space.
    private static final int CELL = 56, GRID_X = 20, GRID_Y = 84, COLUMNS = 9, ROWS = 6;
    private PanelView view;
    private int scroll;

    public GoPanelScreen(ChestMenu menu, Inventory inventory, Component title, PanelView view) {
        super(menu, inventory, title, GRID_X * 2 + COLUMNS * CELL, GRID_Y + ROWS * CELL + 72);
        this.view = view;
    }

    public PanelView state() {
        return view;
    }

    public void accept(PanelView fresh) {
        // A different panel starts from the top again.
        if (!fresh.panel().equals(view.panel())) scroll = 0;
        view = fresh;
    }

    /** Keeps the text scroll of the panel screen this one replaces when it shows the same panel. */
    public void inherit(GoPanelScreen previous) {
        if (previous != null && previous.view.panel().equals(view.panel())) scroll = previous.scroll;
    }

    @Override
    protected void draw(GuiGraphics g, double mx, double my, float partial) {
        GoUi.card(g, 0, 0, imageWidth, 64);
        GoUi.icon(g, GoUi.symbol(title.getString()), 16, 18, 28);
        ui.text(g, ui.fit(title.getString(), imageWidth - 320, 18, true), 56, 22, 18, GoUi.INK, true);
        if (!view.wallet().isBlank())
            ui.right(g, ui.fit(view.wallet(), 128, 12, true), imageWidth - 128, 24, 12, GoUi.INK, true);

        GoUi.card(g, GRID_X - 8, GRID_Y - 8, COLUMNS * CELL + 16, ROWS * CELL + 16);
        for (int slot = 0; slot < COLUMNS * ROWS; slot++) {
            float x = GRID_X + (slot % COLUMNS) * CELL, y = GRID_Y + (slot / COLUMNS) * CELL;
            var stack = menu.getSlot(slot).getItem();
            String mark = view.mark(slot);
            boolean live = !stack.isEmpty() && !GoUi.ghost(stack) || !mark.isEmpty();
            boolean hover = live && mx >= x && mx < x + CELL - 4 && my >= y && my < y + CELL - 4;
            GoUi.round(g, x, y, CELL - 4, CELL - 4, 9, hover ? GoUi.HOVER : GoUi.CELL);
            if (!mark.isEmpty()) GoUi.icon(g, mark, x + 12, y + 12, 28);
            else GoUi.item(g, stack, x + 12, y + 12, 28);
            hit(slot, x, y, CELL - 4, CELL - 4, live);
        }

        // Text fragments sharing a line key are drawn on one row, each at its own x.
        Map<String, List<PanelView.Text>> lines = new LinkedHashMap<>();
        for (PanelView.Text text : view.text()) lines.computeIfAbsent(text.line(), key -> new java.util.ArrayList<>()).add(text);
        float lineY = GRID_Y + ROWS * CELL + 20;
        int index = 0;
        for (var entry : lines.entrySet()) {
            if (index++ < scroll) continue;
            if (lineY > imageHeight - 16) break;
            for (PanelView.Text text : entry.getValue()) {
                float x = GRID_X + (float) (text.x() - 8) * CELL / 18F;
                int color = GoUi.readable(text.color());
                switch (text.align()) {
                    case "right" -> ui.right(g, text.value(), x, lineY, 10, color, false);
                    case "center" -> ui.center(g, text.value(), x, lineY, 10, color, false);
                    default -> ui.text(g, text.value(), x, lineY, 10, color, false);
                }
            }
            lineY += 16;
        }
        if (view.pages() > 1)
            ui.center(g, (view.page() + 1) + " / " + view.pages(), imageWidth / 2F, imageHeight - 14, 10, GoUi.MUTED, false);
        pill(g, -100, imageWidth - 112, 14, 96, 34, "닫기 ×", 0xAF202B3B, true, mx, my);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double horizontal, double vertical) {
        long keys = view.text().stream().map(PanelView.Text::line).distinct().count();
        scroll = (int) Math.max(0, Math.min(Math.max(0, keys - 1), scroll - Math.signum(vertical)));
        return true;
    }
}
