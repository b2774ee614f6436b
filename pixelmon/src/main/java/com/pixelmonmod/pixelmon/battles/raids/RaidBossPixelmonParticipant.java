package com.pixelmonmod.pixelmon.battles.raids;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.strategy.RaidStrategy;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

/**
 * The raid's boss Pokémon. Each battle hook is handed to the raid type's strategies; a strategy
 * that claims a hook (returns true) stops the normal action.
 */
public class RaidBossPixelmonParticipant extends BattleParticipant {

    private final RaidData raid;
    private final RaidStrategy strategy;

    private boolean raidStarted;

    public RaidBossPixelmonParticipant(RaidData raid, Pokemon pokemon) {
        super(null, pokemon);
        this.raid = raid;
        this.strategy = raid.getType().value().strategySet();
    }

    public RaidData getRaid() {
        return this.raid;
    }

    /**
     * In a Dynamax raid one raider may Dynamax: the asking participant may while no one on its side has.
     */
    public boolean canDynamax(BattleParticipant participant) {
        if (!this.raid.getType().is(RaidType.DYNAMAX)) {
            return false;
        }
        for (BattleParticipant ally : participant.getAllies()) {
            if (ally.dynamax != null) {
                return false;
            }
        }
        return true;
    }

    @Override
    public Component getName() {
        return this.originalPokemon[0].getDisplayName();
    }

    @Override
    public MutableComponent getDisplayName() {
        return Component.translatable("pixelmon.battletext.wild", getName());
    }

    @Override
    public boolean isWild() {
        return true;
    }

    @Override
    public boolean isRaid() {
        return true;
    }

    @Override
    public MoveChoice getMove(PixelmonWrapper pokemon) {
        if (getBattleAI() == null) {
            setBattleAI(this.bc.holder(BattleAI.RANDOM));
        }
        return getBattleAI().value().getNextMove(pokemon);
    }

    /**
     * A multi-lane raid runs only the pre-battle checks of its boss (the main participant), so the
     * raid's strategies start at whichever comes first.
     */
    @Override
    public void preBattleChecks() {
        this.startRaid();
    }

    @Override
    public void startBattle() {
        this.startRaid();
    }

    private void startRaid() {
        if (!this.raidStarted) {
            this.raidStarted = true;
            this.strategy.onRaidStart(this);
        }
    }

    @Override
    public void tick() {
        this.strategy.update(this);
    }

    @Override
    public void onEndTurn(BattleController bc) {
        this.strategy.onTurnEnd(this);
    }

    @Override
    public float onHit(PixelmonWrapper source, float damage, DamageTypeEnum damageType) {
        return this.strategy.onBossDamaged(this, source, damage, damageType);
    }

    @Override
    public void onOpponentKO(BattleController bc, PixelmonWrapper pw) {
        this.strategy.onPokemonFainted(this, pw);
    }

    @Override
    public void onSwitchIn(BattleController bc, PixelmonWrapper pw) {
        this.strategy.onPokemonSwitchIn(this, pw);
    }

    @Override
    public boolean onTakeTurn(BattleController bc, PixelmonWrapper pw) {
        return !this.strategy.onTakeTurn(this);
    }

    @Override
    public boolean onUseAttack(BattleController bc, PixelmonWrapper pw) {
        this.strategy.onBossAttack(this, pw);
        return true;
    }

    @Override
    public void onUseAttackPost(BattleController bc, PixelmonWrapper pw) {
        this.strategy.onUseAttackPost(this, pw.attack);
    }

    @Override
    public boolean onUseAttackOther(BattleController bc, Attack attack, BattleParticipant bp, PixelmonWrapper user) {
        return !this.strategy.onUseAttackOther(this, bp, user, attack);
    }

    @Override
    public boolean onTargeted(PixelmonWrapper user, Attack attack) {
        return !this.strategy.onTargeted(this, user, attack);
    }

    @Override
    public boolean onAddStatus(BattleController bc, PixelmonWrapper user, PixelmonWrapper target, StatusBase status) {
        return !this.strategy.onAddStatus(this, user, target, status);
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        this.strategy.onRaidEnd(this, cause);
        super.endBattle(cause);
    }

    @Override
    public BattleParticipant copy(BattleController controller) {
        RaidBossPixelmonParticipant copy = new RaidBossPixelmonParticipant(this.raid, this.originalPokemon[0]);
        copyTo(copy);
        copy.bc = controller;
        return copy;
    }
}
