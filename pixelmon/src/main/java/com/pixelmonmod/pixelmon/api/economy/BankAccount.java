package com.pixelmonmod.pixelmon.api.economy;

/**
 * A player's money account. Pixelmon's default accounts are the players' party storages; an
 * economy plugin can supply its own through {@link BankAccountManager}.
 */
public interface BankAccount {
}
