/*
 * Builds immutable material descriptions from Assimp scene data: name, base and diffuse colours,
 * diffuse texture, normal and specular maps, and UV transform. The list form of fromAssimp walks
 * the scene's material pointers and calls the single-material form, which fills a Builder from
 * Assimp property queries; build() then goes through the record constructor, where a missing name,
 * texture and base colour get defaults. Embedded textures are uploaded to Minecraft's texture
 * manager as dynamic textures, and their sampling parameters are set later by a call queued on the
 * render thread.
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

public record Material(String name, ResourceLocation texture, @Nullable ResourceLocation normalMap, @Nullable ResourceLocation specularMap, Vector4f baseColor, @Nullable Vector4f diffuseColor, Vector2d uvOffset, Vector2d uvScale, double uvRotation) {
    /**
     * Matches Assimp's embedded-texture path form, an asterisk followed by a decimal index into
     * the scene's texture array, capturing that index; it is assigned in the static initializer
     * below.
     */
    static final Pattern EMBEDDED_TEXTURE;

    /**
     * A null name becomes an empty string, a null texture becomes Resources.EMPTY_TEXTURE and a
     * null base colour becomes opaque white (1,1,1,1); the maps, diffuse colour and UV fields are
     * stored as passed, so the UV values are non-null only because the Builder supplies defaults.
     */
    public Material(@Nullable String name, @Nullable ResourceLocation texture, ResourceLocation normalMap, ResourceLocation specularMap, Vector4f baseColor, Vector4f diffuseColor, Vector2d uvOffset, Vector2d uvScale, double uvRotation) {
        this.name = name == null ? "" : name;
        this.texture = texture == null ? Resources.EMPTY_TEXTURE : texture;
        this.normalMap = normalMap;
        this.specularMap = specularMap;
        this.baseColor = baseColor == null ? new Vector4f(1.0F, 1.0F, 1.0F, 1.0F) : baseColor;
        this.diffuseColor = diffuseColor;
        this.uvOffset = uvOffset;
        this.uvScale = uvScale;
        this.uvRotation = uvRotation;
    }

    @Nullable
    public ResourceLocation normalMap() {
        return this.normalMap;
    }

    @Nullable
    public ResourceLocation specularMap() {
        return this.specularMap;
    }

    @Nullable
    public Vector4f diffuseColor() {
        return this.diffuseColor;
    }

    /**
     * Keeps Assimp's order, so list index i holds the scene's material i; a scene with no
     * materials gives an empty list.
     */
    public static List<Material> fromAssimp(AIScene scene, ResourceLocation backupTexture) {
        int numMaterials = scene.mNumMaterials();
        PointerBuffer aiMaterials = scene.mMaterials();
        List<Material> materials = new ArrayList<>();

        for (int i = 0; i < numMaterials; ++i) {
            AIMaterial aiMaterial = AIMaterial.create(aiMaterials.get(i));
            materials.add(fromAssimp(scene, aiMaterial, backupTexture));
        }

        return materials;
    }

    public static Material fromAssimp(AIScene scene, AIMaterial assimpMaterial, ResourceLocation backupTexture) {
        Builder builder = new Builder();

        // Every AIString below is allocated on this MemoryStack frame and released when the try
        // block exits, so their contents are copied into Java strings with dataString() before
        // that happens.
        try (MemoryStack stack = MemoryStack.stackPush()) {
            AIString aiName = AIString.calloc(stack);
            // Each Assimp query returns zero on success; on any other result the Builder keeps its
            // default for that property.
            if (Assimp.aiGetMaterialString(assimpMaterial, "?mat.name", 0, 0, aiName) == 0) {
                builder.name(aiName.dataString());
            }

            // One colour struct serves both queries; each result is copied into a new Vector4f
            // right after its call, so the diffuse query does not overwrite the stored base
            // colour.
            AIColor4D color = AIColor4D.create();
            int r = Assimp.aiGetMaterialColor(assimpMaterial, "$clr.base", 0, 0, color);
            if (r == 0) {
                builder.baseColor(new Vector4f(color.r(), color.g(), color.b(), color.a()));
            }

            r = Assimp.aiGetMaterialColor(assimpMaterial, "$clr.diffuse", 0, 0, color);
            if (r == 0) {
                builder.diffuseColor(new Vector4f(color.r(), color.g(), color.b(), color.a()));
            }

            // A supplied backup texture takes priority and skips the diffuse-texture lookup
            // entirely, including the queued wrap and filter setup.
            if (backupTexture != null) {
                builder.texture(backupTexture);
            } else {
                AIString aiTexturePath = AIString.calloc(stack);
                int[] mapModeArray = new int[1];
                int[] uvIndex = new int[1];
                int[] mappings = new int[1];
                r = Assimp.aiGetMaterialTexture(assimpMaterial, 12, 0, aiTexturePath, mappings, uvIndex, null, null, mapModeArray, null);
                if (r == 0) {
                    // Two path forms are handled: an embedded reference such as "*3" loads scene
                    // texture 3 and registers it as assimp_embedded_texture_3, while any other
                    // path such as "body.png" becomes pixelmon:textures/body.png.
                    Matcher matcher = EMBEDDED_TEXTURE.matcher(aiTexturePath.dataString());
                    // The map mode reported by Assimp is used directly as an ordinal, so MapMode's
                    // constant order must follow Assimp's numbering, and a value outside that
                    // range throws ArrayIndexOutOfBoundsException.
                    MapMode mapMode = MapMode.values()[mapModeArray[0]];
                    ResourceLocation target = null;
                    if (matcher.matches()) {
                        int textureId = Integer.parseInt(matcher.group(1));
                        AITexture assimpTexture = AITexture.create(scene.mTextures().get(textureId));

                        try {
                            // The embedded data is decoded as compressed image bytes; if decoding
                            // fails the error is logged, no texture is set on the builder, and
                            // target stays null so no sampling setup is queued.
                            DynamicTexture texture = new DynamicTexture(NativeImage.read(assimpTexture.pcDataCompressed()));
                            ResourceLocation resourceLocation = Minecraft.getInstance().getTextureManager().register("assimp_embedded_texture_" + textureId, texture);
                            builder.texture(resourceLocation);
                            target = resourceLocation;
                        } catch (IOException e) {
                            Pixelmon.LOGGER.error("Failed to load embedded texture", e);
                        }
                    } else {
                        ResourceLocation texture = ResourceLocationHelper.of("pixelmon:textures/" + aiTexturePath.dataString());
                        builder.texture(texture);
                        target = texture;
                    }

                    if (target != null) {
                        // The lambda below needs an effectively final copy of target.
                        ResourceLocation finalTarget = target;
                        // apply the material's wrap mode and mipmapped filtering on the render thread
                        RenderSystem.recordRenderCall(() -> {
                            // The texture is looked up by location when the queued call runs on
                            // the render thread, not at load time.
                            AbstractTexture image = Minecraft.getInstance().getTextureManager().getTexture(finalTarget);
                            image.bind();
                            // Both wrap directions receive the same mode taken from the material.
                            GL11.glTexParameteri(3553, 10242, mapMode.glMode());
                            GL11.glTexParameteri(3553, 10243, mapMode.glMode());
                            GL11.glTexParameteri(3553, 10241, 9987);
                            GL11.glTexParameteri(3553, 10240, 9729);
                        });
                    }
                }
            }

            // Normal and specular paths are always treated as file paths under pixelmon:textures/,
            // with no embedded-texture handling and no sampling parameters set for them.
            AIString aiNormalPath = AIString.calloc(stack);
            r = Assimp.aiGetMaterialTexture(assimpMaterial, 6, 0, aiNormalPath, (int[])null, (int[])null, (float[])null, (int[])null, (int[])null, (int[])null);
            if (r == 0) {
                builder.normalMap("pixelmon:textures/" + aiNormalPath.dataString());
            }

            // The texture fetched by this query is stored as the material's specularMap.
            AIString aiOcculusionPath = AIString.calloc(stack);
            r = Assimp.aiGetMaterialTexture(assimpMaterial, 17, 0, aiOcculusionPath, (int[])null, (int[])null, (float[])null, (int[])null, (int[])null, (int[])null);
            if (r == 0) {
                builder.specularMap("pixelmon:textures/" + aiOcculusionPath.dataString());
            }

            // Scaling, translation and rotation come from a single UV transform query; only its
            // success updates all three, otherwise the Builder defaults of offset (0,0), scale
            // (1,1) and rotation 0 remain.
            AIUVTransform uvTransform = AIUVTransform.calloc(stack);
            r = Assimp.aiGetMaterialUVTransform(assimpMaterial, "$tex.uvtrafo", 1, 0, uvTransform);
            if (r == 0) {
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

    static {
        EMBEDDED_TEXTURE = Pattern.compile("\\*(\\d+)");
    }

    /**
     * Mutable collector used by fromAssimp; its defaults are no texture (turned into the empty
     * texture by the record constructor), an empty name, no colours and an identity UV transform.
     */
    public static class Builder {
        private ResourceLocation texture = null;
        private ResourceLocation normalMap = null;
        private ResourceLocation specularMap = null;
        private String name = "";
        private Vector4f diffuseColor = null;
        private Vector4f baseColor = null;
        private Vector2d uvOffset = new Vector2d(0.0, 0.0);
        private Vector2d uvScale = new Vector2d(1.0, 1.0);
        private double uvRotation;

        public Builder() {
            this.uvRotation = 0.0;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * The String overloads convert through ResourceLocationHelper.of before storing the value.
         */
        public Builder texture(String texture) {
            return this.texture(ResourceLocationHelper.of(texture));
        }

        public Builder texture(ResourceLocation texture) {
            this.texture = texture;
            return this;
        }

        public Builder normalMap(String normalMap) {
            return this.normalMap(ResourceLocationHelper.of(normalMap));
        }

        public Builder normalMap(ResourceLocation normalMap) {
            this.normalMap = normalMap;
            return this;
        }

        public Builder specularMap(String specularMap) {
            return this.specularMap(ResourceLocationHelper.of(specularMap));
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
            return new Material(this.name, this.texture, this.normalMap, this.specularMap, this.baseColor, this.diffuseColor, this.uvOffset, this.uvScale, this.uvRotation);
        }
    }
}
