// Stand-in for Minecraft's EntityRenderDispatcher: the renderer of each entity type, built from
// the registered providers (a client player's by its skin model), and the light an entity is drawn with.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.PlayerSkin;

/**
 * Holds the renderers createRenderers builds from registered providers, one per entity type plus
 * one per player skin model; getRenderer picks by skin for client players.
 */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final Map<PlayerSkin.Model, PlayerRenderer> playerRenderers = new HashMap<>();
    private final ItemInHandRenderer itemInHandRenderer;

    public EntityRenderDispatcher(ItemInHandRenderer itemInHandRenderer) {
        this.itemInHandRenderer = itemInHandRenderer;
    }

    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        providers.put(type, provider);
    }

    /** Builds every registered type's renderer (the host does this on resource reload). */
    public void createRenderers(EntityRendererProvider.Context context) {
        renderers.clear();
        providers.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        playerRenderers.put(PlayerSkin.Model.WIDE, new PlayerRenderer(context, false));
        playerRenderers.put(PlayerSkin.Model.SLIM, new PlayerRenderer(context, true));
    }

    public Map<PlayerSkin.Model, PlayerRenderer> getSkinMap() {
        return playerRenderers;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<T> getRenderer(T entity) {
        if (entity instanceof AbstractClientPlayer player) return (EntityRenderer<T>) playerRenderers.get(player.getSkin().model());
        return (EntityRenderer<T>) renderers.get(entity.getType());
    }

    public <E extends Entity> int getPackedLightCoords(E entity, float partialTicks) {
        EntityRenderer<E> renderer = getRenderer(entity);
        // A type with no renderer gets full light here; Minecraft has no such null check.
        return renderer == null ? LightTexture.FULL_BRIGHT : renderer.getPackedLightCoords(entity, partialTicks);
    }

    public ItemInHandRenderer getItemInHandRenderer() {
        return itemInHandRenderer;
    }
}
