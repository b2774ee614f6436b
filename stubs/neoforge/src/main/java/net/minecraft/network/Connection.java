// Stand-in for Minecraft's Connection: one end of a network link.
package net.minecraft.network;

public class Connection {
    private PacketListener listener;

    public void setListener(PacketListener listener) {
        this.listener = listener;
    }

    public PacketListener getPacketListener() {
        return listener;
    }
}
