package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicBounce;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * A trap laid on the opposing side of the field (Spikes, Toxic Spikes, Stealth Rock, Sticky Web)
 * that hurts or hinders each Pokémon switching in there. Some can be laid in more than one layer.
 */
public abstract class EntryHazard extends StatusBase {

    private final int maxLayers;
    private final String langLaid;
    private int numLayers;

    protected EntryHazard(StatusType type, int maxLayers, String langLaid) {
        super(type);
        this.maxLayers = maxLayers;
        this.langLaid = langLaid;
    }

    public int getNumLayers() {
        return this.numLayers;
    }

    /**
     * A move laying the hazard on the target's side.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        PixelmonWrapper side = target == user || target.isSameTeam(user) ? user.getOppositePokemon() : target;
        // Magic Bounce on the opposing side lays the hazard on the user's side instead.
        if (side != null && side != target) {
            for (PixelmonWrapper pw : user.getOpponentPokemon()) {
                if (pw.getBattleAbility(user) instanceof MagicBounce bounce && !bounce.allowsIncomingAttack(pw, user, user.attack)) {
                    return;
                }
            }
        }
        if (side == null || !applyHazards(user, side)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
        }
    }

    /**
     * Lays one more layer on the side of the target: a copy of this one when the side has none yet.
     * Returns false when the side already has every layer.
     */
    public boolean applyHazards(PixelmonWrapper user, PixelmonWrapper target) {
        StatusBase existing = target.getStatus(this.type);
        // A side with none yet gets a hazard of its own (this one is the move's, shared by every use).
        EntryHazard hazard = existing instanceof EntryHazard laid ? laid : (EntryHazard) this.copy();
        if (hazard != existing) {
            hazard.numLayers = 0;
        }
        if (hazard.numLayers >= hazard.maxLayers) {
            return false;
        }
        hazard.numLayers++;
        if (hazard != existing) {
            target.addTeamStatus(hazard, user);
        }
        user.bc.sendToAll(this.langLaid, target.getParticipant().getDisplayName());
        return true;
    }

    /**
     * What the hazard does to a Pokémon switching in on its side.
     */
    public abstract void applyEntryEffect(PixelmonWrapper pw);
}
