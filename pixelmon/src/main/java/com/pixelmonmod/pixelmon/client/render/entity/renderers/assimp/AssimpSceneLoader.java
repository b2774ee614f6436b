/*
 * Loads model files through the Minecraft resource manager, imports them with Assimp from an
 * in-memory copy, and converts the result into Java-side Scene objects. Results are cached in two
 * maps, one keyed by ModelData and one keyed by a plain resource location, until clearCache
 * empties both. For ModelData, separately stored animation files are loaded as their own scenes,
 * and their animations are merged into the main scene.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.Animation;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.client.gui.Resources;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.CachedModelLoader;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.exception.ModelLoadException;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;

import org.apache.commons.io.IOUtils;
import org.joml.Matrix4f;
import org.lwjgl.assimp.AIMatrix4x4;
import org.lwjgl.assimp.AIScene;
import org.lwjgl.assimp.Assimp;
import org.lwjgl.system.MemoryUtil;

public class AssimpSceneLoader implements CachedModelLoader {
    /**
     * The cache is keyed by ModelData, so hits depend on its equals and hashCode. A load that
     * throws stores nothing, so the same model is tried again on the next call.
     */
    private final Map<ModelData, Scene> pokemonCache = new HashMap<>();
    private final Map<ResourceLocation, Scene> nonPokemonCache = new HashMap<>();

    @Override
    public void clearCache() {
        pokemonCache.clear();
        nonPokemonCache.clear();
    }

    @Override
    public Scene loadModel(ModelData modelData) throws ModelLoadException {
        if (pokemonCache.containsKey(modelData)) {
            return pokemonCache.get(modelData);
        } else {
            ResourceLocation texture = modelData.texture().getTexture();
            // A texture marked as none becomes a null backup, which makes Material read each
            // texture from the model file instead.
            if (modelData.texture().isNone()) {
                texture = null;
            }
            Scene smdScene = loadScene(modelData.model().get(), texture, modelData.animations());
            pokemonCache.put(modelData, smdScene);
            return smdScene;
        }
    }

    @Override
    public Scene loadModel(ResourceLocation model) throws ModelLoadException {
        if (nonPokemonCache.containsKey(model)) {
            return nonPokemonCache.get(model);
        } else {
            // Models loaded by location always get EMPTY_TEXTURE as backup, so any textures
            // referenced inside the file are ignored.
            Scene smdScene = loadScene(model, Resources.EMPTY_TEXTURE, List.of());
            nonPokemonCache.put(model, smdScene);
            return smdScene;
        }
    }

    /**
     * Each animation file is imported as a full scene with the same backup texture, but only its
     * animations are kept. The merged list puts the external animations first, in the given order,
     * followed by the model's own; root node, materials and meshes come from the main scene.
     */
    private Scene loadScene(ResourceLocation target, ResourceLocation backupTexture, List<Animation> animations) throws ModelLoadException {
        Scene scene = loadScene(target, backupTexture);
        List<com.pixelmonmod.pixelmon.client.render.entity.renderers.assimp.animation.Animation> assimpAnimations = new ArrayList<>();
        for (Animation animation : animations) {
            if (animation.animation().isNone())
                continue;
            Scene animationScene = loadScene(animation.animation().get(), backupTexture);
            assimpAnimations.addAll(animationScene.animations());
        }
        assimpAnimations.addAll(scene.animations());
        return new Scene(scene.rootNode(), scene.materials(), scene.meshes(), assimpAnimations);
    }

    /**
     * The resource is copied into zeroed native memory and flipped so Assimp reads from position
     * 0. The buffer is freed straight after import, and the native scene is freed once
     * Scene.fromAssimp has converted it. A missing resource, a failed import or an IOException are
     * all reported as ModelLoadException, naming the path.
     */
    public Scene loadScene(ResourceLocation path, ResourceLocation backupTexture) throws ModelLoadException {
        Optional<Resource> resource = Minecraft.getInstance().getResourceManager().getResource(path);
        if (!resource.isPresent()) {
            throw new ModelLoadException("Error loading model " + path + ": Resource not found");
        }
        try (InputStream inputStream = resource.get().open()) {
            byte[] bytes = IOUtils.toByteArray(inputStream);
            ByteBuffer data = MemoryUtil.memCalloc(bytes.length);
            data.put(bytes);
            data.flip();

            // Import with the assimp post-processing flags
            AIScene aiScene = Assimp.aiImportFileFromMemory(
                    data,
                    266826,
                    (ByteBuffer) null
            );
            MemoryUtil.memFree(data);
            if (aiScene == null) {
                throw new ModelLoadException("Error loading model " + path + ": " + Assimp.aiGetErrorString());
            }
            Scene scene = Scene.fromAssimp(aiScene, backupTexture);
            Assimp.aiFreeScene(aiScene);
            return scene;
        } catch (IOException e) {
            throw new ModelLoadException("Error loading model " + path + ": " + e.getMessage());
        }
    }

    /**
     * JOML's constructor takes values column by column, and a1,b1,c1,d1 are the first column of
     * Assimp's row-lettered matrix, so the result holds the same matrix rather than its transpose.
     */
    public static Matrix4f matrixFromAssimp(AIMatrix4x4 aiMatrix) {
        return new Matrix4f(
                aiMatrix.a1(), aiMatrix.b1(), aiMatrix.c1(), aiMatrix.d1(),
                aiMatrix.a2(), aiMatrix.b2(), aiMatrix.c2(), aiMatrix.d2(),
                aiMatrix.a3(), aiMatrix.b3(), aiMatrix.c3(), aiMatrix.d3(),
                aiMatrix.a4(), aiMatrix.b4(), aiMatrix.c4(), aiMatrix.d4()
        );
    }

    /**
     * Returns the transpose of the given matrix
     */
    public static Matrix4f matrixFromAssimp(Matrix4f sourceMatrix) {
        // JOML names elements mCR (column, row), so setting result.m01 from source.m10 moves the
        // element at column 1, row 0 to column 0, row 1; the diagonal is copied unchanged.
        Matrix4f result = new Matrix4f();
        result.m00(sourceMatrix.m00());
        result.m01(sourceMatrix.m10());
        result.m02(sourceMatrix.m20());
        result.m03(sourceMatrix.m30());
        result.m10(sourceMatrix.m01());
        result.m11(sourceMatrix.m11());
        result.m12(sourceMatrix.m21());
        result.m13(sourceMatrix.m31());
        result.m20(sourceMatrix.m02());
        result.m21(sourceMatrix.m12());
        result.m22(sourceMatrix.m22());
        result.m23(sourceMatrix.m32());
        result.m30(sourceMatrix.m03());
        result.m31(sourceMatrix.m13());
        result.m32(sourceMatrix.m23());
        result.m33(sourceMatrix.m33());
        return result;
    }
}
