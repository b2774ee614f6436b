// Stand-in for Minecraft 1.12.2's CommandBase: a server command with its name, aliases, usage, operator level
// and tab completion, and the helpers that complete the last word.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

public abstract class CommandBase {
    /** getName */
    public abstract String func_71517_b();

    /** getUsage */
    public abstract String func_71518_a(ICommandSender sender);

    /** execute */
    public abstract void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException;

    /** getRequiredPermissionLevel */
    public int func_82362_a() {
        return 4;
    }

    /** getAliases */
    public List<String> func_71514_a() {
        return Collections.emptyList();
    }

    /** checkPermission */
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return sender.func_70003_b(func_82362_a(), func_71517_b());
    }

    /** getTabCompletions */
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        return Collections.emptyList();
    }

    /** getListOfStringsMatchingLastWord */
    public static List<String> func_71530_a(String[] args, String... possibilities) {
        return func_175762_a(args, Arrays.asList(possibilities));
    }

    /** getListOfStringsMatchingLastWord: the possibilities that begin with the last argument, in any case. */
    public static List<String> func_175762_a(String[] args, Collection<?> possibilities) {
        String last = args[args.length - 1].toLowerCase();
        List<String> matches = new ArrayList<>();
        for (Object possibility : possibilities)
            if (possibility.toString().toLowerCase().startsWith(last))
                matches.add(possibility.toString());
        return matches;
    }
}
