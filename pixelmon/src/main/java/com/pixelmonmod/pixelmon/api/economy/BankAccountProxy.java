package com.pixelmonmod.pixelmon.api.economy;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

/**
 * The bank account manager in use. Pixelmon sets its default one at setup unless another was set
 * before.
 */
public class BankAccountProxy {
    private static BankAccountManager accountManager;

    public static boolean hasImplementation() {
        return accountManager != null;
    }

    public static void setAccountManager(BankAccountManager manager) {
        accountManager = manager;
    }

    public static BankAccountManager getAccountManager() {
        return accountManager;
    }

    /**
     * The player's account; the future completes when it has loaded.
     */
    public static CompletableFuture<? extends BankAccount> getBankAccount(UUID uuid) {
        if (accountManager == null) {
            throw new IllegalStateException("No bank account manager is set");
        }
        return accountManager.getBankAccount(uuid);
    }

    /**
     * The player's account if it is already loaded, otherwise null (a load is started).
     */
    public static BankAccount getBankAccountNow(UUID uuid) {
        return getBankAccount(uuid).getNow(null);
    }
}
