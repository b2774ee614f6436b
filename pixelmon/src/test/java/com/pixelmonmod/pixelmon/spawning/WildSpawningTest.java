/*
 * Checks wild spawning for one player in a prepared area. The player is moved to unused ground at
 * (1000.5, 1000.5) in the morning, and a 31 by 31 grass floor is filled in below them. The player
 * spawner is started and the server is ticked 600 times. The Pokémon found near the player are
 * then checked against the spawner's capacity, a day species set, the floor height and a distance
 * ring. The finally block always stops the coordinator, removes the spawned Pokémon and moves the
 * player back, so a failure does not leave spawning running for other tests.
 */
package com.pixelmonmod.pixelmon.spawning;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.List;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * Wild spawning from the start: on ground around the player, the player's tracking spawner spawns wild
 * Pokémon of the standard spawn set that fit the time of day, in its slice, up to its capacity;
 * {@code /checkspawns} lists them.
 */
class WildSpawningTest {

    @Test
    void wildPokemonAppearAroundThePlayerUpToTheLimit() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        // The starting position is saved so the finally block can put the player back.
        Vec3 before = player.position();
        player.setPos(1000.5, 64, 1000.5);
        // Day time 1000 is morning, which matches the day species expected below.
        player.level().setDayTime(1000);
        // Grass from 985 to 1015 on x and z at y 63 makes 31 × 31 = 961 blocks, the number the
        // next line checks; Pokémon standing on this floor are at y 64.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "fill 985 63 985 1015 63 1015 minecraft:grass_block");
        assertEquals("Successfully filled 961 block(s)", player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());
        PixelmonSpawning.startTrackingSpawner();
        List<PixelmonEntity> wild = List.of();
        try {
            // Each tick is followed by a short sleep, and wild is read again every tick, so the
            // finally block removes the last set that was seen.
            for (int tick = 0; tick < 600; tick++) {
                server.tickServer();
                Thread.sleep(2);
                // The box spans 60 blocks around the player and y 50 to 80, which covers the whole
                // filled floor.
                wild = player.level().getEntitiesOfClass(PixelmonEntity.class, new AABB(970, 50, 970, 1030, 80, 1030));
            }
            PlayerTrackingSpawner spawner = (PlayerTrackingSpawner) PixelmonSpawning.coordinator.getSpawner("Player");
            // The number of spawns must equal the spawner's capacity exactly, no more and no
            // fewer.
            assertEquals(spawner.capacity, wild.size());
            Set<String> daySpecies = Set.of("Pidgey", "Rattata", "Spearow", "Ekans", "Pikachu", "Sandshrew", "Jigglypuff", "Mankey", "Abra",
                    "Bellsprout", "Eevee", "Zigzagoon", "Starly", "Patrat", "Lillipup", "Fletchling", "Rookidee");
            for (PixelmonEntity pokemon : wild) {
                assertFalse(pokemon.hasOwner());
                assertTrue(daySpecies.contains(pokemon.getPokemon().getSpecies().getName()), pokemon.getPokemon().getSpecies().getName());
                assertEquals(64, pokemon.getY());
                // Measures horizontal distance from the player's position, so every spawn must
                // fall in a ring between 5 and 11 blocks away.
                double distance = Math.hypot(pokemon.getX() - 1000.5, pokemon.getZ() - 1000.5);
                assertTrue(distance >= 5 && distance <= 11, "spawned at " + distance);
            }
            // /checkspawns (012) reads the same spawner: the day species of the area with their shares
            player.getReceivedMessages().clear();
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "checkspawns");
            // Joins the messages into one string and removes the two-character colour codes that
            // start with §, so the text can be matched.
            String answer = String.join("\n", player.getReceivedMessages().stream().map(message -> message.getString()).toList()).replaceAll("§.", "");
            assertTrue(answer.startsWith("Spawns in this area: \n") && answer.contains("Pidgey: ") && !answer.contains("Hoothoot"), answer);
        } finally {
            // Runs whether or not the asserts passed, so spawning stops and the shared world and
            // player go back to how they were.
            PixelmonSpawning.coordinator.deactivate();
            wild.forEach(PixelmonEntity::discard);
            player.setPos(before.x, before.y, before.z);
        }
    }
}
