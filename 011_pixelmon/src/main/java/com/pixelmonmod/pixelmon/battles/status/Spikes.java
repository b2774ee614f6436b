package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.Levitate;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.items.ItemHeld;
import com.pixelmonmod.pixelmon.items.heldItems.ItemAirBalloon;

import java.util.ArrayList;

public class Spikes
extends StatusBase {
    public int numLayers = 1;

    public Spikes() {
        super(StatusType.Spikes);
    }

    @Override
    protected void ApplyEffect(PixelmonWrapper user, PixelmonWrapper target) throws Exception {
        // Only the first target places the hazard, so a move with several targets adds one layer;
        // simulation runs for every target and changes no layer count.
        if (user.targetIndex != 0 && !user.bc.simulateMode) {
            return;
        }
        // 1 means the move failed at the cap, 2 means a layer was added and 3 means the first
        // layer was laid.
        int message = 0;
        Spikes spikes = (Spikes)target.pokemon.getStatus(this.type);
        if (spikes == null) {
            message = 3;
            target.addTeamStatus(new Spikes(), user.pokemon);
        } else if (spikes.numLayers >= 3) {
            message = 1;
        } else {
            // A simulated use only reports the outcome, so the AI's predictions never stack
            // layers.
            if (!user.bc.simulateMode) {
                spikes.numLayers++;
            }
            message = 2;
        }
        switch (message) {
            case 1: {
                user.bc.sendToAll("pixelmon.effect.effectfailed", new Object[0]);
                user.attack.moveResult.result = AttackResult.failed;
                break;
            }
            case 2: {
                user.bc.sendToAll("pixelmon.effect.morespikes", target.pokemon.getNickname());
                break;
            }
            case 3: {
                user.bc.sendToAll("pixelmon.effect.spikes", target.pokemon.getNickname());
            }
        }
    }

    @Override
    public void applyEffectOnSwitch(PixelmonWrapper pw) {
        // A grounded Pokémon is always hurt. Otherwise Magnet Rise, Telekinesis, the Flying type,
        // Levitate, Magic Guard or a usable Air Balloon spare it.
        if (!pw.isGrounded() && (pw.pokemon.hasStatus(StatusType.MagnetRise, StatusType.Telekinesis)
                || pw.pokemon.type.contains(EnumType.Flying)
                || pw.pokemon.getBattleAbility() instanceof Levitate && !this.ignoreLevitate(pw)
                || pw.pokemon.getBattleAbility() instanceof MagicGuard
                || ItemHeld.canUseItem(pw.pokemon) && pw.pokemon.getItemHeld() instanceof ItemAirBalloon)) {
            return;
        }
        // 1/8, 1/6 or 1/4 of max health for one, two or three layers
        pw.pokemon.doBattleDamage(pw, pw.pokemon.getPercentMaxHealth(100.0f / (float)(8 - (this.numLayers - 1) * 2)), DamageTypeEnum.STATUS);
        pw.getParticipant().bc.sendToAll("pixelmon.status.hurtbyspikes", pw.pokemon.getNickname());
    }

    @Override
    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public StatusBase copy() {
        Spikes copy = new Spikes();
        copy.numLayers = this.numLayers;
        return copy;
    }

    private boolean ignoreLevitate(PixelmonWrapper pw) {
        // A turn index past the turn list means no attacker is acting, so Levitate is never
        // ignored.
        if (pw.bc.turn >= pw.bc.turnList.size()) {
            return false;
        }
        PixelmonWrapper attacker = pw.bc.turnList.get(pw.bc.turn);
        // Levitate is skipped only when the acting attacker ignores abilities, its first target is
        // this position, and it forced this switch.
        return AbilityBase.ignoreAbility(attacker.pokemon, pw.pokemon) && attacker.targets.get(0).position == pw.position && this.wasForcedSwitch(attacker);
    }

    private boolean wasForcedSwitch(PixelmonWrapper opponent) {
        // Only these switching moves count, and only when they hit or proceeded.
        return opponent.attack != null && opponent.attack.isAttack("Circle Throw", "Dragon Tail", "Roar", "Whirlwind") && (opponent.attack.moveResult.result == AttackResult.hit || opponent.attack.moveResult.result == AttackResult.proceed);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, ArrayList<MoveChoice> userChoices, ArrayList<MoveChoice> bestUserChoices, ArrayList<MoveChoice> opponentChoices, ArrayList<MoveChoice> bestOpponentChoices) {
        // Reserves are able Pokémon not on the field. For example, 6 able with 1 out gives 5,
        // which adds a weight of 100.
        int totalReserve = 0;
        for (BattleParticipant opponent : pw.getParticipant().getOpponents()) {
            totalReserve += opponent.countAblePokemon() - opponent.controlledPokemon.length;
        }
        userChoice.raiseWeight(totalReserve * 20);
    }
}
