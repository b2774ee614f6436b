package com.pixelmonmod.pixelmon.api.util.toast;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * What a toast pop-up shows: its text, its colour and the item drawn as its icon.
 */
public record ToastData(Component title, Color color, ItemStack icon) {
}
