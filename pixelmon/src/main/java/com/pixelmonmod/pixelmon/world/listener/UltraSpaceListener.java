/*
 * Adjusts play in the Ultra Space dimension. It gives players in the dimension a steady upward
 * push, softens falls, keeps the Portal* data through a clone that is not caused by death, and
 * sends a player home once their whole party has fainted. It also adds biome hazards to block
 * breaking, turns bone-mealed seagrass into ultra deep seagrass, and can turn a one-on-one wild
 * battle into a horde battle. The horde path cancels the original battle, searches for spawns off
 * the server thread, and then starts either a horde battle or the same lone battle again. NO_HORDE
 * stops that restarted lone battle from being rolled for a horde a second time. The
 * REMOVE_AFTER_BATTLE tag marks helpers spawned for a horde so that onBattleEnd can discard them.
 */
package com.pixelmonmod.pixelmon.world.listener;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;
import com.pixelmonmod.pixelmon.api.battles.BattleType;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.enums.BattleEndTaskType;
import com.pixelmonmod.pixelmon.api.events.PixelmonFaintEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.events.battles.BattleStartedEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonBiomes;
import com.pixelmonmod.pixelmon.api.spawning.AbstractSpawner;
import com.pixelmonmod.pixelmon.api.spawning.SpawnAction;
import com.pixelmonmod.pixelmon.api.spawning.SpawnInfo;
import com.pixelmonmod.pixelmon.api.spawning.SpawnLocation;
import com.pixelmonmod.pixelmon.api.spawning.SpawnerCoordinator;
import com.pixelmonmod.pixelmon.api.spawning.archetypes.entities.pokemon.SpawnActionPokemon;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.WeightedSet;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.api.BattleBuilder;
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRuleSet;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.BlockRegistration;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.util.BlockSnapshot;
import net.neoforged.neoforge.event.entity.living.LivingFallEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.level.BlockEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class UltraSpaceListener {

    // Wild Pokémon whose horde search found nothing; the battle started for them alone is not
    // rolled for a horde again.
    private static final Set<PixelmonEntity> NO_HORDE = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Runs on every entity tick, but only acts on players who are neither in creative nor
     * spectator mode and are in Ultra Space. Adding 0.07 to the vertical velocity each tick
     * offsets much of the normal downward pull, so these players fall more slowly and jump higher.
     */
    @SubscribeEvent
    public static void onLivingTick(EntityTickEvent.Post event){
        if(!(event.getEntity() instanceof LivingEntity entity)) return;
        if(!(entity instanceof Player) || ((Player) event.getEntity()).isCreative()) return;
        if(((Player)entity).isCreative() || entity.isSpectator())
            return;
        if(Objects.equals(entity.level.dimension(), UltraSpace.WORLD)){
            boolean modifyGravity = false;
            // The lift is skipped for players with gravity turned off or who are riding something,
            // because their vertical motion does not come from normal falling.
            if(!entity.isNoGravity() && !entity.isPassenger()){
                modifyGravity = true;
            }

            if(modifyGravity){
                Vec3 movement = entity.getDeltaMovement();
                // Crouching or swimming players keep their unchanged motion, which is how they can
                // still sink. Otherwise, a player at rest gets 0.07 added to y velocity on every
                // tick.
                if(!entity.isCrouching() && !entity.isSwimming()){
                    entity.setDeltaMovement(new Vec3(movement.x(), movement.y() + 0.07, movement.z()));
                }
            }
        }
    }

    /**
     * Applies to every living entity in Ultra Space, not only players. The fall distance is
     * divided by 5 and the damage multiplier is set to 0.5, so a 20-block fall counts as 4 blocks
     * and that damage is then halved.
     */
    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event){
        LivingEntity entity = event.getEntity();
        if(entity.level.dimension() == UltraSpace.WORLD){
            event.setDistance(event.getDistance() / 5);
            event.setDamageMultiplier(0.5F);
        }
    }

    @SubscribeEvent
    public static void onClonePlayer(PlayerEvent.Clone event){
        // Runs only for clones that are not caused by death. Each of the four Portal* keys is
        // copied onto the new player object only if the old one has it, so a missing key stays
        // missing.
        if(!event.isWasDeath()) {
            Player old = event.getOriginal(), copy = event.getEntity();
            CompoundTag persistentData = old.getPersistentData();
            if (persistentData.contains("PortalX"))
                copy.getPersistentData().put("PortalX", old.getPersistentData().get("PortalX"));
            if (persistentData.contains("PortalY"))
                copy.getPersistentData().put("PortalY", old.getPersistentData().get("PortalY"));
            if (persistentData.contains("PortalZ"))
                copy.getPersistentData().put("PortalZ", old.getPersistentData().get("PortalZ"));
            if (persistentData.contains("PortalD"))
                copy.getPersistentData().put("PortalD", old.getPersistentData().get("PortalD"));
        }
    }

    /**
     * Runs when a Pokémon faints in Ultra Space. Once the party has no able Pokémon left, the
     * player is sent home.
     */
    @SubscribeEvent
    public static void onPokeFaint(PixelmonFaintEvent.Post event){
        if(event.getPlayer() == null) return;
        if(!UltraSpace.is(event.getPlayer().level())) return;

        PlayerPartyStorage party = StorageProxy.getPartyNow(event.getPlayer());
        BattleController battle = BattleRegistry.getBattle(event.getPlayer());
        if(party.countAblePokemon() == 0) {
            // During a battle, the teleport is queued as an always-run battle-end task, so it
            // happens after the battle closes instead of in the middle of it.
            if (battle != null) {
                party.addTaskForBattleEnd(BattleEndTaskType.ALWAYS_QUEUE, battleController -> {
                    teleportBackToOverworld(event.getPlayer());
                });
            }else{
                teleportBackToOverworld(event.getPlayer());
            }
        }
    }

    /**
     * Sends the player to their respawn dimension. It uses the player's respawn position there, or
     * the level's shared spawn when no respawn position is set, and keeps the player's current yaw
     * and pitch.
     */
    public static void teleportBackToOverworld(ServerPlayer player){
        BlockPos respawnPosition = player.getRespawnPosition();
        ServerLevel world = ServerLifecycleHooks.getCurrentServer().getLevel(player.getRespawnDimension());
        if(respawnPosition == null)
            respawnPosition = world.getSharedSpawnPos();
        player.teleportTo(world, respawnPosition.getX(), respawnPosition.getY(), respawnPosition.getZ(), player.yRot, player.xRot);
    }

    /**
     * Adds random hazards when a player breaks certain blocks in Ultra Space. The event is never
     * canceled, so the block still breaks either way.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event){
        if(event.getPlayer() == null) return;
        if(!UltraSpace.is(event.getPlayer().level)) return;

        Player player = event.getPlayer();
        Level world = event.getPlayer().level();
            /*
                Special Ultra crater events
             */
        Holder<Biome> biome = player.level.getBiome(player.blockPosition());
        if(biome.is(PixelmonBiomes.ULTRA_PLANT) && event.getState().is(Blocks.SEA_LANTERN)){
            // Breaking a sea lantern in the ultra plant biome has a 0.5 chance to strike lightning
            // at the player's position and paralyze the party.
            if(RandomHelper.getRandomChance(.5)){
                LightningBolt entity = new LightningBolt(EntityType.LIGHTNING_BOLT, world);
                entity.setPos(player.getX(), player.getY(), player.getZ());
                world.addFreshEntity(entity);
                // Empty party slots and eggs are skipped. Every other party member gets Paralysis,
                // replacing any status it had.
                for(Pokemon poke : StorageProxy.getPartyNow((ServerPlayer) player).getAll()){
                    if (poke == null || poke.isEgg()) continue;
                    poke.setStatus(new Paralysis());
                }
            }
            return;
        }else if(biome.is(PixelmonBiomes.ULTRA_CRATER) && ( event.getState().is(Blocks.IRON_BLOCK) || event.getState().is(BlockRegistration.ALUMINUM_BLOCK.value()) ||
                event.getState().is(BlockRegistration.SILVER_BLOCK.value()) || event.getState().is(BlockRegistration.PLATINUM_BLOCK.value()) || event.getState().is(Blocks.BONE_BLOCK))) {
            // Breaking an iron, aluminum, silver, platinum or bone block in the ultra crater has a
            // 0.5 chance to trigger these effects. Durations are in ticks at 20 per second and
            // amplifiers count from 0, so the player gets Poison IV for 15 s, Mining Fatigue IV
            // for 60 s and Blindness II for 10 s.
            if(RandomHelper.getRandomChance(.5)){
                event.getPlayer().addEffect(new MobEffectInstance(MobEffects.POISON, 20 * 15, 3, false, true, true));
                event.getPlayer().addEffect(new MobEffectInstance(MobEffects.DIG_SLOWDOWN, 20 * 60, 3, false, true, true));
                event.getPlayer().addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 20 * 10, 1, false, true, true));
                for(Pokemon poke : StorageProxy.getPartyNow((ServerPlayer) player).getAll()){
                    if(poke == null || poke.isEgg()) continue;
                    poke.setStatus(new Poison());
                }
            }
            return;
        }
    }

    /**
     * Runs before a battle starts and only handles battles in Ultra Space between one player and
     * one wild Pokémon. It can make the wild Pokémon aggressive, and it may replace the battle
     * with a horde battle.
     */
    @SubscribeEvent
    public static void onBattleStart(BattleStartedEvent.Pre event){
        BattleParticipant player = findPlayer(event);
        if(player == null) return;
        if(!UltraSpace.is(player.getPlayer().level)) return;
        // Any team with more than one participant ends the method here. This includes a horde
        // battle built by this same method, so a horde is never rolled for again.
        if(event.getTeamOne().length > 1 || event.getTeamTwo().length > 1) return;
        WildPixelmonParticipant wildPokemon = findWildPokemon(event);
        if(wildPokemon == null) return;
        if(PixelmonConfigProxy.getSpawning().isAlwaysAggressiveDimensions(player.getPlayer().level)){
            wildPokemon.setBattleAI(BattleAI.AGGRESSIVE);
        }
        if(PixelmonConfigProxy.getSpawning().isHordeBattleDimensions(player.getPlayer().level)){
            if(event.getBattleController().participants().size() > 2) return;
            // Using remove both checks the mark and clears it. The restarted lone battle therefore
            // skips one roll, while later battles with the same Pokémon are rolled normally.
            if(wildPokemon.getEntity() instanceof PixelmonEntity alone && NO_HORDE.remove(alone)) return;
            double spawnChance = PixelmonConfigProxy.getSpawningUltraSpace().getUltraSpaceHordeSpawnRate(); // Set the spawnchance when a battle start
            // The chance comes from the Ultra Space spawning config. When the roll fails, the
            // battle goes ahead unchanged.
            if(RandomHelper.getRandomChance(spawnChance)){
                //Grab the Pixelmon from the battle
                PixelmonEntity entity = (PixelmonEntity) wildPokemon.getEntity();

                List<BattleParticipant> newWildPokemon = Lists.newArrayList();
                newWildPokemon.add(new WildPixelmonParticipant(entity));

                // The spawner is looked up by the player's name. If it is not a player-tracking
                // spawner, the method returns before canceling, so the normal battle still runs.
                AbstractSpawner spawner = PixelmonSpawning.coordinator.getSpawner(player.getName().getString());
                if(!(spawner instanceof PlayerTrackingSpawner)) return;
                // Once canceled, the original battle is always replaced later, either by a lone
                // battle with the same Pokémon or by a horde battle.
                event.setCanceled(true);
                PlayerTrackingSpawner pSpawner = (PlayerTrackingSpawner)spawner;
                // Collects the blocks within the spawner's horizontal and vertical slice radii
                // around the player. The spawn search runs on the spawner's processor, and any
                // exception in the search is turned into null, which is then handled as "nothing
                // can spawn".
                spawner.getTrackedBlockCollection(player.getPlayer(), 0.0F, 0.0F, pSpawner.horizontalSliceRadius, pSpawner.verticalSliceRadius, 0,
                        0).thenApplyAsync((blockCollection) -> {
                    // Given that we have a players block collection around them the calculator will pick all of the spawnable locations
                    List<SpawnLocation> spawnLocations = pSpawner.spawnLocationCalculator.calculateSpawnableLocations(blockCollection);
                    // The possibleSpawns is a list of all the spawn information etc based on Biome,Structure, Surface etc
                    WeightedSet<Pair<SpawnInfo, SpawnLocation>> possibleSpawns = WeightedSet.newWeightedSet();
                    for(SpawnLocation spawnLocation : spawnLocations) {
                        // Gather if there is any possible spawn info
                        List<SpawnInfo> spawns = spawner.getSuitableSpawns(spawnLocation);
                        if (!spawns.isEmpty()) {
                            for(SpawnInfo spawn : spawns) {
                                // Each pairing of a spawn info with a location is weighted by that
                                // spawn's rarity. For example, one spawn info that suits three
                                // locations adds three entries with equal weight.
                                possibleSpawns.add(spawn.rarity, Pair.of(spawn, spawnLocation));
                            }
                        }
                    }
                    // Null tells the next stage that nothing can spawn, so the original Pokémon is
                    // battled alone instead of a horde.
                    if (possibleSpawns.isEffectivelyEmpty()) {
                        return null;
                    } else {
                        return possibleSpawns;
                    }
                }, SpawnerCoordinator.PROCESSOR).exceptionally((throwable) -> null).thenAcceptAsync((possibleSpawns) -> {
                    // Marks the entity before rebuilding the lone battle, so the start event for
                    // that battle finds the mark at the NO_HORDE check.
                    if (possibleSpawns == null) {
                        NO_HORDE.add(entity);
                        BattleBuilder
                                .builder()
                                .rules(BattleRuleSet.AG)
                                .teamOne(newWildPokemon)
                                .teamTwo(player)
                                .start(player.getPlayer().registryAccess());
                        return;
                    }
                    // Makes four weighted draws, which may repeat. A draw that does not produce a
                    // Pokémon spawn action is skipped, so a horde can have fewer than four
                    // helpers. For example, three Pokémon draws give a wild team of four, counting
                    // the original.
                    for(int i = 0; i < 4; i++) {
                        Pair<SpawnInfo, SpawnLocation> spawnAction = possibleSpawns.get();
                        SpawnAction<?> action = spawnAction.getFirst().construct(spawner, spawnAction.getSecond());
                        if(action instanceof SpawnActionPokemon) {
                            // Spawner tweaks adjust the action, for example its level, before the
                            // entity is placed.
                            PixelmonEntity spawnedEntity = ((SpawnActionPokemon)action).getOrCreateEntity();
                            //Do tweaks, like setting level and stuff.
                            spawner.tweaks.forEach((tweak) -> {
                                tweak.doTweak(spawner, action);
                            });
                            // Adding 0.5 to x and z puts the entity at the center of the chosen
                            // block instead of on its corner.
                            spawnedEntity.setPos(spawnAction.getSecond().location.pos.getX() + 0.5, spawnAction.getSecond().location.pos.getY(), spawnAction.getSecond().location.pos.getZ() + 0.5);
                            spawnAction.getSecond().location.world.addFreshEntity(spawnedEntity);
                            // onBattleEnd reads this tag to discard the helper once the battle
                            // finishes.
                            spawnedEntity.addTag("REMOVE_AFTER_BATTLE");
                            spawner.spawnedTracker.addEntity(spawnedEntity);
                            WildPixelmonParticipant nextParticipant = new WildPixelmonParticipant(spawnedEntity);
                            // Only the summoned helpers are set to aggressive here. The original
                            // Pokémon's AI setting comes from its own participant.
                            nextParticipant.setBattleAI(BattleAI.AGGRESSIVE);
                            newWildPokemon.add(nextParticipant);
                        }
                    }
                    // join waits for the battle start to finish. A null controller means the horde
                    // battle did not start, and the participants are then left unlinked.
                    BattleController controller = BattleBuilder
                            .builder()
                            .rules(BattleRuleSet.AG)
                            .teamOne(newWildPokemon)
                            .teamTwo(player)
                            .setBattleType(BattleType.HORDE)
                            .start(player.getPlayer().registryAccess()).join();
                    if(controller == null) return;
                    // Points every wild participant, and each of its Pokémon entities that exists,
                    // at the new controller.
                    for(BattleParticipant battleParticipant : newWildPokemon){
                        battleParticipant.bc = controller;
                        for(PixelmonWrapper pixelmonWrapper : battleParticipant.allPokemon){
                            PixelmonEntity pixelmonEntity = pixelmonWrapper.getEntity();
                            if(pixelmonEntity != null) {
                                pixelmonEntity.battleController = controller;
                            }
                        }
                    }
                    // The message uses the name of the original wild Pokémon, not the names of the
                    // helpers.
                    controller.sendToAll(wildPokemon.getName() + " summoned some nearby allies to assist them");
                }, ServerLifecycleHooks.getCurrentServer());
            }
        }
    }

    /**
     * Runs at the end of any battle, in any dimension. It discards the entities of wild
     * participants that carry the horde tag and skips participants with no entity.
     */
    @SubscribeEvent
    public static void onBattleEnd(BattleEndEvent event){
        for(BattleParticipant participant : event.getBattleController().participants()) {
            if (!participant.isWild()) continue;
            if (participant.getEntity() == null) continue;
            if (!participant.getEntity().getTags().contains("REMOVE_AFTER_BATTLE")) continue;
            participant.getEntity().remove(Entity.RemovalReason.DISCARDED);
        }
    }

    /**
     * Block placements by server players are passed to updateBlock. The multi-place handler below
     * does this once for each replaced block snapshot.
     */
    @SubscribeEvent
    public static void onPlaceBlock(BlockEvent.EntityPlaceEvent event){
        if(event.getEntity() instanceof ServerPlayer player){
            updateBlock(player, event.getBlockSnapshot());
        }
    }

    @SubscribeEvent
    public static void onPlaceMultiBlock(BlockEvent.EntityMultiPlaceEvent event){
        if(event.getEntity() instanceof ServerPlayer player){
            for(BlockSnapshot snapshot : event.getReplacedBlockSnapshots()) {
                updateBlock(player, snapshot);
            }
        }
    }

    /**
     * Works only when the player holds bone meal in the main hand and stands in the ultra deep sea
     * biome. It replaces seagrass or tall seagrass that now occupies a spot that held air or water
     * before the placement.
     */
    private static void updateBlock(ServerPlayer player, BlockSnapshot snapshot){
        if(player.getMainHandItem().is(Items.BONE_MEAL) && player.level().getBiome(player.blockPosition()).is(PixelmonBiomes.ULTRA_DEEP_SEA)){
            if(!(snapshot.getState().is(Blocks.AIR) || snapshot.getState().is(Blocks.WATER))) return;
            if(snapshot.getCurrentState().is(Blocks.SEAGRASS) || snapshot.getCurrentState().is(Blocks.TALL_SEAGRASS)){
                player.level().setBlock(snapshot.getPos(), BlockRegistration.ULTRA_DEEP_SEAGRASS.value().defaultBlockState(), Block.UPDATE_ALL);
            }
        }
    }

    /**
     * Returns the first player participant, checking team one before team two, or null when
     * neither team has a player.
     */
    private static BattleParticipant findPlayer(BattleStartedEvent event){
        for(BattleParticipant battleParticipant : event.getTeamOne()){
            if(battleParticipant.isPlayer()){
                return battleParticipant;
            }
        }

        for(BattleParticipant battleParticipant : event.getTeamTwo()){
            if(battleParticipant.isPlayer()){
                return battleParticipant;
            }
        }

        return null;
    }

    /**
     * Returns the first wild participant, checking team one before team two, or null when neither
     * team has one. The cast assumes that every wild participant is a WildPixelmonParticipant.
     */
    private static WildPixelmonParticipant findWildPokemon(BattleStartedEvent event){
        for(BattleParticipant battleParticipant : event.getTeamOne()){
            if(battleParticipant.isWild()){
                return (WildPixelmonParticipant) battleParticipant;
            }
        }

        for(BattleParticipant battleParticipant : event.getTeamTwo()){
            if(battleParticipant.isWild()){
                return (WildPixelmonParticipant) battleParticipant;
            }
        }

        return null;
    }

}
