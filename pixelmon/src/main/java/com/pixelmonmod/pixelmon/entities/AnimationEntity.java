/*
 * Plays a named animation on the models picked by a ModelLocator, and carries the scale, rotation,
 * tint colour, fullbright flag, shader parameters, battle controller index and source UUID used to
 * draw it. Each property has a DataSync: setters hand values to it, onSyncedDataUpdated passes a
 * changed key to its DataSync, and that DataSync's lambda copies the value into a plain field that
 * the getters read. On the client, baseTick steps position interpolation, advances the tick
 * counter and rebuilds per-model AnimationData, which boneTransforms then reads for rendering.
 * Nothing is written to or read from save data.
 */
package com.pixelmonmod.pixelmon.entities;

import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelLocator;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.type.AlwaysModelPredicate;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.AnimationData;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderableEntity;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;

import java.awt.Color;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class AnimationEntity extends Entity implements RenderableEntity {
    /**
     * Each DataSync pairs a serializer with a lambda that stores a received value in a field of
     * this entity, so the getters below read fields rather than the synched data itself.
     */
    public static final DataSync<AnimationEntity, ModelLocator> SYNC_MODEL = new DataSync<>(
            AnimationEntity.class,
            (EntityDataSerializer<ModelLocator>) PixelmonDataSerializers.MODEL_LOCATOR.get(),
            (entity, value) -> entity.modelLocator = value
    );

    public static final DataSync<AnimationEntity, String> SYNC_ANIMATION = new DataSync<>(
            AnimationEntity.class,
            EntityDataSerializers.STRING,
            (entity, value) -> entity.animation = value
    );

    public static final DataSync<AnimationEntity, Vector3f> SYNC_SCALE = new DataSync<>(
            AnimationEntity.class,
            EntityDataSerializers.VECTOR3,
            (entity, value) -> entity.scale = value
    );

    public static final DataSync<AnimationEntity, Vector3f> SYNC_ROTATION = new DataSync<>(
            AnimationEntity.class,
            EntityDataSerializers.VECTOR3,
            (entity, value) -> entity.rotation = value
    );

    public static final DataSync<AnimationEntity, Integer> SYNC_BATTLE_CONTROLLER_INDEX = new DataSync<>(
            AnimationEntity.class,
            EntityDataSerializers.INT,
            (entity, value) -> entity.battleControllerIndex = value
    );

    /**
     * An empty Optional is stored as a null field, so getSourceEntityUUID returns null when no
     * source is set.
     */
    public static final DataSync<AnimationEntity, Optional<UUID>> SYNC_SOURCE_ENTITY_UUID = new DataSync<>(
            AnimationEntity.class,
            EntityDataSerializers.OPTIONAL_UUID,
            (entity, value) -> entity.sourceEntityUUID = value.orElse(null)
    );

    public static final DataSync<AnimationEntity, Boolean> SYNC_FULLBRIGHT = new DataSync<>(
            AnimationEntity.class,
            EntityDataSerializers.BOOLEAN,
            (entity, value) -> entity.fullbright = value
    );

    public static final DataSync<AnimationEntity, Color> SYNC_RENDER_COLOR = new DataSync<>(
            AnimationEntity.class,
            (EntityDataSerializer<Color>) PixelmonDataSerializers.COLOR.get(),
            (entity, value) -> entity.renderColor = value
    );

    /**
     * As with the source UUID, an empty Optional becomes a null field and getShaderParameters
     * returns null.
     */
    public static final DataSync<AnimationEntity, Optional<ShaderParameters>> SYNC_SHADER_PARAMETERS = new DataSync<>(
            AnimationEntity.class,
            (EntityDataSerializer<Optional<ShaderParameters>>) PixelmonDataSerializers.OPTIONAL_SHADER_DATA_SERIALIZER.get(),
            (entity, value) -> entity.shaderParameters = value.orElse(null)
    );

    /**
     * This has no initializer because define creates it while the Entity constructor runs
     * defineSynchedData; an initializer here would run after that and overwrite the manager.
     */
    protected EntityDataSyncManager dataSyncManager;

    private ModelLocator modelLocator;
    private String animation;
    private AnimationData[] animationData;
    private int animationTicks;

    private Vector3f scale;
    private Vector3f rotation;
    /**
     * -1 means no controller; it matches the synched default and the check in
     * hasBattleControllerIndex.
     */
    private int battleControllerIndex = -1;
    private UUID sourceEntityUUID;

    private boolean fullbright;

    private Color renderColor = Color.WHITE;

    private ShaderParameters shaderParameters;

    /**
     * Target and remaining step count stored by lerpTo and used up by handlePositionInterpolation
     * one step per client tick.
     */
    private int lerpSteps;
    private double lerpX;
    private double lerpY;
    private double lerpZ;
    private double lerpYRot;
    private double lerpXRot;

    public AnimationEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // This relies on define having already created the manager during the super constructor;
        // otherwise this call would throw a NullPointerException.
        this.dataSyncManager.initialize(this);
    }

    /**
     * Sets the model and animation, then sets scale to (1, 1, 1) and rotation to (0, 0, 0), the
     * same values as the synched defaults.
     */
    public AnimationEntity(Level level, ModelLocator modelLocator, String animation) {
        this(EntityRegistration.ANIMATION.get(), level);
        SYNC_MODEL.set(this, modelLocator);
        SYNC_ANIMATION.set(this, animation);

        SYNC_SCALE.set(this, new Vector3f(1F, 1F, 1F));
        SYNC_ROTATION.set(this, new Vector3f(0F, 0F, 0F));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // The default model is a locator with an empty map and an always-true predicate, and the
        // default animation is "idle".
        define(builder, SYNC_MODEL, new ModelLocator(Map.of(), AlwaysModelPredicate.INSTANCE));
        define(builder, SYNC_ANIMATION, "idle");
        define(builder, SYNC_SCALE, new Vector3f(1F, 1F, 1F));
        define(builder, SYNC_ROTATION, new Vector3f(0F, 0F, 0F));
        define(builder, SYNC_BATTLE_CONTROLLER_INDEX, -1);
        define(builder, SYNC_SOURCE_ENTITY_UUID, Optional.empty());
        define(builder, SYNC_FULLBRIGHT, false);
        define(builder, SYNC_RENDER_COLOR, Color.WHITE);
        define(builder, SYNC_SHADER_PARAMETERS, Optional.empty());
    }

    /**
     * The first call creates the manager from the builder, and later calls reuse it, so every
     * DataSync is registered on the same manager.
     */
    protected <A> void define(SynchedEntityData.Builder builder, DataSync<?, A> data, A value) {
        if (this.dataSyncManager == null) {
            this.dataSyncManager = new EntityDataSyncManager(builder);
        }

        this.dataSyncManager.define(data, value);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compoundTag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compoundTag) {
    }

    @Override
    public boolean canUsePortal(boolean allowPassengers) {
        return false;
    }

    @Override
    public int animationTime() {
        return this.animationTicks;
    }

    @Override
    public String getAnimation() {
        return animation;
    }

    @Override
    public List<ModelData> getModel() {
        // A missing locator gives an empty list, so handleAnimation and boneTransforms find no
        // models.
        if (this.modelLocator == null) {
            return List.of();
        }
        // The models returned depend on the global render type in the graphics config, so their
        // count can change between calls.
        return this.modelLocator.getModels(PixelmonConfigProxy.getGraphics().getGlobalRenderType());
    }

    @Override
    public void tickAnimation() {
        this.animationTicks++;
    }

    public void setRotation(Vector3f rotation) {
        SYNC_ROTATION.set(this, rotation);
    }

    public Vector3f getRotation() {
        return this.rotation;
    }

    public void setScale(Vector3f scale) {
        SYNC_SCALE.set(this, scale);
    }

    public Vector3f getScale() {
        return this.scale;
    }

    public void setBattleControllerIndex(int battleControllerIndex) {
        SYNC_BATTLE_CONTROLLER_INDEX.set(this, battleControllerIndex);
    }

    public int getBattleControllerIndex() {
        return this.battleControllerIndex;
    }

    public boolean hasBattleControllerIndex() {
        return this.battleControllerIndex != -1;
    }

    public void setSourceEntityUUID(UUID sourceEntityUUID) {
        SYNC_SOURCE_ENTITY_UUID.set(this, Optional.ofNullable(sourceEntityUUID));
    }

    public UUID getSourceEntityUUID() {
        return this.sourceEntityUUID;
    }

    public void setFullbright(boolean fullbright) {
        SYNC_FULLBRIGHT.set(this, fullbright);
    }

    @Override
    public boolean isFullbright() {
        return this.fullbright;
    }

    public void setRenderColor(Color renderColor) {
        SYNC_RENDER_COLOR.set(this, renderColor);
    }

    public Color getRenderColor() {
        return this.renderColor;
    }

    public void setShaderParameters(ShaderParameters shaderParameters) {
        SYNC_SHADER_PARAMETERS.set(this, Optional.ofNullable(shaderParameters));
    }

    public ShaderParameters getShaderParameters() {
        return this.shaderParameters;
    }

    /**
     * Stores the target only; with steps at 0 or below, handlePositionInterpolation does nothing.
     */
    public void lerpTo(double x, double y, double z, float yRot, float xRot, int steps) {
        this.lerpX = x;
        this.lerpY = y;
        this.lerpZ = z;
        this.lerpYRot = yRot;
        this.lerpXRot = xRot;
        this.lerpSteps = steps;
    }

    @Override
    public void baseTick() {
        // Interpolation and animation run only on the client; the server just ticks the base
        // entity.
        if (this.level.isClientSide) {
            handlePositionInterpolation();
            this.tickAnimation();
            this.handleAnimation();
        }

        super.baseTick();
    }

    private void handlePositionInterpolation() {
        if (this.lerpSteps <= 0) {
            return;
        }
        // The vanilla step moves 1/steps of the remaining distance: with 3 steps it covers a
        // third, then half of the rest, then the remainder.
        this.lerpPositionAndRotationStep(this.lerpSteps, this.lerpX, this.lerpY, this.lerpZ, this.lerpYRot, this.lerpXRot);
        this.lerpSteps--;
    }

    @Override
    public Matrix4f[] boneTransforms(RenderContext context, int meshId) {
        // The first render call can come before any client tick has built the data, so it is built
        // here on demand.
        if (this.animationData == null) {
            this.handleAnimation();
        }

        // Missing data or a model index past the existing data yields no transforms instead of an
        // out-of-bounds read.
        if (this.animationData == null || this.animationData.length <= context.modelIndex()) {
            return new Matrix4f[0];
        }

        // A null slot can follow a resize in handleAnimation, so the data is rebuilt once and the
        // slot read again.
        AnimationData animationData = this.animationData[context.modelIndex()];
        if (animationData == null) {
            this.handleAnimation();
            animationData = this.animationData[context.modelIndex()];
            if (animationData == null) {
                return new Matrix4f[0];
            }
        }

        // With no attachment point, the model's own transforms are used, indexed by meshId; with
        // one, the transforms come from that attachment's own AnimationData.
        if (context.attachmentPoint() == null) {
            Matrix4f[][] boneTransforms = animationData.getBoneTransforms();
            if (boneTransforms == null) {
                return new Matrix4f[0];
            }
            return boneTransforms[meshId];
        }

        AnimationData attachmentData = animationData.getAttachmentAnimationData(context.attachmentPoint());
        if (attachmentData == null || attachmentData.getBoneTransforms() == null) {
            return new Matrix4f[0];
        }
        return attachmentData.getBoneTransforms()[meshId];
    }

    protected void handleAnimation() {
        if (this.modelLocator == null) {
            return;
        }

        // The array is replaced whenever the model count changes, discarding old data: going from
        // 1 model to 2 gives a new array with both slots null, which the loop below fills.
        if (this.animationData == null) {
            this.animationData = new AnimationData[getModel().size()];
        }
        if (this.animationData.length != getModel().size()) {
            this.animationData = new AnimationData[getModel().size()];
        }

        // Rotation is read once so that every model is animated with the same angles.
        float yRot = this.getYRot();
        float xRot = this.getXRot();

        for (int i = 0; i < getModel().size(); i++) {
            ModelData modelData = getModel().get(i);
            if (this.animationData[i] == null) {
                this.animationData[i] = new AnimationData(this);
            }
            // The time passed is the entity's tickCount, not animationTicks.
            this.animationData[i].handleAnimation(modelData, this.animation, this.tickCount, xRot, yRot);
        }
    }

    /**
     * The superclass runs first; a key with no registered DataSync gives null from getSync and is
     * skipped.
     */
    @Override
    public void onSyncedDataUpdated(@NotNull EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);

        DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
        if (dataSync != null) {
            dataSync.onSyncedDataUpdated(key, this);
        }
    }
}
