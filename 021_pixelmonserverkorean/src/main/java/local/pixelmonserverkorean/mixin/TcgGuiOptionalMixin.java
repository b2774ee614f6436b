/*
 * Swaps the bold English prompt literal in GuiOptional.render for a fixed Korean question.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.tcg.client.gui.abilities.GuiOptional;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = GuiOptional.class, remap = false)
public abstract class TcgGuiOptionalMixin {
    @ModifyConstant(
            method = "render",
            constant = @Constant(stringValue = "§lActivate your attack's optional effect?"),
            remap = false
    )
    private String pixelmonServer$translateQuestion(String original) {
        // The §l prefix is kept so the replacement still renders bold; the constant must match the
        // English literal exactly, or the hook applies nowhere.
        return "§l추가 효과를 사용하시겠습니까?";
    }
}
