package com.pixelmonmod.pixelmon.client.render.battle.positioning;

import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneMarker;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneClientLevel;

import net.minecraft.world.entity.Entity;

/**
 * Strategy for applying battle scene marker positions to existing entities.
 *
 * A strategy may be inapplicable if the scene does not contain the marker
 * groups it needs.
 */
public interface ScenePositioningStrategy {
    boolean isApplicable(BattleSceneClientLevel scene, ClientBattleManager battleManager);

    void apply(BattleSceneClientLevel scene, ClientBattleManager battleManager);

    static void position(BattleSceneClientLevel scene, Entity entity, BattleSceneMarker marker) {
        if (entity == null) {
            return;
        }

        // Records the entity's position before the move, because the next call overwrites
        // entity.position() with the marker position.
        scene.addPositionedSceneEntity(entity, entity.position(), marker.position());
        position(entity, marker);
    }

    static void position(Entity entity, BattleSceneMarker marker) {
        if (entity == null) {
            return;
        }

        entity.setPos(marker.position());
        entity.setYRot(marker.yaw());
        entity.setXRot(marker.pitch());
        // Head and body yaw match the entity yaw so the model faces the marker direction; old
        // position and rotation are reset to stop interpolation.
        entity.setYHeadRot(marker.yaw());
        entity.setYBodyRot(marker.yaw());
        entity.setOldPosAndRot();
    }
}
