/*
 * Passes the String parameter of seven ScreenHelper methods through PixelmonKoreanText.translate
 * at method entry. These are three drawString overloads, drawCenteredString,
 * drawCenteredStringWithoutShadow, drawStringRightAligned and getStringWidth. Because each swap
 * happens at HEAD with argsOnly and ordinal 0, the first String parameter is replaced before the
 * method body runs. Any width, centering or alignment the body computes therefore uses the
 * replaced text. Measuring through getStringWidth gets the same replacement, so widths computed
 * elsewhere agree with what the drawing methods render.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.client.gui.ScreenHelper;

import local.pixelmonserverkorean.PixelmonKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = ScreenHelper.class, remap = false)
public abstract class TcgScreenHelperMixin {

    /**
     * The overload taking Font, String, two floats, an int, two booleans and a float.
     */
    @ModifyVariable(
            method = "drawString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;FFIZZF)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false
    )
    private static String pixelmonServer$translateDrawnString(String text) {
        return PixelmonKoreanText.translate(text);
    }

    /**
     * The overload without a Font parameter; text is still its first String parameter.
     */
    @ModifyVariable(
            method = "drawString(Lnet/minecraft/client/gui/GuiGraphics;Ljava/lang/String;FFIF)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false
    )
    private static String pixelmonServer$translateLayeredString(String text) {
        return PixelmonKoreanText.translate(text);
    }

    /**
     * The overload ending in three booleans; the replacement is identical to the others.
     */
    @ModifyVariable(
            method = "drawString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;FFIZZZ)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false
    )
    private static String pixelmonServer$translateCenteredDrawnString(String text) {
        return PixelmonKoreanText.translate(text);
    }

    @ModifyVariable(
            method = "drawCenteredString(Lnet/minecraft/client/gui/GuiGraphics;Lnet/minecraft/client/gui/Font;Ljava/lang/String;FFIZ)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false
    )
    private static String pixelmonServer$translateDirectCenteredString(String text) {
        return PixelmonKoreanText.translate(text);
    }

    /**
     * Integer-positioned overload; the String parameter is replaced the same way.
     */
    @ModifyVariable(
            method = "drawCenteredStringWithoutShadow(Lnet/minecraft/client/gui/GuiGraphics;Ljava/lang/String;III)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false
    )
    private static String pixelmonServer$translateCenteredStringWithoutShadow(String text) {
        return PixelmonKoreanText.translate(text);
    }

    @ModifyVariable(
            method = "drawStringRightAligned(Lnet/minecraft/client/gui/GuiGraphics;Ljava/lang/String;FFIZZ)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false
    )
    private static String pixelmonServer$translateRightAlignedString(String text) {
        return PixelmonKoreanText.translate(text);
    }

    /**
     * Width is measured on the replaced string, so layouts computed from it match the drawn text.
     */
    @ModifyVariable(
            method = "getStringWidth(Ljava/lang/String;Z)I",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false
    )
    private static String pixelmonServer$measureTranslatedString(String text) {
        return PixelmonKoreanText.translate(text);
    }
}
