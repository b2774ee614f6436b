/*
 * Registers an operator-only "npc" command with two subcommands, spawn and spawnlinked, that
 * create an NPC from an entry in the NPC preset registry. Each of the four executors resolves the
 * "npcpreset" argument through CommandHelper.resolveKey, with ERROR_INVALID_PRESET as the failure,
 * and takes the position from the "pos" argument or, when it is omitted, from the command source.
 * It then passes the source, preset, position and a link flag to spawnEntity. The two subcommands
 * differ only in that flag, which decides whether the spawned NPC is linked back to its preset.
 */
package com.pixelmonmod.pixelmon.command.impl.npc;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.util.helpers.CommandHelper;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.npcs.NPCBuilder;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceKeyArgument;
import net.minecraft.commands.arguments.coordinates.Vec3Argument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class NPCCommand {

    /**
     * Reuses the translation key of the vanilla summon command, so an out-of-bounds position gives
     * the same message as /summon.
     */
    private static final SimpleCommandExceptionType INVALID_POSITION = new SimpleCommandExceptionType(Component.translatable("commands.summon.invalidPosition"));
    /**
     * A new exception is built for each failure, with the given value passed as the argument of
     * the "commands.npc.invalid.preset" translation.
     */
    private static final DynamicCommandExceptionType ERROR_INVALID_PRESET = new DynamicCommandExceptionType((entity) ->
            Component.translatableEscape("commands.npc.invalid.preset", entity));

    /**
     * Registration happens in the constructor, so creating an instance is what adds the command to
     * the dispatcher.
     */
    public NPCCommand(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check on the root literal gates every subcommand at gamemaster permission
        // level. Each preset argument node is executable by itself, using the source position, and
        // also has an optional "pos" child that supplies explicit coordinates.
        dispatcher.register(
                Commands.literal("npc")
                        .requires(commandSourceStack -> commandSourceStack.hasPermission(Commands.LEVEL_GAMEMASTERS))
                        .then(
                                Commands.literal("spawn")
                                        .then(
                                                Commands.argument("npcpreset", ResourceKeyArgument.key(PixelmonRegistry.NPC_PRESET_REGISTRY))
                                                        .executes(
                                                                (context) -> spawnEntity(context.getSource(),
                                                                        CommandHelper.resolveKey(context, "npcpreset", PixelmonRegistry.NPC_PRESET_REGISTRY, ERROR_INVALID_PRESET),
                                                                        context.getSource().getPosition(),
                                                                        false)
                                                        )
                                                        .then(
                                                                Commands.argument("pos", Vec3Argument.vec3())
                                                                        .executes(
                                                                                (context) -> spawnEntity(context.getSource(),
                                                                                        CommandHelper.resolveKey(context, "npcpreset", PixelmonRegistry.NPC_PRESET_REGISTRY, ERROR_INVALID_PRESET),
                                                                                        Vec3Argument.getVec3(context, "pos"),
                                                                                        false)
                                                                        )
                                                        )
                                        )
                        )
                        .then(
                                Commands.literal("spawnlinked")
                                        .then(
                                                Commands.argument("npcpreset", ResourceKeyArgument.key(PixelmonRegistry.NPC_PRESET_REGISTRY))
                                                        .executes(
                                                                (context) -> spawnEntity(context.getSource(),
                                                                        CommandHelper.resolveKey(context, "npcpreset", PixelmonRegistry.NPC_PRESET_REGISTRY, ERROR_INVALID_PRESET),
                                                                        context.getSource().getPosition(),
                                                                        true)
                                                        )
                                                        .then(
                                                                Commands.argument("pos", Vec3Argument.vec3())
                                                                        .executes(
                                                                                (context) -> spawnEntity(context.getSource(),
                                                                                        CommandHelper.resolveKey(context, "npcpreset", PixelmonRegistry.NPC_PRESET_REGISTRY, ERROR_INVALID_PRESET),
                                                                                        Vec3Argument.getVec3(context, "pos"),
                                                                                        true)
                                                                        )
                                                        )
                                        )
                        )
        );
    }

    /**
     * The position is validated first, so an invalid position throws before any NPC is built.
     * Returns 1 as the command result whenever an NPC is spawned.
     */
    private static int spawnEntity(CommandSourceStack sender, Holder.Reference<NPCPreset> npcPreset, Vec3 position, boolean linkToPreset)
            throws CommandSyntaxException {
        // BlockPos.containing floors each coordinate, so (10.7, -0.2, 3.0) becomes (10, -1, 3).
        // Only this block position is checked, while the NPC itself gets the exact Vec3.
        BlockPos blockPos = BlockPos.containing(position);
        // Level.isInSpawnableBounds rejects block positions outside the fixed horizontal and
        // vertical limits that Level allows for spawning.
        if (!Level.isInSpawnableBounds(blockPos)) {
            throw INVALID_POSITION.create();
        }
        // Each call asks the preset for a new builder. The position must be set before
        // buildAndSpawn so the NPC appears at the requested point in the sender's level.
        NPCBuilder npc = npcPreset.value().createBuilder();
        npc.position(position);
        NPC spawned = npc.buildAndSpawn(sender.getLevel());
        // Linking is applied to the entity returned by buildAndSpawn, so it happens only after the
        // NPC already exists.
        if (linkToPreset) {
            spawned.linkToPreset(npcPreset.value());
        }
        // The supplier builds the message lazily, and it shows the preset's full registry id.
        // Passing true lets the feedback also be broadcast to other operators.
        sender.sendSuccess(
                () -> Component.translatable("commands.npc.spawn.success", npcPreset.getKey().location().toString()),
                true
        );
        return 1;
    }
}
