/*
 * Holds an immutable snapshot of shop screen state, carried the same way as the roulette view:
 * title(base) copies the base title and attaches the record as prefixed JSON in its insertion
 * style. read parses it and rejects null fields, oversized lists and indices out of range.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.Gson;

import java.util.List;

import net.minecraft.network.chat.Component;

public record ShopView(int revision, String title, String balance, boolean sell, boolean canBuy, boolean canSell, String query, int tab, List<Tab> tabs, int page, int pages, List<Entry> entries, int selected, int quantity, int maximum, String total, String message) {
	private static final String PREFIX = "psc:shop:v1:";
	private static final Gson JSON = new Gson();
	public Component title(Component base) {
		return base.copy().withStyle(style -> style.withInsertion(PREFIX + JSON.toJson(this)));
	}
	public static ShopView read(Component title) {
		String marker = title.getStyle().getInsertion();
		// A larger cap than the roulette view allows, since tabs and entries are included.
		if (marker == null || !marker.startsWith(PREFIX) || marker.length() > 24_576) return null;
		try {
			ShopView view = JSON.fromJson(marker.substring(PREFIX.length()), ShopView.class);
			if (view == null || view.title == null || view.balance == null || view.query == null || view.query.length() > 64 || view.tabs == null || view.tabs.size() > 27) return null;
			// Besides null checks, page must fall in [0, pages), selected in [-1, entries), and
			// quantity between 0 and maximum. A tab list that is empty always fails, because tab
			// must be below its size.
			if (view.tab < 0 || view.tab >= view.tabs.size() || view.entries == null || view.entries.size() > 12 || view.pages < 1 || view.page < 0 || view.page >= view.pages || view.selected < -1 || view.selected >= view.entries.size() || view.quantity < 0 || view.maximum < 0 || view.quantity > view.maximum || view.total == null || view.message == null) return null;
			for (Tab item : view.tabs) if (item == null || item.name == null || item.count < 0) return null;
			// Every entry needs all string fields present and a non-negative held count.
			for (Entry item : view.entries) if (item == null || item.id == null || item.name == null || item.price == null || item.unit == null || item.unavailable == null || item.held < 0) return null;
			return view;
		} catch (RuntimeException exception) {
			return null;
		}
	}
	public record Tab(String name, int count) {}
	public record Entry(String id, String name, String price, int held, String unit, String unavailable) {}
}
