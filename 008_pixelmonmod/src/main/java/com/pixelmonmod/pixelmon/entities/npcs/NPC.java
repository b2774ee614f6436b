/*
 * Defines a pathfinding mob NPC whose look, entity properties and preset link live in synced
 * entity data. Each value has a DataSync whose callback copies the synced value into a plain field
 * and reacts to it. Construction, loading and the public setters write through those syncs. Save
 * and load turn each field to and from NBT with codecs built on the running server's registry
 * access. The brain is rebuilt from the behaviour provider whenever the provider changes or saved
 * brain data is read. Editing is limited to one online creative player at a time, and battles
 * report their outcome to the NPC's interaction events.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.Dynamic;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.behaviour.BehaviourProvider;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.data.DataSync;
import com.pixelmonmod.pixelmon.api.data.PixelmonDataSerializers;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.entity.npc.StoredEntity;
import com.pixelmonmod.pixelmon.api.enums.BattleEndTaskType;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.npc.NPCEvent;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.model.type.PlayerRenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.NPCPreset;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.npc.interaction.event.InteractionEvent;
import com.pixelmonmod.pixelmon.api.pokemon.species.palette.locator.ModelData;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.storage.NPCPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PartyStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.texture.type.PlayerSkinURLTextureProvider;
import com.pixelmonmod.pixelmon.api.util.ResourceWithFallback;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.EntityParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderableEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.OpenNPCEditorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SetNPCIconPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityDataSyncManager;
import com.pixelmonmod.pixelmon.entities.pixelmon.helpers.animation.AnimationVariables;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import com.pixelmonmod.pixelmon.items.NPCEditorItem;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.function.BiPredicate;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.protocol.game.DebugPackets;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.ai.village.poi.PoiTypes;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class NPC extends PathfinderMob implements RenderableEntity {

    /**
     * The callback stores the handler and sets reInit only when there was no handler before or its
     * class changed. Only then is the client render screen refreshed. Replacing one
     * PlayerRenderingHandler with another therefore refreshes nothing, while switching to a
     * different handler class does.
     */
    public static final DataSync<NPC, RenderingHandler> RENDERING_HANDLER_SYNC = new DataSync<>(NPC.class, PixelmonDataSerializers.RENDERING_HANDLER.get(), (entity, data) -> {
        boolean reInit = entity.renderingHandler == null || !Objects.equals(entity.renderingHandler.getClass(), data.getClass());
        entity.renderingHandler = data;
        if (reInit && FMLEnvironment.dist == Dist.CLIENT) {
            NPCClientUpdater.updateRenderScreen();
        }
    });

    /**
     * Properties and dimensions are stored even when entity data is not ready yet. The nameplate,
     * health and eye height below are applied only once it exists.
     */
    public static final DataSync<NPC, EntityProperties> ENTITY_PROPERTIES_SYNC = new DataSync<>(NPC.class, PixelmonDataSerializers.ENTITY_PROPPERTIES.get(), (entity, data) -> {
        entity.properties = data;
        entity.dimensions = data.dimensions();
        // Sync methods run before entity data is ready, so we need to check if it's null
        if (entity.getEntityData() == null) {
            return;
        }
        entity.setCustomNameVisible(data.nameplate());
        // Health is applied only once the attribute map exists. Setting both the base maximum and
        // current health means every properties sync restores health to the configured value; for
        // example, an NPC hurt to 5 of 20 returns to 20.
        if (entity.getAttributes() != null) {
            entity.getAttribute(Attributes.MAX_HEALTH).setBaseValue(data.health());
            entity.setHealth(data.health());
        }
        entity.eyeHeight = data.eyeHeight();
    });

    /**
     * Any new key clears cachedLinkedPreset, so a cached preset can never disagree with the synced
     * key.
     */
    public static final DataSync<NPC, ResourceLocation> LINKED_PRESET_SYNC = new DataSync<>(NPC.class, PixelmonDataSerializers.RESOURCE_LOCATION.get(), (entity, data) -> {
        entity.linkedPreset = data;
        entity.cachedLinkedPreset = null;
        if (FMLEnvironment.dist == Dist.CLIENT) {
            NPCClientUpdater.updateRenderScreen();
        }
    });

    /**
     * Maps each POI memory to a test of whether the POI found at the remembered position still
     * matches, for releasePoi. HOME needs a home POI, JOB_SITE accepts any type,
     * POTENTIAL_JOB_SITE needs a job POI any profession can acquire, and MEETING_POINT needs a
     * meeting POI.
     */
    public static final Map<MemoryModuleType<GlobalPos>, BiPredicate<NPC, Holder<PoiType>>> POI_MEMORIES = ImmutableMap.of(MemoryModuleType.HOME, (npc, poiType) -> poiType.is(PoiTypes.HOME), MemoryModuleType.JOB_SITE, (npc, poiType) -> true, MemoryModuleType.POTENTIAL_JOB_SITE, (npc, poiType) -> VillagerProfession.ALL_ACQUIRABLE_JOBS.test(poiType), MemoryModuleType.MEETING_POINT, (npc, poiType) -> poiType.is(PoiTypes.MEETING));

    /**
     * Assigned by RENDERING_HANDLER_SYNC's callback rather than directly, and null until the first
     * sync.
     */
    protected RenderingHandler renderingHandler;
    protected InteractionSet interactions;
    /**
     * Assigned by ENTITY_PROPERTIES_SYNC's callback. Movement, pushing, damage, baby and icon
     * checks all dereference it.
     */
    protected EntityProperties properties;
    /**
     * This field has no initializer, so the instance created by define during the super
     * constructor survives. A field initializer here would overwrite it with null once the super
     * constructor returns.
     */
    protected EntityDataSyncManager dataSyncManager;
    /**
     * One set of animation variables per model, created on first request.
     */
    protected Map<ModelData, AnimationVariables> animationVariables = Maps.newHashMap();

    /**
     * UUID of the editing player; resolved to an online player only on demand.
     */
    protected UUID currentlyEditing = null;
    /**
     * When true, renames and moves are mirrored into this NPC's NPCTracker record.
     */
    protected boolean tracked;
    protected ResourceLocation linkedPreset;
    protected NPCPreset cachedLinkedPreset;
    /**
     * Client-side icon set through setClientIcon; getIcon uses it only when the properties carry
     * no icon.
     */
    protected ResourceWithFallback icon;
    protected PartyStorage party;
    /**
     * May be null, in which case makeBrain falls back to an empty brain.
     */
    protected BehaviourProvider aiProvider;

    /**
     * The super constructor runs defineSynchedData, which creates dataSyncManager through define,
     * so initialize can run right after it. This constructor creates no party; the builder
     * constructor and readAdditionalSaveData do.
     */
    public NPC(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
        this.dataSyncManager.initialize(this);
    }

    /**
     * The UUID is set before the party because setParty compares the party's owner UUID with this
     * entity's UUID. A party set before the UUID would always be copied into a new storage.
     */
    public NPC(Level level, NPCBuilder builder) {
        this(EntityRegistration.NPC_2.get(), level);
        if (builder.uuid != null) {
            this.setUUID(builder.uuid);
        }
        if (builder.party != null) {
            this.setParty(builder.party);
        } else {
            this.party = new NPCPartyStorage(this);
        }
        // tracked is still false at this point, so naming here never queries NPCTracker.
        this.setCustomName(builder.name);
        this.setCustomNameVisible(true);
        this.interactions = builder.interactions;
        this.tracked = builder.track;
        // Tracked NPCs are marked persistent so they are not despawned.
        if (this.tracked) {
            this.setPersistenceRequired();
        }
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(builder.properties.health());
        RENDERING_HANDLER_SYNC.set(this, builder.renderingHandler);
        ENTITY_PROPERTIES_SYNC.set(this, builder.properties);
        this.dimensions = builder.properties.dimensions();
        if (builder.position != null) {
            this.setPos(builder.position);
        }
        this.aiProvider = builder.aiProvider;
        // The brain is rebuilt only after aiProvider is assigned, from an empty "memories" map.
        // The brain built during super construction had no provider to use.
        this.brain = this.makeBrain(new Dynamic(NbtOps.INSTANCE, NbtOps.INSTANCE.createMap(ImmutableMap.of(NbtOps.INSTANCE.createString("memories"), NbtOps.INSTANCE.emptyMap()))));
        ((GroundPathNavigation)this.getNavigation()).setCanOpenDoors(true);
    }

    /**
     * Registers the three synced values with defaults: a player rendering handler, default
     * properties and the "none" preset key. This runs inside the Entity constructor, before this
     * class's field initializers.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        this.define(builder, RENDERING_HANDLER_SYNC, new PlayerRenderingHandler(true, new PlayerSkinURLTextureProvider("", ResourceLocationHelper.of(""))));
        this.define(builder, ENTITY_PROPERTIES_SYNC, EntityProperties.defaultProperties());
        this.define(builder, LINKED_PRESET_SYNC, ResourceLocationHelper.none());
    }

    /**
     * Delegates straight to aiProvider, so a provider must be set before this is called.
     */
    @Override
    protected Brain.Provider<?> brainProvider() {
        return aiProvider.brainProvider();
    }

    /**
     * The empty provider covers the period before aiProvider is assigned, such as the brain built
     * by the super constructor.
     */
    @Override
    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        if (aiProvider == null) {
            return Brain.provider(List.of(), List.of()).makeBrain(dynamic);
        }
        return aiProvider.makeBrain(dynamic, this);
    }

    /**
     * The first call creates the manager around the builder, and later calls register into that
     * same manager.
     */
    protected <A> void define(SynchedEntityData.Builder builder, DataSync<?, A> dataSync, A value) {
        if (this.dataSyncManager == null) {
            this.dataSyncManager = new EntityDataSyncManager(builder);
        }
        this.dataSyncManager.define(dataSync, value);
    }

    /**
     * Only the client ticks the rendering handler, before the normal entity tick.
     */
    @Override
    public void tick() {
        if (level().isClientSide) {
            this.renderingHandler.tick(this);
        }
        super.tick();
    }

    /**
     * Runs on the server only, so the cast to ServerLevel holds.
     */
    @Override
    protected void customServerAiStep() {
        this.getBrain().tick((ServerLevel) level, this);
    }

    @Override
    public Brain<NPC> getBrain() {
        return (Brain<NPC>) super.getBrain();
    }

    /**
     * Immovable NPCs cannot mount anything, regardless of the usual riding rules.
     */
    @Override
    protected boolean canRide(@NotNull Entity entity) {
        return !isImmovable() && super.canRide(entity);
    }

    /**
     * Immovable wins over the pushable flag: pushable true with immovable true gives false.
     */
    @Override
    public boolean isPushable() {
        return !properties.immovable() && properties.pushable();
    }

    /**
     * Each key is parsed with a codec. A parse failure is logged and leaves the field as it was.
     * If "linked_preset" is present, the preset is applied and the method returns early: name,
     * interactions, rendering handler, properties, party, aiProvider and the second brain read are
     * all skipped. Requires a running server for registry access.
     */
    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // This first restore happens before aiProvider is read, so it uses whichever provider the
        // entity already has, or an empty brain.
        if (tag.contains("Brain", 10)) {
            this.brain = this.makeBrain(new Dynamic(NbtOps.INSTANCE, tag.get("Brain")));
        }
        RegistryOps<Tag> registryOps = RegistryOps.create(NbtOps.INSTANCE, ServerLifecycleHooks.getCurrentServer().registryAccess());
        if (tag.contains("linked_preset")) {
            // The key is synced even if the registry has no preset under it. In that case the
            // error is logged and no preset is applied, but the NPC still reports itself as
            // linked.
            ResourceLocation.CODEC.parse(new Dynamic<>(registryOps, tag.get("linked_preset"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(rl -> {
                LINKED_PRESET_SYNC.set(this, rl);
                RegistryAccess.Frozen registryAccess = ServerLifecycleHooks.getCurrentServer().registryAccess();
                cachedLinkedPreset = registryAccess.registryOrThrow(PixelmonRegistry.NPC_PRESET_REGISTRY).get(rl);
                if (cachedLinkedPreset == null) {
                    Pixelmon.LOGGER.error("Failed to load NPC preset with key: {}", rl);
                    return;
                }
                applyPreset(cachedLinkedPreset);
            });
            // The preset alone defines the NPC when linked, so the remaining saved fields are not
            // read.
            return;
        }
        if (tag.contains("name")) {
            ComponentSerialization.CODEC.parse(new Dynamic<>(registryOps, tag.get("name"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(this::setCustomName);
        }
        if (tag.contains("interactions")) {
            InteractionSet.CODEC.parse(new Dynamic<>(registryOps, tag.get("interactions"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(interactionSet -> this.interactions = interactionSet);
        }
        if (tag.contains("rendering_handler")) {
            RenderingHandler.CODEC.parse(new Dynamic<>(registryOps, tag.get("rendering_handler"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(this::setRenderingHandler);
        }
        if (tag.contains("properties")) {
            EntityProperties.CODEC.parse(new Dynamic<>(registryOps, tag.get("properties"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(this::setEntityProperties);
        }
        // A fresh party always replaces the current one before saved members are read into it, so
        // members not in the tag are dropped.
        this.party = new NPCPartyStorage(this);
        if (tag.contains("party")) {
            this.party.readFromNBT(tag.getCompound("party"), this.registryAccess());
        }
        if (tag.contains("aiProvider")) {
            BehaviourProvider.CODEC.parse(new Dynamic<>(registryOps, tag.get("aiProvider"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(behaviourProvider -> this.aiProvider = behaviourProvider);
        }
        // Rebuilds the brain again, now with the provider loaded just above, so saved memories
        // attach to the right brain.
        if (tag.contains("Brain", 10)) {
            this.brain = this.makeBrain(new Dynamic(NbtOps.INSTANCE, tag.get("Brain")));
        }
    }

    /**
     * Writes the same keys that readAdditionalSaveData reads. Codec failures are logged and that
     * key is omitted. Name, properties, interactions and party are written even when a preset is
     * linked, though loading then ignores them. The brain is always serialized.
     */
    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        RegistryOps<Tag> registryOps = RegistryOps.create(NbtOps.INSTANCE, ServerLifecycleHooks.getCurrentServer().registryAccess());
        if (getCustomName() != null) {
            ComponentSerialization.CODEC.encodeStart(registryOps, getCustomName()).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(name -> tag.put("name", name));
        }
        if (properties != null) {
            EntityProperties.CODEC.encodeStart(registryOps, properties).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(properties -> tag.put("properties", properties));
        }
        if (this.interactions != null) {
            InteractionSet.CODEC.encodeStart(registryOps, this.interactions).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(interactionsTag -> tag.put("interactions", interactionsTag));
        }
        if (renderingHandler != null) {
            RenderingHandler.CODEC.encodeStart(registryOps, renderingHandler).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(renderingHandlerTag -> tag.put("rendering_handler", renderingHandlerTag));
        }
        if (isLinkedToPreset()) {
            ResourceLocation.CODEC.encodeStart(registryOps, linkedPreset).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(rl -> tag.put("linked_preset", rl));
        }
        if (this.party != null) {
            tag.put("party", this.party.writeToNBT(new CompoundTag(), this.registryAccess()));
        }
        if (this.aiProvider != null) {
            BehaviourProvider.CODEC.encodeStart(registryOps, this.aiProvider).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(cp -> tag.put("aiProvider", cp));
        }
        DataResult<Tag> dataResult = this.brain.serializeStart(NbtOps.INSTANCE);
        dataResult.resultOrPartial(Pixelmon.LOGGER::error).ifPresent(brain -> tag.put("Brain", brain));
    }

    /**
     * While tracked, the stored display name follows the entity name. Clearing the name to null
     * leaves the stored name unchanged.
     */
    @Override
    public void setCustomName(@Nullable Component name) {
        super.setCustomName(name);
        if (this.tracked) {
            StoredEntity<NPC> tracked = NPCTracker.find(this.getUUID());
            if (tracked != null && name != null) {
                tracked.displayName(name.getString());
            }
        }
    }

    /**
     * Only server players holding the editor item are intercepted. When editing is refused the
     * result is PASS, so the default interaction does not run either. Client-side calls and other
     * items fall through to the default handling.
     */
    @Override
    public @NotNull InteractionResult interactAt(Player player, Vec3 vec, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player instanceof ServerPlayer serverPlayer) {
            if (!stack.isEmpty() && stack.getItem() instanceof NPCEditorItem) {
                if (!canOpenEditor(serverPlayer)) {
                    return InteractionResult.PASS;
                }
                openEditor(serverPlayer);
                return InteractionResult.SUCCESS;
            }
        }
        return super.interactAt(player, vec, hand);
    }

    /**
     * A missing permission fails silently. If the recorded editor is online, the player is told
     * who it is, even when that is the same player. An editor who went offline no longer blocks,
     * because getCurrentlyEditing then returns empty.
     */
    public boolean canOpenEditor(ServerPlayer player) {
        if (!hasEditPermission(player)) {
            return false;
        }
        if (getCurrentlyEditing().isPresent()) {
            player.sendSystemMessage(Component.translatable("pixelmon.npc.editing", getCurrentlyEditing().orElseThrow().getDisplayName()));
            return false;
        }
        return true;
    }

    /**
     * Requires both creative mode and the editor item's permission check.
     */
    public boolean hasEditPermission(ServerPlayer player) {
        return player.isCreative() && NPCEditorItem.checkPermission(player);
    }

    /**
     * The packet goes out before the editor is recorded.
     */
    public void openEditor(ServerPlayer player) {
        NetworkHelper.sendPacket(player, new OpenNPCEditorPacket(this));
        setCurrentlyEditing(player);
    }

    /**
     * The stored UUID is resolved through the server's player list, so an offline editor yields
     * empty without clearing the field.
     */
    public Optional<ServerPlayer> getCurrentlyEditing() {
        if (this.currentlyEditing == null) {
            return Optional.empty();
        }
        return Optional.ofNullable(ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(this.currentlyEditing));
    }

    public void setCurrentlyEditing(ServerPlayer currentlyEditing) {
        if (currentlyEditing == null) {
            this.currentlyEditing = null;
        } else {
            this.currentlyEditing = currentlyEditing.getUUID();
        }
    }

    public boolean isCurrentlyEditing(ServerPlayer player) {
        return this.currentlyEditing != null && Objects.equals(this.currentlyEditing, player.getUUID());
    }

    /**
     * Returns false when no interaction set exists; otherwise returns whatever the set reports.
     */
    public boolean handleInteractionEvent(Holder<InteractionEvent> interactionEvent, StoredContext context) {
        if (this.interactions == null) {
            return false;
        }
        return this.interactions.handleInteraction(interactionEvent, context);
    }

    public PartyStorage getParty() {
        return this.party;
    }

    /**
     * Uses the random AI and allows both mega evolution and dynamax.
     */
    public void battle(ServerPlayer player, Holder<BattleRuleSet> battleRules) {
        this.battle(player, battleRules, BattleAI.RANDOM, true, true);
    }

    /**
     * The NPC's party is healed first, so each battle starts at full health. The player fights
     * this NPC as an entity participant after a 500 ms start delay. Once the controller is ready,
     * a battle-end task posts NPCEvent.EndBattle and schedules an outcome interaction for each
     * player involved.
     */
    public void battle(ServerPlayer player, Holder<BattleRuleSet> battleRules, ResourceKey<BattleAI> aiMode, boolean canMega, boolean canDynamax) {
        this.getParty().heal();
        BattleBuilder.builder()
                .registryAccess(this.level().registryAccess())
                .teamOne(new PlayerParticipant(player))
                .teamTwo(EntityParticipant.builder()
                        .entity(this)
                        .storage(this.getParty())
                        .aiMode(aiMode)
                        .canMega(canMega)
                        .canDynamax(canDynamax)
                        .build())
                .startSync()
                .rules(battleRules)
                .startDelay(500L, TimeUnit.MILLISECONDS)
                .start().thenAccept(bc -> {
                    bc.addTaskAtEvent(BattleEndEvent.class, (event, c) -> {
                        Pixelmon.EVENT_BUS.post(new NPCEvent.EndBattle(c, event.getCause(), event.isAbnormal(), event.getResults()));
                        // Only player participants get outcome interactions; the NPC and any other
                        // entities are skipped.
                        for (BattleParticipant participant : event.getBattleController().participants) {
                            if (!participant.isPlayer()) {
                                continue;
                            }
                            ServerPlayer involvedPlayer = participant.getPlayer();
                            PlayerPartyStorage party = StorageProxy.getPartyNow(involvedPlayer);
                            // Runs after the player's current battle finishes, or immediately if
                            // none is running.
                            party.addTaskForBattleEnd(BattleEndTaskType.QUEUE_IF_BATTLE_OTHERWISE_RUN, (controller) -> {
                                // The context comes from the WIN_BATTLE event even when
                                // LOSE_BATTLE or DRAW_BATTLE is then triggered. It carries the
                                // player and that participant's prize-money multiplier.
                                StoredContext context = ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.WIN_BATTLE).value().createContext(this).withPlayer(involvedPlayer);
                                context.setContext(ContextKeys.MONEY_MULTIPLIER, participant.getPrizeMoneyMultiplier());
                                // Results are read from the NPC's side. If the NPC has no result,
                                // nothing fires. A result other than victory, defeat or draw also
                                // fires nothing.
                                BattleResults npcResult = event.getResult(this).orElse(null);
                                if (npcResult == null) {
                                    return;
                                }
                                // The mapping is inverted for the player: NPC VICTORY triggers
                                // LOSE_BATTLE and NPC DEFEAT triggers WIN_BATTLE.
                                if (npcResult == BattleResults.VICTORY) {
                                    ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.LOSE_BATTLE).value().trigger(context);
                                } else if (npcResult == BattleResults.DEFEAT) {
                                    ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.WIN_BATTLE).value().trigger(context);
                                } else if (npcResult == BattleResults.DRAW) {
                                    ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.DRAW_BATTLE).value().trigger(context);
                                }
                            });
                        }
                    });
                });
    }

    public RenderingHandler getRenderingHandler() {
        return renderingHandler;
    }

    @Override
    public boolean isBaby() {
        return properties.child();
    }

    /**
     * Damage in the bypasses-invulnerability tag always gets through; other damage depends only on
     * the properties flag.
     */
    @Override
    public boolean isInvulnerableTo(DamageSource damageSource) {
        return !damageSource.is(DamageTypeTags.BYPASSES_INVULNERABILITY) && properties.invulnerable();
    }

    @Override
    public boolean isInvulnerable() {
        return properties.invulnerable();
    }

    public InteractionSet getInteractions() {
        return interactions;
    }

    public void setInteractions(InteractionSet interactions) {
        this.interactions = interactions;
    }

    public boolean isImmovable() {
        return properties.immovable();
    }

    /**
     * Applies the preset's settings without linking to it; linkToPreset does the linking.
     */
    public void applyPreset(NPCPreset preset) {
        preset.apply(this);
    }

    /**
     * When immovable, every move call is ignored, whatever its source. For tracked NPCs on the
     * server, the record stores the dimension and block position from before this step's movement.
     */
    @Override
    public void move(@NotNull MoverType moverType, @NotNull Vec3 direction) {
        if (properties.immovable()) {
            return;
        }
        if (!level.isClientSide() && this.tracked) {
            StoredEntity<NPC> trackedData = NPCTracker.find(getUUID());
            if (trackedData != null) {
                trackedData.world(level.dimension());
                trackedData.lastPosition(blockPosition());
            }
        }
        super.move(moverType, direction);
    }

    /**
     * Routes the flag through properties so it syncs, instead of setting the base entity's field.
     */
    @Override
    public void setInvulnerable(boolean invulnerable) {
        this.setEntityProperties(properties.setInvulnerable(invulnerable));
    }

    /**
     * Dispatches to the DataSync owning this key, which is how the sync callbacks run. Keys with
     * no registered DataSync return null and are skipped.
     */
    @Override
    public void onSyncedDataUpdated(@NotNull EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);
        DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
        if (dataSync != null) {
            dataSync.onSyncedDataUpdated(key, this);
        }
    }

    /**
     * A fixed offset below the eye position.
     */
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        return this.getEyePosition().add(0.0, -0.6000000238418579, 0);
    }

    public ResourceLocation getLinkedPresetKey() {
        return linkedPreset;
    }

    /**
     * Both null and the "none" key mean unlinked.
     */
    public boolean isLinkedToPreset() {
        return linkedPreset != null && !linkedPreset.equals(ResourceLocationHelper.none());
    }

    /**
     * The sync is set first because its callback clears cachedLinkedPreset. Setting the cache
     * before the sync would lose it.
     */
    public void linkToPreset(NPCPreset preset) {
        LINKED_PRESET_SYNC.set(this, preset.key());
        this.cachedLinkedPreset = preset;
    }

    /**
     * The callback clears the cache, but settings already applied from the preset stay on the NPC.
     */
    public void unlinkFromPreset() {
        LINKED_PRESET_SYNC.set(this, ResourceLocationHelper.none());
    }

    public void setChild(boolean child) {
        this.setEntityProperties(properties.setChild(child));
    }

    public void makeChild() {
        this.setEntityProperties(properties.asChild());
    }

    public void makeAdult() {
        this.setEntityProperties(properties.asAdult());
    }

    /**
     * setCustomName and move update NPCTracker only while this flag is set.
     */
    public void track() {
        this.tracked = true;
        NPCTracker.add(this);
    }

    public void untrack() {
        this.tracked = false;
        NPCTracker.remove(this);
    }

    /**
     * Clears immovable so the runnable's moves take effect, then restores the previous value,
     * which costs two properties syncs. There is no finally, so if the runnable throws, the NPC
     * stays movable.
     */
    public void moveNPC(Runnable runnable) {
        boolean immovable = this.isImmovable();
        this.setImmovable(false);
        runnable.run();
        this.setImmovable(immovable);
    }

    public void setImmovable(boolean immovable) {
        this.setEntityProperties(properties.setImmovable(immovable));
    }

    public void makeMovable() {
        this.setEntityProperties(properties.makeMovable());
    }

    public void makeImmovable() {
        this.setEntityProperties(properties.makeImmovable());
    }

    /**
     * The field is assigned by the sync callback, not here.
     */
    public void setRenderingHandler(RenderingHandler renderingHandler) {
        RENDERING_HANDLER_SYNC.set(this, renderingHandler);
    }

    /**
     * The field, dimensions, nameplate, health and eye height all follow from the sync callback.
     */
    public void setEntityProperties(EntityProperties entityProperties) {
        ENTITY_PROPERTIES_SYNC.set(this, entityProperties);
    }

    /**
     * A party that is not an NPCPartyStorage owned by this NPC's UUID is copied into a new storage
     * owned by this NPC. For example, a player's party passed in is copied, not adopted.
     */
    public void setParty(@NotNull PartyStorage party) {
        Preconditions.checkNotNull(party, "party cannot be null");
        if (!(party instanceof NPCPartyStorage) || !Objects.equals(party.getUniqueId(), this.getUUID())) {
            NPCPartyStorage newParty = new NPCPartyStorage(this);
            newParty.copy(party);
            party = newParty;
        }
        this.party = party;
    }

    /**
     * Rebuilds the brain with empty memories, so memories from the old brain are dropped.
     */
    public void setAiProvider(@NotNull BehaviourProvider aiProvider) {
        Preconditions.checkNotNull(aiProvider, "aiProvider cannot be null");
        this.aiProvider = aiProvider;
        // Remake brain for new provider
        this.brain = this.makeBrain(new Dynamic(NbtOps.INSTANCE, NbtOps.INSTANCE.createMap(ImmutableMap.of(NbtOps.INSTANCE.createString("memories"), NbtOps.INSTANCE.emptyMap()))));
    }

    /**
     * An icon in the properties wins unless it is "none". Otherwise the client icon is returned,
     * which stays null until one is set.
     */
    public ResourceWithFallback getIcon() {
        if (!properties.icon().isNone()) {
            return properties.icon();
        }
        return icon;
    }

    public Component getTitle() {
        return properties.title();
    }

    /**
     * Sends the icon to the listed players only, without changing server state. With no players
     * given, nothing is sent.
     */
    public void displayIcon(ResourceWithFallback icon, ServerPlayer... players) {
        for (ServerPlayer player : players) {
            NetworkHelper.sendPacket(player, new SetNPCIconPacket(this, icon));
        }
    }

    @OnlyIn(Dist.CLIENT)
    public void setClientIcon(ResourceWithFallback icon) {
        this.icon = icon;
    }

    @Override
    public AnimationVariables getAnimationVariables(ModelData modelData) {
        return animationVariables.computeIfAbsent(modelData, modelData1 -> new AnimationVariables());
    }

    @Override
    public List<ModelData> getModel() {
        return List.of();
    }

    /**
     * Animation timing is driven by tickCount.
     */
    @Override
    public void tickAnimation() {
        this.tickCount++;
    }

    public EntityProperties getProperties() {
        return properties;
    }

    public BehaviourProvider getAiProvider() {
        return aiProvider;
    }

    /**
     * The NPC is woken before removal. Its tracker entry is dropped for every removal reason.
     */
    @Override
    public void remove(@NotNull RemovalReason removalReason) {
        if (this.isSleeping()) {
            this.stopSleeping();
        }
        NPCTracker.remove(this);
        super.remove(removalReason);
    }

    /**
     * Runs on the server only. memoryModuleType must be a key of POI_MEMORIES. The POI is
     * released, and a debug ticket-count packet sent, only when the memory exists, its dimension
     * is loaded, a POI exists at that position and it passes the matching test; otherwise nothing
     * happens.
     */
    public void releasePoi(MemoryModuleType<GlobalPos> memoryModuleType) {
        if (this.level() instanceof ServerLevel) {
            MinecraftServer minecraftServer = ((ServerLevel)this.level()).getServer();
            this.brain.getMemory(memoryModuleType).ifPresent(globalPos -> {
                ServerLevel serverLevel = minecraftServer.getLevel(globalPos.dimension());
                if (serverLevel != null) {
                    PoiManager poiManager = serverLevel.getPoiManager();
                    Optional<Holder<PoiType>> optional = poiManager.getType(globalPos.pos());
                    BiPredicate<NPC, Holder<PoiType>> biPredicate = POI_MEMORIES.get(memoryModuleType);
                    if (optional.isPresent() && biPredicate.test(this, optional.get())) {
                        poiManager.release(globalPos.pos());
                        DebugPackets.sendPoiTicketCountPacket(serverLevel, globalPos.pos());
                    }
                }
            });
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MOVEMENT_SPEED, 0.5d)
                .add(Attributes.FOLLOW_RANGE, 48d);
    }

    /**
     * Only name, rendering handler, interactions and properties are carried over. UUID, party, AI
     * provider, preset link and position stay at the builder's defaults.
     */
    public static NPCBuilder copy(NPC npc) {
        return NPC.builder()
                .name(npc.getCustomName())
                .renderingHandler(npc.renderingHandler)
                .interactions(npc.interactions)
                .properties(npc.properties);
    }

    public static NPCBuilder builder() {
        return new NPCBuilder();
    }
}
