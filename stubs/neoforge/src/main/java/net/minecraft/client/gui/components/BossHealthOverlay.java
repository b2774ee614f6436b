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

    /** Each bar's name, centred at the top, one bar under the other. */
    public void render(net.minecraft.client.gui.GuiGraphics graphics, net.minecraft.client.gui.Font font) {
        int y = 3;
        for (LerpingBossEvent event : events.values()) {
            graphics.drawCenteredString(font, event.getName(), graphics.guiWidth() / 2, y, 0xFFFFFFFF);
            y += 19;
        }
    }
}
