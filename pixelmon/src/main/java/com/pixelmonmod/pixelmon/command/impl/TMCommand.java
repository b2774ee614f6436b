/*
 * Lists the TM moves of one species, given by name or dex number. A Pokémon is created from the
 * species so that its form's move set can be read. A green header is always sent, followed either
 * by a "none" line or by one comma-separated line of move names. Tab completion offers Pokémon
 * names for the single argument.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.google.common.collect.Lists;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.comm.CommandChatHandler;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;

public class TMCommand extends PixelCommand
{

    public TMCommand( CommandDispatcher<CommandSourceStack> dispatcher )
    {
        super( dispatcher, "tms", "/tms <pokemon>", 2 );
    }

    @Override
    public void execute( CommandSourceStack sender, String[] args ) throws CommandSyntaxException
    {
        // Exactly one argument is expected. Any other count gets the red invalid message and the
        // usage text.
        if ( args.length != 1 )
        {
            sender.sendSuccess( () -> PixelmonCommandUtils.format( ChatFormatting.RED, "pixelmon.command.general.invalid" ), false );
            PixelmonCommandUtils.endCommand( this.getUsage( sender ) );
        }

        // args[0] may be a species name or a dex number.
        Optional<Species> species = PixelmonSpecies.fromNameOrDex( args[0] );
        if ( !species.isPresent() ) PixelmonCommandUtils.endCommand( "pixelmon.command.movelist.pokemonnotfound", args[0] );

        // The moves come from the form of this created Pokémon, not from the species object
        // directly.
        Pokemon pokemon = PokemonFactory.create( species.get() );

        List<ImmutableAttack> tmMoves = pokemon.getForm().getMoves().getTMMoves();
        // These are the names from getAttackName, and they are what the joined chat line below
        // shows.
        List<String> attackNames = tmMoves.stream().map( ImmutableAttack::getAttackName ).collect( Collectors.toList() );

        sender.sendSuccess( () -> PixelmonCommandUtils.format( ChatFormatting.GREEN, "pixelmon.command.tm.header", pokemon.getLocalizedName() ), false );
        // With an empty list, the "none" line follows the header and nothing else is sent.
        if ( tmMoves.isEmpty() )
        {
            sender.sendSuccess( () -> PixelmonCommandUtils.format( ChatFormatting.GREEN, "pixelmon.command.tm.none", pokemon.getLocalizedName() ), false );
            return;
        }
        List<String> names = Lists.newArrayList();
        for ( ImmutableAttack tmMove : tmMoves )
            names.add( tmMove.getTranslatedName().getString() );
        // The separator puts the green colour code before each comma, so colour is re-applied
        // across the list. For example, Toxic and Rest join as "Toxic", the code, ", Rest".
        CommandChatHandler.sendFormattedChat( sender, ChatFormatting.GREEN, String.join( ChatFormatting.GREEN + ", ", attackNames ) );
    }

    @Override
    public List<String> getTabCompletions( MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos ) throws CommandSyntaxException
    {
        // Pokémon names are completed only for the first argument.
        if ( args.length == 1 ) return PixelmonCommandUtils.tabCompletePokemon();
        return super.getTabCompletions( server, sender, args, pos );
    }

}
