/*
 * Shows a Pokédex options screen with one button per EnumPokedexButtons entry plus a Done button.
 * Clicking an option toggles its enum state, relabels the button and writes that state to
 * PixelmonConfig.isInMetric. Done (button id 0) or Escape switches back to parentScreen.
 */
package com.pixelmonmod.pixelmon.client.gui.pokedex;

import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.gui.ContainerEmpty;

import java.util.ArrayList;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.util.StatCollector;

public class GuiPokedexOptions extends GuiContainer {
    private GuiScreen parentScreen;
    /**
     * This screen's own button list, kept apart from the inherited one so clicks can be matched by
     * id. func_73866_w_ copies it into the inherited list.
     */
    private ArrayList<GuiButton> buttonList = new ArrayList<GuiButton>();

    public GuiPokedexOptions(GuiScreen gui) {
        super(new ContainerEmpty());
        field_146297_k = Minecraft.func_71410_x();
        parentScreen = gui;
        // func_73866_w_ rebuilds this list, adding these buttons together with the Done button.
        for (EnumPokedexButtons e : EnumPokedexButtons.allButtons){
            buttonList.add(new GuiButton(e.index, 100, 100, 75, 20, e.getState()));
        }
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();

        //Init buttonlist
        buttonList.clear();
        // Every option button is placed at 100,100 with size 75 by 20, labelled from its enum's
        // current state.
        for (EnumPokedexButtons e : EnumPokedexButtons.allButtons){
            buttonList.add(new GuiButton(e.index, 100, 100, 75, 20, e.getState()));
        }
        // Id 0 marks Done, so func_146284_a treats any button with id 0 as closing the screen.
        buttonList.add(new GuiButton(0, (field_146294_l / 2) - 100, field_146295_m - 25, StatCollector.func_74838_a("gui.pokedexoptions.done")));

        //Add to the screen's button list, so they actually get rendered
        super.field_146292_n.addAll(buttonList);
    }

    public void func_146976_a(float partialTicks, int mouseX, int mouseY) {
        //Draw default background
        this.func_146276_q_();

        //Draw title
        String s = StatCollector.func_74838_a("gui.pokedexoptions.options");
        // Centres the title at x = width/2 - textWidth/2, y 10. For example, a 400-wide screen and
        // 60-pixel text give x 170.
        this.field_146297_k.field_71466_p.func_78276_b(s, field_146294_l / 2 - field_146297_k.field_71466_p.func_78256_a(s) / 2, 10, 0xFFFFFF);
    }

    @Override
    public void func_146284_a(GuiButton button) {
        if (button.field_146127_k == 0) {
            saveAndClose();
        } else {
            // Matches the click by id against the local list, and skips an id with no enum entry.
            for (GuiButton button1 : buttonList) {
                if (button1.field_146127_k == button.field_146127_k) {
                    EnumPokedexButtons b = EnumPokedexButtons.getFromIndex(button1.field_146127_k);
                    if (b == null) continue;
                    b.toggle();
                    button.field_146126_j = b.getState();
                    // Every option toggled writes its new state to this one config field.
                    PixelmonConfig.isInMetric = b.state;
                }
            }
        }
    }

    @Override
    public void func_73869_a(char typedChar, int keyCode) {
        //Escape closes the screen
        if ((keyCode == 1)) {
            saveAndClose();
        }
    }

    private void saveAndClose() {
        // Switches back to the screen given to the constructor.
        field_146297_k.func_147108_a(parentScreen);
    }
}
