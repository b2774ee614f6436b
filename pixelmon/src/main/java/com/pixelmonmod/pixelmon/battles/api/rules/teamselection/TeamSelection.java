package com.pixelmonmod.pixelmon.battles.api.rules.teamselection;

import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.rules.selection.ShowTeamSelectPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Two players choosing, from their parties, the Pokémon they bring to a battle under a set of
 * rules. Once both have confirmed a team that keeps the rules, the battle starts.
 */
public class TeamSelection {

    private final UUID id;
    private final List<ServerPlayer> members;
    private final Holder<BattleRuleSet> rules;
    private final boolean closeable;
    private final boolean showOpponentTeam;
    private final Consumer<BattleController> battleStartConsumer;
    private final Map<UUID, List<Pokemon>> confirmed = new LinkedHashMap<>();

    TeamSelection(UUID id, List<ServerPlayer> members, Holder<BattleRuleSet> rules, boolean closeable, boolean showOpponentTeam, Consumer<BattleController> battleStartConsumer) {
        this.id = id;
        this.members = List.copyOf(members);
        this.rules = rules;
        this.closeable = closeable;
        this.showOpponentTeam = showOpponentTeam;
        this.battleStartConsumer = battleStartConsumer;
    }

    public UUID getId() {
        return this.id;
    }

    public List<ServerPlayer> getMembers() {
        return this.members;
    }

    public Holder<BattleRuleSet> getRules() {
        return this.rules;
    }

    /**
     * Whether a member may close the selection screen (which cancels the selection).
     */
    public boolean isCloseable() {
        return this.closeable;
    }

    public boolean showOpponentTeam() {
        return this.showOpponentTeam;
    }

    /**
     * Shows each member their selection screen: their party (eggs and fainted Pokémon cannot be
     * picked) and, unless the opponent's team is hidden, the names of the other member's Pokémon.
     */
    void show() {
        for (ServerPlayer member : this.members) {
            List<UUID> pokemon = new ArrayList<>();
            List<Boolean> disabled = new ArrayList<>();
            for (Pokemon own : partyOf(member)) {
                pokemon.add(own.getUUID());
                disabled.add(own.isEgg() || own.isFainted());
            }
            List<Component> opponentPokemon = new ArrayList<>();
            if (this.showOpponentTeam) {
                for (ServerPlayer other : this.members) {
                    if (other != member) {
                        for (Pokemon theirs : partyOf(other)) {
                            opponentPokemon.add(theirs.getTranslatedName());
                        }
                    }
                }
            }
            NetworkHelper.sendPacket(member, new ShowTeamSelectPacket(this.id, pokemon, disabled, opponentPokemon, pokemon.size()));
        }
    }

    private static List<Pokemon> partyOf(ServerPlayer player) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        return party == null ? List.of() : party.getTeam();
    }

    public boolean hasConfirmed(ServerPlayer player) {
        return this.confirmed.containsKey(player.getUUID());
    }

    /**
     * The member confirms the Pokémon of their party they bring, in order. Returns every reason
     * the team breaks the rules (the team is then not confirmed); empty when it is accepted. The
     * battle starts when the last member confirms.
     */
    public List<Component> confirm(ServerPlayer player, List<UUID> pokemonIds) {
        if (!this.members.contains(player)) {
            throw new IllegalArgumentException(player.getName().getString() + " is not in team selection " + this.id);
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        List<Pokemon> team = new ArrayList<>();
        for (UUID pokemonId : pokemonIds) {
            Pokemon pokemon = party == null ? null : party.find(pokemonId);
            if (pokemon == null || pokemon.isEgg() || pokemon.isFainted()) {
                return List.of(Component.translatable("pixelmon.battle.teamselect.invalid"));
            }
            team.add(pokemon);
        }
        if (team.isEmpty()) {
            return List.of(Component.translatable("pixelmon.battle.teamselect.empty"));
        }
        List<Component> broken = this.rules.value().check(team);
        if (!broken.isEmpty()) {
            return broken;
        }
        this.confirmed.put(player.getUUID(), team);
        if (this.confirmed.size() == this.members.size()) {
            this.startBattle();
        }
        return List.of();
    }

    /**
     * The member takes back their confirmed team.
     */
    public void unconfirm(ServerPlayer player) {
        this.confirmed.remove(player.getUUID());
    }

    /**
     * Ends the selection without a battle.
     */
    public void cancel() {
        TeamSelectionRegistry.remove(this);
    }

    private void startBattle() {
        TeamSelectionRegistry.remove(this);
        ServerPlayer first = this.members.get(0);
        ServerPlayer second = this.members.get(1);
        BattleBuilder.builder()
                .teamOne(new PlayerParticipant(first, this.confirmed.get(first.getUUID())))
                .teamTwo(new PlayerParticipant(second, this.confirmed.get(second.getUUID())))
                .rules(this.rules)
                .setupHandler(controller -> {
                    if (this.battleStartConsumer != null) {
                        this.battleStartConsumer.accept(controller);
                    }
                })
                .start();
    }
}
