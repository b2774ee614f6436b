/*
 * Registers an operator command that moves one Pokémon from a named player's party into the
 * sender's own party. The command checks the argument count, resolves the target player and their
 * party storage, and converts the 1-based slot argument to an index. It removes the Pokémon from
 * the target, adds it to the sender's party and reports success. Tab completion offers usernames
 * for the first argument and party slots for the second.
 */
package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class PokeTakeCommand extends PixelCommand {

    public PokeTakeCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "poketake", "/poketake <player> <slot>", 2);
    }

    @Override
    public void execute(CommandSourceStack sender, String[] args) throws CommandSyntaxException {
        // Exactly two tokens are expected: the target player's name and the slot.
        if (args.length != 2)
        {
            sender.sendSuccess(
                    () -> PixelmonCommandUtils.format(ChatFormatting.RED, "pixelmon.command.general.invalid"),
                    false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }

        ServerPlayer target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage =
                PixelmonCommandUtils.require(
                        PixelmonCommandUtils.getPlayerStorage(target),
                        "pixelmon.command.general.invalidplayer");

        // The slot is accepted only in the range 1 to 6, and 1 is subtracted to get a 0-based
        // party index, so "3" becomes index 2.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.pokeedit.slot") - 1;
        // If the slot is empty, the lookup fails and the message names the target player.
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot), "pixelmon.command.partyslot.nothing", target.getName());
        // The slot is cleared using the Pokémon's own stored position rather than the parsed
        // index.
        storage.set(pokemon.getPosition(), null);
        // The sender must itself be a player with party storage to receive the Pokémon; this
        // lookup happens after the target's slot has been cleared.
        PlayerPartyStorage selfStorage = PixelmonCommandUtils.require(
                PixelmonCommandUtils.getPlayerStorage(PixelmonCommandUtils.requireEntityPlayer(sender)),
                "pixelmon.command.general.invalidplayer");
        selfStorage.add(pokemon);
        sender.sendSuccess(
                () -> PixelmonCommandUtils.format(ChatFormatting.GREEN, "pixelmon.command.poketake.success", pokemon.getLocalizedName(), target.getDisplayName().getString()),
                false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // Suggestions depend on which argument is being typed: a username for the first and a slot
        // for the second.
        if (args.length == 1) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        } else if (args.length == 2) {
            return PixelmonCommandUtils.PARTY_SLOTS;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
