/*
 * Marks a request to begin a multiplayer raid; the record has no fields, so the START_MULTIPLAYER
 * tag from type() carries the meaning.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.type;

import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Signifies an intent to start a multiplayer raid.
 */
public record StartMultiplayerRaidIntent() implements RaidIntent {

	/**
	 * Encodes to no bytes; decoding returns this one stored record, equal to INSTANCE by record
	 * equality.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, StartMultiplayerRaidIntent> CODEC = StreamCodec.unit(new StartMultiplayerRaidIntent());

	public static final StartMultiplayerRaidIntent INSTANCE = new StartMultiplayerRaidIntent();

	@Override
	public RaidIntentType<? extends RaidIntent> type() {
		return RaidIntentType.START_MULTIPLAYER;
	}

}
