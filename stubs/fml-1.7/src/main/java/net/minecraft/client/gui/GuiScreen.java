// Stand-in for Minecraft 1.7.10's GuiScreen: size, buttons, and the input a screen is handed (keys, mouse clicks).
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;

import java.util.ArrayList;
import java.util.List;

public class GuiScreen extends Gui {
    /** Stand-in for the keyboard's shift state (LWJGL's Keyboard), set by the client around a click. */
    public static boolean shiftKeyDown;

    public Minecraft field_146297_k;
    public int field_146294_l;
    public int field_146295_m;
    protected List<GuiButton> field_146292_n = new ArrayList<GuiButton>();
    protected FontRenderer field_146289_q;

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        for (int i = 0; i < field_146292_n.size(); ++i) {
            field_146292_n.get(i).func_146112_a(field_146297_k, mouseX, mouseY);
        }
    }

    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == 1) {
            field_146297_k.func_147108_a(null);
            field_146297_k.func_71381_h();
        }
    }

    protected void func_73864_a(int mouseX, int mouseY, int button) {
        if (button == 0) {
            for (int i = 0; i < field_146292_n.size(); ++i) {
                GuiButton guibutton = field_146292_n.get(i);
                if (guibutton.func_146116_c(field_146297_k, mouseX, mouseY)) {
                    func_146284_a(guibutton);
                }
            }
        }
    }

    protected void func_146284_a(GuiButton button) {
    }

    public void func_146280_a(Minecraft mc, int width, int height) {
        this.field_146297_k = mc;
        this.field_146289_q = mc.field_71466_p;
        this.field_146294_l = width;
        this.field_146295_m = height;
        this.field_146292_n.clear();
        this.func_73866_w_();
    }

    public void func_73866_w_() {
    }

    public void func_146281_b() {
    }

    public List<GuiButton> getButtons() {
        return field_146292_n;
    }

    /** The client hands a key press to the screen (the host's handleKeyboardInput). */
    public void pressKey(char typedChar, int keyCode) {
        func_73869_a(typedChar, keyCode);
    }

    /** The client hands a mouse click to the screen (the host's handleMouseInput). */
    public void clickMouse(int mouseX, int mouseY, int button) {
        func_73864_a(mouseX, mouseY, button);
    }
}
