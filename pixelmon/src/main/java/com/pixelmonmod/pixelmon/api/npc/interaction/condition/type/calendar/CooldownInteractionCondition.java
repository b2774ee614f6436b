/*
 * Reads a player from a data provider and asks InteractionCooldowns whether that player started
 * the named cooldown within the set number of milliseconds. InteractionCooldowns keeps the start
 * time in memory, keyed by player UUID and cooldown id, so this condition and whatever starts the
 * cooldown must use the same id. Only the player provider is editable; the id and duration are
 * fixed at construction or decoding.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.condition.type.calendar;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.InteractionConditionType;
import com.pixelmonmod.pixelmon.api.npc.interaction.InteractionCooldowns;
import com.pixelmonmod.pixelmon.api.npc.interaction.condition.MutableInteractionCondition;
import com.pixelmonmod.pixelmon.api.npc.interaction.provider.DataProvider;
import com.pixelmonmod.pixelmon.api.ui.type.DataProviderInputType;
import com.pixelmonmod.pixelmon.init.registry.InteractionConditions;

import java.util.concurrent.TimeUnit;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;

/**
 * Holds while the player is on the cooldown: it was started (by a set cooldown result with the same
 * id) less than the duration ago. Fails without a player.
 */
public class CooldownInteractionCondition extends MutableInteractionCondition {
    /**
     * The duration is stored as plain milliseconds under "duration_millis".
     */
    public static final MapCodec<CooldownInteractionCondition> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            DataProvider.codec(ServerPlayer.class).fieldOf("player").forGetter(o -> o.player),
            ResourceLocation.CODEC.fieldOf("cooldown").forGetter(o -> o.cooldown),
            Codec.LONG.fieldOf("duration_millis").forGetter(o -> o.durationMillis)
    ).apply(instance, CooldownInteractionCondition::new));

    protected DataProvider<ServerPlayer> player;
    protected ResourceLocation cooldown;
    protected long durationMillis;

    protected CooldownInteractionCondition(DataProvider<ServerPlayer> player, ResourceLocation cooldown, long durationMillis) {
        super(CODEC, () -> new CooldownInteractionCondition(player, cooldown, durationMillis));
        this.player = player;
        this.cooldown = cooldown;
        this.durationMillis = durationMillis;
        this.variable(DataProviderInputType.of(ServerPlayer.class, Component.literal("player"), player), o -> this.player = o);
    }

    public static CooldownInteractionCondition of(DataProvider<ServerPlayer> player, ResourceLocation cooldown, long duration, TimeUnit unit) {
        // The duration is converted to milliseconds here: 5 MINUTES becomes 300000. TimeUnit
        // saturates to Long.MAX_VALUE instead of overflowing.
        return new CooldownInteractionCondition(player, cooldown, unit.toMillis(duration));
    }

    @Override
    public InteractionConditionType<?> type() {
        return InteractionConditions.ON_COOLDOWN;
    }

    @Override
    public boolean fits(StoredContext context) {
        ServerPlayer player = this.player.get(context);
        // Holds when the cooldown was started and the time since is below the duration. With a
        // duration of 300000 ms, the condition holds 299999 ms after the start and fails at
        // 300000. A cooldown that was never started fails.
        return player != null && InteractionCooldowns.isOnCooldown(player.getUUID(), this.cooldown, this.durationMillis);
    }
}
