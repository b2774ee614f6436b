// Stand-in for Minecraft's net.minecraft.commands.Commands: the server's command dispatcher. Building
// it posts RegisterCommandsEvent (as NeoForge does); performPrefixedCommand runs a typed line and
// reports a syntax error to the source the way the game does.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentUtils;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.commands.FillCommand;
import net.minecraft.server.commands.GiveCommand;
import net.minecraft.server.commands.StopCommand;
import net.minecraft.server.commands.SummonCommand;
import net.minecraft.server.commands.TeleportCommand;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import org.slf4j.Logger;

public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();
    public static final int LEVEL_ALL = 0;
    public static final int LEVEL_MODERATORS = 1;
    public static final int LEVEL_GAMEMASTERS = 2;
    public static final int LEVEL_ADMINS = 3;
    public static final int LEVEL_OWNERS = 4;

    static {
        net.minecraft.server.Bootstrap.bootStrap();
    }

    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    /**
     * Registers only give, summon, fill and teleport, plus stop for dedicated selections;
     * Minecraft registers its full command set here.
     */
    public Commands(CommandSelection selection, CommandBuildContext context) {
        GiveCommand.register(dispatcher, context);
        SummonCommand.register(dispatcher);
        FillCommand.register(dispatcher);
        TeleportCommand.register(dispatcher);
        if (selection.includeDedicated) StopCommand.register(dispatcher);
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, selection, context));
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    /** Runs a command typed with or without the leading slash. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        command = command.startsWith("/") ? command.substring(1) : command;
        performCommand(dispatcher.parse(command, source), command);
    }

    public void performCommand(ParseResults<CommandSourceStack> parse, String command) {
        CommandSourceStack source = parse.getContext().getSource();
        try {
            dispatcher.execute(parse);
        } catch (CommandSyntaxException e) {
            source.sendFailure(ComponentUtils.fromMessage(e.getRawMessage()));
            if (e.getInput() != null && e.getCursor() >= 0) {
                int i = Math.min(e.getInput().length(), e.getCursor());
                MutableComponent context = Component.empty().withStyle(ChatFormatting.GRAY);
                if (i > 10) context.append("...");
                context.append(e.getInput().substring(Math.max(0, i - 10), i));
                if (i < e.getInput().length()) context.append(Component.literal(e.getInput().substring(i)).withStyle(ChatFormatting.RED, ChatFormatting.UNDERLINE));
                context.append(Component.translatable("command.context.here").withStyle(ChatFormatting.RED, ChatFormatting.ITALIC));
                source.sendFailure(context);
            }
        } catch (Exception e) {
            MutableComponent message = Component.literal(e.getMessage() == null ? e.getClass().getName() : e.getMessage());
            LOGGER.error("Command exception: /{}", command, e);
            // The exception text in message is only logged at debug level; Minecraft's version
            // attaches it as hover text on the failure message.
            source.sendFailure(Component.translatable("command.failed").withStyle(s -> s.withItalic(false)));
            LOGGER.debug("{}", message.getString());
        }
    }

    public enum CommandSelection {
        ALL(true, true),
        DEDICATED(false, true),
        INTEGRATED(true, false);

        public final boolean includeIntegrated;
        public final boolean includeDedicated;

        CommandSelection(boolean includeIntegrated, boolean includeDedicated) {
            this.includeIntegrated = includeIntegrated;
            this.includeDedicated = includeDedicated;
        }
    }
}
