package com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * The battle screen's panels of the Pokémon on the field (name, level, health), drawn over the
 * battle; the player's side at the bottom right, the opponents' at the top left. A subclass lays
 * them out for one or two Pokémon a side and tells which panel is under the mouse.
 */
public abstract class OverlayBase {

    protected final BattleScreen parent;
    protected final ClientBattleManager bm;
    protected final Minecraft minecraft = Minecraft.getInstance();

    protected OverlayBase(BattleScreen parent) {
        this.parent = parent;
        this.bm = parent.bm;
    }

    public abstract void draw(GuiGraphics graphics, int width, int height, int guiWidth, int guiHeight);

    /** The index in the team of the player's Pokémon whose panel is under the mouse, or -1. */
    public abstract int mouseOverUserPokemon(int width, int height, int guiWidth, int guiHeight, int mouseX, int mouseY);

    /** The index of the opponent whose panel is under the mouse, or -1. */
    public abstract int mouseOverEnemyPokemon(int guiWidth, int guiHeight, int mouseX, int mouseY);

    /** The bar of the experience the Pokémon (one of the player's party) has towards its next level. */
    protected void drawExpBar(GuiGraphics graphics, int x, int y, int width, int height, PixelmonClientData data) {
        Pokemon pokemon = ClientStorageManager.party().find(data.pokemonUUID);
        float share = pokemon == null || pokemon.getExperienceToLevelUp() <= 0 ? 0 : Math.min(1, (float) pokemon.getExperience() / pokemon.getExperienceToLevelUp());
        graphics.fill(x, y, x + width, y + height, 0xFF303030);
        graphics.fill(x, y, x + Math.round(share * width), y + height, 0xFF40A0F0);
    }

    /** Whether the player's Pokédex has the opponent's species as caught. */
    protected boolean hasCaught(PixelmonClientData data) {
        PixelmonEntity entity = bm.getEntity(data.pokemonUUID);
        return entity != null && entity.getPokemon() != null && ClientStorageManager.pokedex().hasCaught(entity.getPokemon());
    }

    /** The panel of one of the player's side's Pokémon, in its row from the bottom of the field. */
    protected void drawOwnedPokemon(GuiGraphics graphics, PixelmonClientData data, int position, int width, int height, int guiWidth, int guiHeight) {
        int x = width - 120;
        int y = height - (guiHeight + 37) + (position - 1) * 47;
        ScreenHelper.drawImageQuad(Resources.pokemonInfoP1, graphics, x, y, 120, 36, 0, 0, 0.9375f, 0.5625f, 0);
        ScreenHelper.drawString(graphics, data.getDisplayName(), x + 7, y + 5, 0xFFFFFF);
        String level = Component.translatable("gui.overlay1v1.lv").getString() + data.level;
        ScreenHelper.drawString(graphics, level, x + 110 - ScreenHelper.getStringWidth(level, false), y + 5, 0xFFFFFF);
        BattleScreen.drawHealthBar(graphics, x + 19, y + 17, 97, 6, (float) data.health.get(), data.maxHealth);
        String health = (int) Math.ceil(data.health.get()) + "/" + data.maxHealth;
        ScreenHelper.drawString(graphics, health, x + 110 - ScreenHelper.getStringWidth(health, false), y + 26, 0xFFFFFF);
    }

    /** The panel of an opponent, in its row from the top of the screen. */
    protected void drawOpponentPokemon(GuiGraphics graphics, PixelmonClientData data, int position, int width, int height, int guiWidth, int guiHeight) {
        int x = data.xPos;
        int y = position * 37;
        ScreenHelper.drawImageQuad(Resources.pokemonInfoP2, graphics, x, y, 119, 34, 0, 0, 0.9296875f, 0.53125f, 0);
        ScreenHelper.drawString(graphics, data.getDisplayName(), x + 8, y + 8, 0xFFFFFF);
        String level = Component.translatable("gui.overlay1v1.lv").getString() + data.level;
        ScreenHelper.drawString(graphics, level, x + 111 - ScreenHelper.getStringWidth(level, false), y + 8, 0xFFFFFF);
        BattleScreen.drawHealthBar(graphics, x + 18, y + 19, 56, 6, (float) data.health.get(), data.maxHealth);
    }
}
