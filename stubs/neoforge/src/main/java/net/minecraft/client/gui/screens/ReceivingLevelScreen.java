// Stand-in for Minecraft's ReceivingLevelScreen: the "loading terrain" screen shown while joining
// or changing dimension.
package net.minecraft.client.gui.screens;

import java.util.function.BooleanSupplier;

import net.minecraft.network.chat.Component;

public class ReceivingLevelScreen extends Screen {
    private final BooleanSupplier levelReceived;

    private final Reason reason;

    public ReceivingLevelScreen(BooleanSupplier levelReceived, Reason reason) {
        super(Component.translatable("multiplayer.downloadingTerrain"));
        this.levelReceived = levelReceived;
        this.reason = reason;
    }

    public enum Reason { NETHER_PORTAL, END_PORTAL, OTHER }

    @Override
    public void tick() {
        // Closes only when the level arrives; Minecraft's also closes after a timeout.
        if (levelReceived.getAsBoolean()) onClose();
    }

    @Override public boolean shouldCloseOnEsc() { return false; }

    @Override public boolean isPauseScreen() { return false; }
}
