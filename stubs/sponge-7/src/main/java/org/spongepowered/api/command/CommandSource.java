// Stand-in for Sponge API 7's CommandSource: who runs a command (a player or the console).
package org.spongepowered.api.command;

import org.spongepowered.api.text.Text;

public interface CommandSource {
    String getName();

    void sendMessage(Text message);

    boolean hasPermission(String permission);
}
