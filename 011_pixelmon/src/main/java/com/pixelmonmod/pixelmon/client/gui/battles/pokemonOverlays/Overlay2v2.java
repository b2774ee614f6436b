package com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays;

import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonInGui;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.enums.BattleMode;

import java.util.ArrayList;

import net.minecraft.client.renderer.GlStateManager;

public class Overlay2v2 extends OverlayBase {

    public Overlay2v2(GuiBattle parent) {
        super(parent);
    }

    @Override
    public void draw(int width, int height, int guiWidth, int guiHeight) {

        displayMessage();
        ArrayList<PixelmonInGui> drawnPokemon = new ArrayList<>(bm.teamPokemon.length);
        for (int i = 0; i < bm.teamPokemon.length; i++) {
            boolean isYours = true;
            PixelmonInGui pokemon = null;
            // When spectating, every team slot counts as yours and goes through getPokemon.
            if (!bm.isSpectating) {
                PixelmonData userPokemon = ServerStorageDisplay.get(bm.teamPokemon[i]);
                isYours = userPokemon != null;
                if (userPokemon == null) {
                    isYours = false;
                    pokemon = bm.getUncontrolledTeamPokemon(bm.teamPokemon[i]);
                }
            }
            // If the uncontrolled lookup found nothing, fall back to getPokemon. Slots found by
            // neither lookup are skipped.
            if (pokemon != null || (pokemon = bm.getPokemon(bm.teamPokemon[i])) != null) {
                if (!isYours) {
                    // Row 0 of targetted is our side, indexed like teamPokemon. Row 1 is the enemy
                    // side.
                    if ((bm.mode == BattleMode.ChooseTargets || bm.mode == BattleMode.ChooseAttack) && bm.targetted != null && bm.targetted[0][i]) {
                        if (pokemon.health > 0) {
                            GlStateManager.func_179131_c(1.0F, 0.0F, 0.0F, 0.8F);
                            field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);

                            // width - xPos reduces to pokemon.xPos, so the box starts at the
                            // Pokémon's own x.
                            int xPos = width - pokemon.xPos;
                            GuiHelper.drawImageQuad(width - xPos, height - (guiHeight + 37) + (i - 1) * 47, 123, 38, 0, 0, 0.9296875, 0.53125, field_73735_i);
                        }
                    }
                    drawOwnedPokemon(pokemon, i, width, height, guiWidth, guiHeight);
                } else {
                    if ((bm.mode == BattleMode.ChooseTargets || bm.mode == BattleMode.ChooseAttack) && bm.targetted != null && bm.targetted[0][i]) {
                        if (pokemon.health > 0) {
                            GlStateManager.func_179131_c(1.0F, 0.0F, 0.0F, 0.8F);
                            field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP1);
                            int xPos = width - pokemon.xPos;
                            // Owned highlights take their row from the Pokémon's position, not the
                            // loop index. Rows are 47 px apart: position 0 gives height -
                            // guiHeight - 84 and position 1 gives height - guiHeight - 37.
                            int yPos = height - (guiHeight + 37) + (pokemon.position - 1) * 47;
                            GuiHelper.drawImageQuad(xPos - 2, yPos - 2, 123, 38, 0, 0, 0.9296875, 0.53125, field_73735_i);
                        }
                    }
                    drawOwnedPokemon(pokemon, i, width, height, guiWidth, guiHeight);
                }
            }
        }
        // Draws the displayed own and ally Pokémon at their stored position.
        drawSwitchingPokemon(bm.displayedOurPokemon, drawnPokemon, width, height, guiWidth, guiHeight);
        drawSwitchingPokemon(bm.displayedAllyPokemon, drawnPokemon, width, height, guiWidth, guiHeight);

        field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);
        PixelmonInGui[] targetPokemonList = bm.displayedEnemyPokemon;
        if (targetPokemonList != null) {
            for (int i = 0; i < targetPokemonList.length; i++) {
                PixelmonInGui targetPokemon = targetPokemonList[i];
                if (targetPokemon != null && (bm.mode == BattleMode.ChooseTargets || bm.mode == BattleMode.ChooseAttack) && bm.targetted != null && bm.targetted[1][i]) {
                    if (targetPokemon.health > 0) {
                        GlStateManager.func_179131_c(1.0F, 0.0F, 0.0F, 0.8F);
                        field_146297_k.field_71446_o.func_110577_a(GuiResources.pokemonInfoP2);

                        // Enemy rows are 37 px apart starting at y = -2. mouseOverEnemyPokemon
                        // tests the same vertical band.
                        GuiHelper.drawImageQuad(targetPokemon.xPos, i * 37 - 2, 121, 38, 0, 0, 0.9296875, 0.53125, field_73735_i);
                    }
                }
            }

            // The highlights go in a separate earlier pass so they sit beneath the info panels.
            for (int i = 0; i < targetPokemonList.length; i++) {
                PixelmonInGui targetPokemon = targetPokemonList[i];
                if (targetPokemon != null) {
                    drawOpponentPokemon(targetPokemon, i, width, height, guiWidth, guiHeight);
                }
            }
        }
    }

    private void drawSwitchingPokemon(PixelmonInGui[] activePokemon, ArrayList<PixelmonInGui> drawnPokemon, int width, int height, int guiWidth, int guiHeight) {
        if (activePokemon != null) {
            for (PixelmonInGui pokemon : activePokemon) {
                if (!drawnPokemon.contains(pokemon)) {
                    drawOwnedPokemon(pokemon, pokemon.position, width, height, guiWidth, guiHeight);
                }
            }
        }
    }

    @Override
    protected void drawOpponentPokemon(PixelmonInGui targetPokemon, int position, int width, int height, int guiWidth, int guiHeight) {
        checkPosition(targetPokemon, position, bm.displayedEnemyPokemon);
        // checkPosition may already have moved the Pokémon to the index slot, so the stored
        // position is what gets drawn.
        super.drawOpponentPokemon(targetPokemon, targetPokemon.position, width, height, guiWidth, guiHeight);
    }

    @Override
    protected void drawOwnedPokemon(PixelmonInGui userPokemon, int position, int width, int height, int guiWidth, int guiHeight) {
        checkPosition(userPokemon, position, bm.displayedOurPokemon);
        super.drawOwnedPokemon(userPokemon, userPokemon.position, width, height, guiWidth, guiHeight);
    }

    // Moves the pokemon to the given slot only if no pokemon in the list already occupies it.
    private void checkPosition(PixelmonInGui checkPokemon, int position, PixelmonInGui[] pokemonList) {
        if (checkPokemon.position != position && pokemonList != null) {
            boolean hasPosition = false;
            for (PixelmonInGui pokemon : pokemonList) {
                if (pokemon.position == position) {
                    hasPosition = true;
                }
            }
            if (!hasPosition) {
                checkPokemon.position = position;
            }
        }
    }

    @Override
    public int mouseOverEnemyPokemon(int guiWidth, int guiHeight, int mouseX, int mouseY) {
        PixelmonInGui[] targetPokemonList = bm.displayedEnemyPokemon;
        for (int i = 0; i < targetPokemonList.length; i++) {
            PixelmonInGui targetPokemon = targetPokemonList[i];
            // The hit box is x 0–120 and y strictly between i*37-2 and i*37+36. For example, i = 1
            // accepts y 36 to 72. Fainted enemies are never hoverable.
            if (targetPokemon != null && targetPokemon.health > 0 && mouseX >= 0 && mouseX < 121 && mouseY > i * 37 - 2 && mouseY < i * 37 - 2 + 38) {
                return i;
            }
        }
        // -1 means no enemy is under the cursor.
        return -1;
    }

    @Override
    public int mouseOverUserPokemon(int width, int height, int guiWidth, int guiHeight, int mouseX, int mouseY) {
        for (int i = 0; i < bm.teamPokemon.length; i++) {
            PixelmonData userPokemon = ServerStorageDisplay.get(bm.teamPokemon[i]);
            // Only living Pokémon held in this client's storage can be hovered.
            if (userPokemon != null && !userPokemon.isFainted) {
                int xPos = width - 120;
                // This uses the same 47 px row spacing as the owned highlight, with the box
                // starting 2 px up and left of xPos.
                int yPos = height - (guiHeight + 37) + (i - 1) * 47;
                if (mouseX > xPos - 2 && mouseX < xPos - 2 + 123 && mouseY > yPos - 2 && mouseY < yPos - 2 + 38) {
                    return i;
                }
            }
        }
        return -1;
    }
}
