/*
 * Pokeball model built from a Valve studio model and driven by animation state kept on each
 * entity. setupForRender must run before render: it sets the ball's current animation and advances
 * an IncrementingVariable stored on the ball itself, so each ball keeps its own timing. render
 * then draws the single body part.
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

public class ModelPokeballs extends PixelmonModelSmd<PokeBallEntity> {
    PixelmonModelRenderer body = new PixelmonModelRenderer(this, "body");

    public ModelPokeballs(String model) {
        // If the model lookup is empty, nothing is added to body and theModel is left unset.
        PixelmonRendering.getModel(model)
                .ifPresent(mdl -> {
                    ValveStudioModel smd = (ValveStudioModel)mdl;
                    body.addCustomModel(new ModelCustomWrapper(smd));
                    body.setPos(0f, 21.442f, 0f);
                    this.theModel = smd;
                });
    }

    public void setupForRender(PokeBallEntity ball) {
        this.setAnimation(ball.getAnimation());
        // A new counter is made only on the first frame or when the animation changes, so a
        // running animation keeps its progress across frames.
        if (ball.inc == null || ball.getAnimation() != ball.lastAnim) {
            ball.lastAnim = ball.getAnimation();
            ball.inc = new IncrementingVariable(animationIncrement, 2147483647F);
            // Opening sets the counter to reverse, hold at its end for 45, and then call
            // spawnRedBeam; both shake animations turn reverse and hold off.
            if (ball.getAnimation() == AnimationType.BOUNCEOPEN) {
                ball.inc.shouldReverse = true;
                ball.inc.shouldStayAtEnd = true;
                ball.inc.stayAtEndTime = 45;
                ball.inc.atEndTask = ball::spawnRedBeam;
            } else if (ball.getAnimation() == AnimationType.SHAKELEFT || ball.getAnimation() == AnimationType.SHAKERIGHT) {
                ball.inc.shouldReverse = false;
                ball.inc.shouldStayAtEnd = false;
                ball.inc.stayAtEndTime = 30;
            }
        }

        this.updateAnimation(ball.inc);
    }

    public void render(PokeBallEntity entity, PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay) {
        // Passes -1 as the color argument to the six-argument overload.
        this.render(entity, matrix, buffer, packedLight, packedOverlay, -1);
    }

    @Override
    public void render(Entity entity, PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay, int color) {
        this.body.render(matrix, buffer, packedLight, packedOverlay, color);
    }

    @Override
    public void setupAnim(PokeBallEntity entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
    }
}
