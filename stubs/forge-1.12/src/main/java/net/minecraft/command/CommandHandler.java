// Stand-in for Minecraft 1.12.2's CommandHandler (the server's command manager): holds the registered commands
// by name and alias, and runs a typed command line for a sender after the permission check.
package net.minecraft.command;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

public class CommandHandler {
    private final Map<String, CommandBase> commands = new LinkedHashMap<>();
    private final MinecraftServer server;

    public CommandHandler(MinecraftServer server) {
        this.server = server;
    }

    /** registerCommand */
    public CommandBase func_71560_a(CommandBase command) {
        commands.put(command.func_71517_b(), command);
        for (String alias : command.func_71514_a())
            commands.putIfAbsent(alias, command);
        return command;
    }

    /** executeCommand: 1 when the command ran, 0 when it was unknown, refused or failed. */
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String[] words = rawCommand.trim().replaceFirst("^/", "").split(" +");
        CommandBase command = commands.get(words[0]);
        String refusal;
        if (command == null)
            refusal = "Unknown command. Try /help for a list of commands";
        else if (!command.func_184882_a(server, sender))
            refusal = "You do not have permission to use this command.";
        else
            try {
                command.func_184881_a(server, sender, Arrays.copyOfRange(words, 1, words.length));
                return 1;
            } catch (CommandException e) {
                refusal = e.getMessage();
            }
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + refusal));
        return 0;
    }
}
