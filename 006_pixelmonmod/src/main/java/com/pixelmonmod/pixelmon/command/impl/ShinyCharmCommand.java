package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.enums.EnumFeatureState;

import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;

public class ShinyCharmCommand extends PixelCommand
{

    public ShinyCharmCommand( CommandDispatcher<CommandSource> dispatcher )
    {
        super( dispatcher, "shinycharm", "/shinycharm [player]", 2 );
    }

    @Override
    public void execute( CommandSource sender, String[] args ) throws CommandException, CommandSyntaxException
    {
        // Accepts zero to two arguments: an optional target, then an optional "remove". Three or
        // more get the invalid-usage message.
        if ( args.length <= 2 )
        {
            args = PixelmonCommandUtils.setupCommandTargets( this, sender, args, 0 );
            ServerPlayerEntity player = PixelmonCommandUtils.requireEntityPlayer( args[0] );
            PlayerPartyStorage party = PixelmonCommandUtils.getPlayerStorage( player );
            // Only a second argument equal to "remove", in any letter case, disables the charm. A
            // single argument or any other second word grants it.
            EnumFeatureState newState = args.length == 2 && args[1].equalsIgnoreCase( "remove" ) ? EnumFeatureState.Disabled
                    : EnumFeatureState.Active;
            party.setShinyCharm( newState );
            // The sender gets a separate confirmation only when targeting someone else. The target
            // always gets a message below.
            if ( sender.func_197022_f() != player ) PixelmonCommandUtils.sendMessage( sender, "pixelmon.command.shinycharm.success", player.func_200200_C_() );

            if ( newState.equals( EnumFeatureState.Active ) )
            {
                PixelmonCommandUtils.sendMessage( player, "pixelmon.command.shinycharm.received" );
                PixelmonCommandUtils.notifyCommandListener( sender, this, 0, "pixelmon.command.shinycharm.notify.received", sender.func_197037_c(), player.func_200200_C_() );
            }
            else
            {
                PixelmonCommandUtils.sendMessage( player, "pixelmon.command.shinycharm.removed" );
                PixelmonCommandUtils.notifyCommandListener( sender, this, 0, "pixelmon.command.shinycharm.notify.removed", sender.func_197037_c(), player.func_200200_C_() );
            }

        }
        else
        {
            sender.func_197030_a( PixelmonCommandUtils.format( TextFormatting.RED, "pixelmon.command.general.invalid" ), false );
            PixelmonCommandUtils.endCommand( this.getUsage( sender ) );
        }
    }

    @Override
    public List<String> getTabCompletions( MinecraftServer server, CommandSource sender, String[] args, BlockPos pos ) throws CommandSyntaxException
    {
        // Usernames are offered only to senders allowed to target others. Everyone else is offered
        // the remove argument in either of the first two positions.
        if ( args.length == 1 && hasPermissionOtherTarget( sender ) )
        {
            return PixelmonCommandUtils.tabCompleteUsernames();
        }
        else if ( args.length <= 2 )
        {
            return PixelmonCommandUtils.REMOVE_ARGUMENT;
        }
        return super.getTabCompletions( server, sender, args, pos );
    }

}
