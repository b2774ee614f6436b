package com.pixelmonmod.pixelmon.battles.raids.data.update;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.data.RaidData;
import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;

/**
 * Represents the handler for a particular type of raid intent.
 *
 * @param <T> the type of raid intent this handles
 */
public interface RaidIntentHandler<T extends RaidIntent> {
    /**
     * Lazy so the handler registry is only looked up on first use, not when this interface loads.
     */
    Codec<RaidIntentHandler<?>> CODEC = Codec.lazyInitialized(() -> PixelmonRegistry.getRaidIntentHandlerRegistry().byNameCodec());

    ResourceKey<Registry<RaidIntentHandler<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/raid/intent_handler"));

    /**
     * Executes the given intent and enforce type safety.
     *
     * @param sender the player requesting the operation
     * @param raid   the raid to operate on
     * @param intent the intent to perform
     */
    default void execute(ServerPlayer sender, RaidData raid, RaidIntent intent) {
        // Handlers are held as RaidIntentHandler<?>, so the intent's class is checked at runtime.
        // A mismatched intent throws instead of reaching apply.
        if (this.getIntentClass().isInstance(intent)) {
            this.apply(sender, raid, this.getIntentClass().cast(intent));
        } else
            throw new IllegalArgumentException("Invalid intent type: " + intent.getClass() + ", expected: " + this.getIntentClass());
    }

    /**
     * Gets the class of the intent for this handler.
     *
     * @return the intent class
     */
    Class<T> getIntentClass();

    /**
     * Actually applies the needed updates to the raid.
     *
     * @param sender the player requesting the operation
     * @param raid   the raid to operate on
     * @param intent the intent to perform
     */
    void apply(ServerPlayer sender, RaidData raid, T intent);
}
