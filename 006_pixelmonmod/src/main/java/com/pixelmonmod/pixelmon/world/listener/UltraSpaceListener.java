/*
 * Reacts to game and battle events for players in the UltraSpace world. A per-tick handler pushes
 * player movement upward and a fall handler scales fall values. Clone, faint and block-break
 * handlers carry Portal data to the new player, send a player with no able Pokémon to their
 * respawn point, and randomly apply status effects. When a 1 v 1 wild battle starts there, the
 * start event may be cancelled. A spawn search then runs on the spawner coordinator's processor,
 * and a horde battle is started on the server thread; if the search finds nothing, the plain
 * battle is restarted and NO_HORDE stops it from being rolled again. Extra horde members are
 * tagged REMOVE_AFTER_BATTLE so the battle-end handler removes them.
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
import com.pixelmonmod.pixelmon.api.registries.PixelmonBlocks;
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
import com.pixelmonmod.pixelmon.battles.api.rules.BattleRules;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.AggressiveAI;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.WildPixelmonParticipant;
import com.pixelmonmod.pixelmon.battles.status.Paralysis;
import com.pixelmonmod.pixelmon.battles.status.Poison;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;
import com.pixelmonmod.pixelmon.spawning.PlayerTrackingSpawner;
import com.pixelmonmod.pixelmon.world.dimension.ultraspace.UltraSpace;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.effect.LightningBoltEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.potion.EffectInstance;
import net.minecraft.potion.Effects;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingFallEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.server.ServerLifecycleHooks;

/**
 * Various event subscriptions related to most general Ultra Space player actions
 */
public class UltraSpaceListener
{
    // Wild Pokémon whose horde found no allies; their restarted battle is not rolled again.
    private static final Set<PixelmonEntity> NO_HORDE = Collections.newSetFromMap(new WeakHashMap<>());

    // Custom gravity APPLIED!!!
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingUpdateEvent event)
    {
        // Only player entities pass the outer check. In UltraSpace, each tick adds 0.07 to the
        // vertical part of the movement vector unless one of the checked conditions holds, so a y
        // movement of -0.08 becomes -0.01.
        LivingEntity entity = event.getEntityLiving();
        if (entity instanceof PlayerEntity && !((PlayerEntity)event.getEntityLiving()).func_184812_l_())
        {
            if (((PlayerEntity) entity).func_184812_l_() || entity.func_175149_v())
                return;
            // Objects.equals compares the world keys without throwing when either side is null.
            if (Objects.equals(entity.field_70170_p.func_234923_W_(), UltraSpace.WORLD))
            {
                // modifyGravity becomes true only when both nested checks return false; the two
                // further checks below must also be false before the vector is replaced.
                boolean modifyGravity = false;
                if (!entity.func_189652_ae())
                    if (!entity.func_184218_aH())
                        modifyGravity = true;
                if (modifyGravity)
                {
                    Vector3d movement = entity.func_213322_ci();
                    // The replacement vector keeps x and z as they were and changes only y, once
                    // per tick while the conditions hold.
                    if (!entity.func_213453_ef() && !entity.func_203007_ba())
                        entity.func_213317_d(new Vector3d(movement.func_82615_a(), movement.func_82617_b() + .07, movement.func_82616_c()));
                }
            }
        }
    }

    @SubscribeEvent
    public static void onLivingFall(LivingFallEvent event)
    {
        // Applies to any living entity in UltraSpace, not only players: a reported distance of 20
        // is passed on as 4.
        LivingEntity entity = event.getEntityLiving();
        if (entity.field_70170_p.func_234923_W_() == UltraSpace.WORLD)
        {
            // Lower fall damage
            event.setDistance(event.getDistance() / 5);
            // The multiplier is set to 0.5 outright, replacing whatever value the event held
            // before.
            event.setDamageMultiplier(0.5f);
        }
    }

    /**
     * Copies the PortalX, PortalY, PortalZ and PortalD entries of the old player's persistent data
     * onto the new player; a key missing from the old data is not written to the copy, so the copy
     * keeps whatever it already had under that key.
     */
    @SubscribeEvent
    public static void onClonePlayer(PlayerEvent.Clone event)
    {
        if (!event.isWasDeath())
        {
            PlayerEntity old = event.getOriginal();
            PlayerEntity copy = event.getPlayer();

            CompoundNBT persistentData = old.getPersistentData();

            // Only clones not caused by death are handled. Each Portal key is copied from the old
            // player only when the old player's data contains that key.
            if (persistentData.func_74764_b("PortalX"))
                copy.getPersistentData().func_218657_a("PortalX", old.getPersistentData().func_74781_a("PortalX"));

            if (persistentData.func_74764_b("PortalY"))
                copy.getPersistentData().func_218657_a("PortalY", old.getPersistentData().func_74781_a("PortalY"));

            if (persistentData.func_74764_b("PortalZ"))
                copy.getPersistentData().func_218657_a("PortalZ", old.getPersistentData().func_74781_a("PortalZ"));

            if (persistentData.func_74764_b("PortalD"))
                copy.getPersistentData().func_218657_a("PortalD", old.getPersistentData().func_74781_a("PortalD"));
        }
    }

    @SubscribeEvent
    public static void onPokeFaint(PixelmonFaintEvent.Post event)
    {
        // A faint event with no player attached stops here, before any world or party lookup.
        if (event.getPlayer() == null)
        {
            return;
        }

        // The party and current battle are looked up only for a player whose server world is
        // UltraSpace.
        if (UltraSpace.is(event.getPlayer().func_71121_q()))
        {
            PlayerPartyStorage party = StorageProxy.getParty(event.getPlayer());

            BattleController battle = BattleRegistry.getBattle(event.getPlayer());

            // Once no party member is able to battle, the player is sent back. If a battle is
            // running, this happens in an ALWAYS_QUEUE task that runs when the battle ends;
            // otherwise it happens at once.
            if (party.countAblePokemon() == 0)
            {
                if (battle != null)
                {
                    party.addTaskForBattleEnd(BattleEndTaskType.ALWAYS_QUEUE, battleController -> teleportBackToOverworld(event.getPlayer()));
                }
                else
                {
                    teleportBackToOverworld(event.getPlayer());
                }
            }
        }
    }

    /**
     * Reads the player's stored respawn position and the server world for the player's stored
     * respawn key. When no position is stored, the position returned by that world's
     * func_241135_u_ is used. The player's field_70177_z and field_70125_A values are passed
     * through unchanged.
     */
    private static void teleportBackToOverworld(ServerPlayerEntity player)
    {
        BlockPos respawnPosition = player.func_241140_K_();
        // The world comes from the running server, so this needs ServerLifecycleHooks to return a
        // current server.
        ServerWorld world = ServerLifecycleHooks.getCurrentServer().func_71218_a(player.func_241141_L_());
        if (respawnPosition == null)
        {
            respawnPosition = world.func_241135_u_();
        }
        // First make the call to teleport them back to their bed/spawnpoint
        player.func_200619_a(world, respawnPosition.func_177958_n(), respawnPosition.func_177956_o(), respawnPosition.func_177952_p(), player.field_70177_z, player.field_70125_A);
    }

    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event)
    {
        // If its null or not in ultra then return
        if (event.getPlayer() == null || !UltraSpace.is(event.getPlayer().field_70170_p))
            return;

        // Both branches below check the registry name path of the value found at the player's own
        // position, not at the broken block. Each also needs a 0.5 chance roll, so only about half
        // of the matching breaks have any effect.
        PlayerEntity player = event.getPlayer();
        World world = event.getPlayer().field_70170_p;
        // Check if the player is on ultra plants and breaks the matching block; if so, strike lightning and paralyse the party
        if (player.field_70170_p.func_226691_t_(player.func_233580_cy_()).getRegistryName().func_110623_a().equals("ultra_plant") && event.getState().func_203425_a(Blocks.field_180398_cJ) && RandomHelper.getRandomChance(0.5))
        {
            // The bolt is placed at the player's coordinates and added to the player's world.
            LightningBoltEntity entity = new LightningBoltEntity(EntityType.field_200728_aG, world);
            entity.func_70107_b(player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_());
            world.func_217376_c(entity);
            // The cast requires the breaking player to be a ServerPlayerEntity. Every non-null
            // party slot gets a new Paralysis, replacing its earlier status.
            Pokemon[] playerPokemon = StorageProxy.getParty((ServerPlayerEntity) player).getAll();
            for (Pokemon poke : playerPokemon)
            {
                if (poke != null)
                {
                    poke.setStatus(new Paralysis());
                }
            }
        }
        // Check if the player is on ultra crater and breaks one of the listed blocks; if so, poison the player and the party
        else if (player.field_70170_p.func_226691_t_(player.func_233580_cy_()).getRegistryName().func_110623_a().equals("ultra_crater") && (event.getState().func_203425_a(Blocks.field_150339_S) || event.getState().func_203425_a(PixelmonBlocks.aluminium_block) || event.getState().func_203425_a(Blocks.field_189880_di)) && RandomHelper.getRandomChance(0.5))
        {
            // Three effects go on the player, with durations in ticks: 300 at amplifier 3, 1200 at
            // amplifier 3 and 200 at amplifier 1. At 20 ticks a second these last 15, 60 and 10
            // seconds.
            event.getPlayer().func_195064_c(new EffectInstance(Effects.field_76436_u, 300, 3, false, true, true));
            event.getPlayer().func_195064_c(new EffectInstance(Effects.field_76419_f, 1200, 3, false, true, true));
            event.getPlayer().func_195064_c(new EffectInstance(Effects.field_76440_q, 200, 1, false, true, true));
            // Same party loop as the lightning branch, with Poison in place of Paralysis.
            Pokemon[] playerPokemon = StorageProxy.getParty((ServerPlayerEntity) player).getAll();
            for (Pokemon poke : playerPokemon)
            {
                if (poke != null)
                {
                    poke.setStatus(new Poison());
                }
            }
        }
    }


    /**
     * Runs before a battle starts. It goes on only for a battle with a player in UltraSpace and a
     * wild Pokémon. The wild side may get AggressiveAI, and in horde dimensions a chance roll can
     * replace the battle with a horde battle.
     */
    @SubscribeEvent
    public static void onBattleStart(BattleStartedEvent.Pre event)
    {
        // Must always be 1 v 1
        PlayerParticipant player = findPlayer(event);
        // Each team may hold at most one participant. An empty team also passes this length check.
        if (player == null || !UltraSpace.is(player.player.field_70170_p) || event.getTeamOne().length > 1 || event.getTeamTwo().length > 1)
        {
            return;
        }

        WildPixelmonParticipant wildPokemon = findWildPokemon(event);
        if (wildPokemon == null)
        {
            return;
        }

        // AggressiveAI is set whether or not the horde setting applies to this dimension.
        if (PixelmonConfigProxy.getSpawning().isAlwaysAggressiveDimensions(player.player.field_70170_p))
        {
            wildPokemon.setBattleAI(new AggressiveAI(wildPokemon));
        }

        if (!PixelmonConfigProxy.getSpawning().isHordeBattleDimensions(player.player.field_70170_p))
        {
            return;
        }
        // More than two participants means the battle is no longer a plain 1 v 1
        if (event.getBattleController().participants.size() > 2)
            return;
        // remove returns true only for an entity added when an earlier horde search found nothing.
        // Removing it makes the skip apply once, so a later battle with the same entity is rolled
        // again.
        if (NO_HORDE.remove(wildPokemon.getEntity()))
            return;

        // The configured horde rate is the chance used here, like the 0.5 rolls in onBlockBreak.
        if (RandomHelper.getRandomChance(PixelmonConfigProxy.getSpawning().getUltraSpaceHordeSpawnRate()))
        {
            // The original wild pokemon leads the horde team of the replacement battle
            PixelmonEntity entity = (PixelmonEntity)wildPokemon.getEntity();
            List<BattleParticipant> newWildPokemon = Lists.newArrayList();
            newWildPokemon.add(new WildPixelmonParticipant(entity));

            // The spawner is looked up by the string from the player's func_200200_C_ value.
            // Returning before the event is cancelled lets the plain battle start normally.
            AbstractSpawner spawner = PixelmonSpawning.coordinator.getSpawner(player.player.func_200200_C_().getString());
            // If somehow what got there isn't a player tracking spawner, it probably isn't reflected in the main coordinator, just ignore everything
            if (!(spawner instanceof PlayerTrackingSpawner))
            {
                return;
            }

            // The earlier cancel state is saved before the event is cancelled, so the original
            // battle does not start now. The horde battle, or a plain replacement, is started
            // later by the async chain.
            boolean cancellation = event.isCanceled();
            event.setCanceled(true);
            PlayerTrackingSpawner pSpawner = (PlayerTrackingSpawner) spawner;
            // The first stage runs on SpawnerCoordinator.PROCESSOR. It collects tracked blocks
            // around the player within the spawner's horizontal and vertical slice radii, works
            // out spawnable locations, and weights each suitable SpawnInfo at each location by its
            // rarity.
            spawner.getTrackedBlockCollection(player.player, 0, 0, pSpawner.horizontalSliceRadius, pSpawner.verticalSliceRadius, 0, 0).thenApplyAsync(blockCollection -> {
                List<SpawnLocation> spawnLocations = pSpawner.spawnLocationCalculator.calculateSpawnableLocations(blockCollection);
                WeightedSet<Pair<SpawnInfo, SpawnLocation>> possibleSpawns = WeightedSet.newWeightedSet();
                for (SpawnLocation spawnLocation : spawnLocations)
                {

                    List<SpawnInfo> spawns = spawner.getSuitableSpawns(spawnLocation);
                    if (!spawns.isEmpty())
                    {
                        for (SpawnInfo spawn : spawns)
                        {
                            // The same SpawnInfo can be added several times, paired with different
                            // locations, and each pair adds its own weight.
                            possibleSpawns.add(spawn.rarity, Pair.of(spawn, spawnLocation));
                        }
                    }
                }

                // With no weighted candidates, the original cancellation state is restored and
                // null tells the next stage to start the original battle again, unless it was
                // already cancelled before this listener.
                if (possibleSpawns.isEffectivelyEmpty())
                {
                    event.setCanceled(cancellation);
                    return null;
                }

                return possibleSpawns;
            }, SpawnerCoordinator.PROCESSOR).thenAcceptAsync(possibleSpawns -> {
                // On null, if the event was cancelled before this listener, nothing is restarted.
                // Otherwise the entity goes into NO_HORDE and the original pair is started again
                // as a plain battle with default BattleRules, and this handler lets that start
                // through without a new roll.
                if (possibleSpawns == null)
                {
                    if (!event.isCanceled())
                    {
                        NO_HORDE.add(entity);
                        BattleRegistry.startBattle(newWildPokemon.toArray(new BattleParticipant[0]), new BattleParticipant[]{player}, new BattleRules());
                    }
                    return;
                }

                // Four draws are made from the weighted set, so the horde holds the original
                // Pokémon plus at most four allies. A draw whose action is not a
                // SpawnActionPokemon adds nobody.
                for (int i = 0; i < 4; i++)
                {
                    Pair<SpawnInfo, SpawnLocation> spawnAction = possibleSpawns.get();
                    SpawnAction<?> action = spawnAction.getFirst().construct(spawner, spawnAction.getSecond());

                    if (action instanceof SpawnActionPokemon)
                    {
                        PixelmonEntity spawnedEntity = ((SpawnActionPokemon) action).getOrCreateEntity();
                        // Every tweak of the spawner is applied to the action once its entity has
                        // been obtained.
                        spawner.tweaks.forEach(tweak -> tweak.doTweak(spawner, action));

                        // The entity is centred on its block by adding 0.5 to x and z: a location
                        // at 10, 64, -3 gives 10.5, 64, -2.5.
                        spawnedEntity.func_70107_b(spawnAction.getSecond().location.pos.func_177958_n() + .5, spawnAction.getSecond().location.pos.func_177956_o(), spawnAction.getSecond().location.pos.func_177952_p() + .5);
                        spawnAction.getSecond().location.world.func_217376_c(spawnedEntity);
                        // The tag lets onBattleEnd remove these allies once the battle is over;
                        // spawnedTracker also records each of them for the spawner.
                        spawnedEntity.func_184211_a("REMOVE_AFTER_BATTLE");
                        spawner.spawnedTracker.addEntity(spawnedEntity);
                        WildPixelmonParticipant nextParticipant = new WildPixelmonParticipant(spawnedEntity);
                        // Each ally gets AggressiveAI whatever the dimension setting is.
                        nextParticipant.setBattleAI(new AggressiveAI(nextParticipant));
                        newWildPokemon.add(nextParticipant);
                    }
                }

                // The wild list forms one team and the player alone forms the other, under
                // BattleType.HORDE. A null controller means no battle started, and the chain stops
                // before any rewiring or message.
                BattleController controller = BattleRegistry.startBattle(newWildPokemon.toArray(new BattleParticipant[0]), new BattleParticipant[]{player}, new BattleRules(BattleType.HORDE));
                if (controller == null)
                {
                    return;
                }

                // Fix Participants to point to the new controller
                for (BattleParticipant battleParticipant : newWildPokemon)
                {
                    battleParticipant.bc = controller;
                    for (PixelmonWrapper pixelmonWrapper : battleParticipant.allPokemon)
                    {
                        pixelmonWrapper.bc = controller;
                        // This also reaches the entity behind each wrapper, including the original
                        // wild Pokémon's.
                        pixelmonWrapper.entity.battleController = controller;
                    }
                }

                // The name comes from the wild participant of the cancelled battle, not from the
                // new participant made for the horde.
                controller.sendToAll(wildPokemon.getName() + " summoned some nearby allies to assist them");

            }, ServerLifecycleHooks.getCurrentServer());
        }
    }

    /**
     * Runs for every battle end in any world. Only wild participants whose entity carries the
     * REMOVE_AFTER_BATTLE tag are removed, so the leading original Pokémon, which this listener
     * never tags, stays.
     */
    @SubscribeEvent
    public static void onBattleEnd(BattleEndEvent event)
    {
        for (BattleParticipant participant : event.getBattleController().participants)
        {
            if (participant instanceof WildPixelmonParticipant)
            {
                WildPixelmonParticipant wildParticipant = ((WildPixelmonParticipant) participant);
                if (wildParticipant.getEntity() != null && wildParticipant.getEntity().func_184216_O().contains("REMOVE_AFTER_BATTLE"))
                {
                    wildParticipant.getEntity().func_70106_y();
                }
            }
        }
    }


    /**
     * Returns the first PlayerParticipant, searching team one before team two, or null when
     * neither team holds one.
     */
    private static PlayerParticipant findPlayer(BattleStartedEvent event)
    {
        // Get the player
        for (BattleParticipant battleParticipant : event.getTeamOne())
        {
            if (battleParticipant instanceof PlayerParticipant)
            {
                return (PlayerParticipant) battleParticipant;
            }
        }

        for (BattleParticipant battleParticipant : event.getTeamTwo())
        {
            if (battleParticipant instanceof PlayerParticipant)
            {
                return (PlayerParticipant) battleParticipant;
            }
        }

        return null;
    }

    /**
     * Searches in the same order as findPlayer for the first WildPixelmonParticipant. Called from
     * onBattleStart after the one-per-team check, it finds the side opposite the player.
     */
    private static WildPixelmonParticipant findWildPokemon(BattleStartedEvent event)
    {
        // Get the wild
        for (BattleParticipant battleParticipant : event.getTeamOne())
        {
            if (battleParticipant instanceof WildPixelmonParticipant)
            {
                return (WildPixelmonParticipant) battleParticipant;
            }
        }

        for (BattleParticipant battleParticipant : event.getTeamTwo())
        {
            if (battleParticipant instanceof WildPixelmonParticipant)
            {
                return (WildPixelmonParticipant) battleParticipant;
            }
        }

        return null;
    }
}
