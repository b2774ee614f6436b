/*
 * Offers the player in context a trade with an NPC. The player gives a Pokémon matching the wanted
 * spec and receives one built from the offered spec. handle parses both spec strings, and only
 * when both parse does it send a SetClientTradePairPacket to that player's client.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.mojang.serialization.Codec;
import com.pixelmonmod.api.parsing.ParseAttempt;
import com.pixelmonmod.api.pokemon.PokemonSpecification;
import com.pixelmonmod.api.pokemon.PokemonSpecificationProxy;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.util.helpers.NetworkHelper;
import com.pixelmonmod.pixelmon.comm.packetHandlers.trading.SetClientTradePairPacket;

import net.minecraft.server.level.ServerPlayer;

/**
 * Offers the player in context a trade: the NPC gives a Pokémon made from the offer spec for one of the player's that matches the wanted spec.
 */
public class OpenTradeInteractionResult extends ImmutableInteractionResult {
    public static final MapCodec<OpenTradeInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("wanted").forGetter(o -> o.wanted),
            Codec.STRING.fieldOf("offered").forGetter(o -> o.offered)
    ).apply(instance, OpenTradeInteractionResult::new));

    /**
     * Spec that the player's Pokémon must match. It is kept as a spec, not turned into a Pokémon.
     */
    protected String wanted;
    /**
     * Spec from which the NPC's Pokémon is built each time handle runs.
     */
    protected String offered;

    protected OpenTradeInteractionResult(String wanted, String offered) {
        super(CODEC);
        this.wanted = wanted;
        this.offered = offered;
    }

    public static OpenTradeInteractionResult of(String wanted, String offered) {
        return new OpenTradeInteractionResult(wanted, offered);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.OPEN_TRADE;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        // Both strings are parsed as stored, with no context placeholders filled into them.
        ParseAttempt<PokemonSpecification> wanted = PokemonSpecificationProxy.create(this.wanted);
        ParseAttempt<PokemonSpecification> offered = PokemonSpecificationProxy.create(this.offered);
        // If either spec fails to parse, the player gets no packet and nothing is logged.
        if (wanted.wasSuccess() && offered.wasSuccess()) {
            // The wanted side is sent as the specification itself, for matching. The offered side
            // is turned into a concrete Pokémon with create, so each offer carries a newly made
            // Pokémon.
            NetworkHelper.sendPacket(player, new SetClientTradePairPacket(wanted.get(), offered.get().create()));
        }
    }
}
