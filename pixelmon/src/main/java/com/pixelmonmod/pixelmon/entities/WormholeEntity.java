/*
 * Handles an Ultra Wormhole entity that removes itself after LIFETIME ticks. Until then, each
 * server tick it sends every player whose box overlaps it through enter. enter picks Ultra Space,
 * or the return point saved in the player's persistent data, as the destination. A Pre event can
 * cancel the trip or change where it goes, and a Post event reports where the player landed. The
 * return point is written only on the way into Ultra Space.
 */
package com.pixelmonmod.pixelmon.entities;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.WormholeTeleportEvent;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import java.util.ArrayList;

/**
 * An Ultra Wormhole. A player who touches it is taken to Ultra Space, and the place they left is
 * kept in their persistent data (PortalX/Y/Z and the dimension in PortalD); touching one in Ultra
 * Space takes them back there (or to their respawn point when none is kept). It closes after
 * LIFETIME ticks.
 */
public class WormholeEntity extends Entity {
    /**
     * 1200 ticks, or 60 seconds at 20 ticks per second.
     */
    public static final int LIFETIME = 20 * 60;

    public WormholeEntity(EntityType<WormholeEntity> type, Level level) {
        super(type, level);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    public void baseTick() {
        super.baseTick();
        // Teleporting happens only on the server.
        if (this.level == null || this.level.isClientSide()) {
            return;
        }
        if (this.tickCount > LIFETIME) {
            this.discard();
            return;
        }
        // Iterates over a copy because enter moves players to another level, which changes this
        // level's player list during the loop.
        for (Player player : new ArrayList<>(this.level.players())) {
            if (player instanceof ServerPlayer serverPlayer && this.getBoundingBox().intersects(player.getBoundingBox())) {
                this.enter(serverPlayer);
            }
        }
    }

    /**
     * Moves the player through the wormhole; true when they were moved.
     */
    public boolean enter(ServerPlayer player) {
        CompoundTag data = player.getPersistentData();
        ResourceKey<Level> destination;
        BlockPos destinationPos;
        boolean goingHome = UltraSpace.is(this.level);
        // Each part has its own fallback: with no saved PortalD the respawn dimension is used, and
        // with no PortalX the respawn position is used.
        if (goingHome) {
            destination = data.contains("PortalD") ? ResourceKey.create(Registries.DIMENSION, ResourceLocation.parse(data.getString("PortalD"))) : player.getRespawnDimension();
            destinationPos = data.contains("PortalX") ? new BlockPos(data.getInt("PortalX"), data.getInt("PortalY"), data.getInt("PortalZ")) : player.getRespawnPosition();
        } else {
            destination = UltraSpace.WORLD;
            // Null here means the spawn point of the target level, chosen below.
            destinationPos = null;
        }
        WormholeTeleportEvent.Pre pre = new WormholeTeleportEvent.Pre(player, destination, destinationPos);
        if (Pixelmon.EVENT_BUS.post(pre).isCanceled()) {
            return false;
        }
        // A destination that names no loaded level ends the trip with nothing changed.
        ServerLevel target = player.getServer().getLevel(pre.getDestination());
        if (target == null) {
            return false;
        }
        // Also covers a null respawn position, and any position the Pre event set to null.
        BlockPos pos = pre.getDestinationPos() != null ? pre.getDestinationPos() : target.getSharedSpawnPos();
        // Written after the event and level checks, so a cancelled or failed trip keeps the
        // previous return point.
        if (!goingHome) {
            BlockPos from = player.blockPosition();
            data.putInt("PortalX", from.getX());
            data.putInt("PortalY", from.getY());
            data.putInt("PortalZ", from.getZ());
            data.putString("PortalD", player.level().dimension().location().toString());
        }
        // The +0.5 offsets put the player in the middle of the block; the player's yaw and pitch
        // are kept.
        player.teleportTo(target, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, player.getYRot(), player.getXRot());
        Pixelmon.EVENT_BUS.post(new WormholeTeleportEvent.Post(player, pre.getDestination(), pos));
        return true;
    }
}
