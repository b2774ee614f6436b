package com.pixelmonmod.pixelmon.api.events.init;

import com.pixelmonmod.pixelmon.api.economy.BankAccountManager;
import com.pixelmonmod.pixelmon.api.pokedex.storage.PokeDexStorageManager;
import com.pixelmonmod.pixelmon.api.pokedex.storage.save.PokeDexStorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.pokedex.storage.save.PokeDexStorageSaveScheduler;
import com.pixelmonmod.pixelmon.api.pokemon.egg.BreedingLogicFactory;
import com.pixelmonmod.pixelmon.api.pokemon.egg.impl.PixelmonBreedingLogic;
import com.pixelmonmod.pixelmon.api.storage.PixelmonStorageManager;
import com.pixelmonmod.pixelmon.api.storage.StorageManager;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.StorageSaveScheduler;
import com.pixelmonmod.pixelmon.api.storage.research.manager.ResearchStorageManager;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveAdapter;
import com.pixelmonmod.pixelmon.api.storage.research.save.ResearchStorageSaveScheduler;

import net.neoforged.bus.api.Event;

/**
 * <p>
 * This event exposes API's that mods might want to take control of.
 * </p>
 */
public class PixelmonInitEvent extends Event {

    /**
     * These fields are not final. Each getter returns whatever was set last, so when several
     * listeners call the same setter, the last one to run wins. Setters accept null unchecked, and
     * a getter will then return null.
     */
    private StorageManager storageManager;
    private StorageSaveAdapter saveAdapter;
    private StorageSaveScheduler saveScheduler;
    private BankAccountManager bankAccountManager;
    private BreedingLogicFactory breedingLogic;

    /**
     * The research adapter, scheduler and manager are each replaced independently. Changing one
     * does not touch the others, and the same holds for the main storage and Pokedex groups.
     */
    private ResearchStorageSaveAdapter researchSaveAdapter;

    private ResearchStorageSaveScheduler researchSaveScheduler;

    private ResearchStorageManager researchStorageManager;

    /**
     * Pokedex storage manager.
     */
    private PokeDexStorageManager pokeDexStorageManager;

    private PokeDexStorageSaveAdapter pokeDexSaveAdapter;

    private PokeDexStorageSaveScheduler pokeDexSaveScheduler;

    /**
     * The constructor takes the concrete Pixelmon defaults. The setters take the interfaces, so a
     * listener can install any implementation.
     */
    public PixelmonInitEvent(PixelmonStorageManager storageManager, StorageSaveAdapter storageSaveAdapter, StorageSaveScheduler storageSaveScheduler,
                             PixelmonBreedingLogic pixelmonBreedingLogic, ResearchStorageSaveAdapter researchStorageSaveAdapter,
                             ResearchStorageSaveScheduler researchSaveScheduler, ResearchStorageManager researchStorageManager,
                             PokeDexStorageManager pokeDexStorageManager, PokeDexStorageSaveAdapter pokeDexStorageSaveAdapter,
                             PokeDexStorageSaveScheduler pokeDexSaveScheduler) {
        this.storageManager = storageManager;
        this.saveAdapter = storageSaveAdapter;
        this.saveScheduler = storageSaveScheduler;
        this.breedingLogic = pixelmonBreedingLogic;
        // By default the storage manager also serves as the bank account manager.
        // setStorageManager does not update this field, so replacing storage leaves banking on the
        // default object unless setBankAccountManager is called too.
        this.bankAccountManager = storageManager;
        this.researchSaveAdapter = researchStorageSaveAdapter;
        this.researchSaveScheduler = researchSaveScheduler;
        this.researchStorageManager = researchStorageManager;

        // The Pokedex manager, adapter and scheduler are separate from the main and research
        // storage. Setting one of them leaves the other groups unchanged.
        this.pokeDexStorageManager = pokeDexStorageManager;
        this.pokeDexSaveAdapter = pokeDexStorageSaveAdapter;
        this.pokeDexSaveScheduler = pokeDexSaveScheduler;
    }

    /**
     * Returns the storage manager currently in use.
     * This might be the one set by this event handler or
     * the default from Pixelmon otherwise.
     */
    public StorageManager getStorageManager() {
        return this.storageManager;
    }

    /**
     * Sets the storage manager to use.
     *
     * @param storageManager The storage manager to use.
     */
    public void setStorageManager(StorageManager storageManager) {
        this.storageManager = storageManager;
    }

    /**
     * Returns the bank account manager currently in use.
     * This might be the one set by this event handler or
     * the default from Pixelmon otherwise.
     */
    public BankAccountManager getBankAccountManager() {
        return this.bankAccountManager;
    }

    /**
     * Sets the bank account manager to use.
     *
     * @param bankAccountManager The bank account manager to use.
     */
    public void setBankAccountManager(BankAccountManager bankAccountManager) {
        this.bankAccountManager = bankAccountManager;
    }

    /**
     * Returns the breeding instance currently in use.
     * If nobody overwrote the logic this should be
     * <i>{@link PixelmonBreedingLogic}</i>.
     */
    public BreedingLogicFactory getBreedingLogic() {
        return this.breedingLogic;
    }

    /**
     * Sets the breeding logic to use.
     *
     * @param breedingLogic The logic to use.
     */
    public void setBreedingLogic(BreedingLogicFactory breedingLogic) {
        this.breedingLogic = breedingLogic;
    }

    public StorageSaveAdapter getSaveAdapter() {
        return this.saveAdapter;
    }

    /**
     * Sets the SaveAdapter to use.
     *
     * @param saveAdapter The saveAdapter to use.
     */
    public void setSaveAdapter(StorageSaveAdapter saveAdapter) {
        this.saveAdapter = saveAdapter;
    }

    public StorageSaveScheduler getSaveScheduler() {
        return this.saveScheduler;
    }

    /**
     * Sets the SaveScheduler to use.
     *
     * @param saveScheduler The saveScheduler to use.
     */
    public void setSaveScheduler(StorageSaveScheduler saveScheduler) {
        this.saveScheduler = saveScheduler;
    }


    public ResearchStorageSaveAdapter getResearchSaveAdapter() {
        return this.researchSaveAdapter;
    }

    /**
     * Sets the research SaveAdapter to use.
     *
     * @param saveAdapter The saveAdapter to use.
     */
    public void setResearchSaveAdapter(ResearchStorageSaveAdapter saveAdapter) {
        this.researchSaveAdapter = saveAdapter;
    }

    public ResearchStorageSaveScheduler getResearchSaveScheduler() {
        return this.researchSaveScheduler;
    }

    /**
     * Sets the research SaveScheduler to use.
     *
     * @param saveScheduler The saveScheduler to use.
     */
    public void setResearchSaveScheduler(ResearchStorageSaveScheduler saveScheduler) {
        this.researchSaveScheduler = saveScheduler;
    }

    public ResearchStorageManager getResearchStorageManager() {
        return this.researchStorageManager;
    }

    /**
     * Sets the ResearchStorageManager to use.
     *
     * @param storageManager The storage manager to use.
     */
    public void setResearchStorageManager(ResearchStorageManager storageManager) {
        this.researchStorageManager = storageManager;
    }

    public PokeDexStorageManager getPokeDexStorageManager() {
        return pokeDexStorageManager;
    }
    /**
     * Sets the PokeDexStorageManager to use.
     *
     * @param storageManager The storage manager to use.
     */
    public void setPokeDexStorageManager(PokeDexStorageManager storageManager) {
        this.pokeDexStorageManager = storageManager;
    }

    public PokeDexStorageSaveAdapter getPokeDexSaveAdapter() {
        return pokeDexSaveAdapter;
    }
    /**
     * No null check. Whatever is passed here is returned as is by getPokeDexSaveAdapter().
     */
    public void setPokeDexSaveAdapter(PokeDexStorageSaveAdapter saveAdapter) {
        this.pokeDexSaveAdapter = saveAdapter;
    }

    public PokeDexStorageSaveScheduler getPokeDexSaveScheduler() {
        return pokeDexSaveScheduler;
    }
    public void setPokeDexSaveScheduler(PokeDexStorageSaveScheduler saveScheduler) {
        this.pokeDexSaveScheduler = saveScheduler;
    }
}
