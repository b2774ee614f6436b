/*
 * Configures the ultra ball PokeChest block and rolls its loot in ChestDrop through a chain of
 * fresh random checks, rarest first.
 */
package com.pixelmonmod.pixelmon.blocks;

import com.pixelmonmod.pixelmon.config.PixelmonItems;
import com.pixelmonmod.pixelmon.config.PixelmonItemsPokeballs;
import com.pixelmonmod.pixelmon.pokeloot.PokeLoot;

import net.minecraft.item.Item;

//this class is the ultra ball pokechest
public class BlockUltraChest extends BlockPokeChest 
{
	public BlockUltraChest()
	{
		super(TileEntityPokeChest.class);
		this.TYPE = TileEntityPokeChest.Type.ULTRABALL;
		this.func_149663_c("ultraChest");
		this.field_149768_d = "pixelmon:ultraChestFront";
		this.func_149663_c("ultra chest");
	}
	
	//creates the contents of the chest
    @Override
    protected Item ChestDrop()
    {
    	// nextInt(2000) + 1 gives 1 to 2000, so only the value 1287 yields a master ball, a 1 in
    	// 2000 chance.
    	randomInt = rand.nextInt(2000) + 1;
		if(randomInt == 1287 )
		{
			return PixelmonItemsPokeballs.masterBall;
		}
		
		// A new roll from 1 to 100; matching 27 gives a 1 in 100 chance of an orb.
		randomInt = rand.nextInt(100) + 1;
		if(randomInt == 27 )
		{
			return PixelmonItems.orb;
		}
		
		// One last roll from 1 to 100 is bucketed by the thresholds below: 1–15 drops, 16–30
		// PokeDrops, 31–50 TMDrops, 51–75 StoneDrops, 76–100 HeldDrops, so 42 picks a TM. Each
		// list is sampled uniformly, and an empty list makes nextInt throw
		// IllegalArgumentException.
		randomInt = rand.nextInt(100) + 1;
		if(randomInt <= 15)
		{
			return PokeLoot.drops.get(rand.nextInt(PokeLoot.drops.size()));
		}
		
		if(randomInt <= 30)
		{
			return PokeLoot.PokeDrops.get(rand.nextInt(PokeLoot.PokeDrops.size()));
		}
		
		if(randomInt <= 50)
		{
			return PokeLoot.TMDrops.get(rand.nextInt(PokeLoot.TMDrops.size()));
		}
		
		if(randomInt <= 75)
		{
			return PokeLoot.StoneDrops.get(rand.nextInt(PokeLoot.StoneDrops.size()));
		}
		
		return PokeLoot.HeldDrops.get(rand.nextInt(PokeLoot.HeldDrops.size()));
    }
	
	
}
