/*
 * Battle tests for Meteor Beam that pit a Pidgey user against Splash users and check its Special
 * Attack stage, the foe's health and the held item after scripted turns. Without an item, the
 * first turn is expected to raise the stage to +1, and a second turn driven by attackAuto must
 * then damage the foe. With Power Herb held, the boost, the item's removal and the damage are all
 * checked after a single turn. A double-battle test adds a Sableye choosing Snatch and checks that
 * the boost stays with the user.
 */
package com.pixelmonmod.pixelmon.api.test.impl.move;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.item.Items;

@BattleTestClass
public class MeteorBeamTests 
{
    @BattleTest
    public static CompletableFuture<TestResult> testMeteorBeamAppliesSpABoostOnChargeAndHitsNextTurn(BattleTestHelper helper) 
    {
        // Chansey is set to level 100 while the Pidgey keeps the default level; damage is only
        // checked as health going down, so no exact amount depends on these levels.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY).moves(AttackRegistry.METEOR_BEAM).build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).level(100).moves(AttackRegistry.SPLASH).build();
        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.METEOR_BEAM);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    // Check SpA stage after charging
                    int spaStageAfterCharge = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    // Exactly +1 is required after the first turn: 0 means no boost on the charge
                    // turn, and 2 means a repeated boost.
                    if (spaStageAfterCharge != 1) {
                        return TestResult.failure("Expected SpA stage +1 after charging Meteor Beam, got " + spaStageAfterCharge + ".");
                    }

                    // Next turn: user attacks automatically (releasing Meteor Beam)
                    int foeHealthBefore = p2.asWrapper().getHealth();
                    controller.takeFullTurn(() -> {
                        // Neither side names a move here, so the health check passes only if the
                        // user's action comes from the charge begun last turn.
                        p1.attackAuto();
                        p2.attackAuto();
                    });

                    int foeHealthAfter = p2.asWrapper().getHealth();
                    // Using >= also catches healing, because any health not below the saved value
                    // fails.
                    if (foeHealthAfter >= foeHealthBefore) {
                        return TestResult.failure("Expected Meteor Beam to damage the foe on resolving turn, but health did not decrease.");
                    }
                    return TestResult.success();
                });
    }

    @BattleTest
    public static CompletableFuture<TestResult> testMeteorBeamWithPowerHerbExecutesAndConsumesItem(BattleTestHelper helper) 
    {
        // The registry entry is cast to HeldItem so that heldItem() accepts it, and the Pidgey
        // holds Power Herb going into the first turn.
        Pokemon user = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY).heldItem((HeldItem) ItemRegistration.POWER_HERB.get()).moves(AttackRegistry.METEOR_BEAM).build();
        Pokemon foe = helper.createDefaultPokemon(PixelmonSpecies.CHANSEY).moves(AttackRegistry.SPLASH).level(100).build();
        TestParticipant p1 = helper.createParticipant(user);
        TestParticipant p2 = helper.createParticipant(foe);

        return helper.setupSingleBattleBuilder(p1, p2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        p1.attackAutoTarget(AttackRegistry.METEOR_BEAM);
                        p2.attackAutoTarget(AttackRegistry.SPLASH);
                    });
                    // Read after one turn: the +1 must still be applied when Power Herb is held.
                    int spaStage = p1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    if (spaStage != 1) {
                        return TestResult.failure("Expected SpA stage +1 when using Meteor Beam with Power Herb, got " + spaStage + ".");
                    }
                    // Now, Power Herb should be consumed
                    if (!p1.asWrapper().getHeldItem().is(Items.AIR)) {
                        // An emptied slot reads as Items.AIR, so any other item, Power Herb
                        // included, fails, and the message names the item that is still held.
                        return TestResult.failure("Expected Power Herb to be consumed after using Meteor Beam, but it was still held. Held item: " + p1.asWrapper().getHeldItem().getItem());
                    }
                    // Ensure foe lost health from move
                    if (p2.asWrapper().getHealth() == p2.asWrapper().getMaxHealth()) {
                        return TestResult.failure("Expected Meteor Beam with Power Herb to deal damage immediately, but foe was unharmed.");
                    }
                    return TestResult.success();
                });
    }

    /**
     * Snatch is chosen on the charge turn, when the +1 is granted, and both stages are read only
     * after the release turn, so the user's +1 must also last through the second turn.
     */
    @BattleTest
    public static CompletableFuture<TestResult> testMeteorBeamSnatchDoesNotStealBoost(BattleTestHelper helper) {
        // slot 1 (a1) = Meteor Beam user, slot 2 (a2) = ally
        // slot 1 (b1) = Snatch vs a1's Meteor Beam, slot 2 (b2) = Splash user
        Pokemon user       = helper.createDefaultPokemon(PixelmonSpecies.PIDGEY).moves(AttackRegistry.METEOR_BEAM).build();
        Pokemon ally       = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();
        // Sableye knows Splash as well as Snatch, so it has a named move for the second turn.
        Pokemon snatcher   = helper.createDefaultPokemon(PixelmonSpecies.SABLEYE).moves(AttackRegistry.SNATCH, AttackRegistry.SPLASH).build();
        Pokemon otherFoe   = helper.createDefaultPokemon(PixelmonSpecies.MAGIKARP).moves(AttackRegistry.SPLASH).build();

        TestParticipant a1 = helper.createParticipant(user);
        TestParticipant a2 = helper.createParticipant(ally);
        TestParticipant b1 = helper.createParticipant(snatcher);
        TestParticipant b2 = helper.createParticipant(otherFoe);

        return helper.setupDoubleBattleBuilder(a1, a2, b1, b2)
                .forceChance()
                .noCrits()
                .start()
                .thenApply(controller -> {
                    controller.takeFullTurn(() -> {
                        a1.attackAutoTarget(AttackRegistry.METEOR_BEAM);
                        a2.attackAutoTarget(AttackRegistry.SPLASH);
                        b1.attackAutoTarget(AttackRegistry.SNATCH);   // tries to snatch Meteor Beam
                        b2.attackAutoTarget(AttackRegistry.SPLASH);
                    });

                    // User's Meteor Beam turn ends, next turn is where the Meteor Beam is released
                    controller.takeFullTurn(() -> {
                        a1.attackAuto();
                        a2.attackAuto();
                        // b1 names Splash instead of using attackAuto, so Snatch is not chosen
                        // again on the release turn.
                        b1.attackAutoTarget(AttackRegistry.SPLASH);
                        b2.attackAuto();
                    });

                    int userSpa    = a1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
                    int snatchSpa  = b1.asWrapper().getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);

                    // Exactly +1 is required: 0 means the boost went elsewhere or never happened,
                    // and 2 means a second boost on the release turn.
                    if (userSpa != 1) {
                        return TestResult.failure("User did not receive Meteor Beam SpA boost; expected +1 but got " + userSpa + ".");
                    }
                    if (snatchSpa != 0) {
                        // Any nonzero stage on Sableye fails, so a boost copied to it is caught
                        // even if the user also kept its +1.
                        return TestResult.failure("Snatch illegally gained Meteor Beam's boost; expected 0 but got " + snatchSpa + ".");
                    }
                    // Success needs both checks to pass; the second Magikarp's stage is not read.
                    return TestResult.success();
                });
    }
}
