/*
 * Declares what a renderer asks of an entity it draws. Implementors must supply the model list and
 * the animation tick; render flags, animation name and time, attachment scale and head properties
 * have defaults. Because the interface extends BoneTransformSupplier, an entity can serve as the
 * bone-transform source, and RenderContext's builder uses it that way when no other source is set.
 */
package com.pixelmonmod.pixelmon.client.render.entity.renderers.entity;

import com.pixelmonmod.pixelmon.api.pokemon.species.palette.head.HeadProperties;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.AnimationVariables;

import java.util.List;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Matrix4f;

public interface RenderableEntity extends BoneTransformSupplier {

    default boolean isWireFrame() {
        return false;
    }

    default boolean isOverlay() {
        return false;
    }

    default boolean isDisableTexture() {
        return false;
    }

    default boolean isFullbright() {
        return false;
    }

    default AnimationVariables getAnimationVariables(ModelData modelData) {
        return new AnimationVariables();
    }

    @OnlyIn(Dist.CLIENT)
    default int animationTime() {
        return 0;
    }

    default String getAnimation() {
        return "idle";
    }

    default float attachmentScale() {
        return 1F;
    }

    @OnlyIn(Dist.CLIENT)
    List<ModelData> getModel();

    @OnlyIn(Dist.CLIENT)
    void tickAnimation();

    @Override
    default Matrix4f[] boneTransforms(RenderContext renderContext, int meshId) {
        // The default returns 200 empty slots with no matrices filled in.
        return new Matrix4f[200];
    }

    default boolean hasHeadProperties() {
        return false;
    }

    default boolean isHeadBone(String boneName) {
        // Checks hasHeadProperties() first, so the default null from getHeadProperties() is never
        // dereferenced; overriding one of the two requires a matching override of the other.
        return hasHeadProperties() && getHeadProperties().headBoneNames().contains(boneName);
    }

    /**
     * Returns the head properties for this entity.
     *
     * @return HeadProperties or null if not applicable
     */
    default HeadProperties getHeadProperties() {
        return null;
    }
}
