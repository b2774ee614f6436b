package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * A sandstorm: every Pokémon that is not Rock, Ground or Steel type loses a sixteenth of its
 * maximum health each turn, and Rock types' Special Defence is half as high again.
 */
public class Sandstorm extends Weather {

    public Sandstorm() {
        this(5);
    }

    public Sandstorm(int turnsToGo) {
        super(StatusType.Sandstorm, turnsToGo, EnumHeldItems.smoothRock, "pixelmon.effect.sandstormkicked", "pixelmon.status.sandstormrages", "pixelmon.status.sandstormsubsided", false, false);
    }

    @Override
    protected Weather getNewInstance(int turns) {
        return new Sandstorm(turns);
    }

    @Override
    protected void applyRepeatedEffect(BattleController bc) {
        for (PixelmonWrapper pw : bc.getActiveUnfaintedPokemon()) {
            if (!pw.hasType(Type.ROCK, Type.GROUND, Type.STEEL)) {
                bc.sendToAll("pixelmon.status.buffetedbysandstorm", pw.getNickname());
                pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth(100.0f / 16), DamageTypeEnum.STATUS);
            }
        }
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // Cloud Nine and Air Lock take the boost away with the rest of the weather.
        if (user.hasType(Type.ROCK) && user.bc.globalStatusController().getWeather() == this) {
            stats[BattleStatsType.SPECIAL_DEFENSE.getStatIndex()] *= 1.5;
        }
        return stats;
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        return target.hasType(Type.ROCK, Type.GROUND, Type.STEEL) ? 1 : -1;
    }
}
