/*
 * Draws cosmetic wings on players whose extras data turns them on, choosing one of four standalone
 * baked models by wing type. render stops unless the extras are ready, the wings category is
 * enabled, a wing type is set and the player is visible. It then moves into the body part's space,
 * orients the model and emits its quads with cutout rendering. The work is wrapped in a profiler
 * section named wings.
 */
package com.pixelmonmod.pixelmon.client.render.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasData;
import com.pixelmonmod.pixelmon.storage.extras.PlayerExtraDataStore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.util.RandomSource;
import net.neoforged.neoforge.client.model.data.ModelData;

public class LayerWings extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public static final ModelResourceLocation WINGS_MODEL = ModelResourceLocation.standalone(ResourceLocationHelper.of("pixelmon", "playeritems/wings/articuno_wings"));
    public static final ModelResourceLocation VALENTINES_WINGS_MODEL = ModelResourceLocation.standalone(ResourceLocationHelper.of("pixelmon", "playeritems/wings/heart_wings"));
    public static final ModelResourceLocation CHARIZARD_WINGS_MODEL = ModelResourceLocation.standalone(ResourceLocationHelper.of("pixelmon", "playeritems/wings/charizard_wings"));
    public static final ModelResourceLocation SHINY_CHARIZARD_WINGS_MODEL = ModelResourceLocation.standalone(ResourceLocationHelper.of("pixelmon", "playeritems/wings/charizardshiny_wings"));
    private final PlayerRenderer renderer;

    public LayerWings(PlayerRenderer renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void render(PoseStack matrix, MultiBufferSource buffer, int packedLight, AbstractClientPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        PixelExtrasData extras = PlayerExtraDataStore.get(player);

        if (!extras.isReady()
                || !extras.isEnabled(PixelExtrasData.Category.WINGS)
                || extras.getWingType() == PixelExtrasData.WingType.NONE
                || player.isInvisible()) {
            return;
        }

        // A white-flash value of 0 still lets the overlay carry the player's hurt tint onto the
        // wings.
        int packedOverlay = LivingEntityRenderer.getOverlayCoords(player, 0F);

        ModelPart body = this.renderer.getModel().body;

        Minecraft.getInstance().getProfiler().push("wings");

        matrix.pushPose();

        // Starting from the body transform makes the wings follow the body's pose.
        body.translateAndRotate(matrix);

        // Rotating 180 degrees about Z and shifting by -0.5, -1.5, -0.5 moves the model's
        // unit-cube space, whose origin is a corner, so it is centred on the body and the right
        // way up.
        matrix.mulPose(QuaternionHelper.fromEuler(180, 0f, 0f, 1f));
        matrix.translate(-0.5, -1.5, -0.5);

        // A wing type with no branch below leaves model null, and then only the push and pop run.
        BakedModel model = null;
        if (extras.getWingType() == PixelExtrasData.WingType.CHRISTMAS_ARTICUNO) {
            model = Minecraft.getInstance().getModelManager().getModel(WINGS_MODEL);
        } else if (extras.getWingType() == PixelExtrasData.WingType.VALENTINES_HEART) {
            model = Minecraft.getInstance().getModelManager().getModel(VALENTINES_WINGS_MODEL);
        } else if (extras.getWingType() == PixelExtrasData.WingType.CHARIZARD) {
            model = Minecraft.getInstance().getModelManager().getModel(CHARIZARD_WINGS_MODEL);
        } else if (extras.getWingType() == PixelExtrasData.WingType.SHINY_CHARIZARD) {
            model = Minecraft.getInstance().getModelManager().getModel(SHINY_CHARIZARD_WINGS_MODEL);
        }

        if (model != null) {
            // A null block state and null side ask for the model's general, unculled quads, which
            // are drawn untinted at full white.
            PixelmonRendering.renderQuadList(matrix.last(), buffer.getBuffer(RenderType.cutout()), 1.0f, 1.0f, 1.0f, model.getQuads(null, null, RandomSource.create(), ModelData.EMPTY, RenderType.cutout()), packedLight, packedOverlay);
        }

        matrix.popPose();

        Minecraft.getInstance().getProfiler().pop();
    }
}
