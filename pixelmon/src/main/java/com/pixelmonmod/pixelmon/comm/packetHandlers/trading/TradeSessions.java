/*
 * Keeps one Trader record per player UUID in a static concurrent map, and every public or package
 * entry point is synchronized on the class so pairing, selection and readiness changes never
 * interleave. While two players are paired, each Trader points to the other's record; leave
 * unlinks both sides and notifies the player left behind. An offer is remembered both as a slot
 * and as the Pokémon object found there, and a trade swaps only while those same objects are still
 * in those slots. Each change is pushed to the clients with SetTradeTargetPacket,
 * SetSelectedStatsPacket and TradeReadyPacket.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers.trading;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.events.PixelmonTradeEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.blocks.tileentity.TradeMachineTileEntity;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Trades between two players at a trade machine: the first player to register waits, the second is paired with them.
 * Each picks a party slot and says ready; when both are ready the two Pokémon change parties (PixelmonTradeEvent.Pre,
 * which may stop it, then Post).
 */
public final class TradeSessions {

    /**
     * Per-player trade state; slot is -1 until a slot is chosen, and again after each trade
     * attempt or once the partner leaves.
     */
    static final class Trader {
        final UUID player;
        final BlockPos machine;
        Trader partner;
        int slot = -1;
        Pokemon offered;
        boolean ready;

        Trader(UUID player, BlockPos machine) {
            this.player = player;
            this.machine = machine;
        }
    }

    /**
     * Keyed by player UUID, so a player has at most one Trader at a time.
     */
    static final Map<UUID, Trader> TRADERS = new ConcurrentHashMap<>();

    private TradeSessions() {
    }

    public static synchronized void register(ServerPlayer player, BlockPos machine) {
        // Leaving first drops any earlier record and unpairs its partner, so registering again,
        // even at the same machine, starts a fresh session.
        leave(player);
        Trader trader = new Trader(player.getUUID(), machine);
        // Pairs with the first unpaired trader at the same position whose player is online; if
        // none is found the new trader stays unpaired and waits. For example, A registers and
        // waits, then B registers at the same machine and both get a SetTradeTargetPacket naming
        // the other.
        for (Trader waiting : TRADERS.values()) {
            if (waiting.partner == null && waiting.machine.equals(machine)) {
                ServerPlayer other = player.getServer().getPlayerList().getPlayer(waiting.player);
                // A waiting trader whose player is not on the server is passed over but left in
                // the map.
                if (other == null) {
                    continue;
                }
                trader.partner = waiting;
                waiting.partner = trader;
                NetworkHelper.sendPacket(player, new SetTradeTargetPacket(other.getUUID(), other.getGameProfile().getName()));
                NetworkHelper.sendPacket(other, new SetTradeTargetPacket(player.getUUID(), player.getGameProfile().getName()));
                break;
            }
        }
        // Put in the map after the search, so the loop never meets the registering player's own
        // record.
        TRADERS.put(player.getUUID(), trader);
    }

    /**
     * How many players trade at the machine.
     */
    public static synchronized int count(BlockPos machine) {
        // Counts every trader at the position, whether paired or waiting.
        return (int) TRADERS.values().stream().filter(trader -> trader.machine.equals(machine)).count();
    }

    static synchronized void leave(ServerPlayer player) {
        // Removed before counting, so the machine's playerCount excludes the leaving player.
        Trader trader = TRADERS.remove(player.getUUID());
        if (trader != null && player.level().getBlockEntity(trader.machine) instanceof TradeMachineTileEntity machine) {
            machine.playerCount = count(trader.machine);
        }
        if (trader != null && trader.partner != null) {
            // The partner's record stays in the map, unpaired and with its slot and readiness
            // reset, so it can pair with the next trader that registers at the same machine.
            trader.partner.partner = null;
            trader.partner.slot = -1;
            trader.partner.ready = false;
            ServerPlayer other = player.getServer().getPlayerList().getPlayer(trader.partner.player);
            if (other != null) {
                // The no-argument packet carries no partner, which the client reads as the partner
                // having left.
                NetworkHelper.sendPacket(other, new SetTradeTargetPacket());
            }
        }
    }

    static synchronized void select(ServerPlayer player, int slot) {
        Trader trader = TRADERS.get(player.getUUID());
        // Keeps the slot within 0 to PartyStorage.MAX_PARTY minus one before the party is read;
        // unpaired players cannot select.
        if (trader == null || trader.partner == null || slot < 0 || slot >= PartyStorage.MAX_PARTY) {
            return;
        }
        Pokemon pokemon = StorageProxy.getPartyNow(player).get(slot);
        // An empty slot gets the same untradeable message as a Pokémon marked untradeable, and any
        // earlier offer stays in place.
        if (pokemon == null || pokemon.isUntradeable()) {
            player.sendSystemMessage(Component.translatable("pixelmon.general.untradeable"));
            return;
        }
        trader.slot = slot;
        // The object is kept so that trade can check it is still in that slot when the swap
        // happens.
        trader.offered = pokemon;
        // A changed offer takes back both players' readiness.
        trader.ready = false;
        trader.partner.ready = false;
        ServerPlayer other = partner(player, trader);
        if (other != null) {
            // Only the partner is sent the offered Pokémon, while both clients are told that
            // neither player is ready; if the partner is offline, nothing is sent even though the
            // server state has already changed.
            NetworkHelper.sendPacket(other, new SetSelectedStatsPacket(pokemon));
            NetworkHelper.sendPacket(other, new TradeReadyPacket(false));
            NetworkHelper.sendPacket(player, new TradeReadyPacket(false));
        }
    }

    static synchronized void ready(ServerPlayer player, boolean ready) {
        Trader trader = TRADERS.get(player.getUUID());
        // Readiness needs a chosen slot; without one the request is ignored.
        if (trader == null || trader.partner == null || trader.slot == -1) {
            return;
        }
        trader.ready = ready;
        ServerPlayer other = partner(player, trader);
        // With the partner offline the flag stays set, but nobody is told and no trade is tried.
        if (other == null) {
            return;
        }
        NetworkHelper.sendPacket(other, new TradeReadyPacket(ready));
        // The swap runs on the second player's ready. For example, A readies first and only B is
        // told; then B readies and this call trades.
        if (trader.ready && trader.partner.ready && trader.partner.slot != -1) {
            trade(player, trader, other, trader.partner);
        }
    }

    private static void trade(ServerPlayer player, Trader trader, ServerPlayer other, Trader otherTrader) {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        PlayerPartyStorage otherParty = StorageProxy.getPartyNow(other);
        Pokemon given = party.get(trader.slot);
        Pokemon received = otherParty.get(otherTrader.slot);
        // Re-reads both slots and requires the exact objects offered earlier, so a Pokémon moved
        // or replaced since it was selected is not traded. The Pre event is posted only after the
        // other checks pass, and cancelling it stops the swap.
        if (given != null && received != null && given == trader.offered && received == otherTrader.offered
                && !given.isUntradeable() && !received.isUntradeable()
                && !Pixelmon.EVENT_BUS.post(new PixelmonTradeEvent.Pre(player, other, given, received)).isCanceled()) {
            // Each Pokémon goes into the slot the other one left; for example, A's slot 2 and B's
            // slot 0 exchange contents.
            party.set(trader.slot, received);
            otherParty.set(otherTrader.slot, given);
            Pixelmon.EVENT_BUS.post(new PixelmonTradeEvent.Post(player, other, given, received));
        }
        // Runs whether or not the swap happened, so a failed or cancelled trade also clears both
        // offers and readiness while the pairing itself stays.
        for (Trader each : new Trader[]{trader, otherTrader}) {
            each.slot = -1;
            each.ready = false;
        }
        NetworkHelper.sendPacket(player, new SetSelectedStatsPacket(null));
        NetworkHelper.sendPacket(other, new SetSelectedStatsPacket(null));
        NetworkHelper.sendPacket(player, new TradeReadyPacket(false));
        NetworkHelper.sendPacket(other, new TradeReadyPacket(false));
    }

    @Nullable
    private static ServerPlayer partner(ServerPlayer player, Trader trader) {
        // Looks up the partner by UUID and returns null when that player is no longer on the
        // server; trader.partner must already be set.
        return player.getServer().getPlayerList().getPlayer(trader.partner.player);
    }
}
