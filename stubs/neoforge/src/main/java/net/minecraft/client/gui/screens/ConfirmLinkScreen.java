// Stand-in for Minecraft's ConfirmLinkScreen: asks whether to open a link; the answer goes to the
// callback (yes: true; copy: the link goes to the clipboard, then false; no: false).
package net.minecraft.client.gui.screens;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class ConfirmLinkScreen extends Screen {
    private final BooleanConsumer callback;
    private final String url;
    private final boolean trusted;

    public ConfirmLinkScreen(BooleanConsumer callback, String url, boolean trusted) {
        super(Component.translatable(trusted ? "chat.link.confirmTrusted" : "chat.link.confirm"));
        this.callback = callback;
        this.url = url;
        this.trusted = trusted;
    }

    public String getUrl() {
        return url;
    }

    @Override
    protected void init() {
        int top = height / 6 + 96;
        // Only the three buttons are built; this stub draws no title or warning text, which
        // Minecraft's confirm screen shows above them.
        addRenderableWidget(Button.builder(Component.translatable("chat.link.open"), button -> callback.accept(true)).bounds(width / 2 - 155, top, 100, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("chat.copy"), button -> {
            minecraft.keyboardHandler.setClipboard(url);
            callback.accept(false);
        }).bounds(width / 2 - 50, top, 100, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> callback.accept(false)).bounds(width / 2 + 55, top, 100, 20).build());
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        if (keyCode == 256) {
            callback.accept(false);
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }
}
