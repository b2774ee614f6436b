package com.pixelmonmod.pixelmon.battles.controller.participants;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.events.battles.AttackEvent;
import com.pixelmonmod.pixelmon.api.pokemon.Pokemon;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.NoEffectAbility;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.NeutralizingGas;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MoldBreaker;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.SuctionCups;
import com.pixelmonmod.pixelmon.api.pokemon.species.Species;
import com.pixelmonmod.pixelmon.api.pokemon.species.Stats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStats;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.registries.PixelmonSpecies;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.ZMove;
import com.pixelmonmod.pixelmon.battles.status.DestinyBond;
import com.pixelmonmod.pixelmon.items.heldItems.MegaStoneItem;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.EffectBase;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Rampage;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.multiTurn.MultiTurnCharge;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.StatsEffect;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.ai.BattleAI;
import com.pixelmonmod.pixelmon.battles.controller.ai.MoveChoice;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.Gravity;
import com.pixelmonmod.pixelmon.battles.status.NoStatus;
import com.pixelmonmod.pixelmon.battles.status.Recharge;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.comm.EnumUpdateType;
import com.pixelmonmod.pixelmon.battles.status.StatusPersist;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.entities.pixelmon.PixelmonEntity;
import com.pixelmonmod.pixelmon.enums.DynamaxState;
import com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems;
import com.pixelmonmod.pixelmon.items.HeldItem;
import com.pixelmonmod.pixelmon.items.heldItems.OriginFormItem;
import com.pixelmonmod.pixelmon.items.heldItems.PlateItem;
import com.pixelmonmod.pixelmon.items.heldItems.TimespaceOrbItem;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbilityRegistry;

/**
 * A Pokémon while it takes part in a battle: a working copy of the Pokémon's health, moves,
 * ability and held item, with its statuses, stat stages and the state of the current turn. At
 * the end of the battle the changes are written back to the Pokémon.
 */
public class PixelmonWrapper extends Pokemon {

    /** What an ignored ability does: nothing. */
    private static final Ability IGNORED_ABILITY = new NoEffectAbility("Ignored");

    public BattleController bc;
    private final BattleParticipant participant;
    /** The Pokémon this battle copy was made from; the battle's changes go back to it at the end. */
    private final Pokemon original;
    private final BattleStats battleStats;
    private final List<StatusBase> statuses = new ArrayList<>();

    private Ability ability;
    public Ability tempAbility;
    /** The ability a spread move's user takes on once the move is done (Mummy on one of its targets). */
    public Ability pendingAbility;
    private HeldItem heldItem;
    private HeldItem consumedItem;
    private int tempLevel = -1;
    private List<Holder<Type>> tempTypes;
    private Holder<Type> addedType;
    private final List<PixelmonWrapper> attackers = new ArrayList<>();
    public int amountOfTimesHit;

    public int battlePosition = -1;
    public boolean onBattlefield;
    public boolean hasBeenInBattle;

    public Attack attack;
    /** The Pokémon's last action set up a Destiny Bond (a second one in a row fails). */
    public boolean destinyBondLastAction;
    public Attack lastAttack;
    public Attack lastTempAttack;
    public Attack selectedAttack;
    public boolean isTempAttack;
    public List<PixelmonWrapper> targets = new ArrayList<>();
    public List<PixelmonWrapper> lastTargets = new ArrayList<>();
    public float priority;
    public boolean canAttack = true;
    public boolean attackSucceeded;
    public boolean wait;
    public boolean nextSwitchIsMove;
    /** Switching out by Baton Pass or Shed Tail: the replacement takes over what is passed on. */
    public boolean batonPassing;
    public UUID switchTarget;
    public boolean willTryFlee;
    public boolean inMultipleHit;
    public boolean inParentalBond;
    /** The move a Choice item holds the Pokémon to, from its first use until it leaves the field. */
    public Attack choiceLocked;
    public boolean usingZ;
    public boolean skipZConvert;
    public boolean ignoringZCrystal;
    public boolean isMega;
    public boolean willEvolve;
    public boolean willTerastallize;
    /** The attack is the one used last turn, kept to be read after it: no choice for the coming turn. */
    public boolean attackFromLastTurn;
    public boolean eatingBerry;
    public boolean forceEatingBerry;
    public boolean changeBurmy;
    public boolean ejectPackCanActivate;
    public boolean ejectButtonCanActivate;
    public int dynamaxTurns;
    private DynamaxState dynamaxState = DynamaxState.NONE;
    private String prevPaletteName;
    private Stats prevForm;
    public int shields;
    public int maxShields;
    public int damageTakenThisTurn;
    /** How many times in a row the Pokémon has protected itself successfully. */
    public int protectsInARow;
    public int lastHP;
    private int beginningOfTurnHP;
    private boolean moved;
    private boolean terastallized;
    public ItemStack willUseItemInStack;
    public int willUseItemInStackInfo;
    public UUID willUseItemPokemon;

    /**
     * A battle copy of the Pokémon (the same UUID and state), for the participant.
     */
    public PixelmonWrapper(BattleParticipant participant, Pokemon pokemon, int partyPosition) {
        super(pokemon.getUUID());
        this.participant = participant;
        this.original = pokemon;
        this.bc = participant.bc;
        this.readFromNBT(pokemon.writeToNBT(new CompoundTag(), this.bc.registryAccess()), this.bc.registryAccess());
        // The battle's copy is the Pokémon out in the world, when it is out (its moves are used by that entity).
        setEntity(pokemon.getEntity());
        this.lastHP = getHealth();
        this.beginningOfTurnHP = getHealth();
        this.ability = getAbility().getNewInstance();
        this.heldItem = pokemon.getHeldItemAsItemHeld();
        this.battleStats = new BattleStats(this);
        StatusPersist status = pokemon.getStatus();
        if (status != null && status.type != StatusType.None) {
            this.statuses.add(status);
        }
    }

    // ---- the Pokémon behind the wrapper

    /**
     * The Pokémon as it is in this battle (this copy).
     */
    public Pokemon getPokemon() {
        return this;
    }

    public Pokemon getOriginalPokemon() {
        return this.original;
    }

    public BattleParticipant getParticipant() {
        return this.participant;
    }

    public BattleController getBattleController() {
        return this.bc;
    }

    public UUID getPokemonUUID() {
        return getUUID();
    }

    public Species getActualSpecies() {
        return this.original.getSpecies();
    }

    public Stats getActualForm() {
        return this.original.getForm();
    }

    /**
     * The name the battle calls the Pokémon by: its nickname, or its species name.
     */
    @Override
    public MutableComponent getNickname() {
        return getDisplayName();
    }

    @Override
    public MutableComponent getDisplayName() {
        return super.getDisplayName().copy();
    }

    public String getPokemonName() {
        return getSpecies().getName();
    }

    public int getPokemonLevelNum() {
        return this.tempLevel > 0 ? this.tempLevel : super.getPokemonLevel();
    }

    /**
     * The level the Pokémon fights at: a boss's temporary level, or its own.
     */
    @Override
    public int getPokemonLevel() {
        return getPokemonLevelNum();
    }

    public void setTempLevel(int level) {
        this.tempLevel = level;
        updateStats();
    }

    public boolean hasTempLevel() {
        return this.tempLevel > 0;
    }

    public void setExp(int experience) {
        setExperience(experience);
    }

    /**
     * The Pokémon's weight in kilograms; with modified, as changed in battle (Autotomize,
     * Heavy Metal, ...).
     */
    public float getWeight(boolean modified) {
        // A transformed Pokémon weighs what the Pokémon it copied weighs.
        float weight = getStatus(StatusType.Transformed) instanceof com.pixelmonmod.pixelmon.battles.status.Transformed transformed ? transformed.weight : getForm().getWeight();
        if (modified) {
            // Heavy Metal doubles it, Light Metal halves it (to a tenth of a kilogram), then a Float Stone halves it; at least 0.1 kg.
            String ability = getBattleAbility().getName();
            weight = "HeavyMetal".equals(ability) ? weight * 2 : "LightMetal".equals(ability) ? (float) Math.floor(weight * 5) / 10 : weight;
            if (getUsableHeldItem().getHeldItemType() == EnumHeldItems.floatStone) {
                weight /= 2;
            }
            weight = Math.max(0.1f, weight);
        }
        return weight;
    }

    /**
     * The Pokémon that have hit this one with a move while it was out (those that share the
     * experience when it faints).
     */
    public List<PixelmonWrapper> getAttackers() {
        return this.attackers;
    }

    /**
     * The player whose party the Pokémon comes from (this copy is in no party).
     */
    @Nullable
    public ServerPlayer getPlayerOwner() {
        return this.original != null && this.original != this ? this.original.getOwnerPlayer() : getOwnerPlayer();
    }

    public boolean isWildPokemon() {
        return this.participant instanceof WildPixelmonParticipant;
    }

    public Holder<BattleAI> getBattleAI() {
        return this.participant.getBattleAI();
    }

    // ---- typing

    public List<Holder<Type>> getTypes() {
        return getTypes(true);
    }

    /**
     * The types, with or without Roost's loss of the Flying type for the turn (Transform copies them without).
     */
    public List<Holder<Type>> getTypes(boolean roosting) {
        if (this.terastallized) {
            return List.of(getTeraType());
        }
        List<Holder<Type>> types = new ArrayList<>(this.tempTypes != null ? this.tempTypes : getForm().getTypes());
        // Roosting: no Flying type for the rest of the turn, and a pure Flying type is Normal meanwhile.
        if (roosting && this.statuses != null && this.statuses.stream().anyMatch(status -> status.type == StatusType.Roosting) && types.removeIf(type -> type.is(Type.FLYING)) && types.isEmpty()) {
            types.add(this.bc.holder(Type.NORMAL));
        }
        if (this.addedType != null && !types.contains(this.addedType)) {
            types.add(this.addedType);
        }
        return types;
    }

    /**
     * Replaces the Pokémon's types for the rest of its time on the field (Soak, Conversion, ...).
     * A Terastallized Pokémon keeps its type; returns whether the types were replaced.
     */
    public boolean setTempType(List<Holder<Type>> types) {
        // Arceus and Silvally keep the type their Plate or Memory gives them.
        if (this.terastallized || (getSpecies() != null && getSpecies().is(PixelmonSpecies.ARCEUS, PixelmonSpecies.SILVALLY))) {
            return false;
        }
        this.tempTypes = new ArrayList<>(types);
        this.addedType = null;
        return true;
    }

    public boolean setTempType(Holder<Type> type) {
        return setTempType(List.of(type));
    }

    public boolean setTempType(ResourceKey<Type> type) {
        return setTempType(this.bc.holder(type));
    }

    /**
     * Removes one of the Pokémon's types (Burn Up, Double Shock): it becomes typeless (Mystery) in
     * that type's place. Returns whether it had the type.
     */
    public boolean removeType(ResourceKey<Type> type) {
        if (!hasType(type)) {
            return false;
        }
        List<Holder<Type>> types = new ArrayList<>(getTypes());
        types.replaceAll(t -> t.is(type) ? this.bc.holder(Type.MYSTERY) : t);
        setTempType(types.stream().distinct().toList());
        return true;
    }

    /**
     * The type added on top of the Pokémon's own (Forest's Curse, Trick-or-Treat), or null.
     */
    @Nullable
    public Holder<Type> getAddedType() {
        return this.addedType;
    }

    public void setAddedType(@Nullable Holder<Type> addedType) {
        this.addedType = addedType;
    }

    public boolean isSingleType() {
        return getTypes().size() == 1;
    }

    /**
     * Whether the Pokémon has that type and no other.
     */
    public boolean isSingleType(ResourceKey<Type> type) {
        return isSingleType() && hasType(type);
    }

    public boolean hasType(Holder<Type> type) {
        return getTypes().contains(type) || type.unwrapKey().map(key -> hasType(key)).orElse(false);
    }

    @SafeVarargs
    public final boolean hasType(ResourceKey<Type>... types) {
        for (Holder<Type> type : getTypes()) {
            for (ResourceKey<Type> key : types) {
                if (type.is(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SafeVarargs
    public final boolean hasAllTypes(ResourceKey<Type>... types) {
        for (ResourceKey<Type> key : types) {
            if (!hasType(key)) {
                return false;
            }
        }
        return true;
    }

    public boolean isTerastallized() {
        return this.terastallized;
    }

    /**
     * Terastallizes the Pokémon; returns false when it already is.
     */
    public boolean terastallize() {
        if (this.terastallized) {
            return false;
        }
        this.terastallized = true;
        this.willTerastallize = false;
        if (this.participant != null) {
            this.participant.terastal = getPokemonUUID();
        }
        this.bc.sendToAll("pixelmon.battletext.terastallize", getNickname(), getTeraType().value().name());
        // Terapagos Terastallized into the Stellar type takes its Stellar Form (and Teraform Zero), keeping its health ratio.
        if (getSpecies() != null && getSpecies().is(PixelmonSpecies.TERAPAGOS) && getTeraType().is(Type.STELLAR) && getSpecies().hasForm("stellar")) {
            float healthPercent = getHealthPercent();
            setForm("stellar");
            recalculateMaxHP();
            setHealth(Math.max(1, Math.round(healthPercent / 100 * getMaxHealth())));
        }
        getBattleAbility().applyTerastalEffect(this);
        return true;
    }

    /**
     * Mega Evolves the Pokémon when it holds the Mega Stone of its species: it takes the Mega form
     * (types, base stats) and that form's ability, which acts as on entering battle. Returns
     * whether it Mega Evolved.
     */
    public boolean megaEvolve() {
        this.willEvolve = false;
        // A Pokémon left to Struggle cannot Mega Evolve.
        if (this.attack != null && this.attack.isAttack(com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.STRUGGLE)) {
            return false;
        }
        // Rayquaza needs no Mega Stone, only Dragon Ascent (and no Z-Crystal held).
        boolean dragonAscent = getSpecies() != null && getSpecies().is(PixelmonSpecies.RAYQUAZA) && getSpecies().hasForm("mega")
                && Attack.hasAttack(getMoveset(), AttackRegistry.DRAGON_ASCENT) && getUsableHeldItem().getHeldItemType() != EnumHeldItems.zCrystal;
        // A Mega Stone works even where held items do not (Embargo, Klutz, Magic Room); the trainer needs its Mega Bracelet.
        if (this.isMega || !this.participant.canMegaEvolve() || (!dragonAscent && (!(getHeldItemAsItemHeld() instanceof MegaStoneItem) || getSpecies() == null || !getSpecies().is(((MegaStoneItem) getHeldItemAsItemHeld()).species)))) {
            return false;
        }
        Stats megaForm = getSpecies().getForm(dragonAscent ? "mega" : ((MegaStoneItem) getHeldItemAsItemHeld()).form);
        if (megaForm == null || megaForm == getForm()) {
            return false;
        }
        setForm(megaForm);
        this.isMega = true;
        // Mega Evolution and Dynamax share the trainer's one battle evolution.
        this.participant.dynamax = getPokemonUUID();
        this.bc.sendToAll("pixelmon.battletext.megaevolve", getNickname());
        Ability[] abilities = megaForm.getAbilities().getAbilities();
        if (abilities.length > 0) {
            setTempAbility(abilities[0].getNewInstance());
            getBattleAbility().applySwitchInEffect(this);
        }
        return true;
    }

    public void syncTerastallizationFrom(PixelmonWrapper other) {
        this.terastallized = other.terastallized;
    }

    public boolean isDynamax() {
        return this.dynamaxTurns > 0;
    }

    /**
     * Dynamaxes the Pokémon for three turns when its trainer may and none of its side has this
     * battle: its HP grows by half (and 5% per Dynamax Level) and its damaging moves become Max Moves.
     * Returns whether it Dynamaxed.
     */
    public boolean dynamax() {
        this.willEvolve = false;
        if (isDynamax() || this.participant == null || this.participant.dynamax != null || !this.bc.participantCanDynamax(this.participant)) {
            return false;
        }
        int oldMax = getMaxHealth();
        this.dynamaxTurns = 3;
        this.dynamaxState = DynamaxState.DYNAMAX;
        this.participant.dynamax = getPokemonUUID();
        rescaleHealth(oldMax);
        // A Dynamaxed Pokémon is too big for its substitute.
        removeStatus(StatusType.Substitute, false);
        this.bc.sendToAll("pixelmon.battletext.dynamax", getNickname());
        return true;
    }

    /**
     * The Dynamax ends (after its turns, or on leaving the field): the HP goes back in proportion.
     */
    public void endDynamax() {
        if (!isDynamax()) {
            return;
        }
        int oldMax = getMaxHealth();
        this.dynamaxTurns = 0;
        this.dynamaxState = DynamaxState.NONE;
        rescaleHealth(oldMax);
        if (this.bc != null && isAlive()) {
            this.bc.sendToAll("pixelmon.battletext.dynamaxend", getNickname());
        }
    }

    /**
     * The HP the Pokémon would have without its Dynamax (Pain Split ignores the extra HP).
     */
    public int getHealthWithoutDynamax() {
        int max = getMaxHealth();
        return isDynamax() && max > 0 ? (int) ((long) getHealth() * super.getMaxHealth() / max) : getHealth();
    }

    private void rescaleHealth(int oldMax) {
        int health = super.getHealth();
        if (health > 0 && oldMax > 0 && oldMax != getMaxHealth()) {
            super.setHealth(Math.max(1, (int) Math.ceil((double) health * getMaxHealth() / oldMax)));
        }
        // The battle's players see the new maximum and health.
        if (this.bc != null) {
            this.bc.broadcastPacket(new com.pixelmonmod.pixelmon.comm.packetHandlers.battles.SetPokemonBattleDataPacket(List.of(new com.pixelmonmod.pixelmon.client.gui.battles.PixelmonClientData(this))));
            this.bc.broadcastPacket(new com.pixelmonmod.pixelmon.battles.tasks.HPUpdateTask(this, getHealth()));
        }
    }

    /**
     * While Dynamaxed, the maximum HP is 1.5 times (and 5% more per Dynamax Level) the normal one.
     */
    @Override
    public int getMaxHealth() {
        int max = super.getMaxHealth();
        return this.dynamaxTurns > 0 && this.dynamaxTurns != Integer.MAX_VALUE ? (int) (max * (1.5 + 0.05 * getDynamaxLevel())) : max;
    }

    public DynamaxState getDynamaxState() {
        return this.dynamaxState;
    }

    public void setDynamaxState(DynamaxState dynamaxState) {
        this.dynamaxState = dynamaxState;
    }

    /**
     * Changes the form and remembers the one before (the form to return to after Gigantamax).
     */
    @Override
    public void setForm(Stats form) {
        this.prevForm = getForm();
        super.setForm(form);
        // A new form brings its own types: a type given in battle (Soak) or added (Trick-or-Treat) is lost.
        if (this.prevForm != null && this.prevForm != form) {
            this.tempTypes = null;
            this.addedType = null;
        }
        // A form change that brings its own ability (Terapagos' Terastal Form and Tera Shell) replaces the
        // ability the old form gave, in the same slot.
        if (this.ability != null && this.prevForm != null && this.prevForm != form && form.getAbilities() != null && this.prevForm.getAbilities() != null) {
            List<String> oldNames = this.prevForm.getAbilities().getNames();
            List<String> newNames = form.getAbilities().getNames();
            int slot = -1;
            for (int i = 0; i < oldNames.size(); i++) {
                if (this.ability.getName().equals(oldNames.get(i).replaceAll("[^A-Za-z0-9]", ""))) {
                    slot = i;
                }
            }
            boolean kept = false;
            for (String name : newNames) {
                kept |= this.ability.getName().equals(name.replaceAll("[^A-Za-z0-9]", ""));
            }
            if (slot >= 0 && !kept && !newNames.isEmpty()) {
                AbilityRegistry.getAbility(newNames.get(Math.min(slot, newNames.size() - 1))).ifPresent(this::setAbility);
            }
        }
    }

    @Nullable
    public Stats getPrevForm() {
        return this.prevForm;
    }

    @Nullable
    public String getPrevPaletteName() {
        return this.prevPaletteName;
    }

    public void setPrevPaletteName(String prevPaletteName) {
        this.prevPaletteName = prevPaletteName;
    }

    public boolean isMega() {
        return this.isMega;
    }

    public boolean isBoss() {
        return false;
    }

    /**
     * Whether the Pokémon is off the ground (Flying type, Levitate, Magnet Rise, ...) unless
     * something grounds it.
     */
    public boolean isAirborne() {
        if (this.bc != null && this.bc.globalStatusController().hasStatus(StatusType.Gravity)) {
            return false;
        }
        if (hasStatus(StatusType.SmackedDown, StatusType.Ingrain) || getUsableHeldItem().getHeldItemType() == EnumHeldItems.ironBall) {
            return false;
        }
        if (hasStatus(StatusType.MagnetRise, StatusType.Telekinesis) || getUsableHeldItem().getHeldItemType() == EnumHeldItems.airBalloon) {
            return true;
        }
        return hasType(Type.FLYING) || "Levitate".equals(getBattleAbility().getName());
    }

    public boolean isGrounded() {
        return !isAirborne();
    }

    // ---- ability

    public Ability getBattleAbility() {
        return getBattleAbility(true);
    }

    /**
     * The ability in effect: a temporary one (Skill Swap, Worry Seed) before the Pokémon's own.
     */
    public Ability getBattleAbility(boolean includeTemporary) {
        Ability ability = includeTemporary && this.tempAbility != null ? this.tempAbility : this.ability;
        // Neutralizing Gas on the field stops every other ability that can be disabled, unless an Ability Shield guards it.
        if (ability != null && !(ability instanceof NeutralizingGas) && ability.canBeDisabled() && this.bc != null && isNeutralizingGasActive(this.bc)
                && !hasActiveAbilityShield(false)) {
            return IGNORED_ABILITY;
        }
        return ability;
    }

    /**
     * Whether a Pokémon with Neutralizing Gas is on the field.
     */
    private boolean neutralizingGasActive() {
        if (this.bc == null) {
            return false;
        }
        for (BattleParticipant participant : this.bc.participants()) {
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                if (pw.isAlive() && (pw.tempAbility != null ? pw.tempAbility : pw.ability) instanceof NeutralizingGas) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The ability as it acts against the attacker's move: an attacker with Mold Breaker ignores
     * an ability that can be ignored.
     */
    public Ability getBattleAbility(PixelmonWrapper attacker) {
        Ability ability = getBattleAbility();
        if (attacker != null && attacker != this && (attacker.getBattleAbility() instanceof MoldBreaker || com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.MyceliumMight.ignoresAbilities(attacker)) && ability.canBeIgnored() && !hasActiveAbilityShield(false)) {
            return IGNORED_ABILITY;
        }
        return ability;
    }

    /**
     * Changes the Pokémon's own ability for the rest of the battle.
     */
    @Override
    public void setAbility(Ability ability) {
        super.setAbility(ability);
        if (this.ability == null) {
            return;
        }
        this.ability.onAbilityLost(this);
        this.ability = ability.getNewInstance();
        this.tempAbility = null;
    }

    public void setTempAbility(Ability ability) {
        Ability old = getBattleAbility();
        old.onAbilityLost(this);
        this.tempAbility = ability;
        // An ability gained in battle (Skill Swap, Embody Aspect on Terastallizing) takes effect as on entry.
        if (ability != null && this.bc != null && isAlive() && !ability.isAbility(old)) {
            ability.applySwitchInEffect(this);
        }
    }

    public boolean hasActiveAbilityShield() {
        return hasActiveAbilityShield(true);
    }

    /**
     * Whether the Pokémon holds a working Ability Shield (Klutz does not stop it, Embargo does);
     * with showMessage the shield announces that it protects the ability.
     */
    public boolean hasActiveAbilityShield(boolean showMessage) {
        boolean active = this.heldItem != null && this.heldItem.getHeldItemType() == EnumHeldItems.abilityShield && !hasStatus(StatusType.Embargo);
        if (active && showMessage && this.bc != null) {
            this.bc.sendToAll("pixelmon.helditems.abilityshield", getNickname());
        }
        return active;
    }

    // ---- held item

    public boolean hasHeldItem() {
        return this.heldItem != null && !this.heldItem.isNoItem();
    }

    /**
     * The item the Pokémon holds in this battle (it may have been used up, stolen or swapped).
     */
    @Override
    public HeldItem getHeldItemAsItemHeld() {
        return this.heldItem;
    }

    /**
     * The item the Pokémon holds in this battle, as a stack.
     */
    @Override
    public ItemStack getHeldItem() {
        return this.heldItem == null || this.heldItem.isNoItem() ? ItemStack.EMPTY : this.heldItem.getDefaultInstance();
    }

    /**
     * The held item as it acts in battle; an item under Embargo or Magic Room does nothing.
     */
    public HeldItem getUsableHeldItem() {
        if (hasStatus(StatusType.Embargo) || "Klutz".equals(getBattleAbility().getName())
                || this.bc != null && this.bc.globalStatusController().hasStatus(StatusType.MagicRoom)) {
            return HeldItem.noItem();
        }
        return this.heldItem;
    }

    public HeldItem getConsumedItem() {
        return this.consumedItem != null ? this.consumedItem : HeldItem.noItem();
    }

    public void setConsumedItem(HeldItem consumedItem) {
        this.consumedItem = consumedItem;
    }

    public void consumeItem() {
        this.consumedItem = this.heldItem;
        this.heldItem = HeldItem.noItem();
        for (PixelmonWrapper pw : this.bc.getActiveUnfaintedPokemon()) {
            pw.getBattleAbility().onItemConsumed(pw, this, this.consumedItem);
        }
    }

    public void setHeldItem(HeldItem heldItem) {
        this.heldItem = heldItem;
    }

    /**
     * The Pokémon gets another item in battle (Thief, Trick, Bestow): the item it held before is
     * not given back after the battle.
     */
    public void setNewHeldItem(HeldItem heldItem) {
        this.heldItem = heldItem;
        this.consumedItem = null;
    }

    /**
     * Whether the item can be given to this Pokémon: it must hold nothing.
     */
    public boolean isItemGivable(HeldItem heldItem) {
        return !hasHeldItem() && heldItem != null && !heldItem.isNoItem() && heldItem.getHeldItemType() != EnumHeldItems.mail;
    }

    public void removeHeldItem() {
        this.heldItem = HeldItem.noItem();
    }

    public void enableReturnHeldItem() {
        if (this.consumedItem != null && !hasHeldItem()) {
            this.heldItem = this.consumedItem;
            this.consumedItem = null;
        }
    }

    public boolean isItemRemovable(PixelmonWrapper user) {
        return hasHeldItem() && !getBattleAbility(user).preventsItemRemoval(this, user) && !isItemBound();
    }

    /**
     * An item that cannot leave its holder: Z-Crystals and Mega Stones, and the items that set the
     * holder's form or type (Plates on Arceus, Memories on Silvally, Drives on Genesect, the primal
     * Orbs, the Griseous Orb, the Rusted Sword and Shield, Booster Energy on paradox Pokémon).
     */
    public boolean isItemBound() {
        EnumHeldItems type = this.heldItem.getHeldItemType();
        Species species = getSpecies();
        return switch (type) {
            case zCrystal, megaStone -> true;
            case drive -> species.is(PixelmonSpecies.GENESECT);
            case memory -> species.is(PixelmonSpecies.SILVALLY);
            case redBlueJadeOrb -> species.is(PixelmonSpecies.GROUDON, PixelmonSpecies.KYOGRE);
            case rustedSword -> species.is(PixelmonSpecies.ZACIAN);
            case rustedShield -> species.is(PixelmonSpecies.ZAMAZENTA);
            case boosterEnergy -> species.isParadox();
            case mask -> species.is(PixelmonSpecies.OGERPON);
            default -> (this.heldItem instanceof PlateItem && species.is(PixelmonSpecies.ARCEUS))
                    || ((this.heldItem instanceof TimespaceOrbItem || this.heldItem instanceof OriginFormItem) && species.is(PixelmonSpecies.GIRATINA, PixelmonSpecies.DIALGA, PixelmonSpecies.PALKIA));
        };
    }

    public boolean getEjectButtonCanActivate() {
        return this.ejectButtonCanActivate;
    }

    // ---- health

    public int getHealth(boolean real) {
        return getHealth();
    }

    /**
     * Works the stats out again (after a form change), keeping the same share of health.
     */
    public void recalculateMaxHP() {
        int oldMax = getMaxHealth();
        int oldHealth = getHealth();
        updateStats();
        if (oldMax > 0 && oldMax != getMaxHealth() && oldHealth > 0) {
            setHealth(Math.max(1, Math.round((float) oldHealth * getMaxHealth() / oldMax)));
        }
    }

    public boolean hasFullHealth(boolean includeAbility) {
        return hasFullHealth() && !(includeAbility && getBattleAbility().alwaysConsideredDamaged(this));
    }

    public float getHealthPercent() {
        return getHealthPercent(getHealth());
    }

    public float getHealthPercent(float health) {
        return getMaxHealth() == 0 ? 0 : 100f * health / getMaxHealth();
    }

    public float getHealthPercent(int health) {
        return getHealthPercent((float) health);
    }

    /**
     * That percent of the maximum health, rounded down but at least 1.
     */
    public int getPercentMaxHealth(float percent) {
        return Math.max(1, (int) (getMaxHealth() * percent / 100f));
    }

    public int getPercentMaxHealth(int percent) {
        return getPercentMaxHealth((float) percent);
    }

    /**
     * The percentage of the maximum health, rounded down (floor) or up; at least 1.
     */
    public int getPercentMaxHealth(int percent, boolean floor) {
        double value = getMaxHealth() * percent / 100d;
        return Math.max(1, (int) (floor ? Math.floor(value) : Math.ceil(value)));
    }

    public int getHealPercent(int percent) {
        return Math.min(getHealthDeficit(), getPercentMaxHealth(percent));
    }

    public int getBeginingOfTurnHP() {
        return this.beginningOfTurnHP;
    }

    public boolean isAlive() {
        return getHealth() > 0;
    }

    /**
     * Heals the Pokémon by that many points, as far as its maximum; heal blocking and the
     * ability's say are taken into account. Returns the points healed.
     */
    public int healEntityBy(int amount) {
        if (amount <= 0 || isFainted() || hasStatus(StatusType.HealBlock)) {
            return 0;
        }
        amount = getBattleAbility().onHealed(this, amount);
        int healed = Math.min(amount, getHealthDeficit());
        setHealth(getHealth() + healed);
        return healed;
    }

    public int healByPercent(float percent) {
        return healEntityBy(getPercentMaxHealth(percent));
    }

    public int healByPercent(int percent) {
        return healByPercent((float) percent);
    }

    /**
     * Full health and PP, and no primary status.
     */
    @Override
    public void heal() {
        super.heal();
        if (this.statuses != null) {
            removePrimaryStatus(false);
        }
    }

    /**
     * Takes the damage off the Pokémon's health (capped at its health) and returns the damage
     * dealt.
     */
    public int doBattleDamage(PixelmonWrapper source, float damage, DamageTypeEnum damageType) {
        int dealt = Math.min(getHealth(), Math.max(0, Math.round(damage)));
        if (this.participant != null) {
            dealt = Math.min(getHealth(), Math.round(this.participant.onHit(source, Math.max(0, Math.round(damage)), damageType)));
        }
        setHealth(getHealth() - dealt);
        this.damageTakenThisTurn += dealt;
        if (dealt > 0 && getHealth() <= 0 && this.bc != null) {
            this.bc.recordFaintOrder(this, source, damageType);
            if (damageType == DamageTypeEnum.ATTACK && getStatus(StatusType.DestinyBond) instanceof DestinyBond bond) {
                bond.takeDown(this, source);
            }
            if (damageType == DamageTypeEnum.ATTACK && getStatus(StatusType.Grudge) instanceof com.pixelmonmod.pixelmon.battles.status.Grudge grudge) {
                grudge.drainPP(this, source);
            }
        }
        // A confused Pokémon hurting itself does not set off its item; a move's hit does after the move's effects.
        if (dealt > 0 && getHealth() > 0 && this.bc != null && damageType != DamageTypeEnum.SELF && damageType != DamageTypeEnum.ATTACK) {
            getUsableHeldItem().tookDamage(source, this, dealt, damageType);
        }
        return dealt;
    }

    /**
     * Deals damage from a status, ability, recoil or fixed-damage move, and lets the ability of
     * the Pokémon react to it.
     */
    public int dealDamageAndExecuteEffectsFromDamage(PixelmonWrapper source, float damage, DamageTypeEnum damageType) {
        int amount = Math.round(damage);
        if (damageType == DamageTypeEnum.STATUS || damageType == DamageTypeEnum.SELF) {
            amount = getBattleAbility().modifyDamage(amount, source, this, damageType, null, null);
        }
        int dealt = doBattleDamage(source, amount, damageType);
        getBattleAbility().onDamageReceived(source, this, source.attack, dealt, damageType);
        return dealt;
    }

    /**
     * Marks the changed parts of the battle Pokémon for sending to the battle's viewers.
     */
    public void update(EnumUpdateType... updateTypes) {
        markDirty(updateTypes);
    }

    /**
     * Raises a raid barrier of the given layers, which is also the most it can have.
     */
    public void setRaidShields(int shields) {
        this.shields = shields;
        this.maxShields = shields;
    }

    /**
     * The layers left of the raid barrier.
     */
    public void updateRaidShields(int shields) {
        this.shields = Math.max(0, shields);
    }

    public void updateBattleDamage() {
        this.lastHP = getHealth();
    }

    // ---- statuses

    public List<StatusBase> getStatuses() {
        return this.statuses;
    }

    public int getStatusSize() {
        return this.statuses.size();
    }

    public boolean hasStatus(StatusType... types) {
        for (StatusBase status : this.statuses) {
            if (status.isStatus(types)) {
                return true;
            }
        }
        for (StatusBase status : getTeamStatuses()) {
            if (status.isStatus(types)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasAllStatuses(StatusType... types) {
        for (StatusType type : types) {
            if (!hasStatus(type)) {
                return false;
            }
        }
        return true;
    }

    @Nullable
    public StatusBase getStatus(StatusType type) {
        for (StatusBase status : this.statuses) {
            if (status.type == type) {
                return status;
            }
        }
        for (StatusBase status : getTeamStatuses()) {
            if (status.type == type) {
                return status;
            }
        }
        return null;
    }

    public StatusPersist getPrimaryStatus() {
        for (StatusBase status : this.statuses) {
            if (status instanceof StatusPersist persist) {
                return persist;
            }
        }
        return NoStatus.noStatus;
    }

    public boolean hasNonVolatileStatus() {
        return hasNonVolatileStatus(true);
    }

    public boolean hasNonVolatileStatus(boolean includeComatose) {
        return getPrimaryStatus().type != StatusType.None;
    }

    /**
     * Adds a status unless the Pokémon already has it, is immune to it, or its ability refuses
     * it; a primary status also needs no primary status to be present.
     */
    public boolean addStatus(StatusBase status, PixelmonWrapper user) {
        return addStatus(status, user, null);
    }

    public boolean addStatus(StatusBase status, PixelmonWrapper user, @Nullable Component message) {
        if (isFainted() || hasStatus(status.type) || status.isImmune(this)
                && !((status.type == StatusType.Poison || status.type == StatusType.PoisonBadly) && com.pixelmonmod.pixelmon.battles.status.Poison.corrodes(user))) {
            return false;
        }
        if (status instanceof StatusPersist && hasNonVolatileStatus()) {
            return false;
        }
        // Electric Terrain keeps a Pokémon on the ground from falling asleep.
        if (this.bc != null && this.bc.globalStatusController().getTerrain() instanceof com.pixelmonmod.pixelmon.battles.status.ElectricTerrain terrain
                && terrain.affectsPokemon(this) && status.isStatus(StatusType.Sleep, StatusType.Yawn)) {
            return false;
        }
        if (!getBattleAbility(user).allowsStatus(status.type, this, user)) {
            return false;
        }
        if (this.participant != null) {
            for (PixelmonWrapper ally : getTeamPokemon()) {
                if (ally != this && ally.isAlive() && !ally.getBattleAbility(user).allowsStatusTeammate(status.type, ally, this, user)) {
                    return false;
                }
            }
        }
        if (user != null && user != this && !user.getBattleAbility().allowsStatusOpponent(status.type, user, this, user)) {
            return false;
        }
        if (this.participant != null && !this.participant.onAddStatus(this.bc, user, this, status)) {
            return false;
        }
        this.statuses.add(status);
        if (message != null) {
            this.bc.sendToAll(message);
        }
        getBattleAbility().onStatusAdded(this, user, status);
        return true;
    }

    public void clearStatus() {
        this.statuses.clear();
    }

    public boolean removeStatus(StatusBase status) {
        return removeStatus(status, true);
    }

    public boolean removeStatus(StatusBase status, boolean showMessage) {
        boolean removed = this.statuses.remove(status);
        if (removed && showMessage && !status.getCureMessage().isEmpty()) {
            this.bc.sendToAll(status.getCureMessage(), getNickname());
        }
        return removed;
    }

    public boolean removeStatus(StatusType type) {
        return removeStatus(type, true);
    }

    /**
     * Removes every status of the given types without a message; true when any was removed.
     */
    public boolean removeStatuses(StatusType... types) {
        boolean removed = false;
        for (StatusType type : types) {
            removed |= removeStatus(type, false);
        }
        return removed;
    }

    public boolean removeStatus(StatusType type, boolean showMessage) {
        StatusBase status = null;
        for (StatusBase s : this.statuses) {
            if (s.type == type) {
                status = s;
                break;
            }
        }
        return status != null && removeStatus(status, showMessage);
    }

    public void removePrimaryStatus() {
        removePrimaryStatus(true);
    }

    /**
     * Cures the primary status; returns the status cured, or null when there was none.
     */
    @Nullable
    public StatusPersist removePrimaryStatus(boolean showMessage) {
        StatusPersist primary = getPrimaryStatus();
        if (primary.type != StatusType.None) {
            removeStatus(primary, showMessage);
            return primary;
        }
        return null;
    }

    /**
     * The statuses on this Pokémon's side of the field (Reflect, Spikes, ...).
     */
    public List<StatusBase> getTeamStatuses() {
        return this.participant == null ? List.of() : this.participant.teamStatuses;
    }

    /**
     * Adds a status to this Pokémon's side of the field, for each participant on the side.
     */
    public boolean addTeamStatus(StatusBase status, PixelmonWrapper user) {
        for (StatusBase s : getTeamStatuses()) {
            if (s.type == status.type) {
                return false;
            }
        }
        for (BattleParticipant ally : this.participant.getAllies()) {
            ally.teamStatuses.add(status);
        }
        return true;
    }

    public void removeTeamStatus(StatusType type) {
        for (BattleParticipant ally : this.participant.getAllies()) {
            ally.teamStatuses.removeIf(s -> s.type == type);
        }
    }

    public void addGlobalStatus(GlobalStatusBase status) {
        this.bc.globalStatusController().addGlobalStatus(this, status);
    }

    public boolean stopsForcedSwitches(PixelmonWrapper pw) {
        if (getBattleAbility(pw) instanceof SuctionCups) {
            return true;
        }
        for (StatusBase status : this.statuses) {
            if (status.stopsForcedSwitches(pw)) {
                return true;
            }
        }
        return false;
    }

    public boolean hasSubstituteBlockingAttacker(PixelmonWrapper attacker) {
        return attacker != this && hasStatus(StatusType.Substitute) && !com.pixelmonmod.pixelmon.battles.status.Substitute.isBypassedBy(attacker);
    }

    /**
     * Whether the field or the Pokémon's statuses stop the move right now (Heal Block, Gravity,
     * Taunt, Disable, ...).
     */
    /**
     * Marks the moves the Pokémon cannot choose: the one under Disable, and its status moves while
     * it holds an Assault Vest that works.
     */
    public void updateDisabledMoves() {
        boolean vest = getUsableHeldItem().getHeldItemType() == EnumHeldItems.assaultVest;
        StatusBase disable = getStatus(StatusType.Disable);
        for (Attack move : getMoveset()) {
            if (move != null) {
                boolean disabled = disable instanceof com.pixelmonmod.pixelmon.battles.status.Disable status && status.getDisabledMove() == move;
                move.setDisabled(disabled || (vest && move.getActualMove().getAttackCategory() == AttackCategory.STATUS), this);
            }
        }
    }

    public boolean isBlockedByBattleState(Attack attack) {
        return attack.getDisabled() || (hasStatus(StatusType.Taunt) && attack.getAttackCategory() == AttackCategory.STATUS);
    }

    // ---- stats

    public BattleStats getBattleStats() {
        return this.battleStats;
    }

    public int getCritStage() {
        return this.battleStats.getCritStage();
    }

    /**
     * Works out the Pokémon's stats for this moment: base stats and stages, then its ability and
     * statuses and the field's.
     */
    public void modifyStats() {
        int[] stats = this.battleStats.getBaseBattleStats();
        for (StatusBase status : this.statuses) {
            stats = status.modifyBaseStats(this, stats);
        }
        // The stats the Pokémon shows (attackStat, ..., speedStat) are before its stages; the ones it battles with after.
        int[] shown = modifyStats(stats.clone());
        this.battleStats.setStatsForTurn(modifyStats(this.battleStats.applyStages(stats)), shown);
    }

    private int[] modifyStats(int[] stats) {
        stats = getBattleAbility().modifyStats(this, stats);
        stats = getBattleAbility().modifyStatsCancellable(this, stats);
        stats = getUsableHeldItem().modifyStats(this, stats);
        for (StatusBase status : this.statuses) {
            stats = status.modifyStats(this, stats);
        }
        for (StatusBase status : getTeamStatuses()) {
            stats = status.modifyStats(this, stats);
        }
        if (this.bc != null) {
            for (GlobalStatusBase status : this.bc.globalStatusController().getGlobalStatuses()) {
                // A weather that Cloud Nine or Air Lock suppresses changes no stats (Snow's Defense, Sandstorm's Special Defense).
                if (status instanceof com.pixelmonmod.pixelmon.battles.status.Weather && this.bc.globalStatusController().getWeather() != status) {
                    continue;
                }
                stats = status.modifyStats(this, stats);
                stats = status.modifyStatsCancellable(this, stats);
            }
        }
        return stats;
    }

    // ---- moves

    /**
     * The move choices the Pokémon may make now: every usable move at every target it can reach,
     * or Struggle when none is usable.
     */
    public List<MoveChoice> getLegalMoves() {
        List<MoveChoice> choices = new ArrayList<>();
        for (int i = 0; i < getMoveset().size(); i++) {
            Attack move = getMoveset().get(i);
            boolean locked = this.choiceLocked != null && move != this.choiceLocked
                    && getUsableHeldItem().getHeldItemType() == EnumHeldItems.choiceItem;
            if (move != null && move.canUseMove() && !locked && !isBlockedByBattleState(move)) {
                choices.add(new MoveChoice(this, move, getTargets(move)));
            }
        }
        return choices;
    }

    public List<MoveChoice> getLegalSwitches() {
        List<MoveChoice> choices = new ArrayList<>();
        if (this.participant == null || stopsSwitching()) {
            return choices;
        }
        for (PixelmonWrapper pw : this.participant.allPokemon) {
            if (pw != this && pw.isAlive() && !this.participant.controlledPokemon.contains(pw)) {
                choices.add(new MoveChoice(this, pw.getPokemonUUID()));
            }
        }
        return choices;
    }

    boolean stopsSwitching() {
        for (StatusBase status : this.statuses) {
            if (status.stopsSwitching()) {
                return true;
            }
        }
        if (this.bc != null) {
            for (PixelmonWrapper opponent : getOpponentPokemon()) {
                if (opponent.getBattleAbility(this).stopsSwitching(opponent, this)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The Pokémon a move would hit: the user for a self move, everyone it allows for a spread
     * move, otherwise the opposing Pokémon it can reach.
     */
    public List<PixelmonWrapper> getTargets(Attack attack) {
        List<PixelmonWrapper> targets = new ArrayList<>();
        var info = attack.getMove().getTargetingInfo();
        if (info.hitsSelf && !info.hitsAll) {
            targets.add(this);
            return targets;
        }
        if (info.hitsAll) {
            if (info.hitsSelf) {
                targets.add(this);
            }
            if (info.hitsAdjacentAlly || info.hitsExtendedAlly) {
                targets.addAll(getTeamPokemonExcludeSelf());
            }
            if (info.hitsAdjacentFoe || info.hitsExtendedFoe || info.hitsOppositeFoe) {
                targets.addAll(getOpponentPokemon());
            }
            return targets;
        }
        PixelmonWrapper opposite = getOppositePokemon();
        if (opposite != null) {
            targets.add(opposite);
        }
        return targets;
    }

    /**
     * Chooses the move and its targets for this turn.
     */
    public void setAttack(Attack attack, List<PixelmonWrapper> targets, boolean willEvolve) {
        setAttack(attack, targets, willEvolve, false);
    }

    public void setAttack(Attack attack, List<PixelmonWrapper> targets, boolean willEvolve, boolean willTerastallize) {
        this.attack = attack;
        this.attackFromLastTurn = false;
        this.targets = new ArrayList<>(targets);
        this.willEvolve = willEvolve;
        this.willTerastallize = willTerastallize;
        this.nextSwitchIsMove = false;
        this.wait = false;
    }

    /**
     * Chooses Struggle, the move of a Pokémon with no usable move left.
     */
    public void setStruggle(List<PixelmonWrapper> targets) {
        setAttack(new Attack(com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.STRUGGLE), targets, false);
    }

    /**
     * Uses a move outside the Pokémon's own action (Dancer, Instruct, a called move): its chosen
     * move and targets are put back afterwards.
     */
    public void useTempAttack(Attack tempAttack, List<PixelmonWrapper> targets, boolean takePP) {
        Attack chosen = this.attack;
        List<PixelmonWrapper> chosenTargets = this.targets;
        this.attack = tempAttack;
        this.targets = new ArrayList<>(targets);
        this.isTempAttack = true;
        useAttack(takePP);
        this.lastTempAttack = tempAttack;
        this.isTempAttack = false;
        this.attack = chosen;
        this.targets = chosenTargets;
    }

    /**
     * Whether the Pokémon's statuses let it use the move now.
     */
    public boolean canAttackThisTurn(Attack attack) {
        for (StatusBase status : new ArrayList<>(this.statuses)) {
            if (!status.canAttackThisTurn(this, attack)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Adds up the damage of every hit of a multi-hit move into the move's results.
     */
    public void updateMoveResultsFromAllInstances(MoveResults results) {
        int damage = 0;
        for (SingleInstanceMoveResult result : results.getMoveResultsList()) {
            damage += result.getDamage();
        }
        results.setTotalDamage(damage);
    }

    public void chooseMove(MoveChoice choice) {
        this.attackFromLastTurn = false;
        if (choice.isAttack()) {
            this.attack = choice.attack;
            this.targets = new ArrayList<>(choice.targets);
            this.nextSwitchIsMove = false;
        } else {
            this.attack = null;
            this.switchTarget = choice.switchPokemon;
            this.nextSwitchIsMove = true;
        }
        this.wait = false;
    }

    public void selectAIAction() {
        MoveChoice choice = this.participant.getMove(this);
        if (choice != null) {
            chooseMove(choice);
        }
    }

    /**
     * Whether the Pokémon has an action for this turn.
     */
    public boolean validateAction() {
        return this.attack != null && !this.attackFromLastTurn || this.nextSwitchIsMove || this.willUseItemInStack != null || skipsTurn();
    }

    public boolean skipsTurn() {
        // A Tatsugiri in a Dondozo's mouth does not act.
        return isFainted() || hasStatus(StatusType.InMouth);
    }

    public boolean hasMoved() {
        return this.moved;
    }

    public void setUpSwitchMove() {
        this.attack = null;
        this.nextSwitchIsMove = true;
    }

    /**
     * The priority of the chosen action: a switch before every move, then the move's priority
     * as the ability and the move's own effects change it.
     */
    public float calculatePriority() {
        if (this.attack == null) {
            // Switching and using an item from the bag come before every move.
            this.priority = this.nextSwitchIsMove || this.willUseItemInStack != null ? 6 : 0;
            return this.priority;
        }
        // The chosen move's priority, not that of the Max Move or Z-Move an earlier turn made of it; a Dynamaxed (or Dynamaxing) Pokémon's is its Max Move's.
        Attack attack = new Attack(this.attack.getActualMove());
        if ((isDynamax() || this.willEvolve && this.bc.participantCanDynamax(this.participant)) && !attack.isAttack(com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.STRUGGLE)) {
            attack = java.util.Objects.requireNonNullElse(com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter.getMaxMoveFromAttack(attack, this), attack);
        }
        int basePriority = attack.getMove().getPriority();
        for (EffectBase effect : attack.getEffects()) {
            if (effect instanceof com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.AttackModifierBase modifier) {
                basePriority = modifier.modifyPriority(basePriority, attack.getMove(), this);
            }
        }
        com.pixelmonmod.pixelmon.tools.MutableBoolean fractional = new com.pixelmonmod.pixelmon.tools.MutableBoolean();
        this.priority = getBattleAbility().modifyPriority(this, basePriority, fractional);
        this.priority = getUsableHeldItem().modifyPriority(this, this.priority, fractional);
        return this.priority;
    }

    /**
     * Runs the Pokémon's turn: its statuses may stop it, then it uses its move.
     */
    public void takeTurn() {
        this.beginningOfTurnHP = getHealth();
        if (this.attack == null || isFainted()) {
            return;
        }
        // A Destiny Bond lasts until the Pokémon's next action, also one lost to sleep or flinching.
        this.destinyBondLastAction = removeStatus(StatusType.DestinyBond, false);
        // A status Z-Move's Z-Power comes first, even if the move is then stopped.
        if (this.usingZ && !Attack.dealsDamage(this.attack) && this.attack.getMove().getZMove(this, false) != null) {
            for (EffectBase effect : this.attack.getMove().zEffects) {
                effect.applyEffect(this, this);
            }
        }
        // Natural Gift and Revelation Dance take their type before anything can stop them (Powder sees a Fire-type one).
        if (this.attack.getMove().hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.NaturalGift.class)) {
            this.attack.resetForUse();
            com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.NaturalGift.applyGift(this);
        } else if (this.attack.getMove().hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.RevelationDance.class)) {
            this.attack.resetForUse();
            com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.RevelationDance.applyType(this);
        }
        for (StatusBase status : new ArrayList<>(this.statuses)) {
            if (!status.canAttackThisTurn(this, this.attack)) {
                this.canAttack = false;
                this.moved = true;
                if (this.attack != null && this.attack.getMove().hasEffect(Rampage.class)) {
                    Rampage.disrupt(this);
                } else if (this.attack != null && this.attack.getMove().hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Rollout.class)) {
                    // A Rollout that cannot go on this turn ends.
                    removeStatus(StatusType.MultiTurn, false);
                } else if (this.attack != null && this.attack.getMove().hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Uproar.class)) {
                    com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.Uproar.disrupt(this);
                }
                return;
            }
        }
        if (Gravity.bans(this, this.attack)) {
            this.bc.sendToAll("pixelmon.status.gravityprevent", getNickname(), this.attack.getMove().getTranslatedName());
            this.attack.moveResults = new MoveResults(new ArrayList<>(this.targets), this.priority);
            this.attack.moveResults.setAttackResult(AttackResult.failed);
            this.lastAttack = this.attack;
            this.moved = true;
            return;
        }
        // The later turns of a multi-turn move take no PP; a charging move takes it on the turn it strikes.
        useAttack(this.attack.getMove().hasEffect(MultiTurnCharge.class) || !hasStatus(StatusType.MultiTurn));
    }

    /**
     * Uses the chosen move on its targets: PP is taken, and each target is hit in turn.
     */
    public void useAttack(boolean takePP) {
        if (this.attack == null) {
            return;
        }
        // Listeners hear of the use first (a raid's lanes of NPCs wait after each); a cancelled use does not happen.
        if (this.bc.publishEvent(new AttackEvent.Use(this.bc, this.attack, this, this.targets.isEmpty() ? null : this.targets.getFirst())).isCanceled()) {
            return;
        }
        // A called move already made a Z-Move (by Z-Mirror Move) is used as it is.
        if (!(this.isTempAttack && this.attack.isZ)) {
            this.attack.resetForUse();
        }
        if (this.usingZ) {
            this.usingZ = false;
            ZMove zMove = this.attack.getMove().getZMove(this, false);
            if (zMove != null) {
                zMove.applyTo(this.attack);
                if (zMove.isStatus()) {
                    zMove.applyZPower(this);
                }
            }
        }
        // A Dynamaxed Pokémon's moves are its Max Moves, a status move Max Guard (Struggle stays Struggle).
        if (isDynamax() && !this.attack.isAttack(com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry.STRUGGLE)) {
            Attack maxMove = com.pixelmonmod.pixelmon.battles.attacks.MaxMoveConverter.getMaxMoveFromAttack(this.attack, this);
            if (maxMove != null) {
                com.pixelmonmod.pixelmon.api.battles.AttackCategory category = this.attack.getAttackCategory();
                this.attack.setMove(maxMove.getMove());
                this.attack.setMoveAccuracy(Attack.NEVER_MISS);
                if (Attack.dealsDamage(maxMove) || category != com.pixelmonmod.pixelmon.api.battles.AttackCategory.STATUS) {
                    this.attack.setOverridePower(maxMove.movePower);
                    this.attack.overrideAttackCategory(category);
                }
            }
        }
        if (!this.attack.getMove().hasEffect(com.pixelmonmod.pixelmon.battles.status.Protect.class)) {
            this.protectsInARow = 0;
        }
        this.moved = true;
        this.attackSucceeded = false;
        getBattleAbility().startMove(this);
        getUsableHeldItem().startMove(this);
        if (hasStatus(StatusType.Electrify)) {
            this.attack.overrideType(com.pixelmonmod.pixelmon.api.pokemon.type.Type.ELECTRIC);
        }
        this.bc.sendToAll("pixelmon.battletext.used", getNickname(), this.attack.getMove().getTranslatedName());
        boolean deferPP = takePP && this.attack.getMove().hasEffect(MultiTurnCharge.class);
        if (takePP && !deferPP) {
            takePP(this.attack);
        }
        // A Pokémon that used Snatch this turn takes the move over and uses it itself.
        if (this.attack.getMove().getFlags().snatchable) {
            for (PixelmonWrapper snatcher : this.bc.getActiveUnfaintedPokemon()) {
                if (snatcher != this && snatcher.getStatus(StatusType.Snatch) instanceof com.pixelmonmod.pixelmon.battles.status.Snatch snatch) {
                    snatcher.removeStatus(snatch, false);
                    this.bc.sendToAll("pixelmon.effect.snatched", snatcher.getNickname(), getNickname());
                    snatcher.useTempAttack(new Attack(this.attack.getActualMove()), List.of(snatcher), false);
                    this.attack.moveResults = new MoveResults(new ArrayList<>(this.targets), this.priority);
                    this.attack.moveResults.setAttackResult(AttackResult.failed);
                    this.lastAttack = this.attack;
                    return;
                }
            }
        }
        List<PixelmonWrapper> targetList = new ArrayList<>();
        // A move that can only be aimed at its user goes to its user, whatever was chosen.
        var targeting = this.attack.getMove().getTargetingInfo();
        if (targeting.hitsSelf && !targeting.hitsAll && !targeting.hitsAdjacentAlly && !targeting.hitsExtendedAlly) {
            this.targets = new ArrayList<>(List.of(this));
        }
        // A move that hits no foe is never used on one: a chosen foe is dropped, and the user is a target where it hits itself.
        boolean hitsFoe = targeting.hitsOppositeFoe || targeting.hitsAdjacentFoe || targeting.hitsExtendedFoe;
        if (!hitsFoe) {
            this.targets = new ArrayList<>(this.targets);
            this.targets.removeIf(this::isOpponent);
            if (targeting.hitsSelf && !this.targets.contains(this)) {
                this.targets.add(this);
            }
        }
        for (PixelmonWrapper target : this.targets) {
            if (target == this || (target.isAlive() && this.bc.onBattlefield(target))) {
                targetList.add(target);
            }
        }
        if (targetList.isEmpty() && !this.targets.isEmpty() && hitsFoe) {
            PixelmonWrapper opposite = getOppositePokemon();
            if (opposite != null && opposite.isAlive()) {
                targetList.add(opposite);
            }
        }
        for (EffectBase effect : this.attack.getEffects()) {
            if (effect instanceof SpecialAttackBase special) {
                special.modifyTargets(targetList, this.attack, this);
            }
        }
        this.attack.moveResults = new MoveResults(targetList, this.priority);
        if (targetList.isEmpty()) {
            // With no target left the move fails ("But it failed!").
            this.bc.sendToAll("pixelmon.effect.effectfailed");
            this.attack.moveResults.setAttackResult(AttackResult.notarget);
        }
        // A move that switches its user out (U-turn) clears the chosen attack; the rest of the use works on the move used.
        Attack used = this.attack;
        Attack calledBefore = this.lastTempAttack;
        for (int i = 0; i < targetList.size(); i++) {
            useAttackOnly(targetList.get(i), i);
        }
        // An ability a target's contact ability gave (Mummy) is taken on once the move has hit every target.
        if (this.pendingAbility != null) {
            setTempAbility(this.pendingAbility);
            this.pendingAbility = null;
        }
        // Moxie and its kind act once the move is done, once for each target it knocked out.
        for (PixelmonWrapper target : targetList) {
            if (target != this && target.isFainted()) {
                getBattleAbility().onTargetKnockedOut(this, target);
            }
        }
        for (EffectBase effect : used.getEffects()) {
            effect.applyEffectAfterAllTargets(this);
            if (effect instanceof SpecialAttackBase special) {
                special.applyAfterEffect(this);
            }
        }
        if (getUsableHeldItem() instanceof com.pixelmonmod.pixelmon.items.heldItems.GemsItem gem) {
            gem.afterMove(this, used);
        }
        // A White Herb acts once the whole move is done (after Magician or Pickpocket may have taken it).
        for (PixelmonWrapper pw : this.bc.getActiveUnfaintedPokemon()) {
            if (pw.getUsableHeldItem() instanceof com.pixelmonmod.pixelmon.items.heldItems.WhiteHerbItem herb) {
                herb.restore(pw);
            }
        }
        // A move still charging is not used yet: it takes its PP and counts as the last move when it strikes.
        if (used.moveResults.getAttackResult() == AttackResult.charging) {
            return;
        }
        if (deferPP) {
            takePP(used);
        }
        // A move that called another (Mirror Move) counts as the move it called.
        boolean called = this.lastTempAttack != calledBefore && this.lastTempAttack != null;
        this.lastAttack = called ? this.lastTempAttack : used;
        if (!called) {
            this.lastTargets = targetList;
        }
        if (used.getMove().getFlags().recharge && used.moveResults.getAttackResult().isSuccess()) {
            addStatus(new Recharge(), this);
        }
        if (this.choiceLocked == null && !this.isTempAttack && getUsableHeldItem().getHeldItemType() == EnumHeldItems.choiceItem) {
            this.choiceLocked = used;
        }
        for (StatusBase status : new ArrayList<>(this.statuses)) {
            status.onAttackUsed(this, used);
        }
    }

    // Pressure takes its extra PP itself, as the move reaches it.
    private void takePP(Attack move) {
        move.takePP();
    }

    /**
     * The move against one target: its start effects, accuracy, immunity, damage and effects.
     */
    public AttackResult useAttackOnly(PixelmonWrapper target, int hitNumber) {
        Attack move = this.attack;
        // The hit number counts the hits of a multi-hit move (Triple Kick, Dragon Darts); the result is the target's.
        // Each later hit of Beat Up (one per party member) has a result of its own.
        SingleInstanceMoveResult result = hitNumber > 1 && move.getMove().hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.BeatUp.class)
                ? new SingleInstanceMoveResult(target) : move.getMoveResultForPixelmonWrapper(target);
        if (!move.moveResults.getMoveResultsList().contains(result)) {
            move.moveResults.getMoveResultsList().add(result);
        }
        List<EffectBase> effects = new ArrayList<>(move.getEffects());
        Attack.modifyMoveEffects(this, target, effects);
        for (EffectBase effect : effects) {
            if (effect instanceof SpecialAttackBase special) {
                AttackResult start = special.applyEffectStart(this, target);
                if (start != AttackResult.proceed) {
                    return finish(move, result, start);
                }
            }
        }
        if (getBattleAbility() instanceof com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Protean protean) {
            protean.onMoveUsed(this, move);
        }
        if (target != this) {
            for (StatusBase status : target.getStatuses()) {
                if (status.stopsIncomingAttack(target, this)) {
                    status.stopsIncomingAttackMessage(target, this);
                    applyMissEffects(effects, target);
                    return finish(move, result, AttackResult.failed);
                }
            }
            // The terrain may stop it too (Psychic Terrain, a move with raised priority).
            com.pixelmonmod.pixelmon.battles.status.Terrain terrain = this.bc.globalStatusController().getTerrain();
            if (terrain != null && terrain.stopsIncomingAttack(target, this)) {
                terrain.stopsIncomingAttackMessage(target, this);
                applyMissEffects(effects, target);
                return finish(move, result, AttackResult.failed);
            }
            if (!target.getBattleAbility(this).allowsIncomingAttack(target, this, move)) {
                target.getBattleAbility(this).allowsIncomingAttackMessage(target, this, move);
                applyMissEffects(effects, target);
                return finish(move, result, AttackResult.failed);
            }
            if (!getBattleAbility().allowsAttack(this, this, target, move)) {
                this.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                return finish(move, result, AttackResult.failed);
            }
            // A powder or spore misses nothing: Overcoat and Safety Goggles turn it away, and Grass types are immune.
            if (move.getMove().getFlags().powder) {
                if (target.getUsableHeldItem().getHeldItemType() == EnumHeldItems.safetyGoggles) {
                    this.bc.sendToAll("pixelmon.helditems.safetygoggles", target.getNickname());
                    return finish(move, result, AttackResult.failed);
                }
                if ("Overcoat".equals(target.getBattleAbility(this).getName())) {
                    this.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                    return finish(move, result, AttackResult.failed);
                }
                if (target.hasType(com.pixelmonmod.pixelmon.api.pokemon.type.Type.GRASS)) {
                    this.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                    return finish(move, result, AttackResult.immune);
                }
            }
        }
        // Heavy rain puts out a damaging Fire move and extremely harsh sunlight evaporates a damaging Water move:
        // the move fails, with none of its effects.
        if (Attack.dealsDamage(move) && this.bc.globalStatusController().getWeather() instanceof com.pixelmonmod.pixelmon.battles.status.Weather weather && weather.extreme
                && (weather instanceof com.pixelmonmod.pixelmon.battles.status.Rainy && move.getType().is(Type.FIRE)
                || weather instanceof com.pixelmonmod.pixelmon.battles.status.Sunny && move.getType().is(Type.WATER))) {
            this.bc.sendToAll("pixelmon.effect.effectfailed");
            return finish(move, result, AttackResult.failed);
        }
        // An effect may set the power of this use (Weather Ball) as the override power alone.
        int[] powerAccuracy = move.modifyPowerAndAccuracy(this, target, getBattleAbility(), target.getBattleAbility(this), move.overridePower >= 0 ? move.overridePower : move.movePower);
        move.movePower = powerAccuracy[0];
        move.moveAccuracy = powerAccuracy[1];
        result.setPower(move.movePower);
        result.setAccuracy(move.moveAccuracy);
        boolean cantMiss = move.moveAccuracy < 0 || target == this;
        for (EffectBase effect : effects) {
            cantMiss |= effect.cantMiss(this, target);
        }
        move.cantMiss = cantMiss;
        if (!cantMiss) {
            double accuracy = move.moveAccuracy * this.battleStats.getAccuracyMultiplier(target);
            if (this.participant.shouldForceMiss(this, target) || !this.bc.randomness().rollAccuracy(accuracy / 100.0)) {
                // Within a multi-strike move (Dragon Darts, a later strike) the move reports its misses itself.
                if (!this.inMultipleHit) {
                    this.bc.sendToAll("pixelmon.battletext.missedattack", target.getNickname());
                }
                applyMissEffects(effects, target);
                // Blunder Policy: not for a later strike of a multi-strike move (Population Bomb ending early).
                if (hitNumber <= 1 || !move.getMove().hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.CheckedStrikes.class)) {
                    getUsableHeldItem().applyMissEffect(this, target, move);
                }
                return finish(move, result, AttackResult.missed);
            }
        }
        if (Attack.dealsDamage(move) && move.getTypeEffectiveness(this, target) == 0) {
            this.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
            applyMissEffects(effects, target);
            return finish(move, result, AttackResult.immune);
        }
        for (EffectBase effect : effects) {
            if (effect instanceof SpecialAttackBase special) {
                AttackResult during = special.applyEffectDuring(this, target);
                if (during != AttackResult.proceed) {
                    return finish(move, result, during);
                }
            }
        }
        target.getBattleAbility(this).preProcessAttack(target, this, move);
        int damage = 0;
        boolean substitute = target.hasSubstituteBlockingAttacker(this);
        boolean contactDone = false;
        if (Attack.dealsDamage(move)) {
            int hits = 1;
            for (EffectBase effect : effects) {
                if (effect instanceof com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.MultipleHit multipleHit) {
                    hits = multipleHit.getHitCount(this);
                }
            }
            // A strike of a multi-strike move (Dragon Darts) stays within it.
            boolean withinMultipleHit = this.inMultipleHit;
            this.inMultipleHit = withinMultipleHit || hits > 1;
            int hit = 0;
            int total = 0;
            while (hit < hits && target.isAlive() && isAlive()) {
                hit++;
                move.didCrit = this.battleStats.rollCrit(target);
                damage = move.doDamageCalc(this, target, move.didCrit ? 1.5 : 1.0);
                damage = getBattleAbility().modifyDamageIncludeFixed(damage, this, target, move);
                damage = (int) target.getUsableHeldItem().modifyDamageIncludeFixed(damage, this, target, move);
                if (!target.attackers.contains(this) && !isSameTeam(target)) {
                    target.attackers.add(this);
                }
                target.amountOfTimesHit++;
                damage = target.getBattleAbility(this).modifyDamageTarget(damage, this, target, move);
                for (PixelmonWrapper ally : target.getTeamPokemonExcludeSelf()) {
                    damage = ally.getBattleAbility(this).modifyDamageTeammate(damage, target, this, move);
                }
                damage = com.pixelmonmod.pixelmon.battles.status.Endure.endure(target, damage);
                result.setPotentialDamage(result.getPotentialDamage() + damage);
                substitute = target.hasSubstituteBlockingAttacker(this);
                if (substitute && target.getStatus(StatusType.Substitute) instanceof com.pixelmonmod.pixelmon.battles.status.Substitute sub) {
                    damage = (int) sub.attackSubstitute(damage, target);
                } else {
                    damage = target.doBattleDamage(this, damage, DamageTypeEnum.ATTACK);
                }
                total += damage;
                if (damage > 0 && !substitute && move.getAttackCategory() == com.pixelmonmod.pixelmon.api.battles.AttackCategory.PHYSICAL
                        && target.getStatus(StatusType.ShellTrap) instanceof com.pixelmonmod.pixelmon.battles.status.ShellTrap trap) {
                    trap.triggered = true;
                }
                result.setMadeContact(move.attackMakesContact(this, target));
                if (move.didCrit) {
                    this.bc.sendToAll("pixelmon.battletext.criticalhit");
                }
                target.getBattleAbility(this).onDamageReceived(this, target, move, damage, DamageTypeEnum.ATTACK);
                // A hit on a substitute still pops an Air Balloon.
                if (!substitute || target.getUsableHeldItem().getHeldItemType() == EnumHeldItems.airBalloon) {
                    target.getUsableHeldItem().onDamageReceived(this, target, move, damage);
                }
                // A hit on a substitute sets off no contact effects; the rolled last hit's run after the loop.
                contactDone = hit < hits && result.getMadeContact() && !substitute;
                if (contactDone) {
                    Attack.applyContactLate(this, target);
                }
            }
            damage = total;
            move.damageResult = total;
            result.setDamage(total);
            result.setHitNumber(hit);
            move.moveResults.updateMoveResultsDamageFromPartialResult(result);
            move.sendEffectiveChat(this, target);
            if (hits > 1) {
                this.bc.sendToAll("pixelmon.battletext.hitxtimes", target.getNickname(), hit);
            }
            this.inMultipleHit = withinMultipleHit;
        }
        for (EffectBase effect : effects) {
            // A change to the user's own stats (Draco Meteor) happens even when the target has fainted.
            if (effect.isUser() || (effect instanceof StatsEffect stats && stats.getUser()) || (target.isAlive() && !substitute) || (effect instanceof SpecialAttackBase && !substitute)) {
                effect.applyEffect(this, target);
            }
        }
        // The target's item reacts to the move (berries, Weakness Policy) before the user's ability and contact effects.
        if (target != this && target.isAlive()) {
            target.getUsableHeldItem().applyEffectAfterAllMoveEffects(this, target);
        }
        if (Attack.dealsDamage(move)) {
            if (damage > 0 && !substitute && target.isAlive()) {
                target.getUsableHeldItem().tookDamage(this, target, damage, DamageTypeEnum.ATTACK);
            }
            getUsableHeldItem().postProcessAttackUser(this, target, move);
            for (EffectBase effect : effects) {
                if (effect instanceof SpecialAttackBase special) {
                    special.applyEffectBeforeContactLate(this, target);
                }
            }
            // The last landed hit's contact effects, unless the loop set them off before it stopped early (a faint).
            if (!substitute && !contactDone) {
                Attack.applyContactLate(this, target);
            }
            Attack.postProcessAttackAllHits(this, target, move, damage, DamageTypeEnum.ATTACK, substitute);
            Attack.applyOnDamageAbilityLate(this, target);
            for (EffectBase effect : effects) {
                if (effect instanceof SpecialAttackBase special) {
                    special.applyAfterEffectOnTarget(this, target);
                }
            }
        }
        // A status move whose effect failed (or found the target immune) keeps that result.
        AttackResult effectResult = move.moveResults.getAttackResult();
        if (!Attack.dealsDamage(move) && (effectResult == AttackResult.failed || effectResult == AttackResult.immune)) {
            return finish(move, result, effectResult);
        }
        this.attackSucceeded = true;
        return finish(move, result, target.isFainted() ? AttackResult.killed : (Attack.dealsDamage(move) ? AttackResult.hit : AttackResult.succeeded));
    }

    private AttackResult finish(Attack move, SingleInstanceMoveResult result, AttackResult attackResult) {
        result.setAttackResult(attackResult);
        if (move.moveResults.getAttackResult() == AttackResult.proceed || attackResult.isSuccess()) {
            move.moveResults.setAttackResult(attackResult);
        }
        return attackResult;
    }

    public void setAttackFailed() {
        this.attackSucceeded = false;
        if (this.attack != null && this.attack.moveResults != null) {
            this.attack.moveResults.setAttackResult(AttackResult.failed);
        }
    }

    // ---- the field

    public boolean isSameTeam(PixelmonWrapper other) {
        return this.participant.getAllies().contains(other.participant);
    }

    public boolean isAlly(PixelmonWrapper other) {
        return other != this && isSameTeam(other);
    }

    public boolean isOpponent(PixelmonWrapper other) {
        return !isSameTeam(other);
    }

    public boolean getOnBattleField() {
        return this.onBattlefield;
    }

    public List<PixelmonWrapper> getTeamPokemon() {
        List<PixelmonWrapper> team = new ArrayList<>();
        for (BattleParticipant ally : this.participant.getAllies()) {
            team.addAll(ally.controlledPokemon);
        }
        return team;
    }

    public List<PixelmonWrapper> getTeamPokemonExcludeSelf() {
        List<PixelmonWrapper> team = getTeamPokemon();
        team.remove(this);
        return team;
    }

    public List<PixelmonWrapper> getOpponentPokemon() {
        List<PixelmonWrapper> opponents = new ArrayList<>();
        for (BattleParticipant opponent : this.participant.getOpponents()) {
            for (PixelmonWrapper pw : opponent.controlledPokemon) {
                if (pw.isAlive()) {
                    opponents.add(pw);
                }
            }
        }
        return opponents;
    }

    /**
     * The opponent in the position facing this Pokémon, or the first opponent left.
     */
    @Nullable
    public PixelmonWrapper getOppositePokemon() {
        List<PixelmonWrapper> opponents = getOpponentPokemon();
        for (PixelmonWrapper opponent : opponents) {
            if (opponent.battlePosition == this.battlePosition) {
                return opponent;
            }
        }
        return opponents.isEmpty() ? null : opponents.get(0);
    }

    /**
     * Whether the other Pokémon is next to this one: an ally in the next position, or a foe
     * across from this position or one of its neighbours.
     */
    public boolean isAdjacentTo(PixelmonWrapper other) {
        return other != this && Math.abs(other.battlePosition - this.battlePosition) <= 1;
    }

    public List<PixelmonWrapper> getAdjacentOpponents() {
        List<PixelmonWrapper> adjacent = new ArrayList<>();
        for (PixelmonWrapper opponent : getOpponentPokemon()) {
            if (isAdjacentTo(opponent)) {
                adjacent.add(opponent);
            }
        }
        return adjacent;
    }

    public List<PixelmonWrapper> getAdjacentPokemon() {
        List<PixelmonWrapper> adjacent = getAdjacentOpponents();
        for (PixelmonWrapper ally : getTeamPokemonExcludeSelf()) {
            if (isAdjacentTo(ally)) {
                adjacent.add(ally);
            }
        }
        return adjacent;
    }

    public List<PixelmonWrapper> getAdjacentPokemonAndSelf() {
        List<PixelmonWrapper> adjacent = getAdjacentPokemon();
        adjacent.add(this);
        return adjacent;
    }

    // ---- switching and the end of the battle

    /**
     * Clears what does not outlast a switch: stat stages, volatile statuses, the temporary
     * ability and the turn's state.
     */
    public void resetOnSwitch() {
        this.battleStats.clearBattleStats();
        this.statuses.removeIf(status -> !(status instanceof StatusPersist));
        if (this.tempAbility != null) {
            this.tempAbility = null;
        }
        // A Mega Evolved Pokémon keeps its Mega form, and with it the form's ability.
        if (this.isMega && getForm().getAbilities().getAbilities().length > 0) {
            this.tempAbility = getForm().getAbilities().getAbilities()[0].getNewInstance();
        }
        this.attack = null;
        this.attackFromLastTurn = false;
        this.targets = new ArrayList<>();
        this.choiceLocked = null;
        endDynamax();
        this.dynamaxState = DynamaxState.NONE;
        this.onBattlefield = false;
        this.moved = false;
        this.dynamaxTurns = 0;
        this.tempTypes = null;
        this.addedType = null;
        this.attackers.clear();
    }

    public void resetBattleEvolution() {
        if (this.isMega && this.prevForm != null) {
            setForm(this.prevForm);
            this.tempAbility = null;
        }
        // Zygarde's Complete Forme (Power Construct) lasts until the battle ends.
        if (this.ability instanceof com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.PowerConstruct construct && (this.bc == null || this.bc.battleEnded())) {
            construct.revert(this);
        }
        this.isMega = false;
        this.willEvolve = false;
        this.terastallized = false;
        this.willTerastallize = false;
    }

    /**
     * Clears the state of the last turn before a new one.
     */
    public void clearTurnVariables() {
        this.moved = false;
        this.canAttack = true;
        this.damageTakenThisTurn = 0;
        this.beginningOfTurnHP = getHealth();
        this.wait = false;
        this.battleStats.clearRaisedThisTurn();
    }

    /**
     * Writes the battle's changes (health, PP, primary status, held item) back to the Pokémon.
     */
    public void writeChangesToOriginalPokemon() {
        if (getMaxHealth() != this.original.getMaxHealth() && getMaxHealth() > 0) {
            // a form the battle gave it (Tera Shift) is left: its share of health carries back, full stays full
            this.original.setHealth(getHealth() >= getMaxHealth() ? this.original.getMaxHealth() : Math.round((float) getHealth() / getMaxHealth() * this.original.getMaxHealth()));
        } else {
            this.original.setHealth(getHealth());
        }
        this.original.setExperience(getExperience());
        StatusPersist primary = getPrimaryStatus();
        this.original.setStatus(primary.type == StatusType.None ? null : primary);
        this.original.setHeldItem(this.heldItem == null || this.heldItem.isNoItem() ? ItemStack.EMPTY : this.heldItem.getDefaultInstance());
        for (int i = 0; i < getMoveset().size() && i < this.original.getMoveset().size(); i++) {
            Attack battleMove = getMoveset().get(i);
            Attack originalMove = this.original.getMoveset().get(i);
            if (battleMove != null && originalMove != null && originalMove.getActualMove().isAttack(battleMove.getActualMove())) {
                originalMove.pp = battleMove.pp;
                originalMove.ppLevel = battleMove.ppLevel;
            }
        }
    }

    @Override
    public String toString() {
        return getNickname().getString();
    }

    /**
     * The Pokémon in the party follows the health it has in battle (not in a battle the AI only simulates).
     */
    @Override
    public void setHealth(int health) {
        super.setHealth(health);
        if (this.original != null && this.original != this && this.bc != null && !this.bc.isSimulatedBattle()) {
            this.original.setHealth(getHealth());
        }
        // The battle's players see the new health.
        if (this.bc != null) {
            this.bc.broadcastPacket(new com.pixelmonmod.pixelmon.battles.tasks.HPUpdateTask(this, getHealth()));
        }
    }

    /**
     * Whether a Pokémon with Neutralizing Gas is on the field and not leaving it.
     */
    public static boolean isNeutralizingGasActive(BattleController bc) {
        for (BattleParticipant participant : bc.participants()) {
            for (PixelmonWrapper pw : participant.controlledPokemon) {
                if (pw.isAlive() && (pw.tempAbility != null ? pw.tempAbility : pw.ability) instanceof NeutralizingGas gas && !gas.leaving) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Items that never leave their holder in battle: mail, Mega Stones, Z-Crystals, Booster Energy
     * and the items that set a form (orbs, plates, memories, drives, rusted weapons).
     */
    public static boolean isFixedItem(HeldItem item) {
        return switch (item.getHeldItemType()) {
            case mail, megaStone, zCrystal, memory, drive, redBlueJadeOrb, rustedShield, rustedSword, boosterEnergy -> true;
            default -> item instanceof com.pixelmonmod.pixelmon.items.heldItems.PlateItem || item instanceof com.pixelmonmod.pixelmon.items.heldItems.TimespaceOrbItem;
        };
    }

    /**
     * The move's effects told that it did not reach the target (missed, blocked or no effect): Rollout ends, Dragon
     * Darts aims elsewhere.
     */
    private void applyMissEffects(List<EffectBase> effects, PixelmonWrapper target) {
        for (EffectBase effect : effects) {
            if (effect instanceof SpecialAttackBase special) {
                special.applyMissEffect(this, target);
            }
        }
    }
}
