package com.pixelmonmod.pixelmon.battles.api.rules.modifier;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKey;
import com.pixelmonmod.pixelmon.battles.controller.BattleController;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

/**
 * Sets one context value (team preview, level cap, turn time, ...) on the battle; when sync is
 * set, the value is also sent to the battle's participants.
 */
public record ContextBattleModifier<A>(ContextKey<A> key, A value, boolean sync) implements BattleModifier {

    public static MapCodec<ContextBattleModifier<?>> codec(boolean sync) {
        return PixelmonRegistry.getContextKeyRegistry().byNameCodec()
                .<ContextBattleModifier<?>>dispatchMap("key", ContextBattleModifier::key, key -> valueCodec(key, sync));
    }

    private static <A> MapCodec<ContextBattleModifier<?>> valueCodec(ContextKey<A> key, boolean sync) {
        if (key.codec() == null) {
            // Keys holding live objects (players, entities) cannot be written in data.
            return MapCodec.unit(Boolean.TRUE).flatXmap(
                    ignored -> DataResult.error(() -> "Context key " + key.key() + " has no codec"),
                    modifier -> DataResult.error(() -> "Context key " + key.key() + " has no codec"));
        }
        return key.codec().fieldOf("value").xmap(value -> new ContextBattleModifier<>(key, value, sync), modifier -> key.clazz().cast(modifier.value()));
    }

    @Override
    public BattleModifierType<?> type() {
        return this.sync ? BattleModifierTypes.SYNC_CONTEXT : BattleModifierTypes.CONTEXT;
    }

    @Override
    public void apply(BattleController battle) {
        battle.set(this.key, this.value);
        if (this.sync) {
            battle.sync(this.key);
        }
    }
}
