/*
 * Stands in for a raid boss inside one lane of a multi-lane battle, so each lane sees an ordinary
 * participant. Player, context, AI, action choice and most battle hooks go to the parent
 * participant, and hooks that take a controller get the raid controller rather than the lane's
 * controller. The boss's health and able count live in the raid controller's shared boss state.
 * The lane's wrapper is synced from that state after ticks, before applying hits and during
 * pre-battle checks. Damage is filtered by the parent first, then charged to the shared state.
 */
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.MultiLaneBattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;

import java.util.UUID;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

import org.jetbrains.annotations.Nullable;

public class ProxyBattleParticipant extends BattleParticipant {

    private final MultiLaneBattleController raidController;
    private final BattleParticipant parent;
    private final Pokemon bossPokemon;

    /**
     * The wrapper comes from the boss Pokemon's own pixelmon, so every proxy built from the same
     * boss starts from that one Pokemon.
     */
    public ProxyBattleParticipant(MultiLaneBattleController raidController, BattleParticipant parent, Pokemon bossPokemon) {
        super(bossPokemon.getOrCreatePixelmon(), bossPokemon);
        this.raidController = raidController;
        this.parent = parent;
        this.bossPokemon = bossPokemon;
    }

    public BattleParticipant parent() {
        return parent;
    }

    @Override
    public @Nullable ServerPlayer getPlayer() {
        return this.parent.getPlayer();
    }

    @Override
    public boolean selectBattleAction(BattleParticipant actor, BattleAction action) {
        return this.parent.selectBattleAction(actor, action);
    }

    public MultiLaneBattleController raidController() {
        return this.raidController;
    }

    /**
     * Assumes at least one controlled wrapper; unlike this, getEntity and syncWrapperWithRaidBoss
     * check for an empty list first.
     */
    public PixelmonWrapper asWrapper() {
        return this.controlledPokemon.getFirst();
    }

    @Override
    public StoredContext getContext() {
        return this.parent.getContext();
    }

    @Override
    public boolean hasMorePokemon() {
        return this.countAblePokemon() > 0;
    }

    /**
     * Counted from the shared boss state, not this lane's wrapper, so a boss fainted in the lane
     * still counts while the raid state says it can fight.
     */
    @Override
    public int countAblePokemon() {
        return this.raidController.raidBossState().countAblePokemon();
    }

    /**
     * The boss has no reserves, which fits getNextPokemon doing nothing and switchPokemon
     * returning null.
     */
    @Override
    public boolean hasMorePokemonReserve() {
        return false;
    }

    @Override
    public Holder<BattleAI> getBattleAI() {
        return this.parent.getBattleAI();
    }

    @Override
    public void preBattleChecks() {
        super.preBattleChecks();
        PixelmonWrapper wrapper = asWrapper();
        // The parent's switch-in hook runs before the wrapper is synced, healed and marked as on
        // the field.
        this.parent.onSwitchIn(this.raidController, wrapper);
        clearMovement(wrapper);
        this.syncWrapperWithRaidBoss();
        // Heal sits between two syncs, so whatever heal changes is followed by the shared boss
        // state again.
        wrapper.heal();
        this.syncWrapperWithRaidBoss();
        wrapper.onBattlefield = true;
        wrapper.hasBeenInBattle = true;
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        // Does not call the base endBattle; the raid controller decides what ending this lane
        // means for the raid.
        this.raidController.onLaneParticipantEnded(this, cause);
    }

    @Override
    public void getNextPokemon(int position) {
    }

    @Override
    public Component getName() {
        return this.asWrapper().getDisplayName();
    }

    @Override
    public MutableComponent getDisplayName() {
        return this.asWrapper().getDisplayName();
    }

    @Override
    public PixelmonWrapper switchPokemon(PixelmonWrapper pw, UUID newPixelmonUUID) {
        return null;
    }

    @Override
    public LivingEntity getEntity() {
        // Null when there is no controlled wrapper yet, rather than failing as asWrapper would.
        return controlledPokemon != null && !controlledPokemon.isEmpty() ? this.controlledPokemon.getFirst().getEntity() : null;
    }

    @Override
    public void onSwitchIn(BattleController bc, PixelmonWrapper pw) {
        this.parent.onSwitchIn(this.raidController, pw);
    }

    @Override
    public void tick() {
        super.tick();
        this.syncWrapperWithRaidBoss();
    }

    @Override
    public void onEndTurn(BattleController bc) {
        this.parent.onEndTurn(this.raidController);
    }

    @Override
    public boolean onTakeTurn(BattleController bc, PixelmonWrapper pw) {
        // A skip against any opponent ends the turn before the parent is asked (false: the turn does not go ahead).
        if (this.shouldSkipTurnForOpponents(pw)) {
            return false;
        }
        return this.parent.onTakeTurn(this.raidController, pw);
    }

    @Override
    public boolean onUseAttack(BattleController bc, PixelmonWrapper pw) {
        return this.parent.onUseAttack(this.raidController, pw);
    }

    @Override
    public void onUseAttackPost(BattleController bc, PixelmonWrapper pw) {
        this.parent.onUseAttackPost(this.raidController, pw);
    }

    @Override
    public boolean onUseAttackOther(BattleController bc, Attack attack, BattleParticipant bp, PixelmonWrapper user) {
        return this.parent.onUseAttackOther(this.raidController, attack, bp, user);
    }

    @Override
    public boolean onTargeted(PixelmonWrapper user, Attack attack) {
        return this.parent.onTargeted(user, attack);
    }

    @Override
    public boolean onAddStatus(BattleController bc, PixelmonWrapper user, PixelmonWrapper target, StatusBase status) {
        return this.parent.onAddStatus(this.raidController, user, target, status);
    }

    @Override
    public float onHit(PixelmonWrapper source, float damage, DamageTypeEnum damageType) {
        // The parent may lower or cancel damage first; a result of zero or less is returned as is
        // and never reaches the shared state.
        float modifiedDamage = this.parent.onHit(source, damage, damageType);
        if (modifiedDamage <= 0) {
            return modifiedDamage;
        }
        this.syncWrapperWithRaidBoss();
        // The shared state's result replaces the parent's, so the caller gets what the raid boss
        // actually took.
        return this.raidController.raidBossState().applyDamage(modifiedDamage);
    }

    @Override
    public void onOpponentKO(BattleController bc, PixelmonWrapper pw) {
        this.parent.onOpponentKO(this.raidController, pw);
    }

    @Override
    public boolean isRaid() {
        return true;
    }

    @Override
    public boolean shouldKeepFaintedOpponentPokemon(BattleParticipant opponent, PixelmonWrapper fainted) {
        return this.parent.shouldKeepFaintedOpponentPokemon(opponent, fainted);
    }

    @Override
    public boolean shouldSkipTurnAgainstOpponent(BattleParticipant opponent, PixelmonWrapper pokemon) {
        return this.parent.shouldSkipTurnAgainstOpponent(opponent, pokemon);
    }

    private void syncWrapperWithRaidBoss() {
        // Without a wrapper there is nothing to push state onto, so syncing is skipped.
        if (this.controlledPokemon == null || this.controlledPokemon.isEmpty()) {
            return;
        }
        this.raidController.raidBossState().syncToLane(this, this.asWrapper());
    }

    private boolean shouldSkipTurnForOpponents(PixelmonWrapper pokemon) {
        // Stops at the first opponent that calls for a skip; with no opponents the turn is never
        // skipped.
        for (BattleParticipant opponent : this.getOpponents()) {
            if (this.shouldSkipTurnAgainstOpponent(opponent, pokemon)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BattleParticipant copy(BattleController controller) {
        MultiLaneBattleController raidController =
                controller instanceof MultiLaneBattleController multiLaneBattleController ? multiLaneBattleController : this.raidController;
        ProxyBattleParticipant copy = new ProxyBattleParticipant(raidController, this.parent, this.bossPokemon);
        copy.bc = controller;
        copy.isDefeated = this.isDefeated;
        this.copyTo(copy);
        return copy;
    }
}
