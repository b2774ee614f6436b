/*
 * Checks how an old-style PixelCommand resolves its optional leading player argument. With no
 * argument the target is the sender; a selector gives one run per matched player; naming someone
 * else needs an extra permission node; a word that names nobody online falls back to the sender;
 * and non-player entities matched by a selector are skipped. Each test builds its own
 * MinecraftServer in a temporary directory and makes it ServerLifecycleHooks' current server
 * through reflection, restoring the previous one in finally. A fresh Commands dispatcher with a
 * TargetCommand registered records the player names each execution resolved.
 */
package com.pixelmonmod.pixelmon.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;

import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.server.ServerLifecycleHooks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PixelCommandTest {
    /**
     * A temporary directory from JUnit, fresh for each test, used as the world directory of the
     * server each test builds.
     */
    @TempDir
    Path dir;

    /** A command in the old style that names its target player first, like /teraorb [player]. */
    static class TargetCommand extends PixelCommand {
        /**
         * One name per execute call, in call order; tests clear it between commands so each
         * assertion sees only one command's runs.
         */
        final List<String> targets = new ArrayList<>();

        TargetCommand(Commands commands) {
            super(commands.getDispatcher(), "target", "/target [player]", 0);
        }

        @Override
        public void execute(net.minecraft.commands.CommandSourceStack sender, String[] args) throws CommandSyntaxException {
            // Whatever setupCommandTargets returns, args[0] is then read as an online player's
            // name; the tests check which names actually reach targets for each kind of argument.
            args = PixelmonCommandUtils.setupCommandTargets(this, sender, args, 0);
            targets.add(PixelmonCommandUtils.requireEntityPlayer(args[0]).getGameProfile().getName());
        }
    }

    /**
     * Joins a new player to the given server. The UUID comes from nameUUIDFromBytes over the name,
     * so the same name always yields the same UUID. When op is set, the profile is made operator
     * before the player is placed in the player list.
     */
    private ServerPlayer join(MinecraftServer server, String name, boolean op) {
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        if (op) server.getPlayerList().op(profile);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /**
     * Returns the text of the newest message, or "" when the player has received none.
     */
    private static String lastMessage(ServerPlayer player) {
        List<Component> received = player.getReceivedMessages();
        return received.isEmpty() ? "" : received.get(received.size() - 1).getString();
    }

    @Test
    void targetsDefaultToTheSenderAndSelectorsRunOncePerPlayer() throws Exception {
        // An immutable registry access with no registries, used both for the server and for the
        // dispatcher's build context.
        RegistryAccess access = new RegistryAccess.ImmutableRegistryAccess(List.of());
        MinecraftServer server = new MinecraftServer(dir, "world", access, List.of(), true);
        // This server stands beside the started game of the other tests: it becomes the current
        // server only while the test runs (the mod's server events are not posted for it).
        MinecraftServer previous = ServerLifecycleHooks.getCurrentServer();
        setCurrentServer(server);
        try {
            run(server, access);
        } finally {
            setCurrentServer(previous);
        }
    }

    @Test
    void aSelectorThatAlsoMatchesOtherEntitiesRunsForItsPlayersOnly() throws Exception {
        RegistryAccess access = new RegistryAccess.ImmutableRegistryAccess(List.of());
        MinecraftServer server = new MinecraftServer(dir, "world", access, List.of(), true);
        MinecraftServer previous = ServerLifecycleHooks.getCurrentServer();
        setCurrentServer(server);
        try {
            // A dispatcher of its own holding only TargetCommand, so command.targets records
            // nothing but this test's runs.
            Commands commands = new Commands(Commands.CommandSelection.DEDICATED, CommandBuildContext.simple(access));
            TargetCommand command = new TargetCommand(commands);
            // an item lying in the world comes first in what @e finds
            server.overworld().addFreshEntity(new ItemEntity(server.overworld(), 0, 64, 0, ItemStack.EMPTY));
            ServerPlayer ash = join(server, "Ash", true);

            // Cleared so the empty-inbox check further down sees only what "target @e" sent.
            ash.getReceivedMessages().clear();
            commands.performPrefixedCommand(ash.createCommandSourceStack(), "target @e");
            // Only Ash is recorded even though @e also matched the item.
            assertEquals(List.of("Ash"), command.targets);
            // the item's name is not taken for a player's: no "player not found" follows
            assertEquals(List.of(), ash.getReceivedMessages());
        } finally {
            setCurrentServer(previous);
        }
    }

    /**
     * Writes the private static field currentServer directly; set(null, …) is the form for a
     * static field, and setAccessible is needed because the field is not public.
     */
    private static void setCurrentServer(MinecraftServer server) throws ReflectiveOperationException {
        java.lang.reflect.Field current = ServerLifecycleHooks.class.getDeclaredField("currentServer");
        current.setAccessible(true);
        current.set(null, server);
    }

    /**
     * The body of the first test, run while the new server is current; the two players join this
     * server only.
     */
    private void run(MinecraftServer server, RegistryAccess access) {
        Commands commands = new Commands(Commands.CommandSelection.DEDICATED, CommandBuildContext.simple(access));
        TargetCommand command = new TargetCommand(commands);
        // Registers the ".other" node for this command's name before any player runs it.
        PlayerHelper.registerPermission("pixelmon.command.target.other");
        ServerPlayer ash = join(server, "Ash", true);
        // Misty is not an operator, so she lacks the ".other" node checked below.
        ServerPlayer misty = join(server, "Misty", false);

        // A bare command name: the target defaults to the sender, Ash.
        commands.performPrefixedCommand(ash.createCommandSourceStack(), "target");
        assertEquals(List.of("Ash"), command.targets);

        command.targets.clear();
        commands.performPrefixedCommand(ash.createCommandSourceStack(), "target @a");
        // @a runs the command once for each player, in the order the selector yields them: Misty
        // before Ash.
        assertEquals(List.of("Misty", "Ash"), command.targets);

        // naming another player needs the ".other" node, which only operators hold
        command.targets.clear();
        commands.performPrefixedCommand(misty.createCommandSourceStack(), "target Ash");
        // The denial stops the run entirely: no target is recorded, not even Misty herself.
        assertTrue(command.targets.isEmpty());
        assertEquals("You don't have permission to use this command.", lastMessage(misty));

        // a word that names no online player is not the target: the sender is
        command.targets.clear();
        commands.performPrefixedCommand(ash.createCommandSourceStack(), "target Brock");
        assertEquals(List.of("Ash"), command.targets);
    }
}
