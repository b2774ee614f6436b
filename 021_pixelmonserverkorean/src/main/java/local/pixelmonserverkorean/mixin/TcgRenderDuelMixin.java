/*
 * Replaces the first String argument (index 4, after the GuiGraphics and three doubles) that
 * RenderDuel.drawBoardOutline passes to RenderCard.drawUnlocalizedString with the result of
 * TcgKoreanText.translate, so the board outline draws the replaced label.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.tcg.duel.RenderDuel;

import local.pixelmonserverkorean.TcgKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = RenderDuel.class, remap = false)
public abstract class TcgRenderDuelMixin {

    @ModifyArg(
            method = "drawBoardOutline",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/tcg/duel/RenderCard;drawUnlocalizedString(Lnet/minecraft/client/gui/GuiGraphics;DDDLjava/lang/String;IZIFLjava/lang/String;)V"
            ),
            index = 4,
            remap = false
    )
    private static String pixelmonServer$translateBoardLabel(String text) {
        return TcgKoreanText.translate(text);
    }
}
