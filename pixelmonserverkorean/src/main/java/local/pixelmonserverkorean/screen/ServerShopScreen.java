/*
 * Renders a shop screen entirely from the ShopView it was last handed, and turns clicks, wheel
 * scrolls, slider drags and search typing into MenuRequest packets. Each packet carries the
 * container id and the revision of the view the input was made against. Only one request is in
 * flight at a time: send sets pending, accept clears it when the next view arrives, and
 * containerTick clears it after 3 seconds. While pending, most controls are drawn inactive and
 * scrolling is swallowed. Tab scrolling and the slider preview stay local until a request is
 * actually sent.
 */
package local.pixelmonserverkorean.screen;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ServerShopScreen extends GoScreen {
    /**
     * Replaced as a whole by accept. Tabs, entries, selection, quantity, page and message are all
     * drawn from it.
     */
    private ShopView view;
    private EditBox search;
    /**
     * Time of the last edit to the search box. containerTick waits until 250 ms have passed since
     * this before sending the query.
     */
    private long changedAt;
    private long sentAt;
    /**
     * Set by send and cleared by accept or the 3 second timeout. While true, send drops requests
     * instead of queueing them.
     */
    private boolean pending;
    private boolean draggingQuantity;
    /**
     * -1 means no drag is in progress, and draw shows view.quantity(). Otherwise it holds the
     * quantity under the slider knob, which is not yet sent.
     */
    private int quantityPreview = -1;
    /**
     * Index of the tab drawn in the first row. It is clamped in draw and on scroll, because a new
     * view may have fewer tabs.
     */
    private int tabOffset;
    /**
     * Five tabs fit in rows without paging. With any other count only four rows are shown, since a
     * fifth row at y 524 would overlap the previous/next buttons at y 532 that appear once there
     * are more tabs than rows.
     */
    private int visibleTabs() { return view.tabs().size() == 5 ? 5 : 4; }
    /**
     * Slider track geometry in layout coordinates. Drawing, hit testing and the x-to-quantity
     * mapping all use it, so the knob and the clickable area line up.
     */
    private static final float SLIDER_X = 1010.0f; private static final float SLIDER_Y = 397.0f;
    private static final float SLIDER_W = 120.0f; private static final float SLIDER_H = 12.0f;

    public ServerShopScreen(ChestMenu menu, Inventory inventory, Component title, ShopView view) {
        super(menu, inventory, title, 1200, 680); this.view = view;
    }

    public ShopView state() { return view; }

    /**
     * Dropping the drag here keeps a preview taken against the old view's maximum from being
     * committed against the new one.
     */
    public void accept(ShopView nextView) { view = nextView; pending = false; draggingQuantity = false; quantityPreview = -1; }

    @Override
    protected void init() {
        // The box is only built on the first init and then kept across later inits, so its typed
        // text survives. On the first call it is seeded from the view's query.
        String previousQuery = search == null ? view.query() : search.getValue();
        super.init();
        if (search == null) {
            search = new EditBox(font, 648, 107, 248, 20, Component.literal("아이템 이름으로 검색"));
            search.setBordered(false); search.setTextColor(0xFFF2F5FE);
            search.setMaxLength(64); search.setTextShadow(false);
            search.setFormatter((text, cursor) -> ui.label(text, false).getVisualOrderText());
            search.setHint(ui.label("아이템 이름으로 검색", false));
            // The value is set before the responder is attached, so seeding does not stamp
            // changedAt. Because the value already equals view.query(), no search is sent at open.
            search.setValue(previousQuery); search.setResponder(value -> changedAt = System.currentTimeMillis());
        }
    }

    @Override
    protected void containerTick() {
        long now = System.currentTimeMillis();
        // Give up waiting for a reply after 3 seconds; send the search query once typing has paused.
        if (pending && now - sentAt > 3000) pending = false;
        // Comparing against view.query() stops resending once the server's view echoes the typed
        // text. Typing at t sends at t+250 ms or later, and only if nothing is pending.
        if (!pending && search != null && now - changedAt >= 250 && !search.getValue().equals(view.query()))
            send(-1, 0, false, search.getValue());
    }

    /**
     * Action -1 carries search text and -2 carries a slider quantity as text. Other ids come from
     * activate with an empty text.
     */
    private void send(int action, int arg, boolean shift, String text) {
        if (pending) return;
        pending = true; sentAt = System.currentTimeMillis();
        PacketDistributor.sendToServer(new MenuRequest(menu.containerId, view.revision(), action, arg, shift, text));
    }

    // Ids -100 to -102 are handled on the client; everything else goes to the server.
    @Override protected void activate(int id, int slot, boolean shift) {
        // -101 and -102 shift the tab window by one row. For example, with 7 tabs and 4 rows the
        // offset stays within 0 to 3.
        if (id == -100) { onClose(); return; }
        if (id == -101) { tabOffset = Math.max(0, tabOffset - 1); return; }
        if (id == -102) { tabOffset = Math.min(Math.max(0, view.tabs().size() - visibleTabs()), tabOffset + 1); return; }
        send(id, slot, shift, "");
    }
    /**
     * Refused while a request is pending. Otherwise it acts like clicking the previous-menu pill,
     * id 45.
     */
    @Override protected boolean navigateBack() { if (pending) return false; activate(45, 0, false); return true; }

    /**
     * Converts the search box's horizontal centre, and a point 8 units below its top, from layout
     * coordinates to screen coordinates using the same origin and scale.
     */
    public double[] searchCenter() { return new double[] { originX() + (search.getX() + search.getWidth() / 2.0f) * layoutScale(), originY() + (search.getY() + 8) * layoutScale() }; }

    @Override
    protected void draw(GuiGraphics g, double mx, double my, float partialTick) {
        // Coordinates are in the 1200×680 layout passed to super. As the -100 to -102 cases show,
        // the first argument of pill and hit is the id activate later receives.
        GoUi.card(g, 0, 10, 38, 38); GoUi.icon(g, "ball", 9, 19, 20);
        ui.text(g, "상인 NPC · 아이템 거래", 54, 9, 9, 0xFF95A8C4, false);
        ui.text(g, ui.fit(view.title(), 560, 24, true), 54, 27, 24, 0xFFF2F5FE, true);
        ui.right(g, view.balance(), 1040, 11, ui.fitSize(view.balance(), 270, 22, true), 0xFFF2F5FE, true);
        ui.right(g, "보유 금액", 1040, 40, 10, 0xFFBAC7DB, false);
        pill(g, -100, 1080, 13, 120, 34, "나가기  ESC", 0xAF202B3B, true, mx, my);

        GoUi.card(g, 0, 94, 160, 134); GoUi.round(g, 18, 111, 42, 42, 11, 0xD1364762);
        GoUi.icon(g, GoUi.symbol(view.title()), 28, 121, 22);
        ui.text(g, ui.fit(view.title(), 128, 14, true), 18, 171, 14, 0xFFF2F5FE, true);

        ui.text(g, "거래 방식", 0, 251, 9, 0xFF95A8C4, true);
        // Ids 12 and 13 switch mode. The highlighted pill follows view.sell(), and each is enabled
        // only when the view allows that mode.
        pill(g, 12, 0, 270, 77, 32, "구매", !view.sell() ? 0xFF597DEC : 0xAF202B3B, view.canBuy() && !pending, mx, my);
        pill(g, 13, 83, 270, 77, 32, "판매", view.sell() ? 0xFF597DEC : 0xAF202B3B, view.canSell() && !pending, mx, my);

        ui.text(g, "상품 분류", 0, 324, 9, 0xFF95A8C4, true);
        int tabs = visibleTabs();
        tabOffset = Math.clamp(tabOffset, 0, Math.max(0, view.tabs().size() - tabs));
        for (int row = 0; row < tabs && row + tabOffset < view.tabs().size(); row++) {
            int tab = row + tabOffset;
            int y = 348 + row * 44; ShopView.Tab item = view.tabs().get(tab);
            if (view.tab() == tab) GoUi.selected(g, 0, y, 160, 38, 8); else GoUi.card(g, 0, y, 160, 38);
            GoUi.icon(g, "grid", 12, y + 12, 14);
            String count = item.count() + ""; float nameWidth = 110 - ui.width(count, 10, true);
            ui.text(g, ui.fit(item.name(), nameWidth, 10, true), 36, y + 13, 10, 0xFFF2F5FE, true);
            ui.right(g, count, 147, y + 13, 10, 0xFFBAC7DB, true);
            // The id uses the absolute tab index, not the row. For example, row 0 at offset 3
            // sends 21.
            hit(18 + tab, 0, y, 160, 38, !pending);
        }
        if (view.tabs().size() > tabs) {
            pill(g, -101, 0, 532, 77, 26, "이전 분류", 0xAF202B3B, tabOffset > 0, mx, my);
            pill(g, -102, 83, 532, 77, 26, "다음 분류", 0xAF202B3B, tabOffset + tabs < view.tabs().size(), mx, my);
        }
        pill(g, 45, 0, 585, 160, 42, "‹  이전 메뉴", 0xAF202B3B, !pending, mx, my);

        // view.tab() must be a valid index into tabs(), or get throws.
        ShopView.Tab currentTab = view.tabs().get(view.tab());
        ui.text(g, ui.fit(currentTab.name() + "  " + currentTab.count() + "종", 410, 13, true), 180, 106, 13, 0xFFF2F5FE, true);
        GoUi.card(g, 616, 95, 300, 34); GoUi.icon(g, "search", 628, 105, 14);
        if (search.isFocused()) g.renderOutline(616, 95, 300, 34, 0xFF89A8FF);
        search.render(g, (int) mx, (int) my, partialTick);

        for (int i = 0; i < view.entries().size(); i++) {
            ShopView.Entry item = view.entries().get(i);
            // The grid has four columns with a 187×150 pitch. For example, i=5 gives column 1, row
            // 1, so x 367, y 292. Entry i is drawn with the item in menu slot i.
            int x = 180 + i % 4 * 187, y = 142 + i / 4 * 150; boolean hover = mx >= x && mx < x + 175 && my >= y && my < y + 137;
            if (i == view.selected()) GoUi.selected(g, x, y, 175, 137, 11); else { GoUi.card(g, x, y, 175, 137); if (hover) GoUi.round(g, x + 1, y + 1, 173, 135, 10, 0x283D5D93); }
            GoUi.product(g, menu.getSlot(i).getItem(), x + 62.5f, y + 26, 50);
            String amount = "보유 " + item.held(); float amountWidth = ui.width(amount, 8, true) + 14;
            GoUi.round(g, x + 165 - amountWidth, y + 9, amountWidth, 16, 4, 0xD1364762);
            ui.center(g, amount, x + 165 - amountWidth / 2, y + 12, 8, 0xFFF2F5FE, true);
            if (i == view.selected()) { GoUi.circle(g, x + 16, y + 17, 7, 0xFF597DEC); GoUi.icon(g, "check", x + 11, y + 12, 10); }
            ui.center(g, ui.fit(item.name(), 155, 10, false), x + 87.5f, y + 93, 10, 0xFFF2F5FE, false);
            // A non-empty unavailable value replaces the price with a label and disables the
            // card's hit area.
            String price = item.unavailable().isEmpty() ? item.price() : "이용 불가";
            ui.center(g, price, x + 87.5f, y + 112, ui.fitSize(price, 151, 13, true), item.unavailable().isEmpty() ? 0xFF8BE2CB : 0xFFBAC7DB, true);
            hit(i, x, y, 175, 137, !pending && item.unavailable().isEmpty());
        }
        if (view.entries().isEmpty()) {
            GoUi.card(g, 180, 142, 736, 437);
            GoUi.icon(g, "search", 528, 286, 40);
            ui.center(g, view.query().isEmpty() ? "이 분류에는 거래할 상품이 없습니다" : "검색 결과가 없습니다", 548, 353, 17, 0xFFF2F5FE, true);
        }

        // Ids 47 and 50 step pages. The label shows the page 1-based, so page 0 of 3 reads "1 /
        // 3".
        pill(g, 47, 806, 598, 30, 28, "‹", 0xAF202B3B, !pending && view.page() > 0, mx, my);
        ui.center(g, (view.page() + 1) + " / " + view.pages(), 861, 608, 10, 0xFFBAC7DB, false);
        pill(g, 50, 886, 598, 30, 28, "›", 0xAF202B3B, !pending && view.page() + 1 < view.pages(), mx, my);
        if (!view.message().isEmpty()) ui.paragraph(g, view.message(), 180, 603, 602, 10, 0xFFF2F5FE, 2);

        GoUi.card(g, 940, 94, 260, 533); GoUi.round(g, 941, 95, 258, 531, 11, 0x2411223B);
        ui.text(g, "거래 확인", 960, 115, 14, 0xFFF2F5FE, true);
        ui.right(g, view.sell() ? "●  판매" : "●  구매", 1180, 117, 9, 0xFFA9C1FF, true);
        // A selected index of -1 means no selection. When set, it indexes both entries() and the
        // menu slot.
        boolean selected = view.selected() >= 0;
        if (selected) {
            ShopView.Entry item = view.entries().get(view.selected());
            GoUi.product(g, menu.getSlot(view.selected()).getItem(), 1034, 162, 72);
            ui.center(g, ui.fit(item.name(), 220, 17, true), 1070, 264, 17, 0xFFF2F5FE, true);
            ui.center(g, ui.fit(item.unit() + "  " + item.price(), 220, 11, true), 1070, 290, 11, 0xFF8BE2CB, true);
            ui.right(g, "보유 " + item.held() + "개", 1180, 337, 9, 0xFFBAC7DB, false);
        } else GoUi.icon(g, "shop", 1040, 176, 60);
        GoUi.rect(g, 960, 316, 220, 1, 0x5D7387A8);
        ui.text(g, view.sell() ? "판매 수량" : "구매 수량", 960, 337, 10, 0xFFBAC7DB, true);
        GoUi.round(g, 960, 359, 220, 62, 8, 0xAF202B3B);
        pill(g, 14, 964, 363, 34, 34, "−", 0xAF202B3B, !pending && view.quantity() > 1, mx, my);
        int displayedQuantity = quantityPreview >= 0 ? quantityPreview : view.quantity();
        ui.center(g, displayedQuantity + "", 1070, 367, 16, 0xFFF2F5FE, true);
        pill(g, 15, 1142, 363, 34, 34, "+", 0xAF202B3B, !pending && view.quantity() < view.maximum(), mx, my);
        // The slider is active only under the same conditions mouseClicked checks before starting
        // a drag.
        slider(g, mx, my, displayedQuantity, selected && !pending && view.maximum() > 1);
        pill(g, 16, 960, 431, 220, 28, view.sell() ? "보유 전량" : "최대 수량", 0xAF202B3B, selected && !pending && view.maximum() > 0, mx, my);
        ui.text(g, view.sell() ? "받을 금액" : "결제 금액", 960, 477, 11, 0xFFBAC7DB, true);
        String amount = selected ? view.total() : "—";
        ui.right(g, amount, 1180, 505, ui.fitSize(amount, 220, 25, true), 0xFF8BE2CB, true);
        // Id 17 confirms. Its caption switches to a waiting text while pending and includes the
        // total once an entry is selected.
        pill(g, 17, 960, 561, 220, 42, selected ? (pending ? "확인 중…" : view.total() + "에 " + (view.sell() ? "판매" : "구매")) : (view.sell() ? "판매" : "구매"), 0xFF597DEC, !pending && view.quantity() > 0, mx, my);

        ui.text(g, "PIXELMON", 0, 663, 8, 0xFF95A8C4, false);
    }


    private void slider(GuiGraphics g, double mx, double my, int quantity, boolean active) {
        // Maps quantity 1..maximum onto the track. For example, maximum 11 and quantity 6 give
        // progress 0.5 and knobX 1070. A maximum of 1 or less pins the knob at the left end.
        int maximum = Math.max(1, view.maximum());
        float progress = maximum <= 1 ? 0.0f : (Math.clamp(quantity, 1, maximum) - 1.0f) / (maximum - 1.0f);
        float knobX = SLIDER_X + progress * SLIDER_W;
        GoUi.round(g, SLIDER_X, SLIDER_Y + 4, SLIDER_W, 4, 2, active ? 0xFF536985 : 0x5D7387A8);
        if (active) GoUi.round(g, SLIDER_X, SLIDER_Y + 4, Math.max(2, knobX - SLIDER_X), 4, 2, 0xFF597DEC);
        GoUi.circle(g, knobX, SLIDER_Y + 6, 6, active ? 0xFFFFFFFF : 0xFF95A8C4);
    }
    /**
     * The hit area is padded 8 units on each side and around the thin track, so the knob is easy
     * to grab.
     */
    private boolean sliderContains(double x, double y) { return x >= SLIDER_X - 8 && x <= SLIDER_X + SLIDER_W + 8 && y >= SLIDER_Y - 6 && y <= SLIDER_Y + SLIDER_H + 8; }
    /**
     * The inverse of the drawing map, clamped to 1..maximum. For example, x 1040 with maximum 11
     * gives ratio 0.25, round(2.5)=3, so quantity 4.
     */
    private int sliderQuantity(double x) { int maximum = Math.max(1, view.maximum()); if (maximum <= 1) return 1; double ratio = Math.max(0, Math.min(1, (x - SLIDER_X) / SLIDER_W)); return 1 + (int) Math.round(ratio * (maximum - 1)); }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        if (handleSideMouseButton(button)) return true;
        double lx = localX(x), ly = localY(y);
        // A slider press takes priority over the search box and the other controls, and starts a
        // local preview instead of sending.
        if (button == 0 && !pending && view.selected() >= 0 && view.maximum() > 1 && sliderContains(lx, ly)) {
            search.setFocused(false); draggingQuantity = true; quantityPreview = sliderQuantity(lx); return true;
        }
        // A click in the box focuses it. Any other click unfocuses it before the base handling
        // runs.
        if (search.mouseClicked(lx, ly, button)) { search.setFocused(true); return true; }
        search.setFocused(false);
        return super.mouseClicked(x, y, button);
    }

    @Override public boolean mouseDragged(double x, double y, int button, double dx, double dy) {
        if (draggingQuantity && button == 0) { quantityPreview = sliderQuantity(localX(x)); return true; }
        return super.mouseDragged(x, y, button, dx, dy);
    }

    @Override public boolean mouseReleased(double x, double y, int button) {
        if (draggingQuantity && button == 0) {
            // Release commits the preview by sending action -2, but only for a positive quantity
            // that differs from the view's. The preview is cleared first, so the view's quantity
            // shows until the reply.
            draggingQuantity = false; int target = quantityPreview; quantityPreview = -1;
            if (target > 0 && target != view.quantity()) send(-2, 0, false, Integer.toString(target));
            return true;
        }
        return super.mouseReleased(x, y, button);
    }

    @Override
    public boolean keyPressed(int key, int scan, int modifiers) {
        // Escape always reaches the base handling, even while typing.
        if (key == InputConstants.KEY_ESCAPE) return super.keyPressed(key, scan, modifiers);
        if (search.isFocused()) {
            if (key == InputConstants.KEY_TAB) { search.setFocused(false); return true; }
            // The box's own result is returned, so unhandled keys are not passed on to the screen
            // while it has focus.
            return search.keyPressed(key, scan, modifiers);
        }
        // Ctrl+F focuses the search box from anywhere on the screen.
        if (key == InputConstants.KEY_F && hasControlDown()) {
            search.setFocused(true);
            return true;
        }
        return super.keyPressed(key, scan, modifiers);
    }

    @Override
    public boolean charTyped(char character, int modifiers) {
        // Every typed character goes to the search box. No other control on this screen takes
        // text.
        return search.charTyped(character, modifiers);
    }

    @Override
    public boolean mouseScrolled(double x, double y, double scrollX, double scrollY) {
        // Returns true in every branch, so the wheel never falls through. It is ignored while
        // pending or for horizontal-only scrolls.
        if (pending || scrollY == 0) return true;
        double lx = localX(x), ly = localY(y);
        // The band over the tab list moves the tab window one row per event. Scrolling down
        // advances it.
        if (lx < 160 && ly >= 324 && ly < 568) {
            tabOffset = Math.clamp(tabOffset + (scrollY < 0 ? 1 : -1), 0, Math.max(0, view.tabs().size() - visibleTabs()));
            return true;
        }
        // Elsewhere the wheel pages through the same ids as the page buttons, at most one step per
        // event.
        if (scrollY < 0 && view.page() + 1 < view.pages()) {
            activate(50, 0, false);
        }
        if (scrollY > 0 && view.page() > 0) {
            activate(47, 0, false);
        }
        return true;
    }
}
