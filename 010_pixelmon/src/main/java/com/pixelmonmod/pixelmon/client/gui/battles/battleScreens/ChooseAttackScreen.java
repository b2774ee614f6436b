/*
 * Draws the move-selection panel of a battle and turns clicks on it into a move choice. drawScreen
 * refreshes the manager's cached Attack objects from the user's moveset, draws up to four move
 * buttons in a two-by-two grid, and shows PP and type for the hovered slot. click hit-tests the
 * same grid and relies on bm.attacks having been filled by an earlier drawScreen call. A chosen
 * move either switches the manager to target selection or is sent to the server at once, and the X
 * corner returns to the main menu.
 */
package com.pixelmonmod.pixelmon.client.gui.battles.battleScreens;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.TargettingInfo;
import com.pixelmonmod.pixelmon.client.gui.GuiHelper;
import com.pixelmonmod.pixelmon.client.gui.GuiResources;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleMode;
import com.pixelmonmod.pixelmon.client.gui.battles.GuiBattle;
import com.pixelmonmod.pixelmon.comm.PixelmonData;
import com.pixelmonmod.pixelmon.comm.PixelmonMovesetData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ChooseAttack;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;
import com.pixelmonmod.pixelmon.items.heldItems.ChoiceItem;

import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;

import org.lwjgl.opengl.GL11;

public class ChooseAttackScreen extends BattleScreen
{

    public ChooseAttackScreen(GuiBattle parent) 
    {
        super(parent, BattleMode.ChooseAttack);
    }

    @Override
    public void drawScreen(int width, int height, int mouseX, int mouseY) 
    {
        // Draw Background Shading
        this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
        parent.setCameraToPlayer();
        GL11.glColor4f(1F, 1F, 1F, 1F);
        // The panel background spans the GUI width, centred horizontally and resting on the bottom
        // edge of the screen.
        GuiHelper.drawImageQuad(width / 2 - parent.getGuiWidth() / 2, height - parent.getGuiHeight(), parent.getGuiWidth(), parent.getGuiHeight(),
                0, 0, 1, 0.30416667F, field_73735_i);

        // Draw Attacks
        if (bm.getUserPokemonPacket() == null)
            return;
        PixelmonMovesetData[] moveset = bm.getUserPokemonPacket().moveset;
        int numMoves = bm.getUserPokemonPacket().numMoves;
        for (int i = 0; i < numMoves; i++)
        {
        	// A cached attack is reloaded when its slot is empty or holds a different move index
        	// than the moveset, so the names follow the current moveset: if slot 1 cached index 33
        	// but the moveset now holds 45, slot 1 is reloaded.
        	if (bm.attacks[i] == null || 
        			bm.attacks[i].baseAttack.attackIndex != moveset[i].attackIndex) 
        	{
        		bm.attacks[i] = DatabaseMoves.getAttack(moveset[i].attackIndex);
        	}
        }
        // Buttons form a grid. Slots 0 and 2 sit at x = centre−141 and slots 1 and 3 at centre−50,
        // with the top row 9 and the bottom row 33 pixels below the panel top. Each button is 87
        // by 20, and click uses the same rectangles.
        if (numMoves > 0)
        	this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 141, height - parent.getGuiHeight() + 9, 87, 20,
                    StatCollector.func_74838_a(bm.attacks[0].baseAttack.getLocalizedName()), mouseX, mouseY, 0);
        if (numMoves > 1)
        {
        	// The battle texture is bound again before buttons 1 to 3, so each starts from the
        	// same sheet as button 0.
        	this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
        	this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 50, height - parent.getGuiHeight() + 9, 87, 20,
                    StatCollector.func_74838_a(bm.attacks[1].baseAttack.getLocalizedName()), mouseX, mouseY, 1);        	
        }
        if (numMoves > 2)
        {
        	this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
        	this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 141, height - parent.getGuiHeight() + 33, 87, 20,
                    StatCollector.func_74838_a(bm.attacks[2].baseAttack.getLocalizedName()), mouseX, mouseY, 2);        	
        }
        if (numMoves > 3)
        {
        	this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
        	this.parent.drawButton(BattleMode.ChooseAttack, width / 2 - 50, height - parent.getGuiHeight() + 33, 87, 20,
                    StatCollector.func_74838_a(bm.attacks[3].baseAttack.getLocalizedName()), mouseX, mouseY, 3);        	
        }

        // Draw PP Text on-screen
        if (moveset[parent.mouseOverButton] != null)
        {
            // PP is shown as current/base for the slot under the mouse, centred at centre+99.
            func_73732_a(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("nbt.pp.name") + 
            		moveset[parent.mouseOverButton].pp + "/" + 
                    moveset[parent.mouseOverButton].ppBase, width / 2 + 99,
                    height - parent.getGuiHeight() + 18, 0xffffff);
            
            // Draw Type text on-screen
            func_73731_b(this.field_146297_k.field_71466_p, StatCollector.func_74838_a("gui.battle.type"), width / 2 + 99 - 
            		this.field_146297_k.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.battle.type") + 
                    moveset[parent.mouseOverButton].type.toString()) / 2,
                    height - parent.getGuiHeight() + 33, 0xffffff);
           this.field_146297_k.field_71466_p.func_78276_b(moveset[parent.mouseOverButton].type.toString(),
                   width / 2 + 99 - this.field_146297_k.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.battle.type") + 
                   moveset[parent.mouseOverButton].type.toString()) / 2 +
                   this.field_146297_k.field_71466_p.func_78256_a(StatCollector.func_74838_a("gui.battle.type")),
                   height - parent.getGuiHeight() + 33, moveset[parent.mouseOverButton].type.getColor());
            // Updates the parent's targeting for the hovered attack, with both further arguments
            // set to -1.
            parent.setTargetting(bm.attacks[parent.mouseOverButton], -1, -1);
        }

        // X button on-screen
        if (mouseX > width / 2 + 137 && mouseX < width / 2 + 137 + 11 && mouseY > height - 11 &&
                mouseY < height - 11 + 10)
        {
            // Hovering the 11 by 10 close box in the bottom-right redraws it from a highlighted
            // region of the texture.
            this.field_146297_k.field_71446_o.func_110577_a(GuiResources.battleGui2);
            GuiHelper.drawImageQuad(width / 2 + 137, height - 11, 11, 10, 0.9578125F, 0.31458333F,
                    0.9921875F, 0.35625F, field_73735_i);
        }
    }

    @Override
    public void click(int width, int height, int mouseX, int mouseY) 
    {
        // A click on the close box wins over any button and returns to the main menu without
        // choosing a move.
        if (mouseX > width / 2 + 137 && mouseX < width / 2 + 137 + 11 && mouseY > height - 11 &&
                mouseY < height - 11 + 10)
        {
            bm.mode = BattleMode.MainMenu;
            return;
        }
        // Example: with width 400 and a GUI height of 100 on a 240-high screen, x1 = 59, x2 = 150,
        // y1 = 149 and y2 = 173. The bounds are strict, so a click exactly on an edge pixel hits
        // nothing.
        int x1 = width / 2 - 141;
        int x2 = width / 2 - 50;
        int y1 = height - parent.getGuiHeight() + 9;
        int y2 = height - parent.getGuiHeight() + 33;
        int w = 87;
        int h = 20;
        
        PixelmonData poke = bm.getUserPokemonPacket();
        PixelmonMovesetData[] moveset = poke.moveset;
        int numMoves = poke.numMoves;
        ItemStack heldItem = poke.heldItem;
        
        // A slot is accepted only if it exists, has PP left and is not disabled, and either no
        // choice lock is set (-1) or the lock is this slot. With choiceMove = 2, only the
        // bottom-left button responds.
        if (mouseX > x1 && mouseX < x1 + w && mouseY > y1 && mouseY < y1 + h && 
        		numMoves > 0 && moveset[0].pp > 0 && !moveset[0].disabled && 
        		(poke.choiceMove == -1 || poke.choiceMove == 0)) 
        {
        	// Picking a move while holding a choice item locks choiceMove to that slot, which then
        	// blocks the other three branches on later clicks.
        	if (hasChoiceItem(heldItem) && poke.choiceMove == -1)
        		poke.choiceMove = 0;
        	// Moves that need a target switch to ChooseTargets and remember the slot. Otherwise
        	// the choice goes straight to the server with the current bm.targetted and the slot
        	// index.
        	if (canSelectTarget(bm.attacks[0]))
            {
               bm.selectedAttack = 0;
               bm.mode = BattleMode.ChooseTargets;
            }
            else
            {
               Pixelmon.network.sendToServer(new ChooseAttack(bm.getUserPokemonPacket().pokemonID,
                      bm.targetted, 0, bm.battleControllerIndex));
               bm.selectedMove();
            }
        } 
        else if (mouseX > x2 && mouseX < x2 + w && mouseY > y1 && mouseY < y1 + h && 
        		numMoves > 1 && moveset[1].pp > 0 && !moveset[1].disabled && 
        		(poke.choiceMove == -1 || poke.choiceMove == 1)) 
        {
        	if (hasChoiceItem(heldItem) && poke.choiceMove == -1)
        		poke.choiceMove = 1;
        	if (canSelectTarget(bm.attacks[1]))
            {
               bm.selectedAttack = 1;
               bm.mode = BattleMode.ChooseTargets;
            } 
            else 
            {
               Pixelmon.network.sendToServer(new ChooseAttack(bm.getUserPokemonPacket().pokemonID,
                      bm.targetted, 1, bm.battleControllerIndex));
               bm.selectedMove();
            }
        } 
        else if (mouseX > x1 && mouseX < x1 + w && mouseY > y2 && mouseY < y2 + h && 
        		numMoves > 2 && moveset[2].pp > 0 && !moveset[2].disabled && 
        		(poke.choiceMove == -1 || poke.choiceMove == 2)) 
        {
        	if (hasChoiceItem(heldItem) && poke.choiceMove == -1)
        		poke.choiceMove = 2;
        	if (canSelectTarget(bm.attacks[2]))
            {
                bm.selectedAttack = 2;
                bm.mode = BattleMode.ChooseTargets;
            }
            else
            {
                Pixelmon.network.sendToServer(new ChooseAttack(bm.getUserPokemonPacket().pokemonID,
                        bm.targetted, 2, bm.battleControllerIndex));
                bm.selectedMove();
            }
        } 
        else if (mouseX > x2 && mouseX < x2 + w && mouseY > y2 && mouseY < y2 + h &&
        		numMoves > 3 && moveset[3].pp > 0 && !moveset[3].disabled && 
        		(poke.choiceMove == -1 || poke.choiceMove == 3)) 
        {
        	if (hasChoiceItem(heldItem) && poke.choiceMove == -1)
        		poke.choiceMove = 3;
            if (canSelectTarget(bm.attacks[3]))
            {
                bm.selectedAttack = 3;
                bm.mode = BattleMode.ChooseTargets;
            }
            else
            {
                Pixelmon.network.sendToServer(new ChooseAttack(poke.pokemonID, bm.targetted, 3,
                    bm.battleControllerIndex));
                bm.selectedMove();
            }
        }
    }
    /**
     * Target choice is offered only for moves that don't hit all, and only when either side has
     * more than one Pokémon. In a one-on-one battle this is false, so the move is sent directly.
     */
    private boolean canSelectTarget(Attack attack) 
    {
   	 	TargettingInfo info = attack.baseAttack.targettingInfo;
   	 	if ((!info.hitsAll) && (bm.teamPokemon.length > 1 || bm.opponents.length > 1))
   	 		return true;
   	 	return false;
    }
    
    /**
     * True only for a non-null stack whose item is a ChoiceItem, so an empty hand never locks a
     * move.
     */
    private boolean hasChoiceItem(ItemStack heldItem) 
    {
    	if (heldItem != null && heldItem.func_77973_b() instanceof ChoiceItem)
    		return true;
   	 	return false;
    }
}
