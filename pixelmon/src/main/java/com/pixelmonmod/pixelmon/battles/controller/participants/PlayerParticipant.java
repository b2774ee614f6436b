package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.config.GeneralConfig;
import com.pixelmonmod.pixelmon.api.events.PartyFaintRespawnEvent;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BackToMainMenuPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.ExitBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetBattlingPokemonPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.StartBattlePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.UpdateMovesetPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui.GuiBattleUpdatePacket;
import com.pixelmonmod.pixelmon.battles.tasks.EnforcedSwitchTask;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/**
 * A player in a battle. The player picks each action through the battle screen; while the
 * player waits to choose, the battle waits. A player who leaves can be handed over to the AI.
 */
public class PlayerParticipant extends BattleParticipant {

    public ServerPlayer player;
    public final PlayerPartyStorage party;
    public int payDay;
    /** The name of the key that frees the player to move during the battle, shown in its messages. */
    @Nullable
    private Component freeRoamKey;
    private boolean aiControlled;

    /**
     * The player with their party: the Pokémon given go out first, the rest can be sent in later.
     */
    public PlayerParticipant(ServerPlayer player, Pokemon... pokemon) {
        this(player, withParty(player, pokemon));
    }

    /**
     * The player with exactly these Pokémon (a chosen team, a raid's one Pokémon).
     */
    public PlayerParticipant(ServerPlayer player, List<Pokemon> pokemon) {
        super(player, pokemon.toArray(new Pokemon[0]));
        this.player = player;
        this.party = StorageProxy.getPartyNow(player);
    }

    /**
     * The Pokémon given, then the rest of the player's party in order, without its empty slots.
     */
    private static List<Pokemon> withParty(ServerPlayer player, Pokemon[] first) {
        List<Pokemon> team = new java.util.ArrayList<>(java.util.Arrays.asList(first));
        for (Pokemon pokemon : StorageProxy.getPartyNow(player).getAll()) {
            if (pokemon != null && team.stream().noneMatch(other -> other.getUUID().equals(pokemon.getUUID()))) {
                team.add(pokemon);
            }
        }
        return team;
    }

    @Override
    @Nullable
    public ServerPlayer getPlayer() {
        return this.player;
    }

    @Override
    public boolean isPlayer() {
        return true;
    }

    @Override
    public boolean hasDisconnected() {
        return this.player == null || this.player.hasDisconnected();
    }

    @Override
    public PlayerPartyStorage getStorage() {
        return this.party;
    }

    public void setFreeRoamKey(@Nullable Component freeRoamKey) {
        this.freeRoamKey = freeRoamKey;
    }

    @Nullable
    public Component getFreeRoamKey() {
        return this.freeRoamKey;
    }

    public boolean isAiControlled() {
        return this.aiControlled;
    }

    /**
     * From now on the AI picks this player's actions (the player left the battle).
     */
    public void takeOverWithAI() {
        this.aiControlled = true;
        setBattleAI(this.bc.holder(BattleAI.RANDOM));
        setWait(false);
    }

    /**
     * Shows the battle screen to the player; the turn's first choice is then asked by selectAction.
     */
    public void openGui() {
        setWait(false);
    }

    @Override
    public void selectAction() {
        if (this.aiControlled) {
            super.selectAction();
            return;
        }
        for (PixelmonWrapper pw : this.controlledPokemon) {
            if (pw.isAlive() && !pw.validateAction()) {
                setWait(true);
                // The player's battle screen goes back to its menu to choose the turn's actions.
                List<Boolean> canSwitch = this.controlledPokemon.stream().map(pokemon -> BattleParticipant.canSwitch(pokemon)[0]).toList();
                // Whether no Pokémon out is trapped; the client offers Run only against wild Pokémon.
                boolean canFlee = this.controlledPokemon.stream().allMatch(pokemon -> BattleParticipant.canSwitch(pokemon)[1]);
                // The move panel shows the battle's moves, PP and disabled states of each Pokémon out.
                this.controlledPokemon.forEach(pokemon -> sendPacket(new UpdateMovesetPacket(pokemon)));
                sendPacket(new BackToMainMenuPacket(canSwitch, canFlee, this.controlledPokemon.stream().map(PixelmonWrapper::getPokemonUUID).toList(),
                        canMegaEvolve(), this.bc.participantCanDynamax(this), canTerastallize()));
                return;
            }
        }
        setWait(false);
    }

    /**
     * The player's client is told the battle has started (its screen opens) with every Pokémon it shows.
     */
    @Override
    public void startBattle() {
        boolean wild = getOpponents().stream().allMatch(BattleParticipant::isWild);
        GeneralConfig.AFKHandler afk = PixelmonConfigProxy.getAFKHandler();
        sendPacket(new StartBattlePacket(this.bc.battleIndex(), wild, false, afk.isEnabled() ? afk.getAfkActivateSeconds() : -1, afk.getAfkTimerTurnSeconds(), 0,
                List.of(PixelmonClientData.convertToGUI(this.controlledPokemon)), allyData(),
                java.util.Arrays.stream(this.allPokemon).map(PixelmonWrapper::getPokemonUUID).toList(),
                List.of(PixelmonClientData.convertToGUI(getOpponentPokemon())), this.bc.getBattleType()));
    }

    /**
     * Once the battle is over, the player's client leaves it.
     */
    @Override
    public void endBattle(BattleEndCause cause) {
        super.endBattle(cause);
        sendPacket(new ExitBattlePacket());
        // The whole party has fainted (outside a raid, where the player stays and the Pokémon stays fainted): it is healed and called back, and the player goes back to their respawn point.
        if (!this.bc.isRaid() && this.allPokemon.length > 0 && countAblePokemon() == 0 && this.party.countAblePokemon() == 0
                && !com.pixelmonmod.pixelmon.Pixelmon.EVENT_BUS.post(new PartyFaintRespawnEvent.Pre(this.player)).isCanceled()) {
            this.party.heal();
            for (Pokemon pokemon : this.party.getAll()) {
                if (pokemon != null) {
                    pokemon.getPixelmonEntity().ifPresent(net.minecraft.world.entity.Entity::discard);
                }
            }
            BlockPos respawn = this.player.getRespawnPosition();
            ServerLevel level = respawn == null ? null : this.player.server.getLevel(this.player.getRespawnDimension());
            if (level == null) {
                level = this.player.server.overworld();
                respawn = level.getSharedSpawnPos();
            }
            this.player.teleportTo(level, respawn.getX() + 0.5, respawn.getY(), respawn.getZ() + 0.5, this.player.getYRot(), this.player.getXRot());
            this.player.sendSystemMessage(Component.translatable("pixelmon.battletext.blackout", this.player.getDisplayName()));
            com.pixelmonmod.pixelmon.Pixelmon.EVENT_BUS.post(new PartyFaintRespawnEvent.Post(this.player));
        }
        // The player's client is told of the party as the battle (or the heal) left it.
        for (int i = 0; i < PlayerPartyStorage.MAX_PARTY; i++) {
            this.party.notifyListeners(new StoragePosition(PlayerPartyStorage.PARTY_BOX_INDEX, i), this.party.get(i));
        }
    }

    /**
     * The player picks the Pokémon that replaces the fainted one at the position; the battle waits
     * for the choice (an AI-controlled player's is sent in at once).
     */
    @Override
    public void getNextPokemon(int position) {
        if (this.aiControlled) {
            super.getNextPokemon(position);
            return;
        }
        setWait(true);
        sendPacket(new EnforcedSwitchTask(position, false));
    }

    /**
     * The player's client shows the Pokémon now on the field, on both sides.
     */
    @Override
    public void updateBattlingPokemon() {
        sendPacket(new GuiBattleUpdatePacket(List.of(PixelmonClientData.convertToGUI(this.controlledPokemon)), allyData(),
                List.of(PixelmonClientData.convertToGUI(getOpponentPokemon()))));
        sendPacket(new SetBattlingPokemonPacket(getTeamPokemon().stream().map(PixelmonWrapper::getPokemonUUID).toList()));
    }

    /**
     * What the player's client shows of the allies' Pokémon on the field.
     */
    private List<PixelmonClientData> allyData() {
        List<PixelmonClientData> allies = new java.util.ArrayList<>();
        for (BattleParticipant ally : getAllies()) {
            if (ally != this) {
                allies.addAll(java.util.Arrays.asList(PixelmonClientData.convertToGUI(ally.controlledPokemon)));
            }
        }
        return allies;
    }

    @Override
    public MoveChoice getMove(PixelmonWrapper pokemon) {
        if (getBattleAI() == null) {
            setBattleAI(this.bc.holder(BattleAI.RANDOM));
        }
        return getBattleAI().value().getNextMove(pokemon);
    }

    @Override
    public Component getName() {
        return this.player.getName();
    }

    @Override
    public MutableComponent getDisplayName() {
        return this.player.getDisplayName().copy();
    }

    @Override
    public boolean hasExpAll() {
        return com.pixelmonmod.pixelmon.battles.controller.Experience.hasExpAll(this.player);
    }

    /**
     * Mega Evolution with the Mega Bracelet worn and unlocked, never in a raid, once a battle.
     */
    @Override
    public boolean canMegaEvolve() {
        return (this.bc == null || !this.bc.isRaid()) && this.dynamax == null && this.party.getMegaItem().canMega() && this.party.getMegaItemsUnlocked().canMega();
    }

    /**
     * In a raid the raid decides; elsewhere Dynamax with the Dynamax Band worn and unlocked, once a battle.
     */
    @Override
    public boolean canDynamax() {
        if (this.bc != null && this.bc.isRaid() && getOpponents().get(0) instanceof com.pixelmonmod.pixelmon.battles.raids.RaidBossPixelmonParticipant raid) {
            return raid.canDynamax(this);
        }
        return this.dynamax == null && this.party.getMegaItem().canDynamax() && this.party.getMegaItemsUnlocked().canDynamax();
    }

    /**
     * Terastallization with the Tera Orb, once a battle.
     */
    @Override
    public boolean canTerastallize() {
        return this.terastal == null && this.party.getMegaItemsUnlocked().canTerastallize();
    }

    @Override
    public BattleParticipant copy(BattleController controller) {
        PlayerParticipant copy = new PlayerParticipant(this.player, this.originalPokemon);
        copyTo(copy);
        copy.aiControlled = true;
        copy.bc = controller;
        return copy;
    }
}
