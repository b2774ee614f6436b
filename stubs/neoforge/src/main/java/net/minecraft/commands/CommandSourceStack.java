// Stand-in for Minecraft's net.minecraft.commands.CommandSourceStack: who runs a command, where, with
// which permission level, and where its feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.util.Collection;
import java.util.function.Supplier;
import net.minecraft.ChatFormatting;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
    public static final SimpleCommandExceptionType ERROR_NOT_PLAYER = new SimpleCommandExceptionType(Component.translatable("permissions.requires.player"));
    public static final SimpleCommandExceptionType ERROR_NOT_ENTITY = new SimpleCommandExceptionType(Component.translatable("permissions.requires.entity"));

    private final CommandSource source;
    private final Vec3 worldPosition;
    private final ServerLevel level;
    private final int permissionLevel;
    private final String textName;
    private final Component displayName;
    private final MinecraftServer server;
    private final Entity entity;
    private final boolean silent;

    /**
     * Minecraft's public constructor also takes the source's rotation; this stub keeps no
     * rotation, anchor or result callback.
     */
    public CommandSourceStack(CommandSource source, Vec3 worldPosition, ServerLevel level, int permissionLevel, String textName,
                              Component displayName, MinecraftServer server, Entity entity) {
        this(source, worldPosition, level, permissionLevel, textName, displayName, server, entity, false);
    }

    protected CommandSourceStack(CommandSource source, Vec3 worldPosition, ServerLevel level, int permissionLevel, String textName,
                                 Component displayName, MinecraftServer server, Entity entity, boolean silent) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.level = level;
        this.permissionLevel = permissionLevel;
        this.textName = textName;
        this.displayName = displayName;
        this.server = server;
        this.entity = entity;
        this.silent = silent;
    }

    public CommandSourceStack withEntity(Entity entity) {
        return this.entity == entity ? this : new CommandSourceStack(source, worldPosition, level, permissionLevel, entity.getName().getString(), entity.getDisplayName(), server, entity, silent);
    }

    public CommandSourceStack withPermission(int permissionLevel) {
        return permissionLevel == this.permissionLevel ? this : new CommandSourceStack(source, worldPosition, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    public CommandSourceStack withSuppressedOutput() {
        return silent ? this : new CommandSourceStack(source, worldPosition, level, permissionLevel, textName, displayName, server, entity, true);
    }

    /**
     * Always builds a new stack, even for an equal position, where Minecraft's version returns
     * this.
     */
    public CommandSourceStack withPosition(Vec3 pos) {
        return new CommandSourceStack(source, pos, level, permissionLevel, textName, displayName, server, entity, silent);
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public Component getDisplayName() { return displayName; }
    public String getTextName() { return textName; }
    public Vec3 getPosition() { return worldPosition; }
    public ServerLevel getLevel() { return level; }
    public MinecraftServer getServer() { return server; }
    public Entity getEntity() { return entity; }
    public CommandSource getSource() { return source; }

    public Entity getEntityOrException() throws CommandSyntaxException {
        if (entity == null) throw ERROR_NOT_ENTITY.create();
        return entity;
    }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer p) return p;
        throw ERROR_NOT_PLAYER.create();
    }

    public ServerPlayer getPlayer() {
        return entity instanceof ServerPlayer p ? p : null;
    }

    public boolean isPlayer() {
        return entity instanceof ServerPlayer;
    }

    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    /**
     * Drops the message when silenced or when the source rejects success output; Minecraft's
     * version sends it to the player, or else to the source, without these checks.
     */
    public void sendSystemMessage(Component message) {
        if (!silent && source.acceptsSuccess()) source.sendSystemMessage(message);
    }

    /**
     * Tells the source; when broadcast, also tells the operators (and the console, if the game rule
     * says so) in grey italics, as the game does.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) {
        boolean tellSource = source.acceptsSuccess() && !silent;
        boolean tellAdmins = broadcast && source.shouldInformAdmins() && !silent;
        if (!tellSource && !tellAdmins) return;
        Component component = message.get();
        if (tellSource) source.sendSystemMessage(component);
        if (tellAdmins) broadcastToAdmins(component);
    }

    private void broadcastToAdmins(Component message) {
        Component admin = Component.translatable("chat.type.admin", getDisplayName(), message).withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC);
        if (server.overworld() != null && server.getGameRules().getBoolean(GameRules.RULE_SENDCOMMANDFEEDBACK)) {
            for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                if (player.getServer() == server && player != source && server.getPlayerList().isOp(player.getGameProfile())) player.sendSystemMessage(admin);
            }
        }
        // Tells the console whenever the source is not the server itself, without checking the
        // logAdminCommands game rule as Minecraft does.
        if (source != server) server.sendSystemMessage(admin);
    }

    public void sendFailure(Component message) {
        if (source.acceptsFailure() && !silent) source.sendSystemMessage(Component.empty().append(message).withStyle(ChatFormatting.RED));
    }

    @Override
    public Collection<String> getOnlinePlayerNames() {
        return server.getPlayerNames();
    }
}
