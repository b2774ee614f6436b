/*
 * Translates the title that ProphecyEffect.getSelectorState passes to
 * SelectorHelper.generateSelectorForPlayer, so the card selector built for this effect is labelled
 * in Korean.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.tcg.duel.attack.effects.ProphecyEffect;

import local.pixelmonserverkorean.TcgKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(value = ProphecyEffect.class, remap = false)
public abstract class TcgProphecyEffectMixin {
    @ModifyArg(
            method = "getSelectorState",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/tcg/api/util/helper/SelectorHelper;generateSelectorForPlayer(Lcom/pixelmonmod/tcg/duel/state/PlayerServerState;Lcom/pixelmonmod/tcg/duel/state/PlayerServerState;Ljava/lang/String;)Lcom/pixelmonmod/tcg/duel/state/CardSelectorState;"
            ),
            index = 2,
            remap = false
    )
    private String pixelmonServer$translateSelectorTitle(String original) {
        // index = 2 is the third argument, the String that follows the two PlayerServerState
        // values; the selector state then carries the translated title.
        return TcgKoreanText.translate(original);
    }
}
