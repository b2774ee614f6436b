package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.NoTerrain;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Terrain;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

/**
 * The statuses on the whole field of one battle: at most one weather, at most one terrain, and
 * any number of others (Trick Room, Gravity, ...).
 */
public class GlobalStatusController {

    public final BattleController bc;
    private final List<GlobalStatusBase> globalStatuses = new ArrayList<>();

    public GlobalStatusController(BattleController bc) {
        this.bc = bc;
    }

    /**
     * The weather in effect, or null when there is none or a Pokémon on the field with Cloud Nine
     * or Air Lock suppresses it (they do not suppress the extreme weathers).
     */
    @Nullable
    public Weather getWeather() {
        Weather weather = getWeatherIgnoreAbility();
        if (weather == null || weather.extreme) {
            return weather;
        }
        for (PixelmonWrapper pw : this.bc.getActiveUnfaintedPokemon()) {
            String ability = pw.getBattleAbility().getName();
            if ("CloudNine".equals(ability) || "AirLock".equals(ability)) {
                return null;
            }
        }
        return weather;
    }

    /**
     * The weather as it acts on one Pokémon: none when its held item (Utility Umbrella) shields it.
     */
    @Nullable
    public Weather getWeather(PixelmonWrapper pw) {
        Weather weather = getWeather();
        if (weather != null && pw != null && pw.getUsableHeldItem().preventsEffectsOfWeather(weather)) {
            return null;
        }
        return weather;
    }

    @Nullable
    public Weather getWeatherIgnoreAbility() {
        for (GlobalStatusBase status : this.globalStatuses) {
            if (status instanceof Weather weather) {
                return weather;
            }
        }
        return null;
    }

    /**
     * The terrain in effect, or {@link NoTerrain} when there is none.
     */
    public Terrain getTerrain() {
        for (GlobalStatusBase status : this.globalStatuses) {
            if (status instanceof Terrain terrain) {
                return terrain;
            }
        }
        return NoTerrain.NONE;
    }

    /**
     * Ordinary weather cannot replace extreme weather; extreme weather replaces anything.
     */
    public boolean canWeatherChange(Weather newWeather) {
        Weather current = getWeatherIgnoreAbility();
        return current == null || !current.extreme || newWeather.extreme;
    }

    public boolean hasStatus(StatusType type) {
        return getGlobalStatus(type) != null;
    }

    @Nullable
    public GlobalStatusBase getGlobalStatus(StatusType type) {
        for (GlobalStatusBase status : this.globalStatuses) {
            if (status.type == type) {
                return status;
            }
        }
        return null;
    }

    public GlobalStatusBase getGlobalStatus(int index) {
        return this.globalStatuses.get(index);
    }

    public int getGlobalStatusSize() {
        return this.globalStatuses.size();
    }

    public List<GlobalStatusBase> getGlobalStatuses() {
        return this.globalStatuses;
    }

    /**
     * Adds a field status. A new weather or terrain replaces the old one, another status of a
     * kind already on the field replaces that one, and the Pokémon's abilities are told of a
     * weather or terrain change.
     */
    public void addGlobalStatus(@Nullable PixelmonWrapper user, GlobalStatusBase status) {
        if (status instanceof Weather) {
            Weather old = getWeatherIgnoreAbility();
            if (old != null) {
                this.globalStatuses.remove(old);
            }
        } else if (status instanceof Terrain) {
            this.globalStatuses.remove(getTerrain());
        } else {
            GlobalStatusBase old = getGlobalStatus(status.type);
            if (old != null) {
                this.globalStatuses.remove(old);
            }
        }
        this.globalStatuses.add(status);
        if (status instanceof Weather weather) {
            Weather.notifyWeatherChange(this.bc, getWeather() == weather ? weather : null);
        } else if (status instanceof Terrain terrain) {
            Terrain.notifyTerrainChange(this, terrain);
        }
    }

    public void removeGlobalStatus(GlobalStatusBase status) {
        if (this.globalStatuses.remove(status)) {
            if (status instanceof Weather) {
                Weather.notifyWeatherChange(this.bc, null);
            } else if (status instanceof Terrain) {
                Terrain.notifyTerrainChange(this, NoTerrain.NONE);
            }
        }
    }

    public void removeGlobalStatus(StatusType type) {
        GlobalStatusBase status = getGlobalStatus(type);
        if (status != null) {
            removeGlobalStatus(status);
        }
    }

    /**
     * The end-of-turn step of every field status; a copy of the list is walked so that a status
     * may end itself.
     */
    public void endOfTurn() {
        for (GlobalStatusBase status : new ArrayList<>(this.globalStatuses)) {
            status.applyRepeatedEffect(this);
        }
    }
}
