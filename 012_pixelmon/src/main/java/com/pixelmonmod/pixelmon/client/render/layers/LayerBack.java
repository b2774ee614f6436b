/*
 * Draws a player's active back cosmetic as a render layer on the player renderer. Each call looks
 * up the player's PlayerCosmetics by UUID from the cosmetic handler. It returns early when there
 * is no data, no back cosmetic or no model, or when player.func_82150_aj() is true. Otherwise it
 * anchors to the body part of the renderer's player model, scales, binds the cosmetic's texture
 * and draws the model. Texture locations are cached in the static EnumCustomModel.skins map, which
 * LayerHead fills as well.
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
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Layer Renders back cosmetic
 */
@SideOnly(Side.CLIENT)
public class LayerBack implements LayerRenderer<EntityPlayer> {

    /**
     * Source of the player model; its body part is what the back cosmetic is positioned against.
     */
    private final RenderPlayer renderer;
    private final ModelRenderer modelRenderer;
    private final ResourceLocation developerSash = new ResourceLocation("pixelmon:textures/playeritems/developer.png");

    public LayerBack(RenderPlayer renderer, ModelRenderer modelRenderer) {
        this.modelRenderer = modelRenderer;
        this.renderer = renderer;
    }

    @Override
    public void func_177141_a(EntityPlayer player, float limbSwing, float limbSwingAmount, float partialTicks, float ageInTicks, float netHeadYaw, float headPitch, float scale) {
        // A null result is logged with the player's name and nothing is drawn.
        PlayerCosmetics data = Pixelmon.instance.getCosmeticHandler().getPlayerCosmetics(player.func_110124_au());
        if (data == null) {
            Pixelmon.LOGGER.info("MISSING COSMETIC DATA FOR: " + player.func_70005_c_());
            return;
        }
        Cosmetic backCosmetic = data.getActiveCosmetic(CosmeticType.Back);
        if (backCosmetic == null || player.func_82150_aj()) {
            return;
        }

        System.out.println("RENDERING back Cosmetic.");
        IModel model = backCosmetic.getModel();
        if (model == null) {
            return;
        }
        GlStateManager.func_179094_E();

        // The incoming scale is replaced, so every value below is computed from 1: the sneaking
        // offset comes to 0.2, and the two scale branches give z factors of 1.31 and 1.
        scale = 1F;
        //Body rotations
        if (player.func_70093_af()) {
            ModelRenderer bodyRender = renderer.func_177087_b().field_178730_v;
            // The offset is added to the body part before func_78794_c is called on that same
            // part, so that call sees the shifted value.
            bodyRender.field_78797_d += 0.2 * scale;
        }
        renderer.func_177087_b().field_178730_v.func_78794_c(scale);

        GlStateManager.func_179137_b(0, 1.5, 0);
        // Stretch the cosmetic outward when something is worn in the chest armor slot.
        if (!player.field_71071_by.field_70460_b.get(2).func_190926_b()) {
            GlStateManager.func_179152_a(scale, scale, scale + 0.31f);
        } else {
            GlStateManager.func_179152_a(scale, scale, scale);
        }
        GlStateManager.func_179131_c(1, 1, 1, 1);
        GlStateManager.func_179091_B();
        String texture = "pixelmon:textures/cosmetics/back/" + backCosmetic.getTexture() + ".png";
        // The map is keyed by bare texture name, not by full path, so whichever layer caches a
        // name first fixes its location for both. If LayerHead cached "wings" first, this layer
        // binds the head folder's wings.png.
        if (!EnumCustomModel.skins.containsKey(backCosmetic.getTexture())) {
            EnumCustomModel.skins.put(backCosmetic.getTexture(), new ResourceLocation(texture));
        }
        ResourceLocation resourceLocation = EnumCustomModel.skins.get(backCosmetic.getTexture());
        Minecraft.func_71410_x().func_175598_ae().field_78724_e.func_110577_a(resourceLocation);

        ((IPixelmonModel) model).renderAll();
        GlStateManager.func_179121_F();
    }

    @Override
    public boolean func_177142_b() {
        return true;
    }
}
