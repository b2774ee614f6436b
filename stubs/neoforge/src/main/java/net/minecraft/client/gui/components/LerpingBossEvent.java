// Stand-in for Minecraft's LerpingBossEvent: one boss bar as the client shows it.
package net.minecraft.client.gui.components;

import java.util.UUID;

import net.minecraft.network.chat.Component;

public class LerpingBossEvent {
    private final UUID id;
    private final Component name;

    public LerpingBossEvent(UUID id, Component name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() { return id; }

    public Component getName() { return name; }
}
