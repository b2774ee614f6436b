package com.pixelmonmod.pixelmon.client;

import com.pixelmonmod.pixelmon.Pixelmon;

import net.minecraft.client.Minecraft;

/**
 * The activity the client reports for Discord's rich presence: a state line ("%v" stands for the
 * mod's version) and whether the current server has already been announced.
 */
public class RichPresence {
    private String state = "";
    private boolean acknowledgedServer;

    public void setState(String state) {
        this.state = state.replace("%v", Pixelmon.VERSION);
    }

    public String getState() {
        return state;
    }

    public boolean isAcknowledgedServer() {
        return acknowledgedServer;
    }

    public void setAcknowledgedServer(boolean acknowledgedServer) {
        this.acknowledgedServer = acknowledgedServer;
    }

    /**
     * Announces the world just joined: a server by its name, else single player.
     */
    public void onJoin() {
        Minecraft mc = Minecraft.getInstance();
        setState(mc.getCurrentServer() == null ? "Singleplayer (%v)" : "Multiplayer (%v)");
        acknowledgedServer = mc.getCurrentServer() != null;
    }
}
