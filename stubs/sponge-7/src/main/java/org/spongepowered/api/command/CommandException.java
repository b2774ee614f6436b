// Stand-in for Sponge API 7's CommandException: a command failed; its message goes to the source.
package org.spongepowered.api.command;

public class CommandException extends Exception {
    public CommandException(String message) {
        super(message);
    }
}
