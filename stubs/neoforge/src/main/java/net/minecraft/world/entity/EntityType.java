// Stand-in for Minecraft's net.minecraft.world.entity.EntityType (an entity kind with its factory).
package net.minecraft.world.entity;

import java.util.Optional;
import net.minecraft.Util;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    /**
     * This stub registers the lightning bolt with the constructor's defaults, so it is saved and
     * uses tracking range 5 and update interval 3; the game's lightning bolt is not saved, has
     * tracking range 16 and update interval Integer.MAX_VALUE.
     */
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = net.minecraft.core.Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceLocation.withDefaultNamespace("lightning_bolt"), new EntityType<>(LightningBolt::new, MobCategory.MISC, 0.0F, 0.0F));
    /**
     * The stub arrow keeps tracking range 5 and update interval 3, unlike the game's arrow, which
     * uses 4 and 20.
     */
    public static final EntityType<net.minecraft.world.entity.projectile.Arrow> ARROW = net.minecraft.core.Registry.register(BuiltInRegistries.ENTITY_TYPE,
            ResourceLocation.withDefaultNamespace("arrow"), new EntityType<>(net.minecraft.world.entity.projectile.Arrow::new, MobCategory.MISC, 0.5F, 0.5F));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width;
    private final float height;
    private String descriptionId;
    private boolean summonable = true;
    private boolean serialize = true;
    private boolean fireImmune;
    private boolean canSpawnFarFromPlayer;
    private int clientTrackingRange = 5;
    private int updateInterval = 3;
    private boolean trackDeltas;

    public boolean canSummon() { return summonable; }
    public boolean canSerialize() { return serialize; }
    public boolean fireImmune() { return fireImmune; }
    public boolean canSpawnFarFromPlayer() { return canSpawnFarFromPlayer; }
    public int clientTrackingRange() { return clientTrackingRange; }
    public int updateInterval() { return updateInterval; }
    public boolean trackDeltas() { return trackDeltas; }

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
    }

    public static Optional<EntityType<?>> byString(String key) {
        ResourceLocation id = ResourceLocation.tryParse(key);
        return id == null ? Optional.empty() : Optional.ofNullable(BuiltInRegistries.ENTITY_TYPE.get(id));
    }

    /** The entity a saved tag describes (its type from "id"), loaded from the tag; empty for an unknown type. */
    public static Optional<Entity> create(net.minecraft.nbt.CompoundTag tag, Level level) {
        return byString(tag.getString("id")).map(type -> {
            Entity entity = type.create(level);
            if (entity != null) entity.load(tag);
            return entity;
        });
    }

    public static ResourceLocation getKey(EntityType<?> type) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(type);
    }

    /**
     * The stub always calls the factory, unlike the game, which returns null when the type's
     * required features are not enabled in the level.
     */
    public T create(Level level) {
        return factory.create(this, level);
    }

    public MobCategory getCategory() { return category; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }

    public String getDescriptionId() {
        if (descriptionId == null) descriptionId = Util.makeDescriptionId("entity", BuiltInRegistries.ENTITY_TYPE.getKey(this));
        return descriptionId;
    }

    public Component getDescription() {
        return Component.translatable(getDescriptionId());
    }

    @Override
    public String toString() {
        return getDescriptionId();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F;
        private float height = 1.8F;

        /**
         * The stub leaves canSpawnFarFromPlayer false for every category, unlike the game's
         * builder, which starts it true for CREATURE and MISC.
         */
        private Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
            return new Builder<>(factory, category);
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** The /summon command cannot create this type. */
        public Builder<T> noSummon() {
            this.summonable = false;
            return this;
        }

        /** Entities of this type are not written to disk when their chunk unloads. */
        public Builder<T> noSave() {
            this.serialize = false;
            return this;
        }

        public Builder<T> fireImmune() {
            this.fireImmune = true;
            return this;
        }

        /** Natural spawns of this type may happen far from any player. */
        public Builder<T> canSpawnFarFromPlayer() {
            this.canSpawnFarFromPlayer = true;
            return this;
        }

        /** How far (in chunks) clients follow entities of this type. */
        public Builder<T> clientTrackingRange(int range) {
            this.clientTrackingRange = range;
            return this;
        }

        /** NeoForge's name for clientTrackingRange. */
        public Builder<T> setTrackingRange(int range) {
            return clientTrackingRange(range);
        }

        /** Every how many ticks the position is sent to clients. */
        public Builder<T> updateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        /** NeoForge's name for updateInterval. */
        public Builder<T> setUpdateInterval(int interval) {
            return updateInterval(interval);
        }

        /** Whether velocity is sent to clients with the position. */
        public Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.trackDeltas = value;
            return this;
        }

        /**
         * The id is ignored here; the game's builder uses it to look up the data-fixer type when
         * the type is saved.
         */
        public EntityType<T> build(String id) {
            EntityType<T> type = new EntityType<>(factory, category, width, height);
            type.summonable = summonable;
            type.serialize = serialize;
            type.fireImmune = fireImmune;
            type.canSpawnFarFromPlayer = canSpawnFarFromPlayer;
            type.clientTrackingRange = clientTrackingRange;
            type.updateInterval = updateInterval;
            type.trackDeltas = trackDeltas;
            return type;
        }

        private boolean summonable = true;
        private boolean serialize = true;
        private boolean fireImmune;
        private boolean canSpawnFarFromPlayer;
        private int clientTrackingRange = 5;
        private int updateInterval = 3;
        private boolean trackDeltas;
    }}
