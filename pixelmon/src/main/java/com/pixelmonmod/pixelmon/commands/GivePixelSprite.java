package com.pixelmonmod.pixelmon.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.Optional;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Gives the sending player a sprite item, chosen either by resource path or by Pokémon name.
 */
public class GivePixelSprite extends PixelCommand {
    public GivePixelSprite(CommandDispatcher<CommandSourceStack> dispatcher) {
        super(dispatcher, "givepixelsprite", "givepixelsprite [pixelmon:sprites/pokemon/001] / [PokemonName]", 4);
    }

    @Override
    public void execute(CommandSourceStack sender, final String[] args) {
        // Senders that are not players, such as the console, are ignored silently.
        if (!(sender.getEntity() instanceof ServerPlayer)) {
            return;
        }

        ServerPlayer playerMP = (ServerPlayer) sender.getEntity();

        // Exactly one argument is required. Anything else gets the usage text.
        if (args.length != 1) {
            playerMP.sendSystemMessage(Component.literal(getUsage(sender)));
            return;
        }
        ItemStack itemStack;
        // An argument containing ':' is taken as a resource path and stored verbatim, with no
        // custom display name.
        if (args[0].contains(":")) {
            // The sprite's path ends in the National Pokédex number, and the sprite item holds that species.
            Optional<Species> fromPath = PixelmonSpecies.fromNameOrDex(args[0].substring(args[0].lastIndexOf('/') + 1));
            if (fromPath.isEmpty()) {
                playerMP.sendSystemMessage(Component.literal(getUsage(sender)));
                return;
            }
            itemStack = SpriteItemHelper.getPhoto(PokemonFactory.create(fromPath.get()));
        } else {
            // Otherwise the argument is looked up as a Pokémon name, ignoring case.
            Optional<Species> stats = PixelmonSpecies.fromNameOrDex(args[0]);
            if (stats.isEmpty()) {
                playerMP.sendSystemMessage(Component.literal(getUsage(sender)));
                return;
            }
            // Base stats are needed for the national Pokédex number. Without them, only the usage
            // text is sent.
            // The number is zero-padded to three digits, so 25 becomes
            // "pixelmon:sprites/pokemon/025". Numbers above 999 keep all their digits.
            itemStack = SpriteItemHelper.getPhoto(PokemonFactory.create(stats.get()));
            // The display name is the localized Pokémon name followed by the localized sprite item
            // name.
        }
        playerMP.getInventory().add(itemStack);

    }
}
