/*
 * Localizes PCScreen in two ways: the tooltip of the mode cycle button goes through
 * PixelmonKoreanText.translate, and three literals in sampleSortDialog are replaced with fixed
 * Korean labels. The constant hooks need the English strings to match exactly; if a literal
 * changes, that label stays in English.
 */
package local.pixelmonserverkorean.mixin;

import local.pixelmonserverkorean.PixelmonKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.pixelmonmod.pixelmon.client.gui.pc.PCScreen", remap = false)
public abstract class PixelmonPcScreenMixin {
    @ModifyArg(
            method = "updateModeCycleButton",
            at = @At(value = "INVOKE", target = "Lcom/pixelmonmod/pixelmon/client/gui/widgets/KeyBindImageButton;setTooltip(Ljava/lang/String;)Lcom/pixelmonmod/pixelmon/client/gui/widgets/KeyBindImageButton;"),
            index = 0,
            remap = false
    )
    private String pixelmonServer$translatePcMode(String original) {
        // The tooltip text is chosen at runtime by mode, so it goes through the lookup table
        // rather than through a fixed replacement.
        return PixelmonKoreanText.translate(original);
    }

    @ModifyConstant(
            method = "sampleSortDialog",
            constant = @Constant(stringValue = "Sort by"),
            remap = false
    )
    private String pixelmonServer$translateSortTitle(String original) {
        return "정렬 기준";
    }

    @ModifyConstant(
            method = "sampleSortDialog",
            constant = @Constant(stringValue = "Dex"),
            remap = false
    )
    private String pixelmonServer$translateDexSort(String original) {
        return "도감 번호";
    }

    @ModifyConstant(
            method = "sampleSortDialog",
            constant = @Constant(stringValue = "Shiny"),
            remap = false
    )
    private String pixelmonServer$translateShinySort(String original) {
        // Each sort option literal gets its own hook because one @Constant matches one string
        // value.
        return "색이 다른 포켓몬";
    }
}
