/*
 * Checks whether a Pokémon in a player's party matches a specification written as free text. The
 * command first passes the raw arguments through the shared target setup, then reads a player
 * name, a 1-based slot and one or more spec tokens. The spec tokens are joined back into a single
 * string, parsed into a PokemonSpecification and tested against the Pokémon. The result is
 * reported in green for a match or red for no match. Tab completion shifts its suggestions by one
 * position when the sender may not target other players.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PokeTestCommand extends PixelCommand {

    public PokeTestCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "poketest", "/poketest [player] <slot> <specs...>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandSyntaxException {
        // After this setup call, the rest of the method reads args[0] as the player name, args[1]
        // as the slot and args[2] onward as spec tokens.
        args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
        // At least three tokens are needed: player, slot and at least one spec token.
        if (args.length < 3) {
            sender.sendSuccess(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"), false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }
        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage = PixelmonCommandUtils.require(PixelmonCommandUtils.getPlayerStorage(target), "pixelmon.command.general.invalidplayer");
        // The 1-based slot from 1 to 6 is converted to a 0-based index, so "1" becomes index 0.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.pokeedit.slot") - 1;
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot), "pixelmon.command.partyslot.nothing", target.getName());
        // Everything after the slot is treated as the spec; for example, args {name, "2", "shiny",
        // "lvl:5"} gives {"shiny", "lvl:5"}.
        String[] specList = Arrays.copyOfRange(args, 2, args.length);
        // The tokens are joined with single spaces, so "shiny lvl:5" is parsed as one
        // specification.
        PokemonSpecification spec = PokemonSpecificationProxy.create(String.join(" ", specList)).get();
        if (spec.matches(pokemon)) {
            sender.sendSuccess(() -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.poketest.match", pokemon.getLocalizedName()), false);
        } else {
            sender.sendSuccess(() -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.poketest.nomatch", pokemon.getLocalizedName()), false);
        }
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Whether the sender may name another player decides whether the first argument is a
        // username or already the slot.
        boolean hasPermissionOtherTarget = hasPermissionOtherTarget(sender);
        switch (args.length) {
            case 1:
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.tabCompleteUsernames();
                }
                return PixelmonCommandUtils.PARTY_SLOTS;
            // Without permission to target others, case 2 has no return and falls through to
            // default, because the second argument is then already a spec token.
            case 2:
                if (hasPermissionOtherTarget) {
                    return PixelmonCommandUtils.PARTY_SLOTS;
                }
            default:
                return PixelmonCommandUtils.SPEC_REQUIREMENTS;
            // Case label order does not affect matching, so an empty argument array still reaches
            // this label even though it comes after default.
            case 0:
                return super.getTabCompletions(server, sender, args, pos);
        }
    }
}
