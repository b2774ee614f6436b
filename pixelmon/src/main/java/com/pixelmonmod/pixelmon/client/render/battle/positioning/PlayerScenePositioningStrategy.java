/*
 * Puts the manager's view player on the single "player_pos" marker. The strategy is applicable
 * whenever the scene has that marker, even if getViewPlayer returns null.
 */
package com.pixelmonmod.pixelmon.client.render.battle.positioning;

import com.pixelmonmod.pixelmon.api.battles.scene.BattleSceneMarker;
import com.pixelmonmod.pixelmon.client.gui.battles.ClientBattleManager;
import com.pixelmonmod.pixelmon.client.render.battle.BattleSceneClientLevel;

import java.util.Optional;

import net.minecraft.world.entity.player.Player;

public class PlayerScenePositioningStrategy implements ScenePositioningStrategy {

    @Override
    public boolean isApplicable(BattleSceneClientLevel scene, ClientBattleManager battleManager) {
        return scene.marker("player_pos").isPresent();
    }

    @Override
    public void apply(BattleSceneClientLevel scene, ClientBattleManager battleManager) {
        Player player = battleManager.getViewPlayer();
        Optional<BattleSceneMarker> marker = scene.marker("player_pos");
        // A null view player leaves nothing to move. Otherwise position records the player's
        // current position in the scene before moving the player.
        if (player != null && marker.isPresent()) {
            ScenePositioningStrategy.position(scene, player, marker.get());
        }
    }
}
