package com.pixelmonmod.pixelmon.api.economy;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * Supplies the players' bank accounts; the one in use sits in {@link BankAccountProxy}.
 */
public interface BankAccountManager {

    /**
     * The player's account, loading it if it is not loaded yet.
     */
    CompletableFuture<? extends BankAccount> getBankAccount(UUID uuid);
}
