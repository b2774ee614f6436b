/*
 * Single-use item that, on the server, registers the user as a map owner so the dungeon map shows
 * on the HUD, and sends a chat message either way. DungeonMapStorage keeps ownership in two
 * places: an in-memory map keyed by entity id, checked to spot a repeat use, and a boolean written
 * under the player's display name in playersWithMapsIO.
 */
package com.pixelmonmod.pixelmon.items;

import com.pixelmonmod.pixelmon.comm.ChatHandler;
import com.pixelmonmod.pixelmon.storage.DungeonMapData;
import com.pixelmonmod.pixelmon.storage.DungeonMapStorage;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.util.List;

import net.minecraft.client.renderer.texture.IIconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.world.World;

public class ItemMysteryDungeonMap extends Item {
    private static final String inform = "The HUD will now display a map of the explored areas of a Mystery Dungeon's floor whenever you explore one!";
    private static final String uhhNo = "You've already used one of these. From now on, the map will be displayed on-screen whenever you explore a Mystery Dungeon.";

    public ItemMysteryDungeonMap() {
        super();
        this.func_77655_b("mysteryDungeonMap");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_94581_a(IIconRegister iconRegister) {
        this.field_77791_bV = iconRegister.func_94245_a("pixelmon:dungeonmap");
    }

    @Override
    public ItemStack func_77659_a(ItemStack stack, World world, EntityPlayer player)
    {
        if(!world.field_72995_K)
        {
        	// Called on every server-side use, before the ownership check reads playersOwningMap.
        	DungeonMapStorage.request();
        	// The check uses the entity id rather than the display name stored below, so it
        	// consults only the in-memory map.
        	if(!DungeonMapStorage.playersOwningMap.containsKey(player.func_145782_y()))
        	{
        		DungeonMapStorage.playersWithMapsIO.func_74757_a(player.getDisplayName(), true);
        		DungeonMapStorage.playersOwningMap.put(player.func_145782_y(),player);
        		ChatHandler.sendChat(player, inform);
        	}
        	else
        	{
        		ChatHandler.sendChat(player, uhhNo);
        	}
            
        }
        // Runs on both sides, whichever branch ran above, so a repeat use still consumes one item
        // outside creative mode.
        if (!player.field_71075_bZ.field_75098_d)
        {
            --stack.field_77994_a;
        }

        return stack;
    }
    
    /**
     * Returns null for any id and world, and is present only on the client.
     */
    @SideOnly(Side.CLIENT)
    public static DungeonMapData getMPDMapData(short mapId, World world){
    	return null;
    }
    

    /**
     * Called when the item is crafted.
     */
    @Override
    public void func_77622_d(ItemStack stack, World world, EntityPlayer player) {

    }

    /**
     * allows items to add custom lines of information to the mouseover
     * description
     */
    @Override
    public void func_77624_a(ItemStack stack, EntityPlayer player, List list, boolean advanced) {

    }

    public Packet createMapDataPacket(ItemStack stack, World world, EntityPlayer player)
    {
    	return null;
    }
}
