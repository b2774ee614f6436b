/*
 * Draws a battle panel that lists the player's team, and handles clicks on it. One large panel
 * shows the first Pokémon and five rows show the rest, each with sprite, name, level, health bar,
 * status icon and gender icon. Every render call first rebuilds inBattle (team members matched
 * from bm.teamPokemon, in that order) and inParty (every other entry of bm.fullOurPokemon) through
 * fillParty. click and choosePokemonSlot then read those arrays as the latest frame left them, in
 * the same display order. Clicking a healthy row that is not in battle queues a switch in
 * bm.selectedActions and hands control to bm.selectedMove, while the back button returns the
 * manager to the main menu.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon;

import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.action.type.SwitchBattleAction;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.BattleBaseScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import com.pixelmonmod.pixelmon.items.ReviveItem;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class ChoosePokemon extends BattleBaseScreen {

    /**
     * Last row the player clicked in click. Render stops highlighting it while it stays set, and
     * click refuses to choose it again once any action is queued.
     */
    PixelmonClientData selected = null;

    /**
     * The one-argument form opens the panel in CHOOSE_POKEMON mode, which render treats as a
     * send-out prompt.
     */
    public ChoosePokemon(BattleScreen parent) {
        super(parent, BattleMode.CHOOSE_POKEMON);
    }

    /**
     * Runs the same layout under another mode. Render switches its prompt and its hover rules on
     * bm.getMode(), for example for APPLY_TO_POKEMON or CHOOSE_TUTOR.
     */
    public ChoosePokemon(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    /**
     * Team members currently in battle, packed from index 0 with no gaps. fillParty replaces this
     * array on every render, so any other write to it lasts only until the next frame.
     */
    protected PixelmonClientData[] inBattle = new PixelmonClientData[6];
    /**
     * Entries of bm.fullOurPokemon that are not in inBattle, packed from index 0 in list order.
     * fillParty also rebuilds this array every frame.
     */
    protected PixelmonClientData[] inParty = new PixelmonClientData[6];
    /**
     * Translation key of the back button from the last render. An empty string means render draws
     * no button.
     */
    protected String backText = "";

    @Override
    public void render(GuiGraphics guiGraphics, int width, int height, int mouseX, int mouseY, float partialTicks) {

        // Depth testing is off for the whole frame, so each later draw paints over the earlier
        // ones.
        RenderSystem.disableDepthTest();

        // Rebuilds inBattle and inParty from the battle manager before anything is drawn. click
        // and choosePokemonSlot later reuse the arrays from this call.
        fillParty();

        // Draw background
        ScreenHelper.drawImageQuad(
                Resources.choosePokemon,
                guiGraphics,
                width / 2f - 128,
                height - 203,
                256,
                203,
                0f,
                0f,
                1f,
                203f / 256f,
                1,
                1,
                1,
                1,
                2
        );

        // Selector text
        guiGraphics.pose().pushPose();
        // The prompt text is shifted forward by 3 in z inside a push/pop pair, so the offset does
        // not leak into later draws.
        guiGraphics.pose().translate(0f, 0f, 3f);
        // The prompt depends on the mode. Apply-item mode asks for a target, relearn and tutor
        // modes show the select-pokemon message, and every other mode shows the send-out prompt.
        if (bm.getMode() == BattleMode.APPLY_TO_POKEMON) {
            ScreenHelper.drawCenteredString(guiGraphics, minecraft.font, I18n.get("gui.choosepokemon.select"),
                    width / 2 - 40, height - 23, 0xFFFFFF);
        } else if (bm.getMode() == BattleMode.CHOOSE_RELEARN_MOVE || bm.getMode() == BattleMode.CHOOSE_TUTOR) {
            ScreenHelper.drawCenteredString(guiGraphics, minecraft.font, I18n.get("gui.selectpokemon.message"),
                    width / 2 - 40, height - 23, 0xFFFFFF);
        } else {
            ScreenHelper.drawCenteredString(guiGraphics, minecraft.font, I18n.get("gui.choosepokemon.sendout"),
                    width / 2 - 40, height - 23, 0xFFFFFF);
        }
        guiGraphics.pose().popPose();

        // Back button
        backText = getBackText();
        // Neither the hover highlight nor the label is drawn when getBackText returns an empty
        // key.
        if (!"".equals(backText)) {
            // The hit box is exclusive on every side. With width 400 and height 300 the hover
            // shows for mouseX 264..310 and mouseY 274..289, and it is suppressed while
            // bm.isHealing is set.
            if (mouseX > width / 2 + 63 && mouseX < (width / 2) + 63 + 48 &&
                    mouseY > height - 27 && mouseY < (height - 27) + 17 && !bm.isHealing) {
                ScreenHelper.drawImageQuad(
                        Resources.choosePokemon,
                        guiGraphics,
                        width / 2f + 63,
                        height - 27,
                        48,
                        17,
                        99f / 128f,
                        105f / 128f,
                        123f / 128f,
                        227f / 256f,
                        1,
                        1,
                        1,
                        1,
                        3
                );
            }

            guiGraphics.pose().pushPose();
            guiGraphics.pose().translate(0f, 0f, 2f);
            // The label is centred at width / 2 + 87, which is the middle of the 48-wide button
            // that starts at width / 2 + 63.
            ScreenHelper.drawCenteredString(guiGraphics, minecraft.font, I18n.get(backText), width / 2 + 87, height - 22,
                    0xFFFFFF);
            guiGraphics.pose().popPose();
        }

        // Active Pokemon Selector
        PixelmonClientData p;
        // The big panel shows the first in-battle Pokémon, or the first party entry when none is
        // in battle. The row loop below skips that same party entry.
        if (inBattle[0] != null) {
            p = inBattle[0];
        } else {
            p = inParty[0];
        }
        // This is the item being applied, used here only to test for ReviveItem. It is null when
        // no item is pending.
        Item item = ((bm.itemToUse != null) ? bm.itemToUse.itemStack().getItem() : null);
        // Nothing is drawn in the big panel when both inBattle[0] and inParty[0] are empty.
        if (p != null) {
            ScreenHelper.drawImageQuad(
                    ScreenHelper.getPokemonSprite(p, minecraft),
                    guiGraphics,
                    width / 2f - 121,
                    height - 179,
                    24,
                    24,
                    0,
                    0,
                    1,
                    1,
                    1,
                    1,
                    1,
                    1,
                    3
            );

            BattleScreen.drawHealthBar(guiGraphics, width / 2 - 85, height - 135, 56, 9, (float) p.health.get(), p.maxHealth);

            // The frame is drawn 10 pixels left of the health bar. The rows below use the same
            // offset.
            ScreenHelper.drawImageQuad(Resources.choosePokemon, guiGraphics,
                    width / 2f - 95,
                    height - 135,
                    61,
                    9,
                    215f / 640f,
                    240f / 256f,
                    147f / 256f,
                    249f / 256f,
                    1,
                    1,
                    1,
                    1,
                    3
            );
            // The (int) cast drops any fractional part of the health value before it is shown
            // beside the maximum.
            ScreenHelper.drawCenteredString(
                    guiGraphics,
                    minecraft.font,
                    (int) p.health.get() + "/" + p.maxHealth,
                    width / 2 - 59,
                    height - 123,
                    0xFFFFFF
            );

            Component name = p.getDisplayName();

            ScreenHelper.drawString(guiGraphics, minecraft.font, name, width / 2 - 90, height - 161, 0xFFFFFF);
            ScreenHelper.drawString(guiGraphics, minecraft.font, I18n.get("gui.overlay1v1.lv") + p.level, width / 2 - 90,
                    height - 148, 0xFFFFFF);

            // A first coordinate of -1 means no status icon. Otherwise a 240-unit square starting
            // at the returned position is cut from a 768-unit sheet and drawn at 20 by 20.
            float[] texturePair = p.getStatusTexturePos();

            if (texturePair[0] != -1) {
                ScreenHelper.simpleDrawImageQuad(
                        Resources.status,
                        guiGraphics,
                        width / 2f - 117,
                        height - 145,
                        20,
                        20,
                        texturePair[0] / 768f,
                        texturePair[1] / 768f,
                        (texturePair[0] + 240) / 768f,
                        (texturePair[1] + 240) / 768f,
                        3
                );
            }

            // The gender icon follows the name. Its x is the name's start plus the font width of
            // the name, so long names push it right.
            if (p.getGender() == Gender.MALE) {
                ScreenHelper.drawImageQuad(
                        Resources.choosePokemon,
                        guiGraphics,
                        (width / 2f - 90 + minecraft.font.width(name)),
                        height - 161,
                        6,
                        9,
                        16f / 128f,
                        104f / 128f,
                        19f / 128f,
                        217f / 256f,
                        1,
                        1,
                        1,
                        1,
                        3
                );
            } else if (p.getGender() == Gender.FEMALE) {
                ScreenHelper.drawImageQuad(
                        Resources.choosePokemon,
                        guiGraphics,
                        (width / 2f - 90 + minecraft.font.width(name)),
                        height - 161,
                        6,
                        9,
                        16f / 128f,
                        109f / 128f,
                        19f / 128f,
                        227f / 256f,
                        1,
                        1,
                        1,
                        1,
                        3
                );
            }

            // In apply-item mode the big panel highlights on hover only when the item fits the
            // target. A ReviveItem needs health at or below 0, and any other item needs health
            // above 0. The hover box spans x from width/2-120 to width/2-21 and y from height-165
            // to height-113, all exclusive.
            if (bm.getMode() == BattleMode.APPLY_TO_POKEMON) {
                if (!bm.isHealing && mouseX > width / 2 - 120 && mouseX < (width / 2) - 21 && mouseY > height - 165
                        && mouseY < (height - 165) + 52) {
                    boolean valid = false;
                    if (item instanceof ReviveItem) {
                        if (p.health.get() <= 0) {
                            valid = true;
                        }
                    } else if (p.health.get() > 0) {
                        valid = true;
                    }
                    if (valid) {
                        ScreenHelper.drawImageQuad(
                                Resources.selectCurrentPokemon,
                                guiGraphics,
                                width / 2f - 120,
                                height - 165,
                                89,
                                52,
                                0,
                                0,
                                1,
                                1,
                                1,
                                1,
                                1,
                                1,
                                3
                        );
                    }
                }
            }

        }


        // Pokemon Selector
        int inBattleIndex = 1;
        // Two cursors walk two sources. inBattle starts at index 1 because index 0 is in the big
        // panel. inParty starts at 0, or at 1 when inParty[0] already fills the big panel.
        int inPartyIndex = inBattle[0] == null ? 1 : 0;
        for (int i = 0; i < 5; i++) {
            PixelmonClientData pData;
            // Each row takes the next in-battle Pokémon while any remain, then falls back to the
            // party. With inBattle [A, B] and inParty [C, D], the panel shows A and the rows show
            // B, C and D, then two empty rows. An empty party slot still advances inPartyIndex,
            // which stays within 0..5 over the five rows.
            if (inBattle[inBattleIndex] != null) {
                pData = inBattle[inBattleIndex++];
            } else {
                pData = inParty[inPartyIndex++];
            }
            final int pos = i;
            if (pData != null) {

                // Rows are 30 pixels apart. Row pos places its sprite at height - 192 + pos * 30,
                // so height 300 gives 108, 138, 168, 198 and 228.
                ScreenHelper.drawImageQuad(
                        ScreenHelper.getPokemonSprite(pData, minecraft),
                        guiGraphics,
                        width / 2f - 23,
                        height - 192 + pos * 30,
                        24,
                        24,
                        0,
                        0,
                        1,
                        1,
                        1,
                        1,
                        1,
                        1,
                        0
                );

                BattleScreen.drawHealthBar(
                        guiGraphics,
                        width / 2 + 65,
                        height - 192 + pos * 30,
                        56,
                        9,
                        (float) pData.health.get(),
                        pData.maxHealth
                );

                ScreenHelper.drawImageQuad(
                        Resources.choosePokemon,
                        guiGraphics,
                        width / 2f + 55,
                        height - 192 + pos * 30,
                        61,
                        9,
                        215f / 640f,
                        240f / 256f,
                        147f / 256f,
                        249f / 256f,
                        1,
                        1,
                        1,
                        1,
                        0
                );


                // As in the big panel, the health value is cast to int before it is drawn next to
                // its maximum.
                ScreenHelper.drawString(guiGraphics, minecraft.font, (int) pData.health.get() + "/" + pData.maxHealth,
                        width / 2 + 75, height - 180 + pos * 30, 0xFFFFFF);

                ScreenHelper.drawString(guiGraphics, minecraft.font, pData.getDisplayName(), width / 2 + 5,
                        height - 190 + pos * 30, 0xFFFFFF);
                ScreenHelper.drawString(guiGraphics, minecraft.font, I18n.get("gui.overlay1v1.lv") + pData.level,
                        width / 2 + 5, height - 176 + pos * 30, 0xFFFFFF);

                // This is the same status lookup as in the big panel, drawn smaller at 14 by 14
                // beside the health bar.
                float[] texturePair = pData.getStatusTexturePos();
                if (texturePair[0] != -1) {
                    ScreenHelper.simpleDrawImageQuad(
                            Resources.status,
                            guiGraphics,
                            width / 2f + 50,
                            height - 177 + pos * 30,
                            14,
                            14,
                            texturePair[0] / 768f,
                            texturePair[1] / 768f,
                            (texturePair[0] + 240) / 768f,
                            (texturePair[1] + 240) / 768f,
                            0
                    );
                }

                // Unlike in the big panel, the row gender icon sits at a fixed x and does not
                // follow the name width.
                if (pData.getGender() == Gender.MALE) {
                    ScreenHelper.drawImageQuad(
                            Resources.choosePokemon,
                            guiGraphics,
                            width / 2f + 40,
                            height - 176 + pos * 30,
                            6,
                            9,
                            16f / 128f,
                            104f / 128f,
                            19f / 128f,
                            217f / 256f,
                            1,
                            1,
                            1,
                            1,
                            2
                    );

                } else if (pData.getGender() == Gender.FEMALE) {
                    ScreenHelper.drawImageQuad(
                            Resources.choosePokemon,
                            guiGraphics,
                            width / 2f + 40,
                            height - 176 + pos * 30,
                            6,
                            9,
                            16f / 128f,
                            109f / 128f,
                            19f / 128f,
                            227f / 256f,
                            1,
                            1,
                            1,
                            1,
                            2
                    );
                }

                // The row hit box is shared with click and choosePokemonSlot: 150 wide, 30 tall,
                // exclusive. With width 400, height 300 and pos 2 it covers x 171..319 and y
                // 167..195.
                int xPos = width / 2 - 30;
                int yPos = height - 195 + pos * 30;

                boolean isCurrent = false;
                // Marks a row whose Pokémon is already in battle, using equals through the list
                // view of inBattle.
                if (Arrays.asList(inBattle).contains(pData)) {
                    isCurrent = true;
                }

                // Since && binds tighter than ||, this reads (isCurrent && apply mode) ||
                // !isCurrent. In-battle rows highlight only while an item is being applied, and
                // other rows always qualify.
                if (isCurrent && bm.getMode() == BattleMode.APPLY_TO_POKEMON || !isCurrent) {
                    if (mouseX > xPos && mouseX < xPos + 150 && mouseY > yPos + 1 && mouseY < yPos + 31 && !bm.isHealing) {
                        boolean valid = false;
                        // Revive items target only fainted Pokémon. The else branch covers both
                        // non-apply modes and non-revive items, and needs health above 0 and a row
                        // that is not the stored selection.
                        if (bm.getMode() == BattleMode.APPLY_TO_POKEMON && item instanceof ReviveItem) {
                            if (pData.health.get() <= 0) {
                                valid = true;
                            }
                        } else if (pData.health.get() > 0 && pData != selected) {
                            valid = true;
                        }
                        if (valid) {
                            ScreenHelper.drawImageQuad(
                                    Resources.choosePokemon,
                                    guiGraphics,
                                    xPos,
                                    yPos,
                                    150,
                                    32,
                                    43f / 256f,
                                    205f / 256f,
                                    194f / 256f,
                                    237f / 256f,
                                    1,
                                    1,
                                    1,
                                    1,
                                    2
                            );
                        }
                    }
                }
            }
        }
    }

    /**
     * The body is empty, so this screen draws no separate background. The quad at the start of
     * render fills that role.
     */
    @Override
    public void renderBackground(GuiGraphics guiGraphics, int width, int height, int mouseX, int mouseY, int value) {
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        // This is the same exclusive back-button box as in render, tested with float halves. It
        // does not check bm.isHealing.
        if (mouseX > width / 2f + 63 && mouseX < width / 2f + 63 + 48 && mouseY > height - 27
                && mouseY < (height - 27) + 17) {

            clickBackButton();
        }

        // Pokemon
        if (bm.getMode() == BattleMode.MAIN_MENU) {
            // Row clicks are ignored in main-menu mode. This includes the click that just ran the
            // default clickBackButton, which switched to that mode.
            return;
        }

        // Rows are walked in the same order as in render, using the arrays from the last frame.
        // Before any render both arrays are empty, so the first iteration returns.
        int inBattleIndex = 1;
        // As in render, the party index skips inParty[0] when inBattle[0] is empty, since the active panel shows it.
        int inPartyIndex = inBattle[0] == null ? 1 : 0;
        for (int i = 0; i < 5; i++) {
            PixelmonClientData pData;
            // The walk stops at the first row with no Pokémon, so a click below the last filled
            // row does nothing.
            if (inBattle[inBattleIndex] != null) {
                pData = inBattle[inBattleIndex++];
            } else if (inParty[inPartyIndex] != null) {
                pData = inParty[inPartyIndex++];
            } else {
                return;
            }
            if (pData != null) {
                int xpos = width / 2 - 30;
                int ypos = height - 195 + i * 30;
                if (mouseX > xpos && mouseX < xpos + 150 && mouseY > ypos + 1 && mouseY < ypos + 31) {
                    // A row already in battle can never become the switch target.
                    boolean canSelect = true;
                    if (Arrays.asList(inBattle).contains(pData)) {
                        canSelect = false;
                    }
                    // Clicking the stored selection again with no actions queued clears selected,
                    // and because canSelect stays true the code below stores it again. With
                    // actions queued the click is refused.
                    if (pData == selected) {
                        if (bm.selectedActions.isEmpty()) {
                            selected = null;
                        } else {
                            canSelect = false;
                        }
                    }
                    if (canSelect) {
                        // selected is stored even for a fainted Pokémon, but only a Pokémon with
                        // health above 0 triggers a switch.
                        selected = pData;
                        if (pData.health.get() > 0) {
                            // Select this pokemon and go to move
                            this.addSwitch(pData.pokemonUUID);
                            // The switch is queued before the manager advances, and the return
                            // keeps later rows from handling the same click.
                            this.selectedMove();
                            return;
                        }
                    }
                }
            }
        }

    }

    /**
     * Advances the battle manager once a switch is queued. click calls it right after addSwitch.
     */
    protected void selectedMove() {
        bm.selectedMove();
    }

    /**
     * Maps a mouse position to a Pokémon without storing anything. The big panel maps to party[0]
     * and row i to party[i + 1], matching render's display order. null means no filled slot was
     * hit.
     */
    public PixelmonClientData choosePokemonSlot(int width, int height, double mouseX, double mouseY) {
        if (mouseX > width / 2f + 63 && mouseX < width / 2f + 63 + 48 && mouseY > height - 27
                && mouseY < (height - 27) + 17) {
            // The back area takes priority over every other region. A hit there closes the client
            // player's open container instead of returning a Pokémon.
            Minecraft.getInstance().player.closeContainer();

            return null;
        }

        PixelmonClientData[] party = this.getParty();
        // The big panel box is exclusive: x runs from width/2-120 to width/2-21 and y from
        // height-165 to height-113. An empty party[0] there gives null, and the rows are not
        // tried.
        if (mouseX > width / 2f - 120 && mouseX < (width / 2f) - 21 && mouseY > height - 165
                && mouseY < (height - 165) + 52) {
            if (party[0] != null) {
                return party[0];
            }
        } else {
            for (int i = 0; i < 5; i++) {
                PixelmonClientData pokemon = party[i + 1];
                if (pokemon != null) {
                    int xpos = width / 2 - 30;
                    int ypos = height - 195 + i * 30;
                    if (mouseX > xpos && mouseX < xpos + 150 && mouseY > ypos + 1 && mouseY < ypos + 31) {
                        return pokemon;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Joins the leading in-battle entries with the party list into one six-slot array in display
     * order. For example, inBattle [A, B] and inParty [C, D, E, F] give [A, B, C, D, E, F].
     * Copying from inBattle stops at its first null, entries past six are dropped, and inParty's
     * trailing nulls fill any slots left.
     */
    protected PixelmonClientData[] getParty() {
        PixelmonClientData[] party = new PixelmonClientData[6];
        int arrayIndex = 0;

        for (PixelmonClientData data : inBattle) {
            if (data == null) break;
            if (arrayIndex < 6) {
                party[arrayIndex++] = data;
            }
        }

        for (PixelmonClientData data : inParty) {
            if (arrayIndex < 6) {
                party[arrayIndex++] = data;
            }
        }

        return party;
    }

    /**
     * Fresh arrays on each call drop the previous frame's data. Each UUID in bm.teamPokemon is
     * matched to the first entry of bm.fullOurPokemon with an equal pokemonUUID. Unmatched UUIDs
     * are skipped without leaving a gap, and at most six matches fit the array.
     */
    protected void fillParty() {
        inBattle = new PixelmonClientData[6];
        inParty = new PixelmonClientData[6];
        if (bm.teamPokemon != null) {
            int i = 0;
            for (UUID uuid : bm.teamPokemon) {
                Optional<PixelmonClientData> pixelmon = bm.fullOurPokemon.stream().filter(p -> p.pokemonUUID.equals(uuid))
                        .findFirst();
                if (pixelmon.isPresent()) {
                    inBattle[i++] = pixelmon.get();
                }
            }
        }
        // Everything in bm.fullOurPokemon not already placed in inBattle goes to inParty in list
        // order, compared with equals. This array also holds only six slots.
        List<PixelmonClientData> inBattleList = Arrays.asList(inBattle);
        int i = 0;
        for (PixelmonClientData d : bm.fullOurPokemon) {
            if (!inBattleList.contains(d)) {
                inParty[i++] = d;
            }
        }
    }

    /**
     * Translation key for the back button. render hides the button entirely when this returns an
     * empty string.
     */
    protected String getBackText() {
        return "gui.battle.back";
    }

    /**
     * The default back action returns the manager to the main menu, which also makes click skip
     * row handling for that same click.
     */
    protected void clickBackButton() {
        bm.setMode(BattleMode.MAIN_MENU);
    }

    /**
     * Queues a switch from the manager's current Pokémon to the given UUID under this client's
     * controller index. Actions accumulate in bm.selectedActions, and click checks whether that
     * list is empty before it allows a re-selection.
     */
    protected void addSwitch(UUID newPokemonUUID) {
        bm.selectedActions.add(new BattleActionPacket(bm.battleControllerIndex, new SwitchBattleAction(newPokemonUUID, bm.getCurrentPokemon().pokemonUUID, false)));
    }

}
