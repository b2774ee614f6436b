package com.pixelmonmod.pixelmon.client.models.pokeballs;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.entities.pokeballs.PokeBallEntity;

/**
 * Plain stand-in for the Cherish Ball's box model, which no part holds: a renderer is not rebuilt,
 * so this draws nothing.
 */
public class ModelCherishBall {

    public void render(PokeBallEntity ball, PoseStack matrix, VertexConsumer buffer, int packedLight, int packedOverlay) {
    }
}
