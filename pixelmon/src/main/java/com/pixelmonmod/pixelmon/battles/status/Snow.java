/*
 * Defines snow weather for battles: the constructors pass fixed message keys and the icy rock item
 * to the Weather base, defaulting to five turns. While snow is active it multiplies the defense of
 * Ice-type Pokémon by 1.5. countBenefits scores how much a target gains from snow, which lets the
 * AI judge whether setting it pays off.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.IceBody;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SnowCloak;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

public class Snow extends Weather {
    /**
     * Default duration is five turns, and the weather is not marked as overworld weather.
     */
    public Snow() {
        this(5);
    }

    public Snow(int turnsToGo) {
        super(StatusType.Snow, turnsToGo, EnumHeldItems.icyRock, "pixelmon.effect.startsnow", "pixelmon.status.heavysnow", "pixelmon.status.snowstopped", false, false);
    }

    public Snow(int turnsToGo, boolean isOverworldWeather) {
        super(StatusType.Snow, turnsToGo, EnumHeldItems.icyRock, "pixelmon.effect.startsnow", "pixelmon.status.heavysnow", "pixelmon.status.snowstopped", false, isOverworldWeather);
    }

    /**
     * Replacement instances use the two-argument constructor, so they are never marked as
     * overworld weather.
     */
    @Override
    protected Weather getNewInstance(int turns) {
        return new Snow(turns);
    }

    @Override
    public int[] modifyStats(PixelmonWrapper user, int[] stats) {
        // The compound assignment truncates back to int: a defense of 101 becomes 151, not 151.5.
        // The same array is changed in place and returned.
        if (user.hasType(Type.ICE)) {
            stats[BattleStatsType.DEFENSE.getStatIndex()] *= 1.5;
        }

        return stats;
    }

    @Override
    protected int countBenefits(PixelmonWrapper user, PixelmonWrapper target) {
        // The net score ranges from -2 to 3. Ice Body or Snow Cloak adds one, Ice type adds one
        // and Blizzard or Weather Ball adds one. Solar Beam or Solar Blade subtracts one, and so
        // does any of the three healing moves.
        int benefits = 0;
        Ability ability = target.getBattleAbility();
        if (ability instanceof IceBody || ability instanceof SnowCloak) {
            ++benefits;
        }

        if (target.hasType(Type.ICE)) {
            ++benefits;
        }

        List<Attack> moveset = ((BattleAI)user.getBattleAI().value()).getMoveset(target);
        if (Attack.hasAttack(moveset, AttackRegistry.BLIZZARD, AttackRegistry.WEATHER_BALL)) {
            ++benefits;
        }

        if (Attack.hasAttack(moveset, AttackRegistry.SOLAR_BEAM, AttackRegistry.SOLAR_BLADE)) {
            --benefits;
        }

        if (Attack.hasAttack(moveset, AttackRegistry.MOONLIGHT, AttackRegistry.MORNING_SUN, AttackRegistry.SYNTHESIS)) {
            --benefits;
        }

        return benefits;
    }

    @Override
    public StatusBase copy() {
        return new Snow(this.turnsToGo);
    }
}
