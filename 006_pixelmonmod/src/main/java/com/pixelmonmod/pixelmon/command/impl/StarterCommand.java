package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.TickHandler;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;

public class StarterCommand extends PixelCommand
{
    /**
     * Registered as an alternative name for /starter.
     */
    private static final List<String> ALIASES = Lists.newArrayList( "pstarter" );

    public StarterCommand( CommandDispatcher<CommandSource> dispatcher )
    {
        super( dispatcher, "starter", "/starter [player]", 2 );
    }

    @Override
    public void execute( CommandSource sender, String[] args ) throws CommandException, CommandSyntaxException
    {
        args = PixelmonCommandUtils.setupCommandTargets( this, sender, args, 0 );
        // Checked after target setup, because args[0] is read as the target below.
        if ( args.length < 1 )
        {
            sender.func_197030_a( PixelmonCommandUtils.format( TextFormatting.RED, "pixelmon.command.general.invalid" ), false );
            PixelmonCommandUtils.endCommand( this.getUsage( sender ) );
        }

        ServerPlayerEntity player = PixelmonCommandUtils.requireEntityPlayer( args[0] );
        PlayerPartyStorage storage = PixelmonCommandUtils.require( PixelmonCommandUtils.getPlayerStorage( player ), "pixelmon.command.general.invalidplayer" );
        // starterPicked is cleared before registering the starter list, so the player is offered a
        // starter again.
        storage.starterPicked = false;
        TickHandler.registerStarterList( player );
        // The name in the confirmation is args[0] as it stands after target setup, not the player
        // entity's name.
        sender.func_197030_a( PixelmonCommandUtils.format( TextFormatting.GREEN, "pixelmon.command.starter.success", args[0] ), false );
    }

    @Override
    public List<String> getTabCompletions( MinecraftServer server, CommandSource sender, String[] args, BlockPos pos ) throws CommandSyntaxException
    {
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
