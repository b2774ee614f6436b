/*
 * Yes/no prompt about opening a pack. Confirming sends an OpenPackPacket with no data, so the
 * server decides which pack to open, then closes the screen; No only closes it.
 */
package com.pixelmonmod.tcg.client.gui;

import com.pixelmonmod.tcg.network.packets.OpenPackPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Asks whether to open the pack in hand. Confirming asks the server to open it; cancelling keeps it.
 */
public class PackConfirmScreen extends Screen {

    public PackConfirmScreen() {
        super(Component.translatable("tcg.gui.pack.confirm"));
    }

    @Override
    protected void init() {
        // Two 100-wide buttons sit on the vertical middle with an 8 px gap centred on the screen:
        // Yes spans width/2-104 to width/2-4, No width/2+4 to width/2+104.
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_YES, button -> this.confirm())
                .bounds(this.width / 2 - 104, this.height / 2, 100, 20).build());
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_NO, button -> this.onClose())
                .bounds(this.width / 2 + 4, this.height / 2, 100, 20).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        super.render(graphics, mouseX, mouseY, partialTicks);
        // Drawn after super.render, so the title, 20 px above the buttons, lies on top of the
        // background and widgets.
        graphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 20, 0xFFFFFF);
    }

    public void confirm() {
        PacketDistributor.sendToServer(new OpenPackPacket());
        this.onClose();
    }
}
