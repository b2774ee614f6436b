/*
 * Translates the text argument of each string-drawing helper in PokemonSummaryPCScreen before it
 * is drawn, covering the six outlined, centered and plain overloads listed. A single handler
 * serves all of them because each overload takes the text as its first String parameter.
 */
package local.pixelmonserverkorean.mixin;

import local.pixelmonserverkorean.PixelmonKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(targets = "com.pixelmonmod.pixelmon.client.gui.pc.PokemonSummaryPCScreen", remap = false)
public abstract class PixelmonPcSummaryMixin {
    @ModifyVariable(
            method = {
                    "drawOutlinedString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIII)V",
                    "drawCenteredOutlinedString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIII)V",
                    "drawString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;III)V",
                    "drawString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)V",
                    "drawCenteredString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;III)V",
                    "drawCenteredString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;IIIZ)V"
            },
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false
    )
    private static String pixelmonServer$translatePcSummaryText(String original) {
        // This runs at the head of every listed helper, so any text drawn through them is looked
        // up, including numbers and names. Text with no translation entry therefore needs to come
        // back unchanged.
        return PixelmonKoreanText.translate(original);
    }
}
