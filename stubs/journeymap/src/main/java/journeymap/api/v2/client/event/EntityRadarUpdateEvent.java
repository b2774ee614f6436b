// Stand-in for JourneyMap's journeymap.api.v2.client.event.EntityRadarUpdateEvent: fired for each entity the radar is about to show.
package journeymap.api.v2.client.event;

import journeymap.api.v2.client.entity.WrappedEntity;

public class EntityRadarUpdateEvent {
    private final WrappedEntity wrappedEntity;

    public EntityRadarUpdateEvent(WrappedEntity wrappedEntity) {
        this.wrappedEntity = wrappedEntity;
    }

    public WrappedEntity getWrappedEntity() {
        return this.wrappedEntity;
    }
}
