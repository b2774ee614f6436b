/*
 * Holds the one battle scene active on the client as static state and routes entity placement,
 * camera setup and marker lookups to it. setScene installs a scene and resets the camera
 * bookkeeping. applyPositioning then clears the scene's entities and runs each registered strategy
 * that accepts the battle, in registration order. applyCameraMarker places a player-controlled
 * camera at the "camera_pos" marker once per scene-and-camera pair. Render code uses
 * getRenderLevel to swap the scene in for the real level, and marker lookups give empty results
 * while no scene is active.
 */
package com.pixelmonmod.pixelmon.client.render.battle;

import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneData;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneMarker;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.client.camera.movement.PlayerControlledMovement;
import com.pixelmonmod.pixelmon.client.camera.target.CameraTargetLocation;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.render.battle.positioning.AllyPokemonScenePositioningStrategy;
import com.pixelmonmod.pixelmon.client.render.battle.positioning.AllyTrainerScenePositioningStrategy;
import com.pixelmonmod.pixelmon.client.render.battle.positioning.AnimationEntityScenePositioningStrategy;
import com.pixelmonmod.pixelmon.client.render.battle.positioning.OpponentPokemonScenePositioningStrategy;
import com.pixelmonmod.pixelmon.client.render.battle.positioning.OpponentTrainerScenePositioningStrategy;
import com.pixelmonmod.pixelmon.client.render.battle.positioning.PlayerPokemonScenePositioningStrategy;
import com.pixelmonmod.pixelmon.client.render.battle.positioning.PlayerScenePositioningStrategy;
import com.pixelmonmod.pixelmon.client.render.battle.positioning.ScenePositioningStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class BattleSceneManager {

    /**
     * Strategies run in the order they were added; the list is a plain static ArrayList with no
     * locking.
     */
    private static final List<ScenePositioningStrategy> POSITIONING_STRATEGIES = new ArrayList<>();

    @Nullable
    private static BattleSceneClientLevel activeScene;
    /**
     * Together with cameraPositioned, records which scene and camera already got their initial
     * placement, so applyCameraMarker places a camera only once per pair.
     */
    @Nullable
    private static BattleSceneClientLevel cameraPositionedScene;
    @Nullable
    private static CameraEntity cameraPositioned;

    static {
        // Registration order is run order: player, then trainers, then Pokémon, and animation
        // entities last.
        registerPositioningStrategy(new PlayerScenePositioningStrategy());
        registerPositioningStrategy(new AllyTrainerScenePositioningStrategy());
        registerPositioningStrategy(new OpponentTrainerScenePositioningStrategy());
        registerPositioningStrategy(new PlayerPokemonScenePositioningStrategy());
        registerPositioningStrategy(new AllyPokemonScenePositioningStrategy());
        registerPositioningStrategy(new OpponentPokemonScenePositioningStrategy());
        registerPositioningStrategy(new AnimationEntityScenePositioningStrategy());
    }

    // Utility class
    private BattleSceneManager () {}

    /**
     * Nulls the camera bookkeeping, so the next applyCameraMarker places the camera again even if
     * it is the same camera.
     */
    public static void setScene(BattleSceneClientLevel scene) {
        activeScene = Objects.requireNonNull(scene, "scene");
        cameraPositionedScene = null;
        cameraPositioned = null;
    }

    /**
     * Builds a new scene level, which needs Minecraft's real client level to be loaded already.
     */
    public static void setScene(BattleSceneData sceneData) {
        setScene(new BattleSceneClientLevel(sceneData));
    }

    public static void clearScene() {
        activeScene = null;
        cameraPositionedScene = null;
        cameraPositioned = null;
    }

    /**
     * Null is rejected; strategies added after class load run after the built-in ones.
     */
    public static void registerPositioningStrategy(ScenePositioningStrategy strategy) {
        POSITIONING_STRATEGIES.add(Objects.requireNonNull(strategy, "strategy"));
    }

    /**
     * Scene entities are cleared before any strategy runs, so calling this again does not pile up
     * duplicates; they are cleared even when no strategy applies. Returns true if at least one
     * strategy ran.
     */
    public static boolean applyPositioning(ClientBattleManager battleManager) {
        if (activeScene == null || battleManager == null) {
            return false;
        }

        boolean applied = false;
        activeScene.clearSceneEntities();

        for (ScenePositioningStrategy strategy : POSITIONING_STRATEGIES) {
            if (strategy.isApplicable(activeScene, battleManager)) {
                strategy.apply(activeScene, battleManager);
                applied = true;
            }
        }

        return applied;
    }

    /**
     * Returns false when there is no "camera_pos" marker, when the camera's movement is not
     * player-controlled, or when the initial position is refused. In those cases the bookkeeping
     * stays unset, so a later call tries again.
     */
    public static boolean applyCameraMarker(CameraEntity camera) {
        if (activeScene == null || camera == null) {
            return false;
        }

        Optional<BattleSceneMarker> marker = activeScene.marker("camera_pos");
        if (marker.isEmpty()) {
            return false;
        }

        if (cameraPositionedScene == activeScene && cameraPositioned == camera) {
            return true;
        }

        BattleSceneMarker cameraMarker = marker.get();
        if (camera.getMovement() instanceof PlayerControlledMovement movement) {
            // Gives the camera a target before the initial position is applied.
            ensureSceneCameraTarget(camera);
            if (movement.applyInitialPosition(cameraMarker.position(), cameraMarker.yaw(), cameraMarker.pitch())) {
                cameraPositionedScene = activeScene;
                cameraPositioned = camera;
                return true;
            }
        }

        return false;
    }

    /**
     * Keeps a valid existing target. Otherwise it aims at the "player_pos" marker, or at the
     * bottom centre of the player anchor, raised by 1.6. Example: anchor (0,64,0) gives target
     * (0.5, 65.6, 0.5). This relies on activeScene being non-null, which its only caller checks.
     */
    private static void ensureSceneCameraTarget(CameraEntity camera) {
        if (camera.getCameraTarget() != null && camera.getCameraTarget().isValidTarget()) {
            return;
        }

        Vec3 targetPosition = activeScene.marker("player_pos")
                .map(BattleSceneMarker::position)
                .orElseGet(() -> Vec3.atBottomCenterOf(activeScene.playerAnchor()));

        camera.setTarget(new CameraTargetLocation(
                targetPosition.x,
                targetPosition.y + 1.6,
                targetPosition.z
        ));
    }

    public static boolean isActive() {
        return activeScene != null;
    }

    @Nullable
    public static BattleSceneClientLevel getActiveScene() {
        return activeScene;
    }

    /**
     * While a scene is active it replaces the given level; otherwise the fallback, possibly null,
     * is returned unchanged.
     */
    @Nullable
    public static ClientLevel getRenderLevel(@Nullable ClientLevel fallbackLevel) {
        return activeScene != null ? activeScene : fallbackLevel;
    }

    /**
     * Compares by reference, so only the exact active scene instance matches.
     */
    public static boolean isSceneLevel(BlockAndTintGetter level) {
        return activeScene != null && level == activeScene;
    }

    public static List<BattleSceneMarker> markers(String type) {
        return activeScene == null ? List.of() : activeScene.markers(type);
    }

    public static Optional<BattleSceneMarker> marker(String type) {
        return activeScene == null ? Optional.empty() : activeScene.marker(type);
    }

    public static Optional<BattleSceneMarker> marker(String type, String id) {
        return activeScene == null ? Optional.empty() : activeScene.marker(type, id);
    }

}
