/*
 * A field-wide status that divides the power of one type's moves by three for five turns.
 * applyEffect fails if the same kind is already on the field, and otherwise adds the instance from
 * getNewInstance to the global controller. Each end-of-turn call counts down and removes the
 * status at zero. The start and end messages are built from the status type's name in lower case.
 */
package com.pixelmonmod.pixelmon.battles.status;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.GlobalStatusController;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.Locale;

import net.minecraft.resources.ResourceKey;

/**
 * Water Sport and the like: for five turns the moves of one type have a third of their power, on
 * the whole field.
 */
public abstract class Sport extends GlobalStatusBase {

    private final ResourceKey<Type> weakenedType;
    /**
     * The status is removed on the fifth applyRepeatedEffect call, when this reaches 0.
     */
    private int turns = 5;

    protected Sport(StatusType type, ResourceKey<Type> weakenedType) {
        super(type);
        this.weakenedType = weakenedType;
    }

    /**
     * The user is not stored, and only the two types are passed on.
     */
    protected Sport(PixelmonWrapper user, StatusType type, ResourceKey<Type> weakenedType) {
        this(type, weakenedType);
    }

    protected abstract Sport getNewInstance(PixelmonWrapper user);

    @Override
    public void applyEffect(PixelmonWrapper user, PixelmonWrapper target) {
        GlobalStatusController global = user.bc.globalStatusController();
        // Only one Sport of a given status type can be on the field, so a second use fails.
        if (global.hasStatus(this.type)) {
            user.bc.sendToAll("pixelmon.effect.effectfailed");
            user.setAttackFailed();
            return;
        }
        global.addGlobalStatus(user, getNewInstance(user));
        // Locale.ROOT keeps the lower-cased key the same whatever the system locale is.
        user.bc.sendToAll("pixelmon.effect." + this.type.name().toLowerCase(Locale.ROOT));
    }

    @Override
    public int[] modifyPowerAndAccuracyUser(int power, int accuracy, PixelmonWrapper user, PixelmonWrapper target, Attack a) {
        // Integer division rounds down, so power 40 becomes 13. Moves with no type keep their
        // power.
        return a.getType() != null && a.getType().is(this.weakenedType) ? new int[]{power / 3, accuracy} : new int[]{power, accuracy};
    }

    @Override
    public void applyRepeatedEffect(GlobalStatusController global) {
        if (--this.turns <= 0) {
            // The end key is the start key's name under pixelmon.status with "end" appended.
            global.removeGlobalStatus(this);
            global.bc.sendToAll("pixelmon.status." + this.type.name().toLowerCase(Locale.ROOT) + "end");
        }
    }
}
