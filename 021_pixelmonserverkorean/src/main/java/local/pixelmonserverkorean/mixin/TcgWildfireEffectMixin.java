/*
 * Swaps the "Discard Energy" string constant inside WildfireEffect.getSelectorState for a fixed
 * Korean prompt, so the energy selector shows that text wherever the constant was used.
 */
package local.pixelmonserverkorean.mixin;

import com.pixelmonmod.tcg.duel.attack.effects.WildfireEffect;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(value = WildfireEffect.class, remap = false)
public abstract class TcgWildfireEffectMixin {

    @ModifyConstant(
            method = "getSelectorState",
            constant = @Constant(stringValue = "Discard Energy"),
            remap = false
    )
    private String pixelmonServer$translateEnergySelector(String text) {
        return "버릴 에너지를 선택하세요";
    }
}
