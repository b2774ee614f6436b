/*
 * Keeps one lobby screen for the client and reuses it: open() swaps in fresh raid data and either
 * shows the screen or rebuilds its buttons in place. The three buttons are rebuilt from the raid
 * state each time, so their labels and active flags follow the solo, owner and starting flags.
 * Each action becomes a raid intent packet for the raid's den. The closing flag lets a quit go out
 * at most once per raid data set, whether from the Quit button or from removed().
 */
package com.pixelmonmod.pixelmon.client.gui.raids;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.MultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.QuitRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartMultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartSoloRaidIntent;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidIntentPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * The lobby of a Dynamax raid, the counterpart of the Tera raid lobby: challenge alone or as a
 * group, start the group raid (owner), or quit. Leaving the lobby other than by Quit still quits
 * the raid, unless it is already starting.
 */
public class RaidStartScreen extends Screen {

    private static final Component TITLE = Component.translatable("raid.title");
    private static final Component CHALLENGE_GROUP = Component.translatable("raid.button.challenge_group");
    private static final Component CHALLENGE_ALONE = Component.translatable("raid.button.challenge_alone");
    private static final Component START_RAID = Component.translatable("raid.button.start");
    private static final Component QUIT = Component.translatable("raid.button.quit");
    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;

    /** The single shared instance; open() reuses it. */
    private static RaidStartScreen screen;

    /**
     * Replaced by open() while the screen instance stays; while null, init adds no buttons.
     */
    private RaidData raid;
    /**
     * True once a quit intent has been sent for the current raid; setRaid clears it.
     */
    private boolean closing = false;

    private RaidStartScreen(RaidData raid) {
        super(TITLE);
        // Set here so that close() can reach the client and its player even before the screen has
        // been shown.
        this.minecraft = Minecraft.getInstance();
        this.setRaid(raid);
    }

    /** Shows the lobby of the raid, or refreshes it when it is already showing. */
    public static void open(RaidData raid) {
        if (screen == null) {
            screen = new RaidStartScreen(raid);
        } else {
            screen.setRaid(raid);
        }
        Minecraft minecraft = Minecraft.getInstance();
        // Showing the screen runs init; when it is already the current screen, only the buttons
        // are rebuilt so the new data appears without reopening.
        if (minecraft.screen != screen) {
            minecraft.setScreen(screen);
        } else {
            screen.rebuildWidgets();
        }
    }

    /** Closes the lobby if it was ever opened. */
    public static void close() {
        // Acts only while this lobby is the current screen, so a screen opened since then is not
        // closed by it.
        if (screen != null && screen.minecraft != null && screen.minecraft.player != null
                && screen.minecraft.screen == screen) {
            screen.minecraft.player.closeContainer();
        }
    }

    private void setRaid(RaidData raid) {
        this.raid = raid;
        // A reused screen gets fresh raid data, so a quit must be possible again.
        this.closing = false;
    }

    public RaidData getRaid() {
        return raid;
    }

    @Override
    protected void rebuildWidgets() {
        // Clears the old buttons first so a refresh does not stack a second set on top.
        clearWidgets();
        init();
    }

    @Override
    protected void init() {
        if (raid == null) {
            return;
        }
        int x = (width - BUTTON_WIDTH) / 2;
        int y = height / 2 - 40;
        boolean owner = raid.isOwner(minecraft.player);
        // Solo lobby: offers a group challenge and sends a multiplayer intent. Group owner: offers
        // Start. Other members: see the player count on a button they can't press, since the
        // active flag below needs solo or owner.
        Button group = Button.builder(raid.isSolo() ? CHALLENGE_GROUP : owner ? START_RAID
                        : Component.translatable("raid.button.players", raid.getPlayers().size()),
                button -> raidIntent(raid.isSolo() ? MultiplayerRaidIntent.INSTANCE : StartMultiplayerRaidIntent.INSTANCE))
                .bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).build();
        group.active = !raid.isStarting() && (raid.isSolo() || owner);
        addRenderableWidget(group);
        Button alone = Button.builder(CHALLENGE_ALONE, button -> raidIntent(StartSoloRaidIntent.INSTANCE))
                .bounds(x, y + 24, BUTTON_WIDTH, BUTTON_HEIGHT).build();
        // Going alone is only possible from a solo lobby that is not yet starting.
        alone.active = !raid.isStarting() && raid.isSolo();
        addRenderableWidget(alone);
        Button quit = Button.builder(QUIT, button -> {
            // Marked first so that removed() does not send a second quit when the screen later
            // goes away.
            closing = true;
            raidIntent(QuitRaidIntent.INSTANCE);
        }).bounds(x, y + 48, BUTTON_WIDTH, BUTTON_HEIGHT).build();
        quit.active = !raid.isStarting();
        addRenderableWidget(quit);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        renderTransparentBackground(graphics);
        graphics.drawCenteredString(font, TITLE, width / 2, height / 2 - 60, 0xFFFFFF);
        super.render(graphics, mouseX, mouseY, partialTicks);
    }

    private void raidIntent(RaidIntent intent) {
        NetworkHelper.sendToServer(new RaidIntentPacket(raid.getDen(), intent));
    }

    @Override
    public void removed() {
        super.removed();
        // Leaving by escape or through another screen counts as quitting, except while the raid is
        // starting.
        if (!closing && raid != null && !raid.isStarting()) {
            closing = true;
            raidIntent(QuitRaidIntent.INSTANCE);
        }
    }

    @Override
    public boolean shouldCloseOnEsc() {
        // Escape is blocked during the start, so the lobby can't be left that way then.
        return raid == null || !raid.isStarting();
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
