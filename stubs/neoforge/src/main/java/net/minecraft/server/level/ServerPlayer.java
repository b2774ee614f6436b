// Stand-in for Minecraft's net.minecraft.server.level.ServerPlayer: a player on the server. What the
// player is told is kept in order and handed to the listener the stand-in client installs (the console).
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final MinecraftServer server;
    private final List<Component> received = new ArrayList<>();
    private Consumer<Component> messageListener = m -> { };
    private boolean creative;
    private long lastActionTime = System.currentTimeMillis();
    private boolean disconnected;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    /** The player did something (counts against the idle timeout). */
    public void resetLastActionTime() {
        lastActionTime = System.currentTimeMillis();
    }

    public long getLastActionTime() {
        return lastActionTime;
    }

    public boolean hasDisconnected() {
        return disconnected;
    }

    /** The player left the server (the player list calls this). */
    public void disconnect() {
        disconnected = true;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level();
    }

    @Override
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        received.add(message);
        messageListener.accept(message);
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        sendSystemMessage(message, actionBar);
    }

    /** The messages this player has been sent, oldest first (what its client would show). */
    public List<Component> getReceivedMessages() {
        return received;
    }

    public void setMessageListener(Consumer<Component> listener) {
        this.messageListener = listener;
    }

    public ServerStatsCounter getStats() {
        return server.getPlayerList().getPlayerStats(this);
    }

    @Override
    public void awardStat(Stat<?> stat, int increment) {
        getStats().increment(this, stat, increment);
    }

    public boolean hasPermissions(int level) {
        return server.getProfilePermissions(getGameProfile()) >= level;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), serverLevel(), server.getProfilePermissions(getGameProfile()),
                getName().getString(), getDisplayName(), server, this);
    }

    @Override
    public boolean acceptsSuccess() {
        return true;
    }

    @Override
    public boolean acceptsFailure() {
        return true;
    }

    @Override
    public boolean shouldInformAdmins() {
        return true;
    }

    @Override
    public boolean isSpectator() {
        return false;
    }

    @Override
    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    public void teleportTo(ServerLevel level, double x, double y, double z, float yaw, float pitch) {
        if (level != level()) {
            ((ServerLevel) level()).removeEntity(this);
            setLevel(level);
            level.addFreshEntity(this);
        }
        setPos(new Vec3(x, y, z));
    }
}
