/*
 * Carries raid results to the client: the inherited Poké Ball bag data, whether catching is
 * allowed, the raid's data and the player's drop stacks. The server fills it from a RaidPlayer.
 * The client decodes it, closes the field_71462_r value if it is a BattleScreen, then builds a
 * RaidCatchScreen from the decoded fields.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.raids;

import com.google.common.collect.Lists;
import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.battles.raids.RaidData;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidCatchScreen;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ReturnBagItemsPacket;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;

@PacketInfo(NetworkDirection.PLAY_TO_CLIENT)
public class OpenRaidDropsPacket extends ReturnBagItemsPacket {

    private boolean canCatch;
    private RaidData raid;
    /**
     * Starts as an empty list so decode can append into it; the full constructor replaces it with
     * the player's own drops list.
     */
    private List<ItemStack> drops = Lists.newArrayList();

    public OpenRaidDropsPacket() { super(true); }

    public OpenRaidDropsPacket(boolean canCatch, RaidData raid, RaidData.RaidPlayer player, List<ItemData> itemData) {
        super(BagSection.POKEBALLS, itemData);
        this.canCatch = canCatch;
        this.raid = raid;
        this.drops = player.drops;
    }

    @Override
    public void decode(PacketBuffer buf) {
        // Must read in exactly the order encode writes: superclass data, canCatch, raid, then a
        // count followed by that many stacks.
        super.decode(buf);
        canCatch = buf.readBoolean();
        raid = new RaidData(buf);
        int count = buf.readInt();
        for (int i = 0; i < count; i++)
            drops.add(buf.func_150791_c());
    }

    @Override
    public void encode(PacketBuffer buf) {
        super.encode(buf);
        buf.writeBoolean(canCatch);
        raid.write(buf);
        // The count goes before the stacks so decode knows how many to read; an empty drop list
        // sends just a zero.
        buf.writeInt(drops.size());
        for (ItemStack stack : drops)
            buf.func_150788_a(stack);
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void handlePacket(NetworkEvent.Context context) {
        Minecraft mc = Minecraft.func_71410_x();
        // The catch screen is built in a second execute task, submitted only after any
        // BattleScreen has restored its settings and closed.
        mc.execute(() -> {

            if (mc.field_71462_r instanceof BattleScreen) {
                ((BattleScreen) mc.field_71462_r).restoreSettingsAndClose();
            }
            mc.execute(() -> mc.func_147108_a(new RaidCatchScreen(raid, false, drops.toArray(new ItemStack[0]), itemData, canCatch)));
        });
    }
}
