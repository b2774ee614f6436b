package com.pixelmonmod.pixelmon.client.gui.battles;

import com.pixelmonmod.pixelmon.api.battles.BagSection;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.storage.BattlePerspectiveMode;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.tasks.BattleMessagePacket;
import com.pixelmonmod.pixelmon.battles.tasks.BattleTaskPacket;
import com.pixelmonmod.pixelmon.client.battles.animation.ClientBattleAnimationSession;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.LevelUpPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.FleePacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.ItemData;
import com.pixelmonmod.pixelmon.tools.Quadstate;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;

/**
 * The client's view of the battle it is in: the Pokémon shown on each side, the menu mode, the
 * actions chosen this turn, the queued battle tasks and messages, level-ups waiting to be shown,
 * and the battle animation session.
 */
public class ClientBattleManager {
    public int battleControllerIndex = -1;
    public boolean battleEnded = true;
    public BattleType battleType;

    public PixelmonClientData[] displayedOurPokemon = new PixelmonClientData[0];
    public PixelmonClientData[] displayedAllyPokemon = new PixelmonClientData[0];
    public PixelmonClientData[] displayedEnemyPokemon = new PixelmonClientData[0];
    public List<PixelmonClientData> fullOurPokemon = new ArrayList<>();
    public List<UUID> teamPokemon;

    public final List<BattleActionPacket> selectedActions = new ArrayList<>();
    public final ArrayList<LevelUpPacket> levelUpList = new ArrayList<>();
    /** Pokémon waiting to be asked whether to learn a new move. */
    public final List<UUID> newAttackList = new ArrayList<>();
    /** Pokémon waiting for the evolution screen to ask whether they may evolve. */
    public final List<EvoInfo> evolveList = new ArrayList<>();
    public ItemData itemToUse;

    public boolean isHealing;
    public boolean isSpectating;
    public boolean freeToMoveDuringBattle;
    public int distanceUntilBattleForfeited;
    public boolean dynamaxDisabled;
    public Quadstate oldGen = Quadstate.NONE;
    public boolean battleScreenDisabled;
    public BattlePerspectiveMode battlePerspective = BattlePerspectiveMode.PLAYER;
    public int enforcedSwitchPosition;
    public boolean enforcedSwitchIsMove;
    public UUID revivingPokemon;
    public final Map<UUID, Integer> raidShields = new HashMap<>();
    public List<Boolean> canSwitch = new ArrayList<>();
    public boolean canFlee = true;
    /** Whether the player may Mega Evolve, Dynamax or Terastallize this turn, as the server said. */
    public boolean canMegaEvolve;
    public boolean canDynamax;
    public boolean canTerastallize;
    public boolean canCatch;
    public boolean isForfeit;
    public int afkActivateTime = -1;
    public int afkTurnTime = -1;
    public int catchCombo;
    public int turn;
    public String weather;
    public String terrain;
    public BagSection bagSection;
    public List<ItemData> bagItems = new ArrayList<>();
    /** The first of the bag's items the bag panel shows. */
    public int startIndex;
    /** The move whose targets are being chosen, and the targets marked (row 0 the player's side, row 1 the opponents'). */
    public int selectedAttack;
    public boolean[][] targetted;
    public final Set<UUID> strugglingPokemon = new HashSet<>();
    /** The moves, PP and disabled states of the player's battling Pokémon, as the battle last sent them (UpdateMovesetPacket). */
    public final Map<UUID, List<String>> movesets = new HashMap<>();
    public final Map<UUID, List<Integer>> movePP = new HashMap<>();
    public final Map<UUID, List<Boolean>> moveDisabled = new HashMap<>();
    public final Map<UUID, String> forms = new HashMap<>();
    public StoredContext battleContext = StoredContext.of();

    private BattleMode mode = BattleMode.WAITING;
    private BattleMode oldMode = BattleMode.WAITING;
    public int currentPokemon;
    private boolean endRequested;
    private final Deque<BattleTaskPacket> battleTasks = new ArrayDeque<>();
    private final List<BattleMessagePacket> messages = new ArrayList<>();
    private final ClientBattleAnimationSession animationSession = new ClientBattleAnimationSession();

    /**
     * Sets up a new battle from what the server sent: every Pokémon of the player, the allies' and
     * the opponents' Pokémon on the field, and the UUIDs of the team's Pokémon on the field.
     */
    public void startBattle(int battleIndex, List<PixelmonClientData> ourPokemon, List<PixelmonClientData> allyPokemon,
                            List<UUID> teamPokemon, List<PixelmonClientData> enemyPokemon, BattleType battleType) {
        this.animationSession.clear();
        this.battleTasks.clear();
        this.messages.clear();
        this.selectedActions.clear();
        this.levelUpList.clear();
        this.newAttackList.clear();
        this.battleControllerIndex = battleIndex;
        this.battleType = battleType;
        this.fullOurPokemon = new ArrayList<>(ourPokemon);
        this.teamPokemon = new ArrayList<>(teamPokemon);
        this.displayedOurPokemon = ourPokemon.stream().filter(p -> teamPokemon.contains(p.pokemonUUID)).toArray(PixelmonClientData[]::new);
        this.displayedAllyPokemon = allyPokemon.toArray(new PixelmonClientData[0]);
        this.displayedEnemyPokemon = enemyPokemon.toArray(new PixelmonClientData[0]);
        this.itemToUse = null;
        this.isHealing = false;
        this.currentPokemon = 0;
        this.endRequested = false;
        this.battleEnded = false;
        this.mode = BattleMode.WAITING;
        this.oldMode = BattleMode.WAITING;
    }

    @SubscribeEvent
    public void onTick(ClientTickEvent.Post event) {
        this.animationSession.tick();
        if (this.battleEnded) {
            return;
        }
        this.processBattleTasks();
        if (this.endRequested && this.battleTasks.isEmpty() && !this.animationSession.hasActiveBattleAnimations()) {
            this.endBattle();
        }
    }

    public ClientBattleAnimationSession animationSession() {
        return this.animationSession;
    }

    public boolean battleEnded() {
        return this.battleEnded;
    }

    public boolean isCurrentBattle(int battleIndex) {
        return !this.battleEnded && this.battleControllerIndex == battleIndex;
    }

    /**
     * The server ended the battle. The tasks queued run now; it ends at once unless some are still
     * to be played or animations run, in which case the tick ends it when they are done.
     */
    public void requestBattleEnd() {
        this.endRequested = true;
        this.processBattleTasks();
        if (this.battleTasks.isEmpty() && !this.animationSession.hasActiveBattleAnimations()) {
            this.endBattle();
        }
    }

    private void endBattle() {
        this.endRequested = false;
        this.battleEnded = true;
        this.battleControllerIndex = -1;
        this.selectedActions.clear();
        this.battleTasks.clear();
        // level-ups or new moves still queued stay on screen (their panels close it when they are done); else it closes
        this.mode = this.hasLevelUps() ? BattleMode.LEVEL_UP : BattleMode.WAITING;
        if (!this.hasLevelUps() && !this.hasNewAttacks()) {
            this.restoreSettingsAndClose();
        }
    }

    /**
     * Closes the battle screen and gives the view back to the player once nothing is left to show;
     * a Pokémon waiting to be asked whether it may evolve is asked then.
     */
    public void restoreSettingsAndClose() {
        this.setViewEntity(Minecraft.getInstance().player);
        Minecraft minecraft = Minecraft.getInstance();
        if (minecraft.screen != null) {
            minecraft.setScreen(this.evolveList.isEmpty() ? null : new EvolveScreen());
        }
        this.mode = BattleMode.WAITING;
    }

    public BattleMode getMode() {
        return this.mode;
    }

    public BattleMode getOldMode() {
        return this.oldMode;
    }

    public void setMode(BattleMode mode) {
        if (mode != this.mode) {
            this.oldMode = this.mode;
            this.mode = mode;
        }
    }

    public void addBattleTask(BattleTaskPacket task) {
        this.battleTasks.add(task);
        if (task instanceof BattleMessagePacket message) {
            this.messages.add(message);
        }
    }

    /**
     * Runs the queued tasks in order. A task that is not done yet (process returns true), or a
     * message still waiting on a running animation, holds back the ones after it.
     */
    public void processBattleTasks() {
        while (!this.battleTasks.isEmpty()) {
            BattleTaskPacket task = this.battleTasks.peekFirst();
            if (task instanceof BattleMessagePacket message && message.isAnimationGated()
                    && this.animationSession.hasActiveBattleMessageBlockingAnimations()) {
                return;
            }
            if (!(task instanceof BattleMessagePacket) && this.animationSession.hasActiveBattleTaskBlockingAnimations()) {
                return;
            }
            if (task.process(this)) {
                return;
            }
            this.battleTasks.pollFirst();
        }
    }

    /** The oldest battle message not read yet, or null. */
    public BattleMessagePacket nextUnreadMessage() {
        return this.messages.stream().filter(message -> !message.isRead()).findFirst().orElse(null);
    }

    public boolean hasMoreMessages() {
        return this.messages.stream().anyMatch(message -> !message.isRead());
    }

    /**
     * Drops the messages already read from the log's queue.
     */
    public void checkClearedMessages() {
        this.messages.removeIf(BattleMessagePacket::isRead);
    }

    public boolean hasLevelUps() {
        return !this.levelUpList.isEmpty();
    }

    public boolean hasNewAttacks() {
        return !this.newAttackList.isEmpty();
    }

    /**
     * The Pokémon of the player whose action is being chosen.
     */
    public PixelmonClientData getCurrentPokemon() {
        List<PixelmonClientData> own = this.ownControlledPokemon();
        return own.isEmpty() ? null : own.get(Math.min(this.currentPokemon, own.size() - 1));
    }

    /**
     * An action was chosen for the current Pokémon: the next one is asked, and after the last the
     * choices go to the server and the menu waits.
     */
    public void selectedMove() {
        this.currentPokemon++;
        if (this.currentPokemon < this.ownControlledPokemon().size()) {
            this.setMode(BattleMode.MAIN_MENU);
            return;
        }
        for (BattleActionPacket action : this.selectedActions) {
            NetworkHelper.sendToServer(action);
        }
        this.selectedActions.clear();
        this.currentPokemon = 0;
        this.setMode(BattleMode.WAITING);
    }

    /** Whether the Pokémon whose action is being chosen may be switched out, as the server said. */
    public boolean canSwitch() {
        return this.currentPokemon >= this.canSwitch.size() || this.canSwitch.get(this.currentPokemon);
    }

    /** Whether the player may run: no Pokémon out is trapped and the battle is no forfeit (all opponents are wild). */
    public boolean canRunFromBattle() {
        return this.canFlee && !this.isForfeit;
    }

    /** The player runs with the Pokémon: the server is told at once and the menu waits for the battle's end. */
    public void selectRunAction(UUID pokemonUUID) {
        NetworkHelper.sendToServer(new FleePacket(pokemonUUID));
        this.setMode(BattleMode.WAITING);
    }

    private List<PixelmonClientData> ownControlledPokemon() {
        Player player = Minecraft.getInstance().player;
        List<PixelmonClientData> own = new ArrayList<>();
        for (PixelmonClientData data : this.displayedOurPokemon) {
            if (player == null || data.ownerUUID == null || data.ownerUUID.equals(player.getUUID())) {
                own.add(data);
            }
        }
        return own;
    }

    public PixelmonClientData getPokemon(UUID uuid) {
        for (PixelmonClientData[] side : new PixelmonClientData[][]{this.displayedOurPokemon, this.displayedAllyPokemon, this.displayedEnemyPokemon}) {
            for (PixelmonClientData data : side) {
                if (data != null && uuid.equals(data.pokemonUUID)) {
                    return data;
                }
            }
        }
        return this.fullOurPokemon.stream().filter(data -> uuid.equals(data.pokemonUUID)).findFirst().orElse(null);
    }

    /**
     * The data of a Pokémon an animation is about to show: what the battle last sent for it, on
     * the field or still in the party.
     */
    public PixelmonClientData getPendingDisplayedPokemon(UUID uuid) {
        return this.getPokemon(uuid);
    }

    public boolean isEnemyPokemon(PixelmonClientData pokemon) {
        return Arrays.stream(this.displayedEnemyPokemon).anyMatch(data -> data == pokemon
                || data != null && data.pokemonUUID != null && data.pokemonUUID.equals(pokemon.pokemonUUID));
    }

    /**
     * Puts the data into the slot the Pokémon with the UUID held, on whichever side it was shown.
     */
    public void replaceDisplayedPokemon(UUID uuid, PixelmonClientData pokemon) {
        for (PixelmonClientData[] side : new PixelmonClientData[][]{this.displayedOurPokemon, this.displayedAllyPokemon, this.displayedEnemyPokemon}) {
            for (int i = 0; i < side.length; i++) {
                if (side[i] != null && uuid.equals(side[i].pokemonUUID)) {
                    side[i] = pokemon;
                }
            }
        }
    }

    public void removeDisplayedPokemon(UUID uuid) {
        this.displayedOurPokemon = without(this.displayedOurPokemon, uuid);
        this.displayedAllyPokemon = without(this.displayedAllyPokemon, uuid);
        this.displayedEnemyPokemon = without(this.displayedEnemyPokemon, uuid);
    }

    private static PixelmonClientData[] without(PixelmonClientData[] side, UUID uuid) {
        return Arrays.stream(side).filter(data -> data == null || !uuid.equals(data.pokemonUUID)).toArray(PixelmonClientData[]::new);
    }

    /**
     * The battle's Pokémon entity with the UUID in the client's level, or null when it is not
     * loaded.
     */
    public PixelmonEntity getEntity(UUID uuid) {
        if (Minecraft.getInstance().level == null || uuid == null) {
            return null;
        }
        Object entity = Minecraft.getInstance().level.getEntities().get(uuid);
        return entity instanceof PixelmonEntity pixelmon ? pixelmon : null;
    }

    /**
     * The player whose side the view belongs to: the local player, or when spectating the owner of
     * the watched side's Pokémon.
     */
    public Player getViewPlayer() {
        Minecraft minecraft = Minecraft.getInstance();
        if (this.isSpectating && minecraft.level != null) {
            for (PixelmonClientData data : this.displayedOurPokemon) {
                if (data != null && data.ownerUUID != null) {
                    Player owner = minecraft.level.getPlayerByUUID(data.ownerUUID);
                    if (owner != null) {
                        return owner;
                    }
                }
            }
        }
        return minecraft.player;
    }

    public void setViewEntity(Entity entity) {
        if (entity != null) {
            Minecraft.getInstance().setCameraEntity(entity);
        }
    }

    public void setCameraToPlayer() {
        this.setViewEntity(this.getViewPlayer());
    }
}
