// Stand-in for the main mod 1.12's EntityPixelmon: one Pokémon (species, level, shiny, egg, six IVs) as an
// entity; it writes itself to the NBT that a party slot holds and reads itself back from it.
package com.pixelmonmod.pixelmon.entities.pixelmon;

import com.pixelmonmod.pixelmon.entities.pixelmon.stats.Level;

import net.minecraft.entity.Entity;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public class EntityPixelmon extends Entity {
    /** The IVs in stat order: HP, Attack, Defence, Sp. Attack, Sp. Defence, Speed. */
    private static final String[] IV_KEYS = { "IVHP", "IVAttack", "IVDefence", "IVSpAtt", "IVSpDef", "IVSpeed" };
    /** One in this many new Pokémon is shiny. */
    private static final int SHINY_CHANCE = 4096;

    private String name = "";
    private final Level level = new Level();
    private boolean isShiny;
    public boolean isEgg;
    private final int[] ivs = new int[6];

    public EntityPixelmon(World world) {
        super(world);
    }

    /** A new Pokémon of the species: random IVs (0-31), shiny at the shiny chance, level 1. */
    public void init(String name) {
        this.name = name;
        for (int i = 0; i < ivs.length; i++)
            ivs[i] = field_70170_p.field_73012_v.nextInt(32);
        isShiny = field_70170_p.field_73012_v.nextInt(SHINY_CHANCE) == 0;
    }

    /** getName: the species. */
    public String func_70005_c_() {
        return name;
    }

    public String getPokemonName() {
        return name;
    }

    /** The name shown to players (the stand-in has no translations: the species). */
    public String getLocalizedName() {
        return name;
    }

    public boolean getIsShiny() {
        return isShiny;
    }

    public void setIsShiny(boolean shiny) {
        this.isShiny = shiny;
    }

    public Level getLvl() {
        return level;
    }

    public int[] getIVs() {
        return ivs;
    }

    /** writeToNBT */
    public NBTTagCompound func_189511_e(NBTTagCompound nbt) {
        nbt.func_74778_a("Name", name);
        nbt.func_74768_a("Level", level.getLevel());
        nbt.func_74757_a("IsShiny", isShiny);
        nbt.func_74757_a("isEgg", isEgg);
        for (int i = 0; i < ivs.length; i++)
            nbt.func_74768_a(IV_KEYS[i], ivs[i]);
        return nbt;
    }

    /** readFromNBT */
    public void func_70020_e(NBTTagCompound nbt) {
        name = nbt.func_74779_i("Name");
        level.setLevel(nbt.func_74762_e("Level"));
        isShiny = nbt.func_74767_n("IsShiny");
        isEgg = nbt.func_74767_n("isEgg");
        for (int i = 0; i < ivs.length; i++)
            ivs[i] = nbt.func_74762_e(IV_KEYS[i]);
    }

    /** onUpdate: a Pokémon held in a party or a pool does not move. */
    @Override
    public void func_70071_h_() {
    }
}
