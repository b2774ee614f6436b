package com.pixelmonmod.pixelmon.battles.raids.data.update;

import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * Represents an intent action that can be performed by a player to forcefully
 * affect the state of a raid.
 */
public interface RaidIntent {
    /**
     * The codec for all raid intents. It uses the registry to select an
     * appropriate codec for each of the intent types.
     */
    StreamCodec<RegistryFriendlyByteBuf, RaidIntent> CODEC = ByteBufCodecs.registry(RaidIntentType.REGISTRY)
            .dispatch(RaidIntent::type, RaidIntentType::codec);

    /**
     * Gets the type of this raid intent.
     *
     * @return the type
     */
    RaidIntentType<? extends RaidIntent> type();

    /**
     * Decodes a single intent off of the buffer.
     *
     * @param buffer the buffer to decode from
     * @return the decoded intent
     */
    static RaidIntent decode(RegistryFriendlyByteBuf buffer) {
        // The type's registry id is read first and picks which intent type's codec decodes the
        // rest of the buffer, so both sides must register the same types.
        return CODEC.decode(buffer);
    }

    /**
     * Encodes a single intent onto the buffer.
     *
     * @param buffer the buffer to encode to
     */
    default void encode(RegistryFriendlyByteBuf buffer) {
        // Writes this intent's registered type id, then the body using that type's own codec.
        CODEC.encode(buffer, this);
    }

    /**
     * Gets the registry key for this action.
     *
     * @return the registry key
     */
    default ResourceKey<RaidIntentType<?>> registryKey() {
        Registry<RaidIntentType<?>> registry = PixelmonRegistry.getRaidIntentTypeRegistry();
        // Throws if this intent's type is not in the raid intent type registry.
        return registry.getResourceKey(this.type()).orElseThrow();
    }

    /**
     * Gets the id of this type.
     *
     * @return this type's id
     */
    default ResourceLocation id() {
        return this.registryKey().location();
    }
}
