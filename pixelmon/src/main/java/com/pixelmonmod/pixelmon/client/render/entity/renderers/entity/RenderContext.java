/*
 * Bundles everything one draw of an entity model needs into an immutable record, assembled through
 * a fluent Builder. Callers start from builder(), or from copy(), which pre-fills a builder from
 * an existing context or builder so a renderer can change a few fields for a child render, such as
 * an attachment's model and bone. build() fixes the texture table at twelve slots and falls back
 * to the entity as bone-transform supplier when none was set. It also snapshots the material-name
 * filters, which the builder has already lowercased.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;

import java.util.Arrays;
import java.util.Collection;
import java.util.Locale;
import java.util.Set;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * Represents a context for rendering entities.
 * <p>
 * This class contains data for rendering an entity, including the model data,
 * shader parameters, and other relevant information required for rendering.
 */
public record RenderContext(
        RenderableEntity entity,
        ModelData modelData,
        PoseStack poseStack,
        MultiBufferSource bufferSource,
        ShaderParameters shaderParameters,
        Supplier<ShaderInstance> shader,
        int packedOverlay,
        int packedLight,
        float[] renderColor,
        ResourceLocation overrideTexture,
        boolean wireFrame,
        boolean vertexMode,
        ResourceLocation[] textures,
        int modelIndex,
        String attachmentPoint,
        BoneTransformSupplier boneTransformSupplier,
        boolean applyZOffsetFix,
        ModelData parentModel,
        BlendFunction blendFunction,
        Set<String> includedMaterialNames,
        Set<String> excludedMaterialNames
) {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Pre-fills a builder from a built context so a caller can override a few fields and build a
     * sibling context. The textures array is copied, so texture(index, ...) on the new builder
     * leaves the source untouched, but renderColor is handed over as the same array. Because
     * build() has already turned a null bone-transform supplier into the entity, the copy carries
     * that supplier explicitly, so changing entity on the returned builder does not change it.
     */
    public static Builder copy(RenderContext context) {
        return builder()
                .entity(context.entity)
                .modelData(context.modelData)
                .poseStack(context.poseStack)
                .bufferSource(context.bufferSource)
                .shaderParameters(context.shaderParameters)
                .shader(context.shader)
                .packedOverlay(context.packedOverlay)
                .packedLight(context.packedLight)
                .renderColor(context.renderColor)
                .overrideTexture(context.overrideTexture)
                .wireFrame(context.wireFrame)
                .vertexMode(context.vertexMode)
                .textures(Arrays.copyOf(context.textures, context.textures.length))
                .modelIndex(context.modelIndex)
                .attachmentPoint(context.attachmentPoint)
                .boneTransformSupplier(context.boneTransformSupplier)
                .applyZOffsetFix(context.applyZOffsetFix)
                .parentModel(context.parentModel)
                .blendFunction(context.blendFunction)
                .includedMaterialNames(context.includedMaterialNames)
                .excludedMaterialNames(context.excludedMaterialNames);
    }

    /**
     * Same as the other copy, but reads an unbuilt builder whose bone-transform supplier may still
     * be null; in that case the fallback to the entity is left to build() on the new builder.
     * Material-name sets pass through normalization again, which leaves already-lowercased names
     * as they are.
     */
    public static Builder copy(Builder context) {
        return builder()
                .entity(context.entity)
                .modelData(context.modelData)
                .poseStack(context.poseStack)
                .bufferSource(context.bufferSource)
                .shaderParameters(context.shaderParameters)
                .shader(context.shader)
                .packedOverlay(context.packedOverlay)
                .packedLight(context.packedLight)
                .renderColor(context.renderColor)
                .overrideTexture(context.overrideTexture)
                .wireFrame(context.wireFrame)
                .vertexMode(context.vertexMode)
                .textures(Arrays.copyOf(context.textures, context.textures.length))
                .modelIndex(context.modelIndex)
                .attachmentPoint(context.attachmentPoint)
                .boneTransformSupplier(context.boneTransformSupplier)
                .parentModel(context.parentModel)
                .applyZOffsetFix(context.applyZOffsetFix)
                .blendFunction(context.blendFunction)
                .includedMaterialNames(context.includedMaterialNames)
                .excludedMaterialNames(context.excludedMaterialNames);
    }

    public static class Builder {

        private RenderableEntity entity;
        private ModelData modelData;
        private PoseStack poseStack;
        private MultiBufferSource bufferSource;
        private ShaderParameters shaderParameters;
        private Supplier<ShaderInstance> shader;
        private int packedOverlay;
        private int packedLight;
        private float[] renderColor = {1f, 1f, 1f, 1f};
        private ResourceLocation overrideTexture;
        private boolean wireFrame = false;
        private boolean vertexMode = false;
        /**
         * Twelve null slots by default, matching the fixed size that build() copies to.
         */
        private ResourceLocation[] textures = new ResourceLocation[12];
        private int modelIndex;
        private String attachmentPoint;
        private BoneTransformSupplier boneTransformSupplier;
        private boolean applyZOffsetFix = false;
        private ModelData parentModel;

        private BlendFunction blendFunction = null;
        /**
         * Empty by default; anything set through the builder methods is stored lowercased by
         * normalizeMaterialNames.
         */
        private Set<String> includedMaterialNames = Set.of();
        private Set<String> excludedMaterialNames = Set.of();

        public Builder entity(RenderableEntity entity) {
            this.entity = entity;
            return this;
        }

        public Builder modelIndex(int index) {
            this.modelIndex = index;
            return this;
        }

        public Builder attachmentPoint(String attachmentPoint) {
            this.attachmentPoint = attachmentPoint;
            return this;
        }

        public Builder modelData(ModelData modelData) {
            this.modelData = modelData;
            return this;
        }

        public Builder poseStack(PoseStack poseStack) {
            this.poseStack = poseStack;
            return this;
        }

        public Builder bufferSource(MultiBufferSource bufferSource) {
            this.bufferSource = bufferSource;
            return this;
        }

        public Builder shaderParameters(ShaderParameters parameters) {
            this.shaderParameters = parameters;
            return this;
        }

        public Builder packedOverlay(int packedOverlay) {
            this.packedOverlay = packedOverlay;
            return this;
        }

        public Builder packedLight(int packedLight) {
            this.packedLight = packedLight;
            return this;
        }

        /**
         * Stores the caller's array itself, so later writes to it also show in contexts built from
         * this builder. The default holds four components, all one.
         */
        public Builder renderColor(float[] renderColor) {
            this.renderColor = renderColor;
            return this;
        }

        public Builder overrideTexture(ResourceLocation texture) {
            this.overrideTexture = texture;
            return this;
        }

        /**
         * The no-argument forms only switch the flag on; use the boolean overloads to clear it.
         */
        public Builder wireFrame() {
            this.wireFrame = true;
            return this;
        }

        public Builder vertexMode() {
            this.vertexMode = true;
            return this;
        }

        public Builder vertexMode(boolean vertexMode) {
            this.vertexMode = vertexMode;
            return this;
        }

        public Builder wireFrame(boolean wireFrame) {
            this.wireFrame = wireFrame;
            return this;
        }

        /**
         * Writes into the current array. With the default array the index must be 0 to 11, or an
         * ArrayIndexOutOfBoundsException is thrown; after textures(...) it writes into the
         * caller's array, whose length sets the range.
         */
        public Builder texture(int index, ResourceLocation texture) {
            this.textures[index] = texture;
            return this;
        }

        /**
         * Stored without copying. It may have any length because build() pads or trims it to
         * twelve, but it must not be null, since build() copies it.
         */
        public Builder textures(ResourceLocation[] textures) {
            this.textures = textures;
            return this;
        }

        /**
         * Clears any shader supplier, so the built context carries null.
         */
        public Builder noShader() {
            return shader(null);
        }

        public Builder shader(Supplier<ShaderInstance> shader) {
            this.shader = shader;
            return this;
        }

        public Builder boneTransformSupplier(BoneTransformSupplier boneTransformSupplier) {
            this.boneTransformSupplier = boneTransformSupplier;
            return this;
        }

        public Builder applyZOffsetFix(boolean applyZOffsetFix) {
            this.applyZOffsetFix = applyZOffsetFix;
            return this;
        }

        public Builder parentModel(ModelData parentModel) {
            this.parentModel = parentModel;
            return this;
        }

        public Builder blendFunction(BlendFunction blendFunction) {
            this.blendFunction = blendFunction;
            return this;
        }

        public Builder includedMaterialNames(Collection<String> materialNames) {
            this.includedMaterialNames = normalizeMaterialNames(materialNames);
            return this;
        }

        public Builder excludedMaterialNames(Collection<String> materialNames) {
            this.excludedMaterialNames = normalizeMaterialNames(materialNames);
            return this;
        }

        /**
         * Null or empty input yields an empty set. Otherwise each name is lowercased with the root
         * locale into an unmodifiable set, so names that differ only in case collapse, e.g.
         * ["Eye", "EYE"] becomes {"eye"}. A null element fails in toLowerCase.
         */
        private static Set<String> normalizeMaterialNames(Collection<String> materialNames) {
            if (materialNames == null || materialNames.isEmpty()) {
                return Set.of();
            }

            return materialNames.stream()
                    .map(name -> name.toLowerCase(Locale.ROOT))
                    .collect(Collectors.toUnmodifiableSet());
        }

        public RenderContext build() {
            // Textures are copied to exactly twelve slots: a 3-element array gains nine null slots
            // and a 15-element array loses its last three. A missing bone-transform supplier falls
            // back to the entity, which is itself a BoneTransformSupplier; if both are null, the
            // context holds null.
            return new RenderContext(entity, modelData, poseStack, bufferSource, shaderParameters, shader, packedOverlay, packedLight, renderColor, overrideTexture, wireFrame, vertexMode, Arrays.copyOf(textures, 12), modelIndex, attachmentPoint, boneTransformSupplier == null ? entity : boneTransformSupplier, applyZOffsetFix, parentModel, blendFunction, Set.copyOf(includedMaterialNames), Set.copyOf(excludedMaterialNames));
        }
    }
}
