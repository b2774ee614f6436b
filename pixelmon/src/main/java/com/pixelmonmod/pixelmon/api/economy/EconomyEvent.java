package com.pixelmonmod.pixelmon.api.economy;

import java.math.BigDecimal;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.Event;

/**
 * Changes to a player's bank account.
 */
public abstract class EconomyEvent extends Event {
    private final ServerPlayer player;
    private final BankAccount account;

    protected EconomyEvent(ServerPlayer player, BankAccount account) {
        this.player = player;
        this.account = account;
    }

    /**
     * The account's owner, or null when they are not online.
     */
    public ServerPlayer getPlayer() {
        return this.player;
    }

    public BankAccount getAccount() {
        return this.account;
    }

    /**
     * The balance has changed from oldBalance to newBalance.
     */
    public static class PostTransaction extends EconomyEvent {
        private final BigDecimal oldBalance;
        private final BigDecimal newBalance;

        public PostTransaction(ServerPlayer player, BankAccount account, BigDecimal oldBalance, BigDecimal newBalance) {
            super(player, account);
            this.oldBalance = oldBalance;
            this.newBalance = newBalance;
        }

        public BigDecimal getOldBalance() {
            return this.oldBalance;
        }

        public BigDecimal getNewBalance() {
            return this.newBalance;
        }

        /**
         * Money earned is positive, money spent negative.
         */
        public BigDecimal getDifference() {
            return this.newBalance.subtract(this.oldBalance);
        }
    }
}
