package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.battles.AttackCategory;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.attacks.DamageTypeEnum;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.nbt.CompoundTag;

/**
 * Burn: the Pokémon loses a sixteenth of its maximum health at the end of each turn and its
 * physical moves deal half damage. Fire types cannot be burnt.
 */
public class Burn extends StatusPersist {

    /** The factor on the damage of a burnt Pokémon's physical moves. */
    public static final double DAMAGE_MULTIPLIER = 0.5;

    public Burn() {
        super(StatusType.Burn);
    }

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        if (checkChance(this, user, target)) {
            burn(user, target, user.attack, true);
        }
    }

    /**
     * Gives the target this status. With showMessage, a status move that fails says so and fails.
     */
    public static boolean burn(PixelmonWrapper user, PixelmonWrapper target, Attack attack, boolean showMessage) {
        boolean isStatusMove = attack != null && attack.getAttackCategory() == AttackCategory.STATUS;
        Burn status = new Burn();
        if (status.isImmune(target)) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.battletext.noeffect", target.getNickname());
                user.setAttackFailed();
            }
            return false;
        }
        if (target.hasNonVolatileStatus()) {
            if (showMessage && isStatusMove) {
                user.bc.sendToAll("pixelmon.effect.effectfailed");
                user.setAttackFailed();
            }
            return false;
        }
        boolean result = target.addStatus(status, user);
        if (result && showMessage) {
            user.bc.sendToAll("pixelmon.effect.burnt", target.getNickname());
        }
        if (!result && isStatusMove) {
            user.setAttackFailed();
        }
        return result;
    }

    @Override
    public boolean isImmune(PixelmonWrapper pokemon) {
        return pokemon.hasType(Type.FIRE);
    }

    @Override
    public void applyRepeatedEffect(PixelmonWrapper pw) {
        pw.bc.sendToAll("pixelmon.status.burnhurt", pw.getNickname());
        pw.dealDamageAndExecuteEffectsFromDamage(pw, pw.getPercentMaxHealth(100.0f / 16), DamageTypeEnum.STATUS);
    }

    @Override
    public StatusPersist restoreFromNBT(CompoundTag nbt) {
        return new Burn();
    }

    @Override
    public String getCureMessage() {
        return "pixelmon.status.burncure";
    }

    @Override
    public String getCureMessageItem() {
        return "pixelmon.status.burncureitem";
    }
}
