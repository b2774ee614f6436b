package com.pixelmonmod.pixelmon.battles;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.KeyPacket;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WildBattleTest {
    private static MinecraftServer server;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        server = TestGame.get().getServer();
        player = TestGame.get().getPlayer();
    }

    @Test
    void sendingOutAtAWildPokemonStartsABattleThatRunsToItsEnd() {
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        Pokemon buizel = PokemonBuilder.builder().species(PixelmonSpecies.BUIZEL).level(30).moves(AttackRegistry.WATER_GUN).build();
        party.set(0, buizel);
        Pokemon magikarp = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).moves(AttackRegistry.SPLASH).build();
        PixelmonEntity wild = new PixelmonEntity(player.level(), magikarp);
        wild.setPos(player.getX(), player.getEyeY() - 0.3, player.getZ() + 2);
        player.level().addFreshEntity(wild);

        PacketDistributor.sendToServer(new KeyPacket(0));
        server.tickServer();
        BattleController battle = BattleRegistry.getBattle(player);
        assertNotNull(battle);
        BattleParticipant side = battle.getParticipantForEntity(player);
        for (int tick = 0; tick < 200 && !battle.battleEnded(); tick++) {
            if (side.getWait()) {
                PixelmonWrapper pw = side.controlledPokemon.getFirst();
                PacketDistributor.sendToServer(new BattleActionPacket(battle.battleIndex(), new AttackBattleAction(pw.getPokemonUUID(), 0, new boolean[][]{{false}, {true}}, false, false)));
            }
            server.tickServer();
        }
        assertTrue(battle.battleEnded());
        assertTrue(magikarp.isFainted());
        assertTrue(buizel.getExperience() > 0);
    }
}
