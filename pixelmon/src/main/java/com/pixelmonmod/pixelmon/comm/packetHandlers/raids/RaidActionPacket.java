/*
 * Carries a raid action chosen on the client to the server: the den entity id, an action code, a
 * slot and an optional item stack. On the server the handler finds the den and picks the raid data
 * the sender belongs to. It then takes one of three paths: it forwards the action to
 * RaidData.processAction, removes a player who is more than 30 blocks from the den, or sends a
 * CloseRaidPacket when the sender is in no raid there.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class RaidActionPacket extends AbstractPixelmonPacket {

    /**
     * den is looked up as an entity id in the sender's level; action and slot are passed to
     * processAction unchanged.
     */
    private int den, action, slot;
    private ItemStack usedStack = null;
    /**
     * The real size of usedStack, sent separately because the stack itself travels with a count of
     * 1.
     */
    private int stackCount;

    public RaidActionPacket() { super(true); }
    /**
     * Actions without a slot send slot 0.
     */
    public RaidActionPacket(int den, int action) { this(den, action, 0); }
    public RaidActionPacket(int den, int action, int slot) {
        this();
        this.den = den;
        this.action = action;
        this.slot = slot;
    }
    /**
     * Mutates the given stack: its count is saved in stackCount and then set to 1, so the caller's
     * stack also shows 1 afterwards. For a stack of 16, the packet sends count 1 plus stackCount
     * 16.
     */
    public RaidActionPacket(int den, int action, int slot, ItemStack usedStack) {
        this();
        this.den = den;
        this.action = action;
        this.slot = slot;
        this.usedStack = usedStack;
        if (this.usedStack != null) {
            this.stackCount = usedStack.getCount();
            this.usedStack.setCount(1);
        }
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        den = buf.readInt();
        action = buf.readInt();
        slot = buf.readInt();
        // Mirrors encode: a stack and its count follow only when the flag is true.
        if (buf.readBoolean()) {
            usedStack = ItemStack.OPTIONAL_STREAM_CODEC.decode(buf);
            stackCount = buf.readInt();
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        buf.writeInt(den);
        buf.writeInt(action);
        buf.writeInt(slot);
        buf.writeBoolean(usedStack != null);
        if (usedStack != null) {
            ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, usedStack);
            buf.writeInt(stackCount);
        }
    }

    @Override
    public void handlePacket(IPayloadContext context) {
        // Moves the work onto the server thread before touching the level or the raid data.
        ServerLifecycleHooks.getCurrentServer().execute(() -> {
            ServerPlayer player = (ServerPlayer) context.player();
            if (player != null) {
                ServerLevel world = player.serverLevel();
                Entity entity = world.getEntity(den);
                if (entity instanceof DenEntity) {
                    DenEntity den = (DenEntity)entity;
                    RaidData raid = den.getServerData();
                    // The server data is used only if the sender is one of its players. Otherwise
                    // the den's in-use raid data is tried, and it is also dropped when the sender
                    // is not in it.
                    if (raid == null || raid.getPlayer(player) == null) {
                        raid = den.getInUseRaidData();
                        if (raid != null && raid.getPlayer(player) == null) {
                            raid = null;
                        }
                    }
                    if (raid != null) {
                        // 30 blocks is the reach limit: a player farther away is removed from the
                        // raid instead of having the action applied.
                        if (den.distanceTo(player) <= 30.0F) {
                            // Restores the size removed in the constructor, for example count 1
                            // back to 16; a stackCount of 0 leaves the stack as decoded.
                            if (usedStack != null && stackCount > 0)
                                usedStack.setCount(stackCount);
                            raid.processAction(action, slot, usedStack, player);
                        } else {
                            raid.removePlayer(player);
                        }
                    } else {
                        // The sender is in no raid of this den, so their client is sent a
                        // CloseRaidPacket.
                        NetworkHelper.sendPacket(new CloseRaidPacket(), player);
                    }
                }
            }
        });
    }
}
