/*
 * Wraps an existing participant so log code can treat it as a BattleParticipant without acting on
 * the battle. Queries for party, opponents, allies, AI, names and counts are forwarded to the
 * wrapped participant, as are hooks that return a value. Methods that send packets or messages,
 * tick, release, revive, reset timers or update turn bookkeeping are empty. Two methods,
 * revivePokemon with a Pokémon and onUseAttackPost, run the inherited code on the wrapper's own
 * state instead of forwarding.
 */
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.comm.data.PixelmonPacket;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class LogBattleParticipant extends BattleParticipant {

    /**
     * Target of each forwarded call; the wrapper never modifies it directly, but forwarded calls
     * such as switchPokemon and addSwitchingOut run on it.
     */
    protected final BattleParticipant original;

    public LogBattleParticipant(BattleParticipant player) {
        // Hands the wrapped participant's getPlayer() result to the superclass constructor;
        // everything else is reached through original.
        super(player.getPlayer());
        this.original = player;
    }

    /**
     * Lifecycle calls (start, pre-battle checks, end, next Pokémon, action selection) do nothing,
     * so the wrapper never drives the battle.
     */
    @Override
    public void startBattle() { }

    @Override
    public void preBattleChecks() { }

    @Override
    public void endBattle(BattleEndCause cause) { }

    @Override
    public void getNextPokemon(int position) { }

    @Override
    public void selectAction() { }

    /**
     * Move choices come from the wrapped participant, so logs reflect its decisions.
     */
    @Override
    public MoveChoice getMove(PixelmonWrapper pokemon) {
        return original.getMove(pokemon);
    }

    @Override
    public void updateBattlingPokemon() { }

    @Override
    public void tick() { }

    @Override
    public MutableComponent getDisplayName() {
        return original.getDisplayName();
    }

    @Override
    public PartyStorage getStorage() {
        return original.getStorage();
    }

    @Override
    public boolean canMegaEvolve() {
        return original.canMegaEvolve();
    }

    @Override
    public boolean canDynamax() {
        return original.canDynamax();
    }

    /**
     * This overload is empty, but the two-argument revivePokemon below still runs the superclass
     * code.
     */
    @Override
    public void revivePokemon(float healthPercentage) { }

    /**
     * No packets leave the wrapper, and every sendBattleMessage overload here is likewise empty.
     */
    @Override
    public void sendPacket(PixelmonPacket message) { }

    @Override
    public void sendBattleMessage(Component component) { }

    @Override
    public void enforcedSwitch(PixelmonWrapper itemHolder) { }

    @Override
    public void resetMoveTimer() { }

    @Override
    public long getTurnTimeSeconds() {
        return original.getTurnTimeSeconds();
    }

    @Override
    public boolean waiting() {
        return original.waiting();
    }

    /**
     * Wait state is read from the original but cannot be set through the wrapper.
     */
    @Override
    public void setWait(boolean wait) { }

    @Override
    protected void clearMovement(PixelmonWrapper pw) { }

    @Override
    public UUID getUniqueId() {
        return original.getUniqueId();
    }

    @Override
    public boolean hasMorePokemon() {
        return original.hasMorePokemon();
    }

    @Override
    public boolean hasMorePokemonReserve() {
        return original.hasMorePokemonReserve();
    }

    /**
     * Calls the wrapped participant's protected method, reachable because both classes share a
     * package.
     */
    @Override
    protected boolean isOnField(PixelmonWrapper pw) {
        return original.isOnField(pw);
    }

    @Override
    protected void releasePokemon(PixelmonWrapper pixelmonWrapper) { }

    @Override
    protected int getLevelCap() {
        return original.getLevelCap();
    }

    @Override
    public List<UUID> getTeamPokemonUUIDs() {
        return original.getTeamPokemonUUIDs();
    }

    @Override
    public Component getName() {
        return original.getName();
    }

    /**
     * Forwarded rather than ignored, so any effect of the switch happens on the wrapped
     * participant.
     */
    @Override
    public PixelmonWrapper switchPokemon(PixelmonWrapper pw, UUID newPixelmonUUID) {
        return original.switchPokemon(pw, newPixelmonUUID);
    }

    @Override
    public void sendBattleMessage(String message, Object... args) { }

    /**
     * Boss-level handling is skipped, leaving whatever temporary levels the original set.
     */
    @Override
    public void checkAndHandleBossTier(PixelmonWrapper wrapper) { }

    @Override
    public int getHighestLevel() {
        return original.getHighestLevel();
    }

    @Override
    public boolean checkPokemon() {
        return original.checkPokemon();
    }

    @Override
    @Nullable
    public Entity getEntity() {
        return original.getEntity();
    }

    @Override
    public int countAblePokemon() {
        return original.countAblePokemon();
    }

    @Override
    public float countHealthPercent() {
        return original.countHealthPercent();
    }

    @Override
    public List<PixelmonWrapper> getAllyData() {
        return original.getAllyData();
    }

    /**
     * Turn variables, last-fainted turn and faint count are not updated through the wrapper, while
     * the matching getters read the original.
     */
    @Override
    public void clearTurnVariables() { }

    @Override
    public boolean getWait() {
        return original.getWait();
    }

    @Override
    public PixelmonWrapper getFaintedPokemon() {
        return original.getFaintedPokemon();
    }

    @Override
    public boolean hasRemainingPokemon() {
        return original.hasRemainingPokemon();
    }

    @Override
    public boolean faintedLastTurn() {
        return original.faintedLastTurn();
    }

    @Override
    public void updateLastFaintedTurn() { }

    @Override
    public int getTotalFainted() {
        return original.getTotalFainted();
    }

    @Override
    public void incrementFaintCount() { }

    @Override
    public List<BattleParticipant> getOpponents() {
        return original.getOpponents();
    }

    @Override
    public List<BattleParticipant> getAllies() {
        return original.getAllies();
    }

    @Override
    public List<PixelmonWrapper> getOpponentPokemon() {
        return original.getOpponentPokemon();
    }

    @Override
    public List<PixelmonWrapper> getTeamPokemon() {
        return original.getTeamPokemon();
    }

    @Override
    public List<PixelmonWrapper> getActiveUnfaintedPokemon() {
        return original.getActiveUnfaintedPokemon();
    }

    @Override
    public PixelmonWrapper getPokemonFromUUID(UUID uuid) {
        return original.getPokemonFromUUID(uuid);
    }

    @Override
    public PixelmonWrapper getPartyPokemonFromUUID(UUID uuid) {
        return original.getPartyPokemonFromUUID(uuid);
    }

    @Override
    public int getPartyPosition(PixelmonWrapper pokemon) {
        return original.getPartyPosition(pokemon);
    }

    @Override
    public PixelmonWrapper getPokemonFromParty(UUID uuid) {
        return original.getPokemonFromParty(uuid);
    }

    @Override
    public Level getWorld() {
        return original.getWorld();
    }

    /**
     * Forwards to the original instead of being ignored, unlike switchAllFainted below.
     */
    @Override
    public boolean addSwitchingOut(PixelmonWrapper pw) {
        return original.addSwitchingOut(pw);
    }

    @Override
    public void switchAllFainted() { }

    @Override
    public PixelmonWrapper getRandomPartyPokemon() {
        return original.getRandomPartyPokemon();
    }

    /**
     * The AI is read from the original, and setBattleAI below discards any new value.
     */
    @Override
    public Holder<BattleAI> getBattleAI() {
        return original.getBattleAI();
    }

    @Override
    public void setBattleAI(Holder<BattleAI> ai) { }

    /**
     * Runs the inherited revive against the wrapper's own state rather than the original's.
     */
    @Override
    protected void revivePokemon(PixelmonWrapper pokemon, float healthPercentage) {
        super.revivePokemon(pokemon, healthPercentage);
    }

    @Override
    public int countFaintedPokemon() {
        return original.countFaintedPokemon();
    }

    @Override
    public int countPartyPokemon(Predicate<PixelmonWrapper> predicate) {
        return original.countPartyPokemon(predicate);
    }

    /**
     * End-of-turn, KO and switch-in hooks are empty, while the take-turn, attack, status, hit and
     * targeting hooks that return a value forward to the original.
     */
    @Override
    public void onEndTurn(BattleController bc) { }

    @Override
    public boolean onTakeTurn(BattleController bc, PixelmonWrapper pw) {
        return original.onTakeTurn(bc, pw);
    }

    @Override
    public boolean onUseAttack(BattleController bc, PixelmonWrapper pw) {
        return original.onUseAttack(bc, pw);
    }

    /**
     * Runs the superclass hook on the wrapper rather than forwarding.
     */
    @Override
    public void onUseAttackPost(BattleController bc, PixelmonWrapper pw) {
        super.onUseAttackPost(bc, pw);
    }

    @Override
    public boolean onAddStatus(BattleController bc, PixelmonWrapper user, PixelmonWrapper target, StatusBase status) {
        return original.onAddStatus(bc, user, target, status);
    }

    @Override
    public float onHit(PixelmonWrapper source, float damage, DamageTypeEnum damageType) {
        return original.onHit(source, damage, damageType);
    }

    @Override
    public void onOpponentKO(BattleController bc, PixelmonWrapper pw) { }

    @Override
    public boolean onTargeted(PixelmonWrapper user, Attack attack) {
        return original.onTargeted(user, attack);
    }

    @Override
    public boolean onUseAttackOther(BattleController bc, Attack attack, BattleParticipant bp, PixelmonWrapper user) {
        return original.onUseAttackOther(bc, attack, bp, user);
    }

    @Override
    public void onSwitchIn(BattleController bc, PixelmonWrapper pw) { }

    /**
     * Entities are never recalled through the wrapper.
     */
    @Override
    public void retrieveEntityDuringBattleUnlessRiding(PixelmonWrapper pw) { }

    @Override
    public void sendBattleMessage(String message) { }

    /**
     * The copy wraps the same original and does not use the given controller.
     */
    @Override
    public BattleParticipant copy(BattleController controller) {
        return new LogBattleParticipant(this.original);
    }

}
