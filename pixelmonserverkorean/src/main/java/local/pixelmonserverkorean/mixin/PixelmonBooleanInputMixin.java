/*
 * Replaces the "True" and "False" string literals inside Pixelmon's BooleanInputType.of with
 * Korean yes and no labels. Each handler ignores the original value and returns its fixed text.
 */
package local.pixelmonserverkorean.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.pixelmonmod.pixelmon.api.ui.type.BooleanInputType", remap = false)
public abstract class PixelmonBooleanInputMixin {

    @ModifyConstant(method = "of", constant = @Constant(stringValue = "True"), remap = false)
    private static String pixelmonServer$translateTrue(String value) {
        return "예";
    }

    @ModifyConstant(method = "of", constant = @Constant(stringValue = "False"), remap = false)
    private static String pixelmonServer$translateFalse(String value) {
        return "아니요";
    }
}
