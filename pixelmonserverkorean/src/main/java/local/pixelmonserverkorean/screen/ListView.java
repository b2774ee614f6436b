/*
 * Carries one page of a list screen, up to five rows, as JSON behind a versioned prefix in a title
 * component's insertion text. title writes it and read parses and checks it, returning null if
 * anything is wrong.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.Gson;

import java.util.List;
import java.util.Locale;

import net.minecraft.network.chat.Component;

public record ListView(String title, String hint, int page, int pages, String money, String cash, List<Entry> rows) {
    private static final String PREFIX = "psc:list:v1:";
    private static final Gson JSON = new Gson();
    /**
     * Container slot indices for the navigation buttons; slotOf gives the first slot of a row at 9
     * slots per row, so row 2 maps to slot 18.
     */
    public static final int BACK = 45, PREV = 47, NEXT = 50, CLOSE = 53, PER_PAGE = 5;
    public static int slotOf(int row) { return 9 * row; }
    /**
     * kind "on" or "off" marks a toggle and its state, and "info" marks an info row.
     */
    public record Entry(String name, String desc, String value, int color, List<String> lore, String kind) {
        public boolean toggle() { return "on".equals(kind) || "off".equals(kind); }
        public boolean on() { return "on".equals(kind); }
        public boolean info() { return "info".equals(kind); }
    }
    // The view is carried as JSON in the title component's insertion text
    public Component title(Component base) { return base.copy().withStyle(s -> s.withInsertion(PREFIX + JSON.toJson(this))); }
    public static ListView read(Component title) {
        String raw = title.getStyle().getInsertion(); if (raw == null || !raw.startsWith(PREFIX) || raw.length() > 16384) return null;
        try { ListView view = JSON.fromJson(raw.substring(PREFIX.length()), ListView.class);
            // The page is zero-based and must lie in 0 to pages-1, and more than PER_PAGE rows are
            // refused.
            if (view == null || view.title == null || view.rows == null || view.rows.size() > PER_PAGE || view.page < 0 || view.pages < 1 || view.page >= view.pages) return null;
            for (Entry row : view.rows) if (row == null || row.name == null) return null; return view;
        } catch (RuntimeException ex) { return null; }
    }
    /**
     * Shows the page one-based: page 0 of 3 reads "1 / 3 쪽".
     */
    public String pageText() { return String.format(Locale.KOREA, "%d / %d 쪽", page + 1, pages); }
}
