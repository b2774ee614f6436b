/*
 * Carries one battle animation action from the server to the client: a battle index, an instance
 * id, an optional group, a channel name, the action itself, and optional user and target Pokémon
 * with their client data. encode and decode walk the same field order, and each Optional is
 * written as a presence boolean followed by its value only when present. On the client the action
 * starts in the animation session only when the battle index matches the current battle, so
 * packets for any other battle are ignored.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.battles.animation.action.BattleAnimationAction;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Starts a battle animation action on the clients of a battle; animationId pairs it with the
 * StopBattleAnimationActionPacket that may end it.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class StartBattleAnimationActionPacket extends AbstractPixelmonPacket {

    private int battleIndex;
    private UUID animationId;
    /**
     * The Optional fields start empty rather than null, and decode replaces every one of them.
     */
    private Optional<UUID> groupId = Optional.empty();
    private String channel;
    private BattleAnimationAction action;
    private Optional<UUID> user = Optional.empty();
    private Optional<UUID> target = Optional.empty();
    private Optional<PixelmonClientData> userData = Optional.empty();
    private Optional<PixelmonClientData> targetData = Optional.empty();

    public StartBattleAnimationActionPacket() {
        super(true);
    }

    public StartBattleAnimationActionPacket(int battleIndex, UUID animationId, Optional<UUID> groupId, String channel,
                                            BattleAnimationAction action, Optional<UUID> user, Optional<UUID> target,
                                            Optional<PixelmonClientData> userData, Optional<PixelmonClientData> targetData) {
        this();
        this.battleIndex = battleIndex;
        this.animationId = animationId;
        this.groupId = groupId;
        this.channel = channel;
        this.action = action;
        this.user = user;
        this.target = target;
        this.userData = userData;
        this.targetData = targetData;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.battleIndex = buffer.readInt();
        this.animationId = buffer.readUUID();
        this.groupId = buffer.readBoolean() ? Optional.of(buffer.readUUID()) : Optional.empty();
        this.channel = buffer.readUtf();
        // The action travels as NBT through its codec; a tag the codec can't parse makes
        // getOrThrow throw, which fails the decode of the whole packet.
        this.action = BattleAnimationAction.CODEC.parse(NbtOps.INSTANCE, buffer.readNbt()).getOrThrow();
        this.user = buffer.readBoolean() ? Optional.of(buffer.readUUID()) : Optional.empty();
        this.target = buffer.readBoolean() ? Optional.of(buffer.readUUID()) : Optional.empty();
        // PixelmonClientData reads itself straight from the buffer, so it must consume exactly the
        // bytes its encode wrote, or every field after it is misread.
        this.userData = buffer.readBoolean() ? Optional.of(new PixelmonClientData(buffer)) : Optional.empty();
        this.targetData = buffer.readBoolean() ? Optional.of(new PixelmonClientData(buffer)) : Optional.empty();
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeInt(this.battleIndex);
        buffer.writeUUID(this.animationId);
        writeUUID(buffer, this.groupId);
        buffer.writeUtf(this.channel);
        // The cast requires the codec to encode actions as a compound tag, because writeNbt takes
        // a CompoundTag.
        buffer.writeNbt((CompoundTag) BattleAnimationAction.CODEC.encodeStart(NbtOps.INSTANCE, this.action).getOrThrow());
        writeUUID(buffer, this.user);
        writeUUID(buffer, this.target);
        buffer.writeBoolean(this.userData.isPresent());
        this.userData.ifPresent(data -> data.encode(buffer));
        buffer.writeBoolean(this.targetData.isPresent());
        this.targetData.ifPresent(data -> data.encode(buffer));
    }

    /**
     * Writes the presence flag and then, only when the value is present, the UUID; decode mirrors
     * this with its readBoolean ternaries. For example, an empty group costs 1 byte and a present
     * one costs 1 + 16 bytes.
     */
    private static void writeUUID(RegistryFriendlyByteBuf buffer, Optional<UUID> uuid) {
        buffer.writeBoolean(uuid.isPresent());
        uuid.ifPresent(buffer::writeUUID);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        // Only the battle the client is currently showing receives animations;
        // StopBattleAnimationActionPacket applies the same check.
        if (ClientProxy.battleManager.isCurrentBattle(this.battleIndex)) {
            ClientProxy.battleManager.animationSession().actions().start(this.animationId, this.groupId, this.channel, this.action,
                    this.user, this.target, this.userData, this.targetData);
        }
    }
}
