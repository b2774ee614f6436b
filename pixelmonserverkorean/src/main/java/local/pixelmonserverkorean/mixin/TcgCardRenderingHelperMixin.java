/*
 * Translates the text that drawHP passes to CardRenderingHelper.drawString, so the HP label on
 * rendered cards goes through TcgKoreanText.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.tcg.client.helper.CardRenderingHelper;

import local.pixelmonserverkorean.TcgKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = CardRenderingHelper.class, remap = false)
public abstract class TcgCardRenderingHelperMixin {
    @ModifyArg(
            method = "drawHP",
            at = @At(value = "INVOKE", target = "Lcom/pixelmonmod/tcg/client/helper/CardRenderingHelper;drawString(Lnet/minecraft/client/gui/GuiGraphics;Ljava/lang/String;IIZIZ)V"),
            index = 1,
            remap = false
    )
    private static String pixelmonServer$translateHealth(String original) {
        // index = 1 selects the String argument, the one that comes right after GuiGraphics.
        return TcgKoreanText.translate(original);
    }
}
