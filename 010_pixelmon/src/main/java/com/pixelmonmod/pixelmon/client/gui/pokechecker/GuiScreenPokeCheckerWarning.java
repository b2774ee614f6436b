/*
 * Shows a yes/no confirmation box on the Poké checker for one of two actions, picked by
 * warningIndex: 0 toggles levelling for the Pokémon in targetPacket, and 1 forgets the move at
 * moveToDelete. func_146976_a draws the box and records which button the mouse is over in overY
 * and overN. func_146979_b draws the question text. func_73864_a reads those flags on click. Yes
 * sends a packet to the server, and for a move it also removes the move from the local
 * PixelmonData before reopening the moves screen.
 */
package com.pixelmonmod.pixelmon.client.gui.pokechecker;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.DeleteMove;
import com.pixelmonmod.pixelmon.comm.packetHandlers.StopStartLevelling;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;
import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class GuiScreenPokeCheckerWarning extends GuiContainer {
    protected PixelmonData targetPacket;
    /**
     * Set each frame by func_146976_a. At most one of overY and overN is true, since the two hit
     * boxes do not overlap and each hover branch clears the other flag.
     */
    boolean overY = false;
    boolean overN = false;
    /**
     * 0 asks to toggle levelling and 1 asks to forget a move; both the text drawn and the action
     * on Yes branch on it.
     */
    int warningIndex;
    /**
     * Index into targetPacket.moveset, set only by the three-argument constructor, so it stays 0
     * for the levelling warning.
     */
    int moveToDelete;
    /**
     * Cached move used for the question text, fetched again only when its attackIndex differs from
     * the selected slot's.
     */
    Attack attack;

    public GuiScreenPokeCheckerWarning(PixelmonData packet, int warning){
        super(new ContainerEmpty());
        this.targetPacket = packet;
        this.warningIndex = warning;
    }

    public GuiScreenPokeCheckerWarning(PixelmonData packet, int warning, int selectedMove){
        super(new ContainerEmpty());
        this.targetPacket = packet;
        this.warningIndex = warning;
        this.moveToDelete = selectedMove;
    }

    @Override
    public boolean func_73868_f(){
        return false;
    }

    @Override
    public void func_73866_w_(){
        super.func_73866_w_();
        // Removes all buttons, so Yes and No work only through the hover flags in func_73864_a,
        // not as button actions.
        this.field_146292_n.clear();
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton){
        super.func_73864_a(mouseX, mouseY, mouseButton);
        // overY and overN come from the hover test in the last func_146976_a call, so a click acts
        // on the area highlighted in that frame, if any.
        if(overY && warningIndex == 0){
            Pixelmon.network.sendToServer(new StopStartLevelling(targetPacket.pokemonID));
            this.field_146297_k.field_71439_g.func_71053_j();
        }
        if(overY && warningIndex == 1){
            Pixelmon.network.sendToServer(new DeleteMove(targetPacket.pokemonID, moveToDelete));
            // Shifts later moves down one slot to close the gap. With numMoves 4 and moveToDelete
            // 1, slots 1 and 2 take the moves from slots 2 and 3, and after the decrement slot 3
            // lies outside the count.
            for(int i = moveToDelete; i + 1 < targetPacket.numMoves; i++){
                targetPacket.moveset[i] = targetPacket.moveset[i + 1];
            }

            targetPacket.numMoves--;
            this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerMoves(targetPacket, false));
        } else if (overN){
            this.field_146297_k.func_147108_a(new GuiScreenPokeCheckerMoves(targetPacket, false));
        }
    }

    @Override
    public void func_146979_b(int mouseX, int mouseY){
        GL11.glNormal3f(0.0F, -1.0F, 0.0F);

        String enableDisable = "";
        // The wording that replaces $a follows the current doesLevel flag: a Pokémon that levels
        // now is offered disable, one that does not is offered enable.
        if(warningIndex == 0){
            if(targetPacket.doesLevel){
                enableDisable = StatCollector.func_74838_a("gui.screenpokechecker.disable");
            }

            if(targetPacket.doesLevel == false){
                enableDisable = StatCollector.func_74838_a("gui.screenpokechecker.enable");
            }
            func_73732_a(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.screenpokechecker.forget1"), 60, 75, 13421772);
            func_73732_a(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.screenpokechecker.move").replace("$a", enableDisable), 60, 85, 13421772);
        }
        if(warningIndex == 1){
            func_73732_a(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.screenpokechecker.forget1"), 60, 75, 13421772);
            // $p becomes the localized name looked up from the Pokémon's lowercased name.
            func_73732_a(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.screenpokechecker.forget2").replace("$p", StatCollector.func_74838_a("pixelmon." + targetPacket.name.toLowerCase() + ".name")), 60, 85, 13421772);
            // Skips a DatabaseMoves lookup on most frames: it runs only when nothing is cached or
            // the cached index no longer matches the selected slot.
            if(attack == null || attack.baseAttack.attackIndex != targetPacket.moveset[moveToDelete].attackIndex){
                attack = DatabaseMoves.getAttack(targetPacket.moveset[moveToDelete].attackIndex);
            }
            func_73732_a(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("attack." + attack.baseAttack.getLocalizedName().toLowerCase() + ".name") + "?", 60, 95, 13421772);
        }
    }

    public void func_146976_a(float partialTicks, int mouseX, int mouseY){
        // Draw background
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.yesNo);
        GL11.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        // Draws the 256 by 100 box centred on screen, using texture rows 0 to 100/128 of the yesNo
        // image.
        GuiHelper.drawImageQuad(this.field_146294_l / 2 - 128, this.field_146295_m / 2 - 50, 256, 100f, 0, 0, 1d, 100f / 128, this.field_73735_i);
        // White label when not hovered; the hover branch below redraws it tinted. The Yes box has
        // x strictly between width/2+63 and width/2+108, and y between height/2-33 and height/2-7.
        // For example, with width 400 that is 264 < x < 308.
        if(!(mouseX > ((this.field_146294_l / 2) + 63) && mouseX < ((this.field_146294_l / 2) + 108) && mouseY > ((this.field_146295_m / 2) - 33) && mouseY < ((this.field_146295_m / 2) - 7))){
            func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.yesno.yes"), this.field_146294_l / 2 + 76, this.field_146295_m / 2 - 23, 0xFFFFFF);
        }
        if(!(mouseX > ((this.field_146294_l / 2) + 63) && mouseX < ((this.field_146294_l / 2) + 108) && mouseY > ((this.field_146295_m / 2) + 5) && mouseY < ((this.field_146295_m / 2) + 31))){
            func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.yesno.no"), this.field_146294_l / 2 + 80, this.field_146295_m / 2 + 15, 0xFFFFFF);
        }

        // Cleared before testing so that moving off both buttons leaves neither flag set for the
        // next click.
        overY = false;
        overN = false;
        if(mouseX > ((this.field_146294_l / 2) + 63) && mouseX < ((this.field_146294_l / 2) + 108) && mouseY > ((this.field_146295_m / 2) - 33) && mouseY < ((this.field_146295_m / 2) - 7)){
            // Draw yes
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.yesNo);
            // Hover overlay of 45 by 26 pixels, matching the hit box.
            GuiHelper.drawImageQuad(this.field_146294_l / 2 + 63, this.field_146295_m / 2 - 33, 45, 26f, 77f / 128, 101f / 128, 0.77734375, 127f / 128, this.field_73735_i);
            func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.yesno.yes"), this.field_146294_l / 2 + 76, this.field_146295_m / 2 - 23, 0xFFFFA0);
            overY = true;
            overN = false;
        }
        // The No box uses the same x range, with y strictly between height/2+5 and height/2+31.
        if(mouseX > ((this.field_146294_l / 2) + 63) && mouseX < ((this.field_146294_l / 2) + 108) && mouseY > ((this.field_146295_m / 2) + 5) && mouseY < ((this.field_146295_m / 2) + 31)){
            // Draw no
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.yesNo);
            GuiHelper.drawImageQuad(this.field_146294_l / 2 + 63, this.field_146295_m / 2 + 5, 45, 26f, 77f / 128, 101f / 128, 0.77734375, 127f / 128, this.field_73735_i);
            func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.yesno.no"), this.field_146294_l / 2 + 80, this.field_146295_m / 2 + 15, 0xFFFFA0);
            overY = false;
            overN = true;
        }

    }
}
