/*
 * Checks that experience set on a battle wrapper reaches the stored Pokemon through
 * writeChangesToOriginalPokemon, and that setting the stored Pokemon's experience leaves the
 * wrapper unchanged. Each test builds a level 50 Tauros with STARTING_EXP and one move against a
 * Magikarp, starts a single battle with forced chance and no crits, and does all its work on
 * player 1's wrapper in the start future's callback. The two entity tests first call
 * spawnResolvableEntity and check that setup worked. They always end in cleanupEntity from a
 * finally block, so the entity and the chunk force-load are released on every return path.
 */
package com.pixelmonmod.pixelmon.api.test.impl.mechanics;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.concurrent.CompletableFuture;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * Tests for the battle-wrapper to stored-Pokemon experience write-back.
 *
 * <p>Experience gained by the wrapper during a battle must survive
 * {@code writeChangesToOriginalPokemon}, both without an entity in the world and while the
 * wrapper's entity is alive and resolvable from the original through the {@code SYNC_EXP}
 * entity channel.
 */
@BattleTestClass
public class ExperienceWriteBackTests {
    /**
     * Experience the Tauros is built with, so the battle starts from a known non-zero value.
     */
    private static final int STARTING_EXP = 500;
    /**
     * Added to STARTING_EXP to give the wrapper a total of 1200, which differs from both the
     * starting 500 and from 0, so a lost or reset write-back shows as a mismatch.
     */
    private static final int BATTLE_GAINED_EXP = 700;

    /**
     * Control: the write-back carries experience gained during a battle when no entity is in the
     * world.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testExpSurvivesWriteBackWithoutEntity(
            BattleTestHelper helper) {
        // Same setup in all three tests: level 50, 500 experience and Body Slam as the only move.
        Pokemon tauros = helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
            .level(50)
            .experience(STARTING_EXP)
            .moves(AttackRegistry.BODY_SLAM)
            .build();

        PokemonBuilder magikarp = helper.createMagikarp();

        TestParticipant player1 = helper.createParticipant(tauros);
        TestParticipant player2 = helper.createParticipant(magikarp.build());

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                // The wrapper for player 1's only Pokemon; every check compares it with the
                // Pokemon returned by getOriginalPokemon.
                PixelmonWrapper wrapper = player1.asWrapper();

                // The expected value is read back from the wrapper after setExp rather than taken
                // as 1200, so the original is compared with whatever the wrapper actually stores.
                wrapper.setExp(STARTING_EXP + BATTLE_GAINED_EXP);
                int expectedExp = wrapper.getExperience();

                // No entity has been spawned here, so this exercises the write-back on its own;
                // the original is read straight after it.
                wrapper.writeChangesToOriginalPokemon();
                int originalExp = wrapper.getOriginalPokemon().getExperience();

                if (originalExp != expectedExp) {
                    return TestResult.failure(
                        "Control failed: the original lost experience with no entity in the world, "
                            + "so the write-back is broken even without the entity channel."
                            + "\n Expected: " + expectedExp
                            + "\n Original has: " + originalExp
                    );
                }
                return TestResult.success();
            });
    }

    /**
     * With the wrapper's entity spawned and resolvable from the original, the write-back must
     * still carry experience gained during the battle.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testExpSurvivesWriteBackWithBattleSpawnedEntity(
            BattleTestHelper helper) {
        Pokemon tauros = helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
            .level(50)
            .experience(STARTING_EXP)
            .moves(AttackRegistry.BODY_SLAM)
            .build();

        PokemonBuilder magikarp = helper.createMagikarp();

        TestParticipant player1 = helper.createParticipant(tauros);
        TestParticipant player2 = helper.createParticipant(magikarp.build());

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                PixelmonWrapper wrapper = player1.asWrapper();

                // The overworld's shared spawn chunk is the spawn location; the same level and
                // chunk go to cleanupEntity so it unforces exactly the chunk that was forced.
                ServerLevel serverLevel = ServerLifecycleHooks.getCurrentServer().overworld();
                ChunkPos chunkPos = new ChunkPos(serverLevel.getSharedSpawnPos());
                // May return null; the null check sits inside the try so the chunk forced during
                // the spawn attempt is still released.
                PixelmonEntity entity = spawnResolvableEntity(serverLevel, chunkPos, wrapper);
                try {
                    if (entity == null) {
                        return TestResult.failure(
                            "Test setup failed: could not spawn the wrapper's entity."
                        );
                    }
                    // An empty result means the original does not resolve the spawned entity, so
                    // the entity case is not set up; the test then fails as a setup error instead
                    // of passing without exercising it.
                    if (wrapper.getOriginalPokemon().getPixelmonEntity().isEmpty()) {
                        return TestResult.failure(
                            "Test setup failed: the original cannot resolve the wrapper-bound entity, "
                                + "so the contamination channel is not staged."
                        );
                    }

                    // Same steps as the control test, now with the entity alive and linked to the
                    // original, so a difference from the control points at the entity path.
                    wrapper.setExp(STARTING_EXP + BATTLE_GAINED_EXP);
                    int expectedExp = wrapper.getExperience();

                    wrapper.writeChangesToOriginalPokemon();
                    int originalExp = wrapper.getOriginalPokemon().getExperience();

                    // The message also prints the wrapper's current experience, showing whether
                    // the wrapper's own value changed during the write-back.
                    if (originalExp != expectedExp) {
                        return TestResult.failure(
                            "The original lost experience during the write-back while the "
                                + "wrapper-bound entity was alive. setLevel's zero rode the "
                                + "SYNC_EXP entity channel into the wrapper before the restoring read."
                                + "\n Expected: " + expectedExp
                                + "\n Original has: " + originalExp
                                + "\n Wrapper has: " + wrapper.getExperience()
                        );
                    }
                    return TestResult.success();
                } finally {
                    // Runs on every exit, including both setup failures and a null entity.
                    cleanupEntity(serverLevel, chunkPos, entity);
                }
            });
    }

    /**
     * Setting the original's experience while the wrapper's entity is alive must not change the
     * wrapper's experience.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testSettingOriginalExpDoesNotClobberWrapper(
            BattleTestHelper helper) {
        Pokemon tauros = helper.createDefaultPokemon(PixelmonSpecies.TAUROS)
            .level(50)
            .experience(STARTING_EXP)
            .moves(AttackRegistry.BODY_SLAM)
            .build();

        PokemonBuilder magikarp = helper.createMagikarp();

        TestParticipant player1 = helper.createParticipant(tauros);
        TestParticipant player2 = helper.createParticipant(magikarp.build());

        return helper.setupSingleBattleBuilder(player1, player2)
            .forceChance()
            .noCrits()
            .start()
            .thenApply(controller -> {
                PixelmonWrapper wrapper = player1.asWrapper();

                ServerLevel serverLevel = ServerLifecycleHooks.getCurrentServer().overworld();
                ChunkPos chunkPos = new ChunkPos(serverLevel.getSharedSpawnPos());
                PixelmonEntity entity = spawnResolvableEntity(serverLevel, chunkPos, wrapper);
                try {
                    if (entity == null) {
                        return TestResult.failure(
                            "Test setup failed: could not spawn the wrapper's entity."
                        );
                    }
                    if (wrapper.getOriginalPokemon().getPixelmonEntity().isEmpty()) {
                        return TestResult.failure(
                            "Test setup failed: the original cannot resolve the wrapper-bound entity, "
                                + "so the contamination channel is not staged."
                        );
                    }

                    // The wrapper is given 1200 first so that setting the original to 0 below
                    // would show as a change if it reached the wrapper.
                    wrapper.setExp(STARTING_EXP + BATTLE_GAINED_EXP);
                    int wrapperExpBefore = wrapper.getExperience();

                    // Only the original is written; nothing touches the wrapper between the two
                    // reads.
                    wrapper.getOriginalPokemon().setExperience(0);

                    int wrapperExpAfter = wrapper.getExperience();
                    if (wrapperExpAfter != wrapperExpBefore) {
                        return TestResult.failure(
                            "Setting the ORIGINAL's experience changed the WRAPPER's experience "
                                + "through the SYNC_EXP entity channel."
                                + "\n Wrapper before: " + wrapperExpBefore
                                + "\n Wrapper after:  " + wrapperExpAfter
                        );
                    }
                    return TestResult.success();
                } finally {
                    cleanupEntity(serverLevel, chunkPos, entity);
                }
            });
    }

    /**
     * Force-loads the chunk, spawns the wrapper's entity near the top of it and points the
     * original Pokemon at that entity so the original can resolve it.
     */
    @SuppressWarnings("resource")
    private static PixelmonEntity spawnResolvableEntity(
        ServerLevel level, ChunkPos chunkPos, PixelmonWrapper wrapper
    ) {
        // Force-loads the chunk and then loads it with getChunk so it is present before the spawn;
        // cleanupEntity clears the force flag again.
        level.setChunkForced(chunkPos.x, chunkPos.z, true);
        level.getChunk(chunkPos.x, chunkPos.z);

        // Spawns at the chunk's middle column, ten blocks below the maximum build height.
        PixelmonEntity entity = wrapper.getOrSpawnPixelmon(
            level, chunkPos.getMiddleBlockX(),
            level.getMaxBuildHeight() - 10, chunkPos.getMiddleBlockZ()
        );
        // Links the original to the entity only when one was spawned, recording the level's
        // dimension and the entity's id.
        if (entity != null) {
            wrapper.getOriginalPokemon().updateDimensionAndEntityID(level.dimension(), entity.getId());
        }
        // Null when getOrSpawnPixelmon returned null; callers treat that as a setup failure.
        return entity;
    }

    /**
     * Discards the entity when there is one and always clears the force-load flag set by
     * spawnResolvableEntity, so it can also run after a failed spawn.
     */
    private static void cleanupEntity(ServerLevel level, ChunkPos chunkPos, PixelmonEntity entity) {
        if (entity != null) {
            entity.discard();
        }
        level.setChunkForced(chunkPos.x, chunkPos.z, false);
    }
}
