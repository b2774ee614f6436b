package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.stats.IVStore;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.resources.ResourceKey;

/**
 * Hidden Power: the move's type follows from the user's IVs.
 */
public class HiddenPower extends SpecialAttackBase {

    private static final ResourceKey<Type>[] TYPES = typeOrder();

    @SuppressWarnings("unchecked")
    private static ResourceKey<Type>[] typeOrder() {
        return new ResourceKey[]{Type.FIGHTING, Type.FLYING, Type.POISON, Type.GROUND, Type.ROCK, Type.BUG, Type.GHOST, Type.STEEL,
                Type.FIRE, Type.WATER, Type.GRASS, Type.ELECTRIC, Type.PSYCHIC, Type.ICE, Type.DRAGON, Type.DARK};
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        user.attack.overrideType(user.bc.holder(getHiddenPowerType(user.getStats().getIVs())));
        return AttackResult.proceed;
    }

    /**
     * The type from the lowest bit of each IV: HP, Attack, Defence, Speed, Special Attack and
     * Special Defence give bits 1 to 32, and the sum times 15 / 63 picks one of the sixteen types
     * from Fighting to Dark.
     */
    public static ResourceKey<Type> getHiddenPowerType(IVStore ivs) {
        BattleStatsType[] order = {BattleStatsType.HP, BattleStatsType.ATTACK, BattleStatsType.DEFENSE, BattleStatsType.SPEED, BattleStatsType.SPECIAL_ATTACK, BattleStatsType.SPECIAL_DEFENSE};
        int sum = 0;
        for (int i = 0; i < order.length; i++) {
            sum += (ivs.getStat(order[i]) & 1) << i;
        }
        return TYPES[sum * 15 / 63];
    }
}
