// Stand-in for Minecraft's net.minecraft.server.commands.SummonCommand (/summon <entity> [<pos>]): creates
// the entity type's entity at the position (default: the source's) and adds it to the source's level.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceLocationArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

public class SummonCommand {
    private static final SimpleCommandExceptionType ERROR_FAILED = new SimpleCommandExceptionType(Component.translatable("commands.summon.failed"));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN = new DynamicCommandExceptionType(id -> Component.translatable("entity.notFound", id));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("summon").requires(source -> source.hasPermission(2))
                .then(Commands.argument("entity", ResourceLocationArgument.id())
                        .executes(c -> spawnEntity(c.getSource(), ResourceLocationArgument.getId(c, "entity"), c.getSource().getPosition()))
                        .then(Commands.argument("pos", Vec3Argument.vec3())
                                .executes(c -> spawnEntity(c.getSource(), ResourceLocationArgument.getId(c, "entity"), Vec3Argument.getVec3(c, "pos"))))));
    }

    private static int spawnEntity(CommandSourceStack source, ResourceLocation id, Vec3 pos) throws CommandSyntaxException {
        EntityType<?> type = EntityType.byString(id.toString()).orElseThrow(() -> ERROR_UNKNOWN.create(id));
        if (!type.canSummon()) throw ERROR_UNKNOWN.create(id);
        Entity entity = type.create(source.getLevel());
        if (entity == null) throw ERROR_FAILED.create();
        // Unlike Minecraft, this stub neither rejects a position outside the level's spawnable
        // bounds (commands.summon.invalidPosition) nor runs a mob's finalizeSpawn, so summoned
        // mobs skip their spawn setup such as random equipment.
        entity.setPos(pos);
        if (!source.getLevel().addFreshEntity(entity)) throw ERROR_FAILED.create();
        source.sendSuccess(() -> Component.translatable("commands.summon.success", entity.getDisplayName()), true);
        return 1;
    }
}
