/*
 * Retypes Weather Ball from the current weather and doubles its base power whenever that type is
 * not Normal. applyEffectStart acts only when the move being used really is Weather Ball, asks
 * getOverrideType for a type key, resolves that key through the battle's type registry and sets
 * the override power. getOverrideType maps sun to Fire, rain to Water, sandstorm to Rock, and hail
 * or snow to Ice. Any other weather, including none, gives Normal.
 */
package com.pixelmonmod.pixelmon.battles.attacks.specialAttacks.basic;

import com.pixelmonmod.pixelmon.api.battles.attack.AttackRegistry;
import com.pixelmonmod.pixelmon.api.pokemon.type.Type;
import com.pixelmonmod.pixelmon.battles.controller.log.AttackResult;
import com.pixelmonmod.pixelmon.battles.controller.participants.PixelmonWrapper;
import com.pixelmonmod.pixelmon.battles.status.Hail;
import com.pixelmonmod.pixelmon.battles.status.Rainy;
import com.pixelmonmod.pixelmon.battles.status.Sandstorm;
import com.pixelmonmod.pixelmon.battles.status.Snow;
import com.pixelmonmod.pixelmon.battles.status.Sunny;
import com.pixelmonmod.pixelmon.battles.status.Weather;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;

public class WeatherBall extends SpecialAttackBase {
    public WeatherBall() {
    }

    @Override
    public AttackResult applyEffectStart(final PixelmonWrapper user, final PixelmonWrapper target) {
        // If the move actually being used is not Weather Ball, the type and power stay unchanged.
        if (!user.attack.getActualMove().isAttack(AttackRegistry.WEATHER_BALL)) {
            return AttackResult.proceed;
        } else {
            final HolderLookup.RegistryLookup<Type> registry = user.getBattleController().registryAccess().lookupOrThrow(PixelmonRegistry.TYPE_REGISTRY);
            user.attack.overrideType(registry.getOrThrow(this.getOverrideType(user)));
            if (!user.attack.getType().is(Type.NORMAL)) {
                // For example, a base power of 50 in rain becomes a Water move with power 100.
                // With no weather the type stays Normal and the power is not overridden.
                user.attack.overridePower = user.attack.getMove().getBasePower() * 2;
            }
            return AttackResult.proceed;
        }
    }

    public ResourceKey<Type> getOverrideType(final PixelmonWrapper user) {
        final Weather weather = user.bc.globalStatusController().getWeather(user);
        final ResourceKey<Type> type;
        if (weather instanceof Sunny) {
            type = Type.FIRE;
        } else if (weather instanceof Rainy) {
            type = Type.WATER;
        } else if (weather instanceof Sandstorm) {
            type = Type.ROCK;
        } else if (!(weather instanceof Hail) && !(weather instanceof Snow)) {
            type = Type.NORMAL;
        } else {
            type = Type.ICE;
        }
        return type;
    }
}
