/*
 * Static helpers shared by the mod's commands. They resolve players from names, UUIDs or "@"
 * selectors, parse and check arguments, and build colored translated chat messages. Failed checks
 * end the command by throwing a CommandSyntaxException that carries a red translated message.
 * Every require and endCommand path goes through format and getException to build that exception.
 * Player, world and profile lookups read the running server through ServerLifecycleHooks, so they
 * need a server to be running.
 */
package com.pixelmonmod.pixelmon.api.command;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.commands.arguments.selector.EntitySelectorParser;
import net.minecraft.world.entity.Entity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.players.GameProfileCache;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.TextColor;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.server.level.ServerLevel;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class PixelmonCommandUtils {

    /**
     * There are two worker threads. They are daemon threads, so they don't keep the JVM alive at
     * shutdown, and they are numbered from 0 in their names.
     */
    public static final ExecutorService THREAD_POOL = Executors.newFixedThreadPool(2, new ThreadFactoryBuilder().setNameFormat("Pixelmon Commands #%d").setDaemon(true).build());
    public static final List<String> PARTY_SLOTS = Lists.newArrayList("1", "2", "3", "4", "5", "6");
    /**
     * Built once when the class loads, by flattening every alias of every specification
     * requirement into one list.
     */
    public static final List<String> SPEC_REQUIREMENTS = Lists.newArrayList(PokemonSpecificationProxy.getRequirements().stream().flatMap(requirement -> requirement.getAliases().stream()).toList());
    public static final List<String> REMOVE_ARGUMENT = Lists.newArrayList("remove");
    public static final List<String> TARGET_SELECTORS = Lists.newArrayList("@p", "@r", "@a", "@e", "@s");

    public static void notifyCommandListener(CommandSourceStack sender, PixelCommand command, int index, String translatedText, Object... values) {
        // Passes true to sendSuccess so the message may also be broadcast to admins, unlike
        // sendMessage, which passes false.
        sender.sendSuccess(() -> Component.translatable(translatedText, values), true);
    }

    /**
     * An "@" selector at playerIndex runs the command once for each extra ServerPlayer
     * match, each with its own copy of args. The returned args are then used for the first match.
     * This array is changed in place, and the selector's result list loses its first element.
     */
    public static String[] setupCommandTargets(PixelCommand command, CommandSourceStack sender, String[] args, int playerIndex) throws CommandSyntaxException {
        if (args.length > playerIndex) {
            String selector = args[playerIndex];

            if (selector.startsWith("@")) {
                // The selector's results are copied into a new list, so the removals below don't
                // touch the selector's own list.
                List<? extends Entity> playerMatches = new ArrayList<>(getEntitySelector(selector).findEntities(sender));
                playerMatches.removeIf(entity -> !(entity instanceof ServerPlayer));

                // require throws when no player matches, so an empty selector result ends the
                // command here.
                require(playerMatches, "argument.entity.notfound.player", selector);

                if (!playerMatches.isEmpty()) {
                    // Only players remain in the list, so the first match is a player.
                    Entity first = playerMatches.remove(0);

                    for (Entity entity : playerMatches) {
                        if (!(entity instanceof ServerPlayer)) {
                            continue;
                        }

                        // Each extra player gets a cloned array, so changing the name slot doesn't
                        // affect args or the other runs.
                        String[] newArgs = args.clone();
                        newArgs[playerIndex] = entity.getName().getString();

                        // The extra players are handled by nested, synchronous execute calls,
                        // before the caller goes on with the first player.
                        command.execute(sender, newArgs);
                    }

                    // Set the args to run the command on the first player
                    args[playerIndex] = first.getName().getString();
                    return args;
                }
            }
        }

        // Defaults to the invoker being the target if no valid selector argument
        return command.setupTargetOrSourceAsTarget(sender, args, playerIndex);
    }

    public static EntitySelector getEntitySelector(String username) throws CommandSyntaxException {
        // The true flag lets the parser accept "@" selectors. A bad selector throws
        // CommandSyntaxException.
        return new EntitySelectorParser(new StringReader(username), true).parse();
    }

    @Nonnull
    public static ServerPlayer requireEntityPlayer(String username) throws CommandSyntaxException {
        ServerPlayer player = getEntityPlayer(username);
        if (player != null) {
            return player;
        }
        // The thrown exception is red and uses the same translation key as the selector path
        // above.
        throw getException(format(ChatFormatting.RED, "argument.entity.notfound.player", username));
    }

    public static ServerPlayer requireEntityPlayer(CommandSourceStack source) throws CommandSyntaxException {
        try {
            return source.getPlayerOrException();
        } catch (CommandSyntaxException e) {
            // This converts the source's own failure into the red "player not found" message,
            // naming the source.
            throw getException(format(ChatFormatting.RED, "argument.entity.notfound.player", source.getTextName()));
        }
    }

    @Nullable
    public static ServerPlayer getEntityPlayer(String username) {
        // Null or empty input returns null instead of being looked up.
        if (username == null || username.isEmpty()) return null;

        // Player search block
        if (username.length() == 36) { // UUID with dashes
            // A 36-character string that isn't a valid UUID makes UUID.fromString throw
            // IllegalArgumentException.
            return getEntityPlayer(UUID.fromString(username));
        } else if (username.length() == 32) { // UUID without dashes
            // The 32 characters are read as hex. A non-hex character throws NumberFormatException.
            BigInteger bigInteger = new BigInteger(username, 16);
            // The high 64 bits become the most significant half and the low 64 bits the least, so
            // "0000000000000001" followed by "0000000000000002" gives the UUID 1 / 2.
            UUID uuid = new UUID(bigInteger.shiftRight(64).longValue(), bigInteger.longValue());
            return getEntityPlayer(uuid);
        } else { // Normal player username
            // Names are compared case-insensitively, and the first online player that matches
            // wins.
            for (ServerPlayer player : ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayers()) {
                if (player.getName().getString().equalsIgnoreCase(username)) {
                    return player;
                }
            }
        }
        return null;
    }

    public static ServerPlayer getEntityPlayer(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        return ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(uuid);
    }

    public static GameProfile findProfile(String username) {
        if (username == null || username.isEmpty()) {
            return null;
        }

        // An online player's live profile is tried first. The cache is only used for players who
        // are not online.
        ServerPlayer playerMP = getEntityPlayer(username);
        if (playerMP != null) {
            return playerMP.getGameProfile();
        }

        // The same length rules as getEntityPlayer pick between a UUID lookup and a name lookup. A
        // cache miss returns null.
        GameProfileCache cache = ServerLifecycleHooks.getCurrentServer().getProfileCache();
        if (username.length() == 36) {// UUID with dashes
            UUID uuid = UUID.fromString(username);
            return cache.get(uuid).orElse(null);
        } else if (username.length() == 32) {// UUID without dashes
            BigInteger bigInteger = new BigInteger(username, 16);
            UUID uuid = new UUID(bigInteger.shiftRight(64).longValue(), bigInteger.longValue());
            return cache.get(uuid).orElse(null);
        } else {// Normal player username
            return cache.get(username).orElse(null);
        }
    }

    public static int requireInt(String input, String message) throws CommandSyntaxException {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw getException(format(ChatFormatting.RED, message, input));
        }
    }

    /**
     * The range checks throw inside the try, but the catch only handles NumberFormatException, so
     * they pass through. For "7" with min 1 and max 6, the message is "argument.integer.big" with
     * 6 and "7". Only non-numeric input uses the caller's message.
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

    public static void require(boolean boo, String message, Object... data) throws CommandSyntaxException {
        if (!boo) {
            endCommand(message, data);
        }
    }

    @Nonnull
    public static <T> T require(Optional<T> optional, String message, Object... data) throws CommandSyntaxException {
        // endCommand always throws, so get below is only reached when a value is present.
        if (!optional.isPresent()) {
            endCommand(message, data);
        }
        return optional.get();
    }

    @Nonnull
    public static <T> T require(T obj, String message, Object... data) throws CommandSyntaxException {
        // Null, Boolean false and an empty Collection end the command. Any other value, including
        // an empty String, is returned unchanged.
        if (obj == null) {
            endCommand(message, data);
        } else if (obj instanceof Boolean) {
            if (!(Boolean) obj) {
                endCommand(message, data);
            }
        } else if (obj instanceof Collection && ((Collection) obj).isEmpty()) {
            endCommand(message, data);
        }
        return obj;
    }

    public static void endCommand(String message, Object... data) throws CommandSyntaxException {
        // Always throws, so callers never continue after this call.
        throw getException(format(ChatFormatting.RED, message, data));
    }

    public static CommandSyntaxException getException(String translation, Object... data) {
        return getException(Component.translatable(translation, data));
    }

    public static CommandSyntaxException getException(MutableComponent translation) {
        // Every exception built here is a FilledInStackTrace, so it carries no stack trace.
        return new FilledInStackTrace(translation);
    }

    @Nullable
    public static PlayerPartyStorage getPlayerStorage(ServerPlayer player) {
        // This may return null, as the annotation says, so callers must check the result.
        return StorageProxy.getPartyNow(player);
    }

    public static PCStorage getComputerStorage(ServerPlayer player) {
        return StorageProxy.getPCNow(player);
    }

    public static List<String> tabCompleteUsernames() {
        return Lists.newArrayList(ServerLifecycleHooks.getCurrentServer().getPlayerNames());
    }

    public static List<String> tabCompletePokemon() {
        return Lists.newArrayList(PixelmonSpecies.getAll().stream().map(species -> species.getName()).toList());
    }

    public static List<String> tabCompleteWorld() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

        List<String> worlds = Lists.newArrayList();
        for (ResourceKey<Level> key : server.levelKeys()) {
            // Each entry is the dimension id as a namespace:path string, in the server's own
            // order.
            worlds.add(key.location().toString());
        }

        return worlds;
    }

    public static ServerLevel getWorld(String[] args, CommandSourceStack sender) {
        if (args.length < 1) {
            // With no arguments the sender's own level is used, and args[0] is never read.
            return sender.getLevel();
        }

        // Falls back to the sender's world if the named world doesn't exist
        ServerLevel world = sender.getServer().getLevel(ResourceKey.create(Registries.DIMENSION, ResourceLocationHelper.of(args[0])));
        if (world == null) {
            return sender.getLevel();
        }

        return world;
    }

    public static boolean doesStringStartWith(String original, String region) {
        // Case-insensitive check whether region starts with original
        return region.regionMatches(true, 0, original, 0, original.length());
    }

    public static MutableComponent format(ChatFormatting color, String lang, Object... args) {
        // Each color or lang overload ends in the TextColor version, which sets the color on a new
        // translatable component.
        return format(TextColor.fromLegacyFormat(color), lang, args);
    }

    public static MutableComponent format(ChatFormatting color, String lang, Consumer<MutableComponent> formatting, Object... args) {
        MutableComponent textComponent = format(TextColor.fromLegacyFormat(color), lang, args);
        // The formatting consumer runs after the color is set, so it can change the color or add
        // click and hover styles.
        formatting.accept(textComponent);
        return textComponent;
    }

    public static MutableComponent format(TextColor color, String lang, Object... args) {
        MutableComponent message = Component.translatable(lang, args);
        message.setStyle(message.getStyle().withColor(color));
        return message;
    }

    public static MutableComponent format(String lang, Object... args) {
        // Messages without a color are gray.
        return format(ChatFormatting.GRAY, lang, args);
    }

    public static void sendMessage(ServerPlayer target, ChatFormatting color, String string, Object... data) {
        target.sendSystemMessage(format(color, string, data));
    }

    public static void sendMessage(CommandSourceStack sender, ChatFormatting color, String string, Object... data) {
        sender.sendSuccess(() -> format(color, string, data), false);
    }

    public static void sendMessage(CommandSourceStack sender, ChatFormatting color, String string, Consumer<MutableComponent> formatting, Object... data) {
        sender.sendSuccess(() -> format(color, string, formatting, data), false);
    }

    public static void sendMessage(CommandSourceStack sender, String string, Object... data) {
        sendMessage(sender, ChatFormatting.GRAY, string, data);
    }

    public static void sendMessage(CommandSourceStack sender, String string, Consumer<MutableComponent> formatting, Object... data) {
        sendMessage(sender, ChatFormatting.GRAY, string, formatting, data);
    }

    public static void sendMessage(ServerPlayer sender, String string, Object... data) {
        sendMessage(sender, ChatFormatting.GRAY, string, data);
    }

    public static boolean hasPermission(CommandSourceStack source, String permission) {
        try {
            // getPlayerOrException throws for non-player sources, which sends them to the catch.
            ServerPlayer serverPlayerEntity = source.getPlayerOrException();
            return PlayerHelper.hasPermission(serverPlayerEntity, permission);
        } catch (CommandSyntaxException e) {
            // assume is not a player so has permission
            return true;
        }
    }

    public static void applySpecs(Pokemon pokemon, String[] specList) {
        // get is called on the result without checking it, so this relies on the spec list
        // producing a specification.
        PokemonSpecification spec = PokemonSpecificationProxy.create(specList).get();
        spec.apply(pokemon);
    }

    /**
     * A CommandSyntaxException whose message is the given component, used for all failures raised
     * here.
     */
    private static class FilledInStackTrace extends CommandSyntaxException {
        public FilledInStackTrace(Component message) {
            super(new SimpleCommandExceptionType(message), message);
        }

        @Override
        public synchronized Throwable fillInStackTrace() {
            // Returning this without recording the stack saves the cost of walking it each time an
            // exception is created.
            return this;
        }
    }
}
