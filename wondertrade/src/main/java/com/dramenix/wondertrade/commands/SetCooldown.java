/*
 * Gives one online player a personal wondertrade cooldown in minutes. Each online player is
 * compared with the first argument, and on a match the number is stored through
 * WondertradeManager, saved at once, and confirmed to the sender. Any other outcome, such as a
 * wrong argument count, no matching player or a non-numeric minute value, falls through to the
 * usage message.
 */
package com.dramenix.wondertrade.commands;

import com.dramenix.wondertrade.Utilities;
import com.dramenix.wondertrade.WondertradeManager;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class SetCooldown extends CommandBase
{
    @Override
    public String func_71517_b()
    {
        return "wtsetcooldown";
    }

    @Override
    public String func_71518_a(ICommandSender sender)
    {
        return "/wtsetcooldown <playerName> <minutesForCooldown>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
    {
        // Enumerate through the players online and see if any of them match.
        if (args.length == 2)
        {
            try {
                // The first player whose name or display name equals args[0], ignoring case, is
                // used, and the method returns right after, so later matches are never touched.
                for (EntityPlayerMP player : Utilities.getServer().func_184103_al().func_181057_v()) {
                    if (player.func_70005_c_().equalsIgnoreCase(args[0]) || player.getDisplayNameString().toString().equalsIgnoreCase(args[0])) {
                        // args[1] is parsed before setDefaultCooldown runs, so a value like "ten"
                        // throws here and nothing is stored or saved.
                        WondertradeManager.instance.setDefaultCooldown(player.func_110124_au(), Integer.parseInt(args[1]));
                        WondertradeManager.instance.saveDefaultCooldowns();
                        Utilities.sendMsg(sender, "&2Successfully set WT cooldown for " + player.getDisplayNameString() + " to " + args[1] + " " + (Integer.parseInt(args[1]) == 1 ? "minute" : "minutes"));
                        return;
                    }
                }
            } catch (NumberFormatException nfe){}
        }
        
        // Reached on every failure path; func_71518_a ignores its sender, so null is passed.
        Utilities.sendMsg(sender, "&c" + func_71518_a(null));
    }
}
