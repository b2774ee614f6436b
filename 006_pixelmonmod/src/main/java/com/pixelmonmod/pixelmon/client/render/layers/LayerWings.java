/*
 * Draws a wing model on a player's back as an extra player render layer, but only once the
 * player's extras data is ready, the wings category is enabled, a wing type other than NONE is
 * chosen and func_82150_aj is false. It pushes the matrix, applies the body part's transform,
 * flips and offsets the frame, picks one of two baked models by wing type and emits its quads. The
 * push is always paired with a pop, and a "wings" section is opened and closed around the drawing.
 */
package com.pixelmonmod.pixelmon.client.render.layers;

import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.util.helpers.QuaternionHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.storage.extras.PixelExtrasData;
import com.pixelmonmod.pixelmon.storage.extras.PlayerExtraDataStore;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.AbstractClientPlayerEntity;
import net.minecraft.client.renderer.IRenderTypeBuffer;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingRenderer;
import net.minecraft.client.renderer.entity.PlayerRenderer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.client.renderer.entity.model.PlayerModel;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ModelRenderer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.data.EmptyModelData;

public class LayerWings extends LayerRenderer<AbstractClientPlayerEntity, PlayerModel<AbstractClientPlayerEntity>> {
    /**
     * Baked-model location used for CHRISTMAS_ARTICUNO wings; the one below serves
     * VALENTINES_HEART.
     */
    public static final ResourceLocation WINGS_MODEL = ResourceLocationHelper.of("pixelmon", "playeritems/wings/articuno_wings");
    public static final ResourceLocation VALENTINES_WINGS_MODEL = ResourceLocationHelper.of("pixelmon", "playeritems/wings/heart_wings");
    private final PlayerRenderer renderer;

    public LayerWings(PlayerRenderer renderer) {
        super(renderer);
        this.renderer = renderer;
    }

    @Override
    public void func_225628_a_(MatrixStack matrix, IRenderTypeBuffer buffer, int packedLight, AbstractClientPlayerEntity player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch) {
        PixelExtrasData extras = PlayerExtraDataStore.get(player);
        // Extras data may still be loading; returning here keeps the checks below from acting on
        // incomplete data.
        if (!extras.isReady()) {
            return;
        }

        if (!extras.isEnabled(PixelExtrasData.Category.WINGS) || extras.getWingType() == PixelExtrasData.WingType.NONE || player.func_82150_aj()) {
            return;
        }

        int packedOverlay = LivingRenderer.func_229117_c_(player, 0.0F);
        // Applying this body part's transform below makes the wings follow the torso as it turns
        // and bends.
        ModelRenderer body = renderer.func_217764_d().field_78115_e;

        Minecraft.func_71410_x().func_213239_aq().func_76320_a("wings");
        matrix.func_227860_a_();
        body.func_228307_a_(matrix);
        // flip
        matrix.func_227863_a_(QuaternionHelper.fromEuler(180.0F, 0.0F, 0.0F, 1.0F));
        // In the flipped frame, moves the model origin half a block on x and z and one and a half
        // blocks on y.
        matrix.func_227861_a_(-0.5D, -1.5D, -0.5D);


        // Stays null for any wing type other than the two handled, so nothing is drawn, but the
        // pop and section end below still run.
        IBakedModel model = null;
        if (extras.getWingType() == PixelExtrasData.WingType.CHRISTMAS_ARTICUNO) {
            model = Minecraft.func_71410_x().func_209506_al().getModel(WINGS_MODEL);
        } else if (extras.getWingType() == PixelExtrasData.WingType.VALENTINES_HEART) {
            model = Minecraft.func_71410_x().func_209506_al().getModel(VALENTINES_WINGS_MODEL);
        }

        if (model != null) {
        // A white tint (1, 1, 1) keeps the model's own colours; quads are requested with a null
        // state and side.
        PixelmonRendering.renderQuadList(matrix.func_227866_c_(),
                buffer.getBuffer(RenderType.func_228643_e_()),
                1.0F, 1.0F, 1.0F,
                model.getQuads(null, null, RandomHelper.getRandom(), EmptyModelData.INSTANCE),
                packedLight,
                packedOverlay
            );
        }
        // Must match the push even when model is null, or later layers would inherit the wing
        // transform.
        matrix.func_227865_b_();

        Minecraft.func_71410_x().func_213239_aq().func_76319_b();
    }
}
