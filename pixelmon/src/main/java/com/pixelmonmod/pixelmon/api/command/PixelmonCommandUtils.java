package com.pixelmonmod.pixelmon.api.command;

import com.google.common.collect.Lists;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.api.requirement.Requirement;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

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

    public static final List<String> PARTY_SLOTS = Lists.newArrayList("1", "2", "3", "4", "5", "6");
    public static final List<String> REMOVE_ARGUMENT = Lists.newArrayList("remove");
    public static final List<String> SPEC_REQUIREMENTS = new ArrayList<>();

    static {
        for (Requirement<?, ?, ?> requirement : PokemonSpecificationProxy.getRequirements()) {
            SPEC_REQUIREMENTS.addAll(requirement.getAliases());
        }
    }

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

    public static ServerPlayer getEntityPlayer(String username) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        return server == null ? null : server.getPlayerList().getPlayerByName(username);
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

    /**
     * Both bounds are inclusive; a word that is no number gets the message.
     */
    public static int requireInt(String input, int min, int max, String message, Object... data) throws CommandSyntaxException {
        int i;
        try {
            i = Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw getException(format(ChatFormatting.RED, message, input, data));
        }
        if (i < min) {
            throw getException(format(ChatFormatting.RED, "argument.integer.low", min, input));
        }
        if (i > max) {
            throw getException(format(ChatFormatting.RED, "argument.integer.big", max, input));
        }
        return i;
    }

    public static <T> T require(Optional<T> optional, String message, Object... data) throws CommandSyntaxException {
        if (optional.isEmpty()) {
            endCommand(message, data);
        }
        return optional.get();
    }

    public static <T> T require(T obj, String message, Object... data) throws CommandSyntaxException {
        if (obj == null) {
            endCommand(message, data);
        }
        return obj;
    }

    public static void endCommand(String message, Object... data) throws CommandSyntaxException {
        throw getException(format(ChatFormatting.RED, message, data));
    }

    public static PlayerPartyStorage getPlayerStorage(ServerPlayer player) {
        return StorageProxy.getPartyNow(player.getUUID());
    }
}
