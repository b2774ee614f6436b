/*
 * Translates the card title parameter of InspectingCard.set when the method is entered, so the
 * inspector stores Korean text from the start.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.tcg.client.gui.duel.InspectingCard;

import local.pixelmonserverkorean.TcgKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

@Mixin(value = InspectingCard.class, remap = false)
public abstract class TcgInspectingCardMixin {
    @ModifyVariable(
            method = "set(Lcom/pixelmonmod/tcg/duel/state/CommonCardState;ZLcom/pixelmonmod/tcg/network/packets/enums/BoardLocation;IZLjava/lang/String;Z)V",
            at = @At("HEAD"),
            argsOnly = true,
            ordinal = 0,
            remap = false
    )
    private String pixelmonServer$translateCardTitle(String original) {
        // argsOnly with ordinal = 0 selects the first String parameter, which is the only String
        // in this signature.
        return TcgKoreanText.translate(original);
    }
}
