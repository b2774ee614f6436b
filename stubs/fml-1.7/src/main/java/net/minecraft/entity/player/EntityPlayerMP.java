// Stand-in for Minecraft 1.7.10's EntityPlayerMP: the server's player. Chat, opened GUIs and closed windows go to
// its client through its connection (NetHandlerPlayServer).
package net.minecraft.entity.player;

import cpw.mods.fml.common.network.IGuiHandler;
import cpw.mods.fml.common.network.NetworkRegistry;
import net.minecraft.inventory.Container;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.util.IChatComponent;
import net.minecraft.world.World;

public class EntityPlayerMP extends EntityPlayer {
    public NetHandlerPlayServer field_71135_a;
    public int field_71139_cq;

    public EntityPlayerMP(World world, String username) {
        super(world, username);
    }

    public void func_146105_b(IChatComponent message) {
        field_71135_a.getClient().chat(message);
    }

    public void func_71117_bO() {
        this.field_71139_cq = field_71139_cq % 100 + 1;
    }

    /** Forge: the server builds the container, makes it the open one and tells the client to show the screen. */
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.getGuiHandler(mod);
        if (handler == null) {
            return;
        }
        Container container = (Container) handler.getServerGuiElement(modGuiId, this, world, x, y, z);
        if (container != null) {
            func_71117_bO();
            func_71128_l();
            int windowId = field_71139_cq;
            this.field_71070_bA = container;
            container.field_75152_c = windowId;
            field_71135_a.getClient().openGui(handler, modGuiId, x, y, z, windowId);
        }
    }

    public void func_71053_j() {
        field_71135_a.getClient().closeWindow(field_71070_bA.field_75152_c);
        func_71128_l();
    }

    public void func_71128_l() {
        field_71070_bA.func_75134_a(this);
        this.field_71070_bA = field_71069_bz;
    }
}
