/*
 * Draws the status overlay for a two-against-two battle: the user's side is stacked near the
 * bottom right and opponents down the top left, each with name, gender mark, level and bars. A red
 * frame goes behind any non-fainted Pokémon flagged in bm.targetted. draw walks bm.teamPokemon and
 * bm.opponents and passes each resolved entry to drawOwnedPokemon or drawOpponentPokemon. The slot
 * index alone fixes each panel's vertical position. The two mouseOver methods repeat those
 * position formulas so hit tests line up with what was drawn, and they return the slot index or
 * -1.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays;

import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Gender;

import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class Overlay2v2
        extends OverlayBase {
    public Overlay2v2(GuiBattle parent) {
        super(parent);
    }

    /**
     * Draws the user's side first and then the opponents. Each red highlight is drawn before its
     * panel, and its quad is a few pixels larger than the panel on each side, so it shows as a
     * border around it.
     */
    @Override
    public void draw(int width, int height, int guiWidth, int guiHeight) {
        // The slot index i is kept even when an entry is skipped, so a missing Pokémon leaves a
        // gap rather than shifting later panels up.
        for (int i = 0; i < this.bm.teamPokemon.length; ++i) {
            PixelmonData userPokemon = ServerStorageDisplay.get(bm.teamPokemon[i]);
            // Pokemon not in the local storage belong to an ally
            if (userPokemon == null) {
                userPokemon = bm.getUncontrolledTeamPokemon(bm.teamPokemon[i]);
            }

            if (userPokemon == null) continue;

            // bm.targetted row 0 holds the user's side and row 1 the opponents, both indexed by
            // slot; a null array means no highlights are drawn.
            if (bm.targetted != null && bm.targetted[0][i] && !userPokemon.isFainted) {
                GL11.glColor4f(1, 0, 0, 0.8f);
                this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP1);
                int xPos = width - 120;
                // Same formula as drawOwnedPokemon. For example, with height 240 and guiHeight 60,
                // slot 0 gets y 96 and slot 1 gets y 143; the frame starts 2 pixels above and left
                // of that.
                int yPos = height - (guiHeight + 37) + (i - 1) * 47;
                GuiHelper.drawImageQuad(xPos - 2, yPos - 2, 123, 38, 0.0, 0.0, 0.9296875, 0.53125, this.field_73735_i);
            }
            this.drawOwnedPokemon(userPokemon, i, width, height, guiWidth, guiHeight);
        }
        // Selected once before the loop so the opponent panels start from this texture, though
        // each helper also selects it again itself.
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
        PixelmonData[] targetPokemonList = bm.opponents;
        for (int i = 0; i < targetPokemonList.length; ++i) {
            PixelmonData targetPokemon = targetPokemonList[i];
            if (targetPokemon == null) continue;

            if (bm.targetted != null && bm.targetted[1][i] && !targetPokemon.isFainted) {
                GL11.glColor4f(1, 0, 0, 0.8f);
                this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
                // The opponent frame spans y from i*37-2 over 38 pixels, and mouseOverEnemyPokemon
                // tests this same box.
                GuiHelper.drawImageQuad(0, i * 37 - 2, 121, 38, 0.0, 0.0, 0.9296875, 0.53125, this.field_73735_i);
            }
            this.drawOpponentPokemon(targetPokemon, i, width, height, guiWidth, guiHeight);
        }
    }

    /**
     * Opponent panels sit at the left edge, 37 pixels apart by slot (y 0, 37, ...). The width,
     * height and gui size arguments are not read here.
     */
    private void drawOpponentPokemon(PixelmonData targetPokemon, int i, int width, int height, int guiWidth, int guiHeight) {
        // An empty nickname falls back to the localized species name, built from the key
        // "pixelmon.<lowercased name>.name".
        String targetName = targetPokemon.nickname.equals("") ? EntityPixelmon.getLocalizedName(StatCollector.func_74838_a("pixelmon." + targetPokemon.name.toLowerCase() + ".name")) : targetPokemon.nickname;
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
        int yPos = i * 37;

        GL11.glColor4f(1, 1, 1, 1);

        GuiHelper.drawImageQuad(0, yPos, 119, 34, 0, 0, 0.9296875, 0.53125, this.field_73735_i);
        func_73731_b(this.field_146297_k.field_71466_p, targetName, 8, yPos + 8, 0xFFFFFF);
        field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
        this.parent.drawHealthBar(18, yPos + 19, 56, 6, targetPokemon);
        GuiHelper.drawImageQuad(8, yPos + 18, 62, 9, 0.0078125, 0.671875, 0.4921875, 0.828125, this.field_73735_i);
        // A shiny Pokémon that is also caught gets both icons: the caught icon takes x 100 and the
        // shiny icon moves left to 90. Otherwise the shiny icon stays at 100.
        boolean caught = hasCaught(targetPokemon);
        if (targetPokemon.isShiny) {
            int shinyX = 100;
            if (caught) {
                GL11.glColor4f(1, 1, 1, 1);
                this.field_146297_k.field_71446_o.func_110577_a(GuiResources.caught);
                GuiHelper.drawImageQuad(100, yPos + 20, 10, 10, 0, 0, 1, 1, this.field_73735_i);
                shinyX = 90;
            }
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
            if (targetPokemon.gender == Gender.Male) {
                // The gender mark is placed just after the name by adding the rendered name width
                // to the name's x of 8.
                GuiHelper.drawImageQuad(8 + this.field_146297_k.field_71466_p.func_78256_a(targetName), yPos + 6, 7, 10, 0.5625, 0.65625, 0.6171875, 0.8125, this.field_73735_i);
            } else if (targetPokemon.gender == Gender.Female) {
                GuiHelper.drawImageQuad(8 + this.field_146297_k.field_71466_p.func_78256_a(targetName), yPos + 6, 7, 10, 0.5, 0.65625, 0.5546875, 0.8125, this.field_73735_i);
            }
            // Right-aligns the level text so it ends at x 111, whatever its length.
            func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.overlay1v1.lv") + targetPokemon.lvl, 111 - this.field_146297_k.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.overlay1v1.lv") + targetPokemon.lvl), yPos + 8, 0xFFFFFF);
            GL11.glColor4f(1, 1, 1, 1);
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.shiny);
            GuiHelper.drawImageQuad(shinyX, yPos + 20, 10, 10, 0, 0, 1, 1, this.field_73735_i);
        } else {
            // The non-shiny branch draws the caught icon, gender mark and level just as the shiny
            // branch does, only without the shiny icon.
            if (caught) {
                GL11.glColor4f(1, 1, 1, 1);
                this.field_146297_k.field_71446_o.func_110577_a(GuiResources.caught);
                GuiHelper.drawImageQuad(100, yPos + 20, 10, 10, 0, 0, 1, 1, this.field_73735_i);
            }
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
            if (targetPokemon.gender == Gender.Male) {
                GuiHelper.drawImageQuad(8 + this.field_146297_k.field_71466_p.func_78256_a(targetName), yPos + 6, 7, 10, 0.5625, 0.65625, 0.6171875, 0.8125, this.field_73735_i);
            } else if (targetPokemon.gender == Gender.Female) {
                GuiHelper.drawImageQuad(8 + this.field_146297_k.field_71466_p.func_78256_a(targetName), yPos + 6, 7, 10, 0.5, 0.65625, 0.5546875, 0.8125, this.field_73735_i);
            }
            func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.overlay1v1.lv") + targetPokemon.lvl, 111 - this.field_146297_k.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.overlay1v1.lv") + targetPokemon.lvl), yPos + 8, 0xFFFFFF);
        }
    }

    /**
     * The user's panel is 120 pixels wide against the right edge and is drawn from yPos-8, so the
     * name row at yPos sits inside it. It stacks the experience bar, HP bar with its frame, the
     * health/hp text, the gender mark and the level.
     */
    private void drawOwnedPokemon(PixelmonData userPokemon, int i, int width, int height, int guiWidth, int guiHeight) {
        int xPos = width - 120;
        int yPos = height - (guiHeight + 37) + (i - 1) * 47;
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP1);

        GL11.glColor4f(1, 1, 1, 1);
        GuiHelper.drawImageQuad(xPos, yPos - 8, 120, 45, 0, 0, 0.9375, 0.703125, this.field_73735_i);
        String name = userPokemon.nickname.equals("") ? EntityPixelmon.getLocalizedName(StatCollector.func_74838_a("pixelmon." + userPokemon.name.toLowerCase() + ".name")) : userPokemon.nickname;
        func_73731_b(this.field_146297_k.field_71466_p, name, xPos + 7, yPos, 0xFFFFFF);
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP1);
        // The experience bar is drawn before the frame quad placed over the same area at xPos+5,
        // yPos+26.
        this.drawExpBar(xPos + 6, yPos + 29, 105, 4, userPokemon);

        GuiHelper.drawImageQuad(xPos + 5, yPos + 26, 109, 7, 0.0078125, 0.875, 0.859375, 0.96875, this.field_73735_i);
        this.parent.drawHealthBar(xPos + 19, yPos + 11, 97, 6, userPokemon);
        GuiHelper.drawImageQuad(xPos + 9, yPos + 9, 103, 9, 0.0078125, 0.703125, 0.8125, 0.859375, this.field_73735_i);
        // The "health/hp" text is right-aligned to end at xPos+110, like the level text.
        func_73731_b(this.field_146297_k.field_71466_p, "" + userPokemon.health + "/" + userPokemon.hp, xPos + 110 - this.field_146297_k.field_71466_p.func_78256_a("" + userPokemon.health + "/" + userPokemon.hp), yPos + 19, 0xFFFFFF);
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP1);
        if (userPokemon.gender == Gender.Male) {
            GuiHelper.drawImageQuad(xPos + 7 + this.field_146297_k.field_71466_p.func_78256_a(name), yPos - 2, 7, 10, 0.9296875, 0.8125, 0.984375, 0.96875, this.field_73735_i);
        } else if (userPokemon.gender == Gender.Female) {
            GuiHelper.drawImageQuad(xPos + 7 + this.field_146297_k.field_71466_p.func_78256_a(name), yPos - 2, 7, 10, 0.8671875, 0.8125, 0.921875, 0.96875, this.field_73735_i);
        }
        func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.overlay1v1.lv") + userPokemon.lvl, xPos + 110 - this.field_146297_k.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.overlay1v1.lv") + userPokemon.lvl), yPos, 0xFFFFFF);
    }

    /**
     * Returns the first non-null, non-fainted opponent slot whose highlight box contains the
     * mouse, or -1. The x range is 0 up to 121 exclusive, and the y bounds are exclusive at both
     * ends.
     */
    @Override
    public int mouseOverEnemyPokemon(int guiWidth, int guiHeight, int mouseX, int mouseY) {
        PixelmonData[] targetPokemonList = this.bm.opponents;
        for (int i = 0; i < targetPokemonList.length; ++i) {
            PixelmonData targetPokemon = targetPokemonList[i];
            if (targetPokemon == null || targetPokemon.isFainted) continue;

            // For slot 1 the box spans y 35 to 73, so only y values 36 to 72 count as a hit.
            if (mouseX < 0 || mouseX >= 121 || mouseY <= i * 37 - 2 || mouseY >= i * 37 - 2 + 38) continue;
            return i;
        }
        return -1;
    }

    @Override
    public int mouseOverUserPokemon(int width, int height, int guiWidth, int guiHeight, int mouseX, int mouseY) {
        for (int i = 0; i < this.bm.teamPokemon.length; ++i) {
            // Only Pokémon found through ServerStorageDisplay are tested here, so an entry that
            // draw got from getUncontrolledTeamPokemon is not matched.
            PixelmonData userPokemon = ServerStorageDisplay.get(this.bm.teamPokemon[i]);
            if (userPokemon == null || userPokemon.isFainted) continue;

            int xPos = width - 120;
            int yPos = height - (guiHeight + 37) + (i - 1) * 47;
            // Uses the same box as the user's highlight frame, 123 by 38 starting 2 pixels up and
            // left of the panel origin, with every edge exclusive.
            if (mouseX <= xPos - 2 || mouseX >= xPos - 2 + 123 || mouseY <= yPos - 2 || mouseY >= yPos - 2 + 38) continue;
            return i;
        }
        return -1;
    }
}
