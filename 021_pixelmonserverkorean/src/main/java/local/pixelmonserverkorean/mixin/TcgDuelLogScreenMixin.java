/*
 * Translates the names used to build the hovered-action text in DuelLogScreen by redirecting four
 * kinds of calls inside getTypeOfActionToDetermineTextForHoveredAction: Holder.toString,
 * Object.toString, CommonCardState.getName and CardAttack.getText. Registry holders and cards
 * resolve to their localized registry display names through RegistryHelper. State names and attack
 * names are treated as translation keys and resolved with Component.translatable.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.api.card.attack.CardAttack;
import com.pixelmonmod.tcg.client.gui.duel.DuelLogScreen;
import com.pixelmonmod.tcg.duel.state.CommonCardState;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = DuelLogScreen.class, remap = false)
public abstract class TcgDuelLogScreenMixin {
    @Redirect(
            method = "getTypeOfActionToDetermineTextForHoveredAction",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/core/Holder;toString()Ljava/lang/String;",
                    remap = false
            ),
            remap = false
    )
    private String pixelmonServer$translateHolderName(Holder<?> holder) {
        // Instead of the holder's toString text, the registry entry's translated display name is
        // flattened to a plain string.
        return RegistryHelper.getTranslated(holder).getString();
    }

    @Redirect(
            method = "getTypeOfActionToDetermineTextForHoveredAction",
            at = @At(
                    value = "INVOKE",
                    target = "Ljava/lang/Object;toString()Ljava/lang/String;",
                    remap = false
            ),
            remap = false
    )
    private String pixelmonServer$translateCardObject(Object value) {
        // This redirect catches every Object.toString call in the method, so only ImmutableCard
        // values get special handling. Any other value falls through to String.valueOf, which
        // gives its toString text, or "null" for a null value.
        if (value instanceof ImmutableCard card) {
            Holder<ImmutableCard> holder = RegistryHelper.getHolder(TCGRegistry.CARD_REGISTRY, card);
            // A card that has no holder in CARD_REGISTRY also falls back to its plain toString
            // text.
            if (holder != null) {
                return RegistryHelper.getTranslated(holder).getString();
            }
        }
        return String.valueOf(value);
    }

    @Redirect(
            method = "getTypeOfActionToDetermineTextForHoveredAction",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/tcg/duel/state/CommonCardState;getName()Ljava/lang/String;",
                    remap = false
            ),
            remap = false
    )
    private String pixelmonServer$translateStateName(CommonCardState state) {
        // getName's result is used as a translation key; if no translation exists,
        // Component.translatable shows the key itself.
        return Component.translatable(state.getName()).getString();
    }

    @Redirect(
            method = "getTypeOfActionToDetermineTextForHoveredAction",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/tcg/api/card/attack/CardAttack;getText()Ljava/lang/String;",
                    remap = false
            ),
            remap = false
    )
    private String pixelmonServer$translateAttackName(CardAttack attack) {
        // The attack text is resolved the same way, as a key, so attacks with no language entry
        // show the raw text.
        return Component.translatable(attack.getText()).getString();
    }
}
