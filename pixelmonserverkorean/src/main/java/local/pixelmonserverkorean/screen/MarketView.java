/*
 * Immutable market state that travels as JSON inside the insertion of a title Component. title()
 * writes it after a fixed prefix, and read() parses and checks it, returning null on any problem.
 * The int constants are the intents the screen draws and sends; the mode string selects list,
 * detail, mine or inbox.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.Gson;

import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;

/** Server-owned display state, serialized into the menu title's insertion and validated on read. */
public record MarketView(
  int revision, String mode, String sort, String filter, String query,
  int page, int pages, int total, List<Card> cards, Detail detail, int inboxCount,
  long proceeds, int myListings, int maxListings, String fee, String balance,
  String message, String empty
) {
  /**
   * PAGE is both the card-count limit and the exclusive upper bound of card slots; DETAIL_ITEM is
   * the preview slot on the detail page.
   */
  public static final int PAGE = 15, DETAIL_ITEM = 4, SORT = 36, FILTER = 37;
  public static final int PREV = 45, REGISTER = 47, MINE = 48, INBOX = 49, NEXT = 53;
  /**
   * BACK reuses the value of PREV, and CLAIM_ALL reuses the value of REGISTER.
   */
  public static final int BACK = 45, QTY_MINUS = 39, BUY = 40, QTY_PLUS = 41, CANCEL = 42, CLAIM_ALL = 47;
  /**
   * Negative intents carry text rather than naming a slot.
   */
  public static final int REQUEST_SEARCH = -1, REQUEST_QUANTITY = -2;
  private static final String PREFIX = "psc:market:v1:";
  private static final Gson JSON = new Gson();
  /**
   * Null cards become an empty list, and the list is copied, so the record does not share the
   * caller's list.
   */
  public MarketView { cards = cards == null ? List.of() : List.copyOf(cards); }
  public boolean list() { return mode.equals("list"); }
  public boolean detailMode() { return mode.equals("detail"); }
  public boolean mine() { return mode.equals("mine"); }
  public boolean inbox() { return mode.equals("inbox"); }

  public Component title() {
    // The whole record is serialized, including message and the empty-state text.
    String payload = JSON.toJson(this);
    return Component.literal("거래소").withStyle(style -> style.withInsertion(PREFIX + payload));
  }

  public static MarketView read(Component title) {
    String encoded = title.getStyle().getInsertion();
    // A missing insertion, the wrong prefix or more than 32768 characters is rejected before any
    // parsing.
    if (encoded == null || !encoded.startsWith(PREFIX) || encoded.length() > 32768)
      return null;
    try {
      MarketView view = JSON.fromJson(encoded.substring(PREFIX.length()), MarketView.class);
      // Checks the fields the screen dereferences or indexes. page must fall in 0 to pages-1, so
      // pages=3 allows 0, 1 and 2.
      if (view == null || view.mode == null || !Set.of("list", "detail", "mine", "inbox").contains(view.mode)
        || view.sort == null || view.filter == null || view.query == null || view.query.length() > 64
        || view.pages < 1 || view.page < 0 || view.page >= view.pages || view.total < 0
        || view.cards.size() > PAGE || view.inboxCount < 0 || view.proceeds < 0
        || view.myListings < 0 || view.maxListings < 0 || view.fee == null || view.balance == null
        || view.message == null || view.empty == null) return null;
      // Every card needs non-null text fields and a slot from 0 to PAGE-1.
      for (Card card : view.cards) if (card == null || card.id == null || card.name == null
        || card.sub == null || card.price == null || card.status == null
        || card.slot < 0 || card.slot >= PAGE) return null;
      // detail is required only in detail mode; other modes may leave it null.
      if (view.detailMode() && (view.detail == null || view.detail.id == null || view.detail.name == null
        || view.detail.seller == null || view.detail.unit == null || view.detail.price == null
        || view.detail.total == null || view.detail.reason == null || view.detail.expires == null
        || view.detail.stock < 0 || view.detail.quantity < 0)) return null;
      return view;
    } catch (RuntimeException error) { return null; }
  }

  public record Card(int slot, String id, String name, String sub, String price, boolean own, String status) {}

  public record Detail(String id, String name, String seller, String unit, String price,
    int stock, int quantity, String total, boolean own, boolean bundle,
    boolean canBuy, String reason, String expires) {}
}
