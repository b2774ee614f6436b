// Stand-in for the main mod 1.12.2's EntityPixelmon: a Pokémon in the world, of a species, shiny or not, saved to
// and read from NBT.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityPixelmon extends Entity {
    private String name = "";
    private boolean shiny;

    public EntityPixelmon(World world) {
        super(world);
    }

    public String getPokemonName() {
        return name;
    }

    /** A new Pokémon of the species, shiny at the one-in-4096 chance. */
    public void init(String name) {
        this.name = name;
        shiny = field_70170_p.field_73012_v.nextInt(4096) == 0;
    }

    public boolean getIsShiny() {
        return shiny;
    }

    public void setIsShiny(boolean shiny) {
        this.shiny = shiny;
    }

    /** writeToNBT */
    public NBTTagCompound func_189511_e(NBTTagCompound nbt) {
        nbt.func_74778_a("Name", name);
        nbt.func_74757_a("IsShiny", shiny);
        return nbt;
    }

    /** readFromNBT */
    public void func_70020_e(NBTTagCompound nbt) {
        name = nbt.func_74779_i("Name");
        shiny = nbt.func_74767_n("IsShiny");
    }

    @Override
    public void func_70071_h_() {
    }
}
