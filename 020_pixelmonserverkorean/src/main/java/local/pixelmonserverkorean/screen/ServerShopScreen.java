/*
 * Shows a shop built from `ShopView` snapshots that the server sends, and turns clicks, typing and
 * scrolling into `MenuRequest` packets for the server. `send` lets only one request travel at a
 * time through the `pending` flag, which `accept` clears when a new snapshot arrives and
 * `containerTick` clears after three seconds with no reply. Quantity edits stay local as a preview
 * and are sent 120 ms after the last change. Search text is sent 250 ms after the last keystroke,
 * and a trade click made during a quantity change is held until the server has confirmed the new
 * quantity.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.neoforged.neoforge.network.PacketDistributor;

/** Client screen for buying and selling items at a shop NPC. */
public final class ServerShopScreen extends GoScreen {
    /**
     * Latest snapshot from the server; every drawn value and request revision comes from it, and
     * `accept` replaces it whole.
     */
    private ShopView view;
    private EditBox search;
    /**
     * Time of the last edit in the search box, set by its responder; `containerTick` waits 250 ms
     * past it before sending the query.
     */
    private long changedAt;
    /**
     * Time the in-flight request left, used to give up on it after three seconds.
     */
    private long sentAt;
    /**
     * Set by `send` and cleared by `accept` or the timeout; while set, `send` drops every further
     * request.
     */
    private boolean pending;
    private boolean draggingQuantity;
    /**
     * Quantity the player picked locally, shown instead of the server's quantity; -1 means no
     * local change is waiting.
     */
    private int quantityPreview = -1;
    /**
     * Start of the 120 ms quantity debounce; setting it to 0 makes the next tick send at once.
     */
    private long quantityChanged;
    /**
     * True when the in-flight request is a quantity update (action -2), which `busy` ignores so
     * the controls stay usable.
     */
    private boolean quantityRequest;
    /**
     * A trade click waiting for the quantity preview to be sent and confirmed.
     */
    private boolean queuedPurchase;
    /**
     * Index of the first tab drawn in the side list.
     */
    private int tabOffset;
    /**
     * Slider bounds in layout coordinates; mouse positions are compared only after `localX` and
     * `localY`.
     */
    private static final float SLIDER_X = 1010.0F;
    private static final float SLIDER_Y = 397.0F;
    private static final float SLIDER_W = 120.0F;
    private static final float SLIDER_H = 12.0F;

    /**
     * Only non-quantity requests lock the controls; a pending quantity update still lets the
     * player keep adjusting.
     */
    private boolean busy() {
        return this.pending && !this.quantityRequest;
    }

    /**
     * Exactly five tabs fit without arrows; with six or more, four are shown and the arrow pills
     * sit at y 532 below them.
     */
    private int visibleTabs() {
        return this.view.tabs().size() == 5 ? 5 : 4;
    }

    public ServerShopScreen(ChestMenu menu, Inventory inventory, Component title, ShopView initial) {
        super(menu, inventory, title, 1200, 680);
        this.view = initial;
    }

    public ShopView state() {
        return this.view;
    }

    /**
     * When tab, page, selection or mode changed, the local quantity, drag and queued trade
     * belonged to another item and are dropped. Otherwise the preview is kept unless the server
     * now reports that same quantity, so a value picked while the reply was travelling is still
     * sent.
     */
    public void accept(ShopView next) {
        boolean sameContext = this.view.tab() == next.tab() && this.view.page() == next.page()
            && this.view.selected() == next.selected() && this.view.sell() == next.sell();
        this.view = next;
        this.pending = false;
        this.quantityRequest = false;
        if (!sameContext) {
            this.quantityPreview = -1;
            this.draggingQuantity = false;
            this.queuedPurchase = false;
        } else if (!this.draggingQuantity && this.quantityPreview == next.quantity()) {
            this.quantityPreview = -1;
        }
    }

    @Override protected void init() {
        // An existing box keeps its typed text across re-initialisation; only the first creation
        // takes the server's query.
        String restored = this.search == null ? this.view.query() : this.search.getValue();
        super.init();
        if (this.search == null) {
            this.search = new EditBox(this.font, 648, 107, 248, 20,
                Component.literal("아이템 이름으로 검색"));
            this.search.setBordered(false);
            this.search.setTextColor(0xFFF5F7FB);
            this.search.setMaxLength(64);
            this.search.setTextShadow(false);
            // Typed text and hint are both drawn through `ui.label`, so they match the rest of the
            // screen.
            this.search.setFormatter((input, offset) -> ui.label(input, false).getVisualOrderText());
            this.search.setHint(ui.label("아이템 이름으로 검색", false));
            this.search.setValue(restored);
            // The responder only stamps the time; `containerTick` does the sending.
            this.search.setResponder(value -> this.changedAt = System.currentTimeMillis());
        }
    }

    /**
     * Order matters: the timeout runs first, then the quantity, then the queued trade, then the
     * search. Since `send` sets `pending`, at most one of these goes out per tick. For example,
     * the player presses plus at t=0, making the preview 3 while the server holds 2. At t≥120 the
     * tick sends -2 with "3". `accept` then sees 3, clears the preview, and the next tick sends
     * 17.
     */
    @Override protected void containerTick() {
        long now = System.currentTimeMillis();
        if (this.pending && now - this.sentAt > 3_000) this.pending = false;
        if (!this.pending && !this.draggingQuantity && this.quantityPreview > 0 && now - this.quantityChanged >= 120) {
            // A preview that already equals the server's value needs no packet and is simply
            // discarded.
            if (this.quantityPreview != this.view.quantity()) send(-2, 0, false, Integer.toString(this.quantityPreview));
            else this.quantityPreview = -1;
        }
        // The trade goes out only once no preview remains, so it uses the quantity the server has
        // confirmed.
        if (!this.pending && !this.draggingQuantity && this.quantityPreview < 0 && this.queuedPurchase) {
            this.queuedPurchase = false;
            send(17, 0, false, "");
        }
        // Compared with the server's echoed query, so a reply carrying this text stops the resend,
        // and typing then reverting sends nothing.
        if (!this.pending && this.search != null && now - this.changedAt >= 250 && !this.search.getValue().equals(this.view.query()))
            send(-1, 0, false, this.search.getValue());
    }

    /**
     * Action -1 carries search text, -2 a quantity as text, and other values are button ids. The
     * snapshot's revision goes along with each one.
     */
    private void send(int action, int price, boolean special, String text) {
        if (this.pending) return;
        this.pending = true;
        this.quantityRequest = action == -2;
        this.sentAt = System.currentTimeMillis();
        PacketDistributor.sendToServer(new MenuRequest(((ChestMenu) this.menu).containerId, this.view.revision(),
            action, price, special, text));
    }

    /**
     * Ids -100 to -102 act only on the client, 14–16 change the local preview, 17 may be queued,
     * and everything else goes straight to the server.
     */
    @Override protected void activate(int id, int price, boolean special) {
        if (id == -100) {
            onClose();
            return;
        } else if (id == -101) {
            this.tabOffset = Math.max(0, this.tabOffset - 1);
            return;
        } else if (id == -102) {
            // For example, with seven tabs and four visible, the offset stops at 3.
            this.tabOffset = Math.min(Math.max(0, this.view.tabs().size() - visibleTabs()), this.tabOffset + 1);
            return;
        }
        if (id >= 14 && id <= 16 && busy()) return;
        if (id >= 14 && id <= 16) {
            int current = this.quantityPreview >= 0 ? this.quantityPreview : this.view.quantity();
            // The upper bound is at least 1, so `Math.clamp` never gets min above max when
            // `maximum` is 0. With maximum 10 and current 10, plus gives clamp(11, 1, 10) = 10; id
            // 16 jumps straight to the maximum.
            this.quantityPreview = Math.clamp(id == 16 ? this.view.maximum()
                : current + (id == 14 ? -1 : 1), 1, Math.max(1, this.view.maximum()));
            this.quantityChanged = System.currentTimeMillis();
            return;
        }
        // A trade click during a quantity change is queued; resetting `quantityChanged` skips the
        // rest of the debounce so the preview goes out on the next tick.
        if (id == 17 && (this.quantityPreview >= 0 || this.quantityRequest)) {
            this.queuedPurchase = true;
            this.quantityChanged = 0;
            return;
        }
        send(id, price, special, "");
    }

    /**
     * Refused while any request is pending; otherwise it sends the same id 45 as the back pill.
     */
    @Override protected boolean navigateBack() {
        if (this.pending) return false;
        activate(45, 0, false);
        return true;
    }

    /**
     * Turns the box centre from layout units into screen coordinates with the screen's origin and
     * scale; the vertical point is the box top plus 8, not half its height.
     */
    public double[] searchCenter() {
        return new double[] { originX() + (this.search.getX() + this.search.getWidth() / 2.0F) * layoutScale(),
            originY() + (this.search.getY() + 8) * layoutScale() };
    }

    /**
     * Everything is placed in layout units on the 1200 by 680 canvas given to the superclass.
     */
    @Override protected void draw(GuiGraphics g, double mx, double my, float partialTick) {
        GoUi.card(g, 0, 10, 38, 38);
        GoUi.icon(g, "ball", 9, 19, 20);
        ui.text(g, "상인 NPC · 아이템 거래", 54, 9, 9, 0xFF6B7281, false);
        ui.text(g, ui.fit(this.view.title(), 560, 24, true), 54, 27, 24, 0xFFF5F7FB, true);
        ui.right(g, this.view.balance(), 1040, 11, ui.fitSize(this.view.balance(), 270, 22, true), 0xFFF5F7FB, true);
        ui.right(g, "보유 금액", 1040, 40, 10, 0xFF98A2B4, false);
        pill(g, -100, 1080, 13, 120, 34, "나가기  ESC", 0x0DFFFFFE, true, mx, my);

        GoUi.card(g, 0, 94, 160, 134);
        GoUi.round(g, 18, 111, 42, 42, 11, 0x17FFFFFE);
        GoUi.icon(g, GoUi.symbol(this.view.title()), 28, 121, 22);
        ui.text(g, ui.fit(this.view.title(), 128, 14, true), 18, 171, 14, 0xFFF5F7FB, true);

        ui.text(g, "거래 방식", 0, 251, 9, 0xFF6B7281, true);
        // The active mode is filled gold, and each mode is clickable only if the snapshot allows
        // it and nothing is busy.
        pill(g, 12, 0, 270, 77, 32, "구매", !this.view.sell() ? 0xFFF4C76C : 0x0DFFFFFE,
            this.view.canBuy() && !busy(), mx, my);
        pill(g, 13, 83, 270, 77, 32, "판매", this.view.sell() ? 0xFFF4C76C : 0x0DFFFFFE,
            this.view.canSell() && !busy(), mx, my);

        ui.text(g, "상품 분류", 0, 324, 9, 0xFF6B7281, true);
        int limit = visibleTabs();
        // Re-clamped every frame because a new snapshot may have fewer tabs than the stored offset
        // assumes.
        this.tabOffset = Math.clamp(this.tabOffset, 0, Math.max(0, this.view.tabs().size() - limit));
        for (int visual = 0; visual < limit && visual + this.tabOffset < this.view.tabs().size(); visual++) {
            int index = visual + this.tabOffset;
            int y = 348 + visual * 44;
            ShopView.Tab tab = this.view.tabs().get(index);
            if (this.view.tab() == index) GoUi.selected(g, 0, y, 160, 38, 8);
            else GoUi.card(g, 0, y, 160, 38);
            GoUi.icon(g, "grid", 12, y + 12, 14);
            String count = tab.count() + "";
            float countW = ui.width(count, 10, true);
            ui.text(g, ui.fit(tab.name(), 110 - countW, 10, true), 36, y + 13, 10, 0xFFF5F7FB, true);
            ui.right(g, count, 147, y + 13, 10, 0xFF98A2B4, true);
            // Tab hit ids start at 18 and use the real index, so scrolling the list does not
            // change which tab a click sends.
            hit(18 + index, 0, y, 160, 38, !busy());
        }
        if (this.view.tabs().size() > limit) {
            pill(g, -101, 0, 532, 77, 26, "이전 분류", 0x0DFFFFFE, this.tabOffset > 0, mx, my);
            pill(g, -102, 83, 532, 77, 26, "다음 분류", 0x0DFFFFFE,
                this.tabOffset + limit < this.view.tabs().size(), mx, my);
        }
        pill(g, 45, 0, 585, 160, 42, "‹  이전 메뉴", 0x0DFFFFFE, !busy(), mx, my);

        ShopView.Tab selected = this.view.tabs().get(this.view.tab());
        ui.text(g, ui.fit(selected.name() + "  " + selected.count() + "종", 410, 13, true), 180, 106, 13, 0xFFF5F7FB, true);
        GoUi.card(g, 616, 95, 300, 34);
        GoUi.icon(g, "search", 628, 105, 14);
        if (this.search.isFocused()) g.renderOutline(616, 95, 300, 34, UiLayouts.theme(0xE6F4C76B));
        this.search.render(g, (int) mx, (int) my, partialTick);
        // Four columns 187 apart and rows 150 apart; entry 5 lands at column 1, row 1, that is
        // (367, 292). The item icon comes from menu slot i, matching entry i.
        for (int i = 0; i < this.view.entries().size(); i++) {
            ShopView.Entry entry = this.view.entries().get(i);
            int x = 180 + i % 4 * 187;
            int y = 142 + i / 4 * 150;
            boolean hovered = mx >= x && mx < x + 175 && my >= y && my < y + 137;
            if (i == this.view.selected()) GoUi.selected(g, x, y, 175, 137, 11);
            else {
                GoUi.card(g, x, y, 175, 137);
                if (hovered) GoUi.round(g, x + 1, y + 1, 173, 135, 10, 0x0AFFFFFF);
            }
            GoUi.product(g, ((ChestMenu) this.menu).getSlot(i).getItem(), x + 62.5f, y + 26, 50);
            String owned = "보유 " + entry.held();
            float w = ui.width(owned, 8, true) + 14;
            GoUi.round(g, x + 165 - w, y + 9, w, 16, 4, 0x17FFFFFE);
            ui.center(g, owned, x + 165 - w / 2f, y + 12, 8, 0xFFF5F7FB, true);
            if (i == this.view.selected()) {
                GoUi.circle(g, x + 16, y + 17, 7, 0xFFF4C76C);
                GoUi.icon(g, "check", x + 11, y + 12, 10);
            }
            ui.center(g, ui.fit(entry.name(), 155, 10, false), x + 87.5f, y + 93, 10, 0xFFF5F7FB, false);
            // A non-empty `unavailable` greys the price out and, below, makes the card
            // unclickable.
            String price = entry.unavailable().isEmpty() ? entry.price() : "이용 불가";
            ui.center(g, price, x + 87.5f, y + 112, ui.fitSize(price, 151, 13, true),
                entry.unavailable().isEmpty() ? 0xFFF4C76B : 0xFF98A2B4, true);
            // A card's hit id is its entry index.
            hit(i, x, y, 175, 137, !busy() && entry.unavailable().isEmpty());
        }
        if (this.view.entries().isEmpty()) {
            GoUi.card(g, 180, 142, 736, 437);
            GoUi.icon(g, "search", 528, 286, 40);
            ui.center(g, this.view.query().isEmpty() ? "이 분류에는 거래할 상품이 없습니다"
                : "검색 결과가 없습니다", 548, 353, 17, 0xFFF5F7FB, true);
        }

        // Ids 47 and 50 step pages; the label shows the page counted from 1.
        pill(g, 47, 806, 598, 30, 28, "‹", 0x0DFFFFFE, !busy() && this.view.page() > 0, mx, my);
        ui.center(g, (this.view.page() + 1) + " / " + this.view.pages(), 861, 608, 10, 0xFF98A2B4, false);
        pill(g, 50, 886, 598, 30, 28, "›", 0x0DFFFFFE,
            !busy() && this.view.page() + 1 < this.view.pages(), mx, my);
        if (!this.view.message().isEmpty())
            ui.paragraph(g, this.view.message(), 180, 603, 602, 10, 0xFFF5F7FB, 2);

        GoUi.card(g, 940, 94, 260, 533);
        GoUi.round(g, 941, 95, 258, 531, 11, 0x06FFFFFF);
        ui.text(g, "거래 확인", 960, 115, 14, 0xFFF5F7FB, true);
        ui.right(g, this.view.sell() ? "●  판매" : "●  구매", 1180, 117, 9, 0xFFF4C76B, true);
        // A negative `selected` means no item is chosen, so the panel shows a placeholder and a
        // dash total.
        boolean any = this.view.selected() >= 0;
        if (any) {
            ShopView.Entry entry = this.view.entries().get(this.view.selected());
            GoUi.product(g, ((ChestMenu) this.menu).getSlot(this.view.selected()).getItem(), 1034, 162, 72);
            ui.center(g, ui.fit(entry.name(), 220, 17, true), 1070, 264, 17, 0xFFF5F7FB, true);
            ui.center(g, ui.fit(entry.unit() + "  " + entry.price(), 220, 11, true), 1070, 290, 11, 0xFFF4C76B, true);
            ui.right(g, "보유 " + entry.held() + "개", 1180, 337, 9, 0xFF98A2B4, false);
        } else GoUi.icon(g, "shop", 1040, 176, 60);
        GoUi.rect(g, 960, 316, 220, 1, 0x12FFFFFE);
        ui.text(g, this.view.sell() ? "판매 수량" : "구매 수량", 960, 337, 10, 0xFF98A2B4, true);
        GoUi.round(g, 960, 359, 220, 62, 8, 0x0DFFFFFE);
        pill(g, 14, 964, 363, 34, 34, "−", 0x0DFFFFFE,
            !busy() && (this.quantityPreview >= 0 ? this.quantityPreview : this.view.quantity()) > 1, mx, my);
        // The local preview takes priority over the server's quantity.
        int quantity = this.quantityPreview >= 0 ? this.quantityPreview : this.view.quantity();
        ui.center(g, quantity + "", 1070, 367, 16, 0xFFF5F7FB, true);
        pill(g, 15, 1142, 363, 34, 34, "+", 0x0DFFFFFE,
            !busy() && (this.quantityPreview >= 0 ? this.quantityPreview : this.view.quantity())
                < this.view.maximum(), mx, my);
        // The slider is live only with an item selected and more than one possible unit.
        slider(g, mx, my, quantity, any && this.view.maximum() > 1);
        pill(g, 16, 960, 431, 220, 28, this.view.sell() ? "보유 전량" : "최대 수량", 0x0DFFFFFE,
            any && !busy() && this.view.maximum() > 0, mx, my);
        ui.text(g, this.view.sell() ? "받을 금액" : "결제 금액", 960, 477, 11, 0xFF98A2B4, true);
        String total = any ? this.view.total() : "—";
        ui.right(g, total, 1180, 505, ui.fitSize(total, 220, 25, true), 0xFFF4C76B, true);
        // The busy label shows only for non-quantity requests, and enabling checks the server's
        // quantity, not the preview.
        pill(g, 17, 960, 561, 220, 42, any ? (pending && !quantityRequest ? "확인 중…"
                : this.view.total() + "에 " + (this.view.sell() ? "판매" : "구매"))
            : (this.view.sell() ? "판매" : "구매"), 0xFFF4C76C, !busy() && this.view.quantity() > 0, mx, my);
        ui.text(g, "PIXELMON", 0, 663, 8, 0xFF6B7281, false);
    }

    /**
     * For example, with maximum 5 and quantity 3, the fraction is 2/4 = 0.5 and the handle sits at
     * 1010 + 60 = 1070.
     */
    private void slider(GuiGraphics g, double mx, double my, int quantity, boolean active) {
        int maximum = Math.max(1, this.view.maximum());
        // With a maximum of 1 or less, the fraction stays 0, avoiding division by zero.
        float fraction = maximum <= 1 ? 0 : (Math.clamp(quantity, 1, maximum) - 1f) / (maximum - 1f);
        float handle = SLIDER_X + fraction * SLIDER_W;
        GoUi.round(g, SLIDER_X, SLIDER_Y + 4, SLIDER_W, 4, 2, active ? 0x33FFFFFF : 0x12FFFFFE);
        if (active) GoUi.round(g, SLIDER_X, SLIDER_Y + 4, Math.max(2, handle - SLIDER_X), 4, 2, 0xFFF4C76C);
        GoUi.circle(g, handle, SLIDER_Y + 6, 6, active ? 0xFFFFFFFF : 0xFF6B7281);
    }

    /**
     * Padded beyond the track so the handle's radius at either end is still grabbable.
     */
    private boolean sliderContains(double mx, double my) {
        return mx >= SLIDER_X - 8 && mx <= SLIDER_X + SLIDER_W + 8
            && my >= SLIDER_Y - 6 && my <= SLIDER_Y + SLIDER_H + 8;
    }

    /**
     * For example, with mx 1040 and maximum 11, the fraction is 0.25, and 1 + round(2.5) gives 4.
     */
    private int sliderQuantity(double mx) {
        int maximum = Math.max(1, this.view.maximum());
        if (maximum <= 1) return 1;
        double fraction = Math.max(0, Math.min(1, (mx - SLIDER_X) / SLIDER_W));
        return 1 + (int) Math.round(fraction * (maximum - 1));
    }

    /**
     * The slider wins over other widgets and works during a quantity request; its conditions
     * mirror when `draw` shows it active. Any click outside the search box unfocuses it.
     */
    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (handleSideMouseButton(button)) return true;
        double lx = localX(mouseX), ly = localY(mouseY);
        if (button == 0 && (!this.pending || this.quantityRequest) && this.view.selected() >= 0
                && this.view.maximum() > 1 && sliderContains(lx, ly)) {
            this.search.setFocused(false);
            this.draggingQuantity = true;
            this.quantityPreview = sliderQuantity(lx);
            return true;
        }
        if (this.search.mouseClicked(lx, ly, button)) {
            this.search.setFocused(true);
            return true;
        }
        this.search.setFocused(false);
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.draggingQuantity && button == 0) {
            // Only the preview moves while dragging; nothing is sent until release.
            this.quantityPreview = sliderQuantity(localX(mouseX));
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (this.draggingQuantity && button == 0) {
            this.draggingQuantity = false;
            // Release restarts the debounce, so the quantity is sent about 120 ms after the drag
            // ends.
            this.quantityChanged = System.currentTimeMillis();
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override public boolean keyPressed(int key, int scan, int mods) {
        // GLFW key 256 (Escape) always reaches the superclass, even while typing in search.
        if (key == 256) return super.keyPressed(key, scan, mods);
        if (this.search.isFocused()) {
            // Tab (258) leaves the search box; other keys go to it while it has focus.
            if (key == 258) this.search.setFocused(false);
            else return this.search.keyPressed(key, scan, mods);
            return true;
        }
        // Ctrl+F (key 70) focuses search.
        if (key == 70 && hasControlDown()) {
            this.search.setFocused(true);
            return true;
        }
        return super.keyPressed(key, scan, mods);
    }

    @Override public boolean charTyped(char ch, int mods) {
        return this.search.charTyped(ch, mods);
    }

    @Override public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double scrollY) {
        // Every scroll is consumed, and none acts while any request, quantity included, is
        // pending.
        if (this.pending || scrollY == 0) return true;
        // Over the tab column, scrolling down moves the list forward one tab.
        if (localX(mouseX) < 160 && localY(mouseY) >= 324 && localY(mouseY) < 568) {
            this.tabOffset = Math.clamp(this.tabOffset + (scrollY < 0 ? 1 : -1), 0,
                Math.max(0, this.view.tabs().size() - visibleTabs()));
            return true;
        }
        // Elsewhere, scrolling turns pages through the same ids as the arrow pills.
        if (scrollY < 0 && this.view.page() + 1 < this.view.pages()) activate(50, 0, false);
        if (scrollY > 0 && this.view.page() > 0) activate(47, 0, false);
        return true;
    }
}
