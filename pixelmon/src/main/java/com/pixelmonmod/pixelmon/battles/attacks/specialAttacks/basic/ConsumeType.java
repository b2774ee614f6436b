/*
 * Base class for moves that require the user to have a given type and then remove that type
 * afterwards. applyEffectStart stops the move early if the type is absent. applyAfterEffect strips
 * the type and announces it when the removal succeeds.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import net.minecraft.resources.ResourceKey;

public abstract class ConsumeType extends SpecialAttackBase {

    protected transient ResourceKey<Type> consumedType;
    protected transient String message;

    /**
     * Creates a new ConsumeType.
     *
     * @param type the resource key type of the type to consume
     * @param message the message sent in chat
     */
    public ConsumeType(ResourceKey<Type> type, String message) {
        this.consumedType = type;
        this.message = message;
    }

    @Override
    public AttackResult applyEffectStart(PixelmonWrapper user, PixelmonWrapper target) {
        // The check runs before the move acts, so a user without the type gets the generic failure
        // message and nothing else happens.
        if (!user.hasType(this.consumedType)) {
            user.getBattleController().sendToAll("pixelmon.effect.effectfailed");
            return AttackResult.failed;
        }
        return AttackResult.proceed;
    }

    @Override
    public void applyAfterEffect(PixelmonWrapper user) {
        // A terastallized user keeps the type, and a user that already lost it is left alone.
        if (user.isTerastallized() || !user.hasType(this.consumedType)) return;
        // The message with the user's nickname is sent only when removeType reports a change.
        if (user.removeType(this.consumedType)) {
            user.getBattleController().sendToAll(this.message, user.getNickname());
        }
    }
}
