// Stand-in for NeoForge's EntityRenderersEvent: RegisterRenderers is posted on the mod buses before the
// entity renderers are built, so mods name the renderer of each of their entity and block entity types; AddLayers once they
// are built, so mods can add render layers to the player renderers.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.Set;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public abstract class EntityRenderersEvent extends Event implements IModBusEvent {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final net.minecraft.client.renderer.entity.EntityRenderDispatcher dispatcher;

        public RegisterRenderers(net.minecraft.client.renderer.entity.EntityRenderDispatcher dispatcher) {
            this.dispatcher = dispatcher;
        }

        public <T extends net.minecraft.world.entity.Entity> void registerEntityRenderer(net.minecraft.world.entity.EntityType<? extends T> type,
                                                                                         net.minecraft.client.renderer.entity.EntityRendererProvider<T> provider) {
            dispatcher.register(type, provider);
        }

        public <T extends net.minecraft.world.level.block.entity.BlockEntity> void registerBlockEntityRenderer(
                net.minecraft.world.level.block.entity.BlockEntityType<? extends T> type,
                net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider<T> provider) {
            net.minecraft.client.Minecraft.getInstance().getBlockEntityRenderDispatcher().register(type, provider);
        }
    }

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
