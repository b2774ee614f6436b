/*
 * Localizes the names echoed by the subcommands of the TCG give command. card and pack stringify
 * their MutableComponent through TcgKoreanText, and coin does the same for a Component. cardback
 * maps the card back's registry key. jar rebuilds the colour name and the "unnamed" fallback
 * before translating them.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.pixelmon.api.util.helpers.RegistryHelper;
import com.pixelmonmod.tcg.api.card.personalization.CardBack;
import com.pixelmonmod.tcg.commands.TCGGiveCommand;
import com.pixelmonmod.tcg.init.registry.TCGRegistry;

import local.pixelmonserverkorean.TcgKoreanText;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(value = TCGGiveCommand.class, remap = false)
public abstract class TcgGiveCommandMixin {
    @Redirect(
            method = {"card", "pack"},
            at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/MutableComponent;getString()Ljava/lang/String;"),
            remap = false
    )
    private String pixelmonServer$translateRegistryName(MutableComponent value) {
        // Every MutableComponent.getString call inside card and pack is replaced, not only the one
        // for the registry name.
        return TcgKoreanText.stringify(value);
    }

    @Redirect(
            method = "coin",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/network/chat/Component;getString()Ljava/lang/String;"),
            remap = false
    )
    private String pixelmonServer$translateCoinName(Component value) {
        return TcgKoreanText.stringify(value);
    }

    @Redirect(
            method = "cardback",
            at = @At(value = "INVOKE", target = "Lcom/pixelmonmod/tcg/api/card/personalization/CardBack;getName()Ljava/lang/String;"),
            remap = false
    )
    private String pixelmonServer$translateCardBackName(CardBack value) {
        Holder<CardBack> holder = RegistryHelper.getHolder(TCGRegistry.CARD_BACK_REGISTRY, value);
        // A card back with no holder in CARD_BACK_REGISTRY keeps its own name untouched.
        if (holder == null) return value.getName();
        return TcgKoreanText.translateKey(RegistryHelper.getTranslationKey(holder));
    }

    @Redirect(
            method = "jar",
            at = @At(value = "INVOKE", target = "Lcom/pixelmonmod/pixelmon/api/util/helpers/StringHelper;capitalizeString(Ljava/lang/String;)Ljava/lang/String;"),
            remap = false
    )
    private String pixelmonServer$translateColor(String value) {
        // Capitalization is rebuilt here: the first letter is upper-cased and underscores become
        // spaces, so "light_blue" becomes "Light blue", which is the English text that is then
        // looked up. An empty string passes through unchanged.
        String capitalized = value.isEmpty() ? value : Character.toUpperCase(value.charAt(0)) + value.substring(1).replace('_', ' ');
        return TcgKoreanText.translate(capitalized);
    }

    @ModifyConstant(
            method = "jar",
            constant = @Constant(stringValue = "unnamed"),
            remap = false
    )
    private String pixelmonServer$translateUnnamed(String original) {
        // The fallback name for a jar goes through the same translator instead of getting a fixed
        // replacement.
        return TcgKoreanText.translate(original);
    }
}
