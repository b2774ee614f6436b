package com.pixelmonmod;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.battles.BattleMode;
import com.pixelmonmod.pixelmon.api.battles.action.type.AttackBattleAction;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.client.ClientProxy;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.BattleActionPacket;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;

import java.util.function.BooleanSupplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;
import standin.neoforge.Launcher;

/**
 * Battles of the shared game's player, begun and played at the console as the battle tests do.
 */
public final class TestBattles {
    private TestBattles() {
    }

    /** The shared game (see {@link TestGame#get()}). */
    private static Launcher game() {
        try {
            return TestGame.get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The wild Pokémon {@link #battle} sent out at last, discarded by {@link #endBattle}. */
    private static PixelmonEntity wild;

    /**
     * The player's party is the Pokémon given (its inventory emptied where asked) and no screen is open; a wild Pokémon
     * of the species, level and move beside the player at (at, 70, at) is sent out at, and the client's main menu waited for.
     * Returns the player's side.
     */
    public static BattleParticipant battle(int at, boolean emptyInventory, RegistryValue<Species> foe, int level, RegistryValue<ImmutableAttack> move,
            Pokemon... mine) {
        ServerPlayer player = game().getPlayer();
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        for (int slot = 0; slot < 6; slot++) {
            party.set(slot, slot < mine.length ? mine[slot] : null);
        }
        if (emptyInventory) {
            player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        }
        Minecraft.getInstance().setScreen(null);
        wild = sendOutAt(at, foe, level, move);
        BattleParticipant side = BattleRegistry.getBattle(player).getParticipantForEntity(player);
        waitFor(() -> ClientProxy.battleManager.getMode() == BattleMode.MAIN_MENU && side.getWait());
        return side;
    }

    /** Moves the player to (at, 70, at), places a wild Pokémon of the species, level and move beside it and sends the party's first out at it. */
    public static PixelmonEntity sendOutAt(int at, RegistryValue<Species> foe, int level, RegistryValue<ImmutableAttack> move) {
        Launcher game = game();
        ServerPlayer player = game.getPlayer();
        player.teleportTo(at, 70, at);
        PixelmonEntity wild = new PixelmonEntity(player.level(), PokemonBuilder.builder().species(foe).level(level).moves(move).build());
        wild.setPos(player.getX() + 1, player.getY(), player.getZ() + 2);
        player.level().addFreshEntity(wild);
        game.playerAction("look " + wild.getX() + " " + (wild.getY() + 0.2) + " " + wild.getZ());
        game.playerAction("key key.sendpokemon");
        return wild;
    }

    /** Sends the Pokémon's first move as the client's choice whenever the player's side waits, ticking the server, until the battle ends (300 ticks at most). */
    public static void attackToTheEnd(Pokemon mine) {
        Launcher game = game();
        BattleController battle = BattleRegistry.getBattle(game.getPlayer());
        BattleParticipant side = battle.getParticipantForEntity(game.getPlayer());
        for (int tick = 0; tick < 300 && !battle.battleEnded(); tick++) {
            if (side.getWait()) {
                PacketDistributor.sendToServer(new BattleActionPacket(battle.battleIndex(), new AttackBattleAction(mine.getUUID(), 0, new boolean[][]{{false}, {true}}, false, false)));
            }
            game.getServer().tickServer();
        }
    }

    /** Ticks until done, 300 ticks at most; fails showing the screen. */
    public static void waitFor(BooleanSupplier done) {
        waitFor(300, 0, done);
    }

    /** Ticks until done, at most the ticks given and the milliseconds given apart; fails showing the screen. */
    public static void waitFor(int ticks, long pause, BooleanSupplier done) {
        Launcher game = game();
        for (int tick = 0; tick < ticks && !done.getAsBoolean(); tick++) {
            game.playerAction("tick");
            if (pause > 0) {
                try {
                    Thread.sleep(pause);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        assertTrue(done.getAsBoolean(), game.screenView());
    }

    /** Clicks the text the screen shows, as `click n` at the console. */
    public static void click(String label) {
        Launcher game = game();
        String view = game.screenView();
        game.playerAction("click " + view.lines().filter(line -> line.endsWith(" \"" + label + "\"")).map(line -> line.trim().split(" ")[0])
                .findFirst().orElseThrow(() -> new AssertionError(label + " is not shown:\n" + view)));
    }

    /** The English of a text key. */
    public static String text(String key) {
        return Component.translatable(key).getString();
    }

    /** Ends the player's battle, if one goes on, closes the screen and discards the wild Pokémon {@link #battle} placed. */
    public static void endBattle() {
        BattleController battle = BattleRegistry.getBattle(game().getPlayer());
        if (battle != null) {
            battle.endBattle(BattleEndCause.FORCE);
        }
        Minecraft.getInstance().setScreen(null);
        if (wild != null) {
            wild.discard();
            wild = null;
        }
    }
}
