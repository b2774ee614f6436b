package com.pixelmonmod.pixelmon.client.models.items;

import com.google.common.collect.ImmutableList;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.SpriteItemHelper;
import com.pixelmonmod.pixelmon.client.render.PixelmonRendering;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Random;
import java.util.WeakHashMap;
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

public class SpriteItemModel implements IBakedModel {

    public static final ModelResourceLocation RESOURCE_LOCATION = new ModelResourceLocation("pixelmon:pixelmon_sprite", "inventory");

    /**
     * Weak keys: an entry lasts only while something else holds a strong reference to its
     * ResourceLocation, so this cache may be emptied at any time and must only be used as a
     * shortcut.
     */
    private static final Map<ResourceLocation, IBakedModel> models = new WeakHashMap<>();

    private final IBakedModel model;
    private final OverrideList overrides = new OverrideList();

    public SpriteItemModel(IBakedModel model) {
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
        return false;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return this.model.func_177554_e();
    }

    /**
     * Camera transforms come straight from the wrapped model; this class does not override
     * handlePerspective.
     */
    @Override
    public ItemCameraTransforms func_177552_f() {
        return this.model.func_177552_f();
    }

    @Override
    public ItemOverrideList func_188617_f() {
        return this.overrides;
    }

    static class OverrideList extends ItemOverrideList {
        public OverrideList() {}

        @Override
        @Nullable
        public IBakedModel func_239290_a_(@Nonnull IBakedModel originalModel, @Nonnull ItemStack stack, @Nullable ClientWorld world, @Nullable LivingEntity entity) {
            Optional<Pokemon> pokemon = SpriteItemHelper.getPokemon(stack);
            // Stacks without a Pokemon fall back to the unmodified model.
            return pokemon.isPresent() ? getBakedModel(pokemon.get(), originalModel) : originalModel;
        }
    }

    /**
     * Builds, or reuses, a flat item model from the Pokemon's sprite texture. Falls back to
     * originalModel when there is no sprite or the build fails.
     */
    public static IBakedModel getBakedModel(Pokemon pixelmon, IBakedModel originalModel) {
        // A null sprite returns the original model and caches nothing.
        if(pixelmon.getSprite() == null) {
            return originalModel;
        }
        // Turns a texture path into an atlas sprite name, e.g. "pixelmon:textures/sprites/x.png"
        // becomes "pixelmon:sprites/x". Both replaces act on every occurrence anywhere in the
        // string.
        final ResourceLocation sprite = ResourceLocationHelper.of(pixelmon.getSprite().toString().replace(".png", "").replace("textures/", ""));
        IBakedModel model = models.get(sprite);
        if (model != null) {
            return model;
        }
        try {
            final Function<ResourceLocation, TextureAtlasSprite> textureGetter = Minecraft.func_71410_x().func_228015_a_(AtlasTexture.field_110575_b);
            final ImmutableList<BakedQuad> quads = ItemLayerModel.getQuadsForSprite(0, textureGetter.apply(sprite), TransformationMatrix.func_227983_a_());
            IBakedModel newModel = new BakedItemModel(quads, originalModel.func_177554_e(), PixelmonRendering.STANDARD_ITEM_TRANSFORMATIONS, ItemOverrideList.field_188022_a, true, false);
            models.put(sprite, newModel);
            return newModel;
        } catch (IllegalStateException | IndexOutOfBoundsException ignored) {
            return originalModel;
        }
    }

}
