// Stand-in for Minecraft's net.minecraft.world.entity.EntityAttachments: per attachment kind, the points
// (relative to the entity's feet, facing south) things attach at; kinds without points use the default.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import net.minecraft.world.phys.Vec3;

public class EntityAttachments {
    private final Map<EntityAttachment, List<Vec3>> attachments;

    EntityAttachments(Map<EntityAttachment, List<Vec3>> attachments) {
        this.attachments = attachments;
    }

    /** The defaults for a box of the given size: passengers on top, the name tag just above. */
    public static EntityAttachments createDefault(float width, float height) {
        return builder().build(width, height);
    }

    public static Builder builder() {
        return new Builder();
    }

    /** The index-th point of the kind (the last one for higher indexes), turned by the yaw. */
    public Vec3 getClamped(EntityAttachment attachment, int index, float yRot) {
        List<Vec3> points = attachments.get(attachment);
        Vec3 point = points.get(Math.max(0, Math.min(index, points.size() - 1)));
        return point.yRot(-yRot * ((float) Math.PI / 180F));
    }

    public EntityAttachments scale(float x, float y, float z) {
        Map<EntityAttachment, List<Vec3>> scaled = new EnumMap<>(EntityAttachment.class);
        attachments.forEach((kind, points) -> scaled.put(kind, points.stream().map(p -> p.multiply(x, y, z)).toList()));
        return new EntityAttachments(scaled);
    }

    public static class Builder {
        private final Map<EntityAttachment, List<Vec3>> attachments = new EnumMap<>(EntityAttachment.class);

        public Builder attach(EntityAttachment attachment, float x, float y, float z) {
            return attach(attachment, new Vec3(x, y, z));
        }

        public Builder attach(EntityAttachment attachment, Vec3 point) {
            attachments.computeIfAbsent(attachment, k -> new ArrayList<>()).add(point);
            return this;
        }

        public EntityAttachments build(float width, float height) {
            Map<EntityAttachment, List<Vec3>> built = new EnumMap<>(EntityAttachment.class);
            for (EntityAttachment kind : EntityAttachment.values()) {
                List<Vec3> points = attachments.get(kind);
                built.put(kind, points != null ? List.copyOf(points) : List.of(defaultPoint(kind, height)));
            }
            return new EntityAttachments(built);
        }

        private static Vec3 defaultPoint(EntityAttachment kind, float height) {
            return switch (kind) {
                case PASSENGER, WARDEN_CHEST -> new Vec3(0.0, height, 0.0);
                case VEHICLE -> Vec3.ZERO;
                case NAME_TAG -> new Vec3(0.0, height + 0.5, 0.0);
            };
        }
    }
}
