/*
 * Server command that takes one player argument, resolves that player, gets their computer storage
 * and unlocks all Pokémon in every box it lists. A wrong argument count only sends an error and
 * the usage line back to the sender.
 */
package com.pixelmonmod.pixelmon.commands;

import com.pixelmonmod.pixelmon.comm.CommandChatHandler;
import com.pixelmonmod.pixelmon.storage.ComputerBox;
import com.pixelmonmod.pixelmon.storage.PixelmonStorage;
import com.pixelmonmod.pixelmon.storage.PlayerComputerStorage;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public class Unlock extends CommandBase
{
	public Unlock()
	{
	}

	@Override
	public String func_71517_b()
	{
		return "unlock";
	}

	@Override
	public String func_71518_a(ICommandSender iCommandSender)
	{
		return "/unlock <player>";
	}

	@Override
	public int func_82362_a()
	{
		return 2;
	}

	@Override
	public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException
	{
		// Exactly one argument is required; zero or two or more arguments only produce the usage
		// reply and change nothing.
		if (args.length != 1)
		{
			CommandChatHandler.sendChat(sender, "pixelmon.command.general.invalid");
			CommandChatHandler.sendChat(sender, func_71518_a(sender));
		}
		else
		{
			func_152374_a(sender, this, 0, "pixelmon.command.unlock", args[0]);
			// The player is resolved from the argument before the storage lookup, since that
			// lookup takes the player.
			EntityPlayerMP player = func_184888_a(server, sender, args[0]);
			PlayerComputerStorage storage = PixelmonStorage.computerManager.getPlayerStorage(player);
			for (ComputerBox box : storage.getBoxList())
			{
				// Each box is unlocked in turn.
				box.unlockAllPokemon();
			}
		}
	}
	
	@Override
	public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos targetPos)
	{
		// Completion suggestions are built from the typed arguments and a list taken from the
		// server.
		return func_71530_a(args, server.func_71213_z());
	}
}
