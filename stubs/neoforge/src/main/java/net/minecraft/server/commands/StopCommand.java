// Stand-in for Minecraft's net.minecraft.server.commands.StopCommand (/stop: operators stop the server).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

public class StopCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("stop").requires(source -> source.hasPermission(4)).executes(context -> {
            context.getSource().sendSuccess(() -> Component.translatable("commands.stop.stopping"), true);
            context.getSource().getServer().halt(false);
            return 1;
        }));
    }
}
