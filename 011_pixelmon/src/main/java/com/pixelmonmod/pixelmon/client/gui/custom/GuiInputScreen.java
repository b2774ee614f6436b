/*
 * Reads the movement key bindings on each call of func_73876_c and sends the held directions to
 * the server as one Custom Movement packet. Three axis counters are reset after every call,
 * opposite keys cancel out, and nothing is sent when all axes are zero.
 */
package com.pixelmonmod.pixelmon.client.gui.custom;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.comm.packetHandlers.EnumMovementType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.Movement;
import com.pixelmonmod.pixelmon.enums.EnumMovement;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;

import org.lwjgl.input.Keyboard;

public class GuiInputScreen extends GuiScreen
{

    @Override
    public void func_73866_w_()
    {
        super.func_73866_w_();
        field_146291_p = true;
    }

    /**
     * Tallies for a single call: jump ends at 0 or 1, and forward and strafe end at -1, 0 or 1.
     */
    int jump = 0;
    int forward = 0;
    int strafe = 0;

    @Override
    protected void func_73869_a(char keyChar, int code)
    {
    }

    @Override
    public void func_73876_c()
    {
        super.func_73876_c();

        if (Keyboard.isKeyDown(Minecraft.func_71410_x().field_71474_y.field_74314_A
            .func_151463_i()))
            jump++;

        if (Keyboard.isKeyDown(Minecraft.func_71410_x().field_71474_y.field_74351_w
            .func_151463_i()))
            forward++;

        if (Keyboard.isKeyDown(Minecraft.func_71410_x().field_71474_y.field_74368_y
            .func_151463_i()))
            forward--;

        if (Keyboard.isKeyDown(Minecraft.func_71410_x().field_71474_y.field_74370_x
            .func_151463_i()))
            strafe--;

        if (Keyboard.isKeyDown(Minecraft.func_71410_x().field_71474_y.field_74366_z
            .func_151463_i()))
            strafe++;

        // Each nonzero axis adds exactly one entry below, so this count sizes the array exactly.
        // For example, holding forward and right gives a count of 2 and the array [Forward,
        // Right].
        int numMovements = 0;
        if (jump != 0) numMovements++;
        if (forward != 0) numMovements++;
        if (strafe != 0) numMovements++;

        EnumMovement[] movements = new EnumMovement[numMovements];
        int i = 0;
        if (jump > 0) movements[i++] = EnumMovement.Jump;
        if (forward < 0) movements[i++] = EnumMovement.Back;
        if (forward > 0) movements[i++] = EnumMovement.Forward;
        if (strafe < 0) movements[i++] = EnumMovement.Left;
        if (strafe > 0) movements[i++] = EnumMovement.Right;

        // Holding both opposite keys leaves that axis at zero, so it adds no entry.
        if (numMovements > 0) Pixelmon.network.sendToServer(new Movement(
            movements, EnumMovementType.Custom));

        strafe = 0;
        forward = 0;
        jump = 0;
    }

    @Override
    public boolean func_73868_f()
    {
        return false;
    }
}
