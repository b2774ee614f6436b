/*
 * Gives client-only code a view of an animation's user and target Pokémon, built from their UUIDs
 * and optional data snapshots. Each lookup resolves a subject (USER or TARGET) to an entity
 * through ClientProxy.battleManager. Camera targets, positions and initial camera placement are
 * derived from that entity. When no entity is found, they fall back to the active scene's
 * "player_pos" or "camera_pos" marker. Camera and scene are read from global client state on every
 * call, not stored.
 */
package com.pixelmonmod.pixelmon.api.battles.animation.client;

import com.pixelmonmod.pixelmon.api.battles.animation.BattleAnimationSubject;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneMarker;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.client.camera.movement.PlayerControlledMovement;
import com.pixelmonmod.pixelmon.client.camera.target.CameraTarget;
import com.pixelmonmod.pixelmon.client.camera.target.CameraTargetEntity;
import com.pixelmonmod.pixelmon.client.camera.target.CameraTargetLocation;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneClientLevel;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.Optional;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientBattleAnimationContext {
    private final Optional<UUID> userPokemon;
    private final Optional<UUID> targetPokemon;
    /**
     * These snapshots take precedence over the battle manager's pending entries in
     * pendingPokemonData.
     */
    private final Optional<PixelmonClientData> userPokemonData;
    private final Optional<PixelmonClientData> targetPokemonData;

    /**
     * Leaves both data snapshots empty, so pendingPokemonData always asks the battle manager.
     */
    public ClientBattleAnimationContext(Optional<UUID> userPokemon, Optional<UUID> targetPokemon) {
        this(userPokemon, targetPokemon, Optional.empty(), Optional.empty());
    }

    public ClientBattleAnimationContext(Optional<UUID> userPokemon, Optional<UUID> targetPokemon,
                                        Optional<PixelmonClientData> userPokemonData,
                                        Optional<PixelmonClientData> targetPokemonData) {
        this.userPokemon = userPokemon;
        this.targetPokemon = targetPokemon;
        this.userPokemonData = userPokemonData;
        this.targetPokemonData = targetPokemonData;
    }

    public Minecraft minecraft() {
        return Minecraft.getInstance();
    }

    @Nullable
    public CameraEntity camera() {
        return ClientProxy.camera;
    }

    @Nullable
    public BattleSceneClientLevel scene() {
        return BattleSceneManager.getActiveScene();
    }

    public Optional<CameraTarget> cameraTarget(BattleAnimationSubject subject) {
        return cameraTarget(subject, Vec3.ZERO);
    }

    /**
     * With a zero offset the target follows the entity itself. Otherwise it is a fixed point at
     * eye height plus offset; for example, an entity at x 10, z 5 with eye y 65.2 and offset
     * (0,1,0) gives (10, 66.2, 5). Without an entity, the "player_pos" marker is raised by 1.6 and
     * offset, and the result is empty if the marker is missing.
     */
    public Optional<CameraTarget> cameraTarget(BattleAnimationSubject subject, Vec3 offset) {
        Entity entity = entity(subject);
        if (entity != null) {
            if (isZero(offset)) {
                return Optional.of(new CameraTargetEntity(entity));
            }
            Vec3 position = new Vec3(entity.getX(), entity.getEyeY(), entity.getZ()).add(offset);
            return Optional.of(new CameraTargetLocation(position.x, position.y, position.z));
        }
        return BattleSceneManager.marker("player_pos").map(BattleSceneMarker::position)
                .map(markerPosition -> markerPosition.add(0.0D, 1.6D, 0.0D).add(offset))
                .map(markerPosition -> new CameraTargetLocation(markerPosition.x, markerPosition.y, markerPosition.z));
    }

    /**
     * Returns the vertical middle of the bounding box; for example, feet at y 64 with height 2
     * give y 65. The marker fallback is returned unshifted.
     */
    public Optional<Vec3> position(BattleAnimationSubject subject) {
        Entity entity = entity(subject);
        if (entity != null) {
            return Optional.of(entity.position().add(0.0D, entity.getBbHeight() * 0.5D, 0.0D));
        }
        return BattleSceneManager.marker("player_pos")
                .map(BattleSceneMarker::position);
    }

    public void applyCameraPosition(CameraEntity camera, BattleAnimationSubject subject) {
        applyCameraPosition(camera, subject, Vec3.ZERO);
    }

    public void applyCameraPosition(CameraEntity camera, BattleAnimationSubject subject, Vec3 offset) {
        // Only player-controlled camera movement takes an initial position; any other movement is
        // left as it is.
        if (!(camera.getMovement() instanceof PlayerControlledMovement movement)) {
            return;
        }
        Entity entity = entity(subject);
        if (entity != null) {
            // With a zero offset the camera sits one block above the top of the box; for example,
            // y 64 with height 1.5 gives 66.5. Otherwise it uses eye position plus offset.
            Vec3 position = isZero(offset)
                    ? entity.position().add(0.0D, entity.getBbHeight() + 1.0D, 0.0D)
                    : new Vec3(entity.getX(), entity.getEyeY(), entity.getZ()).add(offset);
            movement.applyInitialPosition(position);
            return;
        }
        // Falls back to the "camera_pos" marker plus offset; if the marker is missing, the camera
        // is not moved.
        BattleSceneManager.marker("camera_pos")
                .map(BattleSceneMarker::position)
                .map(markerPosition -> markerPosition.add(offset))
                .ifPresent(movement::applyInitialPosition);
    }

    @Nullable
    public PixelmonEntity pokemon(BattleAnimationSubject subject) {
        Entity entity = entity(subject);
        return entity instanceof PixelmonEntity pokemon ? pokemon : null;
    }

    /**
     * Any subject other than USER or TARGET has no Pokémon ID.
     */
    public Optional<UUID> pokemonId(BattleAnimationSubject subject) {
        if (subject == BattleAnimationSubject.USER) {
            return this.userPokemon;
        }
        if (subject == BattleAnimationSubject.TARGET) {
            return this.targetPokemon;
        }
        return Optional.empty();
    }

    @Nullable
    public PixelmonClientData pokemonData(BattleAnimationSubject subject) {
        // Returns null when the subject has no ID or the manager returns nothing for it.
        return pokemonId(subject).map(ClientProxy.battleManager::getPokemon).orElse(null);
    }

    @Nullable
    public PixelmonClientData pendingPokemonData(BattleAnimationSubject subject) {
        if (subject == BattleAnimationSubject.USER && this.userPokemonData.isPresent()) {
            return this.userPokemonData.get();
        }
        if (subject == BattleAnimationSubject.TARGET && this.targetPokemonData.isPresent()) {
            return this.targetPokemonData.get();
        }
        // Without a matching snapshot, this looks up the manager's pending displayed Pokémon by
        // ID.
        return pokemonId(subject).map(ClientProxy.battleManager::getPendingDisplayedPokemon).orElse(null);
    }

    @Nullable
    public Entity entity(BattleAnimationSubject subject) {
        if (subject == BattleAnimationSubject.USER) {
            return this.userPokemon.map(ClientProxy.battleManager::getEntity).orElse(null);
        }
        if (subject == BattleAnimationSubject.TARGET) {
            return this.targetPokemon.map(ClientProxy.battleManager::getEntity).orElse(null);
        }
        return null;
    }

    private static boolean isZero(Vec3 offset) {
        // Null counts as zero, as does any offset shorter than about 0.001; for example, (0.0005,
        // 0, 0) has squared length 2.5e-7.
        return offset == null || offset.lengthSqr() < 1.0E-6D;
    }
}
