/*
 * Holds the open battle queries in static concurrent maps: one keyed by query id and one that maps
 * each participant's UUID to their query id. Queries are added when they are sent and removed when
 * they are declined or a battle starts.
 */
package com.pixelmonmod.pixelmon.battles.query;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;

public class BattleQueryManager {

    private static final Map<UUID, BattleQuery> queries = new ConcurrentHashMap<>();
    /**
     * A player maps to at most one query id; adding a newer query that involves them overwrites
     * the earlier mapping.
     */
    private static final Map<UUID, UUID> playerQueries = new ConcurrentHashMap<>();

    public static BattleQuery getQuery(UUID id) {
        return queries.get(id);
    }

    public static BattleQuery getQuery(ServerPlayer player) {
        UUID queryId = playerQueries.get(player.getUUID());
        return queryId != null ? queries.get(queryId) : null;
    }

    public static void addQuery(BattleQuery query) {
        queries.put(query.getUniqueId(), query);
        playerQueries.put(query.getChallenger().getUUID(), query.getUniqueId());
        playerQueries.put(query.getOpponent().getUUID(), query.getUniqueId());
    }

    public static void removeQuery(UUID id) {
        BattleQuery query = BattleQueryManager.queries.remove(id);
        if(query != null) {
            // The two-argument remove drops an entry only while it still points at this id, so a
            // player's newer query keeps its mapping.
            BattleQueryManager.playerQueries.remove(query.getChallenger().getUUID(), id);
            BattleQueryManager.playerQueries.remove(query.getOpponent().getUUID(), id);
        }
    }

    /**
     * Only the id map is emptied; leftover player entries then lead getQuery(player) to a missing
     * id, so it returns null.
     */
    public static void clearQueries() {
        queries.clear();
    }

    public static Map<UUID, BattleQuery> getQueries() {
        // Returns an unmodifiable snapshot; later adds or removals do not appear in it.
        return Map.copyOf(queries);
    }

}
