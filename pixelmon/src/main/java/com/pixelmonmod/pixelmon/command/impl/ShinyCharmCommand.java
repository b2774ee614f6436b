/*
 * Gives or takes away the shiny charm on a player's party storage and tells those involved. The
 * arguments are resolved to a target player, the word after the target picks the new charm state,
 * and messages are then sent to the sender, the target and the command listeners. Tab completion
 * offers usernames or the remove word, depending on the argument position and the sender's right
 * to target others.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;
import com.pixelmonmod.pixelmon.api.storage.charms.Charm;
import com.pixelmonmod.pixelmon.api.storage.charms.CharmState;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class ShinyCharmCommand extends PixelCommand
{

    public ShinyCharmCommand( CommandDispatcher<CommandSourceStack> dispatcher )
    {
        super( dispatcher, "shinycharm", "/shinycharm [player]", 2 );
    }

    @Override
    public void execute( CommandSourceStack sender, String[] args ) throws CommandSyntaxException
    {
        // More than two arguments is rejected with the red invalid message and the usage text.
        if ( args.length <= 2 )
        {
            // From here on only the returned array is read. Its first entry is resolved to the
            // target player.
            args = PixelmonCommandUtils.setupCommandTargets( this, sender, args, 0 );
            ServerPlayer player = PixelmonCommandUtils.requireEntityPlayer( args[0] );
            PlayerPartyStorage party = PixelmonCommandUtils.getPlayerStorage( player );
            // Only a second entry equal to "remove", in any case, disables the charm. For example,
            // "Steve REMOVE" gives DISABLED, while "Steve" alone or "Steve foo" gives ACTIVE.
            CharmState newState = args.length == 2 && args[1].equalsIgnoreCase( "remove" ) ? CharmState.DISABLED
                    : CharmState.ACTIVE;
            party.setCharmState( Charm.SHINY_CHARM, newState );
            // The sender gets the success line only when they are not the target, so someone using
            // the command on themselves gets just the message below.
            if ( sender.getEntity() != player ) PixelmonCommandUtils.sendMessage( sender, "pixelmon.command.shinycharm.success", player.getName() );

            if ( newState.equals( CharmState.ACTIVE ) )
            {
                PixelmonCommandUtils.sendMessage( player, "pixelmon.command.shinycharm.received" );
                PixelmonCommandUtils.notifyCommandListener( sender, this, 0, "pixelmon.command.shinycharm.notify.received", sender.getTextName(), player.getName() );
            }
            else
            {
                PixelmonCommandUtils.sendMessage( player, "pixelmon.command.shinycharm.removed" );
                PixelmonCommandUtils.notifyCommandListener( sender, this, 0, "pixelmon.command.shinycharm.notify.removed", sender.getTextName(), player.getName() );
            }

        }
        else
        {
            sender.sendSuccess( () -> PixelmonCommandUtils.format( ChatFormatting.RED, "pixelmon.command.general.invalid" ), false );
            PixelmonCommandUtils.endCommand( this.getUsage( sender ) );
        }
    }

    @Override
    public List<String> getTabCompletions( MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos ) throws CommandSyntaxException
    {
        // Usernames are offered for the first argument only if the sender may target others.
        // Otherwise the first or second argument gets the remove word, and anything past two falls
        // back to the parent.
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
