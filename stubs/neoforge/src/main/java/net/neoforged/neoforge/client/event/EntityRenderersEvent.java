// Stand-in for NeoForge's EntityRenderersEvent: AddLayers is posted on the mod buses once the
// entity renderers are built, so mods can add render layers to the player renderers.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class AddLayers extends EntityRenderersEvent {
        private final Map<PlayerSkin.Model, PlayerRenderer> skinMap;

        public AddLayers(Map<PlayerSkin.Model, PlayerRenderer> skinMap) {
            this.skinMap = skinMap;
        }

        /** The skin models (wide, slim) that have a player renderer. */
        public Set<PlayerSkin.Model> getSkins() {
            return skinMap.keySet();
        }

        public PlayerRenderer getSkin(PlayerSkin.Model model) {
            return skinMap.get(model);
        }
    }
}
