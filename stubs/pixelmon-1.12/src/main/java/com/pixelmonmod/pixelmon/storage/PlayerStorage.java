// Stand-in for the main mod 1.12's PlayerStorage: a player's party of six slots, each the NBT of a Pokémon or
// empty, kept in a file of the world's save.
package com.pixelmonmod.pixelmon.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class PlayerStorage {
    private final File file;
    private final NBTTagCompound[] partyPokemon = new NBTTagCompound[6];
    private int lastId;

    PlayerStorage(File file) {
        this.file = file;
        if (file.exists())
            try (FileInputStream in = new FileInputStream(file)) {
                NBTTagCompound nbt = CompressedStreamTools.func_74796_a(in);
                lastId = nbt.func_74762_e("lastId");
                for (int i = 0; i < partyPokemon.length; i++)
                    if (nbt.func_74764_b("party" + i))
                        partyPokemon[i] = nbt.func_74775_l("party" + i);
            } catch (IOException e) {
                throw new RuntimeException("Could not read the party " + file, e);
            }
    }

    void save() {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a("lastId", lastId);
        for (int i = 0; i < partyPokemon.length; i++)
            if (partyPokemon[i] != null)
                nbt.func_74782_a("party" + i, partyPokemon[i]);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            CompressedStreamTools.func_74799_a(nbt, out);
        } catch (IOException e) {
            throw new RuntimeException("Could not write the party " + file, e);
        }
    }

    /** The party's six slots; null where a slot is empty. */
    public NBTTagCompound[] getList() {
        return partyPokemon;
    }

    /** Takes back the party's Pokémon that are out in the world; the stand-in sends none out. */
    public void recallAllPokemon() {
    }

    /** Sends the party to the player's client, which the stand-in has none of. */
    public void sendUpdatedList() {
    }

    /** Puts the Pokémon (or nothing, for null) into the slot, with a new ID. */
    public void changePokemonAndAssignID(int slot, NBTTagCompound nbt) {
        if (nbt != null)
            nbt.func_74768_a("pixelmonID", ++lastId);
        partyPokemon[slot] = nbt;
    }

    /** Puts the Pokémon into the first empty slot; a full party takes none. */
    public void addToParty(EntityPixelmon pokemon) {
        for (int i = 0; i < partyPokemon.length; i++)
            if (partyPokemon[i] == null) {
                changePokemonAndAssignID(i, pokemon.func_189511_e(new NBTTagCompound()));
                return;
            }
    }
}
