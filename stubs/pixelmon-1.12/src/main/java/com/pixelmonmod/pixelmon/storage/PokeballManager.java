// Stand-in for the main mod 1.12's PokeballManager: each player's party storage, read from the world's save
// (pokemon/<uuid>.pk) the first time it is asked for, and written back when the server stops.
package com.pixelmonmod.pixelmon.storage;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.DimensionManager;

public class PokeballManager {
    private final Map<UUID, PlayerStorage> storages = new LinkedHashMap<>();

    public Optional<PlayerStorage> getPlayerStorage(EntityPlayerMP player) {
        return Optional.of(storages.computeIfAbsent(player.func_110124_au(),
                id -> new PlayerStorage(new File(DimensionManager.getCurrentSaveRootDirectory(), "pokemon/" + id + ".pk"))));
    }

    public void saveAll() {
        for (PlayerStorage storage : storages.values())
            storage.save();
    }
}
