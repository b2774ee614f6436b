// Stand-in for Minecraft 1.7.10's PlayerControllerMP: sends the player's window clicks and item use to the server
// (here: the integrated server's handler of this client's connection, in this process).
package net.minecraft.client.multiplayer;

import cpw.mods.fml.common.FMLCommonHandler;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class PlayerControllerMP {
    public ItemStack func_78753_a(int windowId, int slotId, int button, int mode, EntityPlayer player) {
        return FMLCommonHandler.instance().getClientToServerConnection().processClickWindow(windowId, slotId, button, mode);
    }

    public boolean func_78769_a(EntityPlayer player, net.minecraft.world.World world, ItemStack stack) {
        return FMLCommonHandler.instance().getClientToServerConnection().processUseItem();
    }
}
