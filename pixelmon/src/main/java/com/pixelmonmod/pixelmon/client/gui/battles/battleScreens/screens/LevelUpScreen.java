/*
 * Shows a popup for the first level-up waiting in the battle mode's queue, with the level row and
 * six stat rows. The first click switches the rows from their old values with green gains to their
 * new values. The second click logs the level-up, removes it from the queue, and then either waits
 * for the next one, returns to the previous mode, or closes. The preStatsClickedShowPost flag
 * links render and click, and it is reset whenever a new level-up starts. In raid battles, render
 * also runs battle tasks on every frame.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.screens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.util.helpers.CursorHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.target.CameraTargetEntity;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;

import java.awt.Color;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;

public class LevelUpScreen extends BattleScreen {

    /**
     * This is half the popup's 170-pixel width, so width / 2 - 85 places the popup in the centre.
     */
    private static final int HALF_WIDTH = 85;
    private static final int X_PADDING = 10;
    private static final int Y_PADDING = 16;

    /**
     * While false, each row shows its old value and the gain; once true, each row shows only its
     * new value.
     */
    private boolean preStatsClickedShowPost = false;

    public LevelUpScreen(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent, BattleMode bm) {
        super(parent,bm);
    }

    @Override
    public void init() {
        super.init();
        preStatsClickedShowPost = false;

        if (bm.levelUpList.isEmpty()) {
            parent.bm.setCameraToPlayer();
        } else {
            // The camera points at the leveled Pokémon's entity, found by UUID, and falls back to
            // the player when that entity isn't loaded.
            Entity entity = (Entity) (Object) Minecraft.getInstance().level.getEntities().get(bm.levelUpList.get(0).pokemonUUID);
            if (entity != null) {
                ClientProxy.camera.setTarget(new CameraTargetEntity(entity));
            } else {
                bm.setCameraToPlayer();
            }
        }
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        CursorHelper.setCursor(CursorHelper.DEFAULT_CURSOR);
        // Raid battles keep processing their tasks while this popup covers the screen.
        if (bm.battleType == BattleType.RAID) {
            bm.processBattleTasks();
        }
        this.renderBattleMenuInBackground(graphics, width, height, mouseX, mouseY, partialTicks);

        ScreenHelper.drawImageQuad(Resources.levelUpPopup, graphics, width / 2f - HALF_WIDTH, height / 2f - 66, 170, 130, 0, 0, 0.40625f, 0.6328125f, 1, 1, 1, 1, 1);
        graphics.pose().pushPose();
        // Moving one unit forward on z draws the text in front of the popup quad; the popPose
        // below undoes the push for every branch.
        graphics.pose().translate(0, 0, 1);

        if (!bm.levelUpList.isEmpty()) {
            LevelUpPacket levelUp = bm.levelUpList.getFirst();

            this.renderFirstLevelStage(graphics, width, height, levelUp);

            UUID uuid = levelUp.pokemonUUID;
            if (bm != null) {
                PixelmonClientData pig = bm.getPokemon(uuid);
                if (pig != null) {
                    MutableComponent name = pig.getDisplayName();

                    // When battleControllerIndex is -1, the battle log is not drawn here, and
                    // renderBattleMenuInBackground skips the menu too.
                    if (bm.battleControllerIndex != -1) {
                        parent.battleLog.setActiveMessage(
                                Component.translatable("gui.levelupscreen.lvlup", name, levelUp.levelAfter));
                        parent.battleLog.drawElement(graphics, 40, height - 80, Math.min(this.width - 80, 260), 80, true);

                    }
                }
            }
        } else {
            // An empty queue means nothing is left to show, so the screen closes right away.
            bm.restoreSettingsAndClose();
        }
        graphics.pose().popPose();


    }

    public void renderBattleMenuInBackground(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        if (bm.battleControllerIndex != -1) {
            super.renderBackground(graphics, width, height, mouseX, mouseY, 0);
            super.drawButtons(graphics, mouseX, mouseY, partialTicks);
        }
    }

    public void renderFirstLevelStage(GuiGraphics graphics, int width, int height, LevelUpPacket levelUp) {
        // The rows start 75 pixels left of centre, and the level row is 54 pixels above centre.
        // With a height of 240, the rows fall at y 66, 84 (HP, 18 lower), then 100, 116, 132, 148
        // and 164 (Speed).
        int x = width / 2 - HALF_WIDTH + X_PADDING;
        int currentY = height / 2 - 54;

        renderStatWithIncreaseAndFinal(graphics, x, currentY, null, levelUp);

        currentY += Y_PADDING + 2;
        renderStatWithIncreaseAndFinal(graphics, x, currentY, BattleStatsType.HP, levelUp);

        currentY += Y_PADDING;
        renderStatWithIncreaseAndFinal(graphics, x, currentY, BattleStatsType.ATTACK, levelUp);

        currentY += Y_PADDING;
        renderStatWithIncreaseAndFinal(graphics, x, currentY, BattleStatsType.DEFENSE, levelUp);

        currentY += Y_PADDING;
        renderStatWithIncreaseAndFinal(graphics, x, currentY, BattleStatsType.SPECIAL_ATTACK, levelUp);

        currentY += Y_PADDING;
        renderStatWithIncreaseAndFinal(graphics, x, currentY, BattleStatsType.SPECIAL_DEFENSE, levelUp);

        currentY += Y_PADDING;
        renderStatWithIncreaseAndFinal(graphics, x, currentY, BattleStatsType.SPEED, levelUp);
    }

    private void renderStatWithIncreaseAndFinal(GuiGraphics graphics, int x, int y, BattleStatsType stat, LevelUpPacket packet) {
        Minecraft mc = Minecraft.getInstance();

        // A null stat stands for the level row
        int before = stat == null ? packet.levelBefore : packet.statsLevel1.get(stat);
        int after = stat == null ? packet.levelAfter : packet.statsLevel2.get(stat);
        // For example, a stat going from 20 to 23 gives a delta of 3, which is drawn as "+3".
        int delta = after - before;

        graphics.drawString(mc.font, stat == null ? Component.translatable("gui.pokemoneditor.level") : stat.getSemiAbbreviatedTranslatedName(), x, y, 0xffffff);

        int current;
        if (!preStatsClickedShowPost) {
            current = before;
        } else {
            current = after;
        }
        MutableComponent text = Component.literal("").append(String.valueOf(current));
        // The values sit 92 pixels right of the label, and the green gain starts 2 pixels after
        // the value's drawn width.
        x += 92;
        graphics.drawString(mc.font, text, x, y, 0xffffff);
        if (!preStatsClickedShowPost) {
            graphics.drawString(mc.font, "+" + delta, x + mc.font.width(text) + 2, y, Color.GREEN.getRGB());
        }
    }

    @Override
    public void tick() {
        parent.battleLog.tick();
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // A click on the log's scroll arrows is used up there and does not move the popup forward.
        if (parent.battleLog.processUpDown(mouseX, mouseY)) {
            return;
        }

        // A click inside the log while messages are waiting acknowledges one message instead of
        // moving the popup forward.
        if (parent.battleLog.withinBounds(mouseX, mouseY) && parent.bm.hasMoreMessages()) {
            parent.battleLog.acknowledge();
        } else if (!preStatsClickedShowPost) {
            preStatsClickedShowPost = true;
        } else {
            sendLevelUpMessageInBattleLog();

            showNextLevelUpOrNewAttacksToLearn();
        }
    }

    public void sendLevelUpMessageInBattleLog() {
        try {
            // removeFirst throws on an empty queue, and a Pokémon that isn't found makes
            // getDisplayName throw. Either way, the catch restores the previous mode rather than
            // logging a message.
            LevelUpPacket levelUp = bm.levelUpList.removeFirst();

            MutableComponent name = bm.getPokemon(levelUp.pokemonUUID).getDisplayName();

            parent.battleLog.forceAddMessage(
                    Component.translatable("gui.levelupscreen.lvlup", name, levelUp.levelAfter));
        } catch (Exception e) {
            bm.setMode(bm.getOldMode());
            bm.checkClearedMessages();
        }
    }

    public void showNextLevelUpOrNewAttacksToLearn() {
        // The next level-up, now or later in the battle, starts again on its old values.
        preStatsClickedShowPost = false;
        // While level-ups remain, nothing else happens, and the next render shows the new head of
        // the queue.
        if (!bm.hasLevelUps()) {
            // The screen closes only when battleControllerIndex is -1 and no new attacks are
            // waiting. Otherwise the previous mode comes back, so any move-learning can follow.
            if (bm.battleControllerIndex == -1 && !bm.hasNewAttacks()) {
                parent.restoreSettingsAndClose();
            } else {
                bm.setMode(bm.getOldMode());
                bm.checkClearedMessages();
            }
        }
    }

    @Override
    public boolean isScreen() {
        // This counts as a screen only while level-ups are waiting.
        return super.isScreen() && bm.hasLevelUps();
    }

}
