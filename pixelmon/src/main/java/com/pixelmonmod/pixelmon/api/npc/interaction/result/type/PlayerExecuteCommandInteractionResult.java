/*
 * Runs a stored command line as the player in context, after filling context placeholders into it.
 * The command runs with that player's own command source, so it uses their permissions and
 * position. The CODEC stores it under "command".
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Runs the command as the player in context, with the context filled into its placeholders.
 */
public class PlayerExecuteCommandInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<PlayerExecuteCommandInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("command").forGetter(o -> o.command)
    ).apply(instance, PlayerExecuteCommandInteractionResult::new));

    /**
     * Raw command text. It may start with a slash, because performPrefixedCommand accepts a
     * leading one.
     */
    protected String command;

    protected PlayerExecuteCommandInteractionResult(String command) {
        super(CODEC);
        this.command = command;
    }

    /**
     * The sample: tells the player their name.
     */
    public static PlayerExecuteCommandInteractionResult of() {
        return new PlayerExecuteCommandInteractionResult("tell %player_name% Hello %player_name%");
    }

    public static PlayerExecuteCommandInteractionResult of(String command) {
        return new PlayerExecuteCommandInteractionResult(command);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.PLAYER_EXECUTE_COMMAND;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // The server is taken from the player, so the command runs on the server that owns them.
        MinecraftServer server = player.getServer();
        // Example: with the sample and a player whose name is N, the line becomes "tell N Hello
        // N". It runs as N, so that player messages themselves.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), context.replace(this.command));
    }
}
