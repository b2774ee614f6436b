package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;

/**
 * A chisel for breaking covered fossils free; with its permission, a player also edits statues.
 */
public class ChiselItem extends PixelmonItem {
    public ChiselItem() {
        super(new Item.Properties().stacksTo(1).durability(64));
    }

    public static boolean checkPermission(ServerPlayer player) {
        return PlayerHelper.hasPermission(player, "pixelmon.chisel.use");
    }
}
