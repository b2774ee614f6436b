package com.pixelmonmod.pixelmon.battles.raids.data.update.type;

import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * Signifies an intent to catch the boss with the specified {@link ItemStack}.
 *
 * @param usedStack The {@link ItemStack} used to catch the boss.
 */
public record CatchRaidIntent(
	ItemStack usedStack
) implements RaidIntent {

	public static final StreamCodec<RegistryFriendlyByteBuf, CatchRaidIntent> CODEC = StreamCodec.of(
		(o, intent) -> ItemStack.STREAM_CODEC.encode(o, intent.usedStack()),
		buf -> new CatchRaidIntent(ItemStack.STREAM_CODEC.decode(buf))
	);

	/**
	 * Copies the stack before setting its count to one, so the caller's stack keeps its count and
	 * every intent, decoded ones included, carries exactly one item.
	 */
	public CatchRaidIntent(ItemStack usedStack) {
		this.usedStack = usedStack.copy();
		this.usedStack.setCount(1);
	}

	@Override
	public RaidIntentType<? extends RaidIntent> type() {
		return RaidIntentType.CATCH;
	}

}
