/*
 * Shows the party until a Pokémon is picked, then a grid of the moves it is offered but does not
 * know, with the tutor's cost. Only the picked Pokémon's id is kept, and every frame and click
 * looks it up in the client party again, so a Pokémon that has left the party sends the panel back
 * to the party view. A clicked move is sent to the server when fewer than four moves are known;
 * otherwise it goes to ReplaceAttack through the static field and the manager's queue.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.choosePokemon;

import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.old_gui.choosePokemon.ChoosePokemon;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.comm.packetHandlers.OpenReplaceMoveScreenPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.NPCTeachMovePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.OpenTutorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.RelearnerTutorClosePacket;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * The move relearner's or tutor's panel (OpenTutorPacket opens it over the party): the Pokémon clicked, then the
 * moves offered to it that it does not know, with the cost; a move clicked is taught (NPCTeachMovePacket), through
 * ReplaceAttack when it knows four. Back goes back to the party, and from there (or Escape) closes the tutor.
 */
public class ChooseMoveToTeach extends ChoosePokemon {

    /** The move ReplaceAttack asks a slot for, or null. */
    public static String teaching;

    /**
     * Id of the Pokémon whose offers are shown; null while the party is shown.
     */
    private UUID chosen;

    public ChooseMoveToTeach(BattleScreen parent, BattleMode mode) {
        super(parent, mode);
    }

    /** The relearner offers the level-up moves up to the Pokémon's level, the tutor its species' tutor moves. */
    private List<ImmutableAttack> offers(Pokemon pokemon) {
        // Level-up moves come as attacks and are mapped to their moves, so both lists have one
        // type.
        List<ImmutableAttack> moves = mode == BattleMode.CHOOSE_RELEARN_MOVE
                ? pokemon.getForm().getMoves().getAllLevelUpMovesUpTo(pokemon.getPokemonLevel()).stream().map(Attack::getMove).toList()
                : pokemon.getForm().getMoves().getTutorMoves();
        return moves.stream().filter(move -> !pokemon.getMoveset().hasAttack(move)).toList();
    }

    @Override
    public void render(GuiGraphics graphics, int width, int height, int mouseX, int mouseY, float partialTicks) {
        Pokemon pokemon = chosen == null ? null : ClientStorageManager.party().find(chosen);
        if (pokemon == null) {
            super.render(graphics, width, height, mouseX, mouseY, partialTicks);
            return;
        }
        graphics.fill(20, height - 203, width - 20, height, 0xE0202040);
        ScreenHelper.drawString(graphics, pokemon.getDisplayName(), 30, height - 198, 0xFFFFFF);
        List<ImmutableAttack> offers = offers(pokemon);
        int hovered = offerAt(width, height, mouseX, mouseY, offers.size());
        // Offers beyond 12 rows times the columns that fit are not drawn; with width 300, (300 -
        // 60) / 120 = 2 columns show at most 24.
        for (int i = 0; i < offers.size() && i < 12 * columns(width); i++) {
            int x = 30 + 120 * (i / 12), y = height - 185 + 14 * (i % 12);
            graphics.fill(x, y, x + 115, y + 13, i == hovered ? 0xFF5A5AB4 : 0xFF303060);
            ScreenHelper.drawCenteredString(graphics, offers.get(i).getTranslatedName(), x + 57, y + 3, 0xFFFFFF);
        }
        ItemStack cost = OpenTutorPacket.getOpenTutorCost();
        if (!cost.isEmpty()) {
            ScreenHelper.drawString(graphics, Component.translatable("gui.shopkeeper.price").append(": " + cost.getCount() + " ").append(cost.getHoverName()), 30, height - 20, 0xFFFFFF);
        }
        ScreenHelper.drawCenteredString(graphics, Component.translatable("gui.battle.back"), width / 2f + 87, height - 22, 0xFFFFFF);
    }

    private static int columns(int width) {
        // At least one column, even on a screen narrower than 180 pixels.
        return Math.max(1, (width - 60) / 120);
    }

    /** The offer whose row is under the mouse (12 rows a column), or -1. */
    private static int offerAt(int width, int height, double mouseX, double mouseY, int count) {
        // Example with width 300, height 250 and the mouse at (160, 100): column = floor(130 /
        // 120) = 1 and row = floor(35 / 14) = 2. Then 130 % 120 = 10 < 115 and 35 % 14 = 7 < 13,
        // so the index is 1 * 12 + 2 = 14, returned only if there are more than 14 offers.
        int column = (int) Math.floor((mouseX - 30) / 120), row = (int) Math.floor((mouseY - height + 185) / 14);
        // The remainder tests reject the 5-pixel gap between columns and the 1-pixel gap between
        // rows.
        boolean inside = column >= 0 && column < columns(width) && row >= 0 && row < 12 && (mouseX - 30) % 120 < 115 && (mouseY - height + 185) % 14 < 13;
        return inside && column * 12 + row < count ? column * 12 + row : -1;
    }

    @Override
    public void click(int width, int height, double mouseX, double mouseY) {
        Pokemon pokemon = chosen == null ? null : ClientStorageManager.party().find(chosen);
        // Back from the offers only clears the choice; from the party view it also closes the
        // tutor.
        if (mouseX > width / 2f + 63 && mouseX < width / 2f + 63 + 48 && mouseY > height - 27 && mouseY < (height - 27) + 17) {
            if (pokemon == null) {
                close();
            }
            chosen = null;
            return;
        }
        if (pokemon == null) {
            PixelmonClientData picked = choosePokemonSlot(width, height, mouseX, mouseY);
            chosen = picked == null ? null : picked.pokemonUUID;
            return;
        }
        List<ImmutableAttack> offers = offers(pokemon);
        int i = offerAt(width, height, mouseX, mouseY, offers.size());
        // With a free slot, the move is sent straight to the server with -1 as the slot argument.
        if (i >= 0 && pokemon.getMoveset().size() < 4) {
            NetworkHelper.sendToServer(new NPCTeachMovePacket(chosen, offers.get(i).getAttackName(), -1));
        } else if (i >= 0) {
            teaching = offers.get(i).getAttackName();
            OpenReplaceMoveScreenPacket.OFFERS_SHOWN.put(chosen, offers.get(i).getTranslatedName());
            bm.newAttackList.add(chosen);
            bm.setMode(BattleMode.REPLACE_ATTACK);
        }
    }

    /** Closes the tutor: the server is told and the screen closes. */
    public void close() {
        // The choice is cleared before the server is told, which leaves the panel at its party
        // view.
        chosen = null;
        NetworkHelper.sendToServer(new RelearnerTutorClosePacket());
        parent.restoreSettingsAndClose();
    }
}
