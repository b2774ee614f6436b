/*
 * Replaces the two English error strings that PlayerPartyStorage.battle uses, when a side has no
 * Pokémon able to fight, with fixed Korean messages. The target class is named by string in
 * targets rather than imported. Both hooks use the full method descriptor to select that one
 * battle overload.
 */
package local.pixelmonserverkorean.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.ModifyConstant;

@Mixin(targets = "com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage", remap = false)
public abstract class PixelmonPartyBattleMessageMixin {
    @ModifyConstant(
            method = "battle(Lnet/minecraft/server/level/ServerPlayer;Lcom/pixelmonmod/pixelmon/api/battles/BattleType;Lcom/pixelmonmod/pixelmon/battles/api/rules/BattleRules;)Lcom/pixelmonmod/pixelmon/battles/controller/BattleController;",
            constant = @Constant(stringValue = "Target player has no Pokémon to battle with."),
            remap = false
    )
    private String pixelmonServer$translateTargetPartyError(String original) {
        // This handles the case where the opponent's party is the one with no usable Pokémon.
        return "상대에게 대전에 참가할 수 있는 포켓몬이 없습니다.";
    }

    @ModifyConstant(
            method = "battle(Lnet/minecraft/server/level/ServerPlayer;Lcom/pixelmonmod/pixelmon/api/battles/BattleType;Lcom/pixelmonmod/pixelmon/battles/api/rules/BattleRules;)Lcom/pixelmonmod/pixelmon/battles/controller/BattleController;",
            constant = @Constant(stringValue = "Player has no Pokémon to battle with."),
            remap = false
    )
    private String pixelmonServer$translatePlayerPartyError(String original) {
        // This literal needs its own hook because @Constant matches whole strings, and it differs
        // from the target message only in its first word.
        return "대전에 참가할 수 있는 포켓몬이 없습니다.";
    }
}
