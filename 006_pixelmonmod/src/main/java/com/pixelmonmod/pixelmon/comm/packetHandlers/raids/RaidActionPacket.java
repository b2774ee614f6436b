package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.DenEntity;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

@PacketInfo(NetworkDirection.PLAY_TO_SERVER)
public class RaidActionPacket extends AbstractPixelmonPacket {

    private int den, action, slot;
    private ItemStack usedStack = null;
    private int stackCount;

    public RaidActionPacket() { super(PacketDirection.PLAY_SERVER, true); }
    public RaidActionPacket(int den, int action) { this(den, action, 0); }
    public RaidActionPacket(int den, int action, int slot) {
        this();
        this.den = den;
        this.action = action;
        this.slot = slot;
    }
    public RaidActionPacket(int den, int action, int slot, ItemStack usedStack) {
        this();
        this.den = den;
        this.action = action;
        this.slot = slot;
        this.usedStack = usedStack;
        if (this.usedStack != null) {
            this.stackCount = usedStack.func_190916_E();
            this.usedStack.func_190920_e(1);
        }
    }

    @Override
    public void decode(PacketBuffer buf) {
        den = buf.readInt();
        action = buf.readInt();
        slot = buf.readInt();
        if (buf.readBoolean()) {
            usedStack = buf.func_150791_c();
            stackCount = buf.readInt();
        }
    }

    @Override
    public void encode(PacketBuffer buf) {
        buf.writeInt(den);
        buf.writeInt(action);
        buf.writeInt(slot);
        buf.writeBoolean(usedStack != null);
        if (usedStack != null) {
            buf.func_150788_a(usedStack);
            buf.writeInt(stackCount);
        }
    }

    @Override
    public void handlePacket(NetworkEvent.Context context) {
        ServerLifecycleHooks.getCurrentServer().execute(() -> {
            ServerPlayerEntity player = context.getSender();
            if (player != null) {
                ServerWorld world = player.func_71121_q();
                Entity entity = world.func_73045_a(den);
                if (entity instanceof DenEntity) {
                    DenEntity den = (DenEntity)entity;
                    RaidData raid = den.getServerData();
                    if (raid == null || raid.getPlayer(player) == null) {
                        raid = den.getInUseRaidData();
                        if (raid != null && raid.getPlayer(player) == null) {
                            raid = null;
                        }
                    }
                    if (raid != null) {
                        if (den.func_70032_d(player) <= 30.0F) {
                            if (usedStack != null && stackCount > 0)
                                usedStack.func_190920_e(stackCount);
                            raid.processAction(action, slot, usedStack, player);
                        } else {
                            raid.removePlayer(player);
                        }
                    } else {
                        NetworkHelper.sendPacket(new CloseRaidPacket(), player);
                    }
                }
            }
        });
    }
}
