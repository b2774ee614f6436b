// Stand-in for Minecraft's net.minecraft.server.commands.TeleportCommand (/teleport, /tp <targets> <destination>, /tp <targets>
// <location> [facing entity <facingEntity> [eyes|feet]]): moves each target to the entity or the position, turned to face the entity,
// unless NeoForge's EntityTeleportEvent.TeleportCommand for it is cancelled.
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.Collection;
import java.util.Locale;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;

public class TeleportCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Only the forms that name targets exist here; Minecraft also lets the source itself go to
        // a location or an entity, and takes a rotation or a position to face.
        var teleport = dispatcher.register(Commands.literal("teleport").requires(source -> source.hasPermission(2))
                .then(Commands.argument("targets", EntityArgument.entities())
                        .then(Commands.argument("destination", EntityArgument.entity())
                                .executes(c -> teleportToEntity(c.getSource(), EntityArgument.getEntities(c, "targets"), EntityArgument.getEntity(c, "destination"))))
                        .then(Commands.argument("location", Vec3Argument.vec3())
                                .executes(c -> teleportToPos(c.getSource(), EntityArgument.getEntities(c, "targets"), Vec3Argument.getVec3(c, "location"), null, false))
                                .then(Commands.literal("facing").then(Commands.literal("entity").then(Commands.argument("facingEntity", EntityArgument.entity())
                                        .executes(c -> teleportToPos(c.getSource(), EntityArgument.getEntities(c, "targets"), Vec3Argument.getVec3(c, "location"), EntityArgument.getEntity(c, "facingEntity"), false))
                                        .then(Commands.literal("eyes")
                                                .executes(c -> teleportToPos(c.getSource(), EntityArgument.getEntities(c, "targets"), Vec3Argument.getVec3(c, "location"), EntityArgument.getEntity(c, "facingEntity"), true)))
                                        .then(Commands.literal("feet")
                                                .executes(c -> teleportToPos(c.getSource(), EntityArgument.getEntities(c, "targets"), Vec3Argument.getVec3(c, "location"), EntityArgument.getEntity(c, "facingEntity"), false)))))))));
        dispatcher.register(Commands.literal("tp").requires(source -> source.hasPermission(2)).redirect(teleport));
    }

    /**
     * Unlike Minecraft, which also moves each target into the destination's dimension and gives it
     * the destination's yaw and pitch, this stub copies only the coordinates, so targets stay in
     * their own level and keep their rotation.
     */
    private static int teleportToEntity(CommandSourceStack source, Collection<? extends Entity> targets, Entity destination) {
        for (Entity target : targets) performTeleport(target, destination.getX(), destination.getY(), destination.getZ());
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.translatable("commands.teleport.success.entity.single", targets.iterator().next().getDisplayName(), destination.getDisplayName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.teleport.success.entity.multiple", targets.size(), destination.getDisplayName()), true);
        }
        return targets.size();
    }

    /**
     * Minecraft also rejects a position outside the level's spawnable bounds with
     * commands.teleport.invalidPosition; this stub has no such check.
     */
    private static boolean performTeleport(Entity target, double x, double y, double z) {
        EntityTeleportEvent.TeleportCommand event = new EntityTeleportEvent.TeleportCommand(target, x, y, z);
        if (NeoForge.EVENT_BUS.post(event).isCanceled()) return false;
        target.teleportTo(event.getTargetX(), event.getTargetY(), event.getTargetZ());
        return true;
    }

    private static int teleportToPos(CommandSourceStack source, Collection<? extends Entity> targets, Vec3 pos, Entity facing, boolean eyes) throws CommandSyntaxException {
        for (Entity target : targets) {
            if (!performTeleport(target, pos.x, pos.y, pos.z)) continue;
            if (facing != null) {
                // as Entity.lookAt does: from the target's eyes to the facing entity's feet or eyes
                double dx = facing.getX() - target.getX(), dy = (eyes ? facing.getEyeY() : facing.getY()) - target.getEyeY(), dz = facing.getZ() - target.getZ();
                target.setYRot((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
                target.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
            }
        }
        String x = String.format(Locale.ROOT, "%f", pos.x), y = String.format(Locale.ROOT, "%f", pos.y), z = String.format(Locale.ROOT, "%f", pos.z);
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.translatable("commands.teleport.success.location.single", targets.iterator().next().getDisplayName(), x, y, z), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.teleport.success.location.multiple", targets.size(), x, y, z), true);
        }
        return targets.size();
    }
}
