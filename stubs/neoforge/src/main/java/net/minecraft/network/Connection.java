// Stand-in for Minecraft's Connection: one end of an in-process link. A packet sent on one end is
// handed to the listener of the other end in the same process (custom payloads travel through
// their registered codec, so both sides see only what the wire carries).
package net.minecraft.network;

import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public class Connection {
    private PacketListener listener;
    private Connection peer;
    private boolean connected = true;
    private Component disconnectReason;

    /** Two linked ends: [0] is the server's end, [1] the client's end. */
    public static Connection[] memoryPair() {
        Connection server = new Connection();
        Connection client = new Connection();
        server.peer = client;
        client.peer = server;
        return new Connection[]{server, client};
    }

    public void setListener(PacketListener listener) {
        this.listener = listener;
    }

    public PacketListener getPacketListener() {
        return listener;
    }

    public void send(Packet<?> packet) {
        send(packet, null);
    }

    public void send(Packet<?> packet, PacketSendListener sendListener) {
        if (!connected || peer == null) return;
        Packet<?> wired = NetworkRegistry.throughWire(packet);
        peer.receive(wired);
        if (sendListener != null) sendListener.onSuccess();
    }

    @SuppressWarnings("unchecked")
    private void receive(Packet<?> packet) {
        if (!connected || listener == null) return;
        // a client end handles its packets on its client's thread, as its own client (the stand-in may run two players'
        // clients): one sent from another thread (a storage loaded in the background) waits for the client's next tick,
        // and is dropped if the connection closed meanwhile, as the game does
        if (listener instanceof net.minecraft.client.multiplayer.ClientPacketListener client)
            client.getMinecraft().execute(() -> {
                if (connected) client.getMinecraft().runAsCurrent(() -> ((Packet<PacketListener>) packet).handle(listener));
            });
        else ((Packet<PacketListener>) packet).handle(listener);
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isMemoryConnection() {
        return true;
    }

    public void disconnect(Component reason) {
        if (!connected) return;
        connected = false;
        disconnectReason = reason;
        if (peer != null && peer.connected) peer.disconnect(reason);
        if (listener != null) listener.onDisconnect(reason);
    }

    public Component getDisconnectReason() {
        return disconnectReason;
    }
}
