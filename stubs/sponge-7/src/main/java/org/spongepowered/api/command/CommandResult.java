// Stand-in for Sponge API 7's CommandResult: how many times a command succeeded (0 for an empty result).
package org.spongepowered.api.command;

public class CommandResult {
    private final int successCount;

    private CommandResult(int successCount) {
        this.successCount = successCount;
    }

    public static CommandResult empty() {
        return new CommandResult(0);
    }

    public static CommandResult success() {
        return new CommandResult(1);
    }
}
