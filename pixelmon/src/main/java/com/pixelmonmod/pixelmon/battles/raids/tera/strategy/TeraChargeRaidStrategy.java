/*
 * Tracks a Tera charge counter for each opponent under RAID_TERA_CHARGE, so players can
 * terastallize once enough attacks have built it up. onRaidStart seeds each opponent with the
 * starting charge. Each attack reported through onUseAttackOther adds one to that user, up to
 * attacksToCharge. canTerastallize checks for a full meter, and stealCharge lowers it. The boss
 * action STEAL_TERA_CHARGE edits the same key with the same rule.
 */
package com.pixelmonmod.pixelmon.battles.raids.tera.strategy;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategy;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategyType;

public record TeraChargeRaidStrategy(int attacksToCharge, int startingCharge) implements RaidStrategy {

    public static final MapCodec<TeraChargeRaidStrategy> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.INT.fieldOf("attacks_to_charge").forGetter(TeraChargeRaidStrategy::attacksToCharge),
            Codec.INT.fieldOf("starting_charge").forGetter(TeraChargeRaidStrategy::startingCharge)
    ).apply(instance, TeraChargeRaidStrategy::new));

    @Override
    public RaidStrategyType<?> type() {
        return RaidStrategyType.TERA_CHARGE;
    }

    @Override
    public void onRaidStart(BattleParticipant boss) {
        for (BattleParticipant opponent : boss.getOpponents()) {
            // Only negative values are clamped here, so a starting charge above attacksToCharge is
            // stored as given.
            opponent.set(ContextKeys.RAID_TERA_CHARGE, Math.max(0, this.startingCharge));
        }
    }

    @Override
    public boolean onUseAttackOther(BattleParticipant boss, BattleParticipant user, PixelmonWrapper attacker, Attack attack) {
        // Credits the user passed in with one charge per attack.
        this.addCharge(user, 1);
        return false;
    }

    public boolean canTerastallize(BattleParticipant participant) {
        int getTeraCharge = participant.getOrDefault(ContextKeys.RAID_TERA_CHARGE, 0);
        // A participant with no stored charge counts as 0. An attacksToCharge of 0 or less
        // therefore always allows terastallizing.
        return getTeraCharge >= this.attacksToCharge;
    }

    public void stealCharge(BattleParticipant participant, int amount) {
        // A negative amount removes nothing, and the result never drops below 0.
        participant.set(ContextKeys.RAID_TERA_CHARGE, Math.max(0, (participant.getOrDefault(ContextKeys.RAID_TERA_CHARGE, 0) - Math.max(0, amount))));
    }

    private void addCharge(BattleParticipant participant, int amount) {
        // Capped at attacksToCharge. Example with a cap of 3: charge 2 plus 1 gives 3, and a
        // further attack still gives min(3, 4) = 3.
        participant.set(ContextKeys.RAID_TERA_CHARGE, Math.min(this.attacksToCharge, participant.getOrDefault(ContextKeys.RAID_TERA_CHARGE, 0) + Math.max(0, amount)));
    }
}
