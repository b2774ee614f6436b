package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.ServerStorageDisplay;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.PixelmonMovesetData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.ReplaceMove;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumType;

import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

/**
 * Screen for choosing which known move to drop so a Pokémon can learn a new one. It always works
 * on the first entry of bm.newAttackList.
 */
public class ReplaceAttack extends BattleScreen {

    public ReplaceAttack(GuiBattle parent) {
        super(parent, BattleMode.ReplaceAttack);
    }

    @Override
    public void drawScreen(int width, int height, int mouseX, int mouseY) {
        field_146297_k.field_71446_o.func_110577_a(GuiResources.chooseMove);
        GL11.glColor4f(1, 1, 1, 1);
        // V end 0.80078125 is 205/256, so the 205-pixel-tall quad maps the top 205 rows of the
        // 256-pixel texture at 1:1.
        GuiHelper.drawImageQuad(width / 2 - 128, height / 2 - 102, 256, 205,
                0, 0, 1f, 0.80078125f, this.field_73735_i);
        // With no pending move, only the background is drawn, because everything below reads entry
        // 0.
        if(bm.newAttackList.size() == 0)
            return;
        PixelmonData pokemonToLearnAttack = ServerStorageDisplay.get(bm.newAttackList.get(0).pokemonID);
        for (int i = 0; i < pokemonToLearnAttack.numMoves; ++i) {
            PixelmonMovesetData move = pokemonToLearnAttack.moveset[i];
            // The cached Attack is rebuilt only when the slot is empty or holds a different attack
            // index, so the database lookup happens once per change, not once per frame.
            if (bm.attacks[i] == null
                    || bm.attacks[i].baseAttack.attackIndex != pokemonToLearnAttack.moveset[i].attackIndex)
                bm.attacks[i] = DatabaseMoves.getAttack(pokemonToLearnAttack.moveset[i].attackIndex);

            // Rows are 22 pixels apart. Row i's name sits at height/2 - 85 + 22i, so row 2 is at
            // height/2 - 41.
            func_73731_b(
                    field_146297_k.field_71466_p,
                    StatCollector.func_74838_a("attack."
                            + bm.attacks[i].baseAttack.getLocalizedName().toLowerCase() + ".name"), width / 2 + 11,
                    height / 2 - 85 + 22 * i, 16777215);
            func_73731_b(field_146297_k.field_71466_p, move.pp + "/" + move.ppBase, width / 2 + 90, height / 2 - 83 + 22 * i,
                    16777215);
            float x = move.type.textureX;
            float y = move.type.textureY;

            field_146297_k.field_71446_o.func_110577_a(GuiResources.types);
            // This copies a 38x21 cell of the 256x128 types texture. The UVs are pixel offsets
            // divided by those sizes.
            GuiHelper.drawImageQuad(width / 2 - 30, height / 2 - 92 + 22 * i, 38, 21, x / 256f, y / 128f, (x + 38)
                    / 256f, (y + 21) / 128f, field_73735_i);
        }
        for (int i = 0; i < pokemonToLearnAttack.numMoves; ++i) {
            // Bounds are exclusive, and the band for row i runs from height/2 - 94 + 22i to the
            // next row's start. click() uses the same band, so change both together.
            if (mouseX > width / 2 - 30 && mouseX < width / 2 + 120 && mouseY > height / 2 - 94 + 22 * i
                    && mouseY < height / 2 - 94 + 22 * (i + 1)) {
                field_146297_k.field_71446_o.func_110577_a(GuiResources.chooseMove);
                // These UVs cover texture pixels 97 to 249 across, which matches the 152-pixel
                // quad width.
                GuiHelper.drawImageQuad(width / 2 - 30, height / 2 - 94 + 22 * i, 152, 24, 0.37890625f, 0.81640625f,
                        0.97265625f, 0.9140625f, field_73735_i);
                this.drawMoveInfo(bm.attacks[i], width, height);
            }
        }

        // The new move sits 88 pixels below the first slot's row, at height/2 + 10.
        Attack newAttack = bm.newAttackList.get(0).attack;
        this.func_73731_b(
                field_146297_k.field_71466_p,
                StatCollector.func_74838_a("attack." + newAttack.baseAttack.getLocalizedName().toLowerCase()
                        + ".name"), width / 2 + 11, height / 2 - 78 + 88, 16777215);
        this.func_73731_b(field_146297_k.field_71466_p, newAttack.pp + "/" + newAttack.ppBase, width / 2 + 90, height / 2 - 76 + 88,
                16777215);
        float x = newAttack.baseAttack.attackType.textureX;
        float y = newAttack.baseAttack.attackType.textureY;

        field_146297_k.field_71446_o.func_110577_a(GuiResources.types);
        GuiHelper.drawImageQuad(width / 2 - 30, height / 2 + 3, 38, 21, x / 256f, y / 128f, (x + 38) / 256f,
                (y + 21) / 128f, field_73735_i);

        // This hover box must match the forget-option box in click().
        if (mouseX > width / 2 - 30 && mouseX < width / 2 + 120 && mouseY > height / 2 + 3 && mouseY < height / 2 + 25) {
            field_146297_k.field_71446_o.func_110577_a(GuiResources.chooseMove);
            GuiHelper.drawImageQuad(width / 2 - 30, height / 2 + 1, 152, 24, 0.37890625f, 0.81640625f, 0.97265625f,
                    0.9140625f, field_73735_i);
            this.drawMoveInfo(newAttack, width, height);
        }

        GuiHelper.bindPokemonSprite(pokemonToLearnAttack, field_146297_k);
        GuiHelper.drawImageQuad(width / 2 - 114, height / 2 - 76, 64, 64, 0f, 0f, 1f, 1f, field_73735_i);

        // An empty nickname falls back to the localized species name.
        this.func_73732_a(
                field_146297_k.field_71466_p,
                pokemonToLearnAttack.nickname.equals("") ? EntityPixelmon.getLocalizedName(StatCollector
                        .func_74838_a("pixelmon." + pokemonToLearnAttack.name.toLowerCase() + ".name")) : pokemonToLearnAttack.nickname,
                        width / 2 - 82, height / 2 + 8, 16777215);

        this.func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.replaceattack.effect"), width / 2 - 96, height / 2 + 38, 16777215);

        this.func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.replaceattack.description"), width / 2 - 20, height / 2 + 38,
                16777215);

        // x2 and y2 stay 0 when there is no second type; they are read only in the two-icon
        // branch.
        float x1, y1, x2 = 0f, y2 = 0f;
        x1 = pokemonToLearnAttack.getType1().textureX;
        y1 = pokemonToLearnAttack.getType1().textureY;
        if (pokemonToLearnAttack.getType2() != null) {
            x2 = pokemonToLearnAttack.getType2().textureX;
            y2 = pokemonToLearnAttack.getType2().textureY;
        }
        GL11.glColor4f(1, 1, 1, 1);

        field_146297_k.field_71446_o.func_110577_a(GuiResources.types);
        // A null or Mystery second type draws one centred icon. Otherwise type 1 goes on the left
        // and type 2 on the right.
        if (pokemonToLearnAttack.getType2() == EnumType.Mystery || pokemonToLearnAttack.getType2() == null) {
            GuiHelper.drawImageQuad(width / 2 - 100, height / 2 - 84, 38, 21, x1 / 256f, y1 / 128f, (x1 + 38) / 256f,
                    (y1 + 23) / 128f, field_73735_i);
        } else {
            GuiHelper.drawImageQuad(width / 2 - 80, height / 2 - 84, 38, 21, x2 / 256f, y2 / 128f, (x2 + 38) / 256f,
                    (y2 + 23) / 128f, field_73735_i);
            GuiHelper.drawImageQuad(width / 2 - 120, height / 2 - 84, 38, 21, x1 / 256f, y1 / 128f, (x1 + 38) / 256f,
                    (y1 + 23) / 128f, field_73735_i);
        }
        this.func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.screenpokechecker.lvl") + pokemonToLearnAttack.lvl,
                width / 2 - 80, height / 2 - 94, 16777215);

        this.func_73731_b(field_146297_k.field_71466_p, "No. " + pokemonToLearnAttack.getNationalPokedexNumber(), width / 2 - 122,
                height / 2 - 94, 16777215);
    }

    /**
     * Draws power, accuracy and the wrapped description for one attack.
     */
    private void drawMoveInfo(Attack attack, int width, int height) {
        this.func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.replaceattack.power"), width / 2 - 120,
                height / 2 + 60, 16777215);
        this.func_73731_b(field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.replaceattack.accuracy"), width / 2 - 120,
                height / 2 + 78, 16777215);
        int bpextra = 0;
        int acextra = 0;
        // A value of 100 or more starts one '0'-width further left, so its last two digits line up
        // with two-digit values.
        if (attack.baseAttack.basePower >= 100) {
            bpextra = this.field_146297_k.field_71466_p.func_78263_a('0');
        }
        if (attack.baseAttack.accuracy >= 100) {
            acextra = this.field_146297_k.field_71466_p.func_78263_a('0');
        }
        // A power of 0 or less is shown as "--", and so is an accuracy of 0 or less.
        if (attack.baseAttack.basePower > 0)
            this.func_73731_b(field_146297_k.field_71466_p, "" + attack.baseAttack.basePower, width / 2 - 60 - bpextra, height / 2 + 60,
                    16777215);
        else
            this.func_73731_b(field_146297_k.field_71466_p, "--", width / 2 - 60 - bpextra, height / 2 + 60, 16777215);
        if (attack.baseAttack.accuracy <= 0)
            this.func_73731_b(field_146297_k.field_71466_p, "--", width / 2 - 60 - acextra, height / 2 + 78, 16777215);
        else
            this.func_73731_b(field_146297_k.field_71466_p, "" + attack.baseAttack.accuracy, width / 2 - 60 - acextra, height / 2 + 78,
                    16777215);
        this.field_146297_k.field_71466_p
                .func_78279_b(
                        StatCollector.func_74838_a("attack."
                                + attack.baseAttack.getUnLocalizedName().toLowerCase() + ".description"),
                        width / 2 - 20, height / 2 + 53, 135, 16777215);
    }

    @Override
    public void click(int width, int height, int mouseX, int mouseY) {
        // When no pending move has arrived yet, this blocks the client thread once for 100 ms. An
        // interrupt is flagged again, not dropped.
        if (bm.newAttackList.size() == 0) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                Thread.currentThread().interrupt();
            }
        }
        Attack newAttack = bm.newAttackList.get(0).attack;
        PixelmonData pokemonToLearnAttack = ServerStorageDisplay.get(bm.newAttackList.get(0).pokemonID);

        for (int i = 0; i < pokemonToLearnAttack.numMoves; ++i) {
            // Slot i
            if (mouseX > width / 2 - 30 && mouseX < width / 2 + 120 && mouseY > height / 2 - 94 + 22 * i
                    && mouseY < height / 2 - 94 + 22 * (i + 1)) {
                // The packet is only stored in bm.sendPacket; nothing is sent from this method.
                bm.sendPacket = new ReplaceMove(pokemonToLearnAttack.pokemonID, newAttack.baseAttack.attackIndex,
                        i, 0);
                bm.selectedAttack = i;
                // yesNoOrgin must take oldMode before oldMode is overwritten with the current
                // mode, or the earlier mode is lost.
                bm.yesNoOrgin = bm.oldMode;
                bm.oldMode = bm.mode;
                bm.mode = BattleMode.YesNo;
            }
        }

        // Current Attack (forget option)
        if (mouseX > width / 2 - 30 && mouseX < width / 2 + 120 && mouseY > height / 2 + 3 && mouseY < height / 2 + 25) {
            bm.yesNoOrgin = bm.oldMode;
            bm.oldMode = bm.mode;
            bm.mode = BattleMode.YesNo;
            // -1 marks forgetting the new move. bm.sendPacket is left as it was.
            bm.selectedAttack = -1;
        }
    }

    @Override
    public boolean isScreen() {
        // Also active while Waiting if level-ups are still pending.
        return (bm.mode == BattleMode.Waiting && bm.hasLevelUps()) || bm.mode == BattleMode.ReplaceAttack;
    }

}
