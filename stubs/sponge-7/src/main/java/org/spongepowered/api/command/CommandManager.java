// Stand-in for Sponge API 7's CommandManager: registers commands under their aliases and runs a typed command
// line for a source, as the host does for a player's chat command or the console.
package org.spongepowered.api.command;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.spongepowered.api.command.args.CommandContext;
import org.spongepowered.api.command.spec.CommandSpec;
import org.spongepowered.api.text.Text;

public class CommandManager {
    private final Map<String, CommandSpec> commands = new HashMap<>();

    public void register(Object plugin, CommandSpec spec, String... aliases) {
        for (String alias : aliases)
            commands.putIfAbsent(alias.toLowerCase(Locale.ROOT), spec);
    }

    /** Runs "alias args" (a leading slash is dropped) for the source. */
    public CommandResult process(CommandSource source, String line) {
        String[] parts = line.trim().replaceFirst("^/", "").split("\\s+", 2);
        CommandSpec spec = commands.get(parts[0].toLowerCase(Locale.ROOT));
        try {
            if (spec == null)
                throw new CommandException("Unknown command. Type /help for help.");
            if (spec.getPermission() != null && !source.hasPermission(spec.getPermission()))
                throw new CommandException("You do not have permission to use this command!");
            return spec.getExecutor().execute(source, new CommandContext());
        } catch (CommandException e) {
            source.sendMessage(Text.of(e.getMessage()));
            return CommandResult.empty();
        }
    }
}
