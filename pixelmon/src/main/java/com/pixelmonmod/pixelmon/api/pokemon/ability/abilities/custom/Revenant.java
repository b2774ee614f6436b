/*
 * An ability that lets a Pokémon survive a limited number of lethal hits, each time returning at
 * full HP with two freshly rolled types, new moves and a new held item. The first switch-in of a
 * battle rolls the use count, maxes IVs and EVs and applies a random loadout. A lethal hit is
 * capped at 1 HP in modifyDamage, which sets the rezzing flag; onDamageReceived then heals,
 * rerolls, spends a use and clears the flag. While uses remain it blocks Destiny Bond and several
 * named moves. It also reverses healing into self-damage, halves damage taken at full HP and
 * drains extra PP from attackers.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.custom;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Lists;
import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.stats.Moveset;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.api.util.helpers.RandomHelper;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.attacks.ImmutableAttack;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.StatusType;
import com.pixelmonmod.pixelmon.init.registry.ItemRegistration;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;
import com.pixelmonmod.pixelmon.items.HeldItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Tuple;

public class Revenant extends AbstractAbility {

    /**
     * Items are held as suppliers, so each registry value is read only when one is picked, not
     * when this class loads. applyRandomMoveset draws one entry at random for every loadout roll.
     */
    private static final List<Supplier<HeldItem>> ITEM_POOL = Lists.newArrayList(
            () -> ItemRegistration.WEAKNESS_POLICY.value(),
            () -> ItemRegistration.BLUNDER_POLICY.value(),
            () -> ItemRegistration.ROCKY_HELMET.value(),
            () -> ItemRegistration.RED_CARD.value(),
            () -> ItemRegistration.AIR_BALLOON.value(),
            () -> ItemRegistration.FOCUS_SASH.value(),
            () -> ItemRegistration.ASSAULT_VEST.value(),
            () -> ItemRegistration.BRIGHT_POWDER.value(),
            () -> ItemRegistration.EXPERT_BELT.value(),
            () -> ItemRegistration.KINGS_ROCK.value(),
            () -> ItemRegistration.LIFE_ORB.value(),
            () -> ItemRegistration.METRONOME.value(),
            () -> ItemRegistration.PROTECTIVE_PADS.value(),
            () -> ItemRegistration.SAFETY_GOGGLES.value(),
            () -> ItemRegistration.SCOPE_LENS.value(),
            () -> ItemRegistration.WHITE_HERB.value(),
            () -> ItemRegistration.WIDE_LENS.value(),
            () -> ItemRegistration.ZOOM_LENS.value(),
            () -> ItemRegistration.MENTAL_HERB.value(),
            () -> ItemRegistration.POWER_HERB.value()
    );
    /**
     * Keyed by type, one pool per type the random roll can produce. Each pool lists nine attack
     * suppliers, and getTwoAttacks draws two of them for one pair of move slots.
     */
    private static final Map<ResourceKey<Type>, AttackPool> ATTACK_POOLS = ImmutableMap.<ResourceKey<Type>, AttackPool>builder()
            .put(Type.DRAGON, AttackPool.of(Type.DRAGON, () -> AttackRegistry.DRAGON_CLAW, () -> AttackRegistry.OUTRAGE, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.FLASH_CANNON, () -> AttackRegistry.HAZE, () -> AttackRegistry.DISCHARGE, () -> AttackRegistry.DRAGON_DANCE, () -> AttackRegistry.DYNAMAX_CANNON, () -> AttackRegistry.DRAGON_ASCENT))
            .put(Type.FIRE, AttackPool.of(Type.FIRE, () -> AttackRegistry.TORCH_SONG, () -> AttackRegistry.FIRE_LASH, () -> AttackRegistry.APPLE_ACID, () -> AttackRegistry.POWER_WHIP, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.FREEZE_DRY, () -> AttackRegistry.POWER_GEM, () -> AttackRegistry.TAIL_GLOW, () -> AttackRegistry.FUSION_FLARE))
            .put(Type.ELECTRIC, AttackPool.of(Type.ELECTRIC, () -> AttackRegistry.BOLT_BEAK, () -> AttackRegistry.THUNDERBOLT, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.BLIZZARD, () -> AttackRegistry.ICICLE_CRASH, () -> AttackRegistry.SHIFT_GEAR, () -> AttackRegistry.TAIL_GLOW, () -> AttackRegistry.THUNDER, () -> AttackRegistry.FUSION_BOLT))
            .put(Type.FLYING, AttackPool.of(Type.FLYING, () -> AttackRegistry.HURRICANE, () -> AttackRegistry.ACROBATICS, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.AURA_SPHERE, () -> AttackRegistry.FLASH_CANNON, () -> AttackRegistry.DRAGON_DANCE, () -> AttackRegistry.QUIVER_DANCE, () -> AttackRegistry.DRAGON_ASCENT, () -> AttackRegistry.FLY))
            .put(Type.POISON, AttackPool.of(Type.POISON, () -> AttackRegistry.SHELL_SIDE_ARM, () -> AttackRegistry.BARB_BARRAGE, () -> AttackRegistry.SUCKER_PUNCH, () -> AttackRegistry.KNOCK_OFF, () -> AttackRegistry.GRAV_APPLE, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.SWORDS_DANCE, () -> AttackRegistry.BANEFUL_BUNKER, () -> AttackRegistry.TOXIC))
            .put(Type.FAIRY, AttackPool.of(Type.FAIRY, () -> AttackRegistry.GEOMANCY, () -> AttackRegistry.LANDS_WRATH, () -> AttackRegistry.SPIRIT_BREAK, () -> AttackRegistry.MOONBLAST, () -> AttackRegistry.SCORCHING_SANDS, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.FLARE_BLITZ, () -> AttackRegistry.WILL_O_WISP, () -> AttackRegistry.SMACK_DOWN))
            .put(Type.WATER, AttackPool.of(Type.WATER, () -> AttackRegistry.FISHIOUS_REND, () -> AttackRegistry.BOLT_BEAK, () -> AttackRegistry.GLACIAL_LANCE, () -> AttackRegistry.WOOD_HAMMER, () -> AttackRegistry.SHIFT_GEAR, () -> AttackRegistry.HYDRO_PUMP, () -> AttackRegistry.WATERFALL, () -> AttackRegistry.DIVE, () -> AttackRegistry.SPACIAL_REND))
            .put(Type.ICE, AttackPool.of(Type.ICE, () -> AttackRegistry.MIND_READER, () -> AttackRegistry.SHEER_COLD, () -> AttackRegistry.LOCK_ON, () -> AttackRegistry.BLIZZARD, () -> AttackRegistry.BLUE_FLARE, () -> AttackRegistry.THOUSAND_WAVES, () -> AttackRegistry.PSYSHOCK, () -> AttackRegistry.ICE_BEAM, () -> AttackRegistry.ICICLE_CRASH))
            .put(Type.BUG, AttackPool.of(Type.BUG, () -> AttackRegistry.LUNGE, () -> AttackRegistry.FELL_STINGER, () -> AttackRegistry.MEGAHORN, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.KNOCK_OFF, () -> AttackRegistry.SMACK_DOWN, () -> AttackRegistry.METEOR_MASH, () -> AttackRegistry.SWORDS_DANCE, () -> AttackRegistry.THOUSAND_ARROWS))
            .put(Type.DARK, AttackPool.of(Type.DARK, () -> AttackRegistry.NIGHT_DAZE, () -> AttackRegistry.FIERY_WRATH, () -> AttackRegistry.SLUDGE_WAVE, () -> AttackRegistry.MOONBLAST, () -> AttackRegistry.FIRE_BLAST, () -> AttackRegistry.FLASH_CANNON, () -> AttackRegistry.NASTY_PLOT, () -> AttackRegistry.DARK_VOID, () -> AttackRegistry.TAUNT))
            .put(Type.PSYCHIC, AttackPool.of(Type.PSYCHIC, () -> AttackRegistry.FREEZING_GLARE, () -> AttackRegistry.STORED_POWER, () -> AttackRegistry.PSYSHIELD_BASH, () -> AttackRegistry.MYSTICAL_FIRE, () -> AttackRegistry.SIGNAL_BEAM, () -> AttackRegistry.PSYCHIC, () -> AttackRegistry.PSYSTRIKE, () -> AttackRegistry.PSYCHO_CUT, () -> AttackRegistry.HYPNOSIS))
            .put(Type.GRASS, AttackPool.of(Type.GRASS, () -> AttackRegistry.APPLE_ACID, () -> AttackRegistry.POWER_WHIP, () -> AttackRegistry.SACRED_FIRE, () -> AttackRegistry.GRASS_KNOT, () -> AttackRegistry.CHLOROBLAST, () -> AttackRegistry.ICE_BEAM, () -> AttackRegistry.GROWTH, () -> AttackRegistry.SPORE, () -> AttackRegistry.WOOD_HAMMER))
            .put(Type.ROCK, AttackPool.of(Type.ROCK, () -> AttackRegistry.DIAMOND_STORM, () -> AttackRegistry.PRECIPICE_BLADES, () -> AttackRegistry.ACCELEROCK, () -> AttackRegistry.COIL, () -> AttackRegistry.HEAT_CRASH, () -> AttackRegistry.BOLT_STRIKE, () -> AttackRegistry.BODY_PRESS, () -> AttackRegistry.ROCK_TOMB, () -> AttackRegistry.STEALTH_ROCK))
            .put(Type.STEEL, AttackPool.of(Type.STEEL, () -> AttackRegistry.SHIFT_GEAR, () -> AttackRegistry.DOUBLE_IRON_BASH, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.SUNSTEEL_STRIKE, () -> AttackRegistry.POWER_WHIP, () -> AttackRegistry.DOOM_DESIRE, () -> AttackRegistry.KINGS_SHIELD, () -> AttackRegistry.BEHEMOTH_BASH, () -> AttackRegistry.BEHEMOTH_BLADE))
            .put(Type.NORMAL, AttackPool.of(Type.NORMAL, () -> AttackRegistry.BOOMBURST, () -> AttackRegistry.EXTREME_SPEED, () -> AttackRegistry.SACRED_SWORD, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.SWORDS_DANCE, () -> AttackRegistry.SPECTRAL_THIEF, () -> AttackRegistry.DARKEST_LARIAT, () -> AttackRegistry.MULTI_ATTACK, () -> AttackRegistry.GIGA_IMPACT))
            .put(Type.GHOST, AttackPool.of(Type.GHOST, () -> AttackRegistry.SPECTRAL_THIEF, () -> AttackRegistry.ASTRAL_BARRAGE, () -> AttackRegistry.NASTY_PLOT, () -> AttackRegistry.MOONBLAST, () -> AttackRegistry.POLTERGEIST, () -> AttackRegistry.CALM_MIND, () -> AttackRegistry.BLUE_FLARE, () -> AttackRegistry.SHADOW_FORCE, () -> AttackRegistry.MOONGEIST_BEAM))
            .put(Type.FIGHTING, AttackPool.of(Type.FIGHTING, () -> AttackRegistry.SPECTRAL_THIEF, () -> AttackRegistry.THUNDEROUS_KICK, () -> AttackRegistry.FOCUS_BLAST, () -> AttackRegistry.BODY_PRESS, () -> AttackRegistry.TRIPLE_AXEL, () -> AttackRegistry.KNOCK_OFF, () -> AttackRegistry.HIGH_JUMP_KICK, () -> AttackRegistry.CLOSE_COMBAT, () -> AttackRegistry.POWER_UP_PUNCH))
            .put(Type.GROUND, AttackPool.of(Type.GROUND, () -> AttackRegistry.THOUSAND_ARROWS, () -> AttackRegistry.CIRCLE_THROW, () -> AttackRegistry.THOUSAND_WAVES, () -> AttackRegistry.PURSUIT, () -> AttackRegistry.WOOD_HAMMER, () -> AttackRegistry.SKY_DROP, () -> AttackRegistry.EARTHQUAKE, () -> AttackRegistry.ANCIENT_POWER, () -> AttackRegistry.PRECIPICE_BLADES))
            .build();

    /**
     * Guards applySwitchInEffect so the loadout and IV/EV setup run once per battle;
     * applyEndOfBattleEffect clears it for the next battle.
     */
    private boolean init = false;
    /**
     * Remaining revives. Several effects depend on it being above zero: the damage cap, the move
     * and status blocks, the switch-in message, and whether perishing is allowed.
     */
    private int uses;
    // Set when a lethal hit is reduced to leave 1 HP; the revive happens in onDamageReceived.
    private boolean rezzing = false;

    public Revenant() {
        // The count is rolled here and again on the first switch-in of each battle, so every
        // battle starts with a fresh count.
        initUses();
    }

    private void initUses() {
        // Draws the revive count from RandomHelper between 4 and 6, using the bound rules of that
        // helper.
        uses = RandomHelper.getRandomNumberBetween(4, 6);
    }

    /**
     * Rolls two distinct types, fills all four move slots with two attacks from each type's pool,
     * swaps in a random item from ITEM_POOL and applies the types as temporary types. Callers then
     * read getTypes() at index 0 and 1, which assumes both types were set here.
     */
    private void applyRandomMoveset(PixelmonWrapper pw) {
        List<Holder<Type>> types = this.getRandomTypes(pw.getBattleController(), 2, false, true);
        Moveset moveset = pw.getMoveset();
        // Both rolled types need an ATTACK_POOLS entry, and the list must hold two types. So every
        // type the registry lists, other than Mystery and Stellar, has to be a key here.
        Tuple<RegistryValue<ImmutableAttack>, RegistryValue<ImmutableAttack>> moves12 = ATTACK_POOLS.get(types.get(0).getKey()).getTwoAttacks();
        Tuple<RegistryValue<ImmutableAttack>, RegistryValue<ImmutableAttack>> moves34 = ATTACK_POOLS.get(types.get(1).getKey()).getTwoAttacks();
        // A slot is written only when its registry value is present; otherwise the old move in
        // that slot stays.
        moves12.getA().ifPresent(attack -> moveset.set(0, attack.ofMutable()));
        moves12.getB().ifPresent(attack -> moveset.set(1, attack.ofMutable()));
        moves34.getA().ifPresent(attack -> moveset.set(2, attack.ofMutable()));
        moves34.getB().ifPresent(attack -> moveset.set(3, attack.ofMutable()));
        pw.setHeldItem(RandomHelper.getRandomElementFromCollection(ITEM_POOL).get());
        pw.setTempType(types);
    }

    /**
     * When unique is true, each pick removes its type from the working list, so no type repeats.
     * The loop stops early once the list is empty, so fewer than count types can come back. When
     * mystery is true, the filter keeps Mystery and Stellar as well.
     */
    private List<Holder<Type>> getRandomTypes(BattleController bc, int count, boolean mystery, boolean unique) {
        HolderLookup.RegistryLookup<Type> registry = bc.registry(PixelmonRegistry.TYPE_REGISTRY);
        List<Holder<Type>> possibleTypes = new ArrayList<>();
        possibleTypes.addAll(registry.listElements()
                .filter(element -> mystery || !element.is(Type.MYSTERY) && !element.is(Type.STELLAR))
                .toList());
        List<Holder<Type>> types = Lists.newArrayList();
        for (int i = 0; i < count && !possibleTypes.isEmpty(); i++) {
            types.add(unique ? bc.random().removeRandomElementFromCollection(possibleTypes) : bc.random().getRandomElementFromCollection(possibleTypes));
        }
        return types;
    }

    @Override
    public int onHealed(PixelmonWrapper pw, int heal) {
        // Heals pass through unchanged during a revive, so the full heal in onDamageReceived is
        // not turned into damage.
        if (rezzing) {
            return heal;
        }
        // Picks the message that names the held item only when a real item is held, then always
        // removes the item.
        if (pw.getHeldItem() != null && pw.getHeldItemAsItemHeld() != ItemRegistration.NO_ITEM.value()) {
            this.sendToAll(pw, "pixelmon.abilities.revenant8a", pw.getNickname(), pw.getHeldItemAsItemHeld().getLocalizedName());
        } else {
            this.sendToAll(pw, "pixelmon.abilities.revenant8", pw.getNickname());
        }
        pw.setHeldItem((HeldItem) null);
        // The current attack is cleared during the self-damage call and then restored, so the
        // damage runs without an attack attached.
        Attack attack = pw.attack;
        pw.attack = null;
        // Healing is turned into damage of min(HP - 1, heal) + 1. At 50 HP with a heal of 30,
        // damage is 31 and HP drops to 19. At 10 HP with a heal of 30, damage is 10, which equals
        // the current HP. Returning 0 cancels the heal itself.
        pw.dealDamageAndExecuteEffectsFromDamage(pw, Math.min(pw.getHealth() - 1, heal) + 1, DamageTypeEnum.ABILITY);
        pw.attack = attack;
        return 0;
    }

    @Override
    public int modifyDamage(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, DamageTypeEnum type, @Nullable Attack attack, @Nullable Ability ability) {
        // Between the capped hit and the revive in onDamageReceived, any other damage is reduced
        // to 0.
        if (this.rezzing) {
            return 0;
        }

        // A hit counts as lethal when damage is at least current HP. Focus Sash is left to act
        // when HP is full and the sash is usable. False Swipe and Hold Back are excluded from the
        // cap.
        if (this.uses > 0
                && pokemon != null
                && damage >= pokemon.getHealth()
                && (pokemon.getHealthDeficit() > 0 || pokemon.getUsableHeldItem() != ItemRegistration.FOCUS_SASH.value())
                && (attack == null || !attack.isAttack(AttackRegistry.FALSE_SWIPE, AttackRegistry.HOLD_BACK))
        ) {
            this.sendToAll(pokemon, "pixelmon.abilities.revenant", pokemon.getNickname());
            this.rezzing = true;
            // Leaves exactly 1 HP. For example, at 120 HP a 200-damage hit becomes 119. The revive
            // itself happens later in onDamageReceived.
            return pokemon.getHealth() - 1;
        }
        return damage;
    }

    @Override
    public void onDamageReceived(PixelmonWrapper user, PixelmonWrapper pokemon, Attack a, int damage, DamageTypeEnum damagetype) {
        // Order matters here. The heal runs while rezzing is still set, so onHealed passes it
        // through. Status is removed and the loadout rerolled before the use is spent, and the
        // flag is cleared last.
        if (this.rezzing) {
            pokemon.healByPercent(100);
            pokemon.removePrimaryStatus(true);
            this.applyRandomMoveset(pokemon);
            List<Holder<Type>> newTypes = pokemon.getTypes();
            this.sendToAll(pokemon, "pixelmon.abilities.revenant3", pokemon.getNickname());
            // Reads the types at index 0 and 1 that applyRandomMoveset has just set.
            this.sendToAll(pokemon, "pixelmon.abilities.revenant4", pokemon.getNickname(), newTypes.get(0).value().name(), newTypes.get(1).value().name());
            this.sendToAll(pokemon, "pixelmon.abilities.revenant5", pokemon.getNickname(), pokemon.getHeldItemAsItemHeld().getLocalizedName());
            this.uses--;
            // Once the last use is spent, the damage cap, the move blocks and the Destiny Bond
            // block stop working, and canPerish starts returning true.
            if (this.uses <= 0) {
                this.sendToAll(pokemon, "pixelmon.abilities.revenant6", pokemon.getNickname());
            }
            this.rezzing = false;
        }
    }

    @Override
    public boolean allowsStatusOpponent(StatusType status, PixelmonWrapper pokemon, PixelmonWrapper target, PixelmonWrapper user) {
        // Only the Destiny Bond status is refused, and only while revives remain. All other
        // statuses are allowed.
        if (uses > 0) {
            if (status.isStatus(StatusType.DestinyBond)) {
                this.sendToAll(pokemon, "pixelmon.abilities.revenant9", pokemon.getNickname());
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean allowsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        // Returns true to let the attack through. Once uses reach 0 every move is allowed; before
        // that, Destiny Bond, Perish Song, Fissure, Guillotine, Horn Drill and Sheer Cold are
        // refused.
        return this.uses <= 0 || !a.isAttack(AttackRegistry.DESTINY_BOND, AttackRegistry.PERISH_SONG, AttackRegistry.FISSURE, AttackRegistry.GUILLOTINE, AttackRegistry.HORN_DRILL, AttackRegistry.SHEER_COLD);
    }

    @Override
    public void allowsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        // Sends the refusal message only inside a battle and only while uses remain, which matches
        // the condition in allowsIncomingAttack.
        if (user.bc != null && this.uses > 0) {
            this.sendToAll(user, "pixelmon.abilities.revenant2", pokemon.getNickname());
        }
    }

    @Override
    public void applySwitchInEffect(PixelmonWrapper newPokemon) {
        // Later switch-ins in the same battle keep the current loadout and use count.
        if (this.init) {
            return;
        }
        this.initUses();
        this.sendToAll(newPokemon, "pixelmon.abilities.revenant7", newPokemon.getNickname());
        this.sendToAll(newPokemon, "pixelmon.abilities.pressure", newPokemon.getNickname());
        // Sets all six IVs to 31 and all six EVs to 252 before the loadout is rolled.
        newPokemon.getStats().getIVs().fillFromArray(31, 31, 31, 31, 31, 31);
        newPokemon.getStats().getEVs().fillFromArray(252, 252, 252, 252, 252, 252);
        this.applyRandomMoveset(newPokemon);
        List<Holder<Type>> newTypes = newPokemon.getTypes();
        this.sendToAll(newPokemon, "pixelmon.abilities.revenant3a", newPokemon.getNickname());
        // Like the revive path, this reads the two types set by applyRandomMoveset just above.
        this.sendToAll(newPokemon, "pixelmon.abilities.revenant4a", newPokemon.getNickname(), newTypes.get(0).value().name(), newTypes.get(1).value().name());
        this.sendToAll(newPokemon, "pixelmon.abilities.revenant5a", newPokemon.getNickname(), newPokemon.getHeldItemAsItemHeld().getLocalizedName());
        // Set last, so every step above runs on the first switch-in of the battle.
        this.init = true;
    }

    @Override
    public void applyEndOfBattleEffect(PixelmonWrapper pokemon) {
        // Only the init flag is reset here; uses is rerolled on the next first switch-in.
        this.init = false;
    }

    // Attackers lose two extra PP per move used against this Pokémon.
    @Override
    public void preProcessAttack(PixelmonWrapper pokemon, PixelmonWrapper user, Attack a) {
        // Only moves with more than 1 PP lose the extra 2. A move at 5 PP goes to 3, a move at 2
        // PP goes to 0, and a move at 1 PP is untouched. Simulated turns and follow-up hits of a
        // multi-hit move are skipped.
        if (a.pp > 1 && !user.bc.simulateMode() && !user.inMultipleHit) {
            a.pp -= 2;
        }
    }

    @Override
    public int modifyDamageTarget(int damage, PixelmonWrapper user, PixelmonWrapper pokemon, Attack a) {
        // Halving uses integer division, so 101 damage at full HP becomes 50. At any other HP,
        // damage is unchanged.
        if (pokemon.getHealth() == pokemon.getMaxHealth()) {
            return damage / 2;
        } else {
            return damage;
        }
    }

    @Override
    public boolean canBeCopied() {
        return false;
    }

    @Override
    public boolean alwaysConsideredDamaged(PixelmonWrapper pw) {
        return true;
    }

    @Override
    public boolean canPerish() {
        // While revives remain, the Pokémon cannot perish. This matches the Perish Song block in
        // allowsIncomingAttack.
        return this.uses <= 0;
    }

    @Override
    public boolean needNewInstance() {
        return true;
    }

    /**
     * Outside a battle controller, messages are silently dropped. This lets shared code paths call
     * it without a null check.
     */
    private void sendToAll(PixelmonWrapper pw, String key, Object... data) {
        if (pw.bc != null) {
            pw.bc.sendToAll(key, data);
        }
    }

    /**
     * A fixed list of attack suppliers for one type. The type field is stored but not read by
     * getTwoAttacks.
     */
    private static class AttackPool {
        private final ResourceKey<Type> type;
        private final List<Supplier<RegistryValue<ImmutableAttack>>> attacks;

        @SafeVarargs
        private AttackPool(ResourceKey<Type> type, Supplier<RegistryValue<ImmutableAttack>>... attacks) {
            this.type = type;
            // The varargs array is copied into a new list, so later index lookups run on this
            // pool's own list.
            this.attacks = Lists.newArrayList(attacks);
        }

        @SafeVarargs
        public static AttackPool of(ResourceKey<Type> type, Supplier<RegistryValue<ImmutableAttack>> ...attacks) {
            return new AttackPool(type, attacks);
        }

        public Tuple<RegistryValue<ImmutableAttack>, RegistryValue<ImmutableAttack>> getTwoAttacks() {
            // Asks for two distinct indices in 0 to size - 1, which with nine entries is 0 to 8.
            // The pool must therefore hold at least two attacks.
            int [] ordinals = RandomHelper.getRandomDistinctNumbersBetween(0, attacks.size() - 1, 2);
            // Suppliers are resolved at draw time, so each returned value is read from the
            // registry when the pair is built.
            return new Tuple<>(this.attacks.get(ordinals[0]).get(), this.attacks.get(ordinals[1]).get());
        }
    }

    @Override
    public boolean canBeRoleplayed() { return false; }

    @Override
    public boolean canBeReceived() { return false; }

    @Override
    public boolean canBeEntrained() { return false; }

    @Override
    public boolean canBeTraced() { return false; }

    @Override
    public boolean canBeSwapped() { return false; }

    @Override
    public boolean canBeDisabled() { return false; }

    @Override
    public boolean canBeIgnored() { return false; }

    @Override
    public boolean worksWithTransformedPokemon() { return false; }
}
