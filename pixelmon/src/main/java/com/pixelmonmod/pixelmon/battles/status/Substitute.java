package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

/**
 * A substitute: a decoy with a quarter of the Pokémon's maximum health takes the hits of other
 * Pokémon's moves (sound moves go through) until it breaks.
 */
public class Substitute extends StatusBase {

    private static final List<String> BYPASSING = List.of("Attract", "Conversion 2", "Curse", "Defog", "Destiny Bond", "Disable", "Encore",
            "Foresight", "Grudge", "Guard Swap", "Haze", "Heal Block", "Heart Swap", "Imprison", "Miracle Eye", "Odor Sleuth", "Perish Song",
            "Psych Up", "Roar", "Role Play", "Skill Swap", "Spikes", "Spite", "Stealth Rock", "Taunt", "Torment", "Toxic Spikes",
            "Whirlwind", "Sticky Web", "Transform", "Speed Swap", "Power Swap", "Embargo", "Play Nice", "Tearful Look", "Reflect Type",
            "Helping Hand", "Hold Hands", "Instruct", "Sketch", "Snatch", "Gear Up", "Magnetic Flux", "Aromatic Mist");

    public float health;

    /**
     * The move Substitute's effect, which makes one for its user.
     */
    public Substitute() {
        this(0);
    }

    public Substitute(float health) {
        super(StatusType.Substitute);
        this.health = health;
    }

    /**
     * The move: a quarter of the user's maximum health (rounded down) becomes the substitute's
     * health; it fails when the user already has one or has no more health than that.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        int cost = user.getPercentMaxHealth(25, true);
        if (user.hasStatus(StatusType.Substitute) || user.getHealth() <= cost) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        if (user.addStatus(new Substitute(cost), user)) {
            user.doBattleDamage(user, cost, DamageTypeEnum.SELF);
            user.bc.sendToAll("pixelmon.effect.createsubstitute", user.getNickname());
        }
    }

    /**
     * Another Pokémon's status move aimed at the holder fails, unless it is a sound move, its user
     * has Infiltrator, or it is one of the moves that go past a substitute.
     */
    @Override
    public boolean stopsIncomingAttack(PixelmonWrapper pokemon, PixelmonWrapper user) {
        Attack attack = user.attack;
        if (attack == null || user == pokemon || attack.getAttackCategory() != AttackCategory.STATUS || !attack.getMove().getTargetingInfo().hitsAdjacentFoe) {
            return false;
        }
        return !isBypassedBy(user);
    }

    /**
     * Whether the user's move goes past a substitute: a sound move, a move of a user with Infiltrator, or one of
     * the moves that do.
     */
    public static boolean isBypassedBy(PixelmonWrapper user) {
        Attack attack = user.attack;
        return attack != null && (attack.isSoundBased() || "Infiltrator".equals(user.getBattleAbility().getName())
                || BYPASSING.contains(attack.getMove().getAttackName()));
    }

    @Override
    public void stopsIncomingAttackMessage(PixelmonWrapper pokemon, PixelmonWrapper user) {
        user.bc.sendToAll("pixelmon.effect.effectfailed");
    }

    /**
     * Takes the damage of a hit; the substitute breaks when its health runs out. Returns the
     * damage the substitute took.
     */
    public float attackSubstitute(float damage, PixelmonWrapper target) {
        float taken = Math.min(damage, this.health);
        this.health -= taken;
        if (this.health <= 0) {
            target.removeStatus(this, false);
            target.bc.sendToAll("pixelmon.status.substitutefade", target.getNickname());
        } else {
            target.bc.sendToAll("pixelmon.status.substitutedamage", target.getNickname());
        }
        return taken;
    }
}
