// Stand-in for Minecraft's net.minecraft.commands.arguments.selector.EntitySelector: a parsed target
// (a player name, a UUID, or @p/@a/@r/@s/@e with the limit, name and type options) and how it resolves.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class EntitySelector {
    private final int maxResults;
    private final boolean includesEntities;
    private final boolean worldLimited;
    private final boolean currentEntity;
    private final String playerName;
    private final UUID entityUUID;
    private final String nameFilter;
    private final Order order;
    private final boolean usesSelector;
    private net.minecraft.resources.ResourceLocation typeFilter;

    public enum Order { ARBITRARY, NEAREST, RANDOM }

    public EntitySelector(int maxResults, boolean includesEntities, boolean worldLimited, boolean currentEntity, String playerName, UUID entityUUID,
                          String nameFilter, Order order, boolean usesSelector) {
        this.maxResults = maxResults;
        this.includesEntities = includesEntities;
        this.worldLimited = worldLimited;
        this.currentEntity = currentEntity;
        this.playerName = playerName;
        this.entityUUID = entityUUID;
        this.nameFilter = nameFilter;
        this.order = order;
        this.usesSelector = usesSelector;
    }

    /** The type=<entity type> option: only entities of that type. */
    public EntitySelector withType(net.minecraft.resources.ResourceLocation type) {
        this.typeFilter = type;
        return this;
    }

    public int getMaxResults() { return maxResults; }
    public boolean includesEntities() { return includesEntities; }
    public boolean isSelfSelector() { return currentEntity; }
    public boolean usesSelector() { return usesSelector; }

    private void checkPermissions(CommandSourceStack source) throws CommandSyntaxException {
        if (usesSelector && !source.hasPermission(2)) throw EntityArgument.ERROR_SELECTORS_NOT_ALLOWED.create();
    }

    public Entity findSingleEntity(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        List<? extends Entity> list = findEntities(source);
        if (list.isEmpty()) throw EntityArgument.NO_ENTITIES_FOUND.create();
        if (list.size() > 1) throw EntityArgument.ERROR_NOT_SINGLE_ENTITY.create();
        return list.get(0);
    }

    public List<? extends Entity> findEntities(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        if (!includesEntities) return findPlayers(source);
        if (playerName != null) {
            ServerPlayer p = source.getServer().getPlayerList().getPlayerByName(playerName);
            return p == null ? Collections.emptyList() : List.of(p);
        }
        if (entityUUID != null) {
            for (ServerLevel level : source.getServer().getAllLevels()) {
                Entity e = level.getEntity(entityUUID);
                if (e != null) return List.of(e);
            }
            return Collections.emptyList();
        }
        if (currentEntity) return source.getEntity() == null ? Collections.emptyList() : List.of(source.getEntity());
        List<Entity> list = new ArrayList<>();
        for (ServerLevel level : source.getServer().getAllLevels()) {
            if (worldLimited && level != source.getLevel()) continue;
            for (Entity e : level.getAllEntities()) if (matches(e)) list.add(e);
        }
        return sortAndLimit(source, list);
    }

    public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        List<ServerPlayer> list = findPlayers(source);
        if (list.size() != 1) throw EntityArgument.NO_PLAYERS_FOUND.create();
        return list.get(0);
    }

    public List<ServerPlayer> findPlayers(CommandSourceStack source) throws CommandSyntaxException {
        checkPermissions(source);
        if (playerName != null) {
            ServerPlayer p = source.getServer().getPlayerList().getPlayerByName(playerName);
            return p == null ? Collections.emptyList() : List.of(p);
        }
        if (entityUUID != null) {
            ServerPlayer p = source.getServer().getPlayerList().getPlayer(entityUUID);
            return p == null ? Collections.emptyList() : List.of(p);
        }
        if (currentEntity) return source.getEntity() instanceof ServerPlayer p ? List.of(p) : Collections.emptyList();
        List<ServerPlayer> list = new ArrayList<>();
        for (ServerPlayer p : source.getServer().getPlayerList().getPlayers()) {
            if (worldLimited && p.level() != source.getLevel()) continue;
            if (matches(p)) list.add(p);
        }
        return sortAndLimit(source, list);
    }

    /**
     * Name and type are matched only by exact equality here, whereas the game's selector options
     * also accept a leading ! to negate them, and type can name an entity-type tag with #.
     */
    private boolean matches(Entity e) {
        return (nameFilter == null || e.getName().getString().equals(nameFilter))
                && (typeFilter == null || typeFilter.equals(net.minecraft.world.entity.EntityType.getKey(e.getType())));
    }

    private <T extends Entity> List<T> sortAndLimit(CommandSourceStack source, List<T> list) {
        if (order == Order.NEAREST) list.sort(Comparator.comparingDouble(e -> e.position().distanceToSqr(source.getPosition())));
        else if (order == Order.RANDOM) Collections.shuffle(list);
        return list.size() > maxResults ? new ArrayList<>(list.subList(0, maxResults)) : list;
    }
}
