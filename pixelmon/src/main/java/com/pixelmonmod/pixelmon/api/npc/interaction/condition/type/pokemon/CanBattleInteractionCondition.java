/*
 * Checks whether the player taken from the context is free to begin a battle. The player comes
 * from a DataProvider that is serialized under player and exposed as an editable input. The check
 * first looks the player up in the battle registry and only then reads their party.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.pokemon;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.storage.PlayerPartyStorage;
import com.pixelmonmod.pixelmon.api.storage.StorageProxy;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.battles.BattleRegistry;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds when the player could start a battle: not in one already, and with a Pokémon able to fight.
 */
public class CanBattleInteractionCondition extends MutableInteractionCondition {
    public static final MapCodec<CanBattleInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(ServerPlayer.class).fieldOf("player").forGetter(o -> o.player)
    ).apply(instance, CanBattleInteractionCondition::new));

    protected DataProvider<ServerPlayer> player;

    protected CanBattleInteractionCondition(DataProvider<ServerPlayer> player) {
        super(CODEC, () -> new CanBattleInteractionCondition(player));
        this.player = player;
        // Unlike the other inputs in these conditions, the label is literal text rather than a
        // translation key.
        this.variable(DataProviderInputType.of(ServerPlayer.class, Component.literal("player"), player), o -> this.player = o);
    }

    public static CanBattleInteractionCondition of(DataProvider<ServerPlayer> player) {
        return new CanBattleInteractionCondition(player);
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.CAN_BATTLE;
    }

    @Override
    public boolean fits(StoredContext context) {
        ServerPlayer player = this.player.get(context);
        // A player already registered in a battle fails before the party is loaded, so no storage
        // lookup happens for them.
        if (player == null || BattleRegistry.getBattle(player) != null) {
            return false;
        }
        PlayerPartyStorage party = StorageProxy.getPartyNow(player);
        // A count of zero able Pokémon gives false, as does a missing party.
        return party != null && party.countAblePokemon() > 0;
    }
}
