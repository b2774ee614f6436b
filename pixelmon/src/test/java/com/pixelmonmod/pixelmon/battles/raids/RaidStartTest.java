/*
 * Private helpers do the repeated steps. newDen summons a den and finds it as the one without raid
 * data, run issues /setraid and returns its reply, startSoloRaid joins, sends the solo start and
 * waits out the countdown, and attackUntilTheEnd answers every move request. A den gets its raid
 * either from /setraid or from passDaysUntilARaid moving the day forward. Most tests end the
 * battle, clear the screen and discard their den, so later tests find no open screen and newDen
 * finds only its own den.
 */
package com.pixelmonmod.pixelmon.battles.raids;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestBattles;
import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.MultiLaneBattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import net.neoforged.neoforge.network.PacketDistributor;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.QuitRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartSoloRaidIntent;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidCatchScreen;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidStartScreen;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidActionPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.raids.RaidIntentPacket;
import net.minecraft.world.InteractionResult;
import com.pixelmonmod.pixelmon.client.gui.raids.TeraRaidStartScreen;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.util.List;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.events.raids.RandomizeRaidEvent;
import com.pixelmonmod.pixelmon.battles.raids.spawning.RaidSpawn;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import net.minecraft.core.HolderSet;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.valueproviders.ConstantInt;
import net.neoforged.fml.loading.FMLPaths;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import standin.neoforge.Launcher;
import org.junit.jupiter.api.Test;

/**
 * Raids from the start: a den summoned and given a raid by /setraid, the player joins by using it, the lobby
 * screen sends the solo start, and after the countdown the raid battle (Tera: a lane per raider; Dynamax: one
 * battle of four raiders) runs until the boss is beaten and the drops screen offers its catch.
 */
class RaidStartTest {

    /**
     * Runs a command as the player and returns the text of the newest chat message if the command
     * added any, else an empty string; if there are several replies only the last is returned,
     * which is what the /setraid assertion compares.
     */
    private static String run(MinecraftServer server, ServerPlayer player, String command) {
        List<Component> received = player.getReceivedMessages();
        int before = received.size();
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
        return received.size() > before ? received.get(received.size() - 1).getString() : "";
    }

    @Test
    void soloTeraRaidStartsItsBattle() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species(PixelmonSpecies.LUCARIO).level(50).moves(AttackRegistry.EARTHQUAKE).build());

        DenEntity den = newDen(server, player, "~ ~ ~2");
        // The reply is compared word for word; the 1 star and magikarp in it come from the
        // command's arguments.
        assertEquals("Set the den's raid to magikarp with 1 stars", run(server, player, "setraid " + den.getUUID() + " pixelmon:tera 1 magikarp"));
        assertTrue(den.getRaidType().is(RaidType.TERA));
        assertNotNull(den.getServerData().getPokemon().getTeraType());
        // the boss's tera type is drawn at random: Earthquake must hit it (a Flying one is immune)
        den.getServerData().getPokemon().setTeraType(Type.WATER);

        server.tickServer();
        den.interact(player, InteractionHand.MAIN_HAND);
        // Using a Tera den opens the Tera lobby screen on the client.
        assertInstanceOf(TeraRaidStartScreen.class, Minecraft.getInstance().screen);
        // the console lists what the lobby shows and clicks its challenge-alone button
        List<String> shown = game.screenView().lines().toList();
        String alone = " \"" + Component.translatable("raid.tera.button.challenge_alone").getString() + "\"";
        // The screen view's lines are searched from index 1 onward for one ending in the quoted
        // button label, and that index is what the click action takes.
        game.playerAction("click " + java.util.stream.IntStream.range(1, shown.size()).filter(i -> shown.get(i).endsWith(alone)).findFirst().orElseThrow());
        assertTrue(den.getServerData().isStarting());

        // 100 ticks, five seconds at 20 ticks a second, cover the countdown before the battle
        // exists.
        for (int i = 0; i < 100; i++) server.tickServer();
        BattleController battle = BattleRegistry.getBattle(player);
        assertNotNull(battle);
        MultiLaneBattleController raidBattle = assertInstanceOf(MultiLaneBattleController.class, battle);
        RaidBossPixelmonParticipant boss = assertInstanceOf(RaidBossPixelmonParticipant.class, raidBattle.mainParticipant());
        // A Tera raid is one controller holding four lanes, one per raider, with the boss as its
        // main participant.
        assertEquals(4, raidBattle.lanes().size());
        assertEquals(den.getInUseRaidData(), boss.getRaid());

        // Only the player's lane has players; the other lanes belong to the NPC allies.
        BattleController lane = raidBattle.lanes().stream().filter(l -> !l.getPlayers().isEmpty()).findFirst().orElseThrow();
        // The player's side is taken from its lane, not from the outer controller, and the targets
        // mark only the single slot of the second row.
        attackUntilTheEnd(server, raidBattle, lane.getParticipantForEntity(player), new boolean[][]{{false}, {true}});
        // Winning leaves a possible catch on the player's raid entry and opens the catch screen.
        assertNotNull(den.getInUseRaidData().getPlayer(player).possibleCatch);
        assertInstanceOf(RaidCatchScreen.class, Minecraft.getInstance().screen);
    }

    @Test
    void theRaidWaitsForThePlayersMoveTellsTheMovesOfBothSidesAndRevivesAFaintedRaider() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species(PixelmonSpecies.BULBASAUR).level(40).moves(AttackRegistry.TACKLE).build());
        DenEntity den = newDen(server, player, "~-2 ~ ~");
        // a boss that knows a stat move (Growl), which its AI weighs, and no move that could stop Bulbasaur's; at its tier's
        // level 53 (Bulbasaur's 40) and of the water tera type (else drawn at random), Bulbasaur and the 2-star NPC allies
        // (level 30) do not take its HP in the test's time
        run(server, player, "setraid " + den.getUUID() + " pixelmon:tera 2 phanpy lvl:5");
        den.getServerData().getPokemon().setTeraType(Type.WATER);
        den.interact(player, InteractionHand.MAIN_HAND);
        // The solo start goes straight out as a packet here instead of through the lobby's button.
        PacketDistributor.sendToServer(new RaidIntentPacket(den.getId(), StartSoloRaidIntent.INSTANCE));

        // 20 seconds after the countdown, with no choice made, the player's lane still waits
        for (int i = 0; i < 500; i++) server.tickServer();
        BattleController raid = BattleRegistry.getBattle(player);
        assertFalse(raid.battleEnded());
        assertTrue(raid.getParticipantForEntity(player).getWait());
        // while the NPC allies' lanes take a turn at most every 20 seconds
        assertTrue(((MultiLaneBattleController) raid).lanes().stream().allMatch(lane -> lane.battleTurn() <= 1));
        // Fight, then the first move, on the battle screen through the console
        List<Component> received = player.getReceivedMessages();
        // Messages are counted from here so only what the chosen move brings about is checked.
        int before = received.size();
        for (String label : List.of("gui.mainmenu.fight", "attack.tackle.name")) {
            String shown = ") \"" + Component.translatable(label).getString() + "\"";
            // Each label is matched at the end of a line in the form ') "label"', and the first
            // word of that trimmed line is the number passed to click; Fight is clicked first so
            // the move list is shown.
            game.playerAction("click " + game.screenView().lines().filter(line -> line.endsWith(shown)).map(line -> line.trim().split(" ")[0]).findFirst().orElseThrow());
        }
        // 20 ticks let the turn run so both moves are told.
        game.playerAction("tick 20");
        List<String> told = received.subList(before, received.size()).stream().map(Component::getString).toList();
        // Exactly one line each, the player's move and the boss's move, with the told lines as the
        // failure text.
        assertEquals(1, told.stream().filter(line -> line.startsWith("Bulbasaur used")).count(), told.toString());
        assertEquals(1, told.stream().filter(line -> line.startsWith("Phanpy used")).count(), told.toString());
        // a raider's Pokémon that faints stays in its lane and is revived 5 seconds later, as the raid's rules say
        BattleParticipant side = raid.getParticipantForEntity(player);
        PixelmonWrapper fainted = side.controlledPokemon.getFirst();
        // Health is set to zero directly, and checkPokemon on the lane's own controller makes it
        // handle the faint.
        fainted.setHealth(0);
        side.getBattleController().checkPokemon();
        // 110 ticks, five and a half seconds, outlast the five-second revive; the lane must not
        // end and the Pokémon must be back at full health.
        for (int i = 0; i < 110; i++) server.tickServer();
        assertFalse(side.getBattleController().battleEnded());
        assertEquals(fainted.getMaxHealth(), fainted.getHealth());
        // The raid is forced to end, the screen cleared and the den removed so later tests start
        // with no battle.
        raid.endBattle(com.pixelmonmod.pixelmon.api.battles.BattleEndCause.FORCE);
        Minecraft.getInstance().setScreen(null);
        den.discard();
    }

    @Test
    void soloDynamaxRaidIsOneBattleOfFourRaidersThatEndsWithItsDrops() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species(PixelmonSpecies.LUCARIO).level(50).moves(AttackRegistry.EARTHQUAKE).build());
        DenEntity den = newDen(server, player, "~3 ~ ~");
        run(server, player, "setraid " + den.getUUID() + " pixelmon:dynamax 1 pixelmon:raid/dynamax magikarp");
        // Emptying the inventory and adding one Poké Ball leaves exactly one ball for the catch
        // screen to offer as "1x ...".
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        player.getInventory().add(new ItemStack(ItemRegistration.POKE_BALL.get()));
        server.tickServer();

        den.interact(player, InteractionHand.MAIN_HAND);
        assertInstanceOf(RaidStartScreen.class, Minecraft.getInstance().screen);
        PacketDistributor.sendToServer(new RaidIntentPacket(den.getId(), StartSoloRaidIntent.INSTANCE));
        for (int i = 0; i < 100; i++) server.tickServer();
        BattleController battle = BattleRegistry.getBattle(player);
        // Five participants: the four raiders and the boss, all in this one battle.
        assertEquals(5, battle.participants().size());
        assertTrue(battle.participants().stream().anyMatch(RaidBossPixelmonParticipant.class::isInstance));

        // The raiders' row has four unmarked slots, and only the single boss slot is marked.
        attackUntilTheEnd(server, battle, battle.getParticipantForEntity(player), new boolean[][]{{false, false, false, false}, {true}});
        assertNotNull(den.getInUseRaidData().getPlayer(player).possibleCatch);
        // the raid's loot table gives its candies, into the inventory and onto the drops screen
        List<ItemStack> drops = den.getInUseRaidData().getPlayer(player).drops;
        assertTrue(drops.stream().anyMatch(stack -> stack.is(ItemRegistration.DYNAMAX_CANDY.get())));
        // Either of the two smallest experience candies may drop, but at least one must.
        assertTrue(drops.stream().anyMatch(stack -> stack.getCount() >= 1 && (stack.is(ItemRegistration.XS_EXP_CANDY.get()) || stack.is(ItemRegistration.S_EXP_CANDY.get()))));
        assertTrue(player.getInventory().items.stream().anyMatch(stack -> stack.is(ItemRegistration.DYNAMAX_CANDY.get())));
        assertInstanceOf(RaidCatchScreen.class, Minecraft.getInstance().screen);
        // a ball thrown from the catch screen: the result is told as a thrown ball's
        TestBattles.click("1x " + new ItemStack(ItemRegistration.POKE_BALL.get()).getHoverName().getString());
        String told = Minecraft.getInstance().gui.getChat().getMessages().getLast().getString();
        // Catching is random, so either outcome message passes; the failure text shows what was
        // told.
        assertTrue(told.equals("Gotcha! Magikarp was caught!") || told.equals("Oh no! Magikarp broke free!"), told);
    }

    @Test
    void theRaidBossFightsAtTheLevelOfItsTierWithItsIVsMaxed() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Slots 1 to 5 are emptied so Eevee's level 50 is the raiders' highest.
        for (int i = 1; i < 6; i++) party.set(i, null);
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).level(50).build());
        DenEntity den = newDen(server, player, "~-4 ~ ~");
        run(server, player, "setraid " + den.getUUID() + " pixelmon:tera 2 eevee");
        startSoloRaid(server, player, den);

        // the tera raid's tier, rare: the raiders' highest level 50 × 1.2 + 5, its stats worked out at that level
        MultiLaneBattleController raid = assertInstanceOf(MultiLaneBattleController.class, BattleRegistry.getBattle(player));
        PixelmonWrapper boss = raid.mainParticipant().controlledPokemon.getFirst();
        assertEquals(65, boss.getPokemonLevel());
        assertTrue(java.util.Arrays.stream(boss.getStats().getIVs().getArray()).allMatch(iv -> iv == 31));
        // With Eevee's base HP of 55, IVs of 31 and no EVs, the usual HP formula gives
        // (2×55+31)×65/100 = 91, plus 65 + 10 = 166; EVs can only raise it.
        assertTrue(boss.getMaxHealth() >= 166, "max HP " + boss.getMaxHealth());
        raid.endBattle(com.pixelmonmod.pixelmon.api.battles.BattleEndCause.FORCE);
        Minecraft.getInstance().setScreen(null);
        den.discard();
    }

    @Test
    void aWonRaidOfTheShippedSpawnSetOffersItsBossAtTheLevelOfItsStars() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species(PixelmonSpecies.LUCARIO).level(50).build());
        DenEntity den = newDen(server, player, "~2 ~ ~-4");
        // The raid comes from the shipped spawn set, rolled as days pass, not given by /setraid.
        passDaysUntilARaid(server, den);
        startSoloRaid(server, player, den);

        // the boss falls; the catch offered is at the top of the games' levels for its stars: 1★ 15-20 ... 4★ 45-50
        BattleParticipant boss = BattleRegistry.getBattle(player).participants().stream().filter(RaidBossPixelmonParticipant.class::isInstance).findFirst().orElseThrow();
        // The boss's health is set to zero and checkPokemon on its own controller handles the
        // fall; the 20 ticks let the end and the catch offer follow.
        boss.controlledPokemon.getFirst().setHealth(0);
        boss.getBattleController().checkPokemon();
        for (int i = 0; i < 20; i++) server.tickServer();
        RaidData raid = den.getInUseRaidData();
        // For example 3 stars give 10 + 30 = 40, and 4 stars give 50, the top of 45-50.
        assertEquals(10 + 10 * raid.getStars(), raid.getPlayer(player).possibleCatch.getPokemonLevel());
        Minecraft.getInstance().setScreen(null);
        den.discard();
    }

    @Test
    void aDenAndAWildPokemonAreKeptWithTheWorldAndReadBackOnTheNextStart() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        DenEntity den = newDen(server, game.getPlayer(), "~ ~ ~5");
        run(server, game.getPlayer(), "setraid " + den.getUUID() + " pixelmon:tera 2 eevee");
        // The wild Magikarp is spawned at a fixed spot in the overworld so its level can be
        // checked after loading.
        PixelmonEntity wild = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(7).build().getOrSpawnPixelmon(server.overworld(), 3, 64, 9);
        server.overworld().addFreshEntity(wild);
        // The world, with both entities, is written out before a second server reads it.
        server.saveEverything();

        // the next start on the same world reads it back
        MinecraftServer next = new MinecraftServer(server.getServerDirectory(), "world", server.registryAccess(), List.of(), true);
        next.loadEntities();
        // The lookup by UUID must give a den, at the same position and still of the Tera raid
        // type.
        DenEntity loaded = assertInstanceOf(DenEntity.class, next.overworld().getEntity(den.getUUID()));
        assertTrue(loaded.getRaidType().is(RaidType.TERA));
        assertEquals(den.position(), loaded.position());
        // with the raid /setraid gave it
        assertEquals("Eevee", loaded.getServerData().getPokemon().getSpecies().getName());
        assertEquals(2, loaded.getServerData().getStars());
        assertTrue(loaded.getServerData().getType().is(RaidType.TERA));
        // The tera type, drawn at random when /setraid ran, must match the saved one.
        assertEquals(den.getServerData().getPokemon().getTeraType(), loaded.getServerData().getPokemon().getTeraType());
        assertEquals(7, assertInstanceOf(PixelmonEntity.class, next.overworld().getEntity(wild.getUUID())).getPokemon().getPokemonLevel());
        den.discard();
        wild.discard();
    }

    @Test
    void aSummonedDenRollsARaidOfTheShippedSpawnSetOnItsDay() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        DenEntity den = newDen(server, game.getPlayer(), "~-4 ~ ~4");
        // no setraid: the den rolls its own raid
        passDaysUntilARaid(server, den);
        RaidData raid = assertInstanceOf(RaidData.class, den.getServerData());
        // The rolled raid must come from the shipped set: one of these four species with the
        // dynamax loot table.
        assertTrue(List.of("Eevee", "Pikachu", "Jigglypuff", "Lillipup").contains(raid.getPokemon().getSpecies().getName()));
        assertEquals("pixelmon:raid/dynamax", raid.getLootTable().toString());
        den.discard();
    }

    /** The player challenges the den's raid alone, and the raid's battle starts. */
    private static void startSoloRaid(MinecraftServer server, ServerPlayer player, DenEntity den) {
        // The den is used first so the player is in its lobby when the solo start arrives; 100
        // ticks then cover the countdown.
        den.interact(player, InteractionHand.MAIN_HAND);
        PacketDistributor.sendToServer(new RaidIntentPacket(den.getId(), StartSoloRaidIntent.INSTANCE));
        for (int i = 0; i < 100; i++) server.tickServer();
    }

    /** Days pass until the den, rolling once a day at the configured chance, offers a raid (at most 40). */
    private static void passDaysUntilARaid(MinecraftServer server, DenEntity den) {
        // Each pass moves the day time on by 24000 ticks, one full day, and ticks once so the den
        // can roll. The loop ends on a raid or after 40 days without asserting, so a caller fails
        // later on the missing raid.
        for (int day = 0; day < 40 && den.getServerData() == null; day++) {
            server.overworld().setDayTime(server.overworld().getDayTime() + 24000);
            server.tickServer();
        }
    }

    /** A den summoned by the player's command (the one den that has had no raid yet). */
    private static DenEntity newDen(MinecraftServer server, ServerPlayer player, String position) {
        // The summon's reply is ignored; the den is found by its state instead.
        run(server, player, "summon pixelmon:den " + position);
        // The new den is the only one with neither server data nor raid data in use, since earlier
        // tests' dens either hold a raid or were discarded; findFirst throws if none matches.
        return server.overworld().getAllEntities().stream().filter(DenEntity.class::isInstance).map(DenEntity.class::cast)
                .filter(d -> d.getServerData() == null && d.getInUseRaidData() == null).findFirst().orElseThrow();
    }

    /** The player's client chooses the first move at the boss whenever the player is to choose, until the battle ends. */
    private static void attackUntilTheEnd(MinecraftServer server, BattleController battle, BattleParticipant side, boolean[][] targets) {
        // Up to 2000 ticks; a move is sent on every tick the side waits, and the battle must have
        // ended when the loop stops.
        for (int tick = 0; tick < 2000 && !battle.battleEnded(); tick++) {
            if (side.getWait()) {
                PixelmonWrapper pw = side.controlledPokemon.getFirst();
                PacketDistributor.sendToServer(new BattleActionPacket(battle.battleIndex(), new AttackBattleAction(pw.getPokemonUUID(), 0, targets, false, false)));
            }
            server.tickServer();
        }
        assertTrue(battle.battleEnded());
    }

    @Test
    void theLobbyTakesOnlyPlayersWithAPokemonAndLetsThemLeaveUntilTheCountdown() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // All six slots are emptied so the first use below finds no Pokémon.
        for (int i = 0; i < 6; i++) party.set(i, null);
        DenEntity den = newDen(server, player, "~ ~ ~-3");
        // a den without a raid takes nobody
        assertEquals(InteractionResult.PASS, den.interact(player, InteractionHand.MAIN_HAND));
        run(server, player, "setraid " + den.getUUID() + " pixelmon:dynamax 2 magikarp");
        RaidData raid = den.getServerData();

        // With an empty party, using the den adds nobody to the lobby.
        den.interact(player, InteractionHand.MAIN_HAND);
        assertTrue(raid.getPlayers().isEmpty());
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).level(20).build());
        den.interact(player, InteractionHand.MAIN_HAND);
        // Using the den twice still leaves one player, so a repeat use does not add the same
        // player again.
        den.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(1, raid.getPlayers().size());

        // closing the lobby screen leaves the lobby
        assertInstanceOf(RaidStartScreen.class, Minecraft.getInstance().screen).onClose();
        assertTrue(raid.getPlayers().isEmpty());
        assertFalse(Minecraft.getInstance().screen instanceof RaidStartScreen);

        den.interact(player, InteractionHand.MAIN_HAND);
        PacketDistributor.sendToServer(new RaidIntentPacket(den.getId(), StartSoloRaidIntent.INSTANCE));
        assertTrue(raid.isStarting());
        // Once the raid is starting, a quit intent no longer removes the player.
        PacketDistributor.sendToServer(new RaidIntentPacket(den.getId(), QuitRaidIntent.INSTANCE));
        assertEquals(1, raid.getPlayers().size());
        den.discard();
    }

    @Test
    void theNumberedRaidActionsOf006LeaveAndStartTheLobby() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).level(20).build());
        DenEntity den = newDen(server, player, "~ ~ ~-5");
        run(server, player, "setraid " + den.getUUID() + " pixelmon:dynamax 2 magikarp");
        RaidData raid = den.getServerData();

        den.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(1, raid.getPlayers().size());
        // The assertions that follow check that action 4 empties the lobby and that action 1
        // starts it.
        PacketDistributor.sendToServer(new RaidActionPacket(den.getId(), 4));
        assertTrue(raid.getPlayers().isEmpty());

        den.interact(player, InteractionHand.MAIN_HAND);
        PacketDistributor.sendToServer(new RaidActionPacket(den.getId(), 1));
        assertTrue(raid.isStarting());
        Minecraft.getInstance().setScreen(null);
        den.discard();
    }

    @Test
    void aRaidWonWhileThePlayersOnlyPokemonLiesFaintedBlacksNobodyOut() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // Only Pikachu is in the party, so its faint leaves the player with no Pokémon able to
        // battle.
        for (int i = 1; i < 6; i++) party.set(i, null);
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.PIKACHU).level(20).build());
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        player.getInventory().add(new ItemStack(ItemRegistration.POKE_BALL.get()));
        // The player is moved to a fixed spot and the den summoned two blocks away; the distance
        // check below fails if a black-out sent the player elsewhere.
        player.teleportTo(90, 70, 90);
        DenEntity den = newDen(server, player, "~ ~ ~2");
        run(server, player, "setraid " + den.getUUID() + " pixelmon:dynamax 1 pixelmon:raid/dynamax magikarp");
        startSoloRaid(server, player, den);

        // the player's only Pokémon faints and waits for its revive when the boss falls (as to an ally's move)
        BattleController battle = BattleRegistry.getBattle(player);
        battle.getParticipantForEntity(player).controlledPokemon.getFirst().setHealth(0);
        // checkPokemon runs after each faint so the player's Pokémon is handled before the boss's.
        battle.checkPokemon();
        battle.participants().stream().filter(RaidBossPixelmonParticipant.class::isInstance).findFirst().orElseThrow().controlledPokemon.getFirst().setHealth(0);
        battle.checkPokemon();
        // Up to 20 ticks, stopping early once the battle ends.
        for (int i = 0; i < 20 && !battle.battleEnded(); i++) server.tickServer();
        // no black-out: the player stays at the den and the catch screen's ball is thrown
        assertTrue(den.distanceTo(player) < 30, "player at " + player.position());
        TestBattles.click("1x " + new ItemStack(ItemRegistration.POKE_BALL.get()).getHoverName().getString());
        String told = Minecraft.getInstance().gui.getChat().getMessages().getLast().getString();
        assertTrue(told.equals("Gotcha! Magikarp was caught!") || told.equals("Oh no! Magikarp broke free!"), told);
        den.discard();
    }

    @Test
    void aRaidBlownOutByTheMoveThatFellsTheBossOffersNoCatch() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species(PixelmonSpecies.LUCARIO).level(50).build());
        DenEntity den = newDen(server, player, "~-3 ~ ~-3");
        run(server, player, "setraid " + den.getUUID() + " pixelmon:dynamax 1 pixelmon:raid/dynamax magikarp");
        startSoloRaid(server, player, den);

        // the three NPC allies' Pokémon faint, then the player's faints with the boss in one move (the fourth faint)
        BattleController battle = BattleRegistry.getBattle(player);
        BattleParticipant side = battle.getParticipantForEntity(player);
        BattleParticipant boss = battle.participants().stream().filter(RaidBossPixelmonParticipant.class::isInstance).findFirst().orElseThrow();
        // getAllies includes the player's own side, which is skipped; each NPC ally's Pokémon
        // faints with a check after each, making three faints.
        for (BattleParticipant ally : side.getAllies()) {
            if (ally != side) {
                ally.controlledPokemon.getFirst().setHealth(0);
                battle.checkPokemon();
            }
        }
        List<Component> received = player.getReceivedMessages();
        int before = received.size();
        // Both are set to zero before a single check, so the fourth faint and the boss's fall are
        // handled together.
        side.controlledPokemon.getFirst().setHealth(0);
        boss.controlledPokemon.getFirst().setHealth(0);
        battle.checkPokemon();
        for (int i = 0; i < 20; i++) server.tickServer();
        // Only messages received after the allies' faints are searched for the blow-out line.
        assertTrue(received.subList(before, received.size()).stream().anyMatch(line -> line.getString().equals("You were blown out of the den!")));
        assertTrue(battle.battleEnded());
        // No catch is offered, and the catch screen is not opened.
        assertEquals(null, den.getInUseRaidData().getPlayer(player).possibleCatch);
        assertFalse(Minecraft.getInstance().screen instanceof RaidCatchScreen);
        Minecraft.getInstance().setScreen(null);
        den.discard();
    }

    @Test
    void aFaintedDynamaxRaiderSitsOutTheNextTurnAndIsBackAtItsEnd() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (int i = 1; i < 6; i++) party.set(i, null);
        // Slots 1 to 5 are emptied and Eevee starts poisoned.
        party.set(0, PokemonBuilder.builder().species(PixelmonSpecies.EEVEE).level(50).moves(AttackRegistry.TACKLE).status(new com.pixelmonmod.pixelmon.battles.status.Poison()).build());
        DenEntity den = newDen(server, player, "~5 ~ ~5");
        run(server, player, "setraid " + den.getUUID() + " pixelmon:dynamax 1 blissey");
        startSoloRaid(server, player, den);

        // poisoned at 1 HP, Eevee faints in the first turn (by the boss's move or the poison at its end)
        BattleController battle = BattleRegistry.getBattle(player);
        BattleParticipant side = battle.getParticipantForEntity(player);
        PixelmonWrapper eevee = side.controlledPokemon.getFirst();
        eevee.setHealth(1);
        // The turn at which Eevee is set to 1 HP; the loop runs until two turns later. For
        // example, from turn 3 it runs into turn 5, and on every tick after turn 3 Eevee must
        // still be fainted.
        int fainted = battle.battleTurn();
        for (int tick = 0; tick < 2000 && battle.battleTurn() < fainted + 2 && !battle.battleEnded(); tick++) {
            // Moves are sent only while Eevee is alive, since a fainted raider has nothing to
            // choose.
            if (side.getWait() && eevee.isAlive()) {
                PacketDistributor.sendToServer(new BattleActionPacket(battle.battleIndex(), new AttackBattleAction(eevee.getPokemonUUID(), 0, new boolean[][]{{false, false, false, false}, {true}}, false, false)));
            }
            server.tickServer();
            // it sits out the next turn
            assertTrue(battle.battleTurn() == fainted || eevee.isFainted(), "back in turn " + battle.battleTurn());
        }
        // and is back at that turn's end
        server.tickServer();
        assertEquals(eevee.getMaxHealth(), eevee.getHealth());
        battle.endBattle(com.pixelmonmod.pixelmon.api.battles.BattleEndCause.FORCE);
        Minecraft.getInstance().setScreen(null);
        den.discard();
    }

    @Test
    void aDenWhoseSpawnsAreAllLegendaryGetsNoRaidWhenRaidsHaveNoLegendaries() throws Exception {
        Launcher game = TestGame.get();
        MinecraftServer server = game.getServer();
        ServerPlayer player = game.getPlayer();
        DenEntity den = newDen(server, player, "~ ~ ~-5");
        // the den's spawns drawn all but surely give Mewtwo
        RaidSpawn mewtwo = new RaidSpawn(Double.MAX_VALUE / 2, "mewtwo lvl:70", ConstantInt.of(5), ResourceLocation.fromNamespaceAndPath("pixelmon", "raid/dynamax"), HolderSet.empty());
        // The listener adds this spawn only to this den's selection, so other dens' raids are
        // unaffected.
        Pixelmon.EVENT_BUS.addListener(RandomizeRaidEvent.SelectSpawnsEvent.class, event -> {
            if (event.getDen() == den) event.getSpawns().add(mewtwo.weight(), mewtwo);
        });
        Path config = FMLPaths.GAMEDIR.get().resolve("config/pixelmon/raids.yml");
        PixelmonConfigProxy.reload();
        // The shipped raids config must allow legendaries before the test switches them off.
        assertTrue(Files.readString(config).contains("raid-have-legendaries: true"));
        Files.writeString(config, Files.readString(config).replace("raid-have-legendaries: true", "raid-have-legendaries: false"));
        PixelmonConfigProxy.reload();
        try {
            // getRandomRaid must return within 10 seconds or the test fails, and its result must
            // be empty since the only likely spawn is a legendary.
            assertTrue(assertTimeoutPreemptively(Duration.ofSeconds(10), () -> RaidRandomizer.getRandomRaid(den, true)).isEmpty());
        } finally {
            // The finally block restores the config and removes the den even when an assertion
            // above fails.
            Files.writeString(config, Files.readString(config).replace("raid-have-legendaries: false", "raid-have-legendaries: true"));
            PixelmonConfigProxy.reload();
            den.discard();
        }
    }
}
