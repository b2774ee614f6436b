/*
 * Supplies the item model for flat Poké Ball items, picking a sprite model per ball type from the
 * item stack. The outer model forwards quads, ambient occlusion and the particle icon to the model
 * it wraps. It also hands out an OverrideList, through which the renderer gets the model for each
 * stack. OverrideList.resolve reads the ball from the stack and bakes a model from that ball's
 * sprite the first time the ball is seen. It keeps that model in a static map, so later stacks of
 * the same ball reuse it. When the stack holds no ball or baking throws, the original model is
 * returned.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.mojang.blaze3d.vertex.PoseStack;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.util.RandomSource;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import com.mojang.math.Transformation;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.neoforged.neoforge.client.model.geometry.UnbakedGeometryHelper;
import net.neoforged.neoforge.client.model.SimpleModelState;
import net.neoforged.neoforge.client.model.data.ModelData;
import net.minecraft.client.renderer.RenderType;

/**
 * IBakedModel wrapper for 2D pokeball items, which overrides the itemstack based sprite selection and provides baked quads and graphics transformations to emulate Forge's {@link net.minecraftforge.client.model.ItemLayerModel}.
 */
public class PokeBallItemModel implements BakedModel {

    public static final ModelResourceLocation RESOURCE_LOCATION = new ModelResourceLocation(ResourceLocation.parse("pixelmon:poke_ball"), "inventory");

    private final BakedModel model;
    private final OverrideList overrides = new OverrideList();

    public PokeBallItemModel(BakedModel model) {
        this.model = model;
    }

    /**
     * Model data and render type are ignored, and both overloads end at the wrapped model's quads;
     * per-ball quads only arrive through getOverrides.
     */
    @Override
    @Nonnull
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @Nonnull RandomSource rand, @Nonnull ModelData extraData, @Nullable RenderType renderType) {
        return this.getQuads(state, side, rand);
    }

    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource rand) {
        return this.model.getQuads(state, side, rand);
    }

    @Override
    public boolean useAmbientOcclusion() {
        return this.model.useAmbientOcclusion();
    }

    @Override
    public boolean isGui3d() {
        return false;
    }

    @Override
    public boolean usesBlockLight() {
        return false;
    }

    @Override
    public boolean isCustomRenderer() {
        return true;
    }

    @Override
    public TextureAtlasSprite getParticleIcon() {
        return this.model.getParticleIcon();
    }

    /**
     * Pushes the shared transformation for this display context only when one is mapped and is not
     * the identity. It then returns the wrapped model rather than this wrapper, and the left-hand
     * flag is unused.
     */
    @Override
    public BakedModel applyTransform(ItemDisplayContext type, PoseStack stack, boolean applyLeftHandTransform) {
        Transformation tr = PixelmonRendering.STANDARD_ITEM_TRANSFORMATIONS.get(type);
        if (tr != null && !tr.isIdentity()) {
            stack.pushTransformation(tr);
        }
        return this.model;
    }

    @Override
    public ItemOverrides getOverrides() {
        return this.overrides;
    }

    public static class OverrideList extends ItemOverrides {

        /**
         * Shared by every OverrideList instance and only added to by resolve, so a ball's model,
         * once built, is reused for as long as the map holds it.
         */
        public static final Map<PokeBall, BakedModel> MODELS = Maps.newHashMap();

        @Override
        @Nullable
        public BakedModel resolve(@Nonnull BakedModel originalModel, @Nonnull ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity, int seed) {
            Optional<PokeBall> optionalPokeBall = PokeBallPart.getPokeBall(stack);
            if (optionalPokeBall.isPresent()) {
                final PokeBall pokeBall = optionalPokeBall.get();
                BakedModel model = MODELS.get(pokeBall);
                // A cache hit returns before the config check, so the sprite-mode choice made at a
                // ball's first bake stays with that ball.
                if (model != null) return model;
                try {
                    final ResourceLocation sprite = pokeBall.getBallSprite();
                    final Function<ResourceLocation, TextureAtlasSprite> textureGetter = Minecraft.getInstance().getTextureAtlas(TextureAtlas.LOCATION_BLOCKS);
                    // Builds flat item elements for layer 0 from the ball's sprite in the block
                    // atlas and bakes them under an identity state, so the bake adds no rotation
                    // or offset of its own.
                    final List<BakedQuad> quads = UnbakedGeometryHelper.bakeElements(UnbakedGeometryHelper.createUnbakedItemElements(0, textureGetter.apply(sprite)), material -> textureGetter.apply(material.texture()), new SimpleModelState(Transformation.identity()));
                    BakedModel newModel = new SimpleBakedModel(quads, Map.of(), true, false, false, originalModel.getParticleIcon(), PixelmonRendering.STANDARD_ITEM_TRANSFORMS, ItemOverrides.EMPTY);
                    // Outside sprite mode the model is wrapped in GuiOnlyBakedItemModel, and the
                    // wrapped one is what gets cached.
                    if (!PixelmonConfigProxy.getGraphics().isPokeBallSpriteMode())	newModel = new GuiOnlyBakedItemModel(newModel);
                    MODELS.put(pokeBall, newModel);
                    return newModel;
                } catch (IllegalStateException | IndexOutOfBoundsException ignored) {
                    return originalModel;
                }
            }
            return originalModel;
        }
    }

}
