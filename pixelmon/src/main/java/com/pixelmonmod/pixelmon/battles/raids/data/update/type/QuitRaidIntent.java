/*
 * Marks a request to leave the current raid battle; with no fields, the QUIT type reported by
 * type() is the whole message.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.type;

import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Signifies an intent to quit the current raid battle.
 */
public record QuitRaidIntent() implements RaidIntent {

	/**
	 * Encodes to zero bytes and decodes to a fixed record.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, QuitRaidIntent> CODEC = StreamCodec.unit(new QuitRaidIntent());

	public static final QuitRaidIntent INSTANCE = new QuitRaidIntent();

	@Override
	public RaidIntentType<? extends RaidIntent> type() {
		return RaidIntentType.QUIT;
	}

}
