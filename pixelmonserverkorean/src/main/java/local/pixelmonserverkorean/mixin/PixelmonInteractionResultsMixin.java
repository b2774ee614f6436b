/*
 * Swaps two English literals in the static initializer of Pixelmon's InteractionResults for Korean
 * text: the Pokémon selection title and its prompt. Because the target is <clinit>, the change
 * applies once, when the class is first initialized.
 */
package local.pixelmonserverkorean.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.pixelmonmod.pixelmon.init.registry.InteractionResults", remap = false)
public abstract class PixelmonInteractionResultsMixin {

    @ModifyConstant(method = "<clinit>", constant = @Constant(stringValue = "Select a Pokémon"), remap = false)
    private static String pixelmonServer$translateSelectionTitle(String value) {
        return "포켓몬 선택";
    }

    @ModifyConstant(method = "<clinit>", constant = @Constant(stringValue = "Please select a Pokémon to continue."), remap = false)
    private static String pixelmonServer$translateSelectionDescription(String value) {
        return "계속하려면 포켓몬을 선택해 주세요.";
    }
}
