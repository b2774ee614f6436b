// Stand-in for Minecraft 1.7.10's GuiContainer: a container screen. A click on a slot (or outside the panel) goes
// to the server as a window click through the player controller; shift makes it a shift-click.
// The client and the integrated server share one player here, so the screen does not make its container the player's.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {
    protected int field_146999_f = 176;
    protected int field_147000_g = 166;
    public Container field_147002_h;
    protected int field_147003_i;
    protected int field_147009_r;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    public void func_73866_w_() {
        super.func_73866_w_();
        this.field_147003_i = (field_146294_l - field_146999_f) / 2;
        this.field_147009_r = (field_146295_m - field_147000_g) / 2;
    }

    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        func_146976_a(partialTicks, mouseX, mouseY);
        super.func_73863_a(mouseX, mouseY, partialTicks);
        func_146979_b(mouseX, mouseY);
    }

    protected void func_146979_b(int mouseX, int mouseY) {
    }

    protected abstract void func_146976_a(float partialTicks, int mouseX, int mouseY);

    protected void func_73864_a(int mouseX, int mouseY, int button) {
        super.func_73864_a(mouseX, mouseY, button);
        Slot slot = slotAt(mouseX, mouseY);
        boolean outside = mouseX < field_147003_i || mouseY < field_147009_r
                || mouseX >= field_147003_i + field_146999_f || mouseY >= field_147009_r + field_147000_g;
        int slotId = slot != null ? slot.field_75222_d : -1;
        if (outside) {
            slotId = -999;
        }
        if (slotId != -1 && (button == 0 || button == 1)) {
            func_146984_a(slot, slotId, button, shiftKeyDown ? 1 : 0);
        }
    }

    private Slot slotAt(int mouseX, int mouseY) {
        for (Slot slot : field_147002_h.field_75151_b) {
            int x = mouseX - field_147003_i;
            int y = mouseY - field_147009_r;
            if (x >= slot.field_75223_e - 1 && x < slot.field_75223_e + 17 && y >= slot.field_75221_f - 1 && y < slot.field_75221_f + 17) {
                return slot;
            }
        }
        return null;
    }

    protected void func_146984_a(Slot slot, int slotId, int button, int mode) {
        if (slot != null) {
            slotId = slot.field_75222_d;
        }
        field_146297_k.field_71442_b.func_78753_a(field_147002_h.field_75152_c, slotId, button, mode, field_146297_k.field_71439_g);
    }

    protected void func_73869_a(char typedChar, int keyCode) {
        if (keyCode == 1 || keyCode == 18) {
            field_146297_k.field_71439_g.func_71053_j();
        }
    }

    public void func_146281_b() {
        if (field_146297_k.field_71439_g != null) {
            field_147002_h.func_75134_a(field_146297_k.field_71439_g);
        }
    }

    /** Where the centre of a slot of this screen's container is on the screen. */
    public int[] slotCentre(int slotNumber) {
        Slot slot = field_147002_h.field_75151_b.get(slotNumber);
        return new int[] {field_147003_i + slot.field_75223_e + 8, field_147009_r + slot.field_75221_f + 8};
    }
}
