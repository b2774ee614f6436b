/*
 * Marks a request to begin a solo raid; as a field-less record, its START_SOLO tag is the whole
 * payload.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.type;

import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

/**
 * Signifies an intent to start a single-player solo raid.
 */
public record StartSoloRaidIntent() implements RaidIntent {

	/**
	 * Nothing is written; the decoder returns this fixed record, which equals INSTANCE.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, StartSoloRaidIntent> CODEC = StreamCodec.unit(new StartSoloRaidIntent());

	public static final StartSoloRaidIntent INSTANCE = new StartSoloRaidIntent();

	@Override
	public RaidIntentType<? extends RaidIntent> type() {
		return RaidIntentType.START_SOLO;
	}

}
