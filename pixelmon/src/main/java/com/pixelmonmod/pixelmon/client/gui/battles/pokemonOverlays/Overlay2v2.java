/*
 * Draws the double-battle info panels and answers hover queries over them. Panels are drawn for
 * the team list first, tinted when a Pokémon is marked in the targetted table during target or
 * attack choice. Any displayed own or ally Pokémon not yet drawn is drawn next, and then the enemy
 * row. Each draw goes through checkPosition, which can change a Pokémon's shared position field
 * before the base class places it.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.pokemonOverlays;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import java.util.ArrayList;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;

public class Overlay2v2 extends OverlayBase {

    public Overlay2v2(BattleScreen parent) {
        super(parent);
    }

    /** One of the player's own Pokémon (not an ally's), as the player's client holds it. */
    private PixelmonClientData ownPokemon(UUID uuid) {
        PixelmonClientData data = bm.getPokemon(uuid);
        return data != null && minecraft.player != null && minecraft.player.getUUID().equals(data.ownerUUID) ? data : null;
    }

    @Override
    public void draw(GuiGraphics graphics, int width, int height, int guiWidth, int guiHeight) {
        // Collects what the team loop draws so that drawSwitchingPokemon can skip those Pokémon.
        ArrayList<PixelmonClientData> drawnPokemon = new ArrayList<>(bm.teamPokemon.size());
        for (int i = 0; i < bm.teamPokemon.size(); i++) {
            boolean isYours = true;
            PixelmonClientData pokemon = null;
            // When spectating, isYours stays true and every team member is drawn as the player's
            // own. Otherwise the player's own Pokémon leave pokemon null here and are fetched
            // again in the condition below.
            if (!bm.isSpectating) {
                PixelmonClientData userPokemon = ownPokemon(bm.teamPokemon.get(i));
                isYours = userPokemon != null;
                if (userPokemon == null) {
                    isYours = false;
                    pokemon = bm.getPokemon(bm.teamPokemon.get(i));
                }
            }
            if (pokemon != null || (pokemon = bm.getPokemon(bm.teamPokemon.get(i))) != null) {
                if (!isYours) {
                    // Row 0 of targetted follows the team list index i, and row 1 follows the
                    // enemy array index.
                    if ((bm.getMode() == BattleMode.CHOOSE_TARGETS || bm.getMode() == BattleMode.CHOOSE_ATTACK) && bm.targetted != null && bm.targetted[0][i]) {
                        if (pokemon.health.get() > 0) {
                            // The local value equals width minus xPos, so the quad lands at
                            // pokemon.xPos; for example, width 400 and xPos 100 give 300, and the
                            // quad is drawn at 400 - 300 = 100.
                            int xPos = width - pokemon.xPos;
                            ScreenHelper.drawImageQuad(Resources.pokemonInfoP2, graphics, width - xPos, height - (guiHeight + 37) + (i - 1) * 47, 123, 38, 0, 0, 0.9296875f, 0.53125f, 1.0F, 0.0F, 0.0F, 0.8F, 0);
                        }
                    }
                    drawOwnedPokemon(graphics, pokemon, i, width, height, guiWidth, guiHeight);
                } else {
                    if ((bm.getMode() == BattleMode.CHOOSE_TARGETS || bm.getMode() == BattleMode.CHOOSE_ATTACK) && bm.targetted != null && bm.targetted[0][i]) {
                        if (pokemon.health.get() > 0) {
                            int xPos = width - pokemon.xPos;
                            // The vertical offset uses the stored position rather than i. With
                            // height 300, guiHeight 100 and position 1, yPos is 163, and position
                            // 2 gives 210.
                            int yPos = height - (guiHeight + 37) + (pokemon.position - 1) * 47;
                            ScreenHelper.drawImageQuad(Resources.pokemonInfoP1, graphics, xPos - 2, yPos - 2, 123, 38, 0, 0, 0.9296875f, 0.53125f, 1.0F, 0.0F, 0.0F, 0.8F, 0);
                        }
                    }
                    drawOwnedPokemon(graphics, pokemon, i, width, height, guiWidth, guiHeight);
                }
                drawnPokemon.add(pokemon);
            }
        }
        // The player's side is drawn before the ally's, so a Pokémon appearing in both arrays is
        // drawn twice, because drawnPokemon is not updated here.
        drawSwitchingPokemon(graphics, bm.displayedOurPokemon, drawnPokemon, width, height, guiWidth, guiHeight);
        drawSwitchingPokemon(graphics, bm.displayedAllyPokemon, drawnPokemon, width, height, guiWidth, guiHeight);

        PixelmonClientData[] targetPokemonList = bm.displayedEnemyPokemon;
        if (targetPokemonList != null) {
            for (int i = 0; i < targetPokemonList.length; i++) {
                PixelmonClientData targetPokemon = targetPokemonList[i];
                // The highlight y is i * 37 - 2, the same band that mouseOverEnemyPokemon tests.
                if (targetPokemon != null && (bm.getMode() == BattleMode.CHOOSE_TARGETS || bm.getMode() == BattleMode.CHOOSE_ATTACK) && bm.targetted != null && bm.targetted[1][i]) {
                    if (targetPokemon.health.get() > 0) {
                        ScreenHelper.drawImageQuad(Resources.pokemonInfoP2, graphics, targetPokemon.xPos, i * 37 - 2, 121, 38, 0, 0, 0.9296875f, 0.53125f, 1.0F, 0.0F, 0.0F, 0.8F, 0);
                    }
                }
            }

            for (int i = 0; i < targetPokemonList.length; i++) {
                PixelmonClientData targetPokemon = targetPokemonList[i];
                if (targetPokemon != null) {
                    drawOpponentPokemon(graphics, targetPokemon, i, width, height, guiWidth, guiHeight);
                }
            }
        }
    }

    private void drawSwitchingPokemon(GuiGraphics graphics, PixelmonClientData[] activePokemon, ArrayList<PixelmonClientData> drawnPokemon, int width, int height, int guiWidth, int guiHeight) {
        if (activePokemon != null) {
            for (PixelmonClientData pokemon : activePokemon) {
                // contains compares with equals, so only Pokémon already drawn by the team loop
                // are skipped; each remaining one is drawn at its own stored position.
                if (!drawnPokemon.contains(pokemon)) {
                    drawOwnedPokemon(graphics, pokemon, pokemon.position, width, height, guiWidth, guiHeight);
                }
            }
        }
    }

    @Override
    protected void drawOpponentPokemon(GuiGraphics graphics, PixelmonClientData targetPokemon, int position, int width, int height, int guiWidth, int guiHeight) {
        // The base draw receives targetPokemon.position rather than the loop index, so a blocked
        // move keeps the Pokémon in its old slot.
        checkPosition(targetPokemon, position, bm.displayedEnemyPokemon);
        super.drawOpponentPokemon(graphics, targetPokemon, targetPokemon.position, width, height, guiWidth, guiHeight);
    }

    @Override
    protected void drawOwnedPokemon(GuiGraphics graphics, PixelmonClientData userPokemon, int position, int width, int height, int guiWidth, int guiHeight) {
        // This checks collisions only against displayedOurPokemon, even for ally Pokémon.
        checkPosition(userPokemon, position, bm.displayedOurPokemon);
        super.drawOwnedPokemon(graphics, userPokemon, userPokemon.position, width, height, guiWidth, guiHeight);
    }

    // Moves the pokemon to the given slot only if no pokemon in the list already occupies it.
    private void checkPosition(PixelmonClientData checkPokemon, int position, PixelmonClientData[] pokemonList) {
        // For example, a Pokémon at position 1 asked to move to 0 moves only if no entry in the
        // list is at 0. A null list leaves the position unchanged.
        if (checkPokemon.position != position && pokemonList != null) {
            boolean hasPosition = false;
            for (PixelmonClientData pokemon : pokemonList) {
                if (pokemon != null && pokemon.position == position) {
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
        PixelmonClientData[] targetPokemonList = bm.displayedEnemyPokemon;
        // The first living Pokémon whose band contains the pointer wins. For i = 1, the band is 35
        // < mouseY < 73 with 0 <= mouseX < 121. The result is -1 when nothing matches.
        for (int i = 0; i < targetPokemonList.length; i++) {
            PixelmonClientData targetPokemon = targetPokemonList[i];
            if (targetPokemon != null && targetPokemon.health.get() > 0 && mouseX >= 0 && mouseX < 121 && mouseY > i * 37 - 2 && mouseY < i * 37 - 2 + 38) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int mouseOverUserPokemon(int width, int height, int guiWidth, int guiHeight, int mouseX, int mouseY) {
        for (int i = 0; i < bm.teamPokemon.size(); i++) {
            PixelmonClientData userPokemon = ownPokemon(bm.teamPokemon.get(i));
            // Only living Pokémon of this client's player can be hovered.
            if (userPokemon != null && userPokemon.health.get() > 0) {
                // The box is fixed at width - 120 whatever the Pokémon's xPos, giving width - 122
                // < mouseX < width + 1. The returned value is the index in teamPokemon, not the
                // position.
                int xPos = width - 120;
                int yPos = height - (guiHeight + 37) + (userPokemon.position - 1) * 47;
                if (mouseX > xPos - 2 && mouseX < xPos - 2 + 123 && mouseY > yPos - 2 && mouseY < yPos - 2 + 38) {
                    return i;
                }
            }
        }
        return -1;
    }
}
