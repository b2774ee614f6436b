// Stand-in for Minecraft's net.minecraft.network.chat.ComponentUtils.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

public final class ComponentUtils {
    private ComponentUtils() {
    }

    public static Component fromMessage(Message message) {
        return message instanceof Component c ? c : Component.literal(message.getString());
    }
}
