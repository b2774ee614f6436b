package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.shader.ShaderParameters;

import java.util.Locale;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

/**
 * What the client needs to show a Pokémon entity: the running animation, its tint, scale and nameplate.
 * Nothing here is drawn; the renderers read it.
 */
public abstract class AbstractClientEntity extends AbstractBaseEntity {

    public static final String DEFAULT_ANIMATION = "idle";

    protected String animation = DEFAULT_ANIMATION;
    protected int animationTicks;
    protected boolean animated = true;
    protected int[] renderColor = {255, 255, 255, 255};
    protected float pixelmonScale = 1.0F;
    protected boolean disableNametag;
    protected ShaderParameters shaderParameters;

    protected AbstractClientEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    /**
     * Starts over with the default animation (after the Pokémon's identity changed).
     */
    public void initAnimation() {
        this.setAnimation(DEFAULT_ANIMATION);
        this.animationTicks = 0;
    }

    public String getAnimation() {
        return this.animation;
    }

    public void setAnimation(String animation) {
        if (animation == null || animation.equals(this.animation)) {
            return;
        }
        this.animation = animation;
        this.animationTicks = 0;
    }

    public void setAnimation(AnimationType animation) {
        this.setAnimation(animation.name().toLowerCase(Locale.ROOT));
    }

    /**
     * The box the entity takes up where it stands.
     */
    public AABB getHitbox() {
        return this.getBoundingBox();
    }

    public int getAnimationTicks() {
        return this.animationTicks;
    }

    /**
     * Moves the running animation on by one tick, unless animation is switched off.
     */
    public void tickAnimation() {
        if (this.animated) {
            this.animationTicks++;
        }
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public void setRenderColor(int red, int green, int blue, int alpha) {
        this.renderColor = new int[]{red, green, blue, alpha};
    }

    /**
     * The colour as fractions from 0 to 1 (a fading display passes its alpha so).
     */
    public void setRenderColor(float red, float green, float blue, float alpha) {
        this.setRenderColor(Math.round(red * 255), Math.round(green * 255), Math.round(blue * 255), Math.round(alpha * 255));
    }

    public void setRenderColor(int argb) {
        this.setRenderColor((argb >> 16) & 0xFF, (argb >> 8) & 0xFF, argb & 0xFF, (argb >>> 24) & 0xFF);
    }

    public int[] getRenderColor() {
        return this.renderColor.clone();
    }

    /**
     * The shader the entity is drawn with, or null for the normal one.
     */
    public ShaderParameters getShaderParameters() {
        return this.shaderParameters;
    }

    public void setShaderParameters(ShaderParameters shaderParameters) {
        this.shaderParameters = shaderParameters;
    }

    public float getPixelmonScale() {
        return this.pixelmonScale;
    }

    public void setPixelmonScale(float scale) {
        this.pixelmonScale = scale;
        this.refreshDimensions();
    }

    public boolean isNametagDisabled() {
        return this.disableNametag;
    }

    public void setDisableNametag(boolean disableNametag) {
        this.disableNametag = disableNametag;
    }

    /**
     * Which of the palette's models the entity shows (0 for the main one).
     */
    public int getModelSlot() {
        return 0;
    }
}
