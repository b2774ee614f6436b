/*
 * Checks the Grim Neigh activation of Shadow Rider Calyrex in scripted battles that start with
 * forced chance and no critical hits. In each test, Calyrex knocks out Honedge with one turn's
 * attack. The test then checks the battle log for the ability's activation text, Calyrex's Special
 * Attack stage and the move results recorded on its attack. The cases are a normal knockout, a
 * knockout with the stage already at 6, and a spread move that knocks out two targets in a double
 * battle, where one stage is expected per knockout.
 */
package com.pixelmonmod.pixelmon.api.test.impl.ability;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.api.test.BattleTest;
import com.pixelmonmod.pixelmon.api.test.BattleTestClass;
import com.pixelmonmod.pixelmon.api.test.BattleTestHelper;
import com.pixelmonmod.pixelmon.api.test.TestResult;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.TestParticipant;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;

@BattleTestClass
public class AsOneTests 
{
    @BattleTest
    public static CompletableFuture<TestResult> testGrimNeigh(BattleTestHelper helper)
    {
        // The shadowrider form is selected by name, and Shadow Ball is its only move.
        Pokemon calyrex = helper.createDefaultPokemon(PixelmonSpecies.CALYREX).form("shadowrider").moves(AttackRegistry.SHADOW_BALL).build();
        // Honedge and Glastrier carry only Sleep Talk, so the opponents do nothing that changes
        // Calyrex's stats.
        Pokemon honedge = helper.createDefaultPokemon(PixelmonSpecies.HONEDGE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon glastrier = helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(calyrex);
        TestParticipant player2 = helper.createParticipant(honedge, glastrier);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                // Both sides use attackAutoTarget with a Pokémon and 1, and the switch to
                // Glastrier is issued in the same turn block as the attacks.
                player1.attackAutoTarget(calyrex, 1);
                player2.attackAutoTarget(honedge, 1);
                player2.switchPokemon(honedge, glastrier);
            });

            if (player2.asWrapper(honedge).isAlive()) {
                return TestResult.failure("The Honedge should have fainted from the attack.");
            }

            PixelmonWrapper calyrexPW = player1.asWrapper(calyrex);
            // The expected text is built from the same translation key, Calyrex's display name and
            // the ability's translation key. getString then resolves it, so the log is compared as
            // plain text.
            if (!controller.battleLog().isMessagePresent(Component.translatable("pixelmon.abilities.activated", calyrexPW.getDisplayName(), Component.translatable("ability.GrimNeigh")).getString())) {
                return TestResult.failure("The activation message for Shadow Rider Calyrex's Grim Neigh should have been sent to the battle log.");
            }

            // A single knockout should take the stage from 0 to exactly 1.
            if (player1.asWrapper(calyrex).getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 1) {
                return TestResult.failure("The Shadow Rider Calyrex's ability should have activated upon defeating the Honedge and raised its Special Attack by one stage.");
            }

            // lastAttack.moveResults holds what the battle recorded for this turn's Shadow Ball:
            // damage, priority and power.
            MoveResults shadowBallMoveResults = calyrexPW.lastAttack.moveResults;

            if (shadowBallMoveResults.getTotalDamage() <= 0) {
                return TestResult.failure("The Shadow Ball's move results should have recorded it as dealing damage.");
            }

            if (shadowBallMoveResults.getPriority() != 0) {
                return TestResult.failure("Shadow Ball's Move Results should have recorded it getting a priority of 0.");
            }

            // Any recorded total power other than 80 fails, and the message includes the saved
            // value for diagnosis.
            if (shadowBallMoveResults.getTotalPower() != 80) {
                return TestResult.failure("Shadow Ball's base power is always 80. It was saved as " + shadowBallMoveResults.getTotalPower() + ".");
            }

            return TestResult.success();
        });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testGrimNeighAtMaxSpecialAttack(BattleTestHelper helper)
    {
        Pokemon calyrex = helper.createDefaultPokemon(PixelmonSpecies.CALYREX).form("shadowrider").moves(AttackRegistry.SHADOW_BALL).build();
        Pokemon honedge = helper.createDefaultPokemon(PixelmonSpecies.HONEDGE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon glastrier = helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER).moves(AttackRegistry.SLEEP_TALK).build();
        TestParticipant player1 = helper.createParticipant(calyrex);
        TestParticipant player2 = helper.createParticipant(honedge, glastrier);

        return helper.setupSingleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            // Special Attack is set to +6 before the turn, so the knockout has no room to raise it
            // further.
            player1.asWrapper().getBattleStats().setStage(BattleStatsType.SPECIAL_ATTACK, 6);
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(calyrex, 1);
                player2.attackAutoTarget(honedge, 1);
                player2.switchPokemon(honedge, glastrier);
            });

            if (player2.asWrapper(honedge).isAlive()) {
                return TestResult.failure("The Honedge should have fainted from the attack.");
            }

            // Calyrex is player1's only Pokémon, so the no-argument asWrapper here refers to it.
            PixelmonWrapper calyrexPW = player1.asWrapper();
            // In this case the activation text must be absent, since no stage could be gained.
            if (controller.battleLog().isMessagePresent(Component.translatable("pixelmon.abilities.activated", calyrexPW.getDisplayName(), Component.translatable("ability.GrimNeigh")).getString())) {
                return TestResult.failure("The activation message for Shadow Rider Calyrex's Grim Neigh should not have been sent to the battle log. The ability should not have activated.");
            }

            // The stage must remain 6 after the knockout, neither raised nor reset.
            if (calyrexPW.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK) != 6) {
                return TestResult.failure("The Shadow Rider Calyrex's Special Attack should already have increased by 6 stages.");
            }

            return TestResult.success();
        });

    }

    @BattleTest
    public static CompletableFuture<TestResult> testGrimNeighWithAstralBarrage(BattleTestHelper helper)
    {
        // Astral Barrage hits both opponents, so both Honedge can faint from one use of the move.
        Pokemon shadowRiderCalyrex = helper.createDefaultPokemon(PixelmonSpecies.CALYREX).form("shadowrider").moves(AttackRegistry.ASTRAL_BARRAGE).build();
        Pokemon glastrier = helper.createDefaultPokemon(PixelmonSpecies.GLASTRIER).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon honedgeOne = helper.createDefaultPokemon(PixelmonSpecies.HONEDGE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon honedgeTwo = helper.createDefaultPokemon(PixelmonSpecies.HONEDGE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon doublade = helper.createDefaultPokemon(PixelmonSpecies.DOUBLADE).moves(AttackRegistry.SLEEP_TALK).build();
        Pokemon aegislash = helper.createDefaultPokemon(PixelmonSpecies.AEGISLASH).moves(AttackRegistry.SLEEP_TALK).build();
        // Both participants are created with 2 as the first argument and run in a double battle.
        // The first two Pokémon listed on each side are the ones attacking and being switched out.
        TestParticipant player1 = helper.createParticipant(2, shadowRiderCalyrex, glastrier);
        TestParticipant player2 = helper.createParticipant(2, honedgeOne, honedgeTwo, doublade, aegislash);

        return helper.setupDoubleBattleBuilder(player1, player2).forceChance().noCrits().start().thenApply(controller -> {
            controller.takeFullTurn(() -> {
                player1.attackAutoTarget(shadowRiderCalyrex, 1);
                player1.attackAutoTarget(glastrier, 1);
                player2.attackAutoTarget(honedgeOne, 1);
                player2.attackAutoTarget(honedgeTwo, 1);
                // Doublade and Aegislash are switched in for the two Honedge inside the same turn
                // block as the attacks.
                player2.switchPokemon(honedgeOne, doublade);
                player2.switchPokemon(honedgeTwo, aegislash);
            });

            if (player2.asWrapper(honedgeOne).isAlive()) {
                return TestResult.failure("The first Honedge should have fainted from the Astral Barrage.");
            }

            if (player2.asWrapper(honedgeTwo).isAlive()) {
                return TestResult.failure("The second Honedge should have fainted from the Astral Barrage.");
            }

            PixelmonWrapper calyrexPW = player1.asWrapper(shadowRiderCalyrex);
            // Two knockouts from one move should give two activations: stage 0 + 1 + 1 = 2.
            int spAtkStage = calyrexPW.getBattleStats().getStage(BattleStatsType.SPECIAL_ATTACK);
            if (spAtkStage != 2) {
                return TestResult.failure("The Shadow Rider Calyrex should have had its Special Attack raised by two stages. It was instead raised by " + spAtkStage + ".");
            }

            if (!controller.battleLog().isMessagePresent(Component.translatable("pixelmon.abilities.activated", calyrexPW.getDisplayName(), Component.translatable("ability.GrimNeigh")).getString())) {
                return TestResult.failure("The activation message for Shadow Rider Calyrex's Grim Neigh should have been sent to the battle log.");
            }

            // Despite its name, this variable holds the results of Astral Barrage, Calyrex's last
            // attack this turn.
            MoveResults shadowBallMoveResults = calyrexPW.lastAttack.moveResults;

            if (shadowBallMoveResults.getTotalDamage() <= 0) {
                return TestResult.failure("The Astral Barrage's move results should have recorded it as dealing damage.");
            }

            // The results list holds one entry per hit. Entries 0 and 1 are read directly, so the
            // list must have at least two or get throws.
            SingleInstanceMoveResult firstHit = shadowBallMoveResults.getMoveResultsList().get(0);
            SingleInstanceMoveResult secondHit = shadowBallMoveResults.getMoveResultsList().get(1);
            // Both targets are identical default Honedge, so the recorded potential damage of the
            // two hits must match exactly.
            if (firstHit.getPotentialDamage() != secondHit.getPotentialDamage()) {
                return TestResult.failure("The Astral Barrage should have been recorded as having the same potential damage it could have dealt to both Honedge's. \nFirst Hit: " + firstHit.getPotentialDamage() + "; Second Hit: " + secondHit.getPotentialDamage() + "." );
            }

            // Each hit must be recorded with AttackResult.killed, matching the two faint checks
            // above.
            if (firstHit.getAttackResult() != AttackResult.killed) {
                return TestResult.failure("The first hit should have KO'd.");
            }

            if (secondHit.getAttackResult() != AttackResult.killed) {
                return TestResult.failure("The second hit should have KO'd.");
            }

            // The recorded priority of the spread move must be 0.
            if (shadowBallMoveResults.getPriority() != 0) {
                return TestResult.failure("Shadow Ball's Move Results should have recorded it getting a priority of 0.");
            }

            return TestResult.success();
        });

    }
}
