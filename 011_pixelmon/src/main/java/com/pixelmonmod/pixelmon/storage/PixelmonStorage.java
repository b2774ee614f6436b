/*
 * Holds the two shared storage managers, pokeBallManager for the party and computerManager for
 * computer boxes. saveAll saves both for everyone, while save writes one player's party, then
 * computer storage.
 */
package com.pixelmonmod.pixelmon.storage;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;

public class PixelmonStorage {

    public static PokeballManager pokeBallManager = new PokeballManager();
    public static ComputerManager computerManager = new ComputerManager();

    public static void saveAll(World world) {
        pokeBallManager.saveAll(world);
        computerManager.saveAll();
    }

    /**
     * Throws if that player's storage cannot be fetched, before anything is saved.
     */
    public static void save(EntityPlayerMP player) throws PlayerNotLoadedException {
        PlayerStorage storage = pokeBallManager.getPlayerStorage(player);
        pokeBallManager.savePlayer(player.func_184102_h(), storage);

        PlayerComputerStorage compStorage = computerManager.getPlayerStorage(player);
        computerManager.savePlayer(compStorage);
    }
}
