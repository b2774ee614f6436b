/*
 * Shows a one-line editor for the text of an open mail item and sends what was typed to the server
 * in a MailPacket. The text box starts with the item's stored "contents", or with the text typed
 * before if the screen is rebuilt. Seal sends once with the sealed flag set and then clears the
 * screen directly. Done or Escape goes through onClose, which sends the text unsealed.
 */
package com.pixelmonmod.pixelmon.client.gui;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.mail.MailPacket;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Writing a letter on open mail: a text box, Seal (the mail becomes its sealed form with the text) and
 * Done (the text stays on the open mail, which can be written on again).
 */
public class MailScreen extends Screen {
    private final ItemStack mail;
    private EditBox text;

    public MailScreen(ItemStack mail) {
        super(mail.getHoverName());
        this.mail = mail;
    }

    @Override
    protected void init() {
        // init runs again when the screen is rebuilt (for example on a resize), which replaces the
        // text box; reading the old box first keeps what the player had typed.
        String typed = this.text != null ? this.text.getValue() : null;
        this.text = this.addRenderableWidget(new EditBox(this.font, this.width / 2 - 100, this.height / 2 - 24, 200, 20, this.title));
        // Typed text is cut off at 256 characters.
        this.text.setMaxLength(256);
        // The stored text is read from a copy of the item's custom data tag.
        CompoundTag data = this.mail.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag();
        this.text.setValue(typed != null ? typed : data.getString("contents"));
        this.setFocused(this.text);
        this.addRenderableWidget(Button.builder(Component.translatable("pixelmon.gui.mail.seal"), button -> {
            this.send(true);
            // Clearing the screen directly, not through onClose, means a sealed letter sends one
            // packet and no second unsealed one.
            this.minecraft.setScreen(null);
        }).bounds(this.width / 2 - 100, this.height / 2 + 4, 96, 20).build());
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> this.onClose())
                .bounds(this.width / 2 + 4, this.height / 2 + 4, 96, 20).build());
    }

    private void send(boolean sealed) {
        // Sends the sealed flag, the player's name, the typed text and the player.
        NetworkHelper.sendToServer(new MailPacket(sealed, this.minecraft.player.getName().getString(), this.text.getValue(), this.minecraft.player));
    }

    @Override
    public void onClose() {
        this.send(false);
        super.onClose();
    }
}
