/*
 * Draws a view described as a list of typed nodes and adds an editable text field for each input
 * node. syncInputs keeps one UiTextField per input node's slot, in insertion order, creating
 * missing fields and dropping those whose node is gone. It runs on init, and again when accept
 * swaps in a new view after init. Mouse, key and char events go to the active field first and
 * otherwise fall through to GoScreen. Activating slot 50 while fields exist sends every field's
 * value to the server in one MenuRequest.
 */
package local.pixelmonserverkorean.screen;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.neoforged.neoforge.network.PacketDistributor;

public final class ContentExperienceScreen extends GoScreen {
    private ContentExperienceView view;

    @Override protected boolean tooltipFor(int slot) {
        // A tooltip shows only when the slot's item has at least two non-blank lore lines.
        return displayLore(menu.getSlot(slot).getItem()).stream().filter(line -> !line.isBlank()).count() >= 2;
    }

    private final Map<Integer, UiTextField> inputs = new LinkedHashMap<>();
    /**
     * Holds -1 when no field has focus, otherwise a slot that is a key in inputs.
     */
    private int activeInput = -1;

    @Override protected void init() {
        super.init();
        syncInputs();
    }

    private void syncInputs() {
        Set<Integer> live = new HashSet<>();
        for (ContentExperienceView.Node node : view.nodes()) {
            if (!node.type().equals("input") && !node.type().equals("text_input")) continue;
            live.add(node.slot());
            // computeIfAbsent keeps an existing field and its typed text across view refreshes;
            // node.text() only seeds a new field. The numeric argument is 40 for text_input and 19
            // for input, and the boolean is true only for input.
            inputs.computeIfAbsent(node.slot(), slot -> {
                UiTextField field = new UiTextField(font, node.icon(), node.type().equals("text_input") ? 40 : 19,
                        node.type().equals("input"));
                field.setValue(node.text());
                return field;
            });
        }
        // Drops fields whose node left the view, then clears focus if the active field was among
        // them.
        inputs.keySet().retainAll(live);
        if (!live.contains(activeInput)) activeInput = -1;
    }

    @Override public boolean mouseClicked(double x, double y, int button) {
        if (handleSideMouseButton(button)) return true;
        for (ContentExperienceView.Node node : view.nodes()) {
            if ((node.type().equals("input") || node.type().equals("text_input"))
                    && contains(node, localX(x), localY(y))) {
                // Clicking the focused field moves its cursor to the click x with the shift state.
                // Clicking another field moves focus there and selects all its text.
                if (activeInput == node.slot()) {
                    inputs.get(activeInput).position(ui, node.x() + 16, node.w() - 32, node.size(), false, false, localX(x), hasShiftDown());
                } else {
                    if (activeInput >= 0) inputs.get(activeInput).setFocused(false);
                    activeInput = node.slot();
                    inputs.get(activeInput).selectAll();
                }
                return true;
            }
        }
        // A click outside every field drops focus before normal slot handling runs.
        if (activeInput >= 0) {
            inputs.get(activeInput).setFocused(false);
            activeInput = -1;
        }
        return super.mouseClicked(x, y, button);
    }

    @Override public boolean mouseDragged(double x, double y, int button, double dx, double dy) {
        if (activeInput >= 0 && button == 0) {
            for (ContentExperienceView.Node node : view.nodes()) {
                if (node.slot() == activeInput && (node.type().equals("input") || node.type().equals("text_input"))) {
                    // A left-button drag repositions the cursor with true in the place where a
                    // click passes the shift state.
                    inputs.get(activeInput).position(ui, node.x() + 16, node.w() - 32, node.size(), false, false, localX(x), true);
                    return true;
                }
            }
        }
        return super.mouseDragged(x, y, button, dx, dy);
    }

    @Override public boolean keyPressed(int key, int scan, int modifiers) {
        // While a field is active it consumes every key, so GoScreen never sees key presses then.
        if (activeInput >= 0) {
            UiTextField field = inputs.get(activeInput);
            if (key == 256) {
                field.setFocused(false);
                activeInput = -1;
                return true;
            }
            if (key == 258) {
                List<Integer> ids = new ArrayList<>(inputs.keySet());
                field.setFocused(false);
                // floorMod wraps in both directions. With fields [3, 7, 9] and 9 active, the next
                // field is 3; with shift held and 3 active, the next is 9.
                activeInput = ids.get(Math.floorMod(ids.indexOf(activeInput) + (hasShiftDown() ? -1 : 1), ids.size()));
                inputs.get(activeInput).selectAll();
                return true;
            }
            if (key == 257 || key == 335) {
                // Submits as if slot 50 were activated with button 0 and no shift.
                activate(50, 0, false);
                return true;
            }
            field.keyPressed(key, scan, modifiers);
            return true;
        }
        return super.keyPressed(key, scan, modifiers);
    }

    @Override public boolean charTyped(char value, int modifiers) {
        return activeInput >= 0 ? inputs.get(activeInput).charTyped(value, modifiers) : super.charTyped(value, modifiers);
    }

    public ContentExperienceScreen(ChestMenu menu, Inventory inventory, Component title,
            ContentExperienceView view) {
        super(menu, inventory, title, view.width(), view.height());
        this.view = view;
    }

    public void accept(ContentExperienceView next) {
        view = next;
        imageWidth = next.width();
        imageHeight = next.height();
        // Before init ui is null and the fields cannot be built yet, so init's own sync covers
        // that case.
        if (ui != null) syncInputs();
    }

    @Override protected void activate(int slot, int button, boolean shift) {
        // A slot bound to a field takes focus instead of sending a click.
        if (inputs.containsKey(slot)) {
            if (activeInput >= 0) inputs.get(activeInput).setFocused(false);
            activeInput = slot;
            inputs.get(slot).selectAll();
            return;
        }
        if (!inputs.isEmpty() && slot == 50) {
            JsonObject values = new JsonObject();
            // Values are keyed by slot number as a string; a field on slot 20 holding abc becomes
            // {"20":"abc"}.
            inputs.forEach((key, field) -> values.addProperty("" + key, field.getValue()));
            PacketDistributor.sendToServer(new MenuRequest(menu.containerId, 0, slot, button, shift, values.toString()));
            return;
        }
        super.activate(slot, button, shift);
    }

    @Override protected void draw(GuiGraphics graphics, double mouseX, double mouseY, float partialTick) {
        // Nodes are drawn in list order, so later nodes paint over earlier ones.
        for (ContentExperienceView.Node node : view.nodes()) drawNode(graphics, node, mouseX, mouseY);
    }

    private void drawNode(GuiGraphics graphics, ContentExperienceView.Node node, double mouseX, double mouseY) {
        // Disabled nodes never show the hover colour.
        boolean hovered = node.enabled() && contains(node, mouseX, mouseY);
        switch (node.type()) {
            case "round" -> GoUi.round(graphics, node.x(), node.y(), node.w(), node.h(), node.radius(),
                    hovered ? node.hover() : node.fill());
            case "rect" -> GoUi.rect(graphics, node.x(), node.y(), node.w(), node.h(),
                    hovered ? node.hover() : node.fill());
            case "circle" -> GoUi.circle(graphics, node.x(), node.y(), node.radius(), node.fill());
            case "icon" -> GoUi.icon(graphics, node.icon(), node.x(), node.y(), node.size());
            case "item" -> {
                // Item nodes whose slot is outside the menu's slot list draw nothing.
                if (node.slot() >= 0 && node.slot() < menu.slots.size()) {
                    GoUi.item(graphics, menu.getSlot(node.slot()).getItem(), node.x(), node.y(), node.size());
                }
            }
            case "input", "text_input" -> {
                UiTextField field = inputs.get(node.slot());
                // A node with no synced field yet is skipped instead of throwing.
                if (field == null) break;
                boolean active = activeInput == node.slot();
                GoUi.round(graphics, node.x(), node.y(), node.w(), node.h(), 9,
                        active ? 0xFFF4C76C : 0x12FFFFFE);
                GoUi.round(graphics, node.x() + 1, node.y() + 1, node.w() - 2, node.h() - 2, 8, 0x0DFFFFFE);
                field.draw(ui, graphics, node.x() + 16, node.y(), node.w() - 32, node.h(),
                        node.size(), false, false);
                // The field's hit area is registered as enabled even when the node is not.
                hit(node.slot(), node.x(), node.y(), node.w(), node.h(), true);
            }
            case "text" -> drawText(graphics, node);
            // Draws at least one line, even when the node asks for zero or fewer.
            case "paragraph" -> ui.paragraph(graphics, node.text(), node.x(), node.y(), node.w(), node.size(),
                    node.color(), Math.max(1, node.lines()));
            case "hit" -> hit(node.slot(), node.x(), node.y(), node.w(), node.h(), node.enabled());
            default -> {
            }
        }
    }

    private void drawText(GuiGraphics graphics, ContentExperienceView.Node node) {
        // A positive width trims the text to fit; a width of 0 draws it whole.
        String text = node.w() > 0 ? ui.fit(node.text(), node.w(), node.size(), node.bold()) : node.text();
        switch (node.align()) {
            case "center" -> ui.center(graphics, text, node.x() + node.w() / 2, node.y(),
                    node.size(), node.color(), node.bold());
            case "right" -> ui.right(graphics, text, node.x() + node.w(), node.y(),
                    node.size(), node.color(), node.bold());
            default -> ui.text(graphics, text, node.x(), node.y(), node.size(), node.color(), node.bold());
        }
    }

    private static boolean contains(ContentExperienceView.Node node, double x, double y) {
        // Nodes with slot below -100 never match. Bounds are half-open, so a node at x 10 with w
        // 20 covers 10 up to but not including 30.
        return node.slot() >= -100 && x >= node.x() && x < node.x() + node.w()
                && y >= node.y() && y < node.y() + node.h();
    }
}
