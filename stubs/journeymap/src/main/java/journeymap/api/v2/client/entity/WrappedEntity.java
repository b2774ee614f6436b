// Stand-in for JourneyMap's radar entity wrapper: the entity a radar marker stands for and the icon it shows.
package journeymap.api.v2.client.entity;

import java.lang.ref.WeakReference;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public class WrappedEntity {
    private final WeakReference<Entity> entityRef;
    private ResourceLocation entityIconLocation;

    public WrappedEntity(Entity entity) {
        this.entityRef = new WeakReference<>(entity);
    }

    public WeakReference<Entity> getEntityRef() {
        return this.entityRef;
    }

    public ResourceLocation getEntityIconLocation() {
        return this.entityIconLocation;
    }

    public void setEntityIconLocation(ResourceLocation entityIconLocation) {
        this.entityIconLocation = entityIconLocation;
    }
}
