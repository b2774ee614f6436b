/*
 * Spawns an EntityHalloween just above the sender's position and adds it to a world. The entity is
 * marked persistent when the first argument is "persistent", in any case.
 */
package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.entities.npcs.EntityHalloween;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.PlayerNotFoundException;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.WorldServer;

public class Halloween extends CommandBase {
	public String func_71517_b() {
        return "halloween";
    }

    public String func_71518_a(ICommandSender icommandsender) {
        return "/halloween (persistent)";
    }

    public void func_184881_a(MinecraftServer server, ICommandSender icommandsender, String[] astring) throws CommandException {
        BlockPos cc = icommandsender.func_180425_c();
        // The world defaults to server.func_71218_a(0). When the sender resolves to a player by
        // its own name, that player's world is used instead, and a PlayerNotFoundException just
        // keeps the default.
        WorldServer world = server.func_71218_a(0);
        try {
			EntityPlayerMP player = func_184888_a(server, icommandsender, icommandsender.func_70005_c_());
			world = (WorldServer) player.field_70170_p;
        } catch (PlayerNotFoundException ignored) {}
        EntityHalloween entity = new EntityHalloween(world);
        // Reuses the three components of the sender's position with the middle one raised by one,
        // so (10, 64, -3) places the entity at (10, 65, -3).
        entity.func_70107_b(cc.func_177958_n(), cc.func_177956_o() + 1, cc.func_177952_p());
        if (astring.length > 0 && astring[0].equalsIgnoreCase("persistent")) {
            entity.persistent = true;
        }
        world.func_72838_d(entity);
    }
}
