package com.pixelmonmod.pixelmon.command.impl;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.List;

import net.minecraft.command.CommandException;
import net.minecraft.command.CommandSource;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;

/**
 * Moves a Pokémon out of another player's party into the sender's own party. The sender must be a
 * player, since the Pokémon is added to the sender's party storage.
 */
public class PokeTakeCommand extends PixelCommand {

    public PokeTakeCommand(CommandDispatcher<CommandSource> dispatcher) {
        super(dispatcher, "poketake", "/poketake <player> <slot>", 2);
    }

    @Override
    public void execute(CommandSource sender, String[] args) throws CommandException, CommandSyntaxException {
        if (args.length != 2)
        {
            sender.func_197030_a(
                    PixelmonCommandUtils.format(TextFormatting.RED, "pixelmon.command.general.invalid"),
                    false);
            PixelmonCommandUtils.endCommand(getUsage(sender));
        }

        ServerPlayerEntity target = PixelmonCommandUtils.requireEntityPlayer(args[0]);
        PlayerPartyStorage storage =
                PixelmonCommandUtils.require(
                        PixelmonCommandUtils.getPlayerStorage(target),
                        "pixelmon.command.general.invalidplayer");

        // Players type slots 1 to 6, and subtracting 1 gives the 0-based storage index. For
        // example, "3" becomes index 2.
        int slot = PixelmonCommandUtils.requireInt(args[1], 1, 6, "pixelmon.command.pokeedit.slot") - 1;
        Pokemon pokemon = PixelmonCommandUtils.require(storage.get(slot), "pixelmon.command.partyslot.nothing", target.func_200200_C_());
        // The target's slot is emptied before the Pokémon is added to the sender's party, so the
        // two parties never hold it at the same time. The slot is addressed by the Pokémon's
        // recorded position, not by the parsed index.
        storage.set(pokemon.getPosition(), null);
        PlayerPartyStorage selfStorage = PixelmonCommandUtils.require(
                PixelmonCommandUtils.getPlayerStorage(PixelmonCommandUtils.requireEntityPlayer(sender)),
                "pixelmon.command.general.invalidplayer");
        selfStorage.add(pokemon);
        sender.func_197030_a(
                PixelmonCommandUtils.format(TextFormatting.GREEN, "pixelmon.command.poketake.success", pokemon.getLocalizedName(), target.func_145748_c_().getString()),
                false);
    }

    @Override
    public List<String> getTabCompletions(MinecraftServer server, CommandSource sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        // The first argument completes to online usernames and the second to party slot numbers.
        if (args.length == 1) {
            return PixelmonCommandUtils.tabCompleteUsernames();
        } else if (args.length == 2) {
            return PixelmonCommandUtils.PARTY_SLOTS;
        }
        return super.getTabCompletions(server, sender, args, pos);
    }
}
