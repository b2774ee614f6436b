/*
 * Moves the current battle's animation entities by the same offset their source entity received
 * when it was placed in the scene. For each entity, the offset is the source's scene position
 * minus its original position, both looked up in the scene by source UUID. The scene then derives
 * the entity's new position from that offset and takes the entity in as a scene entity. Entities
 * whose source lacks either recorded position are skipped, so they move only after their source
 * has been positioned.
 */
package com.pixelmonmod.pixelmon.client.render.battle.positioning;

import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneClientLevel;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class AnimationEntityScenePositioningStrategy implements ScenePositioningStrategy {

    @Override
    public boolean isApplicable(BattleSceneClientLevel scene, ClientBattleManager battleManager) {
        // A controller index of -1 makes the strategy inapplicable. The level check matters
        // because apply reads the level without checking it for null.
        return Minecraft.getInstance().level != null && battleManager.battleControllerIndex != -1;
    }

    @Override
    public void apply(BattleSceneClientLevel scene, ClientBattleManager battleManager) {
        for (Entity entity : Minecraft.getInstance().level.entitiesForRendering()) {
            if (!(entity instanceof AnimationEntity) || ((AnimationEntity) entity).getBattleControllerIndex() != battleManager.battleControllerIndex) {
                continue;
            }

            AnimationEntity animationEntity = (AnimationEntity) entity;
            UUID sourceEntityUUID = animationEntity.getSourceEntityUUID();
            if (sourceEntityUUID == null) {
                continue;
            }

            Optional<Vec3> originalSourcePosition = scene.originalEntityPosition(sourceEntityUUID);
            Optional<Vec3> sceneSourcePosition = scene.sceneEntityPosition(sourceEntityUUID);
            if (!originalSourcePosition.isEmpty() && !sceneSourcePosition.isEmpty()) {
                // For example, a source originally at (10, 64, 5) and placed at (100, 70, 20)
                // gives an offset of (90, 6, 15).
                Vec3 offset = sceneSourcePosition.get().subtract(originalSourcePosition.get());
                animationEntity.setPos(scene.sceneAnimationPosition(animationEntity, offset));
                // Matching the previous position to the new one stops rendering from interpolating
                // from the old spot.
                animationEntity.setOldPosAndRot();
                scene.addSceneEntity(animationEntity);
            }
        }
    }
}
