/*
 * Builds a pokeball model from an SMD model looked up by name and draws it through a single body
 * part, driving the animation from a counter kept on the ball entity. setupForRender is what
 * advances the animation: it selects the entity's animation, rebuilds the entity's counter
 * whenever none exists or the animation has changed, then steps the model with it. render only
 * draws the body. Because the counter and last animation live in the entity's inc and lastAnim
 * fields, animation progress belongs to each ball rather than to the model.
 */
package com.pixelmonmod.pixelmon.client.models.pokeballs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.client.models.ModelCustomWrapper;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelRenderer;
import com.pixelmonmod.pixelmon.client.models.PixelmonModelSmd;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.models.smd.ValveStudioModel;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.IncrementingVariable;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

import net.minecraft.world.entity.Entity;

public class ModelPokeballs extends PixelmonModelSmd<PokeBallEntity>
{
    /**
     * Single part that receives the whole SMD mesh; render draws only this part.
     */
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");
    /**
     * If no model is found under the name, nothing is added to body and theModel is not assigned
     * here.
     */
    public ModelPokeballs(String model)
    {
        PixelmonRendering.getModel(model).ifPresent(mdl -> {
            // Any model found is cast to ValveStudioModel, so another model type would throw
            // ClassCastException.
            ValveStudioModel smd = (ValveStudioModel)mdl;
            this.body.addCustomModel(new ModelCustomWrapper(smd));
            this.body.setPos(0F, 21.442F, 0F);
            this.theModel = smd;
        });
    }

    /**
     * Sets the current animation and prepares the ball's animation counter for it.
     */
    public void setupForRender(PokeBallEntity ball) {
        this.setAnimation(ball.getAnimation());
        // A fresh counter is made only on first use or after the animation switches, so a running
        // animation keeps its progress across frames.
        if (ball.inc == null || ball.getAnimation() != ball.lastAnim)
        {
            ball.lastAnim = ball.getAnimation();
            ball.inc = new IncrementingVariable(animationIncrement, 2.1474836E09F);
            // Only BOUNCEOPEN and the two shake animations adjust the fresh counter; any other
            // animation keeps the counter's defaults.
            if (ball.getAnimation() == AnimationType.BOUNCEOPEN)
            {
                ball.inc.shouldReverse = true;
                ball.inc.shouldStayAtEnd = true;
                ball.inc.stayAtEndTime = 20;
                // The method reference is bound to this ball, so the task stored on its counter
                // calls spawnRedBeam on the same entity.
                ball.inc.atEndTask = ball::spawnRedBeam;
            }
            else if (ball.getAnimation() == AnimationType.SHAKELEFT || ball.getAnimation() == AnimationType.SHAKERIGHT)
            {
                ball.inc.shouldReverse = false;
                ball.inc.shouldStayAtEnd = false;
                ball.inc.stayAtEndTime = 30;
            }
        }
        // Runs on every call, not only when the counter is rebuilt.
        this.updateAnimation(ball.inc);
    }

    public void render(PokeBallEntity entity, PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay) {
        // Opaque white (-1) is passed for callers without a colour.
        this.render(entity, matrix, buffer, packedLight, packedOverlay, -1);
    }

    @Override
    public void render(Entity entity, PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, int color)
    {
        this.body.render(matrix, buffer, packedLight, packedOverlay, color);
    }

    /**
     * Left empty; the pose comes from the SMD animation set in setupForRender, not from limb or
     * head angles.
     */
    @Override
    public void setupAnim(PokeBallEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {

    }
}
