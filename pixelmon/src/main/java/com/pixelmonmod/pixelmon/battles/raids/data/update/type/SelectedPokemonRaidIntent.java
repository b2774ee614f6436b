/*
 * Carries a chosen team slot as one int, sent as four bytes and tagged SELECTED_POKEMON.
 */
package com.pixelmonmod.pixelmon.battles.raids.data.update.type;

import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.RaidIntentType;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public record SelectedPokemonRaidIntent(int teamMember) implements RaidIntent {

	/**
	 * Writes and reads the index with no range check, so any int, negative included, round-trips
	 * unchanged.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, SelectedPokemonRaidIntent> CODEC = StreamCodec.of(
		(o, intent) -> o.writeInt(intent.teamMember),
		buf -> new SelectedPokemonRaidIntent(buf.readInt())
	);

	@Override
	public RaidIntentType<? extends RaidIntent> type() {
		return RaidIntentType.SELECTED_POKEMON;
	}

}
