/*
 * Models a stackable team-wide entry hazard that poisons Pokémon as they come in. When the move is
 * used, applyHazards either places a fresh one-layer instance on the target's team or adds a layer
 * to the instance already there, and fails once two layers exist. applyEntryEffect later reads
 * numLayers to choose ordinary or bad poison. ignoreLevitate and wasForcedSwitch inspect the
 * current turn-list action to decide whether a forced switch lets the hazard reach a Levitate
 * holder, and weightEffect scores the move for AI choice from the foes' reserves.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

public class ToxicSpikes extends EntryHazard {
    /**
     * Starts at 1 for a new instance; applyHazards raises it only from 1 to 2.
     */
    public int numLayers = 1;
    public ToxicSpikes() {
        super(StatusType.ToxicSpikes, 2, "pixelmon.effect.toxicspikes");
    }

    @Override
    public int getNumLayers() {
        return this.numLayers;
    }

    @Override
    public boolean applyHazards(PixelmonWrapper user, PixelmonWrapper target) {
        int message = 0;
        // A null result means no layer has been laid on the target's side yet.
        ToxicSpikes toxicSpikes = (ToxicSpikes)target.getStatus(this.type);
        if (toxicSpikes == null){
            // A new instance already has one layer, so the first use needs no increment.
            target.addTeamStatus(new ToxicSpikes(), user);
            message = 3;
        }
        else if (toxicSpikes.numLayers >= 2) {
            message = 1;//too many spikes already
        }
        else {
            // A simulated run skips the increment but still reports success, so the real count
            // stays at 1.
            if(!user.bc.simulateMode())
                toxicSpikes.numLayers++;
            message = 2;//add another layer
        }

        // Cases 2 and 3 send the same message; only case 1 makes the move fail by returning false.
        switch (message) {
            case 1:
                // The move says that it failed.
                return false;
            case 2:
                user.bc.sendToAll("pixelmon.effect.toxicspikes", target.getParticipant().getDisplayName());
                break;
            case 3:
                user.bc.sendToAll("pixelmon.effect.toxicspikes", target.getParticipant().getDisplayName());
                break;
        }
        return true;
    }

    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public void applyEntryEffect(PixelmonWrapper pw) {
        // Unless grounded, Flying and Steel types, Pokémon under Magnet Rise or Telekinesis, Pokémon holding an Air Balloon
        // and Pokémon with Levitate are not affected by Toxic Spikes
        // Levitate is ignored if its ability is bypassed after a forced switch by Dragon Tail, Circle Throw, Whirlwind or Roar
        if (pw.isGrounded() || (!pw.hasType(Type.FLYING) &&
                !("Levitate".equals(pw.getBattleAbility().getName()) && !ignoreLevitate(pw)) &&
                !(pw.getUsableHeldItem().getHeldItemType() == EnumHeldItems.airBalloon) &&
                !pw.hasStatus(StatusType.MagnetRise, StatusType.Telekinesis) &&
                !pw.hasType(Type.STEEL))) {
            
            // Being grounded overrides every immunity above, and only a Pokémon passing the test
            // gets here, so an airborne Poison type leaves the spikes in place.
            if(pw.hasType(Type.POISON)) {
                //Poison types remove the spikes

                pw.bc.sendToAll("pixelmon.status.toxicspikesabsorbed", pw.getNickname());

                pw.removeTeamStatus(this.type);// remove all layers
            } else if (this.numLayers == 1) {
                if (pw.addStatus(new Poison(), pw))
                    pw.bc.sendToAll("pixelmon.effect.poisoned", pw.getNickname());
            } else {
                if (pw.addStatus(new PoisonBadly(), pw))
                    pw.bc.sendToAll("pixelmon.effect.badlypoisoned", pw.getNickname());
            }
        }
    }

    @Override
    public StatusBase copy() {
        // The constructor alone would reset the count to 1, so a two-layer hazard is copied with
        // two layers.
        ToxicSpikes copy = new ToxicSpikes();
        copy.numLayers = this.numLayers;
        return copy;
    }

    /**
     * True only when the current action is a successful forced-switch move aimed first at pw's
     * battle position, and pw's ability as returned for that attacker is not Levitate.
     */
    private boolean ignoreLevitate(PixelmonWrapper pw) {
        // An index outside the turn list gives no attacker to check, so Levitate stays in force.
        if(pw.bc.actionIndex() < 0 || pw.bc.actionIndex() >= pw.bc.turnList().size())//not from entry hazards
            return false;
        PixelmonWrapper attacker = pw.bc.turnList().get(pw.bc.actionIndex());
        return !"Levitate".equals(pw.getBattleAbility(attacker).getName()) && !attacker.targets.isEmpty() && attacker.targets.get(0).battlePosition == pw.battlePosition && wasForcedSwitch(attacker);
    }

    private boolean wasForcedSwitch(PixelmonWrapper opponent) {
        // A missed or failed Circle Throw, Dragon Tail, Roar or Whirlwind does not count; only hit
        // or proceed results do.
        return opponent.attack != null &&
                opponent.attack.isAttack(AttackRegistry.CIRCLE_THROW, AttackRegistry.DRAGON_TAIL, AttackRegistry.ROAR, AttackRegistry.WHIRLWIND) &&
                (opponent.attack.moveResults.getAttackResult() == AttackResult.hit || opponent.attack.moveResults.getAttackResult() == AttackResult.proceed);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice,
                             List<MoveChoice> userChoices,
                             List<MoveChoice> bestUserChoices,
                             List<MoveChoice> opponentChoices,
                             List<MoveChoice> bestOpponentChoices) {
        //set value based on number of reserve pokemon
        int totalReserve = 0;
        for(BattleParticipant opponent : pw.getParticipant().getOpponents()){
            // Counts only Pokémon not already on the field; for example 4 able with 1 out gives 3,
            // and 3 × 15 raises the weight by 45.
            totalReserve += opponent.countAblePokemon() - opponent.controlledPokemon.size();
        }
        userChoice.raiseWeight(totalReserve * 15);
    }

}
