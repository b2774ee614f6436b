// Stand-in for Sponge API 7's CommandContext: the parsed arguments of a command (the commands here take none).
package org.spongepowered.api.command.args;

public class CommandContext {
}
