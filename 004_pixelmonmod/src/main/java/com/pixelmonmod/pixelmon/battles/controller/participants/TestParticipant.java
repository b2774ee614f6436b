/*
 * A battle participant with no AI of its own: callers queue one MoveChoice per Pokémon UUID
 * through the attack, switch, evolve and Z-move helpers, selectAction applies the queued choices
 * each turn, and onEndTurn drops every choice except those behind a persisting attack. Every
 * battle message passed to logBattleMessage is kept, so callers can later look for translation
 * keys with lastMessageKey, hasMessageContaining and numberOfMessageOccurrences. forceMiss and
 * shouldForceMiss share a map of one-shot misses keyed by attacker. The helpers read bc and
 * controlledPokemon, so they only work after setupTeam has run.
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
import java.util.Iterator;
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
    * Read from the config once, when the participant is built; later config changes do not reach
    * this instance.
    */
   public int amuletCoinMultiplier = PixelmonConfigProxy.getPokeDollars().getAmuletCoinMultiplier();
   public boolean hasHappyHour = false;
   public int happyHourMultiplier = PixelmonConfigProxy.getBattle().getHappyHourMultiplier();
   /**
    * Pay Day total for this side; endBattle scales it by getPrizeMoneyMultiplier and resetPayDay
    * zeroes it.
    */
   public int payDay = 0;
   public EnumMegaItemsUnlocked unlocked;
   /**
    * One pending choice per Pokémon, keyed by that Pokémon's UUID; queuing again for the same
    * Pokémon replaces the earlier choice.
    */
   public HashMap<UUID, MoveChoice> moveChoices;
   /**
    * Kept in the order they were logged; lastMessageContents relies on the newest message being at
    * the end.
    */
   public List<Component> battleMessages;
   /**
    * When false, canUseAttack accepts any choice, so zero PP or a disabled move no longer turns
    * into Struggle.
    */
   public boolean enforceStruggle;
   public boolean skipMax;
   /**
    * Attacker UUID to a list of target UUIDs; each entry forces exactly one miss and is removed
    * when shouldForceMiss consumes it.
    */
   private Map<UUID, List<UUID>> forcedMissChance;

   public TestParticipant(Pokemon... team) {
      super(null, team);
      this.unlocked = EnumMegaItemsUnlocked.Both;
      this.moveChoices = new HashMap();
      this.battleMessages = Lists.newArrayList();
      this.enforceStruggle = true;
      this.skipMax = false;
      this.forcedMissChance = new HashMap();
      // The no-op AI needs the current server's registry access, so a server must be running when
      // this participant is constructed.
      this.setBattleAI(BattleAI.getNoOpAI(ServerLifecycleHooks.getCurrentServer().registryAccess()));
   }

   @Override
   public void setupTeam(BattleController bc, int numControlledPokemon, int offset) {
      // Unlike the base setup, no switch-in handling happens here: the leading party members are
      // placed straight onto the field.
      this.bc = bc;
      this.numControlledPokemon = numControlledPokemon;
      this.controlledPokemon = new ArrayList(numControlledPokemon);
      this.allPokemon = this.wrapPokemon(bc, this.originalPokemon);

      // The first numControlledPokemon party members go on the field at positions offset, offset + 1, and so on.
      // A shorter party just fills fewer slots.
      for(int i = 0; i < numControlledPokemon && i < this.allPokemon.length; ++i) {
         PixelmonWrapper pokemon = this.allPokemon[i];
         this.controlledPokemon.add(pokemon);
         pokemon.battlePosition = offset + i;
         pokemon.onBattlefield = true;
         pokemon.hasBeenInBattle = true;
      }

   }

   /**
    * Throws if no Pokémon is on the field, because it reads index 0 of controlledPokemon.
    */
   public PixelmonWrapper asWrapper() {
      return (PixelmonWrapper)this.controlledPokemon.get(0);
   }

   public PixelmonWrapper asWrapper(Pokemon pokemon) {
      return this.getPokemonFromParty(pokemon.getUUID());
   }

   public void logBattleMessage(Component message) {
      this.battleMessages.add(message);
   }

   /**
    * Throws on an empty message list, since size() - 1 is then -1.
    */
   private ComponentContents lastMessageContents() {
      return ((Component)this.battleMessages.get(this.battleMessages.size() - 1)).getContents();
   }

   /**
    * Only translatable messages carry a key; literal text gives null.
    */
   public String lastMessageKey() {
      ComponentContents lastMessage = this.lastMessageContents();
      if (lastMessage instanceof TranslatableContents) {
         TranslatableContents translatableContents = (TranslatableContents)lastMessage;
         return translatableContents.getKey();
      } else {
         return null;
      }
   }

   /**
    * Substring match on the key, not equality, and messages that are not translatable are skipped;
    * the first match returns true.
    */
   public boolean hasMessageContaining(String keyFragment) {
      Iterator iterator = this.battleMessages.iterator();

      ComponentContents messageContents;
      TranslatableContents translatableContents;
      do {
         Component message;
         do {
            if (!iterator.hasNext()) {
               return false;
            }

            message = (Component)iterator.next();
         } while(!(message.getContents() instanceof TranslatableContents));

         messageContents = message.getContents();
         translatableContents = (TranslatableContents)messageContents;
      } while(!translatableContents.getKey().contains(keyFragment));

      return true;
   }

   /**
    * Each message counts at most once, even if its key contains the fragment more than once.
    */
   public int numberOfMessageOccurrences(String keyFragment) {
      int count = 0;
      Iterator iterator = this.battleMessages.iterator();

      while(true) {
         Component message;
         do {
            if (!iterator.hasNext()) {
               return count;
            }

            message = (Component)iterator.next();
         } while(!(message.getContents() instanceof TranslatableContents));

         ComponentContents messageContents = message.getContents();
         TranslatableContents translatableContents = (TranslatableContents)messageContents;
         if (translatableContents.getKey().contains(keyFragment)) {
            ++count;
         }
      }
   }

   /**
    * Collects the on-field Pokémon of every participant the controller puts on this side, this one
    * included.
    */
   public List<PixelmonWrapper> getTeamPokemonList() {
      List<BattleParticipant> team = this.bc.getTeam(this);
      List<PixelmonWrapper> teamPokemon = new ArrayList();
      Iterator iterator = team.iterator();

      while(iterator.hasNext()) {
         BattleParticipant p = (BattleParticipant)iterator.next();
         teamPokemon.addAll(p.controlledPokemon);
      }

      return teamPokemon;
   }

   @Override
   public void endBattle(BattleEndCause cause) {
      // The terrain is looked up lazily, at most once, from the first on-field Pokémon, and that
      // form goes to every member flagged changeBurmy; with nobody on the field no form changes.
      String burmyForm = null;

      for (PixelmonWrapper pw : this.allPokemon) {
         if (pw.changeBurmy && !this.controlledPokemon.isEmpty()) {
            if (burmyForm == null) {
               burmyForm = PixelmonForms.getFromTerrain(TerrainExamine.getTerrain((PixelmonWrapper)this.controlledPokemon.get(0)));
            }

            pw.getOriginalPokemon().setForm(burmyForm);
         }
      }

      Iterator iterator = this.controlledPokemon.iterator();

      while(iterator.hasNext()) {
         PixelmonWrapper pw = (PixelmonWrapper)iterator.next();
         pw.resetOnSwitch();
         pw.resetBattleEvolution();
         // Fleeing, forfeiting or an abnormal end forfeits Pay Day; the check sits in the loop but
         // zeroing twice changes nothing.
         if (cause == BattleEndCause.FLEE || cause == BattleEndCause.FORFEIT || cause.abnormal()) {
            this.resetPayDay();
         }
      }

      // Runs over the whole party, not just the field, so benched members also write their battle
      // changes back to their original Pokémon.
      for (PixelmonWrapper pw : this.allPokemon) {
         pw.resetBattleEvolution();
         pw.writeChangesToOriginalPokemon();
      }

      // Example: payDay 100 with both amulet coin and happy hour set and both multipliers at 2
      // gives 100 * 4 = 400; the amount is only announced while this side still has Pokémon left.
      if (this.payDay > 0 && this.hasMorePokemon()) {
         this.payDay = (int)((double)this.payDay * this.getPrizeMoneyMultiplier());
         ChatHandler.sendBattleMessage(this.getEntity(), "pixelmon.effect.paydayend", new Object[]{this.getName(), this.payDay});
      }

   }

   /**
    * Null when nothing is queued for this Pokémon; otherwise the queued choice's switchPokemon
    * field is returned as it stands.
    */
   public UUID getNextSwitch(PixelmonWrapper user) {
      if (this.moveChoices.containsKey(user.getPokemonUUID())) {
         MoveChoice move = (MoveChoice)this.moveChoices.get(user.getPokemonUUID());
         return move.switchPokemon;
      } else {
         return null;
      }
   }

   /**
    * Integer product of the enabled multipliers, so with neither flag set the result is 1.0.
    */
   @Override
   public double getPrizeMoneyMultiplier() {
      int multiplier = 1;
      if (this.hasAmuletCoin) {
         multiplier *= this.amuletCoinMultiplier;
      }

      if (this.hasHappyHour) {
         multiplier *= this.happyHourMultiplier;
      }

      return (double)multiplier;
   }

   @Override
   public Component getName() {
      return Component.literal("test-participant");
   }

   /**
    * Always null; actions come from moveChoices in selectAction instead.
    */
   @Override
   public MoveChoice getMove(PixelmonWrapper pixelmonWrapper) {
      return null;
   }

   /**
    * Pokémon locked into a persisting attack or skipping the turn are passed over, and a Pokémon
    * with nothing queued gets no action here at all.
    */
   @Override
   public void selectAction() {
      Iterator iterator = this.controlledPokemon.iterator();

      while(true) {
         PixelmonWrapper p;
         do {
            do {
               if (!iterator.hasNext()) {
                  return;
               }

               p = (PixelmonWrapper)iterator.next();
            } while(p.attack != null && p.attack.doesPersist(p));
         } while(p.skipsTurn());

         MoveChoice moveChoice = (MoveChoice)this.moveChoices.get(p.getPokemonUUID());
         if (moveChoice != null) {
            if (moveChoice.isAttack()) {
               if (this.canUseAttack(p, moveChoice)) {
                  p.setAttack(moveChoice.attack, moveChoice.targets, p.willEvolve);
               } else {
                  // A choice that fails canUseAttack becomes Struggle aimed at the opposite
                  // Pokémon, whatever targets were queued.
                  p.setStruggle(Lists.newArrayList(new PixelmonWrapper[]{p.bc.getOppositePokemon(p)}));
               }
            } else {
               this.bc.switchPokemon(p.getPokemonUUID(), moveChoice.switchPokemon, false);
            }
         }
      }
   }

   /**
    * Zero or negative PP always fails while enforcement is on. A disabled move is allowed under
    * Z-power only if a Z-move exists for it, and otherwise only when the user is evolving or
    * Dynamaxed.
    */
   private boolean canUseAttack(PixelmonWrapper pw, MoveChoice choice) {
      if (!this.enforceStruggle) {
         return true;
      } else if (choice.attack.pp <= 0) {
         return false;
      } else {
         if (pw.usingZ && choice.attack.getDisabled()) {
            ZMove zMove = choice.attack.getMove().getZMove(pw, false);
            return zMove != null;
         }

         return !choice.attack.getDisabled() || pw.willEvolve || pw.isDynamax();
      }
   }

   public void evolve() {
      Pokemon user = (Pokemon)this.controlledPokemon.get(0);
      this.evolve(user);
   }

   /**
    * Only sets the flag; selectAction passes willEvolve to setAttack, and canUseAttack lets a
    * disabled move through when it is set.
    */
   public void evolve(Pokemon pokemon) {
      PixelmonWrapper pw = this.bc.getPokemonFromUUID(pokemon.getUUID());
      pw.willEvolve = true;
   }

   public void useZMove() {
      this.useZMove((Pokemon)this.controlledPokemon.get(0));
   }

   /**
    * Marks the Pokémon as using Z-power, which changes how canUseAttack treats a disabled move.
    */
   public void useZMove(Pokemon user) {
      this.getPokemonFromParty(user.getUUID()).usingZ = true;
   }

   /**
    * If a choice is already queued for the outgoing Pokémon, only its switchPokemon field changes
    * and the rest of the choice is kept; otherwise a new switch-only choice is queued.
    */
   public void switchPokemon(Pokemon switchingOut, Pokemon switchingIn) {
      MoveChoice choice;
      if (this.moveChoices.containsKey(switchingOut.getUUID())) {
         choice = (MoveChoice)this.moveChoices.get(switchingOut.getUUID());
         choice.switchPokemon = switchingIn.getUUID();
      } else {
         PixelmonWrapper pw = this.getPartyPokemonFromUUID(switchingOut.getUUID());
         choice = new MoveChoice(pw, switchingIn.getUUID());
         this.moveChoices.put(pw.getPokemonUUID(), choice);
      }

   }

   /**
    * Party slots are 1-based: switchPokemon(1, 2) sends out allPokemon[1] in place of
    * allPokemon[0].
    */
   public void switchPokemon(int switchingOut, int switchingIn) {
      this.switchPokemon(this.allPokemon[switchingOut - 1], this.allPokemon[switchingIn - 1]);
   }

   /**
    * Move slots are 1-based, and the user is the only target.
    */
   public void attackSelf(int move) {
      PixelmonWrapper user = (PixelmonWrapper)this.controlledPokemon.get(0);
      Attack attack = (Attack)user.getMoveset().get(move - 1);
      MoveChoice choice = new MoveChoice(user, attack, Lists.newArrayList(new PixelmonWrapper[]{user}));
      this.moveChoices.put(user.getPokemonUUID(), choice);
   }

   public void attackSelf(Pokemon pw, int move) {
      PixelmonWrapper user = this.getPokemonFromParty(pw.getUUID());
      Attack attack = (Attack)user.getMoveset().get(move - 1);
      MoveChoice choice = new MoveChoice(user, attack, Lists.newArrayList(new PixelmonWrapper[]{user}));
      this.moveChoices.put(user.getPokemonUUID(), choice);
   }

   public void attackAuto() {
      this.attackAutoTarget();
   }

   public void attackAutoTarget() {
      Pokemon user = (Pokemon)this.controlledPokemon.get(0);
      this.attackAutoTarget(user, 1);
   }

   public void attackAutoTarget(int move) {
      Pokemon user = (Pokemon)this.controlledPokemon.get(0);
      this.attackAutoTarget(user, move);
   }

   /**
    * Looks up the move by registry value; if the first on-field Pokémon does not know it, nothing
    * is queued.
    */
   public void attackAutoTarget(RegistryValue<ImmutableAttack> attack) {
      PixelmonWrapper user = (PixelmonWrapper)this.controlledPokemon.getFirst();
      this.attackAutoTarget(user, attack);
   }

   /**
    * The first slot holding the move is converted to the 1-based index the int overload expects,
    * e.g. index 2 becomes move 3.
    */
   public void attackAutoTarget(Pokemon user, RegistryValue<ImmutableAttack> attack) {
      for(int i = 0; i < user.getMoveset().size(); ++i) {
         Attack move = (Attack)user.getMoveset().get(i);
         if (move != null && move.isAttack(attack)) {
            this.attackAutoTarget(user, i + 1);
            return;
         }
      }

   }

   /**
    * Each on-field Pokémon queues its first move with automatic targeting.
    */
   public void attackAutoTargetAll() {
      Iterator iterator = this.controlledPokemon.iterator();

      while(iterator.hasNext()) {
         PixelmonWrapper pw = (PixelmonWrapper)iterator.next();
         this.attackAutoTarget(pw, 1);
      }

   }

   /**
    * Uses the first move against the opposite Pokémon, storing the choice under the caller's
    * Pokémon UUID.
    */
   public void attackAuto(Pokemon user) {
      PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
      Attack attack = (Attack)pw.getMoveset().get(0);
      MoveChoice choice = new MoveChoice(pw, attack, Lists.newArrayList(new PixelmonWrapper[]{this.bc.getOppositePokemon(pw)}));
      this.moveChoices.put(user.getUUID(), choice);
   }

   /**
    * Targets are derived from the move's targeting flags. A move that hits all collects the user,
    * the opposite foe, foes next to that foe and foes further away, plus adjacent and distant
    * allies. A single-target move picks the user, the opposite foe or the first ally, in that
    * order of preference.
    */
   public void attackAutoTarget(Pokemon user, int move) {
      PixelmonWrapper pw = this.bc.getPokemonFromUUID(user.getUUID());
      Attack attack = (Attack)pw.getMoveset().get(move - 1);
      List<PixelmonWrapper> targets = new ArrayList();
      if (attack.getMove().getTargetingInfo().hitsAll) {
         if (attack.getMove().getTargetingInfo().hitsSelf) {
            targets.add(pw);
         }

         PixelmonWrapper opposite = this.bc.getOppositePokemon(pw);
         if (opposite != null) {
            if (attack.getMove().getTargetingInfo().hitsOppositeFoe) {
               targets.add(opposite);
            }

            // Neighbours are looked up by using battlePosition as an index into the opponent list.
            // Example: with the opposite foe at position 1 and three foes, indices 0 and 2 are
            // added.
            int oppositePosition = opposite.battlePosition;
            List<PixelmonWrapper> oppositePokemon = this.bc.getOpponentPokemon(pw);
            if (attack.getMove().getTargetingInfo().hitsAdjacentFoe) {
               if (oppositePosition - 1 >= 0) {
                  targets.add(oppositePokemon.get(oppositePosition - 1));
               }

               if (oppositePosition + 1 < oppositePokemon.size()) {
                  targets.add(oppositePokemon.get(oppositePosition + 1));
               }
            }

            if (attack.getMove().getTargetingInfo().hitsExtendedFoe) {
               Iterator foeIterator = oppositePokemon.iterator();

               while(foeIterator.hasNext()) {
                  PixelmonWrapper target = (PixelmonWrapper)foeIterator.next();
                  // A gap of 2 or more positions counts as extended, so adjacent foes are never
                  // added here.
                  if (Math.abs(target.battlePosition - oppositePosition) >= 2) {
                     targets.add(target);
                  }
               }
            }
         }

         if (attack.getMove().getTargetingInfo().hitsAdjacentAlly) {
            List<PixelmonWrapper> team = this.getTeamPokemonList();
            Iterator allyIterator = team.iterator();

            while(allyIterator.hasNext()) {
               PixelmonWrapper active = (PixelmonWrapper)allyIterator.next();
               if (Math.abs(active.battlePosition - pw.battlePosition) == 1) {
                  targets.add(active);
               }
            }
         }

         if (attack.getMove().getTargetingInfo().hitsExtendedAlly) {
            List<PixelmonWrapper> team = this.getTeamPokemonList();
            Iterator allyIterator = team.iterator();

            while(allyIterator.hasNext()) {
               PixelmonWrapper active = (PixelmonWrapper)allyIterator.next();
               if (Math.abs(active.battlePosition - pw.battlePosition) >= 2) {
                  targets.add(active);
               }
            }
         }
      } else if (attack.getMove().getTargetingInfo().hitsSelf) {
         targets.add(pw);
      } else if (attack.getMove().getTargetingInfo().hitsOppositeFoe) {
         targets.add(this.bc.getOppositePokemon(pw));
      } else {
         // Falls back to the first ally other than the user; this throws when the user has no
         // ally.
         targets.add((PixelmonWrapper)this.bc.getTeamPokemonExcludeSelf(pw).get(0));
      }

      MoveChoice choice = new MoveChoice(pw, attack, targets);
      this.moveChoices.put(pw.getPokemonUUID(), choice);
   }

   /**
    * Targets every opponent Pokémon the controller returns for the user, whatever the move's own
    * targeting rules.
    */
   public void attackOpponent(int move) {
      PixelmonWrapper user = (PixelmonWrapper)this.controlledPokemon.get(0);
      Attack attack = (Attack)user.getMoveset().get(move - 1);
      MoveChoice choice = new MoveChoice(user, attack, this.bc.getOpponentPokemon(user));
      this.moveChoices.put(user.getPokemonUUID(), choice);
   }

   public void attackOpponent(Pokemon user, int move) {
      PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
      Attack attack = (Attack)pw.getMoveset().get(move - 1);
      MoveChoice choice = new MoveChoice(pw, attack, this.bc.getOpponentPokemon(pw));
      this.moveChoices.put(user.getUUID(), choice);
   }

   public void attackTarget(int move, Pokemon target) {
      Pokemon user = (Pokemon)this.controlledPokemon.get(0);
      this.attackTarget(user, move, target);
   }

   public void attackTarget(Pokemon user, int move, Pokemon target) {
      this.attackTarget(user, move, Lists.newArrayList(new Pokemon[]{target}));
   }

   /**
    * Target Pokémon are resolved through the controller, and any it cannot find are dropped
    * silently, so the queued target list may be empty.
    */
   public void attackTarget(Pokemon user, int move, List<Pokemon> targets) {
      PixelmonWrapper pw = this.getPokemonFromParty(user.getUUID());
      Attack attack = (Attack)pw.getMoveset().get(move - 1);
      List<PixelmonWrapper> targetList = new ArrayList(targets.size());
      Iterator iterator = targets.iterator();

      while(iterator.hasNext()) {
         Pokemon poke = (Pokemon)iterator.next();
         PixelmonWrapper targetPW = this.bc.getPartyPokemonFromUUID(poke.getUUID());
         if (targetPW != null) {
            targetList.add(targetPW);
         }
      }

      MoveChoice choice = new MoveChoice(pw, attack, targetList);
      this.moveChoices.put(pw.getPokemonUUID(), choice);
   }

   /**
    * Pairs the first on-field Pokémon of each side.
    */
   public void forceMiss(TestParticipant targetOpponent) {
      this.forceMiss(this.asWrapper(), targetOpponent.asWrapper());
   }

   /**
    * Each call queues one more miss, so calling twice for the same pair forces two misses.
    */
   public void forceMiss(Pokemon attacker, Pokemon target) {
      List<UUID> misses = (List)this.forcedMissChance.computeIfAbsent(attacker.getUUID(), (k) -> {
         return new ArrayList();
      });
      misses.add(target.getUUID());
   }

   /**
    * Removing the target consumes one queued miss. A second check for the same pair returns false
    * unless another miss was queued.
    */
   public boolean shouldForceMiss(PixelmonWrapper attacker, PixelmonWrapper target) {
      List<UUID> misses = (List)this.forcedMissChance.get(attacker.getPokemonUUID());
      return misses != null && misses.remove(target.getPokemonUUID());
   }

   /**
    * A choice survives the turn only while its Pokémon's attack persists, which keeps multi-turn
    * moves going without queuing them again.
    */
   @Override
   public void onEndTurn(BattleController bc) {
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
      // Raids rule out Mega Evolution no matter which items are unlocked.
      if (this.bc != null && this.bc.isRaid()) {
         return false;
      } else {
         return this.unlocked.canMega();
      }
   }

   @Override
   public boolean canDynamax() {
      // In a raid the decision is left to the first opponent if it is a raid participant;
      // otherwise it falls back to the unlocked items.
      if (this.bc != null && this.bc.isRaid()) {
         BattleParticipant bp = (BattleParticipant)this.getOpponents().get(0);
         if (bp instanceof RaidPixelmonParticipant rpp) {
            return rpp.canDynamax(this);
         }
      }

      return this.unlocked.canDynamax();
   }

   public void resetPayDay() {
      this.payDay = 0;
   }

   private String getTranslatedName() {
      return "TestParticipant@" + this.hashCode();
   }
}
