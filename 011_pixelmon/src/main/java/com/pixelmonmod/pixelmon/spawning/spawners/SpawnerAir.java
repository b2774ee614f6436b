/*
 * Air spawning behaviour plugged into SpawnerBase under SpawnLocation.AirPersistent. A candidate Y
 * is taken from the ground below. Candidates come from SpawnRegistry's air table for the biome,
 * and each spawned entity is lifted by a random height from its flying parameters. The floor and
 * air material lists are static, so every instance shares them. The population cap comes from
 * PixelmonConfig.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

import com.pixelmonmod.pixelmon.RandomHelper;
import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.spawning.SpawnData;
import com.pixelmonmod.pixelmon.spawning.SpawnRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.entity.EntityLiving;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;

public class SpawnerAir extends SpawnerBase
{

    public SpawnerAir() {
        super(SpawnLocation.AirPersistent);
    }

    /**
     * On a world whose type is WorldType.field_77138_c, the Y of world.func_175645_m(pos) is used
     * if that spot passes validation. Otherwise the top earth block is used, keeping pos's x and
     * z, and null means no usable Y.
     */
    @Override
    public Integer getSpawnConditionY(World world, BlockPos pos) {
        if (world.func_72912_H().func_76067_t() == WorldType.field_77138_c && this.isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), world.func_175645_m(pos).func_177956_o(), pos.func_177952_p()))) {
            return world.func_175645_m(pos).func_177956_o();
        }
        Integer topEarth = this.getTopEarthBlock(world, pos);
        Integer cpY = null;
        // The null test must come first, because the (int) cast unboxes topEarth and would throw
        // NullPointerException on null.
        if (topEarth != null && this.isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), (int)topEarth, pos.func_177952_p()))) {
            cpY = topEarth;
        }
        return cpY;
    }

    @Override
    public List<SpawnData> getEntityList(String biomeID) {
        return SpawnRegistry.getAirSpawnsForBiome(biomeID);
    }

    @Override
    public boolean canPokemonSpawnHereImpl(World world, BlockPos pos) {
        // Any position is accepted here, because placement is already decided by
        // getSpawnConditionY and the flying offset.
        return true;
    }

    /**
     * The argument must really be an EntityPixelmon or the casts throw ClassCastException; with
     * flyHeightMin 5 and flyHeightMax 10 the offset is a random number drawn between 5 and 10.
     */
    @Override
    public float getYOffset(EntityLiving pokemonName) {
        int heightMin = ((EntityPixelmon)pokemonName).baseStats.flyingParameters.flyHeightMin;
        int heightMax = ((EntityPixelmon)pokemonName).baseStats.flyingParameters.flyHeightMax;
        return RandomHelper.getRandomNumberBetween(heightMin, heightMax);
    }

    /**
     * Both lists are filled once in the static block, and the getters hand out these same list
     * objects, so a caller that edits one changes it for every SpawnerAir.
     */
    static ArrayList<Material> validFloorMaterials = new ArrayList<>();
    static ArrayList<Material> validAirMaterials;
    static {
        validFloorMaterials.add(Material.field_151596_z);
        validFloorMaterials.add(Material.field_151577_b);
        validFloorMaterials.add(Material.field_151578_c);
        validFloorMaterials.add(Material.field_151588_w);
        validFloorMaterials.add(Material.field_151584_j);
        validFloorMaterials.add(Material.field_151576_e);
        validFloorMaterials.add(Material.field_151595_p);
        SpawnerAir.validAirMaterials = new ArrayList<>();
        SpawnerAir.validAirMaterials.add(Material.field_151579_a);
        SpawnerAir.validAirMaterials.add(Material.field_151585_k);
        SpawnerAir.validAirMaterials.add(Material.field_151597_y);
        SpawnerAir.validAirMaterials.add(Material.field_151582_l);
    }

    @Override
    public ArrayList<Material> getValidSpawnFloorMaterials() {
        return SpawnerAir.validFloorMaterials;
    }

    @Override
    public ArrayList<Material> getValidSpawnAirMaterials() {
        return SpawnerAir.validAirMaterials;
    }

    @Override
    public int getMaxNum() {
        // The config field is read on each call, so a changed value takes effect the next time the
        // cap is checked.
        return PixelmonConfig.maxNumAirPokemon;
    }
}
