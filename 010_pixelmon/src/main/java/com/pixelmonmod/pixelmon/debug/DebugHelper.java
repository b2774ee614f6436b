/*
 * Walks the pixelmon blocks, the pixelmon items and every EnumPokemon species, printing to
 * standard output each one whose translation entry appears to be missing. langCheck runs the three
 * passes in that order, passing the player's world to the species pass, which builds a test entity
 * for each species.
 */
package com.pixelmonmod.pixelmon.debug;

import java.util.Iterator;

import com.pixelmonmod.pixelmon.entities.pixelmon.EntityPixelmon;
import com.pixelmonmod.pixelmon.enums.EnumPokemon;

import cpw.mods.fml.common.registry.GameData;
import cpw.mods.fml.common.registry.GameRegistry;

import net.minecraft.block.Block;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.StatCollector;
import net.minecraft.world.World;

public class DebugHelper {
	
	public static void langCheck(EntityPlayer player){
		DebugHelper.checkMissingBlockLangEntries();
		DebugHelper.checkMissingItemLangEntries();
		DebugHelper.checkMissingPokemonLangEntries(player.func_130014_f_());
	}
	
	
	private static void checkMissingPokemonLangEntries(World world){
		for(EnumPokemon pokemon : EnumPokemon.values()){
			EntityPixelmon test = new EntityPixelmon((net.minecraft.world.World) world);
			test.init(pokemon.name);
			// The key is pixelmon.<lowercased name>.name, so a species named Bulbasaur is checked
			// under pixelmon.bulbasaur.name. Present entries print their translated text instead.
			String langEntryName = "pixelmon."+pokemon.name.toLowerCase()+".name";
			if(!StatCollector.func_94522_b(langEntryName)){
				System.out.println("Pokemon "+pokemon.name+" Doesn't have a lang entry");
			}else{
				System.out.println(StatCollector.func_150826_b(langEntryName));
			}
		}
	}
	
	private static void checkMissingItemLangEntries(){
		Iterator itr = GameData.getItemRegistry().iterator();

		while (itr.hasNext()) {
			Item item = (Item) itr.next();

			// Only entries registered under the mod ID pixelmon are checked; all others are
			// skipped.
			if(!GameRegistry.findUniqueIdentifierFor(item).modId.equals("pixelmon"))continue;
			
			String localName = item.func_77658_a();
			String itemName = item.func_77653_i(new ItemStack(item,1));
			// A name that still contains item. is taken to be the raw key, meaning no translation
			// was found.
			if(itemName.contains("item.")){
				System.out.println("Item "+itemName+" Doesn't have a lang entry");
			}
		}
	}

	private static void checkMissingBlockLangEntries() {
		Iterator itr = GameData.getBlockRegistry().iterator();

		while (itr.hasNext()) {
			Block block = (Block) itr.next();
			
			if(!GameRegistry.findUniqueIdentifierFor(block).modId.equals("pixelmon"))continue;

			String localName = block.func_149732_F();
			// Blocks follow the same rule with the tile. prefix, and the report names the block by
			// its class.
			if(localName.contains("tile.")){
				System.out.println(localName);
				System.out.println("Block "+block.getClass().getName()+" Doesn't have a lang entry");
			}
		}
	}

}
