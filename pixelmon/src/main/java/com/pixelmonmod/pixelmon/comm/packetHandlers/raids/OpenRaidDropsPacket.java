/*
 * Extends the bag-items packet with a catch flag, the raid's data and the player's raid drops. On
 * the wire, the parent's data comes first, then the boolean, the RaidData, an int count and each
 * ItemStack as JSON. On the client, an open battle screen is closed first and then the raid catch
 * screen is opened with the drops, the Poké Ball bag items and the catch flag.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidCatchScreen;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ReturnBagItemsPacket;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.network.handling.IPayloadContext;

@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenRaidDropsPacket extends ReturnBagItemsPacket {
    private boolean canCatch;
    private RaidData raid;
    /**
     * Starts as an empty list so decode can append to it. The second constructor replaces it with
     * the player's own drops list by reference.
     */
    private List<ItemStack> drops = Lists.newArrayList();

    public OpenRaidDropsPacket() {
        super(true);
    }

    public OpenRaidDropsPacket(boolean canCatch, RaidData raid, RaidData.RaidPlayer player, List<ItemData> itemData) {
        // The bag items passed to the parent are tagged with the POKEBALLS section.
        super(BagSection.POKEBALLS, itemData);
        this.canCatch = canCatch;
        this.raid = raid;
        this.drops = player.drops;
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buf) {
        super.decode(buf);
        this.canCatch = buf.readBoolean();
        this.raid = new RaidData(buf);
        // The count prefix written by encode tells decode how many JSON-encoded stacks follow, so
        // the two methods must stay in the same order.
        int count = buf.readInt();
        for (int i = 0; i < count; i++) {
            this.drops.add(buf.readJsonWithCodec(ItemStack.CODEC));
        }
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buf) {
        super.encode(buf);
        buf.writeBoolean(this.canCatch);
        this.raid.write(buf);
        buf.writeInt(this.drops.size());
        for (ItemStack stack : this.drops) {
            buf.writeJsonWithCodec(ItemStack.CODEC, stack);
        }
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void handlePacket(IPayloadContext context) {
        final Minecraft mc = Minecraft.getInstance();
        mc.execute(() -> {
            // The battle screen restores its settings before it is closed, and only then is the
            // catch screen queued.
            if (mc.screen instanceof BattleScreen) {
                ((BattleScreen) mc.screen).restoreSettingsAndClose();
            }
            // itemData comes from the parent packet, and the drops are copied into an array for
            // the screen.
            mc.execute(() -> mc.setScreen(new RaidCatchScreen(this.raid, false, this.drops.toArray(new ItemStack[0]), this.itemData, this.canCatch)));
        });
    }
}
