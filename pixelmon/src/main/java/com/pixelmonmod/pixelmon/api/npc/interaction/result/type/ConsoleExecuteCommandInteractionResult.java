/*
 * Runs a stored command through the server's command dispatcher, using the server's own command
 * source. The command text goes through the context's placeholder replacement each time it runs,
 * so one configured result adapts to each interaction. Nothing happens when no server is running.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.mojang.serialization.Codec;

import net.minecraft.server.MinecraftServer;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Runs the command as the server console, with the context filled into its placeholders.
 */
public class ConsoleExecuteCommandInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<ConsoleExecuteCommandInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("command").forGetter(o -> o.command)
    ).apply(instance, ConsoleExecuteCommandInteractionResult::new));

    /**
     * Raw command with placeholders, kept unreplaced so it can be filled in again for every
     * context.
     */
    protected String command;

    protected ConsoleExecuteCommandInteractionResult(String command) {
        super(CODEC);
        this.command = command;
    }

    /**
     * The sample: tells the player their name.
     */
    public static ConsoleExecuteCommandInteractionResult of() {
        return new ConsoleExecuteCommandInteractionResult("tell %player_name% Hello %player_name%");
    }

    public static ConsoleExecuteCommandInteractionResult of(String command) {
        return new ConsoleExecuteCommandInteractionResult(command);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.CONSOLE_EXECUTE_COMMAND;
    }

    @Override
    public void handle(StoredContext context) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        // With no server to reach, such as outside a running server, the command is skipped
        // without any error.
        if (server == null) {
            return;
        }
        // performPrefixedCommand accepts the command with or without a leading slash.
        // createCommandSourceStack makes it run as the server rather than as the player.
        server.getCommands().performPrefixedCommand(server.createCommandSourceStack(), context.replace(this.command));
    }
}
