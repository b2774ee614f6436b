/*
 * Renders a server-driven tabbed menu screen over a chest menu. A TabsView snapshot supplies the
 * tabs, breadcrumbs, wallet amounts and a tree of typed blocks; draw lays these out into a
 * scrollable area and registers clickable regions as it paints. Clicks come back through activate
 * as encoded slot numbers and go to the server as MenuRequest packets tagged with the view
 * revision. Text fields, steppers and sliders keep local UiTextField state keyed by server-chosen
 * ids. syncInputs reconciles that state with each new view, and submit sends a value only when it
 * differs from the last one sent or received. Click regions and field and slider boxes are rebuilt
 * every frame, so input handlers act on the most recent frame's layout.
 */
package local.pixelmonserverkorean.screen;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.MapColor;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Everything is drawn in canvas units: a fixed W by H canvas normally, or in expanded mode a
 * canvas stretched to the window's aspect. The overridden layoutScale, originX and originY map
 * those units to screen pixels. Mouse coordinates handed to the drawing code are compared directly
 * with canvas positions, so all hit tests below work in the same space.
 */
public final class TabbedScreen extends GoScreen {
    /**
     * W and H are the normal canvas size in canvas units. TABW is the width of the tab column on
     * the right, and PAD is the gap kept between the content column and that tab column. The
     * content width cw therefore works out to canvasW() - TABW - PAD - 28.
     */
    static final int W = 850, H = 464, TABW = 161, PAD = 26;
    /**
     * ARGB colours: BG is the window fill, HAIR the thin border tone, and CELLA and CELLB the
     * resting and highlighted cell fills.
     */
    static final int BG = 0xe00a0c11, HAIR = 0x12ffffff, CELLA = 0x0dffffff, CELLB = 0x17ffffff;
    static final int INKA = 0xfff5f7fa, MU = 0xff98a2b3, GOLD = 0xfff4c76a, GREENA = 0xff4ade80, REDA = 0xfff87171,
            GOLD_INK = 0xff3a2a05, BLUEA = 0xff7fb3ff;
    /**
     * Sixty-four terrain code characters. A character's position in this string picks both its
     * base colour and its shade in terrainColor.
     */
    private static final String MAP_CODES = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
    /**
     * Sixteen base colours. terrainColor indexes this table by the code character's position
     * divided by four.
     */
    private static final int[] MAP_BASE = {-9459626, -12747445, -12748626, -3558548, -7640253, -8025715, -1511438,
            -5712664, -7706043, -3620171, -12235950, -6008765, -4622270, -8626035, -3955641, -9209239};
    /**
     * R is the corner radius for panels. A storage cell is 31 wide on a 34 pitch, which leaves a
     * 3-unit gap between cells. A 16-unit item drawn at an inset of 7.5 sits centred in the cell,
     * because 7.5 + 16 + 7.5 = 31.
     */
    static final float R = 9, STORAGE_CELL = 31, STORAGE_STEP = 34, STORAGE_ITEM_INSET = 7.5f;
    /**
     * The left storage grid starts at x 28 and the right grid at x 357. Both grids start their
     * first row at y 94.
     */
    private static final float STORAGE_LEFT = 28, STORAGE_RIGHT = 357, STORAGE_TOP = 94;
    /**
     * The hit slot for a text field with key k is FIELD_BASE - k, so key 7 becomes -2007. These
     * values stay at -2000 or below, apart from -1 (no action), -100 (close), -101 (layout toggle)
     * and the non-negative encoded slots.
     */
    private static final int FIELD_BASE = -2000;
    /**
     * The latest snapshot from the server. It is replaced wholesale by accept.
     */
    private TabsView view;
    /**
     * scroll is the offset of the scrollable area in canvas units. contentHeight, areaTop and
     * areaBottom are recomputed by every draw, and mouseScrolled clamps against them.
     */
    private float scroll, contentHeight, areaTop, areaBottom;
    /**
     * Text fields by key. Insertion order is kept because Tab cycles through the fields in the
     * order they were first registered.
     */
    private final Map<Integer, UiTextField> inputs = new LinkedHashMap<>();
    /**
     * The last value per key that was either sent to the server or accepted from it. It lets
     * submit skip unchanged values and lets registerField tell a real server change from an echo.
     */
    private final Map<Integer, String> sentValues = new HashMap<>();
    /**
     * Per-frame field geometry, stored as {x, y, width, height, textSize, innerPad, flag}. The
     * flag is 1 for stepper and panel fields and 0 for plain fields, and it is forwarded to
     * UiTextField.position when a click or drag places the cursor.
     */
    private final Map<Integer, float[]> fieldBoxes = new HashMap<>();
    /**
     * Key of the field being edited, or -1 when no field has focus.
     */
    private int activeKey = -1;
    /**
     * x, y, w and h form a hit rectangle a little larger than the track. trackX and trackW map the
     * pointer position to a value between min and max.
     */
    private record SliderBox(float x, float y, float w, float h, float trackX, float trackW, long min, long max) {}
    private final Map<Integer, SliderBox> sliderBoxes = new HashMap<>();
    /**
     * Key of the slider under a left-button drag, or -1. It stays set from mouseClicked until
     * mouseReleased.
     */
    private int draggingSlider = -1;
    /**
     * Casino state that outlives individual view snapshots. Each casino block in a new view is
     * merged into it through acceptGames.
     */
    final TabbedGames.CasinoState casino = new TabbedGames.CasinoState();
    /**
     * Kept in a static field so that the next TabbedScreen opened opens in the layout mode chosen
     * last.
     */
    private static boolean expandedLayoutPreference;
    private boolean expandedLayout = expandedLayoutPreference;
    // W / H: wider windows grow the canvas horizontally, narrower ones vertically.
    private static final float WIDE_EXPANSION_ASPECT = 1.8318965f;

    /**
     * The casino state is seeded from the initial view before the first frame. Text fields are not
     * built here; init does that through syncInputs once the screen is set up.
     */
    public TabbedScreen(ChestMenu menu, Inventory inventory, Component title, TabsView initial) {
        super(menu, inventory, title, W, H);
        view = initial;
        acceptGames(initial);
    }

    public TabsView state() { return view; }
    /**
     * In expanded mode a window wider than W/H keeps the height H and widens the canvas; a
     * narrower window keeps W. For example, a 2560×1080 window has aspect 2.370, which gives a
     * canvas 1099.7 wide, while a 1920×1080 window (aspect 1.778) keeps 850.
     */
    private float canvasW() {
        if (!expandedLayout) return W;
        float aspect = (float) width / Math.max(1, height);
        return aspect >= WIDE_EXPANSION_ASPECT ? H * aspect : W;
    }
    /**
     * This mirrors canvasW: wide windows keep H, narrower ones get W / aspect. For a 1920×1080
     * window that is 850 / 1.778 = 478.1, so the canvas matches the window's shape and no
     * letterboxing is left.
     */
    private float canvasH() {
        if (!expandedLayout) return H;
        float aspect = (float) width / Math.max(1, height);
        return aspect >= WIDE_EXPANSION_ASPECT ? H : W / aspect;
    }
    /**
     * Takes the smaller of the two axis ratios so the canvas fits inside the window, with a floor
     * of 0.05. For 1920×1080 against an 850×478.1 canvas, both ratios come to about 2.259.
     */
    @Override public float layoutScale() {
        if (!expandedLayout) return super.layoutScale();
        return Math.max(0.05f, Math.min(width / canvasW(), height / canvasH()));
    }
    /**
     * Centres the scaled canvas in the window in expanded mode. Otherwise the superclass origin is
     * used.
     */
    @Override public float originX() { return expandedLayout ? (width - canvasW() * layoutScale()) / 2 : super.originX(); }
    @Override public float originY() { return expandedLayout ? (height - canvasH() * layoutScale()) / 2 : super.originY(); }
    /**
     * Scroll resets only when the tab, the title or the selected segment changes. A refresh of the
     * same page keeps the reader's position. Text fields are reconciled right away only when ui
     * exists; before init has run, init performs that sync itself.
     */
    public void accept(TabsView next) {
        if (!next.tab().equals(view.tab()) || !next.title().equals(view.title()) || next.segment() != view.segment()) scroll = 0;
        view = next;
        acceptGames(next);
        if (ui != null) syncInputs();
    }
    /**
     * Only the top level of view.blocks is scanned for casino payloads.
     */
    private void acceptGames(TabsView next) {
        for (TabsView.Block block : next.blocks()) {
            if (block == null || block.casino == null) continue;
            casino.accept(block.casino);
        }
    }
    /**
     * Builds the text fields for the current view as soon as the base screen is initialised, so
     * the first draw can find them in inputs.
     */
    @Override protected void init() { super.init(); syncInputs(); }
    /**
     * The chest and player slots are shown only on storage pages, and those pages are drawn by
     * storage instead of the block flow.
     */
    @Override protected boolean inventoryVisible() { return view.storage(); }
    @Override protected int firstInventorySlot() { return 0; }
    /**
     * A tooltip appears only for slots 4 to 53 that the view lists in tooltips and that hold an
     * item.
     */
    @Override protected boolean tooltipFor(int slot) { return view.tooltips().contains(slot) && slot >= 4 && slot < 54 && !menu.getSlot(slot).getItem().isEmpty(); }
    /**
     * On storage pages, the 16×16 item hover test is widened to the full 31×31 cell that storage
     * draws around the item. The box is moved back by the 7.5 inset, so hovering the cell's border
     * area still counts as the slot.
     */
    @Override protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
        if (view.storage() && width == 16 && height == 16) {
            return mouseX >= x - STORAGE_ITEM_INSET && mouseX < x - STORAGE_ITEM_INSET + STORAGE_CELL
                    && mouseY >= y - STORAGE_ITEM_INSET && mouseY < y - STORAGE_ITEM_INSET + STORAGE_CELL;
        }
        return super.isHovering(x, y, width, height, mouseX, mouseY);
    }

    /**
     * References 0 to 53 fill a 9-wide grid on the left; reference 10, for example, gives column 1
     * and row 1 at (62, 128). References from 54 on fill the right grid, whose first three rows
     * hold 27 slots. Every later reference falls into row 3, which is pushed down 8 extra units:
     * reference 81 gives (357, 204).
     */
    static float[] storageCell(int reference) {
        if (reference < 54) return new float[]{STORAGE_LEFT + reference % 9 * STORAGE_STEP,
                STORAGE_TOP + reference / 9 * STORAGE_STEP};
        int reserved = reference - 54;
        int row = reserved < 27 ? reserved / 9 : 3;
        int column = reserved % 9;
        return new float[]{STORAGE_RIGHT + column * STORAGE_STEP, STORAGE_TOP + row * STORAGE_STEP + (row == 3 ? 8 : 0)};
    }
    /**
     * Scales a layout measure down by 1.554, so u(60) is about 38.6 canvas units. Almost every
     * size and offset below goes through this.
     */
    static float u(float value) { return value / 1.554f; }
    /**
     * Turns a layout measure into a text size for ui.text. The u value is divided by 1.35, 1.22 or
     * 1.08 depending on its band. For example, fs(18) gives u = 11.58, which is in the lowest
     * band, so the result is 8.58; fs(30) gives 19.31 / 1.08 = 17.88.
     */
    static float fs(float value) { float f = u(value); return f <= 13.5f ? f / 1.35f : f <= 17.08f ? f / 1.22f : f / 1.08f; }
    /**
     * Gives the height a text size occupies on the canvas by multiplying back with the band
     * factor. fs's outputs land in the matching bands (10 or below, 10 to 14, above 14), so
     * shown(fs(v)) equals u(v). The centring arithmetic throughout the file relies on that.
     */
    static float shown(float value) { return value <= 10 ? value * 1.35f : value <= 14 ? value * 1.22f : value * 1.08f; }
    /**
     * A colour of 0 from the server means "use the fallback". Any other value has its alpha forced
     * to opaque, so 0x4ade80 becomes 0xff4ade80.
     */
    static int rgb(int value, int fallback) { return value == 0 ? fallback : 0xff000000 | (value & 0xffffff); }
    /**
     * Packs a variant into the slot number as slot + 1000 × (variant + 1); for example, enc(12, 2)
     * is 3012. A negative variant leaves the plain slot, and a negative slot gives -1, which
     * drawing code treats as "not clickable". activate reverses this, so the round trip holds only
     * for slots below 1000.
     */
    static int enc(int slot, int variant) { return slot < 0 ? -1 : variant < 0 ? slot : slot + 1000 * (variant + 1); }

    /**
     * Drops the field state for keys that no longer appear anywhere in the block tree. If the
     * field being edited has vanished, focus is cleared without submitting it.
     */
    private void syncInputs() {
        Set<Integer> keys = new HashSet<>();
        for (TabsView.Block block : view.blocks()) collectFields(block, keys);
        inputs.keySet().retainAll(keys);
        sentValues.keySet().retainAll(keys);
        if (!keys.contains(activeKey)) activeKey = -1;
    }

    /**
     * Walks the block tree depth-first through items, so fields inside grids and cards register
     * too. Beyond explicit fields, a stepper with a positive key and a casino block with an
     * "amount" control each get an implicit numeric field.
     */
    private void collectFields(TabsView.Block block, Set<Integer> keys) {
        if (block == null) return;
        if (block.fields != null) for (TabsView.Field field : block.fields)
            registerField(field.key(), field.value(), field.hint(), field.numeric(), field.limit(), keys);
        // The stepper's text field is seeded with only the digits from its displayed value, and
        // input is limited to 12 characters.
        if ("stepper".equals(block.type) && block.key > 0)
            registerField(block.key, block.value.replaceAll("[^0-9]", ""), "", true, 12, keys);
        // The amount field is seeded with the casino stake and allows 19 characters, which is the
        // digit count of Long.MAX_VALUE.
        if (block.controls != null && block.controls.containsKey("amount"))
            registerField(block.controls.get("amount"), block.casino != null ? Long.toString(block.casino.stake()) : "", "", true, 19, keys);
        if (block.items != null) for (TabsView.Block child : block.items) collectFields(child, keys);
    }

    /**
     * Creates a field the first time its key appears and records the seed as already sent, so an
     * untouched field never submits. A hint of null becomes empty, and the limit is raised to at
     * least 1.
     */
    private void registerField(int key, String value, String hint, boolean numeric, int limit, Set<Integer> keys) {
        keys.add(key);
        UiTextField field = inputs.get(key);
        if (field == null) {
            UiTextField created = new UiTextField(font, hint == null ? "" : hint, Math.max(1, limit), numeric);
            created.setValue(value == null ? "" : value);
            inputs.put(key, created);
            sentValues.put(key, value == null ? "" : value);
        } else if (activeKey != key && !field.isFocused()) {
            String text = value == null ? "" : value;
            if (!text.equals(sentValues.get(key))) {
                field.setValue(text);
                sentValues.put(key, text);
            }
        }
    }

    /**
     * Moving focus submits the field that is being left. The cursor then goes to the end with the
     * highlight anchor at 0, which marks the whole text for replacement. An unknown key leaves no
     * field focused, because the previous one was already blurred.
     */
    private void focusField(int key) {
        if (activeKey >= 0 && activeKey != key) blur(true);
        UiTextField field = inputs.get(key);
        if (field == null) return;
        activeKey = key;
        field.setFocused(true);
        field.moveCursorToEnd(false);
        field.setHighlightPos(0);
    }

    /**
     * activeKey is cleared before the field lookup, so focus is dropped even when the key has no
     * field any more. Passing false (used by Escape) discards the edit instead of submitting it.
     */
    private void blur(boolean submit) {
        if (activeKey < 0) return;
        UiTextField field = inputs.get(activeKey);
        int key = activeKey;
        activeKey = -1;
        if (field == null) return;
        field.setFocused(false);
        if (submit) submit(key, field.getValue());
    }

    /**
     * Identical values are not re-sent. sentValues is updated before the packet goes out, so
     * registerField later treats the server's echo as nothing new. The key travels in the slot
     * position with action 0, and the text is cut to its first 64 characters.
     */
    private void submit(int key, String value) {
        if (value.equals(sentValues.get(key))) return;
        sentValues.put(key, value);
        PacketDistributor.sendToServer(new MenuRequest(menu.containerId, view.revision(), key, 0, false,
                value.length() > 64 ? value.substring(0, 64) : value));
    }

    /**
     * Tests a point in canvas units against the box recorded for the key in the last frame. It
     * returns false when the field was not drawn.
     */
    private boolean fieldContains(int key, double mouseX, double mouseY) {
        float[] box = fieldBoxes.get(key);
        return box != null && mouseX >= box[0] && mouseX < box[0] + box[2] && mouseY >= box[1] && mouseY < box[1] + box[3];
    }

    /**
     * Decodes the slot values produced by enc and by the hit registrations. -100 closes, -101
     * flips and remembers the layout mode, and FIELD_BASE - k focuses field k. Every other
     * negative value is ignored, and any real action first submits the open field.
     */
    @Override protected void activate(int slot, int button, boolean shift) {
        if (slot == -100) { blur(true); onClose(); return; }
        if (slot == -101) {
            blur(true);
            expandedLayout = !expandedLayout;
            expandedLayoutPreference = expandedLayout;
            return;
        }
        // Reverses the field hit encoding: slot -2007 focuses key 7.
        if (slot <= FIELD_BASE) { focusField(FIELD_BASE - slot); return; }
        if (slot < 0) return;
        blur(true);
        int rawSlot = slot;
        int command = -1;
        // Splits an encoded slot back apart: 3012 gives command 2 on raw slot 12. Without a packed
        // variant, command stays -1 and the mouse button decides the variant further down.
        if (slot >= 1000) {
            command = slot / 1000 - 1;
            rawSlot = slot % 1000;
        }
        // On storage pages, raw slots 0 to 3 carry the command directly as the action, with no
        // offset of 16 and never below 0.
        if (view.storage() && rawSlot < 4) {
            PacketDistributor.sendToServer(new MenuRequest(menu.containerId, view.revision(), rawSlot,
                    Math.max(0, command), false, ""));
            return;
        }
        // Every other action is sent as 16 + variant. For example, a stepper's "+10" button,
        // enc(20, 2) = 3020, reaches the server as slot 20 with action 18.
        int variant = command < 0 ? TabsView.variantOf(button, shift, false) : command;
        PacketDistributor.sendToServer(new MenuRequest(menu.containerId, view.revision(), rawSlot, 16 + variant, false, ""));
    }

    /**
     * Back and forward travel through the same path as a click on the header's arrow buttons. Slot
     * 1 is sent with the matching variant, and false is returned when the view offers no history
     * in that direction.
     */
    @Override protected boolean navigateBack() {
        if (!view.canBack()) return false;
        activate(enc(1, TabsView.NAV_BACK_VARIANT), 0, false);
        return true;
    }

    @Override protected boolean navigateForward() {
        if (!view.canForward()) return false;
        activate(enc(1, TabsView.NAV_FORWARD_VARIANT), 0, false);
        return true;
    }

    /**
     * Side mouse buttons are handled first. Pointer positions are converted to canvas units with
     * localX and localY, and every stored box is in those units.
     */
    @Override public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (handleSideMouseButton(button)) return true;
        double canvasX = localX(mouseX), canvasY = localY(mouseY);
        if (button == 0) {
            // A left click inside a slider's widened box starts a drag and sets the value at once.
            // Any open field is submitted first so its edit is not lost.
            for (Map.Entry<Integer, SliderBox> entry : sliderBoxes.entrySet()) {
                SliderBox box = entry.getValue();
                if (canvasX >= box.x() && canvasX <= box.x() + box.w() && canvasY >= box.y() && canvasY <= box.y() + box.h()) {
                    blur(true);
                    draggingSlider = entry.getKey();
                    setSliderValue(draggingSlider, canvasX);
                    return true;
                }
            }
        }
        // A click inside the active field moves the cursor there, with shift extending the
        // selection. The width passed is the box width minus twice the inner pad, and the flag in
        // box[6] is the same one the field was drawn with.
        if (activeKey >= 0) {
            if (fieldContains(activeKey, canvasX, canvasY)) {
                float[] box = fieldBoxes.get(activeKey);
                inputs.get(activeKey).position(ui, box[0] + box[5], box[2] - 2 * box[5], box[4], box[6] != 0, box[6] != 0, canvasX, hasShiftDown());
                return true;
            }
            // A click anywhere outside the active field submits it and then falls through to
            // normal handling, which may focus a different field through its FIELD_BASE hit.
            blur(true);
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }
    /**
     * While a slider is dragged, only its local text field changes; nothing is sent until release.
     * A left drag over an active field extends the selection, with the last argument passed as
     * true.
     */
    @Override public boolean mouseDragged(double mouseX, double mouseY, int button, double dx, double dy) {
        if (draggingSlider >= 0 && button == 0) {
            setSliderValue(draggingSlider, localX(mouseX));
            return true;
        }
        if (activeKey >= 0 && button == 0) {
            float[] box = fieldBoxes.get(activeKey);
            if (box != null) {
                inputs.get(activeKey).position(ui, box[0] + box[5], box[2] - 2 * box[5], box[4], box[6] != 0, box[6] != 0, localX(mouseX), true);
                return true;
            }
        }
        return super.mouseDragged(mouseX, mouseY, button, dx, dy);
    }
    /**
     * Release sets the final position, ends the drag and submits the field once. A whole drag
     * therefore costs a single request, and none at all if the value ended where it started.
     */
    @Override public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (draggingSlider >= 0 && button == 0) {
            int key = draggingSlider;
            setSliderValue(key, localX(mouseX));
            draggingSlider = -1;
            UiTextField field = inputs.get(key);
            if (field != null) submit(key, field.getValue());
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }
    /**
     * The pointer's position is taken as a fraction of the track, clamped to 0..1, and scaled into
     * min..max with rounding. For example, with min 0, max 1000, trackX 100, trackW 200 and
     * pointer x 150, the ratio is 0.25 and the value is 250. The track width is treated as at
     * least 1 so a zero-width track cannot divide by zero.
     */
    private void setSliderValue(int key, double mouseX) {
        SliderBox box = sliderBoxes.get(key);
        UiTextField field = inputs.get(key);
        if (box == null || field == null) return;
        double ratio = Math.max(0, Math.min(1, (mouseX - box.trackX()) / Math.max(1, box.trackW())));
        long value = box.min() + Math.round(ratio * (box.max() - box.min()));
        field.setValue(Long.toString(Math.max(box.min(), Math.min(box.max(), value))));
        field.moveCursorToEnd(false);
    }

    /**
     * While a field is being edited, this screen takes every key press, so screen shortcuts do not
     * fire during typing. The codes are GLFW key codes: 256 Escape, 257 Enter, 258 Tab and 335
     * keypad Enter.
     */
    @Override public boolean keyPressed(int key, int scanCode, int modifiers) {
        if (activeKey >= 0) {
            UiTextField field = inputs.get(activeKey);
            // Escape restores the last value sent or received and leaves the field without
            // submitting.
            if (key == 256) { if (field != null) field.setValue(sentValues.getOrDefault(activeKey, "")); blur(false); return true; }
            if (key == 257 || key == 335) { blur(true); return true; }
            // Tab submits the current field and moves focus to the next key in registration order;
            // Shift+Tab moves to the previous one. floorMod wraps at both ends, so Shift+Tab on
            // the first of five fields goes to the fifth.
            if (key == 258) {
                List<Integer> keys = new ArrayList<>(inputs.keySet());
                int index = keys.indexOf(activeKey);
                blur(true);
                if (!keys.isEmpty()) focusField(keys.get(Math.floorMod(index + (hasShiftDown() ? -1 : 1), keys.size())));
                return true;
            }
            // Any other key goes to the field. The press is reported as handled even when no field
            // exists for the key.
            if (field != null) field.keyPressed(key, scanCode, modifiers);
            return true;
        }
        // On storage pages, Escape closes the screen directly.
        if (view.storage() && key == 256) { onClose(); return true; }
        return super.keyPressed(key, scanCode, modifiers);
    }
    /**
     * While a field is focused, typed characters go to it and the field's own result is returned;
     * they are never passed to the base screen.
     */
    @Override public boolean charTyped(char codePoint, int modifiers) {
        if (activeKey >= 0) {
            UiTextField field = inputs.get(activeKey);
            return field != null && field.charTyped(codePoint, modifiers);
        }
        return super.charTyped(codePoint, modifiers);
    }
    /**
     * Each notch moves the view by u(60), about 38.6 units, clamped between 0 and contentHeight
     * minus the visible area height from the last frame. The event is always consumed.
     */
    @Override public boolean mouseScrolled(double mx, double my, double sx, double sy) {
        scroll = (float) Math.max(0, Math.min(scroll - sy * u(60), Math.max(0, contentHeight - (areaBottom - areaTop))));
        return true;
    }

    /**
     * Paints the whole frame and, as it goes, rebuilds every clickable region. Field and slider
     * boxes are cleared first, so anything not drawn in this frame stops reacting to the mouse.
     */
    @Override
    protected void draw(GuiGraphics graphics, double mouseX, double mouseY, float partialTick) {
        fieldBoxes.clear();
        sliderBoxes.clear();
        // Expanded mode fills the whole canvas edge to edge. The normal window instead gets a drop
        // shadow, a hairline rim and an inset background with rounded corners.
        float logicalW = canvasW(), logicalH = canvasH();
        if (expandedLayout) {
            GoUi.rect(graphics, 0, 0, logicalW, logicalH, BG);
        } else {
            GoUi.round(graphics, 0, 2, logicalW, logicalH, 11, 0x66000000);
            GoUi.round(graphics, 0, 0, logicalW, logicalH, 11, HAIR);
            GoUi.round(graphics, .7f, .7f, logicalW - 1.4f, logicalH - 1.4f, 10.3f, BG);
        }
        drawTabs(graphics, mouseX, mouseY);
        drawWindowControls(graphics, mouseX, mouseY);

        // The content column starts at x 28 and ends PAD short of the tab column.
        float x = 28, cw = logicalW - TABW - PAD - x;
        float topY = u(30), back = u(24), gap = u(5);
        float curX = x;
        // When there is no history, the arrow gets slot -1, no fill and a dim ink colour, and it
        // registers no hit.
        button(graphics, view.canBack() ? enc(1, TabsView.NAV_BACK_VARIANT) : -1, curX, topY - back / 2, back, back, "\u2039",
                fs(18), view.canBack() ? CELLB : 0, view.canBack() ? INKA : 0x555b6472,
                view.canBack(), mouseX, mouseY);
        curX += back + gap;
        button(graphics, view.canForward() ? enc(1, TabsView.NAV_FORWARD_VARIANT) : -1, curX, topY - back / 2, back, back, "\u203a",
          fs(18), view.canForward() ? CELLB : 0, view.canForward() ? INKA : 0x555b6472,
           view.canForward(), mouseX, mouseY);
        curX += back + u(12);
        // Breadcrumbs run left to right after the arrows, with a separator glyph before each crumb
        // except the first. The last crumb is the current page, so it is drawn in bold ink and is
        // not clickable. Earlier crumbs are clickable only when they carry a slot.
        if (view.crumbs() != null) for (int i = 0; i < view.crumbs().size(); i++) {
            TabsView.Crumb crumb = view.crumbs().get(i);
            boolean current = i == view.crumbs().size() - 1;
            if (i > 0) { ui.text(graphics, "\u203a", curX, topY - shown(fs(14)) / 2 - .5f, fs(14), 0xff5b6472, false); curX += ui.width("\u203a", fs(14), false) + u(8); }
            float w = ui.width(crumb.label(), fs(14), current) + u(12);
            float h = u(24);
            // The crumb button is placed u(6) to the left of the cursor so its label, centred in a
            // box u(12) wider than the text, starts near curX.
            button(graphics, !current && crumb.slot() >= 0 ? enc(crumb.slot(), crumb.variant()) : -1,
                    curX - u(6), topY - h / 2, w, h, crumb.label(), fs(14), 0, current ? INKA : MU,
                    !current && crumb.slot() >= 0, mouseX, mouseY);
            curX += w + u(2);
        }

        float titleY = u(66);
        ui.text(graphics, ui.fit(view.title(), cw * .55f, fs(30), true), x, titleY - shown(fs(30)) / 2 - .5f,
                fs(30), INKA, true);
        // The wallets are placed from right to left: each call returns its left edge, and the next
        // item is laid out from there. The cash amount ends at the content column's right edge,
        // the money amount sits u(22) to its left, and the help button comes after that.
        float rightX = wallet(graphics, logicalW - TABW - PAD, titleY, "gem", view.cash(), "\uce90\uc2dc");
        rightX = wallet(graphics, rightX - u(22), titleY, "won", view.money(), "\uc6d0");

        // The help button is clickable at all times and sends slot 1 with the help variant.
        float help = u(36), helpX = rightX - u(14) - help, helpY = titleY - help / 2f;
        boolean helpHit = mouseX >= helpX && mouseX < helpX + help && mouseY >= helpY && mouseY < helpY + help;
        GoUi.round(graphics, helpX, helpY, help, help, u(10), helpHit ? CELLB : CELLA);
        GoUi.icon(graphics, "help", helpX + (help - u(21)) / 2, helpY + (help - u(21)) / 2, u(21));
        hit(enc(1, TabsView.HELP_VARIANT), helpX, helpY, help, help, true);

        // The selected segment is drawn highlighted and cannot be clicked. Each other segment
        // sends the view's segment slot with its index as the variant, so the third segment sends
        // enc(segmentSlot, 2).
        boolean segmented = view.segments() != null && !view.segments().isEmpty();
        if (segmented) {
            float segmentY = u(118), height = u(38), segmentX = x;
            for (int i = 0; i < view.segments().size(); i++) {
                String label = view.segments().get(i); boolean selected = i == view.segment();
                float width = ui.width(label, fs(16), true) + u(36);
                button(graphics, selected ? -1 : enc(view.segmentSlot(), i), segmentX, segmentY - height / 2, width, height, label, fs(16),
                        selected ? CELLB : 0, selected ? INKA : MU, !selected, mouseX, mouseY);
                segmentX += width + u(6);
            }
        }
        // The scrollable area starts lower when a segment bar is present and stops u(30) above the
        // canvas bottom. The blocks and the hit-clipping helpers read both bounds.
        areaTop = segmented ? u(162) : u(112);
        areaBottom = logicalH - u(30);
        // Storage pages use a fixed grid and skip the block flow, the scroll and the scrollbar.
        if (view.storage()) { storage(graphics, mouseX, mouseY); return; }
        float viewHeight = areaBottom - areaTop;
        // The first pass measures without drawing, so scroll can be clamped before anything is
        // painted. Without it, content that shrank after an update could leave the view scrolled
        // past its end.
        contentHeight = flow(graphics, x, areaTop, cw, mouseX, mouseY, false);
        scroll = Math.max(0, Math.min(scroll, Math.max(0, contentHeight - viewHeight)));
        float uiScale = layoutScale();
        graphics.flush();
        // The scissor rectangle is converted from canvas units to pixels with the current origin
        // and scale and widened by 2 pixels at each side. Hover outlines that reach a little past
        // the column are then not cut off.
        graphics.enableScissor((int) (originX() + x * uiScale) - 2, (int) (originY() + areaTop * uiScale),
                (int) (originX() + (x + cw) * uiScale) + 2, (int) (originY() + areaBottom * uiScale));
        ui.pushAuditClip(originX() + x * uiScale - 2, originY() + areaTop * uiScale,
                originX() + (x + cw) * uiScale + 2, originY() + areaBottom * uiScale);
        // The second pass draws with the content shifted up by scroll. The ui clip is popped in
        // finally, so an exception thrown while drawing a block cannot leave it pushed.
        try { flow(graphics, x, areaTop - scroll, cw, mouseX, mouseY, true); }
        finally { ui.popAuditClip(); }
        graphics.flush();
        graphics.disableScissor();
        // The scrollbar appears only when the content overflows. Thumb length is visible height² /
        // content height, with a minimum of u(30), and its position follows the scroll fraction.
        // For a 300-unit view over 600 units of content scrolled by 150, the thumb is 150 long and
        // starts 75 below the top.
        if (contentHeight > viewHeight) {
            float trackHeight = viewHeight, thumb = Math.max(u(30), trackHeight * viewHeight / contentHeight);
            float thumbY = areaTop + (trackHeight - thumb) * (scroll / Math.max(1, contentHeight - viewHeight));
            GoUi.round(graphics, x + cw + u(10), areaTop, u(4), trackHeight, u(2), 0x10ffffff);
            GoUi.round(graphics, x + cw + u(10), thumbY, u(4), thumb, u(2), 0x40ffffff);
        }
        // The footer hint is fitted to the content width and drawn below the scroll area, outside
        // the scissor rectangle.
        if (!view.hint().isEmpty()) ui.text(graphics, ui.fit(view.hint(), cw, fs(13), false), x, logicalH - u(24), fs(13), MU, false);
    }

    /**
     * Lays out an icon, the amount in bold and a smaller suffix as a single run that ends at
     * rightX, each part vertically centred on centerY. The run's left x is returned so the caller
     * can place the next element before it.
     */
    private float wallet(GuiGraphics graphics, float rightX, float centerY, String sprite, String amount, String suffix) {
        float big = fs(20), small = fs(14);
        float amountW = ui.width(amount, big, true), suffixW = ui.width(suffix, small, false);
        float total = u(20) + u(7) + amountW + u(5) + suffixW;
        float x = rightX - total;
        GoUi.icon(graphics, sprite, x, centerY - u(10), u(20));
        ui.text(graphics, amount, x + u(27), centerY - shown(big) / 2 - .5f, big, INKA, true);
        ui.text(graphics, suffix, x + u(27) + amountW + u(5), centerY - shown(small) / 2 - .5f, small, MU, false);
        return x;
    }

    /**
     * This is the shared button used by header, pill, row and stepper controls. A fill of 0 draws
     * no background but still shows a hairline hover tint. The label is fitted to the width less
     * u(12). A hit is registered only for an enabled button with a non-negative slot, so passing
     * -1 gives a button that cannot be clicked.
     */
    void button(GuiGraphics graphics, int slot, float x, float y, float width, float height, String label, float size, int fill, int color, boolean enabled, double mouseX, double mouseY) {
        boolean hit = enabled && mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        float radius = Math.min(u(10), height / 2);
        if (fill != 0) GoUi.round(graphics, x, y, width, height, radius, fill);
        if (hit) GoUi.round(graphics, x, y, width, height, radius, fill == 0 ? HAIR : 0x16ffffff);
        ui.center(graphics, ui.fit(label, width - u(12), size, true), x + width / 2, y + (height - shown(size)) / 2 - .5f, size, color, true);
        if (slot >= 0 && enabled) hit(slot, x, y, width, height, true);
    }

    /**
     * Draws the tab column: one row per tab, then the quick-action buttons near the bottom, then
     * the close hint.
     */
    private void drawTabs(GuiGraphics graphics, double mouseX, double mouseY) {
        float logicalW = canvasW(), logicalH = canvasH();
        float tabX = logicalW - TABW;
        GoUi.rect(graphics, tabX, 0, .7f, logicalH, HAIR);
        float top = u(58), bottom = logicalH - u(110);
        // Tab height is the available span divided by the tab count, clamped between u(42) and
        // u(66). On a 464-tall canvas the span is about 355.9, so five tabs would get 71.2 each
        // and are capped at 42.5.
        float height = Math.min(u(66), Math.max(u(42), (bottom - top) / Math.max(1, view.tabs().size())));
        for (TabsView.Tab tab : view.tabs()) {
            boolean current = tab.id().equals(view.tab());
            boolean hit = !current && mouseX >= tabX && mouseX < logicalW && mouseY >= top && mouseY < top + height;
            if (current) GoUi.round(graphics, tabX + 1, top, TABW - 1, height, 0, HAIR);
            else if (hit) GoUi.round(graphics, tabX + 1, top, TABW - 1, height, 0, 0x0affffff);
            if (current) GoUi.round(graphics, logicalW - u(4), top + u(16), u(4), height - u(32), u(2), GOLD);

            float glyph = u(26);
            GoUi.icon(graphics, tab.icon(), tabX + u(30), top + (height - glyph) / 2, glyph);
            ui.text(graphics, tab.name(), tabX + u(30) + glyph + u(16), top + (height - shown(fs(19))) / 2 - .5f,
                    fs(19), current ? INKA : MU, current);
            // The current tab is drawn with a gold marker on its right edge and registers no hit,
            // so clicking it does nothing.
            if (!current) hit(enc(tab.slot(), tab.variant()), tabX, top, TABW, height, true);
            top += height;
        }
        // Quick-action buttons are centred as one row. Up to three use larger cells and gaps; more
        // than three shrink to u(34) cells with u(5) gaps.
        if (view.quick() != null && !view.quick().isEmpty()) {
            int count = view.quick().size();
            float cell = count <= 3 ? u(44) : u(34);
            float gap = count <= 3 ? u(12) : u(5);
            float start = tabX + (TABW - (count * cell + (count - 1) * gap)) / 2;
            float y = logicalH - u(72) - cell / 2;
            for (TabsView.Quick quick : view.quick()) {
                boolean hit = mouseX >= start && mouseX < start + cell && mouseY >= y && mouseY < y + cell;
                float icon = count <= 3 ? u(22) : u(19);
                GoUi.round(graphics, start, y, cell, cell, u(10), hit ? CELLB : CELLA);
                GoUi.icon(graphics, quick.icon(), start + (cell - icon) / 2, y + (cell - icon) / 2, icon);
                hit(enc(quick.slot(), quick.variant()), start, y, cell, cell, true);
                start += cell + gap;
            }
        }
        // The key badge and its label form one hit area that sends -100, the same code as the
        // close control.
        float keyW = ui.width("ESC", fs(13), true) + u(14), keyH = u(22), keyY = logicalH - u(30);
        float labelW = ui.width("\ub2eb\uae30", fs(14), false);
        float footerX = tabX + (TABW - (keyW + u(8) + labelW)) / 2;
        GoUi.round(graphics, footerX, keyY - keyH / 2, keyW, keyH, u(6), CELLB);
        ui.center(graphics, "ESC", footerX + keyW / 2, keyY - shown(fs(13)) / 2 - .5f, fs(13), INKA, true);
        ui.text(graphics, "\ub2eb\uae30", footerX + keyW + u(8), keyY - shown(fs(14)) / 2 - .5f, fs(14), MU, false);
        hit(-100, footerX, keyY - keyH / 2, keyW + u(8) + labelW, keyH, true);
    }

    /**
     * Two controls sit at the top-right corner of the canvas. -101 toggles the expanded layout,
     * and its glyph shows the current mode; -100 closes the screen.
     */
    private void drawWindowControls(GuiGraphics graphics, double mouseX, double mouseY) {
        float size = u(30), width = u(34), gap = u(3), margin = u(10);
        float closeX = canvasW() - margin - width, closeY = margin;
        windowControl(graphics, -101, closeX - gap - width, closeY, width, size,
                expandedLayout ? "\u25a3" : "\u25a1", false, mouseX, mouseY);
        windowControl(graphics, -100, closeX, closeY, width, size, "\u00d7", true, mouseX, mouseY);
    }

    /**
     * Buttons here draw a background only while hovered. The danger variant, used for close, turns
     * red on hover and switches its label to bright ink.
     */
    private void windowControl(GuiGraphics graphics, int slot, float x, float y, float width, float height,
                               String label, boolean danger, double mouseX, double mouseY) {
        boolean hit = mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        if (hit) GoUi.round(graphics, x, y, width, height, u(6), danger ? 0xccb43a48 : CELLB);
        ui.center(graphics, label, x + width / 2, y + (height - shown(fs(15))) / 2 - .5f,
                fs(15), hit && danger ? INKA : MU, true);
        hit(slot, x, y, width, height, true);
    }

    /**
     * Draws the 90 storage cells at the positions given by storageCell, showing each slot's item
     * and a count when the stack holds more than one. The cells register no hits of their own,
     * because slot clicks go through the container slots' hover handling instead.
     */
    private void storage(GuiGraphics graphics, double mouseX, double mouseY) {
        float labelY = STORAGE_TOP - 22;
        ui.text(graphics, view.storageTitle().isEmpty() ? "\ubcf4\uad00\ud568" : view.storageTitle(), STORAGE_LEFT,
                labelY + u(4), fs(15), MU, true);
        ui.text(graphics, "\ub0b4 \uc544\uc774\ud15c", STORAGE_RIGHT, labelY + u(4), fs(15), MU, true);
        ui.right(graphics, "Shift: \ud55c \ubc88\uc5d0 \uc62e\uae30\uae30", 660, labelY + u(5),
                fs(13), 0xff5b6472, false);
        // Menu slots 0 to 89 are read by index here. The menu is expected to hold at least 90
        // slots.
        for (int i = 0; i < 90; i++) {
            float[] cell = storageCell(i);
            float cx = cell[0], cy = cell[1];
            boolean hit = mouseX >= cx && mouseX < cx + STORAGE_CELL && mouseY >= cy && mouseY < cy + STORAGE_CELL;
            GoUi.round(graphics, cx, cy, STORAGE_CELL, STORAGE_CELL, u(8), hit ? CELLB : CELLA);
            ItemStack stack = menu.getSlot(i).getItem();
            if (!stack.isEmpty()) {
                GoUi.item(graphics, stack, cx + STORAGE_ITEM_INSET, cy + STORAGE_ITEM_INSET, 16);
                if (stack.getCount() > 1) ui.right(graphics, String.valueOf(stack.getCount()), cx + STORAGE_CELL - 2,
                        cy + STORAGE_CELL - u(13), fs(11), INKA, true);
            }
        }
        if (!view.hint().isEmpty()) ui.text(graphics, ui.fit(view.hint(), canvasW() - TABW - PAD - 28, fs(13), false), 28, canvasH() - u(24), fs(13), MU, false);
    }

    /**
     * Stacks the top-level blocks with a u(18) gap between them and returns the total height
     * without a trailing gap. With no blocks the result is -u(18), and the scroll clamp in draw
     * still brings scroll to 0.
     */
    private float flow(GuiGraphics graphics, float x, float y, float w, double mx, double my, boolean draw) {
        float cursor = y;
        for (TabsView.Block block : view.blocks()) {
            if (block == null) continue;
            cursor += block(graphics, block, x, cursor, w, mx, my, draw) + u(18);
        }
        return cursor - y - u(18);
    }
    /**
     * True when any part of the vertical span from y to y + h overlaps the scroll area.
     */
    boolean visible(float y, float h) { return y + h > areaTop && y < areaBottom; }
    /**
     * Registers a hit trimmed to the scroll area, so a partly scrolled-out control cannot be
     * clicked through the header or footer. Slot -1 and spans fully outside the area register
     * nothing.
     */
    void hitClipped(int slot, float x, float y, float w, float h, boolean enabled) {
        if (slot == -1 || !visible(y, h)) return;
        float top = Math.max(y, areaTop);
        hit(slot, x, top, w, Math.min(y + h, areaBottom) - top, enabled);
    }

    /**
     * Reference 0 or below, or one past the menu's slot count, gives an empty stack. Slot 0 can
     * therefore never supply a block's item.
     */
    ItemStack stack(int reference) { return reference <= 0 || reference >= menu.slots.size() ? ItemStack.EMPTY : menu.getSlot(reference).getItem(); }

    private float block(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, double mx, double my, boolean draw) {
        return block(graphics, block, x, y, w, mx, my, draw, 0);
    }

    /**
     * Dispatches on block type, treating a null type as "text", and returns the block's height in
     * canvas units. With draw false, most branches only measure. minH lets a grid stretch cards
     * and rows blocks to a shared row height; other types ignore it. Unknown types take no space.
     */
    private float block(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, double mx, double my, boolean draw, float minH) {
        switch (block.type == null ? "text" : block.type) {
            // Each grid row is measured with draw false and then drawn with minH set to the
            // tallest cell, so cards and rows blocks in one row end level. For example, cols 3
            // across w 600 gives a gap of u(18) ≈ 11.58 and a cellW of about 192.3.
            case "grid" -> {
                List<TabsView.Block> items = block.items == null ? List.of() : block.items;
                int cols = Math.max(1, block.cols);
                float g = u(18), cellW = (w - g * (cols - 1)) / cols;
                float cy = y;
                for (int row = 0; row < items.size(); row += cols) {
                    float rowH = 0;
                    for (int col = 0; col < cols && row + col < items.size(); col++)
                        rowH = Math.max(rowH, block(graphics, items.get(row + col), x + col * (cellW + g), cy, cellW, mx, my, false));
                    if (draw) for (int col = 0; col < cols && row + col < items.size(); col++)
                        block(graphics, items.get(row + col), x + col * (cellW + g), cy, cellW, mx, my, true, rowH);
                    cy += rowH + g;
                }
                return Math.max(0, cy - y - g);
            }
            case "label" -> {
                if (draw) {
                    ui.text(graphics, block.label, x, y + u(3), fs(15), MU, true);
                    if (!block.right.isEmpty()) ui.right(graphics, block.right, x + w, y + u(4), fs(14), MU, false);
                }
                return u(22);
            }
            case "text" -> {
                // An empty value falls back to the label. At most 40 wrapped lines are kept, each
                // spaced 1.45 times the shown height of the text size.
                String text = block.value.isEmpty() ? block.label : block.value;
                List<String> lines = ui.wrap(text, w, fs(17), false);
                float step = shown(fs(17)) * 1.45f;
                int shown = Math.max(1, Math.min(40, lines.size()));
                if (draw) for (int i = 0; i < shown; i++) ui.text(graphics, lines.get(i), x, y + i * step, fs(17), rgb(block.color, INKA), false);
                return shown * step;
            }
            case "pills" -> {
                return pills(graphics, block.pills, x, y, w, mx, my, draw);
            }
            case "stats" -> {
                return stats(graphics, block.stats, x, y, w, draw);
            }
            case "card" -> {
                return card(graphics, block, x, y, w, mx, my, draw, minH);
            }
            // The framed list is at least as tall as its rows plus u(12), and at least minH inside
            // a grid. The return value is the larger of the drawn rows' extent and that frame
            // height.
            case "rows" -> {
                float pad = u(22), gap = u(6);
                float h = Math.max(rowsHeight(block.rows) + u(12), minH);
                if (draw) { GoUi.round(graphics, x, y, w, h, R, HAIR); GoUi.round(graphics, x + .7f, y + .7f, w - 1.4f, h - 1.4f, R - .7f, CELLA); }
                return Math.max(gap + rows(graphics, block.rows, x + pad, y + u(6), w - pad * 2, mx, my, draw, false) + u(6), h);
            }
            case "tiles" -> {
                return tiles(graphics, block, x, y, w, mx, my, draw);
            }
            case "territory" -> {
                return territory(graphics, block, x, y, w, mx, my, draw);
            }
            case "badges" -> {
                return badges(graphics, block, x, y, w, draw);
            }
            case "steps" -> {
                return steps(graphics, block, x, y, w, mx, my, draw);
            }
            case "input" -> {
                return inputs(graphics, block, x, y, w, mx, my, draw);
            }
            case "stepper" -> {
                return stepper(graphics, block, x, y, w, mx, my, draw);
            }
            case "slider" -> {
                return slider(graphics, block, x, y, w, draw);
            }
            case "calendar" -> {
                return calendar(graphics, block, x, y, w, mx, my, draw);
            }
            case "chart" -> {
                return chart(graphics, block, x, y, w, draw);
            }
            case "candles" -> {
                return candles(graphics, block, x, y, w, draw);
            }
            case "casino" -> {
                // The casino is designed for a CASINO_W × CASINO_H area and scaled so its width
                // fills w. Height therefore scales with the same factor, and drawing is skipped
                // while it is scrolled fully out of view.
                float scale = w / TabbedGames.CASINO_W, height = TabbedGames.CASINO_H * scale;
                if (draw && visible(y, height) && block.casino != null) TabbedGames.casino(
                        new Panel(this, graphics, x, y, scale, mx, my, block.controls), block.casino, casino, block.slot);
                return height;
            }
            default -> {
                return 0;
            }
        }
    }

    /**
     * Draws a fixed-height line chart. Values are mapped between the top and bottom guide lines by
     * min-max normalisation, and points are spaced evenly across the inner width.
     */
    private float chart(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, boolean draw) {
        float h = u(150), pad = u(18), top = y + u(38), bottom = y + h - u(18), left = x + pad, right = x + w - pad;
        List<Long> data = block.series == null ? List.of() : block.series;
        if (draw) {
            GoUi.round(graphics, x, y, w, h, R, HAIR); GoUi.round(graphics, x + .7f, y + .7f, w - 1.4f, h - 1.4f, R - .7f, CELLA);
            ui.text(graphics, block.label, left, y + u(13), fs(15), MU, true);
            if (!block.right.isEmpty()) ui.right(graphics, block.right, right, y + u(14), fs(13), MU, false);
            GoUi.rect(graphics, left, top, right - left, .7f, HAIR);
            GoUi.rect(graphics, left, (top + bottom) / 2, right - left, .7f, HAIR);
            GoUi.rect(graphics, left, bottom, right - left, .7f, HAIR);
            if (data.size() >= 2) {
                long min = data.stream().mapToLong(Long::longValue).min().orElse(0), max = data.stream().mapToLong(Long::longValue).max().orElse(0);
                // A flat series gets a span of 1 so the division below is defined. All its points
                // then sit on the bottom line.
                if (max == min) max = min + 1;
                // The line is green when the last value is at least the first and red otherwise.
                // The series [10, 20] is green and runs from the bottom guide up to the top guide.
                int color = data.getLast() >= data.getFirst() ? GREENA : REDA;
                float step = Math.max(1, (right - left) / Math.max(1, data.size() - 1));
                float lastX = left, lastY = bottom - (data.getFirst() - min) * (bottom - top) / (max - min);
                for (int i = 1; i < data.size(); i++) {
                    float curX = left + i * (right - left) / (data.size() - 1);
                    float curY = bottom - (data.get(i) - min) * (bottom - top) / (max - min);
                    // Each segment is drawn as small rectangles stamped about every 2 units along
                    // its longer axis. For example, a step 100 wide and 30 tall uses 50 intervals,
                    // that is 51 stamps.
                    int segments = Math.max(1, (int) Math.ceil(Math.max(Math.abs(curX - lastX), Math.abs(curY - lastY)) / 2f));
                    for (int s = 0; s <= segments; s++) {
                        float t = s / (float) segments;
                        GoUi.rect(graphics, lastX + (curX - lastX) * t, lastY + (curY - lastY) * t, Math.max(1.5f, step * .05f), u(2), color);
                    }
                    lastX = curX; lastY = curY;
                }
            } else if (data.size() == 1) GoUi.rect(graphics, left, (top + bottom) / 2, right - left, u(2), GREENA);
        }
        return h;
    }

    /**
     * Draws a candlestick chart in a fixed-height frame. The price axis is on the right, a dashed
     * line and tag mark the latest close, and time labels are added when the series carries
     * timestamps. Values are read from a flat list in groups of stride, in the order open, high,
     * low, close.
     */
    private float candles(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, boolean draw) {
        float h = u(260), top = y + u(42), bottom = y + h - u(36);
        float left = x + u(10), right = x + w - u(70), valueX = x + w - u(8);
        List<Long> data = block.series == null ? List.of() : block.series;
        // With a period set, each candle carries a leading timestamp: time, open, high, low, close.
        boolean subday = block.sub != null && !block.sub.isEmpty()
            && data.size() >= 15 && data.size() % 5 == 0;
        // Any remainder shorter than a full group is ignored. A 20-value series with a period set
        // is read as four timestamped candles, not five plain ones.
        int stride = subday ? 5 : 4;
        int count = data.size() / stride, offset = subday ? 1 : 0;
        if (draw) {
            GoUi.round(graphics, x, y, w, h, R, HAIR);
            GoUi.round(graphics, x + .7f, y + .7f, w - 1.4f, h - 1.4f, R - .7f, CELLA);
            ui.text(graphics, block.label, left, y + u(13), fs(15), INKA, true);
            if (!block.right.isEmpty()) ui.right(graphics, block.right, valueX, y + u(14), fs(13), MU, false);
            for (int i = 0; i <= 4; i++) GoUi.rect(graphics, left, top + (bottom - top) * i / 4f, right - left, .7f,
                i == 0 || i == 4 ? HAIR : HAIR);
            for (int i = 0; i <= 6; i++) GoUi.rect(graphics, left + (right - left) * i / 6f, top, .7f, bottom - top, 0x0affffff);
            if (count > 0) {
                // The range spans every low, open, close and high, so the wicks of every candle
                // fit.
                long min = Long.MAX_VALUE, max = Long.MIN_VALUE;
                for (int i = 0; i < count; i++) {
                    int base = i * stride + offset;
                    long open = data.get(base), high = data.get(base + 1), low = data.get(base + 2),
                        close = data.get(base + 3);
                    min = Math.min(min, Math.min(low, Math.min(open, close)));
                    max = Math.max(max, Math.max(high, Math.max(open, close)));
                }
                // A flat series is widened to a span of 1. The range is then padded by 7% of its
                // span, at least 1, on both sides: min 1000 and max 1200 give padding 14, a low of
                // 986, a high of 1214 and a span of 228.
                if (max <= min) max = min + 1;
                long inset = Math.max(1, Math.round(Math.max(1, max - min) * .07));
                long low = min - inset, high = max + inset, span = Math.max(1, high - low);
                for (int i = 0; i <= 4; i++) {
                    // Five axis labels run from high down to low in quarter steps of the padded
                    // span. In percent mode the stored value is in hundredths.
                    String label = candleValue(Math.round(high - span * i / 4d), "percent".equals(block.state));
                    ui.right(graphics, label, valueX, top + (bottom - top) * i / 4f - shown(fs(10)) / 2,
                        fs(10), MU, false);
                }
                // Each candle gets an equal share of the plot width. Its body is 62% of that
                // share, clamped between u(2) and u(9).
                float slot = (right - left) / Math.max(1, count);
                float body = Math.max(u(2), Math.min(u(9), slot * .62f));
                for (int i = 0; i < count; i++) {
                    int base = i * stride + offset;
                    long open = data.get(base), close = data.get(base + 3);
                    // The wick runs from the larger of high, open and close down to the smallest
                    // of low, open and close. Data where high is below open still draws a wick
                    // that covers the body.
                    long bodyHigh = Math.max(data.get(base + 1), Math.max(open, close));
                    long bodyLow = Math.min(data.get(base + 2), Math.min(open, close));
                    float center = left + slot * (i + .5f);
                    float yOpen = bottom - (open - low) * (bottom - top) / (high - low);
                    float yHigh = bottom - (bodyHigh - low) * (bottom - top) / (high - low);
                    float yLow = bottom - (bodyLow - low) * (bottom - top) / (high - low);
                    float yClose = bottom - (close - low) * (bottom - top) / (high - low);
                    // A candle that closed at or above its open is red; one that closed below is
                    // blue.
                    int color = close >= open ? REDA : BLUEA;
                    GoUi.rect(graphics, center - u(.65f), yHigh, u(1.3f), Math.max(u(1), yLow - yHigh), color);
                    float bodyHeight = Math.abs(yClose - yOpen);
                    if (bodyHeight < u(1.4f)) GoUi.rect(graphics, center - body / 2, (yOpen + yClose) / 2 - u(.7f),
                        body, u(1.4f), color);
                    else GoUi.rect(graphics, center - body / 2, Math.min(yOpen, yClose), body, bodyHeight, color);
                }
                // The dashed current-price line uses the last candle's close. The colour's alpha
                // is cut to 0xa0 by the mask, so REDA becomes 0xa0f87171.
                int lastBase = (count - 1) * stride + offset;
                long currentOpen = data.get(lastBase), current = data.get(lastBase + 3);
                float currentY = bottom - (current - low) * (bottom - top) / (high - low);
                int currentColor = current >= currentOpen ? REDA : BLUEA;
                // Dashes are u(5) long and repeat every u(10). The last dash is clipped so it
                // stops at the plot's right edge.
                for (float dx = left; dx < right; dx += u(10)) GoUi.rect(graphics, dx, currentY,
                    Math.min(u(5), right - dx), u(1), 0xa0ffffff & currentColor);
                String currentLabel = candleValue(current, "percent".equals(block.state));
                float tagW = Math.min(u(66), Math.max(u(44), ui.width(currentLabel, fs(10), true) + u(12)));
                GoUi.round(graphics, right + u(4), currentY - u(9), tagW, u(18), u(4), currentColor);
                ui.center(graphics, currentLabel, right + u(4) + tagW / 2, currentY - shown(fs(10)) / 2 - .5f,
                    fs(10), INKA, true);
                // Timestamps sit at the start of each group, at index × stride. The date is
                // included once the series spans 18 hours or more.
                if (subday) {
                    long firstTime = data.getFirst(), lastTime = data.get((count - 1) * stride);
                    boolean includeDate = lastTime - firstTime >= 18L * 60 * 60 * 1000;
                    int labels = Math.min(6, count);
                    int previous = -1;
                    // Up to six labels are spread evenly across the candle indices, and an index
                    // that repeats after rounding is skipped. With 20 candles the labels fall on
                    // indices 0, 4, 8, 11, 15 and 19.
                    for (int i = 0; i < labels; i++) {
                        int index = labels == 1 ? 0 : Math.round(i * (float) (count - 1) / (labels - 1));
                        if (index == previous) continue;
                        previous = index;
                        ui.center(graphics, candleTime(data.get(index * stride), block.sub, includeDate),
                            left + slot * (index + .5f), bottom + u(10), fs(10), MU, false);
                    }
                }
            } else ui.center(graphics, "\uc2e4\uc2dc\uac04 \uc2dc\uc138 \uc218\uc9d1 \uc911", (left + right) / 2, (top + bottom) / 2 - u(6),
                fs(13), MU, false);
        }
        return h;
    }

    /**
     * Percent mode divides by 100 and shows a sign and two decimals, so 1234 becomes "+12.34%".
     * Otherwise the value is grouped with commas, so 1234567 becomes "1,234,567".
     */
    private static String candleValue(long value, boolean percent) {
        return percent ? String.format(Locale.KOREA, "%+.2f%%", value / 100.0)
            : String.format(Locale.KOREA, "%,d", value);
    }

    /**
     * The timestamp is in epoch milliseconds and is shown in the client's system time zone. Daily
     * and weekly periods show month and day, "1mo" shows year and month, and any other period
     * shows the time, with the date added when includeDate is set.
     */
    private static String candleTime(long epoch, String period, boolean includeDate) {
        ZonedDateTime time = Instant.ofEpochMilli(epoch).atZone(ZoneId.systemDefault());
        String pattern = switch (period == null ? "" : period) {
            case "1d", "1w" -> "MM/dd";
            case "1mo" -> "yy.MM";
            default -> includeDate ? "MM/dd HH:mm" : "HH:mm";
        };
        return DateTimeFormatter.ofPattern(pattern, Locale.KOREA).format(time);
    }

    /**
     * The slider has no state of its own. Its position comes from the linked text field, and
     * dragging writes back into that field. When the field is missing, or its text does not parse,
     * the minimum is shown.
     */
    private float slider(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, boolean draw) {
        float h = u(54), pad = u(12), trackX = x + pad, trackW = w - u(24), trackY = y + u(38);
        UiTextField field = inputs.get(block.key);
        long min = block.min, max = Math.max(min, block.max), value = min;
        if (field != null) try { value = Long.parseLong(field.getValue()); } catch (NumberFormatException ignored) {}
        long clamped = Math.max(min, Math.min(max, value));
        // The knob offset is the value's fraction of the range times the track width. For example,
        // min 0, max 100 and value 40 on a 200-wide track put the knob 80 units in. An empty range
        // pins the knob at the start.
        float knobX = trackX + (float) ((max <= min ? 0 : (clamped - min) / (double) (max - min)) * trackW);
        if (draw && visible(y, h)) {
            ui.text(graphics, block.label, x, y + u(2), fs(14), MU, true);
            ui.right(graphics, String.format(Locale.KOREA, "%,d", clamped), x + w, y + u(2),
                    fs(15), INKA, true);
            GoUi.round(graphics, trackX, trackY, trackW, u(4), u(2), 0xff536985);
            GoUi.round(graphics, trackX, trackY, Math.max(u(2), knobX - trackX), u(4), u(2), BLUEA);
            GoUi.circle(graphics, knobX, trackY + u(2), u(7), INKA);
            // The drag box is registered only while the slider is drawn and visible. It extends
            // u(8) past each track end and u(24) tall around the track, so clicks slightly off the
            // thin line still grab it.
            sliderBoxes.put(block.key, new SliderBox(trackX - u(8), trackY - u(10),
                    trackW + u(16), u(24), trackX, trackW, min, max));
        }
        return h;
    }

    /**
     * Draws a card whose height comes from cardHeight. card's drawY advances must stay
     * step-for-step identical to cardHeight's additions; otherwise content overflows the frame or
     * leaves a gap. The sections stack in a fixed order: an icon or item on its own, label and
     * right text, value, sub text, progress bar, stats, rows, fields, pills.
     */
    private float card(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, double mx, double my, boolean draw, float minH) {
        float pad = u(20), innerW = w - pad * 2, drawY = y + pad;
        boolean interactive = block.slot >= 0 && block.enabled;
        float h = Math.max(cardHeight(graphics, block, w), minH);
        if (draw) {
            // The hover tint also requires the pointer to be inside the scroll area, so a card
            // scrolled under the header does not light up.
            boolean hit = interactive && mx >= x && mx < x + w && my >= y && my < y + h && my >= areaTop && my < areaBottom;
            GoUi.round(graphics, x, y, w, h, R, HAIR);
            GoUi.round(graphics, x + .7f, y + .7f, w - 1.4f, h - 1.4f, R - .7f, hit ? CELLB : CELLA);
            if (interactive) hitClipped(block.slot, x, y, w, h, true);
        }
        // A lone large item or icon is used only when the card has neither a value nor a label.
        // With a value, the item or icon is drawn inline before the value text instead.
        boolean hasItem = block.item > 0 && !stack(block.item).isEmpty();
        if (hasItem && block.value.isEmpty() && block.label.isEmpty()) { if (draw) GoUi.item(graphics, stack(block.item), x + pad, drawY, u(44)); drawY += u(44) + u(8); }
        else if (!block.icon.isEmpty() && block.value.isEmpty() && block.label.isEmpty()) { if (draw) GoUi.icon(graphics, block.icon, x + pad, drawY, u(30)); drawY += u(30) + u(8); }
        if (!block.label.isEmpty() || !block.right.isEmpty()) {
            if (draw) { ui.text(graphics, block.label, x + pad, drawY, fs(15), MU, false); if (!block.right.isEmpty()) ui.right(graphics, block.right, x + w - pad, drawY + u(1), fs(14), MU, false); }
            drawY += u(24);
        }
        if (!block.value.isEmpty()) {
            // Primary cards show the value at fs(40) instead of fs(26). The value is fitted to the
            // width left after any inline item or icon.
            float size = block.primary ? fs(40) : fs(26);
            if (draw) {
                float textX = x + pad;
                if (hasItem) { GoUi.item(graphics, stack(block.item), textX, drawY + (shown(size) - u(44)) / 2, u(44)); textX += u(44) + u(12); }
                else if (!block.icon.isEmpty() && (!block.label.isEmpty() || !block.sub.isEmpty() || block.stats != null)) { GoUi.icon(graphics, block.icon, textX, drawY + (shown(size) - u(26)) / 2, u(26)); textX += u(26) + u(10); }
                ui.text(graphics, ui.fit(block.value, innerW - (textX - x - pad), size, true), textX, drawY, size, rgb(block.color, INKA), true);
            }
            drawY += shown(size) + u(4);
        }
        if (!block.sub.isEmpty()) {
            List<String> lines = ui.wrap(block.sub, innerW, fs(15), false);
            // Sub text wraps and is cut at six lines, with each extra line adding u(22).
            int shown = Math.max(1, Math.min(6, lines.size()));
            if (draw) for (int i = 0; i < shown; i++) ui.text(graphics, lines.get(i), x + pad, drawY + u(2) + i * u(22), fs(15), MU, false);
            drawY += u(24) + (shown - 1) * u(22);
        }
        // A negative bar means "no bar". The fill fraction is clamped to 0..1, and the bar text
        // adds u(30) of height instead of u(8).
        if (block.bar >= 0) {
            float barY = drawY + u(10);
            if (draw) {
                GoUi.round(graphics, x + pad, barY, innerW, u(4), u(2), 0x24ffffff);
                GoUi.round(graphics, x + pad, barY, innerW * Math.max(0, Math.min(1f, block.bar)), u(4), u(2), GREENA);
                if (!block.barText.isEmpty()) ui.right(graphics, block.barText, x + w - pad, barY + u(10), fs(15), GREENA, true);
            }
            drawY = barY + u(4) + (block.barText.isEmpty() ? u(8) : u(30));
        }
        // Sections further down are measured through the same helpers with draw false, and the
        // height each helper returns moves the cursor.
        if (block.stats != null && !block.stats.isEmpty()) drawY += u(6) + stats(graphics, block.stats, x + pad, drawY + u(6), innerW, draw);
        if (block.rows != null && !block.rows.isEmpty()) drawY += u(2) + rows(graphics, block.rows, x + pad, drawY + u(2), innerW, mx, my, draw, true);
        if (block.fields != null && !block.fields.isEmpty()) drawY += u(6) + inputs(graphics, block, x + pad, drawY + u(6), innerW, mx, my, draw);
        if (block.pills != null && !block.pills.isEmpty()) drawY += pills(graphics, block.pills, x + pad, drawY + u(10), innerW, mx, my, draw);
        return h;
    }

    /**
     * Mirrors card's vertical steps without drawing, starting and ending with the padding. The
     * pills section reserves one pill row of u(44) plus its u(10) offset, even when the pills
     * would wrap onto more lines.
     */
    private float cardHeight(GuiGraphics graphics, TabsView.Block block, float w) {
        float pad = u(20), innerW = w - pad * 2, h = pad;
        boolean hasItem = block.item > 0 && !stack(block.item).isEmpty();
        if (hasItem && block.value.isEmpty() && block.label.isEmpty()) h += u(44) + u(8);
        else if (!block.icon.isEmpty() && block.value.isEmpty() && block.label.isEmpty()) h += u(30) + u(8);
        if (!block.label.isEmpty() || !block.right.isEmpty()) h += u(24);
        if (!block.value.isEmpty()) h += shown(block.primary ? fs(40) : fs(26)) + u(4);
        if (!block.sub.isEmpty()) { int shown = Math.max(1, Math.min(6, ui.wrap(block.sub, innerW, fs(15), false).size())); h += u(24) + (shown - 1) * u(22); }
        if (block.bar >= 0) h += u(10) + u(4) + (block.barText.isEmpty() ? u(8) : u(30));
        if (block.stats != null && !block.stats.isEmpty()) h += u(6) + stats(graphics, block.stats, 0, 0, innerW, false);
        if (block.rows != null && !block.rows.isEmpty()) h += u(2) + rowsHeight(block.rows);
        if (block.fields != null && !block.fields.isEmpty()) h += u(6) + inputs(graphics, block, 0, 0, innerW, 0, 0, false);
        if (block.pills != null && !block.pills.isEmpty()) h += u(10) + u(44);
        return h + pad;
    }

    /**
     * Lays stats in a grid, three columns when there are three or more and two otherwise, with
     * each row u(56) tall. For example, four stats make three columns and two rows, 112 units in
     * all. An empty or null list takes no height.
     */
    private float stats(GuiGraphics graphics, List<TabsView.Stat> statsList, float x, float y, float w, boolean draw) {
        if (statsList == null || statsList.isEmpty()) return 0;
        int cols = statsList.size() >= 3 ? 3 : 2;
        float g = u(24), cellW = (w - g * (cols - 1)) / cols, rowH = u(56);
        int rows = (statsList.size() + cols - 1) / cols;
        if (draw) for (int i = 0; i < statsList.size(); i++) {
            TabsView.Stat stat = statsList.get(i);
            float cx = x + i % cols * (cellW + g), cy = y + i / cols * rowH;
            GoUi.rect(graphics, cx, cy, cellW, .7f, HAIR);
            ui.text(graphics, stat.name(), cx, cy + u(10), fs(13), MU, false);
            ui.text(graphics, ui.fit(stat.value(), cellW, fs(20), true), cx, cy + u(28), fs(20), rgb(stat.color(), INKA), true);
        }
        return rows * rowH;
    }

    /**
     * Must use the same per-row heights as rows: u(60) when a row has a description and u(46)
     * otherwise.
     */
    private float rowsHeight(List<TabsView.Row> list) {
        if (list == null) return 0;
        float height = 0;
        for (TabsView.Row row : list) height += row.desc() == null || row.desc().isEmpty() ? u(46) : u(60);
        return height;
    }

    /**
     * Draws a list of rows and returns the height it covered. The height counts every row, even
     * rows skipped as invisible, so measurement and drawing agree. outerEdges adds a divider above
     * the first row as well.
     */
    private float rows(GuiGraphics graphics, List<TabsView.Row> list, float x, float y, float w, double mx, double my, boolean draw, boolean outerEdges) {
        if (list == null || list.isEmpty()) return 0;
        float py = y;
        for (int i = 0; i < list.size(); i++) {
            TabsView.Row row = list.get(i);
            boolean subtitle = row.desc() != null && !row.desc().isEmpty();
            float h = subtitle ? u(60) : u(46);
            if (draw && visible(py, h)) {
                if (i > 0 || outerEdges) GoUi.rect(graphics, x, py, w, .7f, HAIR);
                boolean interactive = row.slot() >= 0 && row.enabled();
                boolean hit = interactive && mx >= x && mx < x + w && my >= py && my < py + h && my >= areaTop && my < areaBottom;
                // When a row carries its own pill action, the row's hover tint is suppressed over
                // the pill's width. Only the pill highlights there, and its own hit takes the
                // click.
                if (row.pillSlot() >= 0 && row.pill() != null && !row.pill().isEmpty()) {
                    float actionW = ui.width(row.pill(), fs(14), true) + u(28);
                    if (mx >= x + w - actionW) hit = false;
                }
                if (hit) GoUi.round(graphics, x - u(8), py + u(3), w + u(16), h - u(6), u(8), 0x0fffffff);

                float textX = x;
                if (row.item() > 0 && !stack(row.item()).isEmpty()) {
                    GoUi.item(graphics, stack(row.item()), x, py + (h - u(30)) / 2, u(30));
                    textX += u(30) + u(12);
                } else {
                    // Without an item, the icon comes from the row's icon or from a symbol derived
                    // from its name. The sprite name "none" suppresses the icon and gives its
                    // space back to the text.
                    String sprite = row.icon() == null || row.icon().isEmpty() ? GoUi.symbol(row.name()) : row.icon();
                    if (!"none".equals(sprite)) {
                        GoUi.icon(graphics, sprite, x, py + (h - u(24)) / 2, u(24));
                        textX += u(24) + u(12);
                    }
                }

                float rightEdge = x + w;
                // Two fixed value strings turn the value into a switch instead of text, and the
                // first of them draws it in the on state. Right-side elements are placed from the
                // right edge inwards: switch or arrow, then pill, then value. The name is then
                // fitted to whatever width is left.
                boolean toggle = "\ucf1c\uc9d0".equals(row.value()) || "\uaebc\uc9d0".equals(row.value());
                if (toggle) {
                    boolean on = "\ucf1c\uc9d0".equals(row.value());
                    float toggleW = u(44), toggleH = u(24);
                    float toggleX = rightEdge - toggleW, toggleY = py + (h - toggleH) / 2;
                    GoUi.round(graphics, toggleX, toggleY, toggleW, toggleH, toggleH / 2, on ? GREENA : 0x30ffffff);
                    GoUi.circle(graphics, on ? toggleX + toggleW - toggleH / 2 : toggleX + toggleH / 2,
                            toggleY + toggleH / 2, toggleH / 2 - u(3), on ? 0xff0a0c11 : INKA);
                    rightEdge -= toggleW + u(12);
                } else if (interactive && (row.pill() == null || row.pill().isEmpty())) {
                    float arrowW = ui.width("\u203a", fs(20), true);
                    ui.text(graphics, "\u203a", rightEdge - arrowW, py + (h - shown(fs(20))) / 2 - .5f,
                            fs(20), 0xff5b6472, true);
                    rightEdge -= arrowW + u(10);
                }

                if (row.pill() != null && !row.pill().isEmpty()) {
                    float buttonW = ui.width(row.pill(), fs(14), true) + u(28), buttonH = u(34);
                    // The pill uses pillSlot when set and otherwise the row's own slot. A disabled
                    // row greys it and leaves it unclickable.
                    int actionSlot = row.pillSlot() >= 0 ? row.pillSlot() : row.slot();
                    boolean actionEnabled = row.enabled() && actionSlot >= 0;
                    button(graphics, actionEnabled ? actionSlot : -1, rightEdge - buttonW, py + (h - buttonH) / 2, buttonW, buttonH,
                            row.pill(), fs(14), row.primary() ? actionEnabled ? GOLD : 0x1af4c76a : CELLB,
                            row.primary() ? actionEnabled ? GOLD_INK : 0x80f5f7fa : actionEnabled ? INKA : MU,
                            actionEnabled, mx, my);
                    rightEdge -= buttonW + u(14);
                }
                if (row.value() != null && !row.value().isEmpty()) {
                    float valueW = ui.width(row.value(), fs(16), true);
                    ui.text(graphics, row.value(), rightEdge - valueW, py + (h - shown(fs(16))) / 2 - .5f,
                            fs(16), rgb(row.valueColor(), MU), true);
                    rightEdge -= valueW + u(14);
                }

                // With a description, the title moves up to u(10) and the description sits at
                // u(34). Without one, the title is centred in the 46-unit row.
                float titleY = subtitle ? py + u(10) : py + (h - shown(fs(18))) / 2 - .5f;
                ui.text(graphics, ui.fit(row.name(), rightEdge - textX, fs(18), true), textX,
                        titleY, fs(18), row.enabled() ? INKA : MU, true);
                if (subtitle) ui.text(graphics, ui.fit(row.desc(), rightEdge - textX, fs(14), false),
                        textX, py + u(34), fs(14), MU, false);
                if (interactive) hitClipped(row.slot(), x, py, w, h, true);
            }
            py += h;
        }
        return py - y;
    }

    /**
     * Pills wrap into lines. Primary non-chip pills count as u(120) while lines are being broken
     * and then stretch to share the leftover width. The total height is lines × (h + u(8)) - u(8).
     */
    private float pills(GuiGraphics graphics, List<TabsView.Pill> pillList, float x, float y, float w, double mx, double my, boolean draw) {
        if (pillList == null || pillList.isEmpty()) return 0;
        float h = u(44), g = u(8), py = y, px = x;
        List<List<TabsView.Pill>> lines = new ArrayList<>();
        List<TabsView.Pill> current = new ArrayList<>();
        float currentW = 0;
        for (TabsView.Pill pill : pillList) {
            float pw = pill.primary() && !pill.chip() ? u(120) : ui.width(pill.label(), fs(15), true) + u(32);
            // A pill that would push the running width, gaps included, past w starts a new line.
            // The first pill on a line is always placed, even when it is wider than w.
            if (!current.isEmpty() && currentW + pw > w) { lines.add(current); current = new ArrayList<>(); currentW = 0; }
            current.add(pill); currentW += pw + g;
        }
        if (!current.isEmpty()) lines.add(current);
        for (List<TabsView.Pill> line : lines) {
            float fixed = 0; int stretch = 0;
            for (TabsView.Pill pill : line) {
                if (pill.primary() && !pill.chip()) stretch++;
                else fixed += ui.width(pill.label(), fs(15), true) + u(32);
            }
            // Each stretching pill gets an equal share of the width left after fixed pills and
            // gaps, at least u(120). For example, w 400 with one fixed 80-wide pill and one
            // primary pill gives the primary 400 - 80 - 5.15 ≈ 314.9.
            float pw2 = stretch > 0 ? Math.max(u(120), (w - fixed - g * (line.size() - 1)) / stretch) : 0;
            px = x;
            for (var pill : line) {
                float pw = pill.primary() && !pill.chip() ? pw2 : ui.width(pill.label(), fs(15), true) + u(32);
                if (draw && visible(py, h)) {
                    boolean interactive = pill.enabled() && pill.slot() >= 0;
                    // For chips, primary means the active choice. It gets a gold outline and a
                    // light fill in place of the button fill.
                    if (pill.chip()) {
                        boolean active = pill.primary();
                        if (active) { GoUi.round(graphics, px, py, pw, h, Math.min(u(10), h / 2), 0x80f4c76a); GoUi.round(graphics, px + .7f, py + .7f, pw - 1.4f, h - 1.4f, Math.min(u(10), h / 2) - .7f, 0x2effffff); }
                        button(graphics, interactive ? pill.slot() : -1, px, py, pw, h, pill.label(), fs(15), active ? 0 : interactive ? CELLA : 0x06ffffff, active ? INKA : interactive ? MU : 0x66f5f7fa, interactive, mx, my);
                    } else button(graphics, interactive ? pill.slot() : -1, px, py, pw, h, pill.label(), fs(15), pill.primary() ? interactive ? GOLD : 0x1af4c76a : interactive ? CELLB : CELLA, pill.primary() ? interactive ? GOLD_INK : 0x80f5f7fa : interactive ? INKA : MU, interactive, mx, my);
                }
                px += pw + g;
            }
            py += h + u(8);
        }
        return py - y - u(8);
    }

    /**
     * Tiles form a grid. Tiles are elevated, with the icon above a centred title, at four or more
     * columns or when compact; otherwise the icon sits left of the title. Six or more columns
     * shrink gaps, heights and fonts. Clicks send the tile's slot with its variant.
     */
    private float tiles(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, double mx, double my, boolean draw) {
        List<TabsView.Tile> list = block.tiles == null ? List.of() : block.tiles;
        int cols = Math.max(1, block.cols), rows = (list.size() + cols - 1) / cols;
        boolean elevatedTiles = cols >= 4 || block.compact;
        float g = u(cols >= 6 ? 12 : 18), cellW = (w - g * (cols - 1)) / cols;
        float cellH = elevatedTiles ? (cols >= 6 ? u(104) : u(118)) : u(72);
        if (draw) for (int i = 0; i < list.size(); i++) {
            TabsView.Tile tile = list.get(i);
            float cx = x + i % cols * (cellW + g), cy = y + i / cols * (cellH + g);
            if (!visible(cy, cellH)) continue;
            boolean interactive = tile.slot() >= 0 && tile.enabled();
            boolean hit = interactive && mx >= cx && mx < cx + cellW && my >= cy && my < cy + cellH && my >= areaTop && my < areaBottom;
            String state = tile.state() == null ? "" : tile.state();
            // The border colour reflects the state: "ready", "current", "selected" and "done" each
            // get their own tint, and anything else gets the plain hairline.
            GoUi.round(graphics, cx, cy, cellW, cellH, R, "ready".equals(state) ? 0x99f4c76a : "current".equals(state) ? 0x99597dec : "selected".equals(state) ? 0x994ade80 : "done".equals(state) ? 0x504ade80 : HAIR);
            GoUi.round(graphics, cx + .7f, cy + .7f, cellW - 1.4f, cellH - 1.4f, R - .7f, hit ? CELLB : CELLA);
            boolean hasItem = tile.item() > 0 && !stack(tile.item()).isEmpty();
            // A tile is drawn as locked, with muted ink, when its state is "lock" or when it is
            // disabled.
            boolean locked = "lock".equals(state) || !tile.enabled();
            String glyph = tile.icon() == null || tile.icon().isEmpty() ? GoUi.symbol(tile.name()) : tile.icon();
            int accent = locked ? MU : tile.color() != 0 ? rgb(tile.color(), INKA) : INKA;
            if (elevatedTiles) {
                float size = cols >= 6 ? u(36) : u(30);
                if (hasItem) GoUi.item(graphics, stack(tile.item()), cx + cellW / 2 - size / 2, cy + u(14), size);
                else GoUi.icon(graphics, glyph, cx + cellW / 2 - u(13), cy + u(18), u(26));
                float titleY = cols >= 6 ? cy + u(60) : cy + u(58), titleSize = cols >= 6 ? fs(15) : fs(18);
                ui.center(graphics, ui.fit(tile.name(), cellW - u(12), titleSize, true), cx + cellW / 2, titleY, titleSize, accent, true);
                if (!tile.sub().isEmpty()) ui.center(graphics, ui.fit(tile.sub(), cellW - u(12), fs(13), false), cx + cellW / 2, titleY + u(cols >= 6 ? 24 : 28), fs(13), MU, false);
                if ("done".equals(state) || "selected".equals(state)) { GoUi.circle(graphics, cx + cellW - u(14), cy + u(14), u(9), GREENA); GoUi.icon(graphics, "check", cx + cellW - u(20), cy + u(8), u(12)); }
                if ("lock".equals(state)) GoUi.icon(graphics, "lock", cx + cellW - u(20), cy + u(8), u(12));
            } else {
                if (hasItem) GoUi.item(graphics, stack(tile.item()), cx + u(16), cy + (cellH - u(36)) / 2, u(36));
                else GoUi.icon(graphics, glyph, cx + u(18), cy + (cellH - u(30)) / 2, u(30));
                boolean hasSubtitle = !tile.sub().isEmpty();
                ui.text(graphics, ui.fit(tile.name(), cellW - u(70), fs(19), true), cx + u(62), hasSubtitle ? cy + u(16) : cy + (cellH - shown(fs(19))) / 2 - .5f, fs(19), accent, true);
                if (hasSubtitle) ui.text(graphics, ui.fit(tile.sub(), cellW - u(70), fs(14), false), cx + u(62), cy + u(42), fs(14), MU, false);
                if ("done".equals(state) || "selected".equals(state)) { GoUi.circle(graphics, cx + cellW - u(16), cy + u(16), u(9), GREENA); GoUi.icon(graphics, "check", cx + cellW - u(22), cy + u(10), u(12)); }
            }
            if (interactive) hitClipped(enc(tile.slot(), tile.variant()), cx, cy, cellW, cellH, true);
        }
        return Math.max(0, rows * (cellH + g) - g);
    }

    /**
     * Draws a fixed-pitch grid of map cells, at least three columns wide, centred in the block.
     * Each cell paints a small terrain picture and overlays its ownership state. With draw false
     * only the height is returned: a header of u(34), the rows and a u(12) margin.
     */
    private float territory(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, double mx, double my, boolean draw) {
        List<TabsView.Tile> list = block.tiles == null ? List.of() : block.tiles;
        int cols = Math.max(3, block.cols), rows = list.isEmpty() ? 0 : (list.size() + cols - 1) / cols;
        // Cells are at most u(46) square and shrink to w / cols when space is short.
        float header = u(34), cell = Math.min(u(46), w / cols), gridW = cols * cell, gridX = x + (w - gridW) / 2;
        float gridY = y + header, h = header + (rows == 0 ? 0 : rows * cell) + u(12);
        if (!draw) return h;
        GoUi.round(graphics, x, y, w, h, R, HAIR);
        GoUi.round(graphics, x + .7f, y + .7f, w - 1.4f, h - 1.4f, R - .7f, CELLA);
        ui.text(graphics, block.label.isEmpty() ? "\uc601\ud1a0 \uc9c0\ub3c4" : block.label, x + u(14), y + u(9),
                fs(15), INKA, true);
        if (!block.right.isEmpty()) ui.right(graphics, block.right, x + w - u(14), y + u(10),
                fs(12), MU, false);
        if (rows > 0) GoUi.round(graphics, gridX - u(2), gridY - u(2), gridW + u(4),
                rows * cell + u(4), u(4), 0xa01a2230);
        for (int i = 0; i < list.size(); i++) {
            TabsView.Tile tile = list.get(i);
            float cx = gridX + i % cols * cell, cy = gridY + i / cols * cell;
            if (!visible(cy, cell)) continue;
            // A missing state counts as "empty", which gets no wash and no border.
            String state = tile.state() == null ? "empty" : tile.state();
            boolean interactive = tile.slot() >= 0 && tile.enabled();
            boolean hit = interactive && mx >= cx && mx < cx + cell && my >= cy && my < cy + cell
                    && my >= areaTop && my < areaBottom;
            int border = switch (state) {
                case "center" -> GOLD;
                case "owned" -> 0xcc7a9cff;
                case "candidate" -> GREENA;
                case "blocked" -> 0xaaf87171;
                default -> 0x80465365;
            };
            // tile.sub carries the terrain: either "b64:" packed map colour ids or one code character per texel.
            String mapCodes = tile.sub() == null ? "" : tile.sub();
            // Terrain resolution is 16×16 when the decoded bytes or the raw string hold at least
            // 256 entries; otherwise it is 4×4 with 16 entries. Positions beyond the data fall
            // back to the code 'B'.
            byte[] packedMap = decodeMapColors(mapCodes);
            int stride = packedMap != null && packedMap.length >= 256
                    ? 16
                    : mapCodes.length() >= 16 * 16 ? 16
                    : 4;
            // Each texel is drawn half a unit larger than its pitch, so fractional texel sizes
            // leave no hairline gaps between neighbours.
            float texel = cell / stride;
            for (int py = 0; py < stride; py++) for (int px = 0; px < stride; px++) {
                int paletteIndex = py * stride + px;
                int color = packedMap != null && paletteIndex < packedMap.length
                        ? mapPackedColor(Byte.toUnsignedInt(packedMap[paletteIndex]))
                        : terrainColor(paletteIndex < mapCodes.length() ? mapCodes.charAt(paletteIndex) : 'B');
                GoUi.rect(graphics, cx + px * texel, cy + py * texel, texel + .5f, texel + .5f, color);
            }

            // A translucent wash tints owned, centre, candidate and blocked cells. Candidate cells
            // brighten while hovered.
            int wash = switch (state) {
                case "center" -> 0x28f4c76a;
                case "owned" -> 0x24597dec;
                case "candidate" -> hit ? 0x424ade80 : 0x204ade80;
                case "blocked" -> 0x20f87171;
                default -> 0;
            };
            if (wash != 0) GoUi.rect(graphics, cx, cy, cell, cell, wash);
            if (!"empty".equals(state)) {
                float edge = u(1);
                GoUi.rect(graphics, cx, cy, cell, edge, border); GoUi.rect(graphics, cx, cy + cell - edge, cell, edge, border);
                GoUi.rect(graphics, cx, cy, edge, cell, border); GoUi.rect(graphics, cx + cell - edge, cy, edge, cell, border);
            }
            if ("center".equals(state)) GoUi.circle(graphics, cx + cell / 2, cy + cell / 2, u(5), GOLD);
            else if ("candidate".equals(state)) ui.center(graphics, "+", cx + cell / 2, cy + (cell - shown(fs(20))) / 2 - .5f, fs(20), GREENA, true);
            else if ("blocked".equals(state)) ui.center(graphics, "\u00d7", cx + cell / 2, cy + (cell - shown(fs(16))) / 2 - .5f, fs(16), 0x99f87171, true);
            if (hit && !tile.name().isEmpty()) ui.right(graphics, tile.name(), x + w - u(14), y + u(10), fs(12), GREENA, true);
            if (interactive) hitClipped(enc(tile.slot(), tile.variant()), cx, cy, cell, cell, true);
        }
        return h;
    }

    /**
     * Returns null for a missing prefix or invalid Base64. The caller then reads the string one
     * character per texel instead.
     */
    private static byte[] decodeMapColors(String value) {
        if (value == null || !value.startsWith("b64:")) return null;
        try { return Base64.getDecoder().decode(value.substring(4)); }
        catch (IllegalArgumentException invalid) { return null; }
    }

    /**
     * Packed map colour ids go through MapColor.getColorFromPackedId, and a result with a zero
     * alpha byte is made fully opaque.
     */
    private static int mapPackedColor(int packed) {
        int rgb = MapColor.getColorFromPackedId(packed);
        // Colours that come without an alpha byte are made opaque.
        return (rgb & 0xff000000) == 0 ? 0xff000000 | (rgb & 0xffffff) : rgb;
    }

    /**
     * Characters from U+E000 to U+E0FF carry a packed map colour id directly, offset from U+E000.
     * Other characters are looked up in MAP_CODES.
     */
    private static int terrainColor(char code) {
        int encoded = code - 0xe000;
        if (encoded >= 0 && encoded <= 255) return mapPackedColor(encoded);
        int index = MAP_CODES.indexOf(code);
        // '~' and every other character outside MAP_CODES get fixed colours from this switch.
        if (index < 0) return switch (code) {
            case '~' -> 0xff3c75a8;
            case 'a' -> 0xff829a45;
            case 'w' -> 0xff466f68;
            case 'f' -> 0xff426b3c;
            case 'm' -> 0xff777b7c;
            case 's' -> 0xffdce6e9;
            case 'd' -> 0xffc1a866;
            case 'u' -> 0xff8b6e86;
            default -> 0xff6e9b55;
        };
        // The low two bits of the code's position pick a brightness factor of 0.72, 0.88, 1 or
        // 1.13, and the position divided by four picks the base colour. 'F', at position 5, uses
        // base 1 with factor 0.88. Each channel is scaled and clamped to 255, so 240 × 1.13 = 271
        // becomes 255.
        float shade = switch (index & 3) { case 0 -> .72f; case 1 -> .88f; case 3 -> 1.13f; default -> 1f; };
        int base = MAP_BASE[Math.min(MAP_BASE.length - 1, index / 4)];
        return 0xff000000
            | Math.clamp(Math.round(((base >> 16) & 0xff) * shade), 0, 255) << 16
            | Math.clamp(Math.round(((base >> 8) & 0xff) * shade), 0, 255) << 8
            | Math.clamp(Math.round((base & 0xff) * shade), 0, 255);
    }

    /**
     * Badges are laid out left to right as circles with names underneath. A "done" badge is filled
     * in its colour, an "open" badge gets a ring over the background, and any other state,
     * including null, gets a grey disc. An optional value and sub text are right-aligned. The
     * block's height is always u(74).
     */
    private float badges(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, boolean draw) {
        List<TabsView.Badge> list = block.badges == null ? List.of() : block.badges;
        float size = u(52), g = u(14);
        float cur = x;
        if (draw) {
            for (TabsView.Badge badge : list) {
                int color = rgb(badge.color(), GOLD);
                switch (badge.state() == null ? "lock" : badge.state()) {
                    case "done" -> { GoUi.circle(graphics, cur + size / 2, y + size / 2, size / 2, color); GoUi.circle(graphics, cur + size / 2, y + size / 2, size / 2 - u(3), color); }
                    case "open" -> { GoUi.circle(graphics, cur + size / 2, y + size / 2, size / 2, color); GoUi.circle(graphics, cur + size / 2, y + size / 2, size / 2 - u(3), BG); }
                    default -> GoUi.circle(graphics, cur + size / 2, y + size / 2, size / 2, CELLB);
                }
                ui.center(graphics, badge.name(), cur + size / 2, y + size + u(6), fs(13), "lock".equals(badge.state()) ? MU : INKA, false);
                cur += size + g;
            }
            if (!block.value.isEmpty()) {
                float value = fs(34), label = fs(16);
                float subW = block.sub.isEmpty() ? 0 : ui.width(block.sub, label, false) + u(6);
                float valueW = ui.width(block.value, value, true), start = x + w - subW - valueW;
                ui.text(graphics, block.value, start, y + (size - shown(value)) / 2, value, INKA, true);
                if (!block.sub.isEmpty()) ui.text(graphics, block.sub, x + w - subW + u(6), y + (size - shown(label)) / 2 + u(4), label, MU, false);
            }
        }
        return u(74);
    }

    /**
     * Draws a row of step cards with a circle, name and sub text. With cols above 1 the steps wrap
     * at that many columns; otherwise every step shares one row.
     */
    private float steps(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, double mx, double my, boolean draw) {
        List<TabsView.Step> list = block.steps == null ? List.of() : block.steps;
        if (list.isEmpty()) return 0;
        int cols = block.cols > 1 ? Math.min(block.cols, list.size()) : list.size();
        float g = u(14), cellW = (w - g * (cols - 1)) / cols, cellH = u(118);
        int rows = (list.size() + cols - 1) / cols;
        if (draw) for (int i = 0; i < list.size(); i++) {
            TabsView.Step step = list.get(i);
            float cx = x + i % cols * (cellW + g), cy = y + i / cols * (cellH + g);
            if (!visible(cy, cellH)) continue;
            boolean locked = "lock".equals(step.state()), finalStep = "final".equals(step.state());
            boolean done = "done".equals(step.state()), ready = "ready".equals(step.state());
            boolean interactive = step.slot() >= 0;
            boolean hit = interactive && mx >= cx && mx < cx + cellW && my >= cy && my < cy + cellH
                    && my >= areaTop && my < areaBottom;
            // The border colour is drawn first. The background goes over it opaquely, and the
            // hover or rest tint goes on top, so the tint never shows the border colour through
            // it.
            GoUi.round(graphics, cx, cy, cellW, cellH, R, finalStep ? 0x99f4c76a : done ? 0x734ade80 : ready ? 0xccf4c76a : HAIR);
            GoUi.round(graphics, cx + .7f, cy + .7f, cellW - 1.4f, cellH - 1.4f, R - .7f, BG);
            GoUi.round(graphics, cx + .7f, cy + .7f, cellW - 1.4f, cellH - 1.4f, R - .7f, hit ? CELLB : CELLA);
            int color = finalStep ? GOLD : rgb(step.color(), GOLD);
            // Locked steps keep their colour but drop to 0x70 alpha.
            if (locked) color = (color & 0xffffff) | 0x70000000;
            GoUi.circle(graphics, cx + cellW / 2, cy + u(38), u(20), color);
            if (done) GoUi.icon(graphics, "check", cx + cellW / 2 - u(9), cy + u(29), u(18));
            ui.center(graphics, ui.fit(step.name(), cellW - u(12), fs(17), true), cx + cellW / 2, cy + u(68), fs(17), locked ? MU : INKA, true);
            ui.center(graphics, ui.fit(step.sub(), cellW - u(12), fs(13), false), cx + cellW / 2, cy + u(92), fs(13), ready ? GOLD : MU, false);
            if (interactive) hitClipped(step.slot(), cx, cy, cellW, cellH, true);
        }
        return Math.max(0, rows * (cellH + g) - g);
    }

    /**
     * Lays labelled fields in a grid of up to block.cols columns, capped by the field count and at
     * least 1. Each row takes the label, the field and a u(12) gap, and the return value leaves
     * out the last gap.
     */
    private float inputs(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, double mx, double my, boolean draw) {
        List<TabsView.Field> fieldList = block.fields == null ? List.of() : block.fields;
        if (fieldList.isEmpty()) return 0;
        // Block cols of 0 or less still yield one column.
        int cols = Math.max(1, Math.min(block.cols, fieldList.size()));
        float g = u(18), cellW = (w - g * (cols - 1)) / cols;
        float labelH = u(22), fieldH = u(44);
        int rows = (fieldList.size() + cols - 1) / cols;
        for (int i = 0; i < fieldList.size(); i++) {
            TabsView.Field field = fieldList.get(i);
            float cx = x + i % cols * (cellW + g), cy = y + i / cols * (labelH + fieldH + u(12));
            if (draw && visible(cy, labelH + fieldH)) field(graphics, field.key(), field.label(), field.hint(), cx, cy, cellW, labelH, fieldH, fs(18), mx, my);
        }
        return rows * (labelH + fieldH + u(12)) - u(12);
    }

    /**
     * Draws one labelled text field and records its box and focus hit for this frame. Nothing is
     * drawn for a key that has no registered field.
     */
    void field(GuiGraphics graphics, int key, String label, String hint, float x, float y, float w, float labelH, float fieldH, float textSize, double mx, double my) {
        UiTextField field = inputs.get(key);
        if (field == null) return;
        if (label != null && !label.isEmpty()) ui.text(graphics, label, x, y + u(3), fs(14), MU, false);
        y += labelH;
        boolean active = activeKey == key, hit = mx >= x && mx < x + w && my >= y && my < y + fieldH;
        GoUi.round(graphics, x, y, w, fieldH, u(9), active ? 0x66f4c76a : hit ? 0x30ffffff : HAIR);
        GoUi.round(graphics, x + .7f, y + .7f, w - 1.4f, fieldH - 1.4f, u(9) - .7f, active ? 0x1af4c76a : CELLA);
        // The hint shows only while the field is empty and not being edited; otherwise the field
        // draws its own text and cursor.
        if (field.getValue().isEmpty() && !active && hint != null && !hint.isEmpty()) ui.text(graphics, ui.fit(hint, w - u(28), textSize, false), x + u(14), y + (fieldH - shown(textSize)) / 2 - .5f, textSize, 0xff5b6472, false);
        else field.draw(ui, graphics, x + u(14), y, w - u(28), fieldH, textSize, false, false);
        // Flag 0 matches the false, false draw arguments above. Clicks and drags replay those
        // arguments when they place the cursor.
        fieldBoxes.put(key, new float[]{x, y, w, fieldH, textSize, u(14), 0});
        // Clicking the box focuses the field: key 7 registers slot -2007.
        hitClipped(FIELD_BASE - key, x, y, w, fieldH, true);
    }

    /**
     * Lays controls out from the right edge: an optional +10, then +, then the value box, then −,
     * then an optional −10. Each button sends the block slot with a variant: 0 for +, 1 for −, 2
     * for +10 and 3 for −10. With draw false, or when scrolled out of view, it only returns its
     * height.
     */
    private float stepper(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, double mx, double my, boolean draw) {
        float h = u(52);
        if (!draw || !visible(y, h)) return h;
        GoUi.round(graphics, x, y, w, h, R, HAIR);
        GoUi.round(graphics, x + .7f, y + .7f, w - 1.4f, h - 1.4f, R - .7f, CELLA);
        // Block cols of 2 or more turn on the ±10 buttons.
        float pad = u(16); boolean moreButton = block.cols >= 2;
        ui.text(graphics, ui.fit(block.label, w * .32f, fs(17), true), x + pad, y + (h - shown(fs(17))) / 2 - .5f, fs(17), block.enabled ? INKA : MU, true);
        float btn = u(36), bh = u(34), by = y + (h - bh) / 2, g = u(6);
        float right = x + w - pad;
        if (moreButton) {
            float ten = right - u(44);
            button(graphics, block.enabled ? enc(block.slot, 2) : -1, ten, by, u(44), bh, "+10", fs(14), CELLB, INKA, block.enabled, mx, my);
            right = ten - g;
        }
        float plus = right - btn;
        button(graphics, block.enabled ? enc(block.slot, 0) : -1, plus, by, btn, bh, "+", fs(16), CELLB, INKA, block.enabled, mx, my);
        right = plus - g;
        float slotW = u(150), slotX = right - slotW;
        // A positive key makes the value box editable: it draws the live field while focused and
        // otherwise shows the server's value. Focus is offered only while the stepper is enabled.
        if (block.key > 0) {
            UiTextField input = inputs.get(block.key);
            boolean editing = activeKey == block.key;
            GoUi.round(graphics, slotX, by, slotW, bh, u(8), editing ? 0x66f4c76a : HAIR);
            GoUi.round(graphics, slotX + .7f, by + .7f, slotW - 1.4f, bh - 1.4f, u(8) - .7f, editing ? 0x1af4c76a : CELLB);
            if (editing && input != null) input.draw(ui, graphics, slotX + u(10), by, slotW - u(20), bh, fs(18), true, true);
            else ui.center(graphics, ui.fit(block.value, slotW - u(12), fs(18), true), slotX + slotW / 2, by + (bh - shown(fs(18))) / 2 - .5f, fs(18), INKA, true);
            // Flag 1 matches the true, true draw arguments used for the stepper's field.
            fieldBoxes.put(block.key, new float[]{slotX, by, slotW, bh, fs(18), u(10), 1});
            if (block.enabled) hitClipped(FIELD_BASE - block.key, slotX, by, slotW, bh, true);
        } else ui.center(graphics, ui.fit(block.value, slotW - u(12), fs(18), true), slotX + slotW / 2,
                by + (bh - shown(fs(18))) / 2 - .5f, fs(18), INKA, true);
        // Sub text starting with "+" is drawn in green, and any other sub text in red.
        if (!block.sub.isEmpty()) ui.center(graphics, block.sub, slotX + slotW / 2, by + bh - u(2), fs(11), block.sub.startsWith("+") ? GREENA : REDA, true);
        float minus = slotX - (g + btn);
        button(graphics, block.enabled ? enc(block.slot, 1) : -1, minus, by, btn, bh, "\u2212", fs(16), CELLB, INKA, block.enabled, mx, my);
        if (moreButton) button(graphics, block.enabled ? enc(block.slot, 3) : -1, minus - (g + u(44)), by, u(44), bh, "\u221210", fs(14), CELLB, INKA, block.enabled, mx, my);
        return h;
    }

    /**
     * Draws a month grid of seven columns under a row of weekday headers, with Sunday in red and
     * Saturday in blue. offset is the number of empty cells before day 1, and the row count is
     * (offset + days + 6) / 7. For example, offset 3 with 30 days gives 5 rows.
     */
    private float calendar(GuiGraphics graphics, TabsView.Block block, float x, float y, float w, double mx, double my, boolean draw) {
        List<TabsView.Day> dayList = block.days == null ? List.of() : block.days;
        float g = u(8), cellW = (w - g * 6) / 7, cellH = u(46), top = u(24);
        float h = top + (dayList.isEmpty() ? 0 : (block.offset + dayList.size() + 6) / 7) * (cellH + g) - g;
        if (!draw) return h;
        String[] names = {"\uc77c", "\uc6d4", "\ud654", "\uc218", "\ubaa9", "\uae08", "\ud1a0"};
        for (int i = 0; i < 7; i++) ui.center(graphics, names[i], x + i * (cellW + g) + cellW / 2, y + u(2), fs(13), i == 0 ? REDA : i == 6 ? BLUEA : MU, true);
        for (TabsView.Day day : dayList) {
            // A day's cell index is offset + day - 1, so with offset 3, day 1 lands in column 3 of
            // the first row.
            int index = block.offset + day.day() - 1;
            float cx = x + index % 7 * (cellW + g), cy = y + top + index / 7 * (cellH + g);
            if (!visible(cy, cellH)) continue;
            String state = day.state() == null ? "" : day.state();
            // Any state beginning with "today" marks today. Only "today_ready" shows the gold
            // caption; other today states show the red one.
            boolean done = "done".equals(state), today = state.startsWith("today"), readyToday = "today_ready".equals(state), missed = "missed".equals(state);
            boolean interactive = day.slot() >= 0;
            boolean hit = interactive && mx >= cx && mx < cx + cellW && my >= cy && my < cy + cellH && my >= areaTop && my < areaBottom;
            GoUi.round(graphics, cx, cy, cellW, cellH, u(8), today ? 0xccf4c76a : done ? 0x664ade80 : HAIR);
            GoUi.round(graphics, cx + .7f, cy + .7f, cellW - 1.4f, cellH - 1.4f, u(8) - .7f, done ? 0x334ade80 : missed ? 0x22f87171 : hit ? CELLB : CELLA);
            ui.text(graphics, String.valueOf(day.day()), cx + u(8), cy + u(6), fs(14), done ? GREENA : missed ? 0xff7a5460 : INKA, true);
            if (done) GoUi.icon(graphics, "check", cx + cellW - u(22), cy + u(8), u(14));
            else if (missed) ui.right(graphics, "\u00d7", cx + cellW - u(8), cy + u(4), fs(15), REDA, true);
            else if (today) {
                ui.right(graphics, "\uc624\ub298", cx + cellW - u(8), cy + u(6), fs(11), GOLD, true);
                if (readyToday) ui.text(graphics, "\ubc1b\uae30", cx + u(8), cy + cellH - u(20), fs(12), GOLD, true);
                else ui.text(graphics, "\ucd94\ucc9c \ud544\uc694", cx + u(8), cy + cellH - u(20), fs(11), REDA, false);
            }
            if (interactive) hitClipped(day.slot(), cx, cy, cellW, cellH, true);
        }
        return h;
    }

    /**
     * A scaled sub-canvas for the casino block. Coordinates in it are local and multiplied by s,
     * then offset by (ox, oy), to reach canvas units. Named controls map to server slots, and a
     * missing name gives -1, which every helper treats as absent.
     */
    static final class Panel {
        final TabbedScreen screen; final GuiGraphics g; final GoUi ui; final float ox, oy, s; final double mx, my; final Map<String, Integer> controls;
        Panel(TabbedScreen screen, GuiGraphics g, float ox, float oy, float scale, double mouseX, double mouseY, Map<String, Integer> controls) {
            this.screen = screen; this.g = g; this.ui = screen.ui; this.ox = ox; this.oy = oy; this.s = scale;
            // The pointer is converted into panel-local units once, so over() compares directly
            // with local layout numbers.
            this.mx = (mouseX - ox) / scale; this.my = (mouseY - oy) / scale; this.controls = controls;
        }
        int ctrl(String name) { return controls != null && controls.containsKey(name) ? controls.get(name) : -1; }
        boolean has(String name) { return ctrl(name) >= 0; }
        /**
         * Pushes a translate-and-scale pose so drawing can use local coordinates. Every begin
         * needs a matching end, or later drawing inherits the transform.
         */
        void begin() { g.pose().pushPose(); g.pose().translate(ox, oy, 0); g.pose().scale(s, s, 1); }
        void end() { g.pose().popPose(); }
        boolean over(float x, float y, float w, float h) { return mx >= x && mx < x + w && my >= y && my < y + h; }
        /**
         * Converts local coordinates back to canvas units before registering, so hit clipping
         * against the scroll area works on the same scale as the rest of the screen.
         */
        void hit(int slot, float x, float y, float w, float h, boolean enabled) { if (slot >= 0 && enabled) screen.hitClipped(slot, ox + x * s, oy + y * s, w * s, h * s, true); }
        void hit(String name, float x, float y, float w, float h, boolean enabled) { hit(ctrl(name), x, y, w, h, enabled); }
        void hitVariant(int slot, int variant, float x, float y, float w, float h, boolean enabled) { hit(TabbedScreen.enc(slot, variant), x, y, w, h, enabled); }
        ItemStack item(int slot) { return screen.stack(slot); }
        ItemStack item(String name) { return item(ctrl(name)); }
        /**
         * Styled like the screen's pills. The pill is interactive only when enabled and its
         * control name is mapped; an unmapped name draws a disabled pill.
         */
        void pill(String name, float x, float y, float w, float h, String label, boolean primary, boolean enabled, float textSize) {
            boolean interactive = enabled && has(name), hit = interactive && over(x, y, w, h);
            int fill = primary ? interactive ? GOLD : 0x1af4c76a : interactive ? hit ? 0x24ffffff : CELLB : CELLA;
            int color = primary ? interactive ? GOLD_INK : 0x80f5f7fa : interactive ? INKA : MU;
            GoUi.round(g, x, y, w, h, Math.min(u(10), h / 2), fill);
            ui.center(g, ui.fit(label, w - u(12), textSize, true), x + w / 2, y + (h - shown(textSize)) / 2 - .5f, textSize, color, true);
            hit(name, x, y, w, h, interactive);
        }
        /**
         * Draws the frame for a named text field, and draws the live text only while it is being
         * edited. The control must be mapped and its field registered, or nothing happens.
         */
        void field(String name, float x, float y, float w, float h, float textSize) {
            int key = ctrl(name); if (key < 0) return; UiTextField input = screen.inputs.get(key); if (input == null) return;
            boolean active = screen.activeKey == key;
            GoUi.round(g, x, y, w, h, u(8), active ? 0x66f4c76a : HAIR); GoUi.round(g, x + .7f, y + .7f, w - 1.4f, h - 1.4f, u(8) - .7f, active ? 0x1af4c76a : CELLB);
            if (active) input.draw(ui, g, x + u(10), y, w - u(20), h, textSize, true, true);
            // The box is stored in canvas units, with the text size and padding scaled by s, so
            // the screen's click and drag cursor placement matches the scaled drawing. The flag is
            // 1, to match the true, true draw arguments.
            screen.fieldBoxes.put(key, new float[]{ox + x * s, oy + y * s, w * s, h * s, textSize * s, u(10) * s, 1});
            screen.hitClipped(FIELD_BASE - key, ox + x * s, oy + y * s, w * s, h * s, true);
        }
        boolean editing(String name) { int key = ctrl(name); return key >= 0 && screen.activeKey == key; }
    }
}
