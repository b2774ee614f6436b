// Stand-in for Minecraft's LocalPlayer: the client's own player; closing a container tells the
// server and drops the screen; a system message it is sent goes into the chat.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ServerboundContainerClosePacket;

public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener connection;
    protected final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, ClientPacketListener connection, GameProfile profile) {
        super(level, profile);
        this.minecraft = minecraft;
        this.connection = connection;
    }

    @Override
    public void closeContainer() {
        connection.send(new ServerboundContainerClosePacket(containerMenu.containerId));
        clientSideCloseContainer();
    }

    /** Messages shown to this player: on the action bar when overlay is true, else in chat. */
    public final java.util.List<net.minecraft.network.chat.Component> shownMessages = new java.util.ArrayList<>();

    @Override
    public void displayClientMessage(net.minecraft.network.chat.Component message, boolean overlay) {
        shownMessages.add(message);
    }

    private java.util.function.Consumer<net.minecraft.network.chat.Component> messageListener = message -> { };

    /** A system message the client tells its own player goes into the chat (and to the console's listener). */
    @Override
    public void sendSystemMessage(net.minecraft.network.chat.Component message) {
        minecraft.gui.getChat().addMessage(message);
        messageListener.accept(message);
    }

    public void setMessageListener(java.util.function.Consumer<net.minecraft.network.chat.Component> listener) {
        this.messageListener = listener;
    }

    @Override
    public boolean isSpectator() {
        return false;
    }

    @Override
    public boolean isCreative() {
        return false;
    }

    public void clientSideCloseContainer() {
        super.closeContainer();
        minecraft.setScreen(null);
    }
}
