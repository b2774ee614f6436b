package com.pixelmonmod.pixelmon.api.command;

import com.google.common.collect.Lists;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.PixelmonPlayerUtils;
import com.pixelmonmod.pixelmon.api.util.ThreadPool;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.command.PixelCommand;

import java.math.BigInteger;
import java.util.Collection;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.command.CommandException;
import net.minecraft.command.CommandSource;
import net.minecraft.command.arguments.EntitySelector;
import net.minecraft.command.arguments.EntitySelectorParser;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerProfileCache;
import net.minecraft.util.RegistryKey;
import net.minecraft.util.Util;
import net.minecraft.util.registry.Registry;
import net.minecraft.util.text.Color;
import net.minecraft.util.text.IFormattableTextComponent;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

public class PixelmonCommandUtils {

    /**
     * A pool of 2 threads, shared by all Pixelmon command work.
     */
    public static final ThreadPool THREAD_POOL = ThreadPool.createNewThreadPool("Pixelmon Commands", 2);
    /**
     * Party slots are numbered 1 to 6, as typed by players.
     */
    public static final List<String> PARTY_SLOTS = Lists.newArrayList("1", "2", "3", "4", "5", "6");
    public static final List<String> SPEC_REQUIREMENTS = Lists.newArrayList(PokemonSpecificationProxy.getRequirementNames());
    public static final List<String> REMOVE_ARGUMENT = Lists.newArrayList("remove");
    public static final List<String> TARGET_SELECTORS = Lists.newArrayList("@p", "@r", "@a", "@e", "@s");

    public static void notifyCommandListener(CommandSource sender, PixelCommand command, int index, String translatedText, Object... values) {
        // Passes true as the flag, unlike sendMessage, which always passes false. command and
        // index are not read.
        sender.func_197030_a(new TranslationTextComponent(translatedText, values), true);
    }

    /**
     * An "@" selector at playerIndex runs the command once for each extra ServerPlayerEntity
     * match, each with its own copy of args. The returned args are then used for the first match.
     * This array is changed in place, and the selector's result list loses its first element.
     */
    public static String[] setupCommandTargets(PixelCommand command, CommandSource sender, String[] args, int playerIndex) throws CommandException, CommandSyntaxException {
        if (args.length > playerIndex) {
            String selector = args[playerIndex];

            if (selector.startsWith("@")) {
                List<? extends Entity> playerMatches = getEntitySelector(selector).func_197341_b(sender);

                // require throws when no entity matches, so an empty selector result ends the
                // command here.
                require(playerMatches, "argument.entity.notfound.player", selector);

                if (!playerMatches.isEmpty()) {
                    // The first match is used whatever its type. Only the remaining matches are
                    // filtered to players.
                    Entity first = playerMatches.remove(0);

                    for (Entity entity : playerMatches) {
                        if (!(entity instanceof ServerPlayerEntity)) {
                            continue;
                        }

                        // Each call needs its own clone, so the recursive command sees only its
                        // own player name.
                        String[] newArgs = args.clone();
                        newArgs[playerIndex] = entity.func_200200_C_().getString();

                        command.execute(sender, newArgs);
                    }

                    // Set the args to run the command on the first player
                    args[playerIndex] = first.func_200200_C_().getString();
                    return args;
                }
            }
        }

        // Defaults to the invoker being the target if no valid selector argument
        return command.setupTargetOrSourceAsTarget(sender, args, playerIndex);
    }

    public static EntitySelector getEntitySelector(String username) throws CommandSyntaxException {
        return new EntitySelectorParser(new StringReader(username), true).func_201345_m();
    }

    @Nonnull
    public static ServerPlayerEntity requireEntityPlayer(String username) throws CommandException {
        ServerPlayerEntity player = getEntityPlayer(username);
        if (player != null) {
            return player;
        }
        throw getException(format(TextFormatting.RED, "argument.entity.notfound.player", username));
    }

    public static ServerPlayerEntity requireEntityPlayer(CommandSource source) throws CommandException {
        try {
            return source.func_197035_h();
        } catch (CommandSyntaxException e) {
            throw getException(format(TextFormatting.RED, "argument.entity.notfound.player", source.func_197037_c()));
        }
    }

    @Nullable
    public static ServerPlayerEntity getEntityPlayer(String username) {
        if (username == null || username.isEmpty()) return null;

        // Player search block
        if (username.length() == 36) { // UUID with dashes
            return getEntityPlayer(UUID.fromString(username));
        } else if (username.length() == 32) { // UUID without dashes
            // Reads the 32 characters as base-16. shiftRight(64).longValue() gives the top 64 bits
            // and longValue() the bottom 64. For example, "00000000000000010000000000000002" gives
            // the UUID with high bits 1 and low bits 2.
            BigInteger bigInteger = new BigInteger(username, 16);
            UUID uuid = new UUID(bigInteger.shiftRight(64).longValue(), bigInteger.longValue());
            return getEntityPlayer(uuid);
        } else { // Normal player username
            for (ServerPlayerEntity player : ServerLifecycleHooks.getCurrentServer().func_184103_al().func_181057_v()) {
                // Names are compared case-insensitively, and the first online player that matches
                // is returned.
                if (player.func_200200_C_().getString().equalsIgnoreCase(username)) {
                    return player;
                }
            }
        }
        return null;
    }

    public static ServerPlayerEntity getEntityPlayer(UUID uuid) {
        if (uuid == null) {
            return null;
        }
        return ServerLifecycleHooks.getCurrentServer().func_184103_al().func_177451_a(uuid);
    }

    public static GameProfile findProfile(String username) {
        if (username == null || username.isEmpty()) {
            return null;
        }

        // Online players are checked first. Only after that is the server's profile cache
        // searched, so offline players can still be found.
        ServerPlayerEntity playerMP = getEntityPlayer(username);
        if (playerMP != null) {
            return playerMP.func_146103_bH();
        }

        PlayerProfileCache cache = ServerLifecycleHooks.getCurrentServer().func_152358_ax();
        if (username.length() == 36) {// UUID with dashes
            UUID uuid = UUID.fromString(username);
            return cache.func_152652_a(uuid);
        } else if (username.length() == 32) {// UUID without dashes
            BigInteger bigInteger = new BigInteger(username, 16);
            UUID uuid = new UUID(bigInteger.shiftRight(64).longValue(), bigInteger.longValue());
            return cache.func_152652_a(uuid);
        } else {// Normal player username
            return PixelmonPlayerUtils.getGameProfileNoLookup(cache, username);
        }
    }

    public static int requireInt(String input, String message) throws CommandException {
        try {
            return Integer.parseInt(input);
        } catch (NumberFormatException e) {
            throw getException(format(TextFormatting.RED, message, input));
        }
    }

    /**
     * Both bounds are inclusive. The range errors are CommandExceptions, so the
     * NumberFormatException catch below does not wrap them.
     */
    public static int requireInt(String input, int min, int max, String message, Object... data) throws CommandException {
        try {
            int i = Integer.parseInt(input);
            if (i < min) {
                throw getException(format(TextFormatting.RED, "argument.integer.low", min, input));
            }
            if (i > max) {
                throw getException(format(TextFormatting.RED, "argument.integer.big", max, input));
            }

            return i;
        } catch (NumberFormatException e) {
            throw getException(format(TextFormatting.RED, message, input, data));
        }
    }

    public static void require(boolean boo, String message, Object... data) throws CommandException {
        if (!boo) {
            endCommand(message, data);
        }
    }

    @Nonnull
    public static <T> T require(Optional<T> optional, String message, Object... data) throws CommandException {
        // endCommand always throws, so get() is reached only when a value is present.
        if (!optional.isPresent()) {
            endCommand(message, data);
        }
        return optional.get();
    }

    /**
     * Null, Boolean.FALSE and an empty Collection all fail. Every other value is returned
     * unchanged.
     */
    @Nonnull
    public static <T> T require(T obj, String message, Object... data) throws CommandException {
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

    public static void endCommand(String message, Object... data) throws CommandException {
        throw getException(format(TextFormatting.RED, message, data));
    }

    public static CommandException getException(String translation, Object... data) {
        return getException(new TranslationTextComponent(translation, data));
    }

    public static CommandException getException(IFormattableTextComponent translation) {
        // Uses the subclass below, which skips stack-trace capture.
        return new FilledInStackTrace(translation);
    }

    @Nullable
    public static PlayerPartyStorage getPlayerStorage(ServerPlayerEntity player) {
        return StorageProxy.getParty(player);
    }

    public static PCStorage getComputerStorage(ServerPlayerEntity player) {
        return StorageProxy.getPCForPlayer(player);
    }

    public static List<String> tabCompleteUsernames() {
        return Lists.newArrayList(ServerLifecycleHooks.getCurrentServer().func_71213_z());
    }

    public static List<String> tabCompletePokemon() {
        return Lists.newArrayList(PixelmonSpecies.getFormattedEnglishNameSet());
    }

    public static List<String> tabCompleteWorld() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();

        List<String> worlds = Lists.newArrayList();
        for (RegistryKey<World> key : server.func_240770_D_()) {
            // Each entry is the dimension key's resource location, for example
            // "minecraft:overworld".
            worlds.add(key.func_240901_a_().toString());
        }

        return worlds;
    }

    /**
     * args[0], when present, names the dimension. Having no args uses the sender's world.
     */
    public static ServerWorld getWorld(String[] args, CommandSource sender) {
        if (args.length < 1) {
            return sender.func_197023_e();
        }

        // Falls back to the sender's world if the named world doesn't exist
        ServerWorld world = sender.func_197028_i().func_71218_a(RegistryKey.func_240903_a_(Registry.field_239699_ae_, ResourceLocationHelper.of(args[0])));
        if (world == null) {
            return sender.func_197023_e();
        }

        return world;
    }

    /**
     * A region shorter than original gives false. For example, ("pik", "Pikachu") gives true and
     * ("pikachu", "Pik") gives false.
     */
    public static boolean doesStringStartWith(String original, String region) {
        // Case-insensitive check whether region starts with original
        return region.regionMatches(true, 0, original, 0, original.length());
    }

    public static IFormattableTextComponent format(TextFormatting color, String lang, Object... args) {
        return format(Color.func_240744_a_(color), lang, args);
    }

    public static IFormattableTextComponent format(TextFormatting color, String lang, Consumer<IFormattableTextComponent> formatting, Object... args) {
        IFormattableTextComponent textComponent = format(Color.func_240744_a_(color), lang, args);
        formatting.accept(textComponent);
        return textComponent;
    }

    public static IFormattableTextComponent format(Color color, String lang, Object... args) {
        TranslationTextComponent message = new TranslationTextComponent(lang, args);
        // Keeps the component's existing style and replaces only its color.
        message.func_230530_a_(message.func_150256_b().func_240718_a_(color));
        return message;
    }

    public static IFormattableTextComponent format(String lang, Object... args) {
        return format(TextFormatting.GRAY, lang, args);
    }

    public static void sendMessage(ServerPlayerEntity target, TextFormatting color, String string, Object... data) {
        target.func_145747_a(format(color, string, data), Util.field_240973_b_);
    }

    public static void sendMessage(CommandSource sender, TextFormatting color, String string, Object... data) {
        sender.func_197030_a(format(color, string, data), false);
    }

    public static void sendMessage(CommandSource sender, TextFormatting color, String string, Consumer<IFormattableTextComponent> formatting, Object... data) {
        sender.func_197030_a(format(color, string, formatting, data), false);
    }

    public static void sendMessage(CommandSource sender, String string, Object... data) {
        sendMessage(sender, TextFormatting.GRAY, string, data);
    }

    public static void sendMessage(CommandSource sender, String string, Consumer<IFormattableTextComponent> formatting, Object... data) {
        sendMessage(sender, TextFormatting.GRAY, string, formatting, data);
    }

    public static void sendMessage(ServerPlayerEntity sender, String string, Object... data) {
        sendMessage(sender, TextFormatting.GRAY, string, data);
    }

    /**
     * Sources that are not players, such as the console or command blocks, always pass the check.
     */
    public static boolean hasPermission(CommandSource source, String permission) {
        try {
            ServerPlayerEntity serverPlayerEntity = source.func_197035_h();
            return PlayerHelper.hasPermission(serverPlayerEntity, permission);
        } catch (CommandSyntaxException e) {
            // assume is not a player so has permission
            return true;
        }
    }

    public static void applySpecs(Pokemon pokemon, String[] specList) {
        PokemonSpecification spec = PokemonSpecificationProxy.create(specList);
        spec.apply(pokemon);
    }

    private static class FilledInStackTrace extends CommandException {
        public FilledInStackTrace(ITextComponent message) {
            super(message);
        }

        /**
         * Returns without recording a stack. These exceptions carry only a user-facing message, so
         * the trace is always empty.
         */
        @Override
        public synchronized Throwable fillInStackTrace() {
            return this;
        }
    }
}
