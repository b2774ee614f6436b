package com.pixelmonmod.pixelmon.client.gui.widgets;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;

import net.minecraft.network.chat.Component;

/**
 * The title screen button that leads to the community chat, shown with the chat logo.
 */
public class DiscordButton extends ButtonWithIcon {

    public DiscordButton(int x, int y, int width, int height, Component message, OnPress onPress) {
        super(ResourceLocationHelper.of("pixelmon", "textures/gui/discord.png"), x, y, width, height, message, onPress);
    }
}
