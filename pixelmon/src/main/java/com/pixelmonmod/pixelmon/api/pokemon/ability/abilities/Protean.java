package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.attacks.Attack;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;

import java.util.List;

import net.minecraft.core.Holder;

/**
 * Protean: once each time it enters the field, the user becomes the type of the move it uses
 * (not Struggle or a typeless move), before the move hits.
 */
public class Protean extends AbstractAbility {

    private boolean activated;

    @Override
    public boolean needNewInstance() {
        return true;
    }

    /**
     * Called when the move has started against its first target; a move that fails before then
     * changes nothing.
     */
    public void onMoveUsed(PixelmonWrapper user, Attack attack) {
        Holder<Type> type = attack.getType();
        if (this.activated || user.isTerastallized() || attack.isAttack(AttackRegistry.STRUGGLE) || type == null || type.is(Type.MYSTERY)) {
            return;
        }
        this.activated = true;
        List<Holder<Type>> types = user.getTypes();
        if (types.size() == 1 && types.getFirst().is(type.unwrapKey().orElseThrow())) {
            return;
        }
        user.setTempType(type);
        user.bc.sendToAll("pixelmon.abilities.protean", user.getNickname(), type.getRegisteredName());
    }

    @Override
    public void applySwitchOutEffect(PixelmonWrapper oldPokemon) {
        this.activated = false;
    }
}
