package com.pixelmonmod.pixelmon.api.daycare;

import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * One thing the player has to hand over before a day care condition is complete.
 */
public interface DayCareRequirement {

    /**
     * Whether the player can meet this requirement right now.
     */
    boolean hasMetRequirement(ServerPlayer player, DayCareBox box);

    /**
     * Takes what the requirement asks for from the player.
     *
     * @return false if the player could not pay it.
     */
    boolean consume(ServerPlayer player, DayCareBox box);

    /**
     * What the player is told is still missing.
     */
    Component getError();

    /**
     * The items shown for this requirement.
     */
    List<ItemStack> getIcon();
}
