/*
 * Battle scenarios for the Powder move. Each static test builds a Vivillon that knows only Powder
 * and an opponent whose move, ability, held item, status or weather sets up one case. It then
 * starts a single or double battle through the helper, plays one or two scripted turns, and
 * inspects health, PP, status, types, stat stages, held items or the Vivillon's last move result.
 * Every test returns a CompletableFuture that completes with the message of the first failed
 * check, or with success. The tests share no fields; each one builds its own battlers and
 * participants.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.battles.status.Freeze;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

/**
 * Holds only static methods marked with the battle-test annotation; each takes the shared helper
 * and returns a future result, and the class keeps no state of its own.
 */
@BattleTestClass
public class PowderTests {
    /**
     * Baseline case: Powder is used on a Cyndaquil that answers with Ember. The test expects the
     * Vivillon untouched, the Cyndaquil down by exactly getPercentMaxHealth(25), and Ember's PP
     * still spent once, so a blocked Fire move must still cost PP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderPreventsFireAttacks(BattleTestHelper helper) {
        // Each battler is built with a single move, so getMoveset().getFirst() later reads the
        // same move the battler used during the turn.
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var cyndaquil = helper.createDefaultPokemon(PixelmonSpecies.CYNDAQUIL)
                .moves(AttackRegistry.EMBER)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(cyndaquil);

        // forceChance() and noCrits() are set on the builder before start(), so they are already
        // in effect for the first scripted turn; start() yields the controller asynchronously, and
        // thenApply runs the checks once it is ready.
        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The lambda only registers each side's choice; takeFullTurn then plays the
                    // whole turn, so every check below reads the state after both moves have
                    // resolved.
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(cyndaquil, 1);
                    });

                    // Each check returns at once, so only the first mismatch is reported and the
                    // later checks are skipped.
                    if (!player1.asWrapper(vivillon).hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    PixelmonWrapper cyndaquilPW = player2.asWrapper(cyndaquil);
                    final int cyndaquilPWHealth = cyndaquilPW.getHealth();
                    final int cyndaquilMaxHealth = cyndaquilPW.getMaxHealth();
                    // The cast to float comes before the division; with two ints, for example 30 /
                    // 40, the result would truncate to 0 and the message would show 0%.
                    final float cyndaquilPercentHP = (float) cyndaquilPWHealth / cyndaquilMaxHealth;

                    // Requires an exact loss, not just some damage: if getPercentMaxHealth(25)
                    // gives 10 for a max of 40, health must be 30, and both 31 and 29 fail.
                    if (cyndaquilPWHealth != cyndaquilMaxHealth - cyndaquilPW.getPercentMaxHealth(25)) {
                        return TestResult.failure("The Cyndaquil has " + cyndaquilPWHealth + "/" + cyndaquilPW.getMaxHealth() + " HP (" + (cyndaquilPercentHP * 100) + "%). The Cyndaquil should have lost 25% of its HP.");
                    }

                    // PP must drop by exactly one, for example from 25 to 24; an unchanged PP
                    // would mean the blocked move was treated as never used.
                    if (cyndaquilPW.getMoveset().getFirst().getPP() != cyndaquilPW.getMoveset().getFirst().getMaxPP() - 1) {
                        return TestResult.failure("The Cyndaquil should still have lost one PP.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same checks as the Ember case, but the Cyndaquil's move is Sunny Day, which the test name
     * counts as self-targeting; Powder is still expected to trigger and take the same exact
     * quarter of max HP.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderPreventsFireSelfTargetAttacks(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var cyndaquil = helper.createDefaultPokemon(PixelmonSpecies.CYNDAQUIL)
                .moves(AttackRegistry.SUNNY_DAY)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(cyndaquil);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(cyndaquil, 1);
                    });

                    if (!player1.asWrapper(vivillon).hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    PixelmonWrapper cyndaquilPW = player2.asWrapper(cyndaquil);
                    final int cyndaquilPWHealth = cyndaquilPW.getHealth();
                    final int cyndaquilMaxHealth = cyndaquilPW.getMaxHealth();
                    final float cyndaquilPercentHP = (float) cyndaquilPWHealth / cyndaquilMaxHealth;

                    if (cyndaquilPWHealth != cyndaquilMaxHealth - cyndaquilPW.getPercentMaxHealth(25)) {
                        return TestResult.failure("The Cyndaquil has " + cyndaquilPWHealth + "/" + cyndaquilPW.getMaxHealth() + " HP (" + cyndaquilPercentHP + "%). The Cyndaquil should have lost 25% of its HP.");
                    }

                    // The one-PP check confirms that the blocked Sunny Day still counts as used.
                    if (cyndaquilPW.getMoveset().getFirst().getPP() != cyndaquilPW.getMoveset().getFirst().getMaxPP() - 1) {
                        return TestResult.failure("The Cyndaquil should still have lost one PP.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Chikorita only uses Sleep Talk. The assertion is on the Vivillon's own last move, which
     * must report immune, so a Grass-type target must stop Powder from landing at all.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderDoesNotAffectGrassTypes(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var chikorita = helper.createDefaultPokemon(PixelmonSpecies.CHIKORITA)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(chikorita);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(chikorita, 1);
                    });

                    // The no-argument asWrapper() appears only in single battles here, where each
                    // participant holds one battler. An immune result is expected in this case,
                    // while the Overcoat and Safety Goggles cases expect failed, so the two
                    // outcomes are kept apart.
                    if (player1.asWrapper().lastAttack.moveResults.getAttackResult() != AttackResult.immune) {
                        return TestResult.failure("The Vivillon's Powder should not affect Grass types.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Overcoat is set on the builder rather than taken from the species, so the case does not
     * depend on which ability Leavanny would otherwise get.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderDoesNotAffectOvercoatAbility(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var leavanny = helper.createDefaultPokemon(PixelmonSpecies.LEAVANNY)
                .ability(AbilityRegistry.OVERCOAT)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(leavanny);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(leavanny, 1);
                    });

                    // Compares against failed, not immune: a block from the target's ability is
                    // expected to surface as a failed move.
                    if (player1.asWrapper().lastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure("The Vivillon's Powder should not affect Grass types.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Darumaka holds Safety Goggles; like the Overcoat case, Powder is expected to end as
     * failed rather than immune.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderDoesNotAffectSafetyGoggles(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        // The registry entry is unwrapped with value() and cast, because heldItem takes a
        // HeldItem.
        var darumaka = helper.createDefaultPokemon(PixelmonSpecies.DARUMAKA)
                .heldItem((HeldItem) ItemRegistration.SAFETY_GOGGLES.value())
                .moves(AttackRegistry.SLEEP_TALK)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(darumaka);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(darumaka, 1);
                    });

                    if (player1.asWrapper().lastAttack.moveResults.getAttackResult() != AttackResult.failed) {
                        return TestResult.failure("The Vivillon's Powder should not affect Grass types.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Cleffa has Magic Guard and uses Flamethrower. The Fire move is still expected to be
     * blocked, shown by the spent PP and the untouched Vivillon, yet the Cleffa must keep full
     * health, so Powder's damage is expected to be skipped.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderDoesNotDamageMagicGuard(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var cleffa = helper.createDefaultPokemon(PixelmonSpecies.CLEFFA)
                .ability(AbilityRegistry.MAGIC_GUARD)
                .moves(AttackRegistry.FLAMETHROWER)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(cleffa);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(cleffa, 1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    PixelmonWrapper cleffaPW = player2.asWrapper();
                    // Full health is stricter than the 25% formula used elsewhere: any damage at
                    // all, from any source, fails the test.
                    if (!cleffaPW.hasFullHealth()) {
                        return TestResult.failure("The Cleffa should not have taken any damage from Powder.");
                    }

                    Attack flamethrower = cleffaPW.getMoveset().getFirst();
                    if (flamethrower.getPP() != flamethrower.getMaxPP() - 1) {
                        return TestResult.failure("The Cleffa's Flamethrower should still have lost one PP.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Larvesta starts frozen through the builder's status() and uses Flame Wheel; the test
     * expects the freeze to be gone after the turn, even though Powder blocks the move and hurts
     * the Larvesta.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderDoesNotPreventThawingSelf(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var larvesta = helper.createDefaultPokemon(PixelmonSpecies.LARVESTA)
                .moves(AttackRegistry.FLAME_WHEEL)
                .status(new Freeze())
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(larvesta);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(larvesta, 1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    PixelmonWrapper larvestaPW = player2.asWrapper();
                    // Freeze is checked before damage, so a Larvesta that stayed frozen, and
                    // therefore never moved or took Powder damage, is reported as still frozen
                    // instead of as missing damage.
                    if (larvestaPW.hasStatus(StatusType.Freeze)) {
                        return TestResult.failure("The Larvesta should no longer be frozen.");
                    }

                    // Only some damage is required here, not the exact 25%.
                    if (larvestaPW.hasFullHealth()) {
                        return TestResult.failure("The Larvesta should have taken damage from Powder.");
                    }

                    Attack flameWheel = larvestaPW.getMoveset().getFirst();
                    if (flameWheel.getPP() != flameWheel.getMaxPP() - 1) {
                        return TestResult.failure("The Larvesta's Flame Wheel should still have lost one PP.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Fletchinder holds a Cheri Berry and uses Natural Gift. The move's type must have been
     * Fire for Powder to apply, and the berry must still be held afterwards, so the blocked move
     * must not consume it.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderPreventsFireTypeNaturalGiftAndBerryConsumption(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var fletchinder = helper.createDefaultPokemon(PixelmonSpecies.FLETCHINDER)
                .heldItem((HeldItem) ItemRegistration.CHERI_BERRY.value())
                .moves(AttackRegistry.NATURAL_GIFT)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(fletchinder);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(fletchinder, 1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    PixelmonWrapper fletchinderPW = player2.asWrapper();
                    // lastAttack.getType() is read on the Fletchinder after the turn; if it were
                    // not Fire, the later damage and berry checks would not test Powder at all, so
                    // this check comes first.
                    if (!fletchinderPW.lastAttack.getType().is(Type.FIRE)) {
                        return TestResult.failure("The Fletchinder's Natural Gift should have been Fire-type.");
                    }

                    if (fletchinderPW.hasFullHealth()) {
                        return TestResult.failure("The Fletchinder should have taken damage from Powder.");
                    }

                    Attack flameWheel = fletchinderPW.getMoveset().getFirst();
                    if (flameWheel.getPP() != flameWheel.getMaxPP() - 1) {
                        return TestResult.failure("The Fletchinder's Natural Gift should still have lost one PP.");
                    }

                    // hasHeldItem() only shows that some item is held; since the berry is the only
                    // item given, it stands for the berry being kept.
                    if (!fletchinderPW.hasHeldItem()) {
                        return TestResult.failure("The Fletchinder should not have consumed its Cheri Berry.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Kecleon gets Protean and uses Flamethrower. The test expects Powder damage, one PP spent
     * and no type change, so the blocked move must not trigger Protean.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderPreventsProteanTypeChange(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var kecleon = helper.createDefaultPokemon(PixelmonSpecies.KECLEON)
                .ability(AbilityRegistry.PROTEAN)
                .moves(AttackRegistry.FLAMETHROWER)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(kecleon);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(kecleon, 1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    PixelmonWrapper kecleonPW = player2.asWrapper();
                    if (kecleonPW.hasFullHealth()) {
                        return TestResult.failure("The Kecleon should have taken damage from Powder.");
                    }

                    Attack flameWheel = kecleonPW.getMoveset().getFirst();
                    if (flameWheel.getPP() != flameWheel.getMaxPP() - 1) {
                        return TestResult.failure("The Kecleon's Flamethrower should still have lost one PP.");
                    }

                    // Every type the Kecleon reports must be Normal: a list such as [Fire] or
                    // [Normal, Fire] fails on its first non-Normal entry, and an empty list
                    // passes.
                    for (var type : kecleonPW.getTypes()) {
                        if (!type.is(Type.NORMAL)) {
                            return TestResult.failure("The Kecleon should still be Normal-type.");
                        }
                    }

                    return TestResult.success();
                });
    }

    /**
     * Double battle: the Dartrix's Grass Pledge and the Torchic's Fire Pledge both target the
     * Magikarp, while the Vivillon aims Powder at the Torchic. The test expects the Magikarp hurt
     * and the Torchic damaged by Powder, so the Fire Pledge is still blocked when it follows its
     * partner's pledge.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderAgainstFirePledgeAfterGrassPledge(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .heldItem((HeldItem) ItemRegistration.CHOICE_SCARF.value())
                .moves(AttackRegistry.POWDER)
                .build();
        var magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        var dartrix = helper.createDefaultPokemon(PixelmonSpecies.DARTRIX)
                .moves(AttackRegistry.GRASS_PLEDGE)
                .build();
        var torchic = helper.createDefaultPokemon(PixelmonSpecies.TORCHIC)
                .moves(AttackRegistry.FIRE_PLEDGE)
                .build();

        // Each participant is given two battlers to match setupDoubleBattleBuilder; attackTarget
        // names an explicit target, whereas attackAutoTarget leaves the target to be chosen.
        var player1 = helper.createParticipant(2, vivillon, magikarp);
        var player2 = helper.createParticipant(2, dartrix, torchic);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(vivillon, 1, torchic);
                        player1.attackAutoTarget(magikarp, 1);
                        player2.attackTarget(dartrix, 1, magikarp);
                        player2.attackTarget(torchic, 1, magikarp);
                    });

                    if (!player1.asWrapper(vivillon).hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    // Only checks that the Magikarp took some damage; it does not tell which
                    // pledge dealt it.
                    if (player1.asWrapper(magikarp).hasFullHealth()) {
                        return TestResult.failure("The Magikarp should have taken damage.");
                    }

                    PixelmonWrapper torchicPW = player2.asWrapper(torchic);
                    if (torchicPW.hasFullHealth()) {
                        return TestResult.failure("The Torchic should have taken damage from Powder.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Jellicent has Damp and uses Will-O-Wisp; the test expects Powder to hurt it anyway, so
     * Damp does not count as a block.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderWorksAgainstDamp(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var jellicent = helper.createDefaultPokemon(PixelmonSpecies.JELLICENT)
                .ability(AbilityRegistry.DAMP)
                .moves(AttackRegistry.WILL_O_WISP)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(jellicent);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(jellicent, 1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    PixelmonWrapper jellicentPW = player2.asWrapper();
                    if (jellicentPW.hasFullHealth()) {
                        return TestResult.failure("The Jellicent should have taken damage from Powder.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Quilava holds Firium Z and knows Ember. useZMove is called before attackAutoTarget for
     * the same battler, so the Z request is in place when its move is chosen. An unharmed Vivillon
     * and a damaged Quilava mean the Fire Z-Move was blocked by Powder.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderPreventsFireTypeZMoves(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var quilava = helper.createDefaultPokemon(PixelmonSpecies.QUILAVA)
                .heldItem((HeldItem) ItemRegistration.FIRIUM_Z.value())
                .moves(AttackRegistry.EMBER)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(quilava);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.useZMove(quilava);
                        player2.attackAutoTarget(quilava, 1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    if (player2.asWrapper(quilava).hasFullHealth()) {
                        return TestResult.failure("The Quilava should have taken damage from Powder.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Same setup, but with Sunny Day, so the Z-Move is a status move with a Z-Power effect. Powder
     * is expected to block the move and damage the Quilava, yet the Z-Power boost must still
     * apply.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderDoesNotPreventZPowerEffects(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var quilava = helper.createDefaultPokemon(PixelmonSpecies.QUILAVA)
                .heldItem((HeldItem) ItemRegistration.FIRIUM_Z.value())
                .moves(AttackRegistry.SUNNY_DAY)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(quilava);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.useZMove(quilava);
                        player2.attackAutoTarget(quilava, 1);
                    });

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    var quilavaPW = player2.asWrapper(quilava);
                    if (quilavaPW.hasFullHealth()) {
                        return TestResult.failure("The Quilava should have taken damage from Powder.");
                    }

                    // getStage reads the stage, not the stat: starting from 0, one boost gives 1,
                    // while 0 means the Z-Power effect was skipped and 2 means it was applied
                    // twice.
                    if (quilavaPW.getBattleStats().getStage(BattleStatsType.SPEED) != 1) {
                        return TestResult.failure("The Quilava's Speed should still have been raised by one from the Z-Power effect of its Z-Sunny Day, despite it failing due to Powder.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Volcarona's Fiery Dance and the baile Oricorio's Revelation Dance both target the
     * Magikarp, and Powder is aimed at the Oricorio. The test expects exactly one Powder hit on
     * the Oricorio and no copy of the Volcarona's dance by the Oricorio's Dancer ability.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderWithDancerAbility(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .heldItem((HeldItem) ItemRegistration.CHOICE_SCARF.value())
                .moves(AttackRegistry.POWDER)
                .build();
        var magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.SPLASH)
                .build();
        var volcarona = helper.createDefaultPokemon(PixelmonSpecies.VOLCARONA)
                .moves(AttackRegistry.FIERY_DANCE)
                .build();
        // form("baile") selects the form by its string name; because Powder damage is expected,
        // the Oricorio's Revelation Dance must count as Fire in this form.
        var oricorio = helper.createDefaultPokemon(PixelmonSpecies.ORICORIO)
                .form("baile")
                .moves(AttackRegistry.REVELATION_DANCE)
                .build();

        var player1 = helper.createParticipant(2, vivillon, magikarp);
        var player2 = helper.createParticipant(2, volcarona, oricorio);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(vivillon, 1, oricorio);
                        player1.attackAutoTarget(magikarp, 1);
                        player2.attackTarget(volcarona, 1, magikarp);
                        player2.attackTarget(oricorio, 1, magikarp);
                    });

                    if (!player1.asWrapper(vivillon).hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    if (player1.asWrapper(magikarp).hasFullHealth()) {
                        return TestResult.failure("The Magikarp should have been hit by the Volcarona's Fiery Dance.");
                    }

                    var oricorioPW = player2.asWrapper(oricorio);
                    if (oricorioPW.hasFullHealth()) {
                        return TestResult.failure("The Oricorio should have taken damage from Powder.");
                    }

                    // lastTempAttack may be null when no move was borrowed, so it is tested before
                    // isAttack is called; a null value passes the check.
                    if (oricorioPW.lastTempAttack != null && oricorioPW.lastTempAttack.isAttack(AttackRegistry.FIERY_DANCE)) {
                        return TestResult.failure("The Oricorio should not have used Fiery Dance as a temp attack.");
                    }

                    // Exactly one hit: with a max of 40 and getPercentMaxHealth(25) of 10, health
                    // must be 30; a second Powder burst from a copied Fiery Dance would leave 20.
                    if (oricorioPW.getHealth() != oricorioPW.getMaxHealth() - oricorioPW.getPercentMaxHealth(25)) {
                        return TestResult.failure("The Oricorio should have taken the 25% Max HP damage from Powder only once; its Dancer should not have activated for the Volcarona's Fiery Dance.");
                    }

                    // getFirst() is the Oricorio's only move, Revelation Dance, and its PP must
                    // drop by one.
                    Attack flamethrower = oricorioPW.getMoveset().getFirst();
                    if (flamethrower.getPP() != flamethrower.getMaxPP() - 1) {
                        return TestResult.failure("The Oricorio's Flamethrower should still have lost one PP.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * The Aipom uses Fire Punch under rain added before the first turn. The test expects neither
     * side to lose HP, so in extreme rain Powder must not deal its damage.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderDoesNotDamageInHeavyRain(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var aipom = helper.createDefaultPokemon(PixelmonSpecies.AIPOM)
                .moves(AttackRegistry.FIRE_PUNCH)
                .build();

        var player1 = helper.createParticipant(vivillon);
        var player2 = helper.createParticipant(aipom);

        return helper.setupSingleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    // The rain is added through the global status controller before takeFullTurn,
                    // so it is active while Powder and Fire Punch resolve.
                    controller.globalStatusController().addGlobalStatus(null, new Rainy(true));

                    controller.takeFullTurn(() -> {
                        player1.attackAutoTarget(vivillon, 1);
                        player2.attackAutoTarget(aipom, 1);
                    });

                    // The weather is read as seen from the Aipom after the turn; when one is
                    // present, it must report itself as extreme.
                    Weather weather = controller.globalStatusController().getWeather(player2.asWrapper());
                    if (weather != null && !weather.extreme) {
                        return TestResult.failure("The rainy weather should be its extreme version.");
                    }

                    if (!player1.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    // The Vivillon's full health shows that the punch never landed, and the
                    // Aipom's full health shows that Powder dealt no damage.
                    if (!player2.asWrapper().hasFullHealth()) {
                        return TestResult.failure("The Aipom should not have taken any damage from Powder.");
                    }

                    return TestResult.success();
                });
    }

    /**
     * Two turns with the Turtonator setting Shell Trap while the Vivillon powders it. In the first
     * turn the Magikarp tackles the Cutiefly and the Turtonator must stay at full health; in the
     * second the Magikarp tackles the Turtonator and Powder damage is expected, so Powder hurts
     * only once the trap is set off.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testPowderVsShellTrap(BattleTestHelper helper) {
        var vivillon = helper.createDefaultPokemon(PixelmonSpecies.VIVILLON)
                .moves(AttackRegistry.POWDER)
                .build();
        var magikarp = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP)
                .moves(AttackRegistry.TACKLE)
                .build();
        var cutiefly = helper.createDefaultPokemon(PixelmonSpecies.CUTIEFLY)
                .moves(AttackRegistry.SLEEP_TALK)
                .build();
        var turtonator = helper.createDefaultPokemon(PixelmonSpecies.TURTONATOR)
                .moves(AttackRegistry.SHELL_TRAP)
                .build();

        var player1 = helper.createParticipant(2, vivillon, magikarp);
        var player2 = helper.createParticipant(2, cutiefly, turtonator);

        return helper.setupDoubleBattleBuilder(player1, player2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(vivillon, 1, turtonator);
                        player1.attackTarget(magikarp, 1, cutiefly);
                        player2.attackAutoTarget(cutiefly, 1);
                        player2.attackAutoTarget(turtonator, 1);
                    });

                    if (!player1.asWrapper(vivillon).hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    if (!player1.asWrapper(magikarp).hasFullHealth()) {
                        return TestResult.failure("The Magikarp should not have taken any damage.");
                    }

                    // Full health after the first turn shows that Powder did nothing while the
                    // trap was never hit.
                    if (!player2.asWrapper(turtonator).hasFullHealth()) {
                        return TestResult.failure("The Turtonator should not have taken damage from Powder after the first turn.");
                    }

                    // The second turn reuses the same controller and battlers, so HP carries over;
                    // only the Magikarp's target changes, to the Turtonator.
                    controller.takeFullTurn(() -> {
                        player1.attackTarget(vivillon, 1, turtonator);
                        player1.attackTarget(magikarp, 1, turtonator);
                        player2.attackAutoTarget(cutiefly, 1);
                        player2.attackAutoTarget(turtonator, 1);
                    });

                    if (!player1.asWrapper(vivillon).hasFullHealth()) {
                        return TestResult.failure("The Vivillon should not have taken any damage.");
                    }

                    // The Magikarp keeps full health even after hitting the Turtonator, so the
                    // triggered Shell Trap must not land.
                    if (!player1.asWrapper(magikarp).hasFullHealth()) {
                        return TestResult.failure("The Magikarp should not have taken any damage.");
                    }

                    // Damage now, after full health in the first turn, confirms that Powder went
                    // off only in the turn when the trap was triggered.
                    if (player2.asWrapper(turtonator).hasFullHealth()) {
                        return TestResult.failure("The Turtonator should have taken damage from Powder after the second turn.");
                    }

                    return TestResult.success();
                });
    }
}
