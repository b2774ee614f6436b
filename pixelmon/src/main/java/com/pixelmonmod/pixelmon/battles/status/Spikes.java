/*
 * Keeps a stackable entry hazard on a team. It has up to three layers and damages each Pokémon
 * entering that side by a share of max health that grows with the layer count. applyHazards either
 * creates the team status or adds a layer to the existing one. applyEntryEffect later reads
 * numLayers to size the damage and skips Pokémon that are airborne or shielded. ignoreLevitate and
 * wasForcedSwitch inspect the move being resolved in the battle's turn list, and weightEffect
 * gives the AI a bonus for laying the hazard based on how many opponents wait in reserve.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MagicGuard;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.List;

public class Spikes
extends EntryHazard {
    /**
     * Layer count, starting at 1 for a new status; applyHazards stops adding layers past 3, which
     * keeps the damage divisor in applyEntryEffect at 8, 6 or 4.
     */
    public int numLayers = 1;

    public Spikes() {
        super(StatusType.Spikes, 3, "pixelmon.effect.spikes");
    }

    @Override
    public int getNumLayers() {
        return this.numLayers;
    }

    @Override
    public boolean applyHazards(PixelmonWrapper user, PixelmonWrapper target) {
        // Codes: 1 means the hazard is already at three layers, 2 means a layer was added, and 3
        // means the status was just created with one layer.
        int message = 0;
        Spikes spikes = (Spikes)target.getStatus(this.type);
        if (spikes == null) {
            message = 3;
            target.addTeamStatus(new Spikes(), user);
        } else if (spikes.numLayers >= 3) {
            message = 1;
        } else {
            // In simulate mode no layer is added, yet the move still reports success.
            if (!user.bc.simulateMode()) {
                spikes.numLayers++;
            }
            message = 2;
        }
        switch (message) {
            case 1: {
                // The move says that it failed.
                return false;
            }
            case 2: {
                user.bc.sendToAll("pixelmon.effect.spikes", target.getParticipant().getDisplayName());
                break;
            }
            // This is the last case, so it needs no break.
            case 3: {
                user.bc.sendToAll("pixelmon.effect.spikes", target.getParticipant().getDisplayName());
            }
        }
        return true;
    }

    @Override
    public void applyEntryEffect(PixelmonWrapper pw) {
        // Every exemption is checked only when isGrounded is false, so a grounded Pokémon takes
        // the damage in all cases.
        if (!pw.isGrounded() && (pw.hasStatus(StatusType.MagnetRise, StatusType.Telekinesis)
                || pw.hasType(Type.FLYING)
                || "Levitate".equals(pw.getBattleAbility().getName()) && !this.ignoreLevitate(pw)
                || pw.getBattleAbility() instanceof MagicGuard
                || pw.getUsableHeldItem().getHeldItemType() == EnumHeldItems.airBalloon)) {
            return;
        }
        // 1/8, 1/6 or 1/4 of max health for one, two or three layers
        pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth(100.0f / (float)(8 - (this.numLayers - 1) * 2)), DamageTypeEnum.STATUS);
        pw.getParticipant().bc.sendToAll("pixelmon.status.hurtbyspikes", pw.getNickname());
    }

    public boolean isTeamStatus() {
        return true;
    }

    @Override
    public StatusBase copy() {
        // The layer count is carried over, so the copy deals the same entry damage.
        Spikes copy = new Spikes();
        copy.numLayers = this.numLayers;
        return copy;
    }

    private boolean ignoreLevitate(PixelmonWrapper pw) {
        // Without a valid action index there is no acting Pokémon to inspect, so Levitate keeps
        // its protection.
        if (pw.bc.actionIndex() < 0 || pw.bc.actionIndex() >= pw.bc.turnList().size()) {
            return false;
        }
        PixelmonWrapper attacker = pw.bc.turnList().get(pw.bc.actionIndex());
        // Levitate is ignored only when three things hold: the ability looked up with the attacker
        // is not Levitate, the attacker's first target sits at this Pokémon's battle position, and
        // the attacker's move forced a switch.
        return !"Levitate".equals(pw.getBattleAbility(attacker).getName()) && !attacker.targets.isEmpty() && attacker.targets.get(0).battlePosition == pw.battlePosition && this.wasForcedSwitch(attacker);
    }

    private boolean wasForcedSwitch(PixelmonWrapper opponent) {
        // A switch counts as forced only for Circle Throw, Dragon Tail, Roar or Whirlwind whose
        // result is hit or proceed.
        return opponent.attack != null && opponent.attack.isAttack(AttackRegistry.CIRCLE_THROW, AttackRegistry.DRAGON_TAIL, AttackRegistry.ROAR, AttackRegistry.WHIRLWIND) && (opponent.attack.moveResults.getAttackResult() == AttackResult.hit || opponent.attack.moveResults.getAttackResult() == AttackResult.proceed);
    }

    @Override
    public void weightEffect(PixelmonWrapper pw, MoveChoice userChoice, List<MoveChoice> userChoices, List<MoveChoice> bestUserChoices, List<MoveChoice> opponentChoices, List<MoveChoice> bestOpponentChoices) {
        // Reserve is each opponent's able Pokémon minus those on the field. For example, 4 able
        // with 1 out gives 3, which raises the weight by 60.
        int totalReserve = 0;
        for (BattleParticipant opponent : pw.getParticipant().getOpponents()) {
            totalReserve += opponent.countAblePokemon() - opponent.controlledPokemon.size();
        }
        userChoice.raiseWeight(totalReserve * 20);
    }
}
