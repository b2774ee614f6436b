/*
 * Empty-bodied client-to-server notice that the player's battle screen closed, so encode and
 * decode move no data. On the server it deregisters the player's battle only if that battle has
 * already ended. It then runs every one-shot callback stored in the party's transient data and
 * clears them, passing the battle if one was found or an empty Optional otherwise.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.battles;

import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.comm.data.AbstractPixelmonPacket;
import com.pixelmonmod.pixelmon.comm.data.PacketDirection;
import com.pixelmonmod.pixelmon.comm.data.PacketInfo;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 	sent to server when the client closes their battle gui
 */
@PacketInfo(PacketDirection.PLAY_TO_SERVER)
public class BattleGuiClosedPacket extends AbstractPixelmonPacket {

	public BattleGuiClosedPacket() {
		super(true);
	}

	@Override
	public void decode(RegistryFriendlyByteBuf buffer) {}

	@Override
	public void encode(RegistryFriendlyByteBuf buffer) {}

	@Override
	protected void handlePacket(IPayloadContext context) {
		ServerPlayer player = (ServerPlayer) context.player();
        BattleController b = BattleRegistry.getBattle(player);
		// A battle still in progress stays registered, so closing the screen mid-battle does not
		// remove it.
		if(b != null && b.battleEnded()) {
			BattleRegistry.deRegisterBattle(b);
		}

		// fire the consumers subscribed to the battle of this party
		PlayerPartyStorage pps = StorageProxy.getPartyNow(player);
		for(Consumer<Optional<BattleController>> consumer : pps.transientData.onceBattleDone) {
			consumer.accept(Optional.ofNullable(b));
		}
		// Clearing after the loop makes each stored callback fire once, on the first close after
		// it was added.
		pps.transientData.onceBattleDone.clear();
	}
}
