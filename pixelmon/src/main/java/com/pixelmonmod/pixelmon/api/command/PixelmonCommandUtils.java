package com.pixelmonmod.pixelmon.api.command;

import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Helpers for Pixelmon's commands: targets, messages and errors.
 */
public class PixelmonCommandUtils {
    /**
     * Work a command does off the server thread, such as creating the Pokémon it gives.
     */
    public static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(2, new ThreadFactoryBuilder().setNameFormat("Pixelmon Commands #%d").setDaemon(true).build());

    public static final List<String> PARTY_SLOTS = Lists.newArrayList("1", "2", "3", "4", "5", "6");
    public static final List<String> SPEC_REQUIREMENTS = Lists.newArrayList(PokemonSpecificationProxy.getRequirements().stream().flatMap(requirement -> requirement.getAliases().stream()).toList());
    public static final List<String> REMOVE_ARGUMENT = Lists.newArrayList("remove");

    public static void notifyCommandListener(CommandSourceStack sender, PixelCommand command, int index, String translatedText, Object... values) {
        // Passes true as the flag, unlike sendMessage, which always passes false. command and
        // index are not read.
        sender.sendSuccess(() -> Component.translatable(translatedText, values), true);
    }

    /**
     * An "@" selector at playerIndex runs the command once for each extra player match, each with
     * its own copy of args. The returned args are then used for the first match.
     */
    public static String[] setupCommandTargets(PixelCommand command, CommandSourceStack sender, String[] args, int playerIndex) throws CommandSyntaxException {
        if (args.length > playerIndex) {
            String selector = args[playerIndex];

            if (selector.startsWith("@")) {
                List<Entity> playerMatches = new ArrayList<>(getEntitySelector(selector).findEntities(sender));

                if (playerMatches.isEmpty()) {
                    throw getException("argument.entity.notfound.player", selector);
                }

                // The first match is used whatever its type. Only the remaining matches are
                // filtered to players.
                Entity first = playerMatches.remove(0);

                for (Entity entity : playerMatches) {
                    if (!(entity instanceof ServerPlayer)) {
                        continue;
                    }

                    String[] newArgs = args.clone();
                    newArgs[playerIndex] = entity.getName().getString();

                    command.execute(sender, newArgs);
                }

                args[playerIndex] = first.getName().getString();
                return args;
            }
        }

        // Defaults to the invoker being the target if no valid selector argument
        return command.setupTargetOrSourceAsTarget(sender, args, playerIndex);
    }

    public static EntitySelector getEntitySelector(String username) throws CommandSyntaxException {
        return new EntitySelectorParser(new StringReader(username), true).parse();
    }

    public static ServerPlayer requireEntityPlayer(String username) throws CommandSyntaxException {
        ServerPlayer player = getEntityPlayer(username);
        if (player != null) {
            return player;
        }
        throw getException(format(ChatFormatting.RED, "argument.entity.notfound.player", username));
    }

    public static ServerPlayer requireEntityPlayer(CommandSourceStack source) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayer();
        if (player != null) {
            return player;
        }
        throw getException(format(ChatFormatting.RED, "argument.entity.notfound.player", source.getTextName()));
    }

    public static ServerPlayer getEntityPlayer(String username) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.getPlayerList().getPlayerByName(username);
    }

    /**
     * Null, Boolean.FALSE and an empty Collection all fail. Every other value is returned
     * unchanged.
     */
    public static <T> T require(T obj, String message, Object... data) throws CommandSyntaxException {
        if (obj == null || Boolean.FALSE.equals(obj) || (obj instanceof Collection<?> collection && collection.isEmpty())) {
            endCommand(message, data);
        }
        return obj;
    }

    /**
     * Both bounds are inclusive. A word that is no number gets the message with the word.
     */
    public static int requireInt(String input, int min, int max, String message, Object... data) throws CommandSyntaxException {
        try {
            int i = Integer.parseInt(input);
            if (i < min) {
                throw getException(format(ChatFormatting.RED, "argument.integer.low", min, input));
            }
            if (i > max) {
                throw getException(format(ChatFormatting.RED, "argument.integer.big", max, input));
            }
            return i;
        } catch (NumberFormatException e) {
            throw getException(format(ChatFormatting.RED, message, input, data));
        }
    }

    public static void endCommand(String message, Object... data) throws CommandSyntaxException {
        throw getException(message, data);
    }

    public static PlayerPartyStorage getPlayerStorage(ServerPlayer player) {
        return StorageProxy.getPartyNow(player);
    }

    public static CommandSyntaxException getException(String translation, Object... data) {
        return getException(format(ChatFormatting.RED, translation, data));
    }

    public static CommandSyntaxException getException(MutableComponent message) {
        return new SimpleCommandExceptionType(message).create();
    }

    public static List<String> tabCompleteUsernames() {
        return Lists.newArrayList(ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayerNamesArray());
    }

    public static List<String> tabCompletePokemon() {
        return Lists.newArrayList(PixelmonSpecies.getAll().stream().map(species -> species.getName()).toList());
    }

    public static MutableComponent format(ChatFormatting color, String lang, Object... args) {
        // Keeps the component's existing style and replaces only its color.
        return Component.translatable(lang, args).withStyle(color);
    }

    public static MutableComponent format(String lang, Object... args) {
        return format(ChatFormatting.GRAY, lang, args);
    }

    public static void sendMessage(ServerPlayer target, String string, Object... data) {
        target.sendSystemMessage(format(string, data));
    }

    public static void sendMessage(CommandSourceStack sender, String string, Object... data) {
        sender.sendSuccess(() -> format(string, data), false);
    }

    /**
     * Sources that are not players, such as the console or command blocks, always pass the check.
     */
    public static boolean hasPermission(CommandSourceStack source, String permission) {
        ServerPlayer player = source.getPlayer();
        return player == null || PlayerHelper.hasPermission(player, permission);
    }
}
