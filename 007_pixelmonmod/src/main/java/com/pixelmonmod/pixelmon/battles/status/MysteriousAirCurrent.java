/*
 * Acts as a weather-type global status that removes Flying from a defender's effective types when
 * the damaging move in use would be super effective against Flying alone. If Gravity is active,
 * Gravity's own type handling is used instead. The two repeated-effect hooks are empty, so it has
 * no per-turn effect.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.Effectiveness;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Arrays;
import java.util.List;

import net.minecraft.core.Holder;

public class MysteriousAirCurrent
        extends Weather {
    public MysteriousAirCurrent() {
        super(StatusType.MysteriousAirCurrent, -1, null, "", "", "", true, false);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        return new MysteriousAirCurrent();
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        return 1;
    }

    @Override
    public List<Holder<Type>> modifyEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target, List<Holder<Type>> types) {
        // Applies only when the current attack deals damage and Flying is among the defender's
        // types.
        if (Attack.dealsDamage(user.attack) && types.stream().anyMatch(type -> type.is(Type.FLYING))) {
            if (user.getBattleController().globalStatusController().getGlobalStatus(StatusType.Gravity) != null) {
                return user.getBattleController().globalStatusController().getGlobalStatus(StatusType.Gravity).modifyEffectiveTypes(user, target, types);
            }
            // Effectiveness is measured against Flying alone and respects inverse battles; an
            // Electric or Rock move scores super effective here.
            double effectiveness = Type.getTotalEffectiveness(Arrays.asList(user.getBattleController().holder(Type.FLYING)), user.attack.getType(), user.getBattleController().isInverseBattle());
            if (effectiveness >= Effectiveness.SUPER.value()) {
                // A pure Flying defender becomes Normal so the list is never empty; for a
                // Flying/Dragon defender hit by Ice, Flying is removed from the passed list
                // itself, leaving only Dragon.
                if (types.size() == 1) {
                    return Arrays.asList(user.getBattleController().holder(Type.NORMAL));
                }
                types.removeIf(o -> o.is(Type.FLYING));
            }
        }
        return types;
    }

    @Override
    protected void applyRepeatedEffect(BattleController bc) {
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
    }
}
