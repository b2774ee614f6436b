/*
 * Credits the context's player's bank account with the configured "amount" when run. The lookup
 * goes from the context to the player, then to their UUID, then to the account through
 * BankAccountProxy. If the player or the account is missing, nothing is credited and no error is
 * raised.
 */
package com.pixelmonmod.pixelmon.api.npc.interaction.result.type.player;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.pixelmonmod.pixelmon.api.context.StoredContext;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.ImmutableInteractionResult;
import com.pixelmonmod.pixelmon.api.npc.interaction.result.InteractionResultType;
import com.pixelmonmod.pixelmon.init.registry.InteractionResults;
import com.mojang.serialization.Codec;
import com.pixelmonmod.pixelmon.api.context.ContextKeys;
import com.pixelmonmod.pixelmon.api.economy.BankAccount;
import com.pixelmonmod.pixelmon.api.economy.BankAccountProxy;

import java.math.BigDecimal;

import net.minecraft.server.level.ServerPlayer;

/**
 * Adds the amount to the bank account of the player in context.
 */
public class GiveMoneyInteractionResult extends ImmutableInteractionResult {
    /**
     * The amount is kept as a double, so a value such as 12.5 decodes as 12.5 with no rounding to
     * whole units.
     */
    public static final MapCodec<GiveMoneyInteractionResult> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.DOUBLE.fieldOf("amount").forGetter(o -> o.amount)
    ).apply(instance, GiveMoneyInteractionResult::new));

    protected double amount;

    protected GiveMoneyInteractionResult(double amount) {
        super(CODEC);
        this.amount = amount;
    }

    public static GiveMoneyInteractionResult of(double amount) {
        return new GiveMoneyInteractionResult(amount);
    }

    @Override
    public InteractionResultType<?> type() {
        return InteractionResults.GIVE_MONEY;
    }

    @Override
    public void handle(StoredContext context) {
        ServerPlayer player = context.getNullableContext(ContextKeys.PLAYER);
        if (player == null) {
            return;
        }
        BankAccount account = BankAccountProxy.getBankAccountNow(player.getUUID());
        // getBankAccountNow can return null, and in that case the credit is skipped silently.
        if (account != null) {
            // BigDecimal.valueOf goes through the double's shortest decimal string, so 0.1 becomes
            // exactly 0.1 rather than the long binary expansion that new BigDecimal(0.1) would
            // give.
            account.add(BigDecimal.valueOf(this.amount));
        }
    }
}
