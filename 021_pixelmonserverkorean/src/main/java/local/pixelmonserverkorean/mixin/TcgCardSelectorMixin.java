/*
 * Redirects the two toString calls that CardSelector.render makes on its display mode and board
 * location enums, and passes each result through TcgKoreanText.translate so that the selector's
 * labels are drawn in Korean. Both handlers have the same shape, and remap = false stops Mixin
 * from remapping these mod-side names.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.tcg.client.gui.duel.CardSelector;
import com.pixelmonmod.tcg.client.gui.enums.CardSelectorDisplay;
import com.pixelmonmod.tcg.network.packets.enums.BoardLocation;

import local.pixelmonserverkorean.TcgKoreanText;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = CardSelector.class, remap = false)
public abstract class TcgCardSelectorMixin {
    @Redirect(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/tcg/client/gui/enums/CardSelectorDisplay;toString()Ljava/lang/String;",
                    remap = false
            ),
            remap = false
    )
    private String pixelmonServer$translateSelectionAction(CardSelectorDisplay value) {
        // The enum's own toString still runs first, so the lookup text is exactly the English
        // label that render would have drawn.
        return TcgKoreanText.translate(value.toString());
    }

    @Redirect(
            method = "render",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/tcg/network/packets/enums/BoardLocation;toString()Ljava/lang/String;",
                    remap = false
            ),
            remap = false
    )
    private String pixelmonServer$translateBoardLocation(BoardLocation value) {
        return TcgKoreanText.translate(value.toString());
    }
}
