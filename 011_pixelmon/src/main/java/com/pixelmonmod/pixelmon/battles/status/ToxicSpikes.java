package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Levitate;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.items.heldItems.ItemAirBalloon;

import java.util.ArrayList;

public class ToxicSpikes extends StatusBase {
    public int numLayers = 1;
    public ToxicSpikes() {
        super(StatusType.ToxicSpikes);
    }

    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
        // Only the first target's pass places or stacks the spikes, so a move with several targets
        // adds at most one layer; simulations skip this check.
        if (user.targetIndex != 0 && !user.bc.simulateMode)
            return;
        int message = 0;
        ToxicSpikes toxicSpikes = (ToxicSpikes)target.pokemon.getStatus(this.type);
        if (toxicSpikes == null){
            target.addTeamStatus(new ToxicSpikes(), user.pokemon);
            message = 3;
        }
        else if (toxicSpikes.numLayers >= 2) {
            message = 1;//too many spikes already
        }
        else {
            // Simulations leave the layer count unchanged but still report success.
            if(!user.bc.simulateMode)
                toxicSpikes.numLayers++;
            message = 2;//add another layer
        }

        switch (message) {
            case 1:
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.attack.moveResult.result = AttackResult.failed;
                break;
            case 2:
                user.bc.sendToAll("pixelmon.effect.moretoxicspikes", target.pokemon.getNickname());
                break;
            case 3:
                user.bc.sendToAll("pixelmon.effect.toxicspikes", target.pokemon.getNickname());
                break;
        }
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public void applyEffectOnSwitch(PixelmonWrapper pw) {
        // Unless grounded, Flying and Steel types, Pokémon under Magnet Rise or Telekinesis, Pokémon holding an Air Balloon
        // and Pokémon with Levitate are not affected by Toxic Spikes
        // Levitate is ignored if its ability is bypassed after a forced switch by Dragon Tail, Circle Throw, Whirlwind or Roar
        if (pw.isGrounded() || (!pw.pokemon.type.contains(EnumType.Flying) &&
                !(pw.pokemon.getBattleAbility() instanceof Levitate && !ignoreLevitate(pw)) &&
                !(pw.pokemon.heldItem != null && pw.pokemon.heldItem.func_77973_b() instanceof ItemAirBalloon) &&
                !pw.pokemon.hasStatus(StatusType.MagnetRise, StatusType.Telekinesis) &&
                !pw.pokemon.type.contains(EnumType.Steel))) {
            
            // Grounded Poison types clear every layer instead of being poisoned.
            if(pw.pokemon.type.contains(EnumType.Poison)) {
                //Poison types remove the spikes

                pw.bc.sendToAll("pixelmon.status.toxicspikesabsorbed", pw.pokemon.getNickname());

                pw.removeTeamStatus(this);// remove all layers
            } else if (this.numLayers == 1) {
                if (pw.pokemon.addStatus(new Poison(), pw.pokemon))
                    pw.bc.sendToAll("pixelmon.status.toxicspikespoisoned", pw.pokemon.getNickname());
            } else {
                if (pw.pokemon.addStatus(new PoisonBadly(), pw.pokemon))
                    pw.bc.sendToAll("pixelmon.status.toxicspikesbadlypoisoned", pw.pokemon.getNickname());
            }
        }
    }

    @Override
    public StatusBase copy() {
        ToxicSpikes copy = new ToxicSpikes();
        // The copy keeps the layer count so that simulated battles see the same stack.
        copy.numLayers = this.numLayers;
        return copy;
    }

    private boolean ignoreLevitate(PixelmonWrapper pw) {
        // A turn index past the end of turnList means no move is resolving, so Levitate is kept.
        if(pw.bc.turn >= pw.bc.turnList.size())//not from entry hazards
            return false;
        PixelmonWrapper attacker = pw.bc.turnList.get(pw.bc.turn);
        // Levitate is only bypassed when the current mover ignores abilities, aimed at this slot,
        // and forced the switch.
        return AbilityBase.ignoreAbility(attacker.pokemon, pw.pokemon) && attacker.targets.get(0).position == pw.position && wasForcedSwitch(attacker);
    }

    private boolean wasForcedSwitch(PixelmonWrapper opponent) {
        return opponent.attack != null &&
                opponent.attack.isAttack("Circle Throw", "Dragon Tail", "Roar", "Whirlwind") &&
                (opponent.attack.moveResult.result == AttackResult.hit || opponent.attack.moveResult.result == AttackResult.proceed);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice,
                             ArrayList<MoveChoice> userChoices,
                             ArrayList<MoveChoice> bestUserChoices,
                             ArrayList<MoveChoice> opponentChoices,
                             ArrayList<MoveChoice> bestOpponentChoices) {
        //set value based on number of reserve pokemon
        int totalReserve = 0;
        for(BattleParticipant opponent : pw.getParticipant().getOpponents()){
            // Reserve counts able Pokémon not on the field, e.g. 4 able with 1 out gives 3, and 15
            // per reserve gives a weight of 45.
            totalReserve += opponent.countAblePokemon() - opponent.controlledPokemon.length;
        }
        userChoice.raiseWeight(totalReserve * 15);
    }

}
