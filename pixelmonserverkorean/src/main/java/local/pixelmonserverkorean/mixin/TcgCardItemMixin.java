/*
 * Rewrites tooltip lines for TCG card items by redirecting the two
 * RegistryHelper.getTranslationKey overloads used in appendHoverText. The ResourceKey form maps
 * its key through TcgKoreanText.translateKey. The Holder form returns a fixed Korean card category
 * when the holder wraps a card, and otherwise translates the key.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.tcg.api.card.ImmutableCard;
import com.pixelmonmod.tcg.item.CardItem;

import local.pixelmonserverkorean.TcgKoreanText;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = CardItem.class, remap = false)
public abstract class TcgCardItemMixin {
    @Redirect(
            method = "appendHoverText",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/pixelmon/api/util/helpers/RegistryHelper;getTranslationKey(Lnet/minecraft/resources/ResourceKey;)Ljava/lang/String;"
            ),
            remap = false
    )
    private String pixelmonServer$translateSet(ResourceKey<?> key) {
        // The original key is still computed so that translateKey can map it to Korean text.
        return TcgKoreanText.translateKey(RegistryHelper.getTranslationKey(key));
    }

    @Redirect(
            method = "appendHoverText",
            at = @At(
                    value = "INVOKE",
                    target = "Lcom/pixelmonmod/pixelmon/api/util/helpers/RegistryHelper;getTranslationKey(Lnet/minecraft/core/Holder;)Ljava/lang/String;"
            ),
            remap = false
    )
    private String pixelmonServer$translateRarityOrType(Holder<?> holder) {
        if (holder.value() instanceof ImmutableCard card) {
            // Pokémon is tested before energy, and any card that is neither lands in the trainer
            // branch.
            if (card.isPokemonCard()) return "포켓몬 카드";
            if (card.isEnergy()) return "에너지 카드";
            return "트레이너스 카드";
        }
        return TcgKoreanText.translateKey(RegistryHelper.getTranslationKey(holder));
    }
}
