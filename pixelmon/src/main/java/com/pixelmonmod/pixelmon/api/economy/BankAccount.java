package com.pixelmonmod.pixelmon.api.economy;

import java.math.BigDecimal;

/**
 * A player's money account. Pixelmon's default accounts are the players' party storages; an
 * economy plugin can supply its own through {@link BankAccountManager}.
 */
public interface BankAccount {
    BigDecimal getBalance();

    void setBalance(BigDecimal balance);

    default void add(BigDecimal amount) {
        this.setBalance(this.getBalance().add(amount));
    }
}
