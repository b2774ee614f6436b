// Stand-in for Minecraft's ChatComponent: the chat box of the HUD; it keeps the messages added to it.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.network.chat.Component;

public class ChatComponent {
    private final List<Component> messages = new ArrayList<>();

    public void addMessage(Component message) {
        messages.add(message);
    }

    public List<Component> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public void clearMessages(boolean clearSentMsgHistory) {
        messages.clear();
    }
}
