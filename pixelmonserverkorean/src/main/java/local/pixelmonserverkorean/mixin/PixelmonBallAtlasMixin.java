/*
 * Before each poke ball model override resolve, checks Pixelmon's static model cache for the
 * stack's ball. If the cached model's particle sprite is not the sprite the current block atlas
 * returns for that ball, the entry is removed, so resolve does not find the stale model in the
 * cache.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.client.models.items.PokeBallItemModel;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = PokeBallItemModel.OverrideList.class, remap = false)
public abstract class PixelmonBallAtlasMixin {

    @Inject(
            method = "resolve",
            at = @At("HEAD"),
            remap = false)
    private void currentAtlas(BakedModel model, ItemStack stack, ClientLevel level, LivingEntity entity,
                              int seed, CallbackInfoReturnable<BakedModel> callback) {
        // Stacks with no poke ball, and balls with no cached model, are left untouched.
        PokeBallPart.getPokeBall(stack).ifPresent(pokeBall -> {
            BakedModel cachedModel = PokeBallItemModel.OverrideList.MODELS.get(pokeBall);
            if (cachedModel == null) return;

            TextureAtlasSprite cachedIcon = cachedModel.getParticleIcon();
            TextureAtlasSprite currentIcon = Minecraft.getInstance()
                    .getTextureAtlas(TextureAtlas.LOCATION_BLOCKS)
                    .apply(pokeBall.getBallSprite());
            // The sprites are compared by identity, so a sprite object from an earlier atlas does
            // not match even if it names the same texture.
            if (cachedIcon != currentIcon) PokeBallItemModel.OverrideList.MODELS.remove(pokeBall);
        });
    }
}
