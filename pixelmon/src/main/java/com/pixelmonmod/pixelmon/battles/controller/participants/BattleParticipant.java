package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.action.BattleAction;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.context.ContextKey;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.BattleViewer;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.context.ContextHolder;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

/**
 * One side's controller in a battle (a player, a trainer, a wild Pokémon, a test): its party,
 * the Pokémon it has out, and how it picks its actions.
 */
public abstract class BattleParticipant implements ContextHolder, BattleViewer {

    public BattleController bc;
    public int team;
    public int numControlledPokemon = 1;
    public List<PixelmonWrapper> controlledPokemon = new ArrayList<>();
    public PixelmonWrapper[] allPokemon = new PixelmonWrapper[0];
    public Pokemon[] originalPokemon;
    public boolean isDefeated;
    /** The Pokémon of this participant that has Mega Evolved or Dynamaxed (and that has Terastallized) this battle, if any. */
    public UUID dynamax;
    public UUID terastal;
    /** The statuses on this side of the field (Reflect, Spikes, ...). */
    public final List<StatusBase> teamStatuses = new ArrayList<>();
    /** The participant's Pokémon leaving the field this turn. */
    public final List<PixelmonWrapper> switchingOut = new ArrayList<>();

    @Nullable
    protected final Entity entity;
    private final StoredContext context = StoredContext.of();
    private Holder<BattleAI> battleAI;
    private boolean wait;
    private int totalFainted;
    private int lastFaintedTurn = -1;

    protected BattleParticipant(@Nullable Entity entity, Pokemon... pokemon) {
        this.entity = entity;
        this.originalPokemon = pokemon;
    }

    protected BattleParticipant(@Nullable Entity entity) {
        this(entity, new Pokemon[0]);
    }

    // ---- who the participant is

    public Component getName() {
        return this.entity != null ? this.entity.getName() : getDisplayName();
    }

    public abstract MutableComponent getDisplayName();

    /**
     * The action for one of the participant's Pokémon this turn, as its battle AI (random when it
     * has none) chooses it.
     */
    public MoveChoice getMove(PixelmonWrapper pokemon) {
        if (getBattleAI() == null) {
            setBattleAI(this.bc.holder(BattleAI.RANDOM));
        }
        return getBattleAI().value().getNextMove(pokemon);
    }

    public abstract BattleParticipant copy(BattleController controller);

    public UUID getUniqueId() {
        return this.entity != null ? this.entity.getUUID() : UUID.nameUUIDFromBytes(getName().getString().getBytes());
    }

    @Override
    @Nullable
    public Entity getEntity() {
        return this.entity;
    }

    /**
     * Whether the entity is the one this participant battles as.
     */
    public boolean is(@Nullable Entity entity) {
        return entity != null && this.getEntity() != null && this.getEntity().getUUID().equals(entity.getUUID());
    }

    /**
     * The party the participant's Pokémon come from, or null when they come from none (a wild
     * Pokémon).
     */
    @Nullable
    public PartyStorage getStorage() {
        return null;
    }

    public Level getWorld() {
        return this.entity != null ? this.entity.level() : null;
    }

    public boolean isPlayer() {
        return false;
    }

    public boolean isWild() {
        return false;
    }

    public boolean isTrainer() {
        return false;
    }

    public boolean isRaid() {
        return false;
    }

    public boolean hasDisconnected() {
        return false;
    }

    @Override
    public StoredContext getContext() {
        return this.context;
    }

    /**
     * Sends the value under the key to the participant's client; a participant without one has
     * nothing to send to.
     */
    public <T> void syncContext(ContextKey<T> key) {
    }

    @Override
    public BattleController getBattleController() {
        return this.bc;
    }

    public Holder<BattleAI> getBattleAI() {
        return this.battleAI;
    }

    public void setBattleAI(Holder<BattleAI> ai) {
        this.battleAI = ai;
    }

    public void setBattleAI(ResourceKey<BattleAI> ai) {
        setBattleAI(this.bc.holder(ai));
    }

    public boolean canMegaEvolve() {
        return false;
    }

    public boolean canDynamax() {
        return false;
    }

    public boolean canTerastallize() {
        return false;
    }

    public boolean hasExpAll() {
        return false;
    }

    public double getPrizeMoneyMultiplier() {
        return 1;
    }

    protected int getLevelCap() {
        return Integer.MAX_VALUE;
    }

    // ---- setting up

    /**
     * Wraps the party for the battle and sends out the first Pokémon that can battle.
     */
    public void setupTeam(BattleController bc, int numControlledPokemon, int offset) {
        this.bc = bc;
        this.numControlledPokemon = numControlledPokemon;
        this.allPokemon = wrapPokemon(bc, this.originalPokemon);
        this.controlledPokemon = new ArrayList<>(numControlledPokemon);
        for (PixelmonWrapper pw : this.allPokemon) {
            if (this.controlledPokemon.size() >= numControlledPokemon) {
                break;
            }
            if (pw.canBattle()) {
                pw.battlePosition = offset + this.controlledPokemon.size();
                pw.onBattlefield = true;
                pw.hasBeenInBattle = true;
                this.controlledPokemon.add(pw);
            }
        }
    }

    protected PixelmonWrapper[] wrapPokemon(BattleController bc, Pokemon[] pokemon) {
        this.bc = bc;
        List<PixelmonWrapper> wrappers = new ArrayList<>(pokemon.length);
        for (int i = 0; i < pokemon.length; i++) {
            if (pokemon[i] != null) {
                wrappers.add(new PixelmonWrapper(this, pokemon[i], i));
            }
        }
        return wrappers.toArray(new PixelmonWrapper[0]);
    }

    public void preBattleChecks() {
    }

    public void startBattle() {
    }

    public void checkAndHandleBossTier(PixelmonWrapper wrapper) {
    }

    /**
     * Hands this participant's party and state to a copy of it in a simulated battle.
     */
    protected void copyTo(BattleParticipant copy) {
        copy.team = this.team;
        copy.numControlledPokemon = this.numControlledPokemon;
        copy.battleAI = this.battleAI;
        copy.originalPokemon = this.originalPokemon;
        // The party as it is now in this battle (health, PP, status), those on the field first.
        List<Pokemon> current = new ArrayList<>(this.controlledPokemon);
        for (PixelmonWrapper pw : this.allPokemon) {
            if (current.stream().noneMatch(other -> other == pw)) {
                current.add(pw);
            }
        }
        if (!current.isEmpty()) {
            copy.originalPokemon = current.toArray(new Pokemon[0]);
        }
    }

    // ---- the turn

    /**
     * Offered an action that another participant takes against this one (a raid cheer); returns
     * whether this participant took it on. Ordinary participants take on none.
     */
    public boolean selectBattleAction(BattleParticipant actor, BattleAction action) {
        return false;
    }

    /**
     * Whether a fainted Pokémon of the opponent stays on the field against this participant (a
     * raid keeps fainted challengers until they are revived).
     */
    public boolean shouldKeepFaintedOpponentPokemon(BattleParticipant opponent, PixelmonWrapper fainted) {
        return false;
    }

    /**
     * Whether this participant's Pokémon sits out the turn against the opponent.
     */
    public boolean shouldSkipTurnAgainstOpponent(BattleParticipant opponent, PixelmonWrapper pokemon) {
        return false;
    }

    /**
     * The Pokémon marked in a target matrix: row 0 is this participant's side, row 1 the opposing
     * side, each by position on the field.
     */
    public List<PixelmonWrapper> findTargets(boolean[][] targetting) {
        List<PixelmonWrapper> targets = new ArrayList<>();
        List<List<PixelmonWrapper>> sides = List.of(getTeamPokemon(), getOpponentPokemon());
        for (int side = 0; side < Math.min(targetting.length, sides.size()); side++) {
            List<PixelmonWrapper> pokemon = sides.get(side);
            for (int position = 0; position < Math.min(targetting[side].length, pokemon.size()); position++) {
                if (targetting[side][position]) {
                    targets.add(pokemon.get(position));
                }
            }
        }
        return targets;
    }

    public void selectAction() {
        for (PixelmonWrapper pw : this.controlledPokemon) {
            if (pw.isAlive() && !pw.validateAction()) {
                pw.selectAIAction();
            }
        }
    }

    /**
     * Forgets the actions chosen for this turn, so that the participant chooses again.
     */
    public void clearPendingSelection() {
        for (PixelmonWrapper pw : this.controlledPokemon) {
            pw.attack = null;
            pw.nextSwitchIsMove = false;
            pw.switchTarget = null;
        }
    }

    public void setWait(boolean wait) {
        this.wait = wait;
    }

    public boolean getWait() {
        return this.wait;
    }

    public boolean waiting() {
        return this.wait;
    }

    public void tick() {
    }

    public void resetMoveTimer() {
    }

    public long getTurnTimeSeconds() {
        return -1;
    }

    public void clearTurnVariables() {
        this.switchingOut.clear();
        for (PixelmonWrapper pw : this.controlledPokemon) {
            pw.clearTurnVariables();
        }
    }

    public boolean onTakeTurn(BattleController bc, PixelmonWrapper pw) {
        return true;
    }

    /**
     * Whether the attacker's move is made to miss the target (a test participant queues such misses).
     */
    public boolean shouldForceMiss(PixelmonWrapper attacker, PixelmonWrapper target) {
        return false;
    }

    public boolean onUseAttack(BattleController bc, PixelmonWrapper pw) {
        return true;
    }

    public void onUseAttackPost(BattleController bc, PixelmonWrapper pw) {
    }

    public boolean onUseAttackOther(BattleController bc, Attack attack, BattleParticipant bp, PixelmonWrapper user) {
        return true;
    }

    public boolean onTargeted(PixelmonWrapper user, Attack attack) {
        return true;
    }

    public boolean onAddStatus(BattleController bc, PixelmonWrapper user, PixelmonWrapper target, StatusBase status) {
        return true;
    }

    /**
     * The damage the participant's Pokémon actually takes from a hit.
     */
    public float onHit(PixelmonWrapper source, float damage, DamageTypeEnum damageType) {
        return damage;
    }

    public void onSwitchIn(BattleController bc, PixelmonWrapper pw) {
    }

    public void onOpponentKO(BattleController bc, PixelmonWrapper pw) {
        com.pixelmonmod.pixelmon.battles.controller.Experience.awardExperience(bc, this, pw);
    }

    public void onEndTurn(BattleController bc) {
    }

    public void endBattle(BattleEndCause cause) {
        for (PixelmonWrapper pw : this.allPokemon) {
            pw.resetBattleEvolution();
            pw.writeChangesToOriginalPokemon();
        }
    }

    // ---- the party

    public List<BattleParticipant> getOpponents() {
        List<BattleParticipant> opponents = new ArrayList<>();
        for (BattleParticipant p : this.bc.participants()) {
            if (p.team != this.team) {
                opponents.add(p);
            }
        }
        return opponents;
    }

    public List<BattleParticipant> getAllies() {
        List<BattleParticipant> allies = new ArrayList<>();
        for (BattleParticipant p : this.bc.participants()) {
            if (p.team == this.team) {
                allies.add(p);
            }
        }
        return allies;
    }

    public List<PixelmonWrapper> getOpponentPokemon() {
        List<PixelmonWrapper> pokemon = new ArrayList<>();
        for (BattleParticipant p : getOpponents()) {
            pokemon.addAll(p.controlledPokemon);
        }
        return pokemon;
    }

    public List<PixelmonWrapper> getTeamPokemon() {
        List<PixelmonWrapper> pokemon = new ArrayList<>();
        for (BattleParticipant p : getAllies()) {
            pokemon.addAll(p.controlledPokemon);
        }
        return pokemon;
    }

    public List<PixelmonWrapper> getAllyData() {
        return getTeamPokemon();
    }

    public List<PixelmonWrapper> getActiveUnfaintedPokemon() {
        List<PixelmonWrapper> pokemon = new ArrayList<>();
        for (PixelmonWrapper pw : this.controlledPokemon) {
            if (pw.isAlive()) {
                pokemon.add(pw);
            }
        }
        return pokemon;
    }

    public List<PixelmonWrapper> getTeamBenchedPokemon() {
        List<PixelmonWrapper> pokemon = new ArrayList<>();
        for (PixelmonWrapper pw : this.allPokemon) {
            if (!this.controlledPokemon.contains(pw)) {
                pokemon.add(pw);
            }
        }
        return pokemon;
    }

    public List<UUID> getTeamPokemonUUIDs() {
        List<UUID> uuids = new ArrayList<>();
        for (PixelmonWrapper pw : this.allPokemon) {
            uuids.add(pw.getPokemonUUID());
        }
        return uuids;
    }

    @Nullable
    public PixelmonWrapper getPokemonFromUUID(UUID uuid) {
        for (PixelmonWrapper pw : this.controlledPokemon) {
            if (pw.getPokemonUUID().equals(uuid)) {
                return pw;
            }
        }
        return null;
    }

    @Nullable
    public PixelmonWrapper getPokemonFromParty(UUID uuid) {
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw.getPokemonUUID().equals(uuid)) {
                return pw;
            }
        }
        return null;
    }

    @Nullable
    public PixelmonWrapper getPartyPokemonFromUUID(UUID uuid) {
        return getPokemonFromParty(uuid);
    }

    public int getPartyPosition(PixelmonWrapper pokemon) {
        for (int i = 0; i < this.allPokemon.length; i++) {
            if (this.allPokemon[i] == pokemon) {
                return i;
            }
        }
        return -1;
    }

    @Nullable
    public PixelmonWrapper getRandomPartyPokemon() {
        List<PixelmonWrapper> able = new ArrayList<>();
        for (PixelmonWrapper pw : getTeamBenchedPokemon()) {
            if (pw.isAlive()) {
                able.add(pw);
            }
        }
        return able.isEmpty() ? null : able.get(this.bc.randomness().raw().nextInt(able.size()));
    }

    @Nullable
    public PixelmonWrapper getFaintedPokemon() {
        for (PixelmonWrapper pw : this.controlledPokemon) {
            if (pw.isFainted()) {
                return pw;
            }
        }
        return null;
    }

    public int getHighestLevel() {
        int level = 1;
        for (PixelmonWrapper pw : this.allPokemon) {
            level = Math.max(level, pw.getPokemonLevelNum());
        }
        return level;
    }

    public int countPartyPokemon(Predicate<PixelmonWrapper> predicate) {
        int count = 0;
        for (PixelmonWrapper pw : this.allPokemon) {
            if (predicate.test(pw)) {
                count++;
            }
        }
        return count;
    }

    public int countAblePokemon() {
        return countPartyPokemon(PixelmonWrapper::canBattle);
    }

    public int countFaintedPokemon() {
        return countPartyPokemon(PixelmonWrapper::isFainted);
    }

    public float countHealthPercent() {
        float total = 0;
        for (PixelmonWrapper pw : this.allPokemon) {
            total += pw.getHealthPercent();
        }
        return this.allPokemon.length == 0 ? 0 : total / this.allPokemon.length;
    }

    public boolean hasMorePokemon() {
        return countAblePokemon() > 0;
    }

    public boolean hasRemainingPokemon() {
        return hasMorePokemon();
    }

    /**
     * Whether a Pokémon that is not out can still be sent in.
     */
    public boolean hasMorePokemonReserve() {
        for (PixelmonWrapper pw : getTeamBenchedPokemon()) {
            if (pw.canBattle()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Marks the Pokémon as leaving the field this turn; false when it already is.
     */
    public boolean addSwitchingOut(PixelmonWrapper pw) {
        if (this.switchingOut.contains(pw)) {
            return false;
        }
        return this.switchingOut.add(pw);
    }

    /**
     * Whether the participant has a Pokémon that can battle.
     */
    public boolean checkPokemon() {
        for (Pokemon pokemon : this.originalPokemon) {
            if (pokemon != null && !pokemon.isEgg() && pokemon.getHealth() > 0) {
                return true;
            }
        }
        return false;
    }

    protected boolean isOnField(PixelmonWrapper pw) {
        return this.controlledPokemon.contains(pw);
    }

    /**
     * Whether the Pokémon may leave the field: {may switch out, may flee}. A status that holds it
     * (Ingrain, a binding move, a two-turn move) stops both, unless it is a Ghost type or holds a
     * Shed Shell.
     */
    public static boolean[] canSwitch(PixelmonWrapper pw) {
        boolean free = pw.hasType(Type.GHOST) || pw.getUsableHeldItem().getHeldItemType() == EnumHeldItems.shedShell;
        boolean held = !free && pw.stopsSwitching();
        return new boolean[]{!held, !held};
    }

    public boolean isValidSwitchTarget(PixelmonWrapper pw, UUID newPokemon) {
        PixelmonWrapper target = getPokemonFromParty(newPokemon);
        return target != null && target != pw && target.canBattle() && !isOnField(target);
    }

    /**
     * Puts the party Pokémon with the UUID in the place of the Pokémon on the field.
     */
    /**
     * Puts the party Pokémon with the UUID in the place of the Pokémon on the field.
     */
    @Nullable
    public PixelmonWrapper switchPokemon(PixelmonWrapper pw, UUID newPixelmonUUID) {
        PixelmonWrapper newPokemon = getPokemonFromParty(newPixelmonUUID);
        int index = this.controlledPokemon.indexOf(pw);
        if (newPokemon == null || index < 0) {
            return null;
        }
        pw.getBattleAbility().applySwitchOutEffect(pw);
        // Baton Pass hands on the stat stages, Baton Pass and Shed Tail the substitute.
        BattleStats passedStats = pw.batonPassing && pw.attack != null && pw.attack.isAttack(AttackRegistry.BATON_PASS) ? new BattleStats(pw.getBattleStats()) : null;
        StatusBase passedSubstitute = pw.batonPassing ? pw.getStatus(StatusType.Substitute) : null;
        // Baton Pass also hands on the volatile statuses that go with the user's place (the perish count, confusion, ...).
        List<StatusBase> passedStatuses = new ArrayList<>();
        if (passedStats != null) {
            for (StatusBase status : pw.getStatuses()) {
                if (BATON_PASSED.contains(status.type)) {
                    passedStatuses.add(status);
                }
            }
        }
        pw.batonPassing = false;
        pw.resetOnSwitch();
        // The Pokémon leaving drops its chosen move (the move of a Pokémon at the end of the battle stays readable).
        pw.attack = null;
        // A Pokémon leaving the field forgets its last move (at the end of the battle it is still there to read).
        pw.lastAttack = null;
        newPokemon.battlePosition = pw.battlePosition;
        newPokemon.onBattlefield = true;
        newPokemon.hasBeenInBattle = true;
        this.controlledPokemon.set(index, newPokemon);
        if (passedStats != null) {
            newPokemon.getBattleStats().copyStats(passedStats);
        }
        if (passedSubstitute != null) {
            newPokemon.getStatuses().add(passedSubstitute);
        }
        newPokemon.getStatuses().addAll(passedStatuses);
        return newPokemon;
    }

    /**
     * Sends in the next Pokémon that can battle at the position of a fainted one.
     */
    public void getNextPokemon(int position) {
        for (int i = 0; i < this.controlledPokemon.size(); i++) {
            PixelmonWrapper pw = this.controlledPokemon.get(i);
            if (pw.battlePosition == position && pw.isFainted()) {
                for (PixelmonWrapper next : getTeamBenchedPokemon()) {
                    if (next.canBattle()) {
                        switchPokemon(pw, next.getPokemonUUID());
                        return;
                    }
                }
            }
        }
    }

    protected void revivePokemon(PixelmonWrapper pokemon, float healthPercentage) {
        if (pokemon.isFainted()) {
            pokemon.setHealth(Math.max(1, pokemon.getPercentMaxHealth(healthPercentage)));
        }
    }

    public void revivePokemon(float healthPercentage) {
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw.isFainted()) {
                revivePokemon(pw, healthPercentage);
                return;
            }
        }
    }

    public boolean faintedLastTurn() {
        return this.bc != null && this.lastFaintedTurn == this.bc.battleTurn() - 1;
    }

    public void updateLastFaintedTurn() {
        if (this.bc != null) {
            this.lastFaintedTurn = this.bc.battleTurn();
        }
    }

    public int getTotalFainted() {
        return this.totalFainted;
    }

    public void incrementFaintCount() {
        this.totalFainted++;
    }

    public void retrieveEntityDuringBattleUnlessRiding(PixelmonWrapper pw) {
    }

    protected void clearMovement(PixelmonWrapper pw) {
    }

    /**
     * Brings the participant's view of its Pokémon on the field up to date (its client's battle
     * screen); a participant without one has nothing to update.
     */
    public void updateBattlingPokemon() {
    }

    /**
     * Makes the participant replace the Pokémon now (Roar, Red Card, Eject Button): the AI picks
     * the replacement.
     */
    public void enforcedSwitch(PixelmonWrapper pw) {
        if (!pw.getLegalSwitches().isEmpty()) {
            UUID next = getBattleAI().value().getNextSwitch(pw);
            if (next != null) {
                switchPokemon(pw, next);
            }
        }
    }

    /**
     * Takes the Pokémon's entity out of the world when it leaves the field.
     */
    protected void releasePokemon(PixelmonWrapper pw) {
        pw.getPixelmonEntity().ifPresent(entity -> entity.discard());
    }

    /**
     * Replaces every fainted Pokémon on the field with the next one that can battle.
     */
    public void switchAllFainted() {
        for (PixelmonWrapper pw : new ArrayList<>(this.controlledPokemon)) {
            if (pw.isFainted()) {
                getNextPokemon(pw.battlePosition);
            }
        }
    }

    @Override
    public String toString() {
        return getName().getString();
    }

    private static final List<StatusType> BATON_PASSED = List.of(StatusType.Perish, StatusType.Confusion, StatusType.Pumped, StatusType.Cursed,
            StatusType.Ingrain, StatusType.MagnetRise, StatusType.Embargo, StatusType.HealBlock, StatusType.GastroAcid, StatusType.PowerTrick,
            StatusType.Telekinesis);
}
