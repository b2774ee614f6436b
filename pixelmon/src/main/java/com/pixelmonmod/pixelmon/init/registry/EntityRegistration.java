/*
 * Declares the mod's entity types in a deferred register under the "pixelmon" namespace and gives
 * the living ones their attribute sets. Each static field holds the supplier that register
 * returns. The builder lambda runs only when the register fires during entity-type registration,
 * so calling get() on a field before then fails. registerAttributes reads several of these
 * suppliers and maps each type to built attributes. It relies on EntityAttributeCreationEvent
 * being raised after those types exist.
 */
package com.pixelmonmod.pixelmon.init.registry;

import com.pixelmonmod.pixelmon.client.camera.CameraEntity;
import com.pixelmonmod.pixelmon.entities.AnimationEntity;
import com.pixelmonmod.pixelmon.entities.ChairMountEntity;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.WormholeEntity;
import com.pixelmonmod.pixelmon.entities.bikes.BikeEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonBoatEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonChestBoatEntity;
import com.pixelmonmod.pixelmon.entities.custom.PixelmonPaintingEntity;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.StatueEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.EmptyPokeBallEntity;
import com.pixelmonmod.pixelmon.entities.pokeballs.OccupiedPokeBallEntity;
import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.neoforged.neoforge.common.NeoForgeMod;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredRegister;

public class EntityRegistration {
    /**
     * The registry key is ENTITY_TYPE and the namespace is "pixelmon", so the entry "bike" becomes
     * pixelmon:bike, which matches the id string passed to each build call.
     */
    public static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(Registries.ENTITY_TYPE, "pixelmon");

    /**
     * sized takes width then height in blocks, so the bike's box is 1.1 wide and 1.5 tall.
     */
    public static Supplier<EntityType<BikeEntity>> BIKE = ENTITIES.register("bike", () ->
            EntityType.Builder.<BikeEntity>of(BikeEntity::new, MobCategory.MISC).sized(1.1f,1.5f).build("pixelmon:bike"));
    public static Supplier<EntityType<PixelmonPaintingEntity>> PAINTING = ENTITIES.register("item_frame", () ->
            EntityType.Builder.of(PixelmonPaintingEntity::new, MobCategory.MISC).build("pixelmon:item_frame"));
    /**
     * noSummon keeps the summon command from creating this type. canSpawnFarFromPlayer lifts the
     * player-distance limit when picking a natural spawn position.
     */
    public static Supplier<EntityType<NPC>> NPC_2 = ENTITIES.register("npc", () ->
            EntityType.Builder.<NPC>of(NPC::new, MobCategory.MISC).noSummon().canSpawnFarFromPlayer().build("pixelmon:npc"));
    /**
     * This is the only type here outside MobCategory.MISC; CREATURE puts it under the creature
     * spawn cap.
     */
    public static Supplier<EntityType<PixelmonEntity>> PIXELMON = ENTITIES.register("pixelmon", () ->
            EntityType.Builder.<PixelmonEntity>of(PixelmonEntity::new, MobCategory.CREATURE).build("pixelmon:pixelmon"));
    public static Supplier<EntityType<StatueEntity>> STATUE = ENTITIES.register("statue", () ->
            EntityType.Builder.<StatueEntity>of(StatueEntity::new, MobCategory.MISC).build("pixelmon:statue"));
    /**
     * Both interval setters are given 1, so position syncs every tick, and velocity updates keep a
     * thrown ball's arc matching on clients. noSave keeps it out of saved chunk data, so a ball in
     * flight is not restored after unload.
     */
    public static Supplier<EntityType<EmptyPokeBallEntity>> EMPTY_POKEBALL = ENTITIES.register("empty_pokeball", () ->
            EntityType.Builder.<EmptyPokeBallEntity>of(EmptyPokeBallEntity::new, MobCategory.MISC).updateInterval(1).setUpdateInterval(1).setShouldReceiveVelocityUpdates(true).fireImmune().noSave().sized(0.25f, 0.25f).build("pixelmon:empty_pokeball"));
    /**
     * Uses the same per-tick syncing and noSave as the empty ball, plus a tracking range of 80.
     */
    public static Supplier<EntityType<OccupiedPokeBallEntity>> OCCUPIED_POKEBALL = ENTITIES.register("occupied_pokeball", () ->
            EntityType.Builder.of(OccupiedPokeBallEntity::new, MobCategory.MISC).updateInterval(1).setUpdateInterval(1).setTrackingRange(80).sized(0.25f, 0.25f).setShouldReceiveVelocityUpdates(true).fireImmune().noSave().build("pixelmon:occupied_pokeball"));
    /**
     * Built from ClientFactories.HOOK_FACTORY instead of a constructor reference. It syncs every 5
     * ticks within a client tracking range of 4 chunks.
     */
    public static Supplier<EntityType<HookEntity>> HOOK = ENTITIES.register("hook", () ->
            EntityType.Builder.of(ClientFactories.HOOK_FACTORY, MobCategory.MISC).sized(0.25f, 0.25f).noSave().noSummon().clientTrackingRange(4).updateInterval(5).build("pixelmon:hook"));
    /**
     * A zero-by-zero box, as also used for CAMERA.
     */
    public static Supplier<EntityType<ChairMountEntity>> CHAIR_MOUNT = ENTITIES.register("chair_mount", () ->
            EntityType.Builder.<ChairMountEntity>of(ChairMountEntity::new, MobCategory.MISC).sized(0, 0).build("pixelmon:chair_mount"));
    public static Supplier<EntityType<WormholeEntity>> WORMHOLE = ENTITIES.register("ultra_wormhole", () ->
            EntityType.Builder.of(WormholeEntity::new, MobCategory.MISC).sized(1, 1).build("pixelmon:ultra_wormhole"));
    public static Supplier<EntityType<CameraEntity>> CAMERA = ENTITIES.register("camera", () ->
            EntityType.Builder.<CameraEntity>of(CameraEntity::new, MobCategory.MISC).sized(0, 0).build("pixelmon:camera"));
    public static Supplier<EntityType<DenEntity>> DEN = ENTITIES.register("den", () ->
            EntityType.Builder.of(DenEntity::new, MobCategory.MISC).sized(2.25f, 0.5f).build("pixelmon:den"));
    /**
     * Boat and chest boat share the same 1.375 by 0.5625 box.
     */
    public static Supplier<EntityType<PixelmonBoatEntity>> BOAT = ENTITIES.register("boat", () ->
            EntityType.Builder.of(PixelmonBoatEntity::new, MobCategory.MISC).sized(1.375F, 0.5625F).build("pixelmon:boat"));
    public static Supplier<EntityType<PixelmonChestBoatEntity>> CHEST_BOAT = ENTITIES.register("chest_boat", () ->
            EntityType.Builder.of(PixelmonChestBoatEntity::new, MobCategory.MISC).sized(1.375F, 0.5625F).build("pixelmon:chest_boat"));
    public static Supplier<EntityType<AnimationEntity>> ANIMATION = ENTITIES.register("animation", () ->
            EntityType.Builder.<AnimationEntity>of(AnimationEntity::new, MobCategory.MISC).sized(1f, 1f).build("pixelmon:animation"));

    /**
     * Each put pairs a type from the suppliers above with its built attribute set. An attribute
     * added without a value keeps its default, while FOLLOW_RANGE is set to 10.0 wherever it
     * appears.
     */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(PIXELMON.get(), PixelmonEntity.createLivingAttributes()
                .add(Attributes.JUMP_STRENGTH)
                .add(NeoForgeMod.SWIM_SPEED)
                .add(Attributes.FOLLOW_RANGE, 10.0)
                .build());
        // STEP_HEIGHT 1.0 lets the bike climb a full block without jumping. MAX_HEALTH 1.0 gives
        // it a single health point.
        event.put(BIKE.get(), BikeEntity.createLivingAttributes()
                .add(Attributes.JUMP_STRENGTH)
                .add(Attributes.STEP_HEIGHT, 1.0)
                .add(Attributes.FOLLOW_RANGE, 10.0)
                .add(Attributes.MAX_HEALTH, 1.0)
                .build());
        event.put(STATUE.get(), StatueEntity.createLivingAttributes()
                .add(Attributes.FOLLOW_RANGE, 10.0)
                .build());
        // The den adds nothing beyond its base living attributes.
        event.put(DEN.get(), DenEntity.createLivingAttributes()
                .build());
        event.put(CAMERA.get(), CameraEntity.createLivingAttributes()
                .add(Attributes.FOLLOW_RANGE, 10.0)
                .build());
        // The NPC starts from NPC.createAttributes rather than createLivingAttributes, and its
        // type field is NPC_2, registered as "npc".
        event.put(NPC_2.get(), NPC.createAttributes()
                .add(Attributes.FOLLOW_RANGE, 10.0)
                .build());
    }
}
