/*
 * Draws an NPC with the vanilla player model and a texture supplied by a TextureProvider. The
 * codec writes only the arm style and texture. The model is built lazily on the first client
 * render. render scales the pose, poses the model from the NPC's head and body rotation, then
 * draws it. copy gives a handler with the same settings but no built model.
 */
package com.pixelmonmod.pixelmon.api.model.type;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.model.RenderingHandlerType;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;

import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * Draws an NPC as a player: the player model with wide or slim arms, wearing the given skin.
 */
public class PlayerRenderingHandler implements RenderingHandler {
    /**
     * "slim" may be left out and then reads as false; "texture" is required. Decoding passes both
     * to the constructor.
     */
    public static final MapCodec<PlayerRenderingHandler> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.BOOL.optionalFieldOf("slim", false).forGetter(PlayerRenderingHandler::isSlimModel),
            TextureProvider.CODEC.fieldOf("texture").forGetter(PlayerRenderingHandler::getTexture)
    ).apply(instance, PlayerRenderingHandler::new));
    /**
     * Wraps CODEC so the handler kind can be looked up by its registered name.
     */
    public static final RenderingHandlerType<PlayerRenderingHandler> TYPE = new RenderingHandlerType<>(CODEC);

    private final boolean slimModel;
    private final TextureProvider texture;
    /**
     * Null until the first render; it is not copied by copy().
     */
    private PlayerModel<LivingEntity> model;

    public PlayerRenderingHandler(boolean slimModel, TextureProvider texture) {
        this.slimModel = slimModel;
        this.texture = texture;
    }

    public boolean isSlimModel() {
        return slimModel;
    }

    public TextureProvider getTexture() {
        return texture;
    }

    @Override
    public MapCodec<? extends RenderingHandler> codec() {
        return CODEC;
    }

    @Override
    public RenderingHandlerType<? extends RenderingHandler> type() {
        return TYPE;
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void render(NPC npc, float partialTicks, float scale, PoseStack pose, MultiBufferSource buffer, int packedLight) {
        // Built here rather than in the constructor, so making or decoding a handler builds no
        // model. Its arm width is fixed at that moment.
        if (model == null) {
            model = new PlayerModel<>(PlayerModel.createRoot(), slimModel);
        }
        // The push and pop pair keeps the scale local to this draw, so later renders see the pose
        // unchanged.
        pose.pushPose();
        pose.scale(scale, scale, scale);
        // Limb swing and swing amount are 0, so the limbs take no walking motion. The age adds
        // partialTicks for smooth motion between ticks. Head yaw is taken relative to the body,
        // e.g. head 30 and body 10 gives 20.
        model.setupAnim(npc, 0.0F, 0.0F, npc.tickCount + partialTicks, npc.getYHeadRot() - npc.yBodyRot, npc.getXRot());
        // The render type comes from the provider's texture on each call, so a changed texture
        // takes effect on the next frame.
        model.renderToBuffer(pose, buffer.getBuffer(model.renderType(texture.getTexture())), packedLight, OverlayTexture.NO_OVERLAY);
        pose.popPose();
    }

    @OnlyIn(Dist.CLIENT)
    @Override
    public void addScreenButtons(NPC npc, Font uiFont, GridLayout.RowHelper rows) {
        // Shows only a read-only label naming the arm style, not an editable control.
        rows.addChild(new StringWidget(Component.translatable(slimModel ? "gui.npc.rendering.player.slim" : "gui.npc.rendering.player.wide"), uiFont));
    }

    /**
     * Players are drawn with the player model, not with model data.
     */
    @Override
    public List<ModelData> getModel() {
        return List.of();
    }

    @Override
    public String getAnimation(NPC npc) {
        return AnimationType.IDLE.toString();
    }

    @Override
    public RenderingHandler copy() {
        // The new handler shares the same TextureProvider and builds its own model when first
        // rendered.
        return new PlayerRenderingHandler(slimModel, texture);
    }
}
