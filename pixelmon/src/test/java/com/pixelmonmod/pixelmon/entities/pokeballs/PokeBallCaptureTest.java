/*
 * Throws balls outside battle at Pokemon spawned in front of the shared player, and also calls
 * ball logics and capture calculations directly. Tests that throw set
 * PixelmonServerConfig.allowCapturingOutsideBattle to the overworld and restore it in finally. The
 * full-storage test also snapshots and restores every storage array, so later tests in the shared
 * game find the same state. The enum turns readable constants into registry names for the ball
 * helper. The bonus helper queries each logic in EMPTY mode, the mode of a throw outside battle.
 */
package com.pixelmonmod.pixelmon.entities.pokeballs;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pixelmonmod.TestGame;
import com.pixelmonmod.pixelmon.api.config.PixelmonServerConfig;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.PokemonBuilder;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureHealth;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureMethod;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureMethodRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureMethods;
import com.pixelmonmod.pixelmon.api.pokemon.catching.CaptureValues;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBall;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.PokeBallRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.item.pokeball.logic.BallLogic;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.storage.PCStorage;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.items.PokeBallItem;
import com.pixelmonmod.pixelmon.items.PokeBallPart;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.neoforge.Launcher;

/**
 * Poke Balls thrown by the started game's player at wild Pokemon, and the rules of each ball's logic.
 */
class PokeBallCaptureTest {
    /**
     * Supplies the player, the server to tick and console-style player actions.
     */
    private static Launcher launcher;
    private static ServerPlayer player;

    @BeforeAll
    static void start() throws Exception {
        launcher = TestGame.get();
        player = launcher.getPlayer();
        PixelmonSpecies.loadFromClasspath();
    }

    private static PokeBall ball(RegistryValueName name) {
        return PokeBallRegistry.getPokeBall(name.id).getValueUnsafe();
    }

    /**
     * Each constant holds the registry name that ball(...) looks up.
     */
    private enum RegistryValueName {
        POKE("poke_ball"), MASTER("master_ball"), HEAL("heal_ball"), FRIEND("friend_ball"), BEAST("beast_ball"),
        QUICK("quick_ball"), LEVEL("level_ball"), LOVE("love_ball"), DREAM("dream_ball");
        final String id;

        RegistryValueName(String id) {
            this.id = id;
        }
    }

    /** A wild Pokemon out in the world right in front of the player (who looks along +z). */
    private static PixelmonEntity wildInFront(Pokemon pokemon) {
        // Yaw and pitch of zero face +z, so a spawn 3 blocks along z at eye height minus 0.6 sits
        // in the player's line of sight, where a thrown ball travels.
        player.setYRot(0);
        player.setXRot(0);
        PixelmonEntity entity = pokemon.getOrSpawnPixelmon(player.level(), player.getX(), player.getEyeY() - 0.6, player.getZ() + 3);
        player.level().addFreshEntity(entity);
        return entity;
    }

    @Test
    void aThrownMasterBallCatchesTheWildPokemonIntoTheParty() {
        // Saved so the finally block can put back whatever dimensions the config held before.
        List<String> dimensions = PixelmonServerConfig.allowCapturingOutsideBattle;
        // Lists the overworld, the player's dimension here, so this throw may capture without a
        // battle.
        PixelmonServerConfig.allowCapturingOutsideBattle = List.of("minecraft:overworld");
        try {
            PlayerPartyStorage party = StorageProxy.getPartyNow(player);
            // Away from other tests' Pokemon, looking south.
            player.teleportTo(100.5, 64, 100.5);
            player.setYRot(0);
            player.setXRot(0);
            Pokemon magikarp = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).build();
            PixelmonEntity wild = wildInFront(magikarp);
            // Two balls, so the count after use shows that exactly one was consumed.
            player.setItemInHand(InteractionHand.MAIN_HAND, PokeBallItem.of(ball(RegistryValueName.MASTER), 2));

            // Calls the item's use directly, as a right-click would, which throws a ball and takes
            // one from the stack.
            player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
            assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
            // Ten server ticks give the ball time to cover the 3 blocks to the target and resolve
            // the capture.
            for (int i = 0; i < 10; i++) launcher.getServer().tickServer();

            int slot = party.getSlot(magikarp.getUUID());
            assertTrue(slot >= 0, "caught into the party");
            // assertSame checks that the very Pokemon built above sits in the slot.
            assertSame(magikarp, party.get(slot));
            assertEquals("master_ball", magikarp.getBall().getName());
            assertEquals(player.getUUID(), magikarp.getOriginalTrainerUUID());
            assertTrue(wild.isRemoved());
            // After the capture, no thrown ball entity is left in the world.
            assertTrue(player.level().getAllEntities().stream().noneMatch(e -> e instanceof EmptyPokeBallEntity));
            // Frees the slot again so the caught Pokemon takes no party room in later tests.
            party.set(slot, null);
        } finally {
            PixelmonServerConfig.allowCapturingOutsideBattle = dimensions;
        }
    }

    @Test
    void withThePartyAndThePCFullACaughtPokemonStaysInTheWorld() {
        List<String> dimensions = PixelmonServerConfig.allowCapturingOutsideBattle;
        PixelmonServerConfig.allowCapturingOutsideBattle = List.of("minecraft:overworld");
        PCStorage pc = StorageProxy.getPCNow(player);
        // The party's array comes first, then one array per PC box in box order. The saved list
        // and the restore loop keep this same order.
        List<Pokemon[]> storages = new ArrayList<>(List.<Pokemon[]>of(StorageProxy.getPartyNow(player).getRawAll()));
        for (int box = 0; box < pc.getBoxCount(); box++) storages.add(pc.getBox(box).getRawAll());
        // Each array is cloned before the fill so the restore can copy the original slots back.
        List<Pokemon[]> saved = storages.stream().map(Pokemon[]::clone).toList();
        player.teleportTo(100.5, 64, 110.5);
        PixelmonEntity wild = wildInFront(PokemonBuilder.builder().species(PixelmonSpecies.SPEAROW).level(5).build());
        try {
            // Every slot of every array gets the same Magikarp instance; only occupancy matters
            // here.
            storages.forEach(slots -> Arrays.fill(slots, PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).build()));
            player.setItemInHand(InteractionHand.MAIN_HAND, PokeBallItem.of(ball(RegistryValueName.MASTER), 1));
            player.getItemInHand(InteractionHand.MAIN_HAND).getItem().use(player.level(), player, InteractionHand.MAIN_HAND);
            for (int i = 0; i < 10; i++) launcher.getServer().tickServer();
            // With no free slot anywhere, the caught Spearow is not removed from the world.
            assertFalse(wild.isRemoved());
            assertEquals("There is no room in your party or PC for Spearow!", player.getReceivedMessages().getLast().getString());
        } finally {
            // Copies each saved array back into the same array object, element by element, rather
            // than replacing it.
            for (int i = 0; i < storages.size(); i++) System.arraycopy(saved.get(i), 0, storages.get(i), 0, saved.get(i).length);
            wild.discard();
            PixelmonServerConfig.allowCapturingOutsideBattle = dimensions;
        }
    }

    @Test
    void aGivenPokeBallIsAPokeBallAndUseThrowsIt() {
        // Empties the inventory so the given stack is the only one, and the main-hand checks below
        // read it.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        player.teleportTo(100.5, 64, 100.5);
        // Runs as the player, so @s is the player.
        launcher.getServer().getCommands().performPrefixedCommand(player.createCommandSourceStack(), "give @s pixelmon:poke_ball 2");
        assertEquals("poke_ball", PokeBallPart.getPokeBall(player.getItemInHand(InteractionHand.MAIN_HAND)).orElseThrow().getName());

        // The console "use" action goes through the normal use path: the stack drops from 2 to 1
        // and a thrown ball entity appears.
        launcher.playerAction("use");
        assertEquals(1, player.getItemInHand(InteractionHand.MAIN_HAND).getCount());
        assertTrue(player.level().getAllEntities().stream().anyMatch(e -> e instanceof EmptyPokeBallEntity));
    }

    @Test
    void eachBallGivesItsCatchBonusAndAfterEffect() {
        Pokemon magikarp = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).build();
        Pokemon nihilego = PokemonBuilder.builder().species(PixelmonSpecies.NIHILEGO).level(50).build();
        // One unspawned entity carrying a Poke Ball is the thrown argument for every query,
        // whatever ball's logic is asked.
        EmptyPokeBallEntity thrown = new EmptyPokeBallEntity(player.level(), player, ball(RegistryValueName.POKE), false);

        // Ultra Beasts: a plain ball gets the low rate, the Beast Ball five times, a Master Ball stays sure.
        assertEquals(BallLogic.ULTRA_BEAST_RATE, bonus(RegistryValueName.POKE, thrown, nihilego));
        assertEquals(5.0, bonus(RegistryValueName.BEAST, thrown, nihilego));
        // Against Magikarp, which is not an Ultra Beast, the Beast Ball drops to the same low
        // ULTRA_BEAST_RATE that a plain ball gets on Nihilego.
        assertEquals(BallLogic.ULTRA_BEAST_RATE, bonus(RegistryValueName.BEAST, thrown, magikarp));
        // The Master Ball gives 255 even against an Ultra Beast.
        assertEquals(255.0, bonus(RegistryValueName.MASTER, thrown, nihilego));
        // Balls whose bonus needs a battle keep their base bonus on a throw outside battle.
        for (RegistryValueName name : List.of(RegistryValueName.QUICK, RegistryValueName.LEVEL, RegistryValueName.LOVE, RegistryValueName.DREAM)) {
            assertEquals(1.0, bonus(name, thrown, magikarp), name.id);
            // Outside battle these balls also take the Ultra Beast rate against Nihilego, just as
            // a plain ball does.
            assertEquals(BallLogic.ULTRA_BEAST_RATE, bonus(name, thrown, nihilego), name.id);
        }

        // Health 1 makes the Heal Ball's after-effect show as a jump to max health.
        magikarp.setHealth(1);
        ball(RegistryValueName.HEAL).getLogic().doAfterEffect(ball(RegistryValueName.HEAL), thrown, magikarp);
        assertEquals(magikarp.getMaxHealth(), magikarp.getHealth());
        ball(RegistryValueName.FRIEND).getLogic().doAfterEffect(ball(RegistryValueName.FRIEND), thrown, magikarp);
        // The Friend Ball's after-effect leaves this freshly built Magikarp at friendship 150.
        assertEquals(150, magikarp.getFriendship());
    }

    private static double bonus(RegistryValueName name, EmptyPokeBallEntity thrown, Pokemon pokemon) {
        PokeBall ball = ball(name);
        return ball.getLogic().getCatchBonus(ball, thrown, player, pokemon, PokeBallMode.EMPTY);
    }

    @Test
    void theCaptureRollFollowsHealthAndRefusesOwnedPokemon() {
        // tryCapture runs the two inherited steps in order on one CaptureValues and returns it.
        // The test calls calculateCapture on this method and reads the values it returns.
        CaptureMethod method = new CaptureMethod() {
            @Override
            public CaptureValues tryCapture(CaptureValues values, CaptureHealth health, PokeBall pokeBall, PokeBallEntity entity, ServerPlayer thrower, Pokemon pokemon, PokeBallMode mode) {
                this.captureCalculation(values, health, pokeBall, entity, thrower, pokemon, mode);
                this.shakeCountCheck(values, health, pokeBall, entity, thrower, pokemon, mode);
                return values;
            }
        };
        PokeBall poke = ball(RegistryValueName.POKE);
        Pokemon snorlax = PokemonBuilder.builder().species(PixelmonSpecies.SNORLAX).level(30).build();
        // Catch rate 25 at full health: A = 25 * (3 - 2) / 3, about 8.33.
        CaptureValues full = method.calculateCapture(new CaptureHealth(snorlax), poke, null, null, player, snorlax, PokeBallMode.EMPTY);
        assertEquals(25, full.getCatchRate());
        assertEquals(25.0 / 3.0, full.getVariable("A"), 1e-9);
        snorlax.setHealth(1);
        CaptureValues weak = method.calculateCapture(new CaptureHealth(snorlax), poke, null, null, player, snorlax, PokeBallMode.EMPTY);
        // Only the order is checked: B at 1 HP must exceed B at full health.
        assertTrue(weak.getVariable("B") > full.getVariable("B"));

        // An owned Pokemon is refused before any roll: no shakes, not caught.
        Pokemon owned = PokemonBuilder.builder().species(PixelmonSpecies.MAGIKARP).level(5).build();
        StorageProxy.getPartyNow(player).add(owned);
        // Even a Master Ball is refused, and A stays 0, so no calculation ran.
        CaptureValues refused = method.calculateCapture(new CaptureHealth(owned), ball(RegistryValueName.MASTER), null, null, player, owned, PokeBallMode.EMPTY);
        assertFalse(refused.isCaught());
        assertEquals(0, refused.getShakes());
        assertEquals(0.0, refused.getVariable("A"));
        StorageProxy.getPartyNow(player).set(StorageProxy.getPartyNow(player).getSlot(owned.getUUID()), null);
    }

    @Test
    void aBallCapturesWithTheMethodItsDataOrTheConfigNames() {
        // Keys ignore case; a ball whose data names none, or an unknown one, takes the config's (gen8).
        assertSame(CaptureMethods.GEN_3_4, CaptureMethodRegistry.getCaptureMethod("Gen4"));
        assertSame(CaptureMethods.GEN_8, CaptureMethodRegistry.getCaptureMethod("gen9"));
        assertSame(CaptureMethods.GEN_8, ball(RegistryValueName.POKE).getCaptureMethod());

        // The ball's data holds only a name and the "always" method, and getJson must give back
        // the exact source text.
        String json = "{\"name\":\"sure_ball\",\"captureMethod\":\"always\"}";
        PokeBall sure = PokeBallRegistry.GSON.fromJson(json, PokeBall.class);
        assertEquals(json, sure.getJson());
        Pokemon snorlax = PokemonBuilder.builder().species(PixelmonSpecies.SNORLAX).level(30).build();
        // "always" catches a full-health level-30 Snorlax with catch rate 25, which a plain roll
        // gives about 8.33 for A.
        CaptureValues values = sure.getCaptureMethod().calculateCapture(new CaptureHealth(snorlax), sure, null, null, player, snorlax, PokeBallMode.EMPTY);
        assertTrue(values.isCaught());
    }
}
