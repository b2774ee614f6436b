/*
 * Ground spawning behaviour plugged into SpawnerBase under SpawnLocation.Land. A spawn Y is found
 * from the surface. Candidates come from SpawnRegistry's normal biome table, and a position must
 * also pass isBlockValidForPixelmonSpawning. Jungle biomes get a short upward search when the top
 * earth block is covered. The static material lists are broader than the air spawner's floor list.
 * The cap comes from PixelmonConfig.
 */
package com.pixelmonmod.pixelmon.spawning.spawners;

import com.pixelmonmod.pixelmon.config.PixelmonConfig;
import com.pixelmonmod.pixelmon.database.SpawnLocation;
import com.pixelmonmod.pixelmon.spawning.EnumBiomeType;
import com.pixelmonmod.pixelmon.spawning.PixelmonBiomeDictionary;
import com.pixelmonmod.pixelmon.spawning.SpawnData;
import com.pixelmonmod.pixelmon.spawning.SpawnRegistry;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.WorldType;

public class SpawnerLand extends SpawnerBase
{

    public SpawnerLand() {

        super(SpawnLocation.Land);
    }

    @Override
    public Integer getSpawnConditionY(World world, BlockPos pos) {
        // Same flat shortcut as the air spawner: on WorldType.field_77138_c, the Y of
        // world.func_175645_m(pos) wins whenever that spot validates.
        if (world.func_72912_H().func_76067_t() == WorldType.field_77138_c && this.isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), world.func_175645_m(pos).func_177956_o(), pos.func_177952_p()))) {
            return world.func_175645_m(pos).func_177956_o();
        }
        Integer topEarth = this.getTopEarthBlock(world, pos);
        // Returning early here keeps the later (int) casts from unboxing null.
        if (topEarth == null) {
            return null;
        }
        Integer cpY = null;
        if (this.isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), (int)topEarth, pos.func_177952_p()))) {
            cpY = topEarth;
        } else {
            // The biome's string ID is what PixelmonBiomeDictionary matches against EnumBiomeType.
            String biomeID = world.func_180494_b(pos).func_185359_l();
            if (PixelmonBiomeDictionary.isBiomeOfType(biomeID, EnumBiomeType.JUNGLE)) {
                // Jungle floors are often covered, so look a few blocks higher
                for (int i = 0; i < 5; ++i) {
                    // With topEarth 64 the loop tries Y 64 to 68 and keeps the first that
                    // validates. The i = 0 step repeats the check that just failed, so in effect
                    // only four new heights are tried.
                    if (this.isBlockValidForPixelmonSpawning(world, new BlockPos(pos.func_177958_n(), (int)topEarth + i, pos.func_177952_p()))) {
                        cpY = (int)topEarth + i;
                        break;
                    }
                }
            }
        }
        // Null when nothing validated, including every failure outside jungle biomes.
        return cpY;
    }

    @Override
    public List<SpawnData> getEntityList(String biomeID) {
        return SpawnRegistry.getSpawnsForBiome(biomeID);
    }

    @Override
    public boolean canPokemonSpawnHereImpl(World world, BlockPos pos) {
        // Unlike air spawning, the exact position must itself validate.
        return this.isBlockValidForPixelmonSpawning(world, pos);
    }

    /**
     * Ten floor materials, three more than the air spawner. field_151585_k and field_151597_y also
     * appear in the air list, so those blocks count as both floor and open space. The lists are
     * shared and mutable like the air spawner's.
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
        validFloorMaterials.add(Material.field_151597_y);
        validFloorMaterials.add(Material.field_151598_x);
        validFloorMaterials.add(Material.field_151585_k);
        SpawnerLand.validAirMaterials = new ArrayList<>();
        SpawnerLand.validAirMaterials.add(Material.field_151579_a);
        SpawnerLand.validAirMaterials.add(Material.field_151585_k);
        SpawnerLand.validAirMaterials.add(Material.field_151597_y);
        SpawnerLand.validAirMaterials.add(Material.field_151582_l);
    }

    @Override
    public ArrayList<Material> getValidSpawnFloorMaterials() {
        return SpawnerLand.validFloorMaterials;
    }

    @Override
    public ArrayList<Material> getValidSpawnAirMaterials() {
        return SpawnerLand.validAirMaterials;
    }

    @Override
    public int getMaxNum() {
        // Read fresh from the config on every call.
        return PixelmonConfig.maxNumLandPokemon;
    }
}
