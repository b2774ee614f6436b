// Stand-in for Minecraft's ClientboundAddEntityPacket (with the spawn's ClientboundSetEntityDataPacket): an
// entity the server added, sent to the players of its level: its type, id, UUID, position and synced values (for a
// player, its profile).
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.network.protocol.Packet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class ClientboundAddEntityPacket implements Packet<ClientGamePacketListener> {
    private final ResourceLocation type;
    private final int id;
    private final UUID uuid;
    private final double x, y, z;
    private final ClientboundSetEntityDataPacket data;
    /** A player's profile (the game sends it in the player list before the player's entity); null for other entities. */
    private final com.mojang.authlib.GameProfile profile;

    public ClientboundAddEntityPacket(Entity entity) {
        this.profile = entity instanceof net.minecraft.world.entity.player.Player player ? player.getGameProfile() : null;
        this.type = entity.getType() == null ? null : EntityType.getKey(entity.getType());
        this.id = entity.getId();
        this.uuid = entity.getUUID();
        this.x = entity.getX();
        this.y = entity.getY();
        this.z = entity.getZ();
        this.data = new ClientboundSetEntityDataPacket(entity.getId(), entity.getEntityData(), true);
    }

    public ResourceLocation getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }
    public ClientboundSetEntityDataPacket getData() { return data; }
    public com.mojang.authlib.GameProfile getProfile() { return profile; }

    @Override public void handle(ClientGamePacketListener listener) { listener.handleAddEntity(this); }
}
