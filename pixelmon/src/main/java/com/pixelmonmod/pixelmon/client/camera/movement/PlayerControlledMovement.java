/*
 * Orbits a battle camera around its target and chooses which entity the client views a battle
 * through. The camera's place is kept as spherical coordinates around the target: radius, theta
 * (angle from straight up) and phi (angle around the vertical). applyInitialPosition derives them
 * from an existing position, handleMouseMovement changes them, and updatePosition turns them back
 * into a world position and aims at the target. The static methods read the battle manager's
 * perspective mode and spectating flag to pick a player, a Pokémon or the free camera as view
 * entity.
 */
package com.pixelmonmod.pixelmon.client.camera.movement;

import com.pixelmonmod.pixelmon.api.storage.BattlePerspectiveMode;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class PlayerControlledMovement extends CameraMovement {
    private Vec3 cameraPos;
    /**
     * With the defaults, radius 4 and theta 1.2, the camera sits about 4·cos(1.2) ≈ 1.45 blocks
     * above the target.
     */
    private float radius = 4;
    private float phi = 0;
    private float theta = 1.2F;

    public PlayerControlledMovement(Level world, CameraEntity entityCamera) {
        super(world, entityCamera);
    }

    public boolean applyInitialPosition(Vec3 currentPosition) {
        if (this.camera.getCameraTarget() == null || !this.camera.getCameraTarget().isValidTarget())
            return false;
        Vec3 cameraTargetPosition = this.camera.getCameraTarget().get();
        Vec3 diffVec = currentPosition.subtract(cameraTargetPosition);
        double distance = diffVec.length();
        // The angles below divide by distance, so a camera on the target gives no direction;
        // returning false leaves the previous angles unchanged.
        if(distance < 0.0001)
            return false;
        // Only the radius is raised to 1; cameraPos keeps the true position until the next
        // updatePosition moves it out to radius 1.
        this.radius = Math.max(1F, (float)distance);
        // The clamp keeps rounding from pushing the ratio past ±1, where acos has no value. For
        // example, a difference of (3, 0, 0) gives theta = acos(0) = π/2 and phi = 0.
        this.theta = (float) Math.acos(Mth.clamp(diffVec.y / distance, -1, 1));
        // atan2(z, x) matches updatePosition putting cos(phi) on x and sin(phi) on z, so
        // converting back gives the same position.
        this.phi = (float) Math.atan2(diffVec.z, diffVec.x);
        this.cameraPos = currentPosition;
        this.camera.setPos(currentPosition);
        this.camera.smoothLookAt(cameraTargetPosition);
        return true;
    }

    public boolean applyInitialPosition(Vec3 currentPosition, float yaw, float pitch) {
        if(!applyInitialPosition(currentPosition))
            return false;
        // This runs after smoothLookAt, so the yaw and pitch given here replace the aim at the
        // target.
        this.camera.setYRot(yaw);
        this.camera.setYHeadRot(yaw);
        this.camera.setXRot(pitch);
        // Copying the new values into the previous-tick fields keeps rendering from blending in
        // from an earlier pose.
        this.camera.setOldPosAndRot();
        return true;
    }

    @Override
    public void updatePosition() {
        if (this.camera.getCameraTarget() == null)
            return;
        Vec3 cameraTargetPosition = this.camera.getCameraTarget().get();
        if (cameraTargetPosition == null)
            return;

        // Place the camera on a sphere around the target using radius, theta and phi
        this.cameraPos = new Vec3(cameraTargetPosition.x + radius*Math.sin(theta)*Math.cos(phi), cameraTargetPosition.y + radius * Math.cos(theta), cameraTargetPosition.z + radius*Math.sin(theta)*Math.sin(phi));
        this.camera.setPos(this.cameraPos.x, this.cameraPos.y, this.cameraPos.z);
        this.camera.smoothLookAt(cameraTargetPosition);
    }

    @Override
    public void handleMouseMovement(double dx, double dy, int dwheel) {
        // Without input the angles stay the same, so the position is not recomputed.
        if (!(dx == 0 && dy == 0 && dwheel == 0)) {
            // Mouse deltas become radians: moving dy by 100 adds 0.5 to theta. Each wheel step
            // moves the camera one block closer or farther.
            this.theta += dy * 5.0E-3f;
            this.phi += dx * 8.0E-3f;
            this.radius -= dwheel;
            if (this.radius < 1f) this.radius = 1f;
            if (this.radius > 30f) this.radius = 30f;
            if (this.theta < 0.1) this.theta = 0.1F;
            // Theta stays between 0.1 and 1.8 radians. Since 1.8 is past π/2, the camera can drop
            // slightly below the target's height but never reaches the point straight above it.
            if (this.theta > 1.8) this.theta = 1.8F;
            updatePosition();
        }
    }

    public static void switchBetweenViewEntities() {
        Player viewPlayer = ClientProxy.battleManager.getViewPlayer();
        if (ClientProxy.battleManager.battlePerspective == BattlePerspectiveMode.PLAYER) {
            if (ClientProxy.battleManager.isSpectating) {
                // A spectator sees through the owner of a random Pokémon on any side.
                LivingEntity viewingTarget = getRandomPlayerForSpectatorToViewAs();
                getEntityForRenderingAndSetAsViewEntity(viewingTarget.getUUID());
            } else {
                ClientProxy.battleManager.setViewEntity(viewPlayer);
            }
        } else if (ClientProxy.battleManager.battlePerspective == BattlePerspectiveMode.POKEMON) {
            if (ClientProxy.battleManager.isSpectating) {
                UUID viewingTarget = getRandomPokemonForSpectatorToViewAs();
                getEntityForRenderingAndSetAsViewEntity(viewingTarget);
            } else {
                UUID viewingTarget = RandomHelper.getRandomElementFromArray(ClientProxy.battleManager.displayedOurPokemon).pokemonUUID;
                // If the chosen Pokémon has no UUID, the view entity stays as it was.
                if (viewingTarget != null)
                    getEntityForRenderingAndSetAsViewEntity(viewingTarget);
            }
        } else if (ClientProxy.battleManager.battlePerspective == BattlePerspectiveMode.CAMERA) {
            ClientProxy.battleManager.setViewEntity(ClientProxy.camera);
        }
    }

    /**
     * Searches the entities being rendered for one with this UUID. If there is no level or no
     * match, the view entity is left unchanged.
     */
    private static void getEntityForRenderingAndSetAsViewEntity(final UUID pokemonUUID) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.level != null)
            for (Entity entity : mc.level.entitiesForRendering())
                if (entity.getUUID().equals(pokemonUUID)) {
                    ClientProxy.battleManager.setViewEntity(entity);
                    break;
                }
    }

    private static LivingEntity getRandomPlayerForSpectatorToViewAs() {
        UUID pokemonUUID = getRandomPokemonForSpectatorToViewAs();
        return ClientProxy.battleManager.getEntity(pokemonUUID).getOwner();
    }

    /**
     * The Pokémon shown on all three sides are pooled, so each one has an equal chance. At least
     * one must be shown, because nextInt rejects a bound of zero.
     */
    private static UUID getRandomPokemonForSpectatorToViewAs() {
        Random random = new Random();
        List<PixelmonClientData> allPokemonOnField = new ArrayList<>(Arrays.asList(ClientProxy.battleManager.displayedOurPokemon));
        allPokemonOnField.addAll(Arrays.asList(ClientProxy.battleManager.displayedAllyPokemon));
        allPokemonOnField.addAll(Arrays.asList(ClientProxy.battleManager.displayedEnemyPokemon));
        PixelmonClientData pokemonToViewAs = allPokemonOnField.get(random.nextInt(allPokemonOnField.size()));
        return pokemonToViewAs.pokemonUUID;
    }
}
