package com.pixelmonmod.pixelmon.battles.attacks;

import com.pixelmonmod.api.registry.RegistryValue;
import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.Ability;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Scrappy;
import com.pixelmonmod.pixelmon.api.pokemon.ability.abilities.Unaware;
import com.pixelmonmod.pixelmon.api.pokemon.stats.BattleStatsType;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.SpecialAttackBase;
import com.pixelmonmod.pixelmon.battles.controller.damage.AttackDamageCalculator;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.log.MoveResults;
import com.pixelmonmod.pixelmon.battles.controller.log.SingleInstanceMoveResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.status.Burn;
import com.pixelmonmod.pixelmon.battles.status.GlobalStatusBase;
import com.pixelmonmod.pixelmon.battles.status.StatusBase;
import com.pixelmonmod.pixelmon.battles.status.Weather;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

/**
 * One move slot of a Pokémon: the move, its PP, and for the duration of one use the power,
 * accuracy and results worked out for that use.
 */
public class Attack {

    /** The move data never lets this move miss. */
    public static final int NEVER_MISS = -1;
    /** An effect of this use bypasses the accuracy check. */
    public static final int IGNORE_ACCURACY = -2;

    private ImmutableAttack actualMove;
    private ImmutableAttack move;
    public int pp;
    public int ppLevel;
    private boolean disabled;

    public transient int movePower;
    public transient int moveAccuracy;
    public transient int savedPower;
    public transient int overridePower = -1;
    /** A maximum PP other than the move's own (a move copied by Transform has 5). */
    public transient int overrideMaxPP = -1;
    public transient boolean isZ;
    public transient boolean didCrit;
    public transient boolean cantMiss;
    public transient MoveResults moveResults;
    /** The damage this move dealt to its target in its last use. */
    public transient int damageResult;
    /** The power of this use before the weather, which acts on the damage instead; -1 before the use. */
    public transient int damagePower = -1;
    private transient int weatherPower = -1;
    private transient Holder<Type> overrideType;
    private transient List<EffectBase> addedEffects;
    private transient AttackCategory overrideAttackCategory;

    public Attack(ImmutableAttack move) {
        this.actualMove = move;
        this.move = move;
        this.pp = move.getPPBase();
        this.movePower = move.getBasePower();
        this.moveAccuracy = move.getAccuracy();
    }

    public Attack(RegistryValue<ImmutableAttack> move) {
        this(move.getValueUnsafe());
    }

    /**
     * The move used this turn (a Z-Move or Max Move when one replaces the slot's move).
     */
    public ImmutableAttack getMove() {
        return this.move;
    }

    /**
     * The move in the slot, whatever replaced it for this turn.
     */
    public ImmutableAttack getActualMove() {
        return this.actualMove;
    }

    public void setMove(ImmutableAttack move) {
        this.move = move;
    }

    public int getPP() {
        return this.pp;
    }

    public void setPP(int pp) {
        this.pp = Math.max(0, Math.min(pp, getMaxPP()));
    }

    /**
     * The base PP raised by a fifth for each PP Up, up to the move's maximum.
     */
    public int getMaxPP() {
        if (this.overrideMaxPP >= 0) {
            return this.overrideMaxPP;
        }
        int base = this.actualMove.getPPBase();
        int max = this.actualMove.getPPMax() > 0 ? this.actualMove.getPPMax() : base * 8 / 5;
        return Math.min(max, base + base * this.ppLevel / 5);
    }

    /**
     * The number of PP Ups used on the move (0 to 3); the PP left stays within the new maximum.
     */
    public void setPPLevel(int ppLevel) {
        this.ppLevel = Math.max(0, Math.min(3, ppLevel));
        this.pp = Math.min(this.pp, getMaxPP());
    }

    public void takePP() {
        if (this.pp > 0) {
            this.pp--;
        }
    }

    public boolean getDisabled() {
        return this.disabled;
    }

    public void setDisabled(boolean disabled, PixelmonWrapper user) {
        this.disabled = disabled;
    }

    public boolean canUseMove() {
        return this.pp > 0 && !this.disabled;
    }

    public List<EffectBase> getEffects() {
        if (this.addedEffects == null) {
            return this.move.effects;
        }
        List<EffectBase> effects = new ArrayList<>(this.move.effects);
        effects.addAll(this.addedEffects);
        return effects;
    }

    /**
     * Gives this use of the move one more effect (King's Rock's flinch), until it is used again.
     */
    public void addEffect(EffectBase effect) {
        if (this.addedEffects == null) {
            this.addedEffects = new ArrayList<>();
        }
        this.addedEffects.add(effect);
    }

    public boolean isAttack(ImmutableAttack... attacks) {
        return this.move.isAttack(attacks);
    }

    @SafeVarargs
    public final boolean isAttack(RegistryValue<ImmutableAttack>... attacks) {
        return this.move.isAttack(attacks);
    }

    public Holder<Type> getType() {
        return this.overrideType != null ? this.overrideType : this.move.getAttackType();
    }

    public void overrideType(Holder<Type> type) {
        this.overrideType = type;
    }

    public void overrideType(ResourceKey<Type> type) {
        overrideType(ServerLifecycleHooks.getCurrentServer().registryAccess().holderOrThrow(type));
    }

    /**
     * The power and accuracy of this use against the target, starting from the given power and
     * the move's accuracy, after the abilities, the statuses of both sides and the field statuses
     * (weather only while no Cloud Nine or Air Lock suppresses it): {power, accuracy}.
     */
    public int[] modifyPowerAndAccuracy(PixelmonWrapper user, PixelmonWrapper target, Ability userAbility, Ability targetAbility, int power) {
        this.savedPower = power;
        int[] powerAccuracy = {power, this.moveAccuracy};
        powerAccuracy = userAbility.modifyPowerAndAccuracyUser(powerAccuracy[0], powerAccuracy[1], user, target, this);
        powerAccuracy = user.getUsableHeldItem().modifyPowerAndAccuracyUser(powerAccuracy, user, target, this);
        powerAccuracy = targetAbility.modifyPowerAndAccuracyTarget(powerAccuracy[0], powerAccuracy[1], user, target, this);
        for (StatusBase status : user.getStatuses()) {
            powerAccuracy = status.modifyPowerAndAccuracyUser(powerAccuracy[0], powerAccuracy[1], user, target, this);
        }
        for (StatusBase status : target.getStatuses()) {
            powerAccuracy = status.modifyPowerAndAccuracyTarget(powerAccuracy[0], powerAccuracy[1], user, target, this);
        }
        for (StatusBase status : target.getTeamStatuses()) {
            powerAccuracy = status.modifyPowerAndAccuracyTarget(powerAccuracy[0], powerAccuracy[1], user, target, this);
        }
        GlobalStatusController field = user.bc.globalStatusController();
        for (GlobalStatusBase status : field.getGlobalStatuses()) {
            if (status instanceof Weather && field.getWeather() == null) {
                continue;
            }
            powerAccuracy = status.modifyPowerAndAccuracyUser(powerAccuracy[0], powerAccuracy[1], user, target, this);
        }
        // A Terastallized Pokémon's move of its Tera Type hits with at least 60 power, unless it
        // strikes more than once or has raised priority.
        if (user.isTerastallized() && dealsDamage(this) && powerAccuracy[0] > 0 && powerAccuracy[0] < 60 && getType() != null
                && getType().value() == user.getTeraType().value() && this.move.getPriority() <= 0
                && !this.move.hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.attackModifiers.MultipleHit.class)
                && !this.move.hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.CheckedStrikes.class)
                && !this.move.hasEffect(com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic.DragonDarts.class)) {
            powerAccuracy[0] = 60;
        }
        // Sun and rain act on the damage (see calculateDamage); the power of this use shows them (Weather Ball in
        // the sun: 100, 130 with a Fire Gem, 195 in the sun), while the damage is worked out from the power without.
        this.damagePower = powerAccuracy[0];
        Weather weather = field.getWeather();
        if (weather != null && dealsDamage(this)) {
            powerAccuracy[0] = (int) (powerAccuracy[0] * weather.getDamageMultiplier(this));
        }
        this.weatherPower = powerAccuracy[0];
        return powerAccuracy;
    }

    public AttackCategory getAttackCategory() {
        return this.overrideAttackCategory != null ? this.overrideAttackCategory : this.move.getAttackCategory();
    }

    public void overrideAttackCategory(AttackCategory category) {
        this.overrideAttackCategory = category;
    }

    public void setOverridePower(int power) {
        this.overridePower = power;
        this.movePower = power;
    }

    public void setMoveAccuracy(int accuracy) {
        this.moveAccuracy = accuracy;
    }

    /**
     * Clears what the last use changed, before the move is used again.
     */
    public void resetForUse() {
        this.move = this.actualMove;
        this.movePower = this.move.getBasePower();
        this.moveAccuracy = this.move.getAccuracy();
        this.overridePower = -1;
        this.damagePower = -1;
        this.overrideType = null;
        this.overrideAttackCategory = null;
        this.addedEffects = null;
        this.isZ = false;
        this.didCrit = false;
        this.cantMiss = false;
    }

    public boolean isSoundBased() {
        return this.move.getFlags().sound;
    }

    public boolean selfDestructs() {
        return this.move.getFlags().explosive;
    }

    public boolean requiresRecharge() {
        return this.move.getFlags().recharge;
    }

    public boolean attackMakesContact(PixelmonWrapper user, PixelmonWrapper target) {
        return this.move.getMakesContact();
    }

    /**
     * Whether the user's typing gives this move the same-type bonus.
     */
    public boolean hasSTAB(PixelmonWrapper user) {
        Holder<Type> type = getType();
        // A typeless move (Revelation Dance from a typeless user) gets no same-type bonus.
        if (type.is(Type.MYSTERY)) {
            return false;
        }
        for (Holder<Type> userType : user.getTypes()) {
            if (userType.equals(type) || (userType.unwrapKey().isPresent() && userType.unwrapKey().equals(type.unwrapKey()))) {
                return true;
            }
        }
        // A Terastallized Pokémon keeps the bonus for the types it had before.
        return user.isTerastallized() && isOriginalType(user, type);
    }

    /**
     * The product of this move's type against each of the target's types (0 for an immunity,
     * 0.25 to 4 otherwise), with inverse battles and the target's statuses taken into account.
     */
    public double getTypeEffectiveness(PixelmonWrapper user, PixelmonWrapper target) {
        List<Holder<Type>> types = new ArrayList<>(target.getTypes());
        if (user.getBattleAbility() instanceof Scrappy scrappy) {
            types = new ArrayList<>(scrappy.getEffectiveTypes(user, target));
        }
        for (StatusBase status : target.getStatuses()) {
            types = status.modifyEffectiveTypes(user, target, types);
        }
        Weather weather = user.bc.globalStatusController().getWeather();
        if (weather != null) {
            types = weather.modifyEffectiveTypes(user, target, types);
        }
        // A grounded Pokémon (Gravity, Iron Ball, Smack Down, ...) loses its Flying immunity to Ground moves; one
        // that is not grounded (Levitate, Air Balloon, Magnet Rise) is not hit by them.
        boolean neutral = false;
        // A Ring Target takes away the holder's type immunities (and so the Flying type's to Ground moves).
        boolean ringTarget = target.getUsableHeldItem().getHeldItemType() == com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems.ringTarget;
        if (getType().is(Type.GROUND)) {
            if (target.isGrounded() || (ringTarget && !target.hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.MagnetRise, com.pixelmonmod.pixelmon.battles.status.StatusType.Telekinesis)
                    && !"Levitate".equals(target.getBattleAbility(user).getName()))) {
                // A Flying type held down by its Iron Ball alone takes neutral damage from Ground moves.
                neutral = types.stream().anyMatch(type -> type.is(Type.FLYING)) && target.getUsableHeldItem().getHeldItemType() == com.pixelmonmod.pixelmon.enums.heldItems.EnumHeldItems.ironBall
                        && !user.bc.globalStatusController().hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.Gravity)
                        && !target.hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.SmackedDown, com.pixelmonmod.pixelmon.battles.status.StatusType.Ingrain);
                types = new ArrayList<>(types);
                types.removeIf(type -> type.is(Type.FLYING));
            } else if (!isAttack(AttackRegistry.THOUSAND_ARROWS)) {
                return 0;
            }
        }
        double effectiveness = 1;
        if (ringTarget) {
            for (Holder<Type> type : types) {
                double single = getType().value().getEffectivenessAgainst(type, user.bc.isInverseBattle());
                effectiveness *= single == 0 ? 1 : single;
            }
        } else if (!neutral) {
            effectiveness = Type.getTotalEffectiveness(types, getType(), user.bc.isInverseBattle());
        }
        // Tar Shot doubles the effect of Fire moves on the target.
        if (getType().is(Type.FIRE) && target.hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.TarShot)) {
            effectiveness *= 2;
        }
        for (EffectBase effect : getEffects()) {
            if (effect instanceof SpecialAttackBase special) {
                effectiveness = special.modifyTypeEffectiveness(types, getType(), effectiveness, user.bc);
            }
        }
        return target.getBattleAbility(user).modifyTypeEffectivenessTarget(user, target, types, effectiveness);
    }

    public static boolean dealsDamage(@Nullable Attack attack) {
        return attack != null && attack.getAttackCategory() != AttackCategory.STATUS;
    }

    /**
     * Whether the move can do nothing to the target at all (a damaging move into an immunity).
     */
    public boolean hasNoEffect(PixelmonWrapper user, PixelmonWrapper target) {
        return dealsDamage(this) && getTypeEffectiveness(user, target) == 0;
    }

    /**
     * Whether the move can be aimed at the target: its user only when the move may hit its user, anyone else
     * standing on the field when next to the user (a spread move reaches all).
     */
    public boolean canReachTarget(PixelmonWrapper user, PixelmonWrapper target) {
        if (user == target) {
            return getMove().getTargetingInfo().hitsSelf;
        }
        return user.bc.onBattlefield(target) && target.isAlive() && (getMove().getTargetingInfo().hitsAll || user.isAdjacentTo(target));
    }

    /**
     * Whether the move goes on into the next turn for the user (a charging or rampage move).
     */
    public boolean doesPersist(PixelmonWrapper user) {
        return user.hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.MultiTurn);
    }

    public void playAnimation(PixelmonWrapper user, PixelmonWrapper target) {
    }

    public SingleInstanceMoveResult getMoveResultForPixelmonWrapper(PixelmonWrapper target) {
        if (this.moveResults != null) {
            for (SingleInstanceMoveResult result : this.moveResults.getMoveResultsList()) {
                if (result.getTarget() == target) {
                    return result;
                }
            }
        }
        return new SingleInstanceMoveResult(target);
    }

    /**
     * Tells everyone how effective the move was on the target.
     */
    public void sendEffectiveChat(PixelmonWrapper user, PixelmonWrapper target) {
        double effectiveness = getTypeEffectiveness(user, target);
        if (effectiveness == 0) {
            user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
        } else if (effectiveness > 1) {
            user.bc.sendToAll("pixelmon.battletext.supereffective", target.getNickname());
        } else if (effectiveness < 1) {
            user.bc.sendToAll("pixelmon.battletext.wasnoteffective", target.getNickname());
        }
    }

    /**
     * The damage of one hit, rolled with the battle's damage calculator.
     */
    public int doDamageCalc(PixelmonWrapper user, PixelmonWrapper target, double critMultiplier) {
        return calculateDamage(user, target, critMultiplier, user.bc.getAttackDamageCalculator());
    }

    /**
     * The damage formula: ((2 × level / 5 + 2) × power × attack / defence / 50 + 2), then the
     * spread, weather, critical, random, same-type and type (together), and burn modifiers in turn.
     */
    public int calculateDamage(PixelmonWrapper user, PixelmonWrapper target, double critMultiplier, AttackDamageCalculator calculator) {
        for (EffectBase effect : getEffects()) {
            if (effect instanceof SpecialAttackBase special) {
                int unique = special.doUniqueDamageCalc(user, target);
                if (unique >= 0) {
                    return unique;
                }
            }
        }
        if (!dealsDamage(this)) {
            return 0;
        }
        // An effect that set the power after it was worked out (this.movePower changed) has the last word.
        int power = this.damagePower >= 0 && this.movePower == this.weatherPower ? this.damagePower : this.movePower;
        if (power <= 0) {
            return 0;
        }
        boolean physical = getAttackCategory() == AttackCategory.PHYSICAL;
        BattleStatsType attackStat = physical ? BattleStatsType.ATTACK : BattleStatsType.SPECIAL_ATTACK;
        BattleStatsType defenceStat = physical ? BattleStatsType.DEFENSE : BattleStatsType.SPECIAL_DEFENSE;
        double attack = user.getBattleStats().getStatWithMod(attackStat);
        double defence = target.getBattleStats().getStatWithMod(defenceStat);
        if (target.getBattleAbility(user) instanceof Unaware) {
            attack = user.getBattleStats().getStat(attackStat);
        }
        if (user.getBattleAbility() instanceof Unaware) {
            defence = target.getBattleStats().getStat(defenceStat);
        }
        if (critMultiplier > 1) {
            // A critical hit ignores the user's lowered attack and the target's raised defence.
            attack = Math.max(attack, user.getBattleStats().getStat(attackStat));
            defence = Math.min(defence, target.getBattleStats().getStat(defenceStat));
        }
        attack = user.getBattleAbility().preProcessAttackStatBeforeDamageCalc(user, attack);
        defence = Math.max(1, defence);
        double damage = Math.floor(Math.floor(Math.floor(2.0 * user.getPokemonLevelNum() / 5 + 2) * power * attack / defence) / 50) + 2;
        if (this.moveResults != null && this.moveResults.getTargetList().size() > 1) {
            damage = Math.floor(damage * 0.75);
        }
        Weather weather = user.bc.globalStatusController().getWeather();
        if (weather != null) {
            damage = Math.round(damage * weather.getDamageMultiplier(this));
        }
        damage = Math.floor(damage * critMultiplier);
        damage = Math.floor(damage * calculator.getRandomDamageModifier(user));
        // The same-type and type factors are applied together.
        // Terastallizing into one of its own types makes the bonus 2.
        double stab = hasSTAB(user) ? user.getBattleAbility().modifyStab(user, user.isTerastallized() && user.getTeraType() != null
                && user.getTeraType().unwrapKey().equals(getType().unwrapKey()) && isOriginalType(user, getType()) ? 2 : 1.5) : 1;
        damage = Math.floor(damage * stab * getTypeEffectiveness(user, target));
        if (physical && user.hasStatus(com.pixelmonmod.pixelmon.battles.status.StatusType.Burn)) {
            damage = Math.floor(damage * Burn.DAMAGE_MULTIPLIER);
        }
        if (damage <= 0 && getTypeEffectiveness(user, target) > 0) {
            damage = 1;
        }
        return (int) damage;
    }

    /**
     * A copy of the effects for one use of the move with the user's and the field's changes to
     * their chances applied (Serene Grace, the Water Pledge rainbow); the move's own effects stay
     * as they are.
     */
    public static void modifyMoveEffects(PixelmonWrapper user, PixelmonWrapper target, List<EffectBase> effects) {
        float multiplier = user.getBattleAbility().modifyEffectChance(user);
        for (StatusBase status : user.getTeamStatuses()) {
            multiplier *= status.modifyEffectChance(user);
        }
        if (multiplier == 1f) {
            return;
        }
        for (int i = 0; i < effects.size(); i++) {
            EffectBase copy = effects.get(i).copy();
            for (var modifier : copy.modifiers) {
                modifier.multiplier *= multiplier;
            }
            effects.set(i, copy);
        }
    }

    /**
     * Whether any of the moves is one of the given moves.
     */
    @SafeVarargs
    public static boolean hasAttack(List<Attack> moveset, RegistryValue<ImmutableAttack>... attacks) {
        for (Attack attack : moveset) {
            if (attack != null && attack.isAttack(attacks)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The target's ability reacting to the damage after every other effect of the hit.
     */
    public static void applyOnDamageAbilityLate(PixelmonWrapper user, PixelmonWrapper target) {
        target.getBattleAbility(user).tookDamageTargetAfterMoveLate(user, target);
    }

    /**
     * The contact abilities and items (Rough Skin, Rocky Helmet, ...) after a contact move.
     */
    public static void applyContactLate(PixelmonWrapper user, PixelmonWrapper target) {
        if (user.attack != null && user.attack.getMoveResultForPixelmonWrapper(target).getMadeContact()) {
            target.getBattleAbility(user).applyEffectOnContactTarget(user, target);
            user.getBattleAbility().applyEffectOnContactUser(user, target);
            target.getUsableHeldItem().applyEffectOnContact(user, target);
        }
    }

    /**
     * After all hits of a move: the abilities told of the damage done, and the results of the use
     * recorded.
     */
    public static void postProcessAttackAllHits(PixelmonWrapper user, PixelmonWrapper target, Attack attack, int damage, DamageTypeEnum damageType, boolean hitSubstitute) {
        if (damage > 0 && !hitSubstitute) {
            target.getBattleAbility(user).tookDamageTarget(damage, user, target, attack);
            user.getBattleAbility().tookDamageUser(damage, user, target, attack);
        }
        if (attack.moveResults != null && attack.moveResults.getAttackResult() == AttackResult.proceed) {
            attack.moveResults.setAttackResult(target.isFainted() ? AttackResult.killed : AttackResult.hit);
        }
    }

    @Override
    public String toString() {
        return this.move.getAttackName();
    }

    private static boolean isOriginalType(PixelmonWrapper user, Holder<Type> type) {
        for (Holder<Type> userType : user.getForm().getTypes()) {
            if (userType.equals(type) || (userType.unwrapKey().isPresent() && userType.unwrapKey().equals(type.unwrapKey()))) {
                return true;
            }
        }
        return false;
    }
}
