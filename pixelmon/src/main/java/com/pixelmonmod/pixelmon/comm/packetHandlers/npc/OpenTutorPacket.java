package com.pixelmonmod.pixelmon.comm.packetHandlers.npc;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Opens the move tutor (the species' tutor moves) or the move relearner (the level-up moves a Pokémon has passed) on
 * the client, with what each move costs (nothing when empty). The client keeps it for its choice, which comes back as
 * an {@link NPCTeachMovePacket}.
 */
@PacketInfo(PacketDirection.PLAY_TO_CLIENT)
public class OpenTutorPacket extends AbstractPixelmonPacket {

    private static OpenTutorPacket openTutor;

    private boolean relearner;
    private ItemStack cost;

    public OpenTutorPacket() {
        super(true);
    }

    public OpenTutorPacket(boolean relearner, ItemStack cost) {
        super(true);
        this.relearner = relearner;
        this.cost = cost;
    }

    /**
     * Opens the tutor for the player; the server keeps it open for them until it closes, so their choice is taken.
     */
    public static void open(ServerPlayer player, @Nullable NPC npc, boolean relearner, ItemStack cost) {
        NPCScreens.TUTORS.put(player.getUUID(), new NPCScreens.Tutor(npc == null ? -1 : npc.getId(), relearner, cost.copy()));
        NetworkHelper.sendPacket(player, new OpenTutorPacket(relearner, cost));
    }

    /**
     * On the client: whether the open tutor is a relearner, or null when none is open.
     */
    @Nullable
    public static Boolean isOpenTutorRelearner() {
        return openTutor == null ? null : openTutor.relearner;
    }

    /**
     * On the client: what each move of the open tutor costs (empty for nothing).
     */
    public static ItemStack getOpenTutorCost() {
        return openTutor == null ? ItemStack.EMPTY : openTutor.cost;
    }

    @Override
    public void encode(RegistryFriendlyByteBuf buffer) {
        buffer.writeBoolean(this.relearner);
        ItemStack.OPTIONAL_STREAM_CODEC.encode(buffer, this.cost);
    }

    @Override
    public void decode(RegistryFriendlyByteBuf buffer) {
        this.relearner = buffer.readBoolean();
        this.cost = ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer);
    }

    @Override
    protected void handlePacket(IPayloadContext context) {
        openTutor = this;
        // the battle screen's panel for it, over the party
        ClientProxy.battleManager.fullOurPokemon = ClientStorageManager.party().getTeam().stream().map(PixelmonClientData::new).toList();
        ClientProxy.battleManager.teamPokemon = null;
        ClientProxy.battleManager.setMode(this.relearner ? BattleMode.CHOOSE_RELEARN_MOVE : BattleMode.CHOOSE_TUTOR);
        Minecraft.getInstance().setScreen(new BattleScreen());
    }
}
