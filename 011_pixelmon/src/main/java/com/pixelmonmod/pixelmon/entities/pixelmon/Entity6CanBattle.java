/*
 * Gives a Pixelmon entity its battle state: a base moveset, an ordered list of statuses, the
 * running battle controller and a cached battle wrapper. StartBattle creates the controller and
 * EndBattle clears it along with the wrapper, and most other methods change behaviour depending on
 * whether a controller is attached. Status changes go through addStatus and removeStatus, which
 * keep the list, the client status packets and the controller's health view in step, and skip list
 * changes in simulate mode. doBattleDamage runs damage through ally, user and target abilities,
 * statuses, held items, Substitute and False Swipe. It then applies the damage through
 * func_70097_a with a BattleDamageSource and runs the post-hit callbacks. Saving and loading keep
 * the moveset, only the first StatusPersist status and a trainer flag.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.Pixelmon;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.BattleDamageSource;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.MultipleHit;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.Recoil;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BeatUp;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.TripleKick;
import com.pixelmonmod.pixelmon.battles.controller.BattleControllerBase;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.BattleParticipant;
import com.pixelmonmod.pixelmon.battles.controller.participants.ParticipantType;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.participants.PlayerParticipant;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.battles.status.Substitute;
import com.pixelmonmod.pixelmon.battles.status.TempMoveset;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.comm.packetHandlers.battles.gui.StatusPacket;
import com.pixelmonmod.pixelmon.database.DatabaseMoves;
import com.pixelmonmod.pixelmon.entities.npcs.NPCTrainer;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.AbilityBase;
import com.pixelmonmod.pixelmon.entities.pixelmon.abilities.ComingSoon;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.BattleStats;
import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Moveset;
import com.pixelmonmod.pixelmon.enums.EnumBattleType;
import com.pixelmonmod.pixelmon.enums.EnumBossMode;
import com.pixelmonmod.pixelmon.enums.EnumBurmy;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;
import com.pixelmonmod.pixelmon.enums.EnumType;
import com.pixelmonmod.pixelmon.items.ItemHeld;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;

public abstract class Entity6CanBattle extends Entity5Rideable {
   public BattleStats battleStats = new BattleStats(this);
   /**
    * Holds both primary statuses (StatusPersist instances) and other battle statuses. Order
    * matters: getPrimaryStatus, getMoveset and getEffectiveTypes each act on the first matching
    * entry.
    */
   private ArrayList<StatusBase> status = new ArrayList();
   /**
    * Base moveset; getMoveset returns a TempMoveset status's moveset instead while one is present,
    * so setMoveset and loadMoveset change only this base copy.
    */
   private Moveset moveset = new Moveset();
   /**
    * Non-null only between StartBattle and EndBattle; many methods branch on it.
    */
   public BattleControllerBase battleController;
   protected NPCTrainer trainer;
   /**
    * Cache filled lazily by getPixelmonWrapper and cleared by EndBattle.
    */
   private PixelmonWrapper pixelmonWrapper;
   /**
    * Set only when loading NBT; saving writes the flag from whether trainer is set.
    */
   public boolean hasNPCTrainer;

   public Entity6CanBattle(World par1World) {
      super(par1World);
      // Registers the synced trainer-name entry with an empty default; setTrainer writes it and
      // getTrainerName reads it.
      this.field_70180_af.func_187214_a(EntityPixelmon.dwTrainerName, "");
   }

   @Override
   public boolean func_70692_ba() {
      // Returns false whenever a battle controller is attached; otherwise the parent decides.
      return this.battleController != null ? false : super.func_70692_ba();
   }

   public void loadMoveset() {
      this.moveset = DatabaseMoves.GetInitialMoves(this, this.getLvl().getLevel());
   }

   /**
    * Starts from the level-based moveset, then adds each named move. When add returns false, the
    * move overwrites slots from 0 upward in argument order, so with a full four-move set and two
    * names, slots 0 and 1 are replaced.
    */
   public void loadMoveset(String... moves) {
      this.loadMoveset();

      int j = 0;
      String[] moveNames = moves;
      int moveCount = moves.length;

      for(int k = 0; k < moveCount; ++k) {
         String move = moveNames[k];
         Attack attack = DatabaseMoves.getAttack(move);
         if (!this.moveset.add(attack)) {
            this.moveset.set(j++, attack);
         }
      }

   }

   public void setMoveset(Moveset moveset) {
      this.moveset = moveset;
   }

   /**
    * Only the first TempMoveset found is used; with none, the base moveset is returned.
    */
   public Moveset getMoveset() {
      for(int i = 0; i < this.status.size(); ++i) {
         if (this.getStatus(i) instanceof TempMoveset) {
            return ((TempMoveset)this.getStatus(i)).getMoveset();
         }
      }

      return this.moveset;
   }

   @Override
   public void setBoss(EnumBossMode mode) {
      super.setBoss(mode);
   }

   public void StartBattle(BattleParticipant p1, BattleParticipant p2) {
      // Defaults to a single battle.
      this.StartBattle(p1, p2, EnumBattleType.Single);
   }

   public void StartBattle(BattleParticipant p1, BattleParticipant p2, EnumBattleType battleType) {
      // Moves are loaded first so the controller never starts with an empty base moveset.
      if (this.moveset.isEmpty()) {
         this.loadMoveset();
      }

      // If the controller constructor throws, the exception is printed and battleController keeps
      // its previous value, though p1.startedBattle has already been set.
      try {
         p1.startedBattle = true;
         this.battleController = new BattleControllerBase(p1, p2, battleType);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public void EndBattle() {
      // Burmy's form is taken from the battle terrain, which needs pixelmonWrapper, so this must
      // run before the wrapper is cleared below.
      if (this.baseStats.pokemon == EnumPokemon.Burmy) {
         this.setForm(EnumBurmy.getFromType(SpecialAttackBase.getTerrain(this.pixelmonWrapper)).ordinal());
      }

      this.battleController = null;
      this.pixelmonWrapper = null;
      // Assumes the runtime object is an Entity8HoldsItems; the held item is told the battle
      // ended.
      ItemHeld item = ((Entity8HoldsItems)this).getItemHeld();
      if (item != null) {
         item.onBattleEnd();
      }

   }

   /**
    * trainer must be non-null, since its name is copied straight into the synced data entry.
    */
   public void setTrainer(NPCTrainer trainer) {
      this.trainer = trainer;
      this.field_70180_af.func_187227_b(EntityPixelmon.dwTrainerName, trainer.func_70005_c_());
   }

   public NPCTrainer getTrainer() {
      return this.trainer;
   }

   public String getTrainerName() {
      return (String)this.field_70180_af.func_187225_a(EntityPixelmon.dwTrainerName);
   }

   @Override
   public boolean func_70097_a(DamageSource par1DamageSource, float par2) {
      // Client-side calls never apply damage.
      if (this.field_70170_p.field_72995_K) {
         return false;
      } else if (this.getBossMode() != EnumBossMode.NotBoss && par1DamageSource.field_76373_n.equals("mob") && !(par1DamageSource.func_76346_g() instanceof EntityPixelmon)) {
         return false;
      } else if (!par1DamageSource.field_76373_n.equals("player") && par1DamageSource != DamageSource.field_76367_g && !par1DamageSource.field_76373_n.equals("arrow")) {
         // During a battle, the listed built-in environmental damage sources are ignored.
         if (this.battleController != null && (par1DamageSource == DamageSource.field_76367_g || par1DamageSource == DamageSource.field_76369_e || par1DamageSource == DamageSource.field_76379_h || par1DamageSource == DamageSource.field_76372_a || par1DamageSource == DamageSource.field_76368_d || par1DamageSource == DamageSource.field_76371_c || par1DamageSource == DamageSource.field_76370_b || par1DamageSource == DamageSource.field_82729_p || par1DamageSource == DamageSource.field_82728_o)) {
            return false;
         } else {
            // The parent applies the damage first; health is then synced before any battle
            // handling.
            boolean flag = super.func_70097_a(par1DamageSource, par2);
            this.updateHealth();
            EntityPixelmon thisPokemon = (EntityPixelmon)this;
            if (this.battleController != null) {
               // In battle, only BattleDamageSource damage goes on to update the controller and
               // send packets; other sources return false after the parent call.
               if (!(par1DamageSource instanceof BattleDamageSource)) {
                  return false;
               }

               this.battleController.updatePokemonHealth(thisPokemon);
               if (this.battleController != null) {
                  this.battleController.sendDamagePacket(thisPokemon, (int)par2);
               }
            }

            // On reaching zero health, a battler due to act later this turn, with no replacement
            // queued, is dropped from turnList so it does not act. With turn 1, index 3 is removed
            // and index 0 stays; a null wrapper gives index -1 and is kept.
            if (this.func_110143_aJ() <= 0.0F) {
               if (this.battleController != null) {
                  PixelmonWrapper thisWrapper = thisPokemon.getPixelmonWrapper();
                  int turnIndex = this.battleController.turnList.indexOf(thisWrapper);
                  if (turnIndex > this.battleController.turn && thisWrapper != null && thisWrapper.newPokemonId == null) {
                     this.battleController.turnList.remove(turnIndex);
                  }

                  // A fainted battler loses its primary status, and clients are told with status
                  // id -1.
                  if (this.removePrimaryStatus() != null) {
                     this.sendStatusPacket(-1);
                     this.update(EnumUpdateType.Status);
                  }
               }

               this.func_70645_a(par1DamageSource);
            }

            Entity entity = par1DamageSource.func_76346_g();
            // HP updates go out only when the entity has an owner.
            if (this.func_70902_q() != null) {
               this.update(EnumUpdateType.HP);
            }

            // Retaliation targets only attackers accepted by isValidTarget, which by default means
            // another Pixelmon.
            if (this.isValidTarget(entity)) {
               this.func_70624_b((EntityLiving)entity);
            }

            return flag;
         }
      } else {
         return false;
      }
   }

   /**
    * Both level lookups are keyed by the species id in baseStats.
    */
   public ArrayList<Attack> getAttacksAtLevel(int level) {
      return DatabaseMoves.getAttacksAtLevel(this.baseStats.id, level);
   }

   public boolean LearnsAttackAtLevel(int level) {
      return DatabaseMoves.LearnsAttackAtLevel(this.baseStats.id, level);
   }

   /**
    * Subclasses may override to widen or narrow which attackers are targeted.
    */
   protected boolean isValidTarget(Entity entity) {
      return entity instanceof EntityPixelmon;
   }

   /**
    * Removes only the first status of that type, through removeStatus(StatusBase), so packets and
    * simulate mode apply; in simulate mode it still returns true although nothing is removed.
    */
   public boolean removeStatus(StatusType s) {
      for(int i = 0; i < this.status.size(); ++i) {
         StatusBase base = (StatusBase)this.status.get(i);
         if (base.type == s) {
            this.removeStatus(base);
            return true;
         }
      }

      return false;
   }

   /**
    * Removes every status whose type is in the list and returns true if any matched, even when
    * simulate mode kept it in the list.
    */
   public boolean removeStatuses(StatusType... statuses) {
      boolean wasRemoved = false;

      nextStatus:
      for(int i = 0; i < this.status.size(); ++i) {
         StatusBase base = (StatusBase)this.status.get(i);
         StatusType[] types = statuses;
         int length = statuses.length;

         for(int j = 0; j < length; ++j) {
            StatusType type = types[j];
            if (base.type == type) {
               // Comparing sizes matters because removeStatus does nothing in simulate mode;
               // stepping back without a removal would revisit the same status forever.
               int beforeSize = this.status.size();
               this.removeStatus(base);
               // Step back so the element shifted into this slot is not skipped
               if (this.status.size() < beforeSize) {
                  --i;
               }

               wasRemoved = true;
               continue nextStatus;
            }
         }
      }

      return wasRemoved;
   }

   /**
    * Routes through removeStatus(StatusBase), so index i must be in range.
    */
   public void removeStatus(int i) {
      this.removeStatus((StatusBase)this.status.get(i));
   }

   /**
    * Returns the first status of the given type, or null when none matches; any exception during
    * the scan is printed and also gives null.
    */
   public StatusBase getStatus(StatusType type) {
      try {
         Iterator iterator = this.status.iterator();

         StatusBase base;
         do {
            if (!iterator.hasNext()) {
               return null;
            }

            base = (StatusBase)iterator.next();
         } while(base.type != type);

         return base;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * True if any status matches any given type; with no arguments it is always false.
    */
   public boolean hasStatus(StatusType... statuses) {
      try {
         Iterator iterator = this.status.iterator();

         while(iterator.hasNext()) {
            StatusBase base = (StatusBase)iterator.next();
            StatusType[] types = statuses;
            int length = statuses.length;

            for(int j = 0; j < length; ++j) {
               StatusType current = types[j];
               if (base.type == current) {
                  return true;
               }
            }
         }

         return false;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   public boolean hasPrimaryStatus() {
      // These six types are what counts as a primary status here.
      return this.hasStatus(StatusType.Poison, StatusType.Burn, StatusType.PoisonBadly, StatusType.Freeze, StatusType.Sleep, StatusType.Paralysis);
   }

   /**
    * Each status is counted once per matching argument, so countStatuses(Burn, Burn) with one Burn
    * status returns 2.
    */
   public int countStatuses(StatusType... statuses) {
      int count = 0;
      Iterator iterator = this.status.iterator();

      while(iterator.hasNext()) {
         StatusBase base = (StatusBase)iterator.next();
         StatusType[] types = statuses;
         int length = statuses.length;

         for(int j = 0; j < length; ++j) {
            StatusType current = types[j];
            if (base.type == current) {
               ++count;
            }
         }
      }

      return count;
   }

   @Override
   public void func_70014_b(NBTTagCompound nbt) {
      super.func_70014_b(nbt);
      this.moveset.writeToNBT(nbt);
      StatusPersist status;
      // Older saves stored a list of statuses; only the primary status is kept now
      if (nbt.func_74764_b("StatusCount")) {
         int numStatuses = nbt.func_74765_d("StatusCount");

         for(int i = 0; i < numStatuses; ++i) {
            nbt.func_82580_o("Status" + i);
         }

         nbt.func_82580_o("StatusCount");
      }

      // The cast holds because getPrimaryStatus returns only StatusPersist instances. With none,
      // the "Status" key is removed so a stale value in the compound is not read back later.
      status = (StatusPersist)this.getPrimaryStatus();
      if (status == null) {
         nbt.func_82580_o("Status");
      } else {
         status.writeToNBT(nbt);
      }

      // Only true is ever written; without a trainer the key is left untouched.
      if (this.trainer != null) {
         nbt.func_74757_a("HasNPCTrainer", true);
      }

   }

   @Override
   public void getNBTTags(HashMap<String, Class> tags) {
      super.getNBTTags(tags);
      this.moveset.getNBTTags(tags);
      tags.put("Status", Integer.class);
      tags.put("StatusSleepTurns", Integer.class);
      tags.put("HasNPCTrainer", Boolean.class);
   }

   @Override
   public void func_70037_a(NBTTagCompound nbt) {
      super.func_70037_a(nbt);
      this.moveset.readFromNBT(nbt);
      // The single "Status" key is preferred. The legacy list is read only when it is absent, and
      // only the first recognised entry is restored. getEffectInstance giving null means an
      // unknown id, which is skipped. Restored statuses are appended without clearing the list.
      if (nbt.func_74764_b("Status")) {
         StatusPersist s = StatusType.getEffectInstance(nbt.func_74762_e("Status"));
         if (s != null) {
            this.status.add(s.restoreFromNBT(nbt));
         }
      } else if (nbt.func_74764_b("StatusCount")) {
         int statusCount = nbt.func_74765_d("StatusCount");

         for(int i = 0; i < statusCount; ++i) {
            StatusPersist s = StatusType.getEffectInstance(nbt.func_74762_e("Status" + i));
            if (s != null) {
               this.status.add(s.restoreFromNBT(nbt));
               break;
            }
         }
      }

      if (nbt.func_74764_b("HasNPCTrainer")) {
         this.hasNPCTrainer = nbt.func_74767_n("HasNPCTrainer");
      }

   }

   @Override
   public void func_70606_j(float par1) {
      super.func_70606_j(par1);
      // Keeps the controller's view of health in step with direct health changes.
      if (this.battleController != null) {
         this.battleController.updatePokemonHealth((EntityPixelmon)this);
      }

   }

   /**
    * Finds the participant whose controlled Pokémon list holds this entity by identity; null
    * outside battle or when none does.
    */
   public BattleParticipant getParticipant() {
      if (this.battleController == null) {
         return null;
      } else {
         Iterator participantIterator = this.battleController.participants.iterator();

         while(participantIterator.hasNext()) {
            BattleParticipant p = (BattleParticipant)participantIterator.next();
            Iterator pokemonIterator = p.controlledPokemon.iterator();

            while(pokemonIterator.hasNext()) {
               PixelmonWrapper pw = (PixelmonWrapper)pokemonIterator.next();
               if (pw.pokemon == this) {
                  return p;
               }
            }
         }

         return null;
      }
   }

   public int getStatusSize() {
      return this.status.size();
   }

   /**
    * Returns the live list, so changes made through it skip the packets and updates that addStatus
    * and removeStatus send.
    */
   public ArrayList<StatusBase> getStatuses() {
      return this.status;
   }

   public StatusBase getStatus(int i) {
      return (StatusBase)this.status.get(i);
   }

   /**
    * Index of the first status of that type, or -1 when absent or when the scan throws.
    */
   public int getStatusIndex(StatusType findStatus) {
      try {
         for(int i = 0; i < this.status.size(); ++i) {
            StatusBase base = (StatusBase)this.status.get(i);
            if (base.type == findStatus) {
               return i;
            }
         }

         return -1;
      } catch (Exception e) {
         return -1;
      }
   }

   /**
    * The primary status is the first StatusPersist in list order, whatever its type field says.
    */
   public StatusBase getPrimaryStatus() {
      Iterator iterator = this.status.iterator();

      StatusBase s;
      do {
         if (!iterator.hasNext()) {
            return null;
         }

         s = (StatusBase)iterator.next();
      } while(!(s instanceof StatusPersist));

      return s;
   }

   /**
    * Replaces the entry directly with no packets or updates.
    */
   public void setStatus(int i, StatusBase newStatus) {
      this.status.set(i, newStatus);
   }

   public void clearStatus() {
      // A clear packet goes out only if a primary status was present; all statuses are then
      // dropped, outside the simulate-mode check.
      if (this.hasPrimaryStatus()) {
         this.sendStatusPacket(-1);
      }

      this.status.clear();
   }

   public boolean addStatus(StatusBase e, EntityPixelmon opponent) {
      return this.addStatus(e, opponent, (TextComponentTranslation)null);
   }

   /**
    * Rejected statuses return false. In battle, applyBeforeEffect runs even in simulate mode, but
    * the list is changed only outside it. The message, primary-status packet, ability and item
    * hooks, owner update and health sync all depend on sendMessages. The ability and item hooks
    * run even while simulating.
    */
   public boolean addStatus(StatusBase e, EntityPixelmon opponent, TextComponentTranslation message) {
      EntityPixelmon thisPokemon = (EntityPixelmon)this;
      if (this.cannotHaveStatus(e, thisPokemon, opponent)) {
         return false;
      } else if (this.battleController == null) {
         if (e.type.isPrimaryStatus()) {
            this.status.add(e);
            if (this.func_70902_q() != null) {
               this.update(EnumUpdateType.Status);
            }
         }

         return true;
      } else {
         e.applyBeforeEffect(thisPokemon, opponent);
         if (!this.battleController.simulateMode) {
            this.status.add(e);
         }

         if (this.battleController.sendMessages) {
            if (message != null) {
               this.battleController.sendToAll(message);
            }

            if (!this.battleController.simulateMode && e.type.isPrimaryStatus()) {
               this.sendStatusPacket(e.type.ordinal());
            }

            thisPokemon.getBattleAbility().onStatusAdded(e, thisPokemon, opponent);
            if (ItemHeld.canUseItem(thisPokemon)) {
               thisPokemon.getItemHeld().onStatusAdded(thisPokemon, opponent, e);
            }

            if (!this.battleController.simulateMode) {
               if (this.func_70902_q() != null) {
                  this.update(EnumUpdateType.Status);
               }

               this.battleController.updatePokemonHealth(thisPokemon);
            }
         }

         return true;
      }
   }

   public void removeStatus(StatusBase e) {
      // In simulate mode nothing is removed and nothing is sent.
      if (this.battleController == null || !this.battleController.simulateMode) {
         EntityPixelmon thisPokemon = (EntityPixelmon)this;
         this.status.remove(e);
         // Primary statuses are cleared on clients with id -1; an owner update is sent for every
         // removal.
         if (StatusType.isPrimaryStatus(e.type)) {
            this.sendStatusPacket(-1);
         }

         thisPokemon.update(EnumUpdateType.Status);
         if (this.battleController != null) {
            this.battleController.updatePokemonHealth(thisPokemon);
         }

      }
   }

   /**
    * Removes and returns the first primary status. In simulate mode the status is returned but
    * stays in the list. Exceptions are printed and give null.
    */
   public StatusBase removePrimaryStatus() {
      try {
         for(int i = 0; i < this.status.size(); ++i) {
            StatusBase base = (StatusBase)this.status.get(i);
            if (StatusType.isPrimaryStatus(base.type)) {
               this.removeStatus(base);
               return base;
            }
         }

         return null;
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * statusID is a StatusType ordinal, or -1 to clear, as the callers in this class pass. It is
    * sent to every player participant and spectator, and nothing is sent outside battle.
    */
   public void sendStatusPacket(int statusID) {
      if (this.battleController != null) {
         int[] pokemonID = this.getPokemonId();
         this.battleController.participants.stream().filter((p) -> {
            return p.getType() == ParticipantType.Player;
         }).forEach((p) -> {
            Pixelmon.network.sendTo(new StatusPacket(pokemonID, statusID), ((PlayerParticipant)p).player);
         });
         this.battleController.spectators.forEach((spectator) -> {
            spectator.sendMessage(new StatusPacket(pokemonID, statusID));
         });
      }
   }

   public boolean cannotHaveStatus(StatusBase t, EntityPixelmon pokemon, EntityPixelmon opponent) {
      // Primary-status overlap is checked by default.
      return this.cannotHaveStatus(t, pokemon, opponent, false);
   }

   /**
    * Returns true when the status is blocked. It is blocked by an existing primary status unless
    * ignored, by immunity, when no battle is attached, when the target has fainted and the status
    * is not a team status, or when a status of the same type already exists. Each status of this
    * entity, each teammate's ability and finally the target's own ability can then veto it.
    */
   public boolean cannotHaveStatus(StatusBase t, EntityPixelmon pokemon, EntityPixelmon opponent, boolean ignorePrimaryOverlap) {
      StatusType type = t.type;
      if (StatusType.isPrimaryStatus(type) && pokemon.hasPrimaryStatus() && !ignorePrimaryOverlap) {
         return true;
      } else if (!t.isImmune(pokemon) && pokemon.battleController != null && (!(pokemon.func_110143_aJ() <= 0.0F) || t.isTeamStatus()) && !pokemon.hasStatus(type)) {
         Iterator statusIterator = this.status.iterator();

         while(statusIterator.hasNext()) {
            StatusBase current = (StatusBase)statusIterator.next();
            try {
               if (current.stopsStatusChange(type, pokemon, opponent)) {
                  return true;
               }
            } catch (Exception e) {
               // A status that throws while checking is logged and treated as not blocking.
               System.out.println("Problem with cannotHaveStatus for StatusType " + type.name());
               e.printStackTrace();
            }
         }

         Iterator allyIterator = pokemon.battleController.getTeamPokemon(pokemon).iterator();

         while(allyIterator.hasNext()) {
            PixelmonWrapper ally = (PixelmonWrapper)allyIterator.next();
            if (!ally.pokemon.getBattleAbility().allowsStatusTeammate(type, ally.pokemon, pokemon, opponent)) {
               return true;
            }
         }

         return !pokemon.getBattleAbility().allowsStatus(type, pokemon, opponent);
      } else {
         return true;
      }
   }

   /**
    * Identity against target.type means "unchanged", so a hook must return a new list to override.
    * The first override from the user's ability or a target status wins. Otherwise the held item
    * applies, then each global status, and the last global status that overrides wins.
    */
   public ArrayList<EnumType> getEffectiveTypes(EntityPixelmon user, EntityPixelmon target) {
      ArrayList effectiveTypes = target.type;
      effectiveTypes = user.getBattleAbility().getEffectiveTypes(user, target);
      if (effectiveTypes != target.type) {
         return effectiveTypes;
      } else {
         for(int i = 0; i < target.getStatusSize(); ++i) {
            effectiveTypes = target.getStatus(i).getEffectiveTypes(user, target);
            if (effectiveTypes != target.type) {
               return effectiveTypes;
            }
         }

         if (ItemHeld.canUseItem(target)) {
            // Reaching here, effectiveTypes already equals target.type, since no ability or status
            // overrode it, so an unusable item leaves the natural types as the baseline.
            effectiveTypes = target.getItemHeld().getEffectiveTypes(user, target);
         }

         if (target.battleController != null) {
            Iterator globalIterator = target.battleController.globalStatusController.getGlobalStatuses().iterator();

            while(globalIterator.hasNext()) {
               GlobalStatusBase status = (GlobalStatusBase)globalIterator.next();
               ArrayList<EnumType> globalTypes = status.getEffectiveTypes(user, target);
               if (globalTypes != target.type) {
                  effectiveTypes = globalTypes;
               }
            }
         }

         return effectiveTypes;
      }
   }

   /**
    * Returns 0 when there is no wrapper or no controller, and -1 if already at zero health.
    * Otherwise it returns the HP actually removed, capped at current health, or the Substitute's
    * result. A null source is treated as this Pokémon itself, which skips every damage modifier.
    */
   public float doBattleDamage(PixelmonWrapper source, float damage, DamageTypeEnum damageType) {
      EntityPixelmon thisPokemon = (EntityPixelmon)this;
      PixelmonWrapper thisWrapper = thisPokemon.getPixelmonWrapper();
      if (thisWrapper == null) {
         return 0.0F;
      } else {
         // A wrapper missing its controller reference borrows this entity's, so the code below can
         // use thisWrapper.bc.
         if (thisWrapper.bc == null) {
            if (this.battleController == null) {
               return 0.0F;
            }

            thisWrapper.bc = this.battleController;
         }

         AbilityBase thisAbility = this.getBattleAbility();
         boolean thisCanUseItem = ItemHeld.canUseItem(thisPokemon);
         ItemHeld thisHeldItem = thisPokemon.getItemHeld();
         if (source == null) {
            source = thisWrapper;
         }

         if (this.func_110143_aJ() <= 0.0F) {
            return -1.0F;
         } else {
            boolean isMultiHit = false;
            String name;
            // Modifiers apply only to damage from another Pokémon; other damage types reach the
            // floor step unchanged.
            if (source.pokemon != thisPokemon) {
               if (damageType == DamageTypeEnum.ATTACK) {
                  Iterator effectIterator = source.attack.baseAttack.effects.iterator();

                  ArrayList allies;
                  while(effectIterator.hasNext()) {
                     EffectBase e1 = (EffectBase)effectIterator.next();
                     // Multi-hit moves skip the per-hit effectiveness message and, further down,
                     // postProcessAttackAllHits.
                     if (e1 instanceof MultipleHit || e1 instanceof TripleKick || e1 instanceof BeatUp) {
                        isMultiHit = true;
                        break;
                     }
                  }

                  if (!isMultiHit) {
                     source.attack.sendEffectiveChat(source, thisWrapper);
                  }

                  // In multi-battles each other teammate's ability modifies the damage first, then
                  // the user's ability, then the target's ability unless the user ignores it, then
                  // statuses and the held item. Each step casts to int, so 37.6 enters the first
                  // modifier as 37.
                  allies = thisWrapper.bc.getTeamPokemon(thisWrapper.getParticipant());
                  if (allies.size() > 1) {
                     Iterator allyIterator = allies.iterator();

                     while(allyIterator.hasNext()) {
                        PixelmonWrapper ally = (PixelmonWrapper)allyIterator.next();
                        if (ally != thisWrapper) {
                           damage = (float)ally.pokemon.getBattleAbility().modifyDamageTeammate((int)damage, source.pokemon, thisPokemon, source.attack);
                        }
                     }
                  }

                  damage = (float)source.pokemon.getBattleAbility().modifyDamageUser((int)damage, source.pokemon, thisPokemon, source.attack);
                  if (!AbilityBase.ignoreAbility(source.pokemon, thisPokemon)) {
                     damage = (float)thisAbility.modifyDamageTarget((int)damage, source.pokemon, thisPokemon, source.attack);
                     damage = (float)thisAbility.modifyDamageIncludeFixed((int)damage, source.pokemon, thisPokemon, source.attack);
                  }

                  Iterator statusIterator = this.getStatuses().iterator();

                  while(statusIterator.hasNext()) {
                     StatusBase status = (StatusBase)statusIterator.next();
                     damage = (float)status.modifyDamageIncludeFixed((int)damage, source.pokemon, thisPokemon, source.attack);
                  }

                  if (thisCanUseItem) {
                     damage = (float)thisHeldItem.modifyDamageIncludeFixed((double)damage, source.pokemon, thisPokemon, source.attack);
                  }
               } else if (damageType == DamageTypeEnum.ATTACKFIXED) {
                  // Fixed damage still passes statuses, the target's ability, with no ignore
                  // check, and the held item.
                  Iterator statusIterator = this.getStatuses().iterator();

                  while(statusIterator.hasNext()) {
                     StatusBase status = (StatusBase)statusIterator.next();
                     damage = (float)status.modifyDamageIncludeFixed((int)damage, source.pokemon, thisPokemon, source.attack);
                  }

                  damage = (float)thisAbility.modifyDamageIncludeFixed((int)damage, source.pokemon, thisPokemon, source.attack);
                  if (thisCanUseItem) {
                     damage = (float)thisHeldItem.modifyDamageIncludeFixed((double)damage, source.pokemon, thisPokemon, source.attack);
                  }
               }
            }

            damage = (float)Math.floor((double)damage);
            // A Substitute absorbs attack damage from another Pokémon. The move is recorded as
            // succeeded rather than hit, and the method returns before HP loss, contact, recoil
            // and faint handling.
            if ((damageType == DamageTypeEnum.ATTACK || damageType == DamageTypeEnum.ATTACKFIXED) && source.pokemon != this) {
               Substitute substitute = (Substitute)this.getStatus(StatusType.Substitute);
               if (substitute != null) {
                  float damageResult = substitute.attackSubstitute(damage, thisPokemon);
                  if (ItemHeld.canUseItem(source.pokemon)) {
                     source.pokemon.getItemHeld().postProcessAttackUser(source, thisWrapper, source.attack, damageResult);
                  }

                  source.attack.moveResult.damage = (int)damageResult;
                  source.attack.moveResult.fullDamage = (int)damage;
                  source.attack.moveResult.target = thisWrapper;
                  source.attack.moveResult.result = AttackResult.succeeded;
                  return damageResult;
               }
            }

            // False Swipe always leaves the target with at least 1 HP
            if (source.attack != null && source.attack.baseAttack.isAttack("False Swipe")) {
               damage = Math.min(damage, this.func_110143_aJ() - 1.0F);
            }

            // Capped at current health: with 9 HP and 25 damage, damageResult is 9 while
            // fullDamage records 25.
            float damageResult = Math.min(thisPokemon.func_110143_aJ(), damage);
            // The move result is recorded only when another wrapper caused the damage.
            if (source != thisWrapper && source.attack != null && source.attack.moveResult != null) {
               source.attack.moveResult.damage = (int)damageResult;
               source.attack.moveResult.fullDamage = (int)damage;
               source.attack.moveResult.target = thisWrapper;
               source.attack.moveResult.result = AttackResult.hit;
            }

            // In simulate mode health is never reduced. Otherwise the hurt timer is reset to 0 so
            // a recent hit does not absorb this one. The BattleDamageSource lets func_70097_a take
            // its in-battle path, and it receives the uncapped damage.
            if (!this.battleController.simulateMode) {
               this.field_70172_ad = 0;
               this.func_70097_a((DamageSource)(new BattleDamageSource("battle", source)), damage);
            }

            // Each status is told the capped damage, whether or not the attack was direct.
            for(int i = 0; i < this.getStatusSize(); ++i) {
               this.getStatus(i).onDamageReceived(source, thisPokemon, source.attack, (int)damageResult, damageType);
            }

            // Contact effects, ability and item hooks and recoil run only for direct damage from
            // another Pokémon, which assumes source.attack is set.
            if (source.pokemon != thisPokemon && damageType.isDirect()) {
               if (source.attack.baseAttack.getMakesContact()) {
                  Attack.applyContact(source.pokemon, thisPokemon);
               }

               source.pokemon.getBattleAbility().tookDamageUser((int)damageResult, source.pokemon, thisPokemon, source.attack);
               thisAbility.tookDamageTarget((int)damageResult, source.pokemon, thisPokemon, source.attack);
               if (ItemHeld.canUseItem(source.pokemon)) {
                  source.pokemon.getItemHeld().postProcessAttackUser(source, thisWrapper, source.attack, damageResult);
               }

               if (!isMultiHit) {
                  Attack.postProcessAttackAllHits(source, thisWrapper, source.attack, damageResult, damageType);
               }

               Iterator effectIterator = source.attack.baseAttack.effects.iterator();

               while(effectIterator.hasNext()) {
                  EffectBase effect = (EffectBase)effectIterator.next();
                  if (effect instanceof Recoil) {
                     ((Recoil)effect).applyRecoil(source, damageResult);
                  }
               }
            }

            // The target's held item is notified of every damage type, including self-inflicted
            // damage.
            if (thisCanUseItem) {
               thisHeldItem.tookDamage(source.pokemon, thisPokemon, damageResult, damageType);
            }

            // On fainting, a message is sent and isFainted is set. Otherwise, outside simulate
            // mode, the uncapped damage is added to damageTakenThisTurn.
            if (this.func_110143_aJ() <= 0.0F) {
               if (thisWrapper.bc != null) {
                  name = this.getNickname();
                  thisWrapper.bc.sendToAll("battlecontroller.hasfainted", new Object[]{name});
               }

               this.isFainted = true;
            } else if (!thisWrapper.bc.simulateMode) {
               thisWrapper.damageTakenThisTurn = (int)((float)thisWrapper.damageTakenThisTurn + damage);
            }

            return damageResult;
         }
      }
   }

   /**
    * The short overloads default canIgnore to true and moveUser to null.
    */
   public AbilityBase getBattleAbility() {
      return this.getBattleAbility(true, (EntityPixelmon)null);
   }

   public AbilityBase getBattleAbility(EntityPixelmon moveUser) {
      return this.getBattleAbility(true, moveUser);
   }

   public AbilityBase getBattleAbility(boolean canIgnore) {
      return this.getBattleAbility(canIgnore, (EntityPixelmon)null);
   }

   /**
    * When ignoring is allowed and ignoreAbility holds, the placeholder noAbility is returned.
    * Otherwise a temporary ability on the battle wrapper takes precedence over the Pokémon's own.
    */
   public AbilityBase getBattleAbility(boolean canIgnore, EntityPixelmon moveUser) {
      EntityPixelmon thisPokemon = (EntityPixelmon)this;
      PixelmonWrapper thisWrapper = thisPokemon.getPixelmonWrapper();
      if (canIgnore && AbilityBase.ignoreAbility(moveUser, thisPokemon)) {
         return ComingSoon.noAbility;
      } else {
         return thisWrapper != null && thisWrapper.tempAbility != null ? thisWrapper.tempAbility : this.getAbility();
      }
   }

   /**
    * The cached wrapper is reused only while it still has a controller; otherwise participants are
    * scanned and the match is cached. It returns null outside battle or when no match is found.
    */
   public PixelmonWrapper getPixelmonWrapper() {
      if (this.battleController == null) {
         return null;
      } else if (this.pixelmonWrapper != null && this.pixelmonWrapper.bc != null) {
         return this.pixelmonWrapper;
      } else {
         Iterator participantIterator = this.battleController.participants.iterator();

         while(participantIterator.hasNext()) {
            BattleParticipant bp = (BattleParticipant)participantIterator.next();
            if (bp.controlledPokemon != null) {
               Iterator pokemonIterator = bp.controlledPokemon.iterator();

               while(pokemonIterator.hasNext()) {
                  PixelmonWrapper pw = (PixelmonWrapper)pokemonIterator.next();
                  if (pw != null && pw.pokemon == this) {
                     this.pixelmonWrapper = pw;
                     return pw;
                  }
               }
            }
         }

         return null;
      }
   }

   public void setPixelmonWrapper(PixelmonWrapper newWrapper) {
      this.pixelmonWrapper = newWrapper;
   }

   public float getHealthPercent() {
      return this.getHealthPercent(this.func_110143_aJ());
   }

   /**
    * Percentage of max health: 10 with a max of 40 gives 25.0.
    */
   public float getHealthPercent(float amount) {
      return amount / this.func_110138_aP() * 100.0F;
   }

   /**
    * Capped by missing health: with max 40, health 30 and amount 20, it uses 10 and gives 25.0.
    */
   public float getHealPercent(float amount) {
      return this.getHealthPercent(Math.min(amount, this.getHealthDeficit()));
   }

   public float getHealthDeficit() {
      return this.func_110138_aP() - this.func_110143_aJ();
   }

   public boolean hasFullHealth() {
      return this.func_110143_aJ() >= this.func_110138_aP();
   }

   /**
    * At least 1: with max 40 and 1 percent, 0.4 truncates to 0 and is raised to 1.
    */
   public int getPercentMaxHealth(float percent) {
      return Math.max(1, (int)((float)this.func_110138_aP() * percent / 100.0F));
   }

   public void healByPercent(float percent) {
      this.healEntityBy(this.getPercentMaxHealth(percent));
   }

   /**
    * Marks the current move as failed only when a wrapper, an attack and a move result all exist.
    */
   public void setAttackFailed() {
      PixelmonWrapper pw = this.getPixelmonWrapper();
      if (pw != null && pw.attack != null && pw.attack.moveResult != null) {
         pw.attack.moveResult.result = AttackResult.failed;
      }

   }
}
