/*
 * A pathfinding mob that shows a configurable model and runs configured interactions, battles,
 * editing and saving for non-player characters. Three synced values (the rendering handler, the
 * entity properties and the linked preset key) are declared through DataSync entries in
 * defineSynchedData. Their callbacks copy each new value into plain fields that the rest of the
 * class reads. Save data is written and read with codecs, and a linked preset replaces most
 * per-entity fields on load. The server keeps a single-editor lock and starts battles; the client
 * builds per-model bone transforms from the rendering handler each animation tick.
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
import com.pixelmonmod.pixelmon.api.pokemon.PokemonFactory;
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
import com.pixelmonmod.pixelmon.client.models.smd.AnimationType;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.AnimationData;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderContext;
import com.pixelmonmod.pixelmon.client.render.entity.renderers.entity.RenderableEntity;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.OpenNPCEditorPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.SetNPCIconPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.npc.InteractNPCPacket;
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
import net.minecraft.network.syncher.EntityDataSerializer;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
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
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Matrix4f;

/**
 * A custom entity that can be used to display a player or any other entity.
 * <p>
 * Interactions with the entity can be assigned via {@link InteractionSet}s, found
 * in the {@link #interactions} field.
 * <p>
 * The {@link NPCEditorItem} can be used to open a GUI to edit the entity.
 */
public class NPC extends PathfinderMob implements RenderableEntity {

    /**
     * Represents the {@link RenderingHandler} of this entity.
     */
    public static final DataSync<NPC, RenderingHandler> RENDERING_HANDLER_SYNC = new DataSync<>(
            NPC.class,
            PixelmonDataSerializers.RENDERING_HANDLER.get(),
            (npc, renderingHandler) -> {
                // reInit is true when there is no handler yet or the new one is of a different
                // class; swapping one PlayerRenderingHandler for another PlayerRenderingHandler
                // leaves it false.
                boolean reInit = npc.renderingHandler == null || !Objects.equals(npc.renderingHandler.getClass(), renderingHandler.getClass());
                npc.renderingHandler = renderingHandler;
                // Cleared so that handleAnimation and boneTransforms rebuild the per-model
                // animation array for the new handler's model list.
                npc.animationData = null;
                // The render screen is refreshed only when the handler type changes, not on every
                // value update.
                if (reInit && FMLEnvironment.dist == Dist.CLIENT) { // Server doesn't have this class.
                    NPCClientUpdater.updateRenderScreen();
                }
            });
    /**
     * Represents all the settings of this entity.
     */
    public static final DataSync<NPC, EntityProperties> ENTITY_PROPERTIES_SYNC = new DataSync<>(
            NPC.class,
            PixelmonDataSerializers.ENTITY_PROPPERTIES.get(),
            (npc, properties) -> {
                // Fields are assigned before the early return so that reads of properties and
                // dimensions work even while synced data is still being built.
                npc.properties = properties;
                npc.dimensions = properties.dimensions();
                if (npc.getEntityData() == null) return; // If it is null, we just initialized the entity data anyways here.
                // The nameplate flag from the properties decides whether the custom name is shown.
                npc.setCustomNameVisible(properties.nameplate());
                if (npc.getAttributes() != null) {
                    // This can be called at... ANYTIME. Early loading, late loading... ANYTIME.
                    npc.getAttribute(Attributes.MAX_HEALTH).setBaseValue(properties.health());
                    npc.setHealth(properties.health());
                }
                // Eye height is copied last, after the health update, and only when entity data
                // already exists.
                npc.eyeHeight = properties.eyeHeight();
            });

    /**
     * Synced key of the preset this NPC follows; ResourceLocationHelper.none() means unlinked, as
     * isLinkedToPreset checks.
     */
    public static final DataSync<NPC, ResourceLocation> LINKED_PRESET_SYNC = new DataSync<>(NPC.class,
            PixelmonDataSerializers.RESOURCE_LOCATION.get(),
            (npc, preset) -> {
                npc.linkedPreset = preset;
                // Changing the key drops the cached preset so a stale preset is not reused for the
                // new key.
                npc.cachedLinkedPreset = null; // Will force it to reload the preset.
                if(FMLEnvironment.dist == Dist.CLIENT) {
                    NPCClientUpdater.updateRenderScreen();
                }
            });


    /**
     * For each point-of-interest memory type, a test deciding whether the point stored in that
     * memory may be released by releasePoi.
     */
    public static final Map<MemoryModuleType<GlobalPos>, BiPredicate<NPC, Holder<PoiType>>> POI_MEMORIES;

    static {
        ImmutableMap.Builder<MemoryModuleType<GlobalPos>, BiPredicate<NPC, Holder<PoiType>>> builder = ImmutableMap.builder();
        builder.put(MemoryModuleType.HOME, (npc, poiType) -> poiType.is(PoiTypes.HOME));
        // Job sites accept any point type, so a remembered job site is always released when its
        // type can still be found.
        builder.put(MemoryModuleType.JOB_SITE, (npc, poiType) -> true);
        builder.put(MemoryModuleType.POTENTIAL_JOB_SITE, (npc, poiType) -> VillagerProfession.ALL_ACQUIRABLE_JOBS.test(poiType));
        builder.put(MemoryModuleType.MEETING_POINT, (npc, poiType) -> poiType.is(PoiTypes.MEETING));
        POI_MEMORIES = builder.build();
    }

    /**
     * Used to render the model of this entity.
     */
    protected RenderingHandler renderingHandler;
    /**
     * A set containing all the events that can be triggered by this entity.
     */
    protected InteractionSet interactions;
    /**
     * The properties of this entity.
     */
    protected EntityProperties properties;

    /**
     * Has no initializer, so the manager that define creates during the super constructor is kept;
     * an explicit initializer, even to null, would run after super returns and overwrite it.
     */
    protected EntityDataSyncManager dataSyncManager;
    /**
     * Per-model animation state, filled lazily by getAnimationVariables.
     */
    protected Map<ModelData, AnimationVariables> animationVariables = Maps.newHashMap();
    /**
     * One entry per model returned by getModel, rebuilt when the model count changes or the
     * rendering handler is replaced.
     */
    protected AnimationData[] animationData;
    /**
     * Counts calls to tickAnimation and is passed to each AnimationData as the animation time.
     */
    protected int animationTicks;

    /**
     * Stored as a UUID instead of a player reference and resolved through the server player list
     * in getCurrentlyEditing.
     */
    protected UUID currentlyEditing = null;

    /**
     * When true, name changes and movement are pushed to the NPCTracker record for this UUID.
     */
    protected boolean tracked;

    protected ResourceLocation linkedPreset;
    /**
     * Filled from the registry on load or by linkToPreset, and reset to null whenever the linked
     * key changes.
     */
    protected NPCPreset cachedLinkedPreset;

    /**
     * Client-side icon set by setClientIcon; used only when the properties icon is none.
     */
    protected ResourceWithFallback icon;

    /**
     * Set in the builder constructor, in setParty, or anew on load, and saved under the "party"
     * tag.
     */
    protected PartyStorage party;

    /**
     * Supplies the brain; it is null during the super constructor, so the first brain built there
     * is empty.
     */
    protected BehaviourProvider aiProvider;

    /**
     * The super constructor calls defineSynchedData, which creates dataSyncManager through define,
     * so the manager exists by the time initialize runs.
     */
    public NPC(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);

        this.dataSyncManager.initialize(this);
    }

    /**
     * Builder fields are applied after the base constructor has defined default synced values.
     */
    public NPC(Level level, NPCBuilder builder) {
        this(EntityRegistration.NPC_2.get(), level);

        if (builder.uuid != null) this.setUUID(builder.uuid);

        // A supplied party goes through setParty, which may copy it into storage owned by this
        // NPC; otherwise an empty NPC party is created.
        if (builder.party != null) this.setParty(builder.party);
        else this.party = new NPCPartyStorage(this); // So that it initializes.

        this.setCustomName(builder.name);
        this.setCustomNameVisible(true);
        this.interactions = builder.interactions;
        this.tracked = builder.track;
        // Tracked NPCs are marked persistence-required so the game does not despawn them.
        if (this.tracked) this.setPersistenceRequired();

        // Max health is set directly as well, because the properties callback only touches
        // attributes once entity data and attributes exist.
        this.getAttribute(Attributes.MAX_HEALTH).setBaseValue(builder.properties.health());

        RENDERING_HANDLER_SYNC.set(this, builder.renderingHandler);
        ENTITY_PROPERTIES_SYNC.set(this, builder.properties);
        // Dimensions are assigned here as well as in the properties callback.
        this.dimensions = builder.properties.dimensions();

        if (builder.position != null) this.setPos(builder.position);

        this.aiProvider = builder.aiProvider;
        // The brain is rebuilt now that aiProvider is set, since the one made during the super
        // constructor came from the empty fallback in makeBrain; the input is a map holding an
        // empty "memories" entry, so it starts with no memories.
        this.brain = this.makeBrain(new Dynamic(NbtOps.INSTANCE, NbtOps.INSTANCE.createMap(ImmutableMap.of(NbtOps.INSTANCE.createString("memories"), NbtOps.INSTANCE.emptyMap()))));

        ((GroundPathNavigation)this.getNavigation()).setCanOpenDoors(true);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        // Defaults are a player-style handler with an empty skin URL, default properties and the
        // none preset key, replaced later by the builder, a preset or loaded data.
        this.define(builder, RENDERING_HANDLER_SYNC, new PlayerRenderingHandler(true, new PlayerSkinURLTextureProvider("", ResourceLocationHelper.of(""))));
        this.define(builder, ENTITY_PROPERTIES_SYNC, EntityProperties.defaultProperties());
        this.define(builder, LINKED_PRESET_SYNC, ResourceLocationHelper.none());
    }

    @Override
    protected Brain.Provider<?> brainProvider() {
        // Requires aiProvider to be set; makeBrain is the method that handles a null provider.
        return this.aiProvider.brainProvider();
    }

    @Override
    protected Brain<?> makeBrain(Dynamic<?> dynamic) {
        // During the super constructor aiProvider is still null, so an empty brain with no
        // memories and no sensors is returned.
        if (this.aiProvider == null) {
            return Brain.provider(List.of(), List.of()).makeBrain(dynamic);
        }
        return this.aiProvider.makeBrain(dynamic, this);
    }

    protected <A> void define(SynchedEntityData.Builder builder, DataSync<?, A> sync, A value) {
        // Each DataSync is registered with the manager together with its default value, and the
        // manager is later used to map accessor keys back to their DataSync.
        if (this.dataSyncManager == null) { // Called from the super constructor, so the manager is created lazily here.
            this.dataSyncManager = new EntityDataSyncManager(builder);
        }
        this.dataSyncManager.define(sync, value);
    }

    @Override
    public void tick() {
        // Rendering handlers tick only on the client; the server only runs the base entity tick.
        if (this.level().isClientSide) {
            this.renderingHandler.tick(this);
        }

        super.tick();
    }

    protected void customServerAiStep() {
        // The brain is ticked on each server AI step; the cast holds because this method runs only
        // for server-side levels.
        this.getBrain().tick((ServerLevel)this.level, this);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Brain<NPC> getBrain() {
        return (Brain<NPC>) super.getBrain();
    }

    @Override
    protected boolean canRide(@NotNull Entity entity) {
        // Immovable NPCs refuse to mount anything, whatever the base rule allows.
        return !this.isImmovable() && super.canRide(entity);
    }

    @Override
    public boolean isPushable() {
        // Immovable wins over pushable: with pushable true and immovable true the result is false.
        return !this.properties.immovable() && this.properties.pushable();
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);

        // This first rebuild covers the preset path, which returns before the later rebuild; it
        // uses whatever aiProvider is current.
        if (tag.contains("Brain", 10)) {
            this.brain = this.makeBrain(new Dynamic(NbtOps.INSTANCE, tag.get("Brain")));
        }

        // Registry-aware ops let the codecs resolve registry references while decoding.
        RegistryOps<Tag> registryOps = RegistryOps.create(NbtOps.INSTANCE, this.registryAccess());

        // When a preset key is saved, only the key is read and the preset supplies the rest; name,
        // interactions, handler, properties, party and aiProvider tags are not read in this path.
        if (tag.contains("linked_preset")) {
            ResourceLocation.CODEC.parse(new Dynamic<>(registryOps, tag.get("linked_preset"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(rl -> {
                LINKED_PRESET_SYNC.set(this, rl);
                RegistryAccess registryAccess = this.registryAccess();
                // Looks up the key in the NPC preset registry; an unknown key is logged, the key
                // stays linked, and no preset is applied.
                this.cachedLinkedPreset = registryAccess.registryOrThrow(PixelmonRegistry.NPC_PRESET_REGISTRY).get(rl);

                if (this.cachedLinkedPreset == null) {
                    Pixelmon.LOGGER.error("Failed to load NPC preset with key: {}", rl);
                    return;
                }

                this.applyPreset(this.cachedLinkedPreset);
            });
            return;
        }

        if (tag.contains("name")) {
            // Decode errors are logged through resultOrPartial and any partial result is still
            // applied; with no result the current value is kept.
            ComponentSerialization.CODEC.parse(new Dynamic<>(registryOps, tag.get("name"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(this::setCustomName);
        }

        if (tag.contains("interactions")) {
            InteractionSet.CODEC.parse(new Dynamic<>(registryOps, tag.get("interactions"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(interactionSet -> this.interactions = interactionSet);
        }

        if (tag.contains("rendering_handler")) {
            // Goes through setRenderingHandler and setEntityProperties, so the synced values and
            // their callbacks are updated as well as the fields.
            RenderingHandler.CODEC.parse(new Dynamic<>(registryOps, tag.get("rendering_handler"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(this::setRenderingHandler);
        }

        if (tag.contains("properties")) {
            EntityProperties.CODEC.parse(new Dynamic<>(registryOps, tag.get("properties"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(this::setEntityProperties);
        }

        // A fresh NPC party is created before reading, so after a non-preset load the party is
        // never null even without a "party" tag.
        this.party = new NPCPartyStorage(this);
        if (tag.contains("party")) {
            this.party.readFromNBT(tag.getCompound("party"), this.registryAccess());
        }

        if (tag.contains("aiProvider")) {
            BehaviourProvider.CODEC.parse(new Dynamic<>(registryOps, tag.get("aiProvider"))).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(behaviourProvider -> this.aiProvider = behaviourProvider);
        }
        // Rebuilt again after aiProvider has been read from the tag, so the saved memories are
        // loaded into the brain of the saved provider.
        if (tag.contains("Brain", 10)) {
            this.brain = this.makeBrain(new Dynamic(NbtOps.INSTANCE, tag.get("Brain")));
        }
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        // Null fields are skipped, and encode errors are logged with any partial result still
        // written.
        super.addAdditionalSaveData(tag);

        RegistryOps<Tag> registryOps = RegistryOps.create(NbtOps.INSTANCE, this.registryAccess());

        if (this.getCustomName() != null) {
            ComponentSerialization.CODEC.encodeStart(registryOps, this.getCustomName()).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(name -> tag.put("name", name));
        }

        if (this.properties != null) {
            EntityProperties.CODEC.encodeStart(registryOps, this.properties).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(properties -> tag.put("properties", properties));
        }

        if (this.interactions != null) {
            InteractionSet.CODEC.encodeStart(registryOps, this.interactions).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(interactionsTag -> tag.put("interactions", interactionsTag));
        }

        if (this.renderingHandler != null) {
            RenderingHandler.CODEC.encodeStart(registryOps, this.renderingHandler).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(renderingHandlerTag -> tag.put("rendering_handler", renderingHandlerTag));
        }

        // The full state is still written alongside the preset key, but on load the presence of
        // "linked_preset" makes the other tags be ignored.
        if (this.isLinkedToPreset()) {
            ResourceLocation.CODEC.encodeStart(registryOps, this.linkedPreset).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(rl -> tag.put("linked_preset", rl));
        }

        if (this.party != null) {
            tag.put("party", this.party.writeToNBT(new CompoundTag(), this.registryAccess()));
        }

        if (this.aiProvider != null) {
            BehaviourProvider.CODEC.encodeStart(registryOps, this.aiProvider).resultOrPartial(Pixelmon.LOGGER::error).ifPresent(cp -> tag.put("aiProvider", cp));
        }

        // The brain is always serialized; its memories are restored by the two rebuilds in
        // readAdditionalSaveData.
        DataResult<Tag> dataresult = this.brain.serializeStart(NbtOps.INSTANCE);
        dataresult.resultOrPartial(Pixelmon.LOGGER::error).ifPresent((brainTag) -> {
            tag.put("Brain", brainTag);
        });
    }

    @Override
    public void setCustomName(@Nullable Component name) {
        super.setCustomName(name);

        // Keeps the tracker's display name in step; a null custom name falls back to getName.
        if (this.tracked) {
            StoredEntity<NPC> tracked = NPCTracker.find(this.getUUID());
            if (tracked != null) {
                tracked.displayName(name != null ? name.getString() : this.getName().getString());
            }
        }
    }

    @Override
    public @NotNull InteractionResult interactAt(Player player, Vec3 hitVec, @NotNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // On the server, the editor item opens the editor only after canOpenEditor passes;
        // otherwise PASS lets other handling continue.
        if (player instanceof ServerPlayer serverPlayer && !stack.isEmpty() && stack.getItem() instanceof NPCEditorItem) {
            if (!canOpenEditor(serverPlayer)) {
                return InteractionResult.PASS;
            }

            this.openEditor(serverPlayer);
            return InteractionResult.SUCCESS;
        }

        // On the client, any other right click asks the server to run the NPC's right-click
        // interactions.
        if (player.level().isClientSide() && !(stack.getItem() instanceof NPCEditorItem)) {
            PacketDistributor.sendToServer(new InteractNPCPacket(this));
            return InteractionResult.SUCCESS;
        }

        // Reached on the server for items other than the editor, and on the client when the editor
        // item is held.
        return super.interactAt(player, hitVec, hand);
    }

    /**
     * Checks permission first, then the single-editor lock; a player blocked by the lock is told
     * who is editing.
     */
    public boolean canOpenEditor(ServerPlayer player) {
        if (!this.hasEditPermission(player)) {
            return false;
        }

        if (this.getCurrentlyEditing().isPresent()) {
            player.sendSystemMessage(Component.translatable("pixelmon.npc.editing", this.getCurrentlyEditing().orElseThrow().getDisplayName()));
            return false;
        }

        return true;
    }

    public boolean hasEditPermission(ServerPlayer player) {
        // Both creative mode and the editor item's permission check are required.
        return player.isCreative() && NPCEditorItem.checkPermission(player);
    }

    public void openEditor(ServerPlayer player) {
		// The lock is recorded after the packet is sent, and it stays until
		// setCurrentlyEditing(null) clears it.
		NetworkHelper.sendPacket(player, new OpenNPCEditorPacket(this));
        this.setCurrentlyEditing(player);
    }

    public Optional<ServerPlayer> getCurrentlyEditing() {
        if (this.currentlyEditing == null) {
            return Optional.empty();
        }
        // An editor who is no longer online resolves to empty, so canOpenEditor lets another
        // player in even though the UUID is still stored.
        return Optional.ofNullable(ServerLifecycleHooks.getCurrentServer().getPlayerList().getPlayer(this.currentlyEditing));
    }

    public void setCurrentlyEditing(ServerPlayer currentlyEditing) {
        // Passing null clears the lock.
        if (currentlyEditing == null) {
            this.currentlyEditing = null;
        }
        else this.currentlyEditing = currentlyEditing.getUUID();
    }

    public boolean isCurrentlyEditing(ServerPlayer player) {
        return this.currentlyEditing != null && Objects.equals(this.currentlyEditing, player.getUUID());
    }

    public boolean handleInteractionEvent(Holder<InteractionEvent> interactionEvent, StoredContext context) {
        // With no interaction set the event counts as not handled.
        if (this.interactions == null) {
            return false;
        }

        return this.interactions.handleInteraction(interactionEvent, context);
    }

    public PartyStorage getParty() {
        return party;
    }

    public void battle(ServerPlayer player, Holder<BattleRuleSet> battleRules) {
        // Defaults to the random battle AI with Mega Evolution and Dynamax both allowed.
        this.battle(player, battleRules, BattleAI.RANDOM, true, true);
    }

    public void battle(ServerPlayer player, Holder<BattleRuleSet> battleRules, ResourceKey<BattleAI> aiMode, boolean canMega, boolean canDynamax) {
        // The NPC party is healed first, so each battle starts at full health.
        this.getParty().heal();

        // The player is team one and this NPC team two; the NPC side uses this party as storage
        // and as the source of its battle Pokémon.
        BattleBuilder.builder()
                .registryAccess(this.level().registryAccess())
                .teamOne(new PlayerParticipant(player))
                .teamTwo(EntityParticipant.builder()
                        .entity(this)
                        .storage(this.getParty())
                        .pokemon(this.getParty().getAllNonNull(PokemonFactory::copy))
                        .aiMode(aiMode)
                        .canMega(canMega)
                        .canDynamax(canDynamax)
                        .build()
                ).startSync()
                .rules(battleRules)
                .startDelay(500, TimeUnit.MILLISECONDS)
                .start()
                .thenAccept(controller -> controller.addTaskAtEvent(BattleEndEvent.class, (battleEndEvent, bc) -> {
                    // An NPC end-battle event is posted once per battle before any per-player
                    // work.
                    Pixelmon.EVENT_BUS.post(new NPCEvent.EndBattle(bc, battleEndEvent.getCause(), battleEndEvent.isAbnormal(), battleEndEvent.getResults()));
                    for (BattleParticipant involved : battleEndEvent.getBattleController().participants()) {
                        // Only player participants get win, lose or draw interactions; other
                        // entities are skipped.
                        if (!involved.isPlayer()) {
                            continue;
                        }

                        ServerPlayer involvedPlayer = involved.getPlayer();
                        // Add task to run via interaction events
                        PlayerPartyStorage party = StorageProxy.getPartyNow(involvedPlayer);
                        // A task is added to each player's party so the interaction runs through
                        // the party's battle-end task handling rather than inside this handler.
                        party.addTaskForBattleEnd(BattleEndTaskType.QUEUE_IF_BATTLE_OTHERWISE_RUN, (battleController) -> {
                            // The context is built from the win-battle event, bound to this NPC
                            // and the player, and carries the participant's prize-money
                            // multiplier; the same context is passed to whichever event fires.
                            StoredContext context = ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.WIN_BATTLE).value().createContext(this).withPlayer(involvedPlayer);
                            context.setContext(ContextKeys.MONEY_MULTIPLIER, involved.getPrizeMoneyMultiplier());

                            // When the NPC has no result in this battle, the task ends without
                            // triggering any event.
                            BattleResults npcResult = battleEndEvent.getResult(this).orElse(null);

                            if (npcResult == null) {
                                return;
                            }


                            // Results are from the NPC's side, so the player's event is the opposite one.
                            if (npcResult == BattleResults.VICTORY) {
                                ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.LOSE_BATTLE).value().trigger(context);
                            }
                            else if (npcResult == BattleResults.DEFEAT) {
                                ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.WIN_BATTLE).value().trigger(context);
                            }
                            else if (npcResult == BattleResults.DRAW) {
                                ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(PixelmonInteractionEvents.DRAW_BATTLE).value().trigger(context);
                            }
                        });
                    }
                    // Wild NPCs are removed after every battle end, whatever the outcome.
                    if (this.properties.wild()) {
                        this.remove(RemovalReason.KILLED);
                    }

        }));

    }

    public RenderingHandler getRenderingHandler() {
        return this.renderingHandler;
    }

    @Override
    public boolean isBaby() {
        return this.properties.child();
    }

    @Override
    public boolean isInvulnerableTo(DamageSource damageSource) {
        // Damage types tagged as bypassing invulnerability still hurt an invulnerable NPC.
        return !damageSource.is(DamageTypeTags.BYPASSES_INVULNERABILITY) && this.properties.invulnerable();
    }

    @Override
    public boolean isInvulnerable() {
        return this.properties.invulnerable();
    }

    public InteractionSet getInteractions() {
        return interactions;
    }

    public void setInteractions(InteractionSet interactions) {
        this.interactions = interactions;
    }

    public boolean isImmovable() {
        return this.properties.immovable();
    }

    /**
     * The preset applies itself to this NPC; this call alone does not link the NPC to the preset.
     */
    public void applyPreset(NPCPreset preset) {
        preset.apply(this);
    }

    @Override
    public void move(@NotNull MoverType moverType, @NotNull Vec3 direction) {
        // An immovable NPC ignores every move request, so no motion from any source moves it.
        if (this.properties.immovable()) {
            return;
        }

        // The tracker records the dimension and block position from before this move is applied,
        // so the stored position lags by one move.
        if (!this.level.isClientSide() && this.tracked) {
            StoredEntity<NPC> trackedData = NPCTracker.find(this.getUUID());
            if (trackedData != null) {
                trackedData.world(this.level.dimension());
                trackedData.lastPosition(this.blockPosition());
            }
        }

        super.move(moverType, direction);
    }

    public void setInvulnerable(boolean invulnerable) {
        // Each property setter builds a new properties value and pushes it through
        // ENTITY_PROPERTIES_SYNC, which runs the update callback.
        this.setEntityProperties(this.properties.setInvulnerable(invulnerable));
    }

    @Override
    public void onSyncedDataUpdated(@NotNull EntityDataAccessor<?> key) {
        super.onSyncedDataUpdated(key);

        // Keys not registered through define, such as base entity data, have no DataSync and are
        // ignored here.
        DataSync<?, ?> dataSync = this.dataSyncManager.getSync(key);
        if (dataSync != null) {
            dataSync.onSyncedDataUpdated(key, this);
        }
    }

    @Override
    public Vec3 getPassengerRidingPosition(Entity passenger) {
        // Passengers sit 0.6 blocks below this NPC's eye position.
        return this.getEyePosition().add(0D, -0.6F, 0D);
    }

    public ResourceLocation getLinkedPresetKey() {
        return linkedPreset;
    }

    public boolean isLinkedToPreset() {
        // Both null and the none key count as unlinked.
        return this.linkedPreset != null && !this.linkedPreset.equals(ResourceLocationHelper.none());
    }

    public void linkToPreset(NPCPreset preset) {
        LINKED_PRESET_SYNC.set(this, preset.key());
        // Filled after the key is set because the key's update callback resets the cache to null.
        this.cachedLinkedPreset = preset;
    }

    public void unlinkFromPreset() {
        // Only the key is cleared; settings already applied from the preset stay in place.
        LINKED_PRESET_SYNC.set(this, ResourceLocationHelper.none());
    }

    public void setChild(boolean child) {
        this.setEntityProperties(this.properties.setChild(child));
    }

    public void makeChild() {
        this.setEntityProperties(this.properties.asChild());
    }

    public void makeAdult() {
        this.setEntityProperties(this.properties.asAdult());
    }

    public void track() {
        this.tracked = true;
        // Registers with the tracker; untrack reverses both the flag and the registration.
        NPCTracker.add(this);
    }

    public void untrack() {
        this.tracked = false;
        NPCTracker.remove(this);
    }

    public void moveNPC(Runnable runnable) {
        // The previous immovable flag is saved and restored, so an already movable NPC stays
        // movable; if the runnable throws, the NPC is left movable.
        boolean immovable = this.isImmovable();
        this.setImmovable(false);
        runnable.run();
        this.setImmovable(immovable);
    }

    public void setImmovable(boolean immovable) {
        this.setEntityProperties(this.properties.setImmovable(immovable));
    }

    public void makeMovable() {
        this.setEntityProperties(this.properties.makeMovable());
    }

    public void makeImmovable() {
        this.setEntityProperties(this.properties.makeImmovable());
    }

    public void setRenderingHandler(RenderingHandler renderingHandler) {
        RENDERING_HANDLER_SYNC.set(this, renderingHandler);
    }

    public void setEntityProperties(EntityProperties entityProperties) {
        ENTITY_PROPERTIES_SYNC.set(this, entityProperties);
    }

    public void setParty(@NotNull PartyStorage party) {
        // A null party throws a NullPointerException with this message.
        Preconditions.checkNotNull(party, "party cannot be null");

        // A party of another class, or one whose unique id is not this NPC's UUID, is copied into
        // new NPC storage owned by this NPC; a matching NPC party is kept as it is.
        if (!(party instanceof NPCPartyStorage)  || !Objects.equals(party.getUniqueId(), this.getUUID())) {
            NPCPartyStorage newParty = new NPCPartyStorage(this);
            newParty.copy(party);
            party = newParty;
        }

        this.party = party;
    }

    public void setAiProvider(@NotNull BehaviourProvider aiProvider) {
        Preconditions.checkNotNull(aiProvider, "aiProvider cannot be null");

        this.aiProvider = aiProvider;
        // Replacing the provider rebuilds the brain with an empty memories map, so all current
        // memories are dropped.
        this.brain = this.makeBrain(new Dynamic(NbtOps.INSTANCE, NbtOps.INSTANCE.createMap(ImmutableMap.of(NbtOps.INSTANCE.createString("memories"), NbtOps.INSTANCE.emptyMap()))));

    }

    public ResourceWithFallback getIcon() {
        // An icon set in the properties takes precedence; the client-set icon is used only when
        // the properties icon is none.
        if (!this.properties.icon().isNone()) return this.properties.icon();
        return this.icon;
    }

    public Component getTitle() {
        return this.properties.title();
    }

    public void displayIcon(ResourceWithFallback icon, ServerPlayer... players) {
        // One packet per listed player; an empty list sends nothing.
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
        // Each model gets its own variables, created on first request and reused afterwards.
        return this.animationVariables.computeIfAbsent(modelData, unused -> new AnimationVariables());
    }

    @Override
    public List<ModelData> getModel() {
        if (this.renderingHandler == null) {
            // With no handler there is no model, so handleAnimation builds an empty array.
            return List.of();
        }

        return this.renderingHandler.getModel();
    }

    @Override
    public String getAnimation() {
        if (this.renderingHandler == null) {
            // Without a handler the idle animation name is reported.
            return AnimationType.IDLE.toString();
        }

        return this.renderingHandler.getAnimation(this);
    }

    @Override
    public int animationTime() {
        return this.animationTicks;
    }

    @Override
    public void tickAnimation() {
        ++this.animationTicks;
        // The counter is advanced before the animation is evaluated, so the first evaluation sees
        // time 1.
        this.handleAnimation();
    }

    @Override
    public Matrix4f[] boneTransforms(RenderContext context, int meshId) {
        // Reads the field once into a local; a missing or too short array triggers one rebuild,
        // and if the model index is still out of range, e.g. index 2 with only two models, an
        // empty matrix array is returned.
        AnimationData[] animationDataArray = this.animationData;
        if (animationDataArray == null || animationDataArray.length <= context.modelIndex()) {
            this.handleAnimation();
            animationDataArray = this.animationData;
            if (animationDataArray == null || animationDataArray.length <= context.modelIndex()) {
                return new Matrix4f[0];
            }
        }
        AnimationData animationData = animationDataArray[context.modelIndex()];
        if (animationData == null) {
            return new Matrix4f[0];
        }
        // Attachment rendering uses the attachment's own animation data, and an unknown attachment
        // point yields no transforms.
        if (context.attachmentPoint() != null) {
            animationData = animationData.getAttachmentAnimationData(context.attachmentPoint());
            if (animationData == null) {
                return new Matrix4f[0];
            }
        }
        Matrix4f[][] boneTransforms = animationData.getBoneTransforms();
        // A missing transform table or an out-of-range mesh id gives an empty array instead of an
        // exception.
        if (boneTransforms == null || meshId < 0 || meshId >= boneTransforms.length) {
            return new Matrix4f[0];
        }
        return boneTransforms[meshId];
    }

    protected void handleAnimation() {
        List<ModelData> model = this.getModel();
        AnimationData[] animationData = this.animationData;
        // The array is reallocated when the model count changes, e.g. from one model to two; every
        // new entry is then created empty by the loop below.
        if (animationData == null || animationData.length != model.size()) {
            animationData = new AnimationData[model.size()];
            this.animationData = animationData;
        }
        String animation = this.getAnimation();
        // Head yaw relative to the body, wrapped to degrees between -180 and 180: head 350 and
        // body 10 give -340, which wraps to 20.
        float yRot = Mth.wrapDegrees(this.yHeadRot - this.yBodyRot);
        float xRot = this.getXRot();
        for (int i = 0; i < model.size(); ++i) {
            if (animationData[i] == null) {
                animationData[i] = new AnimationData(this);
            }
            // Every model shares the same animation name, tick count and rotations.
            animationData[i].handleAnimation(model.get(i), animation, this.animationTicks, xRot, yRot);
        }
    }

    public EntityProperties getProperties() {
        return properties;
    }

    public BehaviourProvider getAiProvider() {
        return aiProvider;
    }

    @Override
    public void remove(@NotNull RemovalReason removalReason) {
        // A sleeping NPC is woken before removal, and it is dropped from the tracker whatever the
        // removal reason.
        if (this.isSleeping()) {
            this.stopSleeping();
        }

        NPCTracker.remove(this); // For safety.

        super.remove(removalReason);
    }

    public void releasePoi(MemoryModuleType<GlobalPos> memoryType) {
        // Works only in a server level, and only when the memory holds a position whose dimension
        // is loaded.
        if (this.level() instanceof ServerLevel) {
            MinecraftServer minecraftserver = ((ServerLevel) this.level()).getServer();
            this.brain.getMemory(memoryType).ifPresent((globalPos) -> {
                ServerLevel serverlevel = minecraftserver.getLevel(globalPos.dimension());
                if (serverlevel != null) {
                    PoiManager poimanager = serverlevel.getPoiManager();
                    Optional<Holder<PoiType>> optional = poimanager.getType(globalPos.pos());
                    // memoryType should be one of the POI_MEMORIES keys, since the stored test is
                    // used without a null check once a point type is found.
                    BiPredicate<NPC, Holder<PoiType>> bipredicate = POI_MEMORIES.get(memoryType);
                    // The point is released only when its current type still passes the memory's
                    // test, and a debug ticket-count packet is sent after release.
                    if (optional.isPresent() && bipredicate.test(this, optional.get())) {
                        poimanager.release(globalPos.pos());
                        DebugPackets.sendPoiTicketCountPacket(serverlevel, globalPos.pos());
                    }

                }
            });
        }
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Mob attributes with movement speed 0.5 and follow range 48 added.
        return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.5).add(Attributes.FOLLOW_RANGE, 48);
    }

    public static NPCBuilder copy(NPC npc) {
        // Only the name, rendering handler, interactions and properties are carried over; UUID,
        // party, position, tracking and aiProvider are left to the caller.
        return NPC.builder().name(npc.getCustomName()).renderingHandler(npc.renderingHandler).interactions(npc.interactions).properties(npc.properties);
    }

    public static NPCBuilder builder() {
        return new NPCBuilder();
    }
}
