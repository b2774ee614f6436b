/*
 * Sends packets over the in-process connection between the integrated server and its client, then
 * asserts on the state each handler changes. That state covers the held item, the client's boss
 * tiers and species, the spawner config, dialogue input, NPC teleports and NPC trades. Asserts
 * follow each send with no ticking, so handling is expected to finish within the send. The species
 * and boss tier tests put the original entries back afterwards.
 */
package com.pixelmonmod.pixelmon.comm.packetHandlers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import com.google.gson.JsonParser;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.config.BetterSpawnerConfig;
import com.pixelmonmod.pixelmon.api.entity.npc.NPCTracker;
import com.pixelmonmod.pixelmon.api.entity.npc.storage.NBTEntityStorage;
import com.pixelmonmod.pixelmon.api.model.RenderingHandler;
import com.pixelmonmod.pixelmon.api.npc.entity.EntityProperties;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionSet;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.OpenTradeInteractionResult;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTier;
import com.pixelmonmod.pixelmon.api.pokemon.boss.BossTierRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.registries.PixelmonInteractionEvents;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.texture.TextureProvider;
import com.pixelmonmod.pixelmon.api.util.helpers.PlayerHelper;
import com.pixelmonmod.pixelmon.client.gui.custom.dialogue.DialogueInputScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.DialogueInputActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.dialogue.OpenDialogueInputPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.entity.npc.TeleportPlayerPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.mail.MailPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncBossTiersPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpawningPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.sync.SyncSpeciesPacket;
import com.pixelmonmod.pixelmon.entities.npcs.NPC;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Packets of the sync and dialogue groups, sent through the stand-in's in-process connection between the
 * integrated server and its client, each side's handler running on what it received.
 */
class PacketHandlersTest {
    /**
     * Set once before any test, so every test acts as the same server-side player.
     */
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        player = TestGame.get().getPlayer();
    }

    @Test
    void sealedMailReplacesTheOpenMailInHandWithItsText() {
        // The open mail goes in the main hand, the stack the handler replaces.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.POKE_MAIL_AIR.value()));
        // true seals the mail: the held stack becomes the closed mail, with the text in its custom
        // data.
        PacketDistributor.sendToServer(new MailPacket(true, "Ash", "See you in Viridian", player));

        ItemStack sealed = player.getMainHandItem();
        assertTrue(sealed.is(ItemRegistration.POKE_MAIL_AIR_CLOSED.value()));
        CompoundTag text = sealed.get(DataComponents.CUSTOM_DATA).copyTag();
        assertEquals("See you in Viridian", text.getString("contents"));
        // Sealing also marks the text as no longer editable.
        assertFalse(text.getBoolean("editable"));
    }

    @Test
    void bossTiersSyncReplacesTheClientTiers() {
        // Registered in the registry the client handler also uses, so its disappearance shows the
        // sync replaces the whole set rather than adding to it.
        BossTierRegistry.register(new BossTier("stale", 2.0, 0, 1));
        PacketDistributor.sendToPlayer(player, new SyncBossTiersPacket(List.of(new BossTier("uncommon", 1.1, 5, 40), new BossTier("epic", 1.5, 20, 2))));

        assertTrue(BossTierRegistry.getBossTier("stale").isEmpty());
        BossTier epic = BossTierRegistry.getBossTier("epic").orElseThrow();
        assertEquals(1.5, epic.getLevelMultiplier());
        assertEquals(20, epic.getExtraLevels());
        assertEquals(2, epic.getWeight());
        // Reloads the bundled tiers so later tests do not see the synced pair.
        BossTierRegistry.loadFromClasspath();
    }

    @Test
    void speciesSyncRegistersTheSpeciesReadFromTheServersJson() {
        // Snapshot of the registered species, re-added in finally to put the originals back.
        List<Species> before = PixelmonSpecies.getAll();
        Species sent = PixelmonSpecies.PIKACHU.getValueUnsafe();
        try {
            SyncSpeciesPacket.sync(player);

            Species received = PixelmonSpecies.fromDex(sent.getDex()).orElseThrow();
            // A different object with the same dex number shows the client registered a species
            // decoded from the JSON, not the sent object.
            assertNotSame(sent, received);
            assertEquals(sent.getForms().size(), received.getForms().size());
            // The count is unchanged, so each received species takes the place of the one with its
            // dex instead of being added beside it.
            assertEquals(before.size(), PixelmonSpecies.getAll().size());
        } finally {
            // In finally, so the originals are re-added and invalidate is called even when an
            // assert fails.
            before.forEach(PixelmonSpecies::addSpecies);
            PixelmonSpecies.invalidate();
        }
    }

    @Test
    void speciesSyncRenewsTheSpeciesConstants() {
        List<Species> before = PixelmonSpecies.getAll();
        Species sent = PixelmonSpecies.PIKACHU.getValueUnsafe();
        try {
            SyncSpeciesPacket.sync(player);

            // After a sync the PIKACHU constant must give the newly registered object, not the one
            // it gave before.
            assertSame(PixelmonSpecies.fromDex(sent.getDex()).orElseThrow(), PixelmonSpecies.PIKACHU.getValueUnsafe());
        } finally {
            before.forEach(PixelmonSpecies::addSpecies);
            PixelmonSpecies.invalidate();
        }
    }

    @Test
    void spawningSyncGivesTheClientTheServersSpawnerConfig() {
        // Sets three values to read back after the sync: an interval of -1 for legendary, an air
        // block list, and a global condition whose biome is a tag.
        BetterSpawnerConfig.load(SpawnSet.GSON, JsonParser.parseString("{\"intervalSeconds\": {\"legendary\": -1}, \"blockCategories\": {\"air\": [\"minecraft:air\"]},"
                + " \"globalCompositeCondition\": {\"conditions\": [{\"biomes\": [\"#minecraft:is_forest\"], \"dimensions\": [\"minecraft:overworld\"]}]}}"));
        BetterSpawnerConfig sent = BetterSpawnerConfig.INSTANCE;
        SyncSpawningPacket.sync(player);

        // A new INSTANCE shows the client built its own config from the packet instead of keeping
        // the server's object.
        assertNotSame(sent, BetterSpawnerConfig.INSTANCE);
        // The -1 interval for legendary makes checkInterval false.
        assertFalse(BetterSpawnerConfig.checkInterval("legendary"));
        assertEquals(List.of("minecraft:air"), BetterSpawnerConfig.getAirBlocks());
        // The # prefix must come through the round trip as a tag reference.
        assertTrue(BetterSpawnerConfig.INSTANCE.globalCompositeCondition.conditions.get(0).biomes.get(0).isTag());
    }

    @Test
    void dialogueInputPromptSendsOneAnswerOnly() {
        List<Optional<String>> answers = new ArrayList<>();
        // Registers a callback for the player's next answer; each answer is an Optional, empty
        // when the prompt closes without input.
        DialogueInputActionPacket.awaitInput(player, answers::add);
        // "Red" is the text the input field starts with.
        PacketDistributor.sendToPlayer(player, new OpenDialogueInputPacket(Component.literal("Professor"), Component.literal("Your name?"), "Red", true));

        DialogueInputScreen screen = assertInstanceOf(DialogueInputScreen.class, Minecraft.getInstance().screen);
        // Enter submits the text field, which starts with the default text.
        screen.keyPressed(257, 0, 0);
        // One answer, the field's starting text.
        assertEquals(List.of(Optional.of("Red")), answers);

        // Closing a prompt without submitting answers "none", and only to a handler still waiting.
        DialogueInputActionPacket.awaitInput(player, answers::add);
        PacketDistributor.sendToPlayer(player, new OpenDialogueInputPacket(Component.literal("Professor"), Component.literal("Again?"), "", true));
        // Closing without submitting sends an empty answer to the waiting callback.
        Minecraft.getInstance().screen.onClose();
        PacketDistributor.sendToServer(new DialogueInputActionPacket("late"));
        // The late "late" answer came after the callback had its answer, so the list holds exactly
        // two entries.
        assertEquals(List.of(Optional.of("Red"), Optional.empty()), answers);
    }

    @Test
    void npcEditorsGoToWhereATrackedNPCWasLastSeen(@TempDir Path dir) {
        // A ServerPlayer with a fresh UUID is tracked as the NPC; it is used for its UUID and is
        // never added to the level.
        ServerPlayer npc = new ServerPlayer(player.getServer(), player.getServer().overworld(), new GameProfile(UUID.randomUUID(), "Joey"));
        // The tracker's storage file goes in JUnit's temporary directory for this test.
        NPCTracker.setNPCStorage(new NBTEntityStorage<>(dir.resolve("npcs.dat").toFile()));
        NPCTracker.add(npc);
        // The recorded last position is where the teleport goes.
        NPCTracker.find(npc.getUUID()).lastPosition(new BlockPos(10, 64, -3));
        PlayerHelper.registerPermission("pixelmon.npceditor.use");

        PacketDistributor.sendToServer(new TeleportPlayerPacket(npc.getUUID()));
        // Lands at the block's center in x and z: 10 + 0.5 = 10.5 and -3 + 0.5 = -2.5, with y at
        // 64.
        assertEquals(new Vec3(10.5, 64, -2.5), player.position());

        // Without the NPC editor's permission the player stays where they are.
        player.getServer().getPlayerList().deop(player.getGameProfile());
        // Moved to a known spot first, so an ignored packet leaves the player exactly there.
        player.teleportTo(0, 70, 0);
        PacketDistributor.sendToServer(new TeleportPlayerPacket(npc.getUUID()));
        player.getServer().getPlayerList().op(player.getGameProfile());
        assertEquals(new Vec3(0, 70, 0), player.position());
    }

    @Test
    void npcTradeIsAcceptedOnlyFromATradeNPCWithinReach() {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon mine = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).build();
        party.set(0, mine);
        // The trainer has no interactions and stands 2 blocks away; the trader has a trade
        // interaction but starts 40 blocks away, so both first attempts must be refused.
        NPC trainer = npc(InteractionSet.empty(), 2);
        NPC trader = npc(InteractionSet.of(List.of(new InteractionSet.Interaction(List.of(PixelmonInteractionEvents.RIGHT_CLICK_ENTITY),
                List.of(), List.of(OpenTradeInteractionResult.of("magikarp", "bulbasaur"))))), 40);

        PacketDistributor.sendToServer(new AcceptNPCTradePacket(trainer.getUUID(), mine.getUUID()));
        PacketDistributor.sendToServer(new AcceptNPCTradePacket(trader.getUUID(), mine.getUUID()));
        // The very same Pokémon object is still in slot 0 after both refused trades.
        assertSame(mine, party.get(0));

        // Two blocks away puts the trader in reach, so the same packet now trades.
        trader.setPos(player.getX() + 2, player.getY(), player.getZ());
        PacketDistributor.sendToServer(new AcceptNPCTradePacket(trader.getUUID(), mine.getUUID()));
        assertEquals(PixelmonSpecies.BULBASAUR.getValueUnsafe(), party.get(0).getSpecies());
        // Discarded so these NPCs do not stay in the player's level.
        trainer.discard();
        trader.discard();
    }

    private static NPC npc(InteractionSet interactions, double away) {
        // Builds an NPC the given distance along x from the player, with a player-model rendering
        // handler, the given interactions and default properties.
        NPC npc = NPC.builder().name(Component.literal("Trader")).position(player.getX() + away, player.getY(), player.getZ())
                .renderingHandler(RenderingHandler.player(false, TextureProvider.resource("pixelmon:textures/steve/professor.png")))
                .interactions(interactions).properties(EntityProperties.defaultProperties()).build(player.level());
        // The NPC holds a Bulbasaur, the species its trade names.
        npc.getParty().set(0, PokemonBuilder.builder().species(PixelmonSpecies.BULBASAUR).level(5).build());
        player.level().addFreshEntity(npc);
        return npc;
    }
}
