/*
 * Scripted battle participant whose actions come from calls made before each turn rather than from
 * an AI or a player. Helper methods such as attackAutoTarget, attackTarget and switchPokemon queue
 * a MoveChoice per Pokemon UUID in moveChoices. selectAction turns each queued choice into an
 * attack, a Struggle or a switch, and onEndTurn drops choices whose attack does not persist.
 * Battle messages go into a list that can be searched by translation key. Forced misses are stored
 * per attacker and used up one by one through shouldForceMiss.
 */
package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.BattleEndCause;
import com.pixelmonmod.pixelmon.api.config.PixelmonConfigProxy;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.registries.PixelmonForms;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TerrainExamine;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.enums.EnumMegaItemsUnlocked;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class TestParticipant extends BattleParticipant {

    public boolean hasAmuletCoin = false;
    /**
     * Read from config once, when the participant is constructed; getPrizeMoneyMultiplier applies
     * it only while hasAmuletCoin is set.
     */
    public int amuletCoinMultiplier = PixelmonConfigProxy.getPokeDollars().getAmuletCoinMultiplier();
    public boolean hasHappyHour = false;
    public int happyHourMultiplier = PixelmonConfigProxy.getBattle().getHappyHourMultiplier();
    /**
     * Pay Day money gathered during the battle; endBattle multiplies it by the prize multiplier,
     * and resetPayDay sets it back to zero.
     */
    public int payDay = 0;
    public EnumMegaItemsUnlocked unlocked = EnumMegaItemsUnlocked.Both;
    /**
     * Keyed by the acting Pokemon's UUID, so queuing a second choice for the same Pokemon replaces
     * the first. Read in selectAction and trimmed in onEndTurn.
     */
    public HashMap<UUID, MoveChoice> moveChoices = new HashMap<>();
    public List<Component> battleMessages = Lists.newArrayList();
    /**
     * When false, canUseAttack accepts every queued attack, so PP and disabled checks never turn a
     * choice into Struggle.
     */
    public boolean enforceStruggle = true;
    public boolean skipMax = false;
    /**
     * Maps an attacker UUID to the target UUIDs it must miss; each entry is removed by the first
     * shouldForceMiss call that matches it.
     */
    private Map<UUID, List<UUID>> forcedMissChance = new HashMap<>();

    /**
     * Needs a running server, because the no-op AI is built from the current server's registry
     * access.
     */
    public TestParticipant(Pokemon... team) {
        super(null, team);
        // For testing, the AI bases itself on the server's active RegistryAccess
        setBattleAI(BattleAI.getNoOpAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
    }

    @Override
    public void setupTeam(BattleController controller, int numControlledPokemon, int offset) {
        // bc has to be set here, since getTeamPokemonList, evolve and the targeting helpers all go
        // through it.
        this.bc = controller;

        this.numControlledPokemon = numControlledPokemon;
        this.controlledPokemon = new ArrayList<>(numControlledPokemon);

        // Wrappers are built anew from originalPokemon each time the team is set up.
        this.allPokemon = wrapPokemon(controller, this.originalPokemon);
        // Bounded by both the slot count and the team size, so a team smaller than the slot count
        // fills fewer slots. Positions run from offset upwards in team order.
        for (int i = 0; i < numControlledPokemon && i < allPokemon.length; ++i) {
            PixelmonWrapper pokemon = allPokemon[i];
            this.controlledPokemon.add(pokemon);
            pokemon.battlePosition = offset + i;
            pokemon.onBattlefield = true;
            pokemon.hasBeenInBattle = true;
        }
    }

    /**
     * Throws IndexOutOfBoundsException if no Pokemon is on the field.
     */
    public PixelmonWrapper asWrapper () {
        return this.controlledPokemon.get(0);
    }

    public PixelmonWrapper asWrapper (Pokemon pokemon) {
        return this.getPokemonFromParty(pokemon.getUUID());
    }

    public void logBattleMessage(Component message) {
        this.battleMessages.add(message);
    }

    /**
     * The list must not be empty, because get(-1) would throw IndexOutOfBoundsException.
     */
    private ComponentContents lastMessageContents() {
        return this.battleMessages.get(this.battleMessages.size() - 1).getContents();
    }

    /**
     * Returns null when the latest message is not translatable, for example a literal text
     * component.
     */
    public String lastMessageKey() {
        ComponentContents lastMessage = this.lastMessageContents();
        if (lastMessage instanceof TranslatableContents) {
            return ((TranslatableContents)lastMessage).getKey();
        } else {
            return null;
        }
    }

    /**
     * Matches by substring and not by the exact key, so the fragment "payday" also matches
     * "pixelmon.effect.paydayend". Messages that are not translatable are never matched.
     */
    public boolean hasMessageContaining(String keyFragment) {
        for (Component message : this.battleMessages) {
            if (message.getContents() instanceof TranslatableContents translatableContents) {
                if (translatableContents.getKey().contains(keyFragment)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Uses the same substring rule as hasMessageContaining, so one message whose key contains the
     * fragment twice still counts once.
     */
    public int numberOfMessageOccurrences(String keyFragment) {
        int count = 0;
        for (Component message : this.battleMessages) {
            if (message.getContents() instanceof TranslatableContents translatableContents) {
                if (translatableContents.getKey().contains(keyFragment)) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Collects the on-field Pokemon of every participant on this side, this one included, in the
     * order bc.getTeam returns them.
     */
    public List<PixelmonWrapper> getTeamPokemonList() {
        List<BattleParticipant> team = bc.getTeam(this);
        List<PixelmonWrapper> teamPokemon = new ArrayList<>();
        for (BattleParticipant p : team) {
            teamPokemon.addAll(p.controlledPokemon);
        }
        return teamPokemon;
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        // Burmy takes the form matching the terrain of the first active Pokemon
        String burmyForm = null;
        for(PixelmonWrapper pw : allPokemon) {
            if (pw.changeBurmy) {
                if (!this.controlledPokemon.isEmpty()) {
                    if (burmyForm == null) {
                        burmyForm = PixelmonForms.getFromTerrain(TerrainExamine.getTerrain(this.controlledPokemon.get(0)));
                    }
                    pw.getOriginalPokemon().setForm(burmyForm);
                }
            }
        }
        for(PixelmonWrapper pw : controlledPokemon) {
            pw.resetOnSwitch();
            pw.resetBattleEvolution();

            // The check runs once per controlled Pokemon, but resetting is idempotent, so the
            // repeats do nothing more.
            if(cause == BattleEndCause.FLEE || cause == BattleEndCause.FORFEIT || cause.abnormal()){
                this.resetPayDay();
            }
        }
        // Covers benched Pokemon as well, so every party member has its battle evolution undone
        // before changes are written back.
        for (PixelmonWrapper pw : allPokemon) {
            pw.resetBattleEvolution();
            pw.writeChangesToOriginalPokemon();
        }
        if (this.payDay > 0 && this.hasMorePokemon()) {
            // The compound assignment casts the double product back to int. With payDay 100 and
            // both multipliers at 2, the result is 400.
            this.payDay *= this.getPrizeMoneyMultiplier();
            ChatHandler.sendBattleMessage(this.getEntity(), "pixelmon.effect.paydayend", this.getName(), this.payDay);
        }
    }

    /**
     * Returns null when nothing is queued for the user; otherwise it returns the switch target
     * stored on its choice.
     */
    public UUID getNextSwitch(PixelmonWrapper user) {
        if (moveChoices.containsKey(user.getPokemonUUID())) {
            MoveChoice move = moveChoices.get(user.getPokemonUUID());
            return move.switchPokemon;
        }
        return null;
    }

    @Override
    public double getPrizeMoneyMultiplier() {
        // Integer product, starting at 1: with neither flag set it stays 1; with amulet coin 2 and
        // happy hour 3 it gives 6.
        int multiplier = 1;
        if (hasAmuletCoin) {
            multiplier *= this.amuletCoinMultiplier;
        }
        if (hasHappyHour) {
            multiplier *= this.happyHourMultiplier;
        }
        return multiplier;
    }

    @Override
    public Component getName() {
        return Component.literal("test-participant");
    }

    /**
     * Supplies no choice; this participant's actions are applied directly in selectAction from
     * moveChoices.
     */
    @Override
    public MoveChoice getMove(PixelmonWrapper pixelmonWrapper) {
        return null;
    }

    @Override
    public void selectAction() {
        for (PixelmonWrapper p : controlledPokemon) {
            // Since && binds tighter than ||, this reads as (attack persists) || skipsTurn. Such
            // Pokemon keep their current action, and Pokemon with no queued choice are left
            // untouched.
            if (p.attack != null && p.attack.doesPersist(p) || p.skipsTurn()) {
                continue;
            }

            MoveChoice moveChoice = moveChoices.get(p.getPokemonUUID());

            if(moveChoice != null) {
                if (moveChoice.isAttack()) {
                    if (canUseAttack(p, moveChoice)) {
                        p.setAttack(moveChoice.attack, moveChoice.targets, p.willEvolve);
                    }
                    else {
                        // An attack that fails canUseAttack becomes Struggle aimed at the Pokemon
                        // opposite the user.
                        p.setStruggle(Lists.newArrayList(p.bc.getOppositePokemon(p)));
                    }
                } else {
                    this.bc.switchPokemon(p.getPokemonUUID(), moveChoice.switchPokemon, false);
                }
            }
        }
    }

    private boolean canUseAttack (PixelmonWrapper pw, MoveChoice choice) {
        if (!this.enforceStruggle) return true;

        // Checked before the Z-move case, so zero PP rules out the attack even when a Z-move is
        // requested.
        if (choice.attack.pp <= 0) return false;

        // A disabled move can still be used as a Z-move, but only if getZMove finds one for this
        // user.
        if (pw.usingZ && choice.attack.getDisabled()) {
            ZMove zMove = choice.attack.getMove().getZMove(pw, false);
            return zMove != null;
        }

        // Apart from that, a disabled move is allowed only while the user is marked to evolve or
        // is Dynamaxed.
        return !choice.attack.getDisabled() || pw.willEvolve || pw.isDynamax();
    }

    public void evolve() {
        Pokemon user = this.controlledPokemon.get(0);
        this.evolve(user);
    }

    /**
     * Looks the wrapper up through the battle controller, then sets the willEvolve flag that
     * selectAction passes to setAttack and canUseAttack reads.
     */
    public void evolve(Pokemon pokemon) {
        PixelmonWrapper pw = this.bc.getPokemonFromUUID(pokemon.getUUID());
        pw.willEvolve = true;
    }

    public void useZMove () {
        this.useZMove(this.controlledPokemon.get(0));
    }

    /**
     * Only sets the usingZ flag that canUseAttack checks; the move itself still has to be queued
     * separately.
     */
    public void useZMove (Pokemon user) {
        this.getPokemonFromParty(user.getUUID()).usingZ = true;
    }

    public void switchPokemon(Pokemon switchingOut, Pokemon switchingIn) {
        // An existing choice is kept and only its switch target is replaced; otherwise a new
        // switch choice is queued.
        if (moveChoices.containsKey(switchingOut.getUUID())) {
            MoveChoice choice = moveChoices.get(switchingOut.getUUID());
            choice.switchPokemon = switchingIn.getUUID();
        } else {
            PixelmonWrapper pw = getPartyPokemonFromUUID(switchingOut.getUUID());
            MoveChoice choice = new MoveChoice(pw, switchingIn.getUUID());
            this.moveChoices.put(pw.getPokemonUUID(), choice);
        }
    }

    public void switchPokemon(int switchingOut, int switchingIn) {
        // Indexes count from one in party order: switchPokemon(1, 2) sends out the second party
        // member in place of the first.
        switchPokemon(this.allPokemon[switchingOut - 1], this.allPokemon[switchingIn - 1]);
    }

    public void attackSelf(int move) {
        PixelmonWrapper user = this.controlledPokemon.get(0);
        // Move indexes count from one, so move 1 is the first moveset slot; the only target is the
        // user itself.
        Attack attack = user.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(user, attack, Lists.newArrayList(user));
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    public void attackSelf(Pokemon pw, int move) {
        PixelmonWrapper user = this.getPokemonFromParty(pw.getUUID());
        Attack attack = user.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(user, attack, Lists.newArrayList(user));
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    public void attackAuto() {
        this.attackAutoTarget();
    }

    public void attackAutoTarget() {
        Pokemon user = this.controlledPokemon.get(0);
        this.attackAutoTarget(user, 1);
    }

    public void attackAutoTarget(int move) {
        Pokemon user = this.controlledPokemon.get(0);
        this.attackAutoTarget(user, move);
    }

    /**
     * Finds the first moveset slot holding the given attack and queues it with automatic targets;
     * if the moveset lacks it, nothing is queued.
     */
    public void attackAutoTarget(RegistryValue<ImmutableAttack> attack) {
        PixelmonWrapper user = this.controlledPokemon.getFirst();
        for (int i = 0; i < user.getMoveset().size(); i++) {
            Attack move = user.getMoveset().get(i);
            if (move != null) {
                if (move.isAttack(attack)) {
                    this.attackAutoTarget(user, i + 1);
                    return;
                }
            }
        }
    }

    /**
     * Queues the first move of each on-field Pokemon, each with its own automatic targets.
     */
    public void attackAutoTargetAll () {
        for (PixelmonWrapper pw : this.controlledPokemon) {
            this.attackAutoTarget(pw, 1);
        }
    }

    public void attackAuto(Pokemon user) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(0);
        // Always the first move, aimed only at the Pokemon directly opposite.
        MoveChoice choice = new MoveChoice(pw, attack, Lists.newArrayList(this.bc.getOppositePokemon(pw)));
        this.moveChoices.put(user.getUUID(), choice);
    }

    public void attackAutoTarget(Pokemon user, int move) {
        PixelmonWrapper pw = this.bc.getPokemonFromUUID(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);

        List<PixelmonWrapper> targets = new ArrayList<>();
        // For spread moves, targets come from the targeting flags, checked one by one. With no
        // Pokemon opposite, no foes are added at all.
        if(attack.getMove().getTargetingInfo().hitsAll) {
            if(attack.getMove().getTargetingInfo().hitsSelf) {
                targets.add(pw);
            }
            PixelmonWrapper opposite = this.bc.getOppositePokemon(pw);
            if(opposite != null) {
                if(attack.getMove().getTargetingInfo().hitsOppositeFoe) {
                    targets.add(opposite);
                }
                int oppositePosition = opposite.battlePosition;
                List<PixelmonWrapper> oppositePokemon = this.bc.getOpponentPokemon(pw);
                if(attack.getMove().getTargetingInfo().hitsAdjacentFoe) {
                    // Opponent battle positions are used as indexes into the opponent list. An
                    // opposite Pokemon at position 1 in a three-wide side adds the ones at indexes
                    // 0 and 2.
                    if(oppositePosition - 1 >= 0) {
                        targets.add(oppositePokemon.get(oppositePosition - 1));
                    }
                    if(oppositePosition+1 < oppositePokemon.size()) {
                        targets.add(oppositePokemon.get(oppositePosition+1));
                    }
                }

                if(attack.getMove().getTargetingInfo().hitsExtendedFoe) {
                    for(PixelmonWrapper target : oppositePokemon) {
                        // Picks foes two or more positions away from the opposite Pokemon; with
                        // the opposite at 0 in a three-wide side, that is the one at position 2.
                        if(Math.abs(target.battlePosition - oppositePosition) >=2) {
                            targets.add(target);
                        }
                    }
                }
            }

            if(attack.getMove().getTargetingInfo().hitsAdjacentAlly) {
                List<PixelmonWrapper> team = this.getTeamPokemonList();
                // The team list includes the user, but the user is at distance 0, so only Pokemon
                // exactly one position away are added.
                for(PixelmonWrapper active : team) {
                    if(Math.abs(active.battlePosition - pw.battlePosition) == 1) {
                        targets.add(active);
                    }
                }
            }

            if(attack.getMove().getTargetingInfo().hitsExtendedAlly) {
                List<PixelmonWrapper> team = this.getTeamPokemonList();
                for(PixelmonWrapper active : team) {
                    if(Math.abs(active.battlePosition - pw.battlePosition) >= 2) {
                        targets.add(active);
                    }
                }
            }
        } else if(attack.getMove().getTargetingInfo().hitsSelf) {
            targets.add(pw);
        } else if(attack.getMove().getTargetingInfo().hitsOppositeFoe) {
            targets.add(this.bc.getOppositePokemon(pw));
        } else {
            // Single-target moves that hit neither the user nor the opposite foe go to the first
            // teammate other than the user.
            targets.add(this.bc.getTeamPokemonExcludeSelf(pw).get(0));
        }

        MoveChoice choice = new MoveChoice(pw, attack, targets);
        this.moveChoices.put(pw.getPokemonUUID(), choice);
    }

    public void attackOpponent(int move) {
        PixelmonWrapper user = this.controlledPokemon.get(0);
        Attack attack = user.getMoveset().get(move - 1);
        // Targets every Pokemon bc returns as the user's opponents, in one list.
        MoveChoice choice = new MoveChoice(user, attack, this.bc.getOpponentPokemon(user));
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    public void attackOpponent(Pokemon user, int move) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(pw, attack, this.bc.getOpponentPokemon(pw));
        this.moveChoices.put(user.getUUID(), choice);
    }

    public void attackTarget(int move, Pokemon target) {
        Pokemon user = this.controlledPokemon.get(0);
        this.attackTarget(user, move, target);
    }

    public void attackTarget(Pokemon user, int move, Pokemon target) {
        this.attackTarget(user, move, Lists.newArrayList(target));
    }

    /**
     * Targets are resolved through the battle controller; any Pokemon not found there is dropped
     * silently, so the target list can end up empty.
     */
    public void attackTarget(Pokemon user, int move, List<Pokemon> targets) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        List<PixelmonWrapper> targetList = new ArrayList<>(targets.size());
        for (Pokemon poke : targets) {
            PixelmonWrapper targetPW = this.bc.getPartyPokemonFromUUID(poke.getUUID());
            if (targetPW != null) {
                targetList.add(targetPW);
            }
        }
        MoveChoice choice = new MoveChoice(pw, attack, targetList);
        this.moveChoices.put(pw.getPokemonUUID(), choice);
    }

    /**
     * Pairs this side's first on-field Pokemon with the first on-field Pokemon of the other
     * participant.
     */
    public void forceMiss (TestParticipant targetOpponent) {
        this.forceMiss(this.asWrapper(), targetOpponent.asWrapper());
    }

    public void forceMiss (Pokemon attacker, Pokemon target) {
        // Each call appends another entry, so calling it twice for the same pair forces two
        // misses.
        List<UUID> misses = this.forcedMissChance.computeIfAbsent(attacker.getUUID(), k -> new ArrayList<>());
        misses.add(target.getUUID());
    }

    public boolean shouldForceMiss (PixelmonWrapper attacker, PixelmonWrapper target) {
        List<UUID> misses = this.forcedMissChance.get(attacker.getPokemonUUID());
        // List.remove(Object) drops a single matching entry and reports whether one was there.
        // After one forceMiss the first check returns true and the next returns false.
        return misses != null && misses.remove(target.getPokemonUUID());
    }

    @Override
    public void onEndTurn(BattleController bc) {
        // Runs over the whole party, benched Pokemon included; a persisting attack keeps its
        // choice into the next turn.
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw.attack == null || !pw.attack.doesPersist(pw)) {
                this.moveChoices.remove(pw.getPokemonUUID());
            }
        }
    }

    @Override
    public MutableComponent getDisplayName() {
        return Component.literal("TestPlayer");
    }

    @Override
    public boolean canMegaEvolve() {
        // Mega Evolution is never allowed in a raid; outside raids it depends on unlocked, which
        // starts as Both.
        if (bc != null && bc.isRaid()) return false;
        return this.unlocked.canMega();
    }

    @Override
    public boolean canDynamax() {
        // In a raid the decision passes to the first opponent when that opponent is a raid
        // participant; otherwise unlocked decides.
        if (bc != null && bc.isRaid()) {
            BattleParticipant bp = this.getOpponents().get(0);
            if (bp instanceof RaidPixelmonParticipant rpp) {
                return rpp.canDynamax(this);
            }
        }
        return this.unlocked.canDynamax();
    }

    /**
     * endBattle calls this when the battle ends by fleeing, by forfeit or for an abnormal cause,
     * so no Pay Day total is announced.
     */
    public void resetPayDay() {
        this.payDay = 0;
    }

    private String getTranslatedName() {
        // Built from hashCode, so two instances normally get different strings.
        return "TestParticipant@"+ this.hashCode();
    }
}
