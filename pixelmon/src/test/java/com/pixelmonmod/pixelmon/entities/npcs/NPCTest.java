/*
 * Builds an NPC with its builder and spawns it in the started game's level. It then saves the NPC
 * into a tag and reads that into a fresh NPC, and right-clicks the spawned one with the trainer
 * editor item in survival and then in creative mode. The read-back party arrives later, so the
 * test ticks the server and waits before checking it.
 */
package com.pixelmonmod.pixelmon.entities.npcs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.init.registry.EntityRegistration;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * An NPC built with its builder in the started game: spawned, saved and read back, and opened in the editor by a
 * creative player right-clicking it with the editor item.
 */
class NPCTest {

    @Test
    void builtNPCIsSavedReadBackAndEditedWithTheEditorItem() throws Exception {
        Launcher launcher = TestGame.get();
        ServerPlayer player = launcher.getPlayer();
        // Loads the species before a Pokémon is built from PixelmonSpecies.RATTATA.
        PixelmonSpecies.loadFromClasspath();
        // The rendering handler is borrowed from a throwaway NPC of the same entity type that is
        // never spawned.
        NPC npc = NPC.builder().name(Component.literal("Youngster Joey"))
                .renderingHandler(new NPC(EntityRegistration.NPC_2.get(), player.level()).getRenderingHandler())
                .properties(EntityProperties.defaultProperties()).position(new Vec3(3, 64, -2))
                .buildAndSpawn(player.level());
        npc.getParty().add(PokemonBuilder.builder().species(PixelmonSpecies.RATTATA).level(4).build());
        assertTrue(player.level().getAllEntities().contains(npc));

        CompoundTag saved = new CompoundTag();
        // Writes the NPC's own data, name and party included, into a tag that the fresh NPC reads
        // next.
        npc.addAdditionalSaveData(saved);
        NPC read = new NPC(EntityRegistration.NPC_2.get(), player.level());
        read.readAdditionalSaveData(saved);
        // the party is read on the save scheduler
        for (int wait = 0; wait < 100 && read.getParty().get(0) == null; wait++) {
            launcher.getServer().tickServer();
            Thread.sleep(50);
        }
        assertEquals("Youngster Joey", read.getCustomName().getString());
        assertTrue(read.getParty().get(0).getSpecies().is(PixelmonSpecies.RATTATA));
        // The level survives the round trip along with the species.
        assertEquals(4, read.getParty().get(0).getPokemonLevel());

        // Only a creative player with the editor's permission opens the editor.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.TRAINER_EDITOR.get()));
        // In survival, the click leaves the NPC not being edited by this player.
        player.setCreative(false);
        launcher.interact(npc, InteractionHand.MAIN_HAND);
        assertFalse(npc.isCurrentlyEditing(player));
        player.setCreative(true);
        try {
            // consumesAction shows the creative click was handled; the finally block puts the
            // player back in survival even if the check fails.
            assertTrue(launcher.interact(npc, InteractionHand.MAIN_HAND).consumesAction());
        } finally {
            player.setCreative(false);
        }
        assertTrue(npc.isCurrentlyEditing(player));
    }
}
