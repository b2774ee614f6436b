/*
 * Renders a server-described scene of shapes, text, item slots and numeric input boxes over a
 * chest menu, and turns clicks and typing into menu requests. The view holds the node list.
 * syncInputs keeps one EditBox per "input" node in the inputs map, and activeInput records which
 * box has keyboard focus. Mouse, key and character events go to the focused box first and fall
 * back to GoScreen otherwise. Enter, or activating slot 50, sends every box's digits to the server
 * as one JSON object, and accept swaps in a new view while keeping boxes whose slot survives.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.neoforged.neoforge.network.PacketDistributor;

import org.lwjgl.glfw.GLFW;

public final class ContentExperienceScreen extends GoScreen {
    private ContentExperienceView view;
    /**
     * System.nanoTime deadline of a one-second window armed in activate; zero or a past value
     * means no window is open.
     */
    private long addonTransitionUntil;

    @Override
    protected boolean tooltipFor(int slot) {
        // A tooltip is wanted only when the slot's item has at least two non-blank lore lines;
        // blank spacer lines do not count.
        return displayLore(menu.getSlot(slot).getItem()).stream().filter(line -> !line.isBlank()).count() >= 2L;
    }

    /**
     * Keyed by node slot. Insertion order is the order Tab cycles through, and a box lives as long
     * as its slot stays in the view, so typed text survives accept.
     */
    private final Map<Integer, EditBox> inputs = new LinkedHashMap<>();
    /**
     * Slot of the focused box, or -1 when no box has focus.
     */
    private int activeInput = -1;

    @Override
    protected void init() {
        super.init();
        // Boxes need the font, so they are built here after the base init rather than in the
        // constructor.
        syncInputs();
    }

    private void syncInputs() {
        var live = new HashSet<Integer>();
        for (var n : view.nodes())
            if (n.type().equals("input")) {
                live.add(n.slot());
                // Only missing slots get a new box, so an existing box keeps its current value
                // instead of being reset to the node text.
                inputs.computeIfAbsent(n.slot(), k -> {
                    var box = new EditBox(font, 0, 0, 100, 32, Component.literal(n.icon()));
                    // At most 19 characters, and the filter lets through only digit strings, the
                    // empty string included.
                    box.setMaxLength(19);
                    box.setFilter(s -> s.matches("[0-9]*"));
                    box.setValue(n.text());
                    return box;
                });
            }
        // Drop boxes whose slot no longer has an input node, and clear focus if the focused one
        // was among them.
        inputs.keySet().retainAll(live);
        if (!live.contains(activeInput))
            activeInput = -1;
    }

    @Override
    public boolean mouseClicked(double x, double y, int button) {
        for (var n : view.nodes())
            if (n.type().equals("input") && contains(n, localX(x), localY(y))) {
                activeInput = n.slot();
                var box = inputs.get(activeInput);
                box.setFocused(true);
                // Cursor at the end with highlight at 0 selects the whole value, so the next digit
                // typed replaces it.
                box.setCursorPosition(box.getValue().length());
                box.setHighlightPos(0);
                return true;
            }
        // A click outside every input drops focus before the base screen handles the click.
        if (activeInput >= 0) {
            inputs.get(activeInput).setFocused(false);
            activeInput = -1;
        }
        return super.mouseClicked(x, y, button);
    }

    @Override
    public boolean keyPressed(int key, int scan, int modifiers) {
        // While a box has focus, every key is consumed here and the base screen never sees it.
        if (activeInput >= 0) {
            var box = inputs.get(activeInput);
            // Escape only leaves the box; it does not close the screen.
            if (key == GLFW.GLFW_KEY_ESCAPE) {
                box.setFocused(false);
                activeInput = -1;
                return true;
            }
            if (key == GLFW.GLFW_KEY_TAB) {
                // Tab moves to the next slot in insertion order and wraps: with slots 10, 12 and
                // 14 and 14 focused, (2 + 1) % 3 = 0 gives 10.
                var slots = new ArrayList<>(inputs.keySet());
                box.setFocused(false);
                activeInput = slots.get((slots.indexOf(activeInput) + 1) % slots.size());
                var next = inputs.get(activeInput);
                next.setFocused(true);
                next.setCursorPosition(next.getValue().length());
                next.setHighlightPos(0);
                return true;
            }
            // Enter acts like activating slot 50, which submits all input values.
            if (key == GLFW.GLFW_KEY_ENTER || key == GLFW.GLFW_KEY_KP_ENTER) {
                activate(50, 0, false);
                return true;
            }
            box.keyPressed(key, scan, modifiers);
            return true;
        }
        return super.keyPressed(key, scan, modifiers);
    }

    @Override
    public boolean charTyped(char codePoint, int modifiers) {
        // Typed characters go to the focused box, where the digit filter applies.
        return activeInput >= 0 ? inputs.get(activeInput).charTyped(codePoint, modifiers)
                : super.charTyped(codePoint, modifiers);
    }

    public ContentExperienceScreen(ChestMenu menu, Inventory inventory, Component title, ContentExperienceView view) {
        super(menu, inventory, title, view.width(), view.height());
        this.view = view;
    }

    /**
     * Replaces the scene and resizes the image to it. Boxes are synced here only once ui is set;
     * otherwise init syncs them.
     */
    public void accept(ContentExperienceView value) {
        view = value;
        imageWidth = value.width();
        imageHeight = value.height();
        if (ui != null)
            syncInputs();
    }

    public boolean consumeAddonTransitionClose() {
        // Compares by difference, as System.nanoTime values require. Returns true only within one
        // second of the window being armed, and resets the deadline to zero once it has passed.
        var active = System.nanoTime() - addonTransitionUntil < 0L;
        if (!active)
            addonTransitionUntil = 0L;
        return active;
    }

    @Override
    protected void activate(int slot, int button, boolean shift) {
        // Activating an input slot only moves focus to it with all text selected; nothing is sent
        // to the server.
        if (inputs.containsKey(slot)) {
            if (activeInput >= 0)
                inputs.get(activeInput).setFocused(false);
            activeInput = slot;
            var box = inputs.get(slot);
            box.setFocused(true);
            box.setCursorPosition(box.getValue().length());
            box.setHighlightPos(0);
            return;
        }
        // Under either of these two titles, slot 27 arms the one-second window that
        // consumeAddonTransitionClose reports.
        if (("원더트레이드".equals(view.title()) || "트레이너 의뢰".equals(view.title())) && slot == 27)
            addonTransitionUntil = System.nanoTime() + 1_000_000_000L;
        // With inputs present, slot 50 sends the values as a JSON object keyed by slot, such as
        // {"10":"500"}, instead of the base click.
        if (!inputs.isEmpty() && slot == 50) {
            var values = new JsonObject();
            inputs.forEach((s, box) -> values.addProperty(s + "", box.getValue()));
            PacketDistributor.sendToServer(new MenuRequest(menu.containerId, 0, slot, button, shift, values.toString()));
            return;
        }
        super.activate(slot, button, shift);
    }

    @Override
    protected void draw(GuiGraphics gfx, double mx, double my, float delta) {
        // Nodes are drawn in list order.
        for (var node : view.nodes())
            drawNode(gfx, node, mx, my);
    }

    private void drawNode(GuiGraphics gfx, ContentExperienceView.Node n, double mx, double my) {
        // The hover colour applies only to enabled nodes under the cursor, and circles ignore it.
        var hover = n.enabled() && contains(n, mx, my);
        switch (n.type()) {
            case "round" -> GoUi.round(gfx, n.x(), n.y(), n.w(), n.h(), n.radius(), hover ? n.hover() : n.fill());
            case "rect" -> GoUi.rect(gfx, n.x(), n.y(), n.w(), n.h(), hover ? n.hover() : n.fill());
            case "circle" -> GoUi.circle(gfx, n.x(), n.y(), n.radius(), n.fill());
            case "icon" -> GoUi.icon(gfx, n.icon(), n.x(), n.y(), n.size());
            case "item" -> {
                // An item node whose slot lies outside the menu draws nothing.
                if (n.slot() >= 0 && n.slot() < menu.slots.size())
                    GoUi.item(gfx, menu.getSlot(n.slot()).getItem(), n.x(), n.y(), n.size());
            }
            case "input" -> {
                var box = inputs.get(n.slot());
                // Until syncInputs has created the box there is nothing to draw for this node.
                if (box == null)
                    return;
                var focused = activeInput == n.slot();
                GoUi.round(gfx, n.x(), n.y(), n.w(), n.h(), 9, focused ? 0xFF597DEC : 0x5D7387A8);
                GoUi.round(gfx, n.x() + 1, n.y() + 1, n.w() - 2, n.h() - 2, 8, 0xAF202B3B);
                // The selection bar spans the text width plus 4, capped at the box width less 30.
                if (focused && !box.getHighlighted().isEmpty())
                    GoUi.round(gfx, n.x() + 15, n.y() + 10,
                            Math.min(n.w() - 30, ui.width(box.getValue(), n.size(), false) + 4), n.h() - 20, 2,
                            0x885975CD);
                var text = box.getValue();
                var value = ui.fit(text, n.w() - 32, n.size(), false);
                var tx = n.x() + 16;
                // Text is centred vertically: height 40 and size 12 give y + 14.
                var ty = n.y() + (n.h() - n.size()) / 2f;
                ui.text(gfx, value, tx, ty, n.size(), 0xFFF2F5FE, false);
                // The caret shows for 600 ms of every second and is clamped to stay 16 units
                // inside the right edge.
                if (focused && System.currentTimeMillis() % 1000L < 600L)
                    GoUi.rect(gfx,
                            Math.min(tx + ui.width(text.substring(0, Math.min(box.getCursorPosition(), text.length())),
                                    n.size(), false), n.x() + n.w() - 16),
                            ty, 1, n.size() + 2, 0xFFF2F5FE);
                // Registers the whole box as an always-enabled hit area for its slot.
                hit(n.slot(), n.x(), n.y(), n.w(), n.h(), true);
            }
            case "text" -> {
                // Text is trimmed to the node width only when a width is given; width 0 draws it
                // whole.
                var value = n.w() > 0 ? ui.fit(n.text(), n.w(), n.size(), n.bold()) : n.text();
                switch (n.align()) {
                    case "center" ->
                        ui.center(gfx, value, n.x() + n.w() / 2f, n.y(), n.size(), n.color(), n.bold());
                    case "right" -> ui.right(gfx, value, n.x() + n.w(), n.y(), n.size(), n.color(), n.bold());
                    default -> ui.text(gfx, value, n.x(), n.y(), n.size(), n.color(), n.bold());
                }
            }
            // At least one line is allowed even when lines is 0.
            case "paragraph" -> ui.paragraph(gfx, n.text(), n.x(), n.y(), n.w(), n.size(), n.color(),
                    Math.max(1, n.lines()));
            case "hit" -> hit(n.slot(), n.x(), n.y(), n.w(), n.h(), n.enabled());
        }
    }

    private static boolean contains(ContentExperienceView.Node n, double mx, double my) {
        // Bounds are half-open, and a node with a slot below -100 is never hit.
        return n.slot() >= -100 && mx >= n.x() && mx < n.x() + n.w() && my >= n.y() && my < n.y() + n.h();
    }
}
