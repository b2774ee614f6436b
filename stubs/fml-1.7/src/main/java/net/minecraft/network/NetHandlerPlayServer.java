// Stand-in for Minecraft 1.7.10's NetHandlerPlayServer: the server's end of one player's connection. What the
// client sends arrives here (window clicks, item use); what the server sends goes to the Client it was made with.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.IChatComponent;
import cpw.mods.fml.common.network.IGuiHandler;

public class NetHandlerPlayServer {
    /** The client at the other end (the local client, or the console standing in for a remote one). */
    public interface Client {
        void chat(IChatComponent message);

        void openGui(IGuiHandler handler, int modGuiId, int x, int y, int z, int windowId);

        void closeWindow(int windowId);
    }

    public EntityPlayerMP field_147369_b;
    private final Client client;

    public NetHandlerPlayServer(EntityPlayerMP player, Client client) {
        this.field_147369_b = player;
        this.client = client;
        player.field_71135_a = this;
    }

    public Client getClient() {
        return client;
    }

    /** A click in a window (C0EPacketClickWindow): applied to the open container if it is that window. */
    public ItemStack processClickWindow(int windowId, int slotId, int button, int mode) {
        if (field_147369_b.field_71070_bA.field_75152_c != windowId) {
            return null;
        }
        return field_147369_b.field_71070_bA.func_75144_a(slotId, button, mode, field_147369_b);
    }

    /** Using the held item in the air (C08PacketPlayerBlockPlacement with no block, ItemInWorldManager.tryUseItem). */
    public boolean processUseItem() {
        ItemStack stack = field_147369_b.field_71071_by.func_70448_g();
        if (stack == null) {
            return false;
        }
        int size = stack.field_77994_a;
        int damage = stack.func_77960_j();
        ItemStack result = stack.func_77957_a(field_147369_b.field_70170_p, field_147369_b);
        if (result == stack && result.field_77994_a == size && result.func_77960_j() == damage) {
            return false;
        }
        field_147369_b.field_71071_by.field_70462_a[field_147369_b.field_71071_by.field_70461_c] =
                result == null || result.field_77994_a == 0 ? null : result;
        return true;
    }
}
