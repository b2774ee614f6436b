package com.pixelmonmod.pixelmon.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pixelmonmod.pixelmon.api.command.PixelmonCommandUtils;

import java.util.Collections;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * A Pixelmon command in the old style: "/name arg arg ...". The arguments are split on spaces and
 * handed to {@link #execute}; tab completion asks {@link #getTabCompletions} for the word being typed.
 */
public abstract class PixelCommand {
    private final String name;
    private final String usage;
    private final int permissionLevel;

    public PixelCommand(CommandDispatcher<CommandSourceStack> dispatcher, String name, String usage, int permissionLevel) {
        this.name = name;
        this.usage = usage;
        this.permissionLevel = permissionLevel;
        this.register(dispatcher, name);
        for (String alias : this.getAliases()) {
            this.register(dispatcher, alias);
        }
    }

    private void register(CommandDispatcher<CommandSourceStack> dispatcher, String literal) {
        dispatcher.register(Commands.literal(literal)
                .requires(source -> source.hasPermission(this.permissionLevel))
                .executes(context -> this.run(context.getSource(), ""))
                .then(Commands.argument("args", StringArgumentType.greedyString())
                        .suggests((context, builder) -> {
                            String typed = builder.getRemaining();
                            String[] args = typed.split(" ", -1);
                            List<String> options = this.getTabCompletions(context.getSource().getServer(), context.getSource(), args, BlockPos.containing(context.getSource().getPosition().x, context.getSource().getPosition().y, context.getSource().getPosition().z));
                            return SharedSuggestionProvider.suggest(options, builder.createOffset(builder.getStart() + typed.lastIndexOf(' ') + 1));
                        })
                        .executes(context -> this.run(context.getSource(), StringArgumentType.getString(context, "args")))));
    }

    private int run(CommandSourceStack source, String arguments) throws CommandSyntaxException {
        String trimmed = arguments.trim();
        this.execute(source, trimmed.isEmpty() ? new String[0] : trimmed.split(" +"));
        return 1;
    }

    /**
     * Other names the command is registered under; none by default.
     */
    public List<String> getAliases() {
        return Collections.emptyList();
    }

    public String getName() {
        return this.name;
    }

    public String getUsage(CommandSourceStack sender) {
        return this.usage;
    }

    public int getPermissionLevel() {
        return this.permissionLevel;
    }

    /**
     * Called when a user calls this command.
     */
    public abstract void execute(CommandSourceStack sender, String[] args) throws CommandSyntaxException;

    /**
     * The words offered for the last of args; none by default.
     */
    public List<String> getTabCompletions(MinecraftServer server, CommandSourceStack sender, String[] args, BlockPos pos) throws CommandSyntaxException {
        return Collections.emptyList();
    }

    /**
     * Whether the sender may run this command on another player ("pixelmon.command.name.other").
     */
    public boolean hasPermissionOtherTarget(CommandSourceStack sender) {
        return PixelmonCommandUtils.hasPermission(sender, "pixelmon.command." + this.name + ".other");
    }

    /**
     * With an online player named at playerIndex, the args are kept; without one (no word there, or
     * a word that names no online player, such as a slot), the sender is the target, so a player
     * sender's name is put in at playerIndex. Naming another player needs
     * {@link #hasPermissionOtherTarget}; a sender that is not a player must name one.
     */
    public String[] setupTargetOrSourceAsTarget(CommandSourceStack sender, String[] args, int playerIndex) throws CommandSyntaxException {
        ServerPlayer self = sender.getPlayer();
        if (args.length > playerIndex && (self == null || PixelmonCommandUtils.getEntityPlayer(args[playerIndex]) != null)) {
            if ((self == null || !self.getGameProfile().getName().equalsIgnoreCase(args[playerIndex])) && !this.hasPermissionOtherTarget(sender)) {
                throw PixelmonCommandUtils.getException("pixelmon.command.general.nopermission");
            }
            return args;
        }
        if (self == null) {
            throw PixelmonCommandUtils.getException(Component.translatable("pixelmon.command.general.invalid").append(" " + this.getUsage(sender)));
        }
        String[] withSelf = new String[args.length + 1];
        System.arraycopy(args, 0, withSelf, 0, playerIndex);
        withSelf[playerIndex] = self.getGameProfile().getName();
        System.arraycopy(args, playerIndex, withSelf, playerIndex + 1, args.length - playerIndex);
        return withSelf;
    }
}
