package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.server.level.ServerPlayer;

/**
 * The operator tool for editing NPCs.
 */
public class NPCEditorItem extends PixelmonItem {
    public NPCEditorItem() {
        super(new Item.Properties().stacksTo(1).rarity(Rarity.EPIC));
    }

    /**
     * Whether the player holds the permission to edit NPCs ("pixelmon.npceditor.use").
     */
    public static boolean checkPermission(ServerPlayer player) {
        return PlayerHelper.hasPermission(player, "pixelmon.npceditor.use");
    }
}
