/*
 * Stores panel state as JSON in the insertion field of a screen title's style and reads it back
 * from there. title tags a copy of the readable title with the prefix plus JSON. read returns null
 * for any token it rejects. The lookup methods then search the text and icon lists by line key, x
 * position or slot. Callers of read must handle null.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.Gson;

import java.util.List;

import net.minecraft.network.chat.Component;

/** Panel state carried as JSON in the insertion of a screen title. */
public record PanelView(
        String panel, List<Text> text, List<Icon> icons, int page, int pages, int itemCount, String wallet) {
    private static final String PREFIX = "psc:panel:v1:";
    private static final Gson JSON = new Gson();

    public static PanelView read(Component title) {
        final String token = title.getStyle().getInsertion();
        // Null tokens, tokens with another prefix and tokens over 60000 characters are rejected
        // before any JSON parsing, which keeps parsing work bounded.
        if (token == null || !token.startsWith(PREFIX) || token.length() > 60000) return null;
        try {
            final PanelView view = JSON.fromJson(token.substring(PREFIX.length()), PanelView.class);
            // Gson can leave fields null or at default values, so each field and range is checked;
            // page must lie in 0..pages-1, so pages 3 allows 0, 1 and 2.
            if (view == null
                    || view.panel == null
                    || !view.panel.matches("[a-z0-9_]{1,32}")
                    || view.text == null
                    || view.icons == null
                    || view.text.size() > 180
                    || view.icons.size() > 180
                    || view.page < 0
                    || view.pages < 1
                    || view.page >= view.pages
                    || view.itemCount < 0
                    || view.wallet == null) return null;
            for (final Text text : view.text)
                if (text == null
                        || text.line == null
                        || text.value == null
                        || text.align == null
                        || text.value.length() > 4096
                        || !Double.isFinite(text.x)) return null;
            for (final Icon icon : view.icons)
                if (icon == null || icon.name == null || icon.row < 0 || icon.row > 5 || !Double.isFinite(icon.x))
                    return null;
            return view;
        } catch (final RuntimeException ignored) {
            return null;
        }
    }

    /** Copies the readable title and attaches this view to it as an insertion. */
    public Component title(Component readable) {
        return readable.copy().withStyle(style -> style.withInsertion(PREFIX + JSON.toJson(this)));
    }

    public String line(String key) {
        // Joins every fragment that has this key, in list order, so a line split into several
        // pieces is rebuilt; an unknown key gives "".
        return text.stream().filter(line -> line.line.equals(key)).map(Text::value).reduce("", String::concat);
    }

    public String value(String line, double x) {
        // Accepts positions within 3 units of x to allow for rounding, and the first match wins;
        // valueColor below uses the same match.
        return text.stream()
                .filter(text -> text.line.equals(line) && Math.abs(text.x - x) < 3)
                .map(Text::value)
                .findFirst()
                .orElse("");
    }

    public String mark(int slot) {
        return icons.stream()
                .filter(icon -> icon.slot() == slot)
                .map(Icon::name)
                .findFirst()
                .orElse("");
    }

    public int valueColor(String line, double x, int fallback) {
        return text.stream()
                .filter(text -> text.line.equals(line) && Math.abs(text.x - x) < 3)
                .map(Text::color)
                .findFirst()
                .orElse(fallback);
    }

    public record Text(String line, double x, String value, int color, String align) {}

    public record Icon(int row, double x, String name, int color) {
        public int slot() {
            // Maps a pixel x to a chest column, with 18-pixel cells starting at 8: row 1 at x 44
            // gives 9 + round(36 / 18) = 11.
            return row * 9 + (int) Math.round((x - 8) / 18);
        }
    }
}
