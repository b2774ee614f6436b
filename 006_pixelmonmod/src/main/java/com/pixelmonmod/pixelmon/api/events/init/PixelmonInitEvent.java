/*
 * Holds the three service objects for the API to use: a storage manager, a bank account manager
 * and a breeding logic factory. The constructor fills them from the given defaults. Each setter
 * replaces one object, and its getter then returns whatever was set last.
 */
package com.pixelmonmod.pixelmon.api.events.init;

import com.pixelmonmod.pixelmon.api.economy.BankAccountManager;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicFactory;
import com.pixelmonmod.pixelmon.api.pokemon.egg.impl.PixelmonBreedingLogic;
import com.pixelmonmod.pixelmon.api.storage.PixelmonStorageManager;
import com.pixelmonmod.pixelmon.api.storage.StorageManager;

import net.minecraftforge.eventbus.api.Event;

/**
 * Carries the implementations for the API to use.
 *
 * Listeners may replace the storage manager, bank account manager and breeding logic with their own.
 */
public class PixelmonInitEvent extends Event {
    private StorageManager storageManager;
    private BankAccountManager bankAccountManager;
    private BreedingLogicFactory breedingLogic;

    public PixelmonInitEvent(PixelmonStorageManager storageManager,
                             PixelmonBreedingLogic breedingLogic) {
        this.storageManager = storageManager;
        this.breedingLogic = breedingLogic;
        // The same PixelmonStorageManager object is also the default bank account manager, so it
        // must implement BankAccountManager. A later setStorageManager call leaves this field
        // pointing at the old object, so the two can differ.
        this.bankAccountManager = storageManager;
    }

    public StorageManager getStorageManager() {
        return storageManager;
    }

    public void setStorageManager(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    public BankAccountManager getBankAccountManager() {
        return bankAccountManager;
    }

    /**
     * There is no null check, so a null passed here is what getBankAccountManager returns.
     */
    public void setBankAccountManager(BankAccountManager bankAccountManager) {
        this.bankAccountManager = bankAccountManager;
    }

    public BreedingLogicFactory getBreedingLogic() {
        return breedingLogic;
    }

    public void setBreedingLogic(BreedingLogicFactory breedingLogic) {
        this.breedingLogic = breedingLogic;
    }
}
