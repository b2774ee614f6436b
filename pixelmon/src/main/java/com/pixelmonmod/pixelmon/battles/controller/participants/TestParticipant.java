/*
 * A battle participant whose turns are scripted by calls rather than decided by an AI: helper
 * methods queue a MoveChoice per Pokémon UUID in moveChoices, selectAction turns those choices
 * into attacks, struggles or switches while the no-op AI is installed, and onEndTurn drops each
 * choice whose attack does not persist. Messages passed to logBattleMessage are kept in
 * battleMessages so callers can check translation keys afterwards. forceMiss queues misses per
 * attacker and target that shouldForceMiss consumes one at a time. Public flags for Amulet Coin,
 * Happy Hour, Exp. All and the unlocked mega items drive the overridden queries on prize money,
 * experience and battle gimmicks.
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
import com.pixelmonmod.pixelmon.battles.raids.RaidBossPixelmonParticipant;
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
     * Read from config once, when the participant is built; copy carries the value across instead
     * of reading config again.
     */
    public int amuletCoinMultiplier = PixelmonConfigProxy.getPokeDollars().getAmuletCoinMultiplier();
    public boolean hasHappyHour = false;
    public boolean hasExpAll = false;
    public int happyHourMultiplier = PixelmonConfigProxy.getBattle().getHappyHourMultiplier();
    /**
     * Money gathered during the battle; endBattle scales it by getPrizeMoneyMultiplier and
     * announces it, or zeroes it on flee, forfeit or an abnormal end.
     */
    public int payDay = 0;
    public EnumMegaItemsUnlocked unlocked = EnumMegaItemsUnlocked.All;
    /**
     * Keyed by the acting Pokémon's UUID, so each Pokémon holds at most one pending choice and a
     * later helper call replaces the earlier one.
     */
    public HashMap<UUID, MoveChoice> moveChoices = new HashMap<>();
    public List<Component> battleMessages = Lists.newArrayList();
    /**
     * When false, canUseAttack accepts every queued attack, so zero PP or a disabled move no
     * longer forces Struggle.
     */
    public boolean enforceStruggle = true;
    public boolean skipMax = false;

    /**
     * Maps an attacker UUID to target UUIDs; a target may appear more than once, and each entry
     * stands for one forced miss.
     */
    private Map<UUID, List<UUID>> forcedMissChance = new HashMap<UUID, List<UUID>>();

    /**
     * Random per instance, so a copy made by copy() gets its own identity.
     */
    private final UUID participantUUID = UUID.randomUUID();

    public TestParticipant(Pokemon... team) {
        super(null, team);
        // Needs a running server, because the no-op AI is looked up through that server's registry
        // access.
        this.setBattleAI(BattleAI.getNoOpAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
    }

    @Override
    public boolean hasExpAll() {
        return this.hasExpAll;
    }

    @Override
    public void setupTeam(BattleController bc, int numControlledPokemon, int offset) {
        this.bc = bc;
        this.numControlledPokemon = numControlledPokemon;
        // Rebuilt on every call, so calling setupTeam again discards the previous active list.
        controlledPokemon = new ArrayList<PixelmonWrapper>(numControlledPokemon);

        PixelmonWrapper pokemon;
        allPokemon = wrapPokemon(bc, originalPokemon);
        // The loop is bounded by both counts, so a team smaller than numControlledPokemon fills
        // only the slots it has. Battle positions run from offset upward.
        for (int i = 0; i < numControlledPokemon && i < allPokemon.length; ++i) {
            pokemon = allPokemon[i];
            controlledPokemon.add(pokemon);
            // Example: with offset 2 and two controlled slots, the first two team members take
            // positions 2 and 3.
            pokemon.battlePosition = i + offset;
            pokemon.onBattlefield = true;
            pokemon.hasBeenInBattle = true;
        }
    }

    @Override
    public UUID getUniqueId() {
        return participantUUID;
    }

    public PixelmonWrapper asWrapper() {
        // Throws when no Pokémon is active, for example before setupTeam has run.
        return this.controlledPokemon.get(0);
    }

    public PixelmonWrapper asWrapper(Pokemon pokemon) {
        return this.getPokemonFromParty(pokemon.getUUID());
    }

    public void logBattleMessage(Component message) {
        this.battleMessages.add(message);
    }

    private ComponentContents lastMessageContents() {
        // Throws on an empty message list, so lastMessageKey needs at least one logged message.
        return this.battleMessages.get(this.battleMessages.size() - 1).getContents();
    }

    /**
     * Returns null when the last message is not a translatable component, such as a literal.
     */
    public String lastMessageKey() {
        ComponentContents lastMessage = this.lastMessageContents();
        if (lastMessage instanceof TranslatableContents) {
            return ((TranslatableContents) lastMessage).getKey();
        } else {
            return null;
        }
    }

    /**
     * Matches any substring of the key and skips non-translatable messages, so a fragment like
     * "payday" also matches "pixelmon.effect.paydayend".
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
     * Same matching as hasMessageContaining, but counts every matching message, duplicates
     * included.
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
     * Gathers only the active Pokémon of each participant getAllies returns, not their benched
     * ones.
     */
    public List<PixelmonWrapper> getTeamPokemonList() {
        List<BattleParticipant> team = this.getAllies();
        List<PixelmonWrapper> teamPokemon = new ArrayList<>();
        for (BattleParticipant p : team) {
            teamPokemon.addAll(p.controlledPokemon);
        }
        return teamPokemon;
    }

    @Override
    public void endBattle(BattleEndCause cause) {
        // The terrain form is worked out once from the first active Pokémon and reused for every
        // Burmy marked to change; nothing changes when no Pokémon is active.
        String burmyForm = null;
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw.changeBurmy && !this.controlledPokemon.isEmpty()) {
                if (burmyForm == null) {
                    burmyForm = PixelmonForms.getFromTerrain(TerrainExamine.getTerrain(this.controlledPokemon.get(0)));
                }
                pw.getOriginalPokemon().setForm(burmyForm);
            }
        }
        for (PixelmonWrapper pw : this.controlledPokemon) {
            pw.resetOnSwitch();
            pw.resetBattleEvolution();
            // Checked inside the loop, so the reset happens once per active Pokémon; repeating it
            // is harmless because it only zeroes the field.
            if (cause == BattleEndCause.FLEE || cause == BattleEndCause.FORFEIT || cause.abnormal()) {
                this.resetPayDay();
            }
        }
        // Battle evolutions are undone before changes are written back, so the stored Pokémon
        // keeps its base form.
        for (PixelmonWrapper pw : this.allPokemon) {
            pw.resetBattleEvolution();
            pw.writeChangesToOriginalPokemon();
        }
        if (this.payDay > 0 && this.hasMorePokemon()) {
            // Example: payDay 100 with an Amulet Coin multiplier of 2 and a Happy Hour multiplier
            // of 2 gives 400; the int cast drops any fraction.
            this.payDay = (int) (this.payDay * this.getPrizeMoneyMultiplier());
            this.sendBattleMessage("pixelmon.effect.paydayend", this.getName(), this.payDay);
        }
    }

    /**
     * Prefers a switch queued for this Pokémon; otherwise picks the first living party member that
     * is neither the user nor already active, and returns null when none is left.
     */
    public UUID getNextSwitch(PixelmonWrapper user) {
        if (this.moveChoices.containsKey(user.getPokemonUUID())) {
            MoveChoice move = this.moveChoices.get(user.getPokemonUUID());
            if (move.switchPokemon != null) return move.switchPokemon;
        }
        for (PixelmonWrapper pw : this.allPokemon) {
            if (pw != user && pw.isAlive() && !controlledPokemon.contains(pw)) return pw.getPokemonUUID();
        }
        return null;
    }

    @Override
    public double getPrizeMoneyMultiplier() {
        // Multiplies as ints and widens on return, so with both items at 2 the result is 4.0 and
        // with neither it is 1.0.
        int multiplier = 1;
        if (this.hasAmuletCoin) {
            multiplier *= amuletCoinMultiplier;
        }

        if (this.hasHappyHour) {
            multiplier *= happyHourMultiplier;
        }

        return multiplier;
    }

    @Override
    public Component getName() {
        return Component.literal("test-participant");
    }

    @Override
    public MoveChoice getMove(PixelmonWrapper pixelmonWrapper) {
        return ((BattleAI) this.getBattleAI().value()).getNextMove(pixelmonWrapper);
    }

    @Override
    public void selectAction() {
        // Any AI other than the no-op one chooses for itself; queued moveChoices are used only
        // under the no-op AI.
        if (!this.getBattleAI().is(BattleAI.NO_OP)) {
            for (PixelmonWrapper p : this.controlledPokemon) p.selectAIAction();
        } else {
            for (PixelmonWrapper p : this.controlledPokemon) {
                // A persisting attack keeps running without a new choice, and a Pokémon with no
                // queued choice is left without an action this turn.
                if (p.attack == null || !p.attack.doesPersist(p)) {
                    if (!p.skipsTurn()) {
                        MoveChoice moveChoice = this.moveChoices.get(p.getPokemonUUID());
                        if (moveChoice == null) continue;
                        if (moveChoice.isAttack()) {
                            if (this.canUseAttack(p, moveChoice)) {
                                p.setAttack(moveChoice.attack,
                                        moveChoice.targets,
                                        p.willEvolve,
                                        p.willTerastallize);
                            } else {
                                // A rejected attack becomes Struggle aimed at the Pokémon opposite
                                // the user.
                                p.setStruggle(Lists.newArrayList(p.getOppositePokemon()));
                            }
                        } else {
                            this.bc.switchPokemon(p.getPokemonUUID(), moveChoice.switchPokemon, false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Checked in order: enforcement off accepts anything; zero PP rejects even a Z-Move; a
     * disabled move with a Z-Move pending passes only if a Z-Move exists; otherwise a disabled
     * move passes only while evolving or Dynamaxed.
     */
    private boolean canUseAttack(PixelmonWrapper pw, MoveChoice choice) {
        if (!this.enforceStruggle) return true;
        if (choice.attack.getPP() <= 0) return false;
        if (pw.usingZ && choice.attack.getDisabled()) {
            ZMove zMove = choice.attack.getMove().getZMove(pw, false);
            return zMove != null;
        }
        return !choice.attack.getDisabled() || pw.willEvolve || pw.isDynamax();
    }

    public void evolve() {
        // The active wrapper is passed on as a Pokemon and looked up again by UUID through the
        // controller.
        Pokemon user = this.controlledPokemon.get(0);
        this.evolve(user);
    }

    public void evolve(Pokemon pokemon) {
        PixelmonWrapper pw = this.bc.getPokemonFromUUID(pokemon.getUUID());
        // Only sets the flag; selectAction passes it to setAttack and canUseAttack reads it, so it
        // must be set before selectAction runs that turn.
        pw.willEvolve = true;
    }

    public void useZMove() {
        this.useZMove(this.controlledPokemon.get(0));
    }

    public void useZMove(Pokemon user) {
        // Looks the Pokémon up in this participant's party, so it must belong to this side.
        this.getPokemonFromParty(user.getUUID()).usingZ = true;
    }

    public void terastallize() {
        Pokemon user = this.controlledPokemon.get(0);
        this.terastallize(user);
    }

    public void terastallize(Pokemon pokemon) {
        PixelmonWrapper pw = this.bc.getPokemonFromUUID(pokemon.getUUID());
        pw.willTerastallize = true;
    }

    public void switchPokemon(Pokemon switchingOut, Pokemon switchingIn) {
        // An existing choice has its switch target overwritten in place; otherwise a new
        // switch-only choice is stored under the wrapper's UUID.
        if (this.moveChoices.containsKey(switchingOut.getUUID())) {
            MoveChoice choice = this.moveChoices.get(switchingOut.getUUID());
            choice.switchPokemon = switchingIn.getUUID();
        } else {
            PixelmonWrapper pw = this.getPartyPokemonFromUUID(switchingOut.getUUID());
            MoveChoice choice = new MoveChoice(pw, switchingIn.getUUID());
            this.moveChoices.put(pw.getPokemonUUID(), choice);
        }
    }

    public void switchPokemon(int switchingOut, int switchingIn) {
        // Party slots are 1-based: switchPokemon(1, 3) swaps allPokemon[0] for allPokemon[2].
        this.switchPokemon(this.allPokemon[switchingOut - 1], this.allPokemon[switchingIn - 1]);
    }

    public void attackSelf(int move) {
        PixelmonWrapper user = this.controlledPokemon.get(0);
        // Move numbers are 1-based, so move 1 is moveset slot 0.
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
        // Same as attackAutoTarget with the first active Pokémon and move slot 1.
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

    public void attackAutoTarget(RegistryValue<ImmutableAttack> attack) {
        PixelmonWrapper user = this.controlledPokemon.getFirst();
        this.attackAutoTarget(user, attack);
    }

    /**
     * Uses the first moveset slot holding the given attack; when none holds it, nothing is queued
     * and any earlier choice stays.
     */
    public void attackAutoTarget(Pokemon user, RegistryValue<ImmutableAttack> attack) {
        for (int i = 0; i < user.getMoveset().size(); ++i) {
            Attack move = user.getMoveset().get(i);
            if (move != null && move.isAttack(attack)) {
                attackAutoTarget(user, i + 1);
                return;
            }
        }
    }

    public void attackAutoTargetAll() {
        // Every active Pokémon queues its first move with automatic targets.
        for (PixelmonWrapper pw : this.controlledPokemon) {
            this.attackAutoTarget(pw, 1);
        }
    }

    public void attackAuto(Pokemon user) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(0);
        // Always uses moveset slot 0 and aims at the Pokémon opposite the user.
        MoveChoice choice = new MoveChoice(pw, attack, Lists.newArrayList(pw.getOppositePokemon()));
        this.moveChoices.put(user.getUUID(), choice);
    }

    /**
     * Builds targets from the move's targeting info: spread moves collect each group their flags
     * select, while single-target moves pick self, then the opposite foe, and otherwise the first
     * teammate other than the user.
     */
    public void attackAutoTarget(Pokemon user, int move) {
        PixelmonWrapper pw = bc.getPokemonFromUUID(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        List<PixelmonWrapper> targets = new ArrayList<>();
        if (attack.getMove().getTargetingInfo().hitsAll) {
            if (attack.getMove().getTargetingInfo().hitsSelf) targets.add(pw);
            PixelmonWrapper opposite = pw.getOppositePokemon();
            if (opposite != null) {
                if (attack.getMove().getTargetingInfo().hitsOppositeFoe) targets.add(opposite);
                // The opponent list is indexed by battlePosition, so this assumes positions line
                // up with list order; with the opposite foe at position 1 of three, positions 0
                // and 2 count as adjacent.
                int oppositePosition = opposite.battlePosition;
                List<PixelmonWrapper> oppositePokemon = pw.getOpponentPokemon();
                if (attack.getMove().getTargetingInfo().hitsAdjacentFoe) {
                    if (oppositePosition - 1 >= 0) {
                        targets.add(oppositePokemon.get(oppositePosition - 1));
                    }
                    if (oppositePosition + 1 < oppositePokemon.size()) {
                        targets.add(oppositePokemon.get(oppositePosition + 1));
                    }
                }
                if (attack.getMove().getTargetingInfo().hitsExtendedFoe) {
                    for (PixelmonWrapper target : oppositePokemon) {
                        // Extended foes are those two or more positions from the opposite foe,
                        // such as positions 0 and 2 when it stands at 0 of three.
                        if (Math.abs(target.battlePosition - oppositePosition) >= 2) targets.add(target);
                    }
                }
            }
            if (attack.getMove().getTargetingInfo().hitsAdjacentAlly) {
                List<PixelmonWrapper> team = this.getTeamPokemonList();
                for (PixelmonWrapper active : team) {
                    // A distance of exactly 1 picks neighbours; the user itself, at distance 0, is
                    // never added here.
                    if (Math.abs(active.battlePosition - pw.battlePosition) == 1) targets.add(active);
                }
            }
            if (attack.getMove().getTargetingInfo().hitsExtendedAlly) {
                List<PixelmonWrapper> team = this.getTeamPokemonList();
                for (PixelmonWrapper active : team) {
                    if (Math.abs(active.battlePosition - pw.battlePosition) >= 2) targets.add(active);
                }
            }
        } else if (attack.getMove().getTargetingInfo().hitsSelf) {
            targets.add(pw);
        } else if (attack.getMove().getTargetingInfo().hitsOppositeFoe) {
            // The opposite Pokémon is added even if it is null, unlike the spread branch, which
            // checks for null.
            targets.add(pw.getOppositePokemon());
        } else {
            targets.add(pw.getTeamPokemonExcludeSelf().getFirst());
        }

        MoveChoice choice = new MoveChoice(pw, attack, targets);
        this.moveChoices.put(pw.getPokemonUUID(), choice);
    }

    public void attackOpponent(int move) {
        PixelmonWrapper user = this.controlledPokemon.get(0);
        Attack attack = user.getMoveset().get(move - 1);
        // Targets every Pokémon in the user's opponent list, whatever the move's own targeting.
        MoveChoice choice = new MoveChoice(user, attack, user.getOpponentPokemon());
        this.moveChoices.put(user.getPokemonUUID(), choice);
    }

    public void attackOpponent(Pokemon user, int move) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        MoveChoice choice = new MoveChoice(pw, attack, pw.getOpponentPokemon());
        this.moveChoices.put(user.getUUID(), choice);
    }

    public void attackTarget(int move, Pokemon target) {
        Pokemon user = this.controlledPokemon.get(0);
        this.attackTarget(user, move, target);
    }

    public void attackTarget(Pokemon user, int move, Pokemon target) {
        this.attackTarget(user, move, Lists.newArrayList(target));
    }

    public void attackTarget(Pokemon user, int move, List<Pokemon> targets) {
        PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
        Attack attack = pw.getMoveset().get(move - 1);
        List<PixelmonWrapper> targetList = new ArrayList<>(targets.size());
        for (Pokemon poke : targets) {
            // Targets are resolved through the controller; any the controller cannot find are
            // dropped, which can leave an empty target list.
            PixelmonWrapper targetPW = this.bc.getPartyPokemonFromUUID(poke.getUUID());
            if (targetPW != null) targetList.add(targetPW);
        }
        MoveChoice choice = new MoveChoice(pw, attack, targetList);
        this.moveChoices.put(pw.getPokemonUUID(), choice);
    }

    public void forceMiss(TestParticipant targetOpponent) {
        this.forceMiss(this.asWrapper(), targetOpponent.asWrapper());
    }

    public void forceMiss(Pokemon attacker, Pokemon target) {
        // Creates the list on the first miss queued for this attacker.
        List<UUID> misses = this.forcedMissChance.computeIfAbsent(attacker.getUUID(), k -> new ArrayList<>());
        misses.add(target.getUUID());
    }

    // Each queued miss is consumed by the check that uses it.
    public boolean shouldForceMiss(PixelmonWrapper attacker, PixelmonWrapper target) {
        List<UUID> misses = this.forcedMissChance.get(attacker.getPokemonUUID());
        // List.remove(Object) removes a single matching entry and reports whether it was there, so
        // two queued misses cover two checks.
        return misses != null && misses.remove(target.getPokemonUUID());
    }

    @Override
    public void onEndTurn(BattleController bc) {
        // Choices behind a persisting attack are kept for the next turn; every other choice is
        // cleared and must be queued again.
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
        // Raids always block Mega Evolution, whatever the unlocked items allow.
        if (this.bc != null && this.bc.isRaid()) return false;
        return this.unlocked.canMega();
    }

    @Override
    public boolean canDynamax() {
        // In a raid the first opponent decides, when it is a raid boss; otherwise the unlocked
        // items do.
        if (this.bc != null && this.bc.isRaid()) {
            BattleParticipant bp = this.getOpponents().get(0);
            if (bp instanceof RaidBossPixelmonParticipant rpp) {
                return rpp.canDynamax(this);
            }
        }

        return this.unlocked.canDynamax();
    }

    @Override
    public boolean canTerastallize() {
        return this.unlocked.canTerastallize();
    }

    public void resetPayDay() {
        this.payDay = 0;
    }

    private String getTranslatedName() {
        return "TestParticipant@" + this.hashCode();
    }

    @Override
    public BattleParticipant copy(BattleController controller) {
        // Starts with an empty team; the flags below are copied field by field.
        TestParticipant copy = new TestParticipant();
        copy.hasAmuletCoin = this.hasAmuletCoin;
        copy.amuletCoinMultiplier = this.amuletCoinMultiplier;
        copy.hasHappyHour = this.hasHappyHour;
        copy.happyHourMultiplier = this.happyHourMultiplier;
        copy.payDay = this.payDay;
        copy.unlocked = this.unlocked;

        copy.enforceStruggle = this.enforceStruggle;
        copy.skipMax = this.skipMax;

        // The new controller is set before copyTo runs.
        copy.bc = controller;
        this.copyTo(copy);
        return copy;
    }
}
