package com.pixelmonmod.pixelmon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.spawning.SpawnSet;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.client.gui.starter.ChooseStarterScreen;
import com.pixelmonmod.pixelmon.client.storage.ClientStorageManager;
import com.pixelmonmod.pixelmon.client.gui.raids.RaidStartScreen;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.entities.DenEntity;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.spawning.PixelmonSpawning;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * The first steps of a new player, with the Pokémon the start gives: the starter picked on the starter
 * screen and wild Pokémon from the player's spawner (each test spawns from one entry, written as the spawn
 * sets are), met in a battle, caught with a thrown ball, taken into a den raid and evolved with a stone.
 */
class FromTheStartTest {
    private static Launcher game;
    private static MinecraftServer server;
    private static ServerPlayer player;
    private static PlayerPartyStorage party;
    private static Vec3 position;
    private static float yRot;
    private static float xRot;
    private static long dayTime;

    private static Pokemon pickStarter(int choice) throws Exception {
        game = TestGame.get();
        server = game.getServer();
        player = game.getPlayer();
        party = StorageProxy.getPartyNow(player);
        position = player.position();
        yRot = player.getYRot();
        xRot = player.getXRot();
        dayTime = player.level().getDayTime();
        for (int slot = 0; slot < 6; slot++) {
            party.set(slot, null);
        }
        // a screen a test before left open (a level-up's) is closed first, its packets handled
        server.tickServer();
        Minecraft.getInstance().setScreen(null);
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "starter");
        server.tickServer();
        ((Button) assertInstanceOf(ChooseStarterScreen.class, Minecraft.getInstance().screen).children().get(choice)).onPress();
        return party.get(0);
    }

    /** On ground at the given place, the player's spawner spawns the one entry; the player looks at what it spawned. */
    private static PixelmonEntity spawnWild(int x, String spec) throws Exception {
        player.teleportTo(x + 0.5, 64, 0.5);
        player.level().setDayTime(1000);
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "fill " + (x - 12) + " 63 -12 " + (x + 12) + " 63 12 minecraft:grass_block");
        PixelmonSpawning.startTrackingSpawner();
        PixelmonSpawning.standard.clear();
        PixelmonSpawning.standard.add(SpawnSet.GSON.fromJson("{\"id\": \"test\", \"spawnInfos\": [{\"spec\": \"" + spec + "\", \"rarity\": 1}]}", SpawnSet.class));
        try {
            for (int tick = 0; tick < 200; tick++) {
                server.tickServer();
                Thread.sleep(2);
                List<PixelmonEntity> wild = player.level().getEntitiesOfClass(PixelmonEntity.class, new AABB(x - 12, 60, -12, x + 12, 70, 12)).stream().filter(entity -> !entity.hasOwner()).toList();
                if (!wild.isEmpty()) {
                    game.playerAction("look " + wild.get(0).getX() + " " + (wild.get(0).getY() + 0.2) + " " + wild.get(0).getZ());
                    return wild.get(0);
                }
            }
            throw new AssertionError("nothing spawned");
        } finally {
            PixelmonSpawning.coordinator.deactivate();
        }
    }

    /** The player is back where the other tests expect it, looking the same way at the same time of day, with no screen open, in no battle and no Pokémon left out. */
    @AfterEach
    void putThePlayerBack() {
        BattleController battle = BattleRegistry.getBattle(player);
        if (battle != null) {
            battle.endBattle(BattleEndCause.FORCE);
        }
        Minecraft.getInstance().setScreen(null);
        player.teleportTo(position.x, position.y, position.z);
        player.setYRot(yRot);
        player.setXRot(xRot);
        player.level().setDayTime(dayTime);
        player.level().getAllEntities().stream().filter(PixelmonEntity.class::isInstance).filter(entity -> Math.abs(entity.getX()) > 1000).toList().forEach(Entity::discard);
    }

    @Test
    void theStarterBattlesAWildPokemonAndGainsExperience() throws Exception {
        Pokemon charmander = pickStarter(1);
        PixelmonEntity wild = spawnWild(2000, "rattata lvl:2");
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);

        game.playerAction("key key.sendpokemon");
        BattleController battle = BattleRegistry.getBattle(player);
        assertNotNull(battle);
        assertSame(battle, wild.battleController);
        BattleParticipant side = battle.getParticipantForEntity(player);
        // the player clicks Fight, then the first move, on the battle screen through the console
        String move = charmander.getMoveset().get(0).getMove().getTranslatedName().getString();
        for (int tick = 0; tick < 2000 && !battle.battleEnded(); tick++) {
            List<String> shown = List.of(game.screenView().split("\n"));
            String label = ClientProxy.battleManager.getMode() == BattleMode.CHOOSE_ATTACK ? move : Component.translatable("gui.mainmenu.fight").getString();
            int n = side.getWait() ? shown.stream().filter(line -> line.startsWith("  ") && line.endsWith(") \"" + label + "\"")).map(line -> line.trim().split(" ")[0]).map(Integer::valueOf).findFirst().orElse(0) : 0;
            if (n > 0) {
                game.playerAction("click " + n);
            } else {
                server.tickServer();
            }
        }
        assertTrue(wild.getPokemon().isFainted());
        // beaten, it is gone, and a ball thrown after the battle finds it no more
        assertTrue(wild.isRemoved());
        // and drops what the shipped drop data gives Rattata
        assertTrue(player.getInventory().items.stream().anyMatch(stack -> stack.is(ItemRegistration.ORAN_BERRY.get())));
        assertTrue(charmander.getExperience() > 0 || charmander.getPokemonLevel() > 5);
        assertTrue(player.getReceivedMessages().stream().map(Component::getString).anyMatch(line -> line.matches("Charmander gained [1-9]\\d* Exp\\. Points!")));
    }

    @Test
    void runOnTheBattleMenuEndsAWildBattle() throws Exception {
        pickStarter(1);
        spawnWild(4000, "rattata lvl:2");
        game.playerAction("key key.sendpokemon");
        BattleController battle = BattleRegistry.getBattle(player);
        // the player clicks Run on the battle screen's menu through the console
        String run = ") \"" + Component.translatable("gui.mainmenu.run").getString() + "\"";
        for (int tick = 0; tick < 100 && !game.screenView().contains(run); tick++) {
            server.tickServer();
        }
        game.playerAction("click " + List.of(game.screenView().split("\n")).stream().filter(line -> line.endsWith(run)).map(line -> line.trim().split(" ")[0]).findFirst().orElseThrow());
        game.playerAction("tick 20");
        assertEquals(BattleEndCause.FLEE, battle.outcome().cause());
        assertEquals(null, Minecraft.getInstance().screen);
    }

    @Test
    void aThrownBallCatchesAWildPokemonAndAStoneEvolvesItsEntity() throws Exception {
        pickStarter(0);
        PixelmonEntity wild = spawnWild(3000, "pikachu lvl:10");
        // the player walks up to it and faces it, by the game's command: a ball thrown from farther falls short where the spawner put it far off
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "tp @s @n[type=pixelmon:pixelmon,name=Pikachu]");
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "tp @s ~ ~ ~2 facing entity @n[type=pixelmon:pixelmon,name=Pikachu] eyes");
        player.setItemInHand(InteractionHand.MAIN_HAND, PokeBallItem.of(PokeBallRegistry.MASTER_BALL.getValueUnsafe(), 1));
        // as the general config has it (other tests change it)
        PixelmonServerConfig.allowCapturingOutsideBattle = List.of("minecraft:overworld");
        game.playerAction("use");
        for (int tick = 0; tick < 40 && party.get(1) == null; tick++) {
            server.tickServer();
        }
        Pokemon pikachu = party.get(1);
        assertSame(wild.getPokemon(), pikachu);
        assertEquals("Gotcha! Pikachu was caught!", player.getReceivedMessages().get(player.getReceivedMessages().size() - 1).getString());

        PixelmonEntity sentOut = pikachu.getOrSpawnPixelmon(player);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ItemRegistration.THUNDER_STONE.get()));
        game.interact(sentOut, InteractionHand.MAIN_HAND);
        assertTrue(pikachu.getSpecies().is(PixelmonSpecies.RAICHU));
        // the client's party shows it
        assertTrue(ClientStorageManager.party().get(1).getSpecies().is(PixelmonSpecies.RAICHU));
        sentOut.discard();
    }

    @Test
    void theStarterJoinsADenRaid() throws Exception {
        pickStarter(2);
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "summon pixelmon:den ~ ~ ~2");
        DenEntity den = player.level().getEntitiesOfClass(DenEntity.class, player.getBoundingBox().inflate(3)).stream().filter(d -> d.getServerData() == null).findFirst().orElseThrow();
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "setraid " + den.getUUID() + " pixelmon:dynamax 1 magikarp");
        server.tickServer();

        den.interact(player, InteractionHand.MAIN_HAND);
        assertEquals(1, den.getServerData().getPlayers().size());
        // closing the lobby screen leaves the lobby
        assertInstanceOf(RaidStartScreen.class, Minecraft.getInstance().screen).onClose();
        assertTrue(den.getServerData().getPlayers().isEmpty());
        den.discard();
    }
}
