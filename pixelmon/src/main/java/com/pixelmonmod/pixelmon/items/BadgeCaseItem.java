/*
 * A badge case item, stacking to one, that records its colour; the nested record carries the
 * case's badges as item stacks, with a codec for saved data and a stream codec for network sync.
 */
package com.pixelmonmod.pixelmon.items;

import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.enums.items.BadgeCaseColor;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Holds a player's badges.
 */
public class BadgeCaseItem extends PixelmonItem {
    public final BadgeCaseColor color;

    public BadgeCaseItem(BadgeCaseColor color) {
        super(new Item.Properties().stacksTo(1));
        this.color = color;
    }

    /** The badges a case holds, as the badge_case data component. */
    public record BadgeCase(List<ItemStack> badges) {
        /**
         * Encodes the record as a bare list of item stacks, wrapping and unwrapping it through the
         * constructor and accessor.
         */
        public static final Codec<BadgeCase> CODEC = ItemStack.CODEC.listOf().xmap(BadgeCase::new, BadgeCase::badges);
        public static final StreamCodec<RegistryFriendlyByteBuf, BadgeCase> STREAM_CODEC =
                ItemStack.STREAM_CODEC.apply(ByteBufCodecs.list()).map(BadgeCase::new, BadgeCase::badges);
    }
}
