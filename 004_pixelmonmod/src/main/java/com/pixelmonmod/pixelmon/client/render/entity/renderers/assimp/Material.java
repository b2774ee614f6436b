/*
 * Turns each material of an imported Assimp scene into an immutable value holding a texture,
 * optional normal and specular maps, base and diffuse colours and a UV transform. The static
 * fromAssimp methods read these properties from the native material through the Builder, and
 * build() passes them to the constructor, which fills in defaults. When no backup texture is
 * given, the material's own texture is resolved either from data embedded in the scene or from a
 * path under the pixelmon textures namespace. GL sampler settings for that texture are queued to
 * run later on the render thread.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.systems.RenderSystem;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.gui.Resources;

import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.AbstractTexture;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector2d;
import org.joml.Vector4f;
import org.lwjgl.PointerBuffer;
import org.lwjgl.assimp.AIColor4D;
import org.lwjgl.assimp.AIMaterial;
import org.lwjgl.assimp.AIScene;
import org.lwjgl.assimp.AIString;
import org.lwjgl.assimp.AITexture;
import org.lwjgl.assimp.AIUVTransform;
import org.lwjgl.assimp.AIVector2D;
import org.lwjgl.assimp.Assimp;
import org.lwjgl.opengl.GL11;
import org.lwjgl.system.MemoryStack;

public record Material(ResourceLocation texture, @Nullable ResourceLocation normalMap, @Nullable ResourceLocation specularMap, Vector4f baseColor, @Nullable Vector4f diffuseColor, Vector2d uvOffset, Vector2d uvScale, double uvRotation) {
    /**
     * Matches texture paths that Assimp gives for embedded textures, a '*' followed by digits;
     * group 1 is the index into the scene's texture array, so "*3" selects texture 3.
     */
    static final Pattern EMBEDDED_TEXTURE = Pattern.compile("\\*(\\d+)");

    /**
     * A null texture becomes Resources.EMPTY_TEXTURE and a null base colour becomes opaque white,
     * so both accessors are never null; the other fields are stored as given, and normalMap,
     * specularMap and diffuseColor may stay null.
     */
    public Material(@Nullable ResourceLocation texture, ResourceLocation normalMap, ResourceLocation specularMap, Vector4f baseColor, Vector4f diffuseColor, Vector2d uvOffset, Vector2d uvScale, double uvRotation) {
        this.texture = texture == null ? Resources.EMPTY_TEXTURE : texture;
        this.normalMap = normalMap;
        this.specularMap = specularMap;
        this.baseColor = baseColor == null ? new Vector4f(1f, 1f, 1f, 1f) : baseColor;
        this.diffuseColor = diffuseColor;
        this.uvOffset = uvOffset;
        this.uvScale = uvScale;
        this.uvRotation = uvRotation;
    }

    /**
     * Builds one Material per scene material, in order, so list index i matches the scene's
     * material index i; a scene with no materials gives an empty list.
     */
    public static List<Material> fromAssimp(AIScene scene, ResourceLocation backupTexture) {
        int numMaterials = scene.mNumMaterials();
        PointerBuffer aiMaterials = scene.mMaterials();
        ArrayList<Material> materials = new ArrayList<>();
        for (int i = 0; i < numMaterials; i++) {
            AIMaterial aiMaterial = AIMaterial.create(aiMaterials.get(i));
            materials.add(Material.fromAssimp(scene, aiMaterial, backupTexture));
        }
        return materials;
    }

    /**
     * Each Assimp query returns 0 on success, and each property is only set on the builder in that
     * case, so anything missing keeps the Builder default. The AIString and AIUVTransform buffers
     * come from the MemoryStack and are released when the try block exits, so their contents are
     * copied into Java objects before returning.
     */
    public static Material fromAssimp(AIScene scene, AIMaterial assimpMaterial, ResourceLocation backupTexture) {
        Material.Builder builder = new Material.Builder();
        try (MemoryStack stack = MemoryStack.stackPush()) {
            AIColor4D color = AIColor4D.create();


            // The same colour struct is reused for both lookups; the base colour is copied into a
            // new Vector4f before the diffuse read overwrites it.
            int baseColorResult = Assimp.aiGetMaterialColor(assimpMaterial, "$clr.base", 0, 0, color);
            if (baseColorResult == 0) {
                builder.baseColor(new Vector4f(color.r(), color.g(), color.b(), color.a()));
            }

            int diffuseColorResult = Assimp.aiGetMaterialColor(assimpMaterial, "$clr.diffuse", 0, 0, color);
            if (diffuseColorResult == 0) {
                builder.diffuseColor(new Vector4f(color.r(), color.g(), color.b(), color.a()));
            }

            // A non-null backup texture wins outright: the material's own texture is not read and
            // no sampler parameters are queued for it.
            if (backupTexture != null) {
                builder.texture(backupTexture);
            } else {
                AIString aiTexturePath = AIString.calloc(stack);
                int[] mapModeArray = new int[1];
                int[] uvIndex = new int[1];
                int[] mappings = new int[1];
                // Only the first texture of this type (index 0) is read; its map mode comes back
                // in the one-element array.
                int textureResult = Assimp.aiGetMaterialTexture(assimpMaterial, 12, 0, aiTexturePath, mappings, uvIndex, null, null, mapModeArray, null);
                if (textureResult == 0) {
                    Matcher matcher = EMBEDDED_TEXTURE.matcher(aiTexturePath.dataString());
                    // The map mode is used as an ordinal into MapMode, so its values must be
                    // declared in the same order as the mode numbers Assimp reports.
                    MapMode mapMode = MapMode.values()[mapModeArray[0]];
                    ResourceLocation target = null;
                    if (matcher.matches()) {
                        int textureId = Integer.parseInt(matcher.group(1));
                        AITexture assimpTexture = AITexture.create(scene.mTextures().get(textureId));
                        try {
                            // The embedded image is decoded from its compressed bytes and
                            // registered under a name built from its index, for example
                            // "assimp_embedded_texture_3". If decoding fails the error is logged,
                            // the texture stays unset (so build() falls back to the empty texture)
                            // and target stays null, so no sampler setup is queued.
                            DynamicTexture texture = new DynamicTexture(NativeImage.read(assimpTexture.pcDataCompressed()));
                            ResourceLocation resourceLocation = Minecraft.getInstance().getTextureManager().register("assimp_embedded_texture_" + textureId, texture);
                            builder.texture(resourceLocation);
                            target = resourceLocation;
                        } catch (IOException e) {
                            Pixelmon.LOGGER.error("Failed to load embedded texture", e);
                        }
                    } else {
                        // A non-embedded path is taken as relative to pixelmon:textures/, so
                        // "pokemon/a.png" becomes pixelmon:textures/pokemon/a.png.
                        ResourceLocation texture = ResourceLocationHelper.of("pixelmon:textures/" + aiTexturePath.dataString());
                        builder.texture(texture);
                        target = texture;
                    }
                    if (target != null) {
                        // Copied into a final local so the lambda can capture it. The GL calls are
                        // recorded rather than run here so that they execute on the render thread;
                        // they bind the texture and apply the map mode to both wrap directions.
                        ResourceLocation finalTarget = target;
                        RenderSystem.recordRenderCall(() -> {
                            AbstractTexture image = Minecraft.getInstance().getTextureManager().getTexture(finalTarget);
                            image.bind();
                            GL11.glTexParameteri(3553, 10242, mapMode.glMode());
                            GL11.glTexParameteri(3553, 10243, mapMode.glMode());
                            GL11.glTexParameteri(3553, 10241, 9987);
                            GL11.glTexParameteri(3553, 10240, GL11.GL_LINEAR);
                        });
                    }
                }
            }

            // Normal and specular paths use the same pixelmon:textures/ prefix; when the query
            // fails the field stays null.
            AIString aiNormalPath = AIString.calloc(stack);
            int normalResult = Assimp.aiGetMaterialTexture(assimpMaterial, 6, 0, aiNormalPath, (IntBuffer) null, null, null, null, null, null);
            if (normalResult == 0) {
                builder.normalMap("pixelmon:textures/" + aiNormalPath.dataString());
            }

            AIString aiOcculusionPath = AIString.calloc(stack);
            int occlusionResult = Assimp.aiGetMaterialTexture(assimpMaterial, 17, 0, aiOcculusionPath, (IntBuffer) null, null, null, null, null, null);
            if (occlusionResult == 0) {
                builder.specularMap("pixelmon:textures/" + aiOcculusionPath.dataString());
            }

            AIUVTransform uvTransform = AIUVTransform.calloc(stack);
            // When present, the transform replaces the Builder's defaults of offset (0,0), scale
            // (1,1) and rotation 0.
            int uvTransformResult = Assimp.aiGetMaterialUVTransform(assimpMaterial, "$tex.uvtrafo", 1, 0, uvTransform);
            if (uvTransformResult == 0) {
                AIVector2D scaling = uvTransform.mScaling();
                float scaleX = scaling.x();
                float scaleY = scaling.y();
                AIVector2D translation = uvTransform.mTranslation();
                float translationX = translation.x();
                float translationY = translation.y();

                builder.uvScale(new Vector2d(scaleX, scaleY));
                builder.uvOffset(new Vector2d(translationX, translationY));
                builder.uvRotation(uvTransform.mRotation());
            }

            return builder.build();
        }
    }

    /**
     * These accessors override the record's generated ones only to mark their results as possibly
     * null.
     */
    @Nullable
    public ResourceLocation normalMap() {
        return normalMap;
    }

    @Nullable
    public ResourceLocation specularMap() {
        return specularMap;
    }

    @Nullable
    public Vector4f diffuseColor() {
        return diffuseColor;
    }

    /**
     * Collects material properties with chainable setters. Texture and base colour start as null
     * and are replaced with defaults by the Material constructor, while the UV fields start at the
     * identity transform.
     */
    public static class Builder {
        private ResourceLocation texture = null;
        private ResourceLocation normalMap = null;
        private ResourceLocation specularMap = null;
        private Vector4f diffuseColor = null;
        private Vector4f baseColor = null;
        private Vector2d uvOffset = new Vector2d(0, 0);
        private Vector2d uvScale = new Vector2d(1, 1);
        private double uvRotation = 0;

        /**
         * The String overloads convert through ResourceLocationHelper.of and then delegate to the
         * ResourceLocation setter.
         */
        public Builder texture(String texture) {
            return texture(ResourceLocationHelper.of(texture));
        }

        public Builder texture(ResourceLocation texture) {
            this.texture = texture;
            return this;
        }

        public Builder normalMap(String normalMap) {
            return normalMap(ResourceLocationHelper.of(normalMap));
        }

        public Builder normalMap(ResourceLocation normalMap) {
            this.normalMap = normalMap;
            return this;
        }

        public Builder specularMap(String specularMap) {
            return specularMap(ResourceLocationHelper.of(specularMap));
        }

        public Builder specularMap(ResourceLocation specularMap) {
            this.specularMap = specularMap;
            return this;
        }

        public Builder diffuseColor(Vector4f diffuseColor) {
            this.diffuseColor = diffuseColor;
            return this;
        }

        public Builder baseColor(Vector4f baseColor) {
            this.baseColor = baseColor;
            return this;
        }

        public Builder uvOffset(Vector2d uvOffset) {
            this.uvOffset = uvOffset;
            return this;
        }

        public Builder uvScale(Vector2d uvScale) {
            this.uvScale = uvScale;
            return this;
        }

        public Builder uvRotation(double uvRotation) {
            this.uvRotation = uvRotation;
            return this;
        }

        public Material build() {
            return new Material(texture, normalMap, specularMap, baseColor, diffuseColor, uvOffset, uvScale, uvRotation);
        }
    }
}
