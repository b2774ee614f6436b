/*
 * Draws a player's active head cosmetic as a render layer. It follows the same lookup and early
 * exits as LayerBack. Unlike LayerBack, it anchors to the ModelRenderer passed to the constructor
 * rather than the player model's body part. It applies a fixed -0.75 translation when sneaking and
 * reads textures from the head folder through the shared EnumCustomModel.skins cache.
 */
package com.pixelmonmod.pixelmon.client.render.layers;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.client.models.IPixelmonModel;
import com.pixelmonmod.pixelmon.cosmetics.Cosmetic;
import com.pixelmonmod.pixelmon.cosmetics.CosmeticType;
import com.pixelmonmod.pixelmon.cosmetics.PlayerCosmetics;
import com.pixelmonmod.pixelmon.enums.EnumCustomModel;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ModelRenderer;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.entity.RenderPlayer;
import net.minecraft.client.renderer.entity.layers.LayerRenderer;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Layer Renders head cosmetic
 */
@SideOnly(Side.CLIENT)
public class LayerHead implements LayerRenderer<EntityPlayer> {

    private final RenderPlayer renderer;
    /**
     * The model part the head cosmetic is attached to; func_78794_c is called on it with scale 1
     * on every drawn frame.
     */
    private final ModelRenderer modelRenderer;

    public LayerHead(RenderPlayer renderer, ModelRenderer modelRenderer) {
        this.modelRenderer = modelRenderer;
        this.renderer = renderer;
    }

    @Override
    public void func_177141_a(EntityPlayer entitylivingbaseIn, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        PlayerCosmetics data = Pixelmon.instance.getCosmeticHandler().getPlayerCosmetics(entitylivingbaseIn.func_110124_au());
        if (data == null) {
            return;
        }
        Cosmetic headCosmetic = data.getActiveCosmetic(CosmeticType.Head);
        if (headCosmetic == null || entitylivingbaseIn.func_82150_aj()) {
            return;
        }
        // This call comes before the model check, so the null-model exit below ends with the same
        // closing call as the normal path, keeping the two paired on both exits.
        GlStateManager.func_179094_E();
        IModel model = headCosmetic.getModel();
        if (model == null) {
            GlStateManager.func_179121_F();
            return;
        }
        //Sneaking offset
        if (entitylivingbaseIn.func_70093_af()) {
            // Only sneaking players get this shift; it is applied before the anchor part's call
            // and before the 1.5 lift below.
            GlStateManager.func_179109_b(0.0f, -0.75f, 0.0f);
        }

        modelRenderer.func_78794_c(1.0F);
        GlStateManager.func_179109_b(0.0f, 1.5f, 0.0f);

        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179091_B();
        // For a texture name of "crown" this builds pixelmon:textures/cosmetics/head/crown.png,
        // which is used only when no entry for that name is cached yet.
        String texture = "pixelmon:textures/cosmetics/head/" + headCosmetic.getTexture() + ".png";
        if (!EnumCustomModel.skins.containsKey(headCosmetic.getTexture())) {
            EnumCustomModel.skins.put(headCosmetic.getTexture(), new ResourceLocation(texture));
        }
        ResourceLocation resourceLocation = EnumCustomModel.skins.get(headCosmetic.getTexture());
        Minecraft.func_71410_x().func_175598_ae().field_78724_e.func_110577_a(resourceLocation);

        ((IPixelmonModel) model).renderAll();
        GlStateManager.func_179121_F();
    }

    @Override
    public boolean func_177142_b() {
        return true;
    }
}
