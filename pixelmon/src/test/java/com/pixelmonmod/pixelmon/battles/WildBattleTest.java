/*
 * Drives two ways into a wild battle end to end against the shared test game. The first test
 * places a level 5 Magikarp beside the player and switches token awards on in the config file. It
 * then presses the send-out key while looking at the Magikarp, ticks the server and answers every
 * move request until the battle ends. It checks the end event, the experience, the cleanup on
 * server and client and the awarded sprite, then switches tokens off again. The second test builds
 * a spawn-and-battle interaction result from a spec string, checks the wild opponent's level and
 * forces the battle to end.
 */
package com.pixelmonmod.pixelmon.battles;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleResults;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.events.battles.BattleEndEvent;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player.SpawnAndEnterBattleInteractionResult;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WildBattleTest {
    /**
     * Filled once by start from the shared TestGame, so both tests run on the same server and
     * player, and each test first resets party slot 0.
     */
    private static MinecraftServer server;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        server = TestGame.get().getServer();
        player = TestGame.get().getPlayer();
    }

    @Test
    void sendingOutAtAWildPokemonStartsABattleThatRunsToItsEnd() throws Exception {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon buizel = PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(30).moves(AttackRegistry.WATER_GUN).build();
        // Slot 0 holds the Pokémon sent out: a level 30 Buizel whose only move is Water Gun,
        // against a level 5 Magikarp that only knows Splash, so the loop below can expect a win.
        party.set(0, buizel);
        Pokemon magikarp = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).moves(AttackRegistry.SPLASH).build();
        player.teleportTo(-200, 70, -200);
        // No screen may be open when the send-out key is pressed below.
        Minecraft.getInstance().setScreen(null);
        PixelmonEntity wild = new PixelmonEntity(player.level(), magikarp);
        wild.setPos(player.getX() + 1, player.getY(), player.getZ() + 2);
        player.level().addFreshEntity(wild);

        List<BattleEndEvent> ends = new ArrayList<>();
        // Collects every BattleEndEvent from here on; the asserts later expect exactly one, from
        // this battle.
        Pixelmon.EVENT_BUS.addListener(BattleEndEvent.class, ends::add);
        Path config = FMLPaths.GAMEDIR.get().resolve("config/pixelmon/config.yml");
        PixelmonConfigProxy.reload();
        // The award-tokens line is swapped as plain text between two reloads so the new value
        // takes effect; the swap is undone at the end of the test.
        Files.writeString(config, Files.readString(config).replace("award-tokens: false", "award-tokens: true"));
        PixelmonConfigProxy.reload();
        // An empty inventory means the only sprite found afterwards is the one this battle
        // awarded.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);

        // the player looks at the wild Pokémon and presses the send-out key
        TestGame.get().playerAction("look " + wild.getX() + " " + (wild.getY() + 0.2) + " " + wild.getZ());
        TestGame.get().playerAction("key key.sendpokemon");
        BattleController battle = BattleRegistry.getBattle(player);
        assertNotNull(battle);
        BattleParticipant side = battle.getParticipantForEntity(player);
        // the player's client is in the battle
        assertTrue(ClientProxy.battleManager.isCurrentBattle(battle.battleIndex()));
        assertSame(battle, wild.battleController);
        // At most 200 ticks: whenever the player's side waits for a choice, its first Pokémon uses
        // move 0 (Water Gun), with the targets marking no slot of the first row and the single
        // slot of the second.
        for (int tick = 0; tick < 200 && !battle.battleEnded(); tick++) {
            if (side.getWait()) {
                PixelmonWrapper pw = side.controlledPokemon.getFirst();
                PacketDistributor.sendToServer(new BattleActionPacket(battle.battleIndex(), new AttackBattleAction(pw.getPokemonUUID(), 0, new boolean[][]{{false}, {true}}, false, false)));
            }
            server.tickServer();
        }
        assertTrue(magikarp.isFainted());
        assertEquals(1, ends.size());
        assertEquals(BattleResults.VICTORY, ends.getFirst().getResults().get(side));
        // Magikarp's base experience 40 at level 5: 40 * 5 / 5
        assertEquals(40, buizel.getExperience());
        assertNull(BattleRegistry.getBattle(player));
        assertTrue(ClientProxy.battleManager.battleEnded());
        assertNull(wild.battleController);
        // the config awards the beaten Pokémon's sprite
        ItemStack token = player.getInventory().items.stream().filter(stack -> stack.is(ItemRegistration.PIXELMON_SPRITE.get())).findFirst().orElseThrow();
        // Only the first word of the sprite's name, the species, is compared.
        assertEquals("Magikarp", token.getHoverName().getString().split(" ")[0]);
        Files.writeString(config, Files.readString(config).replace("award-tokens: true", "award-tokens: false"));
        PixelmonConfigProxy.reload();
    }

    @Test
    void anInteractionResultSpawnsAWildPokemonAndEntersTheBattle() {
        StorageProxy.getPartyNow(player).set(0, PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(30).moves(AttackRegistry.WATER_GUN).build());
        StoredContext context = StoredContext.strict(ContextKeys.PLAYER, player);
        // The spec string gives the species and the level 7 that the spawned wild Pokémon must
        // have.
        SpawnAndEnterBattleInteractionResult result = SpawnAndEnterBattleInteractionResult.of("magikarp lvl:7");

        // The context holds only the player; canExecute is checked with it before handle runs the
        // result.
        assertTrue(result.canExecute(context));
        result.handle(context);

        BattleController battle = BattleRegistry.getBattle(player);
        // Participant 1 of the new battle is the spawned wild side.
        PixelmonWrapper wild = battle.participants().get(1).controlledPokemon.getFirst();
        assertEquals(7, wild.getPokemonLevel());
        assertTrue(battle.participants().get(1).isWild());
        // Force-ending the battle frees the player for the next test, since no move loop runs
        // here.
        battle.endBattle(BattleEndCause.FORCE);
    }
}
