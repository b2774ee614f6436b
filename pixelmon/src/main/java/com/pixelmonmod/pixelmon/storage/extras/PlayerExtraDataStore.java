package com.pixelmonmod.pixelmon.storage.extras;

import com.pixelmonmod.pixelmon.api.pokemon.species.Species;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Player;

/**
 * Client-side cache with at most one entry per player id, searched linearly.
 */
public class PlayerExtraDataStore {
    private static List<PixelExtrasData> playerExtras = new ArrayList<PixelExtrasData>();

    /**
     * A matching id replaces the old entry, so no id appears twice.
     */
    public static void add(PixelExtrasData data){
        for(int i=0;i<playerExtras.size();i++){
            if(playerExtras.get(i).id.equals(data.id)){
                //They exist, update their data
                playerExtras.set(i,data);
                return;
            }
        }
        playerExtras.add(data);
    }

    public static PixelExtrasData get(Player player){
        for(PixelExtrasData d : playerExtras){
            if(d.id.equals(player.getUUID())){
                return d;
            }
        }
        //Player not found, return a new entry (not ready) until their extras are received; no packet of this version asks the server.
        PixelExtrasData d =  new PixelExtrasData(player);
        playerExtras.add(d);
        return d;
    }

    public static boolean canSeeTexture(Player owner, Species pokemon) {
        // A null owner gives false without a lookup or server request.
        if(owner==null)
            return false;
        return get(owner).canSeeTexture(pokemon);
    }
}
