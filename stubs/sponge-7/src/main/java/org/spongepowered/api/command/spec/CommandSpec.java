// Stand-in for Sponge API 7's CommandSpec: a command's executor and the permission it needs, made by a builder.
package org.spongepowered.api.command.spec;

public class CommandSpec {
    private final CommandExecutor executor;
    private final String permission;

    private CommandSpec(CommandExecutor executor, String permission) {
        this.executor = executor;
        this.permission = permission;
    }

    public static Builder builder() {
        return new Builder();
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public String getPermission() {
        return permission;
    }

    public static class Builder {
        private CommandExecutor executor;
        private String permission;

        public Builder executor(CommandExecutor executor) {
            this.executor = executor;
            return this;
        }

        public Builder permission(String permission) {
            this.permission = permission;
            return this;
        }

        public CommandSpec build() {
            // A missing executor throws IllegalStateException in this stub, unlike Sponge, which
            // throws NullPointerException.
            if (executor == null)
                throw new IllegalStateException("An executor is required");
            return new CommandSpec(executor, permission);
        }
    }
}
