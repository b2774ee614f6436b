package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

/**
 * Encore: for three turns the target can only use the move it used last.
 */
public class Encore extends StatusBase {

    public Attack attack;
    public int turns;

    /**
     * The move Encore's effect, which encores the target's last move.
     */
    public Encore() {
        this(null, 3);
    }

    public Encore(Attack attack, int turns) {
        super(StatusType.Encore);
        this.attack = attack;
        this.turns = turns;
    }

    /**
     * The target must have used a move it still knows with PP left, other than Encore, Transform,
     * Mimic, Sketch, Mirror Move, Struggle or a Z-Move, and not be under an encore already.
     */
    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        Attack encored = null;
        if (target.lastAttack != null && !target.lastAttack.isZ && !target.hasStatus(StatusType.Encore)
                && !target.lastAttack.isAttack(AttackRegistry.ENCORE, AttackRegistry.TRANSFORM, AttackRegistry.MIMIC, AttackRegistry.SKETCH,
                AttackRegistry.MIRROR_MOVE, AttackRegistry.STRUGGLE)) {
            for (Attack known : target.getMoveset()) {
                if (known != null && known.isAttack(target.lastAttack.getActualMove()) && known.canUseMove()) {
                    encored = known;
                }
            }
        }
        // Aroma Veil protects its holder and the holder's allies.
        for (PixelmonWrapper pw : target.getTeamPokemon()) {
            if ("AromaVeil".equals(pw.getBattleAbility(user).getName())) {
                encored = null;
            }
        }
        if (encored == null || !target.addStatus(new Encore(encored, 3), user)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        user.bc.sendToAll("pixelmon.effect.encore", target.getNickname());
    }

    /**
     * Whatever the Pokémon chose, it uses the encored move (or struggles without PP for it).
     */
    @Override
    public boolean canAttackThisTurn(PixelmonWrapper user, Attack attack) {
        if (attack != null && attack != this.attack && this.attack.canUseMove()) {
            user.attack = this.attack;
        }
        return true;
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        if (--this.turns <= 0 || !this.attack.canUseMove()) {
            pw.removeStatus(this, false);
            pw.bc.sendToAll("pixelmon.status.encoreend", pw.getNickname());
        }
    }
}
