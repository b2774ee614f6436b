package com.pixelmonmod.pixelmon.client.models.items;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.matrix.MatrixStack;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.model.BakedQuad;
import net.minecraft.client.renderer.model.IBakedModel;
import net.minecraft.client.renderer.model.ItemCameraTransforms;
import net.minecraft.client.renderer.model.ItemOverrideList;
import net.minecraft.client.renderer.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.AtlasTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.LivingEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Direction;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.vector.TransformationMatrix;
import net.minecraftforge.client.model.BakedItemModel;
import net.minecraftforge.client.model.ItemLayerModel;
import net.minecraftforge.client.model.data.IModelData;

/**
 * IBakedModel wrapper for 2D pokeball lid items, which overrides the itemstack based sprite selection and provides baked quads and graphics transformations to emulate Forge's {@link net.minecraftforge.client.model.ItemLayerModel}.
 */
public class PokeBallLidItemModel implements IBakedModel {

    /**
     * Model location whose baked model this wrapper is meant to stand in for.
     */
    public static final ModelResourceLocation RESOURCE_LOCATION = new ModelResourceLocation("pixelmon:poke_ball_lid", "inventory");

    private final IBakedModel model;
    private final OverrideList overrides = new OverrideList();

    public PokeBallLidItemModel(IBakedModel model) {
        this.model = model;
    }

    @Override
    @Nonnull
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @Nonnull Random rand, @Nonnull IModelData extraData) {
        // extraData is ignored; both getQuads paths return the wrapped model's quads.
        return this.func_200117_a(state, side, rand);
    }

    @Override
    public List<BakedQuad> func_200117_a(@Nullable BlockState state, @Nullable Direction side, Random rand) {
        return this.model.func_200117_a(state, side, rand);
    }

    @Override
    public boolean func_177555_b() {
        return this.model.func_177555_b();
    }

    @Override
    public boolean func_177556_c() {
        return false;
    }

    @Override
    public boolean func_230044_c_() {
        return false;
    }

    @Override
    public boolean func_188618_c() {
        return true;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return this.model.func_177554_e();
    }

    @Override
    public IBakedModel handlePerspective(ItemCameraTransforms.TransformType type, MatrixStack stack) {
        // Types missing from the map, or mapped to identity, leave the matrix stack untouched.
        TransformationMatrix tr = PixelmonRendering.STANDARD_ITEM_TRANSFORMATIONS.get(type);
        if (tr != null && !tr.isIdentity()) {
            tr.push(stack);
        }
        // Returns the wrapped model rather than this, so the per-ball override is not applied
        // again after the perspective transform.
        return this.model;
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return this.overrides;
    }

    static class OverrideList extends ItemOverrideList {

        /**
         * Per-instance cache, so each PokeBallLidItemModel builds its own lid models. Entries are
         * never removed.
         */
        private final Map<PokeBall, IBakedModel> models = Maps.newHashMap();

        public OverrideList() {}

        @Override
        @Nullable
        public IBakedModel func_239290_a_(@Nonnull IBakedModel originalModel, @Nonnull ItemStack stack, @Nullable ClientWorld world, @Nullable LivingEntity entity) {
            final Optional<PokeBall> optionalPokeBall = PokeBallPart.getPokeBall(stack);
            if (optionalPokeBall.isPresent()) {
                final PokeBall pokeBall = optionalPokeBall.get();
                // Cache hit returns before the texture atlas is touched.
                final IBakedModel model = this.models.get(pokeBall);
                if (model != null) {
                    return model;
                }
                try {
                    // Uses the lid sprite, not the ball sprite. Lid models are never wrapped by
                    // the 3D-in-hand config option.
                    final ResourceLocation sprite = pokeBall.getLidSprite();
                    final Function<ResourceLocation, TextureAtlasSprite> textureGetter = Minecraft.func_71410_x().func_228015_a_(AtlasTexture.field_110575_b);
                    final ImmutableList<BakedQuad> quads = ItemLayerModel.getQuadsForSprite(0, textureGetter.apply(sprite), TransformationMatrix.func_227983_a_());
                    // Uses the empty override list so the cached model never routes back into this
                    // list.
                    IBakedModel newModel = new BakedItemModel(quads, originalModel.func_177554_e(), PixelmonRendering.STANDARD_ITEM_TRANSFORMATIONS, ItemOverrideList.field_188022_a, true, false);
                    this.models.put(pokeBall, newModel);
                    return newModel;
                } catch (IllegalStateException e) {
                    return originalModel;
                }
            }
            // Stacks with no ball fall back to the unmodified model.
            return originalModel;
        }

    }

}
