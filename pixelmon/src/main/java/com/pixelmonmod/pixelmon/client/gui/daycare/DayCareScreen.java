/*
 * Client-side daycare screen that shows the player's party in a side panel, two parent slots, and
 * a list of daycare boxes that scrolls three rows at a time. The player picks two party members
 * into the parent slots. Once both are set, a child request goes to the server, and the reply
 * comes back through setChild to enable the confirm button. Confirm and cancel send different
 * packets depending on the selected box's state (add parents, complete a requirement, withdraw,
 * cancel). The box, the two slot indexes, the child preview and startSlot are shared by input
 * handling and drawing, and changing the page rebuilds every widget through clearWidgets and init.
 * Error and condition data a box lacks is requested from the server while the screen draws.
 */
package com.pixelmonmod.pixelmon.client.gui.daycare;

import com.google.common.collect.Lists;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.api.storage.breeding.PlayerDayCare;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.StringHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.inventory.InventoryPixelmon;
import com.pixelmonmod.pixelmon.client.gui.inventory.InventoryPixelmonBase;
import com.pixelmonmod.pixelmon.client.gui.widgets.InvisibleButtonWithTooltip;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.AddToDayCarePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CancelDayCareBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CompleteDayCareRequirementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareHourglassUsedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestAllErrorsPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareRequestConditionUpdatePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.RequestDayCareChildPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.WithdrawDayCareBoxPacket;
import com.pixelmonmod.pixelmon.items.IsiHourglassItem;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.inventory.EffectRenderingInventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.AirItem;
import net.minecraft.world.item.ItemStack;

/**
 * Implements InventoryPixelmonBase so the embedded party panel can read this screen's left edge,
 * depth and widget list, and can shift its left position.
 */
public class DayCareScreen extends EffectRenderingInventoryScreen<DayCareContainer> implements InventoryPixelmonBase {

    /**
     * Main panel texture: the 176x166 background plus row strips taken from v 186, 205, 226 and
     * 231.
     */
    private static final ResourceLocation GUI_LOCATION = ResourceLocationHelper.of(
            "pixelmon",
            "textures/gui/daycare/inventory.png"
    );

    /**
     * Icon drawn beside a box's remaining duration while that box reports an active oval charm.
     */
    private static final ResourceLocation OVAL_CHARM_ITEM = ResourceLocationHelper.of(
            "pixelmon",
            "textures/item/keyitems/oval_charm.png"
    );

    /**
     * Parent slot rectangles in GUI-relative coordinates, indexed like the slots array; index 0
     * maps to parent 1 and index 1 to parent 2 through getParent(id + 1).
     */
    public static final DayCareSlot[] SLOTS = new DayCareSlot[]{
            new DayCareSlot(15, 46.5F, 16.0F, 16.0F),
            new DayCareSlot(35, 46.5F, 16.0F, 16.0F)
    };

    /**
     * Party panel that draws, ticks and tracks its own selection; the order of its selected entry
     * is the party index written into a parent slot.
     */
    private InventoryPixelmon<?> inventory;
    private PlayerPartyStorage party;
    private DayCareBox box;
    /**
     * Party indexes of the two chosen parents, with -1 meaning empty; setBox replaces this with a
     * fresh {-1, -1}.
     */
    private int[] slots = new int[]{-1, -1};
    /**
     * Index into slots of the parent slot clicked for filling or swapping, or -1 when none is
     * selected.
     */
    private int selectedSlot = -1;
    /**
     * Offspring preview returned by the server; while non-null and the box is empty, confirm
     * submits the parents.
     */
    private Pokemon child;
    /**
     * Copy of child used only for drawing, so shininess can be hidden without touching child.
     */
    private Pokemon displayedChild;
    /**
     * Id of the first of the three visible box rows; swapPage keeps it between 0 and allowedBoxes
     * - 3.
     */
    private int startSlot;

    /**
     * Starts on box 0 without the held-item check; if box 0 is empty or missing, selectBox falls
     * back to the first empty box.
     */
    public DayCareScreen(DayCareContainer screenContainer, Inventory inv, Component titleIn) {
        super(screenContainer, inv, titleIn);
        this.party = ClientStorageManager.party();
        this.inventory = new InventoryPixelmon<>(this, 42);
        this.startSlot = 0;
        selectBox(0, false);
    }

    @Override
    public void init() {
        // Runs when the screen opens and again after every page swap, so all widgets are rebuilt
        // from the current startSlot.
        super.init();
        this.inventory.initGui();
        // Cancel button; the predicate passed to it checks that a box is selected and holds
        // Pokemon.
        this.addRenderableWidget(new InvisibleButtonWithTooltip(
                getGuiLeft() + 13,
                getGuiTop() + 45 + 16 + 5,
                16,
                16,
                Component.empty(),
                this::clickCancel,
                (graphics, mouseX, mouseY) ->
                        graphics.renderTooltip(Minecraft.getInstance().font, Component.translatable("pixelmon.daycare.cancel"), mouseX, mouseY),
                value -> box != null && !box.isEmpty(),
                0
        ));
        // Confirm button; its predicate holds when an empty box has a child preview, or when an
        // occupied box has not begun breeding and can consume its requirement.
        this.addRenderableWidget(new InvisibleButtonWithTooltip(
                getGuiLeft() + 13 + 16 + 3,
                getGuiTop() + 45 + 16 + 3,
                19,
                19,
                Component.empty(),
                this::clickConfirm,
                (graphics, mouseX, mouseY) ->
                        graphics.renderTooltip(Minecraft.getInstance().font, Component.translatable("pixelmon.daycare.confirm"), mouseX, mouseY),
                value -> box != null && (child != null && box.isEmpty() || (!box.hasBreedingBegun() && box.canConsume())),
                0
        ));
        // Compared against startSlot; for example startSlot 0 fails value > 0 because there is no
        // earlier row.
        Predicate<Integer> prev = value -> value > 0;
        this.addRenderableWidget(new InvisibleButtonWithTooltip(
                getGuiLeft() + this.imageWidth - 16 - 16 - 10,
                getGuiTop(),
                16,
                14,
                Component.empty(),
                button -> swapPage(false),
                (graphics, mouseX, mouseY) ->
                        graphics.renderTooltip(Minecraft.getInstance().font, Component.translatable("pixelmon.daycare.previous.page"), mouseX, mouseY),
                prev,
                startSlot
        ));

        // Compared against startSlot + 3, the id just past the last visible row; with 5 allowed
        // boxes and startSlot 2, 5 < 5 fails.
        Predicate<Integer> next = value -> value < this.party.getDayCare().getAllowedBoxes();
        this.addRenderableWidget(new InvisibleButtonWithTooltip(
                getGuiLeft() + this.imageWidth - 16 - 10,
                getGuiTop(),
                16,
                14,
                Component.empty(),
                button -> swapPage(true),
                (graphics, mouseX, mouseY) ->
                        graphics.renderTooltip(Minecraft.getInstance().font, Component.translatable("pixelmon.daycare.next.page"), mouseX, mouseY),
                next,
                startSlot + 3
        ));
        // Centers the 176x166 panel from the screen size rather than leftPos, matching getGUILeft,
        // so the rows ignore offsetGUILeft shifts.
        int guiX = (this.width - 176) / 2;
        int guiY = (this.height - 166) / 2;
        int boxX = guiX + 60;
        PlayerDayCare dayCare = party.getDayCare();
        // Builds at most three row buttons and stops early when fewer boxes are allowed; with 2
        // allowed boxes only ids 0 and 1 get rows.
        for (int k = 0; k < 3; k++) {
            int boxId = startSlot + k;
            if (boxId >= party.getDayCare().getAllowedBoxes()) {
                break;
            }
            // Copies k into an effectively final local because the click lambda captures it.
            int finalK = k;
            // Clicking a row selects box startSlot + finalK with the held-item check, so a carried
            // item goes to the hourglass path instead of changing selection.
            this.addRenderableWidget(new InvisibleButtonWithTooltip(
                    boxX,
                    guiY + 14 + (19 * k),
                    108,
                    19,
                    Component.empty(),
                    button -> selectBox(startSlot + finalK, true),
                    (graphics, mouseX, mouseY) -> {
                        // The box is looked up on every tooltip draw; an empty Optional draws no
                        // tooltip.
                        Optional<DayCareBox> box = dayCare.getOrCreateBox(boxId);
                        box.ifPresent(dayCareBox -> {
                            // Only occupied boxes that cannot begin breeding list their
                            // requirements; other boxes show just the box title.
                            if (!(dayCareBox.canBreedingBegin() || dayCareBox.isEmpty())) {
                                // A null error list means it has not arrived yet, so it is
                                // requested and only the title is shown; the request repeats on
                                // each hovered frame until the list is filled.
                                if (dayCareBox.getAllErrorMessages() == null) {
                                    NetworkHelper.sendToServer(new DayCareRequestAllErrorsPacket(dayCareBox.getBoxId()));
                                    graphics.renderComponentTooltip(this.minecraft.font, Lists.newArrayList(Component.translatable("pixelmon.daycare.box." + boxId)), mouseX, mouseY);
                                    return;
                                }
                                // Tooltip order is the box title, then the requirements header,
                                // then each error message.
                                List<Component> allErrorMessages = Lists.newArrayList(Component.translatable("pixelmon.daycare.box." + boxId), Component.translatable("pixelmon.daycare.requirements"));
                                allErrorMessages.addAll(dayCareBox.getAllErrorMessages());
                                graphics.renderComponentTooltip(this.minecraft.font, allErrorMessages, mouseX, mouseY);
                            } else {
                                graphics.renderComponentTooltip(this.minecraft.font, Lists.newArrayList(Component.translatable("pixelmon.daycare.box." + boxId)), mouseX, mouseY);
                            }
                        });
                    }
            ));
        }
    }

    /**
     * Checks run in order: no box or temporary mode does nothing, unfinished breeding is ignored,
     * a finished box is withdrawn, an unmet consumable requirement is completed, and otherwise a
     * child preview submits both parent indexes.
     */
    private void clickConfirm(Button button) {
        if (box == null) {
            return;
        }
        if (isTemporaryMode()) {
            return;
        }
        // This check sits ahead of the withdraw branch, so an egg below 100 percent can never be
        // withdrawn from here.
        if (box.hasBreedingBegun() && box.getPercentComplete() < 100) {
            return;
        }
        // Withdrawing closes the screen, so the next opening reads the box state fresh.
        if (!box.isEmpty() && box.hasBreedingBegun() && box.getPercentComplete() >= 100) {
            NetworkHelper.sendToServer(new WithdrawDayCareBoxPacket(box.getBoxId()));
            ScreenHelper.closeScreen();
            return;
        }
        // Only reached for boxes not in progress; a box whose requirement is not met but can be
        // consumed sends a completion request and keeps the screen open.
        if (!box.isEmpty() && !box.canBreedingBegin() && box.canConsume()) {
            NetworkHelper.sendToServer(new CompleteDayCareRequirementPacket(box.getBoxId()));
            return;
        }
        if (child == null) {
            return;
        }
        // Sends the selected box id with the two party indexes from slots.
        NetworkHelper.sendToServer(new AddToDayCarePacket(box.getBoxId(), slots[0], slots[1]));
    }

    /**
     * A finished box is withdrawn even from the cancel button; any other state, including an empty
     * box, sends a cancel packet, and both paths close the screen.
     */
    private void clickCancel(Button button) {
        if (box == null) {
            return;
        }
        if (isTemporaryMode()) {
            return;
        }
        if (!box.isEmpty() && box.hasBreedingBegun() && box.getPercentComplete() >= 100) {
            NetworkHelper.sendToServer(new WithdrawDayCareBoxPacket(box.getBoxId()));
            ScreenHelper.closeScreen();
            return;
        }
        NetworkHelper.sendToServer(new CancelDayCareBoxPacket(box.getBoxId()));
        ScreenHelper.closeScreen();
    }

    /**
     * With checkHeld set and an item on the cursor, the click never changes selection; only an Isi
     * hourglass sends a packet, with the row offset and the three visible ids, e.g. startSlot 2
     * and box 3 send 1, 2, 3, 4.
     */
    private void selectBox(int boxId, boolean checkHeld) {
        if (checkHeld && minecraft != null && !(minecraft.player.containerMenu.getCarried().getItem() instanceof AirItem)) {
            ItemStack carried = minecraft.player.containerMenu.getCarried();
            if (carried.getItem() instanceof IsiHourglassItem) {
                NetworkHelper.sendToServer(new DayCareHourglassUsedPacket(boxId - startSlot, startSlot, startSlot + 1, startSlot + 2));
            }
            return;
        }
        // An occupied box becomes the selection, which resets the parent slots; if it cannot yet
        // breed, its condition is requested. An empty or missing box selects the first empty box
        // instead, which may sit in another row.
        DayCareBox b = party.getDayCare().getOrCreateBox(boxId).orElse(null);
        if (b != null && !b.isEmpty()) {
            setBox(b);
            if (!b.canBreedingBegin()) {
                NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(b.getBoxId()));
            }
        } else {
            setBox(party.getDayCare().getFirstEmptyBox());
        }
    }

    /**
     * super.render draws renderBg and the widgets first; the party background, party panel, hover
     * tooltip, parent slots, previews, page arrows and title are then drawn on top inside one
     * pushed pose.
     */
    @Override
    public void render(GuiGraphics matrixStack, int mouseX, int mouseY, float partialTicks) {
        PoseStack matrix = matrixStack.pose();
        super.render(matrixStack, mouseX, mouseY, partialTicks);
        matrix.pushPose();

        matrixStack.blit(Resources.pixelmonOverlayExtended2, this.leftPos - 80, this.height / 2 - 83, 0, 0, 90, 166);
        inventory.drawGuiContainerBackgroundLayer(matrixStack, partialTicks, mouseX, mouseY);
        inventory.render(matrixStack, mouseX, mouseY, partialTicks);

        this.renderTooltip(matrixStack, mouseX, mouseY);

        renderSlots(matrixStack, mouseX, mouseY);

        // An empty box shows the child preview, while an occupied box shows its egg in the same
        // 32x32 area.
        if (child != null && box != null && box.isEmpty() && displayedChild != null) {
            ScreenHelper.drawImageQuad(displayedChild.getSprite(), matrixStack, getGuiLeft() + 16, getGuiTop() + 12.5F, 32, 32, 0, 0, 1, 1, 1f, 1f, 1f, 1f, getZLevel());
        }
        if (box != null && !box.isEmpty()) {
            ScreenHelper.drawImageQuad(box.getEgg().getSprite(), matrixStack, getGuiLeft() + 16, getGuiTop() + 12.5F, 32, 32, 0, 0, 1, 1, 1f, 1f, 1f, 1f, getZLevel());
        }
        // The up arrow appears once scrolled; the down arrow appears while startSlot <
        // allowedBoxes - 3, the same limit swapPage enforces.
        if (startSlot > 0) {
            ScreenHelper.drawImageQuad(Resources.UP, matrixStack, getGuiLeft() + this.imageWidth - 16 - 16 - 10, getGuiTop(), 16, 16, 0, 0, 1, 1, 1f, 0.91764706F, 0.23137255F, 1f, getZLevel());
        }
        if (startSlot < party.getDayCare().getAllowedBoxes() - 3) {
            ScreenHelper.drawImageQuad(Resources.DOWN, matrixStack, getGuiLeft() + this.imageWidth - 16 - 10, getGuiTop(), 16, 16, 0, 0, 1, 1, 1f, 0.91764706F, 0.23137255F, 1f, getZLevel());
        }

        matrixStack.drawString(this.minecraft.font, Component.translatable("pixelmon.daycare.title"), getGuiLeft() + 5, getGuiTop() + 5, 1, false);

        matrix.popPose();
    }

    /**
     * id tracks the slot index being drawn; each slot draws as a no-entry mark (full daycare, no
     * box), the box's stored parent, nothing (-1), or the chosen party member.
     */
    private void renderSlots(GuiGraphics matrixStack, double mouseX, double mouseY) {
        int id = 0;
        boolean dayCareFull = party.getDayCare().isFull();
        for (int slot : slots) {
            DayCareSlot slotData = SLOTS[id];
            if (dayCareFull && box == null) {
                ScreenHelper.drawImageQuad(Resources.NO_ENTRY, matrixStack, (float) getGuiLeft() + (float) slotData.getStartX(), (float) getGuiTop() + (float) slotData.getStartY(), (float) slotData.getWidth(), (float) slotData.getHeight(), 0, 0, 1, 1, 1.0F, 0.0F, 0.0F, 1.0F, getZLevel());
                id++;
            } else if (!box.isEmpty()) {
                ScreenHelper.drawImageQuad(box.getParent(id + 1).getSprite(), matrixStack, (float) getGuiLeft() + (float) slotData.getStartX(), (float) getGuiTop() + (float) slotData.getStartY(), (float) slotData.getWidth(), (float) slotData.getHeight(), 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, getZLevel());
                // Hover is tested in GUI-relative coordinates against the same SLOTS rectangle the
                // sprite uses.
                if (slotData.inSlot(mouseX - getGUILeft(), mouseY - getGuiTop())) {
                    ScreenHelper.drawPokemonHoverInfo(matrixStack, box.getParent(id + 1), (int) mouseX, (int) mouseY);
                }
                id++;
            } else if (slot == -1) {
                id++;
            } else {
                Pokemon pokemon = party.get(slot);
                // A chosen party member that is now missing or unbreedable is cleared to -1 here,
                // so drawing also prunes stale choices.
                if (pokemon != null && !pokemon.isUnbreedable()) {
                    // The highlight is drawn before the sprite so it sits behind it.
                    if (selectedSlot == id) {
                        ScreenHelper.drawImageQuadUV(Resources.pcResources, matrixStack, (float) getGuiLeft() + (float) slotData.getStartX() - 0.25F, (float) getGuiTop() + (float) slotData.getStartY() + 0.25F, (float) slotData.getWidth(), (float) slotData.getHeight(), 0.0F, 29.0F, 29.0F, 29.0F, 1.0F, 1.0F, 1.0F, 1.0F, getZLevel());
                    }
                    if (slotData.inSlot(mouseX - getGUILeft(), mouseY - getGuiTop())) {
                        ScreenHelper.drawPokemonHoverInfo(matrixStack, pokemon, (int) mouseX, (int) mouseY);
                    }
                    ScreenHelper.drawImageQuad(pokemon.getSprite(), matrixStack, (float) getGuiLeft() + (float) slotData.getStartX(), (float) getGuiTop() + (float) slotData.getStartY(), (float) slotData.getWidth(), (float) slotData.getHeight(), 0.0F, 0.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, 1.0F, getZLevel());
                    id++;
                } else {
                    slots[id] = -1;
                    id++;
                }
            }
        }
    }

    /**
     * The party panel handles every click first; this branch runs only when it returns true and
     * the click lies outside the party and lore areas.
     */
    @Override
    public boolean mouseClicked(double x, double y, int mouseButton) {
        if (inventory.mouseClicked(x, y, mouseButton) && isOutsideParty(x, y)) {
            // A full daycare or an occupied box locks the parent slots, and the click goes to
            // vanilla container handling.
            if (party.getDayCare().isFull() || !box.isEmpty()) {
                return super.mouseClicked(x, y, mouseButton);
            }
            double mouseX = x - getGUILeft();
            double mouseY = y - getGuiTop();
            // With no party member held, the first click on a parent slot selects it and a second
            // click on it deselects it; clicking the other slot swaps indexes, e.g. {3, 5} with
            // slot 0 selected becomes {5, 3}.
            if (inventory.getSelected() == null) {
                if (selectedSlot == -1) {
                    for (int index = 0; index < slots.length; index++) {
                        if (SLOTS[index].inSlot(mouseX, mouseY)) {
                            this.selectedSlot = index;
                            inventory.setSelected(null);
                            return true;
                        }
                    }
                } else {
                    for (int index = 0; index < slots.length; index++) {
                        if (selectedSlot == index) {
                            if (SLOTS[index].inSlot(mouseX, mouseY)) {
                                this.selectedSlot = -1;
                            }
                        } else if (SLOTS[index].inSlot(mouseX, mouseY) && selectedSlot != -1) {
                            int swapSlotValue = slots[this.selectedSlot];
                            slots[this.selectedSlot] = slots[index];
                            slots[index] = swapSlotValue;
                            this.selectedSlot = -1;
                        }
                    }
                }
            } else {
                // Parents cannot be placed when the party has two or fewer Pokemon; returning true
                // consumes the click.
                if (party.countPokemon() <= 2) {
                    return true;
                }
                Pokemon pokemon = party.get(inventory.getSelected().order);
                if (isTemporaryMode()) {
                    return true;
                }
                // Eggs, fainted and unbreedable Pokemon are refused before any slot changes.
                if (pokemon == null || pokemon.isEgg() || pokemon.isFainted() || pokemon.isUnbreedable()) {
                    return true;
                }
                // Drops the held party member into whichever parent slot is under the cursor.
                for (int index = 0; index < slots.length; index++) {
                    if (SLOTS[index].inSlot(mouseX, mouseY)) {
                        setSlot(index);
                    }
                }
            }
            // After any change, a child preview is requested if both slots are now valid.
            checkAndGetChild();
            return super.mouseClicked(x, y, mouseButton);
        } else {
            // Clicks on the party or lore area land here; with nothing held only the preview is
            // re-requested, while a held Pokemon fills a parent slot selected earlier, so choosing
            // the slot first and then the Pokemon also works.
            if (party.countPokemon() <= 2) {
                return true;
            }
            if (inventory.getSelected() == null) {
                checkAndGetChild();
                return true;
            }
            Pokemon pokemon = party.get(inventory.getSelected().order);
            if (isTemporaryMode() || pokemon == null || pokemon.isEgg() || pokemon.isFainted() || pokemon.isUnbreedable()) {
                return true;
            }
            if (inventory.getSelected() != null && selectedSlot != -1) {
                for (int index = 0; index < slots.length; index++) {
                    if (selectedSlot == index) {
                        setSlot(index);
                    }
                }
            }
            return true;
        }
    }

    /**
     * Unbreedable Pokemon and the party index already in the other slot are refused, e.g. with
     * slots {4, -1} placing index 4 into slot 1 only clears the held selection.
     */
    private void setSlot(int index) {
        Pokemon pokemon = party.get(inventory.getSelected().order);
        if (pokemon.isUnbreedable()) {
            inventory.setSelected(null);
            return;
        }
        if (getOtherSlot(index) == inventory.getSelected().order) {
            //can't set to same as other slot
            inventory.setSelected(null);
            return;
        }
        // On success, both selections are cleared and the new pair triggers a preview request.
        selectedSlot = -1;
        slots[index] = inventory.getSelected().order;
        inventory.setSelected(null);

        checkAndGetChild();
    }

    /**
     * For two slots, (index + 1) % 2 maps 0 to 1 and 1 to 0.
     */
    private int getOtherSlot(int index) {
        return slots[(index + 1) % slots.length];
    }

    /**
     * The request goes out only when both slots are set and neither parent has fainted.
     */
    private void checkAndGetChild() {
        if (isASlotUnset()) {
            return;
        }
        if (clearFaintedSlots()) {
            return;
        }
        NetworkHelper.sendToServer(new RequestDayCareChildPacket(slots[0], slots[1]));
    }

    private boolean isASlotUnset() {
        for (int slot : slots) {
            if (slot == -1) {
                return true;
            }
        }
        return false;
    }

    /**
     * A fainted parent resets the current box's slots and preview through setBox, and returning
     * true stops the child request.
     */
    private boolean clearFaintedSlots() {
        for (int partySlot : slots) {
            if (party.get(partySlot) != null && party.get(partySlot).isFainted()) {
                setBox(this.box);
                return true;
            }
        }
        return false;
    }

    /**
     * Releases over the party or lore area return false and are not passed to the container.
     */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (isOutsideParty(mouseX, mouseY))
            return super.mouseReleased(mouseX, mouseY, button);
        else
            return false;
    }

    /**
     * Forwards each tick to the party panel after the screen's own tick.
     */
    @Override
    public void tick() {
        super.tick();
        this.inventory.tick();
    }

    /**
     * Draws the main panel, then the confirm and cancel state icons for the selected box, then one
     * strip per visible box row.
     */
    @Override
    protected void renderBg(GuiGraphics matrixStack, float partialTicks, int mouseX, int mouseY) {
        int guiX = (this.width - 176) / 2;
        int guiY = (this.height - 166) / 2;
        matrixStack.blit(GUI_LOCATION, guiX, guiY, 0, 0, 176, 166);
        int boxX = guiX + 60;
        if (this.child != null && this.box.isEmpty()) {
            ScreenHelper.drawImageQuad(Resources.TICK, matrixStack, getGuiLeft() + 13 + 16 + 3 + 2, getGuiTop() + 64, 16, 16, 0, 0, 1, 1, 0.0F, 1.0F, 0.0F, 1.0F, getZLevel());
        }
        if (this.box != null && !this.box.isEmpty()) {
            // For an occupied box not yet breeding, confirm shows no-entry if the requirement
            // cannot be consumed and a tick if it can; any unfinished box also gets a cross over
            // cancel.
            if (!this.box.hasBreedingBegun()) {
                if (!this.box.canConsume()) {
                    ScreenHelper.drawImageQuad(Resources.NO_ENTRY, matrixStack, getGuiLeft() + 13 + 16 + 3 + 2, getGuiTop() + 65, 16, 16, 0, 0, 1, 1, 1.0F, 0.0F, 0.0F, 1.0F, getZLevel());
                } else {
                    ScreenHelper.drawImageQuad(Resources.TICK, matrixStack, getGuiLeft() + 13 + 16 + 3 + 2, getGuiTop() + 65, 16, 16, 0, 0, 1, 1, 0.0F, 1.0F, 0.0F, 1.0F, getZLevel());
                }
            }
            if (this.box.getPercentComplete() < 100) {
                ScreenHelper.drawImageQuad(Resources.CROSS, matrixStack, getGuiLeft() + 13 + 2, getGuiTop() + 65, 16, 16, 0, 0, 1, 1, 1.0F, 0.0F, 0.0F, 1.0F, getZLevel());
            }
        }
        // Rows past the allowed box count draw the locked strip from v 186.
        for (int k = 0; k < 3; k++) {
            int boxId = startSlot + k;
            if (boxId >= this.party.getDayCare().getAllowedBoxes()) {
                matrixStack.blit(GUI_LOCATION, boxX - 1, guiY + 14 + (19 * k), 0, 186, 108, 19);
            } else {
                DayCareBox box = party.getDayCare().getOrCreateBox(boxId).orElse(null);
                if (box != null) {
                    if (!box.canBreedingBegin() && !box.isEmpty()) {
                        // A missing condition message is requested and the row is skipped with
                        // continue, so its egg sprite is not drawn that frame either.
                        if (box.getErrorMessage() == null) {
                            NetworkHelper.sendToServer(new DayCareRequestConditionUpdatePacket(box.getBoxId()));
                            continue;
                        }
                        matrixStack.blit(GUI_LOCATION, boxX - 1, guiY + 14 + (19 * k), 109, 205, 109, 19);
                        matrixStack.drawString(minecraft.font, box.getErrorMessage(), boxX + 20, guiY + 19 + (19 * k), 1, false);
                    } else {
                        if (!box.isEmpty() && box.hasBreedingBegun()) {
                            if (box.getPercentComplete() < 100) {
                                matrixStack.blit(GUI_LOCATION, boxX - 1, guiY + 14 + (19 * k), 0, 205, 109, 19);
                                // Draws the 81-pixel empty track, then a fill scaled by percent,
                                // e.g. 50 percent gives (int) 40.5 = 40 pixels.
                                matrixStack.blit(GUI_LOCATION, boxX - 1 + 23, guiY + 19 + (19 * k), 19, 226, 81, 5);
                                //progress bar
                                matrixStack.blit(GUI_LOCATION, boxX - 1 + 23, guiY + 19 + (19 * k), 19, 231, (int) ((box.getPercentComplete() / 100d) * 81), 5);
                                // The duration is right-aligned at boxX + 68; with the oval charm
                                // it shifts left by 1.5 times its width, e.g. 20 pixels wide
                                // starts 30 left, leaving room for the icon.
                                Component totalDuration = StringHelper.getFormattedDuration(box.getTotalDuration());
                                if (box.getOvalCharmActive()) {
                                    matrixStack.drawString(minecraft.font, totalDuration.getVisualOrderText(), (int) (boxX + 18 + 50 - (minecraft.font.width(totalDuration) * 1.5F)), guiY + 33 + (19 * k) - minecraft.font.lineHeight, 1, false);
                                    ScreenHelper.drawImageQuad(OVAL_CHARM_ITEM, matrixStack, boxX + 18 + 50 - minecraft.font.lineHeight / 2, guiY + 33 + (19 * k) - minecraft.font.lineHeight, 8, 8, 0, 0, 1, 1, 1, 1, 1, 1, getZLevel());
                                } else {
                                    matrixStack.drawString(minecraft.font, totalDuration, boxX + 18 + 50 - minecraft.font.width(totalDuration), guiY + 33 + (19 * k) - minecraft.font.lineHeight, 1, false);
                                }
                            } else {
                                // Any finished visible box draws the tick at the confirm position,
                                // whichever box is selected.
                                ScreenHelper.drawImageQuad(Resources.TICK, matrixStack, getGuiLeft() + 13 + 16 + 3 + 2, getGuiTop() + 64, 16, 16, 0, 0, 1, 1, 0.0F, 1.0F, 0.0F, 1.0F, getZLevel());
                                matrixStack.blit(GUI_LOCATION, boxX - 1, guiY + 14 + (19 * k), 109, 186, 109, 19);
                                Component complete = Component.translatable("pixelmon.daycare.complete");
                                // Centers the "complete" label on boxX + 63 by subtracting half
                                // its width.
                                matrixStack.drawString(minecraft.font, complete, boxX + 18 + 45 - minecraft.font.width(complete) / 2, guiY + 18 + (19 * k), 1, false);
                            }
                        }
                    }
                    // Every occupied row shows its egg sprite at the row's left edge.
                    if (!box.isEmpty()) {
                        ScreenHelper.drawImageQuad(box.getEgg().getSprite(), matrixStack, boxX, guiY + 13 + (19 * k), 16, 16, 0, 0, 1, 1, 1, 1, 1, 1, getZLevel());
                    }
                }
            }
        }
    }

    /**
     * Scrolls one row and refuses to move below 0 or past allowedBoxes - 3, so with 5 allowed
     * boxes startSlot stays within 0 to 2. Widgets are rebuilt because row clicks and the page
     * predicates' values are fixed from startSlot when they are created.
     */
    private void swapPage(boolean down) {
        if (startSlot == 0 && !down) {
            return;
        }
        if (startSlot == party.getDayCare().getAllowedBoxes() - 3 && down) {
            return;
        }
        startSlot += down ? 1 : -1;
        this.clearWidgets();
        this.init();
    }

    /**
     * When containsShiny is false, the drawn copy of a shiny child is made non-shiny, while child
     * keeps its value.
     */
    public void setChild(Pokemon child, boolean containsShiny) {
        this.child = child;
        this.displayedChild = child == null ? null : PokemonFactory.copy(child);
        boolean shiny = child != null && child.isShiny();
        if (!containsShiny && shiny) {
            displayedChild.setShiny(false);
        }
    }

    /**
     * Left empty so the container's default labels are not drawn; the title is drawn in render
     * instead.
     */
    @Override
    protected void renderLabels(GuiGraphics matrixStack, int mouseX, int mouseY) {
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * The same depth is passed to every quad this screen draws.
     */
    @Override
    public float getZLevel() {
        return 1;
    }

    /**
     * Left edge of the centered 176-pixel panel, computed from the width and therefore unaffected
     * by offsetGUILeft.
     */
    @Override
    public int getGUILeft() {
        return (this.width - 176) / 2;
    }

    /**
     * Shifts leftPos, which getGuiLeft and vanilla drawing follow, while getGUILeft does not.
     */
    @Override
    public void offsetGUILeft(int offset) {
        leftPos += offset;
    }

    /**
     * Exposes this screen's renderables so the party panel can work with the same widget list.
     */
    @Override
    public List<Renderable> getButtonList() {
        return renderables;
    }

    @Override
    public void refreshSearchResults() {
    }

    /**
     * True when the point is in neither the party column nor the lore box.
     */
    private boolean isOutsideParty(double x, double y) {
        //Finds whether the mouse is outside the party area
        return !isWithinParty(x, y) && !isWithinLoreBox(x, y);
    }

    private boolean isTemporaryMode() {
        return party.inTemporaryMode();
    }

    /**
     * Party column bounds are exclusive around the screen center; with width 400 (centerW 200), x
     * must be between 72 and 120.
     */
    private boolean isWithinParty(double x, double y) {
        int centerW = this.width / 2;
        int centerH = this.height / 2;

        return x > centerW - 128 && x < centerW - 80 && y > centerH - 84 && y < centerH + 60;
    }

    /**
     * Lore box lies directly left of the party column and covers only its upper part, down to
     * centerH - 42.
     */
    private boolean isWithinLoreBox(double x, double y) {
        int centerW = this.width / 2;
        int centerH = this.height / 2;

        return x > centerW - 168 && x < centerW - 128 && y > centerH - 84 && y < centerH - 42;
    }

    /**
     * Resets slots and preview, then runs selectBox, which may replace the given box with the
     * first empty box when the given one is empty.
     */
    public void setAndSelectBox(DayCareBox box) {
        this.box = box;
        slots = new int[]{-1, -1};
        child = null;
        displayedChild = null;
        selectBox(box.getBoxId(), false);
    }

    /**
     * Every box change clears the parent slots and child preview, so party indexes chosen for one
     * box never carry over to another.
     */
    public void setBox(DayCareBox box) {
        this.box = box;
        slots = new int[]{-1, -1};
        child = null;
        displayedChild = null;
    }
}
