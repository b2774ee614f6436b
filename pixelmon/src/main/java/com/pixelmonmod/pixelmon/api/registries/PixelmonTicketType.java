package com.pixelmonmod.pixelmon.api.registries;

import java.util.Comparator;

import net.minecraft.server.level.TicketType;
import net.minecraft.world.level.ChunkPos;

/**
 * The chunk ticket Pixelmon holds to keep chunks loaded. init() creates it; it must run before any
 * server starts.
 */
public class PixelmonTicketType {
    public static TicketType<ChunkPos> PIXELMON;

    public static void init() {
        if (PIXELMON == null) {
            PIXELMON = TicketType.create("pixelmon", Comparator.comparingLong(ChunkPos::toLong));
        }
    }
}
