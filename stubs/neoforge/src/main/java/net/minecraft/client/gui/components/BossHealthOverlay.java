// Stand-in for Minecraft's BossHealthOverlay: the boss bars shown at the top of the screen.
package net.minecraft.client.gui.components;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;

public class BossHealthOverlay {
    final Map<UUID, LerpingBossEvent> events = new LinkedHashMap<>();

    public void show(UUID id, Component name) { events.put(id, new LerpingBossEvent(id, name)); }

    public void hide(UUID id) { events.remove(id); }

    public void reset() { events.clear(); }
}
