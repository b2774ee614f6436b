/*
 * Rewrites the usage text that TCGCommand.getUsage returns, replacing it at the return point with
 * its TcgKoreanText translation.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.tcg.commands.TCGCommand;

import local.pixelmonserverkorean.TcgKoreanText;

import net.minecraft.commands.CommandSourceStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = TCGCommand.class, remap = false)
public abstract class TcgCommandMixin {
    @Inject(method = "getUsage", at = @At("RETURN"), cancellable = true, remap = false)
    private void pixelmonServer$translateUsage(CommandSourceStack source, CallbackInfoReturnable<String> cir) {
        // setReturnValue only works here because the injection is marked cancellable; the original
        // result is read first and then passed to the translator.
        cir.setReturnValue(TcgKoreanText.translate(cir.getReturnValue()));
    }
}
