package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.RequestExtraData;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.storage.PlayerExtraData;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Client-side cache with at most one entry per player id, searched linearly.
 */
public class PlayerExtraDataStore {
    private static List<PlayerExtraData> playerExtras = new ArrayList<PlayerExtraData>();

    /**
     * A matching id replaces the old entry, so no id appears twice.
     */
    public static void add(PlayerExtraData data){
        for(int i=0;i<playerExtras.size();i++){
            if(playerExtras.get(i).id.equals(data.id)){
                //They exist, update their data
                playerExtras.set(i,data);
                return;
            }
        }
        playerExtras.add(data);
    }

    public static PlayerExtraData get(EntityPlayer player){
        for(PlayerExtraData d : playerExtras){
            if(d.id.equals(player.func_110124_au())){
                return d;
            }
        }
        //Player not found, request it from the server and return a new entry in the meantime.
        PlayerExtraData d =  new PlayerExtraData(player);
        playerExtras.add(d);
        Pixelmon.network.sendToServer(new RequestExtraData(player));
        return d;
    }

    public static boolean canSeeTexture(EntityPlayer owner, EnumPokemon pokemon) {
        // A null owner gives false without a lookup or server request.
        if(owner==null)
            return false;
        return get(owner).canSeeTexture(pokemon);
    }
}
