/*
 * Lists the raid rewards on the left and, on the right, a column of throw buttons followed by a
 * quit button, both starting at the same height below the title. Pressing a ball marks the raid
 * pokemon as the catch target, sends a catch intent carrying that ball's stack and closes the
 * screen. Every other way the screen goes away sends a quit intent instead. The done flag, shared
 * by the ball handlers and removed(), keeps this screen to a single intent.
 */
package com.pixelmonmod.pixelmon.client.gui.raids;

import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.CatchRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.QuitRaidIntent;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidIntentPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.UpdateRaidCatchPacket;
import com.pixelmonmod.pixelmon.items.ItemData;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Shown after a won raid: the items the player won and, when the player may catch the boss, one
 * button per kind of Poké Ball in the bag to throw at it. Leaving without throwing quits the raid.
 */
public class RaidCatchScreen extends Screen {

    private static final int BUTTON_WIDTH = 150;
    private static final int BUTTON_HEIGHT = 20;

    private final RaidData raid;
    private final boolean tera;
    private final ItemStack[] drops;
    private final List<ItemData> balls;
    private final boolean canCatch;
    /**
     * Set once an intent has been sent for this screen; removed() checks it so a throw is not
     * followed by a quit.
     */
    private boolean done = false;

    /**
     * @param tera whether the raid was a Tera raid (the titles say so)
     */
    public RaidCatchScreen(RaidData raid, boolean tera, ItemStack[] drops, List<ItemData> balls, boolean canCatch) {
        super(Component.translatable(tera ? "raid.tera.catch.title" : "raid.catch.title"));
        this.raid = raid;
        this.tera = tera;
        this.drops = drops;
        this.balls = balls;
        this.canCatch = canCatch;
    }

    @Override
    protected void init() {
        int x = width / 2 + 10;
        int y = height / 2 - 60;
        // When catching is not allowed, only the quit button is added, at the top of the column.
        if (canCatch) {
            for (ItemData ball : balls) {
                ItemStack stack = ball.itemStack();
                addRenderableWidget(Button.builder(Component.literal(stack.getCount() + "x ").append(stack.getHoverName()), button -> {
                    // Must be set before onClose(), which leads to removed(); otherwise a quit
                    // intent would follow the catch.
                    done = true;
                    UpdateRaidCatchPacket.thrownAt = raid.getPokemon();
                    NetworkHelper.sendToServer(new RaidIntentPacket(raid.getDen(), new CatchRaidIntent(stack)));
                    onClose();
                }).bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).build());
                // Each button takes its height plus a 4-pixel gap, so the quit button lands just
                // under the last ball.
                y += BUTTON_HEIGHT + 4;
            }
        }
        addRenderableWidget(Button.builder(Component.translatable("raid.button.quit"), button -> onClose())
                .bounds(x, y, BUTTON_WIDTH, BUTTON_HEIGHT).build());
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        renderTransparentBackground(graphics);
        graphics.drawCenteredString(font, title, width / 2, height / 2 - 80, 0xFFFFFF);
        int y = height / 2 - 60;
        // Rows are 18 pixels apart; the count and name sit 20 pixels right of the item icon and 4
        // pixels lower.
        for (ItemStack drop : drops) {
            graphics.renderItem(drop, width / 2 - 160, y);
            graphics.drawString(font, Component.literal(drop.getCount() + "x ").append(drop.getHoverName()), width / 2 - 140, y + 4, 0xFFFFFF);
            y += 18;
        }
        super.render(graphics, mouseX, mouseY, partialTicks);
    }

    @Override
    public void removed() {
        super.removed();
        // Reached on escape, on the quit button, or when any other screen replaces this one.
        if (!done) {
            done = true;
            NetworkHelper.sendToServer(new RaidIntentPacket(raid.getDen(), QuitRaidIntent.INSTANCE));
        }
    }

    public boolean isTera() {
        return tera;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
