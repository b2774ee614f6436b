package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon.ChooseMoveToTeach;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenReplaceMoveScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ReplaceMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCTeachMovePacket;

import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Screen for choosing which known move to drop so a Pokémon can learn a new one. It always works
 * on the first entry of bm.newAttackList.
 */
public class ReplaceAttack extends BattleScreen {

    public ReplaceAttack(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent) {
        super(parent, BattleMode.REPLACE_ATTACK);
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        graphics.fill(width / 2 - 128, height / 2 - 102, width / 2 + 128, height / 2 + 103, 0xE0202040);
        // With no pending move, only the background is drawn, because everything below reads entry
        // 0.
        if (bm.newAttackList.isEmpty())
            return;
        UUID uuid = bm.newAttackList.get(0);
        Pokemon pokemonToLearnAttack = ClientStorageManager.party().find(uuid);
        if (pokemonToLearnAttack == null)
            return;
        Moveset moveset = pokemonToLearnAttack.getMoveset();
        for (int i = 0; i < moveset.size(); ++i) {
            Attack move = moveset.get(i);
            // Rows are 22 pixels apart, the band for row i running from height/2 - 94 + 22i to the
            // next row's start. click() uses the same band, so change both together.
            drawButton(graphics, width / 2 - 30, height / 2 - 94 + 22 * i, 150, 22, move.getMove().getTranslatedName(), false, mouseX, mouseY);
            ScreenHelper.drawString(graphics, move.pp + "/" + move.getMaxPP(), width / 2 + 90, height / 2 - 83 + 22 * i, 16777215);
            if (mouseX > width / 2 - 30 && mouseX < width / 2 + 120 && mouseY > height / 2 - 94 + 22 * i
                    && mouseY < height / 2 - 94 + 22 * (i + 1))
                this.drawMoveInfo(graphics, move, width, height);
        }

        // The new move sits 88 pixels below the first slot's row, at height/2 + 3; this box must
        // match the forget-option box in click().
        drawButton(graphics, width / 2 - 30, height / 2 + 3, 150, 22, OpenReplaceMoveScreenPacket.OFFERS_SHOWN.getOrDefault(uuid, Component.empty()), false, mouseX, mouseY);

        ScreenHelper.drawCenteredString(graphics, pokemonToLearnAttack.getDisplayName(), width / 2 - 82, height / 2 + 8, 16777215);
        ScreenHelper.drawString(graphics, Component.translatable("gui.replaceattack.effect"), width / 2 - 96, height / 2 + 38, 16777215);
        ScreenHelper.drawString(graphics, Component.translatable("gui.replaceattack.description"), width / 2 - 20, height / 2 + 38, 16777215);
        ScreenHelper.drawString(graphics, Component.translatable("gui.screenpokechecker.lvl").append(" " + pokemonToLearnAttack.getPokemonLevel()),
                width / 2 - 80, height / 2 - 94, 16777215);
        ScreenHelper.drawString(graphics, "No. " + pokemonToLearnAttack.getSpecies().getDex(), width / 2 - 122, height / 2 - 94, 16777215);
    }

    /**
     * Draws power and accuracy for one attack; a power or an accuracy of 0 or less is shown as "--".
     */
    private void drawMoveInfo(GuiGraphics graphics, Attack attack, int width, int height) {
        ScreenHelper.drawString(graphics, Component.translatable("gui.replaceattack.power"), width / 2 - 120, height / 2 + 60, 16777215);
        ScreenHelper.drawString(graphics, Component.translatable("gui.replaceattack.accuracy"), width / 2 - 120, height / 2 + 78, 16777215);
        int power = attack.getMove().getBasePower();
        int accuracy = attack.getMove().getAccuracy();
        ScreenHelper.drawString(graphics, power > 0 ? "" + power : "--", width / 2 - 60, height / 2 + 60, 16777215);
        ScreenHelper.drawString(graphics, accuracy > 0 ? "" + accuracy : "--", width / 2 - 60, height / 2 + 78, 16777215);
    }

    /**
     * A known move's row answers that the Pokémon forgets it, the new move's row that it does not
     * learn the new one (-1). The answer goes to the server; with none left after a battle the
     * screen closes.
     */
    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        if (bm.newAttackList.isEmpty())
            return;
        UUID uuid = bm.newAttackList.get(0);
        Pokemon pokemonToLearnAttack = ClientStorageManager.party().find(uuid);
        int chosen = -2;
        for (int i = 0; pokemonToLearnAttack != null && i < pokemonToLearnAttack.getMoveset().size(); ++i) {
            // Slot i
            if (mouseX > width / 2 - 30 && mouseX < width / 2 + 120 && mouseY > height / 2 - 94 + 22 * i
                    && mouseY < height / 2 - 94 + 22 * (i + 1))
                chosen = i;
        }

        // Current Attack (forget option)
        if (mouseX > width / 2 - 30 && mouseX < width / 2 + 120 && mouseY > height / 2 + 3 && mouseY < height / 2 + 25)
            chosen = -1;
        if (chosen == -2)
            return;
        if (ChooseMoveToTeach.teaching != null) {
            // a move of the tutor or relearner: taught in the chosen slot (the new move's row declines), then back to its list
            if (chosen >= 0)
                NetworkHelper.sendToServer(new NPCTeachMovePacket(uuid, ChooseMoveToTeach.teaching, chosen));
            ChooseMoveToTeach.teaching = null;
            bm.newAttackList.remove(0);
            bm.setMode(bm.getOldMode());
            return;
        }
        NetworkHelper.sendToServer(new ReplaceMovePacket(uuid, chosen));
        bm.newAttackList.remove(0);
        if (!bm.hasNewAttacks() && bm.battleEnded)
            parent.restoreSettingsAndClose();
    }

    @Override
    public boolean isScreen() {
        // Also active while Waiting if new moves are still pending.
        return super.isScreen() || (bm.getMode() == BattleMode.WAITING && bm.hasNewAttacks());
    }

}
