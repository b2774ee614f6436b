/*
 * Tidies per-player server state when players join and leave. Both handlers run the private logout
 * cleanup. That cleanup drops the player's entry from KeyPacket.playerPokeballs and removes them
 * from starter selection. It also declines any pending battle or evolution query and detaches them
 * from any trade machine still bound to them. On login the player is then sent the server config
 * list and has pokeball storage refreshed. They are also asked for their mod list and, when extra
 * data is stored, receive it.
 */
package com.pixelmonmod.pixelmon.listener;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.BattleQuery;
import com.pixelmonmod.pixelmon.blocks.TradingRegistry;
import com.pixelmonmod.pixelmon.blocks.tileEntities.TileEntityTradeMachine;
import com.pixelmonmod.pixelmon.comm.packetHandlers.KeyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RequestModList;
import com.pixelmonmod.pixelmon.comm.packetHandlers.SendExtraData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ServerConfigList;
import com.pixelmonmod.pixelmon.customStarters.SelectPokemonController;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.EvolutionQuery;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerExtraData;
import com.pixelmonmod.pixelmon.storage.PlayerExtras;
import com.pixelmonmod.pixelmon.storage.PlayerNotLoadedException;
import com.pixelmonmod.pixelmon.util.PixelmonMsg;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;

public class PixelmonPlayerTracker {

    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        EntityPlayerMP player = (EntityPlayerMP) event.player;
        // Running the cleanup first clears anything left from an earlier session before fresh
        // state is sent.
        logout(player);
        Pixelmon.network.sendTo(new ServerConfigList(), player);
        try {
            PixelmonStorage.pokeBallManager.refreshPlayerStorage(player);
        } catch (PlayerNotLoadedException e) {
            // A storage refresh failure is only printed; the remaining login steps still run.
            e.printStackTrace();
        }
        Pixelmon.network.sendTo(new RequestModList(), player);
        try {
            // If extras are not loaded the exception is swallowed, so neither the join message nor
            // the extra data is sent.
            PlayerExtraData extras = PlayerExtras.instance.getExtras(player);
            PixelmonMsg.handleJoin(player, extras.isDeveloper);
            if (extras.hasData()) Pixelmon.network.sendTo(new SendExtraData(extras), player);
        } catch (PlayerNotLoadedException e) {
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        EntityPlayer player = event.player;
        logout(player);
    }

    private void logout(EntityPlayer player) {
        // Only EntityPlayerMP instances are cleaned up; the casts inside rely on this check.
        if (player instanceof EntityPlayerMP) {
            try {
                if (KeyPacket.playerPokeballs.containsKey(player))
                    KeyPacket.playerPokeballs.remove(player);

                SelectPokemonController.removePlayer((EntityPlayerMP) player);
                BattleQuery bq = BattleQuery.getQuery((EntityPlayerMP) player);
                if (bq != null)
                    bq.declineQuery((EntityPlayerMP) player);


                TileEntityTradeMachine tm = TradingRegistry.getTileEntity(player);
                if (tm != null) {
                    tm.removePlayer(player);
                }

                EvolutionQuery eq = EvolutionQuery.get(player);
                if (eq != null) {
                    EvolutionQuery.declineQuery(eq.pokemonID);
                }
            } catch (Exception e) {
                // Any exception stops the remaining cleanup steps, so a throw from an earlier step
                // leaves later queries and the trade machine untouched.
                e.printStackTrace();
            }
        }
    }
}
