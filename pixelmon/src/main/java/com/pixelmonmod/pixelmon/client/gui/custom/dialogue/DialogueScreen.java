package com.pixelmonmod.pixelmon.client.gui.custom.dialogue;

import com.pixelmonmod.pixelmon.api.dialogue.Dialogue;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;

/**
 * The dialogue box: shows one page at a time (its speaker as the title, its text a line per line break). A click or a
 * key moves to the next page; after the last page, or on Escape, the box closes and the server is told once.
 */
public class DialogueScreen extends Screen {

    private final List<Dialogue> pages;
    private final PixelmonPacket closePacket;
    private int page = 0;

    public DialogueScreen(List<Dialogue> pages, PixelmonPacket closePacket) {
        super(pages.get(0).title());
        this.pages = List.copyOf(pages);
        this.closePacket = closePacket;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        Dialogue shown = this.pages.get(this.page);
        ScreenHelper.drawDialogueBox(graphics, this, shown.title().getString(), List.of(shown.text().getString().split("\n")), 0);
        super.render(graphics, mouseX, mouseY, partialTicks);
    }

    public void next() {
        if (this.page + 1 < this.pages.size()) {
            this.page++;
        } else {
            ScreenHelper.closeScreen();
        }
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int mouseButton) {
        this.next();
        return true;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (super.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        this.next();
        return true;
    }

    @Override
    public void removed() {
        NetworkHelper.sendToServer(this.closePacket);
        super.removed();
    }
}
