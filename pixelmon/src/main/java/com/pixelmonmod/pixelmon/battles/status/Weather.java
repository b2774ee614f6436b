package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

/**
 * A weather on the field. It lasts a number of turns (five, or eight with the matching rock held
 * by the Pokémon that started it; -1 for weather that only ends when its source leaves), shows a
 * message each turn and another when it stops. Extreme weather cannot be replaced by ordinary
 * weather.
 */
public abstract class Weather extends GlobalStatusBase {

    public int turnsToGo;
    public final EnumHeldItems weatherRock;
    public final String langStart;
    public final String langContinue;
    public final String langEnd;
    public final boolean extreme;
    public final boolean isOverworldWeather;

    protected Weather(StatusType type, int turnsToGo, EnumHeldItems weatherRock, String langStart, String langContinue, String langEnd, boolean extreme, boolean isOverworldWeather) {
        super(type);
        this.turnsToGo = turnsToGo;
        this.weatherRock = weatherRock;
        this.langStart = langStart;
        this.langContinue = langContinue;
        this.langEnd = langEnd;
        this.extreme = extreme;
        this.isOverworldWeather = isOverworldWeather;
    }

    /**
     * The same weather lasting the given number of turns.
     */
    protected abstract Weather getNewInstance(int turns);

    /**
     * How much the weather helps the user against the target, for the AI; positive is good.
     */
    protected abstract int countBenefits(PixelmonWrapper user, PixelmonWrapper target);

    public int getRemainingTurns() {
        return this.turnsToGo;
    }

    /**
     * Five turns, or eight when the Pokémon starting the weather holds the matching rock.
     */
    public void setStartTurns(PixelmonWrapper user) {
        this.turnsToGo = user != null && this.weatherRock != null && user.hasHeldItem()
                && user.getUsableHeldItem().getHeldItemType() == this.weatherRock ? 8 : 5;
    }

    /**
     * A move starting this weather: fails if the same weather is already up or the weather cannot
     * change, otherwise replaces the current weather.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController();
        Weather current = global.getWeatherIgnoreAbility();
        if ((current != null && current.type == this.type) || !global.canWeatherChange(this)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        Weather weather = getNewInstance(this.turnsToGo);
        weather.setStartTurns(user);
        user.addGlobalStatus(weather);
        if (!this.langStart.isEmpty()) {
            user.bc.sendToAll(this.langStart, user.getNickname());
        }
    }

    /**
     * Counts the weather down at the end of the turn and ends it when it runs out; otherwise shows
     * the weather's message and lets it act on the field.
     */
    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        if (this.turnsToGo > 0 && --this.turnsToGo == 0) {
            global.removeGlobalStatus(this);
            if (!this.langEnd.isEmpty()) {
                global.bc.sendToAll(this.langEnd);
            }
            return;
        }
        if (!this.langContinue.isEmpty()) {
            global.bc.sendToAll(this.langContinue);
        }
        if (global.getWeather() == this) {
            applyRepeatedEffect(global.bc);
        }
    }

    /**
     * The factor on the damage of a move in this weather (sun and rain on Fire and Water moves).
     */
    public double getDamageMultiplier(com.pixelmonmod.pixelmon.battles.attacks.Attack a) {
        return 1;
    }

    /**
     * What the weather does to the battle each turn it goes on (sandstorm damage, ...).
     */
    protected void applyRepeatedEffect(BattleController bc) {
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        int benefits = 0;
        for (PixelmonWrapper ally : pw.getTeamPokemon()) {
            benefits += countBenefits(pw, ally);
        }
        for (PixelmonWrapper opponent : pw.getOpponentPokemon()) {
            benefits -= countBenefits(pw, opponent);
        }
        if (benefits > 0) {
            userChoice.raiseWeight(25 * benefits);
        }
    }

    @Override
    public StatusBase copy() {
        return getNewInstance(this.turnsToGo);
    }

    /**
     * Lets every Pokémon's ability know the weather changed, and orders the rest of the turn anew.
     */
    public static void notifyWeatherChange(BattleController bc, Weather weather) {
        for (PixelmonWrapper pw : bc.getActiveUnfaintedPokemon()) {
            Ability ability = pw.getBattleAbility();
            ability.onWeatherChange(pw, weather);
        }
        // Speed that the weather changes (Swift Swim, Chlorophyll) changes the order of the rest of the turn at once.
        if (bc.turnList() != null) {
            com.pixelmonmod.pixelmon.battles.controller.BattlePriorityHelper.checkMoveSpeed(bc);
        }
    }
}
