/*
 * The server builds a view model for the tabbed screen and hides it inside a chat `Component`.
 * `title()` serializes the whole record with Gson into the style's insertion, behind `PREFIX`, and
 * leaves the visible text untouched. `read()` reverses this on the client and validates the
 * result, returning null for anything unusable. The nested records and the mutable `Block` builder
 * are the JSON payload pieces. The static variant helpers pack a click into an int from 0 to 12
 * and unpack it again.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.Gson;

import java.util.List;

import net.minecraft.network.chat.Component;

/**
 * The server → client rendering data for {@link TabbedScreen}. The view is serialized as JSON and
 * travels inside a Component's insertion string, behind a fixed prefix.
 */
public record TabsView(
        int revision,
        String tab, List<Tab> tabs,
        String title, List<Crumb> crumbs, List<String> segments, int segment, int segmentSlot, String money, String cash,
        List<Block> blocks,
        List<Quick> quick,
        List<Integer> tooltips,
        boolean canBack, boolean canForward,
        String hint,
        boolean storage, String storageTitle) {

    /**
     * `read` rejects any insertion that does not start with this exact string, so changing it
     * makes strings built with another prefix unreadable.
     */
    private static final String PREFIX = "psc:tabs:v2:";
    /**
     * The same instance writes and parses the JSON, so component and field names are the wire
     * keys, and renaming one changes the format on both sides.
     */
    private static final Gson JSON = new Gson();

    public static final int TAB_SLOT = 0;

    public static final int QUICK_SLOT = 1;

    public static final int SEGMENT_SLOT = 2;

    public static final int CRUMB_SLOT = 3;

    public static final int CONTENT_SLOT = 4;

    /** Total variant space. */
    public static final int VARIANTS = 13;

    /**
     * This evaluates to 3, the same value `variantOf(1, true, false)` produces, and it stays 3
     * only while `TAB_SLOT` is 0.
     */
    public static final int HELP_VARIANT = TAB_SLOT + 3;

    /**
     * Numerically equal to `variantOf(7, false, true)`, and the forward variant below equals
     * `variantOf(8, false, true)`.
     */
    public static final int NAV_BACK_VARIANT = 11;

    public static final int NAV_FORWARD_VARIANT = 12;

    public record Tab(String id, String name, String icon, int slot, int variant) {
    }

    public record Crumb(String label, int slot, int variant) {
    }

    public record Quick(String icon, String name, int slot, int variant) {
    }

    public record Stat(String name, String value, int color) {
    }

    public record Row(String icon, String name, String desc, String value, int valueColor, int slot,
                      String pill, int pillSlot, boolean primary, boolean enabled, int item) {
        /** Convenience constructor without an item ({@code item = -1}). */
        public Row(String icon, String name, String desc, String value, int valueColor, int slot,
                   String pill, int pillSlot, boolean primary, boolean enabled) {
            this(icon, name, desc, value, valueColor, slot, pill, pillSlot, primary, enabled, -1);
        }
    }

    public record Tile(String icon, String name, String sub, int color, int slot, boolean enabled, int item,
                       String state,
                       int variant) {
        /** Convenience constructor: no item, empty state, variant -1. */
        public Tile(String icon, String name, String sub, int color, int slot, boolean enabled) {
            this(icon, name, sub, color, slot, enabled, -1, "", -1);
        }
    }

    public record Pill(String label, int slot, boolean primary, boolean enabled, boolean chip) {
        public Pill(String label, int slot, boolean primary, boolean enabled) {
            // A pill built with four arguments has `chip` set to false.
            this(label, slot, primary, enabled, false);
        }
    }

    public record Badge(String name, int color, String state) {
    }

    public record Step(String name, String sub, int color, String state, int slot) {
        public Step(String name, String sub, int color, String state) {
            // A step built without a slot gets slot -1.
            this(name, sub, color, state, -1);
        }
    }

    public record Field(int key, String label, String value, String hint, boolean numeric, int limit) {
    }

    public record Day(int day, String state, int slot) {
    }

    /** One content block; only the lists matching {@code type} are expected to be set. */
    public static final class Block {
        /**
         * Gson builds `Block` through its no-argument constructor, so these defaults also apply
         * when the JSON omits a key, while list fields left absent stay null.
         */
        public String type = "text";
        /** Grid band width; at least 1. */
        public int cols = 1;
        public java.util.List<Block> items;
        public String label = "";
        public String right = "";
        public String icon = "";
        public String value = "";
        public String sub = "";
        public String barText = "";
        public String state = "";
        public int color = 0;
        /**
         * Stays -1 unless `bar()` is called; `bar()` stores the fraction as given, without
         * clamping.
         */
        public float bar = -1F;
        public int slot = -1;
        public boolean primary = false;
        public boolean enabled = true;
        public boolean compact = false;
        public int item = -1;
        public int key = -1;
        public int offset = 0;
        public long min = 0;
        public long max = 0;
        public java.util.List<Stat> stats;
        public java.util.List<Row> rows;
        public java.util.List<Tile> tiles;
        public java.util.List<Pill> pills;
        public java.util.List<Badge> badges;
        public java.util.List<Step> steps;
        public java.util.List<Field> fields;
        public java.util.List<Day> days;
        public java.util.List<Long> series;
        public java.util.Map<String, Integer> controls;
        public CasinoView casino;

        /**
         * Starts from the field defaults and changes only the type; the chained setters below fill
         * in the rest and return the same block.
         */
        public static Block of(String type) {
            Block block = new Block();
            block.type = type;
            return block;
        }

        /**
         * The string setters turn null into "", so a block built this way never holds null in
         * these fields.
         */
        public Block label(String v) { label = v == null ? "" : v; return this; }
        public Block right(String v) { right = v == null ? "" : v; return this; }
        public Block icon(String v) { icon = v == null ? "" : v; return this; }
        public Block value(String v) { value = v == null ? "" : v; return this; }
        public Block sub(String v) { sub = v == null ? "" : v; return this; }
        public Block state(String v) { state = v == null ? "" : v; return this; }
        public Block color(int v) { color = v; return this; }
        public Block bar(float fraction, String text) { bar = fraction; barText = text == null ? "" : text; return this; }
        public Block slot(int v) { slot = v; return this; }
        public Block item(int v) { item = v; return this; }
        public Block key(int v) { key = v; return this; }
        public Block range(long vmin, long vmax) { min = vmin; max = vmax; return this; }
        public Block offset(int v) { offset = v; return this; }
        public Block primary(boolean v) { primary = v; return this; }
        public Block enabled(boolean v) { enabled = v; return this; }
        public Block compact(boolean v) { compact = v; return this; }
        /**
         * The minimum of 1 is enforced only here; JSON parsing assigns the field directly. For
         * example, `cols(0)` stores 1.
         */
        public Block cols(int v) { cols = Math.max(1, v); return this; }
        /**
         * The list and map setters keep the given reference as is, without copying it.
         */
        public Block items(java.util.List<Block> v) { items = v; return this; }
        public Block stats(java.util.List<Stat> v) { stats = v; return this; }
        public Block rows(java.util.List<Row> v) { rows = v; return this; }
        public Block tiles(java.util.List<Tile> v) { tiles = v; return this; }
        public Block pills(java.util.List<Pill> v) { pills = v; return this; }
        public Block badges(java.util.List<Badge> v) { badges = v; return this; }
        public Block steps(java.util.List<Step> v) { steps = v; return this; }
        public Block fields(java.util.List<Field> v) { fields = v; return this; }
        public Block days(java.util.List<Day> v) { days = v; return this; }
        public Block series(java.util.List<Long> v) { series = v; return this; }
        public Block controls(java.util.Map<String, Integer> v) { controls = v; return this; }
        public Block casino(CasinoView v) { casino = v; return this; }
    }

    // ── Variant pack/unpack ──────────────────────────
    // 0 = button 0, 1 = button 1, 2 = shift + button 0, 3 = shift + button 1,
    // 4..12 = hotbar swap with button 0..8.

    /** The mouse or hotbar button encoded in the variant. */
    public static int variantButton(int variant) {
        // Tracing the mapping: 0 or any negative value gives 0; 1 and 3 give 1; 2 gives 0; 4 to 12
        // give 0 to 8 (9 gives 5).
        if (variant <= 0) return 0;
        if (variant == 1 || variant == 3) return 1;
        return variant >= 4 ? variant - 4 : 0;
    }

    /** Whether the variant encodes a shift click. */
    public static boolean variantShift(int variant) {
        return variant == 2 || variant == 3;
    }

    /** Whether the variant encodes a hotbar swap. */
    public static boolean variantSwap(int variant) {
        return variant >= 4;
    }

    /** Packs a click into a variant. */
    public static int variantOf(int button, boolean shift, boolean swap) {
        // In a swap, the button is clamped to 0..8 and the shift flag is ignored; otherwise any
        // button other than 1 counts as 0. For example, (1, true, false) gives 3, (5, false,
        // false) gives 0, and (20, false, true) gives 12.
        return swap
                ? 4 + Math.max(0, Math.min(8, button))
                : (shift ? 2 : 0) + (button == 1 ? 1 : 0);
    }

    public Component title(Component visible) {
        // Works on a copy of the given component, so the visible text and the caller's component
        // are unchanged; only the copy's insertion carries the JSON.
        return visible.copy().withStyle(style -> style.withInsertion(PREFIX + JSON.toJson(this)));
    }

    /** Extracts the view from a component, or {@code null} when it carries no (valid) view. */
    public static TabsView read(Component title) {
        String insertion = title.getStyle().getInsertion();
        // Missing, foreign or oversized insertions (over 60,000 characters) are rejected before
        // any parsing.
        if (insertion == null || !insertion.startsWith(PREFIX) || insertion.length() > 60_000) return null;
        try {
            TabsView view = JSON.fromJson(insertion.substring(PREFIX.length()), TabsView.class);
            // Gson leaves absent reference components null, so these required parts are checked
            // here; other lists such as `crumbs`, `segments` and `quick` may still be null.
            if (view == null || view.tab == null || view.tabs == null || view.title == null
                    || view.blocks == null || view.money == null || view.cash == null || view.tooltips == null) {
                return null;
            }
            // Caps the payload at 13 tabs and 60 top-level blocks; nested `items` are not counted.
            if (view.tabs.size() > 13 || view.blocks.size() > 60) return null;
            return view;
        } catch (RuntimeException ignored) {
            return null;
        }
    }
}
