/*
 * Lets a sender reset a player's starter choice. It clears the starterPicked flag on the player's
 * party storage and registers the player with TickHandler's starter list. The player is taken from
 * the arguments resolved by setupCommandTargets, and the sender is told of success in green. Tab
 * completion offers usernames for the first argument, and the command can also be called as
 * "pstarter".
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class StarterCommand extends PixelCommand
{
    private static final List<String> ALIASES = Lists.newArrayList( "pstarter" );

    public StarterCommand( CommandDispatcher<CommandSourceStack> dispatcher )
    {
        super( dispatcher, "starter", "/starter [player]", 2 );
    }

    @Override
    public void execute( CommandSourceStack sender, String[] args ) throws CommandSyntaxException
    {
        args = PixelmonCommandUtils.setupCommandTargets( this, sender, args, 0 );
        // With no resolved target, the red invalid message and the usage text are sent before
        // args[0] is read.
        if ( args.length < 1 )
        {
            sender.sendSuccess( () -> PixelmonCommandUtils.format( ChatFormatting.RED, "pixelmon.command.general.invalid" ), false );
            PixelmonCommandUtils.endCommand( this.getUsage( sender ) );
        }

        ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer( args[0] );
        // A missing storage is turned into a command failure using the invalid-player message key.
        PlayerPartyStorage storage = PixelmonCommandUtils.require( PixelmonCommandUtils.getPlayerStorage( player ), "pixelmon.command.general.invalidplayer" );
        storage.starterPicked = false;
        TickHandler.registerStarterList( player );
        // args is reassigned above, so it is not effectively final and the lambda below cannot
        // capture it. This final-style copy is captured instead.
        String[] target = args;
        sender.sendSuccess( () -> PixelmonCommandUtils.format( ChatFormatting.GREEN, "pixelmon.command.starter.success", target[0] ), false );
    }

    @Override
    public List<String> getTabCompletions( MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos ) throws CommandSyntaxException
    {
        // Usernames are offered only for the first argument and only to senders allowed to target
        // others. Anything else falls back to the parent.
        if ( args.length == 1 && hasPermissionOtherTarget( sender ) )
        {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        return super.getTabCompletions( server, sender, args, pos );
    }

    @Override
    public List<String> getAliases()
    {
        return StarterCommand.ALIASES;
    }
}
