// Stand-in for Minecraft's net.minecraft.server.commands.FillCommand (/fill <from> <to> <block>): sets every
// block of the box between the two corners to the block's default state, at most 32768 blocks.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public class FillCommand {
    private static final Dynamic2CommandExceptionType ERROR_AREA_TOO_LARGE = new Dynamic2CommandExceptionType((max, count) -> Component.translatable("commands.fill.toobig", max, count));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_BLOCK = new DynamicCommandExceptionType(id -> Component.translatable("argument.block.id.invalid", id));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("fill").requires(source -> source.hasPermission(2))
                .then(Commands.argument("from", Vec3Argument.vec3())
                        .then(Commands.argument("to", Vec3Argument.vec3())
                                .then(Commands.argument("block", ResourceLocationArgument.id())
                                        .executes(c -> fill(c.getSource(), BlockPos.containing(Vec3Argument.getVec3(c, "from")), BlockPos.containing(Vec3Argument.getVec3(c, "to")), ResourceLocationArgument.getId(c, "block")))))));
    }

    private static int fill(CommandSourceStack source, BlockPos from, BlockPos to, ResourceLocation id) throws CommandSyntaxException {
        Block block = BuiltInRegistries.BLOCK.getOptional(id).orElseThrow(() -> ERROR_UNKNOWN_BLOCK.create(id));
        int count = (Math.abs(to.getX() - from.getX()) + 1) * (Math.abs(to.getY() - from.getY()) + 1) * (Math.abs(to.getZ() - from.getZ()) + 1);
        // The limit is fixed at 32768 in this stub, whereas the game reads it from the command
        // modification block limit game rule, whose default is that same number.
        if (count > 32768) throw ERROR_AREA_TOO_LARGE.create(32768, count);
        for (int x = Math.min(from.getX(), to.getX()); x <= Math.max(from.getX(), to.getX()); x++)
            for (int y = Math.min(from.getY(), to.getY()); y <= Math.max(from.getY(), to.getY()); y++)
                for (int z = Math.min(from.getZ(), to.getZ()); z <= Math.max(from.getZ(), to.getZ()); z++)
                    source.getLevel().setBlock(new BlockPos(x, y, z), block.defaultBlockState(), 2);
        source.sendSuccess(() -> Component.translatable("commands.fill.success", count), true);
        return count;
    }
}
