package com.pixelmonmod.pixelmon.battles.controller;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.animation.runtime.ActiveBattleAnimation;
import com.pixelmonmod.pixelmon.api.battles.scene.BattleScene;
import com.pixelmonmod.pixelmon.api.context.ContextKey;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.events.SpawnPixelmonEntityForBattleEvent;
import com.pixelmonmod.pixelmon.api.events.battles.HealPokemonEvent;
import com.pixelmonmod.pixelmon.api.events.battles.RemovePokemonEvent;
import com.pixelmonmod.pixelmon.api.events.battles.RevivedPokemonEvent;
import com.pixelmonmod.pixelmon.api.events.battles.SwitchPokemonEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.registry.RegistryBacked;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.context.ContextHolder;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.Spectator;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetBattleScenePacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PokeBallItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * One controller per battle. It combines state, simulation, randomness, spectating, messaging and
 * event hooks, and adds turn flow, switching, items and faint ordering on top.
 */
public interface BattleController extends ContextHolder, RegistryBacked, BattleStateView, BattleSimulationContext, BattleRandomContext, BattleSpectating, BattleMessaging, BattleEvents, LegacyBattleAISupport {

    /** Update the state of this battle. */
    void update();

    /** Progress the state of this battle one step. */
    void doTurnLogic();

    /** Progress the battle until it has reached the move selection point. */
    default void advanceToMoves() {
        // One step from PICKACTION moves the battle into DOACTION.
        if (getStage() == BattleStage.PICKACTION) {
            doTurnLogic(); // progress to DOACTION
        }

        // The second step runs only while actionIndex is -1. Otherwise the battle stays mid-action
        // and this returns before move selection.
        if (getStage() == BattleStage.DOACTION && actionIndex() == -1) {
            doTurnLogic(); // progress to PICKACTION via ENDTURN
        }
    }

    /** Runs the optional move selection callback, then advances the battle through a full turn until it is back
     * at move selection. */
    default void takeFullTurn(Runnable moveSelection) {
        // Do move selection
        if(moveSelection != null) { moveSelection.run(); }

        // These two unconditional steps move the battle off the current PICKACTION. Without them
        // the loop below would exit at once when called at move selection.
        doTurnLogic();

        doTurnLogic();

        // Progress to the next PICKACTION
        while(getStage() != BattleStage.PICKACTION) {
            doTurnLogic();
        }
    }

    default void takeFullTurn() {
        takeFullTurn(null);
    }

    void endTurn();

    /**
     * Covers every controlled Pokémon of every participant, not only the one acting.
     */
    default void modifyStats() {
        for(BattleParticipant p : participants()) {
            p.controlledPokemon.forEach(PixelmonWrapper::modifyStats);
        }
    }

    /**
     * Cancellable {@link PixelmonWrapper#modifyStats()}
     * @param pokemon the pokemon whose stats are going to be modified
     */
    void modifyStatsCancellable(PixelmonWrapper pokemon);

    /**
     * Syncs the key to participants only. Spectators are not synced here.
     */
    default <T> void sync(ContextKey<T> key) {
        // TODO instead of syncing this, make it always trivially accessible from the subscriber
        for (BattleParticipant participant : participants()) {
            participant.syncContext(key);
        }
    }

    default boolean shouldSendBattleStartPackets() { return true; }

    /**
     * The default ignores the value, so the getter above stays true unless both methods are
     * overridden.
     */
    default void shouldSendBattleStartPackets(boolean shouldSendBattleStartPackets) {

    }

    /**
     * With no scene set, nothing is sent to anyone.
     */
    default void sendBattleScenePackets() {
        ResourceLocation sceneId = get(ContextKeys.BATTLE_SCENE);
        if (sceneId == null) {
            return;
        }
        BattleScene scene = registryValue(ResourceKey.create(BattleScene.REGISTRY, sceneId));
        // Send to players in the battle
        // TODO send position between both participants
        for (BattleParticipant participant : participants()) {
            // Participants without an entity are skipped. Each packet is placed at that
            // participant's own block position.
            if (participant.getEntity() == null) {
                continue;
            }
            // The cast assumes the entity is on the server.
            ServerLevel level = (ServerLevel) participant.getEntity().level();
            participant.sendPacket(new SetBattleScenePacket(level, sceneId, scene, participant.getEntity().blockPosition()));
        }
        // Send to spectators
        for (Spectator spectator : spectators()) {
            sendBattleScenePacket(spectator.player());
        }
    }

    default void sendBattleScenePacket(ServerPlayer player) {
        ResourceLocation sceneId = get(ContextKeys.BATTLE_SCENE);
        // A player whose level is not a ServerLevel gets nothing.
        if (sceneId != null && player.level() instanceof ServerLevel level) {
            BattleScene scene = registryValue(ResourceKey.create(BattleScene.REGISTRY, sceneId));
            NetworkHelper.sendPacket(player, new SetBattleScenePacket(level, sceneId, scene, player.blockPosition()));
        }
    }

    /**
     * Spawns a Pokemon entity for the given wrapper and sets it up to fly for battle. Publishes spawn events,
     * so it should not be used asynchronously.
     *
     * @param wrapper The wrapper.
     * @return The resulting Pokemon entity. May be null if it could not be spawned.
     */
    @Nullable
    default PixelmonEntity spawnEntityForBattle(PixelmonWrapper wrapper) {
        // Returns null without firing any event when spawning is off. A cancelled Pre also returns
        // null, and then Post is not fired.
        if (!shouldSpawnEntities()) {
            return null;
        }

        if (publishEvent(new SpawnPixelmonEntityForBattleEvent.Pre(this, wrapper)).isCanceled()) {
            return null;
        }

        PixelmonEntity entity = wrapper.getOrSpawnPixelmon(wrapper.getParticipant().getEntity());
        if (entity != null) {
            entity.setPixelmonToFlyForBattle();
            if (wrapper.isTerastallized()) {
                entity.setTerastallized(true);
            }
        }

        // Post fires even when the entity could not be spawned and is null.
        publishEvent(new SpawnPixelmonEntityForBattleEvent.Post(this, wrapper, entity));

        return entity;
    }

    Attack getLastAttack();

    Attack getLastTempAttack();

    void addBattleAnimation(ActiveBattleAnimation animation);

    /**
     * One channel per battle, keyed by the battle index as a string.
     */
    default String battleAnimationChannelId() {
        // TODO some real management when battling in the world
        return String.valueOf(battleIndex());
    }

    default void battleAnimationChannelId(String battleAnimationChannelId) {}

    /**
     * The default always reports the channel as free.
     */
    default boolean isBattleAnimationChannelBusy(String channel) {
        // TODO implement
        return false;
    }

    default void cleanUpBattleAnimationChannel(String channel) {
        // TODO implement
    }

    default void acknowledgeBattleAnimation(ServerPlayer player, UUID acknowledgementId) {
        // TODO implement, this goes nowhere
    }

    default Map<BattleParticipant, BattleResults> endBattle() {
        return endBattle(BattleEndCause.NORMAL);
    }

    /**
     * FORCE is the cause that the method name ties to ending without XP.
     */
    default Map<BattleParticipant, BattleResults> endBattleWithoutXP() {
        return endBattle(BattleEndCause.FORCE);
    }

    default Map<BattleParticipant, BattleResults> endBattle(BattleEndCause cause) {
        return endBattle(cause, new HashMap<>());
    }

    Map<BattleParticipant, BattleResults> endBattle(BattleEndCause cause, Map<BattleParticipant, BattleResults> results);

    /**
     * The whole battle ends, so every participant is removed, not just this player.
     */
    default void removePlayer(ServerPlayer player, BattleEndCause cause) {
        // Ends the whole battle rather than removing only this player
        endBattle(cause);
    }

    /**
     * Every participant whose opponents include this player's participant wins, and every other
     * participant loses, including the player's own side. In a 2v2, the player and their partner
     * get DEFEAT and both opponents get VICTORY.
     */
    default Map<BattleParticipant, BattleResults> forfeitBattleForPlayerAndTheirTeam(BattleEndCause battleEndCause, Player player) {
        HashMap<BattleParticipant, BattleResults> results = new HashMap<>();
        for(BattleParticipant participant : participants()) {
            BattleResults result;
            if(participant.getOpponents().contains(getPlayer(player))) {
                result = BattleResults.VICTORY;
            }
            else {
                result = BattleResults.DEFEAT;
            }
            results.put(participant, result);
        }
        return endBattle(battleEndCause, results);
    }

    void switchPokemon(UUID pokemonId, UUID switchId, boolean bothFainted);

    boolean hasSwitchedDuringThisMove();

    void hasSwitchedDuringThisMove(boolean hasSwitchedDuringThisMove);

    List<PixelmonWrapper> turnList();

    void turnList(List<PixelmonWrapper> actingPokemon);

    /**
     * Matches by identity. getTurn below uses indexOf, which matches with equals. Both return -1
     * when the Pokémon is absent.
     */
    default int getTurnForPokemon(PixelmonWrapper pokemon) {
        for(int i =0; i < turnList().size(); i++) {
            if(turnList().get(i) == pokemon) {
                return i;
            }
        }
        return -1;
    }

    default int getTurn(PixelmonWrapper pixelmonWrapper) {
        return turnList().indexOf(pixelmonWrapper);
    }

    /**
     * With 4 movers this is true once actionIndex is 3 or higher. With an empty turn list it is
     * true for any index of -1 or higher.
     */
    default boolean isLastMover() {
        return actionIndex() >= turnList().size() - 1;
    }

    /**
     * The result follows turn order, not argument order. It is null when none of the given Pokémon
     * is in the turn list.
     */
    default PixelmonWrapper getFirstMover(PixelmonWrapper... pokemonList) {
        for(PixelmonWrapper turnPokemon : turnList()) {
            for(PixelmonWrapper pokemon : pokemonList) {
                if(turnPokemon == pokemon) {
                    return pokemon;
                }
            }
        }
        return null;
    }

    default PixelmonWrapper getFirstMover(List<PixelmonWrapper> pokemonList) {
        return getFirstMover(pokemonList.toArray(new PixelmonWrapper[0]));
    }

    /**
     * Scans from the end of the turn list, so the latest of the given Pokémon to act is returned.
     */
    default PixelmonWrapper getLastMover(PixelmonWrapper... pokemonList) {
        for(int i = turnList().size() - 1; i >= 0; i--) {
            PixelmonWrapper turnPokemon = turnList().get(i);
            for(PixelmonWrapper pokemon : pokemonList) {
                if(turnPokemon == pokemon) {
                    return pokemon;
                }
            }
        }
        return null;
    }

    default PixelmonWrapper getLastMover(List<PixelmonWrapper> pokemonList) {
        return getLastMover(pokemonList.toArray(new PixelmonWrapper[0]));
    }

    /**
     * A Pokémon that has already moved stays in the list, so the entries for actions already taken
     * this turn do not shift.
     */
    default void removeFromTurnList(final PixelmonWrapper pw) {
        if (!pw.hasMoved()) {
            this.turnList().remove(pw);
        }
    }

    default List<PixelmonWrapper> getDefaultTurnOrder() {
        return BattlePriorityHelper.getDefaultTurnOrder(this);
    }

    /**
     * The index is into all controlled Pokémon flattened in participant order. It is not the same
     * as battlePosition.
     */
    default int getPositionOfPokemon(PixelmonWrapper poke) {
        List<PixelmonWrapper> arr = new ArrayList<>();
        for (BattleParticipant bp : participants())
            arr.addAll(bp.controlledPokemon);
        return arr.indexOf(poke);
    }

    default PixelmonWrapper getPokemonAtPosition(int position) {
        List<PixelmonWrapper> arr = new ArrayList<>();
        for (BattleParticipant bp : participants())
            arr.addAll(bp.controlledPokemon);
        // Only the upper bound is checked. A position at or past the end gives null, so callers
        // must pass a non-negative position.
        if (position >= arr.size())
            return null;
        return arr.get(position);
    }

    default int getPositionOfPokemon(PixelmonWrapper poke, BattleParticipant bp) {
        // Returns the Pokémon's own battlePosition, or -1 if bp does not control it.
        return bp.controlledPokemon.contains(poke) ? poke.battlePosition : -1;
    }

    void setFlee(UUID fleeUUID);

    default boolean checkValid() {
        if (battleEnded())
            return false;

        List<PixelmonWrapper> pokemon = new ArrayList<>();
        List<PixelmonWrapper> activePokemon = getActivePokemon();
        // With fewer than two active Pokémon the battle is reported invalid but is not ended.
        if (activePokemon.size() <= 1)
            return false;
        for (PixelmonWrapper pw : activePokemon) {
            // A Pokémon listed twice (by equals) ends the battle as BATTLE_ERROR.
            if (pokemon.contains(pw)) {
                endBattle(BattleEndCause.BATTLE_ERROR);
                return false;
            }
            else
                pokemon.add(pw);
        }
        return true;
    }

    default void enableReturnHeldItems(PixelmonWrapper attacker, PixelmonWrapper target) {
        BattleParticipant targetParticipant = target.getParticipant();
        // In simulate mode, or against a wild target, neither side gets its held item back.
        // Otherwise both the attacker and the target do.
        if(simulateMode() || targetParticipant instanceof WildPixelmonParticipant) {
            return;
        }

        target.enableReturnHeldItem();
        attacker.enableReturnHeldItem();
    }

    default Optional<Ability> getAbilityIfPresent(Class<? extends AbstractAbility> clz) {
        // Returns the first match in active-Pokémon order, so several holders of the ability still
        // give one result.
        for (PixelmonWrapper pw : getActivePokemon()) {
            if (pw != null) {
                Ability ability = pw.getBattleAbility(false);
                if(ability != null && ability.isAbility(clz)) {
                    return Optional.of(pw.getBattleAbility(false));
                }
            }
        }
        return Optional.empty();
    }

    default List<PixelmonWrapper> getPokemonWithAbility(Class<? extends AbstractAbility> clz) {
        List<PixelmonWrapper> pokemon = new ArrayList<>();
        for (PixelmonWrapper pw : getActivePokemon()) {
            if (pw != null) {
                Ability ability = pw.getBattleAbility(false);
                if(ability != null && ability.isAbility(clz)) {
                    pokemon.add(pw);
                }
            }
        }
        return pokemon;
    }

    boolean duringSwitchAction();

    default void setAllReady() {
        // Only player participants stop waiting.
        for (PlayerParticipant player : getPlayers()) {
            player.setWait(false);
        }
    }

    void pauseBattle();

    void endPause();

    boolean participantCanDynamax(BattleParticipant participant);

    Attack lastAttack();
    void lastAttack(Attack lastAttack);
    Attack lastTempAttack();
    void lastTempAttack(Attack lastTempAttack);
    Attack lastSimulatedAttack();
    void lastSimulatedAttack(Attack lastSimulatedAttack);
    Attack lastSimulatedTempAttack();
    void lastSimulatedTempAttack(Attack lastSimulatedTempAttack);

    List<PixelmonWrapper> getPokemonOrderedByAbilityGain();

    void timedAbilityStarted(PixelmonWrapper poke);

    default void updateRemovedPokemon(PixelmonWrapper poke) {
        publishEvent(new RemovePokemonEvent(this, poke));
    }

    default void publishSwitchPokemonEvent(PixelmonWrapper switchedOut, PixelmonWrapper switchedIn) {
        publishEvent(new SwitchPokemonEvent(this, switchedIn.getParticipant(), switchedOut, switchedIn));
    }

    default void publishRevivedPokemonEvent(PixelmonWrapper revived) {
        publishEvent(new RevivedPokemonEvent(this, revived.getParticipant(), revived));
    }

    default void publishPokemonHealthUpdate(PixelmonWrapper pokemon, int previousHealth) {
        // No event is fired for a null Pokémon or during any simulation.
        if (pokemon == null || simulateMode() || isSimulatedBattle()) {
            return;
        }
        int currentHealth = pokemon.getHealth();
        // The change is current minus previous: 40 to 65 gives +25, and damage gives a negative
        // value.
        publishEvent(new HealPokemonEvent(this, pokemon, previousHealth, currentHealth, currentHealth - previousHealth));
    }

    default void clearHurtTimer() {
        for (BattleParticipant part : participants()) {
            for (PixelmonWrapper pokemon : part.controlledPokemon) {
                if (pokemon != null) {
                    PixelmonEntity entity = pokemon.getEntity();
                    if (entity != null) {
                        entity.hurtTime = 0;
                    }
                }
            }
        }
    }

    /**
     * Sets the ItemStack and extra info to be used by the item that the player is using in battle.
     *
     * @param user      The UUID of the Pokemon that will use the item
     * @param player    The Player object that is using the item
     * @param usedStack The ItemStack being used by the player in battle
     * @param selection Additional info for the item being used in battle
     */
    default void setUseItem(UUID user, Player player, ItemStack usedStack, int selection) {
        // Assumes the player is a participant and the UUID belongs to them. Neither lookup is
        // null-checked here.
        BattleParticipant p = getParticipantForEntity(player);
        PixelmonWrapper pw = p.getPokemonFromUUID(user);
        pw.willUseItemInStack = usedStack;
        pw.willUseItemInStackInfo = selection;
        pw.wait = false;
        // For a Poké Ball, the player's other Pokémon also stop waiting and lose their chosen
        // attacks.
        if (usedStack.getItem() instanceof PokeBallItem) {
            for (PixelmonWrapper ppw : p.controlledPokemon) {
                if (ppw != pw) {
                    ppw.wait = false;
                    ppw.attack = null;
                }
            }
        }
    }

    /**
     * Sets the ItemStack and target Pokemon to be used by the item that the player is using in battle.
     *
     * @param user            The UUID of the Pokemon that will use the item
     * @param player          The Player object that is using the item
     * @param userStack       The ItemStack being used by the player in battle
     * @param targetPokemonID The UUID of the Pokemon the item is used on
     */
    default void setUseItem(UUID user, Player player, ItemStack userStack, UUID targetPokemonID) {
        for (BattleParticipant p : participants()) {
            // Only the participant that is this player is changed. An unknown UUID is ignored.
            if (p.isPlayer() && p.getEntity() == player) {
                PixelmonWrapper pw = p.getPokemonFromUUID(user);
                if (pw != null) {
                    pw.willUseItemInStack = userStack;
                    pw.willUseItemPokemon = targetPokemonID;
                    // A selection of -1 goes with an item aimed at a Pokémon UUID. The other
                    // overload stores the caller's selection instead.
                    pw.willUseItemInStackInfo = -1;
                    pw.wait = false;
                }
            }
        }
    }

    Set<Pokemon> checkedPokemon();

    void reviveAfterDefeat(BattleParticipant participant);
    void checkPokemon();

    /**
     * Reserves a slot in the faint order for the given target Pokémon.
     *
     * @param target     The fainted Pokémon wrapper.
     * @param oldWrapper The Pokémon that caused the faint, if known. May be null.
     * @param oldCause   The damage type that caused the faint, if known. May be null.
     */
    default void reserveFaintOrder(PixelmonWrapper target, @Nullable PixelmonWrapper oldWrapper, @Nullable DamageTypeEnum oldCause) {
        // Overridden as needed
    }

    /**
     * Reserves a slot in the faint order for the given target Pokémon before a particular other target Pokémon.
     *
     * @param target     The fainted Pokémon wrapper.
     * @param before     The fainted Pokémon wrapper that should faint after the target.
     * @param oldWrapper The Pokémon that caused the faint, if known. May be null.
     * @param oldCause   The damage type that caused the faint, if known. May be null.
     */
    default void reserveFaintOrderBefore(PixelmonWrapper target, PixelmonWrapper before, @Nullable PixelmonWrapper oldWrapper, @Nullable DamageTypeEnum oldCause) {
        // Overridden as needed
    }

    /**
     * Records the faint information for the given Pokémon.
     *
     * @param target The fainted Pokémon.
     * @param oldWrapper The Pokémon that caused the faint, if known. May be null.
     * @param oldCause The damage type that caused the faint, if known. May be null.
     */
    default void recordFaintOrder(PixelmonWrapper target, @Nullable PixelmonWrapper oldWrapper, @Nullable DamageTypeEnum oldCause) {
        // Overridden as needed
    }

    /**
     * Consumes the held items of all given wrappers and notifies the abilities of all active unfainted Pokémon
     * of each consumed item.
     *
     * @param consumedWrappers The consumed item wrappers
     */
    default void consumeAllItems(List<PixelmonWrapper> consumedWrappers) {
        // Every item is removed before any ability is told, so each handler sees all removals
        // already done.
        consumedWrappers.forEach(consumingWrapper -> {
            consumingWrapper.setConsumedItem(consumingWrapper.getHeldItemAsItemHeld());
            consumingWrapper.removeHeldItem();
        });
        // The active list is read after removal. Each active unfainted Pokémon, including a
        // consumer, hears about every consumed item once.
        List<PixelmonWrapper> activePokemon = getActiveUnfaintedPokemon();
        consumedWrappers.forEach(consumingWrapper ->
                activePokemon.forEach(poke ->
                        poke.getBattleAbility().onItemConsumed(poke, consumingWrapper, consumingWrapper.getConsumedItem())));
    }

    PixelmonWrapper currentlyActingPokemon();
    void currentlyActingPokemon(PixelmonWrapper newValue);

    void storeSwitchInActivation(PixelmonWrapper who, PixelmonWrapper newPoke);
}
