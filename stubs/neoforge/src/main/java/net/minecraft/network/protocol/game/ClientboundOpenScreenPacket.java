// Stand-in for Minecraft's ClientboundOpenScreenPacket: tells the client to open a menu screen.
package net.minecraft.network.protocol.game;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;

/**
 * Writes the menu type as its registry name in UTF text, where Minecraft's codec writes the type's
 * numeric id in the menu registry as a VarInt.
 */
public class ClientboundOpenScreenPacket implements Packet<ClientGamePacketListener> {
    public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundOpenScreenPacket> STREAM_CODEC = StreamCodec.of(
            (buffer, packet) -> {
                buffer.writeVarInt(packet.containerId);
                buffer.writeUtf(BuiltInRegistries.MENU.getKey(packet.type).toString());
                ComponentSerialization.TRUSTED_STREAM_CODEC.encode(buffer, packet.title);
            },
            buffer -> new ClientboundOpenScreenPacket(buffer.readVarInt(),
                    BuiltInRegistries.MENU.get(ResourceLocation.parse(buffer.readUtf())),
                    ComponentSerialization.TRUSTED_STREAM_CODEC.decode(buffer)));
    private final int containerId;
    private final MenuType<?> type;
    private final Component title;

    public ClientboundOpenScreenPacket(int containerId, MenuType<?> type, Component title) {
        this.containerId = containerId;
        this.type = type;
        this.title = title;
    }

    public int getContainerId() { return containerId; }

    public MenuType<?> getType() { return type; }

    public Component getTitle() { return title; }

    @Override public void handle(ClientGamePacketListener listener) { listener.handleOpenScreen(this); }
}
