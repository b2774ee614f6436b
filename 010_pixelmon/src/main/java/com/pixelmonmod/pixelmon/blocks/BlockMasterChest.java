/*
 * A Master Ball-type Poke chest whose drop roll gives a rare Master Ball and otherwise picks from
 * the PokeLoot lists.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.config.PixelmonItemsPokeballs;
import com.pixelmonmod.pixelmon.pokeloot.PokeLoot;

import net.minecraft.item.Item;

public class BlockMasterChest extends BlockPokeChest
{
    
    public BlockMasterChest()
    {
        super(TileEntityPokeChest.class);
        
        this.TYPE = TileEntityPokeChest.Type.MASTERBALL;
        this.field_149768_d = "pixelmon:masterChestFront";
        this.func_149663_c("master chest");
    }    
    
    @Override
    protected Item ChestDrop()
    {
        // A roll of 1 to 250 matches 194 once, so a 1 in 250 Master Ball chance. After that, a
        // second roll sets the odds: 5% general drops, 5% Poke drops, 15% TMs, 35% stones and 40%
        // held items. Each list is picked uniformly, and an empty list makes nextInt throw.
        randomInt = rand.nextInt(250) + 1;
        if (randomInt == 194) return PixelmonItemsPokeballs.masterBall;
        randomInt = rand.nextInt(100) + 1;
        
        if(randomInt <= 5) return PokeLoot.drops.get(rand.nextInt(PokeLoot.drops.size()));
        if(randomInt <= 10) return PokeLoot.PokeDrops.get(rand.nextInt(PokeLoot.PokeDrops.size()));
        if(randomInt <= 25) return PokeLoot.TMDrops.get(rand.nextInt(PokeLoot.TMDrops.size()));
        if(randomInt <= 60) return  PokeLoot.StoneDrops.get(rand.nextInt(PokeLoot.StoneDrops.size()));
        return PokeLoot.HeldDrops.get(rand.nextInt(PokeLoot.HeldDrops.size()));
    }        
}
