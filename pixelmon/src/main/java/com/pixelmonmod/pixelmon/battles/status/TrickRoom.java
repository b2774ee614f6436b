package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Trick Room: for five turns, slower Pokémon move first within each priority. Using it while it
 * is up ends it.
 */
public class TrickRoom extends GlobalStatusBase {

    private int turns;

    public TrickRoom() {
        this(5);
    }

    public TrickRoom(int turns) {
        super(StatusType.TrickRoom);
        this.turns = turns;
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController();
        if (global.hasStatus(StatusType.TrickRoom)) {
            global.removeGlobalStatus(StatusType.TrickRoom);
            user.bc.sendToAll("pixelmon.status.trickroomend");
        } else {
            global.addGlobalStatus(user, new TrickRoom());
            user.bc.sendToAll("pixelmon.effect.trickroom", user.getNickname());
        }
    }

    /**
     * Whether the Pokémon moves before the foe: the slower one does; a tie goes to the battle's
     * roll.
     */
    public boolean participantMovesFirst(PixelmonWrapper p, PixelmonWrapper foe) {
        int speed = p.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        int foeSpeed = foe.getBattleStats().getStatWithMod(BattleStatsType.SPEED);
        if (speed != foeSpeed) {
            return speed < foeSpeed;
        }
        return p.bc.randomness().rollUserWinsSpeedTie(p, foe);
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        if (--this.turns <= 0) {
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status.trickroomend");
        }
    }
}
