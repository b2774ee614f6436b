/*
 * Draws poke ball items either as their flat item sprite or as the 3D ball model, depending on
 * config and on where the item is shown. renderByItem resolves the ball from the stack, enables
 * blending and then picks a path. Sprite mode and the GUI and FIXED contexts draw the vanilla item
 * model with its foil glint. Ground, head and hand contexts position, rotate and shrink the pose,
 * then draw the ball's own model with its texture through the SMD render type. The pose is pushed
 * and popped around both paths.
 */
package com.pixelmonmod.pixelmon.client.render.item.bewlr;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.client.models.pokeballs.ModelPokeballs;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class PokeBallBEWLR extends BlockEntityWithoutLevelRenderer {
    public PokeBallBEWLR() {
        super(Minecraft.getInstance().getBlockEntityRenderDispatcher(),
                Minecraft.getInstance().getEntityModels());
    }

    @Override
    public void renderByItem(ItemStack stack, ItemDisplayContext displayContext, PoseStack matrix, MultiBufferSource buffer, int combinedLight, int combinedOverlay) {
        // Nothing is drawn when there is no client level or before any balls are registered.
        Level level = Minecraft.getInstance().level;
        if (level == null) {
            return;
        }

        if (PokeBallRegistry.getAll().isEmpty()) {
            return;
        }

        // Stacks that do not resolve to a ball draw nothing.
        PokeBallPart.getPokeBall(stack).ifPresent(pokeball -> {
            matrix.pushPose();

            RenderSystem.enableBlend();
            RenderSystem.blendFunc(770, 771);

            // FIXED is the item-frame context, so framed balls and GUI icons always use the
            // sprite.
            if (PixelmonConfigProxy.getGraphics().isPokeBallSpriteMode()
                    || displayContext == ItemDisplayContext.GUI
                    || displayContext == ItemDisplayContext.FIXED) {
                Minecraft minecraft = Minecraft.getInstance();
                ItemRenderer itemRenderer = minecraft.getItemRenderer();
                BakedModel model = itemRenderer.getModel(stack, minecraft.level, minecraft.player, 0);
                RenderType renderType = ItemBlockRenderTypes.getRenderType(stack, true);
                VertexConsumer consumer = ItemRenderer.getFoilBufferDirect(buffer, renderType, true, stack.hasFoil());
                itemRenderer.renderModelLists(model, stack, combinedLight, combinedOverlay, matrix, consumer);
            } else {
                // Each branch sets the placement for its context, and the 0.006 scale below
                // multiplies on top of it: a ground ball ends at 0.6 × 0.006 = 0.0036, a head ball
                // at 0.021 and a third-person hand ball at 0.0042.
                if (displayContext == ItemDisplayContext.GROUND) {
                    matrix.translate(0.5F, 0.0F, 0.5F);
                    matrix.scale(0.6F, 0.6F, 0.6F);
                } else if (displayContext == ItemDisplayContext.HEAD) {
                    matrix.mulPose(QuaternionHelper.fromEuler(180f, 0f, 1f, 0f));
                    matrix.translate(-0.5F, 0.0F, -0.5F);
                    matrix.scale(3.5F, 3.5F, 3.5F);
                } else {
                    matrix.translate(0.45F, -0.05F, 0.65F);
                    // In first person the ball moves 0.15 toward the holding hand (negative for
                    // the left hand), rises 0.325 and tilts, with no extra scale.
                    if (displayContext.firstPerson()) {
                        boolean isLeftHand = displayContext == ItemDisplayContext.FIRST_PERSON_LEFT_HAND;

                        matrix.translate(isLeftHand ? -0.15F : 0.15F, 0.325F, 0.0F);

                        matrix.mulPose(QuaternionHelper.fromOld(-20.0F, -60.0F, -5.0F, true));
                    } else {
                        matrix.translate(0.0F, 0.325F, 0.05F);
                        matrix.scale(0.7F, 0.7F, 0.7F);
                    }
                }

                matrix.scale(0.006F, 0.006F, 0.006F);

                VertexConsumer verts = buffer.getBuffer(PixelmonRendering.getSMDRenderType(pokeball.getModelTexture()));
                // The holder's model is cast to ModelPokeballs, so a ball whose holder returns
                // another model type throws here.
                ModelPokeballs pokeballModel = (ModelPokeballs) pokeball.getModelHolder().getModel();
                pokeballModel.renderToBuffer(matrix, verts, combinedLight, combinedOverlay, PixelmonRendering.WHITE);
            }

            matrix.popPose();
        });
    }
}
