/*
 * Marks a request to join a multiplayer raid; the record holds no data, so its type tag alone says
 * what is asked.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.type;

import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Signifies an intent to enter a multiplayer raid.
 */
public record MultiplayerRaidIntent() implements RaidIntent {

	/**
	 * Sends no bytes; decoding returns one prebuilt record, equal to INSTANCE since field-less
	 * records compare equal.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, MultiplayerRaidIntent> CODEC = StreamCodec.unit(new MultiplayerRaidIntent());

	public static final MultiplayerRaidIntent INSTANCE = new MultiplayerRaidIntent();

	@Override
	public RaidIntentType<? extends RaidIntent> type() {
		return RaidIntentType.MULTIPLAYER;
	}

}
