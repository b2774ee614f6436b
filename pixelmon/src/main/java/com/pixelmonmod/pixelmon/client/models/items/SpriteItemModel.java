/*
 * Supplies a flat item model for items that carry a Pokémon, baking one from that Pokémon's sprite
 * texture. The outer model forwards quads, ambient occlusion, particle icon and transforms to the
 * model it wraps. Its OverrideList sends each stack through getBakedModel when SpriteItemHelper
 * finds a Pokémon on it. getBakedModel turns the sprite path into an atlas location, then reuses a
 * model cached under that location or bakes and caches a new one. It falls back to the original
 * model when there is no sprite or baking throws.
 */
package com.pixelmonmod.pixelmon.client.models.items;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.util.RandomSource;
import java.util.WeakHashMap;
import java.util.function.Function;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.renderer.block.model.ItemTransforms;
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

public class SpriteItemModel implements BakedModel {

    public static final ModelResourceLocation RESOURCE_LOCATION = new ModelResourceLocation(ResourceLocation.parse("pixelmon:pixelmon_sprite"), "inventory");

    /**
     * One cache for all instances; as a WeakHashMap it holds its keys weakly, so an entry can be
     * dropped once nothing else references its location key, and the model is then rebuilt on
     * demand.
     */
    private static final Map<ResourceLocation, BakedModel> models = new WeakHashMap<>();

    private final BakedModel model;
    private final OverrideList overrides = new OverrideList();

    public SpriteItemModel(BakedModel model) {
        this.model = model;
    }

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

    /**
     * Unlike the Poké Ball models, this one reports no custom renderer and exposes the wrapped
     * model's transforms through getTransforms instead of overriding applyTransform.
     */
    @Override
    public boolean isCustomRenderer() {
        return false;
    }

    @Override
    public TextureAtlasSprite getParticleIcon() {
        return this.model.getParticleIcon();
    }

    @Override
    public ItemTransforms getTransforms() {
        return this.model.getTransforms();
    }

    @Override
    public ItemOverrides getOverrides() {
        return this.overrides;
    }

    static class OverrideList extends ItemOverrides {
        public OverrideList() {}

        @Override
        @Nullable
        public BakedModel resolve(@Nonnull BakedModel originalModel, @Nonnull ItemStack stack, @Nullable ClientLevel world, @Nullable LivingEntity entity, int seed) {
            Optional<Pokemon> pokemon = SpriteItemHelper.getPokemon(stack);
            return pokemon.isPresent() ? getBakedModel(pokemon.get(), originalModel) : originalModel;
        }
    }

    /**
     * Public and static, so a model can be obtained for a Pokémon directly, without going through
     * an item stack.
     */
    public static BakedModel getBakedModel(Pokemon pixelmon, BakedModel originalModel) {
        if(pixelmon.getSprite() == null) {
            return originalModel;
        }
        // Strips every ".png" and every "textures/" from the sprite's string form, so
        // "pixelmon:textures/pokemon/x.png" becomes "pixelmon:pokemon/x" before conversion,
        // matching atlas sprite names, which carry neither the folder prefix nor the extension.
        final ResourceLocation sprite = ResourceLocationHelper.of(pixelmon.getSprite().toString().replace(".png", "").replace("textures/", ""));
        BakedModel model = models.get(sprite);
        if (model != null) {
            return model;
        }
        try {
            final Function<ResourceLocation, TextureAtlasSprite> textureGetter = Minecraft.getInstance().getTextureAtlas(TextureAtlas.LOCATION_BLOCKS);
            // Builds flat item elements for layer 0 from that sprite in the block atlas and bakes
            // them under an identity state.
            final List<BakedQuad> quads = UnbakedGeometryHelper.bakeElements(UnbakedGeometryHelper.createUnbakedItemElements(0, textureGetter.apply(sprite)), material -> textureGetter.apply(material.texture()), new SimpleModelState(Transformation.identity()));
            BakedModel newModel = new SimpleBakedModel(quads, Map.of(), true, false, false, originalModel.getParticleIcon(), PixelmonRendering.STANDARD_ITEM_TRANSFORMS, ItemOverrides.EMPTY);
            models.put(sprite, newModel);
            return newModel;
        } catch (IllegalStateException | IndexOutOfBoundsException ignored) {
            return originalModel;
        }
    }

}
