/*
 * Client screen for a server-driven market menu that draws one MarketView snapshot either as a
 * grid of listing cards (list, mine or inbox mode) or as a single-listing detail page. It sends
 * MenuRequest packets carrying the container id, the view's revision, an intent and text. Search
 * text is debounced in containerTick and sent once it differs from the view's query. Quantity
 * edits go through a separate digits-only EditBox opened by intent -3. A pending flag is set by
 * send and cleared by accept or after three seconds; draw passes it on as the locked state that
 * disables buttons.
 */
package local.pixelmonserverkorean.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import org.lwjgl.glfw.GLFW;

public final class MarketScreen extends GoScreen {
  /**
   * Current snapshot; only the constructor and accept assign it, and accept replaces it whole.
   */
  private MarketView view;
  private EditBox search, amount;
  /**
   * changedAt is the time of the last search edit, stamped by the responder; sentAt is the time of
   * the last request, used to expire pending.
   */
  private long changedAt, sentAt;
  /**
   * editingQuantity routes keys, characters and clicks to the amount box instead of the rest of
   * the screen.
   */
  private boolean pending, editingQuantity;

  public MarketScreen(ChestMenu menu, Inventory inventory, Component title, MarketView view) {
    super(menu, inventory, title, 1000, 640);
    this.view = view;
  }

  public MarketView state() { return view; }

  /**
   * A new view ends any in-flight request and closes the quantity editor, so an unsent typed
   * amount is dropped.
   */
  public void accept(MarketView next) { view = next; pending = false; editingQuantity = false; }

  @Override protected void init() {
    // init can run more than once; reading the old text before super.init keeps what was typed
    // when the box is recreated, and on the first run the view's query is used instead.
    String old = search == null ? view.query() : search.getValue();
    super.init();
    search = new EditBox(font, 392, 78, 592, 22, Component.literal("상품 이름 검색"));
    search.setBordered(false);
    search.setTextColor(0xFFF2F5FE);
    search.setMaxLength(64);
    search.setTextShadow(false);
    search.setFormatter((text, offset) -> ui.label(text, false).getVisualOrderText());
    search.setHint(ui.label("상품 이름 검색", false));
    search.setValue(old);
    // A keystroke only stamps the time; containerTick decides when to send.
    search.setResponder(value -> changedAt = System.currentTimeMillis());
    // Its position is never used: the detail page draws the amount text itself, so this box only
    // holds and edits the value.
    amount = new EditBox(font, 0, 0, 120, 24, Component.literal("수량"));
    amount.setMaxLength(6);
    // Digits only and at most six of them, so the value is empty or a non-negative integer string;
    // submitQuantity ignores the empty case.
    amount.setFilter(value -> value.matches("[0-9]*"));
  }

  @Override protected void containerTick() {
    long now = System.currentTimeMillis();
    // A request with no reply for more than 3000 ms stops locking the controls.
    if (pending && now - sentAt > 3000) pending = false;
    // Sends only in list mode, with nothing pending, after 300 ms without typing, and only if the
    // text differs from the view's query. For example, typing at t=1000 sends on the first tick at
    // or after t=1300. Once a view with that query is accepted, the equality check stops repeats.
    if (!pending && view.list() && search != null && now - changedAt >= 300 && !search.getValue().equals(view.query())) send(MarketView.REQUEST_SEARCH, search.getValue());
  }

  private void send(int intent, String text) {
    // Setting pending before sending keeps the next tick from sending the same search again.
    pending = true;
    sentAt = System.currentTimeMillis();
    PacketDistributor.sendToServer(
      new MenuRequest(menu.containerId, view.revision(), intent, 0, false, text));
  }

  @Override protected void activate(int intent, int button, boolean shift) {
    // -100 is the close pill drawn in draw.
    if (intent == -100) { onClose(); return; }
    // -3 is the hit area over the quantity box in detail. It opens editing seeded with the current
    // quantity, with the cursor at the end and the highlight at 0, so the whole value is selected
    // and typing replaces it.
    if (intent == -3) {
      if (editingQuantity) return;
      editingQuantity = true;
      amount.setValue(view.detail().quantity() + "");
      amount.setFocused(true);
      amount.setCursorPosition(amount.getValue().length());
      amount.setHighlightPos(0);
      return;
    }
    // All other intents are handled by GoScreen.
    super.activate(intent, button, shift);
  }

  /**
   * Editing closes first, then only a non-empty value is sent; detail keeps showing the old
   * quantity until a new view is accepted.
   */
  private void submitQuantity() {
    if (!editingQuantity) return;
    editingQuantity = false;
    amount.setFocused(false);
    if (!amount.getValue().isEmpty()) send(MarketView.REQUEST_QUANTITY, amount.getValue());
  }

  /**
   * On the detail page only the preview slot gets a tooltip. In the grid only intents below PAGE
   * (15) get one, which are the card slots and not the control intents.
   */
  @Override protected boolean tooltipFor(int intent) {
    if (view.detailMode()) return intent == MarketView.DETAIL_ITEM;
    return intent < MarketView.PAGE;
  }

  /**
   * Drops the first tooltip line, which is the item name, and any blank lines; an empty list comes
   * back when only the name is present.
   */
  @Override protected java.util.List<String> displayLore(ItemStack stack) {
    var tooltip = Screen.getTooltipFromItem(minecraft, stack);
    if (tooltip.size() <= 1) return java.util.List.of();
    return tooltip.subList(1, tooltip.size()).stream().map(Component::getString).filter(s -> !s.isBlank()).toList();
  }

  @Override public boolean mouseClicked(double x, double y, int button) {
    double lx = localX(x), ly = localY(y);
    // The bounds match the quantity box drawn in detail (232 to 352 by 418 to 450). A click
    // outside it commits the edit and is consumed, so it does not also press the button
    // underneath.
    if (editingQuantity && !(lx >= 232 && lx < 352 && ly >= 418 && ly < 450)) {
      submitQuantity(); return true;
    }
    if (view.list() && search != null) {
      // A click on the search box focuses it; any other click in list mode unfocuses it and falls
      // through.
      if (search.mouseClicked(lx, ly, button)) { search.setFocused(true); return true; }
      search.setFocused(false);
    }
    return super.mouseClicked(x, y, button);
  }

  @Override public boolean keyPressed(int key, int scan, int modifiers) {
    // While editing, Escape cancels without sending, and Enter, keypad Enter and Tab submit. Every
    // other key goes to the amount box and is consumed, so screen shortcuts never reach super.
    if (editingQuantity) {
      if (key == GLFW.GLFW_KEY_ESCAPE) { editingQuantity = false; amount.setFocused(false); return true; }
      if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER || key == GLFW.GLFW_KEY_TAB) {
        submitQuantity(); return true;
      }
      amount.keyPressed(key, scan, modifiers); return true;
    }
    if (view.list() && search != null && search.isFocused()) {
      // Escape and Tab only leave the search box here rather than closing the screen.
      if (key == GLFW.GLFW_KEY_ESCAPE || key == GLFW.GLFW_KEY_TAB) { search.setFocused(false); return true; }
      return search.keyPressed(key, scan, modifiers);
    }
    // Ctrl+F focuses search, but only in list mode, where search is drawn.
    if (view.list() && key == GLFW.GLFW_KEY_F && hasControlDown()) { search.setFocused(true); return true; }
    return super.keyPressed(key, scan, modifiers);
  }

  @Override public boolean charTyped(char c, int modifiers) {
    if (editingQuantity) return amount.charTyped(c, modifiers);
    // Characters reach a box only while editing quantity or while search is focused in list mode;
    // otherwise they are reported as unhandled.
    return view.list() && search != null && search.isFocused() && search.charTyped(c, modifiers);
  }

  private ItemStack stack(int intent) {
    // Negative or out-of-range indexes give EMPTY, so a card slot beyond the menu draws no item.
    return intent < 0 || intent >= menu.slots.size() ? ItemStack.EMPTY : menu.getSlot(intent).getItem();
  }

  @Override protected void draw(GuiGraphics graphics, double mouseX, double mouseY, float partial) {
    // One snapshot of pending per frame, so every control in the frame agrees on being enabled.
    boolean locked = pending;
    GoUi.card(graphics, 0, 10, 44, 44);
    GoUi.icon(graphics, "market", 10, 20, 24);
    ui.text(graphics, "거래소", 58, 12, 22, 0xFFF2F5FE, true);
    ui.text(graphics, String.format("등록 %d / %d · 수수료 %s", view.myListings(), view.maxListings(), view.fee()),
      58, 40, 9, 0xFFBAC7DB, false);
    ui.right(graphics, view.balance(), 860, 14, 20, 0xFFF2F5FE, true);
    ui.right(graphics, "보유 금액", 860, 40, 9, 0xFFBAC7DB, false);
    pill(graphics, -100, 880, 14, 120, 34, "닫기  ESC", 0xAF202B3B, true, mouseX, mouseY);
    // detailMode picks the detail page; the list, mine and inbox modes all use the grid.
    if (view.detailMode()) detail(graphics, mouseX, mouseY, locked); else grid(graphics, mouseX, mouseY, locked);
  }

  private void grid(GuiGraphics g, double mx, double my, boolean locked) {
    boolean market = view.list();
    if (market) {
      pill(g, MarketView.SORT, 0, 72, 180, 32, "정렬 · " + view.sort(), 0xAF202B3B, !locked, mx, my);
      pill(g, MarketView.FILTER, 192, 72, 180, 32, "분류 · " + view.filter(), 0xAF202B3B, !locked, mx, my);
      GoUi.round(g, 384, 72, 616, 32, 9, search.isFocused() ? 0x5D7387A8 : 0xAF202B3B);
      GoUi.icon(g, "search", 970, 80, 16);
      search.render(g, (int) mx, (int) my, 0);
    } else {
      ui.text(g, view.mine() ? "내 상품" : "수령함", 0, 80, 16, 0xFFF2F5FE, true);
      ui.text(g, view.mine() ? "판매 중 · 판매 완료 · 취소 · 만료" : "받지 못한 구매 상품 · 반환 상품 · 판매 대금",
        0, 102, 9, 0xFFBAC7DB, false);
    }
    var cards = view.cards();
    for (int i = 0; i < cards.size(); i++) {
      MarketView.Card card = cards.get(i);
      // Five cards per row, 203 apart, with rows 140 apart from y=118. For example, i=7 gives
      // column 2 and row 1, so x=406 and y=258. MarketView.read caps cards at PAGE (15), which
      // fills three rows.
      int x = (i % 5) * 203, y = 118 + (i / 5) * 140;
      boolean hover = mx >= x && mx < x + 188 && my >= y && my < y + 130;
      // In mine mode only cards whose status starts with the on-sale text or equals the expired
      // text can be clicked; in the other modes every card can, unless the screen is locked.
      boolean clickable = !locked && (!view.mine() || card.status().startsWith("판매 중") || card.status().equals("만료"));
      GoUi.card(g, x, y, 188, 130);
      if (hover && clickable) GoUi.round(g, x + 1, y + 1, 186, 128, 10, 0x283D5D93);
      GoUi.product(g, stack(card.slot()), x + 70, y + 10, 46);
      // The own-listing badge is shown only in list mode.
      if (card.own() && market) {
        float w = ui.width("내 상품", 8, true) + 12;
        GoUi.round(g, x + 8, y + 8, w, 15, 4, 0x40597DEC);
        ui.center(g, "내 상품", x + 8 + w / 2f, y + 11, 8, 0xFF597DEC, true);
      }
      ui.center(g, ui.fit(card.name(), 172, 11, true), x + 94, y + 64, 11, 0xFFF2F5FE, true);
      ui.center(g, ui.fit(card.sub(), 172, 9, false), x + 94, y + 82, 9, 0xFFBAC7DB, false);
      // The bottom line depends on mode: plain status in inbox, status coloured by state in mine,
      // and price in list.
      if (view.inbox()) ui.center(g, card.status(), x + 94, y + 102, 12, 0xFF8BE2CB, true);
      else if (view.mine())
        ui.center(g, ui.fit(card.status(), 172, 10, true), x + 94, y + 102, 10,
          card.status().startsWith("판매 중") ? 0xFF8BE2CB : card.status().equals("판매 완료") ? 0xFF597DEC : 0xFFBAC7DB, true);
      else ui.center(g, card.price(), x + 94, y + 102, 13, 0xFF8BE2CB, true);
      // The card's slot index is the intent its click produces.
      hit(card.slot(), x, y, 188, 130, clickable);
    }
    if (cards.isEmpty()) {
      GoUi.card(g, 0, 118, 1000, 420);
      GoUi.icon(g, "search", 480, 270, 40);
      ui.center(g, view.empty(), 500, 336, 16, 0xFFF2F5FE, true);
    }
    if (market) {
      // Prev is enabled when page > 0 and Next when page + 1 < pages; the page label below is
      // 1-based.
      pill(g, MarketView.PREV, 0, 562, 72, 34, "‹ 이전", 0xAF202B3B, !locked && view.page() > 0, mx, my);
      pill(g, MarketView.REGISTER, 290, 562, 130, 34, "상품 등록", 0xFF597DEC, !locked, mx, my);
      pill(g, MarketView.MINE, 432, 562, 130, 34, "내 상품", 0xAF202B3B, !locked, mx, my);
      pill(g, MarketView.INBOX, 574, 562, 136, 34, "수령함", 0xAF202B3B, !locked, mx, my);
      if (view.inboxCount() > 0) {
        GoUi.circle(g, 706, 565, 9, 0xFFF099A6);
        // The badge shows at most 99.
        ui.center(g, "" + Math.min(99, view.inboxCount()), 706, 560, 8, 0xFFFFFFFF, true);
      }
      ui.center(g, view.page() + 1 + " / " + view.pages(), 880, 573, 10, 0xFFBAC7DB, false);
      pill(g, MarketView.NEXT, 928, 562, 72, 34, "다음 ›", 0xAF202B3B, !locked && view.page() + 1 < view.pages(), mx, my);
    } else {
      // BACK shares its value with PREV, and CLAIM_ALL with REGISTER; each pair is never drawn in
      // the same mode.
      pill(g, MarketView.BACK, 0, 562, 100, 34, "‹ 목록", 0xAF202B3B, !locked, mx, my);
      if (view.inbox())
        pill(g, MarketView.CLAIM_ALL, 400, 562, 200, 34, "모두 받기", 0xFF597DEC, !locked && view.total() > 0, mx, my);
      pill(g, 44, 780, 562, 64, 34, "‹", 0xAF202B3B, !locked && view.page() > 0, mx, my);
      ui.center(g, view.page() + 1 + " / " + view.pages(), 880, 573, 10, 0xFFBAC7DB, false);
      pill(g, MarketView.NEXT, 936, 562, 64, 34, "›", 0xAF202B3B, !locked && view.page() + 1 < view.pages(), mx, my);
    }
    // bad picks the alternate colour for a message.
    if (!view.message().isEmpty())
      ui.text(g, ui.fit(view.message(), 600, 10, true), 0, 608, 10,
        bad(view.message()) ? 0xFFF099A6 : 0xFF8BE2CB, true);
  }

  /**
   * Plain substring match: any of the listed words anywhere in the text counts.
   */
  private static boolean bad(String text) {
    return text.contains("실패") || text.contains("없습니다") || text.contains("불가") || text.contains("부족") || text.contains("않습니다") || text.contains("못했") || text.contains("잘못");
  }

  private void detail(GuiGraphics g, double mx, double my, boolean locked) {
    MarketView.Detail detail = view.detail();
    ItemStack preview = stack(MarketView.DETAIL_ITEM);
    GoUi.card(g, 150, 118, 700, 430);
    GoUi.round(g, 178, 146, 104, 104, 14, 0xD1364762);
    GoUi.product(g, preview, 190, 158, 80);
    hit(MarketView.DETAIL_ITEM, 178, 146, 104, 104, false);
    ui.text(g, ui.fit(detail.name(), 520, 20, true), 302, 150, 20, 0xFFF2F5FE, true);
    ui.text(g, "판매자 " + detail.seller() + " · " + detail.expires(), 302, 182, 10, 0xFFBAC7DB, false);
    ui.text(g, detail.price() + " · " + detail.unit(), 302, 206, 13, 0xFF8BE2CB, true);
    var lore = displayLore(preview);
    // At most six lore lines are shown, 15 apart.
    for (int i = 0; i < Math.min(6, lore.size()); i++)
      ui.text(g, ui.fit(lore.get(i), 520, 9, false), 302, 236 + i * 15, 9, 0xFFBAC7DB, false);
    // Bundle listings show no quantity controls.
    if (!detail.bundle()) {
      ui.text(g, "수량", 190, 400, 10, 0xFFBAC7DB, true);
      // Minus is enabled while quantity > 1, and plus further down while quantity < stock.
      pill(g, MarketView.QTY_MINUS, 190, 418, 36, 32, "−", 0xAF202B3B, !locked && detail.quantity() > 1, mx, my);
      boolean hover = mx >= 232 && mx < 352 && my >= 418 && my < 450;
      GoUi.round(g, 232, 418, 120, 32, 8, editingQuantity ? 0x5D7387A8 : hover ? 0xD1364762 : 0xAF202B3B);
      // A cursor bar is appended during the first 500 ms of each second, which makes it blink
      // while editing.
      String shown = editingQuantity ? amount.getValue() + (System.currentTimeMillis() % 1000 < 500 ? "|" : "") : detail.quantity() + "";
      ui.center(g, shown, 292, 426, 14, 0xFFF2F5FE, true);
      hit(-3, 232, 418, 120, 32, !locked);
      pill(g, MarketView.QTY_PLUS, 358, 418, 36, 32, "+", 0xAF202B3B, !locked && detail.quantity() < detail.stock(), mx, my);
    }
    ui.right(g, "결제 금액", 820, 400, 10, 0xFFBAC7DB, true);
    ui.right(g, detail.total(), 820, 418, 22, 0xFF8BE2CB, true);
    // On the player's own listing, cancel replaces buy. Buy is enabled only when canBuy, and the
    // reason text is shown only for other players' listings.
    if (detail.own()) pill(g, MarketView.CANCEL, 190, 478, 300, 44, "판매 취소 · 수령함으로", 0xAF202B3B, !locked, mx, my);
    else pill(g, MarketView.BUY, 190, 478, 300, 44, detail.canBuy() ? detail.total() + "에 구매" : "구매 불가", 0xFF597DEC, !locked && detail.canBuy(), mx, my);
    if (!detail.reason().isEmpty() && !detail.own()) ui.text(g, detail.reason(), 510, 492, 11, 0xFFF099A6, true);
    pill(g, MarketView.BACK, 0, 562, 100, 34, "‹ 목록", 0xAF202B3B, !locked, mx, my);
    if (!view.message().isEmpty())
      ui.text(g, ui.fit(view.message(), 700, 10, true), 150, 608, 10,
        bad(view.message()) ? 0xFFF099A6 : 0xFF8BE2CB, true);
  }
}
