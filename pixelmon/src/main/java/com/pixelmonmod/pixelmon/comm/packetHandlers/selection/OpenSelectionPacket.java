package com.pixelmonmod.pixelmon.comm.packetHandlers.selection;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens a selection screen: a titled list of options the player picks one of (the answer goes
 * back as a SelectionResponsePacket).
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenSelectionPacket extends AbstractPixelmonPacket {
    /** On the server: what each open selection does with the index picked. */
    static final Map<UUID, Consumer<Integer>> PENDING = new HashMap<>();
    /** On the client: the selection open, or null. */
    public static OpenSelectionPacket current;

    private UUID selectionId;
    private Component title;
    private final List<Component> options = new ArrayList<>();

    public OpenSelectionPacket() {
        super(true);
    }

    public OpenSelectionPacket(UUID selectionId, Component title, List<Component> options) {
        this();
        this.selectionId = selectionId;
        this.title = title;
        this.options.addAll(options);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.selectionId = buffer.readUUID();
        this.title = ComponentSerialization.STREAM_CODEC.decode(buffer);
        int optionsCount = buffer.readInt();
        for (int i = 0; i < optionsCount; i++) {
            this.options.add(ComponentSerialization.STREAM_CODEC.decode(buffer));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeUUID(this.selectionId);
        ComponentSerialization.STREAM_CODEC.encode(buffer, this.title);
        buffer.writeInt(this.options.size());
        for (Component e : this.options) {
            ComponentSerialization.STREAM_CODEC.encode(buffer, e);
        }
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        current = this;
    }

    public static UUID open(ServerPlayer player, Component title, List<Component> options, Consumer<Integer> onSelect) {
        UUID id = UUID.randomUUID();
        PENDING.put(id, onSelect);
        NetworkHelper.sendPacket(player, new OpenSelectionPacket(id, title, options));
        return id;
    }

    public UUID getSelectionId() {
        return this.selectionId;
    }

    public List<Component> getOptions() {
        return this.options;
    }
}
