/*
 * Gathers an NPC's settings through chained setters that each return the same builder, then passes
 * the builder itself to the NPC constructor in build. Object setters reject null except uuid and
 * party. Name, rendering handler and properties have no default, so they must be set before build.
 * buildAndSpawn builds the NPC, adds it to the level, and registers it with NPCTracker only when
 * tracking was enabled.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import static com.google.common.base.Preconditions.checkNotNull;

import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProvider;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A builder for more easily creating new {@link NPC}s
 */
@SuppressWarnings("unused")
public class NPCBuilder {
    protected Component name;
    protected RenderingHandler renderingHandler;
    /**
     * Defaults to an empty set, so build succeeds even if no interactions are ever given.
     */
    protected InteractionSet interactions = InteractionSet.empty();
    protected EntityProperties properties;
    protected Vec3 position;
    /**
     * Off by default. Only buildAndSpawn reads it, so calling build alone never registers the NPC
     * with the tracker.
     */
    protected boolean track = false;
    protected UUID uuid;
    protected PartyStorage party;
    protected BehaviourProvider aiProvider = BehaviourProvider.empty();
    
    /**
     * Protected, so instances come from subclasses or code in this package.
     */
    protected NPCBuilder() {
    }
    
    public NPCBuilder uuid(@Nullable UUID uuid) {
        this.uuid = uuid;
        return this;
    }
    
    public NPCBuilder name(@NotNull Component name) {
        checkNotNull(name, "name cannot be null");
        this.name = name;
        return this;
    }
    
    public NPCBuilder renderingHandler(@NotNull RenderingHandler renderingHandler) {
        checkNotNull(renderingHandler, "renderingHandler cannot be null");
        this.renderingHandler = renderingHandler;
        return this;
    }
    
    public NPCBuilder interactions(@NotNull InteractionSet interactions) {
        checkNotNull(interactions, "interactions cannot be null");
        this.interactions = InteractionSet.copy(interactions);
        return this;
    }
    
    public NPCBuilder party(@Nullable PartyStorage party) {
        this.party = party;
        return this;
    }
    
    public NPCBuilder noInteractions() {
        return interactions(InteractionSet.empty());
    }
    
    public NPCBuilder properties(@NotNull EntityProperties properties) {
        checkNotNull(properties, "properties cannot be null");
        this.properties = properties;
        return this;
    }
    
    public NPCBuilder properties(@NotNull EntityProperties.Builder properties) {
        checkNotNull(properties, "properties cannot be null");
        // Builds the properties at once and hands the result to the other overload, which stores
        // it.
        return properties(properties.build());
    }
    
    public NPCBuilder position(@NotNull Vec3 position) {
        checkNotNull(position, "position cannot be null");
        this.position = position;
        return this;
    }
    
    public NPCBuilder position(@NotNull BlockPos position) {
        checkNotNull(position, "position cannot be null");
        // Copies the block's integer coordinates as they are, so BlockPos (3, 64, -2) becomes Vec3
        // (3.0, 64.0, -2.0), the block's corner rather than its centre.
        this.position = new Vec3(position.getX(), position.getY(), position.getZ());
        return this;
    }
    
    public NPCBuilder position(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        return this;
    }
    
    public NPCBuilder track() {
        this.track = true;
        return this;
    }
    
    public NPCBuilder noTracking() {
        this.track = false;
        return this;
    }
    
    public NPCBuilder track(boolean track) {
        this.track = track;
        return this;
    }
    
    public NPCBuilder aiProvider(@NotNull BehaviourProvider aiProvider) {
        checkNotNull(aiProvider, "aiProvider cannot be null");
        this.aiProvider = aiProvider;
        return this;
    }
    
    /**
     * Checks only these four fields, so position, uuid and party may still be null when they reach
     * the NPC constructor. The first missing field throws a NullPointerException with its message.
     */
    public NPC build(Level level) {
        checkNotNull(name, "name cannot be null");
        checkNotNull(renderingHandler, "renderingHandler cannot be null");
        checkNotNull(properties, "properties cannot be null");
        checkNotNull(aiProvider, "aiProvider cannot be null");
        return new NPC(level, this);
    }
    
    public NPC buildAndSpawn(Level level) {
        NPC        npc        = build(level);
        // The boolean result of addFreshEntity is ignored, so tracking and the return happen
        // whether or not the level accepted the entity.
        level.addFreshEntity(npc);
        if (track) {
            NPCTracker.add(npc);
        }
        return npc;
    }
}
