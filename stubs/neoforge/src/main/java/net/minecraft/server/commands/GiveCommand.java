// Stand-in for Minecraft's net.minecraft.server.commands.GiveCommand (/give <targets> <item> [<count>]).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.commands.arguments.item.ItemInput;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

public class GiveCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("give").requires(source -> source.hasPermission(2))
                .then(Commands.argument("targets", EntityArgument.players())
                        .then(Commands.argument("item", ItemArgument.item(context))
                                .executes(c -> giveItem(c.getSource(), ItemArgument.getItem(c, "item"), EntityArgument.getPlayers(c, "targets"), 1))
                                .then(Commands.argument("count", IntegerArgumentType.integer(1))
                                        .executes(c -> giveItem(c.getSource(), ItemArgument.getItem(c, "item"), EntityArgument.getPlayers(c, "targets"), IntegerArgumentType.getInteger(c, "count")))))));
    }

    /** Puts the items into each player's inventory (in stacks of at most the item's size); what does not fit is dropped. */
    private static int giveItem(CommandSourceStack source, ItemInput item, Collection<ServerPlayer> targets, int count) throws CommandSyntaxException {
        // Unlike Minecraft, which rejects a count above 100 times this stack size with
        // commands.give.failed.toomanyitems, this stub accepts any count.
        int maxStack = item.createItemStack(1, false).getMaxStackSize();
        for (ServerPlayer player : targets) {
            int left = count;
            while (left > 0) {
                int n = Math.min(maxStack, left);
                left -= n;
                ItemStack stack = item.createItemStack(n, false);
                // Minecraft lets only this player pick up such a dropped stack, and at once; this
                // stub just drops it.
                if (!player.getInventory().add(stack) || !stack.isEmpty()) player.drop(stack, false);
            }
        }
        Component name = item.createItemStack(count, false).getHoverName();
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.translatable("commands.give.success.single", count, name, targets.iterator().next().getDisplayName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.give.success.multiple", count, name, targets.size()), true);
        }
        return targets.size();
    }
}
