/*
 * Intercepts GlyphRenderTypes.createForIntensityTexture so that textures GoTextRenderTypes treats
 * as menu fonts get render types built by GoTextRenderTypes. All other textures fall through to
 * the unchanged method.
 */
package local.pixelmonserverkorean.mixin;

import local.pixelmonserverkorean.screen.GoTextRenderTypes;

import net.minecraft.client.gui.font.GlyphRenderTypes;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * 메뉴 글꼴 텍스처는 GoTextRenderTypes가 만든 렌더 타입으로 그린다.
 */
@Mixin(value = GlyphRenderTypes.class, remap = false)
public abstract class MenuFontSamplingMixin {
    @Inject(method = "createForIntensityTexture", at = @At("HEAD"), cancellable = true, remap = false)
    private static void menuFont(ResourceLocation texture, CallbackInfoReturnable<GlyphRenderTypes> info) {
        // Setting a return value at HEAD of this cancellable injection skips the original method.
        // The original therefore runs only for textures that are not menu fonts.
        if (GoTextRenderTypes.isMenuFont(texture)) {
            info.setReturnValue(GoTextRenderTypes.create(texture));
        }
    }
}
