/*
 * When the holder uses a Normal or Fighting move, the target's types are given with Ghost removed,
 * so Ghost does not count for that move; otherwise the target's types are returned as they are.
 */
package com.pixelmonmod.pixelmon.api.pokemon.ability.abilities;

import com.pixelmonmod.pixelmon.api.pokemon.ability.AbstractAbility;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import java.util.List;

import net.minecraft.core.Holder;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

public class Scrappy extends AbstractAbility {
	public List<Holder<Type>> getEffectiveTypes(PixelmonWrapper user, PixelmonWrapper target)
	{
        PixelmonWrapper userPW = user;
        // A null wrapper or no chosen attack falls through to the target's unchanged type list.
        if(userPW != null && userPW.attack != null && (userPW.attack.getType().is(Type.NORMAL) || userPW.attack.getType().is(Type.FIGHTING)))
            return Type.ignoreType(ServerLifecycleHooks.getCurrentServer().registryAccess(), target.getTypes(), Type.GHOST);
        return target.getTypes();
	}
}
