package com.pixelmonmod.pixelmon.battles.raids.data.update;

import com.pixelmonmod.pixelmon.api.util.helpers.ResourceLocationHelper;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.CatchRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.MultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.QuitRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.SelectedPokemonRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartMultiplayerRaidIntent;
import com.pixelmonmod.pixelmon.battles.raids.data.update.type.StartSoloRaidIntent;

import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceKey;

/**
 * Represents an intent type used for updating a raid. Contains one component in its
 * record:
 * <ul>
 *     <li>The {@link #codec} - used for sending it up to the server</li>
 * </ul>
 *
 * @param codec the codec for this intent type
 *
 * @param <T> the type of the raid intent
 */
public record RaidIntentType<T extends RaidIntent>(StreamCodec<RegistryFriendlyByteBuf, T> codec) {
    /** The registry key for raid intent types. */
    public static final ResourceKey<Registry<RaidIntentType<?>>> REGISTRY = ResourceKey.createRegistryKey(ResourceLocationHelper.pixelmon("battle/raid/intent_type"));

    /** A selected pokemon intent type. */
    public static final RaidIntentType<SelectedPokemonRaidIntent> SELECTED_POKEMON = new RaidIntentType<>(SelectedPokemonRaidIntent.CODEC);
    /** A start solo raid intent type. */
    public static final RaidIntentType<StartSoloRaidIntent> START_SOLO = new RaidIntentType<>(StartSoloRaidIntent.CODEC);
    /** A start multiplayer raid intent type. */
    public static final RaidIntentType<StartMultiplayerRaidIntent> START_MULTIPLAYER = new RaidIntentType<>(StartMultiplayerRaidIntent.CODEC);
    /** A multiplayer raid intent type. */
    public static final RaidIntentType<MultiplayerRaidIntent> MULTIPLAYER = new RaidIntentType<>(MultiplayerRaidIntent.CODEC);
    /** A quit raid intent type. */
    public static final RaidIntentType<QuitRaidIntent> QUIT = new RaidIntentType<>(QuitRaidIntent.CODEC);
    /** A catch intent type. */
    public static final RaidIntentType<CatchRaidIntent> CATCH = new RaidIntentType<>(CatchRaidIntent.CODEC);
}
