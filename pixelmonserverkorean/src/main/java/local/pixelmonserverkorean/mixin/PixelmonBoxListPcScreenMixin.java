/*
 * Rewrites the tooltip string that BoxListPCScreen.updateModeCycleButton passes to the mode-cycle
 * button's setTooltip, running it through PixelmonKoreanText.translate first. Only the first
 * argument, the tooltip text, is changed, and this happens on every update of that button.
 */
package local.pixelmonserverkorean.mixin;

import local.pixelmonserverkorean.PixelmonKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(targets = "com.pixelmonmod.pixelmon.client.gui.pc.BoxListPCScreen", remap = false)
public abstract class PixelmonBoxListPcScreenMixin {

    @ModifyArg(
            method = "updateModeCycleButton",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/pixelmon/client/gui/widgets/KeyBindImageButton;setTooltip(Ljava/lang/String;)Lcom/pixelmonmod/pixelmon/client/gui/widgets/KeyBindImageButton;"),
            index = 0,
            remap = false)
    private String pixelmonServer$translatePcMode(String value) {
        return PixelmonKoreanText.translate(value);
    }
}
