/*
 * Runs a debug action chosen by the first argument, matched without regard to case. The actions
 * are language and effect-registry checks through DebugHelper, reloading every loaded SMD model,
 * giving the sender a sprite item named by the second argument, and changing client game settings.
 * With no arguments the usage text is sent back. An unrecognised word, or "camera", does nothing.
 */
package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.client.models.blocks.GenericSmdModel;
import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.debug.DebugHelper;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentTranslation;

public class Debug extends CommandBase {
    public String func_71517_b() { return "pixeldebug"; }

    public String func_71518_a(ICommandSender sender) { return "/pixeldebug [lang/effect]"; }

    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length == 0) {
            sender.func_145747_a(new TextComponentTranslation(this.func_71518_a(sender), new Object[0]));
            return;
        }
        if (args[0].equalsIgnoreCase("lang")) {
            // The language check needs a player, so a non-player sender falls through to the
            // return with no message.
            if (sender instanceof EntityPlayer) {
                DebugHelper.langCheck((EntityPlayer) sender);
            }
            return;
        } else if (args[0].equalsIgnoreCase("effect")) {
            DebugHelper.effectRegistryCheck();
            return;
        } else if (args[0].equalsIgnoreCase("camera")) {
            return;
        } else if (args[0].equalsIgnoreCase("fov")) {
            // The field-of-view change only runs when a second argument is present and
            // server.func_71262_S() is false. args[1] must parse as an integer, or
            // Integer.parseInt throws NumberFormatException.
            if (args.length > 1 && !server.func_71262_S()) {
                Minecraft.func_71410_x().field_71474_y.field_74334_X = Integer.parseInt(args[1]);
            }
            return;
        } else if (args[0].equalsIgnoreCase("reloadmodels")) {
            GenericSmdModel.loadedModels.forEach(GenericSmdModel::reloadModel);
            return;
        } else if (args[0].equalsIgnoreCase("itemsprite")) {
            // The second argument is stored under the "SpriteName" tag of a new sprite item stack,
            // which then goes into the sender's inventory. This branch needs args[1] to exist and
            // the sender to be an EntityPlayerMP, otherwise the array access or the cast throws.
            ItemStack stack = new ItemStack(PixelmonItems.itemPixelmonSprite);
            NBTTagCompound tagCompound = new NBTTagCompound();
            tagCompound.func_74778_a("SpriteName", args[1]);
            stack.func_77982_d(tagCompound);
            ((EntityPlayerMP) sender).field_71071_by.func_70441_a(stack);
            return;
        } else if(args[0].equalsIgnoreCase("render")){
            // Writes the fixed value 1000 into a field of the local client's game settings object.
            Minecraft.func_71410_x().field_71474_y.field_151451_c = 1000;
        }
    }
}
