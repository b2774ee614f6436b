package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Base for the battle menu panels; GuiBattle draws and clicks whichever panel matches the battle
 * manager's current mode.
 */
public abstract class BattleScreen extends BattleBaseScreen {
    protected static final int BUTTON_WIDTH = 48;
    protected static final int BUTTON_HEIGHT = 16;

    public BattleScreen(com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen parent, BattleMode mode){
        // Fills the inherited client, renderer and font fields here so drawing works before any
        // other setup runs.
        super(parent, mode);
    }

    /**
     * True only while the manager's mode equals the mode given at construction.
     */
    public boolean isScreen(){
        return (bm.getMode() == mode);
    }

    protected int guiTop(int height) {
        return height - parent.getGuiHeight();
    }

    /**
     * The moves of the Pokémon whose action is being chosen, with their PP and disabled states as the battle last
     * sent them; the PP Ups used are those of the party's move in the slot.
     */
    protected Moveset getMoveset() {
        PixelmonClientData current = bm.getCurrentPokemon();
        com.pixelmonmod.pixelmon.api.pokemon.Pokemon pokemon = current == null ? null : ClientStorageManager.party().find(current.pokemonUUID);
        if (pokemon == null || !bm.movesets.containsKey(current.pokemonUUID)) return pokemon == null ? null : pokemon.getMoveset();
        Moveset moveset = new Moveset();
        List<String> moves = bm.movesets.get(current.pokemonUUID);
        for (int i = 0; i < moves.size(); i++) {
            Attack attack = AttackRegistry.getAttackBase(moves.get(i)).orElseThrow().ofMutable();
            Attack partyMove = pokemon.getMoveset().get(i);
            if (partyMove != null && partyMove.isAttack(attack.getMove())) attack.ppLevel = partyMove.ppLevel;
            attack.pp = bm.movePP.get(current.pokemonUUID).get(i);
            attack.setDisabled(bm.moveDisabled.get(current.pokemonUUID).get(i), null);
            moveset.add(attack);
        }
        return moveset;
    }

    /** A button: its box, highlighted under the mouse or greyed when disabled, and its label. */
    protected void drawButton(GuiGraphics graphics, int x, int y, int w, int h, Component label, boolean disabled, int mouseX, int mouseY) {
        boolean hovered = mouseX > x && mouseX < x + w && mouseY > y && mouseY < y + h;
        graphics.fill(x, y, x + w, y + h, disabled ? 0xFF505050 : hovered ? 0xFF5A5AB4 : 0xFF303060);
        ScreenHelper.drawCenteredString(graphics, label, x + w / 2f, y + (h - 8) / 2, 0xFFFFFF);
    }

    /** The menu's backdrop along the bottom of the screen: the top 146 of the sheet's 480 rows. */
    @Override
    public void renderBackground(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, int value) {
        ScreenHelper.drawImageQuad(Resources.battleGui, graphics, width / 2f - parent.getGuiWidth() / 2f, guiTop(height),
                parent.getGuiWidth(), parent.getGuiHeight(), 0, 0, 1, 146f / 480f, 0);
    }

    /** Draws the main menu's four buttons, as a screen over the battle shows the menu behind it. */
    public void drawButtons(GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        String[] labels = {"gui.mainmenu.fight", "gui.mainmenu.pokemon", "gui.mainmenu.bag", "gui.mainmenu.run"};
        for (int button = 0; button < labels.length; button++) {
            drawButton(graphics, width / 2 + (button % 2 == 0 ? 31 : 90), guiTop(height) + (button < 2 ? 9 : 35), BUTTON_WIDTH, BUTTON_HEIGHT, Component.translatable(labels[button]), false, mouseX, mouseY);
        }
    }
}
