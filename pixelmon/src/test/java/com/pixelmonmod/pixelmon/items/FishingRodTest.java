/*
 * Casts an Old Rod through console player actions at a small pond made by a fill command. A cast
 * at the sky makes no hook. A cast at the water makes one hook, a bite message arrives after
 * ticking, and a second use reels in a Magikarp. The standard spawn sets are cleared and refilled
 * with only Magikarp's set from resources, so the catch can only be that species. Both fishing
 * statistics are read first and compared after, so earlier casts in the shared game don't disturb
 * the checks.
 */
package com.pixelmonmod.pixelmon.items;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.entities.projectiles.HookEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * An Old Rod cast at water from the console ("look", "use", "tick", "use"), with Magikarp's shipped spawn set.
 */
class FishingRodTest {

    @Test
    void anOldRodCastAtWaterHooksAMagikarpThatIsReeledInAndNothingIsCastAwayFromWater() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        ServerLevel level = player.serverLevel();
        PixelmonSpecies.loadFromClasspath();
        PixelmonSpawning.standard.clear();
        // Reads the set from the classpath under the standard spawn-set folder; try-with-resources
        // closes the reader.
        try (Reader reader = new InputStreamReader(FishingRodTest.class.getClassLoader().getResourceAsStream(PixelmonSpawning.STANDARD_SPAWN_SETS + "/magikarp.set.json"), StandardCharsets.UTF_8)) {
            PixelmonSpawning.standard.add(SpawnSet.GSON.fromJson(reader, SpawnSet.class));
        }
        // Fills a 5 by 5 water layer over x 498 to 502 and z -504 to -500 at y 63, one below the
        // player's standing height of 64.
        launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "fill 498 63 -504 502 63 -500 minecraft:water");
        player.teleportTo(500.5, 64, -508.5);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.OLD_ROD.get()));
        // The box spans x 490 to 510, y 55 to 75 and z -515 to -490, enclosing both the player and
        // the pond, so hooks and caught entities near either are counted.
        AABB pond = new AABB(490, 55, -515, 510, 75, -490);
        int cast = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_FISHING_RODS_CAST.get());
        int reeled = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_REELED_IN.get());

        // Aims up and away from the pond, so this cast finds no water and makes no hook.
        launcher.playerAction("look 500 80 -520");
        launcher.playerAction("use");
        assertTrue(level.getEntitiesOfClass(HookEntity.class, pond).isEmpty());

        // Aims at the middle of the pond's surface, half a block above the water layer.
        launcher.playerAction("look 500.5 63.5 -502");
        launcher.playerAction("use");
        assertEquals(1, level.getEntitiesOfClass(HookEntity.class, pond).size());
        assertEquals(cast + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_FISHING_RODS_CAST.get()));
        // Clearing the messages makes the bite message the first one received.
        player.getReceivedMessages().clear();
        // Advances the game 101 ticks; the bite must come within them.
        launcher.playerAction("tick 101");
        assertEquals(Component.translatable("pixelmon.fishing.bite").getString(), player.getReceivedMessages().get(0).getString());

        // The second use reels in: the hook is gone and one Pokemon entity is in the pond box.
        launcher.playerAction("use");
        assertTrue(level.getEntitiesOfClass(HookEntity.class, pond).isEmpty());
        List<PixelmonEntity> caught = level.getEntitiesOfClass(PixelmonEntity.class, pond);
        assertEquals(List.of("Magikarp"), caught.stream().map(pokemon -> pokemon.getPokemon().getSpecies().getName()).toList());
        assertEquals(reeled + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_REELED_IN.get()));
        // Removes the catch so later tests start with an empty pond.
        caught.forEach(PixelmonEntity::discard);
    }
}
