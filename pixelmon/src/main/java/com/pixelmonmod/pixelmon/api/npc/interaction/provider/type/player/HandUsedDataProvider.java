/*
 * Gives the hand stored under ContextKeys.HAND as lower-case text, or null when the context has no
 * hand. The provider has no settings, so its codec is a unit codec.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.provider.type.player;

import com.mojang.serialization.MapCodec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProviderType;
import com.pixelmonmod.pixelmon.init.registry.DataProviders;

import java.util.Locale;

import net.minecraft.world.InteractionHand;

/**
 * The hand the player interacted with ("main_hand" or "off_hand").
 */
public class HandUsedDataProvider extends DataProvider<String> {
    public static final MapCodec<HandUsedDataProvider> CODEC = MapCodec.<HandUsedDataProvider>unit(HandUsedDataProvider::new);

    protected HandUsedDataProvider() {
    }

    public static HandUsedDataProvider of() {
        return new HandUsedDataProvider();
    }

    @Override
    public String get(StoredContext context) {
        InteractionHand hand = context.getNullableContext(ContextKeys.HAND);
        // Locale.ROOT keeps the result the same on every server locale. Under a Turkish locale,
        // "MAIN_HAND" would otherwise lower-case with a dotless i and fail to match "main_hand".
        return hand == null ? null : hand.name().toLowerCase(Locale.ROOT);
    }

    @Override
    public DataProviderType<?, ?> type() {
        return DataProviders.HAND_USED;
    }
}
