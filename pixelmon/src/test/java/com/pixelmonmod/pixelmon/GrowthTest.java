/*
 * Runs the mod's growth features through the shared test game and its player: each test builds
 * Pokémon with PokemonBuilder, places them in the player's live party, then acts as the player
 * would (rare candies on a sent-out entity, screen clicks, packets sent to the server, teleports)
 * and checks species, level, moves, friendship, stat counters and storage. start and
 * putThePlayerBack share the party, position and before fields: the first saves and empties the
 * party, the second gives it back. The day care timing test rewrites the breeding config file and
 * restores it in a finally block.
 */
package com.pixelmonmod.pixelmon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestBattles;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.BreedingConfig;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.config.api.yaml.AbstractYamlConfig;
import com.pixelmonmod.pixelmon.api.daycare.PixelmonDayCare;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.gender.Gender;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StoragePosition;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.api.storage.breeding.DayCareBox;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.EvolveScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.BattleScreen;
import com.pixelmonmod.pixelmon.client.gui.battles.battleScreens.ReplaceAttack;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.AddToDayCarePacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.CompleteDayCareRequirementPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.DayCareHourglassUsedPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.RequestDayCareChildPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.daycare.WithdrawDayCareBoxPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.evolution.EvolutionResponsePacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonStatisticsRegistry;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.PacketDistributor;
import standin.neoforge.Launcher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * A Pokémon grows: a level won in battle offers the leveling evolution, rare candies give levels
 * (none in a battle) and friendship, a fifth move asks which move to forget, and the day care's egg is taken
 * (into the PC when the party is full) and hatched by walking.
 */
class GrowthTest {
    /**
     * The game and player are fetched again before each test; party is the player's live storage,
     * so setting a slot here changes the player's real party.
     */
    private Launcher game;
    private ServerPlayer player;
    private PlayerPartyStorage party;
    /**
     * Where the player stood when the test began; putThePlayerBack teleports back here, and the
     * egg tests measure their distances from it.
     */
    private Vec3 position;
    /** The party as the test found it, given back after it. */
    private final Pokemon[] before = new Pokemon[6];

    /**
     * Each slot is saved before it is emptied; clearing first would lose the party that
     * putThePlayerBack must restore.
     */
    @BeforeEach
    void start() throws Exception {
        game = TestGame.get();
        player = game.getPlayer();
        party = StorageProxy.getPartyNow(player);
        position = player.position();
        for (int slot = 0; slot < 6; slot++) {
            before[slot] = party.get(slot);
            party.set(slot, null);
        }
    }

    /**
     * Clearing the client's evolve list keeps an offer from one test out of the next, which
     * matters to the Golbat test's noneMatch check. The battle is ended first, and sent-out
     * entities are discarded while the test's Pokémon are still in the party, because once the
     * saved slots go back those Pokémon can no longer be reached.
     */
    @AfterEach
    void putThePlayerBack() {
        ClientProxy.battleManager.evolveList.clear();
        TestBattles.endBattle();
        player.teleportTo(position.x, position.y, position.z);
        // Empty slots are null and Pokémon that were never sent out have no entity, so both are
        // skipped.
        Arrays.stream(party.getAll()).filter(pokemon -> pokemon != null && pokemon.getEntity() != null).forEach(pokemon -> pokemon.getEntity().discard());
        for (int slot = 0; slot < 6; slot++) {
            party.set(slot, before[slot]);
        }
    }

    @Test
    void aBulbasaurReachingSixteenInBattleIsOfferedItsEvolutionAndBecomesAnIvysaur() throws Exception {
        Pokemon bulbasaur = PokemonBuilder.builder().species(PixelmonSpecies.BULBASAUR).level(15).moves(AttackRegistry.TACKLE).build();
        // One point short of the next level, so any experience the battle gives brings level 16
        // and the level-up evolution.
        bulbasaur.setExperience(bulbasaur.getExperienceToLevelUp() - 1);
        party.set(0, bulbasaur);
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        // The counter is read before the battle so the later check counts exactly this test's
        // evolution, whatever earlier tests added.
        int evolved = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_EVOLVED.get());
        TestBattles.sendOutAt(-500, PixelmonSpecies.MAGIKARP, 5, AttackRegistry.SPLASH);
        TestBattles.attackToTheEnd(bulbasaur);
        // Exactly 16 shows that the battle gave one level and no more.
        assertEquals(16, bulbasaur.getPokemonLevel());

        // the level-up panel's two clicks close the battle screen, and the evolution screen asks
        Minecraft minecraft = Minecraft.getInstance();
        BattleScreen screen = assertInstanceOf(BattleScreen.class, minecraft.screen);
        screen.mouseClicked(screen.width / 2.0, screen.height / 2.0, 0);
        screen.mouseClicked(screen.width / 2.0, screen.height / 2.0, 0);
        // The first child of the evolution screen is pressed to accept; the checks below show that
        // it evolves and that Tackle survives the evolution.
        EvolveScreen evolve = assertInstanceOf(EvolveScreen.class, minecraft.screen);
        ((Button) evolve.children().get(0)).onPress();
        assertTrue(bulbasaur.getSpecies().is(PixelmonSpecies.IVYSAUR));
        assertTrue(bulbasaur.getMoveset().hasAttack(AttackRegistry.TACKLE));
        assertEquals(evolved + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_EVOLVED.get()));
        // Once the evolution is accepted, no screen is left open.
        assertNull(minecraft.screen);
    }

    @Test
    void anAcceptedEvolutionNeedsItsLevel() throws Exception {
        Pokemon bulbasaur = PokemonBuilder.builder().species(PixelmonSpecies.BULBASAUR).level(15).build();
        party.set(0, bulbasaur);
        // The server is asked to evolve with no offer made; at level 15, one short of 16, the
        // species must stay Bulbasaur.
        PacketDistributor.sendToServer(new EvolutionResponsePacket(bulbasaur.getUUID(), true));
        assertTrue(bulbasaur.getSpecies().is(PixelmonSpecies.BULBASAUR));
    }

    @Test
    void rareCandiesGiveLevelsAndAMagikarpKnowingFourMovesIsAskedWhichOneToForget() throws Exception {
        // Level 14 with four moves already known, so the move learned at 15 can only come in by
        // replacing one.
        Pokemon magikarp = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(14)
                .moves(AttackRegistry.SPLASH, AttackRegistry.WATER_GUN, AttackRegistry.BITE, AttackRegistry.GROWL).build();
        party.set(0, magikarp);
        PixelmonEntity out = magikarp.getOrSpawnPixelmon(player);
        int fromCandies = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_LEVEL_UPS_FROM_CONSUMABLES.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.RARE_CANDY.get(), 2));
        game.interact(out, InteractionHand.MAIN_HAND);
        assertEquals(15, magikarp.getPokemonLevel());
        // Two candies in hand and one used per interaction leave one.
        assertEquals(1, player.getMainHandItem().getCount());
        assertEquals(fromCandies + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.PIXELMON_LEVEL_UPS_FROM_CONSUMABLES.get()));

        // Tackle (level 15) waits on the replace panel; the row of Water Gun gives its slot
        Minecraft minecraft = Minecraft.getInstance();
        BattleScreen screen = assertInstanceOf(BattleScreen.class, minecraft.screen);
        assertInstanceOf(ReplaceAttack.class, screen.getCurrentScreen());
        // The y offset works out to 61 pixels above the screen's centre; on a screen 240 high that
        // is y 59. The assertion below confirms the click lands on slot 1, Water Gun's slot, which
        // Tackle then takes.
        screen.mouseClicked(screen.width / 2.0, screen.height / 2.0 - 94 + 22 + 11, 0);
        assertTrue(magikarp.getMoveset().get(1).isAttack(AttackRegistry.TACKLE));
        assertNull(minecraft.screen);

        // Flail (level 25) is turned down on the new move's row; then the evolution is asked
        magikarp.setLevel(24);
        game.interact(out, InteractionHand.MAIN_HAND);
        screen = assertInstanceOf(BattleScreen.class, minecraft.screen);
        screen.mouseClicked(screen.width / 2.0, screen.height / 2.0 + 14, 0);
        assertFalse(magikarp.getMoveset().hasAttack(AttackRegistry.FLAIL));
        // Turning the move down keeps the moveset at four.
        assertEquals(4, magikarp.getMoveset().size());
        assertInstanceOf(EvolveScreen.class, minecraft.screen);
    }

    @Test
    void levelUpsRaiseFriendshipMoreWithASootheBellAndAGolbatAt160IsOfferedCrobat() throws Exception {
        Pokemon golbat = PokemonBuilder.builder().species(PixelmonSpecies.GOLBAT).level(30).moves(AttackRegistry.BITE).build();
        // Traced through the checks below: one candy level adds 3 friendship (150 to 153), 4 with
        // a Soothe Bell held (153 to 157), and 3 again without it (157 to 160).
        golbat.setFriendship(150);
        party.set(0, golbat);
        PixelmonEntity out = golbat.getOrSpawnPixelmon(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.RARE_CANDY.get(), 3));
        game.interact(out, InteractionHand.MAIN_HAND);
        assertEquals(153, golbat.getFriendship());
        golbat.setHeldItem(new ItemStack(ItemRegistration.SOOTHE_BELL.get()));
        game.interact(out, InteractionHand.MAIN_HAND);
        assertEquals(157, golbat.getFriendship());
        // At 157, below 160, no Crobat offer has reached the client yet.
        assertTrue(ClientProxy.battleManager.evolveList.stream().noneMatch(info -> info.pokemonUUID.equals(golbat.getUUID())));
        golbat.setHeldItem(ItemStack.EMPTY);
        game.interact(out, InteractionHand.MAIN_HAND);
        assertEquals(160, golbat.getFriendship());
        // At 160 the client's evolve list holds an offer for this Golbat named Crobat, which the
        // packet below accepts.
        assertTrue(ClientProxy.battleManager.evolveList.stream().anyMatch(info -> info.pokemonUUID.equals(golbat.getUUID()) && info.name.equals("Crobat")));
        PacketDistributor.sendToServer(new EvolutionResponsePacket(golbat.getUUID(), true));
        assertTrue(golbat.getSpecies().is(PixelmonSpecies.CROBAT));
    }

    @Test
    void aCandyUsedOnAPokemonInBattleLeavesEveryMoveOfTheMenuWorking() throws Exception {
        Pokemon bulbasaur = PokemonBuilder.builder().species(PixelmonSpecies.BULBASAUR).level(5).moves(AttackRegistry.TACKLE).build();
        // A level 50 Magikarp knowing only Splash is the opponent, against a level 5 Bulbasaur
        // knowing only Tackle.
        BattleParticipant side = TestBattles.battle(-500, true, PixelmonSpecies.MAGIKARP, 50, AttackRegistry.SPLASH, bulbasaur);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.RARE_CANDY.get()));
        game.interact(bulbasaur.getPixelmonEntity().orElseThrow(), InteractionHand.MAIN_HAND);
        TestBattles.click(TestBattles.text("gui.mainmenu.fight"));
        // The last move in the moveset is clicked, so a moveset changed by the candy would be the
        // one exercised.
        TestBattles.click(bulbasaur.getMoveset().get(bulbasaur.getMoveset().size() - 1).getMove().getTranslatedName().getString());
        // The wait ends only once the turn has resolved and the menu again awaits the player's
        // choice.
        TestBattles.waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
    }

    @Test
    void aFullPartyWithdrawingItsDayCareEggFindsItInThePC() {
        for (int slot = 0; slot < 6; slot++) {
            // Slot 0 is male and the rest female, so slots 0 and 1 can breed and every party slot
            // is filled.
            party.set(slot, PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).gender(slot == 0 ? Gender.MALE : Gender.FEMALE).level(10).build());
        }
        party.getDayCare().reset();
        PacketDistributor.sendToServer(new RequestDayCareChildPacket(0, 1));
        PacketDistributor.sendToServer(new AddToDayCarePacket(0, 0, 1));
        player.getInventory().add(new ItemStack(Items.EGG));
        PacketDistributor.sendToServer(new CompleteDayCareRequirementPacket(0));
        // Four silver hourglasses are carried on the cursor, one for each hourglass packet below.
        player.containerMenu.setCarried(new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocationHelper.pixelmon("silver_hourglass")), 4));
        for (int i = 0; i < 4; i++) {
            PacketDistributor.sendToServer(new DayCareHourglassUsedPacket(0, 0, 1, 2));
        }
        // The egg is taken from the box before the withdrawal so it can be looked up in the PC
        // afterwards.
        Pokemon egg = party.getDayCare().getBox(0).orElseThrow().getEgg();
        PacketDistributor.sendToServer(new WithdrawDayCareBoxPacket(0));
        PCStorage pc = StorageProxy.getPCNow(player);
        // This local position is a PC slot and shadows the saved player position field.
        StoragePosition position = pc.getPosition(egg);
        assertNotNull(position);
        // Emptying the slot keeps the egg out of the PC for later tests.
        pc.set(position, null);
    }

    @Test
    void aTeleportIsNoStepsForTheEggsInTheParty() {
        Pokemon egg = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(1).build();
        egg.setEggCycles(5);
        party.set(0, egg);
        // A tick before the teleport makes the starting place the last place the server saw the
        // player, so the jump is what is measured.
        game.getServer().tickServer();
        // Permission level 2 lets the command source run tp; the jump is 2000 blocks along x.
        game.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack().withPermission(2), "tp @s " + (int) (position.x + 2000) + " " + (int) position.y + " " + (int) position.z);
        game.getServer().tickServer();
        // The five cycles are unchanged, so the jump counts as no steps.
        assertEquals(5, egg.getEggCycles());
    }

    @Test
    void theDayCaresEggIsReadyAfterTheConfiguredTimeAndHatchesAfterItsCyclesOfSteps() throws Exception {
        Path config = AbstractYamlConfig.pathOf(BreedingConfig.class);
        String saved = Files.readString(config);
        // Every breeding-time value in the file becomes 0; the reload and init apply it.
        Files.writeString(config, saved.replaceAll("breeding-time: \\d+", "breeding-time: 0"));
        PixelmonConfigProxy.reload();
        PixelmonDayCare.init();
        try {
            party.getDayCare().reset();
            party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).gender(Gender.MALE).level(10).build());
            party.set(1, PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).gender(Gender.FEMALE).level(10).build());
            PacketDistributor.sendToServer(new RequestDayCareChildPacket(0, 1));
            PacketDistributor.sendToServer(new AddToDayCarePacket(0, 0, 1));
            player.getInventory().add(new ItemStack(Items.EGG));
            PacketDistributor.sendToServer(new CompleteDayCareRequirementPacket(0));
            DayCareBox box = party.getDayCare().getBox(0).orElseThrow();
            // The zero from the config has reached the box.
            assertEquals(0, box.getTotalDuration());

            // the server's tick finds the box done: the player is told once
            int told = player.getReceivedMessages().size();
            // Two ticks are counted together, so an exact count of one shows the ready message is
            // not sent again on the second tick.
            game.getServer().tickServer();
            game.getServer().tickServer();
            String ready = Component.translatable("pixelmon.daycare.egg.ready").getString();
            assertEquals(1, player.getReceivedMessages().subList(told, player.getReceivedMessages().size()).stream().filter(line -> line.getString().equals(ready)).count());
            PacketDistributor.sendToServer(new WithdrawDayCareBoxPacket(0));
            Pokemon egg = Arrays.stream(party.getAll()).filter(pokemon -> pokemon != null && pokemon.isEgg()).findFirst().orElseThrow();

            // one cycle short of the egg's cycles of steps it stays an egg; the rest hatches it
            int hatched = player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.EGGS_HATCHED.get());
            // For example, with 5 cycles the first teleport is 4 cycles of steps from the start,
            // leaving 1; the second goes the last cycle's steps further, to the full total, and
            // hatches it.
            int steps = egg.getEggCycles() * TickHandler.STEPS_PER_EGG_CYCLE;
            player.teleportTo(position.x + steps - TickHandler.STEPS_PER_EGG_CYCLE, position.y, position.z);
            game.getServer().tickServer();
            assertEquals(1, egg.getEggCycles());
            player.teleportTo(position.x + steps, position.y, position.z);
            game.getServer().tickServer();
            assertFalse(egg.isEgg());
            assertTrue(egg.getSpecies().is(PixelmonSpecies.MAGIKARP));
            assertEquals(hatched + 1, player.getStats().getValue(Stats.CUSTOM, PixelmonStatisticsRegistry.EGGS_HATCHED.get()));
        } finally {
            // Restored in the same order it was changed, so a failed assertion still leaves the
            // original breeding time in effect.
            Files.writeString(config, saved);
            PixelmonConfigProxy.reload();
            PixelmonDayCare.init();
        }
    }
}
