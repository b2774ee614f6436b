package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

/**
 * A terrain on the field. It lasts five turns (eight with a Terrain Extender held by the Pokémon
 * that set it) and only acts on Pokémon on the ground.
 */
public abstract class Terrain extends GlobalStatusBase {

    public int turnsToGo;
    public final String langStart;
    public final String langEnd;

    protected Terrain(StatusType type, int turnsToGo, String langStart, String langEnd) {
        super(type);
        this.turnsToGo = turnsToGo;
        this.langStart = langStart;
        this.langEnd = langEnd;
    }

    protected abstract Terrain getNewInstance(int turns);

    /**
     * The kind of terrain as the battle AI's settings name it.
     */
    public com.pixelmonmod.pixelmon.api.battles.Terrain getTerrainType() {
        return switch (this.type) {
            case ElectricTerrain -> com.pixelmonmod.pixelmon.api.battles.Terrain.ELECTRIC;
            case GrassyTerrain -> com.pixelmonmod.pixelmon.api.battles.Terrain.GRASSY;
            case MistyTerrain -> com.pixelmonmod.pixelmon.api.battles.Terrain.MISTY;
            case PsychicTerrain -> com.pixelmonmod.pixelmon.api.battles.Terrain.PSYCHIC;
            default -> com.pixelmonmod.pixelmon.api.battles.Terrain.NONE;
        };
    }

    public boolean affectsPokemon(PixelmonWrapper pw) {
        return !pw.isAirborne();
    }

    public int getRemainingTurns() {
        return this.turnsToGo;
    }

    public void setStartTurns(PixelmonWrapper user) {
        this.turnsToGo = user != null && user.hasHeldItem() && user.getUsableHeldItem().getHeldItemType() == EnumHeldItems.terrainExtender ? 8 : 5;
    }

    /**
     * A move setting this terrain: if it is already up a terrain move fails and a damaging move leaves
     * it, otherwise it replaces the current one.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        Terrain current = user.bc.globalStatusController().getTerrain();
        if (current != null && current.type == this.type) {
            if (Attack.dealsDamage(user.attack)) {
                return;
            }
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        Terrain terrain = getNewInstance(this.turnsToGo);
        terrain.setStartTurns(user);
        user.addGlobalStatus(terrain);
        if (!this.langStart.isEmpty()) {
            user.bc.sendToAll(this.langStart);
        }
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        if (this.turnsToGo > 0 && --this.turnsToGo == 0) {
            global.removeGlobalStatus(this);
            if (!this.langEnd.isEmpty()) {
                global.bc.sendToAll(this.langEnd);
            }
        }
    }

    @Override
    public StatusBase copy() {
        return getNewInstance(this.turnsToGo);
    }

    /**
     * Lets every Pokémon's ability know the terrain changed.
     */
    public static void notifyTerrainChange(GlobalStatusController global, Terrain terrain) {
        for (PixelmonWrapper pw : global.bc.getActiveUnfaintedPokemon()) {
            Ability ability = pw.getBattleAbility();
            ability.onTerrainSwitch(global.bc, pw, terrain);
        }
    }
}
