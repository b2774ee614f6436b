/*
 * Condition met when a rock of a given type is near the pixelmon's owner. doEvolution walks the
 * tile entity list in field_70170_p and measures each matching rock against the owner's position
 * with getDistanceFrom.
 */
package com.pixelmonmod.pixelmon.entities.pixelmon.stats.evolution;

import com.pixelmonmod.pixelmon.blocks.BlockEvolutionRock;
import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumEvolutionRock;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

public class EvolutionProximity implements IEvolutionData
{
    EnumEvolutionRock rock;
    
    public EvolutionProximity(EnumEvolutionRock rock)
    {
        this.rock = rock;
    }
    
    @Override
    public EvolutionType getType()
    {
        return EvolutionType.Proximity;
    }
    
    @Override
    public boolean doEvolution(EntityPixelmon pixelmon, EnumPokemon evolveInto)
    {
        EntityPlayer player = (EntityPlayer) pixelmon.func_70902_q();
        
        for (int j = 0; j < pixelmon.field_70170_p.field_147482_g.size(); j++) {
            TileEntity t = (TileEntity) pixelmon.field_70170_p.field_147482_g.get(j);
            // Only entries whose func_145838_q is a BlockEvolutionRock with the stored rockType
            // count; the first one in range returns true.
            if (t.func_145838_q() instanceof BlockEvolutionRock && ((BlockEvolutionRock)t.func_145838_q()).rockType == this.rock) {
                // The limit of 100.0 is compared to a squared distance, so it means a distance
                // under 10.
                if (this.getDistanceFrom(t, player.field_70165_t, player.field_70163_u, player.field_70161_v) < 100.0D) { 
                    return true;
                }
            }
        }
        
        return false;
    }
    
    /**
     * Returns the squared distance from the tile entity's three coordinate fields, each plus 0.5,
     * to x, y, z. Offsets of 6, 8 and 0 give exactly 100, which fails the strict check above.
     */
    public double getDistanceFrom(TileEntity te, double x, double y, double z)
    {
        double dx = te.field_145851_c + 0.5D - x;
        double dy = te.field_145848_d + 0.5D - y;
        double dz = te.field_145849_e + 0.5D - z;
        return dx * dx + dy * dy + dz * dz;
    }

}
